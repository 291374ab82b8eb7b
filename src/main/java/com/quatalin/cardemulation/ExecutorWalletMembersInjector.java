package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a WalletWiper6. Context, executor, preferences, database, reporter and listener are
 * resolved at injection time; both card-session providers are passed through unresolved.
 */
public final class ExecutorWalletMembersInjector implements MembersInjector2<WalletWiper6> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardsProvider;

  private final Provider2<CardSession> secondaryCardsProvider;

  private final Provider2<CardDatabase> repositoryProvider;

  private final Provider2<CompromiseReporter> trackerProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * primaryCardsProvider and secondaryCardsProvider share a type. Their positions here and in
   * create decide which session the wiper treats as primary.
   */
  public ExecutorWalletMembersInjector(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardsProvider, Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardDatabase> repositoryProvider, Provider2<CompromiseReporter> trackerProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCardsProvider = primaryCardsProvider;
    this.secondaryCardsProvider = secondaryCardsProvider;
    this.repositoryProvider = repositoryProvider;
    this.trackerProvider = trackerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WalletWiper6> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardsProvider,
      Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardDatabase> repositoryProvider,
      Provider2<CompromiseReporter> trackerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ExecutorWalletMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, repositoryProvider, trackerProvider, listenerProvider);
  }

  public static void setRepository(WalletWiper6 instance,
      CardDatabase repository) {
    instance.repository = repository;
  }

  public static void setTracker(WalletWiper6 instance,
      CompromiseReporter tracker) {
    instance.tracker = tracker;
  }

  public static void setContext(WalletWiper6 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletWiper6 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(WalletWiper6 instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider rather than a session, so the wiper resolves it later.
   */
  @Injected2
  public static void setPrimaryCards(WalletWiper6 instance,
      Provider2<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  public static void setPreferences(WalletWiper6 instance,
      SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void setSecondaryCards(WalletWiper6 instance,
      Provider2<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }

  @Override
  public void injectMembers(WalletWiper6 instance) {
    // Every get() runs on each call in this order, so injecting two instances asks each provider
    // twice. A throwing provider leaves the later fields unchanged.
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setPrimaryCards(instance, primaryCardsProvider);
    setSecondaryCards(instance, secondaryCardsProvider);
    setRepository(instance, repositoryProvider.get());
    setTracker(instance, trackerProvider.get());
    setListener(instance,listenerProvider.get());
  }
}
