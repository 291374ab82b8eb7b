/*
 * Fills nine fields of a WalletWipeRunnable4 from providers captured at construction.
 * injectMembers resolves seven providers with get() and stores their results. The two CardSession
 * providers are assigned unresolved, so the target decides when to ask for a session. The field
 * names do not follow the provider names: storageProvider feeds dataStore with a ConfigStore,
 * handlerProvider feeds ddProvider with a CardStore, and cryptoProvider feeds sessionProvider with
 * a Notifier. Each static setter performs one assignment and can be used on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class CardServiceMembersInjector6 implements MembersInjector2<WalletWipeRunnable4> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> storageProvider;

  /**
   * firstProvider and secondProvider have the same type, so their constructor order alone routes
   * them to cdProvider and otherCdProvider respectively; a swapped call still compiles.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * This parameter order starts with the executor and places the context sixth, unlike the
   * context-first injectors for SessionStarter, so a caller must follow this signature and not a
   * sibling's.
   */
  public CardServiceMembersInjector6(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<ConfigStore> storageProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.storageProvider = storageProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
    this.cryptoProvider = cryptoProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory forwarding all nine arguments to the constructor unchanged.
   */
  public static MembersInjector2<WalletWipeRunnable4> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<ConfigStore> storageProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new CardServiceMembersInjector6(executorProvider, preferencesProvider, storageProvider, firstProvider, secondProvider, contextProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletWipeRunnable4 instance) {
    // A new get() call happens on every injection, so whether the executor or preferences are
    // shared between instances rests on the provider.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataStore(instance, storageProvider.get());
    // Provider objects, not sessions, are stored for both card fields.
    injectCdProvider(instance, firstProvider);
    injectOtherCdProvider(instance, secondProvider);
    injectContext(instance, contextProvider.get());
    injectDdProvider(instance, handlerProvider.get());
    injectSessionProvider(instance, cryptoProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectDdProvider(WalletWipeRunnable4 instance, CardStore ddProvider) {
    instance.ddProvider = ddProvider;
  }

  public static void injectSessionProvider(WalletWipeRunnable4 instance, Notifier sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectContext(WalletWipeRunnable4 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeRunnable4 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletWipeRunnable4 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectListener(WalletWipeRunnable4 instance, WalletListener listener) {
    instance.listener = listener;
  }

  @SessionQualifier
  public static void injectCdProvider(WalletWipeRunnable4 instance, Provider2<CardSession> cdProvider) {
    instance.cdProvider = cdProvider;
  }

  /**
   * Takes a ConfigStore, the type that comes from storageProvider, whereas ddProvider takes the
   * CardStore.
   */
  public static void injectDataStore(WalletWipeRunnable4 instance, ConfigStore dataStore) {
    instance.dataStore = dataStore;
  }

  @SessionQualifier
  public static void injectOtherCdProvider(WalletWipeRunnable4 instance, Provider2<CardSession> otherCdProvider) {
    instance.otherCdProvider = otherCdProvider;
  }
}
