package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Dependency component that hands the provided dependencies to the wallet tasks, receivers and services.
public final class WalletComponent implements AppComponent3 {
    private Provider2<VtsProvisionHelper> middleCheckProvider;
    /**
     * The second/secondary card-session slot of every target always gets this provider, and the
     * first/primary slot gets secondCardSessionProvider. Swapping the two fields swaps the session
     * roles in every target at once.
     */
    private Provider2<CardSession> cardSessionProvider;
    private Provider2<CompromiseReporter> compromiseReporterProvider;
    private Provider2<WalletListener> walletListenerProvider;
    private Provider2<WalletWiper14> walletWiperProvider;
    private Provider2<WalletReadinessCheck> readinessCheckProvider;
    /**
     * Only WalletRegistration uses the two MessageSink providers. This one feeds its primary
     * dispatcher and secondMessageSinkProvider feeds its secondary one.
     */
    private Provider2<MessageSink> messageSinkProvider;
    private Provider2<MessageSink> secondMessageSinkProvider;
    private Provider2<ExecutorService> executorServiceProvider;
    private Provider2<Context> contextProvider;
    private Provider2<SharedPreferences> sharedPreferencesProvider;
    private Provider2<WalletPreferences> walletPreferencesProvider;
    private Provider2<CardSession> secondCardSessionProvider;
    private Provider2<Logger> loggerProvider;
    private Provider2<CardDatabase> cardDatabaseProvider;
    private Provider2<WalletApiService> walletApiServiceProvider;
    /**
     * This is the ServiceProvidersModule and appModule2 is the HceModule. Builder.build() refuses
     * to create the component unless both were supplied.
     */
    private final ServiceProvidersModule appModule;
    private final HceModule appModule2;

    /**
     * Every handle overload only forwards to the injectMembers overload for the same declared type
     * and ignores its return value, because injection changes the target in place. Java chooses
     * the overload from the parameter's static type at compile time. A subclass passed here
     * therefore gets only the members set for that declared type.
     */
    @Override
    public void handle(WalletWipeTaskAlt2 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletSyncTask6 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetTask38 target) {
        injectMembers(target);
    }

    @Override
    public void handle(TaskFour target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeTask54 target) {
        injectMembers(target);
    }

    @Override
    public void handle(TamperResponseTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetter target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetHandler target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletLatchTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeTaskBackup target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletInitTask4 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetRunnable2 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetTask42 target) {
        injectMembers(target);
    }

    @Override
    public void handle(LegacyWalletWipeTask2 target) {
        injectMembers(target);
    }

    @Override
    public void handle(ReleaseAndSubmitTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeFallbackTask14 target) {
        injectMembers(target);
    }

