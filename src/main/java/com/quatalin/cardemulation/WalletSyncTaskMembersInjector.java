/*
 * Wires a WalletWipeTask65 from eight providers held since the injector was built. One
 * injectMembers call fills every field: six get() calls fix the context, executor, preferences,
 * CardDatabase, CompromiseReporter and listener, while the two CardSession providers are handed
 * over unresolved. Each static injectX method writes a single field and takes a value or a
 * Provider to match.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletSyncTaskMembersInjector implements MembersInjector2<WalletWipeTask65> {
	  private final Provider2<Context> contextProvider;
	  private final Provider2<ExecutorService> executorProvider;
	  private final Provider2<SharedPreferences> preferencesProvider;
	  /**
	   * Both CardSession providers have the same type; only their position in the arguments sends
	   * one to primaryCardProvider and the other to secondaryCardProvider.
	   */
	  private final Provider2<CardSession> primaryCheckProvider;
	  private final Provider2<CardSession> secondaryCheckProvider;
	  private final Provider2<CardDatabase> sessionManagerProvider;
	  private final Provider2<CompromiseReporter> notifierProvider;
	  private final Provider2<WalletListener> listenerProvider;

	  public WalletSyncTaskMembersInjector(
	      Provider2<Context> contextProvider,
	      Provider2<ExecutorService> executorProvider,
	      Provider2<SharedPreferences> preferencesProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletListener> listenerProvider) {
	    this.contextProvider = contextProvider;
	    this.executorProvider = executorProvider;
	    this.preferencesProvider = preferencesProvider;
	    this.primaryCheckProvider = primaryCheckProvider;
	    this.secondaryCheckProvider = secondaryCheckProvider;
	    this.sessionManagerProvider = sessionManagerProvider;
	    this.notifierProvider = notifierProvider;
	    this.listenerProvider = listenerProvider;
	  }

	  public static MembersInjector2<WalletWipeTask65> create(
	      Provider2<Context> contextProvider,
	      Provider2<ExecutorService> executorProvider,
	      Provider2<SharedPreferences> preferencesProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletListener> listenerProvider) {  
	    // Only builds the injector; none of the providers is asked for a value here.
	    return new WalletSyncTaskMembersInjector(
	        contextProvider, executorProvider, preferencesProvider, primaryCheckProvider, secondaryCheckProvider, sessionManagerProvider, notifierProvider, listenerProvider);
	  }

	  @Override
	  public void injectMembers(WalletWipeTask65 instance) {  
	    // The get() calls run in the listed order, so an exception from one provider leaves the
	    // fields above it assigned and those below it unchanged.
	    instance.context = contextProvider.get();
	    instance.executor = executorProvider.get();
	    instance.preferences = preferencesProvider.get();
	    // The provider is stored unresolved, so each later get() by the task returns whatever the
	    // provider yields at that time.
	    instance.primaryCardProvider = primaryCheckProvider;
	    instance.secondaryCardProvider = secondaryCheckProvider;
	    // sessionStore holds the CardDatabase and walletCleaner the CompromiseReporter;
	    // injectSessionManager and injectNotifier write these same fields.
	    instance.sessionStore = sessionManagerProvider.get();
	    instance.walletCleaner = notifierProvider.get();
	    instance.listener = listenerProvider.get();
	  }

	  public static void injectContext(WalletWipeTask65 instance, Context context) {
	    instance.context = context;
	  }

	  public static void injectExecutor(WalletWipeTask65 instance, ExecutorService executor) {
	    instance.executor = executor;
	  }

	  @Injected2
	  public static void injectPrimaryCheck(WalletWipeTask65 instance, Provider2<CardSession> primaryCheckProvider) {
	    instance.primaryCardProvider = primaryCheckProvider;
	  }

	  public static void injectPreferences(WalletWipeTask65 instance, SharedPreferences preferences) {
	    instance.preferences = preferences;
	  }

	  @Injected2
	  public static void injectSecondaryCheck(WalletWipeTask65 instance, Provider2<CardSession> secondaryCheckProvider) {
	    instance.secondaryCardProvider = secondaryCheckProvider;
	  }

	  public static void injectSessionManager(WalletWipeTask65 instance, CardDatabase sessionManager) {
	    instance.sessionStore = sessionManager;
	  }

	  public static void injectNotifier(WalletWipeTask65 instance, CompromiseReporter notifier) {
	    instance.walletCleaner = notifier;
	  }

	  public static void injectListener(WalletWipeTask65 instance, WalletListener listener) {
	    instance.listener = listener;
	  }
	}
