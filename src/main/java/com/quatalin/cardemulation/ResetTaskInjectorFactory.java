package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Populates a WalletWipeFallbackTask9 from nine providers. During injectMembers, get() runs for
 * the executor, preferences, WalletPreferences, context, CardDatabase, CompromiseReporter and
 * WalletListener, while the two CardSession providers are stored as they are. The constructor and
 * create both take the executor first and the context sixth, which differs from the field
 * declaration order. Each static inject method writes one package-visible field of the task and
 * can be used alone.
 */
public final class ResetTaskInjectorFactory implements MembersInjector2<WalletWipeFallbackTask9> {
  private final Provider2<Context> contextProvider;

  private final Provider2<ExecutorService> executorProvider;

  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<CardSession> cardProviderA;

  private final Provider2<CardSession> cardProviderB;

  /**
   * Resolved once per injectMembers call into the task's platform field.
   */
  private final Provider2<WalletPreferences> platformProvider;

  private final Provider2<CardDatabase> walletManagerProvider;

  private final Provider2<CompromiseReporter> keyManagerProvider;

  private final Provider2<WalletListener> walletListenerProvider;

  /**
   * The two adjacent CardSession providers share a type, so swapped arguments still compile but
   * cross cardProviderA and cardProviderB.
   */
  public ResetTaskInjectorFactory(Provider2<ExecutorService> executorProvider,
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

  public static MembersInjector2<WalletWipeFallbackTask9> create(
      Provider2<ExecutorService> executorProvider,
      Provider2<SharedPreferences> preferencesProvider,
      Provider2<WalletPreferences> platformProvider,
      Provider2<CardSession> cardProviderA,
      Provider2<CardSession> cardProviderB,
      Provider2<Context> contextProvider,
      Provider2<CardDatabase> walletManagerProvider,
      Provider2<CompromiseReporter> keyManagerProvider,
      Provider2<WalletListener> walletListenerProvider) {  
    // Arguments are forwarded in exactly the constructor's order.
    return new ResetTaskInjectorFactory(executorProvider, preferencesProvider, platformProvider, cardProviderA, cardProviderB, contextProvider, walletManagerProvider, keyManagerProvider, walletListenerProvider);
  }

  public static void injectWalletManager(WalletWipeFallbackTask9 instance, CardDatabase walletManager) {
    // The CardDatabase lands in walletManager, and the CompromiseReporter below lands in
    // keyManager.
    instance.walletManager = walletManager;
  }

  public static void injectKeyManager(WalletWipeFallbackTask9 instance, CompromiseReporter keyManager) {
    instance.keyManager = keyManager;
  }

  public static void injectContext(WalletWipeFallbackTask9 instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WalletWipeFallbackTask9 instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectWalletListener(WalletWipeFallbackTask9 instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Injected2
  public static void injectCardProviderA(WalletWipeFallbackTask9 instance, Provider2<CardSession> provider2) {
    instance.cardProviderA = provider2;
  }

  @Override
  public void injectMembers(WalletWipeFallbackTask9 instance) {
    // Calls follow the constructor's parameter order. The fields are independent, so reordering
    // only shifts when each get() runs.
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

  public static void injectPreferences(WalletWipeFallbackTask9 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Writes the WalletPreferences into the field named platform.
   */
  public static void injectPlatform(WalletWipeFallbackTask9 instance, WalletPreferences platform) {
    instance.platform = platform;
  }

  @Injected2
  public static void injectCardProviderB(WalletWipeFallbackTask9 instance, Provider2<CardSession> provider2) {
    // The second provider is stored unresolved as well.
    instance.cardProviderB = provider2;
  }
}
