package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Submits WalletWiper21, then releases LatchHolder5 whether or not the submit succeeded.
 */
public class SubmitAndSignalRunnable implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject CardStore dataCleaner;
    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;
    @Inject WalletListener walletListener;
    @Inject Context context;
    @Inject @Qualifier Provider<CardSession> primaryCardSupplier;
    @Inject @Qualifier Provider<CardSession> secondaryCardSupplier;
    @Inject Notifier keyInvalidator;

    SubmitAndSignalRunnable() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletWiper21());
        } finally {
            // Counts down before WalletWiper21 has run, so a waiter learns only that the task was
            // handed off.
            LatchHolder5.latch.countDown();
        }
    }

}
