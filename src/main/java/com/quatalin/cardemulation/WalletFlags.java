package com.quatalin.cardemulation;

/**
 * This static flag is shared across all threads and starts out false.
 */
public class WalletFlags {
    public static boolean active;
}
