package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Member injector for WalletStartTask. It has the same eight dependencies as the other wallet task
 * injectors, each written by a public static setter.
 */
public final class CardServiceInjectorFactory implements MembersInjector2<WalletStartTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardStore> settingsProvider;

  private final Provider2<CompromiseReporter> requestProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs.
   */
  public static MembersInjector2<WalletStartTask> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<CardStore> settingsProvider,
      Provider2<CompromiseReporter> requestProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new CardServiceInjectorFactory(contextProvider, executorProvider, preferencesProvider, primaryCardProvider, secondaryCardProvider, settingsProvider, requestProvider, walletListenerProvider);
  }

  public static void setSettings(WalletStartTask instance, CardStore settings) {
    instance.store = settings;
  }

  public static void setRequest(WalletStartTask instance, CompromiseReporter request) {
    instance.settings = request;
  }

  public static void setContext(WalletStartTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletStartTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletStartTask instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * The provider is kept unresolved, so the task decides when a session is created and may call
   * get() again later.
   */
  @Injected2
  public static void setPrimaryCard(WalletStartTask instance, Provider2<CardSession> primaryCard) {
    instance.primaryCdProvider = primaryCard;
  }

  @Override
  public void injectMembers(WalletStartTask instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setPrimaryCard(instance, primaryCardProvider);
    setSecondaryCard(instance, secondaryCardProvider);
    setSettings(instance, settingsProvider.get());
    setRequest(instance, requestProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  public static void setPreferences(WalletStartTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public CardServiceInjectorFactory(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<CardStore> settingsProvider,
      Provider2<CompromiseReporter> requestProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.settingsProvider = settingsProvider;
    this.requestProvider = requestProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Like the primary card, only the provider is stored.
   */
  @Injected2
  public static void setSecondaryCard(WalletStartTask instance,
      Provider2<CardSession> secondaryCard) {
    instance.secondaryCdProvider = secondaryCard;
  }
}
