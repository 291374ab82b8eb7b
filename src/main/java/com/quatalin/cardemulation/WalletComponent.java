package com.quatalin.cardemulation;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

// Dependency-injection component: builds the wallet's providers and injects them
// into the objects that need them.
public final class WalletComponent implements AppComponent3 {

    /**
     * Collects the three modules and builds the component. The order of the setter calls does not
     * matter; only the state at build time counts, and a later call replaces an earlier one.
     */
    public static final class Builder {
        private HceModule hceModule;
        private WalletModule walletModule;
        private ServiceProvidersModule serviceProvidersModule;

        /**
         * The argument goes through checkNotNull before it is stored, and the builder is returned
         * so calls can be chained.
         */
        public Builder serviceProvidersModule(ServiceProvidersModule serviceProvidersModule) {
            this.serviceProvidersModule = InjectionPreconditions.checkNotNull(serviceProvidersModule);
            return this;
        }

        /**
         * Only hceModule and serviceProvidersModule are required, and each is passed to
         * checkBuilderRequirement with its class. walletModule is optional and falls back to a new
         * WalletModule. Both checks run before the constructor, so a missing module stops build
         * before any provider is created.
         */
        public AppComponent3 build() {
            InjectionPreconditions.checkBuilderRequirement(hceModule, HceModule.class);
            if (walletModule == null) {
                walletModule = new WalletModule();
            }
            InjectionPreconditions.checkBuilderRequirement(serviceProvidersModule, ServiceProvidersModule.class);
            return new WalletComponent(hceModule, walletModule, serviceProvidersModule);
        }

        public Builder hceModule(HceModule hceModule) {
            this.hceModule = InjectionPreconditions.checkNotNull(hceModule);
            return this;
        }

        public Builder walletModule(WalletModule walletModule) {
            this.walletModule = InjectionPreconditions.checkNotNull(walletModule);
            return this;
        }

        /**
         * The constructor is private, so a Builder can only be created from inside
         * WalletComponent.
         */
        private Builder() {}
    }

    /**
     * All provider fields are written only in initialize and never reassigned after the
     * constructor returns.
     */
    private Provider2<CardStatusManager> debugCheckProvider;

    private Provider2<CardEventDispatcher> emulatorCheckProvider;

    private Provider2<CardNotAllowedHandler> cardNotAllowedHandlerProvider;

    private Provider2<CardEligibilityGuard> cardRulesProvider;

    private Provider2<DasRequestFactory> dasRequestFactoryProvider;

    private Provider2<VtsProvisionHelper> middleCheckProvider;

    private Provider2<CardSession> cardSessionProvider;

    private Provider2<CompromiseReporter> compromiseReporterProvider;

    private Provider2<WalletListener> walletListenerProvider;

    private Provider2<WalletApiClient> walletApiClientProvider;

    private Provider2<WalletWiper14> walletWiperProvider;

    private Provider2<Resolver2> resolver2Provider;

    private Provider2<ValueResolver> valueResolverProvider;

    private Provider2<DeviceFingerprint> deviceFingerprintProvider;

    private Provider2<RemoteManagementProcessor> remoteManagementProcessorProvider;

    private Provider2<Checkable> paymentProvider;

    private Provider2<WalletReadinessCheck> walletReadinessCheckProvider;

    private Provider2<NetworkReplenishmentMonitor> replenishmentMonitorProvider;

    private Provider2<TransactionSession> transactionSessionProvider;

    private Provider2<WalletCreator2> walletCreatorProvider;

    private Provider2<CardLookup> cardLookupProvider;

    private Provider2<CardWalletSelector> cardWalletSelectorProvider;

    private Provider2<WalletSelector> walletSelectorProvider;

    private Provider2<CardRequestRouter> cardRequestRouterProvider;

    private Provider2<ApduCallback> apduCallbackProvider;

    private Provider2<AppComponent2> appComponent2Provider;

    private Provider2<ApduCallback> secondApduCallbackProvider;

    private Provider2<MessageSink> messageSinkProvider;

    private Provider2<MessageSink> secondMessageSinkProvider;

    private Provider2<ExecutorService> executorServiceProvider;

    private Provider2<CardDetailsHolder> cardDetailsHolderProvider;

    private Provider2<Context> contextProvider;

    private Provider2<String> apiKey;

    private Provider2<SharedPreferences> sharedPreferencesProvider;

    private Provider2<WalletPreferences> walletPreferencesProvider;

    private Provider2<CardSession> secondCardSessionProvider;

    private Provider2<Application> application;

    private Provider2<ConsoleLogger> consoleLoggerProvider;

    private Provider2<Logger> loggerProvider;

    private Provider2<CardEventHandler> cardEventHandlerProvider;

    private Provider2<CardDatabase> cardDatabaseProvider;

    private Provider2<TransactionConsentProvider> transactionConsentProvider;

    private Provider2<TransactionListener> transactionListener;

    private Provider2<CardListener> cardListener;

    private Provider2<HTTPClient> httpClient;

    private Provider2<WalletApiService> walletApiServiceProvider;

    private Provider2<VisaCardStatusProvider> visaCardStatusProvider;

    private Provider2<SetupStateTracker> setupStateTrackerProvider;

    private Provider2<VtsApiClient> paymentClient;

    private Provider2<CounterTransactionDatabase> networkState;

    private Provider2<CardService2> consentState;

    private Provider2<ReplenishService> replenishServiceProvider;

    private Provider2<CardRepository> vtsProvider;

    private Provider2<CardPreferences> cardProvider;

    private final WalletComponent self;

    /**
     * appModule holds the ServiceProvidersModule and appModule2 holds the HceModule, while the
     * constructor parameter named appModule is the HceModule. Go by the types, not the names, when
     * touching these fields.
     */
    private final ServiceProvidersModule appModule;

    private final HceModule appModule2;

    private WalletComponent(
            HceModule appModule,
            WalletModule walletModule,
            ServiceProvidersModule serviceModule) {
        this.self = this;
        this.appModule = serviceModule;
        this.appModule2 = appModule;
        initialize(appModule, walletModule, serviceModule);
    }

