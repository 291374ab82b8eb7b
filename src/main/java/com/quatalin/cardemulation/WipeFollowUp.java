/*
 * A Runnable whose run only hands a new CardProcessor to the injected executor and returns without
 * waiting for it. The application component fills every injected field in the package-private
 * constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WipeFollowUp implements Runnable {

    /**
     * Held by the class and shared by all instances; volatile makes a reassignment visible across
     * threads.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> firstSessionProvider;

    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> secondSessionProvider;

    @Inject2
    Context context;

    @Inject2
    CardStore storage;

    @Inject2
    SharedPreferences prefs;

    @Inject2
    ExecutorService executor;

    @Inject2
    Notifier serviceHandle;

    @Inject2
    WalletListener walletListener;

    WipeFollowUp() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // A null executor or a rejected submission surfaces as an exception from run.
        executor.submit(new CardProcessor());
    }
}
