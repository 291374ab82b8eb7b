package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Copies nine providers' values into a WalletWipeExecutorTask's fields. This includes a
 * ConfigStore, unlike the TimeSync injector.
 */
public final class ResetWalletWorkerMembersInjector implements MembersInjector2<WalletWipeExecutorTask> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<ConfigStore> sessionProvider;
  private final Provider2<CardSession> stateProvider;
  private final Provider2<CardSession> secondStateProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> storeProvider;
  private final Provider2<Notifier> timerProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * Stores the providers only. Resolution is deferred to injectMembers.
   */
  public ResetWalletWorkerMembersInjector(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> stateProvider, Provider2<CardSession> secondStateProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> timerProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.stateProvider = stateProvider;
    this.secondStateProvider = secondStateProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.timerProvider = timerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WalletWipeExecutorTask> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> stateProvider, Provider2<CardSession> secondStateProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> timerProvider, Provider2<WalletListener> listenerProvider) {
    return new ResetWalletWorkerMembersInjector(executorProvider, prefsProvider, sessionProvider, stateProvider, secondStateProvider, contextProvider, storeProvider, timerProvider, listenerProvider);
  }

  /**
   * Every call resolves the non-session providers again.
   */
  @Override
  public void injectMembers(WalletWipeExecutorTask instance) {
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectSession(instance, sessionProvider.get());
    // The two CardSession providers are passed through unresolved, so the task obtains the
    // sessions itself when it needs them.
    injectWalletState(instance, stateProvider);
    injectSecondWalletState(instance, secondStateProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, storeProvider.get());
    injectWalletTimer(instance, timerProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  public static void injectExecutor(WalletWipeExecutorTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletWipeExecutorTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * This stores a resolved ConfigStore, while CardSessionMembersInjector2 stores the ConfigStore
   * provider instead.
   */
  public static void injectSession(WalletWipeExecutorTask instance, ConfigStore session) {
    instance.session = session;
  }

  @Qualifier
  public static void injectWalletState(WalletWipeExecutorTask instance,
      Provider2<CardSession> walletState) {
    instance.walletState = walletState;
  }

  @Qualifier
  public static void injectSecondWalletState(WalletWipeExecutorTask instance,
      Provider2<CardSession> secondWalletState) {
    instance.secondWalletState = secondWalletState;
  }

  public static void injectContext(WalletWipeExecutorTask instance, Context context) {
    instance.context = context;
  }

  public static void injectCardStore(WalletWipeExecutorTask instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectWalletTimer(WalletWipeExecutorTask instance, Notifier walletTimer) {
    instance.walletTimer = walletTimer;
  }

  public static void injectWalletListener(WalletWipeExecutorTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
