package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a WalletSubmitTask, starting with context and taking no session
 * store. Values are pulled from the providers on each call.
 */
public final class NotificationMembersInjector implements MembersInjector2<WalletSubmitTask> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryCardProvider;

  /**
   * This has the same type as primaryCardProvider, so only position separates them, and swapped
   * arguments still compile.
   */
  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public NotificationMembersInjector(Provider2<Context> context,
      Provider2<ExecutorService> executor, Provider2<SharedPreferences> preferences,
      Provider2<CardSession> primaryCardProvider, Provider2<CardSession> secondaryCardProvider,
      Provider2<CardDatabase> dataSource, Provider2<CompromiseReporter> walletStore,
      Provider2<WalletListener> walletListener) {
    this.context = context;
    this.executor = executor;
    this.preferences = preferences;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.dataSource = dataSource;
    this.walletStore = walletStore;
    this.walletListener = walletListener;
  }

  /**
   * The argument order must match the constructor, which begins with context.
   */
  public static MembersInjector2<WalletSubmitTask> create(
      Provider2<Context> context, Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<CardDatabase> dataSource,
      Provider2<CompromiseReporter> walletStore, Provider2<WalletListener> walletListener) {
    return new NotificationMembersInjector(context, executor, preferences, primaryCardProvider,
        secondaryCardProvider, dataSource, walletStore, walletListener);
  }

  public static void setDataSource(WalletSubmitTask instance,
      CardDatabase dataSource) {
    instance.tokenStore = dataSource;
  }

  public static void setWalletStore(WalletSubmitTask instance,
      CompromiseReporter walletStore) {
    instance.walletManager = walletStore;
  }

  public static void setContext(WalletSubmitTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletSubmitTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletSubmitTask instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * Keeps the provider unresolved, so WalletSubmitTask gets a CardSession only when it calls
   * get().
   */
  @Injected2
  public static void setPrimaryCardProvider(WalletSubmitTask instance,
      Provider2<CardSession> cardProvider) {
    instance.primaryCardProvider = cardProvider;
  }

  @Override
	public void injectMembers(WalletSubmitTask instance) {
    setContext(instance, context.get());
    setExecutor(instance, executor.get());
    setPreferences(instance, preferences.get());
    setPrimaryCardProvider(instance, primaryCardProvider);
    setSecondaryCardProvider(instance, secondaryCardProvider);
    setDataSource(instance, dataSource.get());
    setWalletStore(instance, walletStore.get());
    setWalletListener(instance, walletListener.get());
  }

  public static void setPreferences(WalletSubmitTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stored unresolved, like the primary provider.
   */
  @Injected2
  public static void setSecondaryCardProvider(WalletSubmitTask instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryCardProvider = cardProvider;
  }
}
