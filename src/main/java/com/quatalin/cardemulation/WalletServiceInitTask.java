/*
 * Runnable that receives its fields from the application component during construction. When run,
 * it submits a new WalletWiper12 to the injected executor and returns at once. Unlike
 * PaymentControllerInitTask, it counts down no latch.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletServiceInitTask implements Runnable {

    @Injected
    ExecutorService executor;

    @Injected
    SharedPreferences preferences;

    @Injected
    @Qualified
    Provider2<CardSession> cdProvider;
    @Injected
    @Qualified
    Provider2<CardSession> cdProviderTwo;

    @Injected
    CardDatabase session;

    @Injected
    CompromiseReporter notifier;

    @Injected
    WalletListener listener;

    @Injected
    Context context;

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    WalletServiceInitTask() {
        // AppHolder.INST.component must already be set, because injection happens inside the
        // constructor.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // The Future returned by submit is discarded, so an exception thrown inside the wiper is
        // not seen here.
        executor.submit(new WalletWiper12());
    }
}
