/*
 * Parses a payment QR string into a tree of code-length-value elements and exposes fields read
 * from that tree. parse() takes the host and the "param" query value from the URL and keeps the
 * text after '#'. The root constructor splits that text into top-level elements, each of which may
 * split its own value again through parseSubObjects. Getters search children, merchant-account
 * children or the additional-field element by code. Each caches its result in a field on first
 * call and falls back to "", 0 or UNKNOWN. The controller later attaches service-tree data; the
 * model can be written to a Parcel and deep-cloned.
 */
package com.pelvolin.solutionbank.epos;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.Utils;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class EposModel implements Parcelable, Cloneable {
    /**
     * A loyalty number, reference label or transaction purpose equal to this exact value is
     * treated as editable by the is...Editable checks below.
     */
    private static final String FILL_MARK = "***";
    /**
     * Code occupies chars [0,2) and length [2,4), so an element's value starts at index 4 and the
     * next element starts at 4 + length.
     */
    private static final int CODE_END_POS = 2;
    private static final int LENGTH_END_POS = 4;
    /**
     * Code, declared length and raw value of this element. subObjects stays null for an element
     * whose children were never parsed.
     */
    private int code;
    private int length;
    private String value;
    private List<EposModel> subObjects;
    private String name;
    /**
     * Lazy caches for the getters below. Null, or -1 for amountEditability, means not looked up
     * yet; after lookup a missing value becomes "" or 0, so each search runs once.
     */
    private List<EposModel> merchantAccs;
    private enumCurrency currency;
    private String countryCode;
    private String eripId;
    private String payData;
    private String accountId;

    private int amountEditability = -1;
    private EposModel additionalField;
    private String billNumber;
    private String mobileNumber;
    private String storeLabel;
    private String loyaltyNumber;
    private String referenceLabel;
    private String customerLabel;
    private String terminalLabel;
    private String transactionPurpose;
    private String dataRequirements;

    /**
     * Boxed so null can mean not yet computed; getAmount fills it.
     */
    private Double amount;
    /**
     * Taken from the URL in parse() through setHttpArgs; written to and read from the Parcel.
     */
    private String host;
    private String param;

    /**
     * Letters searched for in the upper-cased data requirements string.
     */
    private static final String REQ_ADDRESS = "A";
    private static final String REQ_MOBILE = "M";
    private static final String REQ_EMAIL = "E";

    /**
     * Set by callers; copied by clone but not written to the Parcel.
     */
    private boolean accountIdUsed;

    /**
     * Root element: takes the whole decoded string as its value and splits it into top-level
     * elements.
     */
    private EposModel(String strData) throws ExternalPayParseException {
        try {
            // A decoding failure is only logged, and the undecoded string is parsed. URLDecoder
            // also turns '+' into a space.
            strData = URLDecoder.decode(strData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        code = QrCodeDataType.ROOT.getCode();
        length = strData.length();
        value = strData;
        subObjects = new ArrayList<>();
        // Each element: 2-digit code, 2-digit length, then the value
        EposModel prev = null;
        int beginPos = 0;
        // Worked example: "000201" + "5303933" gives element 00 with value "01". beginPos then
        // moves to 0 + 4 + 2 = 6, which gives element 53 with value "933". beginPos then moves to
        // 6 + 4 + 3 = 13, which is at least 13 - 1, so the loop returns.
        while (true) {
            if (prev != null) {
                beginPos += LENGTH_END_POS + prev.getLength();
            }
            // Stops once fewer than two chars remain, so a single trailing char is ignored.
            if (beginPos >= strData.length() - 1) {
                return;
            }
            // Top-level children get parentCode -1, which decides below whether they parse their
            // own sub elements.
            prev = new EposModel(strData.substring(beginPos), -1);
            getSubObjects().add(prev);
        }
    }

    /**
     * Parses one element from the start of strData. The text after code, length and value is left
     * for the caller, which advances by 4 + length.
     */
    private EposModel(String strData, int parentCode) throws ExternalPayParseException {
        try {
            strData = URLDecoder.decode(strData, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both the code and the length must be digit pairs; otherwise the whole scan is rejected
        // with the not-found message id.
        if (!TextUtils.isDigitsOnly(strData.substring(0, CODE_END_POS)) || !TextUtils.isDigitsOnly(strData.substring(CODE_END_POS, LENGTH_END_POS))) {
            throw new ExternalPayParseException(R.string.qr_code_payment_not_found);
        }
        code = Integer.valueOf(strData.substring(0, CODE_END_POS));
        length = Integer.valueOf(strData.substring(CODE_END_POS, LENGTH_END_POS));
        // A declared length beyond the available text is rejected. For example, "0510abc" declares
        // 10 chars but only 3 follow.
        if (strData.length() < LENGTH_END_POS + length) {
            throw new ExternalPayParseException(R.string.qr_code_payment_not_found);
        }
        value = strData.substring(LENGTH_END_POS, LENGTH_END_POS + length);
        QrCodeDataType qrCodeDataType = QrCodeDataType.getByCode(getCode());
        // Sub elements are parsed only when parentCode equals the ROOT code and the element's type
        // lists sub codes. Otherwise the value stays a plain string with null subObjects.
        if (parentCode == QrCodeDataType.ROOT.getCode() && qrCodeDataType != null) {
            if (qrCodeDataType.getSubCodes() != null && qrCodeDataType.getSubCodes().length > 0) {
                parseSubObjects(qrCodeDataType);
            }
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: flag, list, code, length, value, host,
     * param. Cached getter fields, service data, tree ids and accountIdUsed are not restored, and
     * getters recompute from subObjects.
     */
    protected EposModel(Parcel in) {
        if (in.readInt() != 0x0) {
            subObjects = in.createTypedArrayList(EposModel.CREATOR);
        }
        code = in.readInt();
        length = in.readInt();
        value = in.readString();
        host = in.readString();
        param = in.readString();
    }

    /**
     * Backs clone(). Children are cloned recursively, but setServiceData only assigns, so the
     * clone shares the same serviceData object.
     */
    private EposModel(EposModel eposModel) {
        this.code = eposModel.getCode();
        this.length = eposModel.getLength();
        this.value = eposModel.getValue();
        this.setHttpArgs(eposModel.getHost(), eposModel.getParam());
        if (eposModel.getSubObjects() != null) {
            this.subObjects = new ArrayList<>();
            for (EposModel item : eposModel.getSubObjects()) {
                this.subObjects.add(item.clone());
            }
        }
        this.accountIdUsed = eposModel.isAccountIdUsed();
        this.setServiceData(eposModel.getServiceData());
    }

    /**
     * Splits a scanned URL into HTTP arguments and the encoded payload, then returns the parsed
     * root.
     */
    public static EposModel parse(String url) throws ExternalPayParseException {
        String host = null;
        String param = null;
        Uri uri = Uri.parse(url);
        if (uri != null) {
            host = uri.getHost();
            param = uri.getQueryParameter("param");
        }
        int fragmentPos = Math.max(0, url.indexOf((int) '#'));
        String str = url;
        if (fragmentPos > 0) {
            str = url.substring(url.indexOf((int) '#') + 1);
        }
        // setHttpArgs returns the same instance, so host and param are attached to the root only.
        return new EposModel(str).setHttpArgs(host, param);
    }

    /**
     * Splits this element's value with the same stepping as the root constructor and appends
     * children to subObjects, creating the list on the first child.
     */
    private void parseSubObjects(QrCodeDataType qrCodeDataType) throws ExternalPayParseException {
        EposModel prev = null;
        int beginPos = 0;
        int count = 0;
        while (true) {
            if (prev != null) {
                beginPos += LENGTH_END_POS + prev.getLength();
            }
            // count limits the passes to the value's length, on top of the position check.
            if (beginPos >= value.length() - 1 || count > value.length()) {
                return;
            }
            count++;
            String valueStr = value.substring(beginPos);
            if (!TextUtils.isDigitsOnly(valueStr.substring(0, CODE_END_POS))) {
                throw new ExternalPayParseException(R.string.qr_code_payment_not_found);
            }
            int curSubCode = Integer.parseInt(valueStr.substring(0, CODE_END_POS));
            if (curSubCode < 0) {
                break;
            }
            if (qrCodeDataType != QrCodeDataType.ROOT && qrCodeDataType.getSubTypeByCode(curSubCode) == null) {
                continue;
            }
            // Children of a typed element carry that type's code as parentCode; under ROOT they
            // get 0.
            int parentCode = qrCodeDataType != QrCodeDataType.ROOT ? qrCodeDataType.getCode() : 0;
            prev = new EposModel(valueStr, parentCode);
            if (getSubObjects() == null) {
                subObjects = new ArrayList<>();
            }
            if (getSubObjects() != null) {
                getSubObjects().add(prev);
            }
        }
    }

    public int getCode() {
        return code;
    }

    public int getLength() {
        return length;
    }

    public String getValue() {
        return value;
    }

    public List<EposModel> getSubObjects() {
        return subObjects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The 1/0 flag written before the list tells the Parcel constructor whether to read a list;
     * the field order must match that constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (subObjects != null) {
            dest.writeInt(0x1);
            dest.writeTypedList(subObjects);
        } else {
            dest.writeInt(0x0);
        }
        dest.writeInt(code);
        dest.writeInt(length);
        dest.writeString(value);
        dest.writeString(host);
        dest.writeString(param);
    }

    public static final Creator<EposModel> CREATOR = new Creator<EposModel>() {
        @Override
        public EposModel createFromParcel(Parcel in) {
            return new EposModel(in);
        }

        @Override
        public EposModel[] newArray(int size) {
            return new EposModel[size];
        }
    };

    /**
     * Value of the first MERCHANT_NAME child, or "" if there is none; cached after the first call.
     */
    public String getName() {
        if (name == null) {
            if (getSubObjects() != null) {
                for (EposModel subObject : getSubObjects()) {
                    if (QrCodeDataType.getByCode(subObject.getCode()) == QrCodeDataType.MERCHANT_NAME) {
                        name = subObject.getValue();
                        break;
                    }
                }
            }
            if (name == null) name = "";
        }
        return name;
    }

    /**
     * The child's digits are parsed as an int for enumCurrency.valueOf; for example "933" becomes
     * valueOf(933). Non-digit text, a missing tag or a null result from valueOf leaves UNKNOWN.
     */
    public enumCurrency getCurrency() {
        if (currency == null) {
            if (getSubObjects() != null) {
                for (EposModel subObject : getSubObjects()) {
                    if (QrCodeDataType.getByCode(subObject.getCode()) == QrCodeDataType.TRANSACTION_CURRENCY) {
                        if (TextUtils.isDigitsOnly(subObject.getValue())) {
                            currency = enumCurrency.valueOf(Integer.parseInt(subObject.getValue()));
                        }
                        break;
                    }
                }
            }
            if (currency == null) currency = enumCurrency.UNKNOWN;
        }
        return currency;
    }

    public String getCountryCode() {
        if (countryCode == null) {
            if (getSubObjects() != null) {
                for (EposModel subObject : getSubObjects()) {
                    if (QrCodeDataType.getByCode(subObject.getCode()) == QrCodeDataType.COUNTRY) {
                        countryCode = subObject.getValue();
                        break;
                    }
                }
            }
            if (countryCode == null) countryCode = "";
        }
        return countryCode;
    }

    /**
     * Searches the children of every merchant-account element. break leaves only the inner loop,
     * so within one account the first ERIP_CODE wins, but a later account holding that code
     * overwrites it.
     */
    public String getEripId() {
        if (eripId == null) {
            if (getSubObjects() != null) {
                for (EposModel accountData : getMerchantAccs()) {
                    if (accountData.getSubObjects() != null) {
                        for (EposModel subObject : accountData.getSubObjects()) {
                            if (subObject.getCode() == QrCodeDataSubType.ERIP_CODE.getSubCode()) {
                                eripId = subObject.getValue();
                                break;
                            }
                        }
                    }
                }
            }
            if (eripId == null) eripId = "";
        }
        return eripId;
    }

    /**
     * Expects non-null subObjects, which every caller checks first. Collects the MERCHANT_ACCOUNT
     * children once, in parsed order.
     */
    private List<EposModel> getMerchantAccs() {
        if (merchantAccs == null) {
            merchantAccs = new ArrayList<>();
            for (EposModel subItem : getSubObjects()) {
                if (QrCodeDataType.getByCode(subItem.getCode()) == QrCodeDataType.MERCHANT_ACCOUNT) {
                    merchantAccs.add(subItem);
                }
            }
        }
        return merchantAccs;
    }

    /**
     * Same search as getEripId, keyed on PAY_DATA; a later merchant account overrides an earlier
     * one.
     */
    public String getPayData() {
        if (payData == null) {
            if (getSubObjects() != null) {
                for (EposModel accountData : getMerchantAccs()) {
                    if (accountData.getSubObjects() != null) {
                        for (EposModel subObject : accountData.getSubObjects()) {
                            if (subObject.getCode() == QrCodeDataSubType.PAY_DATA.getSubCode()) {
                                payData = subObject.getValue();
                                break;
                            }
                        }
                    }
                }
            }
            if (payData == null) payData = "";
        }
        return payData;
    }

    /**
     * Same search keyed on ACCOUNT_ID; an absent value yields "", which the controller uses to
     * drop the account line.
     */
    public String getAccountId() {
        if (accountId == null) {
            if (getSubObjects() != null) {
                for (EposModel accountData : getMerchantAccs()) {
                    if (accountData.getSubObjects() != null) {
                        for (EposModel subObject : accountData.getSubObjects()) {
                            if (subObject.getCode() == QrCodeDataSubType.ACCOUNT_ID.getSubCode()) {
                                accountId = subObject.getValue();
                                break;
                            }
                        }
                    }
                }
            }
            if (accountId == null) accountId = "";
        }
        return accountId;
    }

    /**
     * Example: an AMOUNT_EDITABILITY value of "12" gives 12 = 0x0c, so this returns false.
     * Non-digit text or a missing tag gives 0, so it returns true.
     */
    public boolean isAmountEditable() {
        if (amountEditability < 0) {
            if (getSubObjects() != null) {
                for (EposModel accountData : getMerchantAccs()) {
                    if (accountData.getSubObjects() != null) {
                        for (EposModel subObject : accountData.getSubObjects()) {
                            if (subObject.getCode() == QrCodeDataSubType.AMOUNT_EDITABILITY.getSubCode()) {
                                if (TextUtils.isDigitsOnly(subObject.getValue())) {
                                    amountEditability = Integer.parseInt(subObject.getValue());
                                } else {
                                    amountEditability = 0;
                                }
                                break;
                            }
                        }
                    }
                }
            }
            if (amountEditability < 0) amountEditability = 0;
        }
        return amountEditability != 0x0c;
    }

    /**
     * First ADDITIONAL_FIELD child. It requires non-null subObjects, as callers check. When none
     * exists, null stays cached as absent and the search repeats on every call.
     */
    private EposModel getAdditionalField() {
        if (additionalField == null) {
            for (EposModel item : getSubObjects()) {
                if (QrCodeDataType.getByCode(item.getCode()) == QrCodeDataType.ADDITIONAL_FIELD) {
                    additionalField = item;
                    break;
                }
            }
        }
        return additionalField;
    }

    /**
     * This getter and the ones through getDataRequirements share a pattern: they read the matching
     * sub code among the additional field's children, cache it, and use "" when absent.
     */
    public String getBillNumber() {
        if (billNumber == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.BILL_NUMBER.getSubCode()) {
                            billNumber = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (billNumber == null) billNumber = "";
        }
        return billNumber;
    }

    public String getMobileNumber() {
        if (mobileNumber == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.MOBILE_NUMBER.getSubCode()) {
                            mobileNumber = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (mobileNumber == null) mobileNumber = "";
        }
        return mobileNumber;
    }

    public String getStoreLabel() {
        if (storeLabel == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.STORE_LABEL.getSubCode()) {
                            storeLabel = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (storeLabel == null) storeLabel = "";
        }
        return storeLabel;
    }

    public String getLoyaltyNumber() {
        if (loyaltyNumber == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.LOYALTY_NUMBER.getSubCode()) {
                            loyaltyNumber = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (loyaltyNumber == null) loyaltyNumber = "";
        }
        return loyaltyNumber;
    }

    public String getReferenceLabel() {
        if (referenceLabel == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.REFERENCE_LABEL.getSubCode()) {
                            referenceLabel = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (referenceLabel == null) referenceLabel = "";
        }
        return referenceLabel;
    }

    public String getCustomerLabel() {
        if (customerLabel == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.CUSTOMER_LABEL.getSubCode()) {
                            customerLabel = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (customerLabel == null) customerLabel = "";
        }
        return customerLabel;
    }

    public String getTerminalLabel() {
        if (terminalLabel == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.TERMINAL_LABEL.getSubCode()) {
                            terminalLabel = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (terminalLabel == null) terminalLabel = "";
        }
        return terminalLabel;
    }

    public String getTransactionPurpose() {
        if (transactionPurpose == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.TRANSACTION_PURPOSE.getSubCode()) {
                            transactionPurpose = subObject.getValue();
                            break;
                        }
                    }
                }
            }
            if (transactionPurpose == null) transactionPurpose = "";
        }
        return transactionPurpose;
    }

    public String getDataRequirements() {
        if (dataRequirements == null) {
            if (getSubObjects() != null) {
                if (getAdditionalField() != null && getAdditionalField().getSubObjects() != null) {
                    for (EposModel subObject : getAdditionalField().getSubObjects()) {
                        if (subObject.getCode() == QrCodeDataSubType.DATA_REQUIREMENTS.getSubCode()) {
                            // Upper-cased so the "A", "M" and "E" checks below work for lower-case
                            // input too.
                            dataRequirements = subObject.getValue().toUpperCase();
                            break;
                        }
                    }
                }
            }
            if (dataRequirements == null) dataRequirements = "";
        }
        return dataRequirements;
    }

    /**
     * True only when the value is exactly "***"; any other text, or "", means the value is fixed.
     */
    public boolean isLoyaltyNumberEditable() {
        return getLoyaltyNumber().equals(FILL_MARK);
    }

    public boolean isReferenceLabelEditable() {
        return getReferenceLabel().equals(FILL_MARK);
    }

    public boolean isTransactionPurposeEditable() {
        return getTransactionPurpose().equals(FILL_MARK);
    }

    /**
     * For requirements "am", getDataRequirements returns "AM", so address and mobile are required
     * but email is not.
     */
    public boolean isAddressRequired() {
        return getDataRequirements().contains(REQ_ADDRESS);
    }

    public boolean isMobilePhoneRequired() {
        return getDataRequirements().contains(REQ_MOBILE);
    }

    public boolean isEmailRequired() {
        return getDataRequirements().contains(REQ_EMAIL);
    }

    /**
     * Returns this so parse() can chain it onto the constructor.
     */
    private EposModel setHttpArgs(String host, String param) {
        this.host = host;
        this.param = param;
        return this;
    }

    public String getHost() {
        return host;
    }

    public String getParam() {
        return param;
    }

    /**
     * Value of the first TRANSACTION_AMOUNT child, parsed by Utils.parseStringToDouble. A missing
     * tag, or a null parse result, gives 0, which the controller treats as no amount to show.
     */
    public double getAmount() {
        if (amount == null) {
            if (getSubObjects() != null) {
                for (EposModel subObject : getSubObjects()) {
                    if (QrCodeDataType.getByCode(subObject.getCode()) == QrCodeDataType.TRANSACTION_AMOUNT) {
                        amount = Utils.parseStringToDouble(subObject.getValue());
                        break;
                    }
                }
            }
            if (amount == null) {
                amount = 0d;
            }
        }
        return amount;
    }

    public void setAccountIdUsed(boolean accountIdUsed) {
        this.accountIdUsed = accountIdUsed;
    }

    public boolean isAccountIdUsed() {
        return accountIdUsed;
    }

    /**
     * Builds a new instance through the copy constructor instead of Object.clone, so only the
     * fields copied there carry over.
     */
    @Override
    public EposModel clone() {
        return new EposModel(this);
    }

    /**
     * Set by the controller from the last node of the service tree; read by the two getters below,
     * which need it to be non-null.
     */
    private EripTreeResponseDto.ServiceTreeModel serviceData;
    private List<Long> serviceTreeIds;

    public void setServiceData(EripTreeResponseDto.ServiceTreeModel _serviceData) {
        serviceData = _serviceData;
    }

    public EripTreeResponseDto.ServiceTreeModel getServiceData() {
        return serviceData;
    }

    /**
     * Part of serviceId before the first '_'; for "123_4" this gives "123". serviceId is expected
     * to contain '_'.
     */
    public String getServiceDataId() {
        String id = serviceData.getServiceId();
        id = id.substring(0, id.indexOf("_"));
        return id;
    }

    /**
     * Part of serviceId after the first '_'; for "123_4" this gives "4". Without '_' the whole id
     * is returned.
     */
    public String getServiceDataDiType() {
        String diType = serviceData.getServiceId();
        diType = diType.substring(diType.indexOf("_") + 1, diType.length());
        return diType;
    }

    public void setServiceTreeIds(List<Long> serviceTreeIds) {
        // Stores a copy, so later changes to the caller's list do not reach the model; the
        // argument must be non-null.
        this.serviceTreeIds = new ArrayList<>(serviceTreeIds);
    }

    public List<Long> getServiceTreeIds() {
        return serviceTreeIds;
    }
}