    @Override
    public void handle(LatchSubmitTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(DataWipeTask2 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetTask20 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeFallbackTask11 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeTask24 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletInitLatchTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeRunnable3 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletStartupTask6 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletResetTask45 target) {
        injectMembers(target);
    }

    @Override
    public void handle(TamperResponseTaskB target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeTask67 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletCompromiseTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipe target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletStartupTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeTaskB target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletCheckTask2 target) {
        injectMembers(target);
    }

    @Override
    public void handle(SafeWipeTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WorkerTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeTask15 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WipeTaskLauncher target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletWipeFallbackTask8 target) {
        injectMembers(target);
    }

    @Override
    public void handle(WalletCleanupTask target) {
        injectMembers(target);
    }

    @Override
    public void handle(CardStateManager target) {
        injectMembers(target);
    }

    /**
     * Here both card sessions are resolved with get() when injection runs, so the instance holds
     * values rather than providers. The task injectors below differ: they hand over the
     * card-session providers themselves. This is the only injection that uses the message sinks,
     * the Logger and the WalletApiService.
     */
    private WalletRegistration injectMembers(WalletRegistration instance) {
        // The setter names here do not match the types they receive. This one takes the
        // WalletApiService, not a component. What the instance relies on is the pairing of each
        // setter with its provider, so change both sides together.
        SyncWorkerMembersInjector.setAppComponent(instance, this.walletApiServiceProvider.get());
        // Primary takes secondCardSessionProvider and secondary takes cardSessionProvider, the
        // same roles the other targets get.
        SyncWorkerMembersInjector.setPrimaryCard(instance, this.secondCardSessionProvider.get());
        SyncWorkerMembersInjector.setPrimaryDispatcher(instance, this.messageSinkProvider.get());
        SyncWorkerMembersInjector.setSecondaryCard(instance, this.cardSessionProvider.get());
        SyncWorkerMembersInjector.setSecondaryDispatcher(instance, this.secondMessageSinkProvider.get());
        SyncWorkerMembersInjector.setConfig(instance, this.walletPreferencesProvider.get());
        // The Logger goes into the slot named scheduler.
        SyncWorkerMembersInjector.setScheduler(instance, this.loggerProvider.get());
        SyncWorkerMembersInjector.setListener(instance, this.walletListenerProvider.get());
        SyncWorkerMembersInjector.setContext(instance, this.contextProvider.get());
        SyncWorkerMembersInjector.setExecutor(instance, this.executorServiceProvider.get());
        return instance;
    }

    /**
     * The two card-session providers are passed unresolved, so the task decides when and whether
     * to call get() on them. Everything else is resolved once, here. This is the basic shape:
     * context, executor, shared preferences, both card sessions, card database, compromise
     * reporter and listener, with no WalletPreferences.
     */
    private ExchangeStartTaskB injectMembers(ExchangeStartTaskB instance) {
        FourthServiceInjector.injectContext(instance, this.contextProvider.get());
        FourthServiceInjector.injectExecutor(instance, this.executorServiceProvider.get());
        FourthServiceInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        // Passing the provider rather than its value means no card session is created or fetched
        // during injection.
        FourthServiceInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        FourthServiceInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        FourthServiceInjector.injectCardStore(instance, this.cardDatabaseProvider.get());
        FourthServiceInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        FourthServiceInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Same set as the basic shape plus WalletPreferences. Targets of this shape are the ones whose
     * injectors also take the wallet preferences.
     */
    private WalletStateTask injectMembers(WalletStateTask instance) {
        WalletStateTaskInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletStateTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletStateTaskInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
        // The first session slot gets secondCardSessionProvider. Keep this pairing if the fields
        // are renamed.
        WalletStateTaskInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletStateTaskInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletStateTaskInjector.injectContext(instance, this.contextProvider.get());
        WalletStateTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
        WalletStateTaskInjector.injectCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WalletStateTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card database goes into the slot named session manager.
     */
    private WalletSyncTask5 injectMembers(WalletSyncTask5 instance) {
        WalletResetInjectorFactory.injectContext(instance, this.contextProvider.get());
        WalletResetInjectorFactory.injectExecutor(instance, this.executorServiceProvider.get());
        WalletResetInjectorFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletResetInjectorFactory.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletResetInjectorFactory.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletResetInjectorFactory.injectSessionManager(instance, this.cardDatabaseProvider.get());
        WalletResetInjectorFactory.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletResetInjectorFactory.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape. The compromise reporter goes into the slot named vault and the card
     * database into the slot named store.
     */
    private WalletWipeTask27 injectMembers(WalletWipeTask27 instance) {
        WalletProviderInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletProviderInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletProviderInjector.injectHelperConfig(instance, this.walletPreferencesProvider.get());
        WalletProviderInjector.injectPrimaryCardSession(instance, this.secondCardSessionProvider);
        WalletProviderInjector.injectSecondaryCardSession(instance, this.cardSessionProvider);
        WalletProviderInjector.injectContext(instance, this.contextProvider.get());
        WalletProviderInjector.injectStore(instance, this.cardDatabaseProvider.get());
        WalletProviderInjector.injectVault(instance, this.compromiseReporterProvider.get());
        WalletProviderInjector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card database goes into the slot named gateway and the compromise reporter
     * into the slot named tracker.
     */
    private WalletResetTask34 injectMembers(WalletResetTask34 instance) {
        ReceiverMembersInjector2.setContext(instance, this.contextProvider.get());
        ReceiverMembersInjector2.setExecutor(instance, this.executorServiceProvider.get());
        ReceiverMembersInjector2.setPreferences(instance, this.sharedPreferencesProvider.get());
        ReceiverMembersInjector2.setPrimaryCardSession(instance, this.secondCardSessionProvider);
        ReceiverMembersInjector2.setSecondaryCardSession(instance, this.cardSessionProvider);
        ReceiverMembersInjector2.setGateway(instance, this.cardDatabaseProvider.get());
        ReceiverMembersInjector2.setTracker(instance, this.compromiseReporterProvider.get());
        ReceiverMembersInjector2.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape. The card-session providers go into the event slots, the card
     * database into session and the compromise reporter into wallet store.
     */
    private WalletWipeRunnable2 injectMembers(WalletWipeRunnable2 instance) {
        WalletWipeRunnable2Injector.setExecutor(instance, this.executorServiceProvider.get());
        WalletWipeRunnable2Injector.setPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWipeRunnable2Injector.setDataSource(instance, this.walletPreferencesProvider.get());
        WalletWipeRunnable2Injector.setPrimaryEvents(instance, this.secondCardSessionProvider);
        WalletWipeRunnable2Injector.setSecondaryEvents(instance, this.cardSessionProvider);
        WalletWipeRunnable2Injector.setContext(instance, this.contextProvider.get());
        WalletWipeRunnable2Injector.setSession(instance, this.cardDatabaseProvider.get());
        WalletWipeRunnable2Injector.setWalletStore(instance, this.compromiseReporterProvider.get());
        WalletWipeRunnable2Injector.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape with no WalletPreferences.
     */
    private WalletWipeHelper injectMembers(WalletWipeHelper instance) {
        WalletWipeHelperInjector.injectContext(instance, this.contextProvider.get());
        WalletWipeHelperInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletWipeHelperInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWipeHelperInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletWipeHelperInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletWipeHelperInjector.injectCardStore(instance, this.cardDatabaseProvider.get());
        WalletWipeHelperInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletWipeHelperInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape. Here the card-session providers fill the store and secondary-store
     * slots, while the card database fills vault.
     */
    private FallbackWalletResetTask injectMembers(FallbackWalletResetTask instance) {
        WalletStoreInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletStoreInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletStoreInjector.injectCache(instance, this.walletPreferencesProvider.get());
        WalletStoreInjector.injectStore(instance, this.secondCardSessionProvider);
        WalletStoreInjector.injectSecondaryStore(instance, this.cardSessionProvider);
        WalletStoreInjector.injectContext(instance, this.contextProvider.get());
        WalletStoreInjector.injectVault(instance, this.cardDatabaseProvider.get());
        WalletStoreInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletStoreInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. It sets the same values as WalletStartupTask and WalletResetTask42 through a
     * different injector.
     */
    private ExecutorStarterTask injectMembers(ExecutorStarterTask instance) {
        WipeInjectorFactory.injectContext(instance, this.contextProvider.get());
        WipeInjectorFactory.injectExecutor(instance, this.executorServiceProvider.get());
        WipeInjectorFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WipeInjectorFactory.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WipeInjectorFactory.injectSecondCardSession(instance, this.cardSessionProvider);
        WipeInjectorFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
        WipeInjectorFactory.injectCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WipeInjectorFactory.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape.
     */
    private WalletWipeTask66 injectMembers(WalletWipeTask66 instance) {
        FifthWalletMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
        FifthWalletMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        FifthWalletMembersInjector.injectConfig(instance, this.walletPreferencesProvider.get());
        FifthWalletMembersInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        FifthWalletMembersInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        FifthWalletMembersInjector.injectContext(instance, this.contextProvider.get());
        FifthWalletMembersInjector.injectCardStore(instance, this.cardDatabaseProvider.get());
        FifthWalletMembersInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        FifthWalletMembersInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card-session providers go into primary/secondary cards and the card
     * database into state manager.
     */
    private WalletWipeTask7 injectMembers(WalletWipeTask7 instance) {
        WalletWipeTask7Injector.injectContext(instance, this.contextProvider.get());
        WalletWipeTask7Injector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletWipeTask7Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWipeTask7Injector.injectPrimaryCards(instance, this.secondCardSessionProvider);
        WalletWipeTask7Injector.injectSecondaryCards(instance, this.cardSessionProvider);
        WalletWipeTask7Injector.injectStateManager(instance, this.cardDatabaseProvider.get());
        WalletWipeTask7Injector.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletWipeTask7Injector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape. The first session (secondCardSessionProvider) is card state A and
     * cardSessionProvider is card state B.
     */
    private WalletWipeTask9 injectMembers(WalletWipeTask9 instance) {
        WalletWipeTask9Injector.setExecutor(instance, this.executorServiceProvider.get());
        WalletWipeTask9Injector.setPrefs(instance, this.sharedPreferencesProvider.get());
        WalletWipeTask9Injector.setCardRules(instance, this.walletPreferencesProvider.get());
        WalletWipeTask9Injector.setCardStateA(instance, this.secondCardSessionProvider);
        WalletWipeTask9Injector.setCardStateB(instance, this.cardSessionProvider);
        WalletWipeTask9Injector.setContext(instance, this.contextProvider.get());
        WalletWipeTask9Injector.setCardDatabase(instance, this.cardDatabaseProvider.get());
        WalletWipeTask9Injector.setCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WalletWipeTask9Injector.setListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card database goes into the slot named session manager.
     */
    private WalletCleanupTask3 injectMembers(WalletCleanupTask3 instance) {
        WalletCleanupTask3Injector.injectContext(instance, this.contextProvider.get());
        WalletCleanupTask3Injector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletCleanupTask3Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletCleanupTask3Injector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletCleanupTask3Injector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletCleanupTask3Injector.injectSessionManager(instance, this.cardDatabaseProvider.get());
        WalletCleanupTask3Injector.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletCleanupTask3Injector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape. This is the instance that handle(WalletWipeTaskAlt2) fills.
     */
    private WalletWipeTaskAlt2 injectMembers(WalletWipeTaskAlt2 instance) {
        WalletJobInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletJobInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletJobInjector.injectHelperConfig(instance, this.walletPreferencesProvider.get());
        WalletJobInjector.injectPrimaryCardSession(instance, this.secondCardSessionProvider);
        WalletJobInjector.injectSecondaryCardSession(instance, this.cardSessionProvider);
        WalletJobInjector.injectContext(instance, this.contextProvider.get());
        WalletJobInjector.injectStore(instance, this.cardDatabaseProvider.get());
        WalletJobInjector.injectVault(instance, this.compromiseReporterProvider.get());
        WalletJobInjector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape reached from handle(WalletSyncTask6). Gateway and tracker receive the card
     * database and the compromise reporter.
     */
    private WalletSyncTask6 injectMembers(WalletSyncTask6 instance) {
        ActivityMembersInjector.setContext(instance, this.contextProvider.get());
        ActivityMembersInjector.setExecutor(instance, this.executorServiceProvider.get());
        ActivityMembersInjector.setPreferences(instance, this.sharedPreferencesProvider.get());
        ActivityMembersInjector.setPrimaryCardSession(instance, this.secondCardSessionProvider);
        ActivityMembersInjector.setSecondaryCardSession(instance, this.cardSessionProvider);
        ActivityMembersInjector.setGateway(instance, this.cardDatabaseProvider.get());
        ActivityMembersInjector.setTracker(instance, this.compromiseReporterProvider.get());
        ActivityMembersInjector.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape reached from handle(WalletResetTask38).
     */
    private WalletResetTask38 injectMembers(WalletResetTask38 instance) {
        WalletResetTask38Injector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletResetTask38Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletResetTask38Injector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
        WalletResetTask38Injector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletResetTask38Injector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletResetTask38Injector.injectContext(instance, this.contextProvider.get());
        WalletResetTask38Injector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
        WalletResetTask38Injector.injectCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WalletResetTask38Injector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape reached from handle(TaskFour).
     */
    private TaskFour injectMembers(TaskFour instance) {
        TaskFourInjector.injectContext(instance, this.contextProvider.get());
        TaskFourInjector.injectExecutor(instance, this.executorServiceProvider.get());
        TaskFourInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        TaskFourInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        TaskFourInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        TaskFourInjector.injectCardStore(instance, this.cardDatabaseProvider.get());
        TaskFourInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        TaskFourInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape reached from handle(WalletWipeTask54). It uses the store/vault slot
     * naming.
     */
    private WalletWipeTask54 injectMembers(WalletWipeTask54 instance) {
        CardStoreInjector2.injectExecutor(instance, this.executorServiceProvider.get());
        CardStoreInjector2.injectPreferences(instance, this.sharedPreferencesProvider.get());
        CardStoreInjector2.injectCache(instance, this.walletPreferencesProvider.get());
        CardStoreInjector2.injectStore(instance, this.secondCardSessionProvider);
        CardStoreInjector2.injectSecondaryStore(instance, this.cardSessionProvider);
        CardStoreInjector2.injectContext(instance, this.contextProvider.get());
        CardStoreInjector2.injectVault(instance, this.cardDatabaseProvider.get());
        CardStoreInjector2.injectNotifier(instance, this.compromiseReporterProvider.get());
        CardStoreInjector2.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * This target receives no ExecutorService and no WalletPreferences. The Logger goes into the
     * slot named settings, so any work it schedules cannot use the shared executor through
     * injection.
     */
    private TamperResponseTask injectMembers(TamperResponseTask instance) {
        WalletWipeTaskInjector.injectSettings(instance, this.loggerProvider.get());
        WalletWipeTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWipeTaskInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletWipeTaskInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletWipeTaskInjector.injectContext(instance, this.contextProvider.get());
        WalletWipeTaskInjector.injectCardStore(instance, this.cardDatabaseProvider.get());
        WalletWipeTaskInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletWipeTaskInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * The only member set is a task runner from createRemoteClient(). That call is made once per
     * injection and none of the provider fields are used.
     */
    private WalletResetter injectMembers(WalletResetter instance) {
        WalletResetterInjector.injectTaskRunner(instance, createRemoteClient());
        return instance;
    }

    /**
     * Only the Context is resolved now. The wiper, listener and readiness check are passed as
     * providers, so the handler resolves them itself at the time it uses them, not when it is
     * injected.
     */
    private WalletResetHandler injectMembers(WalletResetHandler instance) {
        WalletResetHandlerInjector.setContext(instance, this.contextProvider.get());
        WalletResetHandlerInjector.setWalletWiper(instance, this.walletWiperProvider);
        WalletResetHandlerInjector.setListener(instance, this.walletListenerProvider);
        WalletResetHandlerInjector.setReadinessCheck(instance, this.readinessCheckProvider);
        return instance;
    }

    /**
     * Basic shape. The card database goes into the slot named cache clearer.
     */
    private WalletLatchTask injectMembers(WalletLatchTask instance) {
        WalletServiceInjector4.injectContext(instance, this.contextProvider.get());
        WalletServiceInjector4.injectExecutor(instance, this.executorServiceProvider.get());
        WalletServiceInjector4.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletServiceInjector4.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletServiceInjector4.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletServiceInjector4.injectCacheClearer(instance, this.cardDatabaseProvider.get());
        WalletServiceInjector4.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletServiceInjector4.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape reached from handle(WalletWipeTaskBackup).
     */
    private WalletWipeTaskBackup injectMembers(WalletWipeTaskBackup instance) {
        WalletWorkerInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletWorkerInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWorkerInjector.injectHelperConfig(instance, this.walletPreferencesProvider.get());
        WalletWorkerInjector.injectPrimaryCardSession(instance, this.secondCardSessionProvider);
        WalletWorkerInjector.injectSecondaryCardSession(instance, this.cardSessionProvider);
        WalletWorkerInjector.injectContext(instance, this.contextProvider.get());
        WalletWorkerInjector.injectStore(instance, this.cardDatabaseProvider.get());
        WalletWorkerInjector.injectVault(instance, this.compromiseReporterProvider.get());
        WalletWorkerInjector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape with gateway/tracker naming, reached from handle(WalletInitTask4).
     */
    private WalletInitTask4 injectMembers(WalletInitTask4 instance) {
        ProviderMembersInjector3.setContext(instance, this.contextProvider.get());
        ProviderMembersInjector3.setExecutor(instance, this.executorServiceProvider.get());
        ProviderMembersInjector3.setPreferences(instance, this.sharedPreferencesProvider.get());
        ProviderMembersInjector3.setPrimaryCardSession(instance, this.secondCardSessionProvider);
        ProviderMembersInjector3.setSecondaryCardSession(instance, this.cardSessionProvider);
        ProviderMembersInjector3.setGateway(instance, this.cardDatabaseProvider.get());
        ProviderMembersInjector3.setTracker(instance, this.compromiseReporterProvider.get());
        ProviderMembersInjector3.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape with the events/session/wallet-store naming used by the runnable
     * targets.
     */
    private WalletResetRunnable2 injectMembers(WalletResetRunnable2 instance) {
        WalletResetRunnable2Injector.setExecutor(instance, this.executorServiceProvider.get());
        WalletResetRunnable2Injector.setPreferences(instance, this.sharedPreferencesProvider.get());
        WalletResetRunnable2Injector.setDataSource(instance, this.walletPreferencesProvider.get());
        WalletResetRunnable2Injector.setPrimaryEvents(instance, this.secondCardSessionProvider);
        WalletResetRunnable2Injector.setSecondaryEvents(instance, this.cardSessionProvider);
        WalletResetRunnable2Injector.setContext(instance, this.contextProvider.get());
        WalletResetRunnable2Injector.setSession(instance, this.cardDatabaseProvider.get());
        WalletResetRunnable2Injector.setWalletStore(instance, this.compromiseReporterProvider.get());
        WalletResetRunnable2Injector.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape reached from handle(WalletResetTask42).
     */
    private WalletResetTask42 injectMembers(WalletResetTask42 instance) {
        WalletResetTask42Injector.injectContext(instance, this.contextProvider.get());
        WalletResetTask42Injector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletResetTask42Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletResetTask42Injector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletResetTask42Injector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletResetTask42Injector.injectCardStore(instance, this.cardDatabaseProvider.get());
        WalletResetTask42Injector.injectNotifier(instance, this.compromiseReporterProvider.get());
        WalletResetTask42Injector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape with the store/vault naming, reached from
     * handle(LegacyWalletWipeTask2).
     */
    private LegacyWalletWipeTask2 injectMembers(LegacyWalletWipeTask2 instance) {
        KeyStoreInjector.injectExecutor(instance, this.executorServiceProvider.get());
        KeyStoreInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        KeyStoreInjector.injectCache(instance, this.walletPreferencesProvider.get());
        KeyStoreInjector.injectStore(instance, this.secondCardSessionProvider);
        KeyStoreInjector.injectSecondaryStore(instance, this.cardSessionProvider);
        KeyStoreInjector.injectContext(instance, this.contextProvider.get());
        KeyStoreInjector.injectVault(instance, this.cardDatabaseProvider.get());
        KeyStoreInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        KeyStoreInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card-session providers go into the first/second status slots and the card
     * database into cleaner.
     */
    private ReleaseAndSubmitTask injectMembers(ReleaseAndSubmitTask instance) {
        WalletServiceInjectorFactory.setContext(instance, this.contextProvider.get());
        WalletServiceInjectorFactory.setExecutor(instance, this.executorServiceProvider.get());
        WalletServiceInjectorFactory.setPreferences(instance, this.sharedPreferencesProvider.get());
        WalletServiceInjectorFactory.setFirstStatus(instance, this.secondCardSessionProvider);
        WalletServiceInjectorFactory.setSecondStatus(instance, this.cardSessionProvider);
        WalletServiceInjectorFactory.setCleaner(instance, this.cardDatabaseProvider.get());
        WalletServiceInjectorFactory.setNotifier(instance, this.compromiseReporterProvider.get());
        WalletServiceInjectorFactory.setListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape reached from handle(WalletWipeFallbackTask14).
     */
    private WalletWipeFallbackTask14 injectMembers(WalletWipeFallbackTask14 instance) {
        WalletWipeFallbackTask14Injector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletWipeFallbackTask14Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWipeFallbackTask14Injector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
        WalletWipeFallbackTask14Injector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletWipeFallbackTask14Injector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletWipeFallbackTask14Injector.injectContext(instance, this.contextProvider.get());
        WalletWipeFallbackTask14Injector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
        WalletWipeFallbackTask14Injector.injectCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WalletWipeFallbackTask14Injector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape reached from handle(WalletStartupTask).
     */
    private WalletStartupTask injectMembers(WalletStartupTask instance) {
        WalletStartupTaskInjector.injectContext(instance, this.contextProvider.get());
        WalletStartupTaskInjector.injectExecutor(instance, this.executorServiceProvider.get());
        WalletStartupTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        WalletStartupTaskInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        WalletStartupTaskInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        WalletStartupTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
        WalletStartupTaskInjector.injectCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WalletStartupTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape with card state A/B naming, reached from handle(WalletWipeTaskB).
     */
    private WalletWipeTaskB injectMembers(WalletWipeTaskB instance) {
        WalletWipeTaskBInjector.setExecutor(instance, this.executorServiceProvider.get());
        WalletWipeTaskBInjector.setPrefs(instance, this.sharedPreferencesProvider.get());
        WalletWipeTaskBInjector.setCardRules(instance, this.walletPreferencesProvider.get());
        WalletWipeTaskBInjector.setCardStateA(instance, this.secondCardSessionProvider);
        WalletWipeTaskBInjector.setCardStateB(instance, this.cardSessionProvider);
        WalletWipeTaskBInjector.setContext(instance, this.contextProvider.get());
        WalletWipeTaskBInjector.setCardDatabase(instance, this.cardDatabaseProvider.get());
        WalletWipeTaskBInjector.setCompromiseReporter(instance, this.compromiseReporterProvider.get());
        WalletWipeTaskBInjector.setListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card-session providers go into primary/secondary cards.
     */
    private WalletResetTask20 injectMembers(WalletResetTask20 instance) {
        InjectorFactory2.injectContext(instance, this.contextProvider.get());
        InjectorFactory2.injectExecutor(instance, this.executorServiceProvider.get());
        InjectorFactory2.injectPreferences(instance, this.sharedPreferencesProvider.get());
        InjectorFactory2.injectPrimaryCards(instance, this.secondCardSessionProvider);
        InjectorFactory2.injectSecondaryCards(instance, this.cardSessionProvider);
        InjectorFactory2.injectCardStore(instance, this.cardDatabaseProvider.get());
        InjectorFactory2.injectNotifier(instance, this.compromiseReporterProvider.get());
        InjectorFactory2.injectWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape. The WalletPreferences value goes into the slot named key manager
     * and the card-session providers into the wipe provider slots.
     */
    private WalletWipeTask24 injectMembers(WalletWipeTask24 instance) {
        WalletServiceMembersInjector4.setExecutor(instance, this.executorServiceProvider.get());
        WalletServiceMembersInjector4.setPreferences(instance, this.sharedPreferencesProvider.get());
        WalletServiceMembersInjector4.setKeyManager(instance, this.walletPreferencesProvider.get());
        WalletServiceMembersInjector4.setWipeProvider(instance, this.secondCardSessionProvider);
        WalletServiceMembersInjector4.setWipeProviderAlt(instance, this.cardSessionProvider);
        WalletServiceMembersInjector4.setContext(instance, this.contextProvider.get());
        WalletServiceMembersInjector4.setDataStore(instance, this.cardDatabaseProvider.get());
        WalletServiceMembersInjector4.setSecurityMonitor(instance, this.compromiseReporterProvider.get());
        WalletServiceMembersInjector4.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape reached from handle(WalletInitLatchTask).
     */
    private WalletInitLatchTask injectMembers(WalletInitLatchTask instance) {
        ExchangerTaskInjector.injectContext(instance, this.contextProvider.get());
        ExchangerTaskInjector.injectExecutor(instance, this.executorServiceProvider.get());
        ExchangerTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        ExchangerTaskInjector.injectFirstCardSession(instance, this.secondCardSessionProvider);
        ExchangerTaskInjector.injectSecondCardSession(instance, this.cardSessionProvider);
        ExchangerTaskInjector.injectCardStore(instance, this.cardDatabaseProvider.get());
        ExchangerTaskInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        ExchangerTaskInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape with the runnable naming, reached from handle(WalletWipeRunnable3).
     */
    private WalletWipeRunnable3 injectMembers(WalletWipeRunnable3 instance) {
        WalletWipeRunnable3Injector.setExecutor(instance, this.executorServiceProvider.get());
        WalletWipeRunnable3Injector.setPreferences(instance, this.sharedPreferencesProvider.get());
        WalletWipeRunnable3Injector.setDataSource(instance, this.walletPreferencesProvider.get());
        WalletWipeRunnable3Injector.setPrimaryEvents(instance, this.secondCardSessionProvider);
        WalletWipeRunnable3Injector.setSecondaryEvents(instance, this.cardSessionProvider);
        WalletWipeRunnable3Injector.setContext(instance, this.contextProvider.get());
        WalletWipeRunnable3Injector.setSession(instance, this.cardDatabaseProvider.get());
        WalletWipeRunnable3Injector.setWalletStore(instance, this.compromiseReporterProvider.get());
        WalletWipeRunnable3Injector.setWalletListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape. The card-session providers fill the primary/secondary check slots and the card
     * database fills resetter.
     */
    private WalletStartupTask6 injectMembers(WalletStartupTask6 instance) {
        ClearStateTaskFactory.injectContext(instance, this.contextProvider.get());
        ClearStateTaskFactory.injectExecutor(instance, this.executorServiceProvider.get());
        ClearStateTaskFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
        ClearStateTaskFactory.injectPrimaryCheck(instance, this.secondCardSessionProvider);
        ClearStateTaskFactory.injectSecondaryCheck(instance, this.cardSessionProvider);
        ClearStateTaskFactory.injectResetter(instance, this.cardDatabaseProvider.get());
        ClearStateTaskFactory.injectNotifier(instance, this.compromiseReporterProvider.get());
        ClearStateTaskFactory.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * WalletPreferences shape with store/vault naming, reached from handle(WalletResetTask45).
     */
    private WalletResetTask45 injectMembers(WalletResetTask45 instance) {
        ReaderInjector.injectExecutor(instance, this.executorServiceProvider.get());
        ReaderInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
        ReaderInjector.injectCache(instance, this.walletPreferencesProvider.get());
        ReaderInjector.injectStore(instance, this.secondCardSessionProvider);
        ReaderInjector.injectSecondaryStore(instance, this.cardSessionProvider);
        ReaderInjector.injectContext(instance, this.contextProvider.get());
        ReaderInjector.injectVault(instance, this.cardDatabaseProvider.get());
        ReaderInjector.injectNotifier(instance, this.compromiseReporterProvider.get());
        ReaderInjector.injectListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * Basic shape with first/second status and cleaner naming, reached from
     * handle(TamperResponseTaskB).
     */
    private TamperResponseTaskB injectMembers(TamperResponseTaskB instance) {
        WalletReceiverInjectorFactory.setContext(instance, this.contextProvider.get());
        WalletReceiverInjectorFactory.setExecutor(instance, this.executorServiceProvider.get());
        WalletReceiverInjectorFactory.setPreferences(instance, this.sharedPreferencesProvider.get());
        WalletReceiverInjectorFactory.setFirstStatus(instance, this.secondCardSessionProvider);
        WalletReceiverInjectorFactory.setSecondStatus(instance, this.cardSessionProvider);
        WalletReceiverInjectorFactory.setCleaner(instance, this.cardDatabaseProvider.get());
        WalletReceiverInjectorFactory.setNotifier(instance, this.compromiseReporterProvider.get());
        WalletReceiverInjectorFactory.setListener(instance, this.walletListenerProvider.get());
        return instance;
    }

    /**
     * The Builder collects the modules before the component exists. Each setter rejects null at
     * once, so a null argument fails at the call site rather than in build().
     */
    public static final class Builder {
        private HceModule module;
        private ServiceProvidersModule app;
        private WalletModule walletModule;

        public Builder setModule(HceModule module) {
            // Calling this again replaces the earlier module, so the last non-null value wins.
            this.module = (HceModule) Preconditions2.checkNotNull(module);
            return this;
        }

        public Builder dependencies(ServiceProvidersModule deps) {
            this.app = (ServiceProvidersModule) Preconditions2.checkNotNull(deps);
            return this;
        }

        /**
         * This is optional. build() supplies a default WalletModule when it is not set.
         */
        public Builder listenerModule(WalletModule listenerModule) {
            this.walletModule = (WalletModule) Preconditions2.checkNotNull(listenerModule);
            return this;
        }

        /**
         * The HceModule and the ServiceProvidersModule must both be set before build(), otherwise
         * checkSet fails and no component is created.
         */
        public AppComponent3 build() {
            // This is checked before the WalletModule default is filled in, so a missing HceModule
            // fails even if everything else was supplied.
            Preconditions2.checkSet(this.module, HceModule.class);
            // The default is created only when listenerModule(...) was never called. An explicitly
            // supplied module is kept as is.
            if (this.walletModule == null) {
                this.walletModule = new WalletModule();
            }
            Preconditions2.checkSet(this.app, ServiceProvidersModule.class);
            // The constructor takes the HceModule, then the WalletModule, then the
            // ServiceProvidersModule. This differs from the field order in the component, so keep
            // the argument order in step with the constructor.
            return new WalletComponent(this.module, this.walletModule, this.app);
        }

        /**
         * The constructor is private, so only code inside WalletComponent can create a Builder.
         */
        private Builder() {
        }
    }
}