    /**
     * initialize wires the graph in dependency order. Each factory call receives the current value
     * of the provider fields passed to it, so a field must be assigned before any line that hands
     * it on. Moving a line above its dependencies would pass null into that factory. For example,
     * cardSessionProvider needs the ServiceProvidersModule plus 21 providers, and every one of
     * them is set on an earlier line.
     */
    @SuppressWarnings("unchecked")
    private void initialize(
            final HceModule appModule,
            final WalletModule walletModule,
            final ServiceProvidersModule serviceModule) {
        // The executor comes first because ConsoleLoggerFactory takes it a few lines down.
        this.executorServiceProvider = SingletonProvider.asSingleton(ExecutorServiceProvider.create(appModule));
        this.contextProvider = SingletonProvider.asSingleton(ContextProvider.create(appModule));
        // SharedPreferences and WalletPreferences both read contextProvider, and WalletPreferences
        // also reads sharedPreferencesProvider. This fixes the order context, shared preferences,
        // wallet preferences.
        this.sharedPreferencesProvider = SingletonProvider.asSingleton(PreferencesProvider.create(appModule, contextProvider));
        this.walletPreferencesProvider = SingletonProvider.asSingleton(CardStoreFactory.create(appModule, sharedPreferencesProvider, contextProvider));
        // This CardSession provider comes directly from the ServiceProvidersModule and takes
        // nothing else built here. It is the one the task injectors hand over as their primary
        // session source.
        this.secondCardSessionProvider = SingletonProvider.asSingleton(ServiceCardSessionFactory.create(serviceModule));
        this.application = SingletonProvider.asSingleton(ApplicationFactory.create(appModule));
        // The console logger factory is kept in a local and stored without asSingleton. The same
        // factory object is then passed to LoggerProvider, whose result is wrapped.
        ConsoleLoggerFactory consoleLoggerFactory = ConsoleLoggerFactory.create(executorServiceProvider);
        this.consoleLoggerProvider = consoleLoggerFactory;
        this.loggerProvider = SingletonProvider.asSingleton(LoggerProvider.create(appModule, DefaultTaskFactory.getInstance(), consoleLoggerFactory));
        // The local holds the wrapped CardEventHandler provider, so the same object is both stored
        // and passed to CardDatabaseFactory on the next line. cardSessionProvider later reads it
        // through the field.
        Provider2<CardEventHandler> provider = SingletonProvider.asSingleton(CardEventHandlerFactory.create(walletModule));
        this.cardEventHandlerProvider = provider;
        this.cardDatabaseProvider = SingletonProvider.asSingleton(CardDatabaseFactory.create(contextProvider, loggerProvider, provider, sharedPreferencesProvider));
        this.transactionConsentProvider = SingletonProvider.asSingleton(TransactionConsentProviderFactory.create(appModule));
        this.transactionListener = SingletonProvider.asSingleton(TransactionListenerProvider.create(appModule));
        this.cardListener = SingletonProvider.asSingleton(CardListenerProvider.create(appModule));
        this.httpClient = SingletonProvider.asSingleton(HttpClientProvider.create(appModule));
        // The local is the same wrapped object stored in walletApiServiceProvider.
        // cardSessionProvider and walletCreatorProvider read it later through the field.
        Provider2<WalletApiService> provider2 = SingletonProvider.asSingleton(ClientServiceFactory.create(httpClient, loggerProvider, contextProvider));
        this.walletApiServiceProvider = provider2;
        // visaCardStatusProvider needs only the Application provider. setupStateTrackerProvider
        // reads it next, and ServiceFactory and TransactionServiceFactory read it further down.
        this.visaCardStatusProvider = SingletonProvider.asSingleton(VisaCardStatusProviderFactory.create(application));
        this.setupStateTrackerProvider = SingletonProvider.asSingleton(CardInfoFactory.create(visaCardStatusProvider));
        // paymentClient is not wrapped in asSingleton, unlike walletApiServiceProvider, which is
        // built from the same three providers. It is handed on as HttpServiceFactory returns it.
        this.paymentClient = HttpServiceFactory.create(httpClient, loggerProvider, contextProvider);
        this.networkState = SingletonProvider.asSingleton(CounterTransactionDatabaseFactory.create(contextProvider, loggerProvider));
        Provider2<CardService2> provider3 = SingletonProvider.asSingleton(CardService2Factory.create(networkState));
        this.consentState = provider3;
        // replenishServiceProvider is also left unwrapped. It depends on paymentClient,
        // cardListener, walletPreferences, logger, context and the CardService2 provider from the
        // line above.
        this.replenishServiceProvider = CardServiceFactory.create(paymentClient, cardListener, walletPreferencesProvider, loggerProvider, contextProvider, provider3);
        // vtsProvider needs setupStateTracker, visaCardStatus, replenishService, cardDatabase and
        // both preference providers, so it cannot move above any of them. The local provider4 is
        // the same wrapped object that is stored and passed to WalletHandlerProvider.
        Provider2<CardRepository> provider4 = SingletonProvider.asSingleton(ServiceFactory.create(contextProvider, setupStateTrackerProvider, visaCardStatusProvider, replenishServiceProvider, cardDatabaseProvider, sharedPreferencesProvider, walletPreferencesProvider));
        this.vtsProvider = provider4;
        this.cardProvider = WalletHandlerProvider.create(provider4, cardDatabaseProvider, contextProvider, sharedPreferencesProvider);
        // debugCheckProvider, cardProvider, dasRequestFactoryProvider and middleCheckProvider are
        // unwrapped and are all built on vtsProvider.
        this.debugCheckProvider = CardControllerFactory.create(vtsProvider, cardListener, loggerProvider, cardProvider, contextProvider);
        this.emulatorCheckProvider = SingletonProvider.asSingleton(WalletFactory.getInstance());
        // cardNotAllowedHandlerProvider must come before cardRulesProvider, which takes it along
        // with visaCardStatusProvider and transactionListener.
        this.cardNotAllowedHandlerProvider = SingletonProvider.asSingleton(TransactionHandlerFactory.create(transactionListener));
        this.cardRulesProvider = SingletonProvider.asSingleton(TransactionServiceFactory.create(cardNotAllowedHandlerProvider, visaCardStatusProvider, transactionListener));
        this.dasRequestFactoryProvider = DasRequestFactoryProvider.create(vtsProvider, application);
        this.middleCheckProvider = PaymentServiceFactory2.create(vtsProvider, application);
        // This is the widest node in the graph, taking the ServiceProvidersModule and 21
        // providers, from application through middleCheckProvider. Everything it receives must be
        // assigned above it. Everything that takes it must stay below: walletWiperProvider,
        // resolver2Provider, valueResolverProvider, the readiness check, both selectors, the
        // request router and secondApduCallbackProvider.
        this.cardSessionProvider = SingletonProvider.asSingleton(CardServiceFactory3.provideCardService(serviceModule, application, walletPreferencesProvider, cardDatabaseProvider, loggerProvider, transactionConsentProvider, transactionListener, cardListener, walletApiServiceProvider, httpClient, vtsProvider, cardEventHandlerProvider, debugCheckProvider, cardProvider, replenishServiceProvider, executorServiceProvider, sharedPreferencesProvider, emulatorCheckProvider, cardRulesProvider, setupStateTrackerProvider, dasRequestFactoryProvider, middleCheckProvider));
        this.compromiseReporterProvider = SingletonProvider.asSingleton(CompromiseReporterFactory.create(walletModule, httpClient, loggerProvider, walletPreferencesProvider, contextProvider));
        this.walletListenerProvider = SingletonProvider.asSingleton(WalletListenerFactory.create(appModule));
        // The local is the unwrapped WalletApiClient factory, and walletWiperProvider takes this
        // same object.
        Provider2<WalletApiClient> provide = HttpWalletProvider.create(httpClient, walletPreferencesProvider, loggerProvider, contextProvider);
        this.walletApiClientProvider = provide;
        // walletWiperProvider takes both CardSession providers and the wallet listener, so it must
        // follow cardSessionProvider and walletListenerProvider.
        this.walletWiperProvider = SingletonProvider.asSingleton(PaymentServiceFactory.create(walletPreferencesProvider, cardDatabaseProvider, secondCardSessionProvider, cardSessionProvider, provide, walletListenerProvider));
        this.resolver2Provider = ResolverFactory.create(serviceModule, debugCheckProvider, loggerProvider, cardDatabaseProvider, walletPreferencesProvider, cardSessionProvider);
        this.valueResolverProvider = PaymentProcessorFactory.create(serviceModule, cardSessionProvider, loggerProvider, cardDatabaseProvider);
        this.deviceFingerprintProvider = ContextServiceFactory.create(contextProvider, walletPreferencesProvider);
        // The remote management processor takes the walletWiper, resolver2, valueResolver and
        // deviceFingerprint providers, all assigned just above, plus emulatorCheckProvider.
        this.remoteManagementProcessorProvider = SingletonProvider.asSingleton(RemoteManagementProcessorFactory.create(contextProvider, walletPreferencesProvider, cardDatabaseProvider, httpClient, loggerProvider, walletListenerProvider, walletWiperProvider, resolver2Provider, valueResolverProvider, deviceFingerprintProvider, emulatorCheckProvider));
        this.paymentProvider = SingletonProvider.asSingleton(ModuleProvider.create(serviceModule));
        // paymentProvider feeds both walletReadinessCheckProvider and walletSelectorProvider, so
        // it must be set before either.
        this.walletReadinessCheckProvider = WalletReadinessCheckFactory.create(secondCardSessionProvider, cardSessionProvider, paymentProvider);
        this.replenishmentMonitorProvider = SingletonProvider.asSingleton(WalletServiceFactory8.create(contextProvider, vtsProvider, replenishServiceProvider, cardProvider));
        this.transactionSessionProvider = SingletonProvider.asSingleton(TransactionProcessorFactory.create(walletPreferencesProvider, cardDatabaseProvider));
        this.walletCreatorProvider = WalletTaskFactory.create(walletApiServiceProvider, loggerProvider, walletListenerProvider);
        this.cardLookupProvider = CardLookupFactory.create(cardDatabaseProvider);
        // cardWalletSelectorProvider reads walletReadinessCheckProvider from above. This line and
        // the two after it pass secondCardSessionProvider before cardSessionProvider, the same
        // order the task injectors use.
        this.cardWalletSelectorProvider = CardWalletSelectorFactory.create(walletReadinessCheckProvider, secondCardSessionProvider, cardSessionProvider);
        this.walletSelectorProvider = ObjectFactory.create(paymentProvider, secondCardSessionProvider, cardSessionProvider);
        this.cardRequestRouterProvider = CardSessionFactory.create(cardDatabaseProvider, secondCardSessionProvider, cardSessionProvider);
        this.apduCallbackProvider = BackupStoreFactory.create(serviceModule);
        // The AppComponent2 provider is built from the HceModule and kept in a local, so
        // secondApduCallbackProvider receives the same object that is stored.
        Provider2<AppComponent2> provider5 = AppComponent2Factory.create(appModule);
        this.appComponent2Provider = provider5;
        // secondApduCallbackProvider is not wrapped. Among its dependencies are consentState, the
        // CardService2 provider created earlier, and cardRulesProvider.
        this.secondApduCallbackProvider = TransactionProcessorProvider.create(serviceModule, vtsProvider, transactionSessionProvider, transactionListener, transactionConsentProvider, loggerProvider, provider5, contextProvider, cardSessionProvider, consentState, cardRulesProvider);
        this.messageSinkProvider = SingletonProvider.asSingleton(MessageSinkFactory.create(serviceModule));
        this.secondMessageSinkProvider = SingletonProvider.asSingleton(WalletRepositoryFactory.create(serviceModule, walletPreferencesProvider));
        this.cardDetailsHolderProvider = SingletonProvider.asSingleton(InstanceProvider.getInstance());
        this.apiKey = SingletonProvider.asSingleton(ContextStringFactory.create(appModule, contextProvider));
    }

