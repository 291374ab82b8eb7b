/*
 * Fills the injectable fields of a WalletResetTask36 from nine providers. The constructor and
 * create() only store the providers. injectMembers resolves seven of them at injection time and
 * passes the two CardSession providers over unresolved. Each static inject method is one
 * assignment and can be used alone. Most target fields carry names unlike the provider's:
 * settings, card store and notifier land in cardStore, walletManager and sessionManager.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ResetWalletTaskMembersInjector2 implements MembersInjector2<WalletResetTask36> {
  private final Provider2<SharedPreferences> preferencesProvider;

  private final Provider2<WalletPreferences> settingsProvider;

  private final Provider2<CardSession> keysProvider;

  private final Provider2<CardSession> keysLazyProvider;

  private final Provider2<Context> contextProvider;

  private final Provider2<CardDatabase> cardStoreProvider;

  private final Provider2<Notifier> notifierProvider;

  private final Provider2<WalletListener> listenerProvider;

  private final Provider2<ExecutorService> executorProvider;

  /**
   * The parameter order here, with executor first and context sixth, is the order create() and
   * positional callers must follow.
   */
  public ResetWalletTaskMembersInjector2(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> settingsProvider, Provider2<CardSession> keysProvider, Provider2<CardSession> keysLazyProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
    this.executorProvider = executorProvider;
    this.preferencesProvider = preferencesProvider;
    this.settingsProvider = settingsProvider;
    this.keysProvider = keysProvider;
    this.keysLazyProvider = keysLazyProvider;
    this.contextProvider = contextProvider;
    this.cardStoreProvider = cardStoreProvider;
    this.notifierProvider = notifierProvider;
    this.listenerProvider = listenerProvider;
  }

  /**
   * Forwards its arguments to the constructor in the same order and returns a new injector on
   * every call.
   */
  public static MembersInjector2<WalletResetTask36> create(Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<WalletPreferences> settingsProvider, Provider2<CardSession> keysProvider, Provider2<CardSession> keysLazyProvider, Provider2<Context> contextProvider, Provider2<CardDatabase> cardStoreProvider, Provider2<Notifier> notifierProvider, Provider2<WalletListener> listenerProvider) {
    return new ResetWalletTaskMembersInjector2(executorProvider, preferencesProvider, settingsProvider, keysProvider, keysLazyProvider, contextProvider, cardStoreProvider, notifierProvider, listenerProvider);
  }

  @Override
  public void injectMembers(WalletResetTask36 instance) {
    // Providers other than the two CardSession ones are resolved now, so the instance holds the
    // objects current at injection time.
    injectExecutor(instance, executorProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSettings(instance, settingsProvider.get());
    // The CardSession providers are stored themselves, so the target resolves sessions only when
    // it calls get() later.
    injectKeys(instance, keysProvider);
    injectKeysLazy(instance, keysLazyProvider);
    injectContext(instance, contextProvider.get());
    injectCardStore(instance, cardStoreProvider.get());
    injectNotifier(instance, notifierProvider.get());
    injectListener(instance, listenerProvider.get());
  }

  public static void injectExecutor(WalletResetTask36 instance,ExecutorService executor) {
    instance.executor = executor;
  }
  

  public static void injectPreferences(WalletResetTask36 instance, SharedPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSettings(WalletResetTask36 instance, WalletPreferences settings) {
    // The WalletPreferences value is stored in the field named cardStore, not in a settings field.
    instance.cardStore = settings;
  }
  
  @Qualifier
  public static void injectKeys(WalletResetTask36 instance, Provider2<CardSession> keys) {
    // The keys provider becomes primaryCardLoader, and keysLazy becomes secondaryCardLoader below.
    instance.primaryCardLoader = keys;
  }

  @Qualifier
  public static void injectKeysLazy(WalletResetTask36 instance, Provider2<CardSession> keysLazy) {
    instance.secondaryCardLoader = keysLazy;
  }

  public static void injectContext(WalletResetTask36 instance,Context context) {
    instance.context = context;
  }
  
  public static void injectCardStore(WalletResetTask36 instance,CardDatabase cardStore) {
    // The CardDatabase goes to walletManager, while cardStore already holds the WalletPreferences.
    instance.walletManager = cardStore;
  }

  public static void injectNotifier(WalletResetTask36 instance,Notifier notifier) {
    // The Notifier is stored in sessionManager.
    instance.sessionManager = notifier;
  }

  public static void injectListener(WalletResetTask36 instance,WalletListener listener) {
    instance.listener = listener;
  }
}
