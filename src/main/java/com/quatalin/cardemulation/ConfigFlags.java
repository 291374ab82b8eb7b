/*
 * Holds one process-wide boolean switch as a mutable static field, false until set.
 */
package com.quatalin.cardemulation;

public class ConfigFlags {
  public static boolean enabled;
}
