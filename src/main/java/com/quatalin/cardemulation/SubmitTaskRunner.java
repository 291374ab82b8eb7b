/*
 * Gets its dependencies from the app component when constructed and, when run, queues a new
 * WalletResetTask44 on the injected executor without waiting for it.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class SubmitTaskRunner implements Runnable {
  
  static volatile Exchanger<Long> exchanger = new Exchanger<>();
  
  @Inject
  Context context;
  
  @Inject
  ExecutorService executor;
  
  @Inject
  SharedPreferences preferences;
  
  @Inject
  @Qualifier
  Provider2<CardSession> firstCardProvider;
  
  @Inject
  @Qualifier
  Provider2<CardSession> secondCardProvider;
  
  @Inject
  CardStore store;
  
  @Inject
  Notifier config;
  
  @Inject
  WalletListener listener;
  
  private Context getContext() {
    return context;
  }
  
  /**
   * AppHolder.INST.component must already be set, since injection runs inside the constructor.
   */
  SubmitTaskRunner() {
    AppHolder.INST.component.inject(this);
  }
  
  @Override
  public void run() {
    // The returned Future is dropped, so the task's result and any exception it throws are not
    // seen here.
    executor.submit(new WalletResetTask44());
  }
}
