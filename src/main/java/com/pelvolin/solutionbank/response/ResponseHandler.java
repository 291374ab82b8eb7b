/*
 * Callbacks for a finished BaseTask: one on success, one on error with a send flag and context.
 */
package com.pelvolin.solutionbank.response;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

public interface ResponseHandler<TT extends BaseTask> {
	void handleResponse(TT task);
	void handleErrorResponse(UrlErr urlErr, boolean bSend, Context context, TT task);
}
