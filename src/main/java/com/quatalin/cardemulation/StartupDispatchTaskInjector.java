/*
 * Populates a StartupDispatchTask's injected fields from Provider2 instances held since
 * construction. A call to a walks eight setters in a fixed sequence: context, executor and
 * preferences first, then the two session providers, then card store, notifier and wallet
 * listener. Each non-session value comes from a fresh get(). The public static setters let other
 * code assign one field at a time without an injector.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class StartupDispatchTaskInjector implements MembersInjector2<StartupDispatchTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * The two Provider2<CardSession> parameters are interchangeable to the compiler. A swapped call
   * crosses primary and secondary without any error.
   */
  public StartupDispatchTaskInjector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    // Only references are kept here; no provider is called until a runs.
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Factory that mirrors the constructor; the two CardSession arguments must stay in
   * primary-then-secondary position.
   */
  public static MembersInjector2<StartupDispatchTask> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    return new StartupDispatchTaskInjector(contextProvider, executorProvider, preferencesProvider,
        sessionProvider, secondSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  /**
   * Each inject method is a single assignment, so calling one after a replaces what a stored.
   */
  public static void injectCardStore(StartupDispatchTask instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(StartupDispatchTask instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  /**
   * Called first by a, so context is set before any other field.
   */
  public static void injectContext(StartupDispatchTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(StartupDispatchTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(StartupDispatchTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * If any get() throws, the exception leaves a, and the fields after that point keep their
   * earlier values.
   */
  @Override
  public void a(StartupDispatchTask instance) {
      injectContext(instance, contextProvider.get());
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      // Stores the Provider2 itself, so no CardSession is obtained while injecting.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Stores the SharedPreferences that a obtains third, after context and executor.
   */
  public static void injectPreferences(StartupDispatchTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Assigns primarySessionProvider; a supplies the constructor's fourth argument.
   */
  @Qualifier
  public static void injectPrimarySession(StartupDispatchTask instance,
          Provider2<CardSession> sessionProvider) {
    instance.primarySessionProvider = sessionProvider;
  }

  /**
   * Assigns secondarySessionProvider from the constructor's fifth argument.
   */
  @Qualifier
  public static void injectSecondarySession(StartupDispatchTask instance,
          Provider2<CardSession> secondSessionProvider) {
    instance.secondarySessionProvider = secondSessionProvider;
  }
}
