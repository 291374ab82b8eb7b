package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Component that hands each injection target the dependencies it needs.
public final class WalletComponent implements AppComponent3 {
    private Provider2<WalletListener> walletListenerProvider;

    private Provider2<ExecutorService> executorServiceProvider;

    /**
     * The Logger goes only to CompromiseCheckTask12 and WalletExchangeRunnable. Both take it in
     * place of an ExecutorService.
     */
    private Provider2<Logger> loggerProvider;

    private Provider2<Context> contextProvider;

    private Provider2<SharedPreferences> sharedPreferencesProvider;

    /**
     * Both card session providers are handed over unresolved to every target that takes them. The
     * targets, not this component, decide when a session is obtained.
     */
    private Provider2<CardSession> secondaryCardSessionProvider;

    private Provider2<CardSession> primaryCardSessionProvider;

    /**
     * Most targets receive the CardDatabase resolved at injection time. WalletPreparer and
     * CardNetworkUpdater receive this provider itself.
     */
    private Provider2<CardDatabase> cardDatabaseProvider;

    private Provider2<CompromiseReporter> compromiseReporterProvider;

    private Provider2<CardStatusManager> debugCheckProvider;

    /**
     * Supplies a Checkable. It is handed unresolved to WalletPreparer through injectVault.
     */
    private Provider2<Checkable> paymentProvider;

    /**
     * Typed ServiceProvidersModule despite the name. appModule2 below is the HceModule.
     */
    private final ServiceProvidersModule appModule;

    /**
     * Typed HceModule despite the name.
     */
    private final HceModule appModule2;

    /**
     * Despite the name, this supplies a CardRepository. It is resolved only when a
     * D8HCEDeviceBootReceiver is injected.
     */
    private Provider2<CardRepository> vtsProvider;

    /**
     * Handed unresolved to CardNetworkUpdater, so its get() runs only inside that updater.
     */
    private Provider2<CardWalletSelector> cardWalletSelectorProvider;

    /**
     * Resolved with get() for the wipe, reset and cleanup targets that take a store or config. It
     * is passed as a provider only to CardNetworkUpdater.
     */
    private Provider2<WalletPreferences> walletPreferencesProvider;

    /**
     * Collects the modules for one WalletComponent. The HceModule (setModule) and
     * ServiceProvidersModule (dependencies) are required. The WalletModule (listenerModule) may be
     * left out.
     */
    public static final class Builder {
        private HceModule module;

        private WalletModule walletModule;

        private ServiceProvidersModule app;

        private Builder() {
        }

        /**
         * A null module is passed to checkNotNull before it is stored. A later call replaces the
         * earlier module. Returns this so calls can be chained.
         */
        public Builder dependencies(ServiceProvidersModule serviceProvidersModule) {
            this.app = (ServiceProvidersModule) Preconditions2.checkNotNull(serviceProvidersModule);
            return this;
        }

        /**
         * The HceModule is checked first, then a default WalletModule is filled in if none was
         * given, then the ServiceProvidersModule is checked. Each call builds a new component from
         * whatever the builder holds at that moment.
         */
        public AppComponent3 build() {
            Preconditions2.checkSet(this.module, HceModule.class);
            // The default is stored back in the builder, so a second build() on the same builder
            // hands the same WalletModule to both components.
            if (this.walletModule == null) {
                this.walletModule = new WalletModule();
            }
            Preconditions2.checkSet(this.app, ServiceProvidersModule.class);
            // Argument order is HceModule, WalletModule, ServiceProvidersModule, which is not the
            // order the setters appear in.
            return new WalletComponent(this.module, this.walletModule, this.app);
        }

        /**
         * Required before build(). A null argument goes through checkNotNull, and a later call
         * overwrites the earlier module.
         */
        public Builder setModule(HceModule hceModule) {
            this.module = (HceModule) Preconditions2.checkNotNull(hceModule);
            return this;
        }

        /**
         * Optional. When it is never called, build() creates a WalletModule with the no-argument
         * constructor.
         */
        public Builder listenerModule(WalletModule walletModule) {
            this.walletModule = (WalletModule) Preconditions2.checkNotNull(walletModule);
            return this;
        }
    }

    /**
     * Each handle overload fills in the members of the object it is given, in place. The inject
     * method returns that same object, and the return value is dropped here. Java picks the
     * overload from the argument's compile-time type, so a reference typed as a supertype selects
     * that supertype's overload, if one exists.
     */
    @Override
    public void handle(WalletStartTask walletStartTask) {
        injectWalletStartTask(walletStartTask);
    }

    private ServiceLauncher injectServiceLauncher(ServiceLauncher serviceLauncher) {
        // Each get() below runs once, in the order written, when the launcher is injected. If one
        // of them throws, the setters above it have already run, so the launcher is left partly
        // injected; nothing is undone.
        ContextMembersInjector.setContext(serviceLauncher, (Context) this.contextProvider.get());
        ContextMembersInjector.setExecutor(serviceLauncher, (ExecutorService) this.executorServiceProvider.get());
        ContextMembersInjector.setPreferences(serviceLauncher, (SharedPreferences) this.sharedPreferencesProvider.get());
        // The two card session providers are passed as providers, not resolved. The launcher
        // decides when and how often to call get(), while every other dependency here is fixed at
        // injection time. Whether repeated get() calls return one session or several depends on
        // how these providers were built.
        ContextMembersInjector.setPrimaryCardProvider(serviceLauncher, this.primaryCardSessionProvider);
        ContextMembersInjector.setSecondaryCardProvider(serviceLauncher, this.secondaryCardSessionProvider);
        ContextMembersInjector.setCardDatabase(serviceLauncher, (CardDatabase) this.cardDatabaseProvider.get());
        ContextMembersInjector.setCompromiseReporter(serviceLauncher, (CompromiseReporter) this.compromiseReporterProvider.get());
        ContextMembersInjector.setWalletListener(serviceLauncher, (WalletListener) this.walletListenerProvider.get());
        return serviceLauncher;
    }

    @Override
    public void handle(WalletResetTask5 walletResetTask5) {
        injectWalletResetTask5(walletResetTask5);
    }

