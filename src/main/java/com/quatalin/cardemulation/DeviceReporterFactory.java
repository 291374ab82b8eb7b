package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of an AltWalletWipeTask. It also supplies a WalletPreferences, and its
 * parameter order puts the executor first and the context sixth.
 */
public final class DeviceReporterFactory implements MembersInjector2<AltWalletWipeTask> {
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
   * Arguments must match the constructor's order. The two CardSession providers share a type, so
   * swapping them compiles but injects each into the other's field.
   */
  public static MembersInjector2<AltWalletWipeTask> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> walletPreferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new DeviceReporterFactory(
      executorProvider, preferencesProvider, walletPreferencesProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in the field cleaner. A null argument is assigned unchanged.
   */
  public static void injectCardDatabase(AltWalletWipeTask instance, CardDatabase cleaner) {
    instance.cleaner = cleaner;
  }

  /**
   * The reporter is stored in the field notifier.
   */
  public static void injectCompromiseReporter(AltWalletWipeTask instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(AltWalletWipeTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(AltWalletWipeTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(AltWalletWipeTask instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * The provider is stored unresolved in primaryChecks, so no session is created during injection.
   */
  @Injected2
  public static void injectCardSession(AltWalletWipeTask instance, Provider2<CardSession> primaryChecks) {
    instance.primaryChecks = primaryChecks;
  }

  @Override
  public void injectAll(AltWalletWipeTask instance) {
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

  public static void injectPreferences(AltWalletWipeTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The WalletPreferences instance is kept in the field storage.
   */
  public static void injectWalletPreferences(AltWalletWipeTask instance, WalletPreferences storage) {
    instance.storage = storage;
  }

  public DeviceReporterFactory(Provider2<ExecutorService> executorProvider,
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
  public static void injectSecondCardSession(AltWalletWipeTask instance,
      Provider2<CardSession> secondaryChecks) {
    instance.secondaryChecks = secondaryChecks;
  }
}
