/*
 * Fills the nine injected fields of a WalletResetTask29, taking each value from a provider given
 * at construction. injectMembers2 resolves seven providers at call time. It stores the two
 * CardSession providers themselves, so those sessions are fetched only when the task asks for
 * them. Each static inject method sets one field and can be called without a factory instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceFactory5 implements MembersInjector2<WalletResetTask29> {
  /**
   * The providers are kept rather than their values, so every injectMembers2 call asks them again.
   */
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> configProvider;

  /**
   * There are two providers of the same type, so order matters: the first goes to primaryCards and
   * the second to secondaryCards.
   */
  private final Provider2<CardSession> firstSessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletServiceFactory5(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configProvider, Provider2<CardSession> firstSessionProvider, Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider){
    this.executorProvider = (Provider2<ExecutorService>) executorProvider;
    this.preferencesProvider = (Provider2<SharedPreferences>) preferencesProvider;
    this.configProvider = (Provider2<ConfigStore>) configProvider;
    this.firstSessionProvider = (Provider2<CardSession>) firstSessionProvider;
    this.secondSessionProvider = (Provider2<CardSession>) secondSessionProvider;
    this.contextProvider = (Provider2<Context>) contextProvider;
    this.cardDatabaseProvider = (Provider2<CardDatabase>) cardDatabaseProvider;
    this.compromiseReporterProvider = (Provider2<CompromiseReporter>) compromiseReporterProvider;
    this.walletListenerProvider = (Provider2<WalletListener>) walletListenerProvider;
  }

  @Override
  public void injectMembers2(WalletResetTask29 instance) {
     injectExecutor(instance, (ExecutorService) this.executorProvider.get());
     injectSharedPreferences(instance, (SharedPreferences) this.preferencesProvider.get());
     injectConfigStore(instance, (ConfigStore) this.configProvider.get());
     // There is no get() here: the provider object itself is stored, so the session is resolved
     // later by the task.
     injectFirstSession(instance, this.firstSessionProvider);
     injectSecondSession(instance, this.secondSessionProvider);
     injectContext(instance, (Context) this.contextProvider.get());
     injectCardDatabase(instance, (CardDatabase) this.cardDatabaseProvider.get());
     injectCompromiseReporter(instance, (CompromiseReporter) this.compromiseReporterProvider.get());
     injectWalletListener(instance, (WalletListener) this.walletListenerProvider.get());
  }

  /**
   * The argument order must match the constructor exactly. Both session providers share a type, so
   * swapping them would still compile.
   */
  public static  MembersInjector2<WalletResetTask29> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> configProvider, Provider2<CardSession> firstSessionProvider, Provider2<CardSession> secondSessionProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> compromiseReporterProvider, Provider2<WalletListener> walletListenerProvider) {
    return new WalletServiceFactory5(executorProvider, preferencesProvider, configProvider, firstSessionProvider, secondSessionProvider, contextProvider, cardDatabaseProvider, compromiseReporterProvider, walletListenerProvider);
  }

  /**
   * Each setter writes the field directly with no null check.
   */
  public static  void injectExecutor(WalletResetTask29 instance, ExecutorService executor) {
    instance.executor = (ExecutorService) executor;
  }

  public static  void injectSharedPreferences(WalletResetTask29 instance, SharedPreferences preferences) {
    instance.prefs = (SharedPreferences) preferences;
  }

  /**
   * The field name differs from the parameter name: the ConfigStore lands in walletStore.
   */
  public static  void injectConfigStore(WalletResetTask29 instance, ConfigStore config) {
    instance.walletStore = (ConfigStore) config;
  }

  @Qualifier
  public static  void injectFirstSession(WalletResetTask29 instance, Provider2<CardSession> firstSession) {
    instance.primaryCards = firstSession;
  }

  @Qualifier
  public static  void injectSecondSession(WalletResetTask29 instance, Provider2<CardSession> secondSession) {
    instance.secondaryCards = secondSession;
  }

  public static  void injectContext(WalletResetTask29 instance, Context context) {
    instance.context = (Context) context;
  }

  /**
   * The CardDatabase is stored in the field cardRepository.
   */
  public static  void injectCardDatabase(WalletResetTask29 instance, CardDatabase cardDatabase) {
    instance.cardRepository = (CardDatabase) cardDatabase;
  }

  /**
   * The CompromiseReporter is stored in the field walletSync. The names do not match, so trace its
   * use by type.
   */
  public static  void injectCompromiseReporter(WalletResetTask29 instance, CompromiseReporter compromiseReporter) {
    instance.walletSync = (CompromiseReporter) compromiseReporter;
  }

  public static  void injectWalletListener(WalletResetTask29 instance, WalletListener walletListener) {
    instance.listener = (WalletListener) walletListener;
  }
}
