/*
 * Fills the dependency fields of an AppComponent2 from nine providers captured when the injector
 * is built. The constructor and create only store the providers. injectMembers then writes all
 * nine fields in one pass: it resolves the logger and the replenishment monitor at once and hands
 * the other seven over as providers, which the component resolves later. Each static injectX
 * method sets one field in the same form injectMembers uses for it.
 */
package com.quatalin.cardemulation;

public final class CardProvisionMembersInjector 
	implements MembersInjector2<AppComponent2> {
	  private final Provider2<Logger> loggerProvider;
	  /**
	   * Both CardSession providers have the same type, so only argument position routes them: the
	   * second constructor argument feeds cardProvider and the third feeds altCardProvider.
	   * Swapping them at a call site still compiles.
	   */
	  private final Provider2<CardSession> primaryCheckProvider;
	  private final Provider2<CardSession> secondaryCheckProvider;
	  private final Provider2<CardDatabase> sessionManagerProvider;
	  private final Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider;
	  private final Provider2<WalletWiper14> walletWiperProvider;
	  private final Provider2<CompromiseReporter> notifierProvider;
	  private final Provider2<WalletReadinessCheck> readinessCheckProvider;
	  private final Provider2<NetworkReplenishmentMonitor> replenishmentMonitorProvider;

	  public CardProvisionMembersInjector(
	      Provider2<Logger> loggerProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider,
	      Provider2<WalletWiper14> walletWiperProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletReadinessCheck> readinessCheckProvider,
	      Provider2<NetworkReplenishmentMonitor> replenishmentMonitorProvider) {
	    this.loggerProvider = loggerProvider;
	    this.primaryCheckProvider = primaryCheckProvider;
	    this.secondaryCheckProvider = secondaryCheckProvider;
	    this.sessionManagerProvider = sessionManagerProvider;
	    this.remoteManagementProcessorProvider = remoteManagementProcessorProvider;
	    this.walletWiperProvider = walletWiperProvider;
	    this.notifierProvider = notifierProvider;
	    this.readinessCheckProvider = readinessCheckProvider;
	    this.replenishmentMonitorProvider = replenishmentMonitorProvider;
	  }

	  /**
	   * Equivalent to calling the constructor, so the argument order must match it exactly, since
	   * several parameters share a type.
	   */
	  public static MembersInjector2<AppComponent2> create(Provider2<Logger> loggerProvider,
	      Provider2<CardSession> primaryCheckProvider,
	      Provider2<CardSession> secondaryCheckProvider,
	      Provider2<CardDatabase> sessionManagerProvider,
	      Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider,
	      Provider2<WalletWiper14> walletWiperProvider,
	      Provider2<CompromiseReporter> notifierProvider,
	      Provider2<WalletReadinessCheck> readinessCheckProvider,
	      Provider2<NetworkReplenishmentMonitor> replenishmentMonitorProvider) {  
	    return new CardProvisionMembersInjector(
	        loggerProvider, primaryCheckProvider, secondaryCheckProvider, sessionManagerProvider, remoteManagementProcessorProvider, walletWiperProvider, notifierProvider, readinessCheckProvider, replenishmentMonitorProvider);
	  }

	  public void injectMembers(AppComponent2 instance) {  
	    // get() runs at injection time, so the logger must be resolvable before the component is
	    // injected, and it is kept in componentModule.
	    instance.componentModule = loggerProvider.get();
	    // The provider itself is stored rather than its value, so each later get() on cardProvider
	    // asks the provider again and uses whatever it returns at that moment.
	    instance.cardProvider = primaryCheckProvider;
	    instance.altCardProvider = secondaryCheckProvider;
	    instance.dataStoreProvider = sessionManagerProvider;
	    instance.remoteManagementProcessorProvider = remoteManagementProcessorProvider;
	    instance.walletWiperProvider = walletWiperProvider;
	    instance.compromiseReporterProvider = notifierProvider;
	    instance.readinessCheckProvider = readinessCheckProvider;
	    // Resolved eagerly like the logger and assigned last, so if this provider throws, the
	    // eight earlier fields are already set on the instance.
	    instance.serviceRouter = replenishmentMonitorProvider.get();
	  }

	  /**
	   * Takes a ready Logger rather than a provider, matching injectMembers, which stores the
	   * resolved value in componentModule.
	   */
	  public static void injectComponentModule(AppComponent2 instance, Logger logger) {
	    instance.componentModule = logger;
	  }

	  /**
	   * This and the other provider-typed setters store the Provider unresolved, just as
	   * injectMembers does for the same field.
	   */
	  @Injected2
	  public static void injectPrimaryCheck(AppComponent2 instance, Provider2<CardSession> primaryCheckProvider) {
	    instance.cardProvider = primaryCheckProvider;
	  }

	  @Injected2
	  public static void injectSecondaryCheck(AppComponent2 instance, Provider2<CardSession> secondaryCheckProvider) {
	    instance.altCardProvider = secondaryCheckProvider;
	  }

	  public static void injectSessionManager(AppComponent2 instance, Provider2<CardDatabase> sessionManagerProvider) {
	    instance.dataStoreProvider = sessionManagerProvider;
	  }

	  public static void injectRemoteManagementProcessor(AppComponent2 instance, Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider) {
	    instance.remoteManagementProcessorProvider = remoteManagementProcessorProvider;
	  }

	  public static void injectNotifier(AppComponent2 instance, Provider2<CompromiseReporter> notifierProvider) {
	    instance.compromiseReporterProvider = notifierProvider;
	  }

	  public static void injectWalletWiper(AppComponent2 instance, Provider2<WalletWiper14> walletWiperProvider) {
	    instance.walletWiperProvider = walletWiperProvider;
	  }

	  public static void injectReadinessCheck(AppComponent2 instance, Provider2<WalletReadinessCheck> readinessCheckProvider) {
	    instance.readinessCheckProvider = readinessCheckProvider;
	  }

	  /**
	   * Takes a resolved monitor because serviceRouter holds an instance, not a provider.
	   */
	  public static void injectServiceRouter(AppComponent2 instance, NetworkReplenishmentMonitor replenishmentMonitor) {
	    instance.serviceRouter = replenishmentMonitor;
	  }
}
