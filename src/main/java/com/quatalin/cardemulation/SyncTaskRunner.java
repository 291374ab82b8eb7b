/*
 * Injects its dependencies on construction and, when run, submits a new WalletPurgeTask to the
 * executor and returns at once.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class SyncTaskRunner implements Runnable {
  
  /**
   * Static, so one exchanger is shared by every SyncTaskRunner.
   */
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
  
  SyncTaskRunner() {
    AppHolder.INST.component.inject(this);
  }
  
  @Override
  public void run() {
    // A rejected submit, such as on a shut-down executor, throws RejectedExecutionException to
    // whoever calls run.
    executor.submit(new WalletPurgeTask());
  }
}
