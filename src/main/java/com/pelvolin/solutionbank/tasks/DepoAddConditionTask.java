/*
 * Fetches the additional conditions of a deposit in the same way as CurrentAccountConditionTask,
 * but from the deposit-condition URL and with a differently nested reply. The caller builds the
 * request body passed as object. The result fields are filled only when the reply has the expected
 * shape, and depoId is just handed back.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttrOut;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class DepoAddConditionTask extends BaseTask {
	/**
	 * Null until a reply of the accepted shape arrives.
	 */
	private ArrayList<ClDepoAttr> arrAttr;
	private String contractNum;
	private String ibanNum;
	private String currencyCode;
	private String productCode;
	private String object;
	private String depoId;

	public ArrayList<ClDepoAttr> getArrAttr() {
		return arrAttr;
	}

	public String getDepoId() {
		return depoId;
	}

	public DepoAddConditionTask(Context cnt, String sessionId, String depoId, String object) {
		super(cnt, sessionId);
		this.depoId = depoId;
		this.object = object;
	}

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {
			String response = getStringResponse(Constants.URL_DEPO_ADD_CONDITION, object, sessionId);
			ClDepoAttrOut clDepoAttrOut = new GsonBuilder().create().fromJson(response, ClDepoAttrOut.class);

			// Accepted only when the top list has exactly one element whose own list has exactly
			// one entry with a non-empty attribute list. Contract, IBAN and product code come from
			// the outer element; attributes and currency come from the inner entry. Any other
			// shape returns false with builder untouched.
			if (clDepoAttrOut != null && clDepoAttrOut.getArrAncets() != null &&
					clDepoAttrOut.getArrAncets().size() == 1 &&
					clDepoAttrOut.getArrAncets().get(0).getArrAncets() != null &&
					clDepoAttrOut.getArrAncets().get(0).getArrAncets().size() == 1 &&
					clDepoAttrOut.getArrAncets().get(0).getArrAncets().get(0).getArrAttr() != null &&
					clDepoAttrOut.getArrAncets().get(0).getArrAncets().get(0).getArrAttr().size() > 0) {
				arrAttr = clDepoAttrOut.getArrAncets().get(0).getArrAncets().get(0).getArrAttr();
				contractNum = clDepoAttrOut.getArrAncets().get(0).getContractNum();
				ibanNum = clDepoAttrOut.getArrAncets().get(0).getIbanNum();
				productCode = clDepoAttrOut.getArrAncets().get(0).getProductCode();
				currencyCode = String.valueOf(clDepoAttrOut.getArrAncets().get(0).getArrAncets().get(0).getCurrency());
				return true;
			}
		} catch (UrlErr e) {
			bSend = false;
			builder.setLength(0);
			builder.append(e.getMessage());
		}
		return false;
	}

	public String getContractNum() {
		return contractNum;
	}

	public String getIbanNum() {
		return ibanNum;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	@Override
	public int getTaskType() {
		return 24;
	}
}
