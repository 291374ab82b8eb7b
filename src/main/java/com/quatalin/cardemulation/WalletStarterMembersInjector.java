/*
 * Fills a WalletStarter's package-visible fields from eight providers kept since construction.
 * injectMembers resolves six of them through get() at every call, starting with the Context. It
 * stores the two CardSession providers themselves in walletProvider and backupWalletProvider, so
 * the starter resolves sessions later. Each public static inject method sets exactly one field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletStarterMembersInjector implements MembersInjector<WalletStarter> {
  /**
   * The Context comes first here, so its get() runs before any other provider during injection.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<CardSession> cardSessionProvider;

  /**
   * Same type as cardSessionProvider; argument position alone decides which one becomes
   * walletProvider and which becomes backupWalletProvider.
   */
  private final Provider<CardSession> secondCardSessionProvider;

  private final Provider<CardDatabase> cardDatabaseProvider;

  private final Provider<CompromiseReporter> reporterProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletStarterMembersInjector(Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardSession> secondCardSessionProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardSessionProvider = cardSessionProvider;
    this.secondCardSessionProvider = secondCardSessionProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.reporterProvider = reporterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Forwards its eight arguments to the constructor unchanged and in order.
   */
  public static MembersInjector<WalletStarter> create(Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider,
      Provider<CardSession> cardSessionProvider, Provider<CardSession> secondCardSessionProvider,
      Provider<CardDatabase> cardDatabaseProvider, Provider<CompromiseReporter> reporterProvider,
      Provider<WalletListener> walletListenerProvider) {
    return new WalletStarterMembersInjector(contextProvider, executorProvider, preferencesProvider, cardSessionProvider, secondCardSessionProvider, cardDatabaseProvider, reporterProvider, walletListenerProvider);
  }

  /**
   * The writes are independent and run in field declaration order. A throwing get() halts
   * injection and leaves the later fields unset.
   */
  @Override
  public void injectMembers(WalletStarter instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCardSession(instance, cardSessionProvider);
    injectSecondCardSession(instance, secondCardSessionProvider);
    injectCardDatabase(instance, cardDatabaseProvider.get());
    injectReporter(instance, reporterProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectContext(WalletStarter instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletStarter instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @ProviderQualifier
  public static void injectCardSession(WalletStarter instance, Provider<CardSession> cardSession) {
    instance.walletProvider = cardSession;
  }

  @ProviderQualifier
  public static void injectSecondCardSession(WalletStarter instance, Provider<CardSession> secondCardSession) {
    instance.backupWalletProvider = secondCardSession;
  }

  public static void injectCardDatabase(WalletStarter instance, CardDatabase cardDatabase) {
    // The CardDatabase is stored in the starter's field named session.
    instance.session = cardDatabase;
  }

  public static void injectReporter(WalletStarter instance, CompromiseReporter reporter) {
    // The CompromiseReporter is stored in the field named events.
    instance.events = reporter;
  }

  public static void injectWalletListener(WalletStarter instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
