package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects the fields of a WalletWipeStarter2. The providers are only stored here and are read when
 * injectAll runs, so building the factory resolves nothing.
 */
public final class WalletManagerFactory3 implements MembersInjector2<WalletWipeStarter2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardSessionProvider;

  private final Provider2<CardSession> secondCardSessionProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> compromiseReporterProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Forwards the eight providers to the constructor in the same order. The two CardSession
   * providers share a type, so swapping them would still compile but would inject each into the
   * other's field.
   */
  public static MembersInjector2<WalletWipeStarter2> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> cardSessionProvider,
      Provider2<CardSession> secondCardSessionProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> compromiseReporterProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletManagerFactory3(
      contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, compromiseReporterProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in the field walletReset. There is no null check, so a null
   * argument is assigned as is.
   */
  public static void injectCardDatabase(WalletWipeStarter2 instance, CardDatabase walletReset) {
    instance.walletReset = walletReset;
  }

  /**
   * The reporter is stored in the field wipeAction.
   */
  public static void injectCompromiseReporter(WalletWipeStarter2 instance, CompromiseReporter wipeAction) {
    instance.wipeAction = wipeAction;
  }

  public static void injectContext(WalletWipeStarter2 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeStarter2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(WalletWipeStarter2 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * This passes the provider itself, not a CardSession, so the target gets a session only when it
   * calls get().
   */
  @Injected2
  public static void injectCardSession(WalletWipeStarter2 instance, Provider2<CardSession> firstProvider) {
    instance.firstProvider = firstProvider;
  }

  @Override
  public void injectAll(WalletWipeStarter2 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectCompromiseReporter(instance, compromiseReporterProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPreferences(WalletWipeStarter2 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public WalletManagerFactory3(Provider2<Context> contextProvider,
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
  public static void injectSecondCardSession(WalletWipeStarter2 instance, Provider2<CardSession> secondProvider) {
    instance.secondProvider = secondProvider;
  }
}
