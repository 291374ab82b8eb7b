package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class TaskSubmitter2 implements Runnable {

    /**
     * Shared by all instances; volatile so that a replaced exchanger is seen by other threads.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @wn
    Context context;

    @wn
    ExecutorService executor;

    @wn
    CardStore store;

    @wn
    SharedPreferences preferences;

    @wn
    @wr
    q10<CardSession> primaryCard;

    @wn
    @wr
    q10<CardSession> secondaryCard;

    @wn
    Notifier notifier;

    @wn
    WalletListener listener;

    TaskSubmitter2() {
        // Fills the fields before run(); run() itself uses only the executor.
        AppComponent.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Returns at once; the fallback task runs later on the executor.
        executor.submit(new WalletWipeFallbackTask7());
    }
}
