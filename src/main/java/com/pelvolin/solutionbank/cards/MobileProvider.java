/*
 * Maps mobile operators to a numeric server code and to string and icon resources, with UNKNOWN
 * (all zeros) returned by any failed lookup. Lookups scan values() in order, either by code or by
 * the resolved request-name string compared case-insensitively. Title getters resolve resources
 * through a Context and return an empty string where the resource id is 0.
 */
package com.pelvolin.solutionbank.cards;

import android.content.Context;

import com.pelvolin.solutionbank.R;

public enum MobileProvider {
    /**
     * Constructor argument order is code, title, English title, icon, request name, which differs
     * from the field declaration order.
     */
    A1(120, R.string.a1, R.string.a1, R.drawable.a1_cover, R.string.old_a1_name),
    MTS(122, R.string.mts, R.string.mts_eng, R.drawable.mts_cover, R.string.mts_eng),
    LIFE(128, R.string.life, R.string.life, R.drawable.ic_life_cover, R.string.name_life_for_sms_notification),
    UNKNOWN(0, 0, 0, 0, 0);

    private final int CODE;
    private final int ICON_ID;
    private final int TITLE_ID;
    private final int ENG_TITLE_ID;
    private final int ENG_NAME_REQUEST;

    public String getNameForRequest(Context context) {
        // Returns the empty string for UNKNOWN, whose request-name id is 0.
        return getENG_NAME_REQUEST() != 0 ? context.getString(getENG_NAME_REQUEST()) : "";
    }

    public static MobileProvider getByShortName(Context context, String shortName) {
        MobileProvider[] providers = MobileProvider.values();
        for (MobileProvider provider : providers) {
            // Skipping a 0 request-name id keeps UNKNOWN from ever matching, even for an empty
            // shortName.
            if (provider.getENG_NAME_REQUEST() != 0 && provider.getNameForRequest(context).equalsIgnoreCase(shortName)) {
                return provider;
            }
        }
        return UNKNOWN;
    }

    public static MobileProvider getByCode(int providerCode) {
        MobileProvider[] providers = MobileProvider.values();
        for (MobileProvider provider : providers) {
            // Code 0 matches UNKNOWN itself, which is the same result as no match.
            if (provider.getCode() == providerCode)
                return provider;
        }
        return UNKNOWN;
    }

    MobileProvider(int code, int title, int engTitle, int iconId, int shortNameRec) {
        CODE = code;
        TITLE_ID = title;
        ENG_TITLE_ID = engTitle;
        ICON_ID = iconId;
        ENG_NAME_REQUEST = shortNameRec;
    }

    public int getCode() {
        return CODE;
    }

    public int getIconId() {
        return ICON_ID;
    }

    public int getTitleId() {
        return TITLE_ID;
    }

    public int getEnglishTitleId() {
        return ENG_TITLE_ID;
    }

    public String getTitle(Context context) {
        return getTitleId() != 0 ? context.getString(getTitleId()) : "";
    }

    public String getEnglishTitle(Context context) {
        // Falls back to the local title, then to the empty string.
        return getEnglishTitleId() != 0 ? context.getString(getEnglishTitleId()) : (getTitleId() != 0 ? context.getString(getTitleId()) : "");
    }

    public String getShortName(Context context) {
        String providerName = getEnglishTitle(context);
        // Keeps the first three characters, upper-cased: a title "abcd" gives "ABC", while "ab"
        // stays whole as "AB", and UNKNOWN gives "".
        if (providerName.length() > 2) {
            providerName = providerName.substring(0, 3);
        }
        return providerName.toUpperCase();
    }

    private int getENG_NAME_REQUEST() {
        return ENG_NAME_REQUEST;
    }
}
