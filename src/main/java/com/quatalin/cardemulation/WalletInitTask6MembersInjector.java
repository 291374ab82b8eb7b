package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Sets WalletInitTask6's fields from the component's providers.
 */
public final class WalletInitTask6MembersInjector implements MembersInjector2<WalletInitTask6> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> cardProviderA;

  private final Provider2<CardSession> cardProviderB;

  private final Provider2<CardStore> storeProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletInitTask6MembersInjector(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.cardProviderA = cardProviderA;
    this.cardProviderB = cardProviderB;
    this.storeProvider = storeProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WalletInitTask6> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletInitTask6MembersInjector(contextProvider, executorProvider, prefsProvider, cardProviderA, cardProviderB, storeProvider, notifierProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletInitTask6 instance) {
    // Context, executor, preferences, store, notifier and listener are resolved once, at injection
    // time.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // Both card providers are stored unresolved, so each CardSession is fetched when the task
    // calls get().
    injectPrimaryCardProvider(instance, cardProviderA);
    injectSecondaryCardProvider(instance, cardProviderB);
    injectCardStore(instance, storeProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Each static setter assigns one field directly and can be called without a provider.
   */
  public static void injectContext(WalletInitTask6 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletInitTask6 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletInitTask6 instance, SharedPreferences preferences) {
    // The field is named preferences although the setter is injectPrefs.
    instance.preferences = preferences;
  }

  @Qualifier
  public static void injectPrimaryCardProvider(WalletInitTask6 instance, Provider2<CardSession> primaryCardProvider) {
    instance.primaryCardProvider = primaryCardProvider;
  }

  @Qualifier
  public static void injectSecondaryCardProvider(WalletInitTask6 instance,
      Provider2<CardSession> secondaryCardProvider) {
    instance.secondaryCardProvider = secondaryCardProvider;
  }

  public static void injectCardStore(WalletInitTask6 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(WalletInitTask6 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectListener(WalletInitTask6 instance, WalletListener listener) {
    instance.listener = listener;
  }
}
