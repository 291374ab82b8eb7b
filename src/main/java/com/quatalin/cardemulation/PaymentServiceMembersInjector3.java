/*
 * Injects eight fields into a WalletStartupRunnable using providers saved by the constructor.
 * During injectMembers, six providers are resolved with get() and their objects assigned. The two
 * CardSession providers go in unresolved, leaving the runnable to request sessions when needed.
 * The CardStore from handlerProvider lands in sessionHelper and the Notifier from cryptoProvider
 * in notifier. Each public static setter assigns one field and can be used without an injector
 * instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class PaymentServiceMembersInjector3
    implements MembersInjector2<WalletStartupRunnable> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Has the same type as secondProvider, so only constructor position routes this one to
   * cdProvider and the other to secondCdProvider; passing them reversed would compile.
   */
  private final Provider2<CardSession> firstProvider;

  private final Provider2<CardSession> secondProvider;

  private final Provider2<CardStore> handlerProvider;

  private final Provider2<Notifier> cryptoProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Context-first parameter order; nothing is resolved here, only stored.
   */
  public PaymentServiceMembersInjector3(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider =  executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.handlerProvider = handlerProvider;
    this.cryptoProvider = cryptoProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Static factory accepting the constructor's arguments in identical order.
   */
  public static MembersInjector2<WalletStartupRunnable> create(
      Provider2<Context> contextProvider, 
      Provider2<ExecutorService> executorProvider, 
      Provider2<SharedPreferences> preferencesProvider, 
      Provider2<CardSession> firstProvider, 
      Provider2<CardSession> secondProvider, 
      Provider2<CardStore> handlerProvider, 
      Provider2<Notifier> cryptoProvider, 
      Provider2<WalletListener> listenerProvider) {
    return new PaymentServiceMembersInjector3(contextProvider, executorProvider, preferencesProvider, firstProvider, secondProvider, handlerProvider, cryptoProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletStartupRunnable instance) {
    // Every injection triggers fresh get() calls, so whether runnables share objects is up to each
    // provider.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    // The provider is stored, not a session from it.
    injectCdProvider(instance, firstProvider);
    injectSecondCdProvider(instance, secondProvider);
    injectSessionHelper(instance, handlerProvider.get());
    injectNotifier(instance, cryptoProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Accepts the CardStore produced by handlerProvider.
   */
  public static void injectSessionHelper(WalletStartupRunnable instance,
      CardStore sessionHelper) {
    instance.sessionHelper = sessionHelper;
  }

  /**
   * Accepts the Notifier produced by cryptoProvider.
   */
  public static void injectNotifier(WalletStartupRunnable instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletStartupRunnable instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletStartupRunnable instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(WalletStartupRunnable instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Accepts the WalletListener; injectMembers calls this last, after every other field is set.
   */
  public static void injectListener(WalletStartupRunnable instance,
      WalletListener listener) {
    instance.listener = listener;
  }

  @SessionQualifier
  public static void injectCdProvider(WalletStartupRunnable instance,
      Provider2<CardSession> cdProvider) {
    instance.cdProvider = cdProvider;
  }

  @SessionQualifier
  public static void injectSecondCdProvider(WalletStartupRunnable instance,
      Provider2<CardSession> secondCdProvider) {
    instance.secondCdProvider = secondCdProvider;
  }
}
