/*
 * Fills a WalletClearRunnable's package-visible fields from nine providers held since
 * construction. injectMembers resolves seven of them with get() on every call and assigns the
 * results. The two CardSession providers are stored unresolved in primaryCardProvider and
 * secondaryCardProvider, so the runnable obtains a session only when it calls get() on them. Every
 * public static inject method assigns one field only and can be called without an injector
 * instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletClearRunnableMembersInjector implements MembersInjector<WalletClearRunnable> {
  /**
   * Resolved once per injectMembers call; the runnable keeps the resolved ExecutorService, not
   * this provider.
   */
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * This shares its generic type with cardSessionProvider, so the two are matched only by argument
   * position. Swapping them in create or the constructor swaps the primary and secondary providers
   * on the runnable.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletClearRunnableMembersInjector(Provider<ExecutorService> executorProvider,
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
   * Forwards its nine arguments unchanged to the constructor, keeping their order.
   */
  public static MembersInjector<WalletClearRunnable> create(
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigStore> configStoreProvider, Provider<CardSession> cardSessionProvider,
      Provider<CardSession> secondCardSessionProvider, Provider<Context> contextProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    return new WalletClearRunnableMembersInjector(executorProvider, preferencesProvider, configStoreProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * The assignments are independent and run in field declaration order. If any get() throws,
   * injection stops and the fields after it stay unset.
   */
  @Override
  public void injectMembers(WalletClearRunnable instance) {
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

  public static void injectExecutor(WalletClearRunnable instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletClearRunnable instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectConfigStore(WalletClearRunnable instance, ConfigStore configStore) {
    instance.configStore = configStore;
  }

  @ProviderQualifier
  public static void injectCardSession(WalletClearRunnable instance, Provider<CardSession> cardSession) {
    instance.primaryCardProvider = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(WalletClearRunnable instance, Provider<CardSession> secondCardSession) {
    instance.secondaryCardProvider = secondCardSession;
  }

  public static void injectContext(WalletClearRunnable instance, Context context) {
    instance.context = context;
  }

  public static void injectCardDatabase(WalletClearRunnable instance, CardDatabase cardDatabase) {
    // The CardDatabase is written to the runnable's field named sessionManager.
    instance.sessionManager = cardDatabase;
  }

  public static void injectReporter(WalletClearRunnable instance, CompromiseReporter reporter) {
    // The CompromiseReporter is written to the field named walletHandler.
    instance.walletHandler = reporter;
  }

  public static void injectWalletListener(WalletClearRunnable instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
