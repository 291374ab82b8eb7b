/*
 * Runnable whose run() submits a new WalletWipeTaskB to the injected executor and returns at once
 * without waiting. The returned Future is dropped, so failures of that task are not seen here.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletStartupTask implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences sharedPreferences;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCdProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCdProvider;

    @InjectedField
    CardDatabase storageProvider;

    @InjectedField
    CompromiseReporter keyProvider;

    @InjectedField
    Context context;

    @InjectedField
    WalletListener walletListener;

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * The app component fills the fields during construction, so AppHolder.INST must be ready
     * before an instance is made.
     */
    WalletStartupTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new WalletWipeTaskB());
    }
}