    /**
     * get() is called on the asSingleton-wrapped cardDetailsHolderProvider for each AirlinePayment
     * injected.
     */
    private AirlinePayment injectAirlinePayment(AirlinePayment airlinePayment) {
        AirlinePayment_MembersInjector.injectUiContainer(airlinePayment, cardDetailsHolderProvider.get());
        return airlinePayment;
    }

    /**
     * createTaskRunner is called separately for each CardAdder2 injected.
     */
    private CardAdder2 injectCardAdder(CardAdder2 cardAdder2) {
        CardAdder_MembersInjector.injectTaskRunner(cardAdder2, createTaskRunner());
        return cardAdder2;
    }

    /**
     * Public entry point from AppComponent3, and every injectMembers below has the same shape. It
     * fills the given object in place and discards the instance the private helper returns.
     */
    @Override
    public void injectMembers(AirlinePayment airlinePayment) {
        injectAirlinePayment(airlinePayment);
    }

    /**
     * The card database, wallet selector, request router and card session arrive as providers, so
     * they are resolved only when the provisioner calls get(). The logger, card listener and
     * executor are resolved now. Only cardSessionProvider is passed directly;
     * secondCardSessionProvider reaches the provisioner only through the selector and router
     * providers, which were built with both.
     */
    private CardProvisioner2 injectCardProvisioner(CardProvisioner2 cardProvisioner2) {
        CardProvisioner_MembersInjector.injectCardDatabaseProvider(cardProvisioner2, cardDatabaseProvider);
        CardProvisioner_MembersInjector.injectLogger(cardProvisioner2, loggerProvider.get());
        CardProvisioner_MembersInjector.injectCardWalletSelectorProvider(cardProvisioner2, cardWalletSelectorProvider);
        CardProvisioner_MembersInjector.injectCardRequestRouterProvider(cardProvisioner2, cardRequestRouterProvider);
        CardProvisioner_MembersInjector.injectCardListener(cardProvisioner2, cardListener.get());
        CardProvisioner_MembersInjector.injectCardSessionProvider(cardProvisioner2, cardSessionProvider);
        CardProvisioner_MembersInjector.injectExecutorService(cardProvisioner2, executorServiceProvider.get());
        return cardProvisioner2;
    }

