package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Its fields are filled by the app component in the constructor, so instances can only be created
 * once AppHolder.INST.component is set.
 */
public class WalletInitTask implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    CardStore settings;

    @InjectedField
    CompromiseReporter request;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCard;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCard;

    static volatile Exchanger<Long> timeSync = new Exchanger<>();

    WalletInitTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Only submits the wipe task. The work itself runs later on the executor, possibly after
        // the latch has already been released.
        try {
            executor.submit(new SecureWipeTask3());
        } finally {
            // release the latch even if the submit fails
            LatchHolder6.latch.countDown();
        }
    }
}
