/*
 * Holds an HTTP status code and body bytes, both checked once at construction.
 */
package com.quatalin.hce.http;

public class HTTPResponse {

    public static final int HTTP_OK = 200;
    private final int statusCode;
    private final byte[] content;

    public HTTPResponse(int statusCode, byte[] content) {
        super();

        // Accepts 100 through 599 inclusive; for example 99 or 600 throw.
        if ((statusCode < 100) || (statusCode > 599)) {
            throw new IllegalArgumentException("Status code must fall within possible range, " + statusCode + " is <100 or >599");
        }

        this.statusCode = statusCode;

        // Null content is rejected, but an empty array is allowed.
        if (content == null) {
            throw new IllegalArgumentException("Content is required, at least empty");
        }

        this.content = content;
    }

    public byte[] getContent() {
        // Returns the stored array itself, so changes made by a caller are seen by this object.
        return this.content;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    @Override
    public String toString() {
        // Prints only the content length, never the body bytes.
        return "HTTPResponse{" +
                "statusCode=" + statusCode +
                ", content.length=" + content.length +
                '}';
    }
}
