/*
 * When run, passes a new WalletWiper24 to the injected executor and returns at once, so the wipe
 * runs on the executor's thread. The app component fills every field in the constructor, before
 * run can be called.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class ResetTaskLauncher implements Runnable {

  @InjectedField
  ExecutorService executor;

  @InjectedField
  @Qualifier
  Provider2<CardSession> secondaryProvider;

  @InjectedField
  @Qualifier
  Provider2<CardSession> primaryProvider;

  @InjectedField
  CardStore walletStore;

  @InjectedField
  SharedPreferences preferences;

  @InjectedField
  Context context;

  @InjectedField
  Notifier finisher;

  @InjectedField
  WalletListener walletListener;

  /**
   * Shared by all instances through a static field. Because it is volatile, a replaced exchanger
   * is seen by every thread.
   */
  static volatile Exchanger<Long> exchanger = new Exchanger<>();

  ResetTaskLauncher() {
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {
    executor.submit(new WalletWiper24());
  }
}
