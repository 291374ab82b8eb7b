/*
 * Fills the injected fields of a WalletStartupTask7 from eight providers. create and the
 * constructor only store the providers. injectAll resolves six of them at that moment and assigns
 * the results, while the two CardSession providers are handed over unresolved, so the task obtains
 * sessions itself each time it calls get(). Each static setter writes a single field and can be
 * called on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletMembersInjector19 implements MembersInjector2<WalletStartupTask7> {
  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  /**
   * readyProvider and syncProvider have the same type, so only their position in the constructor
   * decides which field each fills; swapping the arguments swaps primary and secondary.
   */
  private final Provider<CardSession> readyProvider;

  private final Provider<CardSession> syncProvider;

  private final Provider<CardStore> initializerProvider;

  private final Provider<Notifier> refresherProvider;

  private final Provider<WalletListener> walletListenerProvider;

  public WalletMembersInjector19(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider, Provider<CardSession> readyProvider, Provider<CardSession> syncProvider, Provider<CardStore> initializerProvider, Provider<Notifier> refresherProvider, Provider<WalletListener> walletListenerProvider) {  
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.readyProvider = readyProvider;
    this.syncProvider = syncProvider;
    this.initializerProvider = initializerProvider;
    this.refresherProvider = refresherProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  public static MembersInjector2<WalletStartupTask7> create(Provider<Context> contextProvider, Provider<ExecutorService> executorProvider, Provider<SharedPreferences> preferencesProvider, Provider<CardSession> readyProvider, Provider<CardSession> syncProvider, Provider<CardStore> initializerProvider, Provider<Notifier> refresherProvider, Provider<WalletListener> walletListenerProvider) {  
      return new WalletMembersInjector19(contextProvider, executorProvider, preferencesProvider, readyProvider, syncProvider, initializerProvider, refresherProvider, walletListenerProvider);
  }

  /**
   * Each get() here runs once per injectAll call, in the order shown. If a provider throws,
   * injection stops partway, and the fields set before it keep their values.
   */
  @Override
  public void injectAll(WalletStartupTask7 instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setReadyProvider(instance, readyProvider);
    setSyncProvider(instance, syncProvider);
    setInitializer(instance, initializerProvider.get());
    setRefresher(instance, refresherProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  public static void setContext(WalletStartupTask7 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletStartupTask7 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPreferences(WalletStartupTask7 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Stores the provider itself, not a resolved session, in the primary field.
   */
  @Qualifier
  public static void setReadyProvider(WalletStartupTask7 instance, Provider<CardSession> primary) {
    instance.primary = primary; 
  }

  /**
   * Stores the provider itself in the secondary field, mirroring setReadyProvider.
   */
  @Qualifier
  public static void setSyncProvider(WalletStartupTask7 instance, Provider<CardSession> secondary) {
    instance.secondary = secondary; 
  }

  public static void setInitializer(WalletStartupTask7 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void setRefresher(WalletStartupTask7 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void setWalletListener(WalletStartupTask7 instance, WalletListener listener) {
    instance.listener = listener; 
  }
}
