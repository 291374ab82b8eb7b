package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills a WalletResetTask32 from nine providers; field names differ: dataStore goes to clearer,
 * card service to notifier, listener to listener.
 */
public final class CardProcessorFactory implements MembersInjector2<WalletResetTask32> {
  private final Provider2<ExecutorService> executorProvider2;

  private final Provider2<SharedPreferences> preferencesProvider2;

  private final Provider2<WalletPreferences> walletHelperProvider2;

  private final Provider2<CardSession> firstCardProvider;

  private final Provider2<CardSession> secondCardProvider;

  private final Provider2<Context> contextProvider2;

  private final Provider2<CardDatabase> dataStoreProvider2;

  private final Provider2<CompromiseReporter> cardServiceProvider2;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * Parameter order starts with the executor and puts context sixth, unlike the other factories;
   * the two CardSession providers can be swapped without a compile error.
   */
  public static MembersInjector2<WalletResetTask32> create(Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<WalletPreferences> walletHelperProvider2, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider2, Provider2<CardDatabase> dataStoreProvider2, Provider2<CompromiseReporter> cardServiceProvider2, Provider2<WalletListener> walletListenerProvider) {
    return new CardProcessorFactory(executorProvider2, preferencesProvider2, walletHelperProvider2, firstCardProvider, secondCardProvider, contextProvider2, dataStoreProvider2, cardServiceProvider2, walletListenerProvider) ;
  }

  public static void injectDataStore(WalletResetTask32 instance, CardDatabase dataStore) {
    instance.clearer = dataStore;
  }

  public static void injectCardService(WalletResetTask32 instance, CompromiseReporter securityMonitor) {
    instance.notifier = securityMonitor;
  }

  public static void injectContext(WalletResetTask32 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletResetTask32 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(WalletResetTask32 instance, WalletListener walletListener) {
    instance.listener = walletListener;
  }

  @Injected2
  public static void injectFirstCard(WalletResetTask32 instance, Provider2<CardSession> firstCdProvider) {
    // Stored unresolved, so the CardSession is obtained when the task calls get(), not at
    // injection.
    instance.firstCdProvider = firstCdProvider;
  }

  @Override
  public void injectMembers(WalletResetTask32 instance) {
    // Each scalar provider is read once per call; the two CardSession providers are passed through
    // unresolved.
    injectExecutor(instance, executorProvider2.get());
    injectPreferences(instance, preferencesProvider2.get());
    injectWalletHelper(instance, walletHelperProvider2.get());
    injectFirstCard(instance, firstCardProvider);
    injectSecondCard(instance, secondCardProvider);
    injectContext(instance, contextProvider2.get());
    injectDataStore(instance, dataStoreProvider2.get());
    injectCardService(instance, cardServiceProvider2.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(WalletResetTask32 instance, SharedPreferences preferences) {
    // Preferences go to prefs and the wallet helper to helper, not to fields of the parameter
    // names.
    instance.prefs = preferences;
  }

  public static void injectWalletHelper(WalletResetTask32 instance, WalletPreferences walletHelper) {
    instance.helper = walletHelper;
  }

  /**
   * Providers are only kept here; none is read until injectMembers runs.
   */
  public CardProcessorFactory(Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<WalletPreferences> walletHelperProvider2, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<Context> contextProvider2, Provider2<CardDatabase> dataStoreProvider2, Provider2<CompromiseReporter> cardServiceProvider2, Provider2<WalletListener> walletListenerProvider) {
    this.executorProvider2 = executorProvider2;
    this.preferencesProvider2 = preferencesProvider2;
    this.walletHelperProvider2 = walletHelperProvider2;
    this.firstCardProvider = firstCardProvider;
    this.secondCardProvider = secondCardProvider;
    this.contextProvider2 = contextProvider2;
    this.dataStoreProvider2 = dataStoreProvider2;
    this.cardServiceProvider2 = cardServiceProvider2;
    this.walletListenerProvider = walletListenerProvider;
  }

@Injected2
    public static void injectSecondCard(WalletResetTask32 instance, Provider2<CardSession> provider) {
        // The second provider goes to secondCdProvider, beside firstCdProvider.
        instance.secondCdProvider = provider;
    }

}
