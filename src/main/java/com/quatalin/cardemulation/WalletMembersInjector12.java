package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Sets the injected fields of WalletWipeTask30 from the providers given at construction.
 */
public final class WalletMembersInjector12 implements MembersInjector2<WalletWipeTask30> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> prefsProvider;

  private final Provider2<CardSession> primaryStateProvider;

  private final Provider2<CardSession> secondaryStateProvider;

  private final Provider2<CardDatabase> cacheCleanerProvider;

  private final Provider2<CompromiseReporter> sessionResetterProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public WalletMembersInjector12(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryStateProvider,
      Provider2<CardSession> secondaryStateProvider,
      Provider2<CardDatabase> cacheCleanerProvider,
      Provider2<CompromiseReporter> sessionResetterProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.primaryStateProvider = primaryStateProvider;
    this.secondaryStateProvider = secondaryStateProvider;
    this.cacheCleanerProvider = cacheCleanerProvider;
    this.sessionResetterProvider = sessionResetterProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  /**
   * Static factory, equivalent to calling the constructor with the same providers.
   */
  public static MembersInjector2<WalletWipeTask30> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> prefsProvider,
      Provider2<CardSession> primaryStateProvider,
      Provider2<CardSession> secondaryStateProvider,
      Provider2<CardDatabase> cacheCleanerProvider,
      Provider2<CompromiseReporter> sessionResetterProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new WalletMembersInjector12(contextProvider, executorProvider, prefsProvider, primaryStateProvider, secondaryStateProvider, cacheCleanerProvider, sessionResetterProvider, walletListenerProvider);
  }

  @Override
  public void injectMembers(WalletWipeTask30 instance) {
    // Every provider except the two CardSession ones is resolved once here, so those values stay
    // fixed for the instance.
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, prefsProvider.get());
    // The providers themselves are stored, so a CardSession is obtained only when the instance
    // calls get().
    setPrimaryState(instance, primaryStateProvider);
    setSecondaryState(instance, secondaryStateProvider);
    setCacheCleaner(instance, cacheCleanerProvider.get());
    setSessionResetter(instance, sessionResetterProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * These setters are static and can be called without an injector instance. Each assigns exactly
   * one field.
   */
  public static void setContext(WalletWipeTask30 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletWipeTask30 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPrefs(WalletWipeTask30 instance, SharedPreferences prefs) {
    // The target field is named preferences, not prefs.
    instance.preferences = prefs;
  }

  @Injected2
  public static void setPrimaryState(WalletWipeTask30 instance,
      Provider2<CardSession> primaryState) {
    instance.primaryCd = primaryState;
  }

  @Injected2
  public static void setSecondaryState(WalletWipeTask30 instance,
      Provider2<CardSession> secondaryState) {
    instance.secondaryCd = secondaryState;
  }

  public static void setCacheCleaner(WalletWipeTask30 instance, CardDatabase cacheCleaner) {
    // cacheCleaner is stored in store.
    instance.store = cacheCleaner;
  }

  public static void setSessionResetter(WalletWipeTask30 instance,
      CompromiseReporter sessionResetter) {
    // sessionResetter is stored in vault.
    instance.vault = sessionResetter;
  }

  public static void setWalletListener(WalletWipeTask30 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
}
