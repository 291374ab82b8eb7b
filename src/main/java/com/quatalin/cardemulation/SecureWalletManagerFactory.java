package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of a WalletGuardTask. The providers are kept and read only inside injectAll.
 */
public final class SecureWalletManagerFactory implements MembersInjector2<WalletGuardTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  private final Provider2<CardSession> secondCardSessionProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Passes the providers to the constructor in the same order. The two CardSession providers share
   * a type, so a swap would compile and cross them silently.
   */
  public static MembersInjector2<WalletGuardTask> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new SecureWalletManagerFactory(
      contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in cardStore. A null argument is assigned without complaint.
   */
  public static void injectCardDatabase(WalletGuardTask instance, CardDatabase cardStore) {
    instance.cardStore = cardStore;
  }

  /**
   * The reporter is stored in the field notifier.
   */
  public static void injectCompromiseReporter(WalletGuardTask instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletGuardTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletGuardTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(WalletGuardTask instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * The first CardSession provider is stored unresolved in keys, and the second in keysLazy. No
   * session exists until the task asks for one.
   */
  @Injected2
  public static void injectCardSession(WalletGuardTask instance, Provider2<CardSession> keys) {
    instance.keys = keys;
  }

  @Override
  public void injectAll(WalletGuardTask instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPreferences(WalletGuardTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public SecureWalletManagerFactory(Provider2<Context> contextProvider,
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
  public static void injectSecondCardSession(WalletGuardTask instance, Provider2<CardSession> keysLazy) {
    instance.keysLazy = keysLazy;
  }
}
