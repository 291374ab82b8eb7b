/*
 * run queues a WalletWipeTask61 on the injected executor and returns at once. Unlike the latched
 * start tasks, it counts down no latch, and any failure from submit reaches the caller. The
 * component injector fills every field at construction.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ServiceStartTask implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject SharedPreferences prefs;
    @Inject CardStore cardRepo;
    @Inject Notifier sessionHandler;
    @Inject WalletListener listener;
    @Inject @Qualifier Provider <CardSession> firstProvider;
    @Inject @Qualifier Provider <CardSession> secondProvider;
    @Inject ExecutorService executor;
    @Inject Context context;

    private Context getContext() { return context; }

    ServiceStartTask() { AppHolder.INST.component.inject(this); }

    /**
     * A RejectedExecutionException from submit is not caught here.
     */
    @Override
    public void run() { executor.submit(new WalletWipeTask61()); }
}
