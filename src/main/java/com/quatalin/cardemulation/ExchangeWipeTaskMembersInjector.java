package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of an ExchangeWipeTask from the providers given at construction.
 */
public final class ExchangeWipeTaskMembersInjector implements MembersInjector2<ExchangeWipeTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardStateAProvider;

  private final Provider2<CardSession> cardStateBProvider;

  private final Provider2<CardDatabase> cleanerProvider;

  private final Provider2<CompromiseReporter> sessionCacheProvider;

  private final Provider2<WalletListener> listenerProvider;

  public ExchangeWipeTaskMembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardStateAProvider, Provider2<CardSession> cardStateBProvider, Provider2<CardDatabase> cleanerProvider, Provider2<CompromiseReporter> sessionCacheProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardStateAProvider = cardStateAProvider;
    this.cardStateBProvider = cardStateBProvider;
    this.cleanerProvider = cleanerProvider;
    this.sessionCacheProvider = sessionCacheProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Each call yields a new injector that shares the given providers.
   */
  public static MembersInjector2<ExchangeWipeTask> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardStateAProvider, Provider2<CardSession> cardStateBProvider, Provider2<CardDatabase> cleanerProvider, Provider2<CompromiseReporter> sessionCacheProvider, Provider2<WalletListener> listenerProvider) {
    return new ExchangeWipeTaskMembersInjector(contextProvider, executorProvider, preferencesProvider, cardStateAProvider, cardStateBProvider, cleanerProvider, sessionCacheProvider, listenerProvider);
  }

  /**
   * The field names differ from the setter names. This one assigns cleaner, and
   * setCompromiseReporter assigns sessionCache.
   */
  public static void setCardDatabase(ExchangeWipeTask instance, CardDatabase cleaner) {
    instance.cleaner = cleaner;
  }

  public static void setCompromiseReporter(ExchangeWipeTask instance, CompromiseReporter sessionCache) {
    instance.sessionCache = sessionCache;
  }

  public static void setContext(ExchangeWipeTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(ExchangeWipeTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(ExchangeWipeTask instance, WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * Stores the provider itself in primaryCardResult, so a CardSession is obtained only when the
   * task calls get().
   */
  @Injected2 public static void setCardStateA(ExchangeWipeTask instance, Provider2<CardSession> primaryCardResult) {
    instance.primaryCardResult = primaryCardResult;
  }

  /**
   * Stores the provider in secondaryCardResult, unresolved.
   */
  @Injected2 public static void setCardStateB(ExchangeWipeTask instance, Provider2<CardSession> secondaryCardResult) {
    instance.secondaryCardResult = secondaryCardResult;
  }

  public static void setPrefs(ExchangeWipeTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Every non-provider dependency is resolved once here and kept for the instance's lifetime.
   */
  @Override
  public void injectMembers(ExchangeWipeTask instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, preferencesProvider.get());
    setCardStateA(instance, cardStateAProvider);
    setCardStateB(instance, cardStateBProvider);
    setCardDatabase(instance, cleanerProvider.get());
    setCompromiseReporter(instance, sessionCacheProvider.get());
    setListener(instance, listenerProvider.get());
  }
}
