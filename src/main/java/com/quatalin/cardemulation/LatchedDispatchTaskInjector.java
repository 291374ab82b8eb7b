/*
 * Sets the eight dependency fields of a LatchedDispatchTask. The providers are captured once by
 * the constructor or by create. Each call of a then runs the inject methods in a fixed sequence,
 * calling get() on six providers and assigning the two CardSession providers themselves. Each
 * static inject method writes one field and can be used alone.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class LatchedDispatchTaskInjector implements MembersInjector2<LatchedDispatchTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> secondSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Both session parameters are Provider2<CardSession>. A swapped argument order compiles and exchanges
   * primary and secondary.
   */
  public LatchedDispatchTaskInjector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    // Each provider is stored without being called, so building the injector creates no
    // dependencies.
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
   * Passes its arguments through in the same positions, so the fourth becomes the primary and the
   * fifth the secondary session provider.
   */
  public static MembersInjector2<LatchedDispatchTask> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> sessionProvider,
      Provider2<CardSession> secondSessionProvider, Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider, Provider2<WalletListener> walletListenerProvider) {
    return new LatchedDispatchTaskInjector(contextProvider, executorProvider, preferencesProvider,
        sessionProvider, secondSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  /**
   * Like the other setters, this is a plain field write with no null check, so null is stored as
   * given.
   */
  public static void injectCardStore(LatchedDispatchTask instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(LatchedDispatchTask instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectContext(LatchedDispatchTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(LatchedDispatchTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(LatchedDispatchTask instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * The order of the calls decides the order in which providers are asked for values. A provider
   * that throws stops the sequence and leaves the later fields unset.
   */
  @Override
  public void a(LatchedDispatchTask instance) {
      injectContext(instance, contextProvider.get());
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      // Stores the Provider2 rather than calling get(), so no session is obtained while injecting.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Declared after a, yet a calls it third; its place in the class has no effect on that order.
   */
  public static void injectPreferences(LatchedDispatchTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes primarySessionProvider; a passes the fourth constructor argument here.
   */
  @Qualifier
  public static void injectPrimarySession(LatchedDispatchTask instance,
          Provider2<CardSession> sessionProvider) {
    instance.primarySessionProvider = sessionProvider;
  }

  /**
   * Writes secondarySessionProvider from the fifth constructor argument.
   */
  @Qualifier
  public static void injectSecondarySession(LatchedDispatchTask instance,
          Provider2<CardSession> secondSessionProvider) {
    instance.secondarySessionProvider = secondSessionProvider;
  }
}
