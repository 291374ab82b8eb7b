package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a FallbackWalletResetTask from nine providers. It also takes a
 * WalletPreferences, and its constructor order puts executor first and context sixth.
 */
public final class WalletStoreInjector implements MembersInjector2<FallbackWalletResetTask> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> helperProvider;

  private final Provider2<CardSession> storeProvider;

  private final Provider2<CardSession> secondaryStoreProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> vaultProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletStoreInjector(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> helperProvider, Provider2<CardSession> storeProvider,
      Provider2<CardSession> secondaryStoreProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> vaultProvider, Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.helperProvider = helperProvider;
    this.storeProvider = storeProvider;
    this.secondaryStoreProvider = secondaryStoreProvider;
    this.contextProvider = contextProvider;
    this.vaultProvider = vaultProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Arguments go in constructor order. Both CardSession providers share a type, so swapping them
   * would silently swap primary and secondary.
   */
  public static MembersInjector2<FallbackWalletResetTask> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> helperProvider, Provider2<CardSession> storeProvider,
      Provider2<CardSession> secondaryStoreProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> vaultProvider, Provider2<CompromiseReporter> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletStoreInjector(executorProvider, preferencesProvider, helperProvider, storeProvider, secondaryStoreProvider, contextProvider, vaultProvider, notifierProvider, listenerProvider);
  }

  public static void injectExecutor(FallbackWalletResetTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(FallbackWalletResetTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The WalletPreferences lands in the field named helper.
   */
  public static void injectCache(FallbackWalletResetTask instance, WalletPreferences helper) {
    instance.helper = helper;
  }

  /**
   * Stores the provider itself, so the task gets a CardSession only when it calls get(), not at
   * injection time.
   */
  @Injected2
  public static void injectPrimaryCleaner(FallbackWalletResetTask instance,
      Provider2<CardSession> primaryCleaner) {
    instance.primaryCleaner = primaryCleaner;
  }

  @Injected2
  public static void injectSecondaryStore(FallbackWalletResetTask instance,
      Provider2<CardSession> secondaryStore) {
    instance.secondaryCleaner = secondaryStore;
  }

  public static void injectContext(FallbackWalletResetTask instance, Context context) {
    instance.context = context;
  }

  /**
   * The CardDatabase lands in cacheCleaner.
   */
  public static void injectVault(FallbackWalletResetTask instance, CardDatabase vault) {
    instance.cacheCleaner = vault;
  }

  public static void injectNotifier(FallbackWalletResetTask instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(FallbackWalletResetTask instance, WalletListener listener) {
    instance.walletListener = listener;
  }

  /**
   * Every provider except the two CardSession ones is resolved once here, so those values stay
   * fixed for the life of the instance.
   */
  @Override
  public void injectMembers(FallbackWalletResetTask instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCache(instance, helperProvider.get());
    injectPrimaryCleaner(instance, storeProvider);
    injectSecondaryStore(instance, secondaryStoreProvider);
    injectContext(instance, contextProvider.get());
    injectVault(instance, vaultProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }
}
