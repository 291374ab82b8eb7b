/*
 * Static builders of JSONObjects with fixed values, shaped like credit data, credit requirements,
 * a payment check and two card reissue states. Date fields take the current time in epoch
 * milliseconds when each method is called. On JSONException, the first two methods return null and
 * the others return an empty object.
 */
package com.pelvolin.solutionbank.utils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class FakeRequestUtils {

    /**
     * Keys put with a null value are removed by JSONObject.put, so personalizedName and
     * paymentList are absent from the result. Agreement, planned end and next payment dates all
     * hold the call time.
     */
    public static JSONObject getCreditData() {
        try {
            return new JSONObject()
                    .put("internalAccountId", "credit-iaId-00")
                    .put("currency", 933)
                    .put("personalizedName", null)
                    .put("residualAmount", 0.03)
                    .put("contractId", "credit-cid-00")
                    .put("productName", "The best credit ever!")
                    .put("bankCode", "bank-00")
                    .put("rkcCode", "rkc-00")
                    .put("accountType", "")
                    .put("nextPayment", new JSONObject()
                            .put("amount", 0.01)
                            .put("date", new Date().getTime())
                    )
                    .put("agreementDate", new Date().getTime())
                    .put("amountInitial", 1.0)
                    .put("plannedEndDate", new Date().getTime())
                    .put("paymentList", null)
                    .put("accountStatus", "OPEN")
                    ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * payments and requirements are single nested objects, not arrays. Both dates hold the call
     * time.
     */
    public static JSONObject getCreditRequirements() {
        try {
            return new JSONObject()
                    .put("contractEndDate", new Date().getTime())
                    .put("nexPaymentDate", new Date().getTime())
                    .put("requirementAmount", 0.00)
                    .put("abonent", new JSONObject()
                            .put("fio", "Tester Testerovich")
                            .put("address", "Gotham City, Batman's Cave, 5/123")
                    )
                    .put("payments", new JSONObject()
                            .put("sum", 0.01)
                            .put("currency", 933)
                            .put("name", "Погашение процентов по основному долгу")
                    )
                    .put("requirements", new JSONObject()
                            .put("sum", 0.01)
                            .put("currency", 933))
            ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The check has an id and a nested complexCheck holding a header and a footer.
     */
    public static JSONObject getCheckData() {
        try {
            JSONObject jSon = new JSONObject()
                    .put("paymentId", "testPaymentId")
                    .put("complexCheck", new JSONObject()
                                    .put("checkHeader", "TEST CHECK HEADER")
                                    .put("checkFooter", "test check footer")
                    );
            return jSon;
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * A card in the CCRECEIVED state, with no masked number and no expiry date.
     */
    public static JSONObject getInactiveReissueCardData() {
        try {
            return new JSONObject()
                    .put("cardStatus", "INACTIVE")
                    .put("owner", "ALPHA HAMSTER")
                    .put("stateSignature", "CCRECEIVED")
                    .put("additionalCardType", "1")
                    .put("canChange3D", true)
                    .put("cardDepartmentAddress", "Gotham City, Wayne st. 202")
                    .put("cardType", new JSONObject()
                            .put("value", 9)
                            .put("name", "HamsterCard WAIT")
                            .put("imageUri", "http://www.frankbyocbc.com/sites/frankbyocbc/files/card-design/cutecud-05.png")
                            .put("paySysImageUri", "https://bank.example/sbb/doc/oformitel/mb/logo_mastercard.png")
                            .put("textColor", "ffffffff")
                            .put("paySystemName", "HAMSTER")
                    );
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }

    /**
     * Like the inactive card, but in the DORECEIVED state, with a masked number and an expiry date
     * one day after the call (24 × 60 × 60 × 1000 = 86,400,000 ms).
     */
    public static JSONObject getReadyReissueCardData() {
        try {
            return new JSONObject()
                    .put("cardNumberMasked", "1*** **** **** 0001")
                    .put("cardStatus", "INACTIVE")
                    .put("owner", "ALPHA HAMSTER")
                    .put("stateSignature", "DORECEIVED")
                    .put("additionalCardType", "1")
                    .put("canChange3D", true)
                    .put("cardDepartmentAddress", "Gotham City, Wayne st. 202")
                    .put("expireDate", System.currentTimeMillis() + (24*60*60*1000))
                    .put("cardType", new JSONObject()
                            .put("value", 9)
                            .put("name", "HamsterCard READY")
                            .put("imageUri", "http://www.frankbyocbc.com/sites/frankbyocbc/files/card-design/cutecud-05.png")
                            .put("paySysImageUri", "https://vendor.example/media/public/credit_card_str_visa.png")
                            .put("textColor", "ffffffff")
                            .put("paySystemName", "HAMSTER")
                    );
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONObject();
        }
    }
}
