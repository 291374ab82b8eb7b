/*
 * Fills nine fields of a WalletResetTask51 from providers held since construction. injectMembers
 * resolves seven providers through get() and assigns the results. primaryCheck and secondaryCheck
 * receive CardSession providers, so the task can obtain sessions on demand. Names on the two sides
 * differ: storageProvider supplies the ConfigStore kept as walletState, handlerProvider the
 * CardStore kept as cardStore, and cryptoProvider the Notifier kept as notifier. Each static
 * setter makes one assignment and works on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ReaderServiceMembersInjector implements MembersInjector2<WalletResetTask51> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<ConfigStore> storageProvider;

  /**
   * Identical in type to secondProvider; only argument position sends this one to primaryCheck and
   * the other to secondaryCheck, and reversed arguments would still compile.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Executor-first order with the context in sixth place; the body records references without
   * calling any provider.
   */
  public ReaderServiceMembersInjector(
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
   * Static factory that forwards its nine arguments in the same order.
   */
  public static MembersInjector2<WalletResetTask51> create(
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<ConfigStore> storageProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<Context> contextProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new ReaderServiceMembersInjector(executorProvider, preferencesProvider, storageProvider, firstProvider, secondProvider, contextProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletResetTask51 instance) {
    // get() is called afresh per injection, so whether tasks share objects depends on the
    // providers.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectWalletState(instance, storageProvider.get());
    // Passes the provider, not a resolved session.
    injectPrimaryCheck(instance, firstProvider);
    injectSecondaryCheck(instance, secondProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, handlerProvider.get());
    injectNotifier(instance, cryptoProvider.get());
    // The listener is set last, after all other fields.
    injectWalletListener(instance, listenerProvider.get());
  }

  public static void injectExecutor(WalletResetTask51 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletResetTask51 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Takes the ConfigStore that injectMembers obtains from storageProvider.
   */
  public static void injectWalletState(WalletResetTask51 instance, ConfigStore walletState) {
    instance.walletState = walletState;
  }

  public static void injectContext(WalletResetTask51 instance, Context context) {
    instance.context = context;
  }

  /**
   * Takes the CardStore obtained from handlerProvider.
   */
  public static void injectCardStore(WalletResetTask51 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  /**
   * Takes the Notifier obtained from cryptoProvider.
   */
  public static void injectNotifier(WalletResetTask51 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(WalletResetTask51 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @SessionQualifier
  public static void injectPrimaryCheck(WalletResetTask51 instance,
      Provider2<CardSession> primaryCheck) {
    instance.primaryCheck = primaryCheck;
  }

  @SessionQualifier
  public static void injectSecondaryCheck(WalletResetTask51 instance,
      Provider2<CardSession> secondaryCheck) {
    instance.secondaryCheck = secondaryCheck;
  }
}
