/*
 * Sets up a WalletResetTask41 by field injection from nine providers held since create or the
 * constructor. Each injectMembers call reads seven providers with get() and routes every value
 * through a static setter that writes one field. The two CardSession providers are stored on the
 * task as providers, so sessions are fetched only when the task asks. Callers may also use a
 * single static setter to replace one field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CardSyncServiceInjectorFactory implements MembersInjector2<WalletResetTask41> {
  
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
   * Builds a new injector on each call; no provider is consulted here.
   */
  public static MembersInjector2<WalletResetTask41> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    return new CardSyncServiceInjectorFactory(executorProvider, preferencesProvider, sessionProvider, firstCardProvider, secondCardProvider, contextProvider, storeProvider, configProvider, listenerProvider);
  }
  
  public static void injectStore(WalletResetTask41 instance,
      CardStore store) {
    // Assigns without a null check, so passing null leaves dataCleaner null.
    instance.dataCleaner = store;
  }
  
  public static void injectConfig(WalletResetTask41 instance,
      Notifier config) {
    instance.sessionManager = config;
  }
  
  public static void injectContext(WalletResetTask41 instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(WalletResetTask41 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectListener(WalletResetTask41 instance,
      WalletListener listener) {
    instance.walletListener = listener;
  }
  
  public static void injectPreferences(WalletResetTask41 instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }
  
  public static void injectSession(WalletResetTask41 instance,
      ConfigStore configStore) {
    // The ConfigStore goes into config, while the Notifier from injectConfig goes into
    // sessionManager.
    instance.config = configStore;
  }
  
  @Qualifier
  public static void injectFirstCard(WalletResetTask41 instance,
      Provider2<CardSession> firstCardProvider) {
    instance.primaryChecks = firstCardProvider;
  }
  
  @Qualifier
  public static void injectSecondCard(WalletResetTask41 instance,
      Provider2<CardSession> secondCardProvider) {
    // Stores the provider unopened; each get() the task makes later reaches this provider
    // directly.
    instance.secondaryChecks = secondCardProvider;
  }
  
  /**
   * The order below is the order in which providers are read; a provider that throws stops the
   * sequence, leaving earlier fields assigned and later ones as they were.
   */
  public void injectMembers(WalletResetTask41 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSession(instance, sessionProvider.get());
    // No get() here: the two CardSession providers are passed through, not resolved.
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectContext(instance, contextProvider.get());
    injectStore(instance, storeProvider.get());
    injectConfig(instance, configProvider.get());
    injectListener(instance, listenerProvider.get());
  }
  
  /**
   * Nothing is validated; a null among the seven providers read with get() throws
   * NullPointerException only when injectMembers runs.
   */
  public CardSyncServiceInjectorFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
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
