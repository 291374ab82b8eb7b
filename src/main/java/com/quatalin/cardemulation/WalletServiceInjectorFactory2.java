package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Member injector for WalletSyncTask2. Each field is written by a public static setter, so the
 * same assignment can be done without an injector instance.
 */
public final class WalletServiceInjectorFactory2 implements MembersInjector2<WalletSyncTask2> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardStore> settingsProvider;

  private final Provider2<CompromiseReporter> requestProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Only stores the providers. None of them is called until injectMembers runs.
   */
  public static MembersInjector2<WalletSyncTask2> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<CardStore> settingsProvider,
      Provider2<CompromiseReporter> requestProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new WalletServiceInjectorFactory2(contextProvider, executorProvider, preferencesProvider, primaryCardProvider, secondaryCardProvider, settingsProvider, requestProvider, walletListenerProvider);
  }

  public static void setSettings(WalletSyncTask2 instance, CardStore settings) {
    instance.store = settings;
  }

  public static void setRequest(WalletSyncTask2 instance, CompromiseReporter request) {
    instance.settings = request;
  }

  public static void setContext(WalletSyncTask2 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletSyncTask2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletSyncTask2 instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * Keeps the provider itself, not a resolved session, so the task can obtain the session later
   * and may call get() more than once.
   */
  @Injected2
  public static void setPrimaryCard(WalletSyncTask2 instance, Provider2<CardSession> primaryCard) {
    instance.primaryCdProvider = primaryCard;
  }

  @Override
  public void injectMembers(WalletSyncTask2 instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setPrimaryCard(instance, primaryCardProvider);
    setSecondaryCard(instance, secondaryCardProvider);
    setSettings(instance, settingsProvider.get());
    setRequest(instance, requestProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  public static void setPreferences(WalletSyncTask2 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public WalletServiceInjectorFactory2(Provider2<Context> contextProvider,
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
   * Same as the primary card: the provider is stored, and resolving it is left to the task.
   */
  @Injected2
  public static void setSecondaryCard(WalletSyncTask2 instance,
      Provider2<CardSession> secondaryCard) {
    instance.secondaryCdProvider = secondaryCard;
  }
}
