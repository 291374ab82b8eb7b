/*
 * Hands a FallbackWalletResetTask to the injected executor and counts down
 * ResetLatchHolder.resetLatch once per run, whether or not the submit succeeds. It does not wait
 * for the submitted task, so the latch can reach zero before the reset work runs.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletWiperStarter implements Runnable {
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField @Injected
    Provider2<CardSession> primaryCardProvider;
    @InjectedField @Injected
    Provider2<CardSession> secondaryCardProvider;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase cardDatabase;
    @InjectedField
    CompromiseReporter notifier;
    @InjectedField
    WalletListener listener;
    /**
     * Static, so code can reach the same Exchanger through the class without an instance.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Fields stay null until inject returns, so construct before run.
     */
    WalletWiperStarter() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new FallbackWalletResetTask());
        } finally {
            // Runs even when submit throws, for example on a rejected task, so waiters on the
            // latch are not stuck.
            ResetLatchHolder.resetLatch.countDown();
        }
    }
}
