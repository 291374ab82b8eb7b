package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of an ExecutorStarter2 by direct assignment. Each call to
 * injectMembers resolves the providers again.
 */
public final class ServiceMembersInjector19 implements MembersInjector2<ExecutorStarter2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorServiceProvider;

  private final Provider2<SharedPreferences> sharedPreferencesProvider;

  private final Provider2<CardSession> sessionProvider;

  private final Provider2<CardSession> otherSessionProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public ServiceMembersInjector19(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorServiceProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider,
      Provider2<CardSession> sessionProvider, Provider2<CardSession> otherSessionProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorServiceProvider = executorServiceProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.sessionProvider = sessionProvider;
    this.otherSessionProvider = otherSessionProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Same as the constructor. Keep the two Provider2<CardSession> arguments in order, because a
   * swap still compiles.
   */
  public static MembersInjector2<ExecutorStarter2> create(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorServiceProvider,
      Provider2<SharedPreferences> sharedPreferencesProvider,
      Provider2<CardSession> sessionProvider, Provider2<CardSession> otherSessionProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new ServiceMembersInjector19(contextProvider, executorServiceProvider, sharedPreferencesProvider, sessionProvider, otherSessionProvider, cardStoreProvider, notifierProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(ExecutorStarter2 instance) {
    // Context, executor, preferences, store, notifier and listener are resolved now. The two
    // session providers are handed over unresolved, for the instance to call get() later.
    injectContext(instance, contextProvider.get());
    injectExecutorService(instance, executorServiceProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectSessionProvider(instance, sessionProvider);
    injectOtherSessionProvider(instance, otherSessionProvider);
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  @SessionQualifier
  public static void injectOtherSessionProvider(ExecutorStarter2 instance,
      Provider2<CardSession> otherSessionProvider) {
    // otherSessionProvider and sessionProvider land in separate fields, and the instance tells the
    // two sessions apart only by which field holds each one.
    instance.otherSessionProvider = otherSessionProvider;
  }

  public static void injectCardStore(ExecutorStarter2 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  public static void injectNotifier(ExecutorStarter2 instance, Notifier notifier) {
    instance.notifier = notifier;
  }

  public static void injectWalletListener(ExecutorStarter2 instance,
      WalletListener walletListener) {
    // The WalletListener is stored in the field named listener.
    instance.listener = walletListener;
  }

  public static void injectContext(ExecutorStarter2 instance, Context context) {
    instance.context = context;
  }

  @SessionQualifier
  public static void injectSessionProvider(ExecutorStarter2 instance,
      Provider2<CardSession> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectExecutorService(ExecutorStarter2 instance,
      ExecutorService executorService) {
    instance.executor = executorService;
  }

  public static void injectSharedPreferences(ExecutorStarter2 instance,
      SharedPreferences sharedPreferences) {
    instance.preferences = sharedPreferences;
  }
}
