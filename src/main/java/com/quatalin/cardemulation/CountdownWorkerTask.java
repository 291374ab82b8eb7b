package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class CountdownWorkerTask implements Runnable {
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
    CountdownWorkerTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletWipeFallbackTask5());
        } finally {
            // Counted down even if the submit throws, and before WalletWipeFallbackTask5 finishes.
            ZeroLatchHolderAlt.latch.countDown();
        }
    }



}
