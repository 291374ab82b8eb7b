/*
 * Holds one static, process-wide boolean that stays false until code assigns it.
 */
package com.quatalin.cardemulation;

public class WalletState {
    public static boolean enabled;
}
