package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of a SyncTask2. The providers are held, and they are read only when injectAll
 * runs.
 */
public final class BackgroundWalletFactory implements MembersInjector2<SyncTask2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  private final Provider2<CardSession> secondCardSessionProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Forwards the providers to the constructor in the same order. The two CardSession providers
   * share a type, so swapping them compiles but crosses them.
   */
  public static MembersInjector2<SyncTask2> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new BackgroundWalletFactory(
      contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in cardStore. A null is assigned as given.
   */
  public static void injectCardDatabase(SyncTask2 instance, CardDatabase cardStore) {
    instance.cardStore = cardStore;
  }

  /**
   * The CompromiseReporter is stored in the field walletEngine.
   */
  public static void injectCompromiseReporter(SyncTask2 instance, CompromiseReporter walletEngine) {
    instance.walletEngine = walletEngine;
  }

  public static void injectContext(SyncTask2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SyncTask2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(SyncTask2 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The provider is stored in firstCardProvider without being resolved, so no session is created
   * during injection.
   */
  @Injected2
  public static void injectCardSession(SyncTask2 instance, Provider2<CardSession> firstCardProvider) {
    instance.firstCardProvider = firstCardProvider;
  }

  @Override
  public void injectAll(SyncTask2 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPreferences(SyncTask2 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public BackgroundWalletFactory(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.compromiseReporterProvider = compromiseReporterProvider;
    this.listenerProvider = listenerProvider;
  }

  @Injected2
  public static void injectSecondCardSession(SyncTask2 instance,
      Provider2<CardSession> secondCardProvider) {
    instance.secondCardProvider = secondCardProvider;
  }
}
