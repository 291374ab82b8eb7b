package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletInitLatchTask2 implements Runnable {
  static volatile Exchanger<Long> exchanger = new Exchanger<>();

  @InjectedField
  Context context;

  @InjectedField
  ExecutorService executor;

  @InjectedField
  SharedPreferences preferences;

  @InjectedField @Injected2
  Provider2<CardSession> cardSessionProvider;

  @InjectedField @Injected2
  Provider2<CardSession> secondCardSessionProvider;

  @InjectedField
  CardDatabase cardDatabase;

  @InjectedField
  CompromiseReporter compromiseReporter;

  @InjectedField
  WalletListener listener;

  /**
   * Fields are injected during construction, before run() can execute.
   */
  WalletInitLatchTask2() {
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return this.context;
  }

  @Override
  public void run() {
    // The latch is counted down in finally, so threads waiting on ExchangeLatch.latch are released
    // even if submit throws, for example when the executor rejects the task.
    try {
      executor.submit(new WalletWiperLegacy());
    } finally {
      ExchangeLatch.latch.countDown();
    }
  }
}
