/*
 * Resets card state by running the injected readiness check first and then deleting all cards
 * through the wiper, both obtained from providers filled in at construction.
 */
package com.quatalin.cardemulation;

public class CardStateManager {
    @InjectedField Provider2<WalletWiper14> walletWiperProvider;
    @InjectedField Provider2<WalletReadinessCheck> readinessCheckProvider;

    public CardStateManager() {
        AppHolder.INST.component.inject(this);
    }

    public void resetState() {
        readinessCheckProvider.get().checkReady();
        walletWiperProvider.get().deleteAllCards(true);
    }
}
