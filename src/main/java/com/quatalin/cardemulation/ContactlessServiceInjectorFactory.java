/*
 * Injects a WalletServiceInitTask from eight providers kept since create or the constructor.
 * injectMembers resolves six of them with get(), starting with the Context, and passes each result
 * to a static method that sets one field. The two CardSession providers are copied onto cdProvider
 * and cdProviderTwo without being resolved, so the task obtains sessions on demand. Any static
 * inject method can be called alone to set just its field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ContactlessServiceInjectorFactory implements MembersInjector2<WalletServiceInitTask> {
  
  private final Provider2<Context> contextProvider;
  
  private final Provider2<ExecutorService> executorProvider;
  
  private final Provider2<SharedPreferences> preferencesProvider;
  
  private final Provider2<CardSession> firstCardProvider;
  
  private final Provider2<CardSession> secondCardProvider;
  
  private final Provider2<CardStore> storeProvider;
  
  private final Provider2<Notifier> configProvider;
  
  private final Provider2<WalletListener> listenerProvider;
  
  /**
   * Takes eight providers and no ConfigStore provider; none is called while the injector is built.
   */
  public static MembersInjector2<WalletServiceInitTask> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
    return new ContactlessServiceInjectorFactory(contextProvider, executorProvider, preferencesProvider, firstCardProvider, secondCardProvider, storeProvider, configProvider, listenerProvider);
  }
  
  public static void injectStore(WalletServiceInitTask instance,
      CardStore store) {
    // The CardStore is kept in session, and the Notifier from injectConfig in notifier.
    instance.session = store;
  }
  
  public static void injectConfig(WalletServiceInitTask instance,
      Notifier config) {
    instance.notifier = config;
  }
  
  public static void injectContext(WalletServiceInitTask instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(WalletServiceInitTask instance,
      ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectListener(WalletServiceInitTask instance,
      WalletListener listener) {
    instance.listener = listener;
  }
  
  @Qualifier
  public static void injectFirstCard(WalletServiceInitTask instance,
      Provider2<CardSession> firstCardProvider) {
    // Holding the provider rather than a session means each later get() through cdProvider sees
    // what the provider returns at that moment.
    instance.cdProvider = firstCardProvider;
  }
  
  public static void injectPreferences(WalletServiceInitTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  @Qualifier
  public static void injectSecondCard(WalletServiceInitTask instance,
      Provider2<CardSession> secondCdProvider) {
    instance.cdProviderTwo = secondCdProvider;
  }
  
  /**
   * Providers are read fresh on every call; if one throws, the fields set before it in this call
   * remain and later ones are untouched.
   */
  public void injectMembers(WalletServiceInitTask instance) {
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectStore(instance, storeProvider.get());
    injectConfig(instance, configProvider.get());
    injectListener(instance, listenerProvider.get());
  }
  
  /**
   * Only copies references; a null among the six providers read by injectMembers surfaces there as
   * a NullPointerException.
   */
  public ContactlessServiceInjectorFactory(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardStore> storeProvider, Provider2<Notifier> configProvider, Provider2<WalletListener> listenerProvider) {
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