    @Override
    public void injectMembers(CardAdder2 cardAdder) {
        injectCardAdder(cardAdder);
    }

    private WalletService injectWalletService(WalletService walletService) {
        // Most dependencies are resolved with get() at injection time. Injecting a WalletService
        // therefore creates the context, executor, preferences, card database, compromise reporter
        // and wallet listener if they do not exist yet. The two session providers are passed
        // unresolved, so no CardSession is obtained until the service calls get() on one.
        WalletService_MembersInjector.injectContext(walletService, contextProvider.get());
        WalletService_MembersInjector.injectExecutor(walletService, executorServiceProvider.get());
        WalletService_MembersInjector.injectPreferences(walletService, sharedPreferencesProvider.get());
        // In every task injector, secondCardSessionProvider goes into the primary slot and
        // cardSessionProvider into the secondary slot. secondCardSessionProvider is built straight
        // from the ServiceProvidersModule; cardSessionProvider is built by CardServiceFactory3
        // from many dependencies. Keep this pairing when adding a task, because the field names do
        // not follow it.
        WalletService_MembersInjector.injectPrimarySessionProvider(walletService, secondCardSessionProvider);
        WalletService_MembersInjector.injectSecondarySessionProvider(walletService, cardSessionProvider);
        WalletService_MembersInjector.injectCardDatabase(walletService, cardDatabaseProvider.get());
        WalletService_MembersInjector.injectCompromiseReporter(walletService, compromiseReporterProvider.get());
        WalletService_MembersInjector.injectWalletListener(walletService, walletListenerProvider.get());
        return walletService;
    }

    @Override
    public void injectMembers(CardProvisioner2 cardProvisioner) {
        injectCardProvisioner(cardProvisioner);
    }

    /**
     * This is the WalletService set plus WalletPreferences, with the card database injected under
     * the name sessionManager. These task injectors differ only in setter names and in whether
     * WalletPreferences or the logger is included. A dependency added to the group has to be added
     * to each one.
     */
    private LegacyWalletWipeTask injectLegacyWalletWipeTask(LegacyWalletWipeTask legacyWalletWipeTask) {
        LegacyWalletWipeTask_MembersInjector.injectExecutorService(legacyWalletWipeTask, executorServiceProvider.get());
        LegacyWalletWipeTask_MembersInjector.injectSharedPreferences(legacyWalletWipeTask, sharedPreferencesProvider.get());
        LegacyWalletWipeTask_MembersInjector.injectWalletPreferences(legacyWalletWipeTask, walletPreferencesProvider.get());
        LegacyWalletWipeTask_MembersInjector.injectPrimarySessionProvider(legacyWalletWipeTask, secondCardSessionProvider);
        LegacyWalletWipeTask_MembersInjector.injectSecondarySessionProvider(legacyWalletWipeTask, cardSessionProvider);
        LegacyWalletWipeTask_MembersInjector.injectContext(legacyWalletWipeTask, contextProvider.get());
        LegacyWalletWipeTask_MembersInjector.injectSessionManager(legacyWalletWipeTask, cardDatabaseProvider.get());
        LegacyWalletWipeTask_MembersInjector.injectCompromiseReporter(legacyWalletWipeTask, compromiseReporterProvider.get());
        LegacyWalletWipeTask_MembersInjector.injectWalletListener(legacyWalletWipeTask, walletListenerProvider.get());
        return legacyWalletWipeTask;
    }

    @Override
    public void injectMembers(WalletService walletService) {
        injectWalletService(walletService);
    }

    /**
     * PreloadTask is filled through TransactionTask_MembersInjector. It gets the same set as
     * WalletService, without WalletPreferences.
     */
    private PreloadTask injectPreloadTask(PreloadTask transactionTask) {
        TransactionTask_MembersInjector.injectContext(transactionTask, contextProvider.get());
        TransactionTask_MembersInjector.injectExecutor(transactionTask, executorServiceProvider.get());
        TransactionTask_MembersInjector.injectPreferences(transactionTask, sharedPreferencesProvider.get());
        TransactionTask_MembersInjector.injectPrimarySessionProvider(transactionTask, secondCardSessionProvider);
        TransactionTask_MembersInjector.injectSecondarySessionProvider(transactionTask, cardSessionProvider);
        TransactionTask_MembersInjector.injectCardDatabase(transactionTask, cardDatabaseProvider.get());
        TransactionTask_MembersInjector.injectCompromiseReporter(transactionTask, compromiseReporterProvider.get());
        TransactionTask_MembersInjector.injectWalletListener(transactionTask, walletListenerProvider.get());
        return transactionTask;
    }

