/*
 * Turns a format string and its arguments into log text, using String.format and falling back to
 * the raw message followed by numbered parameters when formatting throws. logException appends the
 * throwable's printed stack trace, and logLong walks the text in 2000-character steps.
 */
package com.quatalin.cardemulation;

import java.io.PrintWriter;
import java.io.StringWriter;

public class HceLogger {

    private static final int MAX_LENGTH = 2000;
    private static final String TAG = "HCEAPIImplementation";

    public void logLong(String message, Object... obj) {
        String stuff = formatMessage(message, obj);

        // Each pass drops the first MAX_LENGTH characters, so a 4500-character message becomes
        // 2500 and then 500, and the loop stops once at most 2000 remain.
        while (stuff.length() > MAX_LENGTH) {
            stuff = stuff.substring(MAX_LENGTH);
        }
    }

    public void logException(Throwable th, String message, Object... obj) {
        String longStr = "";
        
        formatMessage(message, obj);

        if (th != null) {

            // With a null throwable longStr stays empty, so only the message and three spaces
            // reach logLong.
            StringWriter stackTrace = new StringWriter();
            th.printStackTrace(new PrintWriter(stackTrace));
            longStr = stackTrace.toString();
        }

        logLong(formatMessage(message, obj) + "   " + longStr);
    }

    @InjectedField
    HceLogger() {
    }

    private String formatMessage(String message, Object... obj) {
        String msgStr = "";

        // Any exception from String.format, such as one from a null message or a mismatched
        // argument, switches to the fallback; for example "id %d" with the argument "x" yields "id
        // %d Param 0: x;".
        try {
            msgStr = String.format(message, obj);
        }
        catch (Exception e) {
            // Fall back to the raw message with the parameters appended

            msgStr = (message != null && !message.isEmpty()) ? message : "Empty log";

            if (obj != null && obj.length != 0) {
                for (int k = 0; k < obj.length; k++) {
                    msgStr = msgStr + " Param " + k + ": " + ((obj[k] != null) ? obj[k].toString() : "null")  +  ";";
                }
            }
        }

        return msgStr;
    }

    public void logInfo(String message, Object... obj) {
        formatMessage(message, obj);
        formatMessage(message, obj);
    }

    public void logDebug(String message, Object... obj) {
        formatMessage(message, obj);
        formatMessage(message, obj);
    }

    public void logWarning(String message, Object... obj) {
        formatMessage(message, obj);
        formatMessage(message, obj);
    }

    public void logError(String message, Object... obj) {
        formatMessage(message, obj);
        formatMessage(message, obj);
    }

}
