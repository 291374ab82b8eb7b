/*
 * Callback for a failed HTTP request that receives the HTTPException describing the failure.
 */
package com.quatalin.hce.internal.callback;

import com.quatalin.hce.http.HTTPException;

public interface FailureCallback {
	void onFailure(HTTPException e);
}
