/*
 * Performs field injection on a PaymentControllerInitTask using eight providers supplied to create
 * or the constructor. Each injectMembers call takes a fresh value from six providers, Context
 * first, and assigns it through a static single-field method. The two CardSession providers are
 * assigned as providers to cdProvider and cdProviderTwo, leaving session lookup to the task. The
 * static methods can be used alone when only one field must change.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class HceServiceInjectorFactory implements MembersInjector2<PaymentControllerInitTask> {
  
  private final Provider2<Context> contextProvider;
  
  private final Provider2<ExecutorService> executorProvider;
  
  private final Provider2<SharedPreferences> preferencesProvider;
  
  private final Provider2<CardSession> firstCardProvider;
  
  private final Provider2<CardSession> secondCardProvider;
  
  private final Provider2<CardStore> storeProvider;
  
  private final Provider2<Notifier> configProvider;
  
  private final Provider2<WalletListener> listenerProvider;
  
  /**
   * Wraps the eight providers without calling any of them.
   */
  public static MembersInjector2<PaymentControllerInitTask> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    return new HceServiceInjectorFactory(contextProvider, executorProvider, preferencesProvider, firstCardProvider, secondCardProvider, storeProvider, configProvider, listenerProvider);
  }
  
  public static void injectStore(PaymentControllerInitTask instance,
      CardStore store) {
    // No null check: a null CardStore is written to session as is.
    instance.session = store;
  }
  
  public static void injectConfig(PaymentControllerInitTask instance,
      Notifier config) {
    instance.notifier = config;
  }
  
  public static void injectContext(PaymentControllerInitTask instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(PaymentControllerInitTask instance,
      ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectListener(PaymentControllerInitTask instance,
      WalletListener listener) {
    instance.listener = listener;
  }
  
  @Qualifier
  public static void injectFirstCard(PaymentControllerInitTask instance,
      Provider2<CardSession> firstCardProvider) {
    // The provider, not a session, is stored, so the task decides when get() runs and sees
    // whatever the provider returns then.
    instance.cdProvider = firstCardProvider;
  }
  
  public static void injectPreferences(PaymentControllerInitTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  @Qualifier
  public static void injectSecondCard(PaymentControllerInitTask instance,
      Provider2<CardSession> secondCdProvider) {
    instance.cdProviderTwo = secondCdProvider;
  }
  
  /**
   * Fields are assigned in the order shown; a throwing provider ends the call with earlier fields
   * already replaced and later ones still as before.
   */
  public void injectMembers(PaymentControllerInitTask instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // Passed through unresolved, unlike the get() calls around it.
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectStore(instance, storeProvider.get());
    injectConfig(instance, configProvider.get());
    injectListener(instance, listenerProvider.get());
  }
  
  /**
   * A null provider is accepted here; for the six read with get() it fails later inside
   * injectMembers with a NullPointerException.
   */
  public HceServiceInjectorFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.firstCardProvider = firstCardProvider;
    this.secondCardProvider = secondCardProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.listenerProvider = listenerProvider;
  }
}
