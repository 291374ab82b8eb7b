/*
 * Fields are injected from AppHolder.INST.component at construction; run submits a
 * SafeWalletResetTask to the injected executor and counts LatchHolder.latch down once per call.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class TaskRunner2 implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    CardStore repository;

    @InjectedField
    SharedPreferences prefs;

    static volatile Exchanger<Long> syncExchanger = new Exchanger<>();

    @InjectedField
    Notifier tracker;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCards;

    @InjectedField
    WalletListener listener;

    @InjectedField
    ExecutorService executor;
    private Context getContext() {
        return context;
    }

    TaskRunner2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            executor.submit(new SafeWalletResetTask());
        } finally {
            LatchHolder.latch.countDown();
        }
    }
}
