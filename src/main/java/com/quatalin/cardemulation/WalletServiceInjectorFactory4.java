/*
 * Injects the fields of a WalletCleanupTask4 from eight providers captured by create or the
 * constructor. On each injectMembers call six providers are resolved with get(), beginning with
 * the Context, and each value goes through a static method that assigns one field. The two
 * CardSession providers reach firstCdProvider and secondCdProvider unresolved, so the task fetches
 * sessions itself. A single static method can also be called to overwrite just its field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceInjectorFactory4 implements MembersInjector2<WalletCleanupTask4> {
  
  private final Provider2<Context> contextProvider;
  
  private final Provider2<ExecutorService> executorProvider;
  
  private final Provider2<SharedPreferences> preferencesProvider;
  
  private final Provider2<CardSession> firstCardProvider;
  
  private final Provider2<CardSession> secondCardProvider;
  
  private final Provider2<CardStore> storeProvider;
  
  private final Provider2<Notifier> configProvider;
  
  private final Provider2<WalletListener> listenerProvider;
  
  /**
   * Creating the injector calls no provider.
   */
  public static MembersInjector2<WalletCleanupTask4> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletServiceInjectorFactory4(contextProvider, executorProvider, preferencesProvider, firstCardProvider, secondCardProvider, storeProvider, configProvider, listenerProvider);
  }
  
  public static void injectStore(WalletCleanupTask4 instance,
      CardStore store) {
    // The CardStore becomes resetStep and the Notifier from injectConfig becomes finalStep;
    // neither is null-checked.
    instance.resetStep = store;
  }
  
  public static void injectConfig(WalletCleanupTask4 instance,
      Notifier config) {
    instance.finalStep = config;
  }
  
  public static void injectContext(WalletCleanupTask4 instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(WalletCleanupTask4 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectListener(WalletCleanupTask4 instance,
      WalletListener listener) {
    instance.walletListener = listener;
  }
  
  @Qualifier
  public static void injectFirstCard(WalletCleanupTask4 instance,
      Provider2<CardSession> firstCdProvider) {
    // Stored as a provider, so every later get() on firstCdProvider returns whatever the provider
    // supplies at that time.
    instance.firstCdProvider = firstCdProvider;
  }
  
  public static void injectPreferences(WalletCleanupTask4 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  @Qualifier
  public static void injectSecondCard(WalletCleanupTask4 instance,
      Provider2<CardSession> secondCdProvider) {
    instance.secondCdProvider = secondCdProvider;
  }
  
  /**
   * Values are fetched anew each time; if a provider throws, fields already assigned in this call
   * keep their new values and the rest keep their old ones.
   */
  public void injectMembers(WalletCleanupTask4 instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // No get() on the CardSession providers; they pass through as providers.
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectStore(instance, storeProvider.get());
    injectConfig(instance, configProvider.get());
    injectListener(instance, listenerProvider.get());
  }
  
  /**
   * Nothing is validated; a null among the six providers read with get() fails inside
   * injectMembers with a NullPointerException.
   */
  public WalletServiceInjectorFactory4(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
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
