package com.quatalin.cardemulation;

/**
 * Process-wide switch, false until some code assigns it.
 */
public class LogFlags {

  public static boolean enabled;
}
