package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Like WalletInitTask4, but hands WalletWipeRunnable3 to the executor and always counts down
 * LatchHolder3.latch.
 */
public class WalletInitLatchTask implements Runnable {

    /* fields are injected by the component */
    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField @Injected2
    Provider2<CardSession> firstCardProvider;
    @InjectedField @Injected2
    Provider2<CardSession> secondCardProvider;
    @InjectedField
    CardDatabase cardStore;
    @InjectedField
    CompromiseReporter cardService;
    @InjectedField
    WalletListener walletListener;

    // Exchanger for passing values between threads
    static volatile Exchanger<Long> longExchanger = new Exchanger<>();

    // The component injects the fields here
    WalletInitLatchTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Hand the follow-up task to the executor
            executor.submit(new WalletWipeRunnable3());
        } finally {
            // In finally, so a rejected or failing submit cannot leave waiters on the latch one
            // count short.
            LatchHolder3.latch.countDown();
        }


    }

    private Context getContext() { return this.context; }
}
