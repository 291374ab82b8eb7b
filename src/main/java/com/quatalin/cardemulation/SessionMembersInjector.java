/*
 * Fills the injected fields of a WalletStarter from a fixed set of providers. create and the
 * constructor only store the providers. injectMembers resolves most of them with get() at call
 * time and writes each result through a static setter that assigns the field directly. The two
 * CardSession providers are handed over as providers rather than resolved, so WalletStarter
 * obtains sessions itself when it needs them.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SessionMembersInjector implements MembersInjector<WalletStarter> {
  private final Provider<Context> contextProvider;
  private final Provider<ExecutorService> executorProvider;
  private final Provider<SharedPreferences> preferencesProvider;
  private final Provider<CardSession> cardProvider;
  private final Provider<CardSession> altCardProvider;
  private final Provider<CardDatabase> dataStoreProvider;
  private final Provider<CompromiseReporter> compromiseReporterProvider;
  private final Provider<WalletListener> walletListenerProvider;

  /**
   * Only stores references; no provider is called until injectMembers runs.
   */
  public SessionMembersInjector(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider, Provider<CardSession> cardProvider, Provider<CardSession> altCardProvider, Provider<CardDatabase> dataStoreProvider, Provider<CompromiseReporter> compromiseReporterProvider, Provider<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardProvider = cardProvider;
    this.altCardProvider = altCardProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.compromiseReporterProvider = compromiseReporterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Static factory that builds the same injector as the constructor.
   */
  public static MembersInjector<WalletStarter> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider, Provider<CardSession> cardProvider, Provider<CardSession> altCardProvider, Provider<CardDatabase> dataStoreProvider, Provider<CompromiseReporter> compromiseReporterProvider, Provider<WalletListener> walletListenerProvider) {
    return new SessionMembersInjector(contextProvider, executorProvider, preferencesProvider, cardProvider, altCardProvider, dataStoreProvider, compromiseReporterProvider, walletListenerProvider);
  }

  /**
   * The static setters take the target instance, so any single field can be assigned without
   * running a full injection.
   */
  public static void setDataStore(WalletStarter instance, CardDatabase dataStore) {
    instance.dataStore = dataStore;
  }

  public static void setCompromiseReporter(WalletStarter instance, CompromiseReporter compromiseReporter) {
    instance.compromiseReporter = compromiseReporter;
  }

  public static void setContext(WalletStarter instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletStarter instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletStarter instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Takes the provider itself, not a session, so setting this field creates no CardSession.
   */
  @Qualifier
  public static void setCardProvider(WalletStarter instance, Provider<CardSession> cardProvider) {
    instance.cardProvider = cardProvider;
  }

  /**
   * Each call asks the providers again, so whether two injected WalletStarter objects share a
   * dependency depends on how those providers scope it.
   */
  @Override
  public void injectMembers(WalletStarter instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    // The card providers are passed through unresolved, so injection never creates a CardSession.
    setCardProvider(instance, cardProvider);
    setAltCardProvider(instance, altCardProvider);
    setDataStore(instance, dataStoreProvider.get());
    setCompromiseReporter(instance, compromiseReporterProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  public static void setPreferences(WalletStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Qualifier
  public static void setAltCardProvider(WalletStarter instance,
      Provider<CardSession> altCardProvider) {
    instance.altCardProvider = altCardProvider;
  }
}
