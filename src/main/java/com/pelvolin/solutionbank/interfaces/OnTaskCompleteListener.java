/*
 * Receives a finished BaseTask, or a UrlErr with a fatal flag and the task involved.
 */
package com.pelvolin.solutionbank.interfaces;

import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.UrlErr;

public interface OnTaskCompleteListener {
	
	void onTaskComplete(BaseTask task);
    void onTaskCompleteError(UrlErr urlErr, boolean fatal, BaseTask task);

}
