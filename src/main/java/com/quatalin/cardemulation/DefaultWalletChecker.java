package com.quatalin.cardemulation;

import java.util.concurrent.Exchanger;

/**
 * Whether this app is the default payment service (NfcPaymentChecker sets it).
 */
public class DefaultWalletChecker {
    public static volatile boolean isDefault;

    static volatile Exchanger<FailureHolder> resultExchanger = new Exchanger<>();
}
