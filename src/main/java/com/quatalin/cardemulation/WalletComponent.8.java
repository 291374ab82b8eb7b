package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of the wallet task and worker types from the providers below. Each public
 * handle or inject overload passes its argument to a private inject*Target helper and drops the
 * helper's return value; the helper returns the same instance it was given. Java picks the
 * overload by the argument's static type. An object held through a supertype reference therefore
 * gets the fields set for that supertype, not for its own class.
 */
public final class WalletComponent implements AppComponent3 {
  /**
   * Most targets receive both CardSession providers unresolved, so the target calls get() itself
   * whenever it needs a session. The WalletWiper25 and WalletWiper2 helpers are the only ones here
   * that call get() at injection time and hand over the instance they got.
   */
  private Provider2<CardSession> secondaryCardSessionProvider;

  private Provider2<CompromiseReporter> compromiseReporterProvider;

  private Provider2<WalletListener> walletListenerProvider;

  private Provider2<CardLookup> cardLookupProvider;

  private Provider2<WalletSelector> walletSelectorProvider;

  private Provider2<ExecutorService> executorServiceProvider;

  private Provider2<Context> contextProvider;

  private Provider2<SharedPreferences> sharedPreferencesProvider;

  private Provider2<WalletPreferences> walletPreferencesProvider;

  private Provider2<CardSession> primaryCardSessionProvider;

  private Provider2<Logger> loggerProvider;

  private Provider2<CardDatabase> cardDatabaseProvider;

  private Provider2<CardListener> cardListener;

  private Provider2<CounterTransactionDatabase> networkState;

  private Provider2<VtsApiClient> paymentClient;

  private final ServiceProvidersModule appModule;

  private final HceModule appModule2;

  /**
   * Collects the modules for one component. build() runs checkSet on HceModule and
   * ServiceProvidersModule. WalletModule is optional and falls back to a new WalletModule when not
   * set. Every setter passes its argument through checkNotNull, and calling a setter again
   * replaces the earlier value. No field is read before build(), so the setters may be called in
   * any order.
   */
  public static final class Builder {
    private HceModule module;

    private WalletModule walletModule;

    private ServiceProvidersModule app;

    public Builder dependencies(ServiceProvidersModule dependencies) {
      this.app = Preconditions2.checkNotNull(dependencies);
      return this;
    }

    /**
     * The default WalletModule is stored on the builder itself, so a second build() on the same
     * builder reuses that instance.
     */
    public AppComponent3 build() {
      Preconditions2.checkSet(module, HceModule.class);
      if (walletModule == null) {
        this.walletModule = new WalletModule();
      }
      Preconditions2.checkSet(app, ServiceProvidersModule.class);
      return new WalletComponent(module, walletModule, app);
    }

    public Builder setModule(HceModule module) {
      this.module = Preconditions2.checkNotNull(module);
      return this;
    }

    public Builder listenerModule(WalletModule listenerModule) {
      this.walletModule = Preconditions2.checkNotNull(listenerModule);
      return this;
    }

    /**
     * Private, so a Builder can only be created from inside WalletComponent.
     */
    private Builder() {
    }
  }

  /**
   * This target receives the selector, lookup, listener, database and preference providers
   * themselves, so it resolves each one when it uses it. The Logger is the only value resolved
   * here, once for each injection.
   */
  private CardRemover2 injectLinkerTarget(CardRemover2 linker) {
    CardSessionMembersInjector3.injectService(linker, walletSelectorProvider);
    CardSessionMembersInjector3.injectSession(linker, cardLookupProvider);
    CardSessionMembersInjector3.injectListener(linker, cardListener);
    CardSessionMembersInjector3.injectWallet(linker, cardDatabaseProvider);
    CardSessionMembersInjector3.injectSettings(linker, loggerProvider.get());
    CardSessionMembersInjector3.injectConfig(linker, walletPreferencesProvider);
    return linker;
  }

  @Override
  public void handle(WalletResetTask28 worker) {
    injectResetWorkerTarget(worker);
  }

  /**
   * The get() calls run in setter order when the helper is called. If one of them throws, the
   * setters before it have already run and the target is left partly filled. Handling the same
   * object again runs every setter again with whatever the providers return at that moment. This
   * target receives no WalletPreferences.
   */
  private LatchedSubmitTask injectPresenterTarget(LatchedSubmitTask presenter) {
    WalletServiceFactory7.setContext(presenter, contextProvider.get());
    WalletServiceFactory7.setExecutor(presenter, executorServiceProvider.get());
    WalletServiceFactory7.setPreferences(presenter, sharedPreferencesProvider.get());
    WalletServiceFactory7.setPrimaryCardProvider(presenter, primaryCardSessionProvider);
    WalletServiceFactory7.setSecondaryCardProvider(presenter, secondaryCardSessionProvider);
    WalletServiceFactory7.setWalletStore(presenter, cardDatabaseProvider.get());
    WalletServiceFactory7.setNotifier(presenter, compromiseReporterProvider.get());
    WalletServiceFactory7.setWalletListener(presenter, walletListenerProvider.get());
    return presenter;
  }

  @Override
  public void handle(WalletResetTask33 task) {
    injectResetTaskTarget(task);
  }

  /**
   * This target receives the same set as the latched tasks plus WalletPreferences. The two session
   * providers go to setKeys and setKeysLazy unresolved.
   */
  private ResetWalletTask3 injectAdapterTarget(ResetWalletTask3 adapter) {
    WalletTaskFactory3.setExecutor(adapter, executorServiceProvider.get());
    WalletTaskFactory3.setPreferences(adapter, sharedPreferencesProvider.get());
    WalletTaskFactory3.setSettings(adapter, walletPreferencesProvider.get());
    WalletTaskFactory3.setKeys(adapter, primaryCardSessionProvider);
    WalletTaskFactory3.setKeysLazy(adapter, secondaryCardSessionProvider);
    WalletTaskFactory3.setContext(adapter, contextProvider.get());
    WalletTaskFactory3.setCardStore(adapter, cardDatabaseProvider.get());
    WalletTaskFactory3.setNotifier(adapter, compromiseReporterProvider.get());
    WalletTaskFactory3.setWalletListener(adapter, walletListenerProvider.get());
    return adapter;
  }

  @Override
  public void handle(WalletSecurityCheckTask task) {
    injectSecurityCheckTarget(task);
  }

