/*
 * A Runnable whose run only submits a RefreshAction to the injected executor and returns without
 * waiting for it. Its fields are injected from AppHolder.INST.component when the task is built,
 * and run reads only the executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletRefreshTask2 implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject @Qualifier Provider2<CardSession> firstCardProvider;
    @Inject @Qualifier Provider2<CardSession> secondCardProvider;
    @Inject CardStore resetStep;
    @Inject SharedPreferences preferences;
    @Inject Context context;
    @Inject Notifier finalStep;
    @Inject ExecutorService executor;

    @Inject WalletListener walletListener;
    
    

    WalletRefreshTask2() {

        // AppHolder.INST.component must exist before construction.
        AppHolder.INST.component.inject(this);

    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {

            // Nothing catches errors here, so a RejectedExecutionException from the executor
            // propagates out of run, and no latch is counted down.
            executor.submit(new RefreshAction());

    }

}
