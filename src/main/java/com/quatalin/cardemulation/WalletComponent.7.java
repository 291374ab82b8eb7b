package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Wires dependencies into already-built objects. Each handle(...) passes its argument to an
 * injectMembers overload, which hands values to static injector helpers and returns the same
 * instance. Nothing new is returned to the caller. Most targets get the same values: context,
 * executor or logger, shared preferences, both card-session providers, card database, compromise
 * reporter and wallet listener. Every get() runs at injection time, so whether two targets share
 * one object is up to each Provider2.
 */
public final class WalletComponent implements AppComponent3 {
  /**
   * Same type as primaryCardSessionProvider, so swapping the two in any setter call below still
   * compiles. Keep each primary/secondary pair in order by hand.
   */
  private Provider2<CardSession> secondaryCardSessionProvider;

  private Provider2<CompromiseReporter> compromiseReporterProvider;

  private Provider2<WalletListener> walletListenerProvider;

  /**
   * Within this class only the PushNotificationHandler injection resolves this provider.
   */
  private Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider;

  /**
   * Within this class only the TransactionHandler injection reads this, where it goes in as the
   * consent provider.
   */
  private Provider2<TransactionSession> transactionSessionProvider;

  private Provider2<ExecutorService> executorServiceProvider;

  private Provider2<Context> contextProvider;

  private Provider2<SharedPreferences> sharedPreferencesProvider;

  /**
   * A separate source from sharedPreferencesProvider. The targets that take both need both, and
   * the two must not be swapped.
   */
  private Provider2<WalletPreferences> walletPreferencesProvider;

  /**
   * Passed as the provider itself, not resolved, in every injection except
   * PushNotificationHandler. Those targets obtain a session only when they call get() themselves.
   */
  private Provider2<CardSession> primaryCardSessionProvider;

  /**
   * Targets that take the logger get no executor: WalletWipeSyncTask2, TransactionHandler,
   * SecurityCheckTask, WalletSecurityCheckTask and PushNotificationHandler.
   */
  private Provider2<Logger> loggerProvider;

  private Provider2<CardDatabase> cardDatabaseProvider;

  /**
   * Within this class only the TransactionHandler injection reads this.
   */
  private Provider2<TransactionListener> transactionListener;

  private Provider2<WalletApiService> walletApiServiceProvider;

  private final ServiceProvidersModule appModule;

  private final HceModule appModule2;

  // Collects the modules needed to create the component; the wallet module is optional.
  public static final class Builder {
    /**
     * Required; build() checks it before creating the component.
     */
    private HceModule hceModule;

    /**
     * Optional; build() puts in a default when none was set.
     */
    private WalletModule walletModule;

    /**
     * Required; build() checks it after the wallet-module default is filled in.
     */
    private ServiceProvidersModule serviceProvidersModule;

    /**
     * Each setter replaces any earlier value, so the last call wins.
     */
    public Builder serviceProvidersModule(ServiceProvidersModule serviceProvidersModule) {
      this.serviceProvidersModule = InjectionChecks.requireNonNull(serviceProvidersModule);
      return this;
    }

    /**
     * Checks the required modules, then constructs the component. The default WalletModule is
     * stored in the builder, so a second build() on the same Builder reuses that same
     * WalletModule.
     */
    public AppComponent3 build() {
      InjectionChecks.requireModule(hceModule, HceModule.class);
      // Calling walletModule(...) is only needed to supply a custom instance.
      if (walletModule == null) {
        walletModule = new WalletModule();
      }
      InjectionChecks.requireModule(serviceProvidersModule, ServiceProvidersModule.class);
      return new WalletComponent(hceModule, walletModule, serviceProvidersModule);
    }

    public Builder hceModule(HceModule hceModule) {
      this.hceModule = InjectionChecks.requireNonNull(hceModule);
      return this;
    }

    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = InjectionChecks.requireNonNull(walletModule);
      return this;
    }

