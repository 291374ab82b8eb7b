/*
 * Hands a WiperPreA task to the injected executor and then counts down LatchHolder.ready, so
 * threads waiting on that latch are released once the task is queued. The countdown is in finally,
 * so waiters are released even if submit throws.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletWipeStarter2 implements Runnable {

    @Injected
    SharedPreferences prefs;
    @Injected
    @SessionQualifier
    InstanceSource<CardSession> firstProvider;
    @Injected
    @SessionQualifier
    InstanceSource<CardSession> secondProvider;
    @Injected
    WalletListener listener;
    @Injected
    Context context;
    @Injected
    ExecutorService executor;
    @Injected
    CardStore walletReset;
    @Injected
    Notifier wipeAction;

    /**
     * Static, so all instances share one Exchanger.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    WalletWipeStarter2() {
        // Fields are injected here, before run can reach executor.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WiperPreA());
        } finally {
            LatchHolder.ready.countDown();
        }
    }
}
