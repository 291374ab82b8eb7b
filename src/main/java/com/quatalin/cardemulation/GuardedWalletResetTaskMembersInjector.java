package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills GuardedWalletResetTask's fields. The field names differ from the provider names: prefs,
 * sessionProvider, backupSessionProvider, cardStore, monitor and walletListener.
 */
public final class GuardedWalletResetTaskMembersInjector implements mr<GuardedWalletResetTask> {
  private final q10<ExecutorService> executorProvider;

  private final q10<SharedPreferences> preferencesProvider;

  private final q10<ConfigStore> configProvider;

  private final q10<CardSession> primaryCardProvider;

  private final q10<CardSession> secondaryCardProvider;

  private final q10<Context> contextProvider;

  private final q10<CardStore> storeProvider;

  private final q10<Notifier> notifierProvider;

  private final q10<WalletListener> listenerProvider;

  /**
   * Only stores the providers; nothing is resolved until a() runs.
   */
  public GuardedWalletResetTaskMembersInjector(
      q10<ExecutorService> executorProvider,
      q10<SharedPreferences> preferencesProvider,
      q10<ConfigStore> configProvider,
      q10<CardSession> primaryCardProvider,
      q10<CardSession> secondaryCardProvider,
      q10<Context> contextProvider,
      q10<CardStore> storeProvider,
      q10<Notifier> notifierProvider,
      q10<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory with the same arguments as the constructor, returned as mr.
   */
  public static mr<GuardedWalletResetTask> create(
      q10<ExecutorService> executorProvider,
      q10<SharedPreferences> preferencesProvider,
      q10<ConfigStore> configProvider,
      q10<CardSession> primaryCardProvider,
      q10<CardSession> secondaryCardProvider,
      q10<Context> contextProvider,
      q10<CardStore> storeProvider,
      q10<Notifier> notifierProvider,
      q10<WalletListener> listenerProvider) {
    return new GuardedWalletResetTaskMembersInjector(
        executorProvider,
        preferencesProvider,
        configProvider,
        primaryCardProvider,
        secondaryCardProvider,
        contextProvider,
        storeProvider,
        notifierProvider,
        listenerProvider);
  }

  @Override
  public void a(GuardedWalletResetTask instance) {
    instance.executor = executorProvider.get();
    instance.prefs = preferencesProvider.get();
    instance.config = configProvider.get();
    // The primary goes to sessionProvider and the secondary to backupSessionProvider; swapping the
    // arguments swaps the cards.
    instance.sessionProvider = primaryCardProvider;
    instance.backupSessionProvider = secondaryCardProvider;
    instance.context = contextProvider.get();
    instance.cardStore = storeProvider.get();
    instance.monitor = notifierProvider.get();
    instance.walletListener = listenerProvider.get();
  }

  /**
   * Each setter assigns one field directly, without the other providers.
   */
  public static void injectExecutor(
      GuardedWalletResetTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(
      GuardedWalletResetTask instance, SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectConfig(
      GuardedWalletResetTask instance, ConfigStore config) {
    instance.config = config;
  }

  @wr
  public static void injectPrimaryCard(
      GuardedWalletResetTask instance, q10<CardSession> primaryCardProvider) {
    instance.sessionProvider = primaryCardProvider;
  }

  @wr
  public static void injectSecondaryCard(
      GuardedWalletResetTask instance, q10<CardSession> secondaryCardProvider) {
    instance.backupSessionProvider = secondaryCardProvider;
  }

  public static void injectContext(
      GuardedWalletResetTask instance, Context context) {
    instance.context = context;
  }

  public static void injectStore(GuardedWalletResetTask instance, CardStore store) {
    instance.cardStore = store;
  }

  public static void injectNotifier(
      GuardedWalletResetTask instance, Notifier notifier) {
    instance.monitor = notifier;
  }

  public static void injectListener(
      GuardedWalletResetTask instance, WalletListener listener) {
    instance.walletListener = listener;
  }
}
