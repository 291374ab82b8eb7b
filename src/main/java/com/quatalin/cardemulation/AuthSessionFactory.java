package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of a WipeTask2. The providers are kept and read only inside injectAll.
 */
public final class AuthSessionFactory implements MembersInjector2<WipeTask2> {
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
  public static MembersInjector2<WipeTask2> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new AuthSessionFactory(
      contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in cardStore. A null argument is assigned unchanged.
   */
  public static void injectCardDatabase(WipeTask2 instance, CardDatabase cardStore) {
    instance.cardStore = cardStore;
  }

  /**
   * The CompromiseReporter is stored in the field walletEngine.
   */
  public static void injectCompromiseReporter(WipeTask2 instance, CompromiseReporter walletEngine) {
    instance.walletEngine = walletEngine;
  }

  public static void injectContext(WipeTask2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WipeTask2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(WipeTask2 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The provider is kept unresolved in firstCardProvider, so no session is created at injection
   * time.
   */
  @Injected2
  public static void injectCardSession(WipeTask2 instance, Provider2<CardSession> firstCardProvider) {
    instance.firstCardProvider = firstCardProvider;
  }

  @Override
  public void injectAll(WipeTask2 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPreferences(WipeTask2 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public AuthSessionFactory(Provider2<Context> contextProvider,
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
  public static void injectSecondCardSession(WipeTask2 instance,
      Provider2<CardSession> secondCardProvider) {
    instance.secondCardProvider = secondCardProvider;
  }
}