  /**
   * This target receives the same eight dependencies as LatchedSubmitTask and no
   * WalletPreferences. Both session providers stay unresolved.
   */
  private WalletInitTask6 injectDialogTarget(WalletInitTask6 dialog) {
    WalletInitTaskMembersInjector.setContext(dialog, contextProvider.get());
    WalletInitTaskMembersInjector.setExecutor(dialog, executorServiceProvider.get());
    WalletInitTaskMembersInjector.setPreferences(dialog, sharedPreferencesProvider.get());
    WalletInitTaskMembersInjector.setPrimaryCardProvider(dialog, primaryCardSessionProvider);
    WalletInitTaskMembersInjector.setSecondaryCardProvider(dialog, secondaryCardSessionProvider);
    WalletInitTaskMembersInjector.setCardStore(dialog, cardDatabaseProvider.get());
    WalletInitTaskMembersInjector.setNotifier(dialog, compromiseReporterProvider.get());
    WalletInitTaskMembersInjector.setWalletListener(dialog, walletListenerProvider.get());
    return dialog;
  }

  @Override
  public void inject(CardRemover executor) {
    injectCardRemoverTarget(executor);
  }

  /**
   * This target receives the full nine-dependency set, including WalletPreferences. Only the two
   * session providers go in unresolved; everything else is resolved once here.
   */
  private WalletWiper22 injectFragmentTarget(WalletWiper22 fragment) {
    WipeWorkerMembersInjector.injectExecutor(fragment, executorServiceProvider.get());
    WipeWorkerMembersInjector.injectPreferences(fragment, sharedPreferencesProvider.get());
    WipeWorkerMembersInjector.injectKeyCleaner(fragment, walletPreferencesProvider.get());
    WipeWorkerMembersInjector.injectPrimaryKeyChecker(fragment, primaryCardSessionProvider);
    WipeWorkerMembersInjector.injectSecondaryKeyChecker(fragment, secondaryCardSessionProvider);
    WipeWorkerMembersInjector.injectContext(fragment, contextProvider.get());
    WipeWorkerMembersInjector.injectWipeStep(fragment, cardDatabaseProvider.get());
    WipeWorkerMembersInjector.injectNotifier(fragment, compromiseReporterProvider.get());
    WipeWorkerMembersInjector.injectWalletListener(fragment, walletListenerProvider.get());
    return fragment;
  }

  @Override
  public void inject(CardRemover2 linker) {
    injectLinkerTarget(linker);
  }

  /**
   * This target receives no WalletPreferences. The CompromiseReporter is resolved here and passed
   * to injectKeyStore.
   */
  private CompromiseWipeTask injectServiceTarget(CompromiseWipeTask service) {
    SessionServiceFactory.injectContext(service, contextProvider.get());
    SessionServiceFactory.injectExecutor(service, executorServiceProvider.get());
    SessionServiceFactory.injectPreferences(service, sharedPreferencesProvider.get());
    SessionServiceFactory.injectCardProvider(service, primaryCardSessionProvider);
    SessionServiceFactory.injectSecondCardProvider(service, secondaryCardSessionProvider);
    SessionServiceFactory.injectDataStore(service, cardDatabaseProvider.get());
    SessionServiceFactory.injectKeyStore(service, compromiseReporterProvider.get());
    SessionServiceFactory.injectWalletListener(service, walletListenerProvider.get());
    return service;
  }

  @Override
  public void handle(LatchedSubmitTask task) {
    injectPresenterTarget(task);
  }

  /**
   * This target receives the full set with WalletPreferences, as WalletWiper22 does. The
   * CardDatabase instance goes to setCardRemover.
   */
  private WatchdogTask injectReceiverTarget(WatchdogTask receiver) {
    ExecutorMembersInjector.setExecutor(receiver, executorServiceProvider.get());
    ExecutorMembersInjector.setPreferences(receiver, sharedPreferencesProvider.get());
    ExecutorMembersInjector.setStorageCleaner(receiver, walletPreferencesProvider.get());
    ExecutorMembersInjector.setPrimaryCheck(receiver, primaryCardSessionProvider);
    ExecutorMembersInjector.setSecondaryCheck(receiver, secondaryCardSessionProvider);
    ExecutorMembersInjector.setContext(receiver, contextProvider.get());
    ExecutorMembersInjector.setCardRemover(receiver, cardDatabaseProvider.get());
    ExecutorMembersInjector.setAlertNotifier(receiver, compromiseReporterProvider.get());
    ExecutorMembersInjector.setWalletListener(receiver, walletListenerProvider.get());
    return receiver;
  }

