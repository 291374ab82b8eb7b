/*
 * Parse exception for external payment data that carries either a text message or a numeric
 * message id, always with error offset -1.
 */
package com.pelvolin.solutionbank.epos;

import java.text.ParseException;
import java.util.Locale;

public class ExternalPayParseException extends ParseException {

    private static final String PARSE_ERROR_FORMAT = "External payment parse error at object code %s";
    private int messageId = 0;

    public ExternalPayParseException(String detailMessage) {
        super(detailMessage, -1);
    }

    public ExternalPayParseException(int objectCode, int rootCode) {
        // A negative rootCode reports only the object code; otherwise (5, 62) gives "...object
        // code 5 in object 62".
        this(String.format(PARSE_ERROR_FORMAT, rootCode < 0 ? objectCode : String.format(Locale.ROOT, "%d in object %d", objectCode, rootCode)));
    }

    public ExternalPayParseException(int messageId) {
        this((String) null);
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }
}
