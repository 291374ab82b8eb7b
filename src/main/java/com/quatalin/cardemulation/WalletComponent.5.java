package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Injection component that fills the fields of the wallet's tasks and services
 * from the shared providers.
 */
public final class WalletComponent implements AppComponent3 {
    /**
     * Resolved only for DeactivationHandler, which gets the value, not the provider.
     */
    private Provider2<TransactionSession> transactionSessionProvider;

    /**
     * Read by DeactivationHandler and both CompromiseCheckTask types. Those targets get client
     * settings in place of the config store that most other tasks receive.
     */
    private Provider2<ClientSettings> clientSettingsProvider;

    /**
     * Always handed over as the provider itself, never as a resolved value, so each target decides
     * when to resolve a card session. Every target gets this provider in its "primary", "first" or
     * single-card slot.
     */
    private Provider2<CardSession> secondCardSessionProvider;

    private Provider2<WalletListener> walletListenerProvider;

    /**
     * Resolved once per injection and stored as a value in every wallet task, so a target keeps
     * the instance it got at that moment.
     */
    private Provider2<CardStore> cardStoreProvider;

    private Provider2<Notifier> notifierProvider;

    /**
     * Most tasks receive a resolved value, but CardNetworkChecker gets the provider itself.
     */
    private Provider2<ConfigStore> configStoreProvider;

    private Provider2<Context> contextProvider;

    /**
     * Resolved at injection time for every task that takes an executor. The CompromiseCheckTask
     * types, DeactivationHandler, NfcPaymentChecker, CardNetworkChecker and CardProvisioner take
     * no executor here.
     */
    private Provider2<ExecutorService> executorServiceProvider;

    private Provider2<SharedPreferences> sharedPreferencesProvider;

    /**
     * Pairs with secondCardSessionProvider and always fills the "secondary", "second", "alt" or
     * "fallback" slot. Keep this pairing the same across all injectors, or a target would read the
     * two sessions the wrong way round.
     */
    private Provider2<CardSession> cardSessionProvider;

    /**
     * Only DeactivationHandler uses this, as its cache provider.
     */
    private Provider2<ApduCallback> secondApduCallbackProvider;

    /**
     * Only DeactivationHandler uses this, as its data provider.
     */
    private Provider2<ApduCallback> apduCallbackProvider;

    /**
     * Resolved only when a DeactivationHandler is injected.
     */
    private Provider2<TransactionListener> transactionListener;

    private final ServiceProvidersModule appModule;

    private final HceModule appModule2;

    /**
     * Collects the modules the component is built from. HceModule and ServiceProvidersModule must
     * be set before building; WalletModule is optional.
     */
    public static final class Builder {
        private HceModule module;

        private WalletModule walletModule;

        private ServiceProvidersModule app;

        /**
         * Private, so a Builder can only be created from inside this class.
         */
        private Builder() {
        }

        /**
         * Null is rejected here, at the call, not later at build time. Calling this again replaces
         * the module given earlier.
         */
        public Builder dependencies(ServiceProvidersModule serviceProvidersModule) {
            this.app = Preconditions2.checkNotNull(serviceProvidersModule);
            return this;
        }

        /**
         * Null is rejected at the call. A second call overwrites the first module.
         */
        public Builder setModule(HceModule hceModule) {
            this.module = Preconditions2.checkNotNull(hceModule);
            return this;
        }

        /**
         * Null is rejected at the call. If this is never called, building falls back to a fresh
         * WalletModule.
         */
        public Builder listenerModule(WalletModule walletModule) {
            this.walletModule = Preconditions2.checkNotNull(walletModule);
            return this;
        }

        /**
         * Builds the component, despite the name. It throws if HceModule or ServiceProvidersModule
         * was never set. Each call returns a new component built from the modules set at that
         * point.
         */
        public AppComponent3 getPreferences() {
            // HceModule is checked before the WalletModule default is filled in. A missing
            // HceModule therefore fails the build without touching walletModule.
            Preconditions2.checkSet(module, HceModule.class);
            if (walletModule == null) {
                // The default is stored in the builder, so a second build from the same builder
                // reuses this same WalletModule.
                this.walletModule = new WalletModule();
            }
            // ServiceProvidersModule is checked last, after the WalletModule default may already
            // have been stored.
            Preconditions2.checkSet(app, ServiceProvidersModule.class);
            return new WalletComponent(module, walletModule, app);
        }
    }

    /**
     * Fills the caller's own instance in place and returns nothing. The caller must pass the
     * object it will actually run.
     */
    @Override
    public void handle(CompromiseRetryTask compromiseRetryTask) {
        injectCompromiseRetryTask(compromiseRetryTask);
    }

