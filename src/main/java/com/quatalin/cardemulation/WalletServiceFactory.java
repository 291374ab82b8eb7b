package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Fills the members of an existing WalletEraseTask. All dependencies except the two session
 * providers are resolved once, during injectMembers.
 */
public final class WalletServiceFactory implements MembersInjector2<WalletEraseTask> {
  private final Provider2<Logger> loggerProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primarySessionProvider;

  private final Provider2<CardSession> backupSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<CompromiseReporter> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletServiceFactory(Provider2<Logger> loggerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primarySessionProvider, Provider2<CardSession> backupSessionProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> listenerProvider) {
    this.loggerProvider = loggerProvider;
    this.preferencesProvider = preferencesProvider;
    this.primarySessionProvider = primarySessionProvider;
    this.backupSessionProvider = backupSessionProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(WalletEraseTask instance) {
    injectLogger(instance, loggerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // The sessions are passed on as providers, so a CardSession is obtained only when the task
    // calls get.
    injectPrimarySession(instance, primarySessionProvider);
    injectBackupSession(instance, backupSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static MembersInjector2<WalletEraseTask> create(Provider2<Logger> loggerProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primarySessionProvider, Provider2<CardSession> backupSessionProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<CompromiseReporter> notifierProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletServiceFactory(loggerProvider, preferencesProvider, primarySessionProvider, backupSessionProvider, contextProvider, cardStoreProvider, notifierProvider, listenerProvider);
  }

  /**
   * Both session setters take the same type. The primary provider goes to cardStatusA and the
   * backup provider to cardStatusB, so swapping the calls swaps the sessions.
   */
  @Qualifier
  public static void injectPrimarySession(WalletEraseTask instance, Provider2<CardSession> cardStatusA) {
    instance.cardStatusA = cardStatusA;
  }

  @Qualifier
  public static void injectBackupSession(WalletEraseTask instance, Provider2<CardSession> cardStatusB) {
    instance.cardStatusB = cardStatusB;
  }

  public static void injectLogger(WalletEraseTask instance, Logger logger) {
    instance.logger = logger;
  }

  public static void injectPreferences(WalletEraseTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectContext(WalletEraseTask instance, Context context) {
    instance.context = context;
  }

  /**
   * The field names differ from the setter names: the CardStore is stored in walletCleaner and the
   * CompromiseReporter in keyCleaner.
   */
  public static void injectCardStore(WalletEraseTask instance, CardStore walletCleaner) {
    instance.walletCleaner = walletCleaner;
  }

  public static void injectNotifier(WalletEraseTask instance, CompromiseReporter keyCleaner) {
    instance.keyCleaner = keyCleaner;
  }

  public static void injectListener(WalletEraseTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
