package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects a WalletWipeTask22. Unlike its sibling injectors, it also supplies a WalletPreferences
 * helper, for nine dependencies in all.
 */
public final class ExecutorHcMembersInjector implements MembersInjector2<WalletWipeTask22> {
  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> helperProvider;

  private final Provider2<CardSession> primaryCardSessionProvider;

  private final Provider2<CardSession> secondaryCardSessionProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cardDatabaseProvider;

  private final Provider2<CompromiseReporter> handlerProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Parameter order must match create and its callers. The compiler cannot tell the two
   * CardSession providers apart.
   */
  public ExecutorHcMembersInjector(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> helperProvider, Provider2<CardSession> primaryCardSessionProvider,
      Provider2<CardSession> secondaryCardSessionProvider, Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider, Provider2<CompromiseReporter> handlerProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.helperProvider = helperProvider;
    this.primaryCardSessionProvider = primaryCardSessionProvider;
    this.secondaryCardSessionProvider = secondaryCardSessionProvider;
    this.contextProvider = contextProvider;
    this.cardDatabaseProvider = cardDatabaseProvider;
    this.handlerProvider = handlerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WalletWipeTask22> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> helperProvider,
      Provider2<CardSession> primaryCardSessionProvider,
      Provider2<CardSession> secondaryCardSessionProvider,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> cardDatabaseProvider,
      Provider2<CompromiseReporter> handlerProvider,
      Provider2<WalletListener> listenerProvider) {
    return new ExecutorHcMembersInjector(executorProvider, preferencesProvider, helperProvider, primaryCardSessionProvider, secondaryCardSessionProvider, contextProvider, cardDatabaseProvider, handlerProvider, listenerProvider);
  }

  /**
   * The CardDatabase is stored in the field named dispatcher. setHandler below likewise puts the
   * CompromiseReporter into handler.
   */
  public static void setDispatcher(WalletWipeTask22 instance,
      CardDatabase dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void setHandler(WalletWipeTask22 instance,
      CompromiseReporter handler) {
    instance.handler = handler;
  }

  public static void setContext(WalletWipeTask22 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletWipeTask22 instance,
      ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setListener(WalletWipeTask22 instance,
      WalletListener listener) {
    instance.listener = listener;
  }

  /**
   * The provider stays unresolved, so the task obtains the session only when it asks for one.
   */
  @Injected2
  public static void setPrimaryCardSession(WalletWipeTask22 instance,
      Provider2<CardSession> primaryCardSession) {
    instance.primaryCardSession = primaryCardSession;
  }

  public static void setPreferences(WalletWipeTask22 instance,
      SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setHelper(WalletWipeTask22 instance,
      WalletPreferences helper) {
    instance.helper = helper;
  }

  @Injected2
  public static void setSecondaryCardSession(WalletWipeTask22 instance,
      Provider2<CardSession> secondaryCardSession) {
    instance.secondaryCardSession = secondaryCardSession;
  }

  @Override
  public void injectMembers(WalletWipeTask22 instance) {
    // Resolution follows the order of these lines. If any get() throws, the fields below it keep
    // their prior values and the helper may already be set.
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setHelper(instance, helperProvider.get());
    setPrimaryCardSession(instance, primaryCardSessionProvider);
    setSecondaryCardSession(instance, secondaryCardSessionProvider);
    setContext(instance, contextProvider.get());
    setDispatcher(instance, cardDatabaseProvider.get());
    setHandler(instance, handlerProvider.get());
    setListener(instance, listenerProvider.get());
  }
}
