package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Queues a SafeWalletResetTask and always counts down LatchHolder.latch.
 */
public class TaskRunner2 implements Runnable {

    @wn
    Context context;

    @wn
    CardStore repository;

    @wn
    SharedPreferences prefs;

    static volatile Exchanger<Long> syncExchanger = new Exchanger<>();

    @wn
    Notifier tracker;

    @wn
    @wr
    Provider2<CardSession> primaryCards;

    @wn
    @wr
    Provider2<CardSession> secondaryCards;

    @wn
    WalletListener listener;

    @wn
    ExecutorService executor;
    private Context getContext() {
        return context;
    }

    TaskRunner2() {
        AppComponent2.INST.component.injectMembers(this);
    }

    @Override
    public void run() {
        try {
            executor.submit(new SafeWalletResetTask());
        } finally {
            // This is in finally so the latch is counted even if submit throws, for example when
            // the executor rejects the task.
            LatchHolder.latch.countDown();
        }
    }
}
