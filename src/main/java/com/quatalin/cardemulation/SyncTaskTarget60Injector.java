package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Same layout as the SyncTaskTarget50 injector, except that preferences go to the prefs field.
 */
public final class SyncTaskTarget60Injector implements mr<SyncTaskTarget60> {
  private final q10<ExecutorService> executorProvider;

  private final q10<SharedPreferences> preferencesProvider;

  private final q10<ConfigStore> configStoreProvider;

  private final q10<CardSession> sessionProvider;

  private final q10<CardSession> secondSessionProvider;

  private final q10<Context> contextProvider;

  private final q10<CardStore> cardStoreProvider;

  private final q10<Notifier> notifierProvider;

  private final q10<WalletListener> walletListenerProvider;

  /**
   * The two q10<CardSession> parameters share a type. Swapping them compiles silently and
   * exchanges primary and secondary.
   */
  public SyncTaskTarget60Injector(q10<ExecutorService> executorProvider,
      q10<SharedPreferences> preferencesProvider, q10<ConfigStore> configStoreProvider,
      q10<CardSession> sessionProvider, q10<CardSession> secondSessionProvider,
      q10<Context> contextProvider, q10<CardStore> cardStoreProvider,
      q10<Notifier> notifierProvider, q10<WalletListener> walletListenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.configStoreProvider = configStoreProvider;
    this.sessionProvider = sessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  public static mr<SyncTaskTarget60> create(
      q10<ExecutorService> executorProvider, q10<SharedPreferences> preferencesProvider,
      q10<ConfigStore> configStoreProvider, q10<CardSession> sessionProvider,
      q10<CardSession> secondSessionProvider, q10<Context> contextProvider,
      q10<CardStore> cardStoreProvider, q10<Notifier> notifierProvider,
      q10<WalletListener> walletListenerProvider) {
    // Static factory equal to the constructor. The argument order must match it.
    return new SyncTaskTarget60Injector(executorProvider, preferencesProvider, configStoreProvider,
        sessionProvider, secondSessionProvider, contextProvider, cardStoreProvider, notifierProvider,
        walletListenerProvider);
  }

  public static void injectCardStore(SyncTaskTarget60 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(SyncTaskTarget60 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(SyncTaskTarget60 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SyncTaskTarget60 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(SyncTaskTarget60 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Override
  public void a(SyncTaskTarget60 instance) {
    // executor is set first and walletListener last. Each get() runs once per a() call.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectConfigStore(instance, configStoreProvider.get());
    // Only the q10 is stored, so no CardSession is requested while injecting.
    injectPrimarySession(instance, sessionProvider);
    injectSecondarySession(instance, secondSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(SyncTaskTarget60 instance,
      SharedPreferences preferences) {
    // This target uses prefs, where the other injectors write to a field named preferences.
    instance.prefs = preferences;
  }

  @wr
  public static void injectPrimarySession(SyncTaskTarget60 instance,
          q10<CardSession> primarySessionProvider) {
    instance.primaryCardSource = primarySessionProvider;
  }

  @wr
  public static void injectSecondarySession(SyncTaskTarget60 instance,
          q10<CardSession> secondarySessionProvider) {
    instance.secondaryCardSource = secondarySessionProvider;
  }

  public static void injectConfigStore(SyncTaskTarget60 instance, ConfigStore configStore) {
    // ConfigStore is stored in stateHolder.
    instance.stateHolder = configStore;
  }
}
