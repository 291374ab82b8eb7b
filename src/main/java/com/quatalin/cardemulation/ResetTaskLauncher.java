package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

/**
 * Only hands a new WalletWiper24 to the executor, so the wipe never runs on the calling thread.
 */
public class ResetTaskLauncher implements Runnable {

  @wn
  ExecutorService executor;

  @wn
  @wr
  q10<CardSession> secondaryProvider;

  @wn
  @wr
  q10<CardSession> primaryProvider;

  @wn
  CardStore walletStore;

  @wn
  SharedPreferences preferences;

  @wn
  Context context;

  @wn
  Notifier finisher;

  @wn
  WalletListener walletListener;

  static volatile Exchanger<Long> exchanger = new Exchanger<>();

  ResetTaskLauncher() {
    AppComponent2.INST.component.inject(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {
    executor.submit(new WalletWiper24());
  }
}
