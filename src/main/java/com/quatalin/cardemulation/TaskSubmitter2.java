/*
 * Its constructor fills the annotated fields through the component held by AppHolder.INST, and run
 * submits a new WalletWipeFallbackTask7 to the injected executor. Of the injected fields, run uses
 * only executor. The static exchanger is created once and shared by every instance; this class
 * never uses it itself.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class TaskSubmitter2 implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    Context context;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    CardStore store;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCard;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCard;

    @InjectedField
    Notifier notifier;

    @InjectedField
    WalletListener listener;

    /**
     * Injection happens in the constructor, so the component must already exist when an instance
     * is created.
     */
    TaskSubmitter2() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new WalletWipeFallbackTask7());
    }
}
