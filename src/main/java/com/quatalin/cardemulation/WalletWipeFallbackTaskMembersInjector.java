/*
 * Sets a WalletWipeFallbackTask's package-visible fields from nine providers held since
 * construction. Each injectMembers call resolves seven providers with get() and assigns the
 * values. The two CardSession providers are assigned as providers to primaryCheck and
 * secondaryCheck, so the task gets a session only when it asks. The public static inject methods
 * each write one field and work without an injector instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWipeFallbackTaskMembersInjector implements MembersInjector<WalletWipeFallbackTask> {
  /**
   * Resolved on every injectMembers call; the task keeps the resolved ExecutorService, not the
   * provider.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * Shares the CardSession type with cardSessionProvider, so which provider lands in primaryCheck
   * and which in secondaryCheck depends only on argument position.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletWipeFallbackTaskMembersInjector(Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<ConfigStore> configStoreProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardSession> secondCardSessionProvider,
      Provider<Context> contextProvider, Provider<CardDatabase> cardDatabaseProvider,
      Provider<CompromiseReporter> reporterProvider, Provider<WalletListener> walletListenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configStoreProvider = configStoreProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.contextProvider = contextProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.reporterProvider = reporterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Hands its nine arguments to the constructor unchanged, in the same order.
   */
  public static MembersInjector<WalletWipeFallbackTask> create(
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigStore> configStoreProvider, Provider<CardSession> cardSessionProvider,
      Provider<CardSession> secondCardSessionProvider, Provider<Context> contextProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    return new WalletWipeFallbackTaskMembersInjector(executorProvider, preferencesProvider, configStoreProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * The writes are independent and run in field declaration order. Should a get() throw, injection
   * ends there and the remaining fields are left as they were.
   */
  @Override
  public void injectMembers(WalletWipeFallbackTask instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectConfigStore(instance, configStoreProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectExecutor(WalletWipeFallbackTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletWipeFallbackTask instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectConfigStore(WalletWipeFallbackTask instance, ConfigStore configStore) {
    // The ConfigStore is assigned to the task's field named keyStoreHolder.
    instance.keyStoreHolder = configStore;
  }

  @ProviderQualifier
  public static void injectCardSession(WalletWipeFallbackTask instance, Provider<CardSession> cardSession) {
    instance.primaryCheck = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(WalletWipeFallbackTask instance,
      Provider<CardSession> secondCardSession) {
    instance.secondaryCheck = secondCardSession;
  }

  public static void injectContext(WalletWipeFallbackTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCardDatabase(WalletWipeFallbackTask instance, CardDatabase cardDatabase) {
    // The CardDatabase is assigned to the field named cleaner.
    instance.cleaner = cardDatabase;
  }

  public static void injectReporter(WalletWipeFallbackTask instance, CompromiseReporter reporter) {
    // The CompromiseReporter is assigned to the field named shutdownHandler.
    instance.shutdownHandler = reporter;
  }

  public static void injectWalletListener(WalletWipeFallbackTask instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
