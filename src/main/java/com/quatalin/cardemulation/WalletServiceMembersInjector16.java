/*
 * Sets nine fields of a WalletWipeRunnableSimple from providers recorded by the constructor.
 * injectMembers resolves seven providers with get() and assigns what they return. It gives
 * cdProvider and otherCdProvider the CardSession providers unresolved, so the runnable obtains
 * sessions when it chooses. The mapping does not follow names: the ConfigStore from
 * storageProvider becomes dataStore, the CardStore from handlerProvider becomes ddProvider, and
 * the Notifier from cryptoProvider becomes sessionProvider. Each public static setter is a single
 * assignment usable without an injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceMembersInjector16 implements MembersInjector2<WalletWipeRunnableSimple> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> storageProvider;

  /**
   * Same type as secondProvider, so constructor position alone decides that this one reaches
   * cdProvider and the other otherCdProvider; reversed arguments would still compile.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Executor-first ordering with context in sixth position; the body stores references and
   * resolves nothing.
   */
  public WalletServiceMembersInjector16(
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
   * Static factory taking the constructor's nine arguments in the same order.
   */
  public static MembersInjector2<WalletWipeRunnableSimple> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<ConfigStore> storageProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new WalletServiceMembersInjector16(executorProvider, preferencesProvider, storageProvider, firstProvider, secondProvider, contextProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletWipeRunnableSimple instance) {
    // Providers are asked again on every injection, so whether runnables share objects depends on
    // the providers.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataStore(instance, storageProvider.get());
    // Passes the provider itself rather than a session.
    injectCdProvider(instance, firstProvider);
    injectOtherCdProvider(instance, secondProvider);
    injectContext(instance, contextProvider.get());
    injectDdProvider(instance, handlerProvider.get());
    injectSessionProvider(instance, cryptoProvider.get());
    // Listener is assigned last, after every other field.
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Receives the CardStore from handlerProvider.
   */
  public static void injectDdProvider(WalletWipeRunnableSimple instance, CardStore ddProvider) {
    instance.ddProvider = ddProvider;
  }

  /**
   * Receives the Notifier from cryptoProvider.
   */
  public static void injectSessionProvider(WalletWipeRunnableSimple instance,
      Notifier sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectContext(WalletWipeRunnableSimple instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeRunnableSimple instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletWipeRunnableSimple instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectListener(WalletWipeRunnableSimple instance, WalletListener listener) {
    instance.listener = listener;
  }

  @SessionQualifier
  public static void injectCdProvider(WalletWipeRunnableSimple instance,
      Provider2<CardSession> cdProvider) {
    instance.cdProvider = cdProvider;
  }

  /**
   * Receives the ConfigStore from storageProvider.
   */
  public static void injectDataStore(WalletWipeRunnableSimple instance, ConfigStore dataStore) {
    instance.dataStore = dataStore;
  }

  @SessionQualifier
  public static void injectOtherCdProvider(WalletWipeRunnableSimple instance,
      Provider2<CardSession> otherCdProvider) {
    instance.otherCdProvider = otherCdProvider;
  }
}
