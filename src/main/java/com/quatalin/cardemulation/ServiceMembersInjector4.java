package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a SignalingTaskStarter from eight providers held for the life of
 * this injector.
 */
public final class ServiceMembersInjector4 implements MembersInjector2<SignalingTaskStarter> {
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
  public static MembersInjector2<SignalingTaskStarter> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardDatabase> storeProvider, Provider2<CompromiseReporter> settingsProvider, Provider2<WalletListener> listenerProvider) {
    return new ServiceMembersInjector4(contextProvider, executorProvider, preferencesProvider, primaryCdProvider, secondaryCdProvider, storeProvider, settingsProvider, listenerProvider);
  }
  
  /**
   * Field names differ from provider names: storeProvider feeds walletManager and settingsProvider
   * feeds walletStore.
   */
  public static void injectWalletManager(SignalingTaskStarter instance, CardDatabase walletManager) {
    instance.walletManager = walletManager;
  }
  
  public static void injectWalletStore(SignalingTaskStarter instance, CompromiseReporter walletStore) {
    instance.walletStore = walletStore;
  }
  
  public static void injectContext(SignalingTaskStarter instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(SignalingTaskStarter instance, ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectWalletListener(SignalingTaskStarter instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }
  
  /**
   * Stores the provider itself rather than a session, so the target can request a CardSession each
   * time it needs one.
   */
  @Injected2
  public static void injectPrimaryCardsProvider(SignalingTaskStarter instance, Provider2<CardSession> primaryCards) {
    instance.primaryCardsProvider = primaryCards;
  }
  
  /**
   * Every provider except the two CardSession ones is resolved here, once per injected instance.
   */
  public void injectMembers(SignalingTaskStarter arg0) {
    injectContext(arg0, this.contextProvider.get());
    injectExecutor(arg0, this.executorProvider.get());
    injectPreferences(arg0, this.preferencesProvider.get());
    injectPrimaryCardsProvider(arg0, this.primaryCdProvider);
    injectSecondaryCardsProvider(arg0, this.secondaryCdProvider);
    injectWalletManager(arg0, this.storeProvider.get());
    injectWalletStore(arg0, this.settingsProvider.get());
    injectWalletListener(arg0, this.listenerProvider.get());
  }
  
  /**
   * Bridge for untyped callers; any object that is not a SignalingTaskStarter throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((SignalingTaskStarter)instance);
  }
  
  public static void injectPreferences(SignalingTaskStarter instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  public ServiceMembersInjector4(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardDatabase> storeProvider, Provider2<CompromiseReporter> settingsProvider, Provider2<WalletListener> listenerProvider) {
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
  public static void injectSecondaryCardsProvider(SignalingTaskStarter instance, Provider2<CardSession> secondaryCards) {
    instance.secondaryCardsProvider = secondaryCards;
  }
}
