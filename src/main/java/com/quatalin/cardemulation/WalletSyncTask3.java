package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * When run, it only hands a ResetWalletFallbackTask to the injected executor and does not wait for
 * it to finish.
 */
public class WalletSyncTask3 implements Runnable {

    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();


    @Inject Context context;
    @Inject SharedPreferences prefs;
    @Inject ExecutorService executor;
    @Inject CardDatabase helper;
    @Inject CompromiseReporter sessionClearer;
    @Inject WalletListener listener;

    private Context getContext(){
        return context;
    }

    @Inject @CardQualifier Provider<CardSession> primaryCard;
    @Inject @CardQualifier Provider<CardSession> secondaryCard;

    /**
     * Fields are filled from the app component here and are null before this call.
     */
    WalletSyncTask3(){
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        executor.submit(new ResetWalletFallbackTask());
    }
}
