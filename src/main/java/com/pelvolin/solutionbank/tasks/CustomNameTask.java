/*
 * Renames a product on the server. doInBackground sends its type code, identifier and optional new
 * name as JSON to the custom-name URL. The reply body is not read, so success means only that the
 * post raised no error.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

import org.json.JSONObject;

public class CustomNameTask extends BaseTask{

	private String id;
	private String name;
	private int type;

	/**
	 * Codes for the type passed to the constructor, sent as productTypeId.
	 */
	public static final int PRODUCT_TYPE_ACCOUNT = 1;
	public static final int PRODUCT_TYPE_DEPOSIT = 2;
	public static final int PRODUCT_TYPE_CARD = 3;
	public static final int PRODUCT_TYPE_CREDIT = 4;


	public String getName() {
		return name;
	}

	public String getId() {
		return id;
	}

	public CustomNameTask(Context cnt, String id, String name, int type, String sessionId) {
		super(cnt, sessionId);
		this.name = name;
		this.type = type;
		this.id = id;
	}

	/**
	 * send a request to change the custom name of the product
	 *  Подаем запрос для переименование продукта
	 */

	@Override
	protected Boolean doInBackground(Void... arg0) {
		try {
			// Without a session nothing is sent, and the task still reports success.
			if (sessionId == null)
				return true;
			 JSONObject request = new JSONObject();
			request.put("productTypeId", type);
			request.put("identifier", id);
			// A null or empty name leaves the name key out, so the request carries only
			// productTypeId and identifier.
			if (!TextUtils.isEmpty(name))
				request.put("name", name);
			getStringPost(Constants.URL_CUSTOM_NAME, request.toString(), sessionId);
			return true;
		} catch (UrlErr e) {
			urlErr = e;
			builder.setLength(0);
			builder.append(e.getMessage());
		} catch (Exception e) {
			bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
		}
		return false;
	}


	public int getType() {
		return type;
	}

	@Override
	public int getTaskType() {
		return 6;
	}
}
