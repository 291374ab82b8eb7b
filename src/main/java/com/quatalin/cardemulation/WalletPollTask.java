package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Runnable whose run() only hands WalletWipeTask44 to the injected executor; the other injected
 * fields are not read there.
 */
public class WalletPollTask implements Runnable {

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
    WalletPollTask() {
        // Injection runs during construction, so executor is already set when run() is first
        // called.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // Hand the follow-up task to the executor


        executor.submit(new WalletWipeTask44());
    }

    private Context getContext() { return this.context; }
}
