/*
 * A Runnable whose run submits a CleanupAction to the injected executor and then counts down
 * LatchHolder2.latch, even if submission throws. Its fields are injected from
 * AppHolder.INST.component in the constructor, so that component must be set first.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletCleanupTask4 implements Runnable {

    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject @Qualifier Provider2<CardSession> firstCardProvider;
    @Inject @Qualifier Provider2<CardSession> secondCardProvider;
    @Inject CardStore resetStep;
    @Inject SharedPreferences preferences;
    @Inject Context context;
    @Inject Notifier finalStep;
    @Inject ExecutorService executor;

    @Inject WalletListener walletListener;
    
    

    WalletCleanupTask4() {

        AppHolder.INST.component.inject(this);

    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {

        try {

            // run does not wait for the action. The latch is counted down once submission returns,
            // not when the action finishes.
            executor.submit(new CleanupAction());
        } finally {
            LatchHolder2.latch.countDown();
        }

    }

}
