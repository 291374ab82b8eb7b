package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletCountdownTask implements Runnable {
  @InjectedField
  WalletListener listener;
  
  @InjectedField
  ExecutorService executor;
  
  @InjectedField
  SharedPreferences preferences;
  
  @InjectedField
  CompromiseReporter settings;
  
  @InjectedField
  CardDatabase store;
  
  @InjectedField
  @Injected2
  Provider2<CardSession> primaryCdProvider;
  
  @InjectedField
  @Injected2
  Provider2<CardSession> secondaryCdProvider;
  
  @InjectedField
  Context context;
  
  static volatile Exchanger<Long> exchanger = new Exchanger<>();
  
  private Context getContext() {
    return this.context;
  }
  
  WalletCountdownTask() {
    AppHolder.INST.component.inject(this);
  }
  
  @Override
  public void run() {
    try {
      // The latch is released in finally, so a waiter is not stuck if submit throws
      // RejectedExecutionException. It marks this run, not the completion of
      // WalletResetFallbackTask.
      this.executor.submit(new WalletResetFallbackTask());
    } finally {
      LatchHolder.latch.countDown();
    } 
  }
}