    @Override
    public void injectMembers(LegacyWalletWipeTask task) {
        injectLegacyWalletWipeTask(task);
    }

    private WalletWipeTask14 injectWalletWipeTask14(WalletWipeTask14 walletWipeTask) {
        WalletWipeTask14_MembersInjector.injectExecutor(walletWipeTask, executorServiceProvider.get());
        WalletWipeTask14_MembersInjector.injectSharedPreferences(walletWipeTask, sharedPreferencesProvider.get());
        WalletWipeTask14_MembersInjector.injectWalletPreferences(walletWipeTask, walletPreferencesProvider.get());
        WalletWipeTask14_MembersInjector.injectPrimarySessionProvider(walletWipeTask, secondCardSessionProvider);
        WalletWipeTask14_MembersInjector.injectSecondarySessionProvider(walletWipeTask, cardSessionProvider);
        WalletWipeTask14_MembersInjector.injectContext(walletWipeTask, contextProvider.get());
        WalletWipeTask14_MembersInjector.injectCardDatabase(walletWipeTask, cardDatabaseProvider.get());
        WalletWipeTask14_MembersInjector.injectCompromiseReporter(walletWipeTask, compromiseReporterProvider.get());
        WalletWipeTask14_MembersInjector.injectWalletListener(walletWipeTask, walletListenerProvider.get());
        return walletWipeTask;
    }

    @Override
    public void injectMembers(PreloadTask task) {
        injectPreloadTask(task);
    }

    /**
     * No WalletPreferences here; the card database goes in as sessionManager.
     */
    private WalletFallbackResetTask injectWalletFallbackResetTask(WalletFallbackResetTask resetTask) {
        WalletFallbackResetTask_MembersInjector.injectContext(resetTask, contextProvider.get());
        WalletFallbackResetTask_MembersInjector.injectExecutorService(resetTask, executorServiceProvider.get());
        WalletFallbackResetTask_MembersInjector.injectSharedPreferences(resetTask, sharedPreferencesProvider.get());
        WalletFallbackResetTask_MembersInjector.injectPrimarySessionProvider(resetTask, secondCardSessionProvider);
        WalletFallbackResetTask_MembersInjector.injectSecondarySessionProvider(resetTask, cardSessionProvider);
        WalletFallbackResetTask_MembersInjector.injectSessionManager(resetTask, cardDatabaseProvider.get());
        WalletFallbackResetTask_MembersInjector.injectCompromiseReporter(resetTask, compromiseReporterProvider.get());
        WalletFallbackResetTask_MembersInjector.injectWalletListener(resetTask, walletListenerProvider.get());
        return resetTask;
    }

    @Override
    public void injectMembers(WalletWipeTask14 task) {
        injectWalletWipeTask14(task);
    }

    private WalletWipeTask29 injectWalletWipeTask29(WalletWipeTask29 walletWipeTask) {
        WalletWipeTask29_MembersInjector.injectExecutor(walletWipeTask, executorServiceProvider.get());
        WalletWipeTask29_MembersInjector.injectSharedPreferences(walletWipeTask, sharedPreferencesProvider.get());
        WalletWipeTask29_MembersInjector.injectWalletPreferences(walletWipeTask, walletPreferencesProvider.get());
        WalletWipeTask29_MembersInjector.injectPrimarySessionProvider(walletWipeTask, secondCardSessionProvider);
        WalletWipeTask29_MembersInjector.injectSecondarySessionProvider(walletWipeTask, cardSessionProvider);
        WalletWipeTask29_MembersInjector.injectContext(walletWipeTask, contextProvider.get());
        WalletWipeTask29_MembersInjector.injectCardDatabase(walletWipeTask, cardDatabaseProvider.get());
        WalletWipeTask29_MembersInjector.injectCompromiseReporter(walletWipeTask, compromiseReporterProvider.get());
        WalletWipeTask29_MembersInjector.injectWalletListener(walletWipeTask, walletListenerProvider.get());
        return walletWipeTask;
    }

    @Override
    public void injectMembers(WalletFallbackResetTask task) {
        injectWalletFallbackResetTask(task);
    }

    private CardLatchTask injectCardLatchTask(CardLatchTask cardLatchTask) {
        CardLatchTask_MembersInjector.injectContext(cardLatchTask, contextProvider.get());
        CardLatchTask_MembersInjector.injectExecutorService(cardLatchTask, executorServiceProvider.get());
        CardLatchTask_MembersInjector.injectSharedPreferences(cardLatchTask, sharedPreferencesProvider.get());
        CardLatchTask_MembersInjector.injectPrimarySessionProvider(cardLatchTask, secondCardSessionProvider);
        CardLatchTask_MembersInjector.injectSecondarySessionProvider(cardLatchTask, cardSessionProvider);
        CardLatchTask_MembersInjector.injectSessionManager(cardLatchTask, cardDatabaseProvider.get());
        CardLatchTask_MembersInjector.injectCompromiseReporter(cardLatchTask, compromiseReporterProvider.get());
        CardLatchTask_MembersInjector.injectWalletListener(cardLatchTask, walletListenerProvider.get());
        return cardLatchTask;
    }

    @Override
    public void injectMembers(WalletWipeTask29 task) {
        injectWalletWipeTask29(task);
    }

