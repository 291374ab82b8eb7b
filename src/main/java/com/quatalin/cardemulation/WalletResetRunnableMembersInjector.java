/*
 * Injects the package-visible fields of a WalletResetRunnable from nine providers kept since
 * construction. On each injectMembers call, seven providers are resolved with get() and their
 * values assigned. The two CardSession providers are handed over as they are to
 * primaryCardProvider and secondaryCardProvider, leaving the runnable to resolve a session when it
 * needs one. The public static inject methods each assign a single field and can be used without
 * an injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletResetRunnableMembersInjector implements MembersInjector<WalletResetRunnable> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ConfigStore> configStoreProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * This shares its type with cardSessionProvider, so only argument position keeps them apart.
   * Exchanging them at construction exchanges the runnable's primary and secondary card providers.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletResetRunnableMembersInjector(Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<ConfigStore> configStoreProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardSession> secondCardSessionProvider,
      Provider<Context> contextProvider, Provider<CardDatabase> cardDatabaseProvider,
      Provider<CompromiseReporter> reporterProvider, Provider<WalletListener> walletListenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configStoreProvider = configStoreProvider;
    // Kept as a Provider and passed on as such by injectCardSession, never resolved in this class.
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.contextProvider = contextProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.reporterProvider = reporterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Static factory that hands all nine arguments, in order, to the constructor.
   */
  public static MembersInjector<WalletResetRunnable> create(
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<ConfigStore> configStoreProvider, Provider<CardSession> cardSessionProvider,
      Provider<CardSession> secondCardSessionProvider, Provider<Context> contextProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    return new WalletResetRunnableMembersInjector(executorProvider, preferencesProvider, configStoreProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * Each assignment stands alone and runs in field declaration order. A get() that throws ends
   * injection early and leaves every later field unassigned.
   */
  @Override
  public void injectMembers(WalletResetRunnable instance) {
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

  public static void injectExecutor(WalletResetRunnable instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletResetRunnable instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  public static void injectConfigStore(WalletResetRunnable instance, ConfigStore configStore) {
    instance.configStore = configStore;
  }

  @ProviderQualifier
  public static void injectCardSession(WalletResetRunnable instance, Provider<CardSession> cardSession) {
    instance.primaryCardProvider = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(WalletResetRunnable instance, Provider<CardSession> secondCardSession) {
    instance.secondaryCardProvider = secondCardSession;
  }

  public static void injectContext(WalletResetRunnable instance, Context context) {
    instance.context = context;
  }

  public static void injectCardDatabase(WalletResetRunnable instance, CardDatabase cardDatabase) {
    // The CardDatabase ends up in the runnable's sessionManager field.
    instance.sessionManager = cardDatabase;
  }

  public static void injectReporter(WalletResetRunnable instance, CompromiseReporter reporter) {
    // The CompromiseReporter ends up in the walletHandler field.
    instance.walletHandler = reporter;
  }

  public static void injectWalletListener(WalletResetRunnable instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
