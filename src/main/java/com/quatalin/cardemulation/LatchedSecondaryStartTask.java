/*
 * run hands a WalletWipeRetryTask5 to the executor and then counts down TamperLatchAlt.latch. The
 * countdown sits in a finally block, so it still happens if submit throws. The injector fills the
 * fields when the object is constructed.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class LatchedSecondaryStartTask implements Runnable {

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

    LatchedSecondaryStartTask() { AppHolder.INST.component.inject(this); }

    @Override
    public void run() {
        // Returns as soon as the task is queued; the latch reflects this handoff, not whether the
        // wipe task has finished.
        try { executor.submit(new WalletWipeRetryTask5()); } finally {
            TamperLatchAlt.latch.countDown(); }
    }
}
