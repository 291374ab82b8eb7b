/*
 * Hands a new WalletResetTask46 to the injected executor each time run is called and returns
 * without waiting. The returned Future is dropped, so an exception from that task is not seen
 * here.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class TaskDispatcher implements Runnable {
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCardProvider;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCardProvider;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase walletCleaner;
    @InjectedField
    CompromiseReporter compromiseNotifier;
    @InjectedField
    WalletListener listener;
    @InjectedField
    ExecutorService executor;

    /**
     * The injected fields are filled during construction, so AppHolder.INST.component must
     * already be set.
     */
    TaskDispatcher() {
        AppHolder.INST.component.inject(this);
    }

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    private Context getContext() {
        return context;
    }

    public void run() {
        // The task's constructor runs on the calling thread before submission.
        executor.submit(new WalletResetTask46());
    }
}
