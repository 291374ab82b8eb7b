package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Dependency graph that hands its providers to the wallet's tasks, services and workers.
public final class WalletComponent implements AppComponent {

    private DependencyProvider<CardEligibilityGuard> cardEligibilityGuardProvider;

    private DependencyProvider<DasRequestFactory> dasRequestFactoryProvider;

    private DependencyProvider<CardSession> secondarySessionProvider;

    private DependencyProvider<CompromiseReporter> compromiseReporterProvider;

    private DependencyProvider<WalletListener> walletListenerProvider;

    /**
     * This field has the same type as secondaryMessageSinkProvider. MessageSyncTask pairs it with
     * the primary session, so swapping the two sink fields still compiles and crosses the pairs.
     */
    private DependencyProvider<MessageSink> primaryMessageSinkProvider;

    private DependencyProvider<MessageSink> secondaryMessageSinkProvider;

    private DependencyProvider<ExecutorService> executorServiceProvider;

    private DependencyProvider<Context> contextProvider;

    private DependencyProvider<SharedPreferences> sharedPreferencesProvider;

    private DependencyProvider<WalletPreferences> walletPreferencesProvider;

    /**
     * Both session providers have the type DependencyProvider<CardSession>, so only the field name
     * tells primary from secondary. Swapping them in any inject call still compiles and quietly
     * gives a task the other session.
     */
    private DependencyProvider<CardSession> primarySessionProvider;

    private DependencyProvider<Logger> loggerProvider;

    private DependencyProvider<CardDatabase> cardDatabaseProvider;

    private DependencyProvider<WalletApiService> walletApiServiceProvider;

    private final ServiceProvidersModule serviceProvidersModule;

    private final HceModule hceModule;

    /**
     * Setters return this for chaining. Calling a setter twice keeps the last module given.
     */
    public static final class Builder {

        private HceModule hceModule;

        private WalletModule walletModule;

        private ServiceProvidersModule serviceProvidersModule;

        public Builder serviceProvidersModule(final ServiceProvidersModule module) {
            this.serviceProvidersModule = DependencyChecks.checkNotNull(module);
            return this;
        }

        // The wallet module may be left unset; a default instance is created then.
        public AppComponent build() {
            // The two required modules are checked on either side of the walletModule default.
            // Reordering these lines changes which check runs first when both are missing.
            DependencyChecks.checkBuilderRequirement(hceModule, HceModule.class);
            // Only an unset walletModule is replaced; one passed to walletModule() is kept. The
            // default is stored on the builder, so a second build() reuses the same WalletModule.
            if (walletModule == null) {
                this.walletModule = new WalletModule();
            }
            DependencyChecks.checkBuilderRequirement(serviceProvidersModule, ServiceProvidersModule.class);
            return new WalletComponent(hceModule, walletModule, serviceProvidersModule);
        }

        public Builder hceModule(final HceModule module) {
            this.hceModule = DependencyChecks.checkNotNull(module);
            return this;
        }

        public Builder walletModule(final WalletModule module) {
            this.walletModule = DependencyChecks.checkNotNull(module);
            return this;
        }

        /**
         * The constructor is private, so a Builder can only be created by code inside
         * WalletComponent.
         */
        private Builder() {}
    }

    private WipeBackupTask injectWipeBackupTask(final WipeBackupTask instance) {
        // The other dependencies are resolved with get() during injection. Whether two injections
        // share an object is up to each provider, not this component. The call order only decides
        // which provider's get() runs first.
        WipeBackupTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WipeBackupTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WipeBackupTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        // The session providers are passed unresolved, so the task asks for a CardSession when it
        // needs one, not when it is injected. Using get() here would fix the session at injection
        // time.
        WipeBackupTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WipeBackupTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WipeBackupTaskInjector.injectContext(instance, contextProvider.get());
        WipeBackupTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WipeBackupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WipeBackupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ResetWalletFallbackTask target) {
        injectResetWalletFallbackTask(target);
    }

