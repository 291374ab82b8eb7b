/*
 * Posts an empty JSON object with the session id to the division-list endpoint and turns the
 * returned "nsiSubdivisions" object into a code-to-name map, which callers read through
 * getDivisions once doInBackground has finished. A UrlErr puts its own message in builder and sets
 * bSend false. Any other exception puts the server-error string in builder and sets bSend true.
 * Both end the task with false.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class DepositDivisionsTask extends BaseTask {

	/**
	 * Stays null when the response has no "nsiSubdivisions" object, so callers must handle null as
	 * well as an empty map.
	 */
	private Map<String, String> mDivisions;
	
	public DepositDivisionsTask(Context cnt, String sessionId) {
		super(cnt, null, sessionId);
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			JSONObject resultJson = OkHttpHelper.getStringPost(Constants.URL_DEPO_DIVISION_LIST, new JSONObject()
					.toString(), sessionId);
			JSONObject nsiSubdivisions = resultJson.optJSONObject("nsiSubdivisions");
			if (nsiSubdivisions != null) {
				mDivisions = new HashMap<>();
				Iterator<String> iterator = nsiSubdivisions.keys();
				while (iterator.hasNext()) {
					String code = iterator.next();
					// Entries with an empty code or an empty name are dropped; for example
					// {"01":"","02":"Centre"} yields only 02 → Centre.
					if (!TextUtils.isEmpty(code)) {
						String name = nsiSubdivisions.optString(code);
						if (!TextUtils.isEmpty(name))
							mDivisions.put(code, name);
					}
				}
			}
			// Also reached when "nsiSubdivisions" is absent, so success does not guarantee a map.
			return true;
		} catch (UrlErr err) {
			urlErr = err;
			builder.setLength(0);
			bSend = false;
			builder.append(err.getMessage());
			return false;
		} catch (Exception exx) {
			bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
			return false;
		}
	}

	public Map<String, String> getDivisions() {
		return mDivisions;
	}
}