    /**
     * Private, so a Builder can only be created from inside WalletComponent.
     */
    private Builder() {}
  }

  /**
   * Logger-based set with no executor. The card database goes to injectSession and the compromise
   * reporter to injectHandler, whatever the setter names suggest.
   */
  private WalletWipeSyncTask2 injectMembers(WalletWipeSyncTask2 instance) {
    WalletServiceMembersInjector7.injectService(instance, loggerProvider.get());
    WalletServiceMembersInjector7.injectPrefs(instance, sharedPreferencesProvider.get());
    // Providers go in unresolved so the target picks the session at use time, not at injection
    // time.
    WalletServiceMembersInjector7.injectCardProvider(instance, primaryCardSessionProvider);
    WalletServiceMembersInjector7.injectSecondCardProvider(instance, secondaryCardSessionProvider);
    WalletServiceMembersInjector7.injectContext(instance, contextProvider.get());
    WalletServiceMembersInjector7.injectSession(instance, cardDatabaseProvider.get());
    WalletServiceMembersInjector7.injectHandler(instance, compromiseReporterProvider.get());
    WalletServiceMembersInjector7.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * The injectMembers overload that runs is fixed at compile time by the declared type of arg0,
   * not by its runtime class. Changing a parameter type here can silently route to another
   * overload.
   */
  @Override
  public void handle(WalletResetScheduler arg0) {
    // The returned instance is dropped; injection works on the object in place.
    injectMembers(arg0);
  }

  /**
   * Takes only a context and the service from createUpdateService(). That call runs on every
   * injection, and its result is not kept in this class.
   */
  private PaymentStarter injectMembers(PaymentStarter instance) {
    ServiceMembersInjector2.setContext(instance, contextProvider.get());
    ServiceMembersInjector2.setService(instance, createUpdateService());
    return instance;
  }

  @Override
  public void handle(WalletJob arg0) {
    injectMembers(arg0);
  }

  /**
   * The only target given the transaction listener and the transaction session. It gets just the
   * primary card-session provider, with no secondary.
   */
  private TransactionHandler injectMembers(TransactionHandler instance) {
    TransactionMembersInjector.setLogger(instance, loggerProvider.get());
    TransactionMembersInjector.setCards(instance, primaryCardSessionProvider);
    TransactionMembersInjector.setTransactionListener(instance, transactionListener.get());
    // The transaction session goes in under the consent-provider setter.
    TransactionMembersInjector.setConsentProvider(instance, transactionSessionProvider.get());
    return instance;
  }

  @Override
  public void handle(CardManager arg0) {
    injectMembers(arg0);
  }

  /**
   * Executor-based set without wallet preferences: eight values, card sessions unresolved.
   */
  private WalletStarter injectMembers(WalletStarter instance) {
    WalletStarterMembersInjector.injectContext(instance, contextProvider.get());
    WalletStarterMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletStarterMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletStarterMembersInjector.injectCardSession(instance, primaryCardSessionProvider);
    WalletStarterMembersInjector.injectSecondaryCardSession(instance, secondaryCardSessionProvider);
    WalletStarterMembersInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletStarterMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletStarterMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWorker arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set: it takes wallet preferences (as the editor store) on top of shared
   * preferences.
   */
  private SecureDataWiper injectMembers(SecureDataWiper instance) {
    ResetSchedulerMembersInjector.setExecutor(instance, executorServiceProvider.get());
    ResetSchedulerMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    ResetSchedulerMembersInjector.setEditorStore(instance, walletPreferencesProvider.get());
    ResetSchedulerMembersInjector.setCardSessionProvider(instance, primaryCardSessionProvider);
    ResetSchedulerMembersInjector.setSecondaryCardSessionProvider(instance, secondaryCardSessionProvider);
    ResetSchedulerMembersInjector.setContext(instance, contextProvider.get());
    ResetSchedulerMembersInjector.setWalletStore(instance, cardDatabaseProvider.get());
    // The compromise reporter goes in as the host store; the card database, just above, as the
    // wallet store.
    ResetSchedulerMembersInjector.setHostStore(instance, compromiseReporterProvider.get());
    ResetSchedulerMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeSyncTask2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Executor-based eight-value set. The card database goes in as storage and the compromise
   * reporter as the service handle.
   */
  private WipeCompletionTask injectMembers(WipeCompletionTask instance) {
    ServiceMembersInjector11.injectContext(instance, contextProvider.get());
    ServiceMembersInjector11.injectExecutor(instance, executorServiceProvider.get());
    ServiceMembersInjector11.injectPrefs(instance, sharedPreferencesProvider.get());
    ServiceMembersInjector11.injectFirstSessionProvider(instance, primaryCardSessionProvider);
    ServiceMembersInjector11.injectSecondSessionProvider(instance, secondaryCardSessionProvider);
    ServiceMembersInjector11.injectStorage(instance, cardDatabaseProvider.get());
    ServiceMembersInjector11.injectServiceHandle(instance, compromiseReporterProvider.get());
    ServiceMembersInjector11.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(PaymentStarter arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. The card database goes to injectKeyCleaner and the compromise reporter to
   * injectNotifier.
   */
  private WalletWipeTask2 injectMembers(WalletWipeTask2 instance) {
    WalletWipeJobInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletWipeJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletWipeJobInjector.injectConfig(instance, walletPreferencesProvider.get());
    WalletWipeJobInjector.injectPrimaryState(instance, primaryCardSessionProvider);
    WalletWipeJobInjector.injectSecondaryState(instance, secondaryCardSessionProvider);
    WalletWipeJobInjector.injectContext(instance, contextProvider.get());
    WalletWipeJobInjector.injectKeyCleaner(instance, cardDatabaseProvider.get());
    WalletWipeJobInjector.injectNotifier(instance, compromiseReporterProvider.get());
    WalletWipeJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(TransactionHandler arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set; no wallet preferences.
   */
  private WalletResetTask31 injectMembers(WalletResetTask31 instance) {
    WalletMembersInjector14.injectContext(instance, contextProvider.get());
    WalletMembersInjector14.injectExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector14.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletMembersInjector14.injectPrimaryStore(instance, primaryCardSessionProvider);
    WalletMembersInjector14.injectSecondaryStore(instance, secondaryCardSessionProvider);
    WalletMembersInjector14.injectWalletStore(instance, cardDatabaseProvider.get());
    // The value passed is the compromise reporter, despite the setter name.
    WalletMembersInjector14.injectClock(instance, compromiseReporterProvider.get());
    WalletMembersInjector14.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletStarter arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. The card database goes in as the storage clearer.
   */
  private WalletWipeTask41 injectMembers(WalletWipeTask41 instance) {
    ProvidedMembersInjector.setExecutor(instance, executorServiceProvider.get());
    ProvidedMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    ProvidedMembersInjector.setConfig(instance, walletPreferencesProvider.get());
    ProvidedMembersInjector.setPrimaryCheck(instance, primaryCardSessionProvider);
    ProvidedMembersInjector.setSecondaryCheck(instance, secondaryCardSessionProvider);
    ProvidedMembersInjector.setContext(instance, contextProvider.get());
    ProvidedMembersInjector.setStorageClearer(instance, cardDatabaseProvider.get());
    ProvidedMembersInjector.setNotifier(instance, compromiseReporterProvider.get());
    ProvidedMembersInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SecureDataWiper arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set; mirrors the WalletStarter wiring.
   */
  private ExecutorStarter2 injectMembers(ExecutorStarter2 instance) {
    ServiceMembersInjector19.injectContext(instance, contextProvider.get());
    ServiceMembersInjector19.injectExecutorService(instance, executorServiceProvider.get());
    ServiceMembersInjector19.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ServiceMembersInjector19.injectCardSessionProvider(instance, primaryCardSessionProvider);
    ServiceMembersInjector19.injectOtherCardSessionProvider(instance, secondaryCardSessionProvider);
    ServiceMembersInjector19.injectCardDatabase(instance, cardDatabaseProvider.get());
    ServiceMembersInjector19.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceMembersInjector19.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WipeCompletionTask arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. Wallet preferences go in as the secure store, and the secondary provider as
   * the backup cards.
   */
  private WalletWipeTask52 injectMembers(WalletWipeTask52 instance) {
    WipeTaskMembersInjector.setExecutor(instance, executorServiceProvider.get());
    WipeTaskMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    WipeTaskMembersInjector.setSecureStore(instance, walletPreferencesProvider.get());
    WipeTaskMembersInjector.setPrimaryCards(instance, primaryCardSessionProvider);
    WipeTaskMembersInjector.setBackupCards(instance, secondaryCardSessionProvider);
    WipeTaskMembersInjector.setContext(instance, contextProvider.get());
    WipeTaskMembersInjector.setStore(instance, cardDatabaseProvider.get());
    // The compromise reporter goes in under setSync.
    WipeTaskMembersInjector.setSync(instance, compromiseReporterProvider.get());
    WipeTaskMembersInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set.
   */
  private WalletRefresher injectMembers(WalletRefresher instance) {
    WalletMembersInjector3.setContext(instance, contextProvider.get());
    WalletMembersInjector3.setExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
    WalletMembersInjector3.setPrimaryCards(instance, primaryCardSessionProvider);
    WalletMembersInjector3.setSecondaryCards(instance, secondaryCardSessionProvider);
    // The card database goes to setCleaner and the compromise reporter to setCleanupAction.
    WalletMembersInjector3.setCleaner(instance, cardDatabaseProvider.get());
    WalletMembersInjector3.setCleanupAction(instance, compromiseReporterProvider.get());
    WalletMembersInjector3.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTask31 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletResetTask53 injectMembers(WalletResetTask53 instance) {
    PaymentServiceMembersInjector4.setExecutor(instance, executorServiceProvider.get());
    PaymentServiceMembersInjector4.setPreferences(instance, sharedPreferencesProvider.get());
    PaymentServiceMembersInjector4.setWalletPreferences(instance, walletPreferencesProvider.get());
    PaymentServiceMembersInjector4.setCardSessionProvider(instance, primaryCardSessionProvider);
    PaymentServiceMembersInjector4.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    PaymentServiceMembersInjector4.setContext(instance, contextProvider.get());
    PaymentServiceMembersInjector4.setCardDatabase(instance, cardDatabaseProvider.get());
    PaymentServiceMembersInjector4.setCompromiseReporter(instance, compromiseReporterProvider.get());
    PaymentServiceMembersInjector4.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask41 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set. The compromise reporter goes in as the host store.
   */
  private ExchangeWipeTask2 injectMembers(ExchangeWipeTask2 instance) {
    WalletWipeMembersInjector.setContext(instance, contextProvider.get());
    WalletWipeMembersInjector.setExecutor(instance, executorServiceProvider.get());
    WalletWipeMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    WalletWipeMembersInjector.setCardSessionProvider(instance, primaryCardSessionProvider);
    WalletWipeMembersInjector.setSecondaryCardSessionProvider(instance, secondaryCardSessionProvider);
    WalletWipeMembersInjector.setWalletStore(instance, cardDatabaseProvider.get());
    WalletWipeMembersInjector.setHostStore(instance, compromiseReporterProvider.get());
    WalletWipeMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(ExecutorStarter2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. Wallet preferences go in as the key store, the primary provider as the wallet
   * and the secondary as the backup wallet.
   */
  private WalletResetTask6 injectMembers(WalletResetTask6 instance) {
    KeyWalletServiceInjector.setExecutor(instance, executorServiceProvider.get());
    KeyWalletServiceInjector.setPreferences(instance, sharedPreferencesProvider.get());
    KeyWalletServiceInjector.setKeyStore(instance, walletPreferencesProvider.get());
    KeyWalletServiceInjector.setWallet(instance, primaryCardSessionProvider);
    KeyWalletServiceInjector.setBackupWallet(instance, secondaryCardSessionProvider);
    KeyWalletServiceInjector.setContext(instance, contextProvider.get());
    KeyWalletServiceInjector.setSession(instance, cardDatabaseProvider.get());
    KeyWalletServiceInjector.setEvents(instance, compromiseReporterProvider.get());
    KeyWalletServiceInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask52 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set. The card database goes in as the session manager.
   */
  private WalletStartupTask2 injectMembers(WalletStartupTask2 instance) {
    CardStateFactory.setContext(instance, contextProvider.get());
    CardStateFactory.setExecutor(instance, executorServiceProvider.get());
    CardStateFactory.setPrefs(instance, sharedPreferencesProvider.get());
    CardStateFactory.setPrimarySync(instance, primaryCardSessionProvider);
    CardStateFactory.setSecondarySync(instance, secondaryCardSessionProvider);
    CardStateFactory.setSessionManager(instance, cardDatabaseProvider.get());
    CardStateFactory.setReporter(instance, compromiseReporterProvider.get());
    CardStateFactory.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletRefresher arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletResetTask21 injectMembers(WalletResetTask21 instance) {
    ServiceInjectorOne.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorOne.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorOne.setWalletPreferences(instance, walletPreferencesProvider.get());
    ServiceInjectorOne.setCardSessionProvider(instance, primaryCardSessionProvider);
    ServiceInjectorOne.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    ServiceInjectorOne.setContext(instance, contextProvider.get());
    ServiceInjectorOne.setCardDatabase(instance, cardDatabaseProvider.get());
    ServiceInjectorOne.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorOne.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTask53 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set with conventional setter names.
   */
  private WipeFollowUp injectMembers(WipeFollowUp instance) {
    WalletSettingsFactory.setContext(instance, contextProvider.get());
    WalletSettingsFactory.setExecutor(instance, executorServiceProvider.get());
    WalletSettingsFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WalletSettingsFactory.setCardSessionProvider(instance, primaryCardSessionProvider);
    WalletSettingsFactory.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    WalletSettingsFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WalletSettingsFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletSettingsFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(ExchangeWipeTask2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. The compromise reporter goes in as the card service.
   */
  private CardProcessor injectMembers(CardProcessor instance) {
    CardProcessorFactory.injectExecutor(instance, executorServiceProvider.get());
    CardProcessorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
    CardProcessorFactory.injectWalletHelper(instance, walletPreferencesProvider.get());
    CardProcessorFactory.injectFirstCard(instance, primaryCardSessionProvider);
    CardProcessorFactory.injectSecondCard(instance, secondaryCardSessionProvider);
    CardProcessorFactory.injectContext(instance, contextProvider.get());
    CardProcessorFactory.injectDataStore(instance, cardDatabaseProvider.get());
    CardProcessorFactory.injectCardService(instance, compromiseReporterProvider.get());
    CardProcessorFactory.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTask6 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set. The card database goes in as the card repo.
   */
  private WalletWipeTask49 injectMembers(WalletWipeTask49 instance) {
    StoreInjector.injectContext(instance, contextProvider.get());
    StoreInjector.injectExecutor(instance, executorServiceProvider.get());
    StoreInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    StoreInjector.injectFirstProvider(instance, primaryCardSessionProvider);
    StoreInjector.injectSecondProvider(instance, secondaryCardSessionProvider);
    StoreInjector.injectCardRepo(instance, cardDatabaseProvider.get());
    StoreInjector.injectSessionHandler(instance, compromiseReporterProvider.get());
    StoreInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletStartupTask2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. Wallet preferences go in as the card host.
   */
  private StorageWiper injectMembers(StorageWiper instance) {
    WalletTaskMembersInjector4.injectExecutor(instance, executorServiceProvider.get());
    WalletTaskMembersInjector4.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletTaskMembersInjector4.injectCardHost(instance, walletPreferencesProvider.get());
    WalletTaskMembersInjector4.injectPrimaryCard(instance, primaryCardSessionProvider);
    WalletTaskMembersInjector4.injectSecondaryCard(instance, secondaryCardSessionProvider);
    WalletTaskMembersInjector4.injectContext(instance, contextProvider.get());
    WalletTaskMembersInjector4.injectWalletCleaner(instance, cardDatabaseProvider.get());
    WalletTaskMembersInjector4.injectNotifier(instance, compromiseReporterProvider.get());
    WalletTaskMembersInjector4.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTask21 arg0) {
    injectMembers(arg0);
  }

  /**
   * Logger-based set; no executor and no wallet preferences.
   */
  private SecurityCheckTask injectMembers(SecurityCheckTask instance) {
    SecurityCheckTaskMembersInjector.setLogger(instance, loggerProvider.get());
    SecurityCheckTaskMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    SecurityCheckTaskMembersInjector.setCardSessionProvider(instance, primaryCardSessionProvider);
    SecurityCheckTaskMembersInjector.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    SecurityCheckTaskMembersInjector.setContext(instance, contextProvider.get());
    SecurityCheckTaskMembersInjector.setCardDatabase(instance, cardDatabaseProvider.get());
    SecurityCheckTaskMembersInjector.setCompromiseReporter(instance, compromiseReporterProvider.get());
    SecurityCheckTaskMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WipeFollowUp arg0) {
    injectMembers(arg0);
  }

  /**
   * Takes only the helper built by createAlertService(). It is built again on every injection and
   * not kept here.
   */
  private PushClient injectMembers(PushClient instance) {
    HelperMembersInjector.injectHelper(instance, createAlertService());
    return instance;
  }

  @Override
  public void handle(CardProcessor arg0) {
    injectMembers(arg0);
  }

  /**
   * Four values only, none of them executor, context or preferences.
   */
  private PushNotificationHandler injectMembers(PushNotificationHandler instance) {
    PaymentMembersInjector2.setCardDatabase(instance, cardDatabaseProvider.get());
    // Unlike every other target, this one gets a resolved session. It keeps the session obtained
    // at injection time, not a provider.
    PaymentMembersInjector2.setCardSession(instance, primaryCardSessionProvider.get());
    PaymentMembersInjector2.setLogger(instance, loggerProvider.get());
    PaymentMembersInjector2.setRemoteManagementProcessor(instance, remoteManagementProcessorProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask49 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set. The two card-session providers go in under setCleanupA and setCleanupB, in
   * primary/secondary order.
   */
  private LatchedWalletTask injectMembers(LatchedWalletTask instance) {
    ServiceInjectorFactory_MembersInjector3.setContext(instance, contextProvider.get());
    ServiceInjectorFactory_MembersInjector3.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorFactory_MembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorFactory_MembersInjector3.setCleanupA(instance, primaryCardSessionProvider);
    ServiceInjectorFactory_MembersInjector3.setCleanupB(instance, secondaryCardSessionProvider);
    ServiceInjectorFactory_MembersInjector3.setSettings(instance, cardDatabaseProvider.get());
    ServiceInjectorFactory_MembersInjector3.setStatusReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorFactory_MembersInjector3.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(StorageWiper arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. The card database goes in as the cleaner.
   */
  private WalletCleanupTask9 injectMembers(WalletCleanupTask9 instance) {
    WalletMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletMembersInjector.injectConfig(instance, walletPreferencesProvider.get());
    WalletMembersInjector.injectPrimaryCheck(instance, primaryCardSessionProvider);
    WalletMembersInjector.injectSecondaryCheck(instance, secondaryCardSessionProvider);
    WalletMembersInjector.injectContext(instance, contextProvider.get());
    WalletMembersInjector.injectCleaner(instance, cardDatabaseProvider.get());
    WalletMembersInjector.injectNotifier(instance, compromiseReporterProvider.get());
    WalletMembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SecurityCheckTask arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set. The card-session providers go in as the primary and secondary task.
   */
  private AsyncTaskStarter injectMembers(AsyncTaskStarter instance) {
    AsyncTaskStarterInjector.setContext(instance, contextProvider.get());
    AsyncTaskStarterInjector.setExecutor(instance, executorServiceProvider.get());
    AsyncTaskStarterInjector.setSharedPreferences(instance, sharedPreferencesProvider.get());
    AsyncTaskStarterInjector.setPrimaryTask(instance, primaryCardSessionProvider);
    AsyncTaskStarterInjector.setSecondaryTask(instance, secondaryCardSessionProvider);
    AsyncTaskStarterInjector.setCardDatabase(instance, cardDatabaseProvider.get());
    AsyncTaskStarterInjector.setCompromiseReporter(instance, compromiseReporterProvider.get());
    AsyncTaskStarterInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(PushClient arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletResetTask11 injectMembers(WalletResetTask11 instance) {
    ResetTaskInjectorFactory.setExecutor(instance, executorServiceProvider.get());
    ResetTaskInjectorFactory.setPreferences(instance, sharedPreferencesProvider.get());
    ResetTaskInjectorFactory.setWalletPreferences(instance, walletPreferencesProvider.get());
    ResetTaskInjectorFactory.setCardSessionProvider(instance, primaryCardSessionProvider);
    ResetTaskInjectorFactory.setSecondaryCardSessionProvider(instance, secondaryCardSessionProvider);
    ResetTaskInjectorFactory.setContext(instance, contextProvider.get());
    ResetTaskInjectorFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    ResetTaskInjectorFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ResetTaskInjectorFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(PushNotificationHandler arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set; same shape as WalletStartupTask2.
   */
  private WalletWipeTask19 injectMembers(WalletWipeTask19 instance) {
    CardStateCheckerFactory.setContext(instance, contextProvider.get());
    CardStateCheckerFactory.setExecutor(instance, executorServiceProvider.get());
    CardStateCheckerFactory.setPrefs(instance, sharedPreferencesProvider.get());
    CardStateCheckerFactory.setPrimarySync(instance, primaryCardSessionProvider);
    CardStateCheckerFactory.setSecondarySync(instance, secondaryCardSessionProvider);
    CardStateCheckerFactory.setSessionManager(instance, cardDatabaseProvider.get());
    CardStateCheckerFactory.setReporter(instance, compromiseReporterProvider.get());
    CardStateCheckerFactory.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(LatchedWalletTask arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private SafeWalletResetTask2 injectMembers(SafeWalletResetTask2 instance) {
    ServiceInjectorTwo.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorTwo.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorTwo.setWalletPreferences(instance, walletPreferencesProvider.get());
    ServiceInjectorTwo.setCardSessionProvider(instance, primaryCardSessionProvider);
    ServiceInjectorTwo.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    ServiceInjectorTwo.setContext(instance, contextProvider.get());
    ServiceInjectorTwo.setCardDatabase(instance, cardDatabaseProvider.get());
    ServiceInjectorTwo.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorTwo.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletCleanupTask9 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set with conventional setter names.
   */
  private WalletStartupTask4 injectMembers(WalletStartupTask4 instance) {
    WalletNotifierFactory.setContext(instance, contextProvider.get());
    WalletNotifierFactory.setExecutor(instance, executorServiceProvider.get());
    WalletNotifierFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WalletNotifierFactory.setCardSessionProvider(instance, primaryCardSessionProvider);
    WalletNotifierFactory.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    WalletNotifierFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WalletNotifierFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletNotifierFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(AsyncTaskStarter arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set.
   */
  private WalletResetFallbackTask4 injectMembers(WalletResetFallbackTask4 instance) {
    WalletMembersInjector10.setExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector10.setPrefs(instance, sharedPreferencesProvider.get());
    WalletMembersInjector10.setConfig(instance, walletPreferencesProvider.get());
    WalletMembersInjector10.setPrimaryCard(instance, primaryCardSessionProvider);
    WalletMembersInjector10.setSecondaryCard(instance, secondaryCardSessionProvider);
    WalletMembersInjector10.setContext(instance, contextProvider.get());
    WalletMembersInjector10.setStore(instance, cardDatabaseProvider.get());
    // The compromise reporter goes in under setKeyManager.
    WalletMembersInjector10.setKeyManager(instance, compromiseReporterProvider.get());
    WalletMembersInjector10.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTask11 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set.
   */
  private WalletStartupTask5 injectMembers(WalletStartupTask5 instance) {
    WalletServiceMembersInjector11.injectContext(instance, contextProvider.get());
    WalletServiceMembersInjector11.injectExecutor(instance, executorServiceProvider.get());
    WalletServiceMembersInjector11.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletServiceMembersInjector11.injectPrimaryKeyChecker(instance, primaryCardSessionProvider);
    WalletServiceMembersInjector11.injectSecondaryKeyChecker(instance, secondaryCardSessionProvider);
    // The card database goes in as the wipe step.
    WalletServiceMembersInjector11.injectWipeStep(instance, cardDatabaseProvider.get());
    WalletServiceMembersInjector11.injectNotifier(instance, compromiseReporterProvider.get());
    WalletServiceMembersInjector11.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask19 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set; same shape as StorageWiper.
   */
  private LegacyStorageWiper injectMembers(LegacyStorageWiper instance) {
    SyncTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SyncTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SyncTaskMembersInjector.injectCardHost(instance, walletPreferencesProvider.get());
    SyncTaskMembersInjector.injectPrimaryCard(instance, primaryCardSessionProvider);
    SyncTaskMembersInjector.injectSecondaryCard(instance, secondaryCardSessionProvider);
    SyncTaskMembersInjector.injectContext(instance, contextProvider.get());
    SyncTaskMembersInjector.injectWalletCleaner(instance, cardDatabaseProvider.get());
    SyncTaskMembersInjector.injectNotifier(instance, compromiseReporterProvider.get());
    SyncTaskMembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SafeWalletResetTask2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set. The card database goes in as the card remover, and the compromise reporter as
   * the alert notifier.
   */
  private WalletWipeTask62 injectMembers(WalletWipeTask62 instance) {
    ServiceMembersInjector3.setContext(instance, contextProvider.get());
    ServiceMembersInjector3.setExecutor(instance, executorServiceProvider.get());
    ServiceMembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceMembersInjector3.setPrimaryCheck(instance, primaryCardSessionProvider);
    ServiceMembersInjector3.setSecondaryCheck(instance, secondaryCardSessionProvider);
    ServiceMembersInjector3.setCardRemover(instance, cardDatabaseProvider.get());
    ServiceMembersInjector3.setAlertNotifier(instance, compromiseReporterProvider.get());
    ServiceMembersInjector3.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletStartupTask4 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private StateResetTask injectMembers(StateResetTask instance) {
    StateResetTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    StateResetTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    StateResetTaskMembersInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    StateResetTaskMembersInjector.injectCardSessionProvider(instance, primaryCardSessionProvider);
    StateResetTaskMembersInjector.injectSecondaryCardSessionProvider(instance, secondaryCardSessionProvider);
    StateResetTaskMembersInjector.injectContext(instance, contextProvider.get());
    StateResetTaskMembersInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    StateResetTaskMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    StateResetTaskMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetFallbackTask4 arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set; same shape as AsyncTaskStarter.
   */
  private InitTask2 injectMembers(InitTask2 instance) {
    InitTaskInjector.setContext(instance, contextProvider.get());
    InitTaskInjector.setExecutor(instance, executorServiceProvider.get());
    InitTaskInjector.setSharedPreferences(instance, sharedPreferencesProvider.get());
    InitTaskInjector.setPrimaryTask(instance, primaryCardSessionProvider);
    InitTaskInjector.setSecondaryTask(instance, secondaryCardSessionProvider);
    InitTaskInjector.setCardDatabase(instance, cardDatabaseProvider.get());
    InitTaskInjector.setCompromiseReporter(instance, compromiseReporterProvider.get());
    InitTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletStartupTask5 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletWipeTask8 injectMembers(WalletWipeTask8 instance) {
    WipeTaskInjectorFactory.setExecutor(instance, executorServiceProvider.get());
    WipeTaskInjectorFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WipeTaskInjectorFactory.setWalletPreferences(instance, walletPreferencesProvider.get());
    WipeTaskInjectorFactory.setCardSessionProvider(instance, primaryCardSessionProvider);
    WipeTaskInjectorFactory.setSecondaryCardSessionProvider(instance, secondaryCardSessionProvider);
    WipeTaskInjectorFactory.setContext(instance, contextProvider.get());
    WipeTaskInjectorFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WipeTaskInjectorFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WipeTaskInjectorFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(LegacyStorageWiper arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set; same shape as WalletStartupTask2.
   */
  private WalletStartTask3 injectMembers(WalletStartTask3 instance) {
    SessionCheckerFactory.setContext(instance, contextProvider.get());
    SessionCheckerFactory.setExecutor(instance, executorServiceProvider.get());
    SessionCheckerFactory.setPrefs(instance, sharedPreferencesProvider.get());
    SessionCheckerFactory.setPrimarySync(instance, primaryCardSessionProvider);
    SessionCheckerFactory.setSecondarySync(instance, secondaryCardSessionProvider);
    SessionCheckerFactory.setSessionManager(instance, cardDatabaseProvider.get());
    SessionCheckerFactory.setReporter(instance, compromiseReporterProvider.get());
    SessionCheckerFactory.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask62 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletWipeTask21 injectMembers(WalletWipeTask21 instance) {
    ServiceInjectorThree.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorThree.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorThree.setWalletPreferences(instance, walletPreferencesProvider.get());
    ServiceInjectorThree.setCardSessionProvider(instance, primaryCardSessionProvider);
    ServiceInjectorThree.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    ServiceInjectorThree.setContext(instance, contextProvider.get());
    ServiceInjectorThree.setCardDatabase(instance, cardDatabaseProvider.get());
    ServiceInjectorThree.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorThree.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(StateResetTask arg0) {
    injectMembers(arg0);
  }

  /**
   * Eight-value set with conventional setter names.
   */
  private WalletResetTask28 injectMembers(WalletResetTask28 instance) {
    WalletCacheFactory.setContext(instance, contextProvider.get());
    WalletCacheFactory.setExecutor(instance, executorServiceProvider.get());
    WalletCacheFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WalletCacheFactory.setCardSessionProvider(instance, primaryCardSessionProvider);
    WalletCacheFactory.setSecondCardSessionProvider(instance, secondaryCardSessionProvider);
    WalletCacheFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WalletCacheFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletCacheFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(InitTask2 arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set. The compromise reporter goes in under setKeyManager.
   */
  private WalletResetTask33 injectMembers(WalletResetTask33 instance) {
    AltWalletMembersInjector.setExecutor(instance, executorServiceProvider.get());
    AltWalletMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    AltWalletMembersInjector.setConfig(instance, walletPreferencesProvider.get());
    AltWalletMembersInjector.setPrimaryCard(instance, primaryCardSessionProvider);
    AltWalletMembersInjector.setSecondaryCard(instance, secondaryCardSessionProvider);
    AltWalletMembersInjector.setContext(instance, contextProvider.get());
    AltWalletMembersInjector.setStore(instance, cardDatabaseProvider.get());
    AltWalletMembersInjector.setKeyManager(instance, compromiseReporterProvider.get());
    AltWalletMembersInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask8 arg0) {
    injectMembers(arg0);
  }

  /**
   * Logger-based set. The card database goes in as the clearer and the compromise reporter as the
   * handler.
   */
  private WalletSecurityCheckTask injectMembers(WalletSecurityCheckTask instance) {
    SecurityCheckInjectorFactory.injectLogger(instance, loggerProvider.get());
    SecurityCheckInjectorFactory.injectPrefs(instance, sharedPreferencesProvider.get());
    SecurityCheckInjectorFactory.injectPrimaryCheck(instance, primaryCardSessionProvider);
    SecurityCheckInjectorFactory.injectSecondaryCheck(instance, secondaryCardSessionProvider);
    SecurityCheckInjectorFactory.injectContext(instance, contextProvider.get());
    SecurityCheckInjectorFactory.injectClearer(instance, cardDatabaseProvider.get());
    SecurityCheckInjectorFactory.injectHandler(instance, compromiseReporterProvider.get());
    SecurityCheckInjectorFactory.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletStartTask3 arg0) {
    injectMembers(arg0);
  }

  /**
   * Takes only the service from createCardRemovalService(). It is built again on every injection
   * and not stored in this class.
   */
  private CardRemover injectMembers(CardRemover instance) {
    CardRemoverMembersInjector.injectRemovalService(instance, createCardRemovalService());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask21 arg0) {
    injectMembers(arg0);
  }
}
