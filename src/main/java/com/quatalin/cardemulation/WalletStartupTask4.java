package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Submits a WalletCheckTask2 to the injected executor and then counts down the shared
 * LatchHolder10 latch, even if the submit throws. The fields are filled in the constructor through
 * the application component, so that component must exist before an instance is created.
 */
public class WalletStartupTask4 implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    @Injected2
    Provider2<CardSession> cardProviderA;
    @InjectedField
    @Injected2
    Provider2<CardSession> cardProviderB;
    @InjectedField
    CardDatabase walletManager;
    @InjectedField
    CompromiseReporter keyManager;
    @InjectedField
    WalletListener walletListener;

    WalletStartupTask4() {
        // Injection happens at construction, so all fields are set before run can be called.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return this.context;
    }

    @Override
    public void run() {
        try {
            executor.submit(new WalletCheckTask2());
        }finally {
            // Counted down in finally, so a thread waiting on the latch is released even when
            // submit is rejected.
            LatchHolder10.latch.countDown();
        }
    }
}
