package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the members of an existing ContactlessWorker. Except for the two card session providers,
 * each dependency is resolved once during injectMembers.
 */
public final class WalletCleanupTaskFactory implements MembersInjector2<ContactlessWorker> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<WalletPreferences> hceConfigProvider;

  private final Provider2<CardSession> cdSupplierOneProvider;

  private final Provider2<CardSession> cdSupplierTwoProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<CompromiseReporter> compromiseHandlerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletCleanupTaskFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> hceConfigProvider, Provider2<CardSession> cdSupplierOneProvider, Provider2<CardSession> cdSupplierTwoProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<CompromiseReporter> compromiseHandlerProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.hceConfigProvider = hceConfigProvider;
    this.cdSupplierOneProvider = cdSupplierOneProvider;
    this.cdSupplierTwoProvider = cdSupplierTwoProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.compromiseHandlerProvider = compromiseHandlerProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public void injectMembers(ContactlessWorker instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, prefsProvider.get());
    injectHceConfig(instance, hceConfigProvider.get());
    // The session providers are stored as they are, so a CardSession is obtained only when the
    // worker calls get.
    injectCdSupplierOne(instance, cdSupplierOneProvider);
    injectCdSupplierTwo(instance, cdSupplierTwoProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectCompromiseHandler(instance, compromiseHandlerProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static MembersInjector2<ContactlessWorker> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<WalletPreferences> hceConfigProvider, Provider2<CardSession> cdSupplierOneProvider, Provider2<CardSession> cdSupplierTwoProvider, Provider2<Context> contextProvider, Provider2<CardStore> cardStoreProvider, Provider2<CompromiseReporter> compromiseHandlerProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletCleanupTaskFactory(executorProvider, prefsProvider, hceConfigProvider, cdSupplierOneProvider, cdSupplierTwoProvider, contextProvider, cardStoreProvider, compromiseHandlerProvider, listenerProvider);
  }

  /**
   * cdSupplierOne and cdSupplierTwo share a type. Which session each one receives depends only on
   * the order of the constructor arguments.
   */
  @Qualifier
  public static void injectCdSupplierOne(ContactlessWorker instance, Provider2<CardSession> cdSupplierOne) {
    instance.cdSupplierOne = cdSupplierOne;
  }

  @Qualifier
  public static void injectCdSupplierTwo(ContactlessWorker instance, Provider2<CardSession> cdSupplierTwo) {
    instance.cdSupplierTwo = cdSupplierTwo;
  }

  public static void injectExecutor(ContactlessWorker instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(ContactlessWorker instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * The WalletPreferences instance is stored in hceConfig. Likewise the CardStore is stored in
   * walletResetter and the CompromiseReporter in compromiseHandler.
   */
  public static void injectHceConfig(ContactlessWorker instance, WalletPreferences hceConfig) {
    instance.hceConfig = hceConfig;
  }

  public static void injectContext(ContactlessWorker instance, Context context) {
    instance.context = context;
  }

  public static void injectCardStore(ContactlessWorker instance, CardStore walletResetter) {
    instance.walletResetter = walletResetter;
  }

  public static void injectCompromiseHandler(ContactlessWorker instance,
      CompromiseReporter compromiseHandler) {
    instance.compromiseHandler = compromiseHandler;
  }

  public static void injectListener(ContactlessWorker instance, WalletListener listener) {
    instance.listener = listener;
  }
}
