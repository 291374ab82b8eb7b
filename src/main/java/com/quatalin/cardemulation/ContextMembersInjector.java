package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a ServiceLauncher. Six dependencies are resolved at injection time; both card-session
 * providers are handed over unresolved.
 */
public final class ContextMembersInjector implements MembersInjector2<ServiceLauncher> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardsProvider;

  private final Provider2<CardSession> secondaryCardsProvider;

  private final Provider2<CardDatabase> repositoryProvider;

  private final Provider2<CompromiseReporter> trackerProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * The two CardSession parameters are interchangeable to the compiler. Keep the primary before
   * the secondary here and in create.
   */
  public ContextMembersInjector(Provider2<Context> contextProvider,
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

  public static MembersInjector2<ServiceLauncher> create(
      Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardsProvider,
      Provider2<CardSession> secondaryCardsProvider,
      Provider2<CardDatabase> repositoryProvider,
      Provider2<CompromiseReporter> trackerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ContextMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCardsProvider, secondaryCardsProvider, repositoryProvider, trackerProvider, listenerProvider);
  }

  public static void setRepository(ServiceLauncher instance,
      CardDatabase repository) {
    instance.repository = repository;
  }

  public static void setTracker(ServiceLauncher instance,
      CompromiseReporter tracker) {
    instance.tracker = tracker;
  }

  public static void setContext(ServiceLauncher instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(ServiceLauncher instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(ServiceLauncher instance,
      WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Passes the provider, not a session, so the launcher controls when get() is called.
   */
  @Injected2
  public static void setPrimaryCards(ServiceLauncher instance,
      Provider2<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }

  public static void setPreferences(ServiceLauncher instance,
      SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  @Injected2
  public static void setSecondaryCards(ServiceLauncher instance,
      Provider2<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }

  @Override
  public void injectMembers(ServiceLauncher instance) {
    // The providers run in this order on every call. An exception stops injection partway, leaving
    // the later fields unchanged.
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
