package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletManager implements Runnable {
    static volatile Exchanger<Long> clockExchanger = new Exchanger<>();

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> wipeProvider;

    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> wipeProviderAlt;

    @Inject2
    CardStore dataStore;

    @Inject2
    Notifier securityMonitor;

    @Inject2
    WalletListener walletListener;

    @Inject2
    Context context;

    /**
     * Injection happens in the constructor, so AppHolder.INST.component must be set before any
     * WalletManager is created.
     */
    WalletManager() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Only submits the fallback task. run returns at once and never sees the task's result or
        // failure.
        executor.submit(new WalletWipeFallbackTask8());
    }
}
