/*
 * A Runnable whose constructor fills its own injected fields through the shared AppHolder.INST
 * component. Its run method hands a new WalletResetWorker to the injected executor and then counts
 * down StartupLatch.latch.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;

public class WalletStartupTask implements Runnable {
  @InjectedField Context context;

  @InjectedField WalletListener walletListener;

  @InjectedField @ProviderQualifier Provider<CardSession> cardSessionProvider;

  @InjectedField @ProviderQualifier Provider<CardSession> secondCardSessionProvider;

  @InjectedField CardDatabase sessionState;

  @InjectedField CompromiseReporter reporter;

  @InjectedField ExecutorService executor;

  @InjectedField SharedPreferences preferences;

  static volatile Exchanger<Long> exchanger = new Exchanger<>();

  WalletStartupTask() {
    AppHolder component = AppHolder.INST;
    component.component.injectMembers(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {
    try {
      executor.submit(new WalletResetWorker());
    } finally {
      // Placed in the finally block so the latch is released even when submit throws, for example
      // on a null executor or a rejected task.
      StartupLatch.latch.countDown();
    }
  }
}
