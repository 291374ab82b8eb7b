package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills LatchCountdownTask2 from the providers. Target field names differ from provider names,
 * e.g. notifier goes into vault and walletStore into store.
 */
public final class WalletResetTask_MembersInjector implements MembersInjector<LatchCountdownTask2> {
  private final Provider<Context> context;
  private final Provider<ExecutorService> executor;
  private final Provider<SharedPreferences> prefs;
  private final Provider<CardSession> condition;
  private final Provider<CardSession> secondCondition;
  private final Provider<CardStore> walletStore;
  private final Provider<Notifier> notifier;
  private final Provider<WalletListener> listener;

  public WalletResetTask_MembersInjector(
      Provider<Context> context,
      Provider<ExecutorService> executor,
      Provider<SharedPreferences> prefs,
      Provider<CardSession> condition,
      Provider<CardSession> secondCondition,
      Provider<CardStore> walletStore,
      Provider<Notifier> notifier,
      Provider<WalletListener> listener) {
    this.context = context;
    this.executor = executor;
    this.prefs = prefs;
    this.condition = condition;
    this.secondCondition = secondCondition;
    this.walletStore = walletStore;
    this.notifier = notifier;
    this.listener = listener;
  }

  public static MembersInjector<LatchCountdownTask2> create(
      Provider<Context> context,
      Provider<ExecutorService> executor,
      Provider<SharedPreferences> prefs,
      Provider<CardSession> condition,
      Provider<CardSession> secondCondition,
      Provider<CardStore> walletStore,
      Provider<Notifier> notifier,
      Provider<WalletListener> listener) {
    return new WalletResetTask_MembersInjector(
        context, executor, prefs, condition, secondCondition, walletStore, notifier, listener);
  }

  @Override
  public void injectMembers(LatchCountdownTask2 instance) {
    // Most providers are resolved once, at injection time.
    injectContext(instance, context.get());
    injectExecutor(instance, executor.get());
    injectPrefs(instance, prefs.get());
    // The two CardSession providers are passed unresolved, so the task calls get() itself whenever
    // it needs a session.
    injectCondition(instance, condition);
    injectSecondCondition(instance, secondCondition);
    injectWalletStore(instance, walletStore.get());
    injectNotifier(instance, notifier.get());
    injectListener(instance, listener.get());
  }

  /**
   * Each static setter writes one field and can be used on its own, without the other providers.
   */
  public static void injectContext(LatchCountdownTask2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(LatchCountdownTask2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(LatchCountdownTask2 instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  @SessionQualifier
  public static void injectCondition(LatchCountdownTask2 instance, Provider<CardSession> condition2) {
    instance.primarySession = condition2;
  }

  @SessionQualifier
  public static void injectSecondCondition(LatchCountdownTask2 instance, Provider<CardSession> condition2) {
    instance.secondarySession = condition2;
  }

  public static void injectWalletStore(LatchCountdownTask2 instance, CardStore walletStore) {
    instance.store = walletStore;
  }

  public static void injectNotifier(LatchCountdownTask2 instance, Notifier notifier) {
    instance.vault = notifier;
  }

  public static void injectListener(LatchCountdownTask2 instance, WalletListener listener) {
    instance.walletListener = listener;
  }
}
