/*
 * Injects nine dependencies into a WalletResetTask24 from the providers given to the constructor.
 * injectMembers gets seven values with one get per provider, and keeps both CardSession providers
 * as providers in primaryCardSession and secondaryCardSession. Field names differ from setter
 * names in places: injectWalletConfig puts the ConfigStore into sessionManager, injectStorage puts
 * the CardStore into walletStore and injectServiceHandle puts the Notifier into reporter. Each
 * static setter writes one field without checks.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SessionMembersInjector2 implements MembersInjector2<WalletResetTask24> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<ConfigStore> walletConfigProvider;
  private final Provider2<CardSession> firstSessionProvider;
  private final Provider2<CardSession> secondSessionProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> walletStoreProvider;
  private final Provider2<Notifier> reporterProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * The two CardSession providers share a type, so swapping them compiles and silently swaps
   * primaryCardSession with secondaryCardSession.
   */
  public SessionMembersInjector2(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> walletConfigProvider,
      Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> walletStoreProvider,
      Provider2<Notifier> reporterProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.walletConfigProvider = walletConfigProvider;
    this.firstSessionProvider = firstSessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.contextProvider = contextProvider;
    this.walletStoreProvider = walletStoreProvider;
    this.reporterProvider = reporterProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Only forwards to the constructor, in the same order.
   */
  public static MembersInjector2<WalletResetTask24> createInjector(Provider2<ExecutorService>
                                                                    executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> walletConfigProvider,
      Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> walletStoreProvider,
      Provider2<Notifier> reporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new SessionMembersInjector2(executorProvider, prefsProvider, walletConfigProvider, firstSessionProvider,
        secondSessionProvider, contextProvider, walletStoreProvider, reporterProvider, listenerProvider);
  }

  /**
   * The qualifier is identical on both session setters, so it plays no part in choosing the field.
   */
  @CardSessionQualifier
  public static void injectFirstSessionProvider(WalletResetTask24 instance,
      Provider2<CardSession> provider) {
    instance.primaryCardSession = provider;
  }

  @CardSessionQualifier
  public static void injectSecondSessionProvider(WalletResetTask24 instance,
      Provider2<CardSession> provider) {
    instance.secondaryCardSession = provider;
  }

  public static void injectExecutor(WalletResetTask24 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletResetTask24 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * The ConfigStore parameter goes into sessionManager; null is stored as given.
   */
  public static void injectWalletConfig(WalletResetTask24 instance, ConfigStore sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectContext(WalletResetTask24 instance, Context context) {
    instance.context = context;
  }

  public static void injectStorage(WalletResetTask24 instance, CardStore walletStore) {
    instance.walletStore = walletStore;
  }

  public static void injectServiceHandle(WalletResetTask24 instance, Notifier reporter) {
    instance.reporter = reporter;
  }

  public static void injectWalletListener(WalletResetTask24 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Override
  public void injectMembers(WalletResetTask24 instance) {
    // Values are resolved in the order written; a get that throws leaves the fields above it set
    // and those below unchanged, so a failure in walletStoreProvider, for example, leaves
    // walletStore, reporter and walletListener as they were.
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectWalletConfig(instance, walletConfigProvider.get());
    // The provider is passed through unresolved, so no CardSession is created here.
    injectFirstSessionProvider(instance, firstSessionProvider);
    injectSecondSessionProvider(instance, secondSessionProvider);
    injectContext(instance, contextProvider.get());
    injectStorage(instance, walletStoreProvider.get());
    injectServiceHandle(instance, reporterProvider.get());
    // The last step, reached only after all eight earlier assignments have succeeded.
    injectWalletListener(instance, listenerProvider.get());
  }
}
