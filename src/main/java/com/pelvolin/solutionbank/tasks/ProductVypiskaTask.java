/*
 * Loads the operation history of one bank product for a date range and, optionally, a full
 * repayment sum. doInBackground builds a JSON request from the account fields and the period,
 * picks the endpoint by product type, and handleResponse turns the reply into ClShetVypiska rows.
 * A second request follows only when isFullSum is false, and its failure is swallowed so the
 * history still counts as loaded. Callers read the rows through getClShetVypiska and the sum
 * through getFullSum after success. In demo or fake mode the rows get random dates inside the
 * period.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.classes.ClCardVypiska;
import com.pelvolin.solutionbank.classes.ClShetVypiska;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;
import com.pelvolin.solutionbank.utils.JSONUtils;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductVypiskaTask extends BaseTask {
    protected Date dateFrom;


    /**
     * In handleResponse, operations of type 4 in BYN dated before this instant are labeled with
     * the BYR code.
     */
    private static final long DENOMINATION_TIMESTAMP = 1467320400000L; // 01 Jul 2016 00:00:00 GMT+03:00

    protected Date dateTo;

    /**
     * Built by handleResponse and holds ClShetVypiska items. It is null before a successful
     * request.
     */
    private List<ClCardVypiska> clShetVypiska;

    /**
     * -1 means the full sum was not requested. handleResponseFullSum sets 0 when no requirements
     * came, the first requirement's sum when present, or -1 when that entry lacks a sum.
     */
    private double fullSum = -1;
    /**
     * Defaults to true, so the extra repayment request only happens through the longer constructor
     * given false.
     */
    private boolean isFullSum = true;
    private String id, cardHash, contractId;

    /**
     * Chooses the endpoint: 1 card, 3 deposit, 4 credit, 10 current account, per the constants
     * used. Type 1 also enables card-only fields in handleResponse.
     */
    private int type;
    /**
     * Currency code sent in the request. For type 1, handleResponse overwrites it with each
     * operation's operationCurrency, so later rows without that field inherit the previous row's
     * value.
     */
    private int operatioCurrency;

    private String bankCode;
    private String rkcCode;
    private String accountType;

    public ProductVypiskaTask(Context cnt, String id, int type, int operatioCurrency, String bankCode, String rkcCode, String accountType, Date dateFrom, Date dateTo, String _session, String cardHash) {
        super(cnt, _session);
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.id = id;
        this.type = type;
        this.operatioCurrency = operatioCurrency;
        this.bankCode = bankCode;
        this.rkcCode = rkcCode;
        this.accountType = accountType;
        this.cardHash = cardHash;
    }

    /**
     * Same as the shorter constructor, plus the flag and the contract id that the repayment
     * request needs when isFullSum is false.
     */
    public ProductVypiskaTask(Context cnt, String id, int type, int operatioCurrency, String bankCode, String rkcCode, String accountType, Date dateFrom, Date dateTo, String _session, String cardHash, boolean isFullSum, String contractId) {
        this(cnt, id, type, operatioCurrency, bankCode, rkcCode, accountType, dateFrom, dateTo, _session, cardHash);
        this.isFullSum = isFullSum;
        this.contractId = contractId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        String _url = null;

        try {

            JSONObject jobjSend = new JSONObject();

            jobjSend.put("internalAccountId", id);
            jobjSend.put("currencyCode", operatioCurrency);

            // Optional fields are added only when present: bank and RKC codes when non-empty,
            // account type and card hash when non-null.
            if (!TextUtils.isEmpty(bankCode)) jobjSend.put("bankCode", bankCode);
            if (!TextUtils.isEmpty(rkcCode)) jobjSend.put("rkcCode", rkcCode);

            if (accountType != null)
                jobjSend.put("accountType", accountType);

            if (cardHash != null)
                jobjSend.put("cardHash", cardHash);

            JSONObject reportDataJson = new JSONObject();
            // The period is sent as epoch milliseconds under from and till.
            reportDataJson.put("from", dateFrom.getTime());
            reportDataJson.put("till", dateTo.getTime());

            jobjSend.put("reportData", reportDataJson);

            switch (type) {
                case 1:
                    _url = Constants.URL_CARD_VYPISKA;
                    break;
                case 3:
                    _url = Constants.URL_DEPOSIT_VYPISKA;
                    break;
                case 4:
                    _url = Constants.URL_CREDIT_VYPISKA;
                    break;
                case 10:
                    _url = Constants.URL_CURRENT_ACCOUNT_VYPISKA;
                    break;
            }

            // With fake responses enabled, the history comes from the asset history1.txt instead
            // of the server.
            JSONObject jobj = (Constants.AppConfig.USE_FAKE_RESPONSES) ?
                    JSONUtils.loadJSONFromAsset(cnt, "history1.txt")
                    : getStringPost(_url, jobjSend.toString(), sessionId);

            handleResponse(jobj);
        } catch (UrlErr e1) {
            urlErr = e1;

            builder.setLength(0);
            builder.append(e1.getMessage());
            bSend = false;
            return false;
        } catch (Exception e) {
            bSend = true;

            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        }

        // Runs only after the history succeeded. Any exception here is ignored, leaving fullSum at
        // -1 or at whatever handleResponseFullSum set.
        try {
            // Request the full repayment sum when it is needed
            if (!isFullSum) {
                JSONObject jsoFullSum = new JSONObject();
                jsoFullSum.put("internalAccountId", id);
                // Here the currency code is sent as a string, while the history request sends it
                // as a number.
                jsoFullSum.put("currencyCode", String.valueOf(operatioCurrency));
                jsoFullSum.put("fullRepayment", 1);
                jsoFullSum.put("contractId", contractId);

                JSONObject jobjFullSum = (Constants.AppConfig.USE_FAKE_RESPONSES) ?
                        FakeRequestUtils.getCreditRequirements()
                        : getStringPost(Constants.URL_GET_CREDIT_INFO, jsoFullSum.toString(), sessionId);
                handleResponseFullSum(jobjFullSum);
            }
        } catch (Exception e) {

        }

        return true;
    }

    /**
     * Rebuilds the row list from the operations array. A missing or null operations field gives an
     * empty list, and null array entries are skipped.
     */
    private void handleResponse(JSONObject jobjHist) {
        clShetVypiska = new ArrayList<>();
        boolean isFake = false;
        if (isDemoMode() || Constants.AppConfig.USE_FAKE_RESPONSES) {
            isFake = true;
        }

        if ((!jobjHist.isNull("operations"))) {
            JSONArray jr = jobjHist.optJSONArray("operations");

            for (int i = 0; i < jr.length(); i++) {


                JSONObject jobj = jr.optJSONObject(i);
                if (jobj != null) {

                    double operationAmount = jobj.optDouble("operationAmount");
                    long operationDate = jobj.optLong("operationDate");
                    String description = jobj.optString("description");
                    // An empty description falls back to fullDescription, then to operationName.
                    if (TextUtils.isEmpty(description)) {
                        description = jobj.optString("fullDescription");
                    }
                    if (TextUtils.isEmpty(description)) {
                        description = jobj.optString("operationName");
                    }

                    // Absent transaction fields become -1 and the UNKNOWN currency code.
                    double transactionAmount = (jobj.has("transactionAmount")) ? jobj.optDouble("transactionAmount") : -1;
                    int transactionCurrency = (jobj.has("transactionCurrency")) ? jobj.optInt("transactionCurrency") : enumCurrency.UNKNOWN.getCode();

                    // operationSign scales both amounts; for example, an amount of 25.0 with sign
                    // -1 is stored as -25.0.
                    if (jobj.has("operationSign")) {
                        operationAmount = operationAmount * jobj.optInt("operationSign");
                        transactionAmount = transactionAmount * jobj.optInt("operationSign");
                    }

                    // Card histories (type 1) use their own transaction date, place and MCC. Other
                    // types reuse the operation date and leave place and MCC empty.
                    long transactionDate = (type == 1 && jobj.has("transactionDate")) ? jobj.optLong("transactionDate") : operationDate;

                    if (type == 1 && jobj.has("operationCurrency"))
                        operatioCurrency = jobj.optInt("operationCurrency");

                    String transactionPlace = (type == 1 && jobj.has("operationPlace")) ? jobj.optString("operationPlace") : "";
                    String transactionMCC = (type == 1 && jobj.has("mcc")) ? jobj.optString("mcc") : "";

                    // A missing closing balance and a missing direction both default to -1.
                    double operationBalance = jobj.optDouble("operationClosingBalance", -1);
                    int operationDirection = jobj.optInt("operationDirection", -1);

                    // Credit operations in BYN before the denomination are shown in BYR
                    boolean needToRecalc = (
                            type == 4
                                    &&
                                    operationDate < DENOMINATION_TIMESTAMP
                                    && operatioCurrency == enumCurrency.BYN.getCode()
                    );

                    clShetVypiska.add(new ClShetVypiska(transactionDate, operationDate, description, operationAmount, needToRecalc ? enumCurrency.BYR.getCode() : operatioCurrency, null, operationDirection, operationBalance, transactionPlace, transactionAmount, transactionCurrency, transactionMCC));

                    // Called once per added row, and each call re-randomizes the dates of every
                    // row so far, so the last call sets all the final dates.
                    if (isFake) {
                        demoDateFix(dateFrom.getTime(), dateTo.getTime(), clShetVypiska);
                    }

                }
            }
        }
    }

    /**
     * Handles the response with the full repayment sum, when isFullSum is false
     * @param jobjFullSum response with the credit requirements
     */
    private void handleResponseFullSum(JSONObject jobjFullSum) {
        try {
            fullSum = 0;
            if (jobjFullSum.has("requirements")) {
                JSONArray requirements = jobjFullSum.optJSONArray("requirements");
                // Only the first requirement is read. An empty array throws inside get and is
                // caught, leaving fullSum at 0.
                fullSum = ((JSONObject) requirements.get(0)).optDouble("sum", -1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public List<ClCardVypiska> getClShetVypiska() {
        return clShetVypiska;
    }

    @Override
    public int getTaskType() {
        return 14;

    }


    public Date getDateFrom() {
        return dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }


    public boolean isFullSum() {
        return isFullSum;
    }

    public String getCardHash() {
        return cardHash;
    }

    public double getFullSum() {
        return fullSum;
    }

    // Spreads the operation dates randomly over the requested period
    private void demoDateFix(long from, long to, List<ClCardVypiska> shetVypiskas) {
        if (shetVypiskas != null) {

            Random random = new Random();

            final long range = to - from;
            for (ClCardVypiska shetVypiska : shetVypiskas) {
                // Each row gets one instant: from plus an offset drawn by Utils.nextLong with the
                // period length as its bound. That instant is used for both the operation and the
                // transaction date.
                long date = from + Utils.nextLong(random, range);
                shetVypiska.setOperationDate(date);
                shetVypiska.setTransactionDate(date);
            }
        }
    }
}
