/*
 * Holds one global switch, false until some code assigns it; it is separate from DebugFlags.
 */
package com.quatalin.cardemulation;

public class ReleaseFlags {
  public static boolean enabled;
}
