package com.quatalin.cardemulation;

/**
 * The SDK's log; HceModule binds it to the DefaultTask log methods.
 */
public interface Logger extends ClientSettings {
    void verbose(String format, Object... args);

    void debug(String format, Object... args);

    void info(String format, Object... args);

    void warn(String format, Object... args);

    void error(Throwable throwable, String format, Object... args);

    void trace(String format, Object... args);

    /**
     * Called where a root or hook detection is caught; nothing is logged.
     */
    static void onDetection() {
    }

    static void logDetection() {
    }

    static void onTamperDetected() {
    }
}
