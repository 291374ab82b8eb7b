package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Dependency-injection component: each handle method injects the members of the object it is given.
public final class WalletComponent implements AppComponent {
  /**
   * Holds the ServiceProvidersModule; appModule2 holds the NetworkModule. Both are final and set
   * once per component.
   */
  private final ServiceProvidersModule appModule;

  private final NetworkModule appModule2;

  /**
   * Given to WalletDeleter as a provider, so the readiness check is resolved only when the deleter
   * asks for it.
   */
  private InstanceProvider<WalletReadinessCheck> readinessCheckProvider;

  private InstanceProvider<CardStore> cardStoreProvider;

  private InstanceProvider<HTTPClient> httpClient;

  private InstanceProvider<Context> contextProvider;

  private InstanceProvider<ExecutorService> executorServiceProvider;

  private InstanceProvider<SharedPreferences> sharedPreferencesProvider;

  private InstanceProvider<WalletListener> walletListenerProvider;

  /**
   * Fills every secondary-session slot; secondSessionProvider covers the primary side. Nothing in
   * the types keeps the two apart, so a swapped argument in one inject method still compiles.
   */
  private InstanceProvider<CardSession> sessionProvider;

  private InstanceProvider<CardListener> cardListener;

  /**
   * Handed to WalletDeleter's scheduler slot as a provider rather than as an instance.
   */
  private InstanceProvider<WalletWiper> walletWiperProvider;

  private InstanceProvider<Notifier> notifierProvider;

  /**
   * Despite its name, this provider fills every primary-session slot: setPrimarySessionProvider,
   * setCardStateA, injectFirstCard, setPrimaryCard, setFirstStatus and the rest. sessionProvider
   * fills every secondary one. Both produce CardSession, so the compiler cannot catch a swap. Keep
   * the pairing the same in every inject method.
   */
  private InstanceProvider<CardSession> secondSessionProvider;

  /**
   * The compromise tasks receive client settings from this provider where other tasks receive an
   * executor.
   */
  private InstanceProvider<ClientSettings> clientSettingsProvider;

  /**
   * The jobs and the wipe tasks receive the config store; the plain card tasks such as
   * CardActivationTask and CardSuspendTask do not.
   */
  private InstanceProvider<ConfigStore> configStoreProvider;

  public static final class Builder {
    private NetworkModule networkModule;

    private WalletModule walletModule;

    private ServiceProvidersModule serviceProvidersModule;

    /**
     * Required: build() checks this module with Checks.requireSet and has no default for it.
     */
    public Builder serviceProvidersModule(ServiceProvidersModule serviceProvidersModule) {
      this.serviceProvidersModule = Checks.notNull(serviceProvidersModule);
      return this;
    }

    /**
     * Only the wallet module may be left unset. If none was given, build() creates a WalletModule
     * and stores it in the builder.
     */
    public AppComponent build() {
      Checks.requireSet(networkModule, NetworkModule.class);
      // The wallet module has a default; the other modules must be supplied.
      if (walletModule == null) {
        // Stored in the builder's field, so a later build() on the same builder reuses this
        // WalletModule rather than making another.
        walletModule = new WalletModule();
      }
      Checks.requireSet(serviceProvidersModule, ServiceProvidersModule.class);
      // A new component is created on each call. Any module instances the builder holds are shared
      // by every component it builds.
      return new WalletComponent(networkModule, walletModule, serviceProvidersModule);
    }

    /**
     * Required, like the service providers module; build() checks it before anything else.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Checks.notNull(networkModule);
      return this;
    }

    /**
     * Optional; a module set here replaces the default that build() would otherwise create.
     */
    public Builder walletModule(WalletModule walletModule) {
      this.walletModule = Checks.notNull(walletModule);
      return this;
    }

    /**
     * Private, so a Builder can be created only from code inside WalletComponent.
     */
    private Builder() {}
  }

