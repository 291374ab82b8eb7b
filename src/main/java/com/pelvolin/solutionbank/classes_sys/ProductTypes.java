/*
 * Declares sixteen distinct public int constants, numbered 0 through 15, that other code can
 * compare against to tell kinds of section and product apart; the class itself holds no state or
 * behaviour.
 */
package com.pelvolin.solutionbank.classes_sys;

public class ProductTypes {

    public static final int TYPE_SECTION_CARD = 0;
    public static final int TYPE_CARD = 1;
    public static final int TYPE_CARD_SHET = 2;
    public static final int TYPE_DEPOSIT = 3;
    public static final int TYPE_CREDIT = 4;
    public static final int TYPE_NEW_DEPO = 5;
    public static final int TYPE_CARD_ALIENT = 6;
    public static final int TYPE_PHONE = 7;
    public static final int TYPE_SECTION_DEPOSIT = 8;
    public static final int TYPE_SECTION_CREDIT = 9;
    public static final int TYPE_CURR_SHET = 10;
    public static final int TYPE_CREDIT_ALIENT = 11;
    public static final int TYPE_MIX_4CREDIT = 12;
    public static final int TYPE_CARD_ACCOUNT_AND_CARD = 13;
    public static final int TYPE_CORPORATE_CARD = 14;
    public static final int TYPE_CURRENT_ACCOUNT_AND_CARD = 15;
}
