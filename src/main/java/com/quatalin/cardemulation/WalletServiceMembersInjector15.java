package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Copies nine providers' values into the fields of a SyncRunnable. It keeps nothing but the
 * providers given to the constructor.
 */
public final class WalletServiceMembersInjector15
    implements MembersInjector2<SyncRunnable> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> serviceProvider;

  private final Provider2<CardSession> firstSessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletServiceMembersInjector15(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<ConfigStore> serviceProvider, Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.serviceProvider = serviceProvider;
    this.firstSessionProvider = firstSessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Most providers are resolved once, at injection time. The two CardSession providers are handed
   * over unresolved, so SyncRunnable decides when to call get().
   */
  @Override
  public void injectMembers(SyncRunnable instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectServiceProvider(instance, serviceProvider.get());
    // Passing the provider rather than its value means no CardSession is obtained during
    // injection.
    injectFirstSessionProvider(instance, firstSessionProvider);
    injectSecondSessionProvider(instance, secondSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Arguments must keep the constructor's order. Both session providers share a type, so swapping
   * them still compiles.
   */
  public static MembersInjector2<SyncRunnable> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<ConfigStore> serviceProvider, Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new WalletServiceMembersInjector15(executorProvider, preferencesProvider, serviceProvider, firstSessionProvider, secondSessionProvider, contextProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  /**
   * Each static setter writes one field directly. They can set a single field without building an
   * injector.
   */
  public static void injectExecutor(SyncRunnable instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(SyncRunnable instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectServiceProvider(SyncRunnable instance, ConfigStore service) {
    instance.service = service;
  }

  /**
   * firstSession must get the first qualified provider and secondSession the second. Swapping them
   * silently swaps the sessions SyncRunnable works with.
   */
  @Qualifier public static void injectFirstSessionProvider(SyncRunnable instance,
      Provider2<CardSession> firstSession) {
    instance.firstSession = firstSession;
  }

  @Qualifier public static void injectSecondSessionProvider(SyncRunnable instance,
      Provider2<CardSession> secondSession) {
    instance.secondSession = secondSession;
  }

  public static void injectContext(SyncRunnable instance, Context context) {
    instance.context = context;
  }

  public static void injectCardStore(SyncRunnable instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(SyncRunnable instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(SyncRunnable instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