  @Override
  public void handle(ResetWalletTask3 task) {
    injectAdapterTarget(task);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The sessions stay as
   * providers.
   */
  private LatchedStartTask injectViewTarget(LatchedStartTask view) {
    LatchedStartTaskInjectorFactory.injectContext(view, contextProvider.get());
    LatchedStartTaskInjectorFactory.injectExecutor(view, executorServiceProvider.get());
    LatchedStartTaskInjectorFactory.injectPrefs(view, sharedPreferencesProvider.get());
    LatchedStartTaskInjectorFactory.injectPrimaryCardProvider(view, primaryCardSessionProvider);
    LatchedStartTaskInjectorFactory.injectSecondaryCardProvider(view, secondaryCardSessionProvider);
    LatchedStartTaskInjectorFactory.injectStore(view, cardDatabaseProvider.get());
    LatchedStartTaskInjectorFactory.injectWalletService(view, compromiseReporterProvider.get());
    LatchedStartTaskInjectorFactory.injectListener(view, walletListenerProvider.get());
    return view;
  }

  @Override
  public void handle(WalletInitTask6 task) {
    injectDialogTarget(task);
  }

  private WalletWipeTask10 injectControllerTarget(WalletWipeTask10 controller) {
    WalletWipeTaskMembersInjectorFactory.injectExecutor(controller, executorServiceProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectPreferences(controller, sharedPreferencesProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectWalletPreferences(controller, walletPreferencesProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectPrimaryCardProvider(controller, primaryCardSessionProvider);
    WalletWipeTaskMembersInjectorFactory.injectSecondaryCardProvider(controller, secondaryCardSessionProvider);
    WalletWipeTaskMembersInjectorFactory.injectContext(controller, contextProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectCardDatabase(controller, cardDatabaseProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectCompromiseReporter(controller, compromiseReporterProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectWalletListener(controller, walletListenerProvider.get());
    return controller;
  }

  @Override
  public void handle(WalletWiper22 wiper) {
    injectFragmentTarget(wiper);
  }

  /**
   * The two session providers go in unresolved, as A and B, in primary-then-secondary order.
   */
  private WalletStarter2 injectHandlerTarget(WalletStarter2 handler) {
    PreloadInjectorFactory.injectContext(handler, contextProvider.get());
    PreloadInjectorFactory.injectExecutor(handler, executorServiceProvider.get());
    PreloadInjectorFactory.injectPreferences(handler, sharedPreferencesProvider.get());
    PreloadInjectorFactory.injectCardProviderA(handler, primaryCardSessionProvider);
    PreloadInjectorFactory.injectCardProviderB(handler, secondaryCardSessionProvider);
    PreloadInjectorFactory.injectWalletManager(handler, cardDatabaseProvider.get());
    PreloadInjectorFactory.injectKeyManager(handler, compromiseReporterProvider.get());
    PreloadInjectorFactory.injectWalletListener(handler, walletListenerProvider.get());
    return handler;
  }

  @Override
  public void handle(CompromiseWipeTask service) {
    injectServiceTarget(service);
  }

  /**
   * This target receives the full set with WalletPreferences. Swapping the primary and secondary
   * providers here would swap which session the target sees first.
   */
  private WalletWiper8 injectManagerTarget(WalletWiper8 manager) {
    ServiceMembersInjector10.injectExecutor(manager, executorServiceProvider.get());
    ServiceMembersInjector10.injectPrefs(manager, sharedPreferencesProvider.get());
    ServiceMembersInjector10.injectNfcService(manager, walletPreferencesProvider.get());
    ServiceMembersInjector10.injectPrimaryCardProvider(manager, primaryCardSessionProvider);
    ServiceMembersInjector10.injectSecondaryCardProvider(manager, secondaryCardSessionProvider);
    ServiceMembersInjector10.injectContext(manager, contextProvider.get());
    ServiceMembersInjector10.injectCardStore(manager, cardDatabaseProvider.get());
    ServiceMembersInjector10.injectWalletManager(manager, compromiseReporterProvider.get());
    ServiceMembersInjector10.injectListener(manager, walletListenerProvider.get());
    return manager;
  }

  @Override
  public void handle(WatchdogTask receiver) {
    injectReceiverTarget(receiver);
  }

  private WalletWipeTask38 injectProviderTarget(WalletWipeTask38 provider) {
    CardServiceInjector.injectContext(provider, contextProvider.get());
    CardServiceInjector.injectExecutor(provider, executorServiceProvider.get());
    CardServiceInjector.injectPreferences(provider, sharedPreferencesProvider.get());
    CardServiceInjector.injectCardProvider(provider, primaryCardSessionProvider);
    CardServiceInjector.injectOtherCardProvider(provider, secondaryCardSessionProvider);
    CardServiceInjector.injectWalletStore(provider, cardDatabaseProvider.get());
    CardServiceInjector.injectSession(provider, compromiseReporterProvider.get());
    CardServiceInjector.injectListener(provider, walletListenerProvider.get());
    return provider;
  }

  @Override
  public void handle(LatchedStartTask view) {
    injectViewTarget(view);
  }

  /**
   * This target receives the same arrangement as ResetWalletTask3: WalletPreferences plus both
   * session providers unresolved.
   */
  private WalletResetTask36 injectLoaderTarget(WalletResetTask36 loader) {
    ResetWalletTaskMembersInjector2.injectExecutor(loader, executorServiceProvider.get());
    ResetWalletTaskMembersInjector2.injectPreferences(loader, sharedPreferencesProvider.get());
    ResetWalletTaskMembersInjector2.injectSettings(loader, walletPreferencesProvider.get());
    ResetWalletTaskMembersInjector2.injectKeys(loader, primaryCardSessionProvider);
    ResetWalletTaskMembersInjector2.injectKeysLazy(loader, secondaryCardSessionProvider);
    ResetWalletTaskMembersInjector2.injectContext(loader, contextProvider.get());
    ResetWalletTaskMembersInjector2.injectCardStore(loader, cardDatabaseProvider.get());
    ResetWalletTaskMembersInjector2.injectNotifier(loader, compromiseReporterProvider.get());
    ResetWalletTaskMembersInjector2.injectListener(loader, walletListenerProvider.get());
    return loader;
  }

  @Override
  public void handle(WalletWipeTask10 controller) {
    injectControllerTarget(controller);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The CompromiseReporter goes
   * to setSessionProvider as an already resolved instance, not as a provider.
   */
  private WalletInitLatchTask2 injectWorkerTarget(WalletInitLatchTask2 worker) {
    WalletMembersInjector18.setContext(worker, contextProvider.get());
    WalletMembersInjector18.setExecutor(worker, executorServiceProvider.get());
    WalletMembersInjector18.setPreferences(worker, sharedPreferencesProvider.get());
    WalletMembersInjector18.setPrimaryCardProvider(worker, primaryCardSessionProvider);
    WalletMembersInjector18.setSecondaryCardProvider(worker, secondaryCardSessionProvider);
    WalletMembersInjector18.setCardDatabase(worker, cardDatabaseProvider.get());
    WalletMembersInjector18.setSessionProvider(worker, compromiseReporterProvider.get());
    WalletMembersInjector18.setListener(worker, walletListenerProvider.get());
    return worker;
  }

  @Override
  public void handle(WalletStarter2 handler) {
    injectHandlerTarget(handler);
  }

  private WalletWiperLegacy injectSessionTarget(WalletWiperLegacy session) {
    ResetWorkerMembersInjector.injectExecutor(session, executorServiceProvider.get());
    ResetWorkerMembersInjector.injectPreferences(session, sharedPreferencesProvider.get());
    ResetWorkerMembersInjector.injectKeyCleaner(session, walletPreferencesProvider.get());
    ResetWorkerMembersInjector.injectPrimaryKeyChecker(session, primaryCardSessionProvider);
    ResetWorkerMembersInjector.injectSecondaryKeyChecker(session, secondaryCardSessionProvider);
    ResetWorkerMembersInjector.injectContext(session, contextProvider.get());
    ResetWorkerMembersInjector.injectWipeStep(session, cardDatabaseProvider.get());
    ResetWorkerMembersInjector.injectNotifier(session, compromiseReporterProvider.get());
    ResetWorkerMembersInjector.injectWalletListener(session, walletListenerProvider.get());
    return session;
  }

  @Override
  public void inject(WalletWiper8 manager) {
    injectManagerTarget(manager);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The sessions stay
   * unresolved.
   */
  private ExchangeSubmitTask injectTaskTarget(ExchangeSubmitTask task) {
    ExchangeSubmitTaskMembersInjector.setContext(task, contextProvider.get());
    ExchangeSubmitTaskMembersInjector.setExecutor(task, executorServiceProvider.get());
    ExchangeSubmitTaskMembersInjector.setPreferences(task, sharedPreferencesProvider.get());
    ExchangeSubmitTaskMembersInjector.setPrimaryCardProvider(task, primaryCardSessionProvider);
    ExchangeSubmitTaskMembersInjector.setSecondaryCardProvider(task, secondaryCardSessionProvider);
    ExchangeSubmitTaskMembersInjector.setWalletStore(task, cardDatabaseProvider.get());
    ExchangeSubmitTaskMembersInjector.setNotifier(task, compromiseReporterProvider.get());
    ExchangeSubmitTaskMembersInjector.setWalletListener(task, walletListenerProvider.get());
    return task;
  }

  @Override
  public void handle(WalletWipeTask38 provider) {
    injectProviderTarget(provider);
  }

  /**
   * This target receives the full set with WalletPreferences, as WatchdogTask does.
   */
  private ProbeTask injectCallbackTarget(ProbeTask callback) {
    WorkerMembersInjector.setExecutor(callback, executorServiceProvider.get());
    WorkerMembersInjector.setPreferences(callback, sharedPreferencesProvider.get());
    WorkerMembersInjector.setStorageCleaner(callback, walletPreferencesProvider.get());
    WorkerMembersInjector.setPrimaryCheck(callback, primaryCardSessionProvider);
    WorkerMembersInjector.setSecondaryCheck(callback, secondaryCardSessionProvider);
    WorkerMembersInjector.setContext(callback, contextProvider.get());
    WorkerMembersInjector.setCardRemover(callback, cardDatabaseProvider.get());
    WorkerMembersInjector.setAlertNotifier(callback, compromiseReporterProvider.get());
    WorkerMembersInjector.setWalletListener(callback, walletListenerProvider.get());
    return callback;
  }

  @Override
  public void handle(WalletResetTask36 loader) {
    injectLoaderTarget(loader);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The sessions stay as
   * providers.
   */
  private TimedWipeTask injectEventTarget(TimedWipeTask event) {
    TimedWipeTaskMembersInjector.injectContext(event, contextProvider.get());
    TimedWipeTaskMembersInjector.injectExecutor(event, executorServiceProvider.get());
    TimedWipeTaskMembersInjector.injectPrefs(event, sharedPreferencesProvider.get());
    TimedWipeTaskMembersInjector.injectPrimaryCardProvider(event, primaryCardSessionProvider);
    TimedWipeTaskMembersInjector.injectSecondaryCardProvider(event, secondaryCardSessionProvider);
    TimedWipeTaskMembersInjector.injectStore(event, cardDatabaseProvider.get());
    TimedWipeTaskMembersInjector.injectWalletService(event, compromiseReporterProvider.get());
    TimedWipeTaskMembersInjector.injectListener(event, walletListenerProvider.get());
    return event;
  }

  @Override
  public void handle(WalletInitLatchTask2 worker) {
    injectWorkerTarget(worker);
  }

  /**
   * This target receives the full set with WalletPreferences. Seven get() calls run, so seven
   * chances for a provider to throw partway through.
   */
  private WalletWipeGuardTask injectRequestTarget(WalletWipeGuardTask request) {
    WalletWipeGuardTaskMembersInjector.injectExecutor(request, executorServiceProvider.get());
    WalletWipeGuardTaskMembersInjector.injectPreferences(request, sharedPreferencesProvider.get());
    WalletWipeGuardTaskMembersInjector.injectWalletPreferences(request, walletPreferencesProvider.get());
    WalletWipeGuardTaskMembersInjector.injectPrimaryCardProvider(request, primaryCardSessionProvider);
    WalletWipeGuardTaskMembersInjector.injectSecondaryCardProvider(request, secondaryCardSessionProvider);
    WalletWipeGuardTaskMembersInjector.injectContext(request, contextProvider.get());
    WalletWipeGuardTaskMembersInjector.injectCardDatabase(request, cardDatabaseProvider.get());
    WalletWipeGuardTaskMembersInjector.injectCompromiseReporter(request, compromiseReporterProvider.get());
    WalletWipeGuardTaskMembersInjector.injectWalletListener(request, walletListenerProvider.get());
    return request;
  }

  @Override
  public void inject(WalletWiperLegacy session) {
    injectSessionTarget(session);
  }

  /**
   * This target takes a Logger in place of an ExecutorService and receives no WalletPreferences.
   * The Logger is resolved first, so a failure there leaves every field unset.
   */
  private CompromiseCheckTask6 injectResponseTarget(CompromiseCheckTask6 response) {
    CompromiseCheckTask6MembersInjector.setLogger(response, loggerProvider.get());
    CompromiseCheckTask6MembersInjector.setPreferences(response, sharedPreferencesProvider.get());
    CompromiseCheckTask6MembersInjector.setPrimaryCardProvider(response, primaryCardSessionProvider);
    CompromiseCheckTask6MembersInjector.setSecondaryCardProvider(response, secondaryCardSessionProvider);
    CompromiseCheckTask6MembersInjector.setContext(response, contextProvider.get());
    CompromiseCheckTask6MembersInjector.setCardDatabase(response, cardDatabaseProvider.get());
    CompromiseCheckTask6MembersInjector.setCompromiseReporter(response, compromiseReporterProvider.get());
    CompromiseCheckTask6MembersInjector.setWalletListener(response, walletListenerProvider.get());
    return response;
  }

  @Override
  public void handle(ExchangeSubmitTask task) {
    injectTaskTarget(task);
  }

  /**
   * networkServiceOrNull() is called once for each injection, and its result is passed on as
   * returned.
   */
  private CardReplenisher injectCardTarget(CardReplenisher card) {
    SettingsMembersInjectorFactory.injectSettings(card, networkServiceOrNull());
    return card;
  }

  @Override
  public void handle(ProbeTask callback) {
    injectCallbackTarget(callback);
  }

  /**
   * This target receives only the two providers, both unresolved. No provider's get() runs during
   * this injection.
   */
  private CardReplenishTask injectReaderTarget(CardReplenishTask reader) {
    PaymentProcessorFactory2.injectWalletSelector(reader, walletSelectorProvider);
    PaymentProcessorFactory2.injectCardLookup(reader, cardLookupProvider);
    return reader;
  }

  @Override
  public void handle(TimedWipeTask event) {
    injectEventTarget(event);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The session providers go to
   * setPrimaryCheck and setSecondaryCheck unresolved.
   */
  private LatchedTaskStarter injectWriterTarget(LatchedTaskStarter writer) {
    CardMembersInjector.setContext(writer, contextProvider.get());
    CardMembersInjector.setExecutor(writer, executorServiceProvider.get());
    CardMembersInjector.setPreferences(writer, sharedPreferencesProvider.get());
    CardMembersInjector.setPrimaryCheck(writer, primaryCardSessionProvider);
    CardMembersInjector.setSecondaryCheck(writer, secondaryCardSessionProvider);
    CardMembersInjector.setCardRemover(writer, cardDatabaseProvider.get());
    CardMembersInjector.setAlertNotifier(writer, compromiseReporterProvider.get());
    CardMembersInjector.setWalletListener(writer, walletListenerProvider.get());
    return writer;
  }

  @Override
  public void handle(WalletWipeGuardTask request) {
    injectRequestTarget(request);
  }

  /**
   * This target receives the full set. WalletPreferences goes to setConfigStore.
   */
  private WalletWipeRunnableSimple injectStoreTarget(WalletWipeRunnableSimple store) {
    WalletWipeRunnableMembersInjector.setExecutor(store, executorServiceProvider.get());
    WalletWipeRunnableMembersInjector.setPreferences(store, sharedPreferencesProvider.get());
    WalletWipeRunnableMembersInjector.setConfigStore(store, walletPreferencesProvider.get());
    WalletWipeRunnableMembersInjector.setPrimaryCardProvider(store, primaryCardSessionProvider);
    WalletWipeRunnableMembersInjector.setSecondaryCardProvider(store, secondaryCardSessionProvider);
    WalletWipeRunnableMembersInjector.setContext(store, contextProvider.get());
    WalletWipeRunnableMembersInjector.setCardStore(store, cardDatabaseProvider.get());
    WalletWipeRunnableMembersInjector.setNotifier(store, compromiseReporterProvider.get());
    WalletWipeRunnableMembersInjector.setWalletListener(store, walletListenerProvider.get());
    return store;
  }

  @Override
  public void handle(CompromiseCheckTask6 response) {
    injectResponseTarget(response);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The sessions stay
   * unresolved.
   */
  private StartupDispatchTask injectSenderTarget(StartupDispatchTask sender) {
    StartupDispatchTaskMembersInjector.injectContext(sender, contextProvider.get());
    StartupDispatchTaskMembersInjector.injectExecutor(sender, executorServiceProvider.get());
    StartupDispatchTaskMembersInjector.injectPreferences(sender, sharedPreferencesProvider.get());
    StartupDispatchTaskMembersInjector.injectPrimaryCardProvider(sender, primaryCardSessionProvider);
    StartupDispatchTaskMembersInjector.injectSecondaryCardProvider(sender, secondaryCardSessionProvider);
    StartupDispatchTaskMembersInjector.injectCardDatabase(sender, cardDatabaseProvider.get());
    StartupDispatchTaskMembersInjector.injectCompromiseReporter(sender, compromiseReporterProvider.get());
    StartupDispatchTaskMembersInjector.injectWalletListener(sender, walletListenerProvider.get());
    return sender;
  }

  @Override
  public void inject(CardReplenisher card) {
    injectCardTarget(card);
  }

  /**
   * This target receives the full set. The WalletPreferences instance goes to setSessionStore and
   * the CardDatabase instance to setDataSource.
   */
  private WalletResetTaskAlt injectParserTarget(WalletResetTaskAlt parser) {
    ServiceMembersInjector7.setExecutor(parser, executorServiceProvider.get());
    ServiceMembersInjector7.setPreferences(parser, sharedPreferencesProvider.get());
    ServiceMembersInjector7.setSessionStore(parser, walletPreferencesProvider.get());
    ServiceMembersInjector7.setPrimaryCardProvider(parser, primaryCardSessionProvider);
    ServiceMembersInjector7.setSecondaryCardProvider(parser, secondaryCardSessionProvider);
    ServiceMembersInjector7.setContext(parser, contextProvider.get());
    ServiceMembersInjector7.setDataSource(parser, cardDatabaseProvider.get());
    ServiceMembersInjector7.setWalletStore(parser, compromiseReporterProvider.get());
    ServiceMembersInjector7.setWalletListener(parser, walletListenerProvider.get());
    return parser;
  }

  @Override
  public void handle(CardReplenishTask reader) {
    injectReaderTarget(reader);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private WalletWipeTask17 injectMapperTarget(WalletWipeTask17 mapper) {
    WalletWipeTask17MembersInjector.injectContext(mapper, contextProvider.get());
    WalletWipeTask17MembersInjector.injectExecutor(mapper, executorServiceProvider.get());
    WalletWipeTask17MembersInjector.injectPrefs(mapper, sharedPreferencesProvider.get());
    WalletWipeTask17MembersInjector.injectPrimaryCardProvider(mapper, primaryCardSessionProvider);
    WalletWipeTask17MembersInjector.injectSecondaryCardProvider(mapper, secondaryCardSessionProvider);
    WalletWipeTask17MembersInjector.injectCardStore(mapper, cardDatabaseProvider.get());
    WalletWipeTask17MembersInjector.injectWalletManager(mapper, compromiseReporterProvider.get());
    WalletWipeTask17MembersInjector.injectListener(mapper, walletListenerProvider.get());
    return mapper;
  }

  @Override
  public void handle(LatchedTaskStarter writer) {
    injectWriterTarget(writer);
  }

  /**
   * This target receives the full set. WalletPreferences goes to injectCardStore, and the two
   * session providers go in unresolved.
   */
  private WalletWipeGuardTask2 injectFilterTarget(WalletWipeGuardTask2 filter) {
    CompromiseCheckTaskMembersInjector.injectExecutor(filter, executorServiceProvider.get());
    CompromiseCheckTaskMembersInjector.injectPreferences(filter, sharedPreferencesProvider.get());
    CompromiseCheckTaskMembersInjector.injectCardStore(filter, walletPreferencesProvider.get());
    CompromiseCheckTaskMembersInjector.injectMastercardHandler(filter, primaryCardSessionProvider);
    CompromiseCheckTaskMembersInjector.injectVisaHandler(filter, secondaryCardSessionProvider);
    CompromiseCheckTaskMembersInjector.injectContext(filter, contextProvider.get());
    CompromiseCheckTaskMembersInjector.injectWalletCleaner(filter, cardDatabaseProvider.get());
    CompromiseCheckTaskMembersInjector.injectSecureCleaner(filter, compromiseReporterProvider.get());
    CompromiseCheckTaskMembersInjector.injectListener(filter, walletListenerProvider.get());
    return filter;
  }

  @Override
  public void handle(WalletWipeRunnableSimple store) {
    injectStoreTarget(store);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The session providers go to
   * injectKeys and injectKeysLazy unresolved.
   */
  private ListenerLatchStarter injectBinderTarget(ListenerLatchStarter binder) {
    CompromiseMonitorMembersInjector.injectContext(binder, contextProvider.get());
    CompromiseMonitorMembersInjector.injectExecutor(binder, executorServiceProvider.get());
    CompromiseMonitorMembersInjector.injectPreferences(binder, sharedPreferencesProvider.get());
    CompromiseMonitorMembersInjector.injectKeys(binder, primaryCardSessionProvider);
    CompromiseMonitorMembersInjector.injectKeysLazy(binder, secondaryCardSessionProvider);
    CompromiseMonitorMembersInjector.injectCardStore(binder, cardDatabaseProvider.get());
    CompromiseMonitorMembersInjector.injectNotifier(binder, compromiseReporterProvider.get());
    CompromiseMonitorMembersInjector.injectListener(binder, walletListenerProvider.get());
    return binder;
  }

  @Override
  public void handle(StartupDispatchTask sender) {
    injectSenderTarget(sender);
  }

  /**
   * This target receives the full set. The CompromiseReporter instance goes to setCardSync.
   */
  private WalletWipeFallbackTask10 injectObserverTarget(WalletWipeFallbackTask10 observer) {
    WalletWipeInjector.setExecutor(observer, executorServiceProvider.get());
    WalletWipeInjector.setPreferences(observer, sharedPreferencesProvider.get());
    WalletWipeInjector.setWalletConfig(observer, walletPreferencesProvider.get());
    WalletWipeInjector.setPrimaryCardProvider(observer, primaryCardSessionProvider);
    WalletWipeInjector.setSecondaryCardProvider(observer, secondaryCardSessionProvider);
    WalletWipeInjector.setContext(observer, contextProvider.get());
    WalletWipeInjector.setCardStore(observer, cardDatabaseProvider.get());
    WalletWipeInjector.setCardSync(observer, compromiseReporterProvider.get());
    WalletWipeInjector.setWalletListener(observer, walletListenerProvider.get());
    return observer;
  }

  @Override
  public void handle(WalletResetTaskAlt parser) {
    injectParserTarget(parser);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private DeferredWalletReset injectHolderTarget(DeferredWalletReset holder) {
    AltWalletMembersInjectorFactory.injectContext(holder, contextProvider.get());
    AltWalletMembersInjectorFactory.injectExecutor(holder, executorServiceProvider.get());
    AltWalletMembersInjectorFactory.injectPreferences(holder, sharedPreferencesProvider.get());
    AltWalletMembersInjectorFactory.injectPrimaryCardProvider(holder, primaryCardSessionProvider);
    AltWalletMembersInjectorFactory.injectSecondaryCardProvider(holder, secondaryCardSessionProvider);
    AltWalletMembersInjectorFactory.injectCardDatabase(holder, cardDatabaseProvider.get());
    AltWalletMembersInjectorFactory.injectCompromiseReporter(holder, compromiseReporterProvider.get());
    AltWalletMembersInjectorFactory.injectWalletListener(holder, walletListenerProvider.get());
    return holder;
  }

  @Override
  public void handle(WalletWipeTask17 mapper) {
    injectMapperTarget(mapper);
  }

  /**
   * This target receives the full set. WalletPreferences goes to setStorage.
   */
  private WalletWipeAltTask2 injectFactoryTarget(WalletWipeAltTask2 factory) {
    WalletSyncerFactory.setExecutor(factory, executorServiceProvider.get());
    WalletSyncerFactory.setPreferences(factory, sharedPreferencesProvider.get());
    WalletSyncerFactory.setStorage(factory, walletPreferencesProvider.get());
    WalletSyncerFactory.setPrimaryCardProvider(factory, primaryCardSessionProvider);
    WalletSyncerFactory.setSecondaryCardProvider(factory, secondaryCardSessionProvider);
    WalletSyncerFactory.setContext(factory, contextProvider.get());
    WalletSyncerFactory.setWalletStore(factory, cardDatabaseProvider.get());
    WalletSyncerFactory.setNotifier(factory, compromiseReporterProvider.get());
    WalletSyncerFactory.setWalletListener(factory, walletListenerProvider.get());
    return factory;
  }

  @Override
  public void handle(WalletWipeGuardTask2 filter) {
    injectFilterTarget(filter);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences, the same shape as
   * LatchedSubmitTask.
   */
  private WalletCleanupTask6 injectBuilderTarget(WalletCleanupTask6 builder) {
    WalletServiceFactory.setContext(builder, contextProvider.get());
    WalletServiceFactory.setExecutor(builder, executorServiceProvider.get());
    WalletServiceFactory.setPreferences(builder, sharedPreferencesProvider.get());
    WalletServiceFactory.setPrimaryCardProvider(builder, primaryCardSessionProvider);
    WalletServiceFactory.setSecondaryCardProvider(builder, secondaryCardSessionProvider);
    WalletServiceFactory.setWalletStore(builder, cardDatabaseProvider.get());
    WalletServiceFactory.setNotifier(builder, compromiseReporterProvider.get());
    WalletServiceFactory.setWalletListener(builder, walletListenerProvider.get());
    return builder;
  }

  @Override
  public void handle(ListenerLatchStarter binder) {
    injectBinderTarget(binder);
  }

  /**
   * This target receives the full set. WalletPreferences goes to injectCryptoHelper.
   */
  private WalletResetTask49 injectEncoderTarget(WalletResetTask49 encoder) {
    WalletResetTask_Factory.injectExecutor(encoder, executorServiceProvider.get());
    WalletResetTask_Factory.injectPreferences(encoder, sharedPreferencesProvider.get());
    WalletResetTask_Factory.injectCryptoHelper(encoder, walletPreferencesProvider.get());
    WalletResetTask_Factory.injectPrimaryCard(encoder, primaryCardSessionProvider);
    WalletResetTask_Factory.injectSecondaryCard(encoder, secondaryCardSessionProvider);
    WalletResetTask_Factory.injectContext(encoder, contextProvider.get());
    WalletResetTask_Factory.injectStorage(encoder, cardDatabaseProvider.get());
    WalletResetTask_Factory.injectNotifier(encoder, compromiseReporterProvider.get());
    WalletResetTask_Factory.injectWalletListener(encoder, walletListenerProvider.get());
    return encoder;
  }

  @Override
  public void handle(WalletWipeFallbackTask10 observer) {
    injectObserverTarget(observer);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private LatchedDispatchTask injectDecoderTarget(LatchedDispatchTask decoder) {
    LatchedDispatchTaskMembersInjector.injectContext(decoder, contextProvider.get());
    LatchedDispatchTaskMembersInjector.injectExecutor(decoder, executorServiceProvider.get());
    LatchedDispatchTaskMembersInjector.injectPreferences(decoder, sharedPreferencesProvider.get());
    LatchedDispatchTaskMembersInjector.injectPrimaryCardProvider(decoder, primaryCardSessionProvider);
    LatchedDispatchTaskMembersInjector.injectSecondaryCardProvider(decoder, secondaryCardSessionProvider);
    LatchedDispatchTaskMembersInjector.injectCardDatabase(decoder, cardDatabaseProvider.get());
    LatchedDispatchTaskMembersInjector.injectCompromiseReporter(decoder, compromiseReporterProvider.get());
    LatchedDispatchTaskMembersInjector.injectWalletListener(decoder, walletListenerProvider.get());
    return decoder;
  }

  @Override
  public void handle(DeferredWalletReset holder) {
    injectHolderTarget(holder);
  }

  /**
   * This target receives the full set, arranged as for WalletResetTaskAlt.
   */
  private WalletWiperLite injectValidatorTarget(WalletWiperLite validator) {
    TransactionMembersInjector2.setExecutor(validator, executorServiceProvider.get());
    TransactionMembersInjector2.setPreferences(validator, sharedPreferencesProvider.get());
    TransactionMembersInjector2.setSessionStore(validator, walletPreferencesProvider.get());
    TransactionMembersInjector2.setPrimaryCardProvider(validator, primaryCardSessionProvider);
    TransactionMembersInjector2.setSecondaryCardProvider(validator, secondaryCardSessionProvider);
    TransactionMembersInjector2.setContext(validator, contextProvider.get());
    TransactionMembersInjector2.setDataSource(validator, cardDatabaseProvider.get());
    TransactionMembersInjector2.setWalletStore(validator, compromiseReporterProvider.get());
    TransactionMembersInjector2.setWalletListener(validator, walletListenerProvider.get());
    return validator;
  }

  @Override
  public void handle(WalletWipeAltTask2 factory) {
    injectFactoryTarget(factory);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private WalletDeferredTask injectRouterTarget(WalletDeferredTask router) {
    WalletDeferredTaskMembersInjector.injectContext(router, contextProvider.get());
    WalletDeferredTaskMembersInjector.injectExecutor(router, executorServiceProvider.get());
    WalletDeferredTaskMembersInjector.injectPrefs(router, sharedPreferencesProvider.get());
    WalletDeferredTaskMembersInjector.injectPrimaryCardProvider(router, primaryCardSessionProvider);
    WalletDeferredTaskMembersInjector.injectSecondaryCardProvider(router, secondaryCardSessionProvider);
    WalletDeferredTaskMembersInjector.injectCardStore(router, cardDatabaseProvider.get());
    WalletDeferredTaskMembersInjector.injectWalletManager(router, compromiseReporterProvider.get());
    WalletDeferredTaskMembersInjector.injectListener(router, walletListenerProvider.get());
    return router;
  }

  @Override
  public void handle(WalletCleanupTask6 builder) {
    injectBuilderTarget(builder);
  }

  /**
   * This target receives the full set. The CardDatabase instance goes to injectDispatcher and the
   * CompromiseReporter instance to injectHandler.
   */
  private WalletWipeFallbackRunner injectDispatcherTarget(WalletWipeFallbackRunner dispatcher) {
    SecondaryServiceMembersInjector.injectExecutor(dispatcher, executorServiceProvider.get());
    SecondaryServiceMembersInjector.injectPreferences(dispatcher, sharedPreferencesProvider.get());
    SecondaryServiceMembersInjector.injectHelper(dispatcher, walletPreferencesProvider.get());
    SecondaryServiceMembersInjector.injectPrimaryCardProvider(dispatcher, primaryCardSessionProvider);
    SecondaryServiceMembersInjector.injectSecondaryCardProvider(dispatcher, secondaryCardSessionProvider);
    SecondaryServiceMembersInjector.injectContext(dispatcher, contextProvider.get());
    SecondaryServiceMembersInjector.injectDispatcher(dispatcher, cardDatabaseProvider.get());
    SecondaryServiceMembersInjector.injectHandler(dispatcher, compromiseReporterProvider.get());
    SecondaryServiceMembersInjector.injectListener(dispatcher, walletListenerProvider.get());
    return dispatcher;
  }

  @Override
  public void handle(WalletResetTask49 encoder) {
    injectEncoderTarget(encoder);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences. The session providers go in
   * unresolved as first and second.
   */
  private WalletWipeStarter injectResolverTarget(WalletWipeStarter resolver) {
    WalletMembersInjector13.setContext(resolver, contextProvider.get());
    WalletMembersInjector13.setExecutor(resolver, executorServiceProvider.get());
    WalletMembersInjector13.setPreferences(resolver, sharedPreferencesProvider.get());
    WalletMembersInjector13.setFirstCardProvider(resolver, primaryCardSessionProvider);
    WalletMembersInjector13.setSecondCardProvider(resolver, secondaryCardSessionProvider);
    WalletMembersInjector13.setCardStore(resolver, cardDatabaseProvider.get());
    WalletMembersInjector13.setWalletEngine(resolver, compromiseReporterProvider.get());
    WalletMembersInjector13.setWalletListener(resolver, walletListenerProvider.get());
    return resolver;
  }

  @Override
  public void handle(LatchedDispatchTask decoder) {
    injectDecoderTarget(decoder);
  }

  /**
   * This target receives the full set, including both SharedPreferences and WalletPreferences.
   */
  private WalletResetTask29 injectMonitorTarget(WalletResetTask29 monitor) {
    WalletServiceFactory5.injectExecutor(monitor, executorServiceProvider.get());
    WalletServiceFactory5.injectSharedPreferences(monitor, sharedPreferencesProvider.get());
    WalletServiceFactory5.injectWalletPreferences(monitor, walletPreferencesProvider.get());
    WalletServiceFactory5.injectPrimaryCardProvider(monitor, primaryCardSessionProvider);
    WalletServiceFactory5.injectSecondaryCardProvider(monitor, secondaryCardSessionProvider);
    WalletServiceFactory5.injectContext(monitor, contextProvider.get());
    WalletServiceFactory5.injectCardDatabase(monitor, cardDatabaseProvider.get());
    WalletServiceFactory5.injectCompromiseReporter(monitor, compromiseReporterProvider.get());
    WalletServiceFactory5.injectWalletListener(monitor, walletListenerProvider.get());
    return monitor;
  }

  @Override
  public void handle(WalletWiperLite validator) {
    injectValidatorTarget(validator);
  }

  /**
   * The Logger goes to setAppConfig. This target receives no ExecutorService and no
   * WalletPreferences. The two session providers go in unresolved as lock providers.
   */
  private WalletCleanupRunnable injectNotifierTarget(WalletCleanupRunnable notifier) {
    CardSessionMembersInjector4.setAppConfig(notifier, loggerProvider.get());
    CardSessionMembersInjector4.setPreferences(notifier, sharedPreferencesProvider.get());
    CardSessionMembersInjector4.setLockProvider(notifier, primaryCardSessionProvider);
    CardSessionMembersInjector4.setSecondaryLockProvider(notifier, secondaryCardSessionProvider);
    CardSessionMembersInjector4.setContext(notifier, contextProvider.get());
    CardSessionMembersInjector4.setCardStore(notifier, cardDatabaseProvider.get());
    CardSessionMembersInjector4.setWalletManager(notifier, compromiseReporterProvider.get());
    CardSessionMembersInjector4.setWalletListener(notifier, walletListenerProvider.get());
    return notifier;
  }

  @Override
  public void handle(WalletDeferredTask router) {
    injectRouterTarget(router);
  }

  /**
   * Both sessions are resolved here, so the target keeps the instances obtained now, not
   * providers. createCardHelper() is called once for each injection. No ExecutorService or
   * SharedPreferences is set.
   */
  private WalletWiper25 injectServiceHelperTarget(WalletWiper25 serviceHelper) {
    ListenerFactory.setConfig(serviceHelper, walletPreferencesProvider.get());
    ListenerFactory.setPrimaryCard(serviceHelper, primaryCardSessionProvider.get());
    ListenerFactory.setSecondaryCard(serviceHelper, secondaryCardSessionProvider.get());
    ListenerFactory.setCardStore(serviceHelper, cardDatabaseProvider.get());
    ListenerFactory.setApiClient(serviceHelper, createCardHelper());
    ListenerFactory.setWalletListener(serviceHelper, walletListenerProvider.get());
    ListenerFactory.setContext(serviceHelper, contextProvider.get());
    return serviceHelper;
  }

  @Override
  public void handle(WalletWipeFallbackRunner dispatcher) {
    injectDispatcherTarget(dispatcher);
  }

  /**
   * This target receives the same dependencies as WalletWiper25. The sessions are resolved at
   * injection time, and createCardHelper() is called once for each injection.
   */
  private WalletWiper2 injectAdapterHelperTarget(WalletWiper2 adapterHelper) {
    WalletWiper2MembersInjector.setWalletPreferences(adapterHelper, walletPreferencesProvider.get());
    WalletWiper2MembersInjector.setPrimaryCard(adapterHelper, primaryCardSessionProvider.get());
    WalletWiper2MembersInjector.setSecondaryCard(adapterHelper, secondaryCardSessionProvider.get());
    WalletWiper2MembersInjector.setCardDatabase(adapterHelper, cardDatabaseProvider.get());
    WalletWiper2MembersInjector.setCardHelper(adapterHelper, createCardHelper());
    WalletWiper2MembersInjector.setWalletListener(adapterHelper, walletListenerProvider.get());
    WalletWiper2MembersInjector.setContext(adapterHelper, contextProvider.get());
    return adapterHelper;
  }

  @Override
  public void handle(WalletWipeStarter resolver) {
    injectResolverTarget(resolver);
  }

  /**
   * createTokenHelper() is called once for each injection, and its result is the only value set.
   */
  private CardResumer injectTokenTarget(CardResumer tokenHelper) {
    EventBusInjector.injectEventBus(tokenHelper, createTokenHelper());
    return tokenHelper;
  }

  @Override
  public void handle(WalletResetTask29 monitor) {
    injectMonitorTarget(monitor);
  }

  /**
   * The selector and lookup go in as providers and are resolved later by the Session. The Logger
   * is resolved now.
   */
  private Session injectSettingsTarget(Session settings) {
    SessionInjectorFactory.setSession(settings, walletSelectorProvider);
    SessionInjectorFactory.setSessionListener(settings, cardLookupProvider);
    SessionInjectorFactory.setSessionConfig(settings, loggerProvider.get());
    return settings;
  }

  @Override
  public void handle(WalletCleanupRunnable notifier) {
    injectNotifierTarget(notifier);
  }
}
