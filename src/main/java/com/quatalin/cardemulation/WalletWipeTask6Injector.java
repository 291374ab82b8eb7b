/*
 * Supplies a WalletWipeTask6 with its eight injected fields. The constructor or create stores one
 * Provider2 per field. Each call of a then asks six of them for a value through get() and hands
 * over the two CardSession providers as they are, all through the static inject methods. Outside
 * code may also call those methods to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletWipeTask6Injector implements MembersInjector2<WalletWipeTask6> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Argument positions decide which session provider becomes primary: the fourth is primary and
   * the fifth secondary. The compiler cannot tell them apart, since both are
   * Provider2<CardSession>.
   */
  public WalletWipeTask6Injector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    // Only references are stored; no provider is called until a runs.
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
   * Same parameters and order as the constructor, returned as the MembersInjector2 interface.
   */
  public static MembersInjector2<WalletWipeTask6> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    return new WalletWipeTask6Injector(contextProvider, executorProvider, preferencesProvider,
        sessionProvider, secondSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  /**
   * A bare assignment; it stores null if given null.
   */
  public static void injectCardStore(WalletWipeTask6 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(WalletWipeTask6 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(WalletWipeTask6 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeTask6 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(WalletWipeTask6 instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Context, executor and preferences are resolved before anything else. A throwing provider ends
   * the call with the remaining fields unchanged.
   */
  @Override
  public void a(WalletWipeTask6 instance) {
      injectContext(instance, contextProvider.get());
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      // The Provider2 values are stored as given, without calling get(), so sessions are not obtained at
      // injection time.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Called third by a, though declared after it.
   */
  public static void injectPreferences(WalletWipeTask6 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The parameter here is named primarySessionProvider, unlike the constructor's sessionProvider,
   * but it receives the same object from a.
   */
  @Qualifier
  public static void injectPrimarySession(WalletWipeTask6 instance,
          Provider2<CardSession> primarySessionProvider) {
    instance.primarySessionProvider = primarySessionProvider;
  }

  /**
   * Receives the constructor's fifth argument when called from a.
   */
  @Qualifier
  public static void injectSecondarySession(WalletWipeTask6 instance,
          Provider2<CardSession> secondarySessionProvider) {
    instance.secondarySessionProvider = secondarySessionProvider;
  }
}
