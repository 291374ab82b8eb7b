package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects WalletStartupTask9 and writes straight into its package-visible fields, which have their
 * own names: preferences, primaryCd, store, handler and walletListener.
 */
public final class WalletResetTaskMembersInjector implements MembersInjector<WalletStartupTask9> {
  private final Provider<Context> contextProvider;

  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<CardSession> primaryCardProvider;

  private final Provider<CardSession> secondaryCardProvider;

  private final Provider<CardDatabase> helperProvider;

  private final Provider<CompromiseReporter> clearerProvider;

  private final Provider<WalletListener> listenerProvider;

  public WalletResetTaskMembersInjector(Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CardSession> primaryCardProvider, Provider<CardSession> secondaryCardProvider,
      Provider<CardDatabase> helperProvider, Provider<CompromiseReporter> clearerProvider,
      Provider<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.helperProvider = helperProvider;
    this.clearerProvider = clearerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * This factory does the same as the constructor and keeps one provider for each injected field.
   */
  public static MembersInjector<WalletStartupTask9> create(Provider<Context> contextProvider,
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider,
      Provider<CardSession> primaryCardProvider, Provider<CardSession> secondaryCardProvider,
      Provider<CardDatabase> helperProvider, Provider<CompromiseReporter> clearerProvider,
      Provider<WalletListener> listenerProvider) {
    return new WalletResetTaskMembersInjector(
        contextProvider,
        executorProvider,
        prefsProvider,
        primaryCardProvider,
        secondaryCardProvider,
        helperProvider,
        clearerProvider,
        listenerProvider);
  }

  @Override
  public void injectMembers(WalletStartupTask9 instance) {
    // Every provider other than the card ones is resolved once per call, in this order. Any side
    // effects of get() therefore happen in this sequence.
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, prefsProvider.get());
    // The card providers themselves are stored, not CardSession objects, so the instance decides
    // when a session is created.
    setPrimaryCard(instance, primaryCardProvider);
    setSecondaryCard(instance, secondaryCardProvider);
    setHelper(instance, helperProvider.get());
    setSessionClearer(instance, clearerProvider.get());
    setListener(instance, listenerProvider.get());
  }

  public static void setContext(WalletStartupTask9 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletStartupTask9 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPrefs(WalletStartupTask9 instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  /**
   * The setter carries the same qualifier as the field so the card bindings match the provider
   * type.
   */
  @CardQualifier
  public static void setPrimaryCard(WalletStartupTask9 instance,
      Provider<CardSession> primaryCard) {
    instance.primaryCd = primaryCard;
  }

  @CardQualifier
  public static void setSecondaryCard(WalletStartupTask9 instance,
      Provider<CardSession> secondaryCard) {
    instance.secondaryCd = secondaryCard;
  }

  public static void setHelper(WalletStartupTask9 instance, CardDatabase helper) {
    instance.store = helper;
  }

  public static void setSessionClearer(WalletStartupTask9 instance, CompromiseReporter sessionClearer) {
    instance.handler = sessionClearer;
  }

  public static void setListener(WalletStartupTask9 instance, WalletListener listener) {
    instance.walletListener = listener;
  }
}
