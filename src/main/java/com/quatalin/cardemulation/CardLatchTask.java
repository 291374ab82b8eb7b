package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Like WalletInitLatchTask, but hands WalletWipeTask45 to the executor and always counts down
 * LatchHolder12.latch.
 */
public class CardLatchTask implements Runnable {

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
    CardLatchTask() {
        // Injection runs during construction, so executor is already set when run() is first
        // called.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Hand the follow-up task to the executor
            executor.submit(new WalletWipeTask45());
        } finally {
            // In finally, so a rejected or failing submit cannot leave waiters on the latch one
            // count short.
            LatchHolder12.latch.countDown();
        }


    }

    private Context getContext() { return this.context; }
}
