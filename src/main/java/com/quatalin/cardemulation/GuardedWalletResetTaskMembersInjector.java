/*
 * Injects nine dependencies into an already built GuardedWalletResetTask. The constructor, or
 * create, stores one provider per dependency. a then assigns the task's fields: it calls get on
 * seven of the providers and stores the values, but stores the two CardSession providers
 * themselves. The static inject methods each set one field from a caller-supplied value, so they
 * can be used without an injector instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class GuardedWalletResetTaskMembersInjector implements MembersInjector2<GuardedWalletResetTask> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> configProvider;

  /**
   * The primary and secondary providers share the type Provider2<CardSession> and are told apart
   * only by their position in the arguments. Swapping the two arguments swaps sessionProvider and
   * backupSessionProvider on the task.
   */
  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> storeProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public GuardedWalletResetTaskMembersInjector(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<ConfigStore> configProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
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
   * Static factory with the same arguments as the constructor, returned as MembersInjector2.
   */
  public static MembersInjector2<GuardedWalletResetTask> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<ConfigStore> configProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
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
    // Fields are assigned one after another. If a get throws, the fields set before it stay set
    // and the later ones keep their previous values.
    instance.executor = executorProvider.get();
    instance.prefs = preferencesProvider.get();
    instance.config = configProvider.get();
    // Here the provider object itself is stored, not a value from it, so no CardSession is
    // obtained during injection.
    instance.sessionProvider = primaryCardProvider;
    instance.backupSessionProvider = secondaryCardProvider;
    instance.context = contextProvider.get();
    instance.cardStore = storeProvider.get();
    // The Notifier goes into the field named monitor. Field names on the task also differ from
    // provider names for prefs, sessionProvider and cardStore.
    instance.monitor = notifierProvider.get();
    instance.walletListener = listenerProvider.get();
  }

  /**
   * Each static inject method writes a single field with no null check, so passing null leaves
   * that field null.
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

  /**
   * Takes the provider rather than a CardSession, matching how a assigns sessionProvider.
   */
  @Qualifier
  public static void injectPrimaryCard(
      GuardedWalletResetTask instance, Provider2<CardSession> primaryCardProvider) {
    instance.sessionProvider = primaryCardProvider;
  }

  /**
   * Same as injectPrimaryCard but targets backupSessionProvider. Only the method name separates
   * the two, since the parameter types are identical.
   */
  @Qualifier
  public static void injectSecondaryCard(
      GuardedWalletResetTask instance, Provider2<CardSession> secondaryCardProvider) {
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
