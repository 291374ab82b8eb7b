/*
 * Implements Runnable, and the application component sets all of its fields in the constructor.
 * run does no work itself: it submits a new WalletWipeTask39 to the injected executor and returns
 * at once, so the task runs on the executor's thread.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class BackgroundWalletTask implements Runnable {
    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences prefs;
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;
    @InjectedField
    CardDatabase cardRepository;
    @InjectedField
    CompromiseReporter notifier;
    @InjectedField
    WalletListener listener;
    /**
     * Because it is static, every instance of this class shares one Exchanger, and volatile makes
     * a replaced Exchanger visible to other threads.
     */
    static volatile Exchanger<Long> pending = new Exchanger<>();
    private Context context() {
        return this.context;
    }
    BackgroundWalletTask() {
        AppHolder.INST.component.inject(this);
    }
    @Override
    public void run() {
        this.executor.submit(new WalletWipeTask39());
    }
}
