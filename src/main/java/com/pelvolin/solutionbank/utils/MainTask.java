/*
 * Declares the common base for the app's background jobs, built on AsyncTask with no input,
 * Integer progress values and a Boolean result. Each subclass reports which job it is through
 * getTaskType, using one of the integer codes below, so a caller can branch on the kind of job
 * that finished. A subclass also takes a progress tracker and exposes an error string. The caller
 * attaches a ResponseHandler with setResponseHandler and reads it back with getResponseHandler.
 */
package com.pelvolin.solutionbank.utils;

import android.os.AsyncTask;

import com.pelvolin.solutionbank.interfaces.IProgressTracker;
import com.pelvolin.solutionbank.response.ResponseHandler;

/**
 * The Boolean result is the value AsyncTask passes to onPostExecute, and the Integer type carries
 * publishProgress updates.
 */
public abstract class MainTask extends AsyncTask<Void, Integer, Boolean> {

    /**
     * These are the codes that getTaskType returns. The numbering has gaps (15, 20, 22, 31–42 and
     * others), so the codes cannot serve as contiguous array indexes. A new code must not reuse an
     * existing value, or two task kinds could not be told apart.
     */
    public static final int NEWS_TASK_TYPE = 1;
    public static final int FULL_NEWS_TASK_TYPE = 2;
    public static final int ERIP_TASK_TYPE = 3;
    public static final int PAYPASS_TASK_TYPE = 4;
    public static final int CHANGE_PASS_TASK_TYPE = 5;
    public static final int CUSTOM_NAME_TASK_TYPE = 6;
    public static final int CARD_BALANCE_TASK_TYPE = 7;
    public static final int CARD_HISTORY_TASK_TYPE = 8;
    public static final int CARD_BLOCK = 9;
    public static final int CHECK_TASK_TYPE = 10;
    public static final int PLATEG_TASK_TYPE = 11;
    public static final int SEARCH_FIELD_TASK_TYPE = 12;
    public static final int PAY_FIELD_TASK_TYPE = 13;
    public static final int PRODUCT_VYPISKA_TASK_TYPE = 14;
    public static final int GET_QUICK_PAYMENT_TASK_TYPE = 16;
    public static final int ADD_QUICK_PAYMENT_TASK_TYPE = 17;
    public static final int REMOVE_QUICK_PAYMENT_TASK_TYPE = 18;
    public static final int PAY_TASK_TYPE = 19;
    public static final int DEL_PAY_TASK_TYPE = 21;
    public static final int CREDIT_FIELD_TASK = 23;
    public static final int ADD_DEPO_CONDITION = 24;
    public static final int NEW_DEPO_OPEN = 25;
    public static final int NEW_DEPO_INFO = 26;
    public static final int TRANSFER_LIMITS_TASK_TYPE = 27;
    public static final int TRANSFER_TASK_TYPE = 28;
    public static final int NEW_DEPO_TASK = 29;
    public static final int KOMPLAT_SESSION_TASK = 30;
    public static final int AUTO_SAVE_COUNTER_TASK = 43;
    public static final int MINI_VYPISKA_TASK = 45;
    public static final int ONE_CLICK_TASK = 46;
    public static final int ONE_TEST_TASK = 47;
    public static final int ONE_CLICK_PAY_LIGHT_TASK = 48;
    public static final int CARD_PRIORITY_TASK = 50;
    public static final int SET_AUTOPAY_PRIORITY = 51;
    public static final int TDS_TASK = 53;
    public static final int MC_NOTIFICATION = 54;
    public static final int GET_FINANCE_CALENDAR_DESCRIPTION = 55;
    public static final int DEPO_ADD_REPLENISHMENT = 56;
    public static final int MAP_TASK = 57;
    public static final int VISA_GET_PROMO_ADDRESSES = 58;
    public static final int VISA_GET_PROMO_CATEGORIES = 59;
    public static final int PREPARE_FINANCES_TASK = 60;
    public static final int MSI_LOGIN_TASK = 61;
    public static final int NEW_ZERO_DEPO_OPEN_TASK = 62;
    public static final int SET_ADDITIONAL_DATA_TASK = 63;
    public static final int NEW_ACCOUNT_LST_TASK = 64;
    public static final int OPEN_ACCOUNT_TASK = 65;
    public static final int GET_CLIENT_FORM_TASK = 66;
    public static final int SEND_SMS_TASK = 67;
    public static final int CURRENT_ACC_CONDITION = 68;
    public static final int REFILL_CURRENT_ACCOUNT = 69;
    public static final int RETAIL_EXECUTE = 70;

    /**
     * Returns one of the codes above so that callers can tell which job this is.
     */
    public abstract int getTaskType();

    public abstract void setProgressTracker(IProgressTracker progressTracker);

    /**
     * Returns the error text the subclass recorded for a failed run.
     */
    public abstract String getErr();

    /**
     * Stays null until setResponseHandler is called, so code that reads it must allow for null.
     */
    private ResponseHandler responseHandler;

    public ResponseHandler getResponseHandler() {
        return responseHandler;
    }

    public void setResponseHandler(ResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }
}
