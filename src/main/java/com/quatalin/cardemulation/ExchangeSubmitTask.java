package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * run only hands a FollowUpTask to the executor.
 */
public class ExchangeSubmitTask implements Runnable {

    @Injected Context context;
    @Injected ExecutorService executor;
    @Injected SharedPreferences prefs;
    @Injected @CompromiseDetector Provider2<CardSession> primaryStore;
    @Injected @CompromiseDetector Provider2<CardSession> backupStore;
    @Injected CardStore cacheCleaner;
    @Injected Notifier keyCleaner;
    @Injected WalletListener listener;

    /**
     * Injection happens here, so AppHolder.INST.component must exist first.
     */
    ExchangeSubmitTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    /**
     * A different instance from CompromiseWipeTask.exchanger. Threads meet only on the same
     * instance.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Override
    public void run() {
        // The returned Future is dropped, so failures of FollowUpTask are not seen here.
        executor.submit(new FollowUpTask());
    }
}
