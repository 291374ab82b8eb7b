/*
 * Gets its fields from the application component at construction. run hands a
 * SynchronousHTTPResultSecDebugFinishCheckResultHandler to the injected executor and returns
 * without waiting for it. It then counts down the shared latch. After
 * SynchronousHTTPResultSecCountDownStarter resets that latch to 4, four run calls release its
 * await.
 */
package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.AppComponent2;
import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.Inject2;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.Qualifier;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class SynchronousHTTPResultSecDebugFinishCheck implements Runnable {
    @Inject2
    Context context;

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    @Qualifier
    Provider2<CardSession> primaryCdProvider;

    @Inject2
    @Qualifier
    Provider2<CardSession> secondaryCdProvider;

    @Inject2
    CardDatabase dataStore;

    @Inject2
    CompromiseReporter tokenStore;

    @Inject2
    WalletListener walletListener;

    static volatile Exchanger<Long> timestampExchanger = new Exchanger<>();

    SynchronousHTTPResultSecDebugFinishCheck() {
        AppComponent2.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // The handler runs later on an executor thread.
            executor.submit(new SynchronousHTTPResultSecDebugFinishCheckResultHandler());
        }
        finally {
            // In finally, so the count still drops when submit throws.
            SynchronousHTTPResultSecCountDownVar.latch.countDown();
        }
    }
}
