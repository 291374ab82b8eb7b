package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WorkerTask implements Runnable {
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
    WorkerTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletWipeTask15());
        } finally {
            // Counts down once the task is queued, not when WalletWipeTask15 finishes.
            ZeroLatchHolder.latch.countDown(); // counted down even if the submit fails
        }
    }


}
