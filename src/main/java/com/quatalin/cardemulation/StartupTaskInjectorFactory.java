package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Populates a WalletWipeTask32 from nine providers, whose targets are fields with other names. The
 * CardDatabase goes to walletReset, the CompromiseReporter to walletNotifier, the
 * WalletPreferences to walletConfig, and the two CardSession providers to cardState and
 * balanceState. injectMembers calls get() on every provider except those two, which are stored
 * unresolved. Each static inject method sets one package-visible field and can be called alone.
 */
public final class StartupTaskInjectorFactory implements MembersInjector2<WalletWipeTask32> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  /**
   * Feeds cardState, and cardProviderB below feeds balanceState. Both providers are passed on
   * without calling get().
   */
  private final Provider2<CardSession> cardProviderA;

  private final Provider2<CardSession> cardProviderB;

  private final Provider2<WalletPreferences> platformProvider;

  private final Provider2<CardDatabase> walletManagerProvider;

  private final Provider2<CompromiseReporter> keyManagerProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * The executor comes first and the context sixth, and create forwards in the same order. The two
   * CardSession providers are adjacent and share a type, so a swap would compile unnoticed.
   */
  public StartupTaskInjectorFactory(Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> platformProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> walletManagerProvider,
      Provider2<CompromiseReporter> keyManagerProvider,
      Provider2<WalletListener> walletListenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.cardProviderA = cardProviderA;
    this.cardProviderB = cardProviderB;
    this.platformProvider = platformProvider;
    this.walletManagerProvider = walletManagerProvider;
    this.keyManagerProvider = keyManagerProvider;
    this.walletListenerProvider = walletListenerProvider;
  }

  public static MembersInjector2<WalletWipeTask32> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> platformProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> walletManagerProvider,
      Provider2<CompromiseReporter> keyManagerProvider,
      Provider2<WalletListener> walletListenerProvider) {  
    return new StartupTaskInjectorFactory(executorProvider, preferencesProvider, platformProvider, cardProviderA, cardProviderB, contextProvider, walletManagerProvider, keyManagerProvider, walletListenerProvider);
  }

  public static void injectWalletManager(WalletWipeTask32 instance, CardDatabase walletManager) {
    // The method name says wallet manager, but the target field is walletReset, so renaming either
    // means keeping both in step.
    instance.walletReset = walletManager;
  }

  public static void injectKeyManager(WalletWipeTask32 instance, CompromiseReporter keyManager) {
    // The CompromiseReporter is stored as walletNotifier.
    instance.walletNotifier = keyManager;
  }

  public static void injectContext(WalletWipeTask32 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeTask32 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(WalletWipeTask32 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Injected2
  public static void injectCardProviderA(WalletWipeTask32 instance, Provider2<CardSession> provider2) {
    // The first CardSession provider goes into cardState unresolved.
    instance.cardState = provider2;
  }

  @Override
  public void injectMembers(WalletWipeTask32 instance) {
    // Calls follow the constructor's parameter order. Only the timing of each get() depends on it,
    // since the fields are independent.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPlatform(instance, platformProvider.get());
    injectCardProviderA(instance, cardProviderA);
    injectCardProviderB(instance, cardProviderB);
    injectContext(instance, contextProvider.get());
    injectWalletManager(instance, walletManagerProvider.get());
    injectKeyManager(instance, keyManagerProvider.get());
    injectWalletListener(instance, walletListenerProvider.get());
  }

  public static void injectPreferences(WalletWipeTask32 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPlatform(WalletWipeTask32 instance, WalletPreferences platform) {
    // The WalletPreferences value is stored as walletConfig.
    instance.walletConfig = platform;
  }

  @Injected2
  public static void injectCardProviderB(WalletWipeTask32 instance, Provider2<CardSession> provider2) {
    // The second CardSession provider goes into balanceState unresolved.
    instance.balanceState = provider2;
  }
}
