package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Submits WipeTask3, then releases SessionLatchHolder whether or not the submit succeeded.
 */
public class SubmitAndSignalTwoRunnable implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject CardStore dataCleaner;
    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;
    @Inject WalletListener walletListener;
    @Inject Context context;
    @Inject @Qualifier Provider<CardSession> primaryCardSupplier;
    @Inject @Qualifier Provider<CardSession> secondaryCardSupplier;
    @Inject Notifier keyInvalidator;

    SubmitAndSignalTwoRunnable() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WipeTask3());
        } finally {
            // Counts down before WipeTask3 has run, so a waiter learns only that the task was
            // handed off.
            SessionLatchHolder.latch.countDown();
        }
    }

}
