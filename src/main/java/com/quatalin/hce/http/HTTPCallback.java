package com.quatalin.hce.http;

/** Answer of an asynchronous HTTPClient call. */
public interface HTTPCallback {
    void onResponse(HTTPResponse response);

    void onFailure(HTTPException failure);
}