    private WalletWipeTask45 injectWalletWipeTask45(WalletWipeTask45 walletWipeTask) {
        WalletWipeTask45_MembersInjector.injectExecutor(walletWipeTask, executorServiceProvider.get());
        WalletWipeTask45_MembersInjector.injectSharedPreferences(walletWipeTask, sharedPreferencesProvider.get());
        WalletWipeTask45_MembersInjector.injectWalletPreferences(walletWipeTask, walletPreferencesProvider.get());
        // cardProvider1 and cardProvider2 still receive the primary session provider
        // (secondCardSessionProvider) and the secondary one (cardSessionProvider) in that order.
        WalletWipeTask45_MembersInjector.injectCardProvider1(walletWipeTask, secondCardSessionProvider);
        WalletWipeTask45_MembersInjector.injectCardProvider2(walletWipeTask, cardSessionProvider);
        WalletWipeTask45_MembersInjector.injectContext(walletWipeTask, contextProvider.get());
        WalletWipeTask45_MembersInjector.injectSessionManager(walletWipeTask, cardDatabaseProvider.get());
        WalletWipeTask45_MembersInjector.injectCompromiseReporter(walletWipeTask, compromiseReporterProvider.get());
        WalletWipeTask45_MembersInjector.injectWalletListener(walletWipeTask, walletListenerProvider.get());
        return walletWipeTask;
    }

    @Override
    public void injectMembers(CardLatchTask task) {
        injectCardLatchTask(task);
    }

    private TaskDispatcher injectTaskDispatcher(TaskDispatcher taskDispatcher) {
        TaskDispatcher_MembersInjector.injectContext(taskDispatcher, contextProvider.get());
        TaskDispatcher_MembersInjector.injectExecutorService(taskDispatcher, executorServiceProvider.get());
        TaskDispatcher_MembersInjector.injectSharedPreferences(taskDispatcher, sharedPreferencesProvider.get());
        // firstSource and secondSource follow the same order, with secondCardSessionProvider
        // first.
        TaskDispatcher_MembersInjector.injectFirstSource(taskDispatcher, secondCardSessionProvider);
        TaskDispatcher_MembersInjector.injectSecondSource(taskDispatcher, cardSessionProvider);
        TaskDispatcher_MembersInjector.injectSessionManager(taskDispatcher, cardDatabaseProvider.get());
        TaskDispatcher_MembersInjector.injectCompromiseReporter(taskDispatcher, compromiseReporterProvider.get());
        TaskDispatcher_MembersInjector.injectWalletListener(taskDispatcher, walletListenerProvider.get());
        return taskDispatcher;
    }

    @Override
    public void injectMembers(WalletWipeTask45 task) {
        injectWalletWipeTask45(task);
    }

    private WalletResetTask46 injectWalletResetTask46(WalletResetTask46 walletResetTask) {
        WalletResetTask46_MembersInjector.injectExecutorService(walletResetTask, executorServiceProvider.get());
        WalletResetTask46_MembersInjector.injectSharedPreferences(walletResetTask, sharedPreferencesProvider.get());
        WalletResetTask46_MembersInjector.injectWalletPreferences(walletResetTask, walletPreferencesProvider.get());
        WalletResetTask46_MembersInjector.injectPrimaryCardSource(walletResetTask, secondCardSessionProvider);
        WalletResetTask46_MembersInjector.injectSecondaryCardSource(walletResetTask, cardSessionProvider);
        WalletResetTask46_MembersInjector.injectContext(walletResetTask, contextProvider.get());
        WalletResetTask46_MembersInjector.injectCardRepo(walletResetTask, cardDatabaseProvider.get());
        WalletResetTask46_MembersInjector.injectCompromiseReporter(walletResetTask, compromiseReporterProvider.get());
        WalletResetTask46_MembersInjector.injectWalletListener(walletResetTask, walletListenerProvider.get());
        return walletResetTask;
    }

    @Override
    public void injectMembers(TaskDispatcher taskDispatcher) {
        injectTaskDispatcher(taskDispatcher);
    }

    private WalletResetFallbackTask8 injectWalletResetFallbackTask8(WalletResetFallbackTask8 fallbackTask) {
        WalletResetFallbackTask8_MembersInjector.injectContext(fallbackTask, contextProvider.get());
        WalletResetFallbackTask8_MembersInjector.injectExecutorService(fallbackTask, executorServiceProvider.get());
        WalletResetFallbackTask8_MembersInjector.injectSharedPreferences(fallbackTask, sharedPreferencesProvider.get());
        WalletResetFallbackTask8_MembersInjector.injectCardProvider1(fallbackTask, secondCardSessionProvider);
        WalletResetFallbackTask8_MembersInjector.injectCardProvider2(fallbackTask, cardSessionProvider);
        WalletResetFallbackTask8_MembersInjector.injectSessionManager(fallbackTask, cardDatabaseProvider.get());
        WalletResetFallbackTask8_MembersInjector.injectCompromiseReporter(fallbackTask, compromiseReporterProvider.get());
        WalletResetFallbackTask8_MembersInjector.injectWalletListener(fallbackTask, walletListenerProvider.get());
        return fallbackTask;
    }

    @Override
    public void injectMembers(WalletResetTask46 task) {
        injectWalletResetTask46(task);
    }

    /**
     * Setter names differ but the slots match the other tasks. settings gets WalletPreferences,
     * primaryWallet gets secondCardSessionProvider and backupWallet gets cardSessionProvider.
     * action gets the compromise reporter and listener gets the wallet listener.
     */
    private WalletResetTask injectWalletResetTask(WalletResetTask walletResetTask) {
        WalletResetTask_MembersInjector.injectExecutor(walletResetTask, executorServiceProvider.get());
        WalletResetTask_MembersInjector.injectPreferences(walletResetTask, sharedPreferencesProvider.get());
        WalletResetTask_MembersInjector.injectSettings(walletResetTask, walletPreferencesProvider.get());
        WalletResetTask_MembersInjector.injectPrimaryWallet(walletResetTask, secondCardSessionProvider);
        WalletResetTask_MembersInjector.injectBackupWallet(walletResetTask, cardSessionProvider);
        WalletResetTask_MembersInjector.injectContext(walletResetTask, contextProvider.get());
        WalletResetTask_MembersInjector.injectCardStore(walletResetTask, cardDatabaseProvider.get());
        WalletResetTask_MembersInjector.injectAction(walletResetTask, compromiseReporterProvider.get());
        WalletResetTask_MembersInjector.injectListener(walletResetTask, walletListenerProvider.get());
        return walletResetTask;
    }

