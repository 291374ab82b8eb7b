/*
 * Injects a ResetWalletTask from nine providers held since construction. injectMembers resolves
 * seven of them right away, so the task gets fixed executor, preferences, context and other
 * instances. The two CardSession providers are stored unresolved for the task to query later. Each
 * static injectX method sets one field in the same eager or deferred form injectMembers uses for
 * it.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class HceServiceMembersInjector implements MembersInjector2<ResetWalletTask> {
	  private final Provider2<ExecutorService> executorProvider;
	  private final Provider2<SharedPreferences> preferencesProvider;
	  private final Provider2<WalletPreferences> walletPreferencesProvider;
	  private final Provider2<CardSession> primaryCheckProvider;
	  /**
	   * Both session providers share a type, so only argument position decides that the fourth
	   * constructor argument goes to cardStateProvider and the fifth to altCardStateProvider.
	   */
	  private final Provider2<CardSession> secondaryCheckProvider;
	  private final Provider2<Context> contextProvider;
	  private final Provider2<CardDatabase> sessionManagerProvider;
	  private final Provider2<CompromiseReporter> notifierProvider;
	  private final Provider2<WalletListener> listenerProvider;

	  public HceServiceMembersInjector(
	      Provider2<ExecutorService> executorProvider,
	      Provider2<SharedPreferences> preferencesProvider,
	      Provider2<WalletPreferences> walletPreferencesProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<Context> contextProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletListener> listenerProvider) {
	    this.executorProvider = executorProvider;
	    this.preferencesProvider = preferencesProvider;
	    this.walletPreferencesProvider = walletPreferencesProvider;
	    this.primaryCheckProvider = primaryCheckProvider;
	    this.secondaryCheckProvider = secondaryCheckProvider;
	    this.contextProvider = contextProvider;
	    this.sessionManagerProvider = sessionManagerProvider;
	    this.notifierProvider = notifierProvider;
	    this.listenerProvider = listenerProvider;
	  }

	  public static MembersInjector2<ResetWalletTask> create(
	      Provider2<ExecutorService> executorProvider,
	      Provider2<SharedPreferences> preferencesProvider,
	      Provider2<WalletPreferences> walletPreferencesProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<Context> contextProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletListener> listenerProvider) {  
	    return new HceServiceMembersInjector(
	        executorProvider,
	        preferencesProvider,
	        walletPreferencesProvider,
	        primaryCheckProvider,
	        secondaryCheckProvider,
	        contextProvider,
	        sessionManagerProvider,
	        notifierProvider,
	        listenerProvider);
	  }

	  public void injectMembers(ResetWalletTask instance) {  
	    // The get() calls run in field order, so a provider that throws leaves the fields before
	    // it set and those after it untouched.
	    instance.executor = executorProvider.get();
	    instance.preferences = preferencesProvider.get();
	    // The WalletPreferences value goes into the keyStoreHelper field, which is also the field
	    // injectWalletPreferences writes.
	    instance.keyStoreHelper = walletPreferencesProvider.get();
	    // Stored unresolved, so each later get() by the task returns whatever the provider gives
	    // at that time, not a value fixed at injection.
	    instance.cardStateProvider = primaryCheckProvider;
	    instance.altCardStateProvider = secondaryCheckProvider;
	    // The context is resolved once per injection and kept for the task's lifetime.
	    instance.context = contextProvider.get();
	    // dataStore receives the CardDatabase from sessionManagerProvider; injectSessionManager
	    // writes the same field.
	    instance.dataStore = sessionManagerProvider.get();
	    instance.compromiseReporter = notifierProvider.get();
	    instance.walletListener = listenerProvider.get();
	  }

	  public static void injectExecutor(ResetWalletTask instance, ExecutorService executor) {
	    instance.executor = executor;
	  }

	  public static void injectPreferences(ResetWalletTask instance, SharedPreferences preferences) {
	    instance.preferences = preferences;
	  }

	  public static void injectWalletPreferences(ResetWalletTask instance, WalletPreferences walletPreferences) {
	    instance.keyStoreHelper = walletPreferences;
	  }

	  @Injected2
	  public static void injectPrimaryCheck(ResetWalletTask instance, Provider2<CardSession> primaryCheckProvider) {
	    instance.cardStateProvider = primaryCheckProvider;
	  }

	  @Injected2
	  public static void injectSecondaryCheck(ResetWalletTask instance, Provider2<CardSession> secondaryCheckProvider) {
	    instance.altCardStateProvider = secondaryCheckProvider;
	  }

	  public static void injectContext(ResetWalletTask instance, Context context) {
	    instance.context = context;
	  }

	  public static void injectSessionManager(ResetWalletTask instance, CardDatabase sessionManager) {
	    instance.dataStore = sessionManager;
	  }

	  public static void injectNotifier(ResetWalletTask instance, CompromiseReporter notifier) {
	    instance.compromiseReporter = notifier;
	  }

	  public static void injectListener(
			  ResetWalletTask instance, WalletListener listener) {
	    instance.walletListener = listener;
	  }
}
