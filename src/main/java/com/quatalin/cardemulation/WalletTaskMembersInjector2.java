package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the injected fields of a WalletStartupTask8 from eight providers held for the life of this
 * injector.
 */
public final class WalletTaskMembersInjector2 implements MembersInjector2<WalletStartupTask8> {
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
  public static MembersInjector2<WalletStartupTask8> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardDatabase> storeProvider, Provider2<CompromiseReporter> settingsProvider, Provider2<WalletListener> listenerProvider) {
    return new WalletTaskMembersInjector2(contextProvider, executorProvider, preferencesProvider, primaryCdProvider, secondaryCdProvider, storeProvider, settingsProvider, listenerProvider);
  }
  
  /**
   * Field names differ from provider names: storeProvider feeds walletConfig and settingsProvider
   * feeds notifier.
   */
  public static void injectWalletConfig(WalletStartupTask8 instance, CardDatabase walletConfig) {
    instance.walletConfig = walletConfig;
  }
  
  public static void injectNotifier(WalletStartupTask8 instance, CompromiseReporter notifier) {
    instance.notifier = notifier;
  }
  
  public static void injectContext(WalletStartupTask8 instance, Context context) {
    instance.context = context;
  }
  
  public static void injectExecutor(WalletStartupTask8 instance, ExecutorService executor) {
    instance.executor = executor;
  }
  
  public static void injectWalletListener(WalletStartupTask8 instance, WalletListener listener) {
    instance.listener = listener;
  }
  
  /**
   * Stores the provider itself rather than a session, so the target can request a CardSession each
   * time it needs one.
   */
  @Injected2
  public static void injectPrimaryWallet(WalletStartupTask8 instance, Provider2<CardSession> primaryCards) {
    instance.primaryWallet = primaryCards;
  }
  
  /**
   * Every provider except the two CardSession ones is resolved here, once per injected instance.
   */
  public void injectMembers(WalletStartupTask8 arg0) {
    injectContext(arg0, this.contextProvider.get());
    injectExecutor(arg0, this.executorProvider.get());
    injectPreferences(arg0, this.preferencesProvider.get());
    injectPrimaryWallet(arg0, this.primaryCdProvider);
    injectSecondaryWallet(arg0, this.secondaryCdProvider);
    injectWalletConfig(arg0, this.storeProvider.get());
    injectNotifier(arg0, this.settingsProvider.get());
    injectWalletListener(arg0, this.listenerProvider.get());
  }
  
  /**
   * Bridge for untyped callers; any object that is not a WalletStartupTask8 throws
   * ClassCastException.
   */
  public void injectMembers(Object instance) {
    injectMembers((WalletStartupTask8)instance);
  }
  
  public static void injectPreferences(WalletStartupTask8 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }
  
  public WalletTaskMembersInjector2(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> primaryCdProvider, Provider2<CardSession> secondaryCdProvider, Provider2<CardDatabase> storeProvider, Provider2<CompromiseReporter> settingsProvider, Provider2<WalletListener> listenerProvider) {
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
  public static void injectSecondaryWallet(WalletStartupTask8 instance, Provider2<CardSession> secondaryCards) {
    instance.secondaryWallet = secondaryCards;
  }
}
