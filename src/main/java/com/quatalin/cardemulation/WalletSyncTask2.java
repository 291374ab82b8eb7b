package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletSyncTask2 implements Runnable {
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
  
  /**
   * Injection runs in the constructor, so every field is set before run can be called.
   */
  WalletSyncTask2() {
    AppHolder.INST.component.inject(this);
  }
  
  @Override
  public void run() {
    // Only hands WalletWipeFallbackTask to the executor and returns without waiting for it.
    this.executor.submit(new WalletWipeFallbackTask());
  }
}