    /**
     * One of the nine-member targets, which take a WalletPreferences in addition to the eight
     * shared dependencies. In these, the Context is resolved after the session providers, not
     * first.
     */
    private WalletWipeTaskAlt injectWalletWipeTaskAlt(WalletWipeTaskAlt walletWipeTaskAlt) {
        // The setter names here differ from the types they receive. injectConfigStore takes the
        // WalletPreferences, injectKeyManager the CardDatabase, and injectSessionManager the
        // CompromiseReporter.
        WalletWipeFallbackRunnerFactory.injectExecutor(walletWipeTaskAlt, (ExecutorService) this.executorServiceProvider.get());
        WalletWipeFallbackRunnerFactory.injectPreferences(walletWipeTaskAlt, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWipeFallbackRunnerFactory.injectConfigStore(walletWipeTaskAlt, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWipeFallbackRunnerFactory.injectPrimaryCardProvider(walletWipeTaskAlt, this.primaryCardSessionProvider);
        WalletWipeFallbackRunnerFactory.injectSecondaryCardProvider(walletWipeTaskAlt, this.secondaryCardSessionProvider);
        WalletWipeFallbackRunnerFactory.injectContext(walletWipeTaskAlt, (Context) this.contextProvider.get());
        WalletWipeFallbackRunnerFactory.injectKeyManager(walletWipeTaskAlt, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWipeFallbackRunnerFactory.injectSessionManager(walletWipeTaskAlt, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWipeFallbackRunnerFactory.injectWalletListener(walletWipeTaskAlt, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTaskAlt;
    }

    @Override
    public void handle(ServiceLauncher serviceLauncher) {
        injectServiceLauncher(serviceLauncher);
    }

    @Override
    public void handle(WalletWipeTaskAlt walletWipeTaskAlt) {
        injectWalletWipeTaskAlt(walletWipeTaskAlt);
    }

    /**
     * An eight-member target with no WalletPreferences. injectPrimaryCardLoader and
     * injectSecondaryCardLoader receive the session providers, and injectWalletManager the
     * CardDatabase.
     */
    private WalletResetTask23 injectWalletResetTask23(WalletResetTask23 walletResetTask23) {
        CardTaskInjector.injectContext(walletResetTask23, (Context) this.contextProvider.get());
        CardTaskInjector.injectExecutor(walletResetTask23, (ExecutorService) this.executorServiceProvider.get());
        CardTaskInjector.injectPreferences(walletResetTask23, (SharedPreferences) this.sharedPreferencesProvider.get());
        CardTaskInjector.injectPrimaryCardLoader(walletResetTask23, this.primaryCardSessionProvider);
        CardTaskInjector.injectSecondaryCardLoader(walletResetTask23, this.secondaryCardSessionProvider);
        CardTaskInjector.injectWalletManager(walletResetTask23, (CardDatabase) this.cardDatabaseProvider.get());
        CardTaskInjector.injectSessionManager(walletResetTask23, (CompromiseReporter) this.compromiseReporterProvider.get());
        CardTaskInjector.injectListener(walletResetTask23, (WalletListener) this.walletListenerProvider.get());
        return walletResetTask23;
    }

    @Override
    public void handle(WalletResetTask23 walletResetTask23) {
        injectWalletResetTask23(walletResetTask23);
    }

    /**
     * A nine-member target. setWalletStore gets the WalletPreferences, setCardRepository the
     * CardDatabase, and setWalletSync the CompromiseReporter.
     */
    private WalletWipeTask34 injectWalletWipeTask34(WalletWipeTask34 walletWipeTask34) {
        WalletServiceFactory4.setExecutor(walletWipeTask34, (ExecutorService) this.executorServiceProvider.get());
        WalletServiceFactory4.setPrefs(walletWipeTask34, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletServiceFactory4.setWalletStore(walletWipeTask34, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletServiceFactory4.setPrimaryCards(walletWipeTask34, this.primaryCardSessionProvider);
        WalletServiceFactory4.setSecondaryCards(walletWipeTask34, this.secondaryCardSessionProvider);
        WalletServiceFactory4.setContext(walletWipeTask34, (Context) this.contextProvider.get());
        WalletServiceFactory4.setCardRepository(walletWipeTask34, (CardDatabase) this.cardDatabaseProvider.get());
        WalletServiceFactory4.setWalletSync(walletWipeTask34, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceFactory4.setListener(walletWipeTask34, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask34;
    }

    @Override
    public void handle(WalletWipeTask34 walletWipeTask34) {
        injectWalletWipeTask34(walletWipeTask34);
    }

    private CompromiseCheckTask12 injectCompromiseCheckTask12(CompromiseCheckTask12 compromiseCheckTask12) {
        // This target takes the Logger in place of an ExecutorService, and gets no Context until
        // after the session providers. The setters named injectFirstCheck and injectSecondCheck
        // receive the primary and secondary card session providers. injectCleaner gets the
        // CardDatabase and injectResetter the CompromiseReporter.
        CleanupTaskInjector.injectLogger(compromiseCheckTask12, (Logger) this.loggerProvider.get());
        CleanupTaskInjector.injectPrefs(compromiseCheckTask12, (SharedPreferences) this.sharedPreferencesProvider.get());
        CleanupTaskInjector.injectFirstCheck(compromiseCheckTask12, this.primaryCardSessionProvider);
        CleanupTaskInjector.injectSecondCheck(compromiseCheckTask12, this.secondaryCardSessionProvider);
        CleanupTaskInjector.injectContext(compromiseCheckTask12, (Context) this.contextProvider.get());
        CleanupTaskInjector.injectCleaner(compromiseCheckTask12, (CardDatabase) this.cardDatabaseProvider.get());
        CleanupTaskInjector.injectResetter(compromiseCheckTask12, (CompromiseReporter) this.compromiseReporterProvider.get());
        CleanupTaskInjector.injectListener(compromiseCheckTask12, (WalletListener) this.walletListenerProvider.get());
        return compromiseCheckTask12;
    }

    @Override
    public void handle(CompromiseCheckTask12 compromiseCheckTask12) {
        injectCompromiseCheckTask12(compromiseCheckTask12);
    }

    private CardListLoader injectCardListLoader(CardListLoader cardListLoader) {
        // The only member set is the scheduler, taken from cardServiceInstance() on each
        // injection. The card session providers and other shared dependencies are not given to
        // this target.
        ConfigMembersInjector4.injectScheduler(cardListLoader, cardServiceInstance());
        return cardListLoader;
    }

    @Override
    public void handle(CardListLoader cardListLoader) {
        injectCardListLoader(cardListLoader);
    }

    private WalletPreparer injectWalletPreparer(WalletPreparer walletPreparer) {
        // No get() runs while a WalletPreparer is injected, because all four members are
        // providers. Each dependency, the Checkable vault included, is obtained only when the
        // preparer asks for it. Injection therefore cannot fail on a dependency that the preparer
        // never uses.
        ConfigFactory.injectStorage(walletPreparer, this.cardDatabaseProvider);
        ConfigFactory.injectVault(walletPreparer, this.paymentProvider);
        ConfigFactory.injectPrimaryCard(walletPreparer, this.primaryCardSessionProvider);
        ConfigFactory.injectSecondaryCard(walletPreparer, this.secondaryCardSessionProvider);
        return walletPreparer;
    }

    @Override
    public void handle(WalletPreparer walletPreparer) {
        injectWalletPreparer(walletPreparer);
    }

    /**
     * An eight-member target. Context, executor and preferences are resolved first, then the
     * session providers are handed over unresolved.
     */
    private WalletCountdownTask injectWalletCountdownTask(WalletCountdownTask walletCountdownTask) {
        ReaderServiceInjectorFactory.setContext(walletCountdownTask, (Context) this.contextProvider.get());
        ReaderServiceInjectorFactory.setExecutor(walletCountdownTask, (ExecutorService) this.executorServiceProvider.get());
        ReaderServiceInjectorFactory.setPreferences(walletCountdownTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        ReaderServiceInjectorFactory.setPrimaryCard(walletCountdownTask, this.primaryCardSessionProvider);
        ReaderServiceInjectorFactory.setSecondaryCard(walletCountdownTask, this.secondaryCardSessionProvider);
        // setSettings receives the CardDatabase and setRequest the CompromiseReporter. Go by the
        // argument types when tracing what the countdown task uses.
        ReaderServiceInjectorFactory.setSettings(walletCountdownTask, (CardDatabase) this.cardDatabaseProvider.get());
        ReaderServiceInjectorFactory.setRequest(walletCountdownTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        ReaderServiceInjectorFactory.setWalletListener(walletCountdownTask, (WalletListener) this.walletListenerProvider.get());
        return walletCountdownTask;
    }

    @Override
    public void handle(WalletCountdownTask walletCountdownTask) {
        injectWalletCountdownTask(walletCountdownTask);
    }

    /**
     * A nine-member target. setSessionStore takes the WalletPreferences, setCardKeys the
     * CardDatabase, and setNotifier the CompromiseReporter.
     */
    private WalletResetFallbackTask injectWalletResetFallbackTask(WalletResetFallbackTask walletResetFallbackTask) {
        ResetTaskMembersInjector2.setExecutor(walletResetFallbackTask, (ExecutorService) this.executorServiceProvider.get());
        ResetTaskMembersInjector2.setPreferences(walletResetFallbackTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        ResetTaskMembersInjector2.setSessionStore(walletResetFallbackTask, (WalletPreferences) this.walletPreferencesProvider.get());
        ResetTaskMembersInjector2.setPrimaryCards(walletResetFallbackTask, this.primaryCardSessionProvider);
        ResetTaskMembersInjector2.setSecondaryCards(walletResetFallbackTask, this.secondaryCardSessionProvider);
        ResetTaskMembersInjector2.setContext(walletResetFallbackTask, (Context) this.contextProvider.get());
        ResetTaskMembersInjector2.setCardKeys(walletResetFallbackTask, (CardDatabase) this.cardDatabaseProvider.get());
        ResetTaskMembersInjector2.setNotifier(walletResetFallbackTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        ResetTaskMembersInjector2.setWalletListener(walletResetFallbackTask, (WalletListener) this.walletListenerProvider.get());
        return walletResetFallbackTask;
    }

    @Override
    public void handle(WalletResetFallbackTask walletResetFallbackTask) {
        injectWalletResetFallbackTask(walletResetFallbackTask);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private ListenerLauncher injectListenerLauncher(ListenerLauncher listenerLauncher) {
        SecondaryMembersInjector.setContext(listenerLauncher, (Context) this.contextProvider.get());
        SecondaryMembersInjector.setExecutor(listenerLauncher, (ExecutorService) this.executorServiceProvider.get());
        SecondaryMembersInjector.setPreferences(listenerLauncher, (SharedPreferences) this.sharedPreferencesProvider.get());
        SecondaryMembersInjector.setPrimaryCardProvider(listenerLauncher, this.primaryCardSessionProvider);
        SecondaryMembersInjector.setSecondaryCardProvider(listenerLauncher, this.secondaryCardSessionProvider);
        SecondaryMembersInjector.setCardDatabase(listenerLauncher, (CardDatabase) this.cardDatabaseProvider.get());
        SecondaryMembersInjector.setCompromiseReporter(listenerLauncher, (CompromiseReporter) this.compromiseReporterProvider.get());
        SecondaryMembersInjector.setWalletListener(listenerLauncher, (WalletListener) this.walletListenerProvider.get());
        return listenerLauncher;
    }

    @Override
    public void handle(ListenerLauncher listenerLauncher) {
        injectListenerLauncher(listenerLauncher);
    }

    /**
     * A nine-member target. injectConfig takes the WalletPreferences and injectStore the
     * CardDatabase.
     */
    private GuardedWalletResetTask injectGuardedWalletResetTask(GuardedWalletResetTask guardedWalletResetTask) {
        GuardedWalletResetTaskMembersInjector.injectExecutor(guardedWalletResetTask, (ExecutorService) this.executorServiceProvider.get());
        GuardedWalletResetTaskMembersInjector.injectPreferences(guardedWalletResetTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        GuardedWalletResetTaskMembersInjector.injectConfig(guardedWalletResetTask, (WalletPreferences) this.walletPreferencesProvider.get());
        GuardedWalletResetTaskMembersInjector.injectPrimaryCard(guardedWalletResetTask, this.primaryCardSessionProvider);
        GuardedWalletResetTaskMembersInjector.injectSecondaryCard(guardedWalletResetTask, this.secondaryCardSessionProvider);
        GuardedWalletResetTaskMembersInjector.injectContext(guardedWalletResetTask, (Context) this.contextProvider.get());
        GuardedWalletResetTaskMembersInjector.injectStore(guardedWalletResetTask, (CardDatabase) this.cardDatabaseProvider.get());
        GuardedWalletResetTaskMembersInjector.injectNotifier(guardedWalletResetTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        GuardedWalletResetTaskMembersInjector.injectListener(guardedWalletResetTask, (WalletListener) this.walletListenerProvider.get());
        return guardedWalletResetTask;
    }

    @Override
    public void handle(GuardedWalletResetTask guardedWalletResetTask) {
        injectGuardedWalletResetTask(guardedWalletResetTask);
    }

    /**
     * An eight-member target. injectWalletManager receives the CardDatabase and
     * injectSessionManager the CompromiseReporter.
     */
    private WalletResetFallbackTask3 injectWalletResetFallbackTask3(WalletResetFallbackTask3 walletResetFallbackTask3) {
        PreloadTask.injectContext(walletResetFallbackTask3, (Context) this.contextProvider.get());
        PreloadTask.injectExecutor(walletResetFallbackTask3, (ExecutorService) this.executorServiceProvider.get());
        PreloadTask.injectPreferences(walletResetFallbackTask3, (SharedPreferences) this.sharedPreferencesProvider.get());
        PreloadTask.injectPrimaryCardProvider(walletResetFallbackTask3, this.primaryCardSessionProvider);
        PreloadTask.injectSecondaryCardProvider(walletResetFallbackTask3, this.secondaryCardSessionProvider);
        PreloadTask.injectWalletManager(walletResetFallbackTask3, (CardDatabase) this.cardDatabaseProvider.get());
        PreloadTask.injectSessionManager(walletResetFallbackTask3, (CompromiseReporter) this.compromiseReporterProvider.get());
        PreloadTask.injectWalletListener(walletResetFallbackTask3, (WalletListener) this.walletListenerProvider.get());
        return walletResetFallbackTask3;
    }

    @Override
    public void handle(WalletResetFallbackTask3 walletResetFallbackTask3) {
        injectWalletResetFallbackTask3(walletResetFallbackTask3);
    }

    /**
     * A nine-member target with the same mapping as WalletWipeTask34: setWalletStore gets the
     * WalletPreferences and setWalletSync the CompromiseReporter.
     */
    private WalletResetTask25 injectWalletResetTask25(WalletResetTask25 walletResetTask25) {
        WalletResetTask25MembersInjector.setExecutor(walletResetTask25, (ExecutorService) this.executorServiceProvider.get());
        WalletResetTask25MembersInjector.setPrefs(walletResetTask25, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletResetTask25MembersInjector.setWalletStore(walletResetTask25, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletResetTask25MembersInjector.setPrimaryCards(walletResetTask25, this.primaryCardSessionProvider);
        WalletResetTask25MembersInjector.setSecondaryCards(walletResetTask25, this.secondaryCardSessionProvider);
        WalletResetTask25MembersInjector.setContext(walletResetTask25, (Context) this.contextProvider.get());
        WalletResetTask25MembersInjector.setCardRepository(walletResetTask25, (CardDatabase) this.cardDatabaseProvider.get());
        WalletResetTask25MembersInjector.setWalletSync(walletResetTask25, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletResetTask25MembersInjector.setListener(walletResetTask25, (WalletListener) this.walletListenerProvider.get());
        return walletResetTask25;
    }

    @Override
    public void handle(WalletResetTask25 walletResetTask25) {
        injectWalletResetTask25(walletResetTask25);
    }

    /**
     * An eight-member target. The CardDatabase and CompromiseReporter are resolved after the
     * session providers are set.
     */
    private ExchangeCleanupTask injectExchangeCleanupTask(ExchangeCleanupTask exchangeCleanupTask) {
        AuthSessionFactory.injectContext(exchangeCleanupTask, (Context) this.contextProvider.get());
        AuthSessionFactory.injectExecutor(exchangeCleanupTask, (ExecutorService) this.executorServiceProvider.get());
        AuthSessionFactory.injectPreferences(exchangeCleanupTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        AuthSessionFactory.injectPrimaryCardProvider(exchangeCleanupTask, this.primaryCardSessionProvider);
        AuthSessionFactory.injectSecondaryCardProvider(exchangeCleanupTask, this.secondaryCardSessionProvider);
        AuthSessionFactory.injectCardDatabase(exchangeCleanupTask, (CardDatabase) this.cardDatabaseProvider.get());
        AuthSessionFactory.injectCompromiseReporter(exchangeCleanupTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        AuthSessionFactory.injectListener(exchangeCleanupTask, (WalletListener) this.walletListenerProvider.get());
        return exchangeCleanupTask;
    }

    @Override
    public void handle(ExchangeCleanupTask exchangeCleanupTask) {
        injectExchangeCleanupTask(exchangeCleanupTask);
    }

    private WalletWiper19 injectWalletWiper19(WalletWiper19 walletWiper19) {
        SyncServiceMembersInjector.setExecutor(walletWiper19, (ExecutorService) this.executorServiceProvider.get());
        SyncServiceMembersInjector.setPreferences(walletWiper19, (SharedPreferences) this.sharedPreferencesProvider.get());
        // The setter names do not follow the argument types. setThreadPool takes the
        // WalletPreferences, and setLockProvider and setSecondaryLockProvider take the card
        // session providers. setWalletManager receives the CompromiseReporter.
        SyncServiceMembersInjector.setThreadPool(walletWiper19, (WalletPreferences) this.walletPreferencesProvider.get());
        SyncServiceMembersInjector.setLockProvider(walletWiper19, this.primaryCardSessionProvider);
        SyncServiceMembersInjector.setSecondaryLockProvider(walletWiper19, this.secondaryCardSessionProvider);
        SyncServiceMembersInjector.setContext(walletWiper19, (Context) this.contextProvider.get());
        SyncServiceMembersInjector.setCardStore(walletWiper19, (CardDatabase) this.cardDatabaseProvider.get());
        SyncServiceMembersInjector.setWalletManager(walletWiper19, (CompromiseReporter) this.compromiseReporterProvider.get());
        SyncServiceMembersInjector.setWalletListener(walletWiper19, (WalletListener) this.walletListenerProvider.get());
        return walletWiper19;
    }

    @Override
    public void handle(WalletWiper19 walletWiper19) {
        injectWalletWiper19(walletWiper19);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private WalletStartupRunnable injectWalletStartupRunnable(WalletStartupRunnable walletStartupRunnable) {
        PaymentServiceMembersInjector3.setContext(walletStartupRunnable, (Context) this.contextProvider.get());
        PaymentServiceMembersInjector3.setExecutor(walletStartupRunnable, (ExecutorService) this.executorServiceProvider.get());
        PaymentServiceMembersInjector3.setPreferences(walletStartupRunnable, (SharedPreferences) this.sharedPreferencesProvider.get());
        PaymentServiceMembersInjector3.setPrimaryCardProvider(walletStartupRunnable, this.primaryCardSessionProvider);
        PaymentServiceMembersInjector3.setSecondaryCardProvider(walletStartupRunnable, this.secondaryCardSessionProvider);
        PaymentServiceMembersInjector3.setCardDatabase(walletStartupRunnable, (CardDatabase) this.cardDatabaseProvider.get());
        PaymentServiceMembersInjector3.setCompromiseReporter(walletStartupRunnable, (CompromiseReporter) this.compromiseReporterProvider.get());
        PaymentServiceMembersInjector3.setWalletListener(walletStartupRunnable, (WalletListener) this.walletListenerProvider.get());
        return walletStartupRunnable;
    }

    @Override
    public void handle(WalletStartupRunnable walletStartupRunnable) {
        injectWalletStartupRunnable(walletStartupRunnable);
    }

    /**
     * A nine-member target. injectHelper takes the WalletPreferences, injectStorage the
     * CardDatabase, and injectLockManager the CompromiseReporter.
     */
    private WalletCleanupTask7 injectWalletCleanupTask7(WalletCleanupTask7 walletCleanupTask7) {
        WalletCleanupTask7MembersInjector.injectExecutor(walletCleanupTask7, (ExecutorService) this.executorServiceProvider.get());
        WalletCleanupTask7MembersInjector.injectPrefs(walletCleanupTask7, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletCleanupTask7MembersInjector.injectHelper(walletCleanupTask7, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletCleanupTask7MembersInjector.injectPrimaryCards(walletCleanupTask7, this.primaryCardSessionProvider);
        WalletCleanupTask7MembersInjector.injectSecondaryCards(walletCleanupTask7, this.secondaryCardSessionProvider);
        WalletCleanupTask7MembersInjector.injectContext(walletCleanupTask7, (Context) this.contextProvider.get());
        WalletCleanupTask7MembersInjector.injectStorage(walletCleanupTask7, (CardDatabase) this.cardDatabaseProvider.get());
        WalletCleanupTask7MembersInjector.injectLockManager(walletCleanupTask7, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletCleanupTask7MembersInjector.injectListener(walletCleanupTask7, (WalletListener) this.walletListenerProvider.get());
        return walletCleanupTask7;
    }

    @Override
    public void handle(WalletCleanupTask7 walletCleanupTask7) {
        injectWalletCleanupTask7(walletCleanupTask7);
    }

    private DispatchTimeSync injectDispatchTimeSync(DispatchTimeSync dispatchTimeSync) {
        ReaderMembersInjector2.setContext(dispatchTimeSync, (Context) this.contextProvider.get());
        ReaderMembersInjector2.setExecutor(dispatchTimeSync, (ExecutorService) this.executorServiceProvider.get());
        ReaderMembersInjector2.setPreferences(dispatchTimeSync, (SharedPreferences) this.sharedPreferencesProvider.get());
        ReaderMembersInjector2.setPrimaryCardProvider(dispatchTimeSync, this.primaryCardSessionProvider);
        ReaderMembersInjector2.setSecondaryCardProvider(dispatchTimeSync, this.secondaryCardSessionProvider);
        ReaderMembersInjector2.setDataSource(dispatchTimeSync, (CardDatabase) this.cardDatabaseProvider.get());
        // setDataSource is the CardDatabase, and setWalletStore here takes the CompromiseReporter,
        // not the WalletPreferences. No WalletPreferences is given to this target.
        ReaderMembersInjector2.setWalletStore(dispatchTimeSync, (CompromiseReporter) this.compromiseReporterProvider.get());
        ReaderMembersInjector2.setWalletListener(dispatchTimeSync, (WalletListener) this.walletListenerProvider.get());
        return dispatchTimeSync;
    }

    @Override
    public void handle(DispatchTimeSync dispatchTimeSync) {
        injectDispatchTimeSync(dispatchTimeSync);
    }

    /**
     * A nine-member target whose setter names match the argument types one to one.
     */
    private WalletWipeTask4 injectWalletWipeTask4(WalletWipeTask4 walletWipeTask4) {
        WalletServiceInjectorFactory.setExecutor(walletWipeTask4, (ExecutorService) this.executorServiceProvider.get());
        WalletServiceInjectorFactory.setPreferences(walletWipeTask4, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletServiceInjectorFactory.setWalletPreferences(walletWipeTask4, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletServiceInjectorFactory.setPrimaryCardProvider(walletWipeTask4, this.primaryCardSessionProvider);
        WalletServiceInjectorFactory.setSecondaryCardProvider(walletWipeTask4, this.secondaryCardSessionProvider);
        WalletServiceInjectorFactory.setContext(walletWipeTask4, (Context) this.contextProvider.get());
        WalletServiceInjectorFactory.setCardDatabase(walletWipeTask4, (CardDatabase) this.cardDatabaseProvider.get());
        WalletServiceInjectorFactory.setCompromiseReporter(walletWipeTask4, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceInjectorFactory.setWalletListener(walletWipeTask4, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask4;
    }

    @Override
    public void handle(WalletWipeTask4 walletWipeTask4) {
        injectWalletWipeTask4(walletWipeTask4);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private TaskRunner2 injectTaskRunner2(TaskRunner2 taskRunner2) {
        TertiaryMembersInjector.setContext(taskRunner2, (Context) this.contextProvider.get());
        TertiaryMembersInjector.setExecutor(taskRunner2, (ExecutorService) this.executorServiceProvider.get());
        TertiaryMembersInjector.setPreferences(taskRunner2, (SharedPreferences) this.sharedPreferencesProvider.get());
        TertiaryMembersInjector.setPrimaryCardProvider(taskRunner2, this.primaryCardSessionProvider);
        TertiaryMembersInjector.setSecondaryCardProvider(taskRunner2, this.secondaryCardSessionProvider);
        TertiaryMembersInjector.setCardDatabase(taskRunner2, (CardDatabase) this.cardDatabaseProvider.get());
        TertiaryMembersInjector.setCompromiseReporter(taskRunner2, (CompromiseReporter) this.compromiseReporterProvider.get());
        TertiaryMembersInjector.setWalletListener(taskRunner2, (WalletListener) this.walletListenerProvider.get());
        return taskRunner2;
    }

    @Override
    public void handle(TaskRunner2 taskRunner2) {
        injectTaskRunner2(taskRunner2);
    }

    /**
     * A nine-member target with the same mapping as GuardedWalletResetTask.
     */
    private SafeWalletResetTask injectSafeWalletResetTask(SafeWalletResetTask safeWalletResetTask) {
        SafeWalletResetTaskMembersInjector.injectExecutor(safeWalletResetTask, (ExecutorService) this.executorServiceProvider.get());
        SafeWalletResetTaskMembersInjector.injectPreferences(safeWalletResetTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        SafeWalletResetTaskMembersInjector.injectConfig(safeWalletResetTask, (WalletPreferences) this.walletPreferencesProvider.get());
        SafeWalletResetTaskMembersInjector.injectPrimaryCard(safeWalletResetTask, this.primaryCardSessionProvider);
        SafeWalletResetTaskMembersInjector.injectSecondaryCard(safeWalletResetTask, this.secondaryCardSessionProvider);
        SafeWalletResetTaskMembersInjector.injectContext(safeWalletResetTask, (Context) this.contextProvider.get());
        SafeWalletResetTaskMembersInjector.injectStore(safeWalletResetTask, (CardDatabase) this.cardDatabaseProvider.get());
        SafeWalletResetTaskMembersInjector.injectNotifier(safeWalletResetTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        SafeWalletResetTaskMembersInjector.injectListener(safeWalletResetTask, (WalletListener) this.walletListenerProvider.get());
        return safeWalletResetTask;
    }

    @Override
    public void handle(SafeWalletResetTask safeWalletResetTask) {
        injectSafeWalletResetTask(safeWalletResetTask);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private WalletDispatchTask injectWalletDispatchTask(WalletDispatchTask walletDispatchTask) {
        WalletDispatchTaskMembersInjector.setContext(walletDispatchTask, (Context) this.contextProvider.get());
        WalletDispatchTaskMembersInjector.setExecutor(walletDispatchTask, (ExecutorService) this.executorServiceProvider.get());
        WalletDispatchTaskMembersInjector.setPreferences(walletDispatchTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletDispatchTaskMembersInjector.setPrimaryCardProvider(walletDispatchTask, this.primaryCardSessionProvider);
        WalletDispatchTaskMembersInjector.setSecondaryCardProvider(walletDispatchTask, this.secondaryCardSessionProvider);
        WalletDispatchTaskMembersInjector.setCardDatabase(walletDispatchTask, (CardDatabase) this.cardDatabaseProvider.get());
        WalletDispatchTaskMembersInjector.setCompromiseReporter(walletDispatchTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletDispatchTaskMembersInjector.setWalletListener(walletDispatchTask, (WalletListener) this.walletListenerProvider.get());
        return walletDispatchTask;
    }

    @Override
    public void handle(WalletDispatchTask walletDispatchTask) {
        injectWalletDispatchTask(walletDispatchTask);
    }

    /**
     * A nine-member target with the same mapping as WalletWipeTask34.
     */
    private WalletWipeTask35 injectWalletWipeTask35(WalletWipeTask35 walletWipeTask35) {
        WalletTaskFactoryAlt.setExecutor(walletWipeTask35, (ExecutorService) this.executorServiceProvider.get());
        WalletTaskFactoryAlt.setPrefs(walletWipeTask35, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletTaskFactoryAlt.setWalletStore(walletWipeTask35, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletTaskFactoryAlt.setPrimaryCards(walletWipeTask35, this.primaryCardSessionProvider);
        WalletTaskFactoryAlt.setSecondaryCards(walletWipeTask35, this.secondaryCardSessionProvider);
        WalletTaskFactoryAlt.setContext(walletWipeTask35, (Context) this.contextProvider.get());
        WalletTaskFactoryAlt.setCardRepository(walletWipeTask35, (CardDatabase) this.cardDatabaseProvider.get());
        WalletTaskFactoryAlt.setWalletSync(walletWipeTask35, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletTaskFactoryAlt.setListener(walletWipeTask35, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask35;
    }

    @Override
    public void handle(WalletWipeTask35 walletWipeTask35) {
        injectWalletWipeTask35(walletWipeTask35);
    }

    /**
     * An eight-member target. The listener is resolved last, so it is set only if every earlier
     * get() succeeded.
     */
    private WipeTask2 injectWipeTask2(WipeTask2 wipeTask2) {
        WipeTask2MembersInjector.injectContext(wipeTask2, (Context) this.contextProvider.get());
        WipeTask2MembersInjector.injectExecutor(wipeTask2, (ExecutorService) this.executorServiceProvider.get());
        WipeTask2MembersInjector.injectPreferences(wipeTask2, (SharedPreferences) this.sharedPreferencesProvider.get());
        WipeTask2MembersInjector.injectPrimaryCardProvider(wipeTask2, this.primaryCardSessionProvider);
        WipeTask2MembersInjector.injectSecondaryCardProvider(wipeTask2, this.secondaryCardSessionProvider);
        WipeTask2MembersInjector.injectCardDatabase(wipeTask2, (CardDatabase) this.cardDatabaseProvider.get());
        WipeTask2MembersInjector.injectCompromiseReporter(wipeTask2, (CompromiseReporter) this.compromiseReporterProvider.get());
        WipeTask2MembersInjector.injectListener(wipeTask2, (WalletListener) this.walletListenerProvider.get());
        return wipeTask2;
    }

    @Override
    public void handle(WipeTask2 wipeTask2) {
        injectWipeTask2(wipeTask2);
    }

    private GuardedWalletWiper injectGuardedWalletWiper(GuardedWalletWiper guardedWalletWiper) {
        ReceiverMembersInjector.setExecutor(guardedWalletWiper, (ExecutorService) this.executorServiceProvider.get());
        ReceiverMembersInjector.setPreferences(guardedWalletWiper, (SharedPreferences) this.sharedPreferencesProvider.get());
        // Same mapping as in WalletWiper19: setThreadPool gets the WalletPreferences and the
        // lock-provider setters get the card session providers. setCardStore takes the
        // CardDatabase.
        ReceiverMembersInjector.setThreadPool(guardedWalletWiper, (WalletPreferences) this.walletPreferencesProvider.get());
        ReceiverMembersInjector.setLockProvider(guardedWalletWiper, this.primaryCardSessionProvider);
        ReceiverMembersInjector.setSecondaryLockProvider(guardedWalletWiper, this.secondaryCardSessionProvider);
        ReceiverMembersInjector.setContext(guardedWalletWiper, (Context) this.contextProvider.get());
        ReceiverMembersInjector.setCardStore(guardedWalletWiper, (CardDatabase) this.cardDatabaseProvider.get());
        ReceiverMembersInjector.setWalletManager(guardedWalletWiper, (CompromiseReporter) this.compromiseReporterProvider.get());
        ReceiverMembersInjector.setWalletListener(guardedWalletWiper, (WalletListener) this.walletListenerProvider.get());
        return guardedWalletWiper;
    }

    @Override
    public void handle(GuardedWalletWiper guardedWalletWiper) {
        injectGuardedWalletWiper(guardedWalletWiper);
    }

    private WalletExchangeRunnable injectWalletExchangeRunnable(WalletExchangeRunnable walletExchangeRunnable) {
        // As in CompromiseCheckTask12, there is no executor here. injectEngine receives the
        // Logger, and injectPrimaryTask and injectSecondaryTask receive the card session
        // providers, not tasks.
        CardServiceMembersInjector5.injectEngine(walletExchangeRunnable, (Logger) this.loggerProvider.get());
        CardServiceMembersInjector5.injectPreferences(walletExchangeRunnable, (SharedPreferences) this.sharedPreferencesProvider.get());
        CardServiceMembersInjector5.injectPrimaryTask(walletExchangeRunnable, this.primaryCardSessionProvider);
        CardServiceMembersInjector5.injectSecondaryTask(walletExchangeRunnable, this.secondaryCardSessionProvider);
        CardServiceMembersInjector5.injectContext(walletExchangeRunnable, (Context) this.contextProvider.get());
        CardServiceMembersInjector5.injectCardRepository(walletExchangeRunnable, (CardDatabase) this.cardDatabaseProvider.get());
        CardServiceMembersInjector5.injectNotifier(walletExchangeRunnable, (CompromiseReporter) this.compromiseReporterProvider.get());
        CardServiceMembersInjector5.injectListener(walletExchangeRunnable, (WalletListener) this.walletListenerProvider.get());
        return walletExchangeRunnable;
    }

    @Override
    public void handle(WalletExchangeRunnable walletExchangeRunnable) {
        injectWalletExchangeRunnable(walletExchangeRunnable);
    }

    /**
     * Go by the calls, not the setter names: injectVtsCardService receives the result of
     * createEmulatorChecker(), and injectUtil receives createCardProvider(). Both helpers are
     * called again for every receiver injected. vtsProvider.get() supplies a CardRepository,
     * resolved now.
     */
    private D8HCEDeviceBootReceiver injectBootReceiver(D8HCEDeviceBootReceiver d8HCEDeviceBootReceiver) {
        D8HCEDeviceBootReceiver_MembersInjector.injectVtsCardService(d8HCEDeviceBootReceiver, createEmulatorChecker());
        D8HCEDeviceBootReceiver_MembersInjector.injectUtil(d8HCEDeviceBootReceiver, createCardProvider());
        D8HCEDeviceBootReceiver_MembersInjector.injectVts(d8HCEDeviceBootReceiver, this.vtsProvider.get());
        return d8HCEDeviceBootReceiver;
    }

    @Override
    public void handle(D8HCEDeviceBootReceiver d8HCEDeviceBootReceiver) {
        injectBootReceiver(d8HCEDeviceBootReceiver);
    }

    private DefaultCardGetter injectDefaultCardGetter(DefaultCardGetter defaultCardGetter) {
        // The only member set is the one returned by createClock(), stored through injectHolder.
        // createClock() is called again on every injection.
        DefaultCardGetterMembersInjector.injectHolder(defaultCardGetter, createClock());
        return defaultCardGetter;
    }

    @Override
    public void handle(DefaultCardGetter defaultCardGetter) {
        injectDefaultCardGetter(defaultCardGetter);
    }

    private CardNetworkUpdater injectCardNetworkUpdater(CardNetworkUpdater cardNetworkUpdater) {
        // As with WalletPreparer, this target receives only providers. The WalletPreferences,
        // CardDatabase and CardWalletSelector are resolved by the updater itself, at the time it
        // needs them, not here.
        CardServiceFactory2.injectWalletStorage(cardNetworkUpdater, this.walletPreferencesProvider);
        CardServiceFactory2.injectDataProvider(cardNetworkUpdater, this.cardDatabaseProvider);
        CardServiceFactory2.injectCardWalletSelector(cardNetworkUpdater, this.cardWalletSelectorProvider);
        return cardNetworkUpdater;
    }

    @Override
    public void handle(CardNetworkUpdater cardNetworkUpdater) {
        injectCardNetworkUpdater(cardNetworkUpdater);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private ListenerTaskWithLatch injectListenerTaskWithLatch(ListenerTaskWithLatch listenerTaskWithLatch) {
        CardMembersInjector3.setContext(listenerTaskWithLatch, (Context) this.contextProvider.get());
        CardMembersInjector3.setExecutor(listenerTaskWithLatch, (ExecutorService) this.executorServiceProvider.get());
        CardMembersInjector3.setPreferences(listenerTaskWithLatch, (SharedPreferences) this.sharedPreferencesProvider.get());
        CardMembersInjector3.setPrimaryCardProvider(listenerTaskWithLatch, this.primaryCardSessionProvider);
        CardMembersInjector3.setSecondaryCardProvider(listenerTaskWithLatch, this.secondaryCardSessionProvider);
        CardMembersInjector3.setCardDatabase(listenerTaskWithLatch, (CardDatabase) this.cardDatabaseProvider.get());
        CardMembersInjector3.setCompromiseReporter(listenerTaskWithLatch, (CompromiseReporter) this.compromiseReporterProvider.get());
        CardMembersInjector3.setWalletListener(listenerTaskWithLatch, (WalletListener) this.walletListenerProvider.get());
        return listenerTaskWithLatch;
    }

    @Override
    public void handle(ListenerTaskWithLatch listenerTaskWithLatch) {
        injectListenerTaskWithLatch(listenerTaskWithLatch);
    }

    /**
     * A nine-member target. setPrimarySession and setSecondarySession take the providers, not
     * resolved sessions, and setWalletSession takes the CompromiseReporter.
     */
    private ResetWalletFallbackTask2 injectResetWalletFallbackTask2(ResetWalletFallbackTask2 resetWalletFallbackTask2) {
        MembersInjector2.setExecutor(resetWalletFallbackTask2, (ExecutorService) this.executorServiceProvider.get());
        MembersInjector2.setPreferences(resetWalletFallbackTask2, (SharedPreferences) this.sharedPreferencesProvider.get());
        MembersInjector2.setSessionStore(resetWalletFallbackTask2, (WalletPreferences) this.walletPreferencesProvider.get());
        MembersInjector2.setPrimarySession(resetWalletFallbackTask2, this.primaryCardSessionProvider);
        MembersInjector2.setSecondarySession(resetWalletFallbackTask2, this.secondaryCardSessionProvider);
        MembersInjector2.setContext(resetWalletFallbackTask2, (Context) this.contextProvider.get());
        MembersInjector2.setCardRepository(resetWalletFallbackTask2, (CardDatabase) this.cardDatabaseProvider.get());
        MembersInjector2.setWalletSession(resetWalletFallbackTask2, (CompromiseReporter) this.compromiseReporterProvider.get());
        MembersInjector2.setListener(resetWalletFallbackTask2, (WalletListener) this.walletListenerProvider.get());
        return resetWalletFallbackTask2;
    }

    @Override
    public void handle(ResetWalletFallbackTask2 resetWalletFallbackTask2) {
        injectResetWalletFallbackTask2(resetWalletFallbackTask2);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private WalletRefreshTask2 injectWalletRefreshTask2(WalletRefreshTask2 walletRefreshTask2) {
        AltWalletWiperMembersInjector.setContext(walletRefreshTask2, (Context) this.contextProvider.get());
        AltWalletWiperMembersInjector.setExecutor(walletRefreshTask2, (ExecutorService) this.executorServiceProvider.get());
        AltWalletWiperMembersInjector.setPreferences(walletRefreshTask2, (SharedPreferences) this.sharedPreferencesProvider.get());
        AltWalletWiperMembersInjector.setPrimaryCardProvider(walletRefreshTask2, this.primaryCardSessionProvider);
        AltWalletWiperMembersInjector.setSecondaryCardProvider(walletRefreshTask2, this.secondaryCardSessionProvider);
        AltWalletWiperMembersInjector.setCardDatabase(walletRefreshTask2, (CardDatabase) this.cardDatabaseProvider.get());
        AltWalletWiperMembersInjector.setCompromiseReporter(walletRefreshTask2, (CompromiseReporter) this.compromiseReporterProvider.get());
        AltWalletWiperMembersInjector.setWalletListener(walletRefreshTask2, (WalletListener) this.walletListenerProvider.get());
        return walletRefreshTask2;
    }

    @Override
    public void handle(WalletRefreshTask2 walletRefreshTask2) {
        injectWalletRefreshTask2(walletRefreshTask2);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private RefreshAction injectRefreshAction(RefreshAction refreshAction) {
        AltWalletWiperMembersInjector2.setExecutor(refreshAction, (ExecutorService) this.executorServiceProvider.get());
        AltWalletWiperMembersInjector2.setPreferences(refreshAction, (SharedPreferences) this.sharedPreferencesProvider.get());
        AltWalletWiperMembersInjector2.setWalletPreferences(refreshAction, (WalletPreferences) this.walletPreferencesProvider.get());
        AltWalletWiperMembersInjector2.setPrimaryCardProvider(refreshAction, this.primaryCardSessionProvider);
        AltWalletWiperMembersInjector2.setSecondaryCardProvider(refreshAction, this.secondaryCardSessionProvider);
        AltWalletWiperMembersInjector2.setContext(refreshAction, (Context) this.contextProvider.get());
        AltWalletWiperMembersInjector2.setCardDatabase(refreshAction, (CardDatabase) this.cardDatabaseProvider.get());
        AltWalletWiperMembersInjector2.setCompromiseReporter(refreshAction, (CompromiseReporter) this.compromiseReporterProvider.get());
        AltWalletWiperMembersInjector2.setWalletListener(refreshAction, (WalletListener) this.walletListenerProvider.get());
        return refreshAction;
    }

    @Override
    public void handle(RefreshAction refreshAction) {
        injectRefreshAction(refreshAction);
    }

    /**
     * An eight-member target. setFirstCheck and setSecondCheck receive the primary and secondary
     * session providers, and setCardStore the CardDatabase.
     */
    private WalletWipeTask53 injectWalletWipeTask53(WalletWipeTask53 walletWipeTask53) {
        WalletServiceFactory9.setContext(walletWipeTask53, (Context) this.contextProvider.get());
        WalletServiceFactory9.setExecutor(walletWipeTask53, (ExecutorService) this.executorServiceProvider.get());
        WalletServiceFactory9.setPreferences(walletWipeTask53, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletServiceFactory9.setFirstCheck(walletWipeTask53, this.primaryCardSessionProvider);
        WalletServiceFactory9.setSecondCheck(walletWipeTask53, this.secondaryCardSessionProvider);
        WalletServiceFactory9.setCardStore(walletWipeTask53, (CardDatabase) this.cardDatabaseProvider.get());
        WalletServiceFactory9.setNotifier(walletWipeTask53, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceFactory9.setWalletListener(walletWipeTask53, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask53;
    }

    @Override
    public void handle(WalletWipeTask53 walletWipeTask53) {
        injectWalletWipeTask53(walletWipeTask53);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private WalletWiper23 injectWalletWiper23(WalletWiper23 walletWiper23) {
        WalletWipeTaskFactory4.setExecutor(walletWiper23, (ExecutorService) this.executorServiceProvider.get());
        WalletWipeTaskFactory4.setPreferences(walletWiper23, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWipeTaskFactory4.setWalletPreferences(walletWiper23, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWipeTaskFactory4.setPrimaryCardProvider(walletWiper23, this.primaryCardSessionProvider);
        WalletWipeTaskFactory4.setSecondaryCardProvider(walletWiper23, this.secondaryCardSessionProvider);
        WalletWipeTaskFactory4.setContext(walletWiper23, (Context) this.contextProvider.get());
        WalletWipeTaskFactory4.setCardDatabase(walletWiper23, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWipeTaskFactory4.setCompromiseReporter(walletWiper23, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWipeTaskFactory4.setWalletListener(walletWiper23, (WalletListener) this.walletListenerProvider.get());
        return walletWiper23;
    }

    @Override
    public void handle(WalletWiper23 walletWiper23) {
        injectWalletWiper23(walletWiper23);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private StartupTask3 injectStartupTask3(StartupTask3 startupTask3) {
        WalletMembersInjector6.injectContext(startupTask3, (Context) this.contextProvider.get());
        WalletMembersInjector6.injectExecutor(startupTask3, (ExecutorService) this.executorServiceProvider.get());
        WalletMembersInjector6.injectPreferences(startupTask3, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletMembersInjector6.injectPrimaryCardProvider(startupTask3, this.primaryCardSessionProvider);
        WalletMembersInjector6.injectSecondaryCardProvider(startupTask3, this.secondaryCardSessionProvider);
        WalletMembersInjector6.injectCardDatabase(startupTask3, (CardDatabase) this.cardDatabaseProvider.get());
        WalletMembersInjector6.injectCompromiseReporter(startupTask3, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletMembersInjector6.injectWalletListener(startupTask3, (WalletListener) this.walletListenerProvider.get());
        return startupTask3;
    }

    @Override
    public void handle(StartupTask3 startupTask3) {
        injectStartupTask3(startupTask3);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private WalletWiper injectWalletWiper(WalletWiper walletWiper) {
        WalletWiperMembersInjector.setExecutor(walletWiper, (ExecutorService) this.executorServiceProvider.get());
        WalletWiperMembersInjector.setPreferences(walletWiper, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWiperMembersInjector.setWalletPreferences(walletWiper, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWiperMembersInjector.setPrimaryCardProvider(walletWiper, this.primaryCardSessionProvider);
        WalletWiperMembersInjector.setSecondaryCardProvider(walletWiper, this.secondaryCardSessionProvider);
        WalletWiperMembersInjector.setContext(walletWiper, (Context) this.contextProvider.get());
        WalletWiperMembersInjector.setCardDatabase(walletWiper, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWiperMembersInjector.setCompromiseReporter(walletWiper, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWiperMembersInjector.setWalletListener(walletWiper, (WalletListener) this.walletListenerProvider.get());
        return walletWiper;
    }

    @Override
    public void handle(WalletWiper walletWiper) {
        injectWalletWiper(walletWiper);
    }

    /**
     * An eight-member target. injectStore takes the CardDatabase and injectNotifier the
     * CompromiseReporter.
     */
    private WalletTask injectWalletTask(WalletTask walletTask) {
        WalletTaskMembersInjector.injectContext(walletTask, (Context) this.contextProvider.get());
        WalletTaskMembersInjector.injectExecutor(walletTask, (ExecutorService) this.executorServiceProvider.get());
        WalletTaskMembersInjector.injectPreferences(walletTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletTaskMembersInjector.injectPrimaryCard(walletTask, this.primaryCardSessionProvider);
        WalletTaskMembersInjector.injectSecondaryCard(walletTask, this.secondaryCardSessionProvider);
        WalletTaskMembersInjector.injectStore(walletTask, (CardDatabase) this.cardDatabaseProvider.get());
        WalletTaskMembersInjector.injectNotifier(walletTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletTaskMembersInjector.injectListener(walletTask, (WalletListener) this.walletListenerProvider.get());
        return walletTask;
    }

    @Override
    public void handle(WalletTask walletTask) {
        injectWalletTask(walletTask);
    }

    /**
     * A nine-member target. injectWalletState and injectSecondaryWalletState receive the session
     * providers, and injectCardManager the CardDatabase.
     */
    private WalletResetTask injectWalletResetTask(WalletResetTask walletResetTask) {
        WalletResetTaskFactory.injectExecutor(walletResetTask, (ExecutorService) this.executorServiceProvider.get());
        WalletResetTaskFactory.injectPrefs(walletResetTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletResetTaskFactory.injectStore(walletResetTask, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletResetTaskFactory.injectWalletState(walletResetTask, this.primaryCardSessionProvider);
        WalletResetTaskFactory.injectSecondaryWalletState(walletResetTask, this.secondaryCardSessionProvider);
        WalletResetTaskFactory.injectContext(walletResetTask, (Context) this.contextProvider.get());
        WalletResetTaskFactory.injectCardManager(walletResetTask, (CardDatabase) this.cardDatabaseProvider.get());
        WalletResetTaskFactory.injectNotifier(walletResetTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletResetTaskFactory.injectListener(walletResetTask, (WalletListener) this.walletListenerProvider.get());
        return walletResetTask;
    }

    @Override
    public void handle(WalletResetTask walletResetTask) {
        injectWalletResetTask(walletResetTask);
    }

    /**
     * An eight-member target. Its setter names need the argument types to read, as noted below.
     */
    private WalletWipeTask23 injectWalletWipeTask23(WalletWipeTask23 walletWipeTask23) {
        WalletManagerInjector.injectContext(walletWipeTask23, (Context) this.contextProvider.get());
        WalletManagerInjector.injectExecutor(walletWipeTask23, (ExecutorService) this.executorServiceProvider.get());
        WalletManagerInjector.injectPreferences(walletWipeTask23, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletManagerInjector.injectCard(walletWipeTask23, this.primaryCardSessionProvider);
        WalletManagerInjector.injectSecondaryCard(walletWipeTask23, this.secondaryCardSessionProvider);
        WalletManagerInjector.injectData(walletWipeTask23, (CardDatabase) this.cardDatabaseProvider.get());
        // injectData takes the CardDatabase, and injectWalletStore takes the CompromiseReporter.
        // injectCard receives the primary card session provider.
        WalletManagerInjector.injectWalletStore(walletWipeTask23, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletManagerInjector.injectListener(walletWipeTask23, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask23;
    }

    @Override
    public void handle(WalletWipeTask23 walletWipeTask23) {
        injectWalletWipeTask23(walletWipeTask23);
    }

    /**
     * A nine-member target. Its setter names need the argument types to read, as noted below.
     */
    private WalletWipeExecutorTask injectWalletWipeExecutorTask(WalletWipeExecutorTask walletWipeExecutorTask) {
        ResetWalletWorkerMembersInjector.injectExecutor(walletWipeExecutorTask, (ExecutorService) this.executorServiceProvider.get());
        ResetWalletWorkerMembersInjector.injectPrefs(walletWipeExecutorTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        ResetWalletWorkerMembersInjector.injectSession(walletWipeExecutorTask, (WalletPreferences) this.walletPreferencesProvider.get());
        ResetWalletWorkerMembersInjector.injectWalletState(walletWipeExecutorTask, this.primaryCardSessionProvider);
        ResetWalletWorkerMembersInjector.injectSecondWalletState(walletWipeExecutorTask, this.secondaryCardSessionProvider);
        ResetWalletWorkerMembersInjector.injectContext(walletWipeExecutorTask, (Context) this.contextProvider.get());
        ResetWalletWorkerMembersInjector.injectCardStore(walletWipeExecutorTask, (CardDatabase) this.cardDatabaseProvider.get());
        // injectSession receives the WalletPreferences and injectWalletTimer the
        // CompromiseReporter. injectWalletState and injectSecondWalletState get the two card
        // session providers.
        ResetWalletWorkerMembersInjector.injectWalletTimer(walletWipeExecutorTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        ResetWalletWorkerMembersInjector.injectWalletListener(walletWipeExecutorTask, (WalletListener) this.walletListenerProvider.get());
        return walletWipeExecutorTask;
    }

    @Override
    public void handle(WalletWipeExecutorTask walletWipeExecutorTask) {
        injectWalletWipeExecutorTask(walletWipeExecutorTask);
    }

    /**
     * An eight-member target. Its setter names need the argument types to read, as noted below.
     */
    private WalletCleanupTask4 injectWalletCleanupTask4(WalletCleanupTask4 walletCleanupTask4) {
        WalletServiceInjectorFactory4.injectContext(walletCleanupTask4, (Context) this.contextProvider.get());
        WalletServiceInjectorFactory4.injectExecutor(walletCleanupTask4, (ExecutorService) this.executorServiceProvider.get());
        WalletServiceInjectorFactory4.injectPreferences(walletCleanupTask4, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletServiceInjectorFactory4.injectFirstCard(walletCleanupTask4, this.primaryCardSessionProvider);
        WalletServiceInjectorFactory4.injectSecondCard(walletCleanupTask4, this.secondaryCardSessionProvider);
        WalletServiceInjectorFactory4.injectStore(walletCleanupTask4, (CardDatabase) this.cardDatabaseProvider.get());
        // injectConfig receives the CompromiseReporter, not a configuration object.
        // injectFirstCard and injectSecondCard receive the primary and secondary session
        // providers.
        WalletServiceInjectorFactory4.injectConfig(walletCleanupTask4, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceInjectorFactory4.injectListener(walletCleanupTask4, (WalletListener) this.walletListenerProvider.get());
        return walletCleanupTask4;
    }

    @Override
    public void handle(WalletCleanupTask4 walletCleanupTask4) {
        injectWalletCleanupTask4(walletCleanupTask4);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private WalletWiper15 injectWalletWiper15(WalletWiper15 walletWiper15) {
        WalletWiper15MembersInjector.setExecutor(walletWiper15, (ExecutorService) this.executorServiceProvider.get());
        WalletWiper15MembersInjector.setPreferences(walletWiper15, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWiper15MembersInjector.setWalletPreferences(walletWiper15, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWiper15MembersInjector.setPrimaryCardProvider(walletWiper15, this.primaryCardSessionProvider);
        WalletWiper15MembersInjector.setSecondaryCardProvider(walletWiper15, this.secondaryCardSessionProvider);
        WalletWiper15MembersInjector.setContext(walletWiper15, (Context) this.contextProvider.get());
        WalletWiper15MembersInjector.setCardDatabase(walletWiper15, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWiper15MembersInjector.setCompromiseReporter(walletWiper15, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWiper15MembersInjector.setWalletListener(walletWiper15, (WalletListener) this.walletListenerProvider.get());
        return walletWiper15;
    }

    @Override
    public void handle(WalletWiper15 walletWiper15) {
        injectWalletWiper15(walletWiper15);
    }

    /**
     * An eight-member target. setFirstCheck and setSecondCheck receive the session providers, and
     * setCardStore the CardDatabase.
     */
    private WalletStartTask6 injectWalletStartTask6(WalletStartTask6 walletStartTask6) {
        WalletStartTask6MembersInjector.setContext(walletStartTask6, (Context) this.contextProvider.get());
        WalletStartTask6MembersInjector.setExecutor(walletStartTask6, (ExecutorService) this.executorServiceProvider.get());
        WalletStartTask6MembersInjector.setPreferences(walletStartTask6, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletStartTask6MembersInjector.setFirstCheck(walletStartTask6, this.primaryCardSessionProvider);
        WalletStartTask6MembersInjector.setSecondCheck(walletStartTask6, this.secondaryCardSessionProvider);
        WalletStartTask6MembersInjector.setCardStore(walletStartTask6, (CardDatabase) this.cardDatabaseProvider.get());
        WalletStartTask6MembersInjector.setNotifier(walletStartTask6, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletStartTask6MembersInjector.setWalletListener(walletStartTask6, (WalletListener) this.walletListenerProvider.get());
        return walletStartTask6;
    }

}
