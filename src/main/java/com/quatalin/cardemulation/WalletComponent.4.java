package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

/**
 * Fills the fields of many wallet task, worker and service classes from one set of providers held
 * by the component. Each public inject overload forwards to a private injectMembers for the same
 * type, which sets the fields through that type's injector and returns the same instance. Every
 * type has its own copy of the injection steps. Adding a dependency to one task means editing that
 * task's method only, and the other methods do not pick the change up.
 */
public final class WalletComponent implements AppComponent3 {
    /**
     * In this class this provider is always passed on as a provider and never resolved with get().
     * Receivers therefore decide when, and how often, a session is obtained.
     */
    private Provider2<CardSession> secondCardSessionProvider;

    /**
     * Resolved with get() for the tasks. AppComponent2 alone receives it as a provider.
     */
    private Provider2<CompromiseReporter> compromiseReporterProvider;

    private Provider2<WalletListener> walletListenerProvider;

    /**
     * Used only for AppComponent2, and passed there unresolved.
     */
    private Provider2<CardEventHandler> cardEventHandlerProvider;

    /**
     * Used only for AppComponent2, and passed there unresolved.
     */
    private Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider;

    /**
     * Used only for AppComponent2, and passed there as the readiness check provider, unresolved.
     */
    private Provider2<WalletReadinessCheck> readinessCheckProvider;

    /**
     * Resolved with get() only when AppComponent2 is injected.
     */
    private Provider2<NetworkReplenishmentMonitor> networkMonitorProvider;

    /**
     * Passed on only to TokenActivator, and never resolved in this class.
     */
    private Provider2<CardLookup> cardLookupProvider;

    /**
     * Resolved with get() for every task that takes an executor. Each injection asks the provider
     * again rather than reusing a value stored here.
     */
    private Provider2<ExecutorService> executorServiceProvider;

    private Provider2<Context> contextProvider;

    private Provider2<SharedPreferences> sharedPreferencesProvider;

    /**
     * Resolved with get() for the tasks that take wallet preferences. TokenActivator and
     * CardWipeService receive the provider itself instead.
     */
    private Provider2<WalletPreferences> walletPreferencesProvider;

    /**
     * Like the second session provider, this is always passed on unresolved, never resolved with
     * get(). Tasks receive it next to secondCardSessionProvider, and the pair must stay in
     * matching slots.
     */
    private Provider2<CardSession> cardSessionProvider;

    /**
     * Resolved for WalletEraseTask, CompromiseCheckTask5, AppComponent2 and PaymentCardService.
     * The first two take a logger where the other tasks take an executor.
     */
    private Provider2<Logger> loggerProvider;

    /**
     * Resolved with get() for the tasks. AppComponent2 alone receives it as a provider.
     */
    private Provider2<CardStore> cardStoreProvider;

    private Provider2<TransactionConsentProvider> secondarSecureStateProvider;

    /**
     * Within this class it is used only to supply the tracker for PaymentCardService.
     */
    private final ServiceProvidersModule appModule;

    private final HceModule appModule2;

    /**
     * Collects the modules before the component is created. Of the three, only WalletModule has a
     * default.
     */
    public static final class Builder {
        private ServiceProvidersModule app;

        private WalletModule walletModule;

        private HceModule module;

        /**
         * Sets the ServiceProvidersModule, which build() requires. The argument goes through
         * checkNotNull here, so a null is caught at this call rather than later in build().
         * Calling this again replaces the earlier module.
         */
        public Builder dependencies(ServiceProvidersModule app) {
            this.app = Preconditions2.checkNotNull(app);
            return this;
        }

