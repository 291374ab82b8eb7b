package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the members of an existing WalletEraseWorker. Every dependency except the two card session
 * providers is resolved once, when injectMembers runs.
 */
public final class WalletWipeTaskFactory implements MembersInjector2<WalletEraseWorker> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<WalletPreferences> tokenSourceProvider;

  private final Provider2<CardSession> cardStatusAProvider;

  private final Provider2<CardSession> cardStatusBProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<CompromiseReporter> keyCleanerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletWipeTaskFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> tokenSourceProvider, Provider2<CardSession> cardStatusAProvider, Provider2<CardSession> cardStatusBProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<CompromiseReporter> keyCleanerProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.tokenSourceProvider = tokenSourceProvider;
    this.cardStatusAProvider = cardStatusAProvider;
    this.cardStatusBProvider = cardStatusBProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.keyCleanerProvider = keyCleanerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(WalletEraseWorker instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, prefsProvider.get());
    // The WalletPreferences instance is stored in the field tokenSource.
    injectTokenSource(instance, tokenSourceProvider.get());
    // The CardSession providers are stored unresolved, so sessions are obtained only when the
    // worker calls get.
    injectCardStatusA(instance, cardStatusAProvider);
    injectCardStatusB(instance, cardStatusBProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectKeyCleaner(instance, keyCleanerProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static MembersInjector2<WalletEraseWorker> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> tokenSourceProvider, Provider2<CardSession> cardStatusAProvider, Provider2<CardSession> cardStatusBProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<CompromiseReporter> keyCleanerProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletWipeTaskFactory(executorProvider, prefsProvider, tokenSourceProvider, cardStatusAProvider, cardStatusBProvider, contextProvider, cardStoreProvider, keyCleanerProvider, listenerProvider);
  }

  /**
   * Both setters take the same type. Only the order of the A and B providers given to the
   * constructor decides which session each field holds.
   */
  @Qualifier
  public static void injectCardStatusA(WalletEraseWorker instance, Provider2<CardSession> cardStatusA) {
    instance.cardStatusA = cardStatusA;
  }

  @Qualifier
  public static void injectCardStatusB(WalletEraseWorker instance, Provider2<CardSession> cardStatusB) {
    instance.cardStatusB = cardStatusB;
  }

  public static void injectExecutor(WalletEraseWorker instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletEraseWorker instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectTokenSource(WalletEraseWorker instance, WalletPreferences tokenSource) {
    instance.tokenSource = tokenSource;
  }

  public static void injectContext(WalletEraseWorker instance, Context context) {
    instance.context = context;
  }

  /**
   * The CardStore is stored in walletCleaner, and the CompromiseReporter in keyCleaner.
   */
  public static void injectCardStore(WalletEraseWorker instance, CardStore walletCleaner) {
    instance.walletCleaner = walletCleaner;
  }

  public static void injectKeyCleaner(WalletEraseWorker instance, CompromiseReporter keyCleaner) {
    instance.keyCleaner = keyCleaner;
  }

  public static void injectListener(WalletEraseWorker instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
