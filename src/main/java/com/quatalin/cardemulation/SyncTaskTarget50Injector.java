package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills nine fields of a SyncTaskTarget50. ConfigStore goes to stateHolder, and the two session
 * values go to primaryCardSource and secondaryCardSource.
 */
public final class SyncTaskTarget50Injector implements mr<SyncTaskTarget50> {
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
   * Both session parameters have the type q10<CardSession>. Swapping them still compiles but
   * crosses primary and secondary.
   */
  public SyncTaskTarget50Injector(q10<ExecutorService> executorProvider,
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

  /**
   * Same as the constructor. Callers must pass the arguments in exactly this order.
   */
  public static mr<SyncTaskTarget50> create(
      q10<ExecutorService> executorProvider, q10<SharedPreferences> preferencesProvider,
      q10<ConfigStore> configStoreProvider, q10<CardSession> sessionProvider,
      q10<CardSession> secondSessionProvider, q10<Context> contextProvider,
      q10<CardStore> cardStoreProvider, q10<Notifier> notifierProvider,
      q10<WalletListener> walletListenerProvider) {
    return new SyncTaskTarget50Injector(executorProvider, preferencesProvider, configStoreProvider,
        sessionProvider, secondSessionProvider, contextProvider, cardStoreProvider, notifierProvider,
        walletListenerProvider);
  }

  public static void injectCardStore(SyncTaskTarget50 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(SyncTaskTarget50 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(SyncTaskTarget50 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(SyncTaskTarget50 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(SyncTaskTarget50 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Override
  public void a(SyncTaskTarget50 instance) {
      // Every dependency except the sessions is fetched once per a() call and stored in this
      // order.
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      injectConfigStore(instance, configStoreProvider.get());
      // The q10 itself is stored, not a CardSession taken from it, so no session is obtained
      // during injection.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectContext(instance, contextProvider.get());
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(SyncTaskTarget50 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @wr
  public static void injectPrimarySession(SyncTaskTarget50 instance,
          q10<CardSession> primarySessionProvider) {
    instance.primaryCardSource = primarySessionProvider;
  }

  @wr
  public static void injectSecondarySession(SyncTaskTarget50 instance,
          q10<CardSession> secondarySessionProvider) {
    instance.secondaryCardSource = secondarySessionProvider;
  }

  public static void injectConfigStore(SyncTaskTarget50 instance, ConfigStore configStore) {
    // The target field is named stateHolder, not configStore.
    instance.stateHolder = configStore;
  }
}
