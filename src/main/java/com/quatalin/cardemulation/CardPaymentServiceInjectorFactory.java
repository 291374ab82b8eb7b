/*
 * Fills the fields of a WalletResetFallbackTask5 from nine providers captured by create or the
 * constructor. injectMembers calls get() on seven of them and passes each value to a static inject
 * method that assigns a single field. The two CardSession providers are handed over unopened, so
 * the task can ask for sessions later. The static inject methods also work on their own, setting
 * one field at a time.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CardPaymentServiceInjectorFactory implements MembersInjector2<WalletResetFallbackTask5> {
  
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
   * Only wraps the providers; none of them is called until injectMembers runs.
   */
  public static MembersInjector2<WalletResetFallbackTask5> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    return new CardPaymentServiceInjectorFactory(executorProvider, preferencesProvider, sessionProvider, firstCardProvider, secondCardProvider, contextProvider, storeProvider, configProvider, listenerProvider);
  }
  
  public static void injectStore(WalletResetFallbackTask5 instance,
      CardStore store) {
    // No null check, so a null CardStore is stored in dataCleaner as is.
    instance.dataCleaner = store;
  }
  
  public static void injectConfig(WalletResetFallbackTask5 instance,
      Notifier config) {
    instance.sessionManager = config;
  }
  
  public static void injectContext(WalletResetFallbackTask5 instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(WalletResetFallbackTask5 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectListener(WalletResetFallbackTask5 instance,
      WalletListener listener) {
    instance.walletListener = listener;
  }
  
  public static void injectPreferences(WalletResetFallbackTask5 instance,
      SharedPreferences preferences) {
    instance.prefs = preferences;
  }
  
  public static void injectSession(WalletResetFallbackTask5 instance,
      ConfigStore configStore) {
    instance.config = configStore;
  }
  
  @Qualifier
  public static void injectFirstCard(WalletResetFallbackTask5 instance,
      Provider2<CardSession> firstCardProvider) {
    // Keeps the provider itself, so each later get() on primaryChecks goes back to the provider
    // and sees whatever it returns at that time.
    instance.primaryChecks = firstCardProvider;
  }
  
  @Qualifier
  public static void injectSecondCard(WalletResetFallbackTask5 instance,
      Provider2<CardSession> secondCardProvider) {
    instance.secondaryChecks = secondCardProvider;
  }
  
  /**
   * Runs on every call with fresh get() results; if a provider throws midway, fields set earlier
   * in this call stay set and the rest keep their previous values.
   */
  public void injectMembers(WalletResetFallbackTask5 instance) {
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSession(instance, sessionProvider.get());
    // Unlike its neighbours, this line passes the provider without calling get().
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectContext(instance, contextProvider.get());
    injectStore(instance, storeProvider.get());
    injectConfig(instance, configProvider.get());
    injectListener(instance, listenerProvider.get());
  }
  
  /**
   * Stores references only; a null among the seven providers that injectMembers opens fails there
   * with a NullPointerException, while a null CardSession provider is simply copied onto the task.
   */
  public CardPaymentServiceInjectorFactory(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> sessionProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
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