    /**
     * Each value is resolved right before it is set, in the order written. If a provider throws
     * part-way, the fields set before it stay set and the rest stay unset.
     */
    private CompromiseRetryTask injectCompromiseRetryTask(CompromiseRetryTask instance) {
        CompromiseRetryTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        CompromiseRetryTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        CompromiseRetryTaskMembersInjector.injectConfigStore(instance, configStoreProvider.get());
        // The provider itself is injected, not a card session, so the task resolves it when it
        // needs one.
        CompromiseRetryTaskMembersInjector.injectPrimaryCardSession(instance, secondCardSessionProvider);
        // Secondary slot. It always takes cardSessionProvider, matching the pairing used by every
        // other injector.
        CompromiseRetryTaskMembersInjector.injectSecondaryCardSession(instance, cardSessionProvider);
        CompromiseRetryTaskMembersInjector.injectContext(instance, contextProvider.get());
        CompromiseRetryTaskMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        CompromiseRetryTaskMembersInjector.injectNotifier(instance, notifierProvider.get());
        CompromiseRetryTaskMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * DeactivationHandler gets its own dependency set; see injectDeactivationHandler.
     */
    @Override
    public void handle(DeactivationHandler deactivationHandler) {
        injectDeactivationHandler(deactivationHandler);
    }

    /**
     * Same nine dependencies as CompromiseRetryTask: executor, preferences, config store, both
     * card-session providers, context, card store, notifier and listener.
     */
    private WalletResetTask19 injectWalletResetTask19(WalletResetTask19 instance) {
        WalletMembersInjectorFactory.injectExecutor(instance, executorServiceProvider.get());
        WalletMembersInjectorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        // The config store goes into the slot this injector calls "client".
        WalletMembersInjectorFactory.injectClient(instance, configStoreProvider.get());
        WalletMembersInjectorFactory.injectPrimaryCards(instance, secondCardSessionProvider);
        WalletMembersInjectorFactory.injectSecondaryCards(instance, cardSessionProvider);
        WalletMembersInjectorFactory.injectContext(instance, contextProvider.get());
        WalletMembersInjectorFactory.injectManager(instance, cardStoreProvider.get());
        WalletMembersInjectorFactory.injectHelper(instance, notifierProvider.get());
        WalletMembersInjectorFactory.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(WarmupSignalTask warmupSignalTask) {
        injectWarmupSignalTask(warmupSignalTask);
    }

    @Override
    public void handle(SubmitTaskRunnable submitTaskRunnable) {
        injectSubmitTaskRunnable(submitTaskRunnable);
    }

    /**
     * Eight dependencies and no config store, unlike the nine-dependency tasks.
     */
    private SubmitTaskRunnable injectSubmitTaskRunnable(SubmitTaskRunnable instance) {
        CardStoreInjector.setContext(instance, contextProvider.get());
        CardStoreInjector.setExecutor(instance, executorServiceProvider.get());
        CardStoreInjector.setPrefs(instance, sharedPreferencesProvider.get());
        CardStoreInjector.setPrimaryCards(instance, secondCardSessionProvider);
        CardStoreInjector.setSecondaryCards(instance, cardSessionProvider);
        CardStoreInjector.setDataManager(instance, cardStoreProvider.get());
        CardStoreInjector.setWalletStore(instance, notifierProvider.get());
        CardStoreInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(NfcPaymentChecker nfcPaymentChecker) {
        injectNfcPaymentChecker(nfcPaymentChecker);
    }

    /**
     * Only the context is set; this target takes no executor, preferences or card sessions.
     */
    private NfcPaymentChecker injectNfcPaymentChecker(NfcPaymentChecker instance) {
        NfcPaymentCheckerMembersInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    @Override
    public void handle(WalletResetTask26 walletResetTask26) {
        injectWalletResetTask26(walletResetTask26);
    }

    /**
     * Same eight-dependency shape as SubmitTaskRunnable: no config store. Card sessions are passed
     * as providers.
     */
    private WalletLauncherTask injectWalletLauncherTask(WalletLauncherTask instance) {
        ReaderMembersInjector.injectContext(instance, contextProvider.get());
        ReaderMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        ReaderMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        ReaderMembersInjector.injectCardProvider(instance, secondCardSessionProvider);
        ReaderMembersInjector.injectCardProviderAlt(instance, cardSessionProvider);
        ReaderMembersInjector.injectService(instance, cardStoreProvider.get());
        ReaderMembersInjector.injectManager(instance, notifierProvider.get());
        ReaderMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(CompromiseFallbackTask compromiseFallbackTask) {
        injectCompromiseFallbackTask(compromiseFallbackTask);
    }

    /**
     * Same dependency set and order as injectCompromiseRetryTask.
     */
    private CompromiseFallbackTask injectCompromiseFallbackTask(CompromiseFallbackTask instance) {
        CompromiseFallbackTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        CompromiseFallbackTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        CompromiseFallbackTaskMembersInjector.injectConfigStore(instance, configStoreProvider.get());
        CompromiseFallbackTaskMembersInjector.injectPrimaryCardSession(instance, secondCardSessionProvider);
        CompromiseFallbackTaskMembersInjector.injectSecondaryCardSession(instance, cardSessionProvider);
        CompromiseFallbackTaskMembersInjector.injectContext(instance, contextProvider.get());
        CompromiseFallbackTaskMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        CompromiseFallbackTaskMembersInjector.injectNotifier(instance, notifierProvider.get());
        CompromiseFallbackTaskMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(WalletWipeTask30 walletWipeTask30) {
        injectWalletWipeTask30(walletWipeTask30);
    }

    @Override
    public void handle(WalletQueueTask walletQueueTask) {
        injectWalletQueueTask(walletQueueTask);
    }

    @Override
    public void handle(CardProvisioner cardProvisioner) {
        injectCardProvisioner(cardProvisioner);
    }

    @Override
    public void handle(CompromiseCheckTask2 compromiseCheckTask2) {
        injectCompromiseCheckTask2(compromiseCheckTask2);
    }

    /**
     * Uses client settings instead of the config store, and takes no executor.
     */
    private CompromiseCheckTask2 injectCompromiseCheckTask2(CompromiseCheckTask2 instance) {
        CompromiseCheckTask2MembersInjector.injectClientSettings(instance, clientSettingsProvider.get());
        CompromiseCheckTask2MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        CompromiseCheckTask2MembersInjector.injectPrimaryCardSession(instance, secondCardSessionProvider);
        CompromiseCheckTask2MembersInjector.injectSecondaryCardSession(instance, cardSessionProvider);
        CompromiseCheckTask2MembersInjector.injectContext(instance, contextProvider.get());
        CompromiseCheckTask2MembersInjector.injectCardStore(instance, cardStoreProvider.get());
        CompromiseCheckTask2MembersInjector.injectNotifier(instance, notifierProvider.get());
        CompromiseCheckTask2MembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(ServiceTask6 serviceTask6) {
        injectServiceTask6(serviceTask6);
    }

    @Override
    public void handle(WalletSyncTask7 walletSyncTask7) {
        injectWalletSyncTask7(walletSyncTask7);
    }

    @Override
    public void handle(LatchCountdownTask2 latchCountdownTask2) {
        injectLatchCountdownTask2(latchCountdownTask2);
    }

    @Override
    public void handle(WalletResetFallbackTask2 walletResetFallbackTask2) {
        injectWalletResetFallbackTask2(walletResetFallbackTask2);
    }

    @Override
    public void handle(WalletWipeTask60 walletWipeTask60) {
        injectWalletWipeTask60(walletWipeTask60);
    }

    @Override
    public void handle(SubmitAndSignalRunnable submitAndSignalRunnable) {
        injectSubmitAndSignalRunnable(submitAndSignalRunnable);
    }

    @Override
    public void handle(TamperWipeTask tamperWipeTask) {
        injectTamperWipeTask(tamperWipeTask);
    }

    @Override
    public void handle(SubmitTask submitTask) {
        injectSubmitTask(submitTask);
    }

    @Override
    public void handle(WalletWipeRetryTask3 walletWipeRetryTask3) {
        injectWalletWipeRetryTask3(walletWipeRetryTask3);
    }

    /**
     * Same nine dependencies and order as injectCompromiseRetryTask.
     */
    private WalletWipeRetryTask3 injectWalletWipeRetryTask3(WalletWipeRetryTask3 instance) {
        WalletWipeRetryTask3MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeRetryTask3MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeRetryTask3MembersInjector.injectConfigStore(instance, configStoreProvider.get());
        WalletWipeRetryTask3MembersInjector.injectPrimaryCardSession(instance, secondCardSessionProvider);
        WalletWipeRetryTask3MembersInjector.injectSecondaryCardSession(instance, cardSessionProvider);
        WalletWipeRetryTask3MembersInjector.injectContext(instance, contextProvider.get());
        WalletWipeRetryTask3MembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletWipeRetryTask3MembersInjector.injectNotifier(instance, notifierProvider.get());
        WalletWipeRetryTask3MembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(SubmitAndSignalTwoRunnable submitAndSignalTwoRunnable) {
        injectSubmitAndSignalTwoRunnable(submitAndSignalTwoRunnable);
    }

    /**
     * Eight dependencies without a config store. The card-session providers go into the "store"
     * slots, and the card store goes into the "vault" slot.
     */
    private SubmitAndSignalTwoRunnable injectSubmitAndSignalTwoRunnable(SubmitAndSignalTwoRunnable instance) {
        SubmitAndSignalTwoRunnableMembersInjector.injectContext(instance, contextProvider.get());
        SubmitAndSignalTwoRunnableMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        SubmitAndSignalTwoRunnableMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SubmitAndSignalTwoRunnableMembersInjector.injectStore(instance, secondCardSessionProvider);
        SubmitAndSignalTwoRunnableMembersInjector.injectSecondaryStore(instance, cardSessionProvider);
        SubmitAndSignalTwoRunnableMembersInjector.injectVault(instance, cardStoreProvider.get());
        SubmitAndSignalTwoRunnableMembersInjector.injectNotifier(instance, notifierProvider.get());
        SubmitAndSignalTwoRunnableMembersInjector.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(SecureWipeTask secureWipeTask) {
        injectSecureWipeTask(secureWipeTask);
    }

    @Override
    public void handle(CardSyncTask cardSyncTask) {
        injectCardSyncTask(cardSyncTask);
    }

    @Override
    public void handle(WalletResetTask27 walletResetTask27) {
        injectWalletResetTask27(walletResetTask27);
    }

    @Override
    public void handle(WalletWiper21 walletWiper21) {
        injectWalletWiper21(walletWiper21);
    }

    @Override
    public void handle(WalletPurgeTask walletPurgeTask) {
        injectWalletPurgeTask(walletPurgeTask);
    }

    @Override
    public void handle(LatchCountdownTask latchCountdownTask) {
        injectLatchCountdownTask(latchCountdownTask);
    }

    @Override
    public void handle(CompromiseCheckTask13 compromiseCheckTask13) {
        injectCompromiseCheckTask13(compromiseCheckTask13);
    }

    @Override
    public void handle(WipeDataTask wipeDataTask) {
        injectWipeDataTask(wipeDataTask);
    }

    @Override
    public void handle(WalletSetupTask walletSetupTask) {
        injectWalletSetupTask(walletSetupTask);
    }

    @Override
    public void handle(ScheduledWalletTask scheduledWalletTask) {
        injectScheduledWalletTask(scheduledWalletTask);
    }

    @Override
    public void handle(WalletResetTask19 walletResetTask19) {
        injectWalletResetTask19(walletResetTask19);
    }

    @Override
    public void handle(SafeWalletWiper safeWalletWiper) {
        injectSafeWalletWiper(safeWalletWiper);
    }

    @Override
    public void handle(CardNetworkChecker cardNetworkChecker) {
        injectCardNetworkChecker(cardNetworkChecker);
    }

    @Override
    public void handle(DefaultWalletChecker defaultWalletChecker) {
        injectDefaultWalletChecker(defaultWalletChecker);
    }

    @Override
    public void handle(VaultTask vaultTask) {
        injectVaultTask(vaultTask);
    }

    @Override
    public void handle(WalletPollWorker walletPollWorker) {
        injectWalletPollWorker(walletPollWorker);
    }

    @Override
    public void handle(PollCallback pollCallback) {
        injectPollCallback(pollCallback);
    }

    @Override
    public void handle(StartupTask startupTask) {
        injectStartupTask(startupTask);
    }

    @Override
    public void handle(WalletWipeTask31 walletWipeTask31) {
        injectWalletWipeTask31(walletWipeTask31);
    }

    @Override
    public void handle(WipeTask4 wipeTask4) {
        injectWipeTask4(wipeTask4);
    }

    /**
     * Eight dependencies without a config store, with the context set first.
     */
    private WipeTask4 injectWipeTask4(WipeTask4 instance) {
        WipeTask4MembersInjector.injectContext(instance, contextProvider.get());
        WipeTask4MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WipeTask4MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WipeTask4MembersInjector.injectPrimaryCardSession(instance, secondCardSessionProvider);
        WipeTask4MembersInjector.injectSecondaryCardSession(instance, cardSessionProvider);
        WipeTask4MembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WipeTask4MembersInjector.injectNotifier(instance, notifierProvider.get());
        WipeTask4MembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(SyncRunnable syncRunnable) {
        injectSyncRunnable(syncRunnable);
    }

    @Override
    public void handle(StartupTask2 startupTask2) {
        injectStartupTask2(startupTask2);
    }

    /**
     * All three dependencies are injected as providers, so nothing is resolved at injection time.
     * A provider that cannot produce a value fails only when this checker asks it.
     */
    private CardNetworkChecker injectCardNetworkChecker(CardNetworkChecker instance) {
        // The config store is passed as a provider here, unlike every other target that takes it.
        ResetTaskMembersInjector4.setStore(instance, configStoreProvider);
        ResetTaskMembersInjector4.setFirstWalletProvider(instance, secondCardSessionProvider);
        ResetTaskMembersInjector4.setSecondWalletProvider(instance, cardSessionProvider);
        return instance;
    }

    /**
     * Only the context comes from a field provider. The task submitter comes from
     * createCardService(), called on every injection.
     */
    private DefaultWalletChecker injectDefaultWalletChecker(DefaultWalletChecker instance) {
        DefaultWalletCheckerMembersInjector.setContext(instance, contextProvider.get());
        // createCardService() is called each time a DefaultWalletChecker is injected.
        DefaultWalletCheckerMembersInjector.setTaskSubmitter(instance, createCardService());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card-session providers fill the "events"
     * slots.
     */
    private StartupTask2 injectStartupTask2(StartupTask2 instance) {
        StartupTask2MembersInjector.setContext(instance, contextProvider.get());
        StartupTask2MembersInjector.setExecutor(instance, executorServiceProvider.get());
        StartupTask2MembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
        StartupTask2MembersInjector.setPrimaryEvents(instance, secondCardSessionProvider);
        StartupTask2MembersInjector.setSecondaryEvents(instance, cardSessionProvider);
        StartupTask2MembersInjector.setSession(instance, cardStoreProvider.get());
        StartupTask2MembersInjector.setWalletStore(instance, notifierProvider.get());
        StartupTask2MembersInjector.setWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store fills the "session store" slot, and the card store fills
     * the "card wiper" slot.
     */
    private WipeDataTask injectWipeDataTask(WipeDataTask instance) {
        ExchangeWipeTaskFactory.injectExecutor(instance, executorServiceProvider.get());
        ExchangeWipeTaskFactory.injectPrefs(instance, sharedPreferencesProvider.get());
        ExchangeWipeTaskFactory.injectSessionStore(instance, configStoreProvider.get());
        ExchangeWipeTaskFactory.injectPrimaryGuard(instance, secondCardSessionProvider);
        ExchangeWipeTaskFactory.injectSecondaryGuard(instance, cardSessionProvider);
        ExchangeWipeTaskFactory.injectContext(instance, contextProvider.get());
        ExchangeWipeTaskFactory.injectCardWiper(instance, cardStoreProvider.get());
        ExchangeWipeTaskFactory.injectNotifier(instance, notifierProvider.get());
        ExchangeWipeTaskFactory.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. cardSessionProvider fills the "fallback" slot and the notifier fills the
     * "key helper" slot.
     */
    private CardSyncTask injectCardSyncTask(CardSyncTask instance) {
        WalletWipeInjector2.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeInjector2.injectPrefs(instance, sharedPreferencesProvider.get());
        WalletWipeInjector2.injectConfig(instance, configStoreProvider.get());
        WalletWipeInjector2.injectCardProvider(instance, secondCardSessionProvider);
        WalletWipeInjector2.injectFallbackCardProvider(instance, cardSessionProvider);
        WalletWipeInjector2.injectContext(instance, contextProvider.get());
        WalletWipeInjector2.injectWalletStore(instance, cardStoreProvider.get());
        WalletWipeInjector2.injectKeyHelper(instance, notifierProvider.get());
        WalletWipeInjector2.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Same mapping as injectCardSyncTask, through a different injector.
     */
    private SafeWalletWiper injectSafeWalletWiper(SafeWalletWiper instance) {
        WalletInitializerInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletInitializerInjector.injectPrefs(instance, sharedPreferencesProvider.get());
        WalletInitializerInjector.injectConfig(instance, configStoreProvider.get());
        WalletInitializerInjector.injectCardProvider(instance, secondCardSessionProvider);
        WalletInitializerInjector.injectFallbackCardProvider(instance, cardSessionProvider);
        WalletInitializerInjector.injectContext(instance, contextProvider.get());
        WalletInitializerInjector.injectWalletStore(instance, cardStoreProvider.get());
        WalletInitializerInjector.injectKeyHelper(instance, notifierProvider.get());
        WalletInitializerInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card store fills the "cleaner" slot.
     */
    private WalletSyncTask7 injectWalletSyncTask7(WalletSyncTask7 instance) {
        FourthWalletMembersInjector.setContext(instance, contextProvider.get());
        FourthWalletMembersInjector.setExecutor(instance, executorServiceProvider.get());
        FourthWalletMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
        FourthWalletMembersInjector.setPrimaryCards(instance, secondCardSessionProvider);
        FourthWalletMembersInjector.setSecondaryCards(instance, cardSessionProvider);
        FourthWalletMembersInjector.setCleaner(instance, cardStoreProvider.get());
        FourthWalletMembersInjector.setNotifier(instance, notifierProvider.get());
        FourthWalletMembersInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Same shape as injectWalletSyncTask7.
     */
    private VaultTask injectVaultTask(VaultTask instance) {
        ThirdWalletMembersInjector.setContext(instance, contextProvider.get());
        ThirdWalletMembersInjector.setExecutor(instance, executorServiceProvider.get());
        ThirdWalletMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
        ThirdWalletMembersInjector.setPrimaryCards(instance, secondCardSessionProvider);
        ThirdWalletMembersInjector.setSecondaryCards(instance, cardSessionProvider);
        ThirdWalletMembersInjector.setCleaner(instance, cardStoreProvider.get());
        ThirdWalletMembersInjector.setNotifier(instance, notifierProvider.get());
        ThirdWalletMembersInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store goes into the slot this injector calls "clock", and the
     * notifier goes into the "syncer" slot.
     */
    private WipeTask3 injectWipeTask3(WipeTask3 instance) {
        WalletServiceMembersInjector9.injectExecutor(instance, executorServiceProvider.get());
        WalletServiceMembersInjector9.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceMembersInjector9.injectClock(instance, configStoreProvider.get());
        WalletServiceMembersInjector9.injectPrimaryCard(instance, secondCardSessionProvider);
        WalletServiceMembersInjector9.injectSecondaryCard(instance, cardSessionProvider);
        WalletServiceMembersInjector9.injectContext(instance, contextProvider.get());
        WalletServiceMembersInjector9.injectCardStore(instance, cardStoreProvider.get());
        WalletServiceMembersInjector9.injectSyncer(instance, notifierProvider.get());
        WalletServiceMembersInjector9.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card store fills "cache cleaner" and the
     * notifier fills "refresh handler".
     */
    private LatchCountdownTask injectLatchCountdownTask(LatchCountdownTask instance) {
        WalletWipeTaskMembersInjector.setContext(instance, contextProvider.get());
        WalletWipeTaskMembersInjector.setExecutor(instance, executorServiceProvider.get());
        WalletWipeTaskMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
        WalletWipeTaskMembersInjector.setFirstWalletProvider(instance, secondCardSessionProvider);
        WalletWipeTaskMembersInjector.setSecondWalletProvider(instance, cardSessionProvider);
        WalletWipeTaskMembersInjector.setCacheCleaner(instance, cardStoreProvider.get());
        WalletWipeTaskMembersInjector.setRefreshHandler(instance, notifierProvider.get());
        WalletWipeTaskMembersInjector.setWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Like injectCompromiseCheckTask2: client settings instead of a config store, and no executor.
     */
    private CompromiseCheckTask13 injectCompromiseCheckTask13(CompromiseCheckTask13 instance) {
        WalletMembersInjector15.injectElement(instance, clientSettingsProvider.get());
        WalletMembersInjector15.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletMembersInjector15.injectPrimaryCards(instance, secondCardSessionProvider);
        WalletMembersInjector15.injectSecondaryCards(instance, cardSessionProvider);
        WalletMembersInjector15.injectContext(instance, contextProvider.get());
        WalletMembersInjector15.injectStateManager(instance, cardStoreProvider.get());
        WalletMembersInjector15.injectNotifier(instance, notifierProvider.get());
        WalletMembersInjector15.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Only two dependencies. The session state comes from createAuthService() on each injection,
     * and the key-manager slot takes the resolved config store.
     */
    private CardProvisioner injectCardProvisioner(CardProvisioner instance) {
        CardSessionMembersInjector.setSessionState(instance, createAuthService());
        CardSessionMembersInjector.setKeyManager(instance, configStoreProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store fills the "service provider" slot; both card-session
     * providers are passed unresolved.
     */
    private SyncRunnable injectSyncRunnable(SyncRunnable instance) {
        WalletServiceMembersInjector15.injectExecutor(instance, executorServiceProvider.get());
        WalletServiceMembersInjector15.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceMembersInjector15.injectServiceProvider(instance, configStoreProvider.get());
        WalletServiceMembersInjector15.injectFirstCardSessionProvider(instance, secondCardSessionProvider);
        WalletServiceMembersInjector15.injectSecondCardSessionProvider(instance, cardSessionProvider);
        WalletServiceMembersInjector15.injectContext(instance, contextProvider.get());
        WalletServiceMembersInjector15.injectCardStore(instance, cardStoreProvider.get());
        WalletServiceMembersInjector15.injectNotifier(instance, notifierProvider.get());
        WalletServiceMembersInjector15.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Same mapping as injectSubmitAndSignalTwoRunnable, through a different injector.
     */
    private SubmitAndSignalRunnable injectSubmitAndSignalRunnable(SubmitAndSignalRunnable instance) {
        WalletServiceInjector6.injectContext(instance, contextProvider.get());
        WalletServiceInjector6.injectExecutor(instance, executorServiceProvider.get());
        WalletServiceInjector6.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceInjector6.injectStore(instance, secondCardSessionProvider);
        WalletServiceInjector6.injectSecondaryStore(instance, cardSessionProvider);
        WalletServiceInjector6.injectVault(instance, cardStoreProvider.get());
        WalletServiceInjector6.injectNotifier(instance, notifierProvider.get());
        WalletServiceInjector6.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store fills "settings provider", the card store fills "storage
     * provider" and the notifier fills "key provider".
     */
    private ServiceTask6 injectServiceTask6(ServiceTask6 instance) {
        ServiceMembersInjector6.injectExecutor(instance, executorServiceProvider.get());
        ServiceMembersInjector6.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ServiceMembersInjector6.injectSettingsProvider(instance, configStoreProvider.get());
        ServiceMembersInjector6.injectPrimaryCardSessionProvider(instance, secondCardSessionProvider);
        ServiceMembersInjector6.injectSecondaryCardSessionProvider(instance, cardSessionProvider);
        ServiceMembersInjector6.injectContext(instance, contextProvider.get());
        ServiceMembersInjector6.injectStorageProvider(instance, cardStoreProvider.get());
        ServiceMembersInjector6.injectKeyProvider(instance, notifierProvider.get());
        ServiceMembersInjector6.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The notifier fills the "session resetter" slot.
     */
    private WalletWipeTask30 injectWalletWipeTask30(WalletWipeTask30 instance) {
        WalletMembersInjector12.setContext(instance, contextProvider.get());
        WalletMembersInjector12.setExecutor(instance, executorServiceProvider.get());
        WalletMembersInjector12.setPrefs(instance, sharedPreferencesProvider.get());
        WalletMembersInjector12.setPrimaryState(instance, secondCardSessionProvider);
        WalletMembersInjector12.setSecondaryState(instance, cardSessionProvider);
        WalletMembersInjector12.setCacheCleaner(instance, cardStoreProvider.get());
        WalletMembersInjector12.setSessionResetter(instance, notifierProvider.get());
        WalletMembersInjector12.setWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store fills "session" and the notifier fills "config".
     */
    private WalletResetFallbackTask2 injectWalletResetFallbackTask2(WalletResetFallbackTask2 instance) {
        CardPaymentServiceInjectorFactory.injectExecutor(instance, executorServiceProvider.get());
        CardPaymentServiceInjectorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        CardPaymentServiceInjectorFactory.injectSession(instance, configStoreProvider.get());
        CardPaymentServiceInjectorFactory.injectFirstCard(instance, secondCardSessionProvider);
        CardPaymentServiceInjectorFactory.injectSecondCard(instance, cardSessionProvider);
        CardPaymentServiceInjectorFactory.injectContext(instance, contextProvider.get());
        CardPaymentServiceInjectorFactory.injectStore(instance, cardStoreProvider.get());
        CardPaymentServiceInjectorFactory.injectConfig(instance, notifierProvider.get());
        CardPaymentServiceInjectorFactory.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The card-session providers fill the two "status" slots.
     */
    private SecureWipeTask injectSecureWipeTask(SecureWipeTask instance) {
        WalletMonitorInjectorFactory.setExecutor(instance, executorServiceProvider.get());
        WalletMonitorInjectorFactory.setPreferences(instance, sharedPreferencesProvider.get());
        WalletMonitorInjectorFactory.setSettings(instance, configStoreProvider.get());
        WalletMonitorInjectorFactory.setFirstStatus(instance, secondCardSessionProvider);
        WalletMonitorInjectorFactory.setSecondStatus(instance, cardSessionProvider);
        WalletMonitorInjectorFactory.setContext(instance, contextProvider.get());
        WalletMonitorInjectorFactory.setCleaner(instance, cardStoreProvider.get());
        WalletMonitorInjectorFactory.setNotifier(instance, notifierProvider.get());
        WalletMonitorInjectorFactory.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card-session providers fill the two "wipe
     * provider" slots, and the notifier fills "security monitor".
     */
    private ExecutorStarter injectExecutorStarter(ExecutorStarter instance) {
        WalletReceiverMembersInjector.setContext(instance, contextProvider.get());
        WalletReceiverMembersInjector.setExecutor(instance, executorServiceProvider.get());
        WalletReceiverMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
        WalletReceiverMembersInjector.setWipeProvider(instance, secondCardSessionProvider);
        WalletReceiverMembersInjector.setWipeProviderAlt(instance, cardSessionProvider);
        WalletReceiverMembersInjector.setDataStore(instance, cardStoreProvider.get());
        WalletReceiverMembersInjector.setSecurityMonitor(instance, notifierProvider.get());
        WalletReceiverMembersInjector.setWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card-session providers fill the two "card
     * cache" slots.
     */
    private StartupTask injectStartupTask(StartupTask instance) {
        SyncServiceInjector.injectContext(instance, contextProvider.get());
        SyncServiceInjector.injectExecutor(instance, executorServiceProvider.get());
        SyncServiceInjector.injectPrefs(instance, sharedPreferencesProvider.get());
        SyncServiceInjector.injectCardCache(instance, secondCardSessionProvider);
        SyncServiceInjector.injectSecondCardCache(instance, cardSessionProvider);
        SyncServiceInjector.injectCardStore(instance, cardStoreProvider.get());
        SyncServiceInjector.injectReporter(instance, notifierProvider.get());
        SyncServiceInjector.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. secondCardSessionProvider is "A" and
     * cardSessionProvider is "B".
     */
    private WalletQueueTask injectWalletQueueTask(WalletQueueTask instance) {
        WalletQueueTaskMembersInjector.setContext(instance, contextProvider.get());
        WalletQueueTaskMembersInjector.setExecutor(instance, executorServiceProvider.get());
        WalletQueueTaskMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
        WalletQueueTaskMembersInjector.setCardStateA(instance, secondCardSessionProvider);
        WalletQueueTaskMembersInjector.setCardStateB(instance, cardSessionProvider);
        WalletQueueTaskMembersInjector.setCardStore(instance, cardStoreProvider.get());
        WalletQueueTaskMembersInjector.setNotifier(instance, notifierProvider.get());
        WalletQueueTaskMembersInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store fills the "helper" slot.
     */
    private WalletWiper21 injectWalletWiper21(WalletWiper21 instance) {
        WalletWiper21MembersInjector.setExecutor(instance, executorServiceProvider.get());
        WalletWiper21MembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
        WalletWiper21MembersInjector.setHelper(instance, configStoreProvider.get());
        WalletWiper21MembersInjector.setPrimaryCardSession(instance, secondCardSessionProvider);
        WalletWiper21MembersInjector.setSecondaryCardSession(instance, cardSessionProvider);
        WalletWiper21MembersInjector.setContext(instance, contextProvider.get());
        WalletWiper21MembersInjector.setStore(instance, cardStoreProvider.get());
        WalletWiper21MembersInjector.setNotifier(instance, notifierProvider.get());
        WalletWiper21MembersInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store, with the context set first.
     */
    private SubmitTask injectSubmitTask(SubmitTask instance) {
        SubmitTaskMembersInjector.injectContext(instance, contextProvider.get());
        SubmitTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        SubmitTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SubmitTaskMembersInjector.injectPrimaryCardSession(instance, secondCardSessionProvider);
        SubmitTaskMembersInjector.injectSecondaryCardSession(instance, cardSessionProvider);
        SubmitTaskMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        SubmitTaskMembersInjector.injectNotifier(instance, notifierProvider.get());
        SubmitTaskMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * The only target that gets the transaction session, the transaction listener and the two APDU
     * callback providers. It takes no executor, preferences or context.
     */
    private DeactivationHandler injectDeactivationHandler(DeactivationHandler instance) {
        DeactivationHandlerMembersInjector.setConfig(instance, clientSettingsProvider.get());
        // The card-session providers fill the "wallet" and "key" slots, keeping the same primary
        // and secondary order as elsewhere.
        DeactivationHandlerMembersInjector.setWalletProvider(instance, secondCardSessionProvider);
        DeactivationHandlerMembersInjector.setKeyProvider(instance, cardSessionProvider);
        // apduCallbackProvider fills the data slot and secondApduCallbackProvider fills the cache
        // slot. Both are passed unresolved.
        DeactivationHandlerMembersInjector.setDataProvider(instance, apduCallbackProvider);
        DeactivationHandlerMembersInjector.setCacheProvider(instance, secondApduCallbackProvider);
        // The listener and session are resolved now, so a failure in either provider surfaces at
        // injection time, not when the handler runs.
        DeactivationHandlerMembersInjector.setListener(instance, transactionListener.get());
        DeactivationHandlerMembersInjector.setNode(instance, transactionSessionProvider.get());
        return instance;
    }

    /**
     * Nine dependencies in the common order: executor, preferences, config, both card-session
     * providers, context, store, notifier, listener.
     */
    private WalletWipeTask63 injectWalletWipeTask63(WalletWipeTask63 instance) {
        WalletWipeInjectorFactory.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeInjectorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeInjectorFactory.injectConfig(instance, configStoreProvider.get());
        WalletWipeInjectorFactory.injectPrimaryCard(instance, secondCardSessionProvider);
        WalletWipeInjectorFactory.injectSecondaryCard(instance, cardSessionProvider);
        WalletWipeInjectorFactory.injectContext(instance, contextProvider.get());
        WalletWipeInjectorFactory.injectStore(instance, cardStoreProvider.get());
        WalletWipeInjectorFactory.injectNotifier(instance, notifierProvider.get());
        WalletWipeInjectorFactory.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The card-session providers fill the "factory" slots and the card store
     * fills "session manager".
     */
    private WalletPurgeTask injectWalletPurgeTask(WalletPurgeTask instance) {
        WalletPurgeTaskInjectorFactory.injectExecutor(instance, executorServiceProvider.get());
        WalletPurgeTaskInjectorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletPurgeTaskInjectorFactory.injectConfigStore(instance, configStoreProvider.get());
        WalletPurgeTaskInjectorFactory.setPrimaryFactory(instance, secondCardSessionProvider);
        WalletPurgeTaskInjectorFactory.setSecondaryFactory(instance, cardSessionProvider);
        WalletPurgeTaskInjectorFactory.injectContext(instance, contextProvider.get());
        WalletPurgeTaskInjectorFactory.injectSessionManager(instance, cardStoreProvider.get());
        WalletPurgeTaskInjectorFactory.injectNotifier(instance, notifierProvider.get());
        WalletPurgeTaskInjectorFactory.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The card-session providers fill the two "check" slots.
     */
    private PollCallback injectPollCallback(PollCallback instance) {
        WalletStartTaskInjector.setExecutor(instance, executorServiceProvider.get());
        WalletStartTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
        WalletStartTaskInjector.setConfig(instance, configStoreProvider.get());
        WalletStartTaskInjector.setPrimaryCheck(instance, secondCardSessionProvider);
        WalletStartTaskInjector.setSecondaryCheck(instance, cardSessionProvider);
        WalletStartTaskInjector.setContext(instance, contextProvider.get());
        WalletStartTaskInjector.setCleaner(instance, cardStoreProvider.get());
        WalletStartTaskInjector.setNotifier(instance, notifierProvider.get());
        WalletStartTaskInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card store fills "cache" and the notifier
     * fills "session handler".
     */
    private WalletPollWorker injectWalletPollWorker(WalletPollWorker instance) {
        WalletDependencies_Factory.setContext(instance, contextProvider.get());
        WalletDependencies_Factory.setExecutor(instance, executorServiceProvider.get());
        WalletDependencies_Factory.setPreferences(instance, sharedPreferencesProvider.get());
        WalletDependencies_Factory.setPrimaryCheck(instance, secondCardSessionProvider);
        WalletDependencies_Factory.setSecondaryCheck(instance, cardSessionProvider);
        WalletDependencies_Factory.setCache(instance, cardStoreProvider.get());
        WalletDependencies_Factory.setSessionHandler(instance, notifierProvider.get());
        WalletDependencies_Factory.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies. The config store fills "data store" and the card store fills "cleanup
     * helper".
     */
    private TamperWipeTask injectTamperWipeTask(TamperWipeTask instance) {
        ResetTaskMembersInjector3.setExecutor(instance, executorServiceProvider.get());
        ResetTaskMembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
        ResetTaskMembersInjector3.setDataStore(instance, configStoreProvider.get());
        ResetTaskMembersInjector3.setPrimaryCardProvider(instance, secondCardSessionProvider);
        ResetTaskMembersInjector3.setSecondaryCardProvider(instance, cardSessionProvider);
        ResetTaskMembersInjector3.setContext(instance, contextProvider.get());
        ResetTaskMembersInjector3.setCleanupHelper(instance, cardStoreProvider.get());
        ResetTaskMembersInjector3.setNotifier(instance, notifierProvider.get());
        ResetTaskMembersInjector3.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Same nine-dependency mapping as injectPollCallback.
     */
    private WalletWipeTask60 injectWalletWipeTask60(WalletWipeTask60 instance) {
        WalletWipeTask60MembersInjector.setExecutor(instance, executorServiceProvider.get());
        WalletWipeTask60MembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeTask60MembersInjector.setConfig(instance, configStoreProvider.get());
        WalletWipeTask60MembersInjector.setPrimaryCheck(instance, secondCardSessionProvider);
        WalletWipeTask60MembersInjector.setSecondaryCheck(instance, cardSessionProvider);
        WalletWipeTask60MembersInjector.setContext(instance, contextProvider.get());
        WalletWipeTask60MembersInjector.setCleaner(instance, cardStoreProvider.get());
        WalletWipeTask60MembersInjector.setNotifier(instance, notifierProvider.get());
        WalletWipeTask60MembersInjector.setListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. The card-session providers fill the two
     * "condition" slots.
     */
    private WalletWipeTask31 injectWalletWipeTask31(WalletWipeTask31 instance) {
        WalletWipeTask31MembersInjector.injectContext(instance, contextProvider.get());
        WalletWipeTask31MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeTask31MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
        WalletWipeTask31MembersInjector.injectCondition(instance, secondCardSessionProvider);
        WalletWipeTask31MembersInjector.injectSecondCondition(instance, cardSessionProvider);
        WalletWipeTask31MembersInjector.injectWalletStore(instance, cardStoreProvider.get());
        WalletWipeTask31MembersInjector.injectNotifier(instance, notifierProvider.get());
        WalletWipeTask31MembersInjector.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Nine dependencies in the common order, through the first-card and second-card session slots.
     */
    private WalletResetTask27 injectWalletResetTask27(WalletResetTask27 instance) {
        ThirdWalletInjector.injectExecutor(instance, executorServiceProvider.get());
        ThirdWalletInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        ThirdWalletInjector.injectConfig(instance, configStoreProvider.get());
        ThirdWalletInjector.injectFirstCardSession(instance, secondCardSessionProvider);
        ThirdWalletInjector.injectSecondCardSession(instance, cardSessionProvider);
        ThirdWalletInjector.injectContext(instance, contextProvider.get());
        ThirdWalletInjector.injectStore(instance, cardStoreProvider.get());
        ThirdWalletInjector.injectNotifier(instance, notifierProvider.get());
        ThirdWalletInjector.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Same slots and order as injectWalletWipeTask31, through a different injector.
     */
    private LatchCountdownTask2 injectLatchCountdownTask2(LatchCountdownTask2 instance) {
        WalletResetTask_MembersInjector.injectContext(instance, contextProvider.get());
        WalletResetTask_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletResetTask_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
        WalletResetTask_MembersInjector.injectCondition(instance, secondCardSessionProvider);
        WalletResetTask_MembersInjector.injectSecondCondition(instance, cardSessionProvider);
        WalletResetTask_MembersInjector.injectWalletStore(instance, cardStoreProvider.get());
        WalletResetTask_MembersInjector.injectNotifier(instance, notifierProvider.get());
        WalletResetTask_MembersInjector.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * Eight dependencies without a config store. secondCardSessionProvider fills "card state",
     * cardSessionProvider fills "network state", and the notifier fills "cache".
     */
    private WalletResetTask26 injectWalletResetTask26(WalletResetTask26 instance) {
        WalletResetTask26MembersInjector.injectContext(instance, contextProvider.get());
        WalletResetTask26MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletResetTask26MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResetTask26MembersInjector.injectCardState(instance, secondCardSessionProvider);
        WalletResetTask26MembersInjector.injectNetworkState(instance, cardSessionProvider);
        WalletResetTask26MembersInjector.injectCleaner(instance, cardStoreProvider.get());
        WalletResetTask26MembersInjector.injectCache(instance, notifierProvider.get());
        WalletResetTask26MembersInjector.injectListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void handle(ExecutorStarter executorStarter) {
        injectExecutorStarter(executorStarter);
    }
}
