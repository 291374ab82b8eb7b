/*
 * Fills the injected fields of a WalletResetFallbackTask8 from eight providers captured at
 * construction, and create only wraps the constructor. Unlike the wallet wipe injectors there is
 * no WalletPreferences provider. injectMembers sets the context first, then calls get on the other
 * object providers and passes each result to the matching static setter. The two CardSession
 * providers are handed over as providers, so no session is obtained during injection.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ServiceMembersInjector5 implements MembersInjector2<WalletResetFallbackTask8> {
  /**
   * Unlike its sibling fields this one carries no Provider suffix, but it is still a provider
   * whose get is called on every injection.
   */
  private final Provider2<Context> appContext;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  /**
   * Two providers of the same type, told apart only by position: the first goes to readyProvider,
   * the second to syncProvider, so swapping the constructor arguments would swap them in the task.
   */
  private final Provider2<CardSession> primaryCardSourceProvider;

  private final Provider2<CardSession> secondaryCardSourceProvider;

  /**
   * Typed as CardDatabase despite its name; its object lands in the task's initializer field.
   */
  private final Provider2<CardDatabase> sessionManagerProvider;

  /**
   * The CompromiseReporter from here lands in the task's refresher field.
   */
  private final Provider2<CompromiseReporter> tokenCleanerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public ServiceMembersInjector5(
      Provider2<Context> appContext,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryCardSourceProvider,
      Provider2<CardSession> secondaryCardSourceProvider,
      Provider2<CardDatabase> sessionManagerProvider,
      Provider2<CompromiseReporter> tokenCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    this.appContext = appContext;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.primaryCardSourceProvider = primaryCardSourceProvider;
    this.secondaryCardSourceProvider = secondaryCardSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.tokenCleanerProvider = tokenCleanerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Returns the injector typed as the MembersInjector2 interface, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector2<WalletResetFallbackTask8> create(
      Provider2<Context> appContext,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryCardSourceProvider,
      Provider2<CardSession> secondaryCardSourceProvider,
      Provider2<CardDatabase> sessionManagerProvider,
      Provider2<CompromiseReporter> tokenCleanerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ServiceMembersInjector5(
        appContext,
        executorProvider,
        prefsProvider,
        primaryCardSourceProvider,
        secondaryCardSourceProvider,
        sessionManagerProvider,
        tokenCleanerProvider,
        listenerProvider);
  }

  /**
   * Setter names follow the provider names, not the task's fields: this one writes initializer and
   * setTokenCleaner writes refresher.
   */
  public static void setSessionManager(WalletResetFallbackTask8 instance,
      CardDatabase sessionManager) {
    instance.initializer = sessionManager;
  }

  public static void setTokenCleaner(WalletResetFallbackTask8 instance,
      CompromiseReporter tokenCleaner) {
    instance.refresher = tokenCleaner;
  }

  public static void setAppContext(WalletResetFallbackTask8 instance, Context appContext) {
    instance.context = appContext;
  }

  public static void setExecutor(WalletResetFallbackTask8 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(WalletResetFallbackTask8 instance, WalletListener listener) {
    instance.walletListener = listener;
  }

  /**
   * Stores the provider object itself, so a CardSession is created only when the task later calls
   * get on it.
   */
  @Qualifier
  public static void setPrimaryCardSource(WalletResetFallbackTask8 instance,
      Provider2<CardSession> primaryCardSource) {
    instance.readyProvider = primaryCardSource;
  }

  @Qualifier
  public static void setSecondaryCardSource(WalletResetFallbackTask8 instance,
      Provider2<CardSession> secondaryCardSource) {
    instance.syncProvider = secondaryCardSource;
  }

  public static void setPrefs(WalletResetFallbackTask8 instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  @Override
  public void injectMembers(WalletResetFallbackTask8 instance) {
    // Each call to injectMembers invokes get on the six object providers again, so whether two
    // injected tasks share an object is decided by each provider.
    setAppContext(instance, appContext.get());
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, prefsProvider.get());
    setPrimaryCardSource(instance, primaryCardSourceProvider);
    setSecondaryCardSource(instance, secondaryCardSourceProvider);
    setSessionManager(instance, sessionManagerProvider.get());
    setTokenCleaner(instance, tokenCleanerProvider.get());
    setListener(instance, listenerProvider.get());
  }
}
