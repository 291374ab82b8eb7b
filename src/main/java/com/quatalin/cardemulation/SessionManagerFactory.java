package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of a ClockSyncTaskLauncher from eight providers; each static inject method can
 * also be called alone.
 */
public final class SessionManagerFactory implements MembersInjector2<ClockSyncTaskLauncher> {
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
  public static MembersInjector2<ClockSyncTaskLauncher> create(Provider2<Context> contextProvider2, Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardDatabase> dataStoreProvider2, Provider2<CompromiseReporter> cardServiceProvider2, Provider2<WalletListener> walletListenerProvider) {
    return new SessionManagerFactory(contextProvider2, executorProvider2, preferencesProvider2, firstCardProvider, secondCardProvider, dataStoreProvider2, cardServiceProvider2, walletListenerProvider) ;
  }

  public static void injectDataStore(ClockSyncTaskLauncher instance, CardDatabase dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * Writes the field securityMonitor; no field named cardService is set.
   */
  public static void injectCardService(ClockSyncTaskLauncher instance, CompromiseReporter securityMonitor) {
    instance.securityMonitor = securityMonitor;
  }

  public static void injectContext(ClockSyncTaskLauncher instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(ClockSyncTaskLauncher instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(ClockSyncTaskLauncher instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Injected2
  public static void injectFirstCard(ClockSyncTaskLauncher instance, Provider2<CardSession> wipeProvider) {
    // Stores the provider itself, so the CardSession is resolved each time the task calls get(),
    // not at injection.
    instance.wipeProvider = wipeProvider;
  }

  @Override
  public void injectMembers(ClockSyncTaskLauncher instance) {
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

  public static void injectPreferences(ClockSyncTaskLauncher instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Providers are only kept here; none is read until injectMembers runs.
   */
  public SessionManagerFactory(Provider2<Context> contextProvider2, Provider2<ExecutorService> executorProvider2, Provider2<SharedPreferences> preferencesProvider2, Provider2<CardSession> firstCardProvider, Provider2<CardSession> secondCardProvider, Provider2<CardDatabase> dataStoreProvider2, Provider2<CompromiseReporter> cardServiceProvider2, Provider2<WalletListener> walletListenerProvider) {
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
    public static void injectSecondCard(ClockSyncTaskLauncher instance, Provider2<CardSession> provider) {
        // The second provider goes to wipeProviderAlt, beside wipeProvider from injectFirstCard.
        instance.wipeProviderAlt = provider;
    }

}