    /**
     * This task gets eight dependencies and no WalletPreferences. Context is set first, before the
     * executor.
     */
    private WalletInitTask injectWalletInitTask(final WalletInitTask instance) {
        WalletInitTaskInjector.injectContext(instance, contextProvider.get());
        WalletInitTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletInitTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletInitTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletInitTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletInitTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletInitTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletInitTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletRestoreTask target) {
        injectWalletRestoreTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences. The executor comes
     * first and Context follows the session providers.
     */
    private CardWipeTask injectCardWipeTask(final CardWipeTask instance) {
        CardWipeTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        CardWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        CardWipeTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CardWipeTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        CardWipeTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        CardWipeTaskInjector.injectContext(instance, contextProvider.get());
        CardWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        CardWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CardWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletWipeFallbackTask target) {
        injectWalletWipeFallbackTask(target);
    }

    /**
     * Unlike ResetWalletTask, this task is never given WalletPreferences by this component.
     * Context is set first here.
     */
    private WalletResetTask injectWalletResetTask(final WalletResetTask instance) {
        WalletResetTaskInjector.injectContext(instance, contextProvider.get());
        WalletResetTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletResetTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletResetTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletResetTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletResetTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletResetTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletResetTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ExchangeWipeTask target) {
        injectExchangeWipeTask(target);
    }

    /**
     * The name is close to WalletResetTask, but this task also gets WalletPreferences, nine
     * dependencies against that task's eight.
     */
    private ResetWalletTask injectResetWalletTask(final ResetWalletTask instance) {
        ResetWalletTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ResetWalletTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ResetWalletTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ResetWalletTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ResetWalletTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ResetWalletTaskInjector.injectContext(instance, contextProvider.get());
        ResetWalletTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ResetWalletTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ResetWalletTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardStoreTask target) {
        injectCardStoreTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences.
     */
    private TokenRefreshTask injectTokenRefreshTask(final TokenRefreshTask instance) {
        TokenRefreshTaskInjector.injectContext(instance, contextProvider.get());
        TokenRefreshTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        TokenRefreshTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        TokenRefreshTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        TokenRefreshTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        TokenRefreshTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        TokenRefreshTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        TokenRefreshTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final MessageSyncTask target) {
        injectMessageSyncTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private OutdatedKeyWipeTask injectOutdatedKeyWipeTask(final OutdatedKeyWipeTask instance) {
        OutdatedKeyWipeTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        OutdatedKeyWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        OutdatedKeyWipeTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        OutdatedKeyWipeTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        OutdatedKeyWipeTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        OutdatedKeyWipeTaskInjector.injectContext(instance, contextProvider.get());
        OutdatedKeyWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        OutdatedKeyWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        OutdatedKeyWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletService target) {
        injectWalletService(target);
    }

    /**
     * The launcher gets the same eight dependencies as the tasks without WalletPreferences.
     */
    private ExchangeLauncher injectExchangeLauncher(final ExchangeLauncher instance) {
        ExchangeLauncherInjector.injectContext(instance, contextProvider.get());
        ExchangeLauncherInjector.injectExecutorService(instance, executorServiceProvider.get());
        ExchangeLauncherInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ExchangeLauncherInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ExchangeLauncherInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ExchangeLauncherInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ExchangeLauncherInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ExchangeLauncherInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletJobService target) {
        injectWalletJobService(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private CardStatusTask injectCardStatusTask(final CardStatusTask instance) {
        CardStatusTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        CardStatusTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        CardStatusTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CardStatusTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        CardStatusTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        CardStatusTaskInjector.injectContext(instance, contextProvider.get());
        CardStatusTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        CardStatusTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CardStatusTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ContextWorker target) {
        injectContextWorker(target);
    }

    /**
     * Unlike WalletWipeFallbackTask and SecureWipeTask, this task is not given WalletPreferences.
     */
    private WalletWipeTask injectWalletWipeTask(final WalletWipeTask instance) {
        WalletWipeTaskInjector.injectContext(instance, contextProvider.get());
        WalletWipeTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletWipeTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardResetTask target) {
        injectCardResetTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences. Its sessions come
     * through providers, not resolved objects.
     */
    private PaymentTask injectPaymentTask(final PaymentTask instance) {
        PaymentTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        PaymentTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        PaymentTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        PaymentTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        PaymentTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        PaymentTaskInjector.injectContext(instance, contextProvider.get());
        PaymentTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        PaymentTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        PaymentTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletWiper target) {
        injectWalletWiper(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences.
     */
    private WalletCleanupTask injectWalletCleanupTask(final WalletCleanupTask instance) {
        WalletCleanupTaskInjector.injectContext(instance, contextProvider.get());
        WalletCleanupTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletCleanupTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletCleanupTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletCleanupTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletCleanupTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletCleanupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletCleanupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final SecureWipeTask target) {
        injectSecureWipeTask(target);
    }

    /**
     * This job gets the nine-dependency set that includes WalletPreferences, like
     * WalletWipeFallbackTask.
     */
    private WalletWipeFallbackJob injectWalletWipeFallbackJob(final WalletWipeFallbackJob instance) {
        WalletWipeFallbackJobInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletWipeFallbackJobInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeFallbackJobInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWipeFallbackJobInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletWipeFallbackJobInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletWipeFallbackJobInjector.injectContext(instance, contextProvider.get());
        WalletWipeFallbackJobInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletWipeFallbackJobInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeFallbackJobInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletSetupTask target) {
        injectWalletSetupTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences. It is not given the
     * message sinks that MessageSyncTask receives.
     */
    private WalletSyncTask injectWalletSyncTask(final WalletSyncTask instance) {
        WalletSyncTaskInjector.injectContext(instance, contextProvider.get());
        WalletSyncTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletSyncTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletSyncTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletSyncTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletSyncTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletSyncTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletSyncTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final NetworkStateTask target) {
        injectNetworkStateTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences, the same as
     * ResetWalletTask.
     */
    private ResetWalletFallbackTask injectResetWalletFallbackTask(final ResetWalletFallbackTask instance) {
        ResetWalletFallbackTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ResetWalletFallbackTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ResetWalletFallbackTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ResetWalletFallbackTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ResetWalletFallbackTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ResetWalletFallbackTaskInjector.injectContext(instance, contextProvider.get());
        ResetWalletFallbackTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ResetWalletFallbackTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ResetWalletFallbackTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletWatchdog target) {
        injectWalletWatchdog(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences.
     */
    private WalletRestoreTask injectWalletRestoreTask(final WalletRestoreTask instance) {
        WalletRestoreTaskInjector.injectContext(instance, contextProvider.get());
        WalletRestoreTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletRestoreTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletRestoreTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletRestoreTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletRestoreTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletRestoreTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletRestoreTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ServiceRegistryTask target) {
        injectServiceRegistryTask(target);
    }

    /**
     * This task gets WalletPreferences, which WalletWipeTask does not. Context is set after the
     * session providers.
     */
    private WalletWipeFallbackTask injectWalletWipeFallbackTask(final WalletWipeFallbackTask instance) {
        WalletWipeFallbackTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletWipeFallbackTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeFallbackTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWipeFallbackTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletWipeFallbackTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletWipeFallbackTaskInjector.injectContext(instance, contextProvider.get());
        WalletWipeFallbackTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletWipeFallbackTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeFallbackTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ExchangeCleanupTask target) {
        injectExchangeCleanupTask(target);
    }

    /**
     * This task gets a Logger instead of an ExecutorService, and no WalletPreferences. That
     * matches DiagnosticsTask, not the other wipe tasks.
     */
    private ExchangeWipeTask injectExchangeWipeTask(final ExchangeWipeTask instance) {
        ExchangeWipeTaskInjector.injectLogger(instance, loggerProvider.get());
        ExchangeWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ExchangeWipeTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ExchangeWipeTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ExchangeWipeTaskInjector.injectContext(instance, contextProvider.get());
        ExchangeWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ExchangeWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ExchangeWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final KeyRotationTask target) {
        injectKeyRotationTask(target);
    }

    /**
     * This task receives only a token store. createTokenStore() is called again on every injection
     * instead of being read from a provider field.
     */
    private CardStoreTask injectCardStoreTask(final CardStoreTask instance) {
        CardStoreTaskInjector.injectTokenStore(instance, createTokenStore());
        return instance;
    }

    @Override
    public void inject(final ExchangeStartTask target) {
        injectExchangeStartTask(target);
    }

    /**
     * Unlike every other task here, this one gets the CardSession objects themselves, not their
     * providers, so both sessions are resolved when it is injected. Keep primary session with
     * primary sink and secondary with secondary. It gets no ExecutorService, Context,
     * SharedPreferences or CardDatabase.
     */
    private MessageSyncTask injectMessageSyncTask(final MessageSyncTask instance) {
        MessageSyncTaskInjector.injectWalletApiService(instance, walletApiServiceProvider.get());
        MessageSyncTaskInjector.injectPrimarySession(instance, primarySessionProvider.get());
        MessageSyncTaskInjector.injectPrimaryMessageSink(instance, primaryMessageSinkProvider.get());
        MessageSyncTaskInjector.injectSecondarySession(instance, secondarySessionProvider.get());
        MessageSyncTaskInjector.injectSecondaryMessageSink(instance, secondaryMessageSinkProvider.get());
        MessageSyncTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        MessageSyncTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        MessageSyncTaskInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardSyncTask target) {
        injectCardSyncTask(target);
    }

    /**
     * The service gets the eight-dependency set without WalletPreferences. WalletJobService, by
     * contrast, does get WalletPreferences.
     */
    private WalletService injectWalletService(final WalletService instance) {
        WalletServiceInjector.injectContext(instance, contextProvider.get());
        WalletServiceInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletServiceInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletServiceInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletServiceInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletServiceInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletServiceInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletServiceInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletCheckTask target) {
        injectWalletCheckTask(target);
    }

    /**
     * This service gets WalletPreferences, which WalletService does not.
     */
    private WalletJobService injectWalletJobService(final WalletJobService instance) {
        WalletJobServiceInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletJobServiceInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletJobServiceInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletJobServiceInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletJobServiceInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletJobServiceInjector.injectContext(instance, contextProvider.get());
        WalletJobServiceInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletJobServiceInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletJobServiceInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final SecureWipeFallbackTask target) {
        injectSecureWipeFallbackTask(target);
    }

    /**
     * The worker gets the eight-dependency set without WalletPreferences.
     */
    private ContextWorker injectContextWorker(final ContextWorker instance) {
        ContextWorkerInjector.injectContext(instance, contextProvider.get());
        ContextWorkerInjector.injectExecutorService(instance, executorServiceProvider.get());
        ContextWorkerInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ContextWorkerInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ContextWorkerInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ContextWorkerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ContextWorkerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ContextWorkerInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final GatewayWipeTask target) {
        injectGatewayWipeTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private CardResetTask injectCardResetTask(final CardResetTask instance) {
        CardResetTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        CardResetTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        CardResetTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CardResetTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        CardResetTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        CardResetTaskInjector.injectContext(instance, contextProvider.get());
        CardResetTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        CardResetTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CardResetTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final OnboardTask target) {
        injectOnboardTask(target);
    }

    /**
     * The wiper gets the eight-dependency set without WalletPreferences, unlike SecureWipeTask.
     */
    private WalletWiper injectWalletWiper(final WalletWiper instance) {
        WalletWiperInjector.injectContext(instance, contextProvider.get());
        WalletWiperInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletWiperInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletWiperInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletWiperInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletWiperInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletWiperInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWiperInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final DiagnosticsTask target) {
        injectDiagnosticsTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences, like
     * SecureWipeFallbackTask.
     */
    private SecureWipeTask injectSecureWipeTask(final SecureWipeTask instance) {
        SecureWipeTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        SecureWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        SecureWipeTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        SecureWipeTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        SecureWipeTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        SecureWipeTaskInjector.injectContext(instance, contextProvider.get());
        SecureWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        SecureWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SecureWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletBackupTask target) {
        injectWalletBackupTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences.
     */
    private WalletSetupTask injectWalletSetupTask(final WalletSetupTask instance) {
        WalletSetupTaskInjector.injectContext(instance, contextProvider.get());
        WalletSetupTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletSetupTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletSetupTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletSetupTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletSetupTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletSetupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletSetupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardProvisioningTask target) {
        injectCardProvisioningTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private NetworkStateTask injectNetworkStateTask(final NetworkStateTask instance) {
        NetworkStateTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        NetworkStateTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        NetworkStateTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        NetworkStateTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        NetworkStateTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        NetworkStateTaskInjector.injectContext(instance, contextProvider.get());
        NetworkStateTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        NetworkStateTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        NetworkStateTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardDeletionTask target) {
        injectCardDeletionTask(target);
    }

    /**
     * The watchdog gets the eight-dependency set without WalletPreferences.
     */
    private WalletWatchdog injectWalletWatchdog(final WalletWatchdog instance) {
        WalletWatchdogInjector.injectContext(instance, contextProvider.get());
        WalletWatchdogInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletWatchdogInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletWatchdogInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletWatchdogInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletWatchdogInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletWatchdogInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWatchdogInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardSuspensionTask target) {
        injectCardSuspensionTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private ServiceRegistryTask injectServiceRegistryTask(final ServiceRegistryTask instance) {
        ServiceRegistryTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ServiceRegistryTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ServiceRegistryTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ServiceRegistryTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ServiceRegistryTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ServiceRegistryTaskInjector.injectContext(instance, contextProvider.get());
        ServiceRegistryTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ServiceRegistryTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ServiceRegistryTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardResumptionTask target) {
        injectCardResumptionTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences, unlike ExchangeWipeTask,
     * which also swaps the executor for a Logger.
     */
    private ExchangeCleanupTask injectExchangeCleanupTask(final ExchangeCleanupTask instance) {
        ExchangeCleanupTaskInjector.injectContext(instance, contextProvider.get());
        ExchangeCleanupTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ExchangeCleanupTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ExchangeCleanupTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ExchangeCleanupTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ExchangeCleanupTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ExchangeCleanupTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ExchangeCleanupTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final TokenReplenishTask target) {
        injectTokenReplenishTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private KeyRotationTask injectKeyRotationTask(final KeyRotationTask instance) {
        KeyRotationTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        KeyRotationTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        KeyRotationTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        KeyRotationTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        KeyRotationTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        KeyRotationTaskInjector.injectContext(instance, contextProvider.get());
        KeyRotationTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        KeyRotationTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        KeyRotationTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final PinChangeTask target) {
        injectPinChangeTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences, the same as
     * ExchangeLauncher and ExchangeCleanupTask.
     */
    private ExchangeStartTask injectExchangeStartTask(final ExchangeStartTask instance) {
        ExchangeStartTaskInjector.injectContext(instance, contextProvider.get());
        ExchangeStartTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ExchangeStartTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ExchangeStartTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        ExchangeStartTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        ExchangeStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ExchangeStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ExchangeStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final DeviceRegistrationTask target) {
        injectDeviceRegistrationTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private CardSyncTask injectCardSyncTask(final CardSyncTask instance) {
        CardSyncTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        CardSyncTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        CardSyncTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CardSyncTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        CardSyncTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        CardSyncTaskInjector.injectContext(instance, contextProvider.get());
        CardSyncTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        CardSyncTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CardSyncTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final TransactionHistoryTask target) {
        injectTransactionHistoryTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences.
     */
    private WalletCheckTask injectWalletCheckTask(final WalletCheckTask instance) {
        WalletCheckTaskInjector.injectContext(instance, contextProvider.get());
        WalletCheckTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletCheckTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletCheckTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        WalletCheckTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        WalletCheckTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletCheckTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletCheckTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final CardActivationTask target) {
        injectCardActivationTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences, matching
     * SecureWipeTask.
     */
    private SecureWipeFallbackTask injectSecureWipeFallbackTask(final SecureWipeFallbackTask instance) {
        SecureWipeFallbackTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        SecureWipeFallbackTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        SecureWipeFallbackTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        SecureWipeFallbackTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        SecureWipeFallbackTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        SecureWipeFallbackTaskInjector.injectContext(instance, contextProvider.get());
        SecureWipeFallbackTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        SecureWipeFallbackTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        SecureWipeFallbackTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final KeyRefreshTask target) {
        injectKeyRefreshTask(target);
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences.
     */
    private GatewayWipeTask injectGatewayWipeTask(final GatewayWipeTask instance) {
        GatewayWipeTaskInjector.injectContext(instance, contextProvider.get());
        GatewayWipeTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        GatewayWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        GatewayWipeTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        GatewayWipeTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        GatewayWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        GatewayWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        GatewayWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletUnlockTask target) {
        injectWalletUnlockTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private OnboardTask injectOnboardTask(final OnboardTask instance) {
        OnboardTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        OnboardTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        OnboardTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        OnboardTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        OnboardTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        OnboardTaskInjector.injectContext(instance, contextProvider.get());
        OnboardTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        OnboardTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        OnboardTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final NotificationTask target) {
        injectNotificationTask(target);
    }

    /**
     * This has the same set as ExchangeWipeTask: a Logger in place of an ExecutorService, and no
     * WalletPreferences.
     */
    private DiagnosticsTask injectDiagnosticsTask(final DiagnosticsTask instance) {
        DiagnosticsTaskInjector.injectLogger(instance, loggerProvider.get());
        DiagnosticsTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        DiagnosticsTaskInjector.injectPrimarySessionProvider(instance, primarySessionProvider);
        DiagnosticsTaskInjector.injectSecondarySessionProvider(instance, secondarySessionProvider);
        DiagnosticsTaskInjector.injectContext(instance, contextProvider.get());
        DiagnosticsTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        DiagnosticsTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        DiagnosticsTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ConfigSyncTask target) {
        injectConfigSyncTask(target);
    }

    /**
     * Only a session store and a Context are set. createSessionStore() runs on every injection,
     * and the Context is the only value taken from a provider.
     */
    private WalletBackupTask injectWalletBackupTask(final WalletBackupTask instance) {
        WalletBackupTaskInjector.injectSessionStore(instance, createSessionStore());
        WalletBackupTaskInjector.injectContext(instance, contextProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletUpgradeTask target) {
        injectWalletUpgradeTask(target);
    }
}
