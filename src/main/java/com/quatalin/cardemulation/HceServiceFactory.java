package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of a WalletCleanupTask5. Unlike the eight-provider factories, this one also
 * supplies a WalletPreferences. Its parameter order puts the executor first and the context sixth.
 */
public final class HceServiceFactory implements MembersInjector2<WalletCleanupTask5> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> walletPreferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  private final Provider2<CardSession> secondCardSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Arguments must follow the constructor's order. Swapping the two CardSession providers compiles
   * but injects each into the other's field.
   */
  public static MembersInjector2<WalletCleanupTask5> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> walletPreferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new HceServiceFactory(
      executorProvider, preferencesProvider, walletPreferencesProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in walletStore, and nothing here checks for null.
   */
  public static void injectCardDatabase(WalletCleanupTask5 instance, CardDatabase walletStore) {
    instance.walletStore = walletStore;
  }

  public static void injectCompromiseReporter(WalletCleanupTask5 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletCleanupTask5 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletCleanupTask5 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  /**
   * The listener is stored in the field walletListener.
   */
  public static void injectListener(WalletCleanupTask5 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The provider is kept rather than resolved, so the primary session is obtained only when the
   * task calls get().
   */
  @Injected2
  public static void injectCardSession(WalletCleanupTask5 instance,
      Provider2<CardSession> primaryCardProvider) {
    instance.primaryCardProvider = primaryCardProvider;
  }

  @Override
  public void injectAll(WalletCleanupTask5 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectWalletPreferences(instance, walletPreferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPreferences(WalletCleanupTask5 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The WalletPreferences instance is kept in the field storage.
   */
  public static void injectWalletPreferences(WalletCleanupTask5 instance, WalletPreferences storage) {
    instance.storage = storage;
  }

  public HceServiceFactory(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> walletPreferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.walletPreferencesProvider = walletPreferencesProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.contextProvider = contextProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.compromiseReporterProvider = compromiseReporterProvider;
    this.listenerProvider = listenerProvider;
  }

  @Injected2
  public static void injectSecondCardSession(WalletCleanupTask5 instance,
      Provider2<CardSession> secondaryCardProvider) {
    instance.secondaryCardProvider = secondaryCardProvider;
  }
}
