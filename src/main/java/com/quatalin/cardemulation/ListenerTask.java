package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ListenerTask implements Runnable {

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
   * Injection runs in the constructor, so AppHolder.INST.component must exist before any instance
   * is created.
   */
  ListenerTask() {
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {
    // Returns once the task is queued. The Future is dropped, so nothing here waits for the reset
    // or sees its result.
    executor.submit(new ResetWalletTask2());
  }
}
