/*
 * Loads the list of credit request parameters. doInBackground posts a fixed GET_REQUEST_PARAMS
 * body to the credit-field URL, then Gson maps the reply onto ClCreditFieldOut, and its list is
 * kept for getArrayList.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.new_credo.ClCreditField;
import com.pelvolin.solutionbank.classes.new_credo.ClCreditFieldOut;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class CreditFieldTask extends BaseTask {

	/**
	 * Stays null until a run succeeds.
	 */
	private ArrayList<ClCreditField> arrayList;

	public ArrayList<ClCreditField> getArrayList() {
		return arrayList;
	}

	public CreditFieldTask(Context cnt, String sessionId) {
		super(cnt, sessionId);
	}

    /**
     * Same as the plain constructor, but also attaches a ResponseHandler through the base class.
     */
    public CreditFieldTask(Context cnt, String sessionId, ResponseHandler responseHandler) {
        super(cnt, sessionId);
        setResponseHandler(responseHandler);
    }

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {
			String response = getStringResponse(Constants.URL_CREDIT_FIELD, "{\"rtype\":\"GET_REQUEST_PARAMS\"}", sessionId);
			ClCreditFieldOut clCreditFieldOut = new GsonBuilder().create().fromJson(response, ClCreditFieldOut.class);
			arrayList = clCreditFieldOut.getArrayList();
			return true;
		} catch (UrlErr e) {
			urlErr = e;
			builder.setLength(0);
			builder.append(urlErr.getMessage());
		} catch (IllegalArgumentException e) {

		}
		return false;
	}

	@Override
	public int getTaskType() {
		return 23;
	}
}
