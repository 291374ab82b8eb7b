/*
 * Fills its fields from the app component when constructed. run only submits a new
 * WalletResetTask19 to the injected executor and returns without waiting for it.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletSetupTask implements java.lang.Runnable {
    @InjectedField
    Context context;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;

    @InjectedField
    CardDatabase stateManager;

    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    WalletListener walletListener;

    /**
     * A single Exchanger is shared by every instance; volatile makes a replacement assigned on one
     * thread visible to the others.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Injection happens here, so executor is set before run can submit anything.
     */
    WalletSetupTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return this.context;
    }

    @Override
    public void run() {
        // A new task is created on each run, so repeated runs queue separate tasks.
        WalletResetTask19 walletReset = new WalletResetTask19();
        executor.submit(walletReset);
    }
}
