package com.quatalin.hce.internal.callback;

/** A callback with no result: success, or the failure of FailureCallback. */
public interface EmptyCallback extends FailureCallback {
    void onSuccess();
}
