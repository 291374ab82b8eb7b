package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a CompromisedWalletHandler by direct assignment, so those fields
 * must stay visible to this package. Each call to injectMembers resolves the providers again.
 */
public final class WalletMembersInjector17 implements MembersInjector2<CompromisedWalletHandler> {
  private final Provider2<ExecutorService> executorServiceProvider;

  private final Provider2<SharedPreferences> sharedPreferencesProvider;

  private final Provider2<ConfigStore> configStoreProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> otherSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletMembersInjector17(
      Provider2<ExecutorService> executorServiceProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider,
      Provider2<ConfigStore> configStoreProvider,
      Provider2<CardSession> sessionProvider,
      Provider2<CardSession> otherSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.executorServiceProvider = executorServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.configStoreProvider = configStoreProvider;
    this.sessionProvider = sessionProvider;
    this.otherSessionProvider = otherSessionProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Same as the constructor. Two parameters share the type Provider2<CardSession>, so the compiler
   * cannot catch them being passed in the wrong order.
   */
  public static MembersInjector2<CompromisedWalletHandler> create(
      Provider2<ExecutorService> executorServiceProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider,
      Provider2<ConfigStore> configStoreProvider,
      Provider2<CardSession> sessionProvider,
      Provider2<CardSession> otherSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardStore> cardStoreProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new WalletMembersInjector17(executorServiceProvider, sharedPreferencesProvider, configStoreProvider, sessionProvider, otherSessionProvider, contextProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(CompromisedWalletHandler instance) {
    // Most dependencies are resolved once, here. The two session providers are passed unresolved,
    // so the handler obtains a session only when it calls get().
    injectExecutorService(instance, executorServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectConfigStore(instance, configStoreProvider.get());
    injectSessionProvider(instance, sessionProvider);
    injectOtherSessionProvider(instance, otherSessionProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectCardStore(CompromisedWalletHandler instance, CardStore cardStore) {
    instance.cardRepo = cardStore;
  }

  public static void injectNotifier(CompromisedWalletHandler instance, Notifier notifier) {
    // The Notifier is stored in the field named sessionHandler.
    instance.sessionHandler = notifier;
  }

  public static void injectContext(CompromisedWalletHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutorService(CompromisedWalletHandler instance,
      ExecutorService executorService) {
    instance.executor = executorService;
  }

  public static void injectWalletListener(CompromisedWalletHandler instance,
      WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * sessionProvider goes to firstProvider and otherSessionProvider to secondProvider. Swapping the
   * arguments swaps which session the handler treats as first.
   */
  @SessionQualifier
  public static void injectSessionProvider(CompromisedWalletHandler instance,
      Provider2<CardSession> sessionProvider) {
    instance.firstProvider = sessionProvider;
  }

  public static void injectSharedPreferences(CompromisedWalletHandler instance,
      SharedPreferences sharedPreferences) {
    instance.prefs = sharedPreferences;
  }

  public static void injectConfigStore(CompromisedWalletHandler instance, ConfigStore configStore) {
    // A resolved ConfigStore instance, not a provider, is stored in configProvider.
    instance.configProvider = configStore;
  }

  @SessionQualifier
  public static void injectOtherSessionProvider(CompromisedWalletHandler instance,
      Provider2<CardSession> sessionProvider) {
    instance.secondProvider = sessionProvider;
  }
}
