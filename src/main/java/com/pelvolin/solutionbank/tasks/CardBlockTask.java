/*
 * Sends a block or unblock request for a card hash. On success it flips the stored valid flag, so
 * isValid then reports the card's new state. In demo mode the network call is skipped but the flag
 * still flips. Two server error codes count as success, each with a fixed resulting state.
 */
package com.pelvolin.solutionbank.tasks;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.utils.OkHttpHelper;

import org.json.JSONObject;

public class CardBlockTask extends BaseTask {

	private String number;
	private boolean valid;

	public boolean isValid() {
		return valid;
	}

	public String getNumber() {
		return number;
	}

	public CardBlockTask(Context cnt, String number, String sessionId,
			boolean valid) {
		super(cnt, sessionId);

		this.number = number;
		this.valid = valid;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		try {
			JSONObject req = new JSONObject();
			req.put("cardHash", number);
			// A valid card sends block=1. For example, valid=true requests a block, and after
			// success isValid returns false.
			req.put("block", (valid) ? 1 : 0);
			if (!isDemoMode()) {
				OkHttpHelper.getStringPost(Constants.URL_CARD_BLOCK,
						req.toString(), sessionId);
			}
			// The flag is flipped only after the post returns without throwing.
			valid = !valid;
			return true;
		} catch (UrlErr e) {
			urlErr = e;
			builder.setLength(0);

			// These error codes still report the card's resulting block state
			if (e.getErrCode() == 10903) {
				builder.append(e.getMessage());
				// Code 10903 sets the card to blocked and 10900 below sets it to valid. Both
				// return true while keeping the server message in the builder and the exception in
				// urlErr.
				valid = false;
				return true;
			}
			if (e.getErrCode() == 10900) {
				builder.append(e.getMessage());
				valid = true;
				return true;
			}

			builder.append(e.getMessage());
			return false;
		} catch (Exception e) {
			bSend = true;
			builder.setLength(0);
			builder.append(cnt.getString(R.string.serverErr));
			return false;
		}
	}

	@Override
	public int getTaskType() {
		return 9;
	}
}
