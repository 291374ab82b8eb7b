/*
 * Injects its dependencies on construction and, when run, queues a WalletPurgeFallbackTask and
 * then counts down the shared latch in SyncLatchHolder.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class SyncLatchRunner implements Runnable {
  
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
  
  SyncLatchRunner() {
    // Injection happens here, so AppHolder.INST.component must be set before any instance is
    // created.
    AppHolder.INST.component.inject(this);
  }
  
  @Override
  public void run() {
    try {
      // submit only queues the task, so the latch is released before the purge has finished,
      // possibly before it has started.
      executor.submit(new WalletPurgeFallbackTask());
    } finally {
      // Always release waiters, even if the submit fails
      SyncLatchHolder.latch.countDown();
    }
  }
}
