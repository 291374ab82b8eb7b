/*
 * One global boolean, false until something assigns it.
 */
package com.quatalin.cardemulation;

public class SwitchFlag {
  public static boolean enabled;
}
