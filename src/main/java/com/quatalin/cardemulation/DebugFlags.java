/*
 * Holds one global switch, false until some code assigns it.
 */
package com.quatalin.cardemulation;

public class DebugFlags {
  public static boolean enabled;
}