    @Override
    public void injectMembers(WalletResetFallbackTask8 task) {
        injectWalletResetFallbackTask8(task);
    }

    private CountdownTask injectCountdownTask(CountdownTask countdownTask) {
        CountdownTask_MembersInjector.injectContext(countdownTask, contextProvider.get());
        CountdownTask_MembersInjector.injectExecutor(countdownTask, executorServiceProvider.get());
        CountdownTask_MembersInjector.injectPreferences(countdownTask, sharedPreferencesProvider.get());
        // wallet1 and wallet2 receive the primary and secondary session providers in that order.
        CountdownTask_MembersInjector.injectWallet1(countdownTask, secondCardSessionProvider);
        CountdownTask_MembersInjector.injectWallet2(countdownTask, cardSessionProvider);
        CountdownTask_MembersInjector.injectSessionManager(countdownTask, cardDatabaseProvider.get());
        CountdownTask_MembersInjector.injectCompromiseReporter(countdownTask, compromiseReporterProvider.get());
        CountdownTask_MembersInjector.injectWalletListener(countdownTask, walletListenerProvider.get());
        return countdownTask;
    }

    @Override
    public void injectMembers(WalletResetTask task) {
        injectWalletResetTask(task);
    }

    private WalletWipeFallbackTask4 injectWalletWipeFallbackTask4(WalletWipeFallbackTask4 walletWipeFallbackTask) {
        WalletWipeFallbackTask4_MembersInjector.injectExecutorService(walletWipeFallbackTask, executorServiceProvider.get());
        WalletWipeFallbackTask4_MembersInjector.injectSharedPreferences(walletWipeFallbackTask, sharedPreferencesProvider.get());
        WalletWipeFallbackTask4_MembersInjector.injectWalletPreferences(walletWipeFallbackTask, walletPreferencesProvider.get());
        WalletWipeFallbackTask4_MembersInjector.injectPrimarySessionProvider(walletWipeFallbackTask, secondCardSessionProvider);
        WalletWipeFallbackTask4_MembersInjector.injectSecondarySessionProvider(walletWipeFallbackTask, cardSessionProvider);
        WalletWipeFallbackTask4_MembersInjector.injectContext(walletWipeFallbackTask, contextProvider.get());
        WalletWipeFallbackTask4_MembersInjector.injectSessionManager(walletWipeFallbackTask, cardDatabaseProvider.get());
        WalletWipeFallbackTask4_MembersInjector.injectCompromiseReporter(walletWipeFallbackTask, compromiseReporterProvider.get());
        WalletWipeFallbackTask4_MembersInjector.injectWalletListener(walletWipeFallbackTask, walletListenerProvider.get());
        return walletWipeFallbackTask;
    }

    @Override
    public void injectMembers(CountdownTask task) {
        injectCountdownTask(task);
    }

    private WipeFallbackTask injectWipeFallbackTask(WipeFallbackTask wipeTask) {
        WipeFallbackTask_MembersInjector.injectContext(wipeTask, contextProvider.get());
        WipeFallbackTask_MembersInjector.injectExecutorService(wipeTask, executorServiceProvider.get());
        WipeFallbackTask_MembersInjector.injectSharedPreferences(wipeTask, sharedPreferencesProvider.get());
        WipeFallbackTask_MembersInjector.injectPrimarySessionProvider(wipeTask, secondCardSessionProvider);
        WipeFallbackTask_MembersInjector.injectSecondarySessionProvider(wipeTask, cardSessionProvider);
        WipeFallbackTask_MembersInjector.injectSessionManager(wipeTask, cardDatabaseProvider.get());
        WipeFallbackTask_MembersInjector.injectCompromiseReporter(wipeTask, compromiseReporterProvider.get());
        WipeFallbackTask_MembersInjector.injectWalletListener(wipeTask, walletListenerProvider.get());
        return wipeTask;
    }

    @Override
    public void injectMembers(WalletWipeFallbackTask4 task) {
        injectWalletWipeFallbackTask4(task);
    }

