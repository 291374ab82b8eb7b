package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of a WalletWipeTask51. It also supplies a WalletPreferences, and its
 * parameter order starts with the executor and puts the context sixth.
 */
public final class SyncServiceFactory implements MembersInjector2<WalletWipeTask51> {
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
   * Arguments must match the constructor's order. The two CardSession providers have the same
   * type, so a swap compiles but injects each into the other's field.
   */
  public static MembersInjector2<WalletWipeTask51> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> walletPreferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new SyncServiceFactory(
      executorProvider, preferencesProvider, walletPreferencesProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in the field cleaner, and no null check is made.
   */
  public static void injectCardDatabase(WalletWipeTask51 instance, CardDatabase cleaner) {
    instance.cleaner = cleaner;
  }

  /**
   * The reporter is stored in the field notifier.
   */
  public static void injectCompromiseReporter(WalletWipeTask51 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletWipeTask51 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeTask51 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(WalletWipeTask51 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * The provider is kept unresolved in primaryChecks, so the session is created only when the task
   * calls get().
   */
  @Injected2
  public static void injectCardSession(WalletWipeTask51 instance, Provider2<CardSession> primaryChecks) {
    instance.primaryChecks = primaryChecks;
  }

  @Override
  public void injectAll(WalletWipeTask51 instance) {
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

  public static void injectPreferences(WalletWipeTask51 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The WalletPreferences instance is kept in the field storage.
   */
  public static void injectWalletPreferences(WalletWipeTask51 instance, WalletPreferences storage) {
    instance.storage = storage;
  }

  public SyncServiceFactory(Provider2<ExecutorService> executorProvider,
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
  public static void injectSecondCardSession(WalletWipeTask51 instance,
      Provider2<CardSession> secondaryChecks) {
    instance.secondaryChecks = secondaryChecks;
  }
}
