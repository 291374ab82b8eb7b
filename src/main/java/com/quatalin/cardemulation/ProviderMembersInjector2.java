/*
 * Injects nine dependencies into a WalletWiper10 from providers captured at construction.
 * injectMembers calls get once on seven of the providers and stores the results. It passes the two
 * CardSession providers through unresolved, so the target receives a way to obtain sessions rather
 * than sessions themselves. Each static inject method assigns exactly one field with no checks and
 * can be used to set that field alone, and createInjector is a forwarding factory.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ProviderMembersInjector2 implements MembersInjector2<WalletWiper10> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<ConfigStore> settingsProvider;
  private final Provider2<CardSession> firstSessionProvider;
  private final Provider2<CardSession> secondSessionProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> storageProvider;
  private final Provider2<Notifier> reporterProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * Both session setters carry the same qualifier and type, so only the setter that receives a
   * provider tells them apart; swapping them in the constructor swaps primarySync and
   * secondarySync with no error.
   */
  @CardSessionQualifier
  public static void injectFirstSessionProvider(WalletWiper10 instance,
      Provider2<CardSession> provider) {
    instance.primarySync = provider;
  }

  @CardSessionQualifier
  public static void injectSecondSessionProvider(WalletWiper10 instance,
      Provider2<CardSession> provider) {
    instance.secondarySync = provider;
  }

  /**
   * Plain field writes like this store null as given; nothing here checks that a dependency is
   * present.
   */
  public static void injectExecutor(WalletWiper10 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletWiper10 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectWalletConfig(WalletWiper10 instance, ConfigStore settings) {
    instance.settings = settings;
  }

  public static void injectContext(WalletWiper10 instance, Context context) {
    instance.context = context;
  }

  public static void injectStorage(WalletWiper10 instance, CardStore sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectServiceHandle(WalletWiper10 instance, Notifier reporter) {
    instance.reporter = reporter;
  }

  public static void injectWalletListener(WalletWiper10 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Argument order is the contract: firstSessionProvider and secondSessionProvider share a type,
   * so position alone decides which field each ends up in.
   */
  public ProviderMembersInjector2(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<ConfigStore>
                                   settingsProvider, Provider2<CardSession> firstSessionProvider, Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider, Provider2<CardStore> storageProvider, Provider2<Notifier> reporterProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.settingsProvider = settingsProvider;
    this.firstSessionProvider = firstSessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.reporterProvider = reporterProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WalletWiper10> createInjector(Provider2<ExecutorService>
                                                                executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<ConfigStore>
                                                                settingsProvider, Provider2<CardSession> firstSessionProvider, Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider, Provider2<CardStore> storageProvider, Provider2<Notifier> reporterProvider, Provider2<WalletListener> listenerProvider) {
    return new ProviderMembersInjector2(executorProvider, prefsProvider, settingsProvider, firstSessionProvider,
        secondSessionProvider, contextProvider, storageProvider, reporterProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletWiper10 instance) {
    // Runs top to bottom, and a get that throws leaves injectMembers with the fields above it
    // already assigned; a failing contextProvider, for example, leaves executor, prefs, settings
    // and both session providers set while the rest keep their old values.
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectWalletConfig(instance, settingsProvider.get());
    // No get here, so no CardSession is created during injection.
    injectFirstSessionProvider(instance, firstSessionProvider);
    injectSecondSessionProvider(instance, secondSessionProvider);
    injectContext(instance, contextProvider.get());
    injectStorage(instance, storageProvider.get());
    injectServiceHandle(instance, reporterProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }
}
