/*
 * Chooses the card session for a payment network. It first casts the session provider's object to
 * WalletReadinessCheck and calls checkReady. It then returns the Mastercard provider's object for
 * MASTERCARD and the Visa provider's object for any other value. It throws IllegalStateException
 * when the chosen provider yields a NullCardService.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

public class CardWalletSelector {
    private final Provider sessionProvider;

    private final Provider mastercardWalletProvider;
    private final Provider visaWalletProvider;

    CardWalletSelector(
            Provider sessionProvider,
            Provider mastercardWalletProvider,
            Provider visaWalletProvider
    ) {
        this.sessionProvider = sessionProvider;
        this.mastercardWalletProvider = mastercardWalletProvider;
        this.visaWalletProvider = visaWalletProvider;
    }

    public CardSession selectWallet(CardNetwork network) {
        ((WalletReadinessCheck) sessionProvider.get()).checkReady();

        if (network == CardNetwork.MASTERCARD) {
            // get() runs here for the test and again on the return line, so the caller receives
            // whatever the provider gives on that second call.
            if (mastercardWalletProvider.get() instanceof NullCardService) {
                throw new IllegalStateException("Mastercard wallet is not enabled");
            }

            return (CardSession) mastercardWalletProvider.get();
        } else {
            // Every other network, null included, is served by the Visa wallet.
            if (visaWalletProvider.get() instanceof NullCardService) {
                throw new IllegalStateException("Visa wallet is not enabled");
            }

            return (CardSession) visaWalletProvider.get();
        }
    }
}
