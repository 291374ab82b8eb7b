package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injectable fields of a DispatchTimeSync. Unlike the wallet injectors, it takes no
 * session store, and context comes first in the parameter order.
 */
public final class ReaderMembersInjector2 implements MembersInjector2<DispatchTimeSync> {
  private final Provider2<Context> context;

  private final Provider2<ExecutorService> executor;

  private final Provider2<SharedPreferences> preferences;

  private final Provider2<CardSession> primaryCardProvider;

  /**
   * This shares its type with primaryCardProvider, so swapping the two arguments compiles and goes
   * unnoticed.
   */
  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardDatabase> dataSource;

  private final Provider2<CompromiseReporter> walletStore;

  private final Provider2<WalletListener> walletListener;

  public ReaderMembersInjector2(Provider2<Context> context,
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
   * Parameters follow the constructor order, starting with context. Callers used to the
   * executor-first injectors must not reorder them.
   */
  public static MembersInjector2<DispatchTimeSync> create(
      Provider2<Context> context, Provider2<ExecutorService> executor,
      Provider2<SharedPreferences> preferences, Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider, Provider2<CardDatabase> dataSource,
      Provider2<CompromiseReporter> walletStore, Provider2<WalletListener> walletListener) {
    return new ReaderMembersInjector2(context, executor, preferences, primaryCardProvider,
        secondaryCardProvider, dataSource, walletStore, walletListener);
  }

  public static void setDataSource(DispatchTimeSync instance,
      CardDatabase dataSource) {
    instance.dataSource = dataSource;
  }

  public static void setWalletStore(DispatchTimeSync instance,
      CompromiseReporter walletStore) {
    instance.walletStore = walletStore;
  }

  public static void setContext(DispatchTimeSync instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(DispatchTimeSync instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(DispatchTimeSync instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The provider is stored as is, and DispatchTimeSync obtains a CardSession only on its own get()
   * calls.
   */
  @Injected2
  public static void setPrimaryCardProvider(DispatchTimeSync instance,
      Provider2<CardSession> cardProvider) {
    instance.primaryCardProvider = cardProvider;
  }

  @Override
	public void injectMembers(DispatchTimeSync instance) {
    setContext(instance, context.get());
    setExecutor(instance, executor.get());
    setPreferences(instance, preferences.get());
    setPrimaryCardProvider(instance, primaryCardProvider);
    setSecondaryCardProvider(instance, secondaryCardProvider);
    setDataSource(instance, dataSource.get());
    setWalletStore(instance, walletStore.get());
    setWalletListener(instance, walletListener.get());
  }

  public static void setPreferences(DispatchTimeSync instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Stored unresolved, like the primary provider.
   */
  @Injected2
  public static void setSecondaryCardProvider(DispatchTimeSync instance,
      Provider2<CardSession> cardProvider) {
    instance.secondaryCardProvider = cardProvider;
  }
}
