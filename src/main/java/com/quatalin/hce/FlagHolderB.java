/*
 * Holds a separate process-wide mutable boolean, also starting false, accessed directly.
 */
package com.quatalin.hce;

public class FlagHolderB {
  public static boolean value = false;
}
