package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills eight fields of a WalletWipeTask6. Unlike the SyncTaskTarget injectors, there is no
 * ConfigStore, and context comes first.
 */
public final class WalletWipeTask6Injector implements mr<WalletWipeTask6> {
  private final q10<Context> contextProvider;

  private final q10<ExecutorService> executorProvider;

  private final q10<SharedPreferences> preferencesProvider;

  private final q10<CardSession> sessionProvider;

  private final q10<CardSession> secondSessionProvider;

  private final q10<CardStore> cardStoreProvider;

  private final q10<Notifier> notifierProvider;

  private final q10<WalletListener> walletListenerProvider;

  /**
   * sessionProvider and secondSessionProvider have the same type. Passing them in the wrong order
   * compiles but swaps the sessions.
   */
  public WalletWipeTask6Injector(q10<Context> contextProvider,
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
   * Static factory equal to the constructor. Keep the argument order in step with it.
   */
  public static mr<WalletWipeTask6> create(
      q10<Context> contextProvider, q10<ExecutorService> executorProvider,
      q10<SharedPreferences> preferencesProvider, q10<CardSession> sessionProvider,
      q10<CardSession> secondSessionProvider, q10<CardStore> cardStoreProvider,
      q10<Notifier> notifierProvider, q10<WalletListener> walletListenerProvider) {
    return new WalletWipeTask6Injector(contextProvider, executorProvider, preferencesProvider,
        sessionProvider, secondSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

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

  @Override
  public void a(WalletWipeTask6 instance) {
      // Fields are set from context through walletListener. Every non-session dependency is
      // fetched once per a() call.
      injectContext(instance, contextProvider.get());
      injectExecutor(instance, executorProvider.get());
      injectPreferences(instance, preferencesProvider.get());
      // The q10 values are stored as given, without calling get(), so sessions are not obtained at
      // injection time.
      injectPrimarySession(instance, sessionProvider);
      injectSecondarySession(instance, secondSessionProvider);
      injectCardStore(instance, cardStoreProvider.get());
      injectNotifier(instance, notifierProvider.get());
      injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(WalletWipeTask6 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @wr
  public static void injectPrimarySession(WalletWipeTask6 instance,
          q10<CardSession> primarySessionProvider) {
    // Here the field names match the parameter names, unlike the SyncTaskTarget targets.
    instance.primarySessionProvider = primarySessionProvider;
  }

  @wr
  public static void injectSecondarySession(WalletWipeTask6 instance,
          q10<CardSession> secondarySessionProvider) {
    instance.secondarySessionProvider = secondarySessionProvider;
  }
}
