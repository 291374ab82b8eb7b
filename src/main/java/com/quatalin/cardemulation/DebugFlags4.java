package com.quatalin.cardemulation;

/**
 * Process-wide static, false by default. It is not volatile, so cross-thread writes need other
 * synchronization to be seen.
 */
public class DebugFlags4
{
    public static boolean testMode = false;
}
