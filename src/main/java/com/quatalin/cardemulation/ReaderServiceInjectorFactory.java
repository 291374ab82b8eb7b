package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Member injector for WalletCountdownTask. It carries the same eight dependencies as the other
 * wallet task injectors.
 */
public final class ReaderServiceInjectorFactory implements MembersInjector2<WalletCountdownTask> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryCardProvider;

  private final Provider2<CardSession> secondaryCardProvider;

  private final Provider2<CardStore> settingsProvider;

  private final Provider2<CompromiseReporter> requestProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Only stores the providers. The first get() on any of them happens in injectMembers.
   */
  public static MembersInjector2<WalletCountdownTask> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryCardProvider,
      Provider2<CardSession> secondaryCardProvider,
      Provider2<CardStore> settingsProvider,
      Provider2<CompromiseReporter> requestProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new ReaderServiceInjectorFactory(contextProvider, executorProvider, preferencesProvider, primaryCardProvider, secondaryCardProvider, settingsProvider, requestProvider, walletListenerProvider);
  }

  public static void setSettings(WalletCountdownTask instance, CardStore settings) {
    instance.store = settings;
  }

  public static void setRequest(WalletCountdownTask instance, CompromiseReporter request) {
    instance.settings = request;
  }

  public static void setContext(WalletCountdownTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletCountdownTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(WalletCountdownTask instance,
      WalletListener walletListener) {
    instance.listener = walletListener;
  }

  /**
   * Stores the provider rather than a session, so the session is created only when the task
   * resolves it.
   */
  @Injected2
  public static void setPrimaryCard(WalletCountdownTask instance,
      Provider2<CardSession> primaryCard) {
    instance.primaryCdProvider = primaryCard;
  }

  @Override
  public void injectMembers(WalletCountdownTask instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setPrimaryCard(instance, primaryCardProvider);
    setSecondaryCard(instance, secondaryCardProvider);
    setSettings(instance, settingsProvider.get());
    setRequest(instance, requestProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  public static void setPreferences(WalletCountdownTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public ReaderServiceInjectorFactory(Provider2<Context> contextProvider,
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
   * The provider is kept unresolved, as for the primary card.
   */
  @Injected2
  public static void setSecondaryCard(WalletCountdownTask instance,
      Provider2<CardSession> secondaryCard) {
    instance.secondaryCdProvider = secondaryCard;
  }
}