  /**
   * Fills the task's members one setter at a time; the object is fully wired only after the last
   * call returns. Context, executor, preferences, card store, notifier and listener are resolved
   * with get() here. The task keeps whatever those providers returned at this moment, while the
   * two session providers are kept for later.
   */
  private ExchangeWipeTask injectExchangeWipeTask(ExchangeWipeTask instance) {
    ExchangeWipeTaskInjector.setContext(instance, contextProvider.get());
    ExchangeWipeTaskInjector.setExecutor(instance, executorServiceProvider.get());
    ExchangeWipeTaskInjector.setPrefs(instance, sharedPreferencesProvider.get());
    // The session state is passed as the provider itself, not as a get() result. The task
    // therefore obtains a CardSession when it asks for one, not at injection time. Slot A takes
    // secondSessionProvider and slot B takes sessionProvider, matching the primary/secondary order
    // used elsewhere.
    ExchangeWipeTaskInjector.setCardStateA(instance, secondSessionProvider);
    ExchangeWipeTaskInjector.setCardStateB(instance, sessionProvider);
    ExchangeWipeTaskInjector.setCardStore(instance, cardStoreProvider.get());
    ExchangeWipeTaskInjector.setNotifier(instance, notifierProvider.get());
    ExchangeWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * The handle methods are overloads. Java picks one by the argument's static type at compile
   * time, so a task held in a variable of a wider type reaches a different overload or fails to
   * compile. Each handle discards the helper's return value because the caller already holds the
   * object.
   */
  @Override
  public void handle(WipeTask wipeTask) {
    // Delegates to injectWipeTask; the return value is dropped because the caller already holds
    // the task.
    injectWipeTask(wipeTask);
  }

  /**
   * Same members as the exchange wipe task plus the config store. Every value except the two
   * session providers is fetched once, here.
   */
  private WalletClearTask injectWalletClearTask(WalletClearTask instance) {
    WalletClearTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletClearTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletClearTaskInjector.injectConfigStore(instance, configStoreProvider.get());
    WalletClearTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    WalletClearTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    WalletClearTaskInjector.injectContext(instance, contextProvider.get());
    WalletClearTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    WalletClearTaskInjector.injectNotifier(instance, notifierProvider.get());
    WalletClearTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletCheckTask walletCheckTask) {
    // Delegates to injectWalletCheckTask; nothing is returned to the caller.
    injectWalletCheckTask(walletCheckTask);
  }

  /**
   * No executor is injected here, unlike most tasks; the client settings take its place at the
   * head of the list. No config store is injected either.
   */
  private CompromiseExchangeTask injectCompromiseExchangeTask(CompromiseExchangeTask instance) {
    CompromiseExchangeTaskInjector.injectClientSettings(instance, clientSettingsProvider.get());
    CompromiseExchangeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CompromiseExchangeTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CompromiseExchangeTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CompromiseExchangeTaskInjector.injectContext(instance, contextProvider.get());
    CompromiseExchangeTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CompromiseExchangeTaskInjector.injectNotifier(instance, notifierProvider.get());
    CompromiseExchangeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeRequest walletWipeRequest) {
    // Delegates to injectWalletWipeRequest; nothing is returned to the caller.
    injectWalletWipeRequest(walletWipeRequest);
  }

  /**
   * The handler comes from createHceService(), not from a provider field, so each injection calls
   * that method once.
   */
  private HandlerConsumer injectHandlerConsumer(HandlerConsumer instance) {
    HandlerConsumerFactory.injectHandler(instance, createHceService());
    return instance;
  }

  @Override
  public void handle(ExchangeWipeTask task) {
    injectExchangeWipeTask(task);
  }

  private WalletDeleter injectWalletDeleter(WalletDeleter instance) {
    ConfigInjector.injectContext(instance, contextProvider.get());
    // This method hands over providers rather than instances for the wiper, the notifier and the
    // readiness check. None of them is obtained while injecting; the deleter calls get() when it
    // needs one. Every other inject method resolves the notifier with get() up front.
    ConfigInjector.injectScheduler(instance, walletWiperProvider);
    ConfigInjector.injectNotifierProvider(instance, notifierProvider);
    ConfigInjector.injectReadinessProvider(instance, readinessCheckProvider);
    return instance;
  }

  @Override
  public void handle(WalletClearTask walletClearTask) {
    injectWalletClearTask(walletClearTask);
  }

  /**
   * Standard task set without a config store. The primary slot takes secondSessionProvider, as
   * everywhere else.
   */
  private LatchSubmitTaskAlt injectLatchSubmitTaskAlt(LatchSubmitTaskAlt instance) {
    LatchSubmitTaskInjector.setContext(instance, contextProvider.get());
    LatchSubmitTaskInjector.setExecutor(instance, executorServiceProvider.get());
    LatchSubmitTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    LatchSubmitTaskInjector.setPrimarySessionProvider(instance, secondSessionProvider);
    LatchSubmitTaskInjector.setSecondarySessionProvider(instance, sessionProvider);
    LatchSubmitTaskInjector.setCardStore(instance, cardStoreProvider.get());
    LatchSubmitTaskInjector.setNotifier(instance, notifierProvider.get());
    LatchSubmitTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CompromiseExchangeTask task) {
    injectCompromiseExchangeTask(task);
  }

  /**
   * Wired through ReportTaskInjector; its setConfig receives the config store.
   */
  private SecondaryDataWipeTask injectSecondaryDataWipeTask(SecondaryDataWipeTask instance) {
    ReportTaskInjector.setExecutor(instance, executorServiceProvider.get());
    ReportTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    ReportTaskInjector.setConfig(instance, configStoreProvider.get());
    ReportTaskInjector.setPrimarySessionProvider(instance, secondSessionProvider);
    ReportTaskInjector.setSecondarySessionProvider(instance, sessionProvider);
    ReportTaskInjector.setContext(instance, contextProvider.get());
    ReportTaskInjector.setCardStore(instance, cardStoreProvider.get());
    ReportTaskInjector.setNotifier(instance, notifierProvider.get());
    ReportTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(HandlerConsumer hostEmulator) {
    injectHandlerConsumer(hostEmulator);
  }

  /**
   * Standard task set, but the card store and notifier go into slots named for wallet settings and
   * wallet store.
   */
  private ServiceStartTask injectServiceStartTask(ServiceStartTask instance) {
    ServiceStartTaskInjector.setContext(instance, contextProvider.get());
    ServiceStartTaskInjector.setExecutor(instance, executorServiceProvider.get());
    ServiceStartTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceStartTaskInjector.setPrimarySession(instance, secondSessionProvider);
    ServiceStartTaskInjector.setSecondarySession(instance, sessionProvider);
    // setWalletSettings receives the card store and setWalletStore receives the notifier. Go by
    // the argument, not the setter name, when changing either line.
    ServiceStartTaskInjector.setWalletSettings(instance, cardStoreProvider.get());
    ServiceStartTaskInjector.setWalletStore(instance, notifierProvider.get());
    ServiceStartTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletDeleter walletDeleter) {
    injectWalletDeleter(walletDeleter);
  }

  /**
   * injectHelper takes the config store and injectResetter takes the card store.
   * injectPrimaryCheck and injectSecondaryCheck take the two session providers.
   */
  private WalletKeyWipeTask injectWalletKeyWipeTask(WalletKeyWipeTask instance) {
    ClearKeysTaskFactory.injectExecutor(instance, executorServiceProvider.get());
    ClearKeysTaskFactory.injectPreferences(instance, sharedPreferencesProvider.get());
    ClearKeysTaskFactory.injectHelper(instance, configStoreProvider.get());
    ClearKeysTaskFactory.injectPrimaryCheck(instance, secondSessionProvider);
    ClearKeysTaskFactory.injectSecondaryCheck(instance, sessionProvider);
    ClearKeysTaskFactory.injectContext(instance, contextProvider.get());
    ClearKeysTaskFactory.injectResetter(instance, cardStoreProvider.get());
    ClearKeysTaskFactory.injectNotifier(instance, notifierProvider.get());
    ClearKeysTaskFactory.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(LatchSubmitTaskAlt walletWipeAltTask) {
    injectLatchSubmitTaskAlt(walletWipeAltTask);
  }

  private WalletWipeTask injectWalletWipeTask(WalletWipeTask instance) {
    ProviderInjector.setContext(instance, contextProvider.get());
    ProviderInjector.setExecutor(instance, executorServiceProvider.get());
    ProviderInjector.setPreferences(instance, sharedPreferencesProvider.get());
    ProviderInjector.setPrimarySessionProvider(instance, secondSessionProvider);
    ProviderInjector.setSecondarySessionProvider(instance, sessionProvider);
    ProviderInjector.setCardStore(instance, cardStoreProvider.get());
    ProviderInjector.setNotifier(instance, notifierProvider.get());
    ProviderInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SecondaryDataWipeTask scheduler) {
    injectSecondaryDataWipeTask(scheduler);
  }

  /**
   * setFirstStatus and setSecondStatus take the session providers, setSettings the config store
   * and setCleaner the card store.
   */
  private SyncedWipeTask injectSyncedWipeTask(SyncedWipeTask instance) {
    SyncedWipeTaskInjector.setExecutor(instance, executorServiceProvider.get());
    SyncedWipeTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    SyncedWipeTaskInjector.setSettings(instance, configStoreProvider.get());
    SyncedWipeTaskInjector.setFirstStatus(instance, secondSessionProvider);
    SyncedWipeTaskInjector.setSecondStatus(instance, sessionProvider);
    SyncedWipeTaskInjector.setContext(instance, contextProvider.get());
    SyncedWipeTaskInjector.setCleaner(instance, cardStoreProvider.get());
    SyncedWipeTaskInjector.setNotifier(instance, notifierProvider.get());
    SyncedWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(ServiceStartTask walletServiceTask) {
    injectServiceStartTask(walletServiceTask);
  }

  private WalletCleanupTask injectWalletCleanupTask(WalletCleanupTask instance) {
    WalletCleanupTaskInjector.setContext(instance, contextProvider.get());
    WalletCleanupTaskInjector.setExecutor(instance, executorServiceProvider.get());
    WalletCleanupTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    WalletCleanupTaskInjector.setPrimarySessionProvider(instance, secondSessionProvider);
    WalletCleanupTaskInjector.setSecondarySessionProvider(instance, sessionProvider);
    WalletCleanupTaskInjector.setCardStore(instance, cardStoreProvider.get());
    WalletCleanupTaskInjector.setNotifier(instance, notifierProvider.get());
    WalletCleanupTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletKeyWipeTask walletWipeTask) {
    injectWalletKeyWipeTask(walletWipeTask);
  }

  /**
   * Job-style set: executor first, config store included, context after the session providers.
   */
  private WalletWipeFallbackTask injectWalletWipeFallbackTask(WalletWipeFallbackTask instance) {
    WalletWipeFallbackTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletWipeFallbackTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletWipeFallbackTaskInjector.injectConfigStore(instance, configStoreProvider.get());
    WalletWipeFallbackTaskInjector.injectPrimarySession(instance, secondSessionProvider);
    WalletWipeFallbackTaskInjector.injectSecondarySession(instance, sessionProvider);
    WalletWipeFallbackTaskInjector.injectContext(instance, contextProvider.get());
    WalletWipeFallbackTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    WalletWipeFallbackTaskInjector.injectNotifier(instance, notifierProvider.get());
    WalletWipeFallbackTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeTask task) {
    injectWalletWipeTask(task);
  }

  /**
   * SessionManager is wired like a task, with the same eight members and no config store.
   */
  private SessionManager injectSessionManager(SessionManager instance) {
    SessionManagerInjector.injectContext(instance, contextProvider.get());
    SessionManagerInjector.injectExecutor(instance, executorServiceProvider.get());
    SessionManagerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SessionManagerInjector.injectFirstCard(instance, secondSessionProvider);
    SessionManagerInjector.injectSecondCard(instance, sessionProvider);
    SessionManagerInjector.injectDataStore(instance, cardStoreProvider.get());
    // injectDataStore takes the card store and injectCardService takes the notifier.
    // injectFirstCard and injectSecondCard take the primary and secondary session providers.
    SessionManagerInjector.injectCardService(instance, notifierProvider.get());
    SessionManagerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SyncedWipeTask walletWipeTask) {
    injectSyncedWipeTask(walletWipeTask);
  }

  private WalletResetTask injectWalletResetTask(WalletResetTask instance) {
    WalletResetTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletResetTaskInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    WalletResetTaskInjector.injectWalletConfig(instance, configStoreProvider.get());
    WalletResetTaskInjector.injectFirstSessionProvider(instance, secondSessionProvider);
    WalletResetTaskInjector.injectSecondSessionProvider(instance, sessionProvider);
    WalletResetTaskInjector.injectContext(instance, contextProvider.get());
    WalletResetTaskInjector.injectStorage(instance, cardStoreProvider.get());
    // injectServiceHandle is given the notifier and injectStorage the card store.
    WalletResetTaskInjector.injectServiceHandle(instance, notifierProvider.get());
    WalletResetTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletCleanupTask walletCleanupTask) {
    injectWalletCleanupTask(walletCleanupTask);
  }

  private WalletResetTaskB injectWalletResetTaskB(WalletResetTaskB instance) {
    AltServiceMembersInjector.setContext(instance, contextProvider.get());
    AltServiceMembersInjector.setExecutor(instance, executorServiceProvider.get());
    AltServiceMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    AltServiceMembersInjector.setPrimaryCard(instance, secondSessionProvider);
    AltServiceMembersInjector.setSecondaryCard(instance, sessionProvider);
    AltServiceMembersInjector.setCardStore(instance, cardStoreProvider.get());
    // setSyncer is given the notifier; setPrimaryCard and setSecondaryCard get the two session
    // providers.
    AltServiceMembersInjector.setSyncer(instance, notifierProvider.get());
    AltServiceMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeFallbackTask walletWipeFallbackTask) {
    injectWalletWipeFallbackTask(walletWipeFallbackTask);
  }

  /**
   * This task is wired through SecondaryDataWipeTaskInjector, while SecondaryDataWipeTask itself
   * uses ReportTaskInjector. Match injectors to tasks by their argument type, not by their names.
   */
  private WalletWipeAltTask injectWalletWipeAltTask(WalletWipeAltTask instance) {
    SecondaryDataWipeTaskInjector.setExecutorService(instance, executorServiceProvider.get());
    SecondaryDataWipeTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    SecondaryDataWipeTaskInjector.setConfig(instance, configStoreProvider.get());
    SecondaryDataWipeTaskInjector.setPrimaryChecks(instance, secondSessionProvider);
    SecondaryDataWipeTaskInjector.setSecondaryChecks(instance, sessionProvider);
    SecondaryDataWipeTaskInjector.setContext(instance, contextProvider.get());
    SecondaryDataWipeTaskInjector.setCacheManager(instance, cardStoreProvider.get());
    // setCacheManager receives the card store and setSessionManager receives the notifier.
    // setPrimaryChecks and setSecondaryChecks take the session providers.
    SecondaryDataWipeTaskInjector.setSessionManager(instance, notifierProvider.get());
    SecondaryDataWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(SessionManager sessionManager) {
    injectSessionManager(sessionManager);
  }

  private LatchedSecondaryStartTask injectLatchedSecondaryStartTask(LatchedSecondaryStartTask instance) {
    LatchedSecondaryStartTaskInjector.setContext(instance, contextProvider.get());
    LatchedSecondaryStartTaskInjector.setExecutor(instance, executorServiceProvider.get());
    LatchedSecondaryStartTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    LatchedSecondaryStartTaskInjector.setPrimarySession(instance, secondSessionProvider);
    LatchedSecondaryStartTaskInjector.setSecondarySession(instance, sessionProvider);
    // Same mapping as for ServiceStartTask: setWalletSettings takes the card store and
    // setWalletStore takes the notifier.
    LatchedSecondaryStartTaskInjector.setWalletSettings(instance, cardStoreProvider.get());
    LatchedSecondaryStartTaskInjector.setWalletStore(instance, notifierProvider.get());
    LatchedSecondaryStartTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTask walletResetTask) {
    injectWalletResetTask(walletResetTask);
  }

  /**
   * Uses the same slot names as the key-wipe task: injectHelper gets the config store and
   * injectResetter gets the card store.
   */
  private WalletWipeHelper injectWalletWipeHelper(WalletWipeHelper instance) {
    ClearSessionTaskFactory.injectExecutor(instance, executorServiceProvider.get());
    ClearSessionTaskFactory.injectPreferences(instance, sharedPreferencesProvider.get());
    ClearSessionTaskFactory.injectHelper(instance, configStoreProvider.get());
    ClearSessionTaskFactory.injectPrimaryCheck(instance, secondSessionProvider);
    ClearSessionTaskFactory.injectSecondaryCheck(instance, sessionProvider);
    ClearSessionTaskFactory.injectContext(instance, contextProvider.get());
    ClearSessionTaskFactory.injectResetter(instance, cardStoreProvider.get());
    ClearSessionTaskFactory.injectNotifier(instance, notifierProvider.get());
    ClearSessionTaskFactory.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletResetTaskB walletServiceTaskAlt) {
    injectWalletResetTaskB(walletServiceTaskAlt);
  }

  /**
   * Wired through HandlerInjector with the standard task set: no config store.
   */
  private WalletRefreshTask injectWalletRefreshTask(WalletRefreshTask instance) {
    HandlerInjector.setContext(instance, contextProvider.get());
    HandlerInjector.setExecutor(instance, executorServiceProvider.get());
    HandlerInjector.setPreferences(instance, sharedPreferencesProvider.get());
    HandlerInjector.setPrimarySessionProvider(instance, secondSessionProvider);
    HandlerInjector.setSecondarySessionProvider(instance, sessionProvider);
    HandlerInjector.setCardStore(instance, cardStoreProvider.get());
    HandlerInjector.setNotifier(instance, notifierProvider.get());
    HandlerInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeAltTask walletServiceTaskSecondary) {
    injectWalletWipeAltTask(walletServiceTaskSecondary);
  }

  private DataWipeTask injectDataWipeTask(DataWipeTask instance) {
    DataWipeTaskInjector.setExecutor(instance, executorServiceProvider.get());
    DataWipeTaskInjector.setPrefs(instance, sharedPreferencesProvider.get());
    DataWipeTaskInjector.setCache(instance, configStoreProvider.get());
    DataWipeTaskInjector.setPrimaryCardSource(instance, secondSessionProvider);
    DataWipeTaskInjector.setSecondaryCardSource(instance, sessionProvider);
    DataWipeTaskInjector.setAppContext(instance, contextProvider.get());
    // setSessionManager receives the card store and setTokenCleaner receives the notifier.
    // setCache holds the config store.
    DataWipeTaskInjector.setSessionManager(instance, cardStoreProvider.get());
    DataWipeTaskInjector.setTokenCleaner(instance, notifierProvider.get());
    DataWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(LatchedSecondaryStartTask walletServiceTaskSynced) {
    injectLatchedSecondaryStartTask(walletServiceTaskSynced);
  }

  /**
   * Task variant: context, executor, preferences, both session providers, card store, notifier and
   * listener. It has no config store, while the matching job below adds one.
   */
  private CardActivationTask injectCardActivationTask(CardActivationTask instance) {
    CardActivationTaskInjector.injectContext(instance, contextProvider.get());
    CardActivationTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardActivationTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardActivationTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardActivationTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardActivationTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardActivationTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardActivationTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletWipeHelper walletWipeHelper) {
    injectWalletWipeHelper(walletWipeHelper);
  }

  /**
   * Job variant: the task set plus the config store. The executor comes first here and the context
   * follows the session providers.
   */
  private CardActivationJob injectCardActivationJob(CardActivationJob instance) {
    CardActivationJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardActivationJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardActivationJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardActivationJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardActivationJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardActivationJobInjector.injectContext(instance, contextProvider.get());
    CardActivationJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardActivationJobInjector.injectNotifier(instance, notifierProvider.get());
    CardActivationJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(WalletRefreshTask walletRefreshTask) {
    injectWalletRefreshTask(walletRefreshTask);
  }

  /**
   * Mirrors the compromise exchange task: client settings in place of an executor, and no config
   * store.
   */
  private CompromiseReportTask injectCompromiseReportTask(CompromiseReportTask instance) {
    CompromiseReportTaskInjector.injectClientSettings(instance, clientSettingsProvider.get());
    CompromiseReportTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CompromiseReportTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CompromiseReportTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CompromiseReportTaskInjector.injectContext(instance, contextProvider.get());
    CompromiseReportTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CompromiseReportTaskInjector.injectNotifier(instance, notifierProvider.get());
    CompromiseReportTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(DataWipeTask dataWipeTask) {
    injectDataWipeTask(dataWipeTask);
  }

  /**
   * The submitter comes from createDeviceService(), called once per injection rather than through
   * a provider field.
   */
  private TaskSubmitterConsumer injectTaskSubmitterConsumer(TaskSubmitterConsumer instance) {
    TaskSubmitterConsumerFactory.injectSubmitter(instance, createDeviceService());
    return instance;
  }

  @Override
  public void handle(CardActivationTask cardActivationTask) {
    injectCardActivationTask(cardActivationTask);
  }

  private CardSuspendTask injectCardSuspendTask(CardSuspendTask instance) {
    CardSuspendTaskInjector.injectContext(instance, contextProvider.get());
    CardSuspendTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardSuspendTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardSuspendTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardSuspendTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardSuspendTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardSuspendTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardSuspendTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardActivationJob cardActivationJob) {
    injectCardActivationJob(cardActivationJob);
  }

  private CardSuspendJob injectCardSuspendJob(CardSuspendJob instance) {
    CardSuspendJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardSuspendJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardSuspendJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardSuspendJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardSuspendJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardSuspendJobInjector.injectContext(instance, contextProvider.get());
    CardSuspendJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardSuspendJobInjector.injectNotifier(instance, notifierProvider.get());
    CardSuspendJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CompromiseReportTask compromiseReportTask) {
    injectCompromiseReportTask(compromiseReportTask);
  }

  private CardResumeTask injectCardResumeTask(CardResumeTask instance) {
    CardResumeTaskInjector.injectContext(instance, contextProvider.get());
    CardResumeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardResumeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardResumeTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardResumeTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardResumeTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardResumeTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardResumeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(TaskSubmitterConsumer taskSubmitterConsumer) {
    injectTaskSubmitterConsumer(taskSubmitterConsumer);
  }

  private CardResumeJob injectCardResumeJob(CardResumeJob instance) {
    CardResumeJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardResumeJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardResumeJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardResumeJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardResumeJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardResumeJobInjector.injectContext(instance, contextProvider.get());
    CardResumeJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardResumeJobInjector.injectNotifier(instance, notifierProvider.get());
    CardResumeJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  private CardDeleteTask injectCardDeleteTask(CardDeleteTask instance) {
    CardDeleteTaskInjector.injectContext(instance, contextProvider.get());
    CardDeleteTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardDeleteTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardDeleteTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardDeleteTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardDeleteTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardDeleteTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardDeleteTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardSuspendTask cardSuspendTask) {
    injectCardSuspendTask(cardSuspendTask);
  }

  private CardDeleteJob injectCardDeleteJob(CardDeleteJob instance) {
    CardDeleteJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardDeleteJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardDeleteJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardDeleteJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardDeleteJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardDeleteJobInjector.injectContext(instance, contextProvider.get());
    CardDeleteJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardDeleteJobInjector.injectNotifier(instance, notifierProvider.get());
    CardDeleteJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardSuspendJob cardSuspendJob) {
    injectCardSuspendJob(cardSuspendJob);
  }

  private TokenReplenishTask injectTokenReplenishTask(TokenReplenishTask instance) {
    TokenReplenishTaskInjector.injectContext(instance, contextProvider.get());
    TokenReplenishTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    TokenReplenishTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TokenReplenishTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    TokenReplenishTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    TokenReplenishTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    TokenReplenishTaskInjector.injectNotifier(instance, notifierProvider.get());
    TokenReplenishTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardResumeTask cardResumeTask) {
    injectCardResumeTask(cardResumeTask);
  }

  private TokenReplenishJob injectTokenReplenishJob(TokenReplenishJob instance) {
    TokenReplenishJobInjector.injectExecutor(instance, executorServiceProvider.get());
    TokenReplenishJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TokenReplenishJobInjector.injectConfigStore(instance, configStoreProvider.get());
    TokenReplenishJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    TokenReplenishJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    TokenReplenishJobInjector.injectContext(instance, contextProvider.get());
    TokenReplenishJobInjector.injectCardStore(instance, cardStoreProvider.get());
    TokenReplenishJobInjector.injectNotifier(instance, notifierProvider.get());
    TokenReplenishJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardResumeJob cardResumeJob) {
    injectCardResumeJob(cardResumeJob);
  }

  private CardStatusTask injectCardStatusTask(CardStatusTask instance) {
    CardStatusTaskInjector.injectContext(instance, contextProvider.get());
    CardStatusTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardStatusTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardStatusTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardStatusTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardStatusTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardStatusTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardStatusTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardDeleteTask cardDeleteTask) {
    injectCardDeleteTask(cardDeleteTask);
  }

  private CardStatusJob injectCardStatusJob(CardStatusJob instance) {
    CardStatusJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardStatusJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardStatusJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardStatusJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardStatusJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardStatusJobInjector.injectContext(instance, contextProvider.get());
    CardStatusJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardStatusJobInjector.injectNotifier(instance, notifierProvider.get());
    CardStatusJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardDeleteJob cardDeleteJob) {
    injectCardDeleteJob(cardDeleteJob);
  }

  private DeviceEnrollTask injectDeviceEnrollTask(DeviceEnrollTask instance) {
    DeviceEnrollTaskInjector.injectContext(instance, contextProvider.get());
    DeviceEnrollTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    DeviceEnrollTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    DeviceEnrollTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    DeviceEnrollTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    DeviceEnrollTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    DeviceEnrollTaskInjector.injectNotifier(instance, notifierProvider.get());
    DeviceEnrollTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(TokenReplenishTask tokenReplenishTask) {
    injectTokenReplenishTask(tokenReplenishTask);
  }

  private DeviceEnrollJob injectDeviceEnrollJob(DeviceEnrollJob instance) {
    DeviceEnrollJobInjector.injectExecutor(instance, executorServiceProvider.get());
    DeviceEnrollJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    DeviceEnrollJobInjector.injectConfigStore(instance, configStoreProvider.get());
    DeviceEnrollJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    DeviceEnrollJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    DeviceEnrollJobInjector.injectContext(instance, contextProvider.get());
    DeviceEnrollJobInjector.injectCardStore(instance, cardStoreProvider.get());
    DeviceEnrollJobInjector.injectNotifier(instance, notifierProvider.get());
    DeviceEnrollJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(TokenReplenishJob tokenReplenishJob) {
    injectTokenReplenishJob(tokenReplenishJob);
  }

  private PinChangeTask injectPinChangeTask(PinChangeTask instance) {
    PinChangeTaskInjector.injectContext(instance, contextProvider.get());
    PinChangeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    PinChangeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    PinChangeTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    PinChangeTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    PinChangeTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    PinChangeTaskInjector.injectNotifier(instance, notifierProvider.get());
    PinChangeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardStatusTask cardStatusTask) {
    injectCardStatusTask(cardStatusTask);
  }

  private PinChangeJob injectPinChangeJob(PinChangeJob instance) {
    PinChangeJobInjector.injectExecutor(instance, executorServiceProvider.get());
    PinChangeJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    PinChangeJobInjector.injectConfigStore(instance, configStoreProvider.get());
    PinChangeJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    PinChangeJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    PinChangeJobInjector.injectContext(instance, contextProvider.get());
    PinChangeJobInjector.injectCardStore(instance, cardStoreProvider.get());
    PinChangeJobInjector.injectNotifier(instance, notifierProvider.get());
    PinChangeJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(CardStatusJob cardStatusJob) {
    injectCardStatusJob(cardStatusJob);
  }

  private TransactionListTask injectTransactionListTask(TransactionListTask instance) {
    TransactionListTaskInjector.injectContext(instance, contextProvider.get());
    TransactionListTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    TransactionListTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TransactionListTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    TransactionListTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    TransactionListTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    TransactionListTaskInjector.injectNotifier(instance, notifierProvider.get());
    TransactionListTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(DeviceEnrollTask deviceEnrollTask) {
    injectDeviceEnrollTask(deviceEnrollTask);
  }

  private TransactionListJob injectTransactionListJob(TransactionListJob instance) {
    TransactionListJobInjector.injectExecutor(instance, executorServiceProvider.get());
    TransactionListJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TransactionListJobInjector.injectConfigStore(instance, configStoreProvider.get());
    TransactionListJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    TransactionListJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    TransactionListJobInjector.injectContext(instance, contextProvider.get());
    TransactionListJobInjector.injectCardStore(instance, cardStoreProvider.get());
    TransactionListJobInjector.injectNotifier(instance, notifierProvider.get());
    TransactionListJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(DeviceEnrollJob deviceEnrollJob) {
    injectDeviceEnrollJob(deviceEnrollJob);
  }

  private CardListTask injectCardListTask(CardListTask instance) {
    CardListTaskInjector.injectContext(instance, contextProvider.get());
    CardListTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardListTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardListTaskInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardListTaskInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardListTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardListTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardListTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(PinChangeTask pinChangeTask) {
    injectPinChangeTask(pinChangeTask);
  }

  private CardListJob injectCardListJob(CardListJob instance) {
    CardListJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardListJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardListJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardListJobInjector.injectPrimarySessionProvider(instance, secondSessionProvider);
    CardListJobInjector.injectSecondarySessionProvider(instance, sessionProvider);
    CardListJobInjector.injectContext(instance, contextProvider.get());
    CardListJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardListJobInjector.injectNotifier(instance, notifierProvider.get());
    CardListJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void handle(PinChangeJob pinChangeJob) {
    injectPinChangeJob(pinChangeJob);
  }

}
