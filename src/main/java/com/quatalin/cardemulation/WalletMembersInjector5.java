/*
 * Fills the injected fields of a DataWipeTask from nine providers captured at construction, and
 * create only wraps the constructor. injectMembers calls get on seven of the providers and passes
 * each result to the matching static setter. The two CardSession providers are handed over as
 * providers, so no session is obtained during injection. Each static setter writes exactly one
 * field of the task and can be called on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletMembersInjector5 implements MembersInjector2<DataWipeTask> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<WalletPreferences> cacheProvider;

  /**
   * Two providers of the same type, told apart only by position: the first goes to
   * primaryProvider, the second to secondaryProvider, so swapping the constructor arguments would
   * swap them in the task.
   */
  private final Provider2<CardSession> primaryCardSourceProvider;

  private final Provider2<CardSession> secondaryCardSourceProvider;

  private final Provider2<Context> contextProvider;

  /**
   * Typed as CardDatabase despite its name; its object lands in the task's cleaner field.
   */
  private final Provider2<CardDatabase> sessionManagerProvider;

  /**
   * The CompromiseReporter from here lands in the task's notifier field.
   */
  private final Provider2<CompromiseReporter> tokenCleanerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletMembersInjector5(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<WalletPreferences> cacheProvider,
      Provider2<CardSession> primaryCardSourceProvider,
      Provider2<CardSession> secondaryCardSourceProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> sessionManagerProvider,
      Provider2<CompromiseReporter> tokenCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.cacheProvider = cacheProvider;
    this.primaryCardSourceProvider = primaryCardSourceProvider;
    this.secondaryCardSourceProvider = secondaryCardSourceProvider;
    this.contextProvider = contextProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tokenCleanerProvider = tokenCleanerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector2 interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector2<DataWipeTask> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<WalletPreferences> cacheProvider,
      Provider2<CardSession> primaryCardSourceProvider,
      Provider2<CardSession> secondaryCardSourceProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> sessionManagerProvider,
      Provider2<CompromiseReporter> tokenCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletMembersInjector5(
        executorProvider,
        prefsProvider,
        cacheProvider,
        primaryCardSourceProvider,
        secondaryCardSourceProvider,
        contextProvider,
        sessionManagerProvider,
        tokenCleanerProvider,
        listenerProvider);
  }

  /**
   * Setter names follow the provider names, not the task's fields: this one writes cleaner,
   * setTokenCleaner writes notifier, setCache writes store and setPrefs writes prefs.
   */
  public static void setSessionManager(DataWipeTask instance, CardDatabase sessionManager) {
    instance.cleaner = sessionManager;
  }

  public static void setTokenCleaner(DataWipeTask instance, CompromiseReporter tokenCleaner) {
    instance.notifier = tokenCleaner;
  }

  public static void setAppContext(DataWipeTask instance, Context appContext) {
    instance.context = appContext;
  }

  public static void setExecutor(DataWipeTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(DataWipeTask instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider object itself, so a CardSession is created only when the task later calls
   * get on it.
   */
  @Qualifier
  public static void setPrimaryCardSource(DataWipeTask instance,
      Provider2<CardSession> primaryCardSource) {
    instance.primaryProvider = primaryCardSource;
  }

  @Qualifier
  public static void setSecondaryCardSource(DataWipeTask instance,
      Provider2<CardSession> secondaryCardSource) {
    instance.secondaryProvider = secondaryCardSource;
  }

  public static void setPrefs(DataWipeTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void setCache(DataWipeTask instance, WalletPreferences cache) {
    instance.store = cache;
  }

  @Override
  public void injectMembers(DataWipeTask instance) {
    // Each call to injectMembers invokes get on the seven object providers again, so whether two
    // injected tasks share an object is decided by each provider.
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, prefsProvider.get());
    setCache(instance, cacheProvider.get());
    setPrimaryCardSource(instance, primaryCardSourceProvider);
    setSecondaryCardSource(instance, secondaryCardSourceProvider);
    setAppContext(instance, contextProvider.get());
    setSessionManager(instance, sessionManagerProvider.get());
    setTokenCleaner(instance, tokenCleanerProvider.get());
    setListener(instance, listenerProvider.get());
  }
}
