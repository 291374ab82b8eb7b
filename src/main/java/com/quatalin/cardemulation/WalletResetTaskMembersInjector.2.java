/*
 * Populates a WalletResetTask's package-visible fields from nine providers held since
 * construction. Each time injectMembers runs, it resolves seven providers with get() and assigns
 * the values. It assigns the two CardSession providers unresolved to primaryTask and
 * secondaryTask, so sessions are produced only when the task asks for them. Every public static
 * inject method sets one field and needs no injector instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletResetTaskMembersInjector implements MembersInjector<WalletResetTask> {
  /**
   * Resolved at each injectMembers call, so the task holds the ExecutorService returned at
   * injection time rather than this provider.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * Same type as cardSessionProvider; position in the arguments alone decides whether a provider
   * becomes primaryTask or secondaryTask.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletResetTaskMembersInjector(Provider<ExecutorService> executorProvider,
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
   * Passes all nine arguments straight to the constructor in their declared order.
   */
  public static MembersInjector<WalletResetTask> create(
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigStore> configStoreProvider, Provider<CardSession> cardSessionProvider,
      Provider<CardSession> secondCardSessionProvider, Provider<Context> contextProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    return new WalletResetTaskMembersInjector(executorProvider, preferencesProvider, configStoreProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * The assignments are independent and follow field declaration order. If a provider's get()
   * throws, the later fields stay as they were.
   */
  @Override
  public void injectMembers(WalletResetTask instance) {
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

  public static void injectExecutor(WalletResetTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletResetTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfigStore(WalletResetTask instance, ConfigStore configStore) {
    // The ConfigStore is stored in the task's walletStore field.
    instance.walletStore = configStore;
  }

  @ProviderQualifier
  public static void injectCardSession(WalletResetTask instance, Provider<CardSession> cardSession) {
    instance.primaryTask = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(WalletResetTask instance, Provider<CardSession> secondCardSession) {
    instance.secondaryTask = secondCardSession;
  }

  public static void injectContext(WalletResetTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCardDatabase(WalletResetTask instance, CardDatabase cardDatabase) {
    // The CardDatabase is stored in the field named cleaner.
    instance.cleaner = cardDatabase;
  }

  public static void injectReporter(WalletResetTask instance, CompromiseReporter reporter) {
    // The CompromiseReporter is stored in the field named notifier.
    instance.notifier = reporter;
  }

  public static void injectWalletListener(WalletResetTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
