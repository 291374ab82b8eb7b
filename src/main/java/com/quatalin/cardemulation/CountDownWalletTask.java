/*
 * Has the same injected fields as BackgroundWalletTask, but run submits a WalletWipeRetryTask4 to
 * the executor and then counts down StartupGate.latch.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class CountDownWalletTask implements Runnable {
    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences prefs;
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;
    @InjectedField
    CardDatabase cardRepository;
    @InjectedField
    CompromiseReporter notifier;
    @InjectedField
    WalletListener listener;
    static volatile Exchanger<Long> pending = new Exchanger<>();
    private Context context() {
        return this.context;
    }
    CountDownWalletTask() {
        AppHolder.INST.component.inject(this);
    }
    @Override
    public void run() {
        try {
            this.executor.submit(new WalletWipeRetryTask4());
        } finally {
            // This runs in finally, so the latch counts down even if submit throws, for example a
            // RejectedExecutionException from a shut-down executor. It counts down once the task
            // is queued, not when the task finishes.
            StartupGate.latch.countDown();
        }
    }
}
