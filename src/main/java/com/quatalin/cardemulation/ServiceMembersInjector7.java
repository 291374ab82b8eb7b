package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletResetTaskAlt. It holds providers rather than values, so
 * each injectMembers call pulls fresh values from them.
 */
public final class ServiceMembersInjector7 implements MembersInjector2<WalletResetTaskAlt> {
  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<WalletPreferences> sessionStore;

  /**
   * The primary and secondary card providers share one type, so only position tells them apart.
   * Passing them swapped still compiles and silently swaps the sessions.
   */
  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<Context> context;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public ServiceMembersInjector7(Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences, Provider2<WalletPreferences> sessionStore,
      Provider2<CardSession> primaryCardProvider, Provider2<CardSession> secondaryCardProvider,
      Provider2<Context> context, Provider2<CardDatabase> dataSource,
      Provider2<CompromiseReporter> walletStore, Provider2<WalletListener> walletListener) {
    this.executor = executor;
    this.preferences = preferences;
    this.sessionStore = sessionStore;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.context = context;
    this.dataSource = dataSource;
    this.walletStore = walletStore;
    this.walletListener = walletListener;
  }

  /**
   * The argument order must match the constructor's, since nothing but position separates the two
   * card providers.
   */
  public static MembersInjector2<WalletResetTaskAlt> create(
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<WalletPreferences> sessionStore, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<Context> context,
      Provider2<CardDatabase> dataSource, Provider2<CompromiseReporter> walletStore,
      Provider2<WalletListener> walletListener) {
    return new ServiceMembersInjector7(executor, preferences, sessionStore,
        primaryCardProvider, secondaryCardProvider, context, dataSource, walletStore,
        walletListener);
  }

  /**
   * Stores the database in the instance's cleaner field.
   */
  public static void setDataSource(WalletResetTaskAlt instance,
      CardDatabase dataSource) {
    instance.cleaner = dataSource;
  }

  public static void setWalletStore(WalletResetTaskAlt instance,
      CompromiseReporter walletStore) {
    // Stores the reporter in the instance's notifier field.
    instance.notifier = walletStore;
  }

  public static void setContext(WalletResetTaskAlt instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletResetTaskAlt instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletResetTaskAlt instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * Stores the provider itself rather than a resolved session, so the instance obtains a
   * CardSession only when it calls get().
   */
  @Injected2
  public static void setPrimaryCardProvider(WalletResetTaskAlt instance,
      Provider2<CardSession> cardProvider) {
    instance.primaryCheck = cardProvider;
  }

  @Override
	public void injectMembers(WalletResetTaskAlt instance) {
    setExecutor(instance, executor.get());
    setPreferences(instance, preferences.get());
    setSessionStore(instance, sessionStore.get());
    setPrimaryCardProvider(instance, primaryCardProvider);
    setSecondaryCardProvider(instance, secondaryCardProvider);
    setContext(instance, context.get());
    setDataSource(instance, dataSource.get());
    setWalletStore(instance, walletStore.get());
    setWalletListener(instance, walletListener.get());
  }

  public static void setPreferences(WalletResetTaskAlt instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void setSessionStore(WalletResetTaskAlt instance,
      WalletPreferences sessionStore) {
    instance.settings = sessionStore;
  }

  @Injected2
  public static void setSecondaryCardProvider(WalletResetTaskAlt instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryCheck = cardProvider;
  }
}
