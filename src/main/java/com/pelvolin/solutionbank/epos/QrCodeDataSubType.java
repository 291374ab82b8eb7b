/*
 * Names the nested sub-fields that QrCodeDataType lists for its composite fields, each with its
 * numeric sub code.
 */
package com.pelvolin.solutionbank.epos;

public enum  QrCodeDataSubType {

    GUID(0),
    ERIP_CODE(1),
    BILL_NUMBER(1),
    MOBILE_NUMBER(2),
    STORE_LABEL(3),
    LOYALTY_NUMBER(4),
    REFERENCE_LABEL(5),
    CUSTOMER_LABEL(6),
    TERMINAL_LABEL(7),
    TRANSACTION_PURPOSE(8),
    DATA_REQUIREMENTS(9),
    PAY_DATA(3),
    ACCOUNT_ID(10),
    AMOUNT_EDITABILITY(12),


    LANGUAGE_REFERENCE(0),
    NATIVE_MERCHANT_NAME(1),
    NATIVE_MERCHANT_CITY(2),
    MERCHANT_CODE(2);

    /**
     * Sub codes repeat across constants (ERIP_CODE and BILL_NUMBER are both 1), so a code is only
     * resolved within one parent type's list.
     */
    private final int SUB_CODE;

    QrCodeDataSubType(int SUBCode) {
        this.SUB_CODE = SUBCode;
    }

    public int getSubCode() {
        return SUB_CODE;
    }

}
