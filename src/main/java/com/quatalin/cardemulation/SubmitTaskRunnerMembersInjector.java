package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Copies dependencies into SubmitTaskRunner fields; several field names differ from the setter
 * names.
 */
public final class SubmitTaskRunnerMembersInjector implements MembersInjector2<SubmitTaskRunner> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardProvider;

  private final Provider2<CardSession> otherCardProvider;

  private final Provider2<CardStore> dataServiceProvider;

  private final Provider2<Notifier> walletRepoProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  public SubmitTaskRunnerMembersInjector(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> otherCardProvider, Provider2<CardStore> dataServiceProvider, Provider2<Notifier> walletRepoProvider, Provider2<WalletListener> walletListenerProvider) {  
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardProvider = cardProvider;
    this.otherCardProvider = otherCardProvider;
    this.dataServiceProvider = dataServiceProvider;
    this.walletRepoProvider = walletRepoProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  @Override
  public void injectMembers(SubmitTaskRunner instance) {  
    // Most dependencies are resolved once here; the two card providers are stored as providers, so
    // sessions are obtained later, when the runner calls get.
    setContext(instance, contextProvider.get());
    setExecutor(instance, executorProvider.get());
    setPreferences(instance, preferencesProvider.get());
    setCardProvider(instance, cardProvider);
    setOtherCardProvider(instance, otherCardProvider);
    setDataService(instance, dataServiceProvider.get());
    setWalletRepo(instance, walletRepoProvider.get());
    setWalletListener(instance, walletListenerProvider.get());
  }

  /**
   * Static factory taking the same eight providers as the constructor, in the same order.
   */
  public static MembersInjector2<SubmitTaskRunner> create(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardSession> cardProvider, Provider2<CardSession> otherCardProvider, Provider2<CardStore> dataServiceProvider, Provider2<Notifier> walletRepoProvider, Provider2<WalletListener> walletListenerProvider) {  
      return new SubmitTaskRunnerMembersInjector(contextProvider, executorProvider, preferencesProvider, cardProvider, otherCardProvider, dataServiceProvider, walletRepoProvider, walletListenerProvider);
  }

  public static void setDataService(SubmitTaskRunner instance, CardStore dataService) {
    // dataService is stored in the field named store.
    instance.store = dataService;
  }

  public static void setWalletRepo(SubmitTaskRunner instance, Notifier walletRepo) {
    // walletRepo is stored in the field named config.
    instance.config = walletRepo;
  }

  public static void setContext(SubmitTaskRunner instance, Context context) {
    instance.context = context;
  }

  public static void setExecutor(SubmitTaskRunner instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void setWalletListener(SubmitTaskRunner instance, WalletListener walletListener) {
    // walletListener is stored in the field named listener.
    instance.listener = walletListener;
  }

  @Qualifier2
  public static void setCardProvider(SubmitTaskRunner instance, Provider2<CardSession> cardProvider) {
    // The first qualified provider goes to firstCardProvider; swapping it with the second one
    // would exchange the two sessions.
    instance.firstCardProvider = cardProvider;
  }

  public static void setPreferences(SubmitTaskRunner instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  @Qualifier2
  public static void setOtherCardProvider(SubmitTaskRunner instance, Provider2<CardSession> otherCardProvider) {
    // The second qualified provider goes to secondCardProvider.
    instance.secondCardProvider = otherCardProvider;
  }
}
