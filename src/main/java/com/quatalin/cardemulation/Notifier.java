package com.quatalin.cardemulation;

/**
 * Reports a compromised device; CompromiseReporter posts the report.
 */
public interface Notifier {
    void reportCompromised();
}
