package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletResetTask8. Each injectMembers call resolves fresh values
 * from the stored providers.
 */
public final class SyncMembersInjector implements MembersInjector2<WalletResetTask8> {
  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<WalletPreferences> sessionStore;

  private final Provider2<CardSession> primaryCardProvider;

  /**
   * This has the same type as primaryCardProvider, so only argument position keeps them apart. A
   * swap compiles silently.
   */
  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<Context> context;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public SyncMembersInjector(Provider2<ExecutorService> executor,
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
   * Arguments must keep the constructor's order, because the two card providers are
   * indistinguishable by type.
   */
  public static MembersInjector2<WalletResetTask8> create(
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<WalletPreferences> sessionStore, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<Context> context,
      Provider2<CardDatabase> dataSource, Provider2<CompromiseReporter> walletStore,
      Provider2<WalletListener> walletListener) {
    return new SyncMembersInjector(executor, preferences, sessionStore,
        primaryCardProvider, secondaryCardProvider, context, dataSource, walletStore,
        walletListener);
  }

  public static void setDataSource(WalletResetTask8 instance,
      CardDatabase dataSource) {
    // The database goes into the instance's cardKeys field.
    instance.cardKeys = dataSource;
  }

  public static void setWalletStore(WalletResetTask8 instance,
      CompromiseReporter walletStore) {
    instance.notifier = walletStore;
  }

  public static void setContext(WalletResetTask8 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletResetTask8 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletResetTask8 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Stores the provider itself, so WalletResetTask8 resolves a CardSession only when it calls
   * get() on primaryCards.
   */
  @Injected2
  public static void setPrimaryCardProvider(WalletResetTask8 instance,
      Provider2<CardSession> cardProvider) {
    instance.primaryCards = cardProvider;
  }

  @Override
	public void injectMembers(WalletResetTask8 instance) {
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

  public static void setPreferences(WalletResetTask8 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setSessionStore(WalletResetTask8 instance,
      WalletPreferences sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * This is stored unresolved, like the primary provider.
   */
  @Injected2
  public static void setSecondaryCardProvider(WalletResetTask8 instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryCards = cardProvider;
  }
}
