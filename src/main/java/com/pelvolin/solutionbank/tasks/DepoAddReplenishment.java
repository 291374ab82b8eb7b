/*
 * Tops up a deposit or current account, then reloads the list of both account kinds.
 * doInBackground posts the caller-built body in object to a payment URL chosen by urlAttr and
 * turns the reply into a receipt in builder. It then requests a fresh overview to rebuild
 * arrDeposits. amount, cardId, depoId and clDeposit are only stored for the caller.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepoAddReplenishment extends BaseTask {
	private String object;
	private double amount;
	private String depoId;
	private String cardId;
	private ClDeposit clDeposit;
	private String urlAttr;
	private List<ClDeposit> arrDeposits;

	public DepoAddReplenishment(Context cnt, String sessionId, String depoId, String object,
								double amount, String cardId, ClDeposit clDeposit, String urlAttr) {
		super(cnt, sessionId);
		this.depoId = depoId;
		this.object = object;
		this.amount = amount;
		this.cardId = cardId;
		this.clDeposit = clDeposit;
		this.urlAttr = urlAttr;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {
			String response = null;
			// urlAttr is compared with the two condition URLs: the deposit one selects the deposit
			// payment URL, and the account one selects the current-account refill URL.
			if (Constants.URL_DEPO_ADD_CONDITION.equals(urlAttr))
				response = getStringResponse(Constants.URL_DEPO_ADD_PAY, object, sessionId);
			else if (Constants.URL_ACCOUNT_ADD_CONDITION.equals(urlAttr))
				response = getStringResponse(Constants.URL_REFILL_CURRENT_ACCOUNT, object, sessionId);
			JSONObject json = new JSONObject(response);
			// The receipt is checkHeader, a newline, then checkFooter, with optString giving an
			// empty string for a missing key. builder is appended to here, not cleared first.
			builder.append(json.optString("checkHeader")).append("\n")
					.append(json.optString("checkFooter"));

			// Empty depositAccount and currentAccount objects ask the overview for both account
			// kinds. A failure from here on still returns false and replaces the receipt in
			// builder with the error, even though the payment request has already returned.
			JSONObject postObject = new JSONObject()
					.put("depositAccount", new JSONObject())
					.put("currentAccount", new JSONObject());
			JSONObject obj = getStringPost(Constants.URL_PRODUCT1, postObject.toString(), sessionId);
			obj = obj.getJSONObject("overviewResponse");
			JSONArray arrBank = obj.optJSONArray("depositAccount");
			JSONArray arrCurrent = obj.optJSONArray("currentAccount");
			arrDeposits = new ArrayList<>();
			// Deposit accounts are added first with the flag false, then current accounts with
			// true, so arrDeposits keeps that order.
			if (arrBank != null) {
				for (int i = 0; i < arrBank.length(); i++)
					arrDeposits.add(new ClDeposit(arrBank.getJSONObject(i), false));
			}
			if (arrCurrent != null) {
				for (int i = 0; i < arrCurrent.length(); i++)
					arrDeposits.add(new ClDeposit(arrCurrent.getJSONObject(i), true));
			}
			return true;
		} catch (UrlErr e) {
			bSend = false;
			builder.setLength(0);
			builder.append(e.getMessage());
		} catch (Exception e) {
			builder.setLength(0);
			builder.append(e.getMessage());
		}
		return false;
	}

	public String getDepoId() {
		return depoId;
	}

	public double getAmount() {
		return amount;
	}

	/**
	 * Returns builder as it stands, so after a failure this is the error message rather than a
	 * receipt.
	 */
	public String getCheck() {
		return builder.toString();
	}

	public String getCardId() {
		return cardId;
	}

	public List<ClDeposit> getArrDeposits() {
		return arrDeposits;
	}

	@Override
	public int getTaskType() {
		return 56;
	}
}
