/*
 * Unchecked HTTP error carrying a Reason category and an optional numeric code. A null reason is
 * replaced by Unknown.
 */
package com.quatalin.hce.http;

public class HTTPException extends RuntimeException {

    public enum Reason {
        Timeout(1107),
        SSL(1106),
        /**
         * Serialization has no positive code and uses -1.
         */
        Serialization(-1),
        Unknown(UNKNOWN_HTTP_ERROR);

        Reason(int errorCode) {
            this.errorCode = errorCode;
        }

        public final int errorCode;
    }

    public static final int UNKNOWN_HTTP_ERROR = 1301;
    public static final int HTTP_TIMEOUT_OCCURRED = 1107;
    public static final int SSL_ERROR = 1106;
    private final Reason reason;
    /**
     * Stays 0 when the two-argument constructor is used.
     */
    private int code;

    public HTTPException(Reason reason, String message) {
        super(message);
        this.reason = reason != null ? reason : Reason.Unknown;
    }

    public HTTPException(int code, Reason reason, String message) {
        this(reason, message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public Reason getReason() {
        return reason;
    }
}
