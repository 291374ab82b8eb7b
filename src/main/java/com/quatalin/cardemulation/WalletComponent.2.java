package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Generated dependency-injection component: each inject helper hands the providers to one
// target type, and each handle override runs the matching helper.
public final class WalletComponent implements AppComponent3 {
    /**
     * None of these providers is given a value at its declaration. Every inject helper calls get()
     * on several of them, so no handle call may run before they are assigned, or that get() throws
     * a NullPointerException.
     */
    private Provider2<CardSession> secondaryCardSessionProvider;
    private Provider2<Notifier> notifierProvider;
    private Provider2<WalletListener> walletListenerProvider;
    private Provider2<SessionListener> sessionListenerProvider;
    private Provider2<CardWalletSelector> walletSelectorProvider;
    private Provider2<ExecutorService> executorServiceProvider;
    private Provider2<Context> contextProvider;
    private Provider2<SharedPreferences> sharedPreferencesProvider;
    private Provider2<ConfigStore> configStoreProvider;
    /**
     * Same type as secondaryCardSessionProvider, so swapping the two anywhere still compiles.
     * Every inject helper passes this primary one to the first of its two CardSession setters and
     * the secondary one to the second, whatever those setters are named. Keep that pairing when
     * adding a target.
     */
    private Provider2<CardSession> primaryCardSessionProvider;
    private Provider2<ClientSettings> clientSettingsProvider;
    private Provider2<CardStore> cardStoreProvider;
    private final ServiceProvidersModule appModule;
    private final HceModule appModule2;

    /**
     * Collects the modules the component is built from. setModule and dependencies are treated as
     * required and checked in build(). listenerModule is optional, and a missing WalletModule is
     * replaced by a new default.
     */
    public static final class Builder {
        private HceModule module;
        private WalletModule walletModule;
        private ServiceProvidersModule app;

        /**
         * Stores the ServiceProvidersModule after checkNotNull. Calling this again replaces the
         * earlier module, so the last call before build() wins.
         */
        public Builder dependencies(ServiceProvidersModule serviceProvidersModule) {
            app = (ServiceProvidersModule) Preconditions2.checkNotNull(serviceProvidersModule);
            return this;
        }

        /**
         * Builds the component from the three modules. The builder field itself is filled with the
         * default WalletModule. A second build() on the same builder, without another
         * listenerModule call, therefore reuses that same WalletModule instance rather than making
         * a new one.
         */
        public AppComponent3 build() {
            Preconditions2.checkSet(module, HceModule.class);
            // Only the WalletModule has a default. The HceModule and ServiceProvidersModule are
            // checked with checkSet instead.
            if (walletModule == null) {
                walletModule = new WalletModule();
            }
            Preconditions2.checkSet(app, ServiceProvidersModule.class);
            return new WalletComponent(module, walletModule, app);
        }

        /**
         * Required before build(). A later call replaces the earlier module.
         */
        public Builder setModule(HceModule hceModule) {
            module = (HceModule) Preconditions2.checkNotNull(hceModule);
            return this;
        }

        /**
         * Supplying a module here replaces the default that build() would otherwise create.
         */
        public Builder listenerModule(WalletModule walletModule) {
            this.walletModule = (WalletModule) Preconditions2.checkNotNull(walletModule);
            return this;
        }

        /**
         * Private, so a Builder can only be made from code inside WalletComponent.
         */
        private Builder() {}
    }

    /**
     * Nine dependencies, including ConfigStore. Setter names differ from the types: setKeyManager
     * receives the ConfigStore, setSettings the CardStore and setStatusReporter the Notifier.
     * Running this twice on one object repeats every get() and overwrites the earlier values.
     */
    private WipeTask inject(WipeTask wipeTask) {
        BackgroundServiceInjectorFactory.setExecutor(wipeTask, (ExecutorService) executorServiceProvider.get());
        BackgroundServiceInjectorFactory.setPreferences(wipeTask, (SharedPreferences) sharedPreferencesProvider.get());
        BackgroundServiceInjectorFactory.setKeyManager(wipeTask, (ConfigStore) configStoreProvider.get());
        // Only the two CardSession providers go in unresolved; the other values are each fetched
        // with one get() when this helper runs. WipeTask therefore controls when a CardSession is
        // obtained, while the rest are fixed at injection.
        BackgroundServiceInjectorFactory.setCleanupA(wipeTask, primaryCardSessionProvider);
        BackgroundServiceInjectorFactory.setCleanupB(wipeTask, secondaryCardSessionProvider);
        BackgroundServiceInjectorFactory.setContext(wipeTask, (Context) contextProvider.get());
        BackgroundServiceInjectorFactory.setSettings(wipeTask, (CardStore) cardStoreProvider.get());
        BackgroundServiceInjectorFactory.setStatusReporter(wipeTask, (Notifier) notifierProvider.get());
        BackgroundServiceInjectorFactory.setListener(wipeTask, (WalletListener) walletListenerProvider.get());
        return wipeTask;
    }

    @Override
    public void handle(ExchangeTimer exchangeTimer) {
        inject(exchangeTimer);
    }

    /**
     * Eight dependencies with no ConfigStore. Context is fetched first, as in every eight-value
     * helper here, while the nine-value helpers start with the ExecutorService.
     */
    private CountdownSyncTask inject(CountdownSyncTask countdownSyncTask) {
        TaskInjectorTwo.setContext(countdownSyncTask, (Context) contextProvider.get());
        TaskInjectorTwo.setExecutor(countdownSyncTask, (ExecutorService) executorServiceProvider.get());
        TaskInjectorTwo.setPreferences(countdownSyncTask, (SharedPreferences) sharedPreferencesProvider.get());
        TaskInjectorTwo.setPrimaryCardProvider(countdownSyncTask, primaryCardSessionProvider);
        TaskInjectorTwo.setSecondaryCardProvider(countdownSyncTask, secondaryCardSessionProvider);
        TaskInjectorTwo.setCardStore(countdownSyncTask, (CardStore) cardStoreProvider.get());
        TaskInjectorTwo.setNotifier(countdownSyncTask, (Notifier) notifierProvider.get());
        TaskInjectorTwo.setWalletListener(countdownSyncTask, (WalletListener) walletListenerProvider.get());
        return countdownSyncTask;
    }

    /**
     * handle is overloaded, so Java picks the overload from the argument's compile-time type. Each
     * handle reaches its inject helper by parameter type, not by position; the helper just above
     * serves a different type. A caller holding the object as a supertype reference reaches
     * another overload or none.
     */
    @Override
    public void handle(WipeTask wipeTask) {
        inject(wipeTask);
    }

    /**
     * Nine dependencies. injectWalletService receives the Notifier, not a service object.
     */
    private CountdownWorker inject(CountdownWorker countdownWorker) {
        CountdownWorkerInjector.injectExecutor(countdownWorker, (ExecutorService) executorServiceProvider.get());
        CountdownWorkerInjector.injectPrefs(countdownWorker, (SharedPreferences) sharedPreferencesProvider.get());
        CountdownWorkerInjector.injectConfigStore(countdownWorker, (ConfigStore) configStoreProvider.get());
        CountdownWorkerInjector.injectPrimaryCardProvider(countdownWorker, primaryCardSessionProvider);
        CountdownWorkerInjector.injectSecondaryCardProvider(countdownWorker, secondaryCardSessionProvider);
        CountdownWorkerInjector.injectContext(countdownWorker, (Context) contextProvider.get());
        CountdownWorkerInjector.injectStore(countdownWorker, (CardStore) cardStoreProvider.get());
        CountdownWorkerInjector.injectWalletService(countdownWorker, (Notifier) notifierProvider.get());
        CountdownWorkerInjector.injectListener(countdownWorker, (WalletListener) walletListenerProvider.get());
        return countdownWorker;
    }

