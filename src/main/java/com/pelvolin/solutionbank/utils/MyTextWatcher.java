/*
 * Forwards every text change in a field to a SimpleSpinerAdapter's filter. With no adapter set, it
 * does nothing.
 */
package com.pelvolin.solutionbank.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelvolin.solutionbank.adapters.SimpleSpinerAdapter;

public class MyTextWatcher implements TextWatcher {

    /**
     * Stays null after the no-argument constructor until setMyAdp is called.
     */
    private SimpleSpinerAdapter myAdp = null;

    public MyTextWatcher(SimpleSpinerAdapter myAdp) {
        this.myAdp = myAdp;
    }

    public MyTextWatcher() {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (myAdp != null) {
            // Filters on the whole current text, not only the changed part, each time the text
            // changes.
            myAdp.getFilter().filter(s);
        }
    }

    public final SimpleSpinerAdapter getMyAdp() {
        return this.myAdp;
    }

    public final void setMyAdp(SimpleSpinerAdapter myAdp) {
        this.myAdp = myAdp;
    }

}
