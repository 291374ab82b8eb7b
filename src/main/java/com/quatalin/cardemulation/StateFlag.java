/*
 * Holds one static boolean shared across the process; it starts out false.
 */
package com.quatalin.cardemulation;

public class StateFlag {
  public static boolean enabled;
}
