package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ExecutorStarter implements Runnable {
    @InjectedField Context context;
    @InjectedField ExecutorService executor;
    @InjectedField SharedPreferences preferences;
    @InjectedField @Injected2 Provider2<CardSession> cardStateA;
    @InjectedField @Injected2 Provider2<CardSession> cardStateB;
    @InjectedField CardDatabase cardStore;
    @InjectedField CompromiseReporter notifier;
    @InjectedField WalletListener listener;

    static volatile Exchanger<Long> longExchanger = new Exchanger<>();

    /**
     * Package-private. Dependencies come from AppHolder.INST.component.
     */
    ExecutorStarter() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Only queues CompromiseRetryTask and returns at once, without reading the injected
        // fields.
        executor.submit(new CompromiseRetryTask());
    }
}
