/*
 * Populates a StartupRunnable2 from nine providers held since create or the constructor.
 * injectMembers reads seven providers with get(), executor first, and writes each value through a
 * static method that sets one field. The two CardSession providers are placed on cdProvider and
 * backupCdProvider as providers, so sessions are fetched when the runnable needs them. The static
 * methods also serve to set one field in isolation.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SessionManagerInjectorFactory implements MembersInjector2<StartupRunnable2> {
  
  private final Provider2<ExecutorService> executorProvider;
  
  private final Provider2<SharedPreferences> preferencesProvider;
  
  private final Provider2<ConfigStore> sessionProvider;
  
  private final Provider2<CardSession> firstCardProvider;
  
  private final Provider2<CardSession> secondCardProvider;
  
  private final Provider2<Context> contextProvider;
  
  private final Provider2<CardStore> storeProvider;
  
  private final Provider2<Notifier> configProvider;
  
  private final Provider2<WalletListener> listenerProvider;
  
  /**
   * No provider is called while the injector is built.
   */
  public static MembersInjector2<StartupRunnable2> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    return new SessionManagerInjectorFactory(executorProvider, preferencesProvider, sessionProvider, firstCardProvider, secondCardProvider, contextProvider, storeProvider, configProvider, listenerProvider);
  }
  
  public static void injectStore(StartupRunnable2 instance, CardStore store) {
    // The CardStore is stored in startupTask, and the Notifier, via injectConfig, in nfcHandler.
    instance.startupTask = store;
  }
  
  public static void injectConfig(StartupRunnable2 instance, Notifier config) {
    instance.nfcHandler = config;
  }
  
  public static void injectContext(StartupRunnable2 instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(StartupRunnable2 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectListener(StartupRunnable2 instance,
      WalletListener listener) {
    instance.walletListener = listener;
  }
  
  public static void injectPreferences(StartupRunnable2 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  public static void injectSession(StartupRunnable2 instance,
      ConfigStore configStore) {
    // The ConfigStore read from sessionProvider ends up in the field cardStore.
    instance.cardStore = configStore;
  }
  
  @Qualifier
  public static void injectFirstCard(StartupRunnable2 instance,
      Provider2<CardSession> firstCardProvider) {
    instance.cdProvider = firstCardProvider;
  }
  
  @Qualifier
  public static void injectSecondCard(StartupRunnable2 instance,
      Provider2<CardSession> secondCardProvider) {
    // backupCdProvider receives the provider itself, so each get() made through it later reaches
    // secondCardProvider at that time.
    instance.backupCdProvider = secondCardProvider;
  }
  
  /**
   * Runs on every call with fresh provider values; an exception from a provider leaves the fields
   * before it set and those after it unchanged.
   */
  public void injectMembers(StartupRunnable2 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSession(instance, sessionProvider.get());
    // These two lines skip get(), handing over providers instead of sessions.
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectContext(instance, contextProvider.get());
    injectStore(instance, storeProvider.get());
    injectConfig(instance, configProvider.get());
    injectListener(instance, listenerProvider.get());
  }
  
  /**
   * References are stored unchecked; a null among the seven providers read with get() shows up as
   * a NullPointerException in injectMembers.
   */
  public SessionManagerInjectorFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.firstCardProvider = firstCardProvider;
    this.secondCardProvider = secondCardProvider;
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
  }
}
