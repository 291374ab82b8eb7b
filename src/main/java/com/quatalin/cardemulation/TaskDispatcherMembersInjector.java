package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Sets TaskDispatcher's fields from the component's providers.
 */
public final class TaskDispatcherMembersInjector implements MembersInjector2<TaskDispatcher> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> cardProviderA;

  private final Provider2<CardSession> cardProviderB;

  private final Provider2<CardStore> storeProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  public TaskDispatcherMembersInjector(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.cardProviderA = cardProviderA;
    this.cardProviderB = cardProviderB;
    this.storeProvider = storeProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<TaskDispatcher> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<CardStore> storeProvider,
      Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new TaskDispatcherMembersInjector(contextProvider, executorProvider, prefsProvider, cardProviderA, cardProviderB, storeProvider, notifierProvider, listenerProvider);
  }

  @Override
  public void injectMembers(TaskDispatcher instance) {
    // Context, executor, preferences, store, notifier and listener are resolved once, here.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, prefsProvider.get());
    // The two card providers are stored as providers, not sessions, so each session is fetched
    // only when the dispatcher calls get().
    injectPrimaryCardProvider(instance, cardProviderA);
    injectSecondaryCardProvider(instance, cardProviderB);
    // The CardStore goes into the field named walletCleaner.
    injectWalletCleaner(instance, storeProvider.get());
    // The Notifier goes into the field named compromiseNotifier.
    injectCompromiseNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  /**
   * Each static setter assigns one field directly and can be used without a provider.
   */
  public static void injectContext(TaskDispatcher instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(TaskDispatcher instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPreferences(TaskDispatcher instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Qualifier
  public static void injectPrimaryCardProvider(TaskDispatcher instance,
      Provider2<CardSession> primaryCardProvider) {
    instance.primaryCardProvider = primaryCardProvider;
  }

  @Qualifier
  public static void injectSecondaryCardProvider(TaskDispatcher instance,
      Provider2<CardSession> secondaryCardProvider) {
    instance.secondaryCardProvider = secondaryCardProvider;
  }

  public static void injectWalletCleaner(TaskDispatcher instance, CardStore walletCleaner) {
    instance.walletCleaner = walletCleaner;
  }

  public static void injectCompromiseNotifier(TaskDispatcher instance, Notifier compromiseNotifier) {
    instance.compromiseNotifier = compromiseNotifier;
  }

  public static void injectListener(TaskDispatcher instance, WalletListener listener) {
    instance.listener = listener;
  }
}
