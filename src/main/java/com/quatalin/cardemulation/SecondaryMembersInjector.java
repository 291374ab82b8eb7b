package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a ListenerLauncher. Six dependencies are resolved at injection time; both card-session
 * providers are handed over unresolved.
 */
public final class SecondaryMembersInjector implements MembersInjector2<ListenerLauncher> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardsProvider;

  private final Provider2<CardSession> secondaryCardsProvider;

  private final Provider2<CardDatabase> repositoryProvider;

  private final Provider2<CompromiseReporter> trackerProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * The two CardSession parameters share a type. Swapping them compiles silently and reverses
   * which session the launcher sees as primary.
   */
  public SecondaryMembersInjector(Provider2<Context> contextProvider,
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

  public static MembersInjector2<ListenerLauncher> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardsProvider,
      Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardDatabase> repositoryProvider,
      Provider2<CompromiseReporter> trackerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new SecondaryMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, repositoryProvider, trackerProvider, listenerProvider);
  }

  public static void setRepository(ListenerLauncher instance,
      CardDatabase repository) {
    instance.repository = repository;
  }

  public static void setTracker(ListenerLauncher instance,
      CompromiseReporter tracker) {
    instance.tracker = tracker;
  }

  public static void setContext(ListenerLauncher instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(ListenerLauncher instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(ListenerLauncher instance,
      WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Passes the provider, not a session, so the launcher controls when get() is called.
   */
  @Injected2
  public static void setPrimaryCards(ListenerLauncher instance,
      Provider2<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  public static void setPreferences(ListenerLauncher instance,
      SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void setSecondaryCards(ListenerLauncher instance,
      Provider2<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }

  @Override
  public void injectMembers(ListenerLauncher instance) {
    // Each get() runs in this order per call. If one throws, the fields after it are left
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