    private WalletSuspendTask injectWalletSuspendTask(WalletSuspendTask task) {
        WalletSuspendTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        WalletSuspendTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        WalletSuspendTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        WalletSuspendTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        WalletSuspendTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        WalletSuspendTask_MembersInjector.injectContext(task, contextProvider.get());
        WalletSuspendTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        WalletSuspendTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        WalletSuspendTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(WipeFallbackTask task) {
        injectWipeFallbackTask(task);
    }

    private WalletResumeTask injectWalletResumeTask(WalletResumeTask task) {
        WalletResumeTask_MembersInjector.injectContext(task, contextProvider.get());
        WalletResumeTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        WalletResumeTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        WalletResumeTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        WalletResumeTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        WalletResumeTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        WalletResumeTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        WalletResumeTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(WalletSuspendTask task) {
        injectWalletSuspendTask(task);
    }

    private CardSuspendTask injectCardSuspendTask(CardSuspendTask task) {
        CardSuspendTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        CardSuspendTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        CardSuspendTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        CardSuspendTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        CardSuspendTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        CardSuspendTask_MembersInjector.injectContext(task, contextProvider.get());
        CardSuspendTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        CardSuspendTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        CardSuspendTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(WalletResumeTask task) {
        injectWalletResumeTask(task);
    }

    /**
     * LoggedWalletTask is the only task here that gets the logger. It has no executor service and
     * no WalletPreferences.
     */
    private LoggedWalletTask injectLoggedWalletTask(LoggedWalletTask task) {
        LoggedWalletTask_MembersInjector.injectLogger(task, loggerProvider.get());
        LoggedWalletTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        LoggedWalletTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        LoggedWalletTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        LoggedWalletTask_MembersInjector.injectContext(task, contextProvider.get());
        LoggedWalletTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        LoggedWalletTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        LoggedWalletTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(CardSuspendTask task) {
        injectCardSuspendTask(task);
    }

    /**
     * The task runner slot is filled from createNotifier, not from createTaskRunner as for
     * CardAdder2. createNotifier is called on each injection.
     */
    private ReflectiveTaskClient injectReflectiveTaskClient(ReflectiveTaskClient client) {
        ReflectiveTaskClient_MembersInjector.injectTaskRunner(client, createNotifier());
        return client;
    }

    @Override
    public void injectMembers(LoggedWalletTask task) {
        injectLoggedWalletTask(task);
    }

    /**
     * The WalletCreator2 provider is passed unresolved and is not wrapped in asSingleton. Each
     * get() the task makes goes back to what WalletTaskFactory returned.
     */
    private WalletCreationTask injectWalletCreationTask(WalletCreationTask task) {
        WalletCreationTask_MembersInjector.injectContext(task, contextProvider.get());
        WalletCreationTask_MembersInjector.injectLogger(task, loggerProvider.get());
        WalletCreationTask_MembersInjector.injectWalletCreatorProvider(task, walletCreatorProvider);
        return task;
    }

    @Override
    public void injectMembers(ReflectiveTaskClient client) {
        injectReflectiveTaskClient(client);
    }

    private CardResumeTask injectCardResumeTask(CardResumeTask task) {
        CardResumeTask_MembersInjector.injectContext(task, contextProvider.get());
        CardResumeTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        CardResumeTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        CardResumeTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        CardResumeTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        CardResumeTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        CardResumeTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        CardResumeTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(WalletCreationTask task) {
        injectWalletCreationTask(task);
    }

    private CardDeleteTask injectCardDeleteTask(CardDeleteTask task) {
        CardDeleteTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        CardDeleteTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        CardDeleteTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        CardDeleteTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        CardDeleteTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        CardDeleteTask_MembersInjector.injectContext(task, contextProvider.get());
        CardDeleteTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        CardDeleteTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        CardDeleteTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(CardResumeTask task) {
        injectCardResumeTask(task);
    }

    private TokenStatusTask injectTokenStatusTask(TokenStatusTask task) {
        TokenStatusTask_MembersInjector.injectContext(task, contextProvider.get());
        TokenStatusTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        TokenStatusTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        TokenStatusTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        TokenStatusTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        TokenStatusTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        TokenStatusTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        TokenStatusTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(CardDeleteTask task) {
        injectCardDeleteTask(task);
    }

    private TokenDeleteTask injectTokenDeleteTask(TokenDeleteTask task) {
        TokenDeleteTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        TokenDeleteTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        TokenDeleteTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        TokenDeleteTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        TokenDeleteTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        TokenDeleteTask_MembersInjector.injectContext(task, contextProvider.get());
        TokenDeleteTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        TokenDeleteTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        TokenDeleteTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(TokenStatusTask task) {
        injectTokenStatusTask(task);
    }

    private CardVerifyTask injectCardVerifyTask(CardVerifyTask task) {
        CardVerifyTask_MembersInjector.injectContext(task, contextProvider.get());
        CardVerifyTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        CardVerifyTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        CardVerifyTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        CardVerifyTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        CardVerifyTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        CardVerifyTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        CardVerifyTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(TokenDeleteTask task) {
        injectTokenDeleteTask(task);
    }

    private CardUpdateTask injectCardUpdateTask(CardUpdateTask task) {
        CardUpdateTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        CardUpdateTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        CardUpdateTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        CardUpdateTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        CardUpdateTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        CardUpdateTask_MembersInjector.injectContext(task, contextProvider.get());
        CardUpdateTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        CardUpdateTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        CardUpdateTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(CardVerifyTask task) {
        injectCardVerifyTask(task);
    }

    private WalletStatusTask injectWalletStatusTask(WalletStatusTask task) {
        WalletStatusTask_MembersInjector.injectContext(task, contextProvider.get());
        WalletStatusTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        WalletStatusTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        WalletStatusTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        WalletStatusTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        WalletStatusTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        WalletStatusTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        WalletStatusTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(CardUpdateTask task) {
        injectCardUpdateTask(task);
    }

    private WalletUpdateTask injectWalletUpdateTask(WalletUpdateTask task) {
        WalletUpdateTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        WalletUpdateTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        WalletUpdateTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        WalletUpdateTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        WalletUpdateTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        WalletUpdateTask_MembersInjector.injectContext(task, contextProvider.get());
        WalletUpdateTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        WalletUpdateTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        WalletUpdateTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(WalletStatusTask task) {
        injectWalletStatusTask(task);
    }

    private KeyRenewTask injectKeyRenewTask(KeyRenewTask task) {
        KeyRenewTask_MembersInjector.injectContext(task, contextProvider.get());
        KeyRenewTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        KeyRenewTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        KeyRenewTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        KeyRenewTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        KeyRenewTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        KeyRenewTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        KeyRenewTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(WalletUpdateTask task) {
        injectWalletUpdateTask(task);
    }

    private KeyStatusTask injectKeyStatusTask(KeyStatusTask task) {
        KeyStatusTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        KeyStatusTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        KeyStatusTask_MembersInjector.injectWalletPreferences(task, walletPreferencesProvider.get());
        KeyStatusTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        KeyStatusTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        KeyStatusTask_MembersInjector.injectContext(task, contextProvider.get());
        KeyStatusTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        KeyStatusTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        KeyStatusTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(KeyRenewTask task) {
        injectKeyRenewTask(task);
    }

    private DeviceRegisterTask injectDeviceRegisterTask(DeviceRegisterTask task) {
        DeviceRegisterTask_MembersInjector.injectContext(task, contextProvider.get());
        DeviceRegisterTask_MembersInjector.injectExecutorService(task, executorServiceProvider.get());
        DeviceRegisterTask_MembersInjector.injectSharedPreferences(task, sharedPreferencesProvider.get());
        DeviceRegisterTask_MembersInjector.injectPrimarySessionProvider(task, secondCardSessionProvider);
        DeviceRegisterTask_MembersInjector.injectSecondarySessionProvider(task, cardSessionProvider);
        DeviceRegisterTask_MembersInjector.injectCardDatabase(task, cardDatabaseProvider.get());
        DeviceRegisterTask_MembersInjector.injectCompromiseReporter(task, compromiseReporterProvider.get());
        DeviceRegisterTask_MembersInjector.injectWalletListener(task, walletListenerProvider.get());
        return task;
    }

    @Override
    public void injectMembers(KeyStatusTask task) {
        injectKeyStatusTask(task);
    }
}
