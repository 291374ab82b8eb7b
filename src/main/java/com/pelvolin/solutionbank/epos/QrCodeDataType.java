/*
 * Maps numeric field codes of QR payment data to field types. Each type holds a code, an optional
 * inclusive upper bound for a code range, and the sub types allowed inside it. getByCode resolves
 * a top-level code, and getSubTypeByCode then resolves a nested code within the matched type's own
 * list.
 */
package com.pelvolin.solutionbank.epos;

public enum QrCodeDataType {
    ROOT(-1, 0),
    PAYLOAD(0, 0),
    INIT_POINT(1, 0),
    /**
     * Covers every code from 2 through 51, because getByCode treats a positive MAX_CODE as an
     * inclusive bound above CODE.
     */
    MERCHANT_ACCOUNT(2, 51, QrCodeDataSubType.GUID,
            QrCodeDataSubType.ERIP_CODE,
            QrCodeDataSubType.PAY_DATA,
            QrCodeDataSubType.ACCOUNT_ID,
            QrCodeDataSubType.AMOUNT_EDITABILITY),
    MERCHANT_CATEGORY(52, 0),
    TRANSACTION_CURRENCY(53, 0),
    TRANSACTION_AMOUNT(54, 0),
    TIP(55, 0),
    FEE_FIXED(56, 0),
    FEE_PERCENTAGE(57, 0),
    COUNTRY(58, 0),
    MERCHANT_NAME(59, 0),
    MERCHANT_CITY(60, 0),
    POSTAL_CODE(61, 0),
    ADDITIONAL_FIELD(62, 0,
            QrCodeDataSubType.BILL_NUMBER,
            QrCodeDataSubType.MOBILE_NUMBER,
            QrCodeDataSubType.STORE_LABEL,
            QrCodeDataSubType.LOYALTY_NUMBER,
            QrCodeDataSubType.REFERENCE_LABEL,
            QrCodeDataSubType.CUSTOMER_LABEL,
            QrCodeDataSubType.TERMINAL_LABEL,
            QrCodeDataSubType.TRANSACTION_PURPOSE,
            QrCodeDataSubType.DATA_REQUIREMENTS),
    CRC(63, 0),
    MERCHANT_INFO(64, 0,
            QrCodeDataSubType.LANGUAGE_REFERENCE,
            QrCodeDataSubType.NATIVE_MERCHANT_NAME,
            QrCodeDataSubType.NATIVE_MERCHANT_CITY),
    MERCHANT_LOYALTY(90, 0,
            QrCodeDataSubType.GUID,
            QrCodeDataSubType.MERCHANT_CODE);


    private final int CODE, MAX_CODE;
    private final QrCodeDataSubType[] SUB_CODES;

    QrCodeDataType(int code, int maxCode, QrCodeDataSubType... SUBCodes) {
        this.CODE = code;
        this.MAX_CODE = maxCode;
        this.SUB_CODES = SUBCodes;
    }

    public int getCode() {
        return CODE;
    }

    public int getMaxCode() {
        return MAX_CODE;
    }

    /**
     * Scans in declaration order and returns the first type whose code matches or whose range
     * holds the code: 30 gives MERCHANT_ACCOUNT and 70 gives null. A MAX_CODE of 0 means exact
     * match only.
     */
    public static QrCodeDataType getByCode(int code) {
        for (QrCodeDataType tlvType: values()) {
            if (tlvType.getCode() == code ||
                    (tlvType.getMaxCode() > 0 && code > tlvType.getCode() && code <= tlvType.getMaxCode()))
                return  tlvType;
        }
        return null;
    }

    public QrCodeDataSubType[] getSubCodes() {
        return SUB_CODES;
    }

    /**
     * Varargs always yields an array, empty for types declared without sub types, so those return
     * null for any code. For example, ADDITIONAL_FIELD with 1 gives BILL_NUMBER, not ERIP_CODE.
     */
    public QrCodeDataSubType getSubTypeByCode(int SUBCode) {
        if (getSubCodes() != null) {
            for (QrCodeDataSubType subType : getSubCodes()) {
                if (subType.getSubCode() == SUBCode) return subType;
            }
        }
        return null;
    }
}
