/*
 * Performs a money transfer: the constructor captures every parameter, and doInBackground posts
 * them as JSON to either the own-account or the outgoing transfer endpoint. From the reply,
 * callers read a payment id through getPaymentId and a check header through getCheck after a true
 * result. In fake-response or do-not-pay configurations the reply comes from FakeRequestUtils
 * instead of the network. Errors are left in the inherited urlErr, bSend and builder fields, and
 * builder also serves as the scratch buffer for the check text.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.FakeRequestUtils;
import com.pelvolin.solutionbank.utils.Utils;

import org.json.JSONObject;

public class TransferTask extends BaseTask {

    private String target;
    private String source;
    private byte transferType;
    private double amount;
    private int currency;
    private double amountWithCommission;
    private String payPass;
    private String check;
    /**
     * Stays null when the reply has no paymentId.
     */
    private String paymentId = null;
    private boolean isAutoPay;

    public TransferTask(Context context, String folderName, String source,
                        String target, double amount,
                        int currency, String payPass,
                        byte transferType, double amountWithCommission, boolean isAutoPay) {
        super(context, folderName);
        this.source = source;
        this.target = target;
        this.currency = currency;
        this.payPass = payPass;
        this.amount = amount;
        this.transferType = transferType;
        this.amountWithCommission = amountWithCommission;
        this.isAutoPay = isAutoPay;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            // amount goes through Utils.formatCurrencyForServer, while amountWithCommission below
            // is sent as a raw double. transferByMobilePhone is true only for type 7, and
            // add2Favorites is the string "1" or "0" taken from isAutoPay.
            JSONObject obj = new JSONObject()
                    .put("source", source)
                    .put("target", target)
                    .put("amount", Utils.formatCurrencyForServer(amount))
                    .put("currency", currency)
                    .put("payPassword", payPass)
                    .put("transferByMobilePhone", transferType == 7)
                    .put("add2Favorites", isAutoPay ? "1" : "0");
            // A zero commission amount leaves the key out entirely, so 0.0 is never sent.
            if (amountWithCommission != 0) {
                obj.put("amountWithCommission", amountWithCommission);
            }

            // transfer types 5 and 8 go between the client's own accounts
            String url;
            if (transferType == 5 || transferType == 8) {
                url = Constants.URL_TRANSFER_OWN;
            } else {
                url = Constants.URL_TRANSFER_OUT;
            }
            JSONObject check_json;
            // Either flag skips the network call, so no transfer request is posted and the fake
            // check data is used as the reply.
            if (Constants.AppConfig.USE_FAKE_RESPONSES || Constants.AppConfig.DO_NOT_PAY) {
                check_json = FakeRequestUtils.getCheckData();
            } else {
                check_json = getStringPost(
                        url,
                        obj.toString(),
                        sessionId, null, null
                );
            }
            // Cleared here so the check text holds only this reply's header.
            builder.setLength(0);

            if (check_json.has("paymentId")) {
                paymentId = check_json.getString("paymentId");
            }

            // Without complexCheck, check becomes an empty string rather than null; a complexCheck
            // without checkHeader also gives an empty string.
            if(check_json.has("complexCheck")) {
                builder.append(check_json.optJSONObject("complexCheck").optString("checkHeader"));
            }
            check = builder.toString();
        } catch (UrlErr e) {
            urlErr = e;
            builder.setLength(0);
            builder.append(e.getMessage());
            return false;
        } catch (Exception e) {
            bSend = true;
            builder.setLength(0);
            builder.append(cnt.getString(R.string.serverErr));
            return false;
        }
        return true;
    }

    public String getSource() {
        return source;
    }

    public String getCheck() {
        return check;
    }

    public String getTarget() {
        return target;
    }

    public byte getTransferType() {
        return transferType;
    }

    public String getPayPass() {
        return payPass;
    }

    public double getAmount() {
        return amount;
    }

    public int getCurrency() {
        return currency;
    }

    public boolean isAutoPay() {
        return isAutoPay;
    }

    public String getPaymentId() {
        return paymentId;
    }

    @Override
    public int getTaskType() {
        return 28;
    }
}
