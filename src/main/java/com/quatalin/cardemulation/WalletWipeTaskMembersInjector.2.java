/*
 * Writes a WalletWipeTask's package-visible fields from nine providers kept since construction.
 * injectMembers resolves seven providers via get() on every call and assigns the results. It
 * assigns the two CardSession providers unresolved to primaryCheck and secondaryCheck, leaving
 * session lookup to the task. Each public static inject method writes one field and can be used
 * directly, and the field mapping matches WalletWipeFallbackTaskMembersInjector field for field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWipeTaskMembersInjector implements MembersInjector<WalletWipeTask> {
  /**
   * Resolved at injection time; the task holds the ExecutorService itself.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * Same type as cardSessionProvider; only argument position decides which becomes primaryCheck
   * and which becomes secondaryCheck.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletWipeTaskMembersInjector(Provider<ExecutorService> executorProvider,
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
   * Static factory passing its nine arguments in order to the constructor.
   */
  public static MembersInjector<WalletWipeTask> create(Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<ConfigStore> configStoreProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardSession> secondCardSessionProvider,
      Provider<Context> contextProvider, Provider<CardDatabase> cardDatabaseProvider,
      Provider<CompromiseReporter> reporterProvider, Provider<WalletListener> walletListenerProvider) {
    return new WalletWipeTaskMembersInjector(executorProvider, preferencesProvider, configStoreProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * Each write stands alone and runs in field declaration order. A throwing get() stops injection,
   * and the later fields stay unset.
   */
  @Override
  public void injectMembers(WalletWipeTask instance) {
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

  public static void injectExecutor(WalletWipeTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletWipeTask instance, SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectConfigStore(WalletWipeTask instance, ConfigStore configStore) {
    // The ConfigStore lands in the field named keyStoreHolder.
    instance.keyStoreHolder = configStore;
  }

  @ProviderQualifier
  public static void injectCardSession(WalletWipeTask instance, Provider<CardSession> cardSession) {
    instance.primaryCheck = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(WalletWipeTask instance, Provider<CardSession> secondCardSession) {
    instance.secondaryCheck = secondCardSession;
  }

  public static void injectContext(WalletWipeTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCardDatabase(WalletWipeTask instance, CardDatabase cardDatabase) {
    // The CardDatabase lands in cleaner, and below it the reporter lands in shutdownHandler.
    instance.cleaner = cardDatabase;
  }

  public static void injectReporter(WalletWipeTask instance, CompromiseReporter reporter) {
    instance.shutdownHandler = reporter;
  }

  public static void injectWalletListener(WalletWipeTask instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
