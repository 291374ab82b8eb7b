package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletWiper4. Values are taken from the providers at each
 * injectMembers call, not at construction.
 */
public final class CardMembersInjector2 implements MembersInjector2<WalletWiper4> {
  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<WalletPreferences> sessionStore;

  private final Provider2<CardSession> primaryCardProvider;

  /**
   * This has the same type as primaryCardProvider. Only argument position keeps the two apart, so
   * a swap compiles and goes unnoticed.
   */
  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<Context> context;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public CardMembersInjector2(Provider2<ExecutorService> executor,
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
   * Arguments must follow the constructor's order exactly, because both card providers are
   * Provider2<CardSession>.
   */
  public static MembersInjector2<WalletWiper4> create(
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<WalletPreferences> sessionStore, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<Context> context,
      Provider2<CardDatabase> dataSource, Provider2<CompromiseReporter> walletStore,
      Provider2<WalletListener> walletListener) {
    return new CardMembersInjector2(executor, preferences, sessionStore,
        primaryCardProvider, secondaryCardProvider, context, dataSource, walletStore,
        walletListener);
  }

  public static void setDataSource(WalletWiper4 instance, CardDatabase dataSource) {
    // The database lands in the instance's walletState field.
    instance.walletState = dataSource;
  }

  public static void setWalletStore(WalletWiper4 instance,
      CompromiseReporter walletStore) {
    // The reporter lands in the instance's cardHandler field.
    instance.cardHandler = walletStore;
  }

  public static void setContext(WalletWiper4 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletWiper4 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletWiper4 instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * Passes the provider through unresolved; WalletWiper4 gets a CardSession each time it calls
   * get() on stateProvider.
   */
  @Injected2
  public static void setPrimaryCardProvider(WalletWiper4 instance,
      Provider2<CardSession> cardProvider) {
    instance.stateProvider = cardProvider;
  }

  @Override
	public void injectMembers(WalletWiper4 instance) {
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

  public static void setPreferences(WalletWiper4 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setSessionStore(WalletWiper4 instance,
      WalletPreferences sessionStore) {
    instance.store = sessionStore;
  }

  @Injected2
  public static void setSecondaryCardProvider(WalletWiper4 instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryStateProvider = cardProvider;
  }
}
