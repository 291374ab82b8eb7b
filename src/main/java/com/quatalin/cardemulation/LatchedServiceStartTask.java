/*
 * run queues a WalletWipeFallbackTask12 on the injected executor and then counts down
 * TamperLatch.latch. The countdown is in a finally block, so it happens even if submit throws. All
 * fields are filled by the component injector at construction.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class LatchedServiceStartTask implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject SharedPreferences prefs;
    @Inject CardStore cardRepo;
    @Inject Notifier sessionHandler;
    @Inject WalletListener listener;
    @Inject @Qualifier Provider <CardSession> firstProvider;
    @Inject @Qualifier Provider <CardSession> secondProvider;
    @Inject ExecutorService executor;
    @Inject Context context;

    private Context getContext() { return context; }

    LatchedServiceStartTask() { AppHolder.INST.component.inject(this); }

    @Override
    public void run() {
        // The countdown marks that the task was handed off, not that the wipe has completed.
        try { executor.submit(new WalletWipeFallbackTask12()); } finally {
            TamperLatch.latch.countDown(); }
    }
}
