package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

/**
 * Copies eight providers' values into a TimeSync instance's fields.
 */
public final class ResetWalletTaskMembersInjector implements MembersInjector2<TimeSync> {
  private final Provider2<ClientSettings> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<CardSession> stateProvider;
  private final Provider2<CardSession> secondStateProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> storeProvider;
  private final Provider2<Notifier> timerProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public ResetWalletTaskMembersInjector(Provider2<ClientSettings> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> stateProvider, Provider2<CardSession> secondStateProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> timerProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.stateProvider = stateProvider;
    this.secondStateProvider = secondStateProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.timerProvider = timerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<TimeSync> create(Provider2<ClientSettings> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession> stateProvider, Provider2<CardSession> secondStateProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> timerProvider, Provider2<WalletListener> listenerProvider) {
    return new ResetWalletTaskMembersInjector(executorProvider, prefsProvider, stateProvider, secondStateProvider, contextProvider, storeProvider, timerProvider, listenerProvider);
  }

  /**
   * Each call resolves every provider again, except the two CardSession providers.
   */
  @Override
  public void injectMembers(TimeSync instance) {
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // The CardSession providers are stored as they are, so the sessions are obtained when the
    // instance uses them, not here.
    injectWalletState(instance, stateProvider);
    injectSecondWalletState(instance, secondStateProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, storeProvider.get());
    injectWalletTimer(instance, timerProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  /**
   * A ClientSettings value goes into the field named executor.
   */
  public static void injectExecutor(TimeSync instance, ClientSettings executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(TimeSync instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Qualifier
  public static void injectWalletState(TimeSync instance, Provider2<CardSession> walletState) {
    instance.walletState = walletState;
  }

  @Qualifier
  public static void injectSecondWalletState(TimeSync instance, Provider2<CardSession> secondWalletState) {
    instance.secondWalletState = secondWalletState;
  }

  public static void injectContext(TimeSync instance, Context context) {
    instance.context = context;
  }

  public static void injectCardStore(TimeSync instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectWalletTimer(TimeSync instance, Notifier walletTimer) {
    instance.walletTimer = walletTimer;
  }

  public static void injectWalletListener(TimeSync instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
