package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injects WalletService2 by assigning its package-visible fields directly. The setters are static
 * so they can be called without an injector instance.
 */
public final class WalletServiceMembersInjector implements MembersInjector<WalletService2> {
  private final Provider<ExecutorService> executorProvider;

  private final Provider<SharedPreferences> prefsProvider;

  private final Provider<WalletPreferences> configProvider;

  private final Provider<CardSession> primaryCardProvider;

  private final Provider<CardSession> secondaryCardProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CardDatabase> helperProvider;

  private final Provider<CompromiseReporter> clearerProvider;

  private final Provider<WalletListener> listenerProvider;

  public WalletServiceMembersInjector(Provider<ExecutorService> executorProvider,
      Provider<SharedPreferences> prefsProvider, Provider<WalletPreferences> configProvider,
      Provider<CardSession> primaryCardProvider, Provider<CardSession> secondaryCardProvider,
      Provider<Context> contextProvider, Provider<CardDatabase> helperProvider,
      Provider<CompromiseReporter> clearerProvider, Provider<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.configProvider = configProvider;
    this.primaryCardProvider = primaryCardProvider;
    this.secondaryCardProvider = secondaryCardProvider;
    this.contextProvider = contextProvider;
    this.helperProvider = helperProvider;
    this.clearerProvider = clearerProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Equivalent to the constructor. Note that the argument order differs from the other injectors,
   * starting with the executor and ending with the listener.
   */
  public static MembersInjector<WalletService2> create(
      Provider<ExecutorService> executorProvider, Provider<SharedPreferences> prefsProvider,
      Provider<WalletPreferences> configProvider, Provider<CardSession> primaryCardProvider,
      Provider<CardSession> secondaryCardProvider, Provider<Context> contextProvider,
      Provider<CardDatabase> helperProvider, Provider<CompromiseReporter> clearerProvider,
      Provider<WalletListener> listenerProvider) {
    return new WalletServiceMembersInjector(
        executorProvider,
        prefsProvider,
        configProvider,
        primaryCardProvider,
        secondaryCardProvider,
        contextProvider,
        helperProvider,
        clearerProvider,
        listenerProvider);
  }

  @Override
  public void injectMembers(WalletService2 instance) {
    // Each non-card provider's get() runs once per injection in this listed order. A provider that
    // creates new objects therefore gives each instance its own.
    setExecutor(instance, executorProvider.get());
    setPrefs(instance, prefsProvider.get());
    setConfig(instance, configProvider.get());
    // The two card sessions are passed as providers, so sessions are resolved later through the
    // instance rather than at injection time.
    setPrimaryCard(instance, primaryCardProvider);
    setSecondaryCard(instance, secondaryCardProvider);
    setContext(instance, contextProvider.get());
    setHelper(instance, helperProvider.get());
    setClearer(instance, clearerProvider.get());
    setListener(instance, listenerProvider.get());
  }

  public static void setExecutor(WalletService2 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPrefs(WalletService2 instance, SharedPreferences prefs) {
    instance.preferences = prefs;
  }

  /**
   * The WalletPreferences value is stored in the config field, which is separate from the raw
   * SharedPreferences kept in preferences.
   */
  public static void setConfig(WalletService2 instance, WalletPreferences config) {
    instance.config = config;
  }

  /**
   * This matches the qualifier on the primary card binding. The secondary setter uses the same
   * one.
   */
  @CardQualifier
  public static void setPrimaryCard(WalletService2 instance, Provider<CardSession> primaryCard) {
    instance.primaryCard = primaryCard;
  }

  @CardQualifier
  public static void setSecondaryCard(WalletService2 instance,
      Provider<CardSession> secondaryCard) {
    instance.secondaryCard = secondaryCard;
  }

  public static void setContext(WalletService2 instance, Context context) {
    instance.context = context;
  }

  public static void setHelper(WalletService2 instance, CardDatabase helper) {
    instance.helper = helper;
  }

  public static void setClearer(WalletService2 instance, CompromiseReporter clearer) {
    instance.clearer = clearer;
  }

  public static void setListener(WalletService2 instance, WalletListener listener) {
    instance.listener = listener;
  }
}
