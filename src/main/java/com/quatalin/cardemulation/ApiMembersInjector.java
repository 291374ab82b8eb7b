/*
 * Fills the injected fields of a WalletWipeTask3 from nine providers captured at construction, and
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

public final class ApiMembersInjector implements MembersInjector2<WalletWipeTask3> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<WalletPreferences> cacheProvider;

  /**
   * Two providers of the same type, told apart only by position: the first goes to the task's
   * primaryCards field, the second to secondaryCards, so swapping the constructor arguments would
   * swap the sessions.
   */
  private final Provider2<CardSession> primaryCardSourceProvider;

  private final Provider2<CardSession> secondaryCardSourceProvider;

  private final Provider2<Context> contextProvider;

  /**
   * Typed as CardDatabase despite its name; the object it yields ends up in the task's cleaner
   * field.
   */
  private final Provider2<CardDatabase> sessionManagerProvider;

  /**
   * The CompromiseReporter from here lands in the task's cleanupAction field.
   */
  private final Provider2<CompromiseReporter> tokenCleanerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public ApiMembersInjector(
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
  public static MembersInjector2<WalletWipeTask3> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<WalletPreferences> cacheProvider,
      Provider2<CardSession> primaryCardSourceProvider,
      Provider2<CardSession> secondaryCardSourceProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> sessionManagerProvider,
      Provider2<CompromiseReporter> tokenCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ApiMembersInjector(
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
   * setTokenCleaner writes cleanupAction and setCache writes settings.
   */
  public static void setSessionManager(WalletWipeTask3 instance, CardDatabase sessionManager) {
    instance.cleaner = sessionManager;
  }

  public static void setTokenCleaner(WalletWipeTask3 instance, CompromiseReporter tokenCleaner) {
    instance.cleanupAction = tokenCleaner;
  }

  public static void setAppContext(WalletWipeTask3 instance, Context appContext) {
    instance.context = appContext;
  }

  public static void setExecutor(WalletWipeTask3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(WalletWipeTask3 instance, WalletListener listener) {
    instance.walletListener = listener;
  }

  /**
   * Stores the provider object itself, so a CardSession is created only when the task later calls
   * get on it.
   */
  @Qualifier
  public static void setPrimaryCardSource(WalletWipeTask3 instance,
      Provider2<CardSession> primaryCardSource) {
    instance.primaryCards = primaryCardSource;
  }

  @Qualifier
  public static void setSecondaryCardSource(WalletWipeTask3 instance,
      Provider2<CardSession> secondaryCardSource) {
    instance.secondaryCards = secondaryCardSource;
  }

  public static void setPrefs(WalletWipeTask3 instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  public static void setCache(WalletWipeTask3 instance, WalletPreferences cache) {
    instance.settings = cache;
  }

  @Override
  public void injectMembers(WalletWipeTask3 instance) {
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
