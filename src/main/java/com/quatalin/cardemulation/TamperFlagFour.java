/*
 * Holds one public static flag, false at class load, that any code may read or set.
 */
package com.quatalin.cardemulation;

public class TamperFlagFour {
  public static boolean compromised = false;

  public TamperFlagFour(){
  }
}
