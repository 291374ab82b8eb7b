package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of an ExchangeCleanupTask. The providers are held and read only inside
 * injectAll.
 */
public final class WalletSessionFactory2 implements MembersInjector2<ExchangeCleanupTask> {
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
   * share a type, so a swap compiles and crosses them.
   */
  public static MembersInjector2<ExchangeCleanupTask> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletSessionFactory2(
      contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in cardStore, and no null check is made.
   */
  public static void injectCardDatabase(ExchangeCleanupTask instance, CardDatabase cardStore) {
    instance.cardStore = cardStore;
  }

  /**
   * The CompromiseReporter is stored in the field walletEngine.
   */
  public static void injectCompromiseReporter(ExchangeCleanupTask instance, CompromiseReporter walletEngine) {
    instance.walletEngine = walletEngine;
  }

  public static void injectContext(ExchangeCleanupTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ExchangeCleanupTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(ExchangeCleanupTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The provider is stored unresolved in firstCardProvider, so the session is obtained only when
   * the task calls get().
   */
  @Injected2
  public static void injectCardSession(ExchangeCleanupTask instance,
      Provider2<CardSession> firstCardProvider) {
    instance.firstCardProvider = firstCardProvider;
  }

  @Override
  public void injectAll(ExchangeCleanupTask instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPreferences(ExchangeCleanupTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public WalletSessionFactory2(Provider2<Context> contextProvider,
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
  public static void injectSecondCardSession(ExchangeCleanupTask instance,
      Provider2<CardSession> secondCardProvider) {
    instance.secondCardProvider = secondCardProvider;
  }
}
