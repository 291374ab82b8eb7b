package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Hands WalletResetFallbackTask5 to the executor and returns without waiting for it.
 */
public class SubmitTaskRunnable implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject CardStore dataCleaner;
    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;
    @Inject WalletListener walletListener;
    @Inject @Qualifier Provider<CardSession> primaryCardSupplier;
    @Inject @Qualifier Provider<CardSession> secondaryCardSupplier;
    @Inject Context context;
    @Inject Notifier keyInvalidator;

    SubmitTaskRunnable() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // submit() throws RejectedExecutionException once the executor is shut down; nothing here
        // catches it.
        executor.submit(new WalletResetFallbackTask5());
    }

}
