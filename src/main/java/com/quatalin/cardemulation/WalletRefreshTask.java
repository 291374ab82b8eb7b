/*
 * Fills its dependencies from the application component when constructed. When run, it only hands
 * a new DataWipeTask to the injected executor, so that work happens on the executor and not on the
 * calling thread.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletRefreshTask implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    WalletListener listener;

    @InjectedField
    CardDatabase cleaner;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;

    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    ExecutorService executor;

    /**
     * Static, so all instances share one exchanger; volatile gives every thread the same view of
     * the reference.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<Long>();

    WalletRefreshTask() {
        // Injection must finish here, because run reads executor and would throw a
        // NullPointerException if the field were still null.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new DataWipeTask());
    }
}
