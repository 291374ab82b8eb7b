package com.quatalin.cardemulation;

/**
 * Process-wide flags of the wallet's checks. The tasks set "enabled" through getFields()[0], so it
 * stays the first public field.
 */
public class FlagHolder {
  public static boolean enabled;

  public static boolean inProgress;
}