        /**
         * HceModule is checked first, then the missing WalletModule is filled in, then
         * ServiceProvidersModule is checked. If HceModule is unset, build() stops before any
         * default is created.
         */
        public AppComponent3 build() {
            // HceModule has no default, so setModule must have been called before build().
            Preconditions2.checkSet(module, HceModule.class);
            // When listenerModule was not called, a new WalletModule is created for this build.
            // Components built without one therefore never share a WalletModule instance.
            if (walletModule == null) {
                this.walletModule = new WalletModule();
            }
            // ServiceProvidersModule has no default, so dependencies must have been called before
            // build().
            Preconditions2.checkSet(app, ServiceProvidersModule.class);
            // The constructor takes the HceModule first and the ServiceProvidersModule last, which
            // is not the order in which the builder fields are declared.
            return new WalletComponent(module, walletModule, app);
        }

        /**
         * The module goes through checkNotNull on the way in. A later call replaces the earlier
         * module, and the setter returns this for chaining.
         */
        public Builder setModule(HceModule module) {
            this.module = Preconditions2.checkNotNull(module);
            return this;
        }

        /**
         * Optional. When this is never called, build() supplies a fresh WalletModule. A non-null
         * check is applied here as with the other setters.
         */
        public Builder listenerModule(WalletModule walletModule) {
            this.walletModule = Preconditions2.checkNotNull(walletModule);
            return this;
        }

        /**
         * Private, so a builder can only be created from code inside WalletComponent.
         */
        private Builder() {

        }
    }

    /**
     * Each get() here runs while this method runs, in the order written. If one of them throws,
     * the fields set by earlier calls stay set and the instance is left partly injected. The same
     * holds for every injectMembers method in this class that calls get().
     */
    private WalletWiperBackup injectMembers(WalletWiperBackup instance) {
        WalletResetTaskFactory4.injectExecutor(instance, executorServiceProvider.get());
        WalletResetTaskFactory4.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResetTaskFactory4.injectWalletPreferences(instance, walletPreferencesProvider.get());
        // Both card session dependencies are handed over as providers, not as instances. The task
        // can then obtain a session when it needs one, instead of keeping whatever existed at
        // injection time. Every other dependency in this method is resolved once, with get(),
        // during injection.
        WalletResetTaskFactory4.injectWalletState(instance, cardSessionProvider);
        WalletResetTaskFactory4.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletResetTaskFactory4.injectContext(instance, contextProvider.get());
        WalletResetTaskFactory4.injectCardStore(instance, cardStoreProvider.get());
        WalletResetTaskFactory4.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResetTaskFactory4.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWiper14 instance) {
        injectMembers(instance);
    }

