/*
 * Fills the fields of a KeystoreResetTask. create stores nine providers, and injectMembers reads
 * them and passes each value to a static setter that writes the matching field. The two
 * CardSession providers are stored unresolved, so sessions are obtained only when the task asks
 * for them. Each static setter can also be called alone to set a single field.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ServiceMembersInjector13 implements MembersInjector2<KeystoreResetTask> {
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> preferencesProvider;
  private final Provider2<ConfigStore> cardStoreProvider;
  private final Provider2<CardSession> primaryCheckProvider;
  private final Provider2<CardSession> secondaryCheckProvider;
  private final Provider2<Context> contextProvider;
  private final Provider2<CardStore> guardProvider;
  private final Provider2<Notifier> fallbackHandlerProvider;
  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Forwards its nine providers to the constructor; no provider is called here.
   */
  public static MembersInjector2<KeystoreResetTask> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> cardStoreProvider, Provider2<CardSession> primaryCheckProvider, Provider2<CardSession> secondaryCheckProvider, Provider2<Context> contextProvider, Provider2<CardStore> guardProvider, Provider2<Notifier> fallbackHandlerProvider, Provider2<WalletListener> walletListenerProvider) {
    return new ServiceMembersInjector13(executorProvider, preferencesProvider, cardStoreProvider, primaryCheckProvider, secondaryCheckProvider, contextProvider, guardProvider, fallbackHandlerProvider, walletListenerProvider);
  }

  public static void setGuard(KeystoreResetTask instance, CardStore guard) {
    // The guard CardStore is written to the field resetStep.
    instance.resetStep = guard;
  }

  public static void setFallbackHandler(KeystoreResetTask instance, Notifier fallbackHandler) {
    // The fallback Notifier is written to finalStep.
    instance.finalStep = fallbackHandler;
  }

  public static void setContext(KeystoreResetTask instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(KeystoreResetTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(KeystoreResetTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  /**
   * Stores the provider itself in firstCdProvider, leaving each get to the task.
   */
  @Qualifier
  public static void setPrimaryCheck(KeystoreResetTask instance,
      Provider2<CardSession> primaryCheck) {
    instance.firstCdProvider = primaryCheck;
  }

  @Override
  public void injectMembers(KeystoreResetTask instance) {
    // Setter order is executor, preferences, card store, both session providers, context, guard,
    // notifier and listener; every other provider has get called once per injection.
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setCardStore(instance, cardStoreProvider.get());
    setPrimaryCheck(instance, primaryCheckProvider);
    setSecondaryCheck(instance, secondaryCheckProvider);
    setContext(instance, contextProvider.get());
    setGuard(instance, guardProvider.get());
    setFallbackHandler(instance, fallbackHandlerProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  @Qualifier
  public static void setSecondaryCheck(KeystoreResetTask instance,
      Provider2<CardSession> secondaryCheck) {
    // The second session provider goes to secondCdProvider, also unresolved.
    instance.secondCdProvider = secondaryCheck;
  }

  public static void setPreferences(KeystoreResetTask instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void setCardStore(KeystoreResetTask instance, ConfigStore cardStore) {
    // The ConfigStore is written to the field helper.
    instance.helper = cardStore;
  }

  /**
   * Keeps the providers only; nothing is resolved until injectMembers runs.
   */
  public ServiceMembersInjector13(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<ConfigStore> cardStoreProvider, Provider2<CardSession> primaryCheckProvider, Provider2<CardSession> secondaryCheckProvider, Provider2<Context> contextProvider, Provider2<CardStore> guardProvider, Provider2<Notifier> fallbackHandlerProvider, Provider2<WalletListener> walletListenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.primaryCheckProvider = primaryCheckProvider;
    this.secondaryCheckProvider = secondaryCheckProvider;
    this.contextProvider = contextProvider;
    this.guardProvider = guardProvider;
    this.fallbackHandlerProvider = fallbackHandlerProvider;
    this.walletListenerProvider = walletListenerProvider;
  }
}
