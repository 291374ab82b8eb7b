package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects WalletRegistration. Unlike the other injectors, it resolves the card sessions and
 * dispatchers at injection time and stores the resulting objects rather than providers.
 */
public final class SyncWorkerMembersInjector implements MembersInjector<WalletRegistration> {
  private final Provider<WalletApiService> appComponentProvider;

  private final Provider<CardSession> primaryCardProvider;

  private final Provider<MessageSink> primaryDispatcherProvider;

  private final Provider<CardSession> secondaryCardProvider;

  private final Provider<MessageSink> secondaryDispatcherProvider;

  private final Provider<WalletPreferences> configProvider;

  private final Provider<Logger> schedulerProvider;

  private final Provider<WalletListener> listenerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  /**
   * The ten providers are kept as given. No provider is called until injectMembers runs.
   */
  public SyncWorkerMembersInjector(Provider<WalletApiService> appComponentProvider,
      Provider<CardSession> primaryCardProvider,
      Provider<MessageSink> primaryDispatcherProvider,
      Provider<CardSession> secondaryCardProvider,
      Provider<MessageSink> secondaryDispatcherProvider,
      Provider<WalletPreferences> configProvider, Provider<Logger> schedulerProvider,
      Provider<WalletListener> listenerProvider, Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider) {
    this.appComponentProvider = appComponentProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.primaryDispatcherProvider = primaryDispatcherProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.secondaryDispatcherProvider = secondaryDispatcherProvider;
    this.configProvider = configProvider;
    this.schedulerProvider = schedulerProvider;
    this.listenerProvider = listenerProvider;
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
  }

  /**
   * Equivalent to the constructor, and it takes the arguments in the same order.
   */
  public static MembersInjector<WalletRegistration> create(
      Provider<WalletApiService> appComponentProvider,
      Provider<CardSession> primaryCardProvider, Provider<MessageSink> primaryDispatcherProvider,
      Provider<CardSession> secondaryCardProvider, Provider<MessageSink> secondaryDispatcherProvider,
      Provider<WalletPreferences> configProvider, Provider<Logger> schedulerProvider,
      Provider<WalletListener> listenerProvider, Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider) {
    return new SyncWorkerMembersInjector(
        appComponentProvider,
        primaryCardProvider,
        primaryDispatcherProvider,
        secondaryCardProvider,
        secondaryDispatcherProvider,
        configProvider,
        schedulerProvider,
        listenerProvider,
        contextProvider,
        executorProvider);
  }

  /**
   * Each of the ten providers is called exactly once per injection, in this order. Card sessions
   * are therefore fixed for the life of the instance.
   */
  @Override
  public void injectMembers(WalletRegistration instance) {
    setAppComponent(instance, appComponentProvider.get());
    // The primary and secondary card providers are resolved here. If a provider throws, the fields
    // after it are left unset.
    setPrimaryCard(instance, primaryCardProvider.get());
    setPrimaryDispatcher(instance, primaryDispatcherProvider.get());
    setSecondaryCard(instance, secondaryCardProvider.get());
    setSecondaryDispatcher(instance, secondaryDispatcherProvider.get());
    setConfig(instance, configProvider.get());
    setScheduler(instance, schedulerProvider.get());
    setListener(instance, listenerProvider.get());
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
  }

  /**
   * The WalletApiService value is stored in the appComponent field.
   */
  public static void setAppComponent(WalletRegistration instance,
      WalletApiService appComponent) {
    instance.appComponent = appComponent;
  }

  @CardQualifier
  public static void setPrimaryCard(WalletRegistration instance,
      CardSession primaryCard) {
    instance.primaryCard = primaryCard;
  }

  /**
   * Each card and dispatcher setter carries the card qualifier to match its binding.
   */
  @CardQualifier
  public static void setPrimaryDispatcher(WalletRegistration instance,
      MessageSink primaryDispatcher) {
    instance.primaryDispatcher = primaryDispatcher;
  }

  @CardQualifier
  public static void setSecondaryCard(WalletRegistration instance,
      CardSession secondaryCard) {
    instance.secondaryCard = secondaryCard;
  }

  @CardQualifier
  public static void setSecondaryDispatcher(WalletRegistration instance,
      MessageSink secondaryDispatcher) {
    instance.secondaryDispatcher = secondaryDispatcher;
  }

  public static void setConfig(WalletRegistration instance, WalletPreferences config) {
    instance.config = config;
  }

  /**
   * The Logger value is stored in the scheduler field.
   */
  public static void setScheduler(WalletRegistration instance, Logger scheduler) {
    instance.scheduler = scheduler;
  }

  public static void setListener(WalletRegistration instance, WalletListener listener) {
    instance.listener = listener;
  }

  public static void setContext(WalletRegistration instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletRegistration instance, ExecutorService executor) {
    instance.executor = executor;
  }
}