    @Override
    public void handle(CountdownSyncTask countdownSyncTask) {
        inject(countdownSyncTask);
    }

    /**
     * Eight dependencies with no ConfigStore. In this injector setKeyManager receives the
     * Notifier, while in the WipeTask helper a setter of the same name receives the ConfigStore.
     */
    private WalletStarter3 inject(WalletStarter3 walletStarter3) {
        TertiaryWalletMembersInjector.setContext(walletStarter3, (Context) contextProvider.get());
        TertiaryWalletMembersInjector.setExecutor(walletStarter3, (ExecutorService) executorServiceProvider.get());
        TertiaryWalletMembersInjector.setPrefs(walletStarter3, (SharedPreferences) sharedPreferencesProvider.get());
        TertiaryWalletMembersInjector.setPrimaryCard(walletStarter3, primaryCardSessionProvider);
        TertiaryWalletMembersInjector.setSecondaryCard(walletStarter3, secondaryCardSessionProvider);
        TertiaryWalletMembersInjector.setStore(walletStarter3, (CardStore) cardStoreProvider.get());
        TertiaryWalletMembersInjector.setKeyManager(walletStarter3, (Notifier) notifierProvider.get());
        TertiaryWalletMembersInjector.setListener(walletStarter3, (WalletListener) walletListenerProvider.get());
        return walletStarter3;
    }

    @Override
    public void handle(CountdownWorker countdownWorker) {
        inject(countdownWorker);
    }

    /**
     * Nine dependencies. injectPlatform receives the ConfigStore, injectWalletManager the
     * CardStore and injectKeyManager the Notifier.
     */
    private WalletWipeFallbackTask9 inject(WalletWipeFallbackTask9 walletWipeFallbackTask9) {
        ResetTaskInjectorFactory.injectExecutor(walletWipeFallbackTask9, (ExecutorService) executorServiceProvider.get());
        ResetTaskInjectorFactory.injectPreferences(walletWipeFallbackTask9, (SharedPreferences) sharedPreferencesProvider.get());
        ResetTaskInjectorFactory.injectPlatform(walletWipeFallbackTask9, (ConfigStore) configStoreProvider.get());
        ResetTaskInjectorFactory.injectCardProviderA(walletWipeFallbackTask9, primaryCardSessionProvider);
        ResetTaskInjectorFactory.injectCardProviderB(walletWipeFallbackTask9, secondaryCardSessionProvider);
        ResetTaskInjectorFactory.injectContext(walletWipeFallbackTask9, (Context) contextProvider.get());
        ResetTaskInjectorFactory.injectWalletManager(walletWipeFallbackTask9, (CardStore) cardStoreProvider.get());
        ResetTaskInjectorFactory.injectKeyManager(walletWipeFallbackTask9, (Notifier) notifierProvider.get());
        ResetTaskInjectorFactory.injectWalletListener(walletWipeFallbackTask9, (WalletListener) walletListenerProvider.get());
        return walletWipeFallbackTask9;
    }

    @Override
    public void handle(WalletStarter3 walletStarter3) {
        inject(walletStarter3);
    }

    /**
     * Eight dependencies with no ConfigStore. The two CardSession providers are passed unresolved.
     */
    private WalletGuardTask inject(WalletGuardTask walletGuardTask) {
        SecureWalletManagerFactory.injectContext(walletGuardTask, (Context) contextProvider.get());
        SecureWalletManagerFactory.injectExecutor(walletGuardTask, (ExecutorService) executorServiceProvider.get());
        SecureWalletManagerFactory.injectPreferences(walletGuardTask, (SharedPreferences) sharedPreferencesProvider.get());
        SecureWalletManagerFactory.injectPrimaryCardProvider(walletGuardTask, primaryCardSessionProvider);
        SecureWalletManagerFactory.injectSecondaryCardProvider(walletGuardTask, secondaryCardSessionProvider);
        SecureWalletManagerFactory.injectCardStore(walletGuardTask, (CardStore) cardStoreProvider.get());
        SecureWalletManagerFactory.injectNotifier(walletGuardTask, (Notifier) notifierProvider.get());
        SecureWalletManagerFactory.injectListener(walletGuardTask, (WalletListener) walletListenerProvider.get());
        return walletGuardTask;
    }

    @Override
    public void handle(WalletWipeFallbackTask9 walletWipeFallbackTask9) {
        inject(walletWipeFallbackTask9);
    }

    /**
     * Nine dependencies. injectConfig receives the ConfigStore, injectWalletStore the CardStore
     * and injectSession the Notifier.
     */
    private SyncTask4 inject(SyncTask4 syncTask4) {
        EmulatorServiceInjector.injectExecutor(syncTask4, (ExecutorService) executorServiceProvider.get());
        EmulatorServiceInjector.injectPreferences(syncTask4, (SharedPreferences) sharedPreferencesProvider.get());
        EmulatorServiceInjector.injectConfig(syncTask4, (ConfigStore) configStoreProvider.get());
        EmulatorServiceInjector.injectCardProvider(syncTask4, primaryCardSessionProvider);
        EmulatorServiceInjector.injectOtherCardProvider(syncTask4, secondaryCardSessionProvider);
        EmulatorServiceInjector.injectContext(syncTask4, (Context) contextProvider.get());
        EmulatorServiceInjector.injectWalletStore(syncTask4, (CardStore) cardStoreProvider.get());
        EmulatorServiceInjector.injectSession(syncTask4, (Notifier) notifierProvider.get());
        EmulatorServiceInjector.injectListener(syncTask4, (WalletListener) walletListenerProvider.get());
        return syncTask4;
    }

    @Override
    public void handle(WalletGuardTask walletGuardTask) {
        inject(walletGuardTask);
    }

    /**
     * Eight dependencies, but a different set from the other eight-value helpers. It gets
     * ClientSettings and no ExecutorService or ConfigStore. setSeedSource receives the
     * ClientSettings, and setWipeStep receives the CardStore.
     */
    private WalletSync inject(WalletSync walletSync) {
        SeedWorkerMembersInjector.setSeedSource(walletSync, (ClientSettings) clientSettingsProvider.get());
        SeedWorkerMembersInjector.setPreferences(walletSync, (SharedPreferences) sharedPreferencesProvider.get());
        SeedWorkerMembersInjector.setPrimaryKeyChecker(walletSync, primaryCardSessionProvider);
        SeedWorkerMembersInjector.setSecondaryKeyChecker(walletSync, secondaryCardSessionProvider);
        SeedWorkerMembersInjector.setContext(walletSync, (Context) contextProvider.get());
        SeedWorkerMembersInjector.setWipeStep(walletSync, (CardStore) cardStoreProvider.get());
        SeedWorkerMembersInjector.setNotifier(walletSync, (Notifier) notifierProvider.get());
        SeedWorkerMembersInjector.setWalletListener(walletSync, (WalletListener) walletListenerProvider.get());
        return walletSync;
    }

    @Override
    public void handle(SyncTask4 syncTask4) {
        inject(syncTask4);
    }

    /**
     * Takes no provider field. createAnalytics() is called again on every injection, so handling
     * the same or another WalletFactoryTarget runs it once more each time.
     */
    private WalletFactoryTarget inject(WalletFactoryTarget walletFactoryTarget) {
        WalletFactoryMembersInjector.injectDependency(walletFactoryTarget, createAnalytics());
        return walletFactoryTarget;
    }

