/*
 * Fills the package-visible fields of a ReportUsageTask from eight providers. injectMembers calls
 * get() on six of them once per call and assigns each result, while the two CardSession providers
 * are stored as they are so the task can obtain sessions later. Each static inject method assigns
 * one field and needs no factory instance, so the same assignments can be made without going
 * through injectMembers.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class WalletSessionMembersInjectorFactory implements MembersInjector2<ReportUsageTask> {
  private final Provider2<Logger> sessionProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSourceProvider;

  private final Provider2<CardSession> secondaryCardSourceProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cacheManagerProvider;

  private final Provider2<CompromiseReporter> sessionHandlerProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Stores the providers without calling them; nothing is resolved until injectMembers runs.
   */
  public WalletSessionMembersInjectorFactory(Provider2<Logger> sessionProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardSourceProvider, Provider2<CardSession> secondaryCardSourceProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cacheManagerProvider, Provider2<CompromiseReporter> sessionHandlerProvider, Provider2<WalletListener> listenerProvider) {
    this.sessionProvider = sessionProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSourceProvider = cardSourceProvider;
    this.secondaryCardSourceProvider = secondaryCardSourceProvider;
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.sessionHandlerProvider = sessionHandlerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(ReportUsageTask instance) {
        // Every call makes fresh get() calls, so whether two tasks share an object depends on each
        // provider's own caching.
        injectSession(instance, sessionProvider.get());

        injectPreferences(instance, preferencesProvider.get());

        // The provider itself is passed, not a session, matching the Provider2 type of
        // cdSupplierOne.
        injectCardSource(instance, cardSourceProvider);

        injectSecondaryCardSource(instance, secondaryCardSourceProvider);

        injectContext(instance, contextProvider.get());

        injectCacheManager(instance, cacheManagerProvider.get());

        injectSessionHandler(instance, sessionHandlerProvider.get());

        injectListener(instance, listenerProvider.get());
  }

  /**
   * Returns a new factory over the same eight providers, taken in the constructor's parameter
   * order.
   */
  public static MembersInjector2<ReportUsageTask> create(
      Provider2<Logger> sessionProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSourceProvider,
      Provider2<CardSession> secondaryCardSourceProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> cacheManagerProvider,
      Provider2<CompromiseReporter> sessionHandlerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletSessionMembersInjectorFactory(sessionProvider, preferencesProvider, cardSourceProvider, secondaryCardSourceProvider, contextProvider, cacheManagerProvider, sessionHandlerProvider, listenerProvider);
  }

  /**
   * Named for the cache manager but writes the task's walletResetter field.
   */
  public static void injectCacheManager(ReportUsageTask instance, CardDatabase walletResetter) {
    instance.walletResetter = walletResetter;
  }

  /**
   * Writes compromiseHandler with the value supplied by the session handler provider.
   */
  public static void injectSessionHandler(ReportUsageTask instance, CompromiseReporter compromiseHandler) {
    instance.compromiseHandler = compromiseHandler;
  }

  public static void injectContext(ReportUsageTask instance, Context context) {
    instance.context = context;
  }

  public static void injectListener(ReportUsageTask instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Writes the logger field with the value from sessionProvider.
   */
  public static void injectSession(ReportUsageTask instance, Logger logger) {
    instance.logger = logger;
  }

  @Injected2
  public static void injectSecondaryCardSource(ReportUsageTask instance, Provider2<CardSession> cdSupplierTwo) {
    instance.cdSupplierTwo = cdSupplierTwo;
  }

  public static void injectPreferences(ReportUsageTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void injectCardSource(ReportUsageTask instance, Provider2<CardSession> cdSupplierOne) {
    instance.cdSupplierOne = cdSupplierOne;
  }
}
