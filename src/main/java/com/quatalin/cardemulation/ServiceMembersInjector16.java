/*
 * Injects eight dependencies into a WalletWipeTask46. One provider is kept per dependency. a()
 * takes a current value from six of them and passes the two card-session providers over as they
 * are, so the task gets sessions later. Each static setter assigns a single field and can be
 * called without building the injector. create and the public constructor give the same result.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ServiceMembersInjector16 implements MembersInjector2<WalletWipeTask46> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> primaryProvider;

  private final Provider2<CardSession> secondaryProvider;

  private final Provider2<CardStore> walletStoreProvider;

  private final Provider2<Notifier> finisherProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * The primary and secondary parameters have the same type, so swapping them still compiles but
   * crosses the two card sessions.
   */
  public static MembersInjector2<WalletWipeTask46> create(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryProvider,
      Provider2<CardSession> secondaryProvider,
      Provider2<CardStore> walletStoreProvider,
      Provider2<Notifier> finisherProvider,
      Provider2<WalletListener> walletListenerProvider) {
    return new ServiceMembersInjector16(
        contextProvider,
        executorProvider,
        preferencesProvider,
        primaryProvider,
        secondaryProvider,
        walletStoreProvider,
        finisherProvider,
        walletListenerProvider);
  }

  public static void setContext(WalletWipeTask46 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletWipeTask46 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPreferences(WalletWipeTask46 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The qualifier tells apart two card providers of the same type. The provider is stored, not a
   * session from it.
   */
  @Qualifier
  public static void setPrimaryProvider(
      WalletWipeTask46 instance, Provider2<CardSession> primaryProvider) {
    instance.primaryProvider = primaryProvider;
  }

  @Qualifier
  public static void setSecondaryProvider(
      WalletWipeTask46 instance, Provider2<CardSession> secondaryProvider) {
    instance.secondaryProvider = secondaryProvider;
  }

  public static void setWalletStore(WalletWipeTask46 instance, CardStore walletStore) {
    instance.walletStore = walletStore;
  }

  public static void setFinisher(WalletWipeTask46 instance, Notifier finisher) {
    instance.finisher = finisher;
  }

  public static void setWalletListener(WalletWipeTask46 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Each get here runs once per injection, so six fields hold the values current at that moment.
   * Later changes behind those providers don't reach the instance.
   */
  @Override
  public void a(WalletWipeTask46 instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    // Unlike the six neighbouring fields, these two receive the providers themselves instead of
    // the result of calling get.
    setPrimaryProvider(instance, primaryProvider);
    setSecondaryProvider(instance, secondaryProvider);
    setWalletStore(instance, walletStoreProvider.get());
    setFinisher(instance, finisherProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is fetched until a() runs.
   */
  public ServiceMembersInjector16(
      Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> primaryProvider,
      Provider2<CardSession> secondaryProvider,
      Provider2<CardStore> walletStoreProvider,
      Provider2<Notifier> finisherProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
    this.walletStoreProvider = walletStoreProvider;
    this.finisherProvider = finisherProvider;
    this.walletListenerProvider = walletListenerProvider;
  }
}
