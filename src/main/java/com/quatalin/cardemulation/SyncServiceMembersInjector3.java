/*
 * Injects nine fields of a LegacyWalletResetTask from providers captured by the constructor.
 * During injectMembers, seven providers are resolved with get() and their objects assigned.
 * cdProvider and otherCdProvider receive the CardSession providers themselves, so the task fetches
 * sessions later. Provider names do not match field names: storageProvider gives the ConfigStore
 * stored in dataStore, handlerProvider the CardStore stored in ddProvider, and cryptoProvider the
 * Notifier stored in sessionProvider. Every static setter makes a single assignment and is
 * callable on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class SyncServiceMembersInjector3 implements MembersInjector2<LegacyWalletResetTask> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> storageProvider;

  /**
   * Has the same type as secondProvider, so constructor position is what sends this one to
   * cdProvider and the other to otherCdProvider; swapping them would compile.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Begins with the executor and puts context sixth; construction calls no provider.
   */
  public SyncServiceMembersInjector3(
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
   * Static factory passing every argument straight to the constructor in order.
   */
  public static MembersInjector2<LegacyWalletResetTask> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<ConfigStore> storageProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new SyncServiceMembersInjector3(executorProvider, preferencesProvider, storageProvider, firstProvider, secondProvider, contextProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(LegacyWalletResetTask instance) {
    // Each injection calls get() again, so whether tasks share these objects is decided by the
    // providers.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataStore(instance, storageProvider.get());
    // Stores the provider, not a session.
    injectCdProvider(instance, firstProvider);
    injectOtherCdProvider(instance, secondProvider);
    injectContext(instance, contextProvider.get());
    injectDdProvider(instance, handlerProvider.get());
    injectSessionProvider(instance, cryptoProvider.get());
    // Listener assignment comes last, after all other fields.
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Receives the CardStore from handlerProvider.
   */
  public static void injectDdProvider(LegacyWalletResetTask instance, CardStore ddProvider) {
    instance.ddProvider = ddProvider;
  }

  /**
   * Receives the Notifier from cryptoProvider.
   */
  public static void injectSessionProvider(LegacyWalletResetTask instance,
      Notifier sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectContext(LegacyWalletResetTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(LegacyWalletResetTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(LegacyWalletResetTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectListener(LegacyWalletResetTask instance, WalletListener listener) {
    instance.listener = listener;
  }

  @SessionQualifier
  public static void injectCdProvider(LegacyWalletResetTask instance,
      Provider2<CardSession> cdProvider) {
    instance.cdProvider = cdProvider;
  }

  /**
   * Receives the ConfigStore from storageProvider.
   */
  public static void injectDataStore(LegacyWalletResetTask instance, ConfigStore dataStore) {
    instance.dataStore = dataStore;
  }

  @SessionQualifier
  public static void injectOtherCdProvider(LegacyWalletResetTask instance,
      Provider2<CardSession> otherCdProvider) {
    instance.otherCdProvider = otherCdProvider;
  }
}
