package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills WalletWipeTask31 from the providers. Some target names differ, e.g. walletStore goes into
 * resetter and condition into cardProvider.
 */
public final class WalletResetTaskAlt_MembersInjector implements MembersInjector<WalletWipeTask31> {
  private final Provider<Context> context;
  private final Provider<ExecutorService> executor;
  private final Provider<SharedPreferences> prefs;
  private final Provider<CardSession> condition;
  private final Provider<CardSession> secondCondition;
  private final Provider<CardStore> walletStore;
  private final Provider<Notifier> notifier;
  private final Provider<WalletListener> listener;

  public WalletResetTaskAlt_MembersInjector(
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

  public static MembersInjector<WalletWipeTask31> create(
      Provider<Context> context,
      Provider<ExecutorService> executor,
      Provider<SharedPreferences> prefs,
      Provider<CardSession> condition,
      Provider<CardSession> secondCondition,
      Provider<CardStore> walletStore,
      Provider<Notifier> notifier,
      Provider<WalletListener> listener) {
    return new WalletResetTaskAlt_MembersInjector(
        context, executor, prefs, condition, secondCondition, walletStore, notifier, listener);
  }

  @Override
  public void injectMembers(WalletWipeTask31 instance) {
    // All providers except the two session ones are resolved once, here.
    injectContext(instance, context.get());
    injectExecutor(instance, executor.get());
    injectPrefs(instance, prefs.get());
    // The session providers are stored unresolved, so WalletWipeTask31 calls get() itself each
    // time it needs a session.
    injectCondition(instance, condition);
    injectSecondCondition(instance, secondCondition);
    injectWalletStore(instance, walletStore.get());
    injectNotifier(instance, notifier.get());
    injectListener(instance, listener.get());
  }

  /**
   * Each static setter writes a single field and works without the other providers.
   */
  public static void injectContext(WalletWipeTask31 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeTask31 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletWipeTask31 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @SessionQualifier
  public static void injectCondition(WalletWipeTask31 instance, Provider<CardSession> condition2) {
    instance.cardProvider = condition2;
  }

  @SessionQualifier
  public static void injectSecondCondition(WalletWipeTask31 instance, Provider<CardSession> condition2) {
    instance.secondaryCardProvider = condition2;
  }

  public static void injectWalletStore(WalletWipeTask31 instance, CardStore walletStore) {
    instance.resetter = walletStore;
  }

  public static void injectNotifier(WalletWipeTask31 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(WalletWipeTask31 instance, WalletListener listener) {
    instance.listener = listener;
  }
}
