package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a TaskRunner2. Six dependencies are resolved at injection time; both card-session
 * providers are handed over unresolved.
 */
public final class TertiaryMembersInjector implements MembersInjector2<TaskRunner2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardsProvider;

  private final Provider2<CardSession> secondaryCardsProvider;

  private final Provider2<CardDatabase> repositoryProvider;

  private final Provider2<CompromiseReporter> trackerProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * The two CardSession parameters share a type. Keep the primary before the secondary here and in
   * create, or the sessions silently trade places.
   */
  public TertiaryMembersInjector(Provider2<Context> contextProvider,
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

  public static MembersInjector2<TaskRunner2> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardsProvider,
      Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardDatabase> repositoryProvider,
      Provider2<CompromiseReporter> trackerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new TertiaryMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, repositoryProvider, trackerProvider, listenerProvider);
  }

  public static void setRepository(TaskRunner2 instance,
      CardDatabase repository) {
    instance.repository = repository;
  }

  public static void setTracker(TaskRunner2 instance,
      CompromiseReporter tracker) {
    instance.tracker = tracker;
  }

  public static void setContext(TaskRunner2 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(TaskRunner2 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(TaskRunner2 instance,
      WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Passes the provider, not a session, so the runner controls when get() is called.
   */
  @Injected2
  public static void setPrimaryCards(TaskRunner2 instance,
      Provider2<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  public static void setPreferences(TaskRunner2 instance,
      SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void setSecondaryCards(TaskRunner2 instance,
      Provider2<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }

  @Override
  public void injectMembers(TaskRunner2 instance) {
    // Each get() runs in this order per call. A throwing provider leaves the later fields
    // unchanged.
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
