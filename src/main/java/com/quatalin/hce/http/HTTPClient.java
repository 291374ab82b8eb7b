package com.quatalin.hce.http;

import java.util.Map;

/** The wallet server's transport, given by the host app (HttpClientD8). */
public interface HTTPClient {
    HTTPResponse call(String httpMethod, String url, Map<String, String> headers, byte[] requestBody) throws HTTPException;

    void call(String httpMethod, String path, Map<String, String> headers, byte[] body, HTTPCallback callback);
}
