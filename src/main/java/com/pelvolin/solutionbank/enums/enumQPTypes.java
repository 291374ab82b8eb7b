package com.pelvolin.solutionbank.enums;

import com.pelvolin.solutionbank.R;

/**
 * Categories of a quick payment; the id is the predefinedType the server keeps. values() is the
 * order of the category dialog.
 */
public enum enumQPTypes {
    MOBILE(0, R.string.qp_type_mobile, R.drawable.ic_qp_mobile),
    INTERNET(1, R.string.qp_type_internet, R.drawable.ic_qp_internet),
    UTILITIES(2, R.string.qp_type_utilities, R.drawable.ic_qp_utilities),
    TV(3, R.string.qp_type_tv, R.drawable.ic_qp_tv),
    OTHER(-1, R.string.qp_type_other, R.drawable.ic_qp_other);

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

    /**
     * The type with this id, or null when there is none.
     */
    public static enumQPTypes valueOf(int id) {
        for (enumQPTypes type : values()) {
            if (type.id == id)
                return type;
        }
        return null;
    }
}
