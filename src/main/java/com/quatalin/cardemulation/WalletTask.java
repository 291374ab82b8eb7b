package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletTask implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCardProvider;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCardProvider;

    @InjectedField
    CardDatabase dataSource;

    @InjectedField
    CompromiseReporter walletStore;

    @InjectedField
    WalletListener walletListener;

    /**
     * One Exchanger is shared by every WalletTask, since the field is static.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<Long>();

    /**
     * Fields are filled here by AppComponent2, so executor is set before run() can be called.
     */
    WalletTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        executor.submit(new WalletResetTask());
    }
}
