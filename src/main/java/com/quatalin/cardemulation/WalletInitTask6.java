package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletInitTask6 implements Runnable {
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
   * Injects its own fields through the app component, so they are set before run() can use the
   * executor.
   */
  WalletInitTask6() {
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return this.context;
  }

  @Override
  public void run() {
    this.executor.submit(new WalletWiper22());
  }
}
