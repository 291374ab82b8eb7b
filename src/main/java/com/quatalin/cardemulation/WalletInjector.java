/*
 * Members injector for ExchangerLauncher: the constructor keeps eight providers, and injectMembers
 * copies a value from each into the instance. Six providers are resolved with get on every call,
 * while the two CardSession providers are stored as they are, leaving the launcher to take
 * sessions from them. Each static inject method writes one field and can be used without an
 * injector instance.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletInjector implements MembersInjector2<ExchangerLauncher> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> primaryCardsProvider;

  private final Provider2<CardSession> secondaryCardsProvider;

  private final Provider2<CardStore> repositoryProvider;

  private final Provider2<Notifier> trackerProvider;

  private final Provider2<WalletListener> listenerProvider;

  public WalletInjector(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryCardsProvider,
      Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardStore> repositoryProvider,
      Provider2<Notifier> trackerProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.primaryCardsProvider = primaryCardsProvider;
    this.secondaryCardsProvider = secondaryCardsProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Same as the constructor; keep the argument order, since the two CardSession providers share a
   * type and a swapped pair would still compile.
   */
  public static MembersInjector2<ExchangerLauncher> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryCardsProvider,
      Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardStore> repositoryProvider,
      Provider2<Notifier> trackerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletInjector(
        contextProvider,
        executorProvider,
        prefsProvider,
        primaryCardsProvider,
        secondaryCardsProvider,
        repositoryProvider,
        trackerProvider,
        listenerProvider);
  }

  public static void injectRepository(ExchangerLauncher instance, CardStore repository) {
    instance.repository = repository;
  }

  public static void injectTracker(ExchangerLauncher instance, Notifier tracker) {
    instance.tracker = tracker;
  }

  public static void injectContext(ExchangerLauncher instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ExchangerLauncher instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectListener(ExchangerLauncher instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider itself, not a CardSession taken from it.
   */
  @Qualifier
  public static void injectPrimaryCards(ExchangerLauncher instance, Provider2<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  @Override
  public void injectMembers(ExchangerLauncher instance) {
    // Every injectMembers call invokes get again on these six providers, so injecting two
    // instances asks each provider twice.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // No get here: the CardSession providers are passed through, matching the Provider2 field
    // type.
    injectPrimaryCards(instance, primaryCardsProvider);
    injectSecondaryCards(instance, secondaryCardsProvider);
    injectRepository(instance, repositoryProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectPrefs(ExchangerLauncher instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Like injectPrimaryCards, this keeps the provider rather than a session.
   */
  @Qualifier
  public static void injectSecondaryCards(ExchangerLauncher instance, Provider2<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }
}
