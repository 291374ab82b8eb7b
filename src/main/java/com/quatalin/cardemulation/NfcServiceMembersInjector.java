/*
 * Sets nine fields of a WalletResetTask50 from providers kept since construction. injectMembers
 * resolves seven of them through get() and stores the objects. primaryCard and secondaryCard
 * receive CardSession providers, so the task obtains sessions later. Field names and provider
 * names diverge: storageProvider yields the ConfigStore stored as cryptoHelper, handlerProvider
 * yields the CardStore stored as storage, and cryptoProvider yields the Notifier stored as
 * notifier. Each public static setter makes one assignment and can be called independently.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class NfcServiceMembersInjector implements MembersInjector2<WalletResetTask50> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> storageProvider;

  /**
   * Shares its type with secondProvider; argument position is what sends this one to primaryCard
   * and the other to secondaryCard, and a swap would compile.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Executor comes first and context sixth in this signature. The body only records references, so
   * a failing provider fails later, inside injectMembers.
   */
  public NfcServiceMembersInjector(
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
   * Static factory mirroring the constructor's parameters and order.
   */
  public static MembersInjector2<WalletResetTask50> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<ConfigStore> storageProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new NfcServiceMembersInjector(executorProvider, preferencesProvider, storageProvider, firstProvider, secondProvider, contextProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletResetTask50 instance) {
    // Providers are queried at every injection, so whether two tasks get shared or separate
    // objects depends on the provider.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCryptoHelper(instance, storageProvider.get());
    // Passes the provider unresolved.
    injectPrimaryCard(instance, firstProvider);
    injectSecondaryCard(instance, secondProvider);
    injectContext(instance, contextProvider.get());
    injectStorage(instance, handlerProvider.get());
    injectNotifier(instance, cryptoProvider.get());
    injectWalletListener(instance, listenerProvider.get());
  }

  /**
   * Receives the CardStore taken from handlerProvider.
   */
  public static void injectStorage(WalletResetTask50 instance, CardStore storage) {
    instance.storage = storage;
  }

  public static void injectNotifier(WalletResetTask50 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletResetTask50 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletResetTask50 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletResetTask50 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectWalletListener(WalletResetTask50 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @SessionQualifier
  public static void injectPrimaryCard(WalletResetTask50 instance,
      Provider2<CardSession> primaryCard) {
    instance.primaryCard = primaryCard;
  }

  /**
   * Receives the ConfigStore that injectMembers takes from storageProvider.
   */
  public static void injectCryptoHelper(WalletResetTask50 instance, ConfigStore cryptoHelper) {
    instance.cryptoHelper = cryptoHelper;
  }

  @SessionQualifier
  public static void injectSecondaryCard(WalletResetTask50 instance,
      Provider2<CardSession> secondaryCard) {
    instance.secondaryCard = secondaryCard;
  }
}
