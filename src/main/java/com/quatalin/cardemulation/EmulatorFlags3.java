package com.quatalin.cardemulation;

public class EmulatorFlags3 {
  /**
   * Starts false. This is a plain static field, not volatile.
   */
  public static boolean enabled;
}
