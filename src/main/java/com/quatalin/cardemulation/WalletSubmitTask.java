/*
 * Runnable whose only work is to queue a WalletSubmitFollowUp on the injected executor. Its
 * constructor asks AppHolder.INST.component to fill the annotated fields, so the component must
 * exist before a task is built. run reads no field besides executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletSubmitTask implements Runnable {
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();
    @Injected2
    @InjectedField
    Provider2<CardSession> primaryCardProvider;
    @Injected2
    @InjectedField
    Provider2<CardSession> secondaryCardProvider;
    @InjectedField
    Context context;
    @InjectedField
    WalletListener listener;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    CompromiseReporter walletManager;
    @InjectedField
    CardDatabase tokenStore;

    private Context getContext() {
        return context;
    }

    WalletSubmitTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        executor.submit(new WalletSubmitFollowUp());
    }
}
