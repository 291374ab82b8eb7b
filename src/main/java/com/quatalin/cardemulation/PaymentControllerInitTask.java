/*
 * Runnable that has its fields injected by the application component when constructed. When run,
 * it hands a new WalletWiper16 to the injected executor without waiting for it. The finally block
 * counts StartupLatch down even if submit throws, so threads waiting on that latch are not left
 * blocked.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class PaymentControllerInitTask implements Runnable {

    @Injected
    ExecutorService executor;

    @Injected
    SharedPreferences preferences;

    @Injected
    @Qualified
    Provider2<CardSession> cdProvider;
    @Injected
    @Qualified
    Provider2<CardSession> cdProviderTwo;

    @Injected
    CardDatabase session;

    @Injected
    CompromiseReporter notifier;

    @Injected
    WalletListener listener;

    @Injected
    Context context;

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    PaymentControllerInitTask() {
        // Injection happens in the constructor, so AppHolder.INST.component must already be set
        // before any instance is created.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletWiper16());
        } finally {
            StartupLatch.latch.countDown();
        }
    }
}
