package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a SessionCleaner from eight providers held for the life of this
 * injector.
 */
public final class CountdownTaskMembersInjector implements MembersInjector2<SessionCleaner> {
  private final Provider2<Context> contextProvider;
  
  private final Provider2<ExecutorService> executorProvider;
  
  private final Provider2<SharedPreferences> preferencesProvider;
  
  private final Provider2<CardSession> primaryCdProvider;
  
  private final Provider2<CardSession> secondaryCdProvider;
  
  private final Provider2<CardDatabase> storeProvider;
  
  private final Provider2<CompromiseReporter> settingsProvider;
  
  private final Provider2<WalletListener> listenerProvider;
  
  /**
   * Arguments follow the constructor's order. Both CardSession providers share one type, so
   * swapping them silently swaps primary and secondary.
   */
  public static MembersInjector2<SessionCleaner> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardDatabase> storeProvider, Provider2<CompromiseReporter> settingsProvider, Provider2<WalletListener> listenerProvider) {
    return new CountdownTaskMembersInjector(contextProvider, executorProvider, preferencesProvider, primaryCdProvider, secondaryCdProvider, storeProvider, settingsProvider, listenerProvider);
  }
  
  /**
   * Field names differ from provider names: storeProvider feeds storage and settingsProvider feeds
   * lockManager.
   */
  public static void injectStorage(SessionCleaner instance, CardDatabase storage) {
    instance.storage = storage;
  }
  
  public static void injectLockManager(SessionCleaner instance, CompromiseReporter lockManager) {
    instance.lockManager = lockManager;
  }
  
  public static void injectContext(SessionCleaner instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(SessionCleaner instance, ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectWalletListener(SessionCleaner instance, WalletListener listener) {
    instance.listener = listener;
  }
  
  /**
   * Stores the provider itself rather than a session, so the target can request a CardSession each
   * time it needs one.
   */
  @Injected2
  public static void injectPrimaryCards(SessionCleaner instance, Provider2<CardSession> primaryCards) {
    instance.primaryCards = primaryCards;
  }
  
  /**
   * Every provider except the two CardSession ones is resolved here, once per injected instance.
   */
  public void injectMembers(SessionCleaner arg0) {
    injectContext(arg0, this.contextProvider.get());
    injectExecutor(arg0, this.executorProvider.get());
    injectPreferences(arg0, this.preferencesProvider.get());
    injectPrimaryCards(arg0, this.primaryCdProvider);
    injectSecondaryCards(arg0, this.secondaryCdProvider);
    injectStorage(arg0, this.storeProvider.get());
    injectLockManager(arg0, this.settingsProvider.get());
    injectWalletListener(arg0, this.listenerProvider.get());
  }
  
  /**
   * Bridge for untyped callers; any object that is not a SessionCleaner throws ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SessionCleaner)instance);
  }
  
  public static void injectPreferences(SessionCleaner instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }
  
  public CountdownTaskMembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardDatabase> storeProvider, Provider2<CompromiseReporter> settingsProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryCdProvider = primaryCdProvider;
    this.secondaryCdProvider = secondaryCdProvider;
    this.storeProvider = storeProvider;
    this.settingsProvider = settingsProvider;
    this.listenerProvider = listenerProvider;
  }
  
  @Injected2
  public static void injectSecondaryCards(SessionCleaner instance, Provider2<CardSession> secondaryCards) {
    instance.secondaryCards = secondaryCards;
  }
}
