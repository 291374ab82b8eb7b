package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of a StartupSignalTask from eight providers. The static inject methods can also
 * set each field on its own.
 */
public final class WalletServiceFactory2 implements MembersInjector2<StartupSignalTask> {
  private final Provider2<Context> context;
  private final Provider2<ExecutorService> executor;
  private final Provider2<SharedPreferences> preferences;
  private final Provider2<CardSession> primarySessionProvider;
  private final Provider2<CardSession> secondarySessionProvider;
  private final Provider2<CardStore> cardStoreProvider;
  private final Provider2<Notifier> refresherProvider;
  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Keeps the providers as given. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector2<StartupSignalTask> create(Provider2<Context> context,Provider2<ExecutorService> executor,Provider2<SharedPreferences> preferences,Provider2<CardSession> primarySessionProvider,Provider2<CardSession> secondarySessionProvider,Provider2<CardStore> cardStoreProvider,Provider2<Notifier> refresherProvider,Provider2<WalletListener> walletListenerProvider) {
    return new WalletServiceFactory2(context, executor, preferences, primarySessionProvider, secondarySessionProvider, cardStoreProvider, refresherProvider, walletListenerProvider);
  }

  /**
   * Writes the card store into keyManager, not into a field named after the parameter.
   */
  public static void injectCacheCleaner(StartupSignalTask instance, CardStore cacheCleaner) {
    instance.keyManager = cacheCleaner;
  }

  /**
   * Writes the notifier into sessionManager.
   */
  public static void injectRefresher(StartupSignalTask instance, Notifier refresher) {
    instance.sessionManager = refresher;
  }

  public static void injectContext(StartupSignalTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(StartupSignalTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(StartupSignalTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Stores the provider itself, so the task gets a CardSession only when it calls get.
   */
  @CardSessionQualifier
  public static void injectPrimarySessionProvider(StartupSignalTask instance,
      Provider2<CardSession> primarySessionProvider) {
    instance.cacheProvider = primarySessionProvider;
  }

  @Override
  public void injectMembers(StartupSignalTask instance) {
    // Every provider except the two session ones is resolved here once. Those fields hold the
    // instances current at injection time.
    injectContext(instance, context.get());
    injectExecutor(instance, executor.get());
    injectPreferences(instance, preferences.get());
    injectPrimarySessionProvider(instance, primarySessionProvider);
    injectSecondarySessionProvider(instance, secondarySessionProvider);
    // The card store lands in keyManager and the notifier in sessionManager, through the methods
    // above.
    injectCacheCleaner(instance, cardStoreProvider.get());
    injectRefresher(instance, refresherProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(StartupSignalTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public WalletServiceFactory2(Provider2<Context> context,Provider2<ExecutorService> executor,Provider2<SharedPreferences> preferences,Provider2<CardSession> primarySessionProvider,Provider2<CardSession> secondarySessionProvider,Provider2<CardStore> cardStoreProvider,Provider2<Notifier> refresherProvider,Provider2<WalletListener> walletListenerProvider) {
    this.context = context;
    this.executor = executor;
    this.preferences = preferences;
    this.primarySessionProvider = primarySessionProvider;
    this.secondarySessionProvider = secondarySessionProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.refresherProvider = refresherProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Stores the second provider in fallbackCacheProvider, unresolved like the first.
   */
  @CardSessionQualifier
  public static void injectSecondarySessionProvider(StartupSignalTask instance,
      Provider2<CardSession> secondarySessionProvider) {
    instance.fallbackCacheProvider = secondarySessionProvider;
  }
}
