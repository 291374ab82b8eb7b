/*
 * Deletes the wallet on request: it reports a compromise through the Notifier, checks readiness,
 * wipes local data through WalletWiper14 and tells the registered listener. The application
 * component fills its fields in the constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;

public class WalletDeleter {

    @Inject2
    Context context;

    @Inject2
    Provider2<WalletWiper14> walletStoreProvider;

    @Inject2
    Provider2<Notifier> serviceHandleProvider;

    @Inject2
    Provider2<WalletReadinessCheck> sessionProvider;

    /**
     * Injection runs here, so AppHolder.INST.component must exist before any WalletDeleter is
     * built.
     */
    public WalletDeleter() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Remove whole wallet and all data
     */
    public void deleteWallet() {
        // The report goes out before the readiness check, so it is sent even when deletion is then
        // skipped.
        if (serviceHandleProvider != null)
            serviceHandleProvider.get().reportCompromised();
        try {
            if (serviceHandleProvider != null) {
                try {
                    // An IllegalStateException from this check, the wipe or the listener silently
                    // stops the remaining steps.
                    sessionProvider.get().checkReady();
                    walletStoreProvider.get().wipeLocalData(context, true);
                    WalletListenerHolder.listener.walletDeleted();
                } catch (IllegalStateException ise) {
                    // ignored
                }
            }
        } catch (Exception e) {
            String pre = "Msg: ";
            String msg = pre + e.getMessage();
        }
    }
}
