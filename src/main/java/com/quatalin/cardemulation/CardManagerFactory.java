package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills an ExchangeWipeTask3; field names differ from method names: dataStore goes to keyCleaner,
 * card service to notifier.
 */
public final class CardManagerFactory implements MembersInjector2<ExchangeWipeTask3> {
  private final Provider2<Context> contextProvider2;

  private final Provider2<ExecutorService> executorProvider2;

  private final Provider2<SharedPreferences> preferencesProvider2;

  private final Provider2<CardSession> firstCardProvider;

  private final Provider2<CardSession> secondCardProvider;

  private final Provider2<CardDatabase> dataStoreProvider2;

  private final Provider2<CompromiseReporter> cardServiceProvider2;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * The two CardSession providers share a type, so swapping them compiles without error and
   * silently swaps the sessions.
   */
  public static MembersInjector2<ExchangeWipeTask3> create(Provider2<Context> contextProvider2, Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardDatabase> dataStoreProvider2, Provider2<CompromiseReporter> cardServiceProvider2, Provider2<WalletListener> walletListenerProvider) {
    return new CardManagerFactory(contextProvider2, executorProvider2, preferencesProvider2, firstCardProvider, secondCardProvider, dataStoreProvider2, cardServiceProvider2, walletListenerProvider) ;
  }

  public static void injectDataStore(ExchangeWipeTask3 instance, CardDatabase dataStore) {
    instance.keyCleaner = dataStore;
  }

  public static void injectCardService(ExchangeWipeTask3 instance, CompromiseReporter securityMonitor) {
    instance.notifier = securityMonitor;
  }

  public static void injectContext(ExchangeWipeTask3 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ExchangeWipeTask3 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(ExchangeWipeTask3 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Injected2
  public static void injectFirstCard(ExchangeWipeTask3 instance, Provider2<CardSession> wipeProvider) {
    // The first provider goes to primaryState, and is stored unresolved, so the session is
    // obtained when the task uses it.
    instance.primaryState = wipeProvider;
  }

  @Override
  public void injectMembers(ExchangeWipeTask3 instance) {
    // Each scalar provider is read once per call; the two CardSession providers are passed through
    // unresolved.
    injectContext(instance, contextProvider2.get());
    injectExecutor(instance, executorProvider2.get());
    injectPreferences(instance, preferencesProvider2.get());
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectDataStore(instance, dataStoreProvider2.get());
    injectCardService(instance, cardServiceProvider2.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(ExchangeWipeTask3 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Providers are only kept here; none is read until injectMembers runs.
   */
  public CardManagerFactory(Provider2<Context> contextProvider2, Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardDatabase> dataStoreProvider2, Provider2<CompromiseReporter> cardServiceProvider2, Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider2 = contextProvider2;
    this.executorProvider2 = executorProvider2;
    this.preferencesProvider2 = preferencesProvider2;
    this.firstCardProvider = firstCardProvider;
    this.secondCardProvider = secondCardProvider;
    this.dataStoreProvider2 = dataStoreProvider2;
    this.cardServiceProvider2 = cardServiceProvider2;
    this.walletListenerProvider = walletListenerProvider;
  }

@Injected2
    public static void injectSecondCard(ExchangeWipeTask3 instance, Provider2<CardSession> provider) {
        // The second provider goes to secondaryState.
        instance.secondaryState = provider;
    }

}
