/*
 * Holds one process-wide mutable boolean flag as a static field, false by default.
 */
package com.quatalin.cardemulation;

public class Flags2 {
  public static boolean enabled;
}
