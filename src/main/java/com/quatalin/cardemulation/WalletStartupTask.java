package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * run only submits WalletWipeTaskB and returns. The constructor needs the AppHolder component to
 * be ready.
 */
public class WalletStartupTask implements Runnable {

    @wn
    ExecutorService executor;

    @wn
    SharedPreferences sharedPreferences;

    @wn
    @wr
    q10<CardSession> primaryCdProvider;

    @wn
    @wr
    q10<CardSession> secondaryCdProvider;

    @wn
    CardDatabase storageProvider;

    @wn
    CompromiseReporter keyProvider;

    @wn
    Context context;

    @wn
    WalletListener walletListener;

    /**
     * Static so other tasks can reach it by class name.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    WalletStartupTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new WalletWipeTaskB());
    }
}
