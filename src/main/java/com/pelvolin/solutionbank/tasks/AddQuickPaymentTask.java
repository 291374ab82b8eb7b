/*
 * Serializes a quick payment to JSON with Gson and posts it under the "quickPay" key to the
 * add-quick-payment endpoint. On success it copies any returned "quickPayId" back into the same
 * object, which the caller reads through getQuickPayment. The type passed to the constructor plays
 * no part in the request; it is only stored and returned by getType. A failure puts a message in
 * the shared builder and returns false; a UrlErr is also kept in urlErr, and any other exception
 * sets bSend.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.google.gson.Gson;

import org.json.JSONObject;

public class AddQuickPaymentTask extends BaseTask {

	


	private ClQuickPayment quickPayment;
	
	
	/**
	 * Values for the type argument; doInBackground never branches on them, so the caller decides
	 * what each one means after completion.
	 */
	public static final int TYPE_ADD = 1;
	public static final int TYPE_UPDATE = 2;
	public static final int TYPE_UPDATE_AMOUNT = 3;
	public static final int TYPE_RESAVE = 4;

	private int type = TYPE_ADD;

	public AddQuickPaymentTask(Context cnt, String sessionId,
			ClQuickPayment quickPayment, int type) {
		super(cnt, sessionId);
		this.quickPayment = quickPayment;
		this.type = type;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			JSONObject req = new JSONObject();

			// The Gson output is parsed back into a JSONObject so that "quickPay" nests as an
			// object rather than as an escaped string.
			req.put("quickPay", new JSONObject(new Gson().toJson(quickPayment)));

			JSONObject resp = getStringPost(Constants.URL_ADD_QUICK_PAYMENTS,
					req.toString(), sessionId);

			// When the id is absent or null, the object keeps whatever id it already had.
			if (!resp.isNull("quickPayId")) {
				quickPayment.setIdQ(resp.getString("quickPayId"));
			}
			return true;

		} catch (UrlErr e) {
			urlErr = e;
			builder.setLength(0);
			builder.append(e.getMessage());
			return false;
		} catch (Exception e) {
			this.bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
			return false;
		}

	}

	@Override
	public int getTaskType() {
		return 17;
	}
	
	public ClQuickPayment getQuickPayment() {
		return quickPayment;
	}
	
	public int getType() {
		return type;
	}
}
