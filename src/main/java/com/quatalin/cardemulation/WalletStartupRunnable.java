/*
 * Task whose fields the application component fills at construction; when it runs, it only hands a
 * new WalletCleanupTask7 to the injected executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletStartupRunnable implements Runnable {
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    Context context;

    private Context getContext() {
        return context;
    }

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> cardSessionProvider;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondCardSessionProvider;

    @InjectedField
    CardDatabase sessionHelper;

    @InjectedField
    CompromiseReporter compromiseReporter;

    @InjectedField
    WalletListener listener;

    /**
     * AppHolder.INST.component must already exist, because injection happens here.
     */
    WalletStartupRunnable() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // submit returns at once and the Future is dropped, so a failure in the submitted task is
        // not seen by this run.
        executor.submit(new WalletCleanupTask7());
    }
}
