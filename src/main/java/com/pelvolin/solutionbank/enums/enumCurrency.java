package com.pelvolin.solutionbank.enums;

/**
 * Currencies by ISO 4217 numeric code. getResId is the icon resource, 0 when the currency has none.
 */
public enum enumCurrency {
    BYN(933),
    BYR(974),
    USD(840),
    EUR(978),
    RUB(643),
    PLN(985),
    UAH(980),
    GBP(826),
    CHF(756),
    CNY(156),
    UNKNOWN(0);

    private final int code;

    enumCurrency(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getResId() {
        return 0;
    }

    /** UNKNOWN for a code not listed. */
    public static enumCurrency valueOf(int code) {
        for (enumCurrency c : values()) {
            if (c.code == code) return c;
        }
        return UNKNOWN;
    }

    /** Takes a numeric code ("933") or a name ("BYN"); UNKNOWN otherwise. */
    public static enumCurrency valueOfString(String value) {
        if (value == null) return UNKNOWN;
        String v = value.trim();
        if (v.matches("\\d+")) return valueOf(Integer.parseInt(v));
        for (enumCurrency c : values()) {
            if (c.name().equalsIgnoreCase(v)) return c;
        }
        return UNKNOWN;
    }
}
