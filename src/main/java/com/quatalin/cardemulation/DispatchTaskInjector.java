/*
 * Fills the dependency fields of a DispatchTask from eight Provider2 sources kept by the
 * constructor or by create. Each call of a resolves six of them with get() and assigns the results
 * through the static inject methods, while the two CardSession providers go to the task
 * unresolved. The static inject methods can also be called on their own to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class DispatchTaskInjector implements MembersInjector2<DispatchTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Parameter order is context, executor, preferences, primary session, secondary session, card
   * store, notifier, wallet listener. The two session arguments share a type, so only their
   * position tells primary from secondary.
   */
  public DispatchTaskInjector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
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
   * Takes the same argument order as the constructor and returns the injector typed as
   * MembersInjector2, so callers depend only on that interface.
   */
  public static MembersInjector2<DispatchTask> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    return new DispatchTaskInjector(contextProvider, executorProvider, preferencesProvider,
        sessionProvider, secondSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  public static void injectCardStore(DispatchTask instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(DispatchTask instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(DispatchTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(DispatchTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(DispatchTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * get() is called once per injected field on every call of a, so whether two tasks share an
   * object depends on each provider.
   */
  @Override
  public void a(DispatchTask instance) {
      injectContext(instance, contextProvider.get());
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      // Only the Provider2 is stored. No CardSession is requested during injection.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(DispatchTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Assigns the provider as passed, with no null check, so a null argument leaves
   * primarySessionProvider null.
   */
  @Qualifier
  public static void injectPrimarySession(DispatchTask instance,
          Provider2<CardSession> sessionProvider) {
    instance.primarySessionProvider = sessionProvider;
  }

  /**
   * Counterpart of injectPrimarySession: a passes the constructor's fifth argument here.
   */
  @Qualifier
  public static void injectSecondarySession(DispatchTask instance,
          Provider2<CardSession> secondSessionProvider) {
    instance.secondarySessionProvider = secondSessionProvider;
  }
}
