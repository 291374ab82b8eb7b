package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ListenerTaskWithLatch implements Runnable {

  static volatile Exchanger<Long> exchanger = new Exchanger<>();

  @InjectedField
  Context context;

  @InjectedField
  ExecutorService executor;

  @InjectedField
  SharedPreferences prefs;

  @InjectedField
  @Injected2
  Provider2<CardSession> primaryCards;

  @InjectedField
  @Injected2
  Provider2<CardSession> secondaryCards;

  @InjectedField
  CardDatabase repository;

  @InjectedField
  CompromiseReporter tracker;

  @InjectedField
  WalletListener listener;

  /**
   * Injection runs in the constructor, so AppHolder.INST.component must already exist.
   */
  ListenerTaskWithLatch() {
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {

    try {

      executor.submit(new ResetWalletFallbackTask2());

    } finally {
      // Runs even if submit throws, so a waiter is never left blocked. It is released after
      // queuing, possibly before the fallback task has run.
      LatchHolder2.latch.countDown();
    }
  }
}
