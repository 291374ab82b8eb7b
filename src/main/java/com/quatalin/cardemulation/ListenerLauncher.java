/*
 * Runnable whose constructor fills its annotated fields from AppHolder.INST.component, so that
 * component must exist before construction. run only submits a new GuardedWalletResetTask to the
 * injected executor and returns without waiting for it.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ListenerLauncher implements Runnable {



    @InjectedField
    Context context;

    @InjectedField
    CardStore repository;

    @InjectedField
    SharedPreferences prefs;

    /**
     * Static, so every instance shares this one Exchanger; nothing in this class calls it.
     */
    static volatile Exchanger<Long> syncExchanger = new Exchanger<>();

    @InjectedField
    Notifier tracker;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCards;

    @InjectedField
    WalletListener listener;

    @InjectedField
    ExecutorService executor;
    private Context getContext() {
        return context;
    }

    ListenerLauncher() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        executor.submit(new GuardedWalletResetTask());
    }
}
