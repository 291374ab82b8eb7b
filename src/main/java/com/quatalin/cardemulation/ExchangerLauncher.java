/*
 * Each time it runs, it submits one WalletResetTask8 to the injected executor and returns at once;
 * the instance initializer fills the fields.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ExchangerLauncher implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    @Qualifier
    Provider2<CardSession> firstCardProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondCardProvider;

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase storageCleaner;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    CompromiseReporter compromiseHandler;

    @InjectedField
    SharedPreferences prefs;

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    private Context getContext() {
        return context;
    }

    {
        // Injection happens here, so executor is set before run can be called.
        AppHolder.INST.component.inject(this);

    }

    ExchangerLauncher() {
    }

    @Override
    public void run() {

        // The returned Future is not kept, so this method neither waits for the task nor sees its
        // outcome.
        executor.submit(new WalletResetTask8());

    }
}
