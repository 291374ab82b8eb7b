/*
 * Sets up a CompromiseExchangeTask by writing its package-visible fields from eight providers held
 * since construction. injectMembers resolves six of them with get() on every call and stores the
 * results. The two CardSession providers are stored as providers, so the task resolves a session
 * only when it asks for one. Each public static inject method writes exactly one field and does
 * nothing else, so code holding its own values can set fields without an injector instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

public final class CompromiseExchangeTaskMembersInjector implements MembersInjector<CompromiseExchangeTask> {
  private final Provider<Logger> loggerProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * This has the same type as cardSessionProvider, and only its position in the constructor and
   * create arguments tells the two apart. Swapping them swaps which provider lands in primaryCheck
   * and which in secondaryCheck.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public CompromiseExchangeTaskMembersInjector(Provider<Logger> loggerProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardSession> secondCardSessionProvider,
      Provider<Context> contextProvider, Provider<CardDatabase> cardDatabaseProvider,
      Provider<CompromiseReporter> reporterProvider, Provider<WalletListener> walletListenerProvider) {
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.contextProvider = contextProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.reporterProvider = reporterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Static factory that forwards its eight arguments to the constructor in the same order.
   */
  public static MembersInjector<CompromiseExchangeTask> create(Provider<Logger> loggerProvider,
      Provider<SharedPreferences> preferencesProvider, Provider<CardSession> cardSessionProvider,
      Provider<CardSession> secondCardSessionProvider, Provider<Context> contextProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    return new CompromiseExchangeTaskMembersInjector(loggerProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, contextProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * No assignment depends on an earlier one, so the order only decides which provider's get() runs
   * first. A get() that throws stops the rest and leaves the later fields unset.
   */
  @Override
  public void injectMembers(CompromiseExchangeTask instance) {
    injectLogger(instance, loggerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectLogger(CompromiseExchangeTask instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPreferences(CompromiseExchangeTask instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }

  @ProviderQualifier
  public static void injectCardSession(CompromiseExchangeTask instance, Provider<CardSession> cardSession) {
    instance.primaryCheck = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(CompromiseExchangeTask instance,
      Provider<CardSession> secondCardSession) {
    instance.secondaryCheck = secondCardSession;
  }

  public static void injectContext(CompromiseExchangeTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCardDatabase(CompromiseExchangeTask instance, CardDatabase cardDatabase) {
    // The database is stored under the task's field named cleaner.
    instance.cleaner = cardDatabase;
  }

  public static void injectReporter(CompromiseExchangeTask instance, CompromiseReporter reporter) {
    // The reporter is stored under the task's field named shutdownHandler.
    instance.shutdownHandler = reporter;
  }

  public static void injectWalletListener(CompromiseExchangeTask instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
