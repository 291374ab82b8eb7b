/*
 * Sets nine dependencies on a WalletWipeFallbackTask8 using the providers handed to the
 * constructor. injectMembers resolves seven providers with one get each and stores the values. It
 * stores both CardSession providers unresolved, in cardProvider and secondaryCardProvider. Some
 * target fields are named differently from the setters: the ConfigStore lands in helper, the
 * CardStore in cleaner and the Notifier in notifier. Each static setter writes one field and can
 * be used on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ResetTaskMembersInjector5 implements MembersInjector2<WalletWipeFallbackTask8> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<ConfigStore> walletConfigProvider;
  private final Provider2<CardSession> firstSessionProvider;
  private final Provider2<CardSession> secondSessionProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> cleanerProvider;
  private final Provider2<Notifier> serviceHandleProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * The parameters are positional, and the two Provider2<CardSession> arguments are
   * interchangeable to the compiler, so their order alone fixes which one becomes cardProvider.
   */
  public ResetTaskMembersInjector5(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> walletConfigProvider,
      Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cleanerProvider,
      Provider2<Notifier> serviceHandleProvider,
      Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.walletConfigProvider = walletConfigProvider;
    this.firstSessionProvider = firstSessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.contextProvider = contextProvider;
    this.cleanerProvider = cleanerProvider;
    this.serviceHandleProvider = serviceHandleProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Forwards to the constructor with the same argument order and adds nothing.
   */
  public static MembersInjector2<WalletWipeFallbackTask8> createInjector(Provider2<ExecutorService>
                                                                          executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<ConfigStore> walletConfigProvider,
      Provider2<CardSession> firstSessionProvider,
      Provider2<CardSession> secondSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cleanerProvider,
      Provider2<Notifier> serviceHandleProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ResetTaskMembersInjector5(executorProvider, prefsProvider, walletConfigProvider, firstSessionProvider,
        secondSessionProvider, contextProvider, cleanerProvider, serviceHandleProvider, listenerProvider);
  }

  /**
   * The shared qualifier does not distinguish the two session setters; the method called decides
   * the field.
   */
  @CardSessionQualifier
  public static void injectFirstSessionProvider(WalletWipeFallbackTask8 instance,
      Provider2<CardSession> provider) {
    instance.cardProvider = provider;
  }

  @CardSessionQualifier
  public static void injectSecondSessionProvider(WalletWipeFallbackTask8 instance,
      Provider2<CardSession> provider) {
    instance.secondaryCardProvider = provider;
  }

  public static void injectExecutor(WalletWipeFallbackTask8 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WalletWipeFallbackTask8 instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * The ConfigStore is stored in the field named helper, with no null check.
   */
  public static void injectWalletConfig(WalletWipeFallbackTask8 instance, ConfigStore helper) {
    instance.helper = helper;
  }

  public static void injectContext(WalletWipeFallbackTask8 instance, Context context) {
    instance.context = context;
  }

  public static void injectStorage(WalletWipeFallbackTask8 instance, CardStore cleaner) {
    instance.cleaner = cleaner;
  }

  public static void injectServiceHandle(WalletWipeFallbackTask8 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(WalletWipeFallbackTask8 instance, WalletListener listener) {
    instance.listener = listener;
  }

  @Override
  public void injectMembers(WalletWipeFallbackTask8 instance) {
    // Assignments follow the order listed; a provider that throws aborts the rest, leaving earlier
    // fields written, so a failing cleanerProvider, for example, leaves cleaner, notifier and
    // listener untouched.
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectWalletConfig(instance, walletConfigProvider.get());
    // Passes the provider itself, so no CardSession is obtained while injecting.
    injectFirstSessionProvider(instance, firstSessionProvider);
    injectSecondSessionProvider(instance, secondSessionProvider);
    injectContext(instance, contextProvider.get());
    injectStorage(instance, cleanerProvider.get());
    injectServiceHandle(instance, serviceHandleProvider.get());
    // The listener is resolved last, only after every earlier get has succeeded.
    injectWalletListener(instance, listenerProvider.get());
  }
}
