package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * run() only queues WalletWipeTask2 on the injected executor and returns without waiting for it.
 */
public class DelayedWipeTask implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @wn
    @wr
    q10<CardSession> cardProvider;

    @wn
    @wr
    q10<CardSession> otherCardProvider;

    @wn
    SharedPreferences preferences;

    @wn
    CardDatabase sessionManager;

    @wn
    WalletListener walletListener;

    @wn
    CompromiseReporter syncer;

    @wn
    ExecutorService executor;

    @wn
    Context context;

    /**
     * Injection happens in the constructor, so AppComponent2 must be set up before any instance is
     * created.
     */
    DelayedWipeTask() {
        AppComponent2.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new WalletWipeTask2());
    }
}
