/*
 * Runnable whose run only hands a new WalletWipeAltTask2 to the injected executor and returns
 * without waiting for it. The constructor fills every injected field from the shared component.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class DeferredWalletReset implements Runnable {

    /**
     * Static, so every instance and thread shares this one exchanger, and any two threads calling
     * exchange on it are paired.
     */
    static volatile Exchanger<Long> timeExchanger= new Exchanger<>();

    @Inject2
    Context context;

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;


    @Inject2
    @Qualifier
    Provider2<CardSession> cardStateFuture;

    @Inject2
    @Qualifier
    Provider2<CardSession> cardStateFutureSecondary;

    @Inject2
    CardStore walletDeleter;

    @Inject2
    Notifier walletCleaner;

    @Inject2
    WalletListener walletListener;

    /**
     * Injects from the shared component, so AppHolder.INST.component must be set before
     * construction.
     */
    DeferredWalletReset() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
          // The caller's thread only enqueues the task; any failure of the task stays inside the
          // returned Future, which is not kept.
          executor.submit(new WalletWipeAltTask2());
    }

    private Context getContext() {
        return context;
    }
}
