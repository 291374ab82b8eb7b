package com.pelvolin.solutionbank.enums;

import com.pelvolin.solutionbank.R;

/**
 * Categories of a quick payment, by the server's predefinedType id, each with a caption and an icon.
 */
public enum enumQPTypes {
    OTHER(0, R.string.qp_type_other, R.drawable.ic_qp_other),
    MOBILE(1, R.string.qp_type_mobile, R.drawable.ic_qp_mobile),
    INTERNET(2, R.string.qp_type_internet, R.drawable.ic_qp_internet),
    UTILITIES(3, R.string.qp_type_utilities, R.drawable.ic_qp_utilities),
    TRANSFER(4, R.string.qp_type_transfer, R.drawable.ic_qp_transfer);

    private final int id;
    private final int name;
    private final int drawable;

    enumQPTypes(int id, int name, int drawable) {
        this.id = id;
        this.name = name;
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public int getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }

    /** OTHER for an id not listed. */
    public static enumQPTypes valueOf(int id) {
        for (enumQPTypes t : values()) {
            if (t.id == id) return t;
        }
        return OTHER;
    }
}
