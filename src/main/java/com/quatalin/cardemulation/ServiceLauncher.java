package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Members are injected at construction, which requires AppComponent2.INST.component to be set. run
 * only queues a WalletWipeFallbackTarget.
 */
public class ServiceLauncher implements Runnable {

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

    ServiceLauncher() {
        AppComponent2.INST.component.injectMembers(this);
    }

    @Override
    public void run() {
        executor.submit(new WalletWipeFallbackTarget());
    }
}
