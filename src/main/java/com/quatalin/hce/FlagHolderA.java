/*
 * Holds one process-wide mutable boolean that starts false and is read and written directly.
 */
package com.quatalin.hce;

public class FlagHolderA {
  public static boolean value = false;
}
