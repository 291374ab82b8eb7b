/*
 * A Runnable whose run hands a new WalletWipeTask2 to the injected executor and returns without
 * waiting for it to finish.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class DelayedWipeTask implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    @Qualifier
    Provider2<CardSession> cardProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> otherCardProvider;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    CardDatabase sessionManager;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    CompromiseReporter syncer;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    Context context;

    /**
     * The component fills the fields during construction, so executor is already set before run
     * can be called.
     */
    DelayedWipeTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new WalletWipeTask2());
    }
}
