/*
 * A Runnable whose @InjectedField fields are filled by AppHolder.INST.component in the
 * constructor. Its run method submits a WalletEraseWorker to the injected executor and then
 * releases the shared SyncLatchHolder latch.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class SdkInitTask implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    Context context;

    private Context getContext() { return context; }

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCdProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCdProvider;

    @InjectedField
    CardDatabase cardDatabase;

    @InjectedField
    CompromiseReporter compromiseReporter;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    ExecutorService executor;

    SdkInitTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletEraseWorker());
         }
        finally {
            // The countdown is in finally so threads waiting on the latch are released even when
            // submit throws, for example a RejectedExecutionException from a shut-down executor.
            SyncLatchHolder.latch.countDown();
        }
    }

}
