/*
 * Fills the dependency fields of a WalletService3 from eight providers. injectMembers calls get on
 * six of them at injection time. The two CardSession providers are stored as providers, so card
 * sessions are fetched later by whatever reads primaryCards and secondaryCards. Each static setter
 * writes exactly one field and can be called on its own.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletServiceMembersInjector6 implements MembersInjector2<WalletService3> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> firstCardProvider;

  private final Provider2<CardSession> secondCardProvider;

  private final Provider2<CardStore> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public WalletServiceMembersInjector6(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.firstCardProvider = firstCardProvider;
    this.secondCardProvider = secondCardProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WalletService3> create(Provider2<Context> contextProvider,
      Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider,
      Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider,
      Provider2<CardStore> cardStoreProvider, Provider2<Notifier> notifierProvider,
      Provider2<WalletListener> listenerProvider) {
    return new WalletServiceMembersInjector6(contextProvider, executorProvider, preferencesProvider, firstCardProvider, secondCardProvider, cardStoreProvider, notifierProvider, listenerProvider);
  }

  /**
   * Each get runs once per call, so every injected service receives whatever its providers return
   * at that moment.
   */
  @Override
  public void injectMembers(WalletService3 instance) {
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    // These two lines pass the providers themselves, not values, unlike the lines around them.
    setFirstCardProvider(instance, firstCardProvider);
    setSecondCardProvider(instance, secondCardProvider);
    setCardStore(instance, cardStoreProvider.get());
    // The Notifier lands in walletHelper and the listener in listener. The target field names
    // differ from the setter names.
    setFinalStep(instance, notifierProvider.get());
    setWalletListener(instance, listenerProvider.get());
  }

  public static void setContext(WalletService3 instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(WalletService3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setPreferences(WalletService3 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Qualifier
  public static void setFirstCardProvider(WalletService3 instance, Provider2<CardSession> firstCardProvider) {
    instance.primaryCards = firstCardProvider;
  }

  @Qualifier
  public static void setSecondCardProvider(WalletService3 instance, Provider2<CardSession> secondCardProvider) {
    instance.secondaryCards = secondCardProvider;
  }

  public static void setCardStore(WalletService3 instance, CardStore cardStore) {
    instance.cardStore = cardStore;
  }

  /**
   * The parameter named finalStep is written to walletHelper on the target.
   */
  public static void setFinalStep(WalletService3 instance, Notifier finalStep) {
    instance.walletHelper = finalStep;
  }

  public static void setWalletListener(WalletService3 instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }
}
