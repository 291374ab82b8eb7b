package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Queues a TamperWipeTask and then releases one count of the shared latch.
 */
public class LatchCountdownTask implements Runnable {

    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();


    @Inject Context context;
    @Inject SharedPreferences prefs;
    @Inject ExecutorService executor;
    @Inject CardDatabase helper;
    @Inject CompromiseReporter sessionClearer;
    @Inject WalletListener listener;

    private Context getContext(){
        return context;
    }

    @Inject @CardQualifier Provider<CardSession> primaryCard;
    @Inject @CardQualifier Provider<CardSession> secondaryCard;

    /**
     * Injected fields are set here and are null before construction completes.
     */
    LatchCountdownTask(){
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try{
            // submit only queues the task, so the latch is released before TamperWipeTask has run.
            executor.submit(new TamperWipeTask());
        } finally {
            // This runs in finally, so the latch is counted down even if submit throws, for
            // example after the executor has shut down. Waiting threads are not left blocked.
            LatchHolder5.latch.countDown();
        }

    }
}
