package com.quatalin.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletStartupTask implements Runnable {

    @Inject
    Context context;

    @Inject
    WalletListener listener;

    @Inject
    @Qualifier
    Provider<CardSession> secondaryCheck;

    @Inject
    @Qualifier
    Provider<CardSession> primaryCheck;

    @Inject
    SharedPreferences preferences;

    @Inject
    CardStore cardStore;

    @Inject
    Notifier notifier;

    @Inject
    ExecutorService executor;

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Every injected field stays null until this call, so the task has to be built through this
     * constructor.
     */
    WalletStartupTask() {
        AppComponent.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {

        try {
            executor.submit(new WalletLockTarget());
        }
        finally {
            // Counted down in finally, so anyone waiting on the latch is released even when submit
            // throws.
            ListenerHolder.latch.countDown();
        }


    }
}
