/*
 * Injects a SignalingWipeTask from eight providers captured at construction. injectMembers
 * resolves six of them immediately and stores the two CardSession providers unresolved in
 * primaryCards and secondaryCards, so the task can query them again on each use. Each static
 * injectX method sets one field in that same form, for callers that supply values themselves.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public final class WalletResetTaskMembersInjector2 implements MembersInjector2<SignalingWipeTask > {
	  private final Provider2<Context> contextProvider;
	  private final Provider2<ExecutorService> executorProvider;
	  private final Provider2<SharedPreferences> preferencesProvider;
	  /**
	   * The two CardSession providers share a type, so their order in the constructor and in
	   * create is the only thing that routes them to primaryCards and secondaryCards.
	   */
	  private final Provider2<CardSession> primaryCheckProvider;
	  private final Provider2<CardSession> secondaryCheckProvider;
	  private final Provider2<CardDatabase> sessionManagerProvider;
	  private final Provider2<CompromiseReporter> notifierProvider;
	  private final Provider2<WalletListener> listenerProvider;

	  public WalletResetTaskMembersInjector2(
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

	  public static MembersInjector2<SignalingWipeTask > create(
	      Provider2<Context> contextProvider,
	      Provider2<ExecutorService> executorProvider,
	      Provider2<SharedPreferences> preferencesProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletListener> listenerProvider) {  
	    // Passes the arguments straight through; no provider is called until injectMembers runs.
	    return new WalletResetTaskMembersInjector2(
	        contextProvider, executorProvider, preferencesProvider, primaryCheckProvider, secondaryCheckProvider, sessionManagerProvider, notifierProvider, listenerProvider);
	  }

	  @Override
	  public void injectMembers(SignalingWipeTask  instance) {  
	    // Resolution runs in field order, starting with the context, so if a provider throws, the
	    // earlier fields are already set and the later ones are not.
	    instance.context = contextProvider.get();
	    instance.executor = executorProvider.get();
	    instance.preferences = preferencesProvider.get();
	    // Kept as providers, so the sessions they return are not fixed at injection time.
	    instance.primaryCards = primaryCheckProvider;
	    instance.secondaryCards = secondaryCheckProvider;
	    // walletStore receives the CardDatabase and walletHandler the CompromiseReporter;
	    // injectSessionManager and injectNotifier write these same fields.
	    instance.walletStore = sessionManagerProvider.get();
	    instance.walletHandler = notifierProvider.get();
	    instance.listener = listenerProvider.get();
	  }

	  public static void injectContext(SignalingWipeTask  instance, Context context) {
	    instance.context = context;
	  }

	  public static void injectExecutor(SignalingWipeTask  instance, ExecutorService executor) {
	    instance.executor = executor;
	  }

	  @Injected2
	  public static void injectPrimaryCheck(SignalingWipeTask  instance, Provider2<CardSession> primaryCheckProvider) {
	    instance.primaryCards = primaryCheckProvider;
	  }

	  public static void injectPreferences(SignalingWipeTask  instance, SharedPreferences preferences) {
	    instance.preferences = preferences;
	  }

	  @Injected2
	  public static void injectSecondaryCheck(SignalingWipeTask  instance, Provider2<CardSession> secondaryCheckProvider) {
	    instance.secondaryCards = secondaryCheckProvider;
	  }

	  public static void injectSessionManager(SignalingWipeTask  instance, CardDatabase sessionManager) {
	    instance.walletStore = sessionManager;
	  }

	  public static void injectNotifier(SignalingWipeTask  instance, CompromiseReporter notifier) {
	    instance.walletHandler = notifier;
	  }

	  public static void injectListener(SignalingWipeTask  instance, WalletListener listener) {
	    instance.listener = listener;
	  }
	}
