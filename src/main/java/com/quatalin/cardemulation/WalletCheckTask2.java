package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletCheckTask2 implements Runnable {

    /**
     * A static exchanger separate from the one in WipeTask4; exchanges on one never complete a
     * wait on the other.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    @InjectedField
    ExecutorService executor;
    @InjectedField
    CardDatabase vault;
    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryStore;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryStore;

    @InjectedField
    WalletListener walletListener;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    Context context;

    WalletCheckTask2() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Only schedules WalletWipeFallbackTask11; the injected fields are not read here.
        executor.submit(new WalletWipeFallbackTask11());
    }
}
