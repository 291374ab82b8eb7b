/*
 * Wipes the stored wallet state. The static wipe builds an instance, has the app component fill
 * its injected fields, and only then may call wipeWallet. wipeWallet clears the stored card,
 * deletes the card store, and clears both card sessions. It then resets the API client and runs
 * two CryptoUtil.process calls whose exceptions are swallowed. Finally it clears the config store
 * and reports the deletion to the listener.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletListener;

public class ListenerTarget {

    @Injected ConfigStore store;
    @Injected @SessionQualifier CardSession primaryCardSource;
    @Injected @SessionQualifier
    CardSession secondaryCardSource;
    @Injected CardStore dataHandler;
    @Injected WalletApiClient serviceProvider;
    @Injected WalletListener walletListener;
    @Injected
    Context context;

    public void wipeWallet() {
        store.setCard((String) null, (CardNetwork) null);
        dataHandler.deleteStore(context);
        primaryCardSource.clear();
        secondaryCardSource.clear();
        serviceProvider.resetApi(new EmptyHttpCallback());
        try {
            CryptoUtil.process(context, "49N<8?T%KUmfXY[6");
            CryptoUtil.process(context, "J4eYE,k&F?CP6hxN");
        } catch (Exception ignored) {
        } finally {
            // finish sits in finally, so it runs whether the process calls complete or throw, and
            // the rest of the wipe continues either way.
            CryptoUtil.finish();
        }
        store.clear2();
        walletListener.walletDeleted();
    }

    static boolean wiping = false;
    static boolean wiped = false;
    protected Context getContext() {
        return context.getApplicationContext();
    }

    /**
     * With flag false the instance is still injected, but nothing is wiped.
     */
    public static void wipe(boolean flag) {
        ListenerTarget target = new ListenerTarget();
        AppHolder.INST.component.inject(target);
        if (flag) {
            target.wipeWallet();
        }
    }
}
