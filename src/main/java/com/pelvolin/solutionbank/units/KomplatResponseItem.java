/*
 * Reads one keyed result: an ErrorInfo is built from the JSON first. A positive error code only
 * records whether it is the card-blocked code. Otherwise the "response" string is parsed as XML
 * into BalanceDto to obtain the amount.
 */
package com.pelvolin.solutionbank.units;

import com.pelvolin.solutionbank.dto.BalanceDto;

import org.json.JSONObject;
import org.simpleframework.xml.core.Persister;

public class KomplatResponseItem {
    /**
     * One Persister is shared by all instances.
     */
    private static final Persister mPersister = new Persister();
    private String id = null;
    private Double amount = null;
    private boolean isBlocked = false;
    private static final int CARD_BLOCKED_VAL = 30001;
    private ErrorInfo errorInfo;


    public KomplatResponseItem(String id, JSONObject jsonObject) {
        errorInfo = new ErrorInfo(jsonObject);
        this.id = id;

        if (getErrorCode() > 0) {
            isBlocked = getErrorCode() == CARD_BLOCKED_VAL;
        } else {
            // Any parse failure is printed and swallowed, leaving amount null.
            try {
                BalanceDto lmbResponse = mPersister.read(BalanceDto.class, jsonObject.getString("response"));
                amount = lmbResponse.getAmount();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getId() {
        return id;
    }

    public Double getAmount() {
        return amount;
    }

    public boolean isBlocked() {
        return isBlocked;
    }

    public long getErrorCode() {
        return errorInfo != null ? errorInfo.getError() : -1;
    }

    public String getErrorMessage() {
        return errorInfo != null ? errorInfo.getErrorText() : null;
    }

    public boolean isHasUnhandledError() {
        // Only positive codes other than the blocked code count, so 30001 gives false, 500 gives
        // true and 0 gives false.
        return !isBlocked() && getErrorCode() > 0;
    }
}
