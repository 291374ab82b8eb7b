package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills eight fields of a LatchedDispatchTask, with no ConfigStore. Context is the first
 * constructor argument.
 */
public final class LatchedDispatchTaskInjector implements mr<LatchedDispatchTask> {
  private final q10<Context> contextProvider;

  private final q10<ExecutorService> executorProvider;

  private final q10<SharedPreferences> preferencesProvider;

  private final q10<CardSession> sessionProvider;

  private final q10<CardSession> secondSessionProvider;

  private final q10<CardStore> cardStoreProvider;

  private final q10<Notifier> notifierProvider;

  private final q10<WalletListener> walletListenerProvider;

  /**
   * Both session parameters are q10<CardSession>. A swapped argument order compiles and exchanges
   * primary and secondary.
   */
  public LatchedDispatchTaskInjector(q10<Context> contextProvider,
      q10<ExecutorService> executorProvider,
      q10<SharedPreferences> preferencesProvider, q10<CardSession> sessionProvider,
      q10<CardSession> secondSessionProvider, q10<CardStore> cardStoreProvider,
      q10<Notifier> notifierProvider, q10<WalletListener> walletListenerProvider) {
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
   * Static factory equal to the constructor. The parameter order must stay identical.
   */
  public static mr<LatchedDispatchTask> create(
      q10<Context> contextProvider, q10<ExecutorService> executorProvider,
      q10<SharedPreferences> preferencesProvider, q10<CardSession> sessionProvider,
      q10<CardSession> secondSessionProvider, q10<CardStore> cardStoreProvider,
      q10<Notifier> notifierProvider, q10<WalletListener> walletListenerProvider) {
    return new LatchedDispatchTaskInjector(contextProvider, executorProvider, preferencesProvider,
        sessionProvider, secondSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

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

  @Override
  public void a(LatchedDispatchTask instance) {
      // Order runs from context to walletListener. Each non-session get() runs once per a() call.
      injectContext(instance, contextProvider.get());
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      // Stores the q10 rather than calling get(), so no session is obtained while injecting.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(LatchedDispatchTask instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @wr
  public static void injectPrimarySession(LatchedDispatchTask instance,
          q10<CardSession> sessionProvider) {
    // sessionProvider maps to primarySessionProvider, and secondSessionProvider to
    // secondarySessionProvider.
    instance.primarySessionProvider = sessionProvider;
  }

  @wr
  public static void injectSecondarySession(LatchedDispatchTask instance,
          q10<CardSession> secondSessionProvider) {
    instance.secondarySessionProvider = secondSessionProvider;
  }
}
