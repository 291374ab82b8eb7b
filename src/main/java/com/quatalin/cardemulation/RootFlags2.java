package com.quatalin.cardemulation;

public class RootFlags2 {
  /**
   * Starts false. This is a plain static field, not volatile.
   */
  public static boolean enabled;
}