    @Override
    public void handle(WalletSync walletSync) {
        inject(walletSync);
    }

    /**
     * Both values are handed over as providers and never resolved here. No CardStore or
     * CardWalletSelector is obtained at injection time, and CardSelector decides when, and how
     * often, to call get(). Changing either to a get() result would change that timing and the
     * setter's parameter type.
     */
    private CardSelector inject(CardSelector cardSelector) {
        WalletMembersInjector11.injectCardProvider(cardSelector, cardStoreProvider);
        WalletMembersInjector11.injectPaymentProvider(cardSelector, walletSelectorProvider);
        return cardSelector;
    }

    @Override
    public void handle(WalletFactoryTarget walletFactoryTarget) {
        inject(walletFactoryTarget);
    }

    /**
     * Eight dependencies. injectWipeStep receives the CardStore, and the key-checker setters
     * receive the two CardSession providers.
     */
    private CardSyncTask2 inject(CardSyncTask2 cardSyncTask2) {
        SyncServiceMembersInjector2.injectContext(cardSyncTask2, (Context) contextProvider.get());
        SyncServiceMembersInjector2.injectExecutor(cardSyncTask2, (ExecutorService) executorServiceProvider.get());
        SyncServiceMembersInjector2.injectPreferences(cardSyncTask2, (SharedPreferences) sharedPreferencesProvider.get());
        SyncServiceMembersInjector2.injectPrimaryKeyChecker(cardSyncTask2, primaryCardSessionProvider);
        SyncServiceMembersInjector2.injectSecondaryKeyChecker(cardSyncTask2, secondaryCardSessionProvider);
        SyncServiceMembersInjector2.injectWipeStep(cardSyncTask2, (CardStore) cardStoreProvider.get());
        SyncServiceMembersInjector2.injectNotifier(cardSyncTask2, (Notifier) notifierProvider.get());
        SyncServiceMembersInjector2.injectWalletListener(cardSyncTask2, (WalletListener) walletListenerProvider.get());
        return cardSyncTask2;
    }

    @Override
    public void handle(CardSelector cardSelector) {
        inject(cardSelector);
    }

    /**
     * Nine dependencies with the usual mapping: ConfigStore, CardStore and Notifier go to setters
     * named after their own types.
     */
    private WalletCleanupTask5 inject(WalletCleanupTask5 walletCleanupTask5) {
        HceServiceFactory.injectExecutor(walletCleanupTask5, (ExecutorService) executorServiceProvider.get());
        HceServiceFactory.injectPreferences(walletCleanupTask5, (SharedPreferences) sharedPreferencesProvider.get());
        HceServiceFactory.injectConfigStore(walletCleanupTask5, (ConfigStore) configStoreProvider.get());
        HceServiceFactory.injectPrimaryCardProvider(walletCleanupTask5, primaryCardSessionProvider);
        HceServiceFactory.injectSecondaryCardProvider(walletCleanupTask5, secondaryCardSessionProvider);
        HceServiceFactory.injectContext(walletCleanupTask5, (Context) contextProvider.get());
        HceServiceFactory.injectCardStore(walletCleanupTask5, (CardStore) cardStoreProvider.get());
        HceServiceFactory.injectNotifier(walletCleanupTask5, (Notifier) notifierProvider.get());
        HceServiceFactory.injectListener(walletCleanupTask5, (WalletListener) walletListenerProvider.get());
        return walletCleanupTask5;
    }

    @Override
    public void handle(CardSyncTask2 cardSyncTask2) {
        inject(cardSyncTask2);
    }

    /**
     * Eight dependencies. setPrimaryCheck and setSecondaryCheck receive the CardSession providers,
     * setCardRemover the CardStore and setAlertNotifier the Notifier.
     */
    private ExecutorTaskStarter inject(ExecutorTaskStarter executorTaskStarter) {
        WalletMembersInjector4.setContext(executorTaskStarter, (Context) contextProvider.get());
        WalletMembersInjector4.setExecutor(executorTaskStarter, (ExecutorService) executorServiceProvider.get());
        WalletMembersInjector4.setPreferences(executorTaskStarter, (SharedPreferences) sharedPreferencesProvider.get());
        WalletMembersInjector4.setPrimaryCheck(executorTaskStarter, primaryCardSessionProvider);
        WalletMembersInjector4.setSecondaryCheck(executorTaskStarter, secondaryCardSessionProvider);
        WalletMembersInjector4.setCardRemover(executorTaskStarter, (CardStore) cardStoreProvider.get());
        WalletMembersInjector4.setAlertNotifier(executorTaskStarter, (Notifier) notifierProvider.get());
        WalletMembersInjector4.setWalletListener(executorTaskStarter, (WalletListener) walletListenerProvider.get());
        return executorTaskStarter;
    }

    @Override
    public void handle(WalletCleanupTask5 walletCleanupTask5) {
        inject(walletCleanupTask5);
    }

