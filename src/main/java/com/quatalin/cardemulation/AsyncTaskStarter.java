/*
 * Runnable whose run only submits a new WalletResetTask11 to the injected executor and returns at
 * once. The constructor injects every field through AppHolder.INST.component, so that component
 * must be set up before an instance is built. The static exchanger is a single object shared by
 * all instances.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class AsyncTaskStarter implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    private Context getContext() {
        return this.context;
    }

    @Override
    public void run() {
        this.executor.submit(new WalletResetTask11());
    }

    AsyncTaskStarter() {
        AppHolder.INST.component.inject(this);
    }

    @Inject
    @Qualifier
    Provider2<CardSession> primaryCardSource;
    @Inject
    @Qualifier
    Provider2<CardSession> secondaryCardSource;
    @Inject
    ExecutorService executor;
    @Inject
    WalletListener listener;
    @Inject
    SharedPreferences prefs;
    @Inject
    CardDatabase sessionManager;
    @Inject
    CompromiseReporter tokenCleaner;
  @Inject
  Context context;
}
