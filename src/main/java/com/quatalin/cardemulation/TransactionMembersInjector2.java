package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a TransactionTask. Providers are kept so that every injectMembers
 * call resolves its values anew.
 */
public final class TransactionMembersInjector2 implements MembersInjector2<TransactionTask> {
  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<WalletPreferences> sessionStore;

  private final Provider2<CardSession> primaryCardProvider;

  /**
   * This shares its type with primaryCardProvider. Position alone distinguishes them, and swapped
   * arguments compile without error.
   */
  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<Context> context;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public TransactionMembersInjector2(Provider2<ExecutorService> executor,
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
   * This mirrors the constructor's parameter order, which must be kept, since two parameters share
   * one type.
   */
  public static MembersInjector2<TransactionTask> create(
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<WalletPreferences> sessionStore, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<Context> context,
      Provider2<CardDatabase> dataSource, Provider2<CompromiseReporter> walletStore,
      Provider2<WalletListener> walletListener) {
    return new TransactionMembersInjector2(executor, preferences, sessionStore,
        primaryCardProvider, secondaryCardProvider, context, dataSource, walletStore,
        walletListener);
  }

  public static void setDataSource(TransactionTask instance,
      CardDatabase dataSource) {
    instance.dataSource = dataSource;
  }

  public static void setWalletStore(TransactionTask instance,
      CompromiseReporter walletStore) {
    instance.walletStore = walletStore;
  }

  public static void setContext(TransactionTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(TransactionTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(TransactionTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The provider is stored unresolved, so TransactionTask obtains a CardSession only when it asks
   * for one.
   */
  @Injected2
  public static void setPrimaryCardProvider(TransactionTask instance,
      Provider2<CardSession> cardProvider) {
    instance.primaryCardProvider = cardProvider;
  }

  @Override
	public void injectMembers(TransactionTask instance) {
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

  public static void setPreferences(TransactionTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setSessionStore(TransactionTask instance,
      WalletPreferences sessionStore) {
    instance.sessionStore = sessionStore;
  }

  /**
   * Like the primary provider, this one is stored unresolved for the instance to call later.
   */
  @Injected2
  public static void setSecondaryCardProvider(TransactionTask instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryCardProvider = cardProvider;
  }
}