    /**
     * Nine dependencies, each going to a setter named after its own type.
     */
    private WalletStateTask inject(WalletStateTask walletStateTask) {
        WalletStateTaskInjector.injectExecutor(walletStateTask, (ExecutorService) executorServiceProvider.get());
        WalletStateTaskInjector.injectPreferences(walletStateTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletStateTaskInjector.injectConfigStore(walletStateTask, (ConfigStore) configStoreProvider.get());
        WalletStateTaskInjector.injectPrimaryCardProvider(walletStateTask, primaryCardSessionProvider);
        WalletStateTaskInjector.injectSecondaryCardProvider(walletStateTask, secondaryCardSessionProvider);
        WalletStateTaskInjector.injectContext(walletStateTask, (Context) contextProvider.get());
        WalletStateTaskInjector.injectCardStore(walletStateTask, (CardStore) cardStoreProvider.get());
        WalletStateTaskInjector.injectNotifier(walletStateTask, (Notifier) notifierProvider.get());
        WalletStateTaskInjector.injectWalletListener(walletStateTask, (WalletListener) walletListenerProvider.get());
        return walletStateTask;
    }

    @Override
    public void handle(ExecutorTaskStarter executorTaskStarter) {
        inject(executorTaskStarter);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private WalletWipeTask6 inject(WalletWipeTask6 walletWipeTask6) {
        WalletWipeTaskInjector.injectContext(walletWipeTask6, (Context) contextProvider.get());
        WalletWipeTaskInjector.injectExecutor(walletWipeTask6, (ExecutorService) executorServiceProvider.get());
        WalletWipeTaskInjector.injectPreferences(walletWipeTask6, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskInjector.injectPrimaryCardProvider(walletWipeTask6, primaryCardSessionProvider);
        WalletWipeTaskInjector.injectSecondaryCardProvider(walletWipeTask6, secondaryCardSessionProvider);
        WalletWipeTaskInjector.injectCardStore(walletWipeTask6, (CardStore) cardStoreProvider.get());
        WalletWipeTaskInjector.injectNotifier(walletWipeTask6, (Notifier) notifierProvider.get());
        WalletWipeTaskInjector.injectWalletListener(walletWipeTask6, (WalletListener) walletListenerProvider.get());
        return walletWipeTask6;
    }

    @Override
    public void handle(WalletStateTask walletStateTask) {
        inject(walletStateTask);
    }

    /**
     * Nine dependencies. injectPrimaryCards and injectSecondaryCards receive the CardSession
     * providers, and injectWallet receives the Notifier.
     */
    private WalletServiceTarget inject(WalletServiceTarget walletServiceTarget) {
        WalletServiceMembersInjector3.injectExecutor(walletServiceTarget, (ExecutorService) executorServiceProvider.get());
        WalletServiceMembersInjector3.injectPreferences(walletServiceTarget, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceMembersInjector3.injectConfigStore(walletServiceTarget, (ConfigStore) configStoreProvider.get());
        WalletServiceMembersInjector3.injectPrimaryCards(walletServiceTarget, primaryCardSessionProvider);
        WalletServiceMembersInjector3.injectSecondaryCards(walletServiceTarget, secondaryCardSessionProvider);
        WalletServiceMembersInjector3.injectContext(walletServiceTarget, (Context) contextProvider.get());
        WalletServiceMembersInjector3.injectStore(walletServiceTarget, (CardStore) cardStoreProvider.get());
        WalletServiceMembersInjector3.injectWallet(walletServiceTarget, (Notifier) notifierProvider.get());
        WalletServiceMembersInjector3.injectListener(walletServiceTarget, (WalletListener) walletListenerProvider.get());
        return walletServiceTarget;
    }

    @Override
    public void handle(WalletWipeTask6 walletWipeTask6) {
        inject(walletWipeTask6);
    }

    /**
     * Eight dependencies. injectWalletManager receives the Notifier.
     */
    private WalletStartTask2 inject(WalletStartTask2 walletStartTask2) {
        WalletStartTaskInjector.injectContext(walletStartTask2, (Context) contextProvider.get());
        WalletStartTaskInjector.injectExecutor(walletStartTask2, (ExecutorService) executorServiceProvider.get());
        WalletStartTaskInjector.injectPrefs(walletStartTask2, (SharedPreferences) sharedPreferencesProvider.get());
        WalletStartTaskInjector.injectPrimaryCardProvider(walletStartTask2, primaryCardSessionProvider);
        WalletStartTaskInjector.injectSecondaryCardProvider(walletStartTask2, secondaryCardSessionProvider);
        WalletStartTaskInjector.injectCardStore(walletStartTask2, (CardStore) cardStoreProvider.get());
        WalletStartTaskInjector.injectWalletManager(walletStartTask2, (Notifier) notifierProvider.get());
        WalletStartTaskInjector.injectListener(walletStartTask2, (WalletListener) walletListenerProvider.get());
        return walletStartTask2;
    }

    @Override
    public void handle(WalletServiceTarget walletServiceTarget) {
        inject(walletServiceTarget);
    }

    /**
     * Nine dependencies. injectWalletCleaner receives the CardStore and injectSecureCleaner the
     * Notifier.
     */
    private WalletWipeTask20 inject(WalletWipeTask20 walletWipeTask20) {
        WalletWipeTaskMembersInjector2.injectExecutor(walletWipeTask20, (ExecutorService) executorServiceProvider.get());
        WalletWipeTaskMembersInjector2.injectPreferences(walletWipeTask20, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskMembersInjector2.injectConfigStore(walletWipeTask20, (ConfigStore) configStoreProvider.get());
        WalletWipeTaskMembersInjector2.injectPrimaryCardProvider(walletWipeTask20, primaryCardSessionProvider);
        WalletWipeTaskMembersInjector2.injectSecondaryCardProvider(walletWipeTask20, secondaryCardSessionProvider);
        WalletWipeTaskMembersInjector2.injectContext(walletWipeTask20, (Context) contextProvider.get());
        WalletWipeTaskMembersInjector2.injectWalletCleaner(walletWipeTask20, (CardStore) cardStoreProvider.get());
        WalletWipeTaskMembersInjector2.injectSecureCleaner(walletWipeTask20, (Notifier) notifierProvider.get());
        WalletWipeTaskMembersInjector2.injectListener(walletWipeTask20, (WalletListener) walletListenerProvider.get());
        return walletWipeTask20;
    }

    @Override
    public void handle(WalletStartTask2 walletStartTask2) {
        inject(walletStartTask2);
    }

    /**
     * Eight dependencies. injectKeys and injectKeysLazy receive the primary and the secondary
     * CardSession provider, both handed over the same unresolved way.
     */
    private WalletGuardTarget inject(WalletGuardTarget walletGuardTarget) {
        WalletGuardTaskMembersInjector.injectContext(walletGuardTarget, (Context) contextProvider.get());
        WalletGuardTaskMembersInjector.injectExecutor(walletGuardTarget, (ExecutorService) executorServiceProvider.get());
        WalletGuardTaskMembersInjector.injectPreferences(walletGuardTarget, (SharedPreferences) sharedPreferencesProvider.get());
        WalletGuardTaskMembersInjector.injectKeys(walletGuardTarget, primaryCardSessionProvider);
        WalletGuardTaskMembersInjector.injectKeysLazy(walletGuardTarget, secondaryCardSessionProvider);
        WalletGuardTaskMembersInjector.injectCardStore(walletGuardTarget, (CardStore) cardStoreProvider.get());
        WalletGuardTaskMembersInjector.injectNotifier(walletGuardTarget, (Notifier) notifierProvider.get());
        WalletGuardTaskMembersInjector.injectListener(walletGuardTarget, (WalletListener) walletListenerProvider.get());
        return walletGuardTarget;
    }

    @Override
    public void handle(WalletWipeTask20 walletWipeTask20) {
        inject(walletWipeTask20);
    }

    /**
     * Nine dependencies. injectWalletConfig receives the ConfigStore and injectCardSync the
     * Notifier.
     */
    private WalletWipeTask37 inject(WalletWipeTask37 walletWipeTask37) {
        WalletListenerInjector.injectExecutor(walletWipeTask37, (ExecutorService) executorServiceProvider.get());
        WalletListenerInjector.injectPreferences(walletWipeTask37, (SharedPreferences) sharedPreferencesProvider.get());
        WalletListenerInjector.injectWalletConfig(walletWipeTask37, (ConfigStore) configStoreProvider.get());
        WalletListenerInjector.injectPrimaryCardProvider(walletWipeTask37, primaryCardSessionProvider);
        WalletListenerInjector.injectSecondaryCardProvider(walletWipeTask37, secondaryCardSessionProvider);
        WalletListenerInjector.injectContext(walletWipeTask37, (Context) contextProvider.get());
        WalletListenerInjector.injectCardStore(walletWipeTask37, (CardStore) cardStoreProvider.get());
        WalletListenerInjector.injectCardSync(walletWipeTask37, (Notifier) notifierProvider.get());
        WalletListenerInjector.injectListener(walletWipeTask37, (WalletListener) walletListenerProvider.get());
        return walletWipeTask37;
    }

    @Override
    public void handle(WalletGuardTarget walletGuardTarget) {
        inject(walletGuardTarget);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private WalletResetTask39 inject(WalletResetTask39 walletResetTask39) {
        WalletMembersInjectorFactory2.injectContext(walletResetTask39, (Context) contextProvider.get());
        WalletMembersInjectorFactory2.injectExecutor(walletResetTask39, (ExecutorService) executorServiceProvider.get());
        WalletMembersInjectorFactory2.injectPreferences(walletResetTask39, (SharedPreferences) sharedPreferencesProvider.get());
        WalletMembersInjectorFactory2.injectPrimaryCardProvider(walletResetTask39, primaryCardSessionProvider);
        WalletMembersInjectorFactory2.injectSecondaryCardProvider(walletResetTask39, secondaryCardSessionProvider);
        WalletMembersInjectorFactory2.injectCardStore(walletResetTask39, (CardStore) cardStoreProvider.get());
        WalletMembersInjectorFactory2.injectNotifier(walletResetTask39, (Notifier) notifierProvider.get());
        WalletMembersInjectorFactory2.injectWalletListener(walletResetTask39, (WalletListener) walletListenerProvider.get());
        return walletResetTask39;
    }

    @Override
    public void handle(WalletWipeTask37 walletWipeTask37) {
        inject(walletWipeTask37);
    }

    /**
     * Nine dependencies. injectStorage receives the ConfigStore and injectWalletStore the
     * CardStore.
     */
    private WalletWipeTask50 inject(WalletWipeTask50 walletWipeTask50) {
        WalletWipeTaskFactory3.injectExecutor(walletWipeTask50, (ExecutorService) executorServiceProvider.get());
        WalletWipeTaskFactory3.injectPreferences(walletWipeTask50, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskFactory3.injectStorage(walletWipeTask50, (ConfigStore) configStoreProvider.get());
        WalletWipeTaskFactory3.injectPrimaryCardProvider(walletWipeTask50, primaryCardSessionProvider);
        WalletWipeTaskFactory3.injectSecondaryCardProvider(walletWipeTask50, secondaryCardSessionProvider);
        WalletWipeTaskFactory3.injectContext(walletWipeTask50, (Context) contextProvider.get());
        WalletWipeTaskFactory3.injectWalletStore(walletWipeTask50, (CardStore) cardStoreProvider.get());
        WalletWipeTaskFactory3.injectNotifier(walletWipeTask50, (Notifier) notifierProvider.get());
        WalletWipeTaskFactory3.injectListener(walletWipeTask50, (WalletListener) walletListenerProvider.get());
        return walletWipeTask50;
    }

    @Override
    public void handle(WalletResetTask39 walletResetTask39) {
        inject(walletResetTask39);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private SignalingTaskStarter inject(SignalingTaskStarter signalingTaskStarter) {
        SignalingTaskStarterInjector.setContext(signalingTaskStarter, (Context) contextProvider.get());
        SignalingTaskStarterInjector.setExecutor(signalingTaskStarter, (ExecutorService) executorServiceProvider.get());
        SignalingTaskStarterInjector.setPreferences(signalingTaskStarter, (SharedPreferences) sharedPreferencesProvider.get());
        SignalingTaskStarterInjector.setPrimaryCardProvider(signalingTaskStarter, primaryCardSessionProvider);
        SignalingTaskStarterInjector.setSecondaryCardProvider(signalingTaskStarter, secondaryCardSessionProvider);
        SignalingTaskStarterInjector.setCardStore(signalingTaskStarter, (CardStore) cardStoreProvider.get());
        SignalingTaskStarterInjector.setNotifier(signalingTaskStarter, (Notifier) notifierProvider.get());
        SignalingTaskStarterInjector.setWalletListener(signalingTaskStarter, (WalletListener) walletListenerProvider.get());
        return signalingTaskStarter;
    }

    @Override
    public void handle(WalletWipeTask50 walletWipeTask50) {
        inject(walletWipeTask50);
    }

    /**
     * Nine dependencies. setConfig receives the ConfigStore, and setPrimaryCard and
     * setSecondaryCard receive the providers.
     */
    private WalletResetTask50 inject(WalletResetTask50 walletResetTask50) {
        ZetaInjector.setExecutor(walletResetTask50, (ExecutorService) executorServiceProvider.get());
        ZetaInjector.setPreferences(walletResetTask50, (SharedPreferences) sharedPreferencesProvider.get());
        ZetaInjector.setConfig(walletResetTask50, (ConfigStore) configStoreProvider.get());
        ZetaInjector.setPrimaryCard(walletResetTask50, primaryCardSessionProvider);
        ZetaInjector.setSecondaryCard(walletResetTask50, secondaryCardSessionProvider);
        ZetaInjector.setContext(walletResetTask50, (Context) contextProvider.get());
        ZetaInjector.setCardStore(walletResetTask50, (CardStore) cardStoreProvider.get());
        ZetaInjector.setNotifier(walletResetTask50, (Notifier) notifierProvider.get());
        ZetaInjector.setWalletListener(walletResetTask50, (WalletListener) walletListenerProvider.get());
        return walletResetTask50;
    }

    @Override
    public void handle(SignalingTaskStarter signalingTaskStarter) {
        inject(signalingTaskStarter);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private DispatchTask inject(DispatchTask dispatchTask) {
        DispatchTaskInjector.injectContext(dispatchTask, (Context) contextProvider.get());
        DispatchTaskInjector.injectExecutor(dispatchTask, (ExecutorService) executorServiceProvider.get());
        DispatchTaskInjector.injectPreferences(dispatchTask, (SharedPreferences) sharedPreferencesProvider.get());
        DispatchTaskInjector.injectPrimaryCardProvider(dispatchTask, primaryCardSessionProvider);
        DispatchTaskInjector.injectSecondaryCardProvider(dispatchTask, secondaryCardSessionProvider);
        DispatchTaskInjector.injectCardStore(dispatchTask, (CardStore) cardStoreProvider.get());
        DispatchTaskInjector.injectNotifier(dispatchTask, (Notifier) notifierProvider.get());
        DispatchTaskInjector.injectWalletListener(dispatchTask, (WalletListener) walletListenerProvider.get());
        return dispatchTask;
    }

    @Override
    public void handle(WalletResetTask50 walletResetTask50) {
        inject(walletResetTask50);
    }

    /**
     * Nine dependencies. setSessionStore receives the ConfigStore, setDataSource the CardStore and
     * setWalletStore the Notifier.
     */
    private WalletWiper4 inject(WalletWiper4 walletWiper4) {
        WalletWiperInjector.setExecutor(walletWiper4, (ExecutorService) executorServiceProvider.get());
        WalletWiperInjector.setPreferences(walletWiper4, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWiperInjector.setSessionStore(walletWiper4, (ConfigStore) configStoreProvider.get());
        WalletWiperInjector.setPrimaryCardProvider(walletWiper4, primaryCardSessionProvider);
        WalletWiperInjector.setSecondaryCardProvider(walletWiper4, secondaryCardSessionProvider);
        WalletWiperInjector.setContext(walletWiper4, (Context) contextProvider.get());
        WalletWiperInjector.setDataSource(walletWiper4, (CardStore) cardStoreProvider.get());
        WalletWiperInjector.setWalletStore(walletWiper4, (Notifier) notifierProvider.get());
        WalletWiperInjector.setWalletListener(walletWiper4, (WalletListener) walletListenerProvider.get());
        return walletWiper4;
    }

    @Override
    public void handle(DispatchTask dispatchTask) {
        inject(dispatchTask);
    }

    /**
     * Eight dependencies. injectWalletManager receives the Notifier.
     */
    private WalletResetTask16 inject(WalletResetTask16 walletResetTask16) {
        WalletResetTaskInjector.injectContext(walletResetTask16, (Context) contextProvider.get());
        WalletResetTaskInjector.injectExecutor(walletResetTask16, (ExecutorService) executorServiceProvider.get());
        WalletResetTaskInjector.injectPrefs(walletResetTask16, (SharedPreferences) sharedPreferencesProvider.get());
        WalletResetTaskInjector.injectPrimaryCardProvider(walletResetTask16, primaryCardSessionProvider);
        WalletResetTaskInjector.injectSecondaryCardProvider(walletResetTask16, secondaryCardSessionProvider);
        WalletResetTaskInjector.injectCardStore(walletResetTask16, (CardStore) cardStoreProvider.get());
        WalletResetTaskInjector.injectWalletManager(walletResetTask16, (Notifier) notifierProvider.get());
        WalletResetTaskInjector.injectListener(walletResetTask16, (WalletListener) walletListenerProvider.get());
        return walletResetTask16;
    }

    @Override
    public void handle(WalletWiper4 walletWiper4) {
        inject(walletWiper4);
    }

    /**
     * Nine dependencies. injectHelper receives the ConfigStore, injectDispatcher the CardStore and
     * injectHandler the Notifier.
     */
    private WalletWipeRunner inject(WalletWipeRunner walletWipeRunner) {
        WalletWipeRunnerInjector.injectExecutor(walletWipeRunner, (ExecutorService) executorServiceProvider.get());
        WalletWipeRunnerInjector.injectPreferences(walletWipeRunner, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeRunnerInjector.injectHelper(walletWipeRunner, (ConfigStore) configStoreProvider.get());
        WalletWipeRunnerInjector.injectPrimaryCardProvider(walletWipeRunner, primaryCardSessionProvider);
        WalletWipeRunnerInjector.injectSecondaryCardProvider(walletWipeRunner, secondaryCardSessionProvider);
        WalletWipeRunnerInjector.injectContext(walletWipeRunner, (Context) contextProvider.get());
        WalletWipeRunnerInjector.injectDispatcher(walletWipeRunner, (CardStore) cardStoreProvider.get());
        WalletWipeRunnerInjector.injectHandler(walletWipeRunner, (Notifier) notifierProvider.get());
        WalletWipeRunnerInjector.injectListener(walletWipeRunner, (WalletListener) walletListenerProvider.get());
        return walletWipeRunner;
    }

    @Override
    public void handle(WalletResetTask16 walletResetTask16) {
        inject(walletResetTask16);
    }

    /**
     * Same dependency set as the WalletSync helper: ClientSettings, no ExecutorService and no
     * ConfigStore. setPrimaryTask and setSecondaryTask receive the two CardSession providers,
     * setCleaner the CardStore and setRefresher the Notifier.
     */
    private WalletWipeTask33 inject(WalletWipeTask33 walletWipeTask33) {
        WalletWipeTaskSettingsInjector.setClientSettings(walletWipeTask33, (ClientSettings) clientSettingsProvider.get());
        WalletWipeTaskSettingsInjector.setPreferences(walletWipeTask33, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskSettingsInjector.setPrimaryTask(walletWipeTask33, primaryCardSessionProvider);
        WalletWipeTaskSettingsInjector.setSecondaryTask(walletWipeTask33, secondaryCardSessionProvider);
        WalletWipeTaskSettingsInjector.setContext(walletWipeTask33, (Context) contextProvider.get());
        WalletWipeTaskSettingsInjector.setCleaner(walletWipeTask33, (CardStore) cardStoreProvider.get());
        WalletWipeTaskSettingsInjector.setRefresher(walletWipeTask33, (Notifier) notifierProvider.get());
        WalletWipeTaskSettingsInjector.setWalletListener(walletWipeTask33, (WalletListener) walletListenerProvider.get());
        return walletWipeTask33;
    }

    @Override
    public void handle(WalletWipeRunner walletWipeRunner) {
        inject(walletWipeRunner);
    }

    /**
     * Like the WalletFactoryTarget helper, this calls a create method, createScheduler(), on every
     * injection instead of reading a provider field.
     */
    private CardStatusFetcher inject(CardStatusFetcher cardStatusFetcher) {
        CardReaderInjector.injectCardReader(cardStatusFetcher, createScheduler());
        return cardStatusFetcher;
    }

    @Override
    public void handle(WalletWipeTask33 walletWipeTask33) {
        inject(walletWipeTask33);
    }

    /**
     * Hands over sessionListenerProvider itself rather than a SessionListener. Nothing is resolved
     * when CardDataLoader is injected, and this is the only helper here that uses
     * sessionListenerProvider.
     */
    private CardDataLoader inject(CardDataLoader cardDataLoader) {
        CardReplenisherFactory.setRepository(cardDataLoader, sessionListenerProvider);
        return cardDataLoader;
    }

    @Override
    public void handle(CardStatusFetcher cardStatusFetcher) {
        inject(cardStatusFetcher);
    }

    /**
     * Eight dependencies. setSettings receives the CardStore and setRequest the Notifier, the same
     * mapping as the WalletService and CardService helpers.
     */
    private WalletServiceB inject(WalletServiceB walletServiceB) {
        WalletServiceFactoryAlt.setContext(walletServiceB, (Context) contextProvider.get());
        WalletServiceFactoryAlt.setExecutor(walletServiceB, (ExecutorService) executorServiceProvider.get());
        WalletServiceFactoryAlt.setPreferences(walletServiceB, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceFactoryAlt.setPrimaryCard(walletServiceB, primaryCardSessionProvider);
        WalletServiceFactoryAlt.setSecondaryCard(walletServiceB, secondaryCardSessionProvider);
        WalletServiceFactoryAlt.setSettings(walletServiceB, (CardStore) cardStoreProvider.get());
        WalletServiceFactoryAlt.setRequest(walletServiceB, (Notifier) notifierProvider.get());
        WalletServiceFactoryAlt.setWalletListener(walletServiceB, (WalletListener) walletListenerProvider.get());
        return walletServiceB;
    }

    @Override
    public void handle(CardDataLoader cardDataLoader) {
        inject(cardDataLoader);
    }

    /**
     * Nine dependencies. injectCryptoHelper receives the ConfigStore and injectStorage the
     * CardStore.
     */
    private WalletResetFallbackTask7 inject(WalletResetFallbackTask7 walletResetFallbackTask7) {
        WalletResetFallbackTaskInjector.injectExecutor(walletResetFallbackTask7, (ExecutorService) executorServiceProvider.get());
        WalletResetFallbackTaskInjector.injectPreferences(walletResetFallbackTask7, (SharedPreferences) sharedPreferencesProvider.get());
        WalletResetFallbackTaskInjector.injectCryptoHelper(walletResetFallbackTask7, (ConfigStore) configStoreProvider.get());
        WalletResetFallbackTaskInjector.injectPrimaryCard(walletResetFallbackTask7, primaryCardSessionProvider);
        WalletResetFallbackTaskInjector.injectSecondaryCard(walletResetFallbackTask7, secondaryCardSessionProvider);
        WalletResetFallbackTaskInjector.injectContext(walletResetFallbackTask7, (Context) contextProvider.get());
        WalletResetFallbackTaskInjector.injectStorage(walletResetFallbackTask7, (CardStore) cardStoreProvider.get());
        WalletResetFallbackTaskInjector.injectNotifier(walletResetFallbackTask7, (Notifier) notifierProvider.get());
        WalletResetFallbackTaskInjector.injectWalletListener(walletResetFallbackTask7, (WalletListener) walletListenerProvider.get());
        return walletResetFallbackTask7;
    }

    @Override
    public void handle(WalletServiceB walletServiceB) {
        inject(walletServiceB);
    }

    /**
     * Eight dependencies, mapped as in the WalletServiceB helper.
     */
    private WalletService inject(WalletService walletService) {
        WalletServiceInjectorFactory.injectContext(walletService, (Context) contextProvider.get());
        WalletServiceInjectorFactory.injectExecutor(walletService, (ExecutorService) executorServiceProvider.get());
        WalletServiceInjectorFactory.injectPreferences(walletService, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceInjectorFactory.injectPrimaryCard(walletService, primaryCardSessionProvider);
        WalletServiceInjectorFactory.injectSecondaryCard(walletService, secondaryCardSessionProvider);
        WalletServiceInjectorFactory.injectSettings(walletService, (CardStore) cardStoreProvider.get());
        WalletServiceInjectorFactory.injectRequest(walletService, (Notifier) notifierProvider.get());
        WalletServiceInjectorFactory.injectWalletListener(walletService, (WalletListener) walletListenerProvider.get());
        return walletService;
    }

    @Override
    public void handle(WalletResetFallbackTask7 walletResetFallbackTask7) {
        inject(walletResetFallbackTask7);
    }

    /**
     * Nine dependencies. setStateProvider and setSecondaryStateProvider receive the CardSession
     * providers, setWalletState the CardStore and setCardHandler the Notifier.
     */
    private WalletWipeFallbackTask inject(WalletWipeFallbackTask walletWipeFallbackTask) {
        WalletWiperFactory.setExecutor(walletWipeFallbackTask, (ExecutorService) executorServiceProvider.get());
        WalletWiperFactory.setPreferences(walletWipeFallbackTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWiperFactory.setStore(walletWipeFallbackTask, (ConfigStore) configStoreProvider.get());
        WalletWiperFactory.setStateProvider(walletWipeFallbackTask, primaryCardSessionProvider);
        WalletWiperFactory.setSecondaryStateProvider(walletWipeFallbackTask, secondaryCardSessionProvider);
        WalletWiperFactory.setContext(walletWipeFallbackTask, (Context) contextProvider.get());
        WalletWiperFactory.setWalletState(walletWipeFallbackTask, (CardStore) cardStoreProvider.get());
        WalletWiperFactory.setCardHandler(walletWipeFallbackTask, (Notifier) notifierProvider.get());
        WalletWiperFactory.setListener(walletWipeFallbackTask, (WalletListener) walletListenerProvider.get());
        return walletWipeFallbackTask;
    }

    @Override
    public void handle(WalletService walletService) {
        inject(walletService);
    }

    /**
     * Eight dependencies. setPrimaryCards and setSecondaryCards receive the providers.
     */
    private WalletWiper6 inject(WalletWiper6 walletWiper6) {
        SecondaryWalletWiperInjector.setContext(walletWiper6, (Context) contextProvider.get());
        SecondaryWalletWiperInjector.setExecutor(walletWiper6, (ExecutorService) executorServiceProvider.get());
        SecondaryWalletWiperInjector.setPreferences(walletWiper6, (SharedPreferences) sharedPreferencesProvider.get());
        SecondaryWalletWiperInjector.setPrimaryCards(walletWiper6, primaryCardSessionProvider);
        SecondaryWalletWiperInjector.setSecondaryCards(walletWiper6, secondaryCardSessionProvider);
        SecondaryWalletWiperInjector.setCardStore(walletWiper6, (CardStore) cardStoreProvider.get());
        SecondaryWalletWiperInjector.setNotifier(walletWiper6, (Notifier) notifierProvider.get());
        SecondaryWalletWiperInjector.setWalletListener(walletWiper6, (WalletListener) walletListenerProvider.get());
        return walletWiper6;
    }

    @Override
    public void handle(WalletWipeFallbackTask walletWipeFallbackTask) {
        inject(walletWipeFallbackTask);
    }

    /**
     * Nine dependencies. injectKeyManager receives the CardStore and injectSessionManager the
     * Notifier.
     */
    private WalletWipeTarget inject(WalletWipeTarget walletWipeTarget) {
        WalletWipeTargetInjector.injectExecutor(walletWipeTarget, (ExecutorService) executorServiceProvider.get());
        WalletWipeTargetInjector.injectPreferences(walletWipeTarget, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTargetInjector.injectConfigStore(walletWipeTarget, (ConfigStore) configStoreProvider.get());
        WalletWipeTargetInjector.injectCardProvider(walletWipeTarget, primaryCardSessionProvider);
        WalletWipeTargetInjector.injectSecondaryCardProvider(walletWipeTarget, secondaryCardSessionProvider);
        WalletWipeTargetInjector.injectContext(walletWipeTarget, (Context) contextProvider.get());
        WalletWipeTargetInjector.injectKeyManager(walletWipeTarget, (CardStore) cardStoreProvider.get());
        WalletWipeTargetInjector.injectSessionManager(walletWipeTarget, (Notifier) notifierProvider.get());
        WalletWipeTargetInjector.injectWalletListener(walletWipeTarget, (WalletListener) walletListenerProvider.get());
        return walletWipeTarget;
    }

    @Override
    public void handle(WalletWiper6 walletWiper6) {
        inject(walletWiper6);
    }

    /**
     * Eight dependencies. injectPrimaryCardLoader and injectSecondaryCardLoader receive the
     * providers, injectWalletManager the CardStore and injectSessionManager the Notifier.
     */
    private CountDownTask inject(CountDownTask countDownTask) {
        WalletTaskInjector2.injectContext(countDownTask, (Context) contextProvider.get());
        WalletTaskInjector2.injectExecutor(countDownTask, (ExecutorService) executorServiceProvider.get());
        WalletTaskInjector2.injectPreferences(countDownTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletTaskInjector2.injectPrimaryCardLoader(countDownTask, primaryCardSessionProvider);
        WalletTaskInjector2.injectSecondaryCardLoader(countDownTask, secondaryCardSessionProvider);
        WalletTaskInjector2.injectWalletManager(countDownTask, (CardStore) cardStoreProvider.get());
        WalletTaskInjector2.injectSessionManager(countDownTask, (Notifier) notifierProvider.get());
        WalletTaskInjector2.injectListener(countDownTask, (WalletListener) walletListenerProvider.get());
        return countDownTask;
    }

    @Override
    public void handle(WalletWipeTarget walletWipeTarget) {
        inject(walletWipeTarget);
    }

    /**
     * Nine dependencies. setWalletStore receives the ConfigStore, setCardRepository the CardStore
     * and setWalletSync the Notifier.
     */
    private WalletCheckTask inject(WalletCheckTask walletCheckTask) {
        WalletCheckTaskInjector.setExecutor(walletCheckTask, (ExecutorService) executorServiceProvider.get());
        WalletCheckTaskInjector.setPrefs(walletCheckTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletCheckTaskInjector.setWalletStore(walletCheckTask, (ConfigStore) configStoreProvider.get());
        WalletCheckTaskInjector.setPrimaryCards(walletCheckTask, primaryCardSessionProvider);
        WalletCheckTaskInjector.setSecondaryCards(walletCheckTask, secondaryCardSessionProvider);
        WalletCheckTaskInjector.setContext(walletCheckTask, (Context) contextProvider.get());
        WalletCheckTaskInjector.setCardRepository(walletCheckTask, (CardStore) cardStoreProvider.get());
        WalletCheckTaskInjector.setWalletSync(walletCheckTask, (Notifier) notifierProvider.get());
        WalletCheckTaskInjector.setListener(walletCheckTask, (WalletListener) walletListenerProvider.get());
        return walletCheckTask;
    }

    @Override
    public void handle(CountDownTask countDownTask) {
        inject(countDownTask);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private SyncTask2 inject(SyncTask2 syncTask2) {
        SyncTaskInjector.injectContext(syncTask2, (Context) contextProvider.get());
        SyncTaskInjector.injectExecutor(syncTask2, (ExecutorService) executorServiceProvider.get());
        SyncTaskInjector.injectPreferences(syncTask2, (SharedPreferences) sharedPreferencesProvider.get());
        SyncTaskInjector.injectPrimaryCardProvider(syncTask2, primaryCardSessionProvider);
        SyncTaskInjector.injectSecondaryCardProvider(syncTask2, secondaryCardSessionProvider);
        SyncTaskInjector.injectCardStore(syncTask2, (CardStore) cardStoreProvider.get());
        SyncTaskInjector.injectNotifier(syncTask2, (Notifier) notifierProvider.get());
        SyncTaskInjector.injectListener(syncTask2, (WalletListener) walletListenerProvider.get());
        return syncTask2;
    }

    @Override
    public void handle(WalletCheckTask walletCheckTask) {
        inject(walletCheckTask);
    }

    /**
     * Nine dependencies. setLockProvider and setSecondaryLockProvider receive the CardSession
     * providers, and setWalletManager receives the Notifier.
     */
    private WalletCleanupWorker inject(WalletCleanupWorker walletCleanupWorker) {
        BackgroundServiceMembersInjector.setExecutor(walletCleanupWorker, (ExecutorService) executorServiceProvider.get());
        BackgroundServiceMembersInjector.setPreferences(walletCleanupWorker, (SharedPreferences) sharedPreferencesProvider.get());
        BackgroundServiceMembersInjector.setConfigStore(walletCleanupWorker, (ConfigStore) configStoreProvider.get());
        BackgroundServiceMembersInjector.setLockProvider(walletCleanupWorker, primaryCardSessionProvider);
        BackgroundServiceMembersInjector.setSecondaryLockProvider(walletCleanupWorker, secondaryCardSessionProvider);
        BackgroundServiceMembersInjector.setContext(walletCleanupWorker, (Context) contextProvider.get());
        BackgroundServiceMembersInjector.setCardStore(walletCleanupWorker, (CardStore) cardStoreProvider.get());
        BackgroundServiceMembersInjector.setWalletManager(walletCleanupWorker, (Notifier) notifierProvider.get());
        BackgroundServiceMembersInjector.setWalletListener(walletCleanupWorker, (WalletListener) walletListenerProvider.get());
        return walletCleanupWorker;
    }

    @Override
    public void handle(SyncTask2 syncTask2) {
        inject(syncTask2);
    }

    /**
     * Eight dependencies, mapped as in the WalletServiceB helper: setSettings gets the CardStore
     * and setRequest the Notifier.
     */
    private WalletCleanupRunnable2 inject(WalletCleanupRunnable2 walletCleanupRunnable2) {
        HceServiceMembersInjector2.setContext(walletCleanupRunnable2, (Context) contextProvider.get());
        HceServiceMembersInjector2.setExecutor(walletCleanupRunnable2, (ExecutorService) executorServiceProvider.get());
        HceServiceMembersInjector2.setPreferences(walletCleanupRunnable2, (SharedPreferences) sharedPreferencesProvider.get());
        HceServiceMembersInjector2.setPrimaryCard(walletCleanupRunnable2, primaryCardSessionProvider);
        HceServiceMembersInjector2.setSecondaryCard(walletCleanupRunnable2, secondaryCardSessionProvider);
        HceServiceMembersInjector2.setSettings(walletCleanupRunnable2, (CardStore) cardStoreProvider.get());
        HceServiceMembersInjector2.setRequest(walletCleanupRunnable2, (Notifier) notifierProvider.get());
        HceServiceMembersInjector2.setWalletListener(walletCleanupRunnable2, (WalletListener) walletListenerProvider.get());
        return walletCleanupRunnable2;
    }

    @Override
    public void handle(WalletCleanupWorker walletCleanupWorker) {
        inject(walletCleanupWorker);
    }

    /**
     * Nine dependencies. injectStorage receives the ConfigStore, injectWalletConfig the CardStore,
     * and injectPrimaryWallet and injectSecondaryWallet the providers.
     */
    private WalletWipeTask57 inject(WalletWipeTask57 walletWipeTask57) {
        WalletServiceMembersInjector14.injectExecutor(walletWipeTask57, (ExecutorService) executorServiceProvider.get());
        WalletServiceMembersInjector14.injectPreferences(walletWipeTask57, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceMembersInjector14.injectStorage(walletWipeTask57, (ConfigStore) configStoreProvider.get());
        WalletServiceMembersInjector14.injectPrimaryWallet(walletWipeTask57, primaryCardSessionProvider);
        WalletServiceMembersInjector14.injectSecondaryWallet(walletWipeTask57, secondaryCardSessionProvider);
        WalletServiceMembersInjector14.injectContext(walletWipeTask57, (Context) contextProvider.get());
        WalletServiceMembersInjector14.injectWalletConfig(walletWipeTask57, (CardStore) cardStoreProvider.get());
        WalletServiceMembersInjector14.injectNotifier(walletWipeTask57, (Notifier) notifierProvider.get());
        WalletServiceMembersInjector14.injectListener(walletWipeTask57, (WalletListener) walletListenerProvider.get());
        return walletWipeTask57;
    }

    @Override
    public void handle(WalletCleanupRunnable2 walletCleanupRunnable2) {
        inject(walletCleanupRunnable2);
    }

    /**
     * Eight dependencies, mapped as in the WalletServiceB helper.
     */
    private CardService inject(CardService cardService) {
        CardServiceInjectorFactory.setContext(cardService, (Context) contextProvider.get());
        CardServiceInjectorFactory.setExecutor(cardService, (ExecutorService) executorServiceProvider.get());
        CardServiceInjectorFactory.setPreferences(cardService, (SharedPreferences) sharedPreferencesProvider.get());
        CardServiceInjectorFactory.setPrimaryCard(cardService, primaryCardSessionProvider);
        CardServiceInjectorFactory.setSecondaryCard(cardService, secondaryCardSessionProvider);
        CardServiceInjectorFactory.setSettings(cardService, (CardStore) cardStoreProvider.get());
        CardServiceInjectorFactory.setRequest(cardService, (Notifier) notifierProvider.get());
        CardServiceInjectorFactory.setWalletListener(cardService, (WalletListener) walletListenerProvider.get());
        return cardService;
    }

    @Override
    public void handle(WalletWipeTask57 walletWipeTask57) {
        inject(walletWipeTask57);
    }

    /**
     * Nine dependencies, with the same setter names and mapping as the WalletWipeFallbackTask
     * helper: setStore gets the ConfigStore, setWalletState the CardStore and setCardHandler the
     * Notifier.
     */
    private WalletResetTask5 inject(WalletResetTask5 walletResetTask5) {
        WalletWiperLiteFactory.setExecutor(walletResetTask5, (ExecutorService) executorServiceProvider.get());
        WalletWiperLiteFactory.setPreferences(walletResetTask5, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWiperLiteFactory.setStore(walletResetTask5, (ConfigStore) configStoreProvider.get());
        WalletWiperLiteFactory.setStateProvider(walletResetTask5, primaryCardSessionProvider);
        WalletWiperLiteFactory.setSecondaryStateProvider(walletResetTask5, secondaryCardSessionProvider);
        WalletWiperLiteFactory.setContext(walletResetTask5, (Context) contextProvider.get());
        WalletWiperLiteFactory.setWalletState(walletResetTask5, (CardStore) cardStoreProvider.get());
        WalletWiperLiteFactory.setCardHandler(walletResetTask5, (Notifier) notifierProvider.get());
        WalletWiperLiteFactory.setListener(walletResetTask5, (WalletListener) walletListenerProvider.get());
        return walletResetTask5;
    }
}
