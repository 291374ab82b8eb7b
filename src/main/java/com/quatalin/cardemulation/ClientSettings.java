package com.quatalin.cardemulation;

/**
 * The log calls some classes make under this name; every Logger is one.
 */
public interface ClientSettings {
    void verbose(String format, Object... args);

    void info(String format, Object... args);

    void error(Throwable throwable, String format, Object... args);

    void trace(String format, Object... args);
}