    /**
     * DataWipeTask3 receives no wallet preferences, unlike WalletWiperBackup. It gets context,
     * executor, preferences, both sessions, card store, compromise reporter and listener.
     */
    private DataWipeTask3 injectMembers(DataWipeTask3 instance) {
        WalletManagerFactory.injectContext(instance, contextProvider.get());
        WalletManagerFactory.injectExecutor(instance, executorServiceProvider.get());
        WalletManagerFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletManagerFactory.injectWalletState(instance, cardSessionProvider);
        WalletManagerFactory.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletManagerFactory.injectCardStore(instance, cardStoreProvider.get());
        WalletManagerFactory.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletManagerFactory.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * The call below binds by the parameter's static type to the injectMembers overload declared
     * for WalletWiperBackup, not to the private method written just above it. Every inject
     * override in this class pairs with the overload for its own parameter type in the same way,
     * so moving methods around does not change which one runs.
     */
    @Override
    public void inject(WalletWiperBackup instance) {
        injectMembers(instance);
    }

    private WalletWiperRetry injectMembers(WalletWiperRetry instance) {
        WalletWiperRetryInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletWiperRetryInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWiperRetryInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWiperRetryInjector.injectWalletState(instance, cardSessionProvider);
        WalletWiperRetryInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletWiperRetryInjector.injectContext(instance, contextProvider.get());
        WalletWiperRetryInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletWiperRetryInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWiperRetryInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(DataWipeTask3 instance) {
        injectMembers(instance);
    }

    /**
     * WalletEraseTask receives a logger in place of an executor and no wallet preferences. Work it
     * would hand to an executor cannot come from this component.
     */
    private WalletEraseTask injectMembers(WalletEraseTask instance) {
        WalletServiceFactory.injectLogger(instance, loggerProvider.get());
        WalletServiceFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceFactory.injectWalletState(instance, cardSessionProvider);
        WalletServiceFactory.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletServiceFactory.injectContext(instance, contextProvider.get());
        WalletServiceFactory.injectCardStore(instance, cardStoreProvider.get());
        WalletServiceFactory.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletServiceFactory.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWiperRetry instance) {
        injectMembers(instance);
    }

    /**
     * Only the crypto dependency is set. No provider field of this class is touched, so the result
     * depends solely on createCrypto().
     */
    private DefaultCardRemover injectMembers(DefaultCardRemover instance) {
        // createCrypto() runs once per injection and its result is not kept in this class, so two
        // removers injected separately each get the result of their own call.
        ProviderMembersInjector.injectCrypto(instance, createCrypto());
        return instance;
    }

    @Override
    public void inject(WalletEraseTask instance) {
        injectMembers(instance);
    }

    /**
     * All three dependencies stay unresolved, so this is the cheapest injection in the class.
     */
    private CardWipeService injectMembers(CardWipeService instance) {
        // CardWipeService receives only providers, including the wallet preferences provider
        // passed through injectSession. Nothing is resolved during this injection, so it cannot
        // fail on a get() call. Any cost or failure of creating those objects moves to the moment
        // the service asks for them.
        CardSessionMembersInjector2.injectSession(instance, walletPreferencesProvider);
        CardSessionMembersInjector2.injectWalletState(instance, cardSessionProvider);
        CardSessionMembersInjector2.injectSecondWalletState(instance, secondCardSessionProvider);
        return instance;
    }

    @Override
    public void inject(DefaultCardRemover instance) {
        injectMembers(instance);
    }

    private SessionInitializer injectMembers(SessionInitializer instance) {
        WalletManagerMembersInjector.injectContext(instance, contextProvider.get());
        WalletManagerMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletManagerMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletManagerMembersInjector.injectWalletState(instance, cardSessionProvider);
        WalletManagerMembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletManagerMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletManagerMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletManagerMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(CardWipeService instance) {
        injectMembers(instance);
    }

    private KeystoreResetTask injectMembers(KeystoreResetTask instance) {
        ServiceMembersInjector13.injectExecutor(instance, executorServiceProvider.get());
        ServiceMembersInjector13.injectPreferences(instance, sharedPreferencesProvider.get());
        ServiceMembersInjector13.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ServiceMembersInjector13.injectWalletState(instance, cardSessionProvider);
        ServiceMembersInjector13.injectSecondWalletState(instance, secondCardSessionProvider);
        ServiceMembersInjector13.injectContext(instance, contextProvider.get());
        ServiceMembersInjector13.injectCardStore(instance, cardStoreProvider.get());
        ServiceMembersInjector13.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ServiceMembersInjector13.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(SessionInitializer instance) {
        injectMembers(instance);
    }

    private SyncTaskRunner injectMembers(SyncTaskRunner instance) {
        SyncTaskRunnerInjector.injectContext(instance, contextProvider.get());
        SyncTaskRunnerInjector.injectExecutor(instance, executorServiceProvider.get());
        SyncTaskRunnerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SyncTaskRunnerInjector.injectWalletState(instance, cardSessionProvider);
        SyncTaskRunnerInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        SyncTaskRunnerInjector.injectCardStore(instance, cardStoreProvider.get());
        SyncTaskRunnerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SyncTaskRunnerInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(KeystoreResetTask instance) {
        injectMembers(instance);
    }

    private WalletPurgeTask injectMembers(WalletPurgeTask instance) {
        WalletHceMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletHceMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletHceMembersInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletHceMembersInjector.injectWalletState(instance, cardSessionProvider);
        WalletHceMembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletHceMembersInjector.injectContext(instance, contextProvider.get());
        WalletHceMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletHceMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletHceMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(SyncTaskRunner instance) {
        injectMembers(instance);
    }

    private WalletResetTask52 injectMembers(WalletResetTask52 instance) {
        WalletResetTask52MembersInjector.injectContext(instance, contextProvider.get());
        WalletResetTask52MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletResetTask52MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResetTask52MembersInjector.injectWalletState(instance, cardSessionProvider);
        WalletResetTask52MembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletResetTask52MembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletResetTask52MembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResetTask52MembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletPurgeTask instance) {
        injectMembers(instance);
    }

    private WalletWipeTask64 injectMembers(WalletWipeTask64 instance) {
        AppComponent3Injector.injectExecutor(instance, executorServiceProvider.get());
        AppComponent3Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        AppComponent3Injector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        AppComponent3Injector.injectWalletState(instance, cardSessionProvider);
        AppComponent3Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        AppComponent3Injector.injectContext(instance, contextProvider.get());
        AppComponent3Injector.injectCardStore(instance, cardStoreProvider.get());
        AppComponent3Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        AppComponent3Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletResetTask52 instance) {
        injectMembers(instance);
    }

    private SdkInitTask injectMembers(SdkInitTask instance) {
        SdkInitTaskInjector.injectContext(instance, contextProvider.get());
        SdkInitTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        SdkInitTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SdkInitTaskInjector.injectWalletState(instance, cardSessionProvider);
        SdkInitTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        SdkInitTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        SdkInitTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SdkInitTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWipeTask64 instance) {
        injectMembers(instance);
    }

    private WalletEraseWorker injectMembers(WalletEraseWorker instance) {
        WalletEraseWorkerInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletEraseWorkerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletEraseWorkerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletEraseWorkerInjector.injectWalletState(instance, cardSessionProvider);
        WalletEraseWorkerInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletEraseWorkerInjector.injectContext(instance, contextProvider.get());
        WalletEraseWorkerInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletEraseWorkerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletEraseWorkerInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(SdkInitTask instance) {
        injectMembers(instance);
    }

    private TaskSubmitter2 injectMembers(TaskSubmitter2 instance) {
        WalletServiceFactory3.injectContext(instance, contextProvider.get());
        WalletServiceFactory3.injectExecutor(instance, executorServiceProvider.get());
        WalletServiceFactory3.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceFactory3.injectWalletState(instance, cardSessionProvider);
        WalletServiceFactory3.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletServiceFactory3.injectCardStore(instance, cardStoreProvider.get());
        WalletServiceFactory3.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletServiceFactory3.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletEraseWorker instance) {
        injectMembers(instance);
    }

    private WalletWipeFallbackTask7 injectMembers(WalletWipeFallbackTask7 instance) {
        WalletWipeExecutorTask_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeExecutorTask_MembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeExecutorTask_MembersInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWipeExecutorTask_MembersInjector.injectWalletState(instance, cardSessionProvider);
        WalletWipeExecutorTask_MembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletWipeExecutorTask_MembersInjector.injectContext(instance, contextProvider.get());
        WalletWipeExecutorTask_MembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletWipeExecutorTask_MembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeExecutorTask_MembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(TaskSubmitter2 instance) {
        injectMembers(instance);
    }

    private WalletResetTask30 injectMembers(WalletResetTask30 instance) {
        WalletServiceMembersInjector8.injectContext(instance, contextProvider.get());
        WalletServiceMembersInjector8.injectExecutor(instance, executorServiceProvider.get());
        WalletServiceMembersInjector8.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceMembersInjector8.injectWalletState(instance, cardSessionProvider);
        WalletServiceMembersInjector8.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletServiceMembersInjector8.injectCardStore(instance, cardStoreProvider.get());
        WalletServiceMembersInjector8.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletServiceMembersInjector8.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWipeFallbackTask7 instance) {
        injectMembers(instance);
    }

    private WalletWiper13 injectMembers(WalletWiper13 instance) {
        WalletWiper13Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletWiper13Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWiper13Injector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWiper13Injector.injectWalletState(instance, cardSessionProvider);
        WalletWiper13Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletWiper13Injector.injectContext(instance, contextProvider.get());
        WalletWiper13Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletWiper13Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWiper13Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletResetTask30 instance) {
        injectMembers(instance);
    }

    private SyncLatchRunner injectMembers(SyncLatchRunner instance) {
        SyncLatchRunnerInjector.injectContext(instance, contextProvider.get());
        SyncLatchRunnerInjector.injectExecutor(instance, executorServiceProvider.get());
        SyncLatchRunnerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SyncLatchRunnerInjector.injectWalletState(instance, cardSessionProvider);
        SyncLatchRunnerInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        SyncLatchRunnerInjector.injectCardStore(instance, cardStoreProvider.get());
        SyncLatchRunnerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SyncLatchRunnerInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWiper13 instance) {
        injectMembers(instance);
    }

    private WalletPurgeFallbackTask injectMembers(WalletPurgeFallbackTask instance) {
        WalletResetMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletResetMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResetMembersInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletResetMembersInjector.injectWalletState(instance, cardSessionProvider);
        WalletResetMembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletResetMembersInjector.injectContext(instance, contextProvider.get());
        WalletResetMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletResetMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResetMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(SyncLatchRunner instance) {
        injectMembers(instance);
    }

    private WalletStarter5 injectMembers(WalletStarter5 instance) {
        SessionMembersInjector.injectContext(instance, contextProvider.get());
        SessionMembersInjector.injectExecutor(instance, executorServiceProvider.get());
        SessionMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SessionMembersInjector.injectWalletState(instance, cardSessionProvider);
        SessionMembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        SessionMembersInjector.injectCardStore(instance, cardStoreProvider.get());
        SessionMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SessionMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletPurgeFallbackTask instance) {
        injectMembers(instance);
    }

    private WalletWipeTaskAlt3 injectMembers(WalletWipeTaskAlt3 instance) {
        WalletWipeTaskAlt3Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeTaskAlt3Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeTaskAlt3Injector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWipeTaskAlt3Injector.injectWalletState(instance, cardSessionProvider);
        WalletWipeTaskAlt3Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletWipeTaskAlt3Injector.injectContext(instance, contextProvider.get());
        WalletWipeTaskAlt3Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletWipeTaskAlt3Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeTaskAlt3Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletStarter5 instance) {
        injectMembers(instance);
    }

    private WalletResetTask9 injectMembers(WalletResetTask9 instance) {
        WalletResetTask9Injector.injectContext(instance, contextProvider.get());
        WalletResetTask9Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletResetTask9Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResetTask9Injector.injectWalletState(instance, cardSessionProvider);
        WalletResetTask9Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletResetTask9Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletResetTask9Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResetTask9Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWipeTaskAlt3 instance) {
        injectMembers(instance);
    }

    private ContactlessWorker injectMembers(ContactlessWorker instance) {
        ContactlessWorkerInjector.injectExecutor(instance, executorServiceProvider.get());
        ContactlessWorkerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        ContactlessWorkerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ContactlessWorkerInjector.injectWalletState(instance, cardSessionProvider);
        ContactlessWorkerInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        ContactlessWorkerInjector.injectContext(instance, contextProvider.get());
        ContactlessWorkerInjector.injectCardStore(instance, cardStoreProvider.get());
        ContactlessWorkerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ContactlessWorkerInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletResetTask9 instance) {
        injectMembers(instance);
    }

    /**
     * Same dependency set as WalletEraseTask: a logger instead of an executor, and no wallet
     * preferences.
     */
    private CompromiseCheckTask5 injectMembers(CompromiseCheckTask5 instance) {
        CompromiseCheckTask5Injector.injectLogger(instance, loggerProvider.get());
        CompromiseCheckTask5Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        CompromiseCheckTask5Injector.injectWalletState(instance, cardSessionProvider);
        CompromiseCheckTask5Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        CompromiseCheckTask5Injector.injectContext(instance, contextProvider.get());
        CompromiseCheckTask5Injector.injectCardStore(instance, cardStoreProvider.get());
        CompromiseCheckTask5Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CompromiseCheckTask5Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(ContactlessWorker instance) {
        injectMembers(instance);
    }

    /**
     * The card controller is the only dependency here built by a method call rather than taken
     * from a provider field.
     */
    private TokenActivator injectMembers(TokenActivator instance) {
        // TokenActivator takes card lookup and wallet preferences as providers, while most tasks
        // receive wallet preferences already resolved. getCardController() is called again for
        // every injection, so each activator gets whatever that call returns at that moment.
        TokenActivatorInjector.injectCardLookup(instance, cardLookupProvider);
        TokenActivatorInjector.injectWalletPreferences(instance, walletPreferencesProvider);
        TokenActivatorInjector.injectWalletState(instance, cardSessionProvider);
        TokenActivatorInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        TokenActivatorInjector.injectCardController(instance, getCardController());
        return instance;
    }

    @Override
    public void inject(CompromiseCheckTask5 instance) {
        injectMembers(instance);
    }

    /**
     * Every dependency except the logger and the network monitor reaches AppComponent2 unresolved.
     * Creating the card store, remote management processor, event handler, compromise reporter and
     * readiness check is left to AppComponent2 itself.
     */
    private AppComponent2 injectMembers(AppComponent2 instance) {
        CardProvisionMembersInjector.injectLogger(instance, loggerProvider.get());
        CardProvisionMembersInjector.injectWalletState(instance, cardSessionProvider);
        CardProvisionMembersInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        // Unlike the task injectors, this one passes the card store, remote management processor,
        // card event handler, compromise reporter and readiness check as providers, so none of
        // them is created during injection. Only the logger and the network monitor are resolved
        // now, which makes those two the only calls here that can fail at injection time.
        CardProvisionMembersInjector.injectCardStore(instance, cardStoreProvider);
        CardProvisionMembersInjector.injectRemoteManagementProcessor(instance, remoteManagementProcessorProvider);
        CardProvisionMembersInjector.injectCardEventHandler(instance, cardEventHandlerProvider);
        CardProvisionMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider);
        CardProvisionMembersInjector.injectReadinessCheck(instance, readinessCheckProvider);
        CardProvisionMembersInjector.injectNetworkMonitor(instance, networkMonitorProvider.get());
        return instance;
    }

    /**
     * PaymentCardService takes no card session or card store from this component. It gets only a
     * logger, a tracker and a transaction service.
     */
    private PaymentCardService injectMembers(PaymentCardService instance) {
        PaymentCardServiceInjector.injectLogger(instance, loggerProvider.get());
        // The tracker comes from the ServiceProvidersModule passed to the builder. The transaction
        // service is built anew by createTransactionService() on each injection.
        PaymentCardServiceInjector.injectTracker(instance, appModule.provideNoopTracker());
        PaymentCardServiceInjector.injectTransactionService(instance, createTransactionService());
        return instance;
    }

    @Override
    public void inject(TokenActivator instance) {
        injectMembers(instance);
    }

    /**
     * The only dependency is the handler built by createTransactionHandler().
     */
    private TransactionProcessor injectMembers(TransactionProcessor instance) {
        // createTransactionHandler() is called for every injected processor; no handler is shared
        // through a field of this class.
        TransactionProcessorInjector.injectTransactionHandler(instance, createTransactionHandler());
        return instance;
    }

    /**
     * Only the two session providers are set, so injecting a CardActionRunner resolves nothing and
     * cannot fail on a get().
     */
    private CardActionRunner injectMembers(CardActionRunner instance) {
        // The primary slot receives cardSessionProvider and the secondary slot receives
        // secondCardSessionProvider. Swapping these two lines would swap which session the runner
        // treats as primary, and nothing else here would reveal it.
        CardActionRunnerInjector.injectPrimary(instance, cardSessionProvider);
        CardActionRunnerInjector.injectSecondary(instance, secondCardSessionProvider);
        return instance;
    }

    @Override
    public void inject(AppComponent2 instance) {
        injectMembers(instance);
    }

    private WalletStartTask5 injectMembers(WalletStartTask5 instance) {
        WalletSessionInjector2.injectContext(instance, contextProvider.get());
        WalletSessionInjector2.injectExecutor(instance, executorServiceProvider.get());
        WalletSessionInjector2.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletSessionInjector2.injectWalletState(instance, cardSessionProvider);
        WalletSessionInjector2.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletSessionInjector2.injectCardStore(instance, cardStoreProvider.get());
        WalletSessionInjector2.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletSessionInjector2.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(PaymentCardService instance) {
        injectMembers(instance);
    }

    private WalletResetTask41 injectMembers(WalletResetTask41 instance) {
        CardSyncServiceInjectorFactory.injectExecutor(instance, executorServiceProvider.get());
        CardSyncServiceInjectorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
        CardSyncServiceInjectorFactory.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CardSyncServiceInjectorFactory.injectWalletState(instance, cardSessionProvider);
        CardSyncServiceInjectorFactory.injectSecondWalletState(instance, secondCardSessionProvider);
        CardSyncServiceInjectorFactory.injectContext(instance, contextProvider.get());
        CardSyncServiceInjectorFactory.injectCardStore(instance, cardStoreProvider.get());
        CardSyncServiceInjectorFactory.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CardSyncServiceInjectorFactory.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(TransactionProcessor instance) {
        injectMembers(instance);
    }

    private WarmupTask injectMembers(WarmupTask instance) {
        WarmupTaskInjector.injectContext(instance, contextProvider.get());
        WarmupTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        WarmupTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WarmupTaskInjector.injectWalletState(instance, cardSessionProvider);
        WarmupTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WarmupTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        WarmupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WarmupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(CardActionRunner instance) {
        injectMembers(instance);
    }

    private WalletResetTask10 injectMembers(WalletResetTask10 instance) {
        WalletResetTask10Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletResetTask10Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResetTask10Injector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletResetTask10Injector.injectWalletState(instance, cardSessionProvider);
        WalletResetTask10Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletResetTask10Injector.injectContext(instance, contextProvider.get());
        WalletResetTask10Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletResetTask10Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResetTask10Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletStartTask5 instance) {
        injectMembers(instance);
    }

    private WalletWipeSyncTask injectMembers(WalletWipeSyncTask instance) {
        WalletWipeSyncTaskInjector.injectContext(instance, contextProvider.get());
        WalletWipeSyncTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletWipeSyncTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeSyncTaskInjector.injectWalletState(instance, cardSessionProvider);
        WalletWipeSyncTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletWipeSyncTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletWipeSyncTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeSyncTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletResetTask41 instance) {
        injectMembers(instance);
    }

    private CompromiseCleanupTask injectMembers(CompromiseCleanupTask instance) {
        CompromiseCleanupTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        CompromiseCleanupTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        CompromiseCleanupTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CompromiseCleanupTaskInjector.injectWalletState(instance, cardSessionProvider);
        CompromiseCleanupTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        CompromiseCleanupTaskInjector.injectContext(instance, contextProvider.get());
        CompromiseCleanupTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        CompromiseCleanupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CompromiseCleanupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WarmupTask instance) {
        injectMembers(instance);
    }

    private WalletStartupTask3 injectMembers(WalletStartupTask3 instance) {
        WalletStartupTask3Injector.injectContext(instance, contextProvider.get());
        WalletStartupTask3Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletStartupTask3Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletStartupTask3Injector.injectWalletState(instance, cardSessionProvider);
        WalletStartupTask3Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletStartupTask3Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletStartupTask3Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletStartupTask3Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletResetTask10 instance) {
        injectMembers(instance);
    }

    private WalletWiper12 injectMembers(WalletWiper12 instance) {
        WalletWiper12Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletWiper12Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletWiper12Injector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWiper12Injector.injectWalletState(instance, cardSessionProvider);
        WalletWiper12Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletWiper12Injector.injectContext(instance, contextProvider.get());
        WalletWiper12Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletWiper12Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWiper12Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWipeSyncTask instance) {
        injectMembers(instance);
    }

    private WalletStartTask6 injectMembers(WalletStartTask6 instance) {
        WalletStartTask6Injector.injectContext(instance, contextProvider.get());
        WalletStartTask6Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletStartTask6Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletStartTask6Injector.injectWalletState(instance, cardSessionProvider);
        WalletStartTask6Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletStartTask6Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletStartTask6Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletStartTask6Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(CompromiseCleanupTask instance) {
        injectMembers(instance);
    }

    private ClearDataTask injectMembers(ClearDataTask instance) {
        ClearDataTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        ClearDataTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        ClearDataTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ClearDataTaskInjector.injectWalletState(instance, cardSessionProvider);
        ClearDataTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        ClearDataTaskInjector.injectContext(instance, contextProvider.get());
        ClearDataTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        ClearDataTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ClearDataTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletStartupTask3 instance) {
        injectMembers(instance);
    }

    private SyncHolder injectMembers(SyncHolder instance) {
        SyncHolderInjector.injectContext(instance, contextProvider.get());
        SyncHolderInjector.injectExecutor(instance, executorServiceProvider.get());
        SyncHolderInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        SyncHolderInjector.injectWalletState(instance, cardSessionProvider);
        SyncHolderInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        SyncHolderInjector.injectCardStore(instance, cardStoreProvider.get());
        SyncHolderInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SyncHolderInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletWiper12 instance) {
        injectMembers(instance);
    }

    private WalletStartupTask9 injectMembers(WalletStartupTask9 instance) {
        WalletStartupTask9Injector.injectExecutor(instance, executorServiceProvider.get());
        WalletStartupTask9Injector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletStartupTask9Injector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletStartupTask9Injector.injectWalletState(instance, cardSessionProvider);
        WalletStartupTask9Injector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletStartupTask9Injector.injectContext(instance, contextProvider.get());
        WalletStartupTask9Injector.injectCardStore(instance, cardStoreProvider.get());
        WalletStartupTask9Injector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletStartupTask9Injector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletStartTask6 instance) {
        injectMembers(instance);
    }

    private WalletStartupGate injectMembers(WalletStartupGate instance) {
        WalletStartupGateInjector.injectContext(instance, contextProvider.get());
        WalletStartupGateInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletStartupGateInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletStartupGateInjector.injectWalletState(instance, cardSessionProvider);
        WalletStartupGateInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletStartupGateInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletStartupGateInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletStartupGateInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(ClearDataTask instance) {
        injectMembers(instance);
    }

    private WalletResumeTask injectMembers(WalletResumeTask instance) {
        WalletResumeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletResumeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletResumeTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletResumeTaskInjector.injectWalletState(instance, cardSessionProvider);
        WalletResumeTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletResumeTaskInjector.injectContext(instance, contextProvider.get());
        WalletResumeTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletResumeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResumeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(SyncHolder instance) {
        injectMembers(instance);
    }

    private WalletLaunchTask injectMembers(WalletLaunchTask instance) {
        WalletLaunchTaskInjector.injectContext(instance, contextProvider.get());
        WalletLaunchTaskInjector.injectExecutor(instance, executorServiceProvider.get());
        WalletLaunchTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
        WalletLaunchTaskInjector.injectWalletState(instance, cardSessionProvider);
        WalletLaunchTaskInjector.injectSecondWalletState(instance, secondCardSessionProvider);
        WalletLaunchTaskInjector.injectCardStore(instance, cardStoreProvider.get());
        WalletLaunchTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletLaunchTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(WalletStartupTask9 instance) {
        injectMembers(instance);
    }
}
