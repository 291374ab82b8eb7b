/*
 * Populates eight fields of a WipeCompletionTask from the providers supplied at construction;
 * unlike the other wipe injectors here, it takes no ConfigStore. injectMembers sets the Context
 * first and then resolves the executor and preferences. It stores the two CardSession providers
 * without calling get, and finishes with storage, the Notifier held as syncer, and the listener.
 * The static setters each write a single field and can also be used alone.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class ServiceMembersInjector11 implements MembersInjector2<WipeCompletionTask> {
  private final Provider2<Context> contextProvider;
  private final Provider2<ExecutorService> executorProvider;
  private final Provider2<SharedPreferences> prefsProvider;
  private final Provider2<CardSession> firstSessionProvider;
  private final Provider2<CardSession> secondSessionProvider;
  private final Provider2<CardStore> storageProvider;
  private final Provider2<Notifier> syncerProvider;
  private final Provider2<WalletListener> listenerProvider;

  /**
   * Context comes first in this constructor, whereas the other injectors start with the executor,
   * so arguments copied from them would shift by position.
   */
  public ServiceMembersInjector11(Provider2<Context> contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession>
                                   firstSessionProvider, Provider2<CardSession> secondSessionProvider, Provider2<CardStore> storageProvider, Provider2<Notifier> syncerProvider, Provider2<WalletListener> listenerProvider) {
    this.contextProvider = contextProvider;
    this.executorProvider = executorProvider;
    this.prefsProvider = prefsProvider;
    this.firstSessionProvider = firstSessionProvider;
    this.secondSessionProvider = secondSessionProvider;
    this.storageProvider = storageProvider;
    this.syncerProvider = syncerProvider;
    this.listenerProvider = listenerProvider;
  }

  public static MembersInjector2<WipeCompletionTask> createInjector(Provider2<Context>
                                                                     contextProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> prefsProvider, Provider2<CardSession>
                                                                     firstSessionProvider, Provider2<CardSession> secondSessionProvider, Provider2<CardStore> storageProvider, Provider2<Notifier> syncerProvider, Provider2<WalletListener> listenerProvider) {
    return new ServiceMembersInjector11(contextProvider, executorProvider, prefsProvider, firstSessionProvider,
        secondSessionProvider, storageProvider, syncerProvider, listenerProvider);
  }

  /**
   * Both session setters share one qualifier and one type; only the setter chosen places a
   * provider in cardProvider or in otherCardProvider.
   */
  @CardSessionQualifier
  public static void injectFirstSessionProvider(WipeCompletionTask instance,
      Provider2<CardSession> provider) {
    instance.cardProvider = provider;
  }

  @CardSessionQualifier
  public static void injectSecondSessionProvider(WipeCompletionTask instance,
      Provider2<CardSession> provider) {
    instance.otherCardProvider = provider;
  }

  public static void injectContext(WipeCompletionTask instance, Context context) {
    instance.context = context;
  }

  public static void injectExecutor(WipeCompletionTask instance, ExecutorService executor) {
    instance.executor = executor;
  }

  public static void injectPrefs(WipeCompletionTask instance, SharedPreferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * A CardStore is stored in the field named sessionManager.
   */
  public static void injectStorage(WipeCompletionTask instance, CardStore sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectServiceHandle(WipeCompletionTask instance, Notifier syncer) {
    instance.syncer = syncer;
  }

  public static void injectWalletListener(WipeCompletionTask instance, WalletListener walletListener) {
    instance.walletListener = walletListener;
  }

  @Override
  public void injectMembers(WipeCompletionTask instance) {
    // A get that throws stops injection at that point; the context is set first, so it is present
    // even when later providers fail.
    injectContext(instance, contextProvider.get());
    injectExecutor(instance, executorProvider.get());
    injectPrefs(instance, prefsProvider.get());
    // Providers are stored, not resolved, so no session is created here.
    injectFirstSessionProvider(instance, firstSessionProvider);
    injectSecondSessionProvider(instance, secondSessionProvider);
    injectStorage(instance, storageProvider.get());
    injectServiceHandle(instance, syncerProvider.get());
    // Each call resolves the providers again, so injecting twice may put in different objects
    // unless a provider returns a shared instance.
    injectWalletListener(instance, listenerProvider.get());
  }
}
