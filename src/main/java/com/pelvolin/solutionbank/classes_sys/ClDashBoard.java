/*
 * Dashboard tile with a fixed id, text and drawable resource, whose display order is persisted in
 * SharedPreferences under DASH_ plus the id. Example: id 3 reads key DASH_3 and defaults to 3 when
 * the key is unset.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.content.SharedPreferences;

public class ClDashBoard {

    private static final String DASH = "DASH_";

    private byte id;
    private int sortId;
    private int txtId;
    private int drawableId;

    public byte getId() {
        return id;
    }

    public int getTxtId() {
        return txtId;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public void setSortId(SharedPreferences sp, int sortId) {
        this.sortId = sortId;
        sp.edit().putInt(DASH + id, sortId).apply();
    }

    public int getSortId() {
        return sortId;
    }

    public ClDashBoard(byte id, int txtId, int drawableId, SharedPreferences sp) {
        this.id = id;
        this.txtId = txtId;
        this.drawableId = drawableId;
        this.sortId = sp.getInt(DASH + id, id);
    }
}
