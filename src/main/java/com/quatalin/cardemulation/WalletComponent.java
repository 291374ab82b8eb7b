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
import com.quatalin.hce.http.SynchronousHTTPResult;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugFinishCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecDebugStartCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResult_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookMiddleCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheckResultHandler;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecHookStartCheck_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter;
import com.quatalin.hce.http.SynchronousHTTPResultSecRealWorkStarter_MembersInjector;
import com.quatalin.hce.http.SynchronousHTTPResultSecStarter;
import com.quatalin.hce.http.SynchronousHTTPResultSecStarter_Factory;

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
    private Provider2<Notifier> notifierProvider;
    private Provider2<SessionListener> sessionListenerProvider;
    private Provider2<ConfigStore> configStoreProvider;
    private Provider2<ClientSettings> clientSettingsProvider;
    private Provider2<CardStore> cardStoreProvider;
    private Provider2<WalletWiper> walletWiperProvider2;
    private Provider2<CardApi> mdesApi$wallet_implProvider;
    private Provider2<CompromiseService> getTimerProvider;
    private Provider2<SettingsStore> settingsStoreProvider;
    private Provider2<CardApi> mdesApi$wallet_impl2Provider;
    private Provider2<WalletEngine> walletEngineProvider;
    private Provider2<CardsStore> getRoomProvider;
    private Provider2<TransactionEventHandler> transactionEventHandlerProvider;
    private Provider2<RequestFactory> requestFactoryProvider;
    private Provider2<RequestQueue> requestQueueProvider;
    private Provider2<ConsentManager> consentManagerProvider;
    private Provider2<CardServiceClient> cardServiceProvider;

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
    public void inject(AirlinePayment airlinePayment) {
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
    public void inject(CardAdder2 cardAdder) {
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
    public void inject(CardProvisioner2 cardProvisioner) {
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
    public void inject(WalletService walletService) {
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
    public void inject(LegacyWalletWipeTask task) {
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
    public void inject(PreloadTask task) {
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
    public void inject(WalletWipeTask14 task) {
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
    public void inject(WalletFallbackResetTask task) {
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
    public void inject(WalletWipeTask29 task) {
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
    public void inject(CardLatchTask task) {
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
    public void inject(WalletWipeTask45 task) {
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
    public void inject(TaskDispatcher taskDispatcher) {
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
    public void inject(WalletResetTask46 task) {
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
    public void inject(WalletResetFallbackTask8 task) {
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
    public void inject(WalletResetTask task) {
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
    public void inject(CountdownTask task) {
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
    public void inject(WalletWipeFallbackTask4 task) {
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
    public void inject(WipeFallbackTask task) {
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
    public void inject(WalletSuspendTask task) {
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
    public void inject(WalletResumeTask task) {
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
    public void inject(CardSuspendTask task) {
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
    public void inject(LoggedWalletTask task) {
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
    public void inject(ReflectiveTaskClient client) {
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
    public void inject(WalletCreationTask task) {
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
    public void inject(CardResumeTask task) {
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
    public void inject(CardDeleteTask task) {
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
    public void inject(TokenStatusTask task) {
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
    public void inject(TokenDeleteTask task) {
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
    public void inject(CardVerifyTask task) {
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
    public void inject(CardUpdateTask task) {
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
    public void inject(WalletStatusTask task) {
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
    public void inject(WalletUpdateTask task) {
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
    public void inject(KeyRenewTask task) {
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
    public void inject(KeyStatusTask task) {
        injectKeyStatusTask(task);
    }

    /**
     * Nine dependencies, including ConfigStore. Setter names differ from the types: setKeyManager
     * receives the ConfigStore, setSettings the CardStore and setStatusReporter the Notifier.
     * Running this twice on one object repeats every get() and overwrites the earlier values.
     */
    private WipeTask injectWipeTask(WipeTask wipeTask) {
        BackgroundServiceInjectorFactory.setExecutor(wipeTask, (ExecutorService) executorServiceProvider.get());
        BackgroundServiceInjectorFactory.setPreferences(wipeTask, (SharedPreferences) sharedPreferencesProvider.get());
        BackgroundServiceInjectorFactory.setKeyManager(wipeTask, (ConfigStore) configStoreProvider.get());
        // Only the two CardSession providers go in unresolved; the other values are each fetched
        // with one get() when this helper runs. WipeTask therefore controls when a CardSession is
        // obtained, while the rest are fixed at injection.
        BackgroundServiceInjectorFactory.setCleanupA(wipeTask, cardSessionProvider);
        BackgroundServiceInjectorFactory.setCleanupB(wipeTask, secondCardSessionProvider);
        BackgroundServiceInjectorFactory.setContext(wipeTask, (Context) contextProvider.get());
        BackgroundServiceInjectorFactory.setSettings(wipeTask, (CardStore) cardStoreProvider.get());
        BackgroundServiceInjectorFactory.setStatusReporter(wipeTask, (Notifier) notifierProvider.get());
        BackgroundServiceInjectorFactory.setListener(wipeTask, (WalletListener) walletListenerProvider.get());
        return wipeTask;
    }

    @Override
    public void inject(ExchangeTimer exchangeTimer) {
        injectExchangeTimer(exchangeTimer);
    }

    /**
     * Eight dependencies with no ConfigStore. Context is fetched first, as in every eight-value
     * helper here, while the nine-value helpers start with the ExecutorService.
     */
    private CountdownSyncTask injectCountdownSyncTask(CountdownSyncTask countdownSyncTask) {
        TaskInjectorTwo.setContext(countdownSyncTask, (Context) contextProvider.get());
        TaskInjectorTwo.setExecutor(countdownSyncTask, (ExecutorService) executorServiceProvider.get());
        TaskInjectorTwo.setPreferences(countdownSyncTask, (SharedPreferences) sharedPreferencesProvider.get());
        TaskInjectorTwo.setPrimaryCardProvider(countdownSyncTask, cardSessionProvider);
        TaskInjectorTwo.setSecondaryCardProvider(countdownSyncTask, secondCardSessionProvider);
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
    public void inject(WipeTask wipeTask) {
        injectWipeTask(wipeTask);
    }

    /**
     * Nine dependencies. injectWalletService receives the Notifier, not a service object.
     */
    private CountdownWorker injectCountdownWorker(CountdownWorker countdownWorker) {
        CountdownWorkerInjector.injectExecutor(countdownWorker, (ExecutorService) executorServiceProvider.get());
        CountdownWorkerInjector.injectPrefs(countdownWorker, (SharedPreferences) sharedPreferencesProvider.get());
        CountdownWorkerInjector.injectConfigStore(countdownWorker, (ConfigStore) configStoreProvider.get());
        CountdownWorkerInjector.injectPrimaryCardProvider(countdownWorker, cardSessionProvider);
        CountdownWorkerInjector.injectSecondaryCardProvider(countdownWorker, secondCardSessionProvider);
        CountdownWorkerInjector.injectContext(countdownWorker, (Context) contextProvider.get());
        CountdownWorkerInjector.injectStore(countdownWorker, (CardStore) cardStoreProvider.get());
        CountdownWorkerInjector.injectWalletService(countdownWorker, (Notifier) notifierProvider.get());
        CountdownWorkerInjector.injectListener(countdownWorker, (WalletListener) walletListenerProvider.get());
        return countdownWorker;
    }

    @Override
    public void inject(CountdownSyncTask countdownSyncTask) {
        injectCountdownSyncTask(countdownSyncTask);
    }

    /**
     * Eight dependencies with no ConfigStore. In this injector setKeyManager receives the
     * Notifier, while in the WipeTask helper a setter of the same name receives the ConfigStore.
     */
    private WalletStarter3 injectWalletStarter3(WalletStarter3 walletStarter3) {
        TertiaryWalletMembersInjector.setContext(walletStarter3, (Context) contextProvider.get());
        TertiaryWalletMembersInjector.setExecutor(walletStarter3, (ExecutorService) executorServiceProvider.get());
        TertiaryWalletMembersInjector.setPrefs(walletStarter3, (SharedPreferences) sharedPreferencesProvider.get());
        TertiaryWalletMembersInjector.setPrimaryCard(walletStarter3, cardSessionProvider);
        TertiaryWalletMembersInjector.setSecondaryCard(walletStarter3, secondCardSessionProvider);
        TertiaryWalletMembersInjector.setStore(walletStarter3, (CardStore) cardStoreProvider.get());
        TertiaryWalletMembersInjector.setKeyManager(walletStarter3, (Notifier) notifierProvider.get());
        TertiaryWalletMembersInjector.setListener(walletStarter3, (WalletListener) walletListenerProvider.get());
        return walletStarter3;
    }

    @Override
    public void inject(CountdownWorker countdownWorker) {
        injectCountdownWorker(countdownWorker);
    }

    /**
     * Nine dependencies. injectPlatform receives the ConfigStore, injectWalletManager the
     * CardStore and injectKeyManager the Notifier.
     */
    private WalletWipeFallbackTask9 injectWalletWipeFallbackTask9(WalletWipeFallbackTask9 walletWipeFallbackTask9) {
        ResetTaskInjectorFactory.injectExecutor(walletWipeFallbackTask9, (ExecutorService) executorServiceProvider.get());
        ResetTaskInjectorFactory.injectPreferences(walletWipeFallbackTask9, (SharedPreferences) sharedPreferencesProvider.get());
        ResetTaskInjectorFactory.injectPlatform(walletWipeFallbackTask9, (ConfigStore) configStoreProvider.get());
        ResetTaskInjectorFactory.injectCardProviderA(walletWipeFallbackTask9, cardSessionProvider);
        ResetTaskInjectorFactory.injectCardProviderB(walletWipeFallbackTask9, secondCardSessionProvider);
        ResetTaskInjectorFactory.injectContext(walletWipeFallbackTask9, (Context) contextProvider.get());
        ResetTaskInjectorFactory.injectWalletManager(walletWipeFallbackTask9, (CardStore) cardStoreProvider.get());
        ResetTaskInjectorFactory.injectKeyManager(walletWipeFallbackTask9, (Notifier) notifierProvider.get());
        ResetTaskInjectorFactory.injectWalletListener(walletWipeFallbackTask9, (WalletListener) walletListenerProvider.get());
        return walletWipeFallbackTask9;
    }

    @Override
    public void inject(WalletStarter3 walletStarter3) {
        injectWalletStarter3(walletStarter3);
    }

    /**
     * Eight dependencies with no ConfigStore. The two CardSession providers are passed unresolved.
     */
    private WalletGuardTask injectWalletGuardTask(WalletGuardTask walletGuardTask) {
        SecureWalletManagerFactory.injectContext(walletGuardTask, (Context) contextProvider.get());
        SecureWalletManagerFactory.injectExecutor(walletGuardTask, (ExecutorService) executorServiceProvider.get());
        SecureWalletManagerFactory.injectPreferences(walletGuardTask, (SharedPreferences) sharedPreferencesProvider.get());
        SecureWalletManagerFactory.injectPrimaryCardProvider(walletGuardTask, cardSessionProvider);
        SecureWalletManagerFactory.injectSecondaryCardProvider(walletGuardTask, secondCardSessionProvider);
        SecureWalletManagerFactory.injectCardStore(walletGuardTask, (CardStore) cardStoreProvider.get());
        SecureWalletManagerFactory.injectNotifier(walletGuardTask, (Notifier) notifierProvider.get());
        SecureWalletManagerFactory.injectListener(walletGuardTask, (WalletListener) walletListenerProvider.get());
        return walletGuardTask;
    }

    @Override
    public void inject(WalletWipeFallbackTask9 walletWipeFallbackTask9) {
        injectWalletWipeFallbackTask9(walletWipeFallbackTask9);
    }

    /**
     * Nine dependencies. injectConfig receives the ConfigStore, injectWalletStore the CardStore
     * and injectSession the Notifier.
     */
    private SyncTask4 injectSyncTask4(SyncTask4 syncTask4) {
        EmulatorServiceInjector.injectExecutor(syncTask4, (ExecutorService) executorServiceProvider.get());
        EmulatorServiceInjector.injectPreferences(syncTask4, (SharedPreferences) sharedPreferencesProvider.get());
        EmulatorServiceInjector.injectConfig(syncTask4, (ConfigStore) configStoreProvider.get());
        EmulatorServiceInjector.injectCardProvider(syncTask4, cardSessionProvider);
        EmulatorServiceInjector.injectOtherCardProvider(syncTask4, secondCardSessionProvider);
        EmulatorServiceInjector.injectContext(syncTask4, (Context) contextProvider.get());
        EmulatorServiceInjector.injectWalletStore(syncTask4, (CardStore) cardStoreProvider.get());
        EmulatorServiceInjector.injectSession(syncTask4, (Notifier) notifierProvider.get());
        EmulatorServiceInjector.injectListener(syncTask4, (WalletListener) walletListenerProvider.get());
        return syncTask4;
    }

    @Override
    public void inject(WalletGuardTask walletGuardTask) {
        injectWalletGuardTask(walletGuardTask);
    }

    /**
     * Eight dependencies, but a different set from the other eight-value helpers. It gets
     * ClientSettings and no ExecutorService or ConfigStore. setSeedSource receives the
     * ClientSettings, and setWipeStep receives the CardStore.
     */
    private WalletSync injectWalletSync(WalletSync walletSync) {
        SeedWorkerMembersInjector.setSeedSource(walletSync, (ClientSettings) clientSettingsProvider.get());
        SeedWorkerMembersInjector.setPreferences(walletSync, (SharedPreferences) sharedPreferencesProvider.get());
        SeedWorkerMembersInjector.setPrimaryKeyChecker(walletSync, cardSessionProvider);
        SeedWorkerMembersInjector.setSecondaryKeyChecker(walletSync, secondCardSessionProvider);
        SeedWorkerMembersInjector.setContext(walletSync, (Context) contextProvider.get());
        SeedWorkerMembersInjector.setWipeStep(walletSync, (CardStore) cardStoreProvider.get());
        SeedWorkerMembersInjector.setNotifier(walletSync, (Notifier) notifierProvider.get());
        SeedWorkerMembersInjector.setWalletListener(walletSync, (WalletListener) walletListenerProvider.get());
        return walletSync;
    }

    @Override
    public void inject(SyncTask4 syncTask4) {
        injectSyncTask4(syncTask4);
    }

    /**
     * Takes no provider field. createAnalytics() is called again on every injection, so handling
     * the same or another WalletFactoryTarget runs it once more each time.
     */
    private WalletFactoryTarget injectWalletFactoryTarget(WalletFactoryTarget walletFactoryTarget) {
        WalletFactoryMembersInjector.injectDependency(walletFactoryTarget, createAnalytics());
        return walletFactoryTarget;
    }

    @Override
    public void inject(WalletSync walletSync) {
        injectWalletSync(walletSync);
    }

    /**
     * Both values are handed over as providers and never resolved here. No CardStore or
     * CardWalletSelector is obtained at injection time, and CardSelector decides when, and how
     * often, to call get(). Changing either to a get() result would change that timing and the
     * setter's parameter type.
     */
    private CardSelector injectCardSelector(CardSelector cardSelector) {
        WalletMembersInjector11.injectCardProvider(cardSelector, cardStoreProvider);
        WalletMembersInjector11.injectPaymentProvider(cardSelector, cardWalletSelectorProvider);
        return cardSelector;
    }

    @Override
    public void inject(WalletFactoryTarget walletFactoryTarget) {
        injectWalletFactoryTarget(walletFactoryTarget);
    }

    /**
     * Eight dependencies. injectWipeStep receives the CardStore, and the key-checker setters
     * receive the two CardSession providers.
     */
    private CardSyncTask2 injectCardSyncTask2(CardSyncTask2 cardSyncTask2) {
        SyncServiceMembersInjector2.injectContext(cardSyncTask2, (Context) contextProvider.get());
        SyncServiceMembersInjector2.injectExecutor(cardSyncTask2, (ExecutorService) executorServiceProvider.get());
        SyncServiceMembersInjector2.injectPreferences(cardSyncTask2, (SharedPreferences) sharedPreferencesProvider.get());
        SyncServiceMembersInjector2.injectPrimaryKeyChecker(cardSyncTask2, cardSessionProvider);
        SyncServiceMembersInjector2.injectSecondaryKeyChecker(cardSyncTask2, secondCardSessionProvider);
        SyncServiceMembersInjector2.injectWipeStep(cardSyncTask2, (CardStore) cardStoreProvider.get());
        SyncServiceMembersInjector2.injectNotifier(cardSyncTask2, (Notifier) notifierProvider.get());
        SyncServiceMembersInjector2.injectWalletListener(cardSyncTask2, (WalletListener) walletListenerProvider.get());
        return cardSyncTask2;
    }

    @Override
    public void inject(CardSelector cardSelector) {
        injectCardSelector(cardSelector);
    }

    /**
     * Nine dependencies with the usual mapping: ConfigStore, CardStore and Notifier go to setters
     * named after their own types.
     */
    private WalletCleanupTask5 injectWalletCleanupTask5(WalletCleanupTask5 walletCleanupTask5) {
        HceServiceFactory.injectExecutor(walletCleanupTask5, (ExecutorService) executorServiceProvider.get());
        HceServiceFactory.injectPreferences(walletCleanupTask5, (SharedPreferences) sharedPreferencesProvider.get());
        HceServiceFactory.injectConfigStore(walletCleanupTask5, (ConfigStore) configStoreProvider.get());
        HceServiceFactory.injectPrimaryCardProvider(walletCleanupTask5, cardSessionProvider);
        HceServiceFactory.injectSecondaryCardProvider(walletCleanupTask5, secondCardSessionProvider);
        HceServiceFactory.injectContext(walletCleanupTask5, (Context) contextProvider.get());
        HceServiceFactory.injectCardStore(walletCleanupTask5, (CardStore) cardStoreProvider.get());
        HceServiceFactory.injectNotifier(walletCleanupTask5, (Notifier) notifierProvider.get());
        HceServiceFactory.injectListener(walletCleanupTask5, (WalletListener) walletListenerProvider.get());
        return walletCleanupTask5;
    }

    @Override
    public void inject(CardSyncTask2 cardSyncTask2) {
        injectCardSyncTask2(cardSyncTask2);
    }

    /**
     * Eight dependencies. setPrimaryCheck and setSecondaryCheck receive the CardSession providers,
     * setCardRemover the CardStore and setAlertNotifier the Notifier.
     */
    private ExecutorTaskStarter injectExecutorTaskStarter(ExecutorTaskStarter executorTaskStarter) {
        WalletMembersInjector4.setContext(executorTaskStarter, (Context) contextProvider.get());
        WalletMembersInjector4.setExecutor(executorTaskStarter, (ExecutorService) executorServiceProvider.get());
        WalletMembersInjector4.setPreferences(executorTaskStarter, (SharedPreferences) sharedPreferencesProvider.get());
        WalletMembersInjector4.setPrimaryCheck(executorTaskStarter, cardSessionProvider);
        WalletMembersInjector4.setSecondaryCheck(executorTaskStarter, secondCardSessionProvider);
        WalletMembersInjector4.setCardRemover(executorTaskStarter, (CardStore) cardStoreProvider.get());
        WalletMembersInjector4.setAlertNotifier(executorTaskStarter, (Notifier) notifierProvider.get());
        WalletMembersInjector4.setWalletListener(executorTaskStarter, (WalletListener) walletListenerProvider.get());
        return executorTaskStarter;
    }

    @Override
    public void inject(WalletCleanupTask5 walletCleanupTask5) {
        injectWalletCleanupTask5(walletCleanupTask5);
    }

    /**
     * Nine dependencies, each going to a setter named after its own type.
     */
    private WalletStateTask injectWalletStateTask(WalletStateTask walletStateTask) {
        WalletStateTaskInjector.injectExecutor(walletStateTask, (ExecutorService) executorServiceProvider.get());
        WalletStateTaskInjector.injectPreferences(walletStateTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletStateTaskInjector.injectConfigStore(walletStateTask, (ConfigStore) configStoreProvider.get());
        WalletStateTaskInjector.injectPrimaryCardProvider(walletStateTask, cardSessionProvider);
        WalletStateTaskInjector.injectSecondaryCardProvider(walletStateTask, secondCardSessionProvider);
        WalletStateTaskInjector.injectContext(walletStateTask, (Context) contextProvider.get());
        WalletStateTaskInjector.injectCardStore(walletStateTask, (CardStore) cardStoreProvider.get());
        WalletStateTaskInjector.injectNotifier(walletStateTask, (Notifier) notifierProvider.get());
        WalletStateTaskInjector.injectWalletListener(walletStateTask, (WalletListener) walletListenerProvider.get());
        return walletStateTask;
    }

    @Override
    public void inject(ExecutorTaskStarter executorTaskStarter) {
        injectExecutorTaskStarter(executorTaskStarter);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private WalletWipeTask6 injectWalletWipeTask6(WalletWipeTask6 walletWipeTask6) {
        WalletWipeTaskInjector.injectContext(walletWipeTask6, (Context) contextProvider.get());
        WalletWipeTaskInjector.injectExecutor(walletWipeTask6, (ExecutorService) executorServiceProvider.get());
        WalletWipeTaskInjector.injectPreferences(walletWipeTask6, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskInjector.injectPrimaryCardProvider(walletWipeTask6, cardSessionProvider);
        WalletWipeTaskInjector.injectSecondaryCardProvider(walletWipeTask6, secondCardSessionProvider);
        WalletWipeTaskInjector.injectCardStore(walletWipeTask6, (CardStore) cardStoreProvider.get());
        WalletWipeTaskInjector.injectNotifier(walletWipeTask6, (Notifier) notifierProvider.get());
        WalletWipeTaskInjector.injectWalletListener(walletWipeTask6, (WalletListener) walletListenerProvider.get());
        return walletWipeTask6;
    }

    @Override
    public void inject(WalletStateTask walletStateTask) {
        injectWalletStateTask(walletStateTask);
    }

    /**
     * Nine dependencies. injectPrimaryCards and injectSecondaryCards receive the CardSession
     * providers, and injectWallet receives the Notifier.
     */
    private WalletServiceTarget injectWalletServiceTarget(WalletServiceTarget walletServiceTarget) {
        WalletServiceMembersInjector3.injectExecutor(walletServiceTarget, (ExecutorService) executorServiceProvider.get());
        WalletServiceMembersInjector3.injectPreferences(walletServiceTarget, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceMembersInjector3.injectConfigStore(walletServiceTarget, (ConfigStore) configStoreProvider.get());
        WalletServiceMembersInjector3.injectPrimaryCards(walletServiceTarget, cardSessionProvider);
        WalletServiceMembersInjector3.injectSecondaryCards(walletServiceTarget, secondCardSessionProvider);
        WalletServiceMembersInjector3.injectContext(walletServiceTarget, (Context) contextProvider.get());
        WalletServiceMembersInjector3.injectStore(walletServiceTarget, (CardStore) cardStoreProvider.get());
        WalletServiceMembersInjector3.injectWallet(walletServiceTarget, (Notifier) notifierProvider.get());
        WalletServiceMembersInjector3.injectListener(walletServiceTarget, (WalletListener) walletListenerProvider.get());
        return walletServiceTarget;
    }

    @Override
    public void inject(WalletWipeTask6 walletWipeTask6) {
        injectWalletWipeTask6(walletWipeTask6);
    }

    /**
     * Eight dependencies. injectWalletManager receives the Notifier.
     */
    private WalletStartTask2 injectWalletStartTask2(WalletStartTask2 walletStartTask2) {
        WalletStartTaskInjector.injectContext(walletStartTask2, (Context) contextProvider.get());
        WalletStartTaskInjector.injectExecutor(walletStartTask2, (ExecutorService) executorServiceProvider.get());
        WalletStartTaskInjector.injectPrefs(walletStartTask2, (SharedPreferences) sharedPreferencesProvider.get());
        WalletStartTaskInjector.injectPrimaryCardProvider(walletStartTask2, cardSessionProvider);
        WalletStartTaskInjector.injectSecondaryCardProvider(walletStartTask2, secondCardSessionProvider);
        WalletStartTaskInjector.injectCardStore(walletStartTask2, (CardStore) cardStoreProvider.get());
        WalletStartTaskInjector.injectWalletManager(walletStartTask2, (Notifier) notifierProvider.get());
        WalletStartTaskInjector.injectListener(walletStartTask2, (WalletListener) walletListenerProvider.get());
        return walletStartTask2;
    }

    @Override
    public void inject(WalletServiceTarget walletServiceTarget) {
        injectWalletServiceTarget(walletServiceTarget);
    }

    /**
     * Nine dependencies. injectWalletCleaner receives the CardStore and injectSecureCleaner the
     * Notifier.
     */
    private WalletWipeTask20 injectWalletWipeTask20(WalletWipeTask20 walletWipeTask20) {
        WalletWipeTaskMembersInjector2.injectExecutor(walletWipeTask20, (ExecutorService) executorServiceProvider.get());
        WalletWipeTaskMembersInjector2.injectPreferences(walletWipeTask20, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskMembersInjector2.injectConfigStore(walletWipeTask20, (ConfigStore) configStoreProvider.get());
        WalletWipeTaskMembersInjector2.injectPrimaryCardProvider(walletWipeTask20, cardSessionProvider);
        WalletWipeTaskMembersInjector2.injectSecondaryCardProvider(walletWipeTask20, secondCardSessionProvider);
        WalletWipeTaskMembersInjector2.injectContext(walletWipeTask20, (Context) contextProvider.get());
        WalletWipeTaskMembersInjector2.injectWalletCleaner(walletWipeTask20, (CardStore) cardStoreProvider.get());
        WalletWipeTaskMembersInjector2.injectSecureCleaner(walletWipeTask20, (Notifier) notifierProvider.get());
        WalletWipeTaskMembersInjector2.injectListener(walletWipeTask20, (WalletListener) walletListenerProvider.get());
        return walletWipeTask20;
    }

    @Override
    public void inject(WalletStartTask2 walletStartTask2) {
        injectWalletStartTask2(walletStartTask2);
    }

    /**
     * Eight dependencies. injectKeys and injectKeysLazy receive the primary and the secondary
     * CardSession provider, both handed over the same unresolved way.
     */
    private WalletGuardTarget injectWalletGuardTarget(WalletGuardTarget walletGuardTarget) {
        WalletGuardTaskMembersInjector.injectContext(walletGuardTarget, (Context) contextProvider.get());
        WalletGuardTaskMembersInjector.injectExecutor(walletGuardTarget, (ExecutorService) executorServiceProvider.get());
        WalletGuardTaskMembersInjector.injectPreferences(walletGuardTarget, (SharedPreferences) sharedPreferencesProvider.get());
        WalletGuardTaskMembersInjector.injectKeys(walletGuardTarget, cardSessionProvider);
        WalletGuardTaskMembersInjector.injectKeysLazy(walletGuardTarget, secondCardSessionProvider);
        WalletGuardTaskMembersInjector.injectCardStore(walletGuardTarget, (CardStore) cardStoreProvider.get());
        WalletGuardTaskMembersInjector.injectNotifier(walletGuardTarget, (Notifier) notifierProvider.get());
        WalletGuardTaskMembersInjector.injectListener(walletGuardTarget, (WalletListener) walletListenerProvider.get());
        return walletGuardTarget;
    }

    @Override
    public void inject(WalletWipeTask20 walletWipeTask20) {
        injectWalletWipeTask20(walletWipeTask20);
    }

    /**
     * Nine dependencies. injectWalletConfig receives the ConfigStore and injectCardSync the
     * Notifier.
     */
    private WalletWipeTask37 injectWalletWipeTask37(WalletWipeTask37 walletWipeTask37) {
        WalletListenerInjector.injectExecutor(walletWipeTask37, (ExecutorService) executorServiceProvider.get());
        WalletListenerInjector.injectPreferences(walletWipeTask37, (SharedPreferences) sharedPreferencesProvider.get());
        WalletListenerInjector.injectWalletConfig(walletWipeTask37, (ConfigStore) configStoreProvider.get());
        WalletListenerInjector.injectPrimaryCardProvider(walletWipeTask37, cardSessionProvider);
        WalletListenerInjector.injectSecondaryCardProvider(walletWipeTask37, secondCardSessionProvider);
        WalletListenerInjector.injectContext(walletWipeTask37, (Context) contextProvider.get());
        WalletListenerInjector.injectCardStore(walletWipeTask37, (CardStore) cardStoreProvider.get());
        WalletListenerInjector.injectCardSync(walletWipeTask37, (Notifier) notifierProvider.get());
        WalletListenerInjector.injectListener(walletWipeTask37, (WalletListener) walletListenerProvider.get());
        return walletWipeTask37;
    }

    @Override
    public void inject(WalletGuardTarget walletGuardTarget) {
        injectWalletGuardTarget(walletGuardTarget);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private WalletResetTask39 injectWalletResetTask39(WalletResetTask39 walletResetTask39) {
        WalletMembersInjectorFactory2.injectContext(walletResetTask39, (Context) contextProvider.get());
        WalletMembersInjectorFactory2.injectExecutor(walletResetTask39, (ExecutorService) executorServiceProvider.get());
        WalletMembersInjectorFactory2.injectPreferences(walletResetTask39, (SharedPreferences) sharedPreferencesProvider.get());
        WalletMembersInjectorFactory2.injectPrimaryCardProvider(walletResetTask39, cardSessionProvider);
        WalletMembersInjectorFactory2.injectSecondaryCardProvider(walletResetTask39, secondCardSessionProvider);
        WalletMembersInjectorFactory2.injectCardStore(walletResetTask39, (CardStore) cardStoreProvider.get());
        WalletMembersInjectorFactory2.injectNotifier(walletResetTask39, (Notifier) notifierProvider.get());
        WalletMembersInjectorFactory2.injectWalletListener(walletResetTask39, (WalletListener) walletListenerProvider.get());
        return walletResetTask39;
    }

    @Override
    public void inject(WalletWipeTask37 walletWipeTask37) {
        injectWalletWipeTask37(walletWipeTask37);
    }

    /**
     * Nine dependencies. injectStorage receives the ConfigStore and injectWalletStore the
     * CardStore.
     */
    private WalletWipeTask50 injectWalletWipeTask50(WalletWipeTask50 walletWipeTask50) {
        WalletWipeTaskFactory3.injectExecutor(walletWipeTask50, (ExecutorService) executorServiceProvider.get());
        WalletWipeTaskFactory3.injectPreferences(walletWipeTask50, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskFactory3.injectStorage(walletWipeTask50, (ConfigStore) configStoreProvider.get());
        WalletWipeTaskFactory3.injectPrimaryCardProvider(walletWipeTask50, cardSessionProvider);
        WalletWipeTaskFactory3.injectSecondaryCardProvider(walletWipeTask50, secondCardSessionProvider);
        WalletWipeTaskFactory3.injectContext(walletWipeTask50, (Context) contextProvider.get());
        WalletWipeTaskFactory3.injectWalletStore(walletWipeTask50, (CardStore) cardStoreProvider.get());
        WalletWipeTaskFactory3.injectNotifier(walletWipeTask50, (Notifier) notifierProvider.get());
        WalletWipeTaskFactory3.injectListener(walletWipeTask50, (WalletListener) walletListenerProvider.get());
        return walletWipeTask50;
    }

    @Override
    public void inject(WalletResetTask39 walletResetTask39) {
        injectWalletResetTask39(walletResetTask39);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private SignalingTaskStarter injectSignalingTaskStarter(SignalingTaskStarter signalingTaskStarter) {
        SignalingTaskStarterInjector.setContext(signalingTaskStarter, (Context) contextProvider.get());
        SignalingTaskStarterInjector.setExecutor(signalingTaskStarter, (ExecutorService) executorServiceProvider.get());
        SignalingTaskStarterInjector.setPreferences(signalingTaskStarter, (SharedPreferences) sharedPreferencesProvider.get());
        SignalingTaskStarterInjector.setPrimaryCardProvider(signalingTaskStarter, cardSessionProvider);
        SignalingTaskStarterInjector.setSecondaryCardProvider(signalingTaskStarter, secondCardSessionProvider);
        SignalingTaskStarterInjector.setCardStore(signalingTaskStarter, (CardStore) cardStoreProvider.get());
        SignalingTaskStarterInjector.setNotifier(signalingTaskStarter, (Notifier) notifierProvider.get());
        SignalingTaskStarterInjector.setWalletListener(signalingTaskStarter, (WalletListener) walletListenerProvider.get());
        return signalingTaskStarter;
    }

    @Override
    public void inject(WalletWipeTask50 walletWipeTask50) {
        injectWalletWipeTask50(walletWipeTask50);
    }

    /**
     * Nine dependencies. setConfig receives the ConfigStore, and setPrimaryCard and
     * setSecondaryCard receive the providers.
     */
    private WalletResetTask50 injectWalletResetTask50(WalletResetTask50 walletResetTask50) {
        ZetaInjector.setExecutor(walletResetTask50, (ExecutorService) executorServiceProvider.get());
        ZetaInjector.setPreferences(walletResetTask50, (SharedPreferences) sharedPreferencesProvider.get());
        ZetaInjector.setConfig(walletResetTask50, (ConfigStore) configStoreProvider.get());
        ZetaInjector.setPrimaryCard(walletResetTask50, cardSessionProvider);
        ZetaInjector.setSecondaryCard(walletResetTask50, secondCardSessionProvider);
        ZetaInjector.setContext(walletResetTask50, (Context) contextProvider.get());
        ZetaInjector.setCardStore(walletResetTask50, (CardStore) cardStoreProvider.get());
        ZetaInjector.setNotifier(walletResetTask50, (Notifier) notifierProvider.get());
        ZetaInjector.setWalletListener(walletResetTask50, (WalletListener) walletListenerProvider.get());
        return walletResetTask50;
    }

    @Override
    public void inject(SignalingTaskStarter signalingTaskStarter) {
        injectSignalingTaskStarter(signalingTaskStarter);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private DispatchTask injectDispatchTask(DispatchTask dispatchTask) {
        DispatchTaskInjector.injectContext(dispatchTask, (Context) contextProvider.get());
        DispatchTaskInjector.injectExecutor(dispatchTask, (ExecutorService) executorServiceProvider.get());
        DispatchTaskInjector.injectPreferences(dispatchTask, (SharedPreferences) sharedPreferencesProvider.get());
        DispatchTaskInjector.injectPrimaryCardProvider(dispatchTask, cardSessionProvider);
        DispatchTaskInjector.injectSecondaryCardProvider(dispatchTask, secondCardSessionProvider);
        DispatchTaskInjector.injectCardStore(dispatchTask, (CardStore) cardStoreProvider.get());
        DispatchTaskInjector.injectNotifier(dispatchTask, (Notifier) notifierProvider.get());
        DispatchTaskInjector.injectWalletListener(dispatchTask, (WalletListener) walletListenerProvider.get());
        return dispatchTask;
    }

    @Override
    public void inject(WalletResetTask50 walletResetTask50) {
        injectWalletResetTask50(walletResetTask50);
    }

    /**
     * Nine dependencies. setSessionStore receives the ConfigStore, setDataSource the CardStore and
     * setWalletStore the Notifier.
     */
    private WalletWiper4 injectWalletWiper4(WalletWiper4 walletWiper4) {
        WalletWiperInjector.setExecutor(walletWiper4, (ExecutorService) executorServiceProvider.get());
        WalletWiperInjector.setPreferences(walletWiper4, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWiperInjector.setSessionStore(walletWiper4, (ConfigStore) configStoreProvider.get());
        WalletWiperInjector.setPrimaryCardProvider(walletWiper4, cardSessionProvider);
        WalletWiperInjector.setSecondaryCardProvider(walletWiper4, secondCardSessionProvider);
        WalletWiperInjector.setContext(walletWiper4, (Context) contextProvider.get());
        WalletWiperInjector.setDataSource(walletWiper4, (CardStore) cardStoreProvider.get());
        WalletWiperInjector.setWalletStore(walletWiper4, (Notifier) notifierProvider.get());
        WalletWiperInjector.setWalletListener(walletWiper4, (WalletListener) walletListenerProvider.get());
        return walletWiper4;
    }

    @Override
    public void inject(DispatchTask dispatchTask) {
        injectDispatchTask(dispatchTask);
    }

    /**
     * Eight dependencies. injectWalletManager receives the Notifier.
     */
    private WalletResetTask16 injectWalletResetTask16(WalletResetTask16 walletResetTask16) {
        WalletResetTaskInjector.injectContext(walletResetTask16, (Context) contextProvider.get());
        WalletResetTaskInjector.injectExecutor(walletResetTask16, (ExecutorService) executorServiceProvider.get());
        WalletResetTaskInjector.injectPrefs(walletResetTask16, (SharedPreferences) sharedPreferencesProvider.get());
        WalletResetTaskInjector.injectPrimaryCardProvider(walletResetTask16, cardSessionProvider);
        WalletResetTaskInjector.injectSecondaryCardProvider(walletResetTask16, secondCardSessionProvider);
        WalletResetTaskInjector.injectCardStore(walletResetTask16, (CardStore) cardStoreProvider.get());
        WalletResetTaskInjector.injectWalletManager(walletResetTask16, (Notifier) notifierProvider.get());
        WalletResetTaskInjector.injectListener(walletResetTask16, (WalletListener) walletListenerProvider.get());
        return walletResetTask16;
    }

    @Override
    public void inject(WalletWiper4 walletWiper4) {
        injectWalletWiper4(walletWiper4);
    }

    /**
     * Nine dependencies. injectHelper receives the ConfigStore, injectDispatcher the CardStore and
     * injectHandler the Notifier.
     */
    private WalletWipeRunner injectWalletWipeRunner(WalletWipeRunner walletWipeRunner) {
        WalletWipeRunnerInjector.injectExecutor(walletWipeRunner, (ExecutorService) executorServiceProvider.get());
        WalletWipeRunnerInjector.injectPreferences(walletWipeRunner, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeRunnerInjector.injectHelper(walletWipeRunner, (ConfigStore) configStoreProvider.get());
        WalletWipeRunnerInjector.injectPrimaryCardProvider(walletWipeRunner, cardSessionProvider);
        WalletWipeRunnerInjector.injectSecondaryCardProvider(walletWipeRunner, secondCardSessionProvider);
        WalletWipeRunnerInjector.injectContext(walletWipeRunner, (Context) contextProvider.get());
        WalletWipeRunnerInjector.injectDispatcher(walletWipeRunner, (CardStore) cardStoreProvider.get());
        WalletWipeRunnerInjector.injectHandler(walletWipeRunner, (Notifier) notifierProvider.get());
        WalletWipeRunnerInjector.injectListener(walletWipeRunner, (WalletListener) walletListenerProvider.get());
        return walletWipeRunner;
    }

    @Override
    public void inject(WalletResetTask16 walletResetTask16) {
        injectWalletResetTask16(walletResetTask16);
    }

    /**
     * Same dependency set as the WalletSync helper: ClientSettings, no ExecutorService and no
     * ConfigStore. setPrimaryTask and setSecondaryTask receive the two CardSession providers,
     * setCleaner the CardStore and setRefresher the Notifier.
     */
    private WalletWipeTask33 injectWalletWipeTask33(WalletWipeTask33 walletWipeTask33) {
        WalletWipeTaskSettingsInjector.setClientSettings(walletWipeTask33, (ClientSettings) clientSettingsProvider.get());
        WalletWipeTaskSettingsInjector.setPreferences(walletWipeTask33, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTaskSettingsInjector.setPrimaryTask(walletWipeTask33, cardSessionProvider);
        WalletWipeTaskSettingsInjector.setSecondaryTask(walletWipeTask33, secondCardSessionProvider);
        WalletWipeTaskSettingsInjector.setContext(walletWipeTask33, (Context) contextProvider.get());
        WalletWipeTaskSettingsInjector.setCleaner(walletWipeTask33, (CardStore) cardStoreProvider.get());
        WalletWipeTaskSettingsInjector.setRefresher(walletWipeTask33, (Notifier) notifierProvider.get());
        WalletWipeTaskSettingsInjector.setWalletListener(walletWipeTask33, (WalletListener) walletListenerProvider.get());
        return walletWipeTask33;
    }

    @Override
    public void inject(WalletWipeRunner walletWipeRunner) {
        injectWalletWipeRunner(walletWipeRunner);
    }

    /**
     * Like the WalletFactoryTarget helper, this calls a create method, createScheduler(), on every
     * injection instead of reading a provider field.
     */
    private CardStatusFetcher injectCardStatusFetcher(CardStatusFetcher cardStatusFetcher) {
        CardReaderInjector.injectCardReader(cardStatusFetcher, createScheduler());
        return cardStatusFetcher;
    }

    @Override
    public void inject(WalletWipeTask33 walletWipeTask33) {
        injectWalletWipeTask33(walletWipeTask33);
    }

    /**
     * Hands over sessionListenerProvider itself rather than a SessionListener. Nothing is resolved
     * when CardDataLoader is injected, and this is the only helper here that uses
     * sessionListenerProvider.
     */
    private CardDataLoader injectCardDataLoader(CardDataLoader cardDataLoader) {
        CardReplenisherFactory.setRepository(cardDataLoader, sessionListenerProvider);
        return cardDataLoader;
    }

    @Override
    public void inject(CardStatusFetcher cardStatusFetcher) {
        injectCardStatusFetcher(cardStatusFetcher);
    }

    /**
     * Eight dependencies. setSettings receives the CardStore and setRequest the Notifier, the same
     * mapping as the WalletService and CardService helpers.
     */
    private WalletServiceB injectWalletServiceB(WalletServiceB walletServiceB) {
        WalletServiceFactoryAlt.setContext(walletServiceB, (Context) contextProvider.get());
        WalletServiceFactoryAlt.setExecutor(walletServiceB, (ExecutorService) executorServiceProvider.get());
        WalletServiceFactoryAlt.setPreferences(walletServiceB, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceFactoryAlt.setPrimaryCard(walletServiceB, cardSessionProvider);
        WalletServiceFactoryAlt.setSecondaryCard(walletServiceB, secondCardSessionProvider);
        WalletServiceFactoryAlt.setSettings(walletServiceB, (CardStore) cardStoreProvider.get());
        WalletServiceFactoryAlt.setRequest(walletServiceB, (Notifier) notifierProvider.get());
        WalletServiceFactoryAlt.setWalletListener(walletServiceB, (WalletListener) walletListenerProvider.get());
        return walletServiceB;
    }

    @Override
    public void inject(CardDataLoader cardDataLoader) {
        injectCardDataLoader(cardDataLoader);
    }

    /**
     * Nine dependencies. injectCryptoHelper receives the ConfigStore and injectStorage the
     * CardStore.
     */
    private WalletResetFallbackTask7 injectWalletResetFallbackTask7(WalletResetFallbackTask7 walletResetFallbackTask7) {
        WalletResetFallbackTaskInjector.injectExecutor(walletResetFallbackTask7, (ExecutorService) executorServiceProvider.get());
        WalletResetFallbackTaskInjector.injectPreferences(walletResetFallbackTask7, (SharedPreferences) sharedPreferencesProvider.get());
        WalletResetFallbackTaskInjector.injectCryptoHelper(walletResetFallbackTask7, (ConfigStore) configStoreProvider.get());
        WalletResetFallbackTaskInjector.injectPrimaryCard(walletResetFallbackTask7, cardSessionProvider);
        WalletResetFallbackTaskInjector.injectSecondaryCard(walletResetFallbackTask7, secondCardSessionProvider);
        WalletResetFallbackTaskInjector.injectContext(walletResetFallbackTask7, (Context) contextProvider.get());
        WalletResetFallbackTaskInjector.injectStorage(walletResetFallbackTask7, (CardStore) cardStoreProvider.get());
        WalletResetFallbackTaskInjector.injectNotifier(walletResetFallbackTask7, (Notifier) notifierProvider.get());
        WalletResetFallbackTaskInjector.injectWalletListener(walletResetFallbackTask7, (WalletListener) walletListenerProvider.get());
        return walletResetFallbackTask7;
    }

    @Override
    public void inject(WalletServiceB walletServiceB) {
        injectWalletServiceB(walletServiceB);
    }

    @Override
    public void inject(WalletResetFallbackTask7 walletResetFallbackTask7) {
        injectWalletResetFallbackTask7(walletResetFallbackTask7);
    }

    /**
     * Nine dependencies. setStateProvider and setSecondaryStateProvider receive the CardSession
     * providers, setWalletState the CardStore and setCardHandler the Notifier.
     */
    private WalletWipeFallbackTask injectWalletWipeFallbackTask(WalletWipeFallbackTask walletWipeFallbackTask) {
        WalletWiperFactory.setExecutor(walletWipeFallbackTask, (ExecutorService) executorServiceProvider.get());
        WalletWiperFactory.setPreferences(walletWipeFallbackTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWiperFactory.setStore(walletWipeFallbackTask, (ConfigStore) configStoreProvider.get());
        WalletWiperFactory.setStateProvider(walletWipeFallbackTask, cardSessionProvider);
        WalletWiperFactory.setSecondaryStateProvider(walletWipeFallbackTask, secondCardSessionProvider);
        WalletWiperFactory.setContext(walletWipeFallbackTask, (Context) contextProvider.get());
        WalletWiperFactory.setWalletState(walletWipeFallbackTask, (CardStore) cardStoreProvider.get());
        WalletWiperFactory.setCardHandler(walletWipeFallbackTask, (Notifier) notifierProvider.get());
        WalletWiperFactory.setListener(walletWipeFallbackTask, (WalletListener) walletListenerProvider.get());
        return walletWipeFallbackTask;
    }

    /**
     * Eight dependencies. setPrimaryCards and setSecondaryCards receive the providers.
     */
    private WalletWiper6 injectWalletWiper6(WalletWiper6 walletWiper6) {
        SecondaryWalletWiperInjector.setContext(walletWiper6, (Context) contextProvider.get());
        SecondaryWalletWiperInjector.setExecutor(walletWiper6, (ExecutorService) executorServiceProvider.get());
        SecondaryWalletWiperInjector.setPreferences(walletWiper6, (SharedPreferences) sharedPreferencesProvider.get());
        SecondaryWalletWiperInjector.setPrimaryCards(walletWiper6, cardSessionProvider);
        SecondaryWalletWiperInjector.setSecondaryCards(walletWiper6, secondCardSessionProvider);
        SecondaryWalletWiperInjector.setCardStore(walletWiper6, (CardStore) cardStoreProvider.get());
        SecondaryWalletWiperInjector.setNotifier(walletWiper6, (Notifier) notifierProvider.get());
        SecondaryWalletWiperInjector.setWalletListener(walletWiper6, (WalletListener) walletListenerProvider.get());
        return walletWiper6;
    }

    @Override
    public void inject(WalletWipeFallbackTask walletWipeFallbackTask) {
        injectWalletWipeFallbackTask(walletWipeFallbackTask);
    }

    /**
     * Nine dependencies. injectKeyManager receives the CardStore and injectSessionManager the
     * Notifier.
     */
    private WalletWipeTarget injectWalletWipeTarget(WalletWipeTarget walletWipeTarget) {
        WalletWipeTargetInjector.injectExecutor(walletWipeTarget, (ExecutorService) executorServiceProvider.get());
        WalletWipeTargetInjector.injectPreferences(walletWipeTarget, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWipeTargetInjector.injectConfigStore(walletWipeTarget, (ConfigStore) configStoreProvider.get());
        WalletWipeTargetInjector.injectCardProvider(walletWipeTarget, cardSessionProvider);
        WalletWipeTargetInjector.injectSecondaryCardProvider(walletWipeTarget, secondCardSessionProvider);
        WalletWipeTargetInjector.injectContext(walletWipeTarget, (Context) contextProvider.get());
        WalletWipeTargetInjector.injectKeyManager(walletWipeTarget, (CardStore) cardStoreProvider.get());
        WalletWipeTargetInjector.injectSessionManager(walletWipeTarget, (Notifier) notifierProvider.get());
        WalletWipeTargetInjector.injectWalletListener(walletWipeTarget, (WalletListener) walletListenerProvider.get());
        return walletWipeTarget;
    }

    @Override
    public void inject(WalletWiper6 walletWiper6) {
        injectWalletWiper6(walletWiper6);
    }

    /**
     * Eight dependencies. injectPrimaryCardLoader and injectSecondaryCardLoader receive the
     * providers, injectWalletManager the CardStore and injectSessionManager the Notifier.
     */
    private CountDownTask injectCountDownTask(CountDownTask countDownTask) {
        WalletTaskInjector2.injectContext(countDownTask, (Context) contextProvider.get());
        WalletTaskInjector2.injectExecutor(countDownTask, (ExecutorService) executorServiceProvider.get());
        WalletTaskInjector2.injectPreferences(countDownTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletTaskInjector2.injectPrimaryCardLoader(countDownTask, cardSessionProvider);
        WalletTaskInjector2.injectSecondaryCardLoader(countDownTask, secondCardSessionProvider);
        WalletTaskInjector2.injectWalletManager(countDownTask, (CardStore) cardStoreProvider.get());
        WalletTaskInjector2.injectSessionManager(countDownTask, (Notifier) notifierProvider.get());
        WalletTaskInjector2.injectListener(countDownTask, (WalletListener) walletListenerProvider.get());
        return countDownTask;
    }

    @Override
    public void inject(WalletWipeTarget walletWipeTarget) {
        injectWalletWipeTarget(walletWipeTarget);
    }

    /**
     * Nine dependencies. setWalletStore receives the ConfigStore, setCardRepository the CardStore
     * and setWalletSync the Notifier.
     */
    private WalletCheckTask injectWalletCheckTask(WalletCheckTask walletCheckTask) {
        WalletCheckTaskInjector.setExecutor(walletCheckTask, (ExecutorService) executorServiceProvider.get());
        WalletCheckTaskInjector.setPrefs(walletCheckTask, (SharedPreferences) sharedPreferencesProvider.get());
        WalletCheckTaskInjector.setWalletStore(walletCheckTask, (ConfigStore) configStoreProvider.get());
        WalletCheckTaskInjector.setPrimaryCards(walletCheckTask, cardSessionProvider);
        WalletCheckTaskInjector.setSecondaryCards(walletCheckTask, secondCardSessionProvider);
        WalletCheckTaskInjector.setContext(walletCheckTask, (Context) contextProvider.get());
        WalletCheckTaskInjector.setCardRepository(walletCheckTask, (CardStore) cardStoreProvider.get());
        WalletCheckTaskInjector.setWalletSync(walletCheckTask, (Notifier) notifierProvider.get());
        WalletCheckTaskInjector.setListener(walletCheckTask, (WalletListener) walletListenerProvider.get());
        return walletCheckTask;
    }

    @Override
    public void inject(CountDownTask countDownTask) {
        injectCountDownTask(countDownTask);
    }

    /**
     * Eight dependencies with no ConfigStore.
     */
    private SyncTask2 injectSyncTask2(SyncTask2 syncTask2) {
        SyncTaskInjector.injectContext(syncTask2, (Context) contextProvider.get());
        SyncTaskInjector.injectExecutor(syncTask2, (ExecutorService) executorServiceProvider.get());
        SyncTaskInjector.injectPreferences(syncTask2, (SharedPreferences) sharedPreferencesProvider.get());
        SyncTaskInjector.injectPrimaryCardProvider(syncTask2, cardSessionProvider);
        SyncTaskInjector.injectSecondaryCardProvider(syncTask2, secondCardSessionProvider);
        SyncTaskInjector.injectCardStore(syncTask2, (CardStore) cardStoreProvider.get());
        SyncTaskInjector.injectNotifier(syncTask2, (Notifier) notifierProvider.get());
        SyncTaskInjector.injectListener(syncTask2, (WalletListener) walletListenerProvider.get());
        return syncTask2;
    }

    @Override
    public void inject(WalletCheckTask walletCheckTask) {
        injectWalletCheckTask(walletCheckTask);
    }

    /**
     * Nine dependencies. setLockProvider and setSecondaryLockProvider receive the CardSession
     * providers, and setWalletManager receives the Notifier.
     */
    private WalletCleanupWorker injectWalletCleanupWorker(WalletCleanupWorker walletCleanupWorker) {
        BackgroundServiceMembersInjector.setExecutor(walletCleanupWorker, (ExecutorService) executorServiceProvider.get());
        BackgroundServiceMembersInjector.setPreferences(walletCleanupWorker, (SharedPreferences) sharedPreferencesProvider.get());
        BackgroundServiceMembersInjector.setConfigStore(walletCleanupWorker, (ConfigStore) configStoreProvider.get());
        BackgroundServiceMembersInjector.setLockProvider(walletCleanupWorker, cardSessionProvider);
        BackgroundServiceMembersInjector.setSecondaryLockProvider(walletCleanupWorker, secondCardSessionProvider);
        BackgroundServiceMembersInjector.setContext(walletCleanupWorker, (Context) contextProvider.get());
        BackgroundServiceMembersInjector.setCardStore(walletCleanupWorker, (CardStore) cardStoreProvider.get());
        BackgroundServiceMembersInjector.setWalletManager(walletCleanupWorker, (Notifier) notifierProvider.get());
        BackgroundServiceMembersInjector.setWalletListener(walletCleanupWorker, (WalletListener) walletListenerProvider.get());
        return walletCleanupWorker;
    }

    @Override
    public void inject(SyncTask2 syncTask2) {
        injectSyncTask2(syncTask2);
    }

    /**
     * Eight dependencies, mapped as in the WalletServiceB helper: setSettings gets the CardStore
     * and setRequest the Notifier.
     */
    private WalletCleanupRunnable2 injectWalletCleanupRunnable2(WalletCleanupRunnable2 walletCleanupRunnable2) {
        HceServiceMembersInjector2.setContext(walletCleanupRunnable2, (Context) contextProvider.get());
        HceServiceMembersInjector2.setExecutor(walletCleanupRunnable2, (ExecutorService) executorServiceProvider.get());
        HceServiceMembersInjector2.setPreferences(walletCleanupRunnable2, (SharedPreferences) sharedPreferencesProvider.get());
        HceServiceMembersInjector2.setPrimaryCard(walletCleanupRunnable2, cardSessionProvider);
        HceServiceMembersInjector2.setSecondaryCard(walletCleanupRunnable2, secondCardSessionProvider);
        HceServiceMembersInjector2.setSettings(walletCleanupRunnable2, (CardStore) cardStoreProvider.get());
        HceServiceMembersInjector2.setRequest(walletCleanupRunnable2, (Notifier) notifierProvider.get());
        HceServiceMembersInjector2.setWalletListener(walletCleanupRunnable2, (WalletListener) walletListenerProvider.get());
        return walletCleanupRunnable2;
    }

    @Override
    public void inject(WalletCleanupWorker walletCleanupWorker) {
        injectWalletCleanupWorker(walletCleanupWorker);
    }

    /**
     * Nine dependencies. injectStorage receives the ConfigStore, injectWalletConfig the CardStore,
     * and injectPrimaryWallet and injectSecondaryWallet the providers.
     */
    private WalletWipeTask57 injectWalletWipeTask57(WalletWipeTask57 walletWipeTask57) {
        WalletServiceMembersInjector14.injectExecutor(walletWipeTask57, (ExecutorService) executorServiceProvider.get());
        WalletServiceMembersInjector14.injectPreferences(walletWipeTask57, (SharedPreferences) sharedPreferencesProvider.get());
        WalletServiceMembersInjector14.injectStorage(walletWipeTask57, (ConfigStore) configStoreProvider.get());
        WalletServiceMembersInjector14.injectPrimaryWallet(walletWipeTask57, cardSessionProvider);
        WalletServiceMembersInjector14.injectSecondaryWallet(walletWipeTask57, secondCardSessionProvider);
        WalletServiceMembersInjector14.injectContext(walletWipeTask57, (Context) contextProvider.get());
        WalletServiceMembersInjector14.injectWalletConfig(walletWipeTask57, (CardStore) cardStoreProvider.get());
        WalletServiceMembersInjector14.injectNotifier(walletWipeTask57, (Notifier) notifierProvider.get());
        WalletServiceMembersInjector14.injectListener(walletWipeTask57, (WalletListener) walletListenerProvider.get());
        return walletWipeTask57;
    }

    @Override
    public void inject(WalletCleanupRunnable2 walletCleanupRunnable2) {
        injectWalletCleanupRunnable2(walletCleanupRunnable2);
    }

    /**
     * Eight dependencies, mapped as in the WalletServiceB helper.
     */
    private CardService injectCardService(CardService cardService) {
        CardServiceInjectorFactory.setContext(cardService, (Context) contextProvider.get());
        CardServiceInjectorFactory.setExecutor(cardService, (ExecutorService) executorServiceProvider.get());
        CardServiceInjectorFactory.setPreferences(cardService, (SharedPreferences) sharedPreferencesProvider.get());
        CardServiceInjectorFactory.setPrimaryCard(cardService, cardSessionProvider);
        CardServiceInjectorFactory.setSecondaryCard(cardService, secondCardSessionProvider);
        CardServiceInjectorFactory.setSettings(cardService, (CardStore) cardStoreProvider.get());
        CardServiceInjectorFactory.setRequest(cardService, (Notifier) notifierProvider.get());
        CardServiceInjectorFactory.setWalletListener(cardService, (WalletListener) walletListenerProvider.get());
        return cardService;
    }

    @Override
    public void inject(WalletWipeTask57 walletWipeTask57) {
        injectWalletWipeTask57(walletWipeTask57);
    }

    /**
     * Nine dependencies, with the same setter names and mapping as the WalletWipeFallbackTask
     * helper: setStore gets the ConfigStore, setWalletState the CardStore and setCardHandler the
     * Notifier.
     */
    private WalletResetTask5 injectWalletResetTask5(WalletResetTask5 walletResetTask5) {
        WalletWiperLiteFactory.setExecutor(walletResetTask5, (ExecutorService) executorServiceProvider.get());
        WalletWiperLiteFactory.setPreferences(walletResetTask5, (SharedPreferences) sharedPreferencesProvider.get());
        WalletWiperLiteFactory.setStore(walletResetTask5, (ConfigStore) configStoreProvider.get());
        WalletWiperLiteFactory.setStateProvider(walletResetTask5, cardSessionProvider);
        WalletWiperLiteFactory.setSecondaryStateProvider(walletResetTask5, secondCardSessionProvider);
        WalletWiperLiteFactory.setContext(walletResetTask5, (Context) contextProvider.get());
        WalletWiperLiteFactory.setWalletState(walletResetTask5, (CardStore) cardStoreProvider.get());
        WalletWiperLiteFactory.setCardHandler(walletResetTask5, (Notifier) notifierProvider.get());
        WalletWiperLiteFactory.setListener(walletResetTask5, (WalletListener) walletListenerProvider.get());
        return walletResetTask5;
    }

    /**
     * Each handle overload fills in the members of the object it is given, in place. The inject
     * method returns that same object, and the return value is dropped here. Java picks the
     * overload from the argument's compile-time type, so a reference typed as a supertype selects
     * that supertype's overload, if one exists.
     */
    @Override
    public void inject(WalletStartTask walletStartTask) {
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
        ContextMembersInjector.setPrimaryCardProvider(serviceLauncher, this.cardSessionProvider);
        ContextMembersInjector.setSecondaryCardProvider(serviceLauncher, this.secondCardSessionProvider);
        ContextMembersInjector.setCardDatabase(serviceLauncher, (CardDatabase) this.cardDatabaseProvider.get());
        ContextMembersInjector.setCompromiseReporter(serviceLauncher, (CompromiseReporter) this.compromiseReporterProvider.get());
        ContextMembersInjector.setWalletListener(serviceLauncher, (WalletListener) this.walletListenerProvider.get());
        return serviceLauncher;
    }

    @Override
    public void inject(WalletResetTask5 walletResetTask5) {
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
        WalletWipeFallbackRunnerFactory.injectPrimaryCardProvider(walletWipeTaskAlt, this.cardSessionProvider);
        WalletWipeFallbackRunnerFactory.injectSecondaryCardProvider(walletWipeTaskAlt, this.secondCardSessionProvider);
        WalletWipeFallbackRunnerFactory.injectContext(walletWipeTaskAlt, (Context) this.contextProvider.get());
        WalletWipeFallbackRunnerFactory.injectKeyManager(walletWipeTaskAlt, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWipeFallbackRunnerFactory.injectSessionManager(walletWipeTaskAlt, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWipeFallbackRunnerFactory.injectWalletListener(walletWipeTaskAlt, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTaskAlt;
    }

    @Override
    public void inject(ServiceLauncher serviceLauncher) {
        injectServiceLauncher(serviceLauncher);
    }

    @Override
    public void inject(WalletWipeTaskAlt walletWipeTaskAlt) {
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
        CardTaskInjector.injectPrimaryCardLoader(walletResetTask23, this.cardSessionProvider);
        CardTaskInjector.injectSecondaryCardLoader(walletResetTask23, this.secondCardSessionProvider);
        CardTaskInjector.injectWalletManager(walletResetTask23, (CardDatabase) this.cardDatabaseProvider.get());
        CardTaskInjector.injectSessionManager(walletResetTask23, (CompromiseReporter) this.compromiseReporterProvider.get());
        CardTaskInjector.injectListener(walletResetTask23, (WalletListener) this.walletListenerProvider.get());
        return walletResetTask23;
    }

    @Override
    public void inject(WalletResetTask23 walletResetTask23) {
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
        WalletServiceFactory4.setPrimaryCards(walletWipeTask34, this.cardSessionProvider);
        WalletServiceFactory4.setSecondaryCards(walletWipeTask34, this.secondCardSessionProvider);
        WalletServiceFactory4.setContext(walletWipeTask34, (Context) this.contextProvider.get());
        WalletServiceFactory4.setCardRepository(walletWipeTask34, (CardDatabase) this.cardDatabaseProvider.get());
        WalletServiceFactory4.setWalletSync(walletWipeTask34, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceFactory4.setListener(walletWipeTask34, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask34;
    }

    @Override
    public void inject(WalletWipeTask34 walletWipeTask34) {
        injectWalletWipeTask34(walletWipeTask34);
    }

    private CompromiseCheckTask12 injectCompromiseCheckTask12(CompromiseCheckTask12 compromiseCheckTask12) {
        // This target takes the Logger in place of an ExecutorService, and gets no Context until
        // after the session providers. The setters named injectFirstCheck and injectSecondCheck
        // receive the primary and secondary card session providers. injectCleaner gets the
        // CardDatabase and injectResetter the CompromiseReporter.
        CleanupTaskInjector.injectLogger(compromiseCheckTask12, (Logger) this.loggerProvider.get());
        CleanupTaskInjector.injectPrefs(compromiseCheckTask12, (SharedPreferences) this.sharedPreferencesProvider.get());
        CleanupTaskInjector.injectFirstCheck(compromiseCheckTask12, this.cardSessionProvider);
        CleanupTaskInjector.injectSecondCheck(compromiseCheckTask12, this.secondCardSessionProvider);
        CleanupTaskInjector.injectContext(compromiseCheckTask12, (Context) this.contextProvider.get());
        CleanupTaskInjector.injectCleaner(compromiseCheckTask12, (CardDatabase) this.cardDatabaseProvider.get());
        CleanupTaskInjector.injectResetter(compromiseCheckTask12, (CompromiseReporter) this.compromiseReporterProvider.get());
        CleanupTaskInjector.injectListener(compromiseCheckTask12, (WalletListener) this.walletListenerProvider.get());
        return compromiseCheckTask12;
    }

    @Override
    public void inject(CompromiseCheckTask12 compromiseCheckTask12) {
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
    public void inject(CardListLoader cardListLoader) {
        injectCardListLoader(cardListLoader);
    }

    private WalletPreparer injectWalletPreparer(WalletPreparer walletPreparer) {
        // No get() runs while a WalletPreparer is injected, because all four members are
        // providers. Each dependency, the Checkable vault included, is obtained only when the
        // preparer asks for it. Injection therefore cannot fail on a dependency that the preparer
        // never uses.
        ConfigFactory.injectStorage(walletPreparer, this.cardDatabaseProvider);
        ConfigFactory.injectVault(walletPreparer, this.paymentProvider);
        ConfigFactory.injectPrimaryCard(walletPreparer, this.cardSessionProvider);
        ConfigFactory.injectSecondaryCard(walletPreparer, this.secondCardSessionProvider);
        return walletPreparer;
    }

    @Override
    public void inject(WalletPreparer walletPreparer) {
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
        ReaderServiceInjectorFactory.setPrimaryCard(walletCountdownTask, this.cardSessionProvider);
        ReaderServiceInjectorFactory.setSecondaryCard(walletCountdownTask, this.secondCardSessionProvider);
        // setSettings receives the CardDatabase and setRequest the CompromiseReporter. Go by the
        // argument types when tracing what the countdown task uses.
        ReaderServiceInjectorFactory.setSettings(walletCountdownTask, (CardDatabase) this.cardDatabaseProvider.get());
        ReaderServiceInjectorFactory.setRequest(walletCountdownTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        ReaderServiceInjectorFactory.setWalletListener(walletCountdownTask, (WalletListener) this.walletListenerProvider.get());
        return walletCountdownTask;
    }

    @Override
    public void inject(WalletCountdownTask walletCountdownTask) {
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
        ResetTaskMembersInjector2.setPrimaryCards(walletResetFallbackTask, this.cardSessionProvider);
        ResetTaskMembersInjector2.setSecondaryCards(walletResetFallbackTask, this.secondCardSessionProvider);
        ResetTaskMembersInjector2.setContext(walletResetFallbackTask, (Context) this.contextProvider.get());
        ResetTaskMembersInjector2.setCardKeys(walletResetFallbackTask, (CardDatabase) this.cardDatabaseProvider.get());
        ResetTaskMembersInjector2.setNotifier(walletResetFallbackTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        ResetTaskMembersInjector2.setWalletListener(walletResetFallbackTask, (WalletListener) this.walletListenerProvider.get());
        return walletResetFallbackTask;
    }

    @Override
    public void inject(WalletResetFallbackTask walletResetFallbackTask) {
        injectWalletResetFallbackTask(walletResetFallbackTask);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private ListenerLauncher injectListenerLauncher(ListenerLauncher listenerLauncher) {
        SecondaryMembersInjector.setContext(listenerLauncher, (Context) this.contextProvider.get());
        SecondaryMembersInjector.setExecutor(listenerLauncher, (ExecutorService) this.executorServiceProvider.get());
        SecondaryMembersInjector.setPreferences(listenerLauncher, (SharedPreferences) this.sharedPreferencesProvider.get());
        SecondaryMembersInjector.setPrimaryCardProvider(listenerLauncher, this.cardSessionProvider);
        SecondaryMembersInjector.setSecondaryCardProvider(listenerLauncher, this.secondCardSessionProvider);
        SecondaryMembersInjector.setCardDatabase(listenerLauncher, (CardDatabase) this.cardDatabaseProvider.get());
        SecondaryMembersInjector.setCompromiseReporter(listenerLauncher, (CompromiseReporter) this.compromiseReporterProvider.get());
        SecondaryMembersInjector.setWalletListener(listenerLauncher, (WalletListener) this.walletListenerProvider.get());
        return listenerLauncher;
    }

    @Override
    public void inject(ListenerLauncher listenerLauncher) {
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
        GuardedWalletResetTaskMembersInjector.injectPrimaryCard(guardedWalletResetTask, this.cardSessionProvider);
        GuardedWalletResetTaskMembersInjector.injectSecondaryCard(guardedWalletResetTask, this.secondCardSessionProvider);
        GuardedWalletResetTaskMembersInjector.injectContext(guardedWalletResetTask, (Context) this.contextProvider.get());
        GuardedWalletResetTaskMembersInjector.injectStore(guardedWalletResetTask, (CardDatabase) this.cardDatabaseProvider.get());
        GuardedWalletResetTaskMembersInjector.injectNotifier(guardedWalletResetTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        GuardedWalletResetTaskMembersInjector.injectListener(guardedWalletResetTask, (WalletListener) this.walletListenerProvider.get());
        return guardedWalletResetTask;
    }

    @Override
    public void inject(GuardedWalletResetTask guardedWalletResetTask) {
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
        PreloadTask.injectPrimaryCardProvider(walletResetFallbackTask3, this.cardSessionProvider);
        PreloadTask.injectSecondaryCardProvider(walletResetFallbackTask3, this.secondCardSessionProvider);
        PreloadTask.injectWalletManager(walletResetFallbackTask3, (CardDatabase) this.cardDatabaseProvider.get());
        PreloadTask.injectSessionManager(walletResetFallbackTask3, (CompromiseReporter) this.compromiseReporterProvider.get());
        PreloadTask.injectWalletListener(walletResetFallbackTask3, (WalletListener) this.walletListenerProvider.get());
        return walletResetFallbackTask3;
    }

    @Override
    public void inject(WalletResetFallbackTask3 walletResetFallbackTask3) {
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
        WalletResetTask25MembersInjector.setPrimaryCards(walletResetTask25, this.cardSessionProvider);
        WalletResetTask25MembersInjector.setSecondaryCards(walletResetTask25, this.secondCardSessionProvider);
        WalletResetTask25MembersInjector.setContext(walletResetTask25, (Context) this.contextProvider.get());
        WalletResetTask25MembersInjector.setCardRepository(walletResetTask25, (CardDatabase) this.cardDatabaseProvider.get());
        WalletResetTask25MembersInjector.setWalletSync(walletResetTask25, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletResetTask25MembersInjector.setListener(walletResetTask25, (WalletListener) this.walletListenerProvider.get());
        return walletResetTask25;
    }

    @Override
    public void inject(WalletResetTask25 walletResetTask25) {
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
        AuthSessionFactory.injectPrimaryCardProvider(exchangeCleanupTask, this.cardSessionProvider);
        AuthSessionFactory.injectSecondaryCardProvider(exchangeCleanupTask, this.secondCardSessionProvider);
        AuthSessionFactory.injectCardDatabase(exchangeCleanupTask, (CardDatabase) this.cardDatabaseProvider.get());
        AuthSessionFactory.injectCompromiseReporter(exchangeCleanupTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        AuthSessionFactory.injectListener(exchangeCleanupTask, (WalletListener) this.walletListenerProvider.get());
        return exchangeCleanupTask;
    }

    @Override
    public void inject(ExchangeCleanupTask exchangeCleanupTask) {
        injectExchangeCleanupTask(exchangeCleanupTask);
    }

    private WalletWiper19 injectWalletWiper19(WalletWiper19 walletWiper19) {
        SyncServiceMembersInjector.setExecutor(walletWiper19, (ExecutorService) this.executorServiceProvider.get());
        SyncServiceMembersInjector.setPreferences(walletWiper19, (SharedPreferences) this.sharedPreferencesProvider.get());
        // The setter names do not follow the argument types. setThreadPool takes the
        // WalletPreferences, and setLockProvider and setSecondaryLockProvider take the card
        // session providers. setWalletManager receives the CompromiseReporter.
        SyncServiceMembersInjector.setThreadPool(walletWiper19, (WalletPreferences) this.walletPreferencesProvider.get());
        SyncServiceMembersInjector.setLockProvider(walletWiper19, this.cardSessionProvider);
        SyncServiceMembersInjector.setSecondaryLockProvider(walletWiper19, this.secondCardSessionProvider);
        SyncServiceMembersInjector.setContext(walletWiper19, (Context) this.contextProvider.get());
        SyncServiceMembersInjector.setCardStore(walletWiper19, (CardDatabase) this.cardDatabaseProvider.get());
        SyncServiceMembersInjector.setWalletManager(walletWiper19, (CompromiseReporter) this.compromiseReporterProvider.get());
        SyncServiceMembersInjector.setWalletListener(walletWiper19, (WalletListener) this.walletListenerProvider.get());
        return walletWiper19;
    }

    @Override
    public void inject(WalletWiper19 walletWiper19) {
        injectWalletWiper19(walletWiper19);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private WalletStartupRunnable injectWalletStartupRunnable(WalletStartupRunnable walletStartupRunnable) {
        PaymentServiceMembersInjector3.setContext(walletStartupRunnable, (Context) this.contextProvider.get());
        PaymentServiceMembersInjector3.setExecutor(walletStartupRunnable, (ExecutorService) this.executorServiceProvider.get());
        PaymentServiceMembersInjector3.setPreferences(walletStartupRunnable, (SharedPreferences) this.sharedPreferencesProvider.get());
        PaymentServiceMembersInjector3.setPrimaryCardProvider(walletStartupRunnable, this.cardSessionProvider);
        PaymentServiceMembersInjector3.setSecondaryCardProvider(walletStartupRunnable, this.secondCardSessionProvider);
        PaymentServiceMembersInjector3.setCardDatabase(walletStartupRunnable, (CardDatabase) this.cardDatabaseProvider.get());
        PaymentServiceMembersInjector3.setCompromiseReporter(walletStartupRunnable, (CompromiseReporter) this.compromiseReporterProvider.get());
        PaymentServiceMembersInjector3.setWalletListener(walletStartupRunnable, (WalletListener) this.walletListenerProvider.get());
        return walletStartupRunnable;
    }

    @Override
    public void inject(WalletStartupRunnable walletStartupRunnable) {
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
        WalletCleanupTask7MembersInjector.injectPrimaryCards(walletCleanupTask7, this.cardSessionProvider);
        WalletCleanupTask7MembersInjector.injectSecondaryCards(walletCleanupTask7, this.secondCardSessionProvider);
        WalletCleanupTask7MembersInjector.injectContext(walletCleanupTask7, (Context) this.contextProvider.get());
        WalletCleanupTask7MembersInjector.injectStorage(walletCleanupTask7, (CardDatabase) this.cardDatabaseProvider.get());
        WalletCleanupTask7MembersInjector.injectLockManager(walletCleanupTask7, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletCleanupTask7MembersInjector.injectListener(walletCleanupTask7, (WalletListener) this.walletListenerProvider.get());
        return walletCleanupTask7;
    }

    @Override
    public void inject(WalletCleanupTask7 walletCleanupTask7) {
        injectWalletCleanupTask7(walletCleanupTask7);
    }

    private DispatchTimeSync injectDispatchTimeSync(DispatchTimeSync dispatchTimeSync) {
        ReaderMembersInjector2.setContext(dispatchTimeSync, (Context) this.contextProvider.get());
        ReaderMembersInjector2.setExecutor(dispatchTimeSync, (ExecutorService) this.executorServiceProvider.get());
        ReaderMembersInjector2.setPreferences(dispatchTimeSync, (SharedPreferences) this.sharedPreferencesProvider.get());
        ReaderMembersInjector2.setPrimaryCardProvider(dispatchTimeSync, this.cardSessionProvider);
        ReaderMembersInjector2.setSecondaryCardProvider(dispatchTimeSync, this.secondCardSessionProvider);
        ReaderMembersInjector2.setDataSource(dispatchTimeSync, (CardDatabase) this.cardDatabaseProvider.get());
        // setDataSource is the CardDatabase, and setWalletStore here takes the CompromiseReporter,
        // not the WalletPreferences. No WalletPreferences is given to this target.
        ReaderMembersInjector2.setWalletStore(dispatchTimeSync, (CompromiseReporter) this.compromiseReporterProvider.get());
        ReaderMembersInjector2.setWalletListener(dispatchTimeSync, (WalletListener) this.walletListenerProvider.get());
        return dispatchTimeSync;
    }

    @Override
    public void inject(DispatchTimeSync dispatchTimeSync) {
        injectDispatchTimeSync(dispatchTimeSync);
    }

    /**
     * A nine-member target whose setter names match the argument types one to one.
     */
    private WalletWipeTask4 injectWalletWipeTask4(WalletWipeTask4 walletWipeTask4) {
        WalletServiceInjectorFactory.setExecutor(walletWipeTask4, (ExecutorService) this.executorServiceProvider.get());
        WalletServiceInjectorFactory.setPreferences(walletWipeTask4, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletServiceInjectorFactory.setWalletPreferences(walletWipeTask4, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletServiceInjectorFactory.setPrimaryCardProvider(walletWipeTask4, this.cardSessionProvider);
        WalletServiceInjectorFactory.setSecondaryCardProvider(walletWipeTask4, this.secondCardSessionProvider);
        WalletServiceInjectorFactory.setContext(walletWipeTask4, (Context) this.contextProvider.get());
        WalletServiceInjectorFactory.setCardDatabase(walletWipeTask4, (CardDatabase) this.cardDatabaseProvider.get());
        WalletServiceInjectorFactory.setCompromiseReporter(walletWipeTask4, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceInjectorFactory.setWalletListener(walletWipeTask4, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask4;
    }

    @Override
    public void inject(WalletWipeTask4 walletWipeTask4) {
        injectWalletWipeTask4(walletWipeTask4);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private TaskRunner2 injectTaskRunner2(TaskRunner2 taskRunner2) {
        TertiaryMembersInjector.setContext(taskRunner2, (Context) this.contextProvider.get());
        TertiaryMembersInjector.setExecutor(taskRunner2, (ExecutorService) this.executorServiceProvider.get());
        TertiaryMembersInjector.setPreferences(taskRunner2, (SharedPreferences) this.sharedPreferencesProvider.get());
        TertiaryMembersInjector.setPrimaryCardProvider(taskRunner2, this.cardSessionProvider);
        TertiaryMembersInjector.setSecondaryCardProvider(taskRunner2, this.secondCardSessionProvider);
        TertiaryMembersInjector.setCardDatabase(taskRunner2, (CardDatabase) this.cardDatabaseProvider.get());
        TertiaryMembersInjector.setCompromiseReporter(taskRunner2, (CompromiseReporter) this.compromiseReporterProvider.get());
        TertiaryMembersInjector.setWalletListener(taskRunner2, (WalletListener) this.walletListenerProvider.get());
        return taskRunner2;
    }

    @Override
    public void inject(TaskRunner2 taskRunner2) {
        injectTaskRunner2(taskRunner2);
    }

    /**
     * A nine-member target with the same mapping as GuardedWalletResetTask.
     */
    private SafeWalletResetTask injectSafeWalletResetTask(SafeWalletResetTask safeWalletResetTask) {
        SafeWalletResetTaskMembersInjector.injectExecutor(safeWalletResetTask, (ExecutorService) this.executorServiceProvider.get());
        SafeWalletResetTaskMembersInjector.injectPreferences(safeWalletResetTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        SafeWalletResetTaskMembersInjector.injectConfig(safeWalletResetTask, (WalletPreferences) this.walletPreferencesProvider.get());
        SafeWalletResetTaskMembersInjector.injectPrimaryCard(safeWalletResetTask, this.cardSessionProvider);
        SafeWalletResetTaskMembersInjector.injectSecondaryCard(safeWalletResetTask, this.secondCardSessionProvider);
        SafeWalletResetTaskMembersInjector.injectContext(safeWalletResetTask, (Context) this.contextProvider.get());
        SafeWalletResetTaskMembersInjector.injectStore(safeWalletResetTask, (CardDatabase) this.cardDatabaseProvider.get());
        SafeWalletResetTaskMembersInjector.injectNotifier(safeWalletResetTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        SafeWalletResetTaskMembersInjector.injectListener(safeWalletResetTask, (WalletListener) this.walletListenerProvider.get());
        return safeWalletResetTask;
    }

    @Override
    public void inject(SafeWalletResetTask safeWalletResetTask) {
        injectSafeWalletResetTask(safeWalletResetTask);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private WalletDispatchTask injectWalletDispatchTask(WalletDispatchTask walletDispatchTask) {
        WalletDispatchTaskMembersInjector.setContext(walletDispatchTask, (Context) this.contextProvider.get());
        WalletDispatchTaskMembersInjector.setExecutor(walletDispatchTask, (ExecutorService) this.executorServiceProvider.get());
        WalletDispatchTaskMembersInjector.setPreferences(walletDispatchTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletDispatchTaskMembersInjector.setPrimaryCardProvider(walletDispatchTask, this.cardSessionProvider);
        WalletDispatchTaskMembersInjector.setSecondaryCardProvider(walletDispatchTask, this.secondCardSessionProvider);
        WalletDispatchTaskMembersInjector.setCardDatabase(walletDispatchTask, (CardDatabase) this.cardDatabaseProvider.get());
        WalletDispatchTaskMembersInjector.setCompromiseReporter(walletDispatchTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletDispatchTaskMembersInjector.setWalletListener(walletDispatchTask, (WalletListener) this.walletListenerProvider.get());
        return walletDispatchTask;
    }

    @Override
    public void inject(WalletDispatchTask walletDispatchTask) {
        injectWalletDispatchTask(walletDispatchTask);
    }

    /**
     * A nine-member target with the same mapping as WalletWipeTask34.
     */
    private WalletWipeTask35 injectWalletWipeTask35(WalletWipeTask35 walletWipeTask35) {
        WalletTaskFactoryAlt.setExecutor(walletWipeTask35, (ExecutorService) this.executorServiceProvider.get());
        WalletTaskFactoryAlt.setPrefs(walletWipeTask35, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletTaskFactoryAlt.setWalletStore(walletWipeTask35, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletTaskFactoryAlt.setPrimaryCards(walletWipeTask35, this.cardSessionProvider);
        WalletTaskFactoryAlt.setSecondaryCards(walletWipeTask35, this.secondCardSessionProvider);
        WalletTaskFactoryAlt.setContext(walletWipeTask35, (Context) this.contextProvider.get());
        WalletTaskFactoryAlt.setCardRepository(walletWipeTask35, (CardDatabase) this.cardDatabaseProvider.get());
        WalletTaskFactoryAlt.setWalletSync(walletWipeTask35, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletTaskFactoryAlt.setListener(walletWipeTask35, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask35;
    }

    @Override
    public void inject(WalletWipeTask35 walletWipeTask35) {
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
        WipeTask2MembersInjector.injectPrimaryCardProvider(wipeTask2, this.cardSessionProvider);
        WipeTask2MembersInjector.injectSecondaryCardProvider(wipeTask2, this.secondCardSessionProvider);
        WipeTask2MembersInjector.injectCardDatabase(wipeTask2, (CardDatabase) this.cardDatabaseProvider.get());
        WipeTask2MembersInjector.injectCompromiseReporter(wipeTask2, (CompromiseReporter) this.compromiseReporterProvider.get());
        WipeTask2MembersInjector.injectListener(wipeTask2, (WalletListener) this.walletListenerProvider.get());
        return wipeTask2;
    }

    @Override
    public void inject(WipeTask2 wipeTask2) {
        injectWipeTask2(wipeTask2);
    }

    private GuardedWalletWiper injectGuardedWalletWiper(GuardedWalletWiper guardedWalletWiper) {
        ReceiverMembersInjector.setExecutor(guardedWalletWiper, (ExecutorService) this.executorServiceProvider.get());
        ReceiverMembersInjector.setPreferences(guardedWalletWiper, (SharedPreferences) this.sharedPreferencesProvider.get());
        // Same mapping as in WalletWiper19: setThreadPool gets the WalletPreferences and the
        // lock-provider setters get the card session providers. setCardStore takes the
        // CardDatabase.
        ReceiverMembersInjector.setThreadPool(guardedWalletWiper, (WalletPreferences) this.walletPreferencesProvider.get());
        ReceiverMembersInjector.setLockProvider(guardedWalletWiper, this.cardSessionProvider);
        ReceiverMembersInjector.setSecondaryLockProvider(guardedWalletWiper, this.secondCardSessionProvider);
        ReceiverMembersInjector.setContext(guardedWalletWiper, (Context) this.contextProvider.get());
        ReceiverMembersInjector.setCardStore(guardedWalletWiper, (CardDatabase) this.cardDatabaseProvider.get());
        ReceiverMembersInjector.setWalletManager(guardedWalletWiper, (CompromiseReporter) this.compromiseReporterProvider.get());
        ReceiverMembersInjector.setWalletListener(guardedWalletWiper, (WalletListener) this.walletListenerProvider.get());
        return guardedWalletWiper;
    }

    @Override
    public void inject(GuardedWalletWiper guardedWalletWiper) {
        injectGuardedWalletWiper(guardedWalletWiper);
    }

    private WalletExchangeRunnable injectWalletExchangeRunnable(WalletExchangeRunnable walletExchangeRunnable) {
        // As in CompromiseCheckTask12, there is no executor here. injectEngine receives the
        // Logger, and injectPrimaryTask and injectSecondaryTask receive the card session
        // providers, not tasks.
        CardServiceMembersInjector5.injectEngine(walletExchangeRunnable, (Logger) this.loggerProvider.get());
        CardServiceMembersInjector5.injectPreferences(walletExchangeRunnable, (SharedPreferences) this.sharedPreferencesProvider.get());
        CardServiceMembersInjector5.injectPrimaryTask(walletExchangeRunnable, this.cardSessionProvider);
        CardServiceMembersInjector5.injectSecondaryTask(walletExchangeRunnable, this.secondCardSessionProvider);
        CardServiceMembersInjector5.injectContext(walletExchangeRunnable, (Context) this.contextProvider.get());
        CardServiceMembersInjector5.injectCardRepository(walletExchangeRunnable, (CardDatabase) this.cardDatabaseProvider.get());
        CardServiceMembersInjector5.injectNotifier(walletExchangeRunnable, (CompromiseReporter) this.compromiseReporterProvider.get());
        CardServiceMembersInjector5.injectListener(walletExchangeRunnable, (WalletListener) this.walletListenerProvider.get());
        return walletExchangeRunnable;
    }

    @Override
    public void inject(WalletExchangeRunnable walletExchangeRunnable) {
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
    public void inject(D8HCEDeviceBootReceiver d8HCEDeviceBootReceiver) {
        injectBootReceiver(d8HCEDeviceBootReceiver);
    }

    private DefaultCardGetter injectDefaultCardGetter(DefaultCardGetter defaultCardGetter) {
        // The only member set is the one returned by createClock(), stored through injectHolder.
        // createClock() is called again on every injection.
        DefaultCardGetterMembersInjector.injectHolder(defaultCardGetter, createClock());
        return defaultCardGetter;
    }

    @Override
    public void inject(DefaultCardGetter defaultCardGetter) {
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
    public void inject(CardNetworkUpdater cardNetworkUpdater) {
        injectCardNetworkUpdater(cardNetworkUpdater);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private ListenerTaskWithLatch injectListenerTaskWithLatch(ListenerTaskWithLatch listenerTaskWithLatch) {
        CardMembersInjector3.setContext(listenerTaskWithLatch, (Context) this.contextProvider.get());
        CardMembersInjector3.setExecutor(listenerTaskWithLatch, (ExecutorService) this.executorServiceProvider.get());
        CardMembersInjector3.setPreferences(listenerTaskWithLatch, (SharedPreferences) this.sharedPreferencesProvider.get());
        CardMembersInjector3.setPrimaryCardProvider(listenerTaskWithLatch, this.cardSessionProvider);
        CardMembersInjector3.setSecondaryCardProvider(listenerTaskWithLatch, this.secondCardSessionProvider);
        CardMembersInjector3.setCardDatabase(listenerTaskWithLatch, (CardDatabase) this.cardDatabaseProvider.get());
        CardMembersInjector3.setCompromiseReporter(listenerTaskWithLatch, (CompromiseReporter) this.compromiseReporterProvider.get());
        CardMembersInjector3.setWalletListener(listenerTaskWithLatch, (WalletListener) this.walletListenerProvider.get());
        return listenerTaskWithLatch;
    }

    @Override
    public void inject(ListenerTaskWithLatch listenerTaskWithLatch) {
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
        MembersInjector2.setPrimarySession(resetWalletFallbackTask2, this.cardSessionProvider);
        MembersInjector2.setSecondarySession(resetWalletFallbackTask2, this.secondCardSessionProvider);
        MembersInjector2.setContext(resetWalletFallbackTask2, (Context) this.contextProvider.get());
        MembersInjector2.setCardRepository(resetWalletFallbackTask2, (CardDatabase) this.cardDatabaseProvider.get());
        MembersInjector2.setWalletSession(resetWalletFallbackTask2, (CompromiseReporter) this.compromiseReporterProvider.get());
        MembersInjector2.setListener(resetWalletFallbackTask2, (WalletListener) this.walletListenerProvider.get());
        return resetWalletFallbackTask2;
    }

    @Override
    public void inject(ResetWalletFallbackTask2 resetWalletFallbackTask2) {
        injectResetWalletFallbackTask2(resetWalletFallbackTask2);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private WalletRefreshTask2 injectWalletRefreshTask2(WalletRefreshTask2 walletRefreshTask2) {
        AltWalletWiperMembersInjector.setContext(walletRefreshTask2, (Context) this.contextProvider.get());
        AltWalletWiperMembersInjector.setExecutor(walletRefreshTask2, (ExecutorService) this.executorServiceProvider.get());
        AltWalletWiperMembersInjector.setPreferences(walletRefreshTask2, (SharedPreferences) this.sharedPreferencesProvider.get());
        AltWalletWiperMembersInjector.setPrimaryCardProvider(walletRefreshTask2, this.cardSessionProvider);
        AltWalletWiperMembersInjector.setSecondaryCardProvider(walletRefreshTask2, this.secondCardSessionProvider);
        AltWalletWiperMembersInjector.setCardDatabase(walletRefreshTask2, (CardDatabase) this.cardDatabaseProvider.get());
        AltWalletWiperMembersInjector.setCompromiseReporter(walletRefreshTask2, (CompromiseReporter) this.compromiseReporterProvider.get());
        AltWalletWiperMembersInjector.setWalletListener(walletRefreshTask2, (WalletListener) this.walletListenerProvider.get());
        return walletRefreshTask2;
    }

    @Override
    public void inject(WalletRefreshTask2 walletRefreshTask2) {
        injectWalletRefreshTask2(walletRefreshTask2);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private RefreshAction injectRefreshAction(RefreshAction refreshAction) {
        AltWalletWiperMembersInjector2.setExecutor(refreshAction, (ExecutorService) this.executorServiceProvider.get());
        AltWalletWiperMembersInjector2.setPreferences(refreshAction, (SharedPreferences) this.sharedPreferencesProvider.get());
        AltWalletWiperMembersInjector2.setWalletPreferences(refreshAction, (WalletPreferences) this.walletPreferencesProvider.get());
        AltWalletWiperMembersInjector2.setPrimaryCardProvider(refreshAction, this.cardSessionProvider);
        AltWalletWiperMembersInjector2.setSecondaryCardProvider(refreshAction, this.secondCardSessionProvider);
        AltWalletWiperMembersInjector2.setContext(refreshAction, (Context) this.contextProvider.get());
        AltWalletWiperMembersInjector2.setCardDatabase(refreshAction, (CardDatabase) this.cardDatabaseProvider.get());
        AltWalletWiperMembersInjector2.setCompromiseReporter(refreshAction, (CompromiseReporter) this.compromiseReporterProvider.get());
        AltWalletWiperMembersInjector2.setWalletListener(refreshAction, (WalletListener) this.walletListenerProvider.get());
        return refreshAction;
    }

    @Override
    public void inject(RefreshAction refreshAction) {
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
        WalletServiceFactory9.setFirstCheck(walletWipeTask53, this.cardSessionProvider);
        WalletServiceFactory9.setSecondCheck(walletWipeTask53, this.secondCardSessionProvider);
        WalletServiceFactory9.setCardStore(walletWipeTask53, (CardDatabase) this.cardDatabaseProvider.get());
        WalletServiceFactory9.setNotifier(walletWipeTask53, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceFactory9.setWalletListener(walletWipeTask53, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask53;
    }

    @Override
    public void inject(WalletWipeTask53 walletWipeTask53) {
        injectWalletWipeTask53(walletWipeTask53);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private WalletWiper23 injectWalletWiper23(WalletWiper23 walletWiper23) {
        WalletWipeTaskFactory4.setExecutor(walletWiper23, (ExecutorService) this.executorServiceProvider.get());
        WalletWipeTaskFactory4.setPreferences(walletWiper23, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWipeTaskFactory4.setWalletPreferences(walletWiper23, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWipeTaskFactory4.setPrimaryCardProvider(walletWiper23, this.cardSessionProvider);
        WalletWipeTaskFactory4.setSecondaryCardProvider(walletWiper23, this.secondCardSessionProvider);
        WalletWipeTaskFactory4.setContext(walletWiper23, (Context) this.contextProvider.get());
        WalletWipeTaskFactory4.setCardDatabase(walletWiper23, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWipeTaskFactory4.setCompromiseReporter(walletWiper23, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWipeTaskFactory4.setWalletListener(walletWiper23, (WalletListener) this.walletListenerProvider.get());
        return walletWiper23;
    }

    @Override
    public void inject(WalletWiper23 walletWiper23) {
        injectWalletWiper23(walletWiper23);
    }

    /**
     * An eight-member target with the same member set and order as ServiceLauncher.
     */
    private StartupTask3 injectStartupTask3(StartupTask3 startupTask3) {
        WalletMembersInjector6.injectContext(startupTask3, (Context) this.contextProvider.get());
        WalletMembersInjector6.injectExecutor(startupTask3, (ExecutorService) this.executorServiceProvider.get());
        WalletMembersInjector6.injectPreferences(startupTask3, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletMembersInjector6.injectPrimaryCardProvider(startupTask3, this.cardSessionProvider);
        WalletMembersInjector6.injectSecondaryCardProvider(startupTask3, this.secondCardSessionProvider);
        WalletMembersInjector6.injectCardDatabase(startupTask3, (CardDatabase) this.cardDatabaseProvider.get());
        WalletMembersInjector6.injectCompromiseReporter(startupTask3, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletMembersInjector6.injectWalletListener(startupTask3, (WalletListener) this.walletListenerProvider.get());
        return startupTask3;
    }

    @Override
    public void inject(StartupTask3 startupTask3) {
        injectStartupTask3(startupTask3);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private WalletWiper injectWalletWiper(WalletWiper walletWiper) {
        WalletWiperMembersInjector.setExecutor(walletWiper, (ExecutorService) this.executorServiceProvider.get());
        WalletWiperMembersInjector.setPreferences(walletWiper, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWiperMembersInjector.setWalletPreferences(walletWiper, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWiperMembersInjector.setPrimaryCardProvider(walletWiper, this.cardSessionProvider);
        WalletWiperMembersInjector.setSecondaryCardProvider(walletWiper, this.secondCardSessionProvider);
        WalletWiperMembersInjector.setContext(walletWiper, (Context) this.contextProvider.get());
        WalletWiperMembersInjector.setCardDatabase(walletWiper, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWiperMembersInjector.setCompromiseReporter(walletWiper, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWiperMembersInjector.setWalletListener(walletWiper, (WalletListener) this.walletListenerProvider.get());
        return walletWiper;
    }

    @Override
    public void inject(WalletWiper walletWiper) {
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
        WalletTaskMembersInjector.injectPrimaryCard(walletTask, this.cardSessionProvider);
        WalletTaskMembersInjector.injectSecondaryCard(walletTask, this.secondCardSessionProvider);
        WalletTaskMembersInjector.injectStore(walletTask, (CardDatabase) this.cardDatabaseProvider.get());
        WalletTaskMembersInjector.injectNotifier(walletTask, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletTaskMembersInjector.injectListener(walletTask, (WalletListener) this.walletListenerProvider.get());
        return walletTask;
    }

    @Override
    public void inject(WalletTask walletTask) {
        injectWalletTask(walletTask);
    }

    /**
     * An eight-member target. Its setter names need the argument types to read, as noted below.
     */
    private WalletWipeTask23 injectWalletWipeTask23(WalletWipeTask23 walletWipeTask23) {
        WalletManagerInjector.injectContext(walletWipeTask23, (Context) this.contextProvider.get());
        WalletManagerInjector.injectExecutor(walletWipeTask23, (ExecutorService) this.executorServiceProvider.get());
        WalletManagerInjector.injectPreferences(walletWipeTask23, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletManagerInjector.injectCard(walletWipeTask23, this.cardSessionProvider);
        WalletManagerInjector.injectSecondaryCard(walletWipeTask23, this.secondCardSessionProvider);
        WalletManagerInjector.injectData(walletWipeTask23, (CardDatabase) this.cardDatabaseProvider.get());
        // injectData takes the CardDatabase, and injectWalletStore takes the CompromiseReporter.
        // injectCard receives the primary card session provider.
        WalletManagerInjector.injectWalletStore(walletWipeTask23, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletManagerInjector.injectListener(walletWipeTask23, (WalletListener) this.walletListenerProvider.get());
        return walletWipeTask23;
    }

    @Override
    public void inject(WalletWipeTask23 walletWipeTask23) {
        injectWalletWipeTask23(walletWipeTask23);
    }

    /**
     * A nine-member target. Its setter names need the argument types to read, as noted below.
     */
    private WalletWipeExecutorTask injectWalletWipeExecutorTask(WalletWipeExecutorTask walletWipeExecutorTask) {
        ResetWalletWorkerMembersInjector.injectExecutor(walletWipeExecutorTask, (ExecutorService) this.executorServiceProvider.get());
        ResetWalletWorkerMembersInjector.injectPrefs(walletWipeExecutorTask, (SharedPreferences) this.sharedPreferencesProvider.get());
        ResetWalletWorkerMembersInjector.injectSession(walletWipeExecutorTask, (WalletPreferences) this.walletPreferencesProvider.get());
        ResetWalletWorkerMembersInjector.injectWalletState(walletWipeExecutorTask, this.cardSessionProvider);
        ResetWalletWorkerMembersInjector.injectSecondWalletState(walletWipeExecutorTask, this.secondCardSessionProvider);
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
    public void inject(WalletWipeExecutorTask walletWipeExecutorTask) {
        injectWalletWipeExecutorTask(walletWipeExecutorTask);
    }

    /**
     * An eight-member target. Its setter names need the argument types to read, as noted below.
     */
    private WalletCleanupTask4 injectWalletCleanupTask4(WalletCleanupTask4 walletCleanupTask4) {
        WalletServiceInjectorFactory4.injectContext(walletCleanupTask4, (Context) this.contextProvider.get());
        WalletServiceInjectorFactory4.injectExecutor(walletCleanupTask4, (ExecutorService) this.executorServiceProvider.get());
        WalletServiceInjectorFactory4.injectPreferences(walletCleanupTask4, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletServiceInjectorFactory4.injectFirstCard(walletCleanupTask4, this.cardSessionProvider);
        WalletServiceInjectorFactory4.injectSecondCard(walletCleanupTask4, this.secondCardSessionProvider);
        WalletServiceInjectorFactory4.injectStore(walletCleanupTask4, (CardDatabase) this.cardDatabaseProvider.get());
        // injectConfig receives the CompromiseReporter, not a configuration object.
        // injectFirstCard and injectSecondCard receive the primary and secondary session
        // providers.
        WalletServiceInjectorFactory4.injectConfig(walletCleanupTask4, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletServiceInjectorFactory4.injectListener(walletCleanupTask4, (WalletListener) this.walletListenerProvider.get());
        return walletCleanupTask4;
    }

    @Override
    public void inject(WalletCleanupTask4 walletCleanupTask4) {
        injectWalletCleanupTask4(walletCleanupTask4);
    }

    /**
     * A nine-member target whose setter names match the argument types.
     */
    private WalletWiper15 injectWalletWiper15(WalletWiper15 walletWiper15) {
        WalletWiper15MembersInjector.setExecutor(walletWiper15, (ExecutorService) this.executorServiceProvider.get());
        WalletWiper15MembersInjector.setPreferences(walletWiper15, (SharedPreferences) this.sharedPreferencesProvider.get());
        WalletWiper15MembersInjector.setWalletPreferences(walletWiper15, (WalletPreferences) this.walletPreferencesProvider.get());
        WalletWiper15MembersInjector.setPrimaryCardProvider(walletWiper15, this.cardSessionProvider);
        WalletWiper15MembersInjector.setSecondaryCardProvider(walletWiper15, this.secondCardSessionProvider);
        WalletWiper15MembersInjector.setContext(walletWiper15, (Context) this.contextProvider.get());
        WalletWiper15MembersInjector.setCardDatabase(walletWiper15, (CardDatabase) this.cardDatabaseProvider.get());
        WalletWiper15MembersInjector.setCompromiseReporter(walletWiper15, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletWiper15MembersInjector.setWalletListener(walletWiper15, (WalletListener) this.walletListenerProvider.get());
        return walletWiper15;
    }

    @Override
    public void inject(WalletWiper15 walletWiper15) {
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
        WalletStartTask6MembersInjector.setFirstCheck(walletStartTask6, this.cardSessionProvider);
        WalletStartTask6MembersInjector.setSecondCheck(walletStartTask6, this.secondCardSessionProvider);
        WalletStartTask6MembersInjector.setCardStore(walletStartTask6, (CardDatabase) this.cardDatabaseProvider.get());
        WalletStartTask6MembersInjector.setNotifier(walletStartTask6, (CompromiseReporter) this.compromiseReporterProvider.get());
        WalletStartTask6MembersInjector.setWalletListener(walletStartTask6, (WalletListener) this.walletListenerProvider.get());
        return walletStartTask6;
    }

    /**
     * Each get() here runs while this method runs, in the order written. If one of them throws,
     * the fields set by earlier calls stay set and the instance is left partly injected. The same
     * holds for every injectMembers method in this class that calls get().
     */
    private WalletWiperBackup injectWalletWiperBackup(WalletWiperBackup instance) {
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
    private DataWipeTask3 injectDataWipeTask3(DataWipeTask3 instance) {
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
        injectWalletWiperBackup(instance);
    }

    private WalletWiperRetry injectWalletWiperRetry(WalletWiperRetry instance) {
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
        injectDataWipeTask3(instance);
    }

    /**
     * WalletEraseTask receives a logger in place of an executor and no wallet preferences. Work it
     * would hand to an executor cannot come from this component.
     */
    private WalletEraseTask injectWalletEraseTask(WalletEraseTask instance) {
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
        injectWalletWiperRetry(instance);
    }

    /**
     * Only the crypto dependency is set. No provider field of this class is touched, so the result
     * depends solely on createCrypto().
     */
    private DefaultCardRemover injectDefaultCardRemover(DefaultCardRemover instance) {
        // createCrypto() runs once per injection and its result is not kept in this class, so two
        // removers injected separately each get the result of their own call.
        ProviderMembersInjector.injectCrypto(instance, createCrypto());
        return instance;
    }

    @Override
    public void inject(WalletEraseTask instance) {
        injectWalletEraseTask(instance);
    }

    /**
     * All three dependencies stay unresolved, so this is the cheapest injection in the class.
     */
    private CardWipeService injectCardWipeService(CardWipeService instance) {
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
        injectDefaultCardRemover(instance);
    }

    private SessionInitializer injectSessionInitializer(SessionInitializer instance) {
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
        injectCardWipeService(instance);
    }

    private KeystoreResetTask injectKeystoreResetTask(KeystoreResetTask instance) {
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
        injectSessionInitializer(instance);
    }

    private SyncTaskRunner injectSyncTaskRunner(SyncTaskRunner instance) {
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
        injectKeystoreResetTask(instance);
    }

    private WalletPurgeTask injectWalletPurgeTask(WalletPurgeTask instance) {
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
        injectSyncTaskRunner(instance);
    }

    private WalletResetTask52 injectWalletResetTask52(WalletResetTask52 instance) {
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
        injectWalletPurgeTask(instance);
    }

    private WalletWipeTask64 injectWalletWipeTask64(WalletWipeTask64 instance) {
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
        injectWalletResetTask52(instance);
    }

    private SdkInitTask injectSdkInitTask(SdkInitTask instance) {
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
        injectWalletWipeTask64(instance);
    }

    private WalletEraseWorker injectWalletEraseWorker(WalletEraseWorker instance) {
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
        injectSdkInitTask(instance);
    }

    private TaskSubmitter2 injectTaskSubmitter2(TaskSubmitter2 instance) {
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
        injectWalletEraseWorker(instance);
    }

    private WalletWipeFallbackTask7 injectWalletWipeFallbackTask7(WalletWipeFallbackTask7 instance) {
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
        injectTaskSubmitter2(instance);
    }

    private WalletResetTask30 injectWalletResetTask30(WalletResetTask30 instance) {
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
        injectWalletWipeFallbackTask7(instance);
    }

    private WalletWiper13 injectWalletWiper13(WalletWiper13 instance) {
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
        injectWalletResetTask30(instance);
    }

    private SyncLatchRunner injectSyncLatchRunner(SyncLatchRunner instance) {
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
        injectWalletWiper13(instance);
    }

    private WalletPurgeFallbackTask injectWalletPurgeFallbackTask(WalletPurgeFallbackTask instance) {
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
        injectSyncLatchRunner(instance);
    }

    private WalletStarter5 injectWalletStarter5(WalletStarter5 instance) {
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
        injectWalletPurgeFallbackTask(instance);
    }

    private WalletWipeTaskAlt3 injectWalletWipeTaskAlt3(WalletWipeTaskAlt3 instance) {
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
        injectWalletStarter5(instance);
    }

    private WalletResetTask9 injectWalletResetTask9(WalletResetTask9 instance) {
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
        injectWalletWipeTaskAlt3(instance);
    }

    private ContactlessWorker injectContactlessWorker(ContactlessWorker instance) {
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
        injectWalletResetTask9(instance);
    }

    /**
     * Same dependency set as WalletEraseTask: a logger instead of an executor, and no wallet
     * preferences.
     */
    private CompromiseCheckTask5 injectCompromiseCheckTask5(CompromiseCheckTask5 instance) {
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
        injectContactlessWorker(instance);
    }

    /**
     * The card controller is the only dependency here built by a method call rather than taken
     * from a provider field.
     */
    private TokenActivator injectTokenActivator(TokenActivator instance) {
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
        injectCompromiseCheckTask5(instance);
    }

    /**
     * Every dependency except the logger and the network monitor reaches AppComponent2 unresolved.
     * Creating the card store, remote management processor, event handler, compromise reporter and
     * readiness check is left to AppComponent2 itself.
     */
    private AppComponent2 injectAppComponent2(AppComponent2 instance) {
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
        CardProvisionMembersInjector.injectReadinessCheck(instance, walletReadinessCheckProvider);
        CardProvisionMembersInjector.injectNetworkMonitor(instance, replenishmentMonitorProvider.get());
        return instance;
    }

    /**
     * PaymentCardService takes no card session or card store from this component. It gets only a
     * logger, a tracker and a transaction service.
     */
    private PaymentCardService injectPaymentCardService(PaymentCardService instance) {
        PaymentCardServiceInjector.injectLogger(instance, loggerProvider.get());
        // The tracker comes from the ServiceProvidersModule passed to the builder. The transaction
        // service is built anew by createTransactionService() on each injection.
        PaymentCardServiceInjector.injectTracker(instance, appModule.provideNoopTracker());
        PaymentCardServiceInjector.injectTransactionService(instance, createTransactionService());
        return instance;
    }

    @Override
    public void inject(TokenActivator instance) {
        injectTokenActivator(instance);
    }

    /**
     * The only dependency is the handler built by createTransactionHandler().
     */
    private TransactionProcessor injectTransactionProcessor(TransactionProcessor instance) {
        // createTransactionHandler() is called for every injected processor; no handler is shared
        // through a field of this class.
        TransactionProcessorInjector.injectTransactionHandler(instance, createTransactionHandler());
        return instance;
    }

    /**
     * Only the two session providers are set, so injecting a CardActionRunner resolves nothing and
     * cannot fail on a get().
     */
    private CardActionRunner injectCardActionRunner(CardActionRunner instance) {
        // The primary slot receives cardSessionProvider and the secondary slot receives
        // secondCardSessionProvider. Swapping these two lines would swap which session the runner
        // treats as primary, and nothing else here would reveal it.
        CardActionRunnerInjector.injectPrimary(instance, cardSessionProvider);
        CardActionRunnerInjector.injectSecondary(instance, secondCardSessionProvider);
        return instance;
    }

    @Override
    public void inject(AppComponent2 instance) {
        injectAppComponent2(instance);
    }

    private WalletStartTask5 injectWalletStartTask5(WalletStartTask5 instance) {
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
        injectPaymentCardService(instance);
    }

    private WalletResetTask41 injectWalletResetTask41(WalletResetTask41 instance) {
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
        injectTransactionProcessor(instance);
    }

    private WarmupTask injectWarmupTask(WarmupTask instance) {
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
        injectCardActionRunner(instance);
    }

    private WalletResetTask10 injectWalletResetTask10(WalletResetTask10 instance) {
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
        injectWalletStartTask5(instance);
    }

    private WalletWipeSyncTask injectWalletWipeSyncTask(WalletWipeSyncTask instance) {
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
        injectWalletResetTask41(instance);
    }

    private CompromiseCleanupTask injectCompromiseCleanupTask(CompromiseCleanupTask instance) {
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
        injectWarmupTask(instance);
    }

    private WalletStartupTask3 injectWalletStartupTask3(WalletStartupTask3 instance) {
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
        injectWalletResetTask10(instance);
    }

    private WalletWiper12 injectWalletWiper12(WalletWiper12 instance) {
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
        injectWalletWipeSyncTask(instance);
    }

    @Override
    public void inject(CompromiseCleanupTask instance) {
        injectCompromiseCleanupTask(instance);
    }

    private ClearDataTask injectClearDataTask(ClearDataTask instance) {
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
        injectWalletStartupTask3(instance);
    }

    private SyncHolder injectSyncHolder(SyncHolder instance) {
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
        injectWalletWiper12(instance);
    }

    private WalletStartupTask9 injectWalletStartupTask9(WalletStartupTask9 instance) {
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
        injectWalletStartTask6(instance);
    }

    private WalletStartupGate injectWalletStartupGate(WalletStartupGate instance) {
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
        injectClearDataTask(instance);
    }

    @Override
    public void inject(SyncHolder instance) {
        injectSyncHolder(instance);
    }

    private WalletLaunchTask injectWalletLaunchTask(WalletLaunchTask instance) {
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
        injectWalletStartupTask9(instance);
    }

    /**
     * Fills the caller's own instance in place and returns nothing. The caller must pass the
     * object it will actually run.
     */
    @Override
    public void inject(CompromiseRetryTask compromiseRetryTask) {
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
    public void inject(DeactivationHandler deactivationHandler) {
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
    public void inject(WarmupSignalTask warmupSignalTask) {
        injectWarmupSignalTask(warmupSignalTask);
    }

    @Override
    public void inject(SubmitTaskRunnable submitTaskRunnable) {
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
    public void inject(NfcPaymentChecker nfcPaymentChecker) {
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
    public void inject(WalletResetTask26 walletResetTask26) {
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
    public void inject(CompromiseFallbackTask compromiseFallbackTask) {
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
    public void inject(WalletWipeTask30 walletWipeTask30) {
        injectWalletWipeTask30(walletWipeTask30);
    }

    @Override
    public void inject(WalletQueueTask walletQueueTask) {
        injectWalletQueueTask(walletQueueTask);
    }

    @Override
    public void inject(CardProvisioner cardProvisioner) {
        injectCardProvisioner(cardProvisioner);
    }

    @Override
    public void inject(CompromiseCheckTask2 compromiseCheckTask2) {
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
    public void inject(ServiceTask6 serviceTask6) {
        injectServiceTask6(serviceTask6);
    }

    @Override
    public void inject(WalletSyncTask7 walletSyncTask7) {
        injectWalletSyncTask7(walletSyncTask7);
    }

    @Override
    public void inject(LatchCountdownTask2 latchCountdownTask2) {
        injectLatchCountdownTask2(latchCountdownTask2);
    }

    @Override
    public void inject(WalletResetFallbackTask2 walletResetFallbackTask2) {
        injectWalletResetFallbackTask2(walletResetFallbackTask2);
    }

    @Override
    public void inject(WalletWipeTask60 walletWipeTask60) {
        injectWalletWipeTask60(walletWipeTask60);
    }

    @Override
    public void inject(SubmitAndSignalRunnable submitAndSignalRunnable) {
        injectSubmitAndSignalRunnable(submitAndSignalRunnable);
    }

    @Override
    public void inject(TamperWipeTask tamperWipeTask) {
        injectTamperWipeTask(tamperWipeTask);
    }

    @Override
    public void inject(SubmitTask submitTask) {
        injectSubmitTask(submitTask);
    }

    @Override
    public void inject(WalletWipeRetryTask3 walletWipeRetryTask3) {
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
    public void inject(SubmitAndSignalTwoRunnable submitAndSignalTwoRunnable) {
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
    public void inject(SecureWipeTask secureWipeTask) {
        injectSecureWipeTask(secureWipeTask);
    }

    @Override
    public void inject(CardSyncTask cardSyncTask) {
        injectCardSyncTask(cardSyncTask);
    }

    @Override
    public void inject(WalletResetTask27 walletResetTask27) {
        injectWalletResetTask27(walletResetTask27);
    }

    @Override
    public void inject(WalletWiper21 walletWiper21) {
        injectWalletWiper21(walletWiper21);
    }

    @Override
    public void inject(LatchCountdownTask latchCountdownTask) {
        injectLatchCountdownTask(latchCountdownTask);
    }

    @Override
    public void inject(CompromiseCheckTask13 compromiseCheckTask13) {
        injectCompromiseCheckTask13(compromiseCheckTask13);
    }

    @Override
    public void inject(WipeDataTask wipeDataTask) {
        injectWipeDataTask(wipeDataTask);
    }

    @Override
    public void inject(WalletSetupTask walletSetupTask) {
        injectWalletSetupTask(walletSetupTask);
    }

    @Override
    public void inject(ScheduledWalletTask scheduledWalletTask) {
        injectScheduledWalletTask(scheduledWalletTask);
    }

    @Override
    public void inject(WalletResetTask19 walletResetTask19) {
        injectWalletResetTask19(walletResetTask19);
    }

    @Override
    public void inject(SafeWalletWiper safeWalletWiper) {
        injectSafeWalletWiper(safeWalletWiper);
    }

    @Override
    public void inject(CardNetworkChecker cardNetworkChecker) {
        injectCardNetworkChecker(cardNetworkChecker);
    }

    @Override
    public void inject(DefaultWalletChecker defaultWalletChecker) {
        injectDefaultWalletChecker(defaultWalletChecker);
    }

    @Override
    public void inject(VaultTask vaultTask) {
        injectVaultTask(vaultTask);
    }

    @Override
    public void inject(WalletPollWorker walletPollWorker) {
        injectWalletPollWorker(walletPollWorker);
    }

    @Override
    public void inject(PollCallback pollCallback) {
        injectPollCallback(pollCallback);
    }

    @Override
    public void inject(StartupTask startupTask) {
        injectStartupTask(startupTask);
    }

    @Override
    public void inject(WalletWipeTask31 walletWipeTask31) {
        injectWalletWipeTask31(walletWipeTask31);
    }

    @Override
    public void inject(WipeTask4 wipeTask4) {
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
    public void inject(SyncRunnable syncRunnable) {
        injectSyncRunnable(syncRunnable);
    }

    @Override
    public void inject(StartupTask2 startupTask2) {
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
    public void inject(ExecutorStarter executorStarter) {
        injectExecutorStarter(executorStarter);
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
    // secondCardSessionProvider and slot B takes cardSessionProvider, matching the primary/secondary order
    // used elsewhere.
    ExchangeWipeTaskInjector.setCardStateA(instance, secondCardSessionProvider);
    ExchangeWipeTaskInjector.setCardStateB(instance, cardSessionProvider);
    ExchangeWipeTaskInjector.setCardStore(instance, cardStoreProvider.get());
    ExchangeWipeTaskInjector.setNotifier(instance, notifierProvider.get());
    ExchangeWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * Same members as the exchange wipe task plus the config store. Every value except the two
   * session providers is fetched once, here.
   */
  private WalletClearTask injectWalletClearTask(WalletClearTask instance) {
    WalletClearTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletClearTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletClearTaskInjector.injectConfigStore(instance, configStoreProvider.get());
    WalletClearTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    WalletClearTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    WalletClearTaskInjector.injectContext(instance, contextProvider.get());
    WalletClearTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    WalletClearTaskInjector.injectNotifier(instance, notifierProvider.get());
    WalletClearTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * No executor is injected here, unlike most tasks; the client settings take its place at the
   * head of the list. No config store is injected either.
   */
  private CompromiseExchangeTask injectCompromiseExchangeTask(CompromiseExchangeTask instance) {
    CompromiseExchangeTaskInjector.injectClientSettings(instance, clientSettingsProvider.get());
    CompromiseExchangeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CompromiseExchangeTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CompromiseExchangeTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CompromiseExchangeTaskInjector.injectContext(instance, contextProvider.get());
    CompromiseExchangeTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CompromiseExchangeTaskInjector.injectNotifier(instance, notifierProvider.get());
    CompromiseExchangeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeRequest walletWipeRequest) {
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
  public void inject(ExchangeWipeTask task) {
    injectExchangeWipeTask(task);
  }

  private WalletDeleter injectWalletDeleter(WalletDeleter instance) {
    ConfigInjector.injectContext(instance, contextProvider.get());
    // This method hands over providers rather than instances for the wiper, the notifier and the
    // readiness check. None of them is obtained while injecting; the deleter calls get() when it
    // needs one. Every other inject method resolves the notifier with get() up front.
    ConfigInjector.injectScheduler(instance, walletWiperProvider2);
    ConfigInjector.injectNotifierProvider(instance, notifierProvider);
    ConfigInjector.injectReadinessProvider(instance, walletReadinessCheckProvider);
    return instance;
  }

  @Override
  public void inject(WalletClearTask walletClearTask) {
    injectWalletClearTask(walletClearTask);
  }

  /**
   * Standard task set without a config store. The primary slot takes secondCardSessionProvider, as
   * everywhere else.
   */
  private LatchSubmitTaskAlt injectLatchSubmitTaskAlt(LatchSubmitTaskAlt instance) {
    LatchSubmitTaskInjector.setContext(instance, contextProvider.get());
    LatchSubmitTaskInjector.setExecutor(instance, executorServiceProvider.get());
    LatchSubmitTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    LatchSubmitTaskInjector.setPrimarySessionProvider(instance, secondCardSessionProvider);
    LatchSubmitTaskInjector.setSecondarySessionProvider(instance, cardSessionProvider);
    LatchSubmitTaskInjector.setCardStore(instance, cardStoreProvider.get());
    LatchSubmitTaskInjector.setNotifier(instance, notifierProvider.get());
    LatchSubmitTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CompromiseExchangeTask task) {
    injectCompromiseExchangeTask(task);
  }

  /**
   * Wired through ReportTaskInjector; its setConfig receives the config store.
   */
  private SecondaryDataWipeTask injectSecondaryDataWipeTask(SecondaryDataWipeTask instance) {
    ReportTaskInjector.setExecutor(instance, executorServiceProvider.get());
    ReportTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    ReportTaskInjector.setConfig(instance, configStoreProvider.get());
    ReportTaskInjector.setPrimarySessionProvider(instance, secondCardSessionProvider);
    ReportTaskInjector.setSecondarySessionProvider(instance, cardSessionProvider);
    ReportTaskInjector.setContext(instance, contextProvider.get());
    ReportTaskInjector.setCardStore(instance, cardStoreProvider.get());
    ReportTaskInjector.setNotifier(instance, notifierProvider.get());
    ReportTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(HandlerConsumer hostEmulator) {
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
    ServiceStartTaskInjector.setPrimarySession(instance, secondCardSessionProvider);
    ServiceStartTaskInjector.setSecondarySession(instance, cardSessionProvider);
    // setWalletSettings receives the card store and setWalletStore receives the notifier. Go by
    // the argument, not the setter name, when changing either line.
    ServiceStartTaskInjector.setWalletSettings(instance, cardStoreProvider.get());
    ServiceStartTaskInjector.setWalletStore(instance, notifierProvider.get());
    ServiceStartTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletDeleter walletDeleter) {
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
    ClearKeysTaskFactory.injectPrimaryCheck(instance, secondCardSessionProvider);
    ClearKeysTaskFactory.injectSecondaryCheck(instance, cardSessionProvider);
    ClearKeysTaskFactory.injectContext(instance, contextProvider.get());
    ClearKeysTaskFactory.injectResetter(instance, cardStoreProvider.get());
    ClearKeysTaskFactory.injectNotifier(instance, notifierProvider.get());
    ClearKeysTaskFactory.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(LatchSubmitTaskAlt walletWipeAltTask) {
    injectLatchSubmitTaskAlt(walletWipeAltTask);
  }

  private WalletWipeTask injectWalletWipeTask(WalletWipeTask instance) {
    ProviderInjector.setContext(instance, contextProvider.get());
    ProviderInjector.setExecutor(instance, executorServiceProvider.get());
    ProviderInjector.setPreferences(instance, sharedPreferencesProvider.get());
    ProviderInjector.setPrimarySessionProvider(instance, secondCardSessionProvider);
    ProviderInjector.setSecondarySessionProvider(instance, cardSessionProvider);
    ProviderInjector.setCardStore(instance, cardStoreProvider.get());
    ProviderInjector.setNotifier(instance, notifierProvider.get());
    ProviderInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SecondaryDataWipeTask scheduler) {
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
    SyncedWipeTaskInjector.setFirstStatus(instance, secondCardSessionProvider);
    SyncedWipeTaskInjector.setSecondStatus(instance, cardSessionProvider);
    SyncedWipeTaskInjector.setContext(instance, contextProvider.get());
    SyncedWipeTaskInjector.setCleaner(instance, cardStoreProvider.get());
    SyncedWipeTaskInjector.setNotifier(instance, notifierProvider.get());
    SyncedWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ServiceStartTask walletServiceTask) {
    injectServiceStartTask(walletServiceTask);
  }

  private WalletCleanupTask injectWalletCleanupTask(WalletCleanupTask instance) {
    WalletCleanupTaskInjector.setContext(instance, contextProvider.get());
    WalletCleanupTaskInjector.setExecutor(instance, executorServiceProvider.get());
    WalletCleanupTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    WalletCleanupTaskInjector.setPrimarySessionProvider(instance, secondCardSessionProvider);
    WalletCleanupTaskInjector.setSecondarySessionProvider(instance, cardSessionProvider);
    WalletCleanupTaskInjector.setCardStore(instance, cardStoreProvider.get());
    WalletCleanupTaskInjector.setNotifier(instance, notifierProvider.get());
    WalletCleanupTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletKeyWipeTask walletWipeTask) {
    injectWalletKeyWipeTask(walletWipeTask);
  }

  @Override
  public void inject(WalletWipeTask task) {
    injectWalletWipeTask(task);
  }

  /**
   * SessionManager is wired like a task, with the same eight members and no config store.
   */
  private SessionManager injectSessionManager(SessionManager instance) {
    SessionManagerInjector.injectContext(instance, contextProvider.get());
    SessionManagerInjector.injectExecutor(instance, executorServiceProvider.get());
    SessionManagerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SessionManagerInjector.injectFirstCard(instance, secondCardSessionProvider);
    SessionManagerInjector.injectSecondCard(instance, cardSessionProvider);
    SessionManagerInjector.injectDataStore(instance, cardStoreProvider.get());
    // injectDataStore takes the card store and injectCardService takes the notifier.
    // injectFirstCard and injectSecondCard take the primary and secondary session providers.
    SessionManagerInjector.injectCardService(instance, notifierProvider.get());
    SessionManagerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SyncedWipeTask walletWipeTask) {
    injectSyncedWipeTask(walletWipeTask);
  }

  @Override
  public void inject(WalletCleanupTask walletCleanupTask) {
    injectWalletCleanupTask(walletCleanupTask);
  }

  private WalletResetTaskB injectWalletResetTaskB(WalletResetTaskB instance) {
    AltServiceMembersInjector.setContext(instance, contextProvider.get());
    AltServiceMembersInjector.setExecutor(instance, executorServiceProvider.get());
    AltServiceMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    AltServiceMembersInjector.setPrimaryCard(instance, secondCardSessionProvider);
    AltServiceMembersInjector.setSecondaryCard(instance, cardSessionProvider);
    AltServiceMembersInjector.setCardStore(instance, cardStoreProvider.get());
    // setSyncer is given the notifier; setPrimaryCard and setSecondaryCard get the two session
    // providers.
    AltServiceMembersInjector.setSyncer(instance, notifierProvider.get());
    AltServiceMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This task is wired through SecondaryDataWipeTaskInjector, while SecondaryDataWipeTask itself
   * uses ReportTaskInjector. Match injectors to tasks by their argument type, not by their names.
   */
  private WalletWipeAltTask injectWalletWipeAltTask(WalletWipeAltTask instance) {
    SecondaryDataWipeTaskInjector.setExecutorService(instance, executorServiceProvider.get());
    SecondaryDataWipeTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    SecondaryDataWipeTaskInjector.setConfig(instance, configStoreProvider.get());
    SecondaryDataWipeTaskInjector.setPrimaryChecks(instance, secondCardSessionProvider);
    SecondaryDataWipeTaskInjector.setSecondaryChecks(instance, cardSessionProvider);
    SecondaryDataWipeTaskInjector.setContext(instance, contextProvider.get());
    SecondaryDataWipeTaskInjector.setCacheManager(instance, cardStoreProvider.get());
    // setCacheManager receives the card store and setSessionManager receives the notifier.
    // setPrimaryChecks and setSecondaryChecks take the session providers.
    SecondaryDataWipeTaskInjector.setSessionManager(instance, notifierProvider.get());
    SecondaryDataWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SessionManager sessionManager) {
    injectSessionManager(sessionManager);
  }

  private LatchedSecondaryStartTask injectLatchedSecondaryStartTask(LatchedSecondaryStartTask instance) {
    LatchedSecondaryStartTaskInjector.setContext(instance, contextProvider.get());
    LatchedSecondaryStartTaskInjector.setExecutor(instance, executorServiceProvider.get());
    LatchedSecondaryStartTaskInjector.setPreferences(instance, sharedPreferencesProvider.get());
    LatchedSecondaryStartTaskInjector.setPrimarySession(instance, secondCardSessionProvider);
    LatchedSecondaryStartTaskInjector.setSecondarySession(instance, cardSessionProvider);
    // Same mapping as for ServiceStartTask: setWalletSettings takes the card store and
    // setWalletStore takes the notifier.
    LatchedSecondaryStartTaskInjector.setWalletSettings(instance, cardStoreProvider.get());
    LatchedSecondaryStartTaskInjector.setWalletStore(instance, notifierProvider.get());
    LatchedSecondaryStartTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * Uses the same slot names as the key-wipe task: injectHelper gets the config store and
   * injectResetter gets the card store.
   */
  private WalletWipeHelper injectWalletWipeHelper(WalletWipeHelper instance) {
    ClearSessionTaskFactory.injectExecutor(instance, executorServiceProvider.get());
    ClearSessionTaskFactory.injectPreferences(instance, sharedPreferencesProvider.get());
    ClearSessionTaskFactory.injectHelper(instance, configStoreProvider.get());
    ClearSessionTaskFactory.injectPrimaryCheck(instance, secondCardSessionProvider);
    ClearSessionTaskFactory.injectSecondaryCheck(instance, cardSessionProvider);
    ClearSessionTaskFactory.injectContext(instance, contextProvider.get());
    ClearSessionTaskFactory.injectResetter(instance, cardStoreProvider.get());
    ClearSessionTaskFactory.injectNotifier(instance, notifierProvider.get());
    ClearSessionTaskFactory.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTaskB walletServiceTaskAlt) {
    injectWalletResetTaskB(walletServiceTaskAlt);
  }

  /**
   * Wired through HandlerInjector with the standard task set: no config store.
   */
  private WalletRefreshTask injectWalletRefreshTask(WalletRefreshTask instance) {
    HandlerInjector.setContext(instance, contextProvider.get());
    HandlerInjector.setExecutor(instance, executorServiceProvider.get());
    HandlerInjector.setPreferences(instance, sharedPreferencesProvider.get());
    HandlerInjector.setPrimarySessionProvider(instance, secondCardSessionProvider);
    HandlerInjector.setSecondarySessionProvider(instance, cardSessionProvider);
    HandlerInjector.setCardStore(instance, cardStoreProvider.get());
    HandlerInjector.setNotifier(instance, notifierProvider.get());
    HandlerInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeAltTask walletServiceTaskSecondary) {
    injectWalletWipeAltTask(walletServiceTaskSecondary);
  }

  private DataWipeTask injectDataWipeTask(DataWipeTask instance) {
    DataWipeTaskInjector.setExecutor(instance, executorServiceProvider.get());
    DataWipeTaskInjector.setPrefs(instance, sharedPreferencesProvider.get());
    DataWipeTaskInjector.setCache(instance, configStoreProvider.get());
    DataWipeTaskInjector.setPrimaryCardSource(instance, secondCardSessionProvider);
    DataWipeTaskInjector.setSecondaryCardSource(instance, cardSessionProvider);
    DataWipeTaskInjector.setAppContext(instance, contextProvider.get());
    // setSessionManager receives the card store and setTokenCleaner receives the notifier.
    // setCache holds the config store.
    DataWipeTaskInjector.setSessionManager(instance, cardStoreProvider.get());
    DataWipeTaskInjector.setTokenCleaner(instance, notifierProvider.get());
    DataWipeTaskInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(LatchedSecondaryStartTask walletServiceTaskSynced) {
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
    CardActivationTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardActivationTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardActivationTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardActivationTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardActivationTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeHelper walletWipeHelper) {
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
    CardActivationJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardActivationJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardActivationJobInjector.injectContext(instance, contextProvider.get());
    CardActivationJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardActivationJobInjector.injectNotifier(instance, notifierProvider.get());
    CardActivationJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletRefreshTask walletRefreshTask) {
    injectWalletRefreshTask(walletRefreshTask);
  }

  /**
   * Mirrors the compromise exchange task: client settings in place of an executor, and no config
   * store.
   */
  private CompromiseReportTask injectCompromiseReportTask(CompromiseReportTask instance) {
    CompromiseReportTaskInjector.injectClientSettings(instance, clientSettingsProvider.get());
    CompromiseReportTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CompromiseReportTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CompromiseReportTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CompromiseReportTaskInjector.injectContext(instance, contextProvider.get());
    CompromiseReportTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CompromiseReportTaskInjector.injectNotifier(instance, notifierProvider.get());
    CompromiseReportTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(DataWipeTask dataWipeTask) {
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
  public void inject(CardActivationTask cardActivationTask) {
    injectCardActivationTask(cardActivationTask);
  }

  @Override
  public void inject(CardActivationJob cardActivationJob) {
    injectCardActivationJob(cardActivationJob);
  }

  private CardSuspendJob injectCardSuspendJob(CardSuspendJob instance) {
    CardSuspendJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardSuspendJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardSuspendJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardSuspendJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardSuspendJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardSuspendJobInjector.injectContext(instance, contextProvider.get());
    CardSuspendJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardSuspendJobInjector.injectNotifier(instance, notifierProvider.get());
    CardSuspendJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CompromiseReportTask compromiseReportTask) {
    injectCompromiseReportTask(compromiseReportTask);
  }

  @Override
  public void inject(TaskSubmitterConsumer taskSubmitterConsumer) {
    injectTaskSubmitterConsumer(taskSubmitterConsumer);
  }

  private CardResumeJob injectCardResumeJob(CardResumeJob instance) {
    CardResumeJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardResumeJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardResumeJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardResumeJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardResumeJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardResumeJobInjector.injectContext(instance, contextProvider.get());
    CardResumeJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardResumeJobInjector.injectNotifier(instance, notifierProvider.get());
    CardResumeJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  private CardDeleteJob injectCardDeleteJob(CardDeleteJob instance) {
    CardDeleteJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardDeleteJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardDeleteJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardDeleteJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardDeleteJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardDeleteJobInjector.injectContext(instance, contextProvider.get());
    CardDeleteJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardDeleteJobInjector.injectNotifier(instance, notifierProvider.get());
    CardDeleteJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSuspendJob cardSuspendJob) {
    injectCardSuspendJob(cardSuspendJob);
  }

  private TokenReplenishTask injectTokenReplenishTask(TokenReplenishTask instance) {
    TokenReplenishTaskInjector.injectContext(instance, contextProvider.get());
    TokenReplenishTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    TokenReplenishTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TokenReplenishTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    TokenReplenishTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    TokenReplenishTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    TokenReplenishTaskInjector.injectNotifier(instance, notifierProvider.get());
    TokenReplenishTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  private TokenReplenishJob injectTokenReplenishJob(TokenReplenishJob instance) {
    TokenReplenishJobInjector.injectExecutor(instance, executorServiceProvider.get());
    TokenReplenishJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TokenReplenishJobInjector.injectConfigStore(instance, configStoreProvider.get());
    TokenReplenishJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    TokenReplenishJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    TokenReplenishJobInjector.injectContext(instance, contextProvider.get());
    TokenReplenishJobInjector.injectCardStore(instance, cardStoreProvider.get());
    TokenReplenishJobInjector.injectNotifier(instance, notifierProvider.get());
    TokenReplenishJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardResumeJob cardResumeJob) {
    injectCardResumeJob(cardResumeJob);
  }

  private CardStatusTask injectCardStatusTask(CardStatusTask instance) {
    CardStatusTaskInjector.injectContext(instance, contextProvider.get());
    CardStatusTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardStatusTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardStatusTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardStatusTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardStatusTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardStatusTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardStatusTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  private CardStatusJob injectCardStatusJob(CardStatusJob instance) {
    CardStatusJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardStatusJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardStatusJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardStatusJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardStatusJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardStatusJobInjector.injectContext(instance, contextProvider.get());
    CardStatusJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardStatusJobInjector.injectNotifier(instance, notifierProvider.get());
    CardStatusJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardDeleteJob cardDeleteJob) {
    injectCardDeleteJob(cardDeleteJob);
  }

  private DeviceEnrollTask injectDeviceEnrollTask(DeviceEnrollTask instance) {
    DeviceEnrollTaskInjector.injectContext(instance, contextProvider.get());
    DeviceEnrollTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    DeviceEnrollTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    DeviceEnrollTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    DeviceEnrollTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    DeviceEnrollTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    DeviceEnrollTaskInjector.injectNotifier(instance, notifierProvider.get());
    DeviceEnrollTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(TokenReplenishTask tokenReplenishTask) {
    injectTokenReplenishTask(tokenReplenishTask);
  }

  private DeviceEnrollJob injectDeviceEnrollJob(DeviceEnrollJob instance) {
    DeviceEnrollJobInjector.injectExecutor(instance, executorServiceProvider.get());
    DeviceEnrollJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    DeviceEnrollJobInjector.injectConfigStore(instance, configStoreProvider.get());
    DeviceEnrollJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    DeviceEnrollJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    DeviceEnrollJobInjector.injectContext(instance, contextProvider.get());
    DeviceEnrollJobInjector.injectCardStore(instance, cardStoreProvider.get());
    DeviceEnrollJobInjector.injectNotifier(instance, notifierProvider.get());
    DeviceEnrollJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(TokenReplenishJob tokenReplenishJob) {
    injectTokenReplenishJob(tokenReplenishJob);
  }

  private PinChangeTask injectPinChangeTask(PinChangeTask instance) {
    PinChangeTaskInjector.injectContext(instance, contextProvider.get());
    PinChangeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    PinChangeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    PinChangeTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    PinChangeTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    PinChangeTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    PinChangeTaskInjector.injectNotifier(instance, notifierProvider.get());
    PinChangeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardStatusTask cardStatusTask) {
    injectCardStatusTask(cardStatusTask);
  }

  private PinChangeJob injectPinChangeJob(PinChangeJob instance) {
    PinChangeJobInjector.injectExecutor(instance, executorServiceProvider.get());
    PinChangeJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    PinChangeJobInjector.injectConfigStore(instance, configStoreProvider.get());
    PinChangeJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    PinChangeJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    PinChangeJobInjector.injectContext(instance, contextProvider.get());
    PinChangeJobInjector.injectCardStore(instance, cardStoreProvider.get());
    PinChangeJobInjector.injectNotifier(instance, notifierProvider.get());
    PinChangeJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardStatusJob cardStatusJob) {
    injectCardStatusJob(cardStatusJob);
  }

  private TransactionListTask injectTransactionListTask(TransactionListTask instance) {
    TransactionListTaskInjector.injectContext(instance, contextProvider.get());
    TransactionListTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    TransactionListTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TransactionListTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    TransactionListTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    TransactionListTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    TransactionListTaskInjector.injectNotifier(instance, notifierProvider.get());
    TransactionListTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceEnrollTask deviceEnrollTask) {
    injectDeviceEnrollTask(deviceEnrollTask);
  }

  private TransactionListJob injectTransactionListJob(TransactionListJob instance) {
    TransactionListJobInjector.injectExecutor(instance, executorServiceProvider.get());
    TransactionListJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    TransactionListJobInjector.injectConfigStore(instance, configStoreProvider.get());
    TransactionListJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    TransactionListJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    TransactionListJobInjector.injectContext(instance, contextProvider.get());
    TransactionListJobInjector.injectCardStore(instance, cardStoreProvider.get());
    TransactionListJobInjector.injectNotifier(instance, notifierProvider.get());
    TransactionListJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(DeviceEnrollJob deviceEnrollJob) {
    injectDeviceEnrollJob(deviceEnrollJob);
  }

  private CardListTask injectCardListTask(CardListTask instance) {
    CardListTaskInjector.injectContext(instance, contextProvider.get());
    CardListTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    CardListTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardListTaskInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardListTaskInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardListTaskInjector.injectCardStore(instance, cardStoreProvider.get());
    CardListTaskInjector.injectNotifier(instance, notifierProvider.get());
    CardListTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(PinChangeTask pinChangeTask) {
    injectPinChangeTask(pinChangeTask);
  }

  private CardListJob injectCardListJob(CardListJob instance) {
    CardListJobInjector.injectExecutor(instance, executorServiceProvider.get());
    CardListJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CardListJobInjector.injectConfigStore(instance, configStoreProvider.get());
    CardListJobInjector.injectPrimarySessionProvider(instance, secondCardSessionProvider);
    CardListJobInjector.injectSecondarySessionProvider(instance, cardSessionProvider);
    CardListJobInjector.injectContext(instance, contextProvider.get());
    CardListJobInjector.injectCardStore(instance, cardStoreProvider.get());
    CardListJobInjector.injectNotifier(instance, notifierProvider.get());
    CardListJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(PinChangeJob pinChangeJob) {
    injectPinChangeJob(pinChangeJob);
  }

  /**
   * Logger-based set with no executor. The card database goes to injectSession and the compromise
   * reporter to injectHandler, whatever the setter names suggest.
   */
  private WalletWipeSyncTask2 injectWalletWipeSyncTask2(WalletWipeSyncTask2 instance) {
    WalletServiceMembersInjector7.injectService(instance, loggerProvider.get());
    WalletServiceMembersInjector7.injectPrefs(instance, sharedPreferencesProvider.get());
    // Providers go in unresolved so the target picks the session at use time, not at injection
    // time.
    WalletServiceMembersInjector7.injectCardProvider(instance, cardSessionProvider);
    WalletServiceMembersInjector7.injectSecondCardProvider(instance, secondCardSessionProvider);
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
  public void inject(WalletResetScheduler arg0) {
    // The returned instance is dropped; injection works on the object in place.
    injectMembers(arg0);
  }

  /**
   * Takes only a context and the service from createUpdateService(). That call runs on every
   * injection, and its result is not kept in this class.
   */
  private PaymentStarter injectPaymentStarter(PaymentStarter instance) {
    ServiceMembersInjector2.setContext(instance, contextProvider.get());
    ServiceMembersInjector2.setService(instance, createUpdateService());
    return instance;
  }

  @Override
  public void inject(WalletJob arg0) {
    injectMembers(arg0);
  }

  /**
   * The only target given the transaction listener and the transaction session. It gets just the
   * primary card-session provider, with no secondary.
   */
  private TransactionHandler injectTransactionHandler(TransactionHandler instance) {
    TransactionMembersInjector.setLogger(instance, loggerProvider.get());
    TransactionMembersInjector.setCards(instance, cardSessionProvider);
    TransactionMembersInjector.setTransactionListener(instance, transactionListener.get());
    // The transaction session goes in under the consent-provider setter.
    TransactionMembersInjector.setConsentProvider(instance, transactionSessionProvider.get());
    return instance;
  }

  @Override
  public void inject(CardManager arg0) {
    injectMembers(arg0);
  }

  /**
   * Executor-based set without wallet preferences: eight values, card sessions unresolved.
   */
  private WalletStarter injectWalletStarter(WalletStarter instance) {
    WalletStarterMembersInjector.injectContext(instance, contextProvider.get());
    WalletStarterMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletStarterMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletStarterMembersInjector.injectCardSession(instance, cardSessionProvider);
    WalletStarterMembersInjector.injectSecondaryCardSession(instance, secondCardSessionProvider);
    WalletStarterMembersInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletStarterMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletStarterMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWorker arg0) {
    injectMembers(arg0);
  }

  /**
   * Nine-value set: it takes wallet preferences (as the editor store) on top of shared
   * preferences.
   */
  private SecureDataWiper injectSecureDataWiper(SecureDataWiper instance) {
    ResetSchedulerMembersInjector.setExecutor(instance, executorServiceProvider.get());
    ResetSchedulerMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    ResetSchedulerMembersInjector.setEditorStore(instance, walletPreferencesProvider.get());
    ResetSchedulerMembersInjector.setCardSessionProvider(instance, cardSessionProvider);
    ResetSchedulerMembersInjector.setSecondaryCardSessionProvider(instance, secondCardSessionProvider);
    ResetSchedulerMembersInjector.setContext(instance, contextProvider.get());
    ResetSchedulerMembersInjector.setWalletStore(instance, cardDatabaseProvider.get());
    // The compromise reporter goes in as the host store; the card database, just above, as the
    // wallet store.
    ResetSchedulerMembersInjector.setHostStore(instance, compromiseReporterProvider.get());
    ResetSchedulerMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeSyncTask2 arg0) {
    injectWalletWipeSyncTask2(arg0);
  }

  /**
   * Executor-based eight-value set. The card database goes in as storage and the compromise
   * reporter as the service handle.
   */
  private WipeCompletionTask injectWipeCompletionTask(WipeCompletionTask instance) {
    ServiceMembersInjector11.injectContext(instance, contextProvider.get());
    ServiceMembersInjector11.injectExecutor(instance, executorServiceProvider.get());
    ServiceMembersInjector11.injectPrefs(instance, sharedPreferencesProvider.get());
    ServiceMembersInjector11.injectFirstSessionProvider(instance, cardSessionProvider);
    ServiceMembersInjector11.injectSecondSessionProvider(instance, secondCardSessionProvider);
    ServiceMembersInjector11.injectStorage(instance, cardDatabaseProvider.get());
    ServiceMembersInjector11.injectServiceHandle(instance, compromiseReporterProvider.get());
    ServiceMembersInjector11.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(PaymentStarter arg0) {
    injectPaymentStarter(arg0);
  }

  /**
   * Nine-value set. The card database goes to injectKeyCleaner and the compromise reporter to
   * injectNotifier.
   */
  private WalletWipeTask2 injectWalletWipeTask2(WalletWipeTask2 instance) {
    WalletWipeJobInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletWipeJobInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletWipeJobInjector.injectConfig(instance, walletPreferencesProvider.get());
    WalletWipeJobInjector.injectPrimaryState(instance, cardSessionProvider);
    WalletWipeJobInjector.injectSecondaryState(instance, secondCardSessionProvider);
    WalletWipeJobInjector.injectContext(instance, contextProvider.get());
    WalletWipeJobInjector.injectKeyCleaner(instance, cardDatabaseProvider.get());
    WalletWipeJobInjector.injectNotifier(instance, compromiseReporterProvider.get());
    WalletWipeJobInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(TransactionHandler arg0) {
    injectTransactionHandler(arg0);
  }

  /**
   * Eight-value set; no wallet preferences.
   */
  private WalletResetTask31 injectWalletResetTask31(WalletResetTask31 instance) {
    WalletMembersInjector14.injectContext(instance, contextProvider.get());
    WalletMembersInjector14.injectExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector14.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletMembersInjector14.injectPrimaryStore(instance, cardSessionProvider);
    WalletMembersInjector14.injectSecondaryStore(instance, secondCardSessionProvider);
    WalletMembersInjector14.injectWalletStore(instance, cardDatabaseProvider.get());
    // The value passed is the compromise reporter, despite the setter name.
    WalletMembersInjector14.injectClock(instance, compromiseReporterProvider.get());
    WalletMembersInjector14.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletStarter arg0) {
    injectWalletStarter(arg0);
  }

  /**
   * Nine-value set. The card database goes in as the storage clearer.
   */
  private WalletWipeTask41 injectWalletWipeTask41(WalletWipeTask41 instance) {
    ProvidedMembersInjector.setExecutor(instance, executorServiceProvider.get());
    ProvidedMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    ProvidedMembersInjector.setConfig(instance, walletPreferencesProvider.get());
    ProvidedMembersInjector.setPrimaryCheck(instance, cardSessionProvider);
    ProvidedMembersInjector.setSecondaryCheck(instance, secondCardSessionProvider);
    ProvidedMembersInjector.setContext(instance, contextProvider.get());
    ProvidedMembersInjector.setStorageClearer(instance, cardDatabaseProvider.get());
    ProvidedMembersInjector.setNotifier(instance, compromiseReporterProvider.get());
    ProvidedMembersInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SecureDataWiper arg0) {
    injectSecureDataWiper(arg0);
  }

  /**
   * Eight-value set; mirrors the WalletStarter wiring.
   */
  private ExecutorStarter2 injectExecutorStarter2(ExecutorStarter2 instance) {
    ServiceMembersInjector19.injectContext(instance, contextProvider.get());
    ServiceMembersInjector19.injectExecutorService(instance, executorServiceProvider.get());
    ServiceMembersInjector19.injectSharedPreferences(instance, sharedPreferencesProvider.get());
    ServiceMembersInjector19.injectCardSessionProvider(instance, cardSessionProvider);
    ServiceMembersInjector19.injectOtherCardSessionProvider(instance, secondCardSessionProvider);
    ServiceMembersInjector19.injectCardDatabase(instance, cardDatabaseProvider.get());
    ServiceMembersInjector19.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceMembersInjector19.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WipeCompletionTask arg0) {
    injectWipeCompletionTask(arg0);
  }

  /**
   * Nine-value set. Wallet preferences go in as the secure store, and the secondary provider as
   * the backup cards.
   */
  private WalletWipeTask52 injectWalletWipeTask52(WalletWipeTask52 instance) {
    WipeTaskMembersInjector.setExecutor(instance, executorServiceProvider.get());
    WipeTaskMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    WipeTaskMembersInjector.setSecureStore(instance, walletPreferencesProvider.get());
    WipeTaskMembersInjector.setPrimaryCards(instance, cardSessionProvider);
    WipeTaskMembersInjector.setBackupCards(instance, secondCardSessionProvider);
    WipeTaskMembersInjector.setContext(instance, contextProvider.get());
    WipeTaskMembersInjector.setStore(instance, cardDatabaseProvider.get());
    // The compromise reporter goes in under setSync.
    WipeTaskMembersInjector.setSync(instance, compromiseReporterProvider.get());
    WipeTaskMembersInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask2 arg0) {
    injectWalletWipeTask2(arg0);
  }

  /**
   * Eight-value set.
   */
  private WalletRefresher injectWalletRefresher(WalletRefresher instance) {
    WalletMembersInjector3.setContext(instance, contextProvider.get());
    WalletMembersInjector3.setExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
    WalletMembersInjector3.setPrimaryCards(instance, cardSessionProvider);
    WalletMembersInjector3.setSecondaryCards(instance, secondCardSessionProvider);
    // The card database goes to setCleaner and the compromise reporter to setCleanupAction.
    WalletMembersInjector3.setCleaner(instance, cardDatabaseProvider.get());
    WalletMembersInjector3.setCleanupAction(instance, compromiseReporterProvider.get());
    WalletMembersInjector3.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask31 arg0) {
    injectWalletResetTask31(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletResetTask53 injectWalletResetTask53(WalletResetTask53 instance) {
    PaymentServiceMembersInjector4.setExecutor(instance, executorServiceProvider.get());
    PaymentServiceMembersInjector4.setPreferences(instance, sharedPreferencesProvider.get());
    PaymentServiceMembersInjector4.setWalletPreferences(instance, walletPreferencesProvider.get());
    PaymentServiceMembersInjector4.setCardSessionProvider(instance, cardSessionProvider);
    PaymentServiceMembersInjector4.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    PaymentServiceMembersInjector4.setContext(instance, contextProvider.get());
    PaymentServiceMembersInjector4.setCardDatabase(instance, cardDatabaseProvider.get());
    PaymentServiceMembersInjector4.setCompromiseReporter(instance, compromiseReporterProvider.get());
    PaymentServiceMembersInjector4.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask41 arg0) {
    injectWalletWipeTask41(arg0);
  }

  /**
   * Eight-value set. The compromise reporter goes in as the host store.
   */
  private ExchangeWipeTask2 injectExchangeWipeTask2(ExchangeWipeTask2 instance) {
    WalletWipeMembersInjector.setContext(instance, contextProvider.get());
    WalletWipeMembersInjector.setExecutor(instance, executorServiceProvider.get());
    WalletWipeMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    WalletWipeMembersInjector.setCardSessionProvider(instance, cardSessionProvider);
    WalletWipeMembersInjector.setSecondaryCardSessionProvider(instance, secondCardSessionProvider);
    WalletWipeMembersInjector.setWalletStore(instance, cardDatabaseProvider.get());
    WalletWipeMembersInjector.setHostStore(instance, compromiseReporterProvider.get());
    WalletWipeMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ExecutorStarter2 arg0) {
    injectExecutorStarter2(arg0);
  }

  /**
   * Nine-value set. Wallet preferences go in as the key store, the primary provider as the wallet
   * and the secondary as the backup wallet.
   */
  private WalletResetTask6 injectWalletResetTask6(WalletResetTask6 instance) {
    KeyWalletServiceInjector.setExecutor(instance, executorServiceProvider.get());
    KeyWalletServiceInjector.setPreferences(instance, sharedPreferencesProvider.get());
    KeyWalletServiceInjector.setKeyStore(instance, walletPreferencesProvider.get());
    KeyWalletServiceInjector.setWallet(instance, cardSessionProvider);
    KeyWalletServiceInjector.setBackupWallet(instance, secondCardSessionProvider);
    KeyWalletServiceInjector.setContext(instance, contextProvider.get());
    KeyWalletServiceInjector.setSession(instance, cardDatabaseProvider.get());
    KeyWalletServiceInjector.setEvents(instance, compromiseReporterProvider.get());
    KeyWalletServiceInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask52 arg0) {
    injectWalletWipeTask52(arg0);
  }

  /**
   * Eight-value set. The card database goes in as the session manager.
   */
  private WalletStartupTask2 injectWalletStartupTask2(WalletStartupTask2 instance) {
    CardStateFactory.setContext(instance, contextProvider.get());
    CardStateFactory.setExecutor(instance, executorServiceProvider.get());
    CardStateFactory.setPrefs(instance, sharedPreferencesProvider.get());
    CardStateFactory.setPrimarySync(instance, cardSessionProvider);
    CardStateFactory.setSecondarySync(instance, secondCardSessionProvider);
    CardStateFactory.setSessionManager(instance, cardDatabaseProvider.get());
    CardStateFactory.setReporter(instance, compromiseReporterProvider.get());
    CardStateFactory.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletRefresher arg0) {
    injectWalletRefresher(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletResetTask21 injectWalletResetTask21(WalletResetTask21 instance) {
    ServiceInjectorOne.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorOne.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorOne.setWalletPreferences(instance, walletPreferencesProvider.get());
    ServiceInjectorOne.setCardSessionProvider(instance, cardSessionProvider);
    ServiceInjectorOne.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    ServiceInjectorOne.setContext(instance, contextProvider.get());
    ServiceInjectorOne.setCardDatabase(instance, cardDatabaseProvider.get());
    ServiceInjectorOne.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorOne.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask53 arg0) {
    injectWalletResetTask53(arg0);
  }

  /**
   * Eight-value set with conventional setter names.
   */
  private WipeFollowUp injectWipeFollowUp(WipeFollowUp instance) {
    WalletSettingsFactory.setContext(instance, contextProvider.get());
    WalletSettingsFactory.setExecutor(instance, executorServiceProvider.get());
    WalletSettingsFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WalletSettingsFactory.setCardSessionProvider(instance, cardSessionProvider);
    WalletSettingsFactory.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    WalletSettingsFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WalletSettingsFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletSettingsFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ExchangeWipeTask2 arg0) {
    injectExchangeWipeTask2(arg0);
  }

  /**
   * Nine-value set. The compromise reporter goes in as the card service.
   */
  private CardProcessor injectCardProcessor(CardProcessor instance) {
    CardProcessorFactory.injectExecutor(instance, executorServiceProvider.get());
    CardProcessorFactory.injectPreferences(instance, sharedPreferencesProvider.get());
    CardProcessorFactory.injectWalletHelper(instance, walletPreferencesProvider.get());
    CardProcessorFactory.injectFirstCard(instance, cardSessionProvider);
    CardProcessorFactory.injectSecondCard(instance, secondCardSessionProvider);
    CardProcessorFactory.injectContext(instance, contextProvider.get());
    CardProcessorFactory.injectDataStore(instance, cardDatabaseProvider.get());
    CardProcessorFactory.injectCardService(instance, compromiseReporterProvider.get());
    CardProcessorFactory.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask6 arg0) {
    injectWalletResetTask6(arg0);
  }

  /**
   * Eight-value set. The card database goes in as the card repo.
   */
  private WalletWipeTask49 injectWalletWipeTask49(WalletWipeTask49 instance) {
    StoreInjector.injectContext(instance, contextProvider.get());
    StoreInjector.injectExecutor(instance, executorServiceProvider.get());
    StoreInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    StoreInjector.injectFirstProvider(instance, cardSessionProvider);
    StoreInjector.injectSecondProvider(instance, secondCardSessionProvider);
    StoreInjector.injectCardRepo(instance, cardDatabaseProvider.get());
    StoreInjector.injectSessionHandler(instance, compromiseReporterProvider.get());
    StoreInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletStartupTask2 arg0) {
    injectWalletStartupTask2(arg0);
  }

  /**
   * Nine-value set. Wallet preferences go in as the card host.
   */
  private StorageWiper injectStorageWiper(StorageWiper instance) {
    WalletTaskMembersInjector4.injectExecutor(instance, executorServiceProvider.get());
    WalletTaskMembersInjector4.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletTaskMembersInjector4.injectCardHost(instance, walletPreferencesProvider.get());
    WalletTaskMembersInjector4.injectPrimaryCard(instance, cardSessionProvider);
    WalletTaskMembersInjector4.injectSecondaryCard(instance, secondCardSessionProvider);
    WalletTaskMembersInjector4.injectContext(instance, contextProvider.get());
    WalletTaskMembersInjector4.injectWalletCleaner(instance, cardDatabaseProvider.get());
    WalletTaskMembersInjector4.injectNotifier(instance, compromiseReporterProvider.get());
    WalletTaskMembersInjector4.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask21 arg0) {
    injectWalletResetTask21(arg0);
  }

  /**
   * Logger-based set; no executor and no wallet preferences.
   */
  private SecurityCheckTask injectSecurityCheckTask(SecurityCheckTask instance) {
    SecurityCheckTaskMembersInjector.setLogger(instance, loggerProvider.get());
    SecurityCheckTaskMembersInjector.setPreferences(instance, sharedPreferencesProvider.get());
    SecurityCheckTaskMembersInjector.setCardSessionProvider(instance, cardSessionProvider);
    SecurityCheckTaskMembersInjector.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    SecurityCheckTaskMembersInjector.setContext(instance, contextProvider.get());
    SecurityCheckTaskMembersInjector.setCardDatabase(instance, cardDatabaseProvider.get());
    SecurityCheckTaskMembersInjector.setCompromiseReporter(instance, compromiseReporterProvider.get());
    SecurityCheckTaskMembersInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WipeFollowUp arg0) {
    injectWipeFollowUp(arg0);
  }

  /**
   * Takes only the helper built by createAlertService(). It is built again on every injection and
   * not kept here.
   */
  private PushClient injectPushClient(PushClient instance) {
    HelperMembersInjector.injectHelper(instance, createAlertService());
    return instance;
  }

  @Override
  public void inject(CardProcessor arg0) {
    injectCardProcessor(arg0);
  }

  /**
   * Four values only, none of them executor, context or preferences.
   */
  private PushNotificationHandler injectPushNotificationHandler(PushNotificationHandler instance) {
    PaymentMembersInjector2.setCardDatabase(instance, cardDatabaseProvider.get());
    // Unlike every other target, this one gets a resolved session. It keeps the session obtained
    // at injection time, not a provider.
    PaymentMembersInjector2.setCardSession(instance, cardSessionProvider.get());
    PaymentMembersInjector2.setLogger(instance, loggerProvider.get());
    PaymentMembersInjector2.setRemoteManagementProcessor(instance, remoteManagementProcessorProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask49 arg0) {
    injectWalletWipeTask49(arg0);
  }

  /**
   * Eight-value set. The two card-session providers go in under setCleanupA and setCleanupB, in
   * primary/secondary order.
   */
  private LatchedWalletTask injectLatchedWalletTask(LatchedWalletTask instance) {
    ServiceInjectorFactory_MembersInjector3.setContext(instance, contextProvider.get());
    ServiceInjectorFactory_MembersInjector3.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorFactory_MembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorFactory_MembersInjector3.setCleanupA(instance, cardSessionProvider);
    ServiceInjectorFactory_MembersInjector3.setCleanupB(instance, secondCardSessionProvider);
    ServiceInjectorFactory_MembersInjector3.setSettings(instance, cardDatabaseProvider.get());
    ServiceInjectorFactory_MembersInjector3.setStatusReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorFactory_MembersInjector3.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(StorageWiper arg0) {
    injectStorageWiper(arg0);
  }

  /**
   * Nine-value set. The card database goes in as the cleaner.
   */
  private WalletCleanupTask9 injectWalletCleanupTask9(WalletCleanupTask9 instance) {
    WalletMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletMembersInjector.injectConfig(instance, walletPreferencesProvider.get());
    WalletMembersInjector.injectPrimaryCheck(instance, cardSessionProvider);
    WalletMembersInjector.injectSecondaryCheck(instance, secondCardSessionProvider);
    WalletMembersInjector.injectContext(instance, contextProvider.get());
    WalletMembersInjector.injectCleaner(instance, cardDatabaseProvider.get());
    WalletMembersInjector.injectNotifier(instance, compromiseReporterProvider.get());
    WalletMembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SecurityCheckTask arg0) {
    injectSecurityCheckTask(arg0);
  }

  /**
   * Eight-value set. The card-session providers go in as the primary and secondary task.
   */
  private AsyncTaskStarter injectAsyncTaskStarter(AsyncTaskStarter instance) {
    AsyncTaskStarterInjector.setContext(instance, contextProvider.get());
    AsyncTaskStarterInjector.setExecutor(instance, executorServiceProvider.get());
    AsyncTaskStarterInjector.setSharedPreferences(instance, sharedPreferencesProvider.get());
    AsyncTaskStarterInjector.setPrimaryTask(instance, cardSessionProvider);
    AsyncTaskStarterInjector.setSecondaryTask(instance, secondCardSessionProvider);
    AsyncTaskStarterInjector.setCardDatabase(instance, cardDatabaseProvider.get());
    AsyncTaskStarterInjector.setCompromiseReporter(instance, compromiseReporterProvider.get());
    AsyncTaskStarterInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(PushClient arg0) {
    injectPushClient(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletResetTask11 injectWalletResetTask11(WalletResetTask11 instance) {
    ResetTaskInjectorFactory.setExecutor(instance, executorServiceProvider.get());
    ResetTaskInjectorFactory.setPreferences(instance, sharedPreferencesProvider.get());
    ResetTaskInjectorFactory.setWalletPreferences(instance, walletPreferencesProvider.get());
    ResetTaskInjectorFactory.setCardSessionProvider(instance, cardSessionProvider);
    ResetTaskInjectorFactory.setSecondaryCardSessionProvider(instance, secondCardSessionProvider);
    ResetTaskInjectorFactory.setContext(instance, contextProvider.get());
    ResetTaskInjectorFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    ResetTaskInjectorFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ResetTaskInjectorFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(PushNotificationHandler arg0) {
    injectPushNotificationHandler(arg0);
  }

  /**
   * Eight-value set; same shape as WalletStartupTask2.
   */
  private WalletWipeTask19 injectWalletWipeTask19(WalletWipeTask19 instance) {
    CardStateCheckerFactory.setContext(instance, contextProvider.get());
    CardStateCheckerFactory.setExecutor(instance, executorServiceProvider.get());
    CardStateCheckerFactory.setPrefs(instance, sharedPreferencesProvider.get());
    CardStateCheckerFactory.setPrimarySync(instance, cardSessionProvider);
    CardStateCheckerFactory.setSecondarySync(instance, secondCardSessionProvider);
    CardStateCheckerFactory.setSessionManager(instance, cardDatabaseProvider.get());
    CardStateCheckerFactory.setReporter(instance, compromiseReporterProvider.get());
    CardStateCheckerFactory.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(LatchedWalletTask arg0) {
    injectLatchedWalletTask(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private SafeWalletResetTask2 injectSafeWalletResetTask2(SafeWalletResetTask2 instance) {
    ServiceInjectorTwo.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorTwo.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorTwo.setWalletPreferences(instance, walletPreferencesProvider.get());
    ServiceInjectorTwo.setCardSessionProvider(instance, cardSessionProvider);
    ServiceInjectorTwo.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    ServiceInjectorTwo.setContext(instance, contextProvider.get());
    ServiceInjectorTwo.setCardDatabase(instance, cardDatabaseProvider.get());
    ServiceInjectorTwo.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorTwo.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletCleanupTask9 arg0) {
    injectWalletCleanupTask9(arg0);
  }

  /**
   * Eight-value set with conventional setter names.
   */
  private WalletStartupTask4 injectWalletStartupTask4(WalletStartupTask4 instance) {
    WalletNotifierFactory.setContext(instance, contextProvider.get());
    WalletNotifierFactory.setExecutor(instance, executorServiceProvider.get());
    WalletNotifierFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WalletNotifierFactory.setCardSessionProvider(instance, cardSessionProvider);
    WalletNotifierFactory.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    WalletNotifierFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WalletNotifierFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletNotifierFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(AsyncTaskStarter arg0) {
    injectAsyncTaskStarter(arg0);
  }

  /**
   * Nine-value set.
   */
  private WalletResetFallbackTask4 injectWalletResetFallbackTask4(WalletResetFallbackTask4 instance) {
    WalletMembersInjector10.setExecutor(instance, executorServiceProvider.get());
    WalletMembersInjector10.setPrefs(instance, sharedPreferencesProvider.get());
    WalletMembersInjector10.setConfig(instance, walletPreferencesProvider.get());
    WalletMembersInjector10.setPrimaryCard(instance, cardSessionProvider);
    WalletMembersInjector10.setSecondaryCard(instance, secondCardSessionProvider);
    WalletMembersInjector10.setContext(instance, contextProvider.get());
    WalletMembersInjector10.setStore(instance, cardDatabaseProvider.get());
    // The compromise reporter goes in under setKeyManager.
    WalletMembersInjector10.setKeyManager(instance, compromiseReporterProvider.get());
    WalletMembersInjector10.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask11 arg0) {
    injectWalletResetTask11(arg0);
  }

  /**
   * Eight-value set.
   */
  private WalletStartupTask5 injectWalletStartupTask5(WalletStartupTask5 instance) {
    WalletServiceMembersInjector11.injectContext(instance, contextProvider.get());
    WalletServiceMembersInjector11.injectExecutor(instance, executorServiceProvider.get());
    WalletServiceMembersInjector11.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletServiceMembersInjector11.injectPrimaryKeyChecker(instance, cardSessionProvider);
    WalletServiceMembersInjector11.injectSecondaryKeyChecker(instance, secondCardSessionProvider);
    // The card database goes in as the wipe step.
    WalletServiceMembersInjector11.injectWipeStep(instance, cardDatabaseProvider.get());
    WalletServiceMembersInjector11.injectNotifier(instance, compromiseReporterProvider.get());
    WalletServiceMembersInjector11.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask19 arg0) {
    injectWalletWipeTask19(arg0);
  }

  /**
   * Nine-value set; same shape as StorageWiper.
   */
  private LegacyStorageWiper injectLegacyStorageWiper(LegacyStorageWiper instance) {
    SyncTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SyncTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SyncTaskMembersInjector.injectCardHost(instance, walletPreferencesProvider.get());
    SyncTaskMembersInjector.injectPrimaryCard(instance, cardSessionProvider);
    SyncTaskMembersInjector.injectSecondaryCard(instance, secondCardSessionProvider);
    SyncTaskMembersInjector.injectContext(instance, contextProvider.get());
    SyncTaskMembersInjector.injectWalletCleaner(instance, cardDatabaseProvider.get());
    SyncTaskMembersInjector.injectNotifier(instance, compromiseReporterProvider.get());
    SyncTaskMembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SafeWalletResetTask2 arg0) {
    injectSafeWalletResetTask2(arg0);
  }

  /**
   * Eight-value set. The card database goes in as the card remover, and the compromise reporter as
   * the alert notifier.
   */
  private WalletWipeTask62 injectWalletWipeTask62(WalletWipeTask62 instance) {
    ServiceMembersInjector3.setContext(instance, contextProvider.get());
    ServiceMembersInjector3.setExecutor(instance, executorServiceProvider.get());
    ServiceMembersInjector3.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceMembersInjector3.setPrimaryCheck(instance, cardSessionProvider);
    ServiceMembersInjector3.setSecondaryCheck(instance, secondCardSessionProvider);
    ServiceMembersInjector3.setCardRemover(instance, cardDatabaseProvider.get());
    ServiceMembersInjector3.setAlertNotifier(instance, compromiseReporterProvider.get());
    ServiceMembersInjector3.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletStartupTask4 arg0) {
    injectWalletStartupTask4(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private StateResetTask injectStateResetTask(StateResetTask instance) {
    StateResetTaskMembersInjector.injectExecutor(instance, executorServiceProvider.get());
    StateResetTaskMembersInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    StateResetTaskMembersInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    StateResetTaskMembersInjector.injectCardSessionProvider(instance, cardSessionProvider);
    StateResetTaskMembersInjector.injectSecondaryCardSessionProvider(instance, secondCardSessionProvider);
    StateResetTaskMembersInjector.injectContext(instance, contextProvider.get());
    StateResetTaskMembersInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    StateResetTaskMembersInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    StateResetTaskMembersInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetFallbackTask4 arg0) {
    injectWalletResetFallbackTask4(arg0);
  }

  /**
   * Eight-value set; same shape as AsyncTaskStarter.
   */
  private InitTask2 injectInitTask2(InitTask2 instance) {
    InitTaskInjector.setContext(instance, contextProvider.get());
    InitTaskInjector.setExecutor(instance, executorServiceProvider.get());
    InitTaskInjector.setSharedPreferences(instance, sharedPreferencesProvider.get());
    InitTaskInjector.setPrimaryTask(instance, cardSessionProvider);
    InitTaskInjector.setSecondaryTask(instance, secondCardSessionProvider);
    InitTaskInjector.setCardDatabase(instance, cardDatabaseProvider.get());
    InitTaskInjector.setCompromiseReporter(instance, compromiseReporterProvider.get());
    InitTaskInjector.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletStartupTask5 arg0) {
    injectWalletStartupTask5(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletWipeTask8 injectWalletWipeTask8(WalletWipeTask8 instance) {
    WipeTaskInjectorFactory.setExecutor(instance, executorServiceProvider.get());
    WipeTaskInjectorFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WipeTaskInjectorFactory.setWalletPreferences(instance, walletPreferencesProvider.get());
    WipeTaskInjectorFactory.setCardSessionProvider(instance, cardSessionProvider);
    WipeTaskInjectorFactory.setSecondaryCardSessionProvider(instance, secondCardSessionProvider);
    WipeTaskInjectorFactory.setContext(instance, contextProvider.get());
    WipeTaskInjectorFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WipeTaskInjectorFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WipeTaskInjectorFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(LegacyStorageWiper arg0) {
    injectLegacyStorageWiper(arg0);
  }

  /**
   * Eight-value set; same shape as WalletStartupTask2.
   */
  private WalletStartTask3 injectWalletStartTask3(WalletStartTask3 instance) {
    SessionCheckerFactory.setContext(instance, contextProvider.get());
    SessionCheckerFactory.setExecutor(instance, executorServiceProvider.get());
    SessionCheckerFactory.setPrefs(instance, sharedPreferencesProvider.get());
    SessionCheckerFactory.setPrimarySync(instance, cardSessionProvider);
    SessionCheckerFactory.setSecondarySync(instance, secondCardSessionProvider);
    SessionCheckerFactory.setSessionManager(instance, cardDatabaseProvider.get());
    SessionCheckerFactory.setReporter(instance, compromiseReporterProvider.get());
    SessionCheckerFactory.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask62 arg0) {
    injectWalletWipeTask62(arg0);
  }

  /**
   * Nine-value set with conventional setter names.
   */
  private WalletWipeTask21 injectWalletWipeTask21(WalletWipeTask21 instance) {
    ServiceInjectorThree.setExecutor(instance, executorServiceProvider.get());
    ServiceInjectorThree.setPreferences(instance, sharedPreferencesProvider.get());
    ServiceInjectorThree.setWalletPreferences(instance, walletPreferencesProvider.get());
    ServiceInjectorThree.setCardSessionProvider(instance, cardSessionProvider);
    ServiceInjectorThree.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    ServiceInjectorThree.setContext(instance, contextProvider.get());
    ServiceInjectorThree.setCardDatabase(instance, cardDatabaseProvider.get());
    ServiceInjectorThree.setCompromiseReporter(instance, compromiseReporterProvider.get());
    ServiceInjectorThree.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(StateResetTask arg0) {
    injectStateResetTask(arg0);
  }

  /**
   * Eight-value set with conventional setter names.
   */
  private WalletResetTask28 injectWalletResetTask28(WalletResetTask28 instance) {
    WalletCacheFactory.setContext(instance, contextProvider.get());
    WalletCacheFactory.setExecutor(instance, executorServiceProvider.get());
    WalletCacheFactory.setPreferences(instance, sharedPreferencesProvider.get());
    WalletCacheFactory.setCardSessionProvider(instance, cardSessionProvider);
    WalletCacheFactory.setSecondCardSessionProvider(instance, secondCardSessionProvider);
    WalletCacheFactory.setCardDatabase(instance, cardDatabaseProvider.get());
    WalletCacheFactory.setCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletCacheFactory.setWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(InitTask2 arg0) {
    injectInitTask2(arg0);
  }

  /**
   * Nine-value set. The compromise reporter goes in under setKeyManager.
   */
  private WalletResetTask33 injectWalletResetTask33(WalletResetTask33 instance) {
    AltWalletMembersInjector.setExecutor(instance, executorServiceProvider.get());
    AltWalletMembersInjector.setPrefs(instance, sharedPreferencesProvider.get());
    AltWalletMembersInjector.setConfig(instance, walletPreferencesProvider.get());
    AltWalletMembersInjector.setPrimaryCard(instance, cardSessionProvider);
    AltWalletMembersInjector.setSecondaryCard(instance, secondCardSessionProvider);
    AltWalletMembersInjector.setContext(instance, contextProvider.get());
    AltWalletMembersInjector.setStore(instance, cardDatabaseProvider.get());
    AltWalletMembersInjector.setKeyManager(instance, compromiseReporterProvider.get());
    AltWalletMembersInjector.setListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask8 arg0) {
    injectWalletWipeTask8(arg0);
  }

  /**
   * Logger-based set. The card database goes in as the clearer and the compromise reporter as the
   * handler.
   */
  private WalletSecurityCheckTask injectWalletSecurityCheckTask(WalletSecurityCheckTask instance) {
    SecurityCheckInjectorFactory.injectLogger(instance, loggerProvider.get());
    SecurityCheckInjectorFactory.injectPrefs(instance, sharedPreferencesProvider.get());
    SecurityCheckInjectorFactory.injectPrimaryCheck(instance, cardSessionProvider);
    SecurityCheckInjectorFactory.injectSecondaryCheck(instance, secondCardSessionProvider);
    SecurityCheckInjectorFactory.injectContext(instance, contextProvider.get());
    SecurityCheckInjectorFactory.injectClearer(instance, cardDatabaseProvider.get());
    SecurityCheckInjectorFactory.injectHandler(instance, compromiseReporterProvider.get());
    SecurityCheckInjectorFactory.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletStartTask3 arg0) {
    injectWalletStartTask3(arg0);
  }

  /**
   * Takes only the service from createCardRemovalService(). It is built again on every injection
   * and not stored in this class.
   */
  private CardRemover injectCardRemover(CardRemover instance) {
    CardRemoverMembersInjector.injectRemovalService(instance, createCardRemovalService());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask21 arg0) {
    injectWalletWipeTask21(arg0);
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
  public void inject(WalletResetTask28 worker) {
    injectWalletResetTask28(worker);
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
    WalletServiceFactory7.setPrimaryCardProvider(presenter, cardSessionProvider);
    WalletServiceFactory7.setSecondaryCardProvider(presenter, secondCardSessionProvider);
    WalletServiceFactory7.setWalletStore(presenter, cardDatabaseProvider.get());
    WalletServiceFactory7.setNotifier(presenter, compromiseReporterProvider.get());
    WalletServiceFactory7.setWalletListener(presenter, walletListenerProvider.get());
    return presenter;
  }

  @Override
  public void inject(WalletResetTask33 task) {
    injectWalletResetTask33(task);
  }

  /**
   * This target receives the same set as the latched tasks plus WalletPreferences. The two session
   * providers go to setKeys and setKeysLazy unresolved.
   */
  private ResetWalletTask3 injectAdapterTarget(ResetWalletTask3 adapter) {
    WalletTaskFactory3.setExecutor(adapter, executorServiceProvider.get());
    WalletTaskFactory3.setPreferences(adapter, sharedPreferencesProvider.get());
    WalletTaskFactory3.setSettings(adapter, walletPreferencesProvider.get());
    WalletTaskFactory3.setKeys(adapter, cardSessionProvider);
    WalletTaskFactory3.setKeysLazy(adapter, secondCardSessionProvider);
    WalletTaskFactory3.setContext(adapter, contextProvider.get());
    WalletTaskFactory3.setCardStore(adapter, cardDatabaseProvider.get());
    WalletTaskFactory3.setNotifier(adapter, compromiseReporterProvider.get());
    WalletTaskFactory3.setWalletListener(adapter, walletListenerProvider.get());
    return adapter;
  }

  @Override
  public void inject(WalletSecurityCheckTask task) {
    injectWalletSecurityCheckTask(task);
  }

  /**
   * This target receives the same eight dependencies as LatchedSubmitTask and no
   * WalletPreferences. Both session providers stay unresolved.
   */
  private WalletInitTask6 injectDialogTarget(WalletInitTask6 dialog) {
    WalletInitTaskMembersInjector.setContext(dialog, contextProvider.get());
    WalletInitTaskMembersInjector.setExecutor(dialog, executorServiceProvider.get());
    WalletInitTaskMembersInjector.setPreferences(dialog, sharedPreferencesProvider.get());
    WalletInitTaskMembersInjector.setPrimaryCardProvider(dialog, cardSessionProvider);
    WalletInitTaskMembersInjector.setSecondaryCardProvider(dialog, secondCardSessionProvider);
    WalletInitTaskMembersInjector.setCardStore(dialog, cardDatabaseProvider.get());
    WalletInitTaskMembersInjector.setNotifier(dialog, compromiseReporterProvider.get());
    WalletInitTaskMembersInjector.setWalletListener(dialog, walletListenerProvider.get());
    return dialog;
  }

  @Override
  public void inject(CardRemover executor) {
    injectCardRemover(executor);
  }

  /**
   * This target receives the full nine-dependency set, including WalletPreferences. Only the two
   * session providers go in unresolved; everything else is resolved once here.
   */
  private WalletWiper22 injectFragmentTarget(WalletWiper22 fragment) {
    WipeWorkerMembersInjector.injectExecutor(fragment, executorServiceProvider.get());
    WipeWorkerMembersInjector.injectPreferences(fragment, sharedPreferencesProvider.get());
    WipeWorkerMembersInjector.injectKeyCleaner(fragment, walletPreferencesProvider.get());
    WipeWorkerMembersInjector.injectPrimaryKeyChecker(fragment, cardSessionProvider);
    WipeWorkerMembersInjector.injectSecondaryKeyChecker(fragment, secondCardSessionProvider);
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
    SessionServiceFactory.injectCardProvider(service, cardSessionProvider);
    SessionServiceFactory.injectSecondCardProvider(service, secondCardSessionProvider);
    SessionServiceFactory.injectDataStore(service, cardDatabaseProvider.get());
    SessionServiceFactory.injectKeyStore(service, compromiseReporterProvider.get());
    SessionServiceFactory.injectWalletListener(service, walletListenerProvider.get());
    return service;
  }

  @Override
  public void inject(LatchedSubmitTask task) {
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
    ExecutorMembersInjector.setPrimaryCheck(receiver, cardSessionProvider);
    ExecutorMembersInjector.setSecondaryCheck(receiver, secondCardSessionProvider);
    ExecutorMembersInjector.setContext(receiver, contextProvider.get());
    ExecutorMembersInjector.setCardRemover(receiver, cardDatabaseProvider.get());
    ExecutorMembersInjector.setAlertNotifier(receiver, compromiseReporterProvider.get());
    ExecutorMembersInjector.setWalletListener(receiver, walletListenerProvider.get());
    return receiver;
  }

  @Override
  public void inject(ResetWalletTask3 task) {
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
    LatchedStartTaskInjectorFactory.injectPrimaryCardProvider(view, cardSessionProvider);
    LatchedStartTaskInjectorFactory.injectSecondaryCardProvider(view, secondCardSessionProvider);
    LatchedStartTaskInjectorFactory.injectStore(view, cardDatabaseProvider.get());
    LatchedStartTaskInjectorFactory.injectWalletService(view, compromiseReporterProvider.get());
    LatchedStartTaskInjectorFactory.injectListener(view, walletListenerProvider.get());
    return view;
  }

  @Override
  public void inject(WalletInitTask6 task) {
    injectDialogTarget(task);
  }

  private WalletWipeTask10 injectControllerTarget(WalletWipeTask10 controller) {
    WalletWipeTaskMembersInjectorFactory.injectExecutor(controller, executorServiceProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectPreferences(controller, sharedPreferencesProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectWalletPreferences(controller, walletPreferencesProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectPrimaryCardProvider(controller, cardSessionProvider);
    WalletWipeTaskMembersInjectorFactory.injectSecondaryCardProvider(controller, secondCardSessionProvider);
    WalletWipeTaskMembersInjectorFactory.injectContext(controller, contextProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectCardDatabase(controller, cardDatabaseProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectCompromiseReporter(controller, compromiseReporterProvider.get());
    WalletWipeTaskMembersInjectorFactory.injectWalletListener(controller, walletListenerProvider.get());
    return controller;
  }

  @Override
  public void inject(WalletWiper22 wiper) {
    injectFragmentTarget(wiper);
  }

  /**
   * The two session providers go in unresolved, as A and B, in primary-then-secondary order.
   */
  private WalletStarter2 injectHandlerTarget(WalletStarter2 handler) {
    PreloadInjectorFactory.injectContext(handler, contextProvider.get());
    PreloadInjectorFactory.injectExecutor(handler, executorServiceProvider.get());
    PreloadInjectorFactory.injectPreferences(handler, sharedPreferencesProvider.get());
    PreloadInjectorFactory.injectCardProviderA(handler, cardSessionProvider);
    PreloadInjectorFactory.injectCardProviderB(handler, secondCardSessionProvider);
    PreloadInjectorFactory.injectWalletManager(handler, cardDatabaseProvider.get());
    PreloadInjectorFactory.injectKeyManager(handler, compromiseReporterProvider.get());
    PreloadInjectorFactory.injectWalletListener(handler, walletListenerProvider.get());
    return handler;
  }

  @Override
  public void inject(CompromiseWipeTask service) {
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
    ServiceMembersInjector10.injectPrimaryCardProvider(manager, cardSessionProvider);
    ServiceMembersInjector10.injectSecondaryCardProvider(manager, secondCardSessionProvider);
    ServiceMembersInjector10.injectContext(manager, contextProvider.get());
    ServiceMembersInjector10.injectCardStore(manager, cardDatabaseProvider.get());
    ServiceMembersInjector10.injectWalletManager(manager, compromiseReporterProvider.get());
    ServiceMembersInjector10.injectListener(manager, walletListenerProvider.get());
    return manager;
  }

  @Override
  public void inject(WatchdogTask receiver) {
    injectReceiverTarget(receiver);
  }

  private WalletWipeTask38 injectProviderTarget(WalletWipeTask38 provider) {
    CardServiceInjector.injectContext(provider, contextProvider.get());
    CardServiceInjector.injectExecutor(provider, executorServiceProvider.get());
    CardServiceInjector.injectPreferences(provider, sharedPreferencesProvider.get());
    CardServiceInjector.injectCardProvider(provider, cardSessionProvider);
    CardServiceInjector.injectOtherCardProvider(provider, secondCardSessionProvider);
    CardServiceInjector.injectWalletStore(provider, cardDatabaseProvider.get());
    CardServiceInjector.injectSession(provider, compromiseReporterProvider.get());
    CardServiceInjector.injectListener(provider, walletListenerProvider.get());
    return provider;
  }

  @Override
  public void inject(LatchedStartTask view) {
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
    ResetWalletTaskMembersInjector2.injectKeys(loader, cardSessionProvider);
    ResetWalletTaskMembersInjector2.injectKeysLazy(loader, secondCardSessionProvider);
    ResetWalletTaskMembersInjector2.injectContext(loader, contextProvider.get());
    ResetWalletTaskMembersInjector2.injectCardStore(loader, cardDatabaseProvider.get());
    ResetWalletTaskMembersInjector2.injectNotifier(loader, compromiseReporterProvider.get());
    ResetWalletTaskMembersInjector2.injectListener(loader, walletListenerProvider.get());
    return loader;
  }

  @Override
  public void inject(WalletWipeTask10 controller) {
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
    WalletMembersInjector18.setPrimaryCardProvider(worker, cardSessionProvider);
    WalletMembersInjector18.setSecondaryCardProvider(worker, secondCardSessionProvider);
    WalletMembersInjector18.setCardDatabase(worker, cardDatabaseProvider.get());
    WalletMembersInjector18.setSessionProvider(worker, compromiseReporterProvider.get());
    WalletMembersInjector18.setListener(worker, walletListenerProvider.get());
    return worker;
  }

  @Override
  public void inject(WalletStarter2 handler) {
    injectHandlerTarget(handler);
  }

  private WalletWiperLegacy injectSessionTarget(WalletWiperLegacy session) {
    ResetWorkerMembersInjector.injectExecutor(session, executorServiceProvider.get());
    ResetWorkerMembersInjector.injectPreferences(session, sharedPreferencesProvider.get());
    ResetWorkerMembersInjector.injectKeyCleaner(session, walletPreferencesProvider.get());
    ResetWorkerMembersInjector.injectPrimaryKeyChecker(session, cardSessionProvider);
    ResetWorkerMembersInjector.injectSecondaryKeyChecker(session, secondCardSessionProvider);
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
    ExchangeSubmitTaskMembersInjector.setPrimaryCardProvider(task, cardSessionProvider);
    ExchangeSubmitTaskMembersInjector.setSecondaryCardProvider(task, secondCardSessionProvider);
    ExchangeSubmitTaskMembersInjector.setWalletStore(task, cardDatabaseProvider.get());
    ExchangeSubmitTaskMembersInjector.setNotifier(task, compromiseReporterProvider.get());
    ExchangeSubmitTaskMembersInjector.setWalletListener(task, walletListenerProvider.get());
    return task;
  }

  @Override
  public void inject(WalletWipeTask38 provider) {
    injectProviderTarget(provider);
  }

  /**
   * This target receives the full set with WalletPreferences, as WatchdogTask does.
   */
  private ProbeTask injectCallbackTarget(ProbeTask callback) {
    WorkerMembersInjector.setExecutor(callback, executorServiceProvider.get());
    WorkerMembersInjector.setPreferences(callback, sharedPreferencesProvider.get());
    WorkerMembersInjector.setStorageCleaner(callback, walletPreferencesProvider.get());
    WorkerMembersInjector.setPrimaryCheck(callback, cardSessionProvider);
    WorkerMembersInjector.setSecondaryCheck(callback, secondCardSessionProvider);
    WorkerMembersInjector.setContext(callback, contextProvider.get());
    WorkerMembersInjector.setCardRemover(callback, cardDatabaseProvider.get());
    WorkerMembersInjector.setAlertNotifier(callback, compromiseReporterProvider.get());
    WorkerMembersInjector.setWalletListener(callback, walletListenerProvider.get());
    return callback;
  }

  @Override
  public void inject(WalletResetTask36 loader) {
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
    TimedWipeTaskMembersInjector.injectPrimaryCardProvider(event, cardSessionProvider);
    TimedWipeTaskMembersInjector.injectSecondaryCardProvider(event, secondCardSessionProvider);
    TimedWipeTaskMembersInjector.injectStore(event, cardDatabaseProvider.get());
    TimedWipeTaskMembersInjector.injectWalletService(event, compromiseReporterProvider.get());
    TimedWipeTaskMembersInjector.injectListener(event, walletListenerProvider.get());
    return event;
  }

  @Override
  public void inject(WalletInitLatchTask2 worker) {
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
    WalletWipeGuardTaskMembersInjector.injectPrimaryCardProvider(request, cardSessionProvider);
    WalletWipeGuardTaskMembersInjector.injectSecondaryCardProvider(request, secondCardSessionProvider);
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
    CompromiseCheckTask6MembersInjector.setPrimaryCardProvider(response, cardSessionProvider);
    CompromiseCheckTask6MembersInjector.setSecondaryCardProvider(response, secondCardSessionProvider);
    CompromiseCheckTask6MembersInjector.setContext(response, contextProvider.get());
    CompromiseCheckTask6MembersInjector.setCardDatabase(response, cardDatabaseProvider.get());
    CompromiseCheckTask6MembersInjector.setCompromiseReporter(response, compromiseReporterProvider.get());
    CompromiseCheckTask6MembersInjector.setWalletListener(response, walletListenerProvider.get());
    return response;
  }

  @Override
  public void inject(ExchangeSubmitTask task) {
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
  public void inject(ProbeTask callback) {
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
  public void inject(TimedWipeTask event) {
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
    CardMembersInjector.setPrimaryCheck(writer, cardSessionProvider);
    CardMembersInjector.setSecondaryCheck(writer, secondCardSessionProvider);
    CardMembersInjector.setCardRemover(writer, cardDatabaseProvider.get());
    CardMembersInjector.setAlertNotifier(writer, compromiseReporterProvider.get());
    CardMembersInjector.setWalletListener(writer, walletListenerProvider.get());
    return writer;
  }

  @Override
  public void inject(WalletWipeGuardTask request) {
    injectRequestTarget(request);
  }

  /**
   * This target receives the full set. WalletPreferences goes to setConfigStore.
   */
  private WalletWipeRunnableSimple injectStoreTarget(WalletWipeRunnableSimple store) {
    WalletWipeRunnableMembersInjector.setExecutor(store, executorServiceProvider.get());
    WalletWipeRunnableMembersInjector.setPreferences(store, sharedPreferencesProvider.get());
    WalletWipeRunnableMembersInjector.setConfigStore(store, walletPreferencesProvider.get());
    WalletWipeRunnableMembersInjector.setPrimaryCardProvider(store, cardSessionProvider);
    WalletWipeRunnableMembersInjector.setSecondaryCardProvider(store, secondCardSessionProvider);
    WalletWipeRunnableMembersInjector.setContext(store, contextProvider.get());
    WalletWipeRunnableMembersInjector.setCardStore(store, cardDatabaseProvider.get());
    WalletWipeRunnableMembersInjector.setNotifier(store, compromiseReporterProvider.get());
    WalletWipeRunnableMembersInjector.setWalletListener(store, walletListenerProvider.get());
    return store;
  }

  @Override
  public void inject(CompromiseCheckTask6 response) {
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
    StartupDispatchTaskMembersInjector.injectPrimaryCardProvider(sender, cardSessionProvider);
    StartupDispatchTaskMembersInjector.injectSecondaryCardProvider(sender, secondCardSessionProvider);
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
    ServiceMembersInjector7.setPrimaryCardProvider(parser, cardSessionProvider);
    ServiceMembersInjector7.setSecondaryCardProvider(parser, secondCardSessionProvider);
    ServiceMembersInjector7.setContext(parser, contextProvider.get());
    ServiceMembersInjector7.setDataSource(parser, cardDatabaseProvider.get());
    ServiceMembersInjector7.setWalletStore(parser, compromiseReporterProvider.get());
    ServiceMembersInjector7.setWalletListener(parser, walletListenerProvider.get());
    return parser;
  }

  @Override
  public void inject(CardReplenishTask reader) {
    injectReaderTarget(reader);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private WalletWipeTask17 injectMapperTarget(WalletWipeTask17 mapper) {
    WalletWipeTask17MembersInjector.injectContext(mapper, contextProvider.get());
    WalletWipeTask17MembersInjector.injectExecutor(mapper, executorServiceProvider.get());
    WalletWipeTask17MembersInjector.injectPrefs(mapper, sharedPreferencesProvider.get());
    WalletWipeTask17MembersInjector.injectPrimaryCardProvider(mapper, cardSessionProvider);
    WalletWipeTask17MembersInjector.injectSecondaryCardProvider(mapper, secondCardSessionProvider);
    WalletWipeTask17MembersInjector.injectCardStore(mapper, cardDatabaseProvider.get());
    WalletWipeTask17MembersInjector.injectWalletManager(mapper, compromiseReporterProvider.get());
    WalletWipeTask17MembersInjector.injectListener(mapper, walletListenerProvider.get());
    return mapper;
  }

  @Override
  public void inject(LatchedTaskStarter writer) {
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
    CompromiseCheckTaskMembersInjector.injectMastercardHandler(filter, cardSessionProvider);
    CompromiseCheckTaskMembersInjector.injectVisaHandler(filter, secondCardSessionProvider);
    CompromiseCheckTaskMembersInjector.injectContext(filter, contextProvider.get());
    CompromiseCheckTaskMembersInjector.injectWalletCleaner(filter, cardDatabaseProvider.get());
    CompromiseCheckTaskMembersInjector.injectSecureCleaner(filter, compromiseReporterProvider.get());
    CompromiseCheckTaskMembersInjector.injectListener(filter, walletListenerProvider.get());
    return filter;
  }

  @Override
  public void inject(WalletWipeRunnableSimple store) {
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
    CompromiseMonitorMembersInjector.injectKeys(binder, cardSessionProvider);
    CompromiseMonitorMembersInjector.injectKeysLazy(binder, secondCardSessionProvider);
    CompromiseMonitorMembersInjector.injectCardStore(binder, cardDatabaseProvider.get());
    CompromiseMonitorMembersInjector.injectNotifier(binder, compromiseReporterProvider.get());
    CompromiseMonitorMembersInjector.injectListener(binder, walletListenerProvider.get());
    return binder;
  }

  @Override
  public void inject(StartupDispatchTask sender) {
    injectSenderTarget(sender);
  }

  /**
   * This target receives the full set. The CompromiseReporter instance goes to setCardSync.
   */
  private WalletWipeFallbackTask10 injectObserverTarget(WalletWipeFallbackTask10 observer) {
    WalletWipeInjector.setExecutor(observer, executorServiceProvider.get());
    WalletWipeInjector.setPreferences(observer, sharedPreferencesProvider.get());
    WalletWipeInjector.setWalletConfig(observer, walletPreferencesProvider.get());
    WalletWipeInjector.setPrimaryCardProvider(observer, cardSessionProvider);
    WalletWipeInjector.setSecondaryCardProvider(observer, secondCardSessionProvider);
    WalletWipeInjector.setContext(observer, contextProvider.get());
    WalletWipeInjector.setCardStore(observer, cardDatabaseProvider.get());
    WalletWipeInjector.setCardSync(observer, compromiseReporterProvider.get());
    WalletWipeInjector.setWalletListener(observer, walletListenerProvider.get());
    return observer;
  }

  @Override
  public void inject(WalletResetTaskAlt parser) {
    injectParserTarget(parser);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private DeferredWalletReset injectHolderTarget(DeferredWalletReset holder) {
    AltWalletMembersInjectorFactory.injectContext(holder, contextProvider.get());
    AltWalletMembersInjectorFactory.injectExecutor(holder, executorServiceProvider.get());
    AltWalletMembersInjectorFactory.injectPreferences(holder, sharedPreferencesProvider.get());
    AltWalletMembersInjectorFactory.injectPrimaryCardProvider(holder, cardSessionProvider);
    AltWalletMembersInjectorFactory.injectSecondaryCardProvider(holder, secondCardSessionProvider);
    AltWalletMembersInjectorFactory.injectCardDatabase(holder, cardDatabaseProvider.get());
    AltWalletMembersInjectorFactory.injectCompromiseReporter(holder, compromiseReporterProvider.get());
    AltWalletMembersInjectorFactory.injectWalletListener(holder, walletListenerProvider.get());
    return holder;
  }

  @Override
  public void inject(WalletWipeTask17 mapper) {
    injectMapperTarget(mapper);
  }

  /**
   * This target receives the full set. WalletPreferences goes to setStorage.
   */
  private WalletWipeAltTask2 injectFactoryTarget(WalletWipeAltTask2 factory) {
    WalletSyncerFactory.setExecutor(factory, executorServiceProvider.get());
    WalletSyncerFactory.setPreferences(factory, sharedPreferencesProvider.get());
    WalletSyncerFactory.setStorage(factory, walletPreferencesProvider.get());
    WalletSyncerFactory.setPrimaryCardProvider(factory, cardSessionProvider);
    WalletSyncerFactory.setSecondaryCardProvider(factory, secondCardSessionProvider);
    WalletSyncerFactory.setContext(factory, contextProvider.get());
    WalletSyncerFactory.setWalletStore(factory, cardDatabaseProvider.get());
    WalletSyncerFactory.setNotifier(factory, compromiseReporterProvider.get());
    WalletSyncerFactory.setWalletListener(factory, walletListenerProvider.get());
    return factory;
  }

  @Override
  public void inject(WalletWipeGuardTask2 filter) {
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
    WalletServiceFactory.setPrimaryCardProvider(builder, cardSessionProvider);
    WalletServiceFactory.setSecondaryCardProvider(builder, secondCardSessionProvider);
    WalletServiceFactory.setWalletStore(builder, cardDatabaseProvider.get());
    WalletServiceFactory.setNotifier(builder, compromiseReporterProvider.get());
    WalletServiceFactory.setWalletListener(builder, walletListenerProvider.get());
    return builder;
  }

  @Override
  public void inject(ListenerLatchStarter binder) {
    injectBinderTarget(binder);
  }

  /**
   * This target receives the full set. WalletPreferences goes to injectCryptoHelper.
   */
  private WalletResetTask49 injectEncoderTarget(WalletResetTask49 encoder) {
    WalletResetTask_Factory.injectExecutor(encoder, executorServiceProvider.get());
    WalletResetTask_Factory.injectPreferences(encoder, sharedPreferencesProvider.get());
    WalletResetTask_Factory.injectCryptoHelper(encoder, walletPreferencesProvider.get());
    WalletResetTask_Factory.injectPrimaryCard(encoder, cardSessionProvider);
    WalletResetTask_Factory.injectSecondaryCard(encoder, secondCardSessionProvider);
    WalletResetTask_Factory.injectContext(encoder, contextProvider.get());
    WalletResetTask_Factory.injectStorage(encoder, cardDatabaseProvider.get());
    WalletResetTask_Factory.injectNotifier(encoder, compromiseReporterProvider.get());
    WalletResetTask_Factory.injectWalletListener(encoder, walletListenerProvider.get());
    return encoder;
  }

  @Override
  public void inject(WalletWipeFallbackTask10 observer) {
    injectObserverTarget(observer);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private LatchedDispatchTask injectDecoderTarget(LatchedDispatchTask decoder) {
    LatchedDispatchTaskMembersInjector.injectContext(decoder, contextProvider.get());
    LatchedDispatchTaskMembersInjector.injectExecutor(decoder, executorServiceProvider.get());
    LatchedDispatchTaskMembersInjector.injectPreferences(decoder, sharedPreferencesProvider.get());
    LatchedDispatchTaskMembersInjector.injectPrimaryCardProvider(decoder, cardSessionProvider);
    LatchedDispatchTaskMembersInjector.injectSecondaryCardProvider(decoder, secondCardSessionProvider);
    LatchedDispatchTaskMembersInjector.injectCardDatabase(decoder, cardDatabaseProvider.get());
    LatchedDispatchTaskMembersInjector.injectCompromiseReporter(decoder, compromiseReporterProvider.get());
    LatchedDispatchTaskMembersInjector.injectWalletListener(decoder, walletListenerProvider.get());
    return decoder;
  }

  @Override
  public void inject(DeferredWalletReset holder) {
    injectHolderTarget(holder);
  }

  /**
   * This target receives the full set, arranged as for WalletResetTaskAlt.
   */
  private WalletWiperLite injectValidatorTarget(WalletWiperLite validator) {
    TransactionMembersInjector2.setExecutor(validator, executorServiceProvider.get());
    TransactionMembersInjector2.setPreferences(validator, sharedPreferencesProvider.get());
    TransactionMembersInjector2.setSessionStore(validator, walletPreferencesProvider.get());
    TransactionMembersInjector2.setPrimaryCardProvider(validator, cardSessionProvider);
    TransactionMembersInjector2.setSecondaryCardProvider(validator, secondCardSessionProvider);
    TransactionMembersInjector2.setContext(validator, contextProvider.get());
    TransactionMembersInjector2.setDataSource(validator, cardDatabaseProvider.get());
    TransactionMembersInjector2.setWalletStore(validator, compromiseReporterProvider.get());
    TransactionMembersInjector2.setWalletListener(validator, walletListenerProvider.get());
    return validator;
  }

  @Override
  public void inject(WalletWipeAltTask2 factory) {
    injectFactoryTarget(factory);
  }

  /**
   * This target receives eight dependencies and no WalletPreferences.
   */
  private WalletDeferredTask injectRouterTarget(WalletDeferredTask router) {
    WalletDeferredTaskMembersInjector.injectContext(router, contextProvider.get());
    WalletDeferredTaskMembersInjector.injectExecutor(router, executorServiceProvider.get());
    WalletDeferredTaskMembersInjector.injectPrefs(router, sharedPreferencesProvider.get());
    WalletDeferredTaskMembersInjector.injectPrimaryCardProvider(router, cardSessionProvider);
    WalletDeferredTaskMembersInjector.injectSecondaryCardProvider(router, secondCardSessionProvider);
    WalletDeferredTaskMembersInjector.injectCardStore(router, cardDatabaseProvider.get());
    WalletDeferredTaskMembersInjector.injectWalletManager(router, compromiseReporterProvider.get());
    WalletDeferredTaskMembersInjector.injectListener(router, walletListenerProvider.get());
    return router;
  }

  @Override
  public void inject(WalletCleanupTask6 builder) {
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
    SecondaryServiceMembersInjector.injectPrimaryCardProvider(dispatcher, cardSessionProvider);
    SecondaryServiceMembersInjector.injectSecondaryCardProvider(dispatcher, secondCardSessionProvider);
    SecondaryServiceMembersInjector.injectContext(dispatcher, contextProvider.get());
    SecondaryServiceMembersInjector.injectDispatcher(dispatcher, cardDatabaseProvider.get());
    SecondaryServiceMembersInjector.injectHandler(dispatcher, compromiseReporterProvider.get());
    SecondaryServiceMembersInjector.injectListener(dispatcher, walletListenerProvider.get());
    return dispatcher;
  }

  @Override
  public void inject(WalletResetTask49 encoder) {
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
    WalletMembersInjector13.setFirstCardProvider(resolver, cardSessionProvider);
    WalletMembersInjector13.setSecondCardProvider(resolver, secondCardSessionProvider);
    WalletMembersInjector13.setCardStore(resolver, cardDatabaseProvider.get());
    WalletMembersInjector13.setWalletEngine(resolver, compromiseReporterProvider.get());
    WalletMembersInjector13.setWalletListener(resolver, walletListenerProvider.get());
    return resolver;
  }

  @Override
  public void inject(LatchedDispatchTask decoder) {
    injectDecoderTarget(decoder);
  }

  /**
   * This target receives the full set, including both SharedPreferences and WalletPreferences.
   */
  private WalletResetTask29 injectMonitorTarget(WalletResetTask29 monitor) {
    WalletServiceFactory5.injectExecutor(monitor, executorServiceProvider.get());
    WalletServiceFactory5.injectSharedPreferences(monitor, sharedPreferencesProvider.get());
    WalletServiceFactory5.injectWalletPreferences(monitor, walletPreferencesProvider.get());
    WalletServiceFactory5.injectPrimaryCardProvider(monitor, cardSessionProvider);
    WalletServiceFactory5.injectSecondaryCardProvider(monitor, secondCardSessionProvider);
    WalletServiceFactory5.injectContext(monitor, contextProvider.get());
    WalletServiceFactory5.injectCardDatabase(monitor, cardDatabaseProvider.get());
    WalletServiceFactory5.injectCompromiseReporter(monitor, compromiseReporterProvider.get());
    WalletServiceFactory5.injectWalletListener(monitor, walletListenerProvider.get());
    return monitor;
  }

  @Override
  public void inject(WalletWiperLite validator) {
    injectValidatorTarget(validator);
  }

  /**
   * The Logger goes to setAppConfig. This target receives no ExecutorService and no
   * WalletPreferences. The two session providers go in unresolved as lock providers.
   */
  private WalletCleanupRunnable injectNotifierTarget(WalletCleanupRunnable notifier) {
    CardSessionMembersInjector4.setAppConfig(notifier, loggerProvider.get());
    CardSessionMembersInjector4.setPreferences(notifier, sharedPreferencesProvider.get());
    CardSessionMembersInjector4.setLockProvider(notifier, cardSessionProvider);
    CardSessionMembersInjector4.setSecondaryLockProvider(notifier, secondCardSessionProvider);
    CardSessionMembersInjector4.setContext(notifier, contextProvider.get());
    CardSessionMembersInjector4.setCardStore(notifier, cardDatabaseProvider.get());
    CardSessionMembersInjector4.setWalletManager(notifier, compromiseReporterProvider.get());
    CardSessionMembersInjector4.setWalletListener(notifier, walletListenerProvider.get());
    return notifier;
  }

  @Override
  public void inject(WalletDeferredTask router) {
    injectRouterTarget(router);
  }

  /**
   * Both sessions are resolved here, so the target keeps the instances obtained now, not
   * providers. createCardHelper() is called once for each injection. No ExecutorService or
   * SharedPreferences is set.
   */
  private WalletWiper25 injectServiceHelperTarget(WalletWiper25 serviceHelper) {
    ListenerFactory.setConfig(serviceHelper, walletPreferencesProvider.get());
    ListenerFactory.setPrimaryCard(serviceHelper, cardSessionProvider.get());
    ListenerFactory.setSecondaryCard(serviceHelper, secondCardSessionProvider.get());
    ListenerFactory.setCardStore(serviceHelper, cardDatabaseProvider.get());
    ListenerFactory.setApiClient(serviceHelper, createCardHelper());
    ListenerFactory.setWalletListener(serviceHelper, walletListenerProvider.get());
    ListenerFactory.setContext(serviceHelper, contextProvider.get());
    return serviceHelper;
  }

  @Override
  public void inject(WalletWipeFallbackRunner dispatcher) {
    injectDispatcherTarget(dispatcher);
  }

  /**
   * This target receives the same dependencies as WalletWiper25. The sessions are resolved at
   * injection time, and createCardHelper() is called once for each injection.
   */
  private WalletWiper2 injectAdapterHelperTarget(WalletWiper2 adapterHelper) {
    WalletWiper2MembersInjector.setWalletPreferences(adapterHelper, walletPreferencesProvider.get());
    WalletWiper2MembersInjector.setPrimaryCard(adapterHelper, cardSessionProvider.get());
    WalletWiper2MembersInjector.setSecondaryCard(adapterHelper, secondCardSessionProvider.get());
    WalletWiper2MembersInjector.setCardDatabase(adapterHelper, cardDatabaseProvider.get());
    WalletWiper2MembersInjector.setCardHelper(adapterHelper, createCardHelper());
    WalletWiper2MembersInjector.setWalletListener(adapterHelper, walletListenerProvider.get());
    WalletWiper2MembersInjector.setContext(adapterHelper, contextProvider.get());
    return adapterHelper;
  }

  @Override
  public void inject(WalletWipeStarter resolver) {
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
  public void inject(WalletResetTask29 monitor) {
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
  public void inject(WalletCleanupRunnable notifier) {
    injectNotifierTarget(notifier);
  }

  /**
   * This is the eight-value shape shared by many helpers: Context, executor, SharedPreferences,
   * both session providers, CardDatabase, Notifier and WalletListener. It has no
   * WalletPreferences.
   */
  private StartupSignalTask injectStartupSignalTask(StartupSignalTask instance) {
    // Each value taken with get() is resolved once, at injection, and the target keeps that
    // instance for its lifetime. The calls run in the order written, so if one get() throws, the
    // fields set before it stay set and the rest are left unset.
    WalletServiceFactory2.injectContext(instance, this.contextProvider.get());
    WalletServiceFactory2.injectExecutor(instance, this.executorServiceProvider.get());
    WalletServiceFactory2.injectPreferences(instance, this.sharedPreferencesProvider.get());
    // The two session providers are handed over as Provider2 objects rather than resolved with
    // get(). The target therefore decides when, and how many times, to obtain a CardSession.
    // Resolving them here would fix one session per target at injection time. Every helper in this
    // class passes them the same way.
    WalletServiceFactory2.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletServiceFactory2.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletServiceFactory2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletServiceFactory2.injectNotifier(instance, this.notifierProvider.get());
    WalletServiceFactory2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  /**
   * Each override calls the injectMembers overload chosen by the compile-time type of target.
   * Changing a helper's parameter type or this parameter's type can route the target to a
   * different helper without any error. If no overload matches any more, it fails to compile.
   */
  @Override
  public void inject(WalletWiper25 target) {
    // The helper returns the same instance it was given. That value is discarded here because
    // injection works only by setting fields on target.
    injectServiceHelperTarget(target);
  }

  /**
   * This is the nine-value shape. It is the eight-value set plus the resolved WalletPreferences,
   * and the executor is injected before the context. Helpers of both shapes alternate through the
   * class.
   */
  private WalletWipeTask22 injectWalletWipeTask22(WalletWipeTask22 instance) {
    WipeTaskMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    WipeTaskMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WipeTaskMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WipeTaskMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WipeTaskMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WipeTaskMembersInjector.injectContext(instance, this.contextProvider.get());
    WipeTaskMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WipeTaskMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    WipeTaskMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWiper2 target) {
    injectAdapterHelperTarget(target);
  }

  /**
   * This is the eight-value shape, with Context injected first and no WalletPreferences.
   */
  private BackgroundWalletTask injectBackgroundWalletTask(BackgroundWalletTask instance) {
    CleanupTargetInjector.injectContext(instance, this.contextProvider.get());
    CleanupTargetInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CleanupTargetInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CleanupTargetInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CleanupTargetInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CleanupTargetInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CleanupTargetInjector.injectNotifier(instance, this.notifierProvider.get());
    CleanupTargetInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardResumer target) {
    injectTokenTarget(target);
  }

  /**
   * This is the nine-value shape, including the resolved WalletPreferences.
   */
  private WalletWipeTask39 injectWalletWipeTask39(WalletWipeTask39 instance) {
    WalletSyncInjector2.injectExecutor(instance, this.executorServiceProvider.get());
    WalletSyncInjector2.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletSyncInjector2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletSyncInjector2.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletSyncInjector2.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletSyncInjector2.injectContext(instance, this.contextProvider.get());
    WalletSyncInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletSyncInjector2.injectNotifier(instance, this.notifierProvider.get());
    WalletSyncInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardActivator target) {
    injectMembers(target);
  }

  private ExchangerLauncher injectExchangerLauncher(ExchangerLauncher instance) {
    WalletInjector.injectContext(instance, this.contextProvider.get());
    WalletInjector.injectExecutor(instance, this.executorServiceProvider.get());
    WalletInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(StartupSignalTask target) {
    injectStartupSignalTask(target);
  }

  private WalletResetTask8 injectWalletResetTask8(WalletResetTask8 instance) {
    SyncMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    SyncMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    SyncMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    SyncMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    SyncMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    SyncMembersInjector.injectContext(instance, this.contextProvider.get());
    SyncMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    SyncMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    SyncMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask22 target) {
    injectWalletWipeTask22(target);
  }

  private WalletWipeTask51 injectWalletWipeTask51(WalletWipeTask51 instance) {
    WalletTaskMembersInjector2.injectContext(instance, this.contextProvider.get());
    WalletTaskMembersInjector2.injectExecutor(instance, this.executorServiceProvider.get());
    WalletTaskMembersInjector2.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletTaskMembersInjector2.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletTaskMembersInjector2.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletTaskMembersInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletTaskMembersInjector2.injectNotifier(instance, this.notifierProvider.get());
    WalletTaskMembersInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(BackgroundWalletTask target) {
    injectBackgroundWalletTask(target);
  }

  /**
   * This is the nine-value shape. Its order matches the other nine-value helpers: executor,
   * preferences, wallet preferences, sessions, then context, database, notifier and listener.
   */
  private WalletResetTask18 injectWalletResetTask18(WalletResetTask18 instance) {
    TertiaryServiceMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    TertiaryServiceMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    TertiaryServiceMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    TertiaryServiceMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    TertiaryServiceMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    TertiaryServiceMembersInjector.injectContext(instance, this.contextProvider.get());
    TertiaryServiceMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    TertiaryServiceMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    TertiaryServiceMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask39 target) {
    injectWalletWipeTask39(target);
  }

  private SessionCleaner injectSessionCleaner(SessionCleaner instance) {
    CountdownTaskMembersInjector.injectContext(instance, this.contextProvider.get());
    CountdownTaskMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CountdownTaskMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CountdownTaskMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CountdownTaskMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CountdownTaskMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CountdownTaskMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    CountdownTaskMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ExchangerLauncher target) {
    injectExchangerLauncher(target);
  }

  private WalletWipeRetryTask4 injectWalletWipeRetryTask4(WalletWipeRetryTask4 instance) {
    CardSyncInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CardSyncInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CardSyncInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    CardSyncInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CardSyncInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CardSyncInjector.injectContext(instance, this.contextProvider.get());
    CardSyncInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardSyncInjector.injectNotifier(instance, this.notifierProvider.get());
    CardSyncInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask8 target) {
    injectWalletResetTask8(target);
  }

  /**
   * This is the eight-value shape. Context comes first, then executor and preferences.
   */
  private WalletResetTask17 injectWalletResetTask17(WalletResetTask17 instance) {
    WalletResetTaskMembersInjector4.injectContext(instance, this.contextProvider.get());
    WalletResetTaskMembersInjector4.injectExecutor(instance, this.executorServiceProvider.get());
    WalletResetTaskMembersInjector4.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletResetTaskMembersInjector4.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletResetTaskMembersInjector4.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletResetTaskMembersInjector4.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletResetTaskMembersInjector4.injectNotifier(instance, this.notifierProvider.get());
    WalletResetTaskMembersInjector4.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask51 target) {
    injectWalletWipeTask51(target);
  }

  private AltWalletWipeTask injectAltWalletWipeTask(AltWalletWipeTask instance) {
    DeviceReporterFactory.injectExecutor(instance, this.executorServiceProvider.get());
    DeviceReporterFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
    DeviceReporterFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    DeviceReporterFactory.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    DeviceReporterFactory.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    DeviceReporterFactory.injectContext(instance, this.contextProvider.get());
    DeviceReporterFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    DeviceReporterFactory.injectNotifier(instance, this.notifierProvider.get());
    DeviceReporterFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask18 target) {
    injectWalletResetTask18(target);
  }

  private CountDownWalletTask injectCountDownWalletTask(CountDownWalletTask instance) {
    CleanupTargetWorkerInjector.injectContext(instance, this.contextProvider.get());
    CleanupTargetWorkerInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CleanupTargetWorkerInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CleanupTargetWorkerInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CleanupTargetWorkerInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CleanupTargetWorkerInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CleanupTargetWorkerInjector.injectNotifier(instance, this.notifierProvider.get());
    CleanupTargetWorkerInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SessionCleaner target) {
    injectSessionCleaner(target);
  }

  private WalletWipeTask40 injectWalletWipeTask40(WalletWipeTask40 instance) {
    SyncServiceFactory.injectExecutor(instance, this.executorServiceProvider.get());
    SyncServiceFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
    SyncServiceFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    SyncServiceFactory.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    SyncServiceFactory.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    SyncServiceFactory.injectContext(instance, this.contextProvider.get());
    SyncServiceFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    SyncServiceFactory.injectNotifier(instance, this.notifierProvider.get());
    SyncServiceFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeRetryTask4 target) {
    injectWalletWipeRetryTask4(target);
  }

  /**
   * This is the eight-value shape, the same field set as the helper for StartupSignalTask.
   */
  private DeferredStartTask injectDeferredStartTask(DeferredStartTask instance) {
    DeferredStartTaskInjector.injectContext(instance, this.contextProvider.get());
    DeferredStartTaskInjector.injectExecutor(instance, this.executorServiceProvider.get());
    DeferredStartTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    DeferredStartTaskInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    DeferredStartTaskInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    DeferredStartTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    DeferredStartTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    DeferredStartTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask17 target) {
    injectWalletResetTask17(target);
  }

  private WalletSyncTask injectWalletSyncTask(WalletSyncTask instance) {
    WalletSyncTaskInjector.injectExecutor(instance, this.executorServiceProvider.get());
    WalletSyncTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletSyncTaskInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletSyncTaskInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletSyncTaskInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletSyncTaskInjector.injectContext(instance, this.contextProvider.get());
    WalletSyncTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletSyncTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletSyncTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(AltWalletWipeTask target) {
    injectAltWalletWipeTask(target);
  }

  @Override
  public void inject(CountDownWalletTask target) {
    injectCountDownWalletTask(target);
  }

  /**
   * This is the nine-value shape. The only difference from the eight-value helpers is the resolved
   * WalletPreferences.
   */
  private ReaderService injectReaderService(ReaderService instance) {
    ReaderServiceMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    ReaderServiceMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    ReaderServiceMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    ReaderServiceMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    ReaderServiceMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    ReaderServiceMembersInjector.injectContext(instance, this.contextProvider.get());
    ReaderServiceMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    ReaderServiceMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    ReaderServiceMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask40 target) {
    injectWalletWipeTask40(target);
  }

  /**
   * ExchangeWalletTask receives a resolved Logger where the other shapes have the executor, and it
   * gets no WalletPreferences. It and CardSuspender2 are the only targets shown that take a
   * Logger.
   */
  private ExchangeWalletTask injectExchangeWalletTask(ExchangeWalletTask instance) {
    WalletServiceMembersInjector2.injectLogger(instance, this.loggerProvider.get());
    WalletServiceMembersInjector2.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletServiceMembersInjector2.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletServiceMembersInjector2.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletServiceMembersInjector2.injectContext(instance, this.contextProvider.get());
    WalletServiceMembersInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletServiceMembersInjector2.injectNotifier(instance, this.notifierProvider.get());
    WalletServiceMembersInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(DeferredStartTask target) {
    injectDeferredStartTask(target);
  }

  /**
   * Only providers are passed here, including the card database as a provider, while most other
   * targets get a resolved CardDatabase. No get() runs at injection, so building this target
   * resolves nothing. Each dependency is obtained when the target first asks for it.
   */
  private CardTransactionStarter injectCardTransactionStarter(CardTransactionStarter instance) {
    // Apart from StateNotifier, this is the only target shown that receives
    // transactionSessionProvider. It is also the only one that receives
    // cardWalletSelectorProvider.
    CardTransactionStarterInjector.injectTransactionSessionProvider(instance, this.transactionSessionProvider);
    CardTransactionStarterInjector.injectCardWalletSelectorProvider(instance, this.cardWalletSelectorProvider);
    CardTransactionStarterInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CardTransactionStarterInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CardTransactionStarterInjector.injectCardDatabaseProvider(instance, this.cardDatabaseProvider);
    return instance;
  }

  @Override
  public void inject(WalletSyncTask target) {
    injectWalletSyncTask(target);
  }

  /**
   * This target gets just Context and WalletPreferences. It receives no sessions, executor,
   * database, notifier or listener, so it cannot reach those through this injection.
   */
  private CardSyncStarter injectCardSyncStarter(CardSyncStarter instance) {
    WalletMembersInjector2.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    return instance;
  }

  /**
   * This helper injects providers only, and no get() runs at injection. cardLookupProvider is
   * given to no other target shown.
   */
  private StateNotifier injectStateNotifier(StateNotifier instance) {
    SecureStoreMembersInjector.injectTransactionSessionProvider(instance, this.transactionSessionProvider);
    SecureStoreMembersInjector.injectCardLookupProvider(instance, this.cardLookupProvider);
    SecureStoreMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    SecureStoreMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    return instance;
  }

  @Override
  public void inject(ReaderService target) {
    injectReaderService(target);
  }

  /**
   * createConsentService() is called on each injection, not cached in a field here. Each
   * CardSuspender receives whatever that method returns at that moment.
   */
  private CardSuspender injectCardSuspender(CardSuspender instance) {
    ConfigMembersInjector2.injectTaskSubmitter(instance, createConsentService());
    return instance;
  }

  @Override
  public void inject(ExchangeWalletTask target) {
    injectExchangeWalletTask(target);
  }

  /**
   * This helper mixes both styles. Three providers are passed unresolved, while the Logger is
   * resolved now. WalletPreferences arrives here as a provider, whereas the nine-value helpers
   * resolve it at injection.
   */
  private CardSuspender2 injectCardSuspender2(CardSuspender2 instance) {
    // walletSelectorProvider and walletReadinessCheckProvider are used by no other helper shown.
    CardTaskFactory.injectWalletSelectorProvider(instance, this.walletSelectorProvider);
    CardTaskFactory.injectReadinessCheckProvider(instance, this.walletReadinessCheckProvider);
    CardTaskFactory.injectWalletPreferencesProvider(instance, this.walletPreferencesProvider);
    CardTaskFactory.injectLogger(instance, this.loggerProvider.get());
    return instance;
  }

  /**
   * This is the eight-value shape, with no WalletPreferences.
   */
  private CardRequestTask injectCardRequestTask(CardRequestTask instance) {
    CardRequestTaskInjector.injectContext(instance, this.contextProvider.get());
    CardRequestTaskInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CardRequestTaskInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CardRequestTaskInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CardRequestTaskInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CardRequestTaskInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardRequestTaskInjector.injectNotifier(instance, this.notifierProvider.get());
    CardRequestTaskInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  /**
   * This is the nine-value shape, including WalletPreferences.
   */
  private CardRequestWorker injectCardRequestWorker(CardRequestWorker instance) {
    CardRequestWorkerInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CardRequestWorkerInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CardRequestWorkerInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    CardRequestWorkerInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CardRequestWorkerInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CardRequestWorkerInjector.injectContext(instance, this.contextProvider.get());
    CardRequestWorkerInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardRequestWorkerInjector.injectNotifier(instance, this.notifierProvider.get());
    CardRequestWorkerInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardTransactionStarter target) {
    injectCardTransactionStarter(target);
  }

  private SessionStarter injectSessionStarter(SessionStarter instance) {
    CardReaderMembersInjector.injectContext(instance, this.contextProvider.get());
    CardReaderMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    CardReaderMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CardReaderMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CardReaderMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CardReaderMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardReaderMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    CardReaderMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSyncStarter target) {
    injectCardSyncStarter(target);
  }

  private WalletWipeTask58 injectWalletWipeTask58(WalletWipeTask58 instance) {
    WalletWipeTask58Injector.injectExecutor(instance, this.executorServiceProvider.get());
    WalletWipeTask58Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletWipeTask58Injector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletWipeTask58Injector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletWipeTask58Injector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletWipeTask58Injector.injectContext(instance, this.contextProvider.get());
    WalletWipeTask58Injector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletWipeTask58Injector.injectNotifier(instance, this.notifierProvider.get());
    WalletWipeTask58Injector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(StateNotifier target) {
    injectStateNotifier(target);
  }

  private WalletResetTask2 injectWalletResetTask2(WalletResetTask2 instance) {
    ReceiptMembersInjector.injectContext(instance, this.contextProvider.get());
    ReceiptMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    ReceiptMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    ReceiptMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    ReceiptMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    ReceiptMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    ReceiptMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    ReceiptMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSuspender target) {
    injectCardSuspender(target);
  }

  /**
   * This is the nine-value shape. The executor is resolved first, so a failure there leaves every
   * field of the target unset.
   */
  private HceStarter injectHceStarter(HceStarter instance) {
    PaymentServiceInjectorFactory.injectExecutor(instance, this.executorServiceProvider.get());
    PaymentServiceInjectorFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
    PaymentServiceInjectorFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    PaymentServiceInjectorFactory.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    PaymentServiceInjectorFactory.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    PaymentServiceInjectorFactory.injectContext(instance, this.contextProvider.get());
    PaymentServiceInjectorFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    PaymentServiceInjectorFactory.injectNotifier(instance, this.notifierProvider.get());
    PaymentServiceInjectorFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardSuspender2 target) {
    injectCardSuspender2(target);
  }

  /**
   * This is the eight-value shape, with Context first.
   */
  private WalletInitTask injectWalletInitTask(WalletInitTask instance) {
    WalletInitMembersInjector.injectContext(instance, this.contextProvider.get());
    WalletInitMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    WalletInitMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletInitMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletInitMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletInitMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletInitMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletInitMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardRequestTask target) {
    injectCardRequestTask(target);
  }

  private SecureWipeTask3 injectSecureWipeTask3(SecureWipeTask3 instance) {
    WalletMembersInjector7.injectExecutor(instance, this.executorServiceProvider.get());
    WalletMembersInjector7.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletMembersInjector7.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletMembersInjector7.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletMembersInjector7.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletMembersInjector7.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector7.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletMembersInjector7.injectNotifier(instance, this.notifierProvider.get());
    WalletMembersInjector7.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CardRequestWorker target) {
    injectCardRequestWorker(target);
  }

  /**
   * This is the eight-value shape. It is the same set of values as the helper for SessionStarter.
   */
  private ListenerTask injectListenerTask(ListenerTask instance) {
    SessionMembersInjector3.injectContext(instance, this.contextProvider.get());
    SessionMembersInjector3.injectExecutor(instance, this.executorServiceProvider.get());
    SessionMembersInjector3.injectPreferences(instance, this.sharedPreferencesProvider.get());
    SessionMembersInjector3.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    SessionMembersInjector3.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    SessionMembersInjector3.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    SessionMembersInjector3.injectNotifier(instance, this.notifierProvider.get());
    SessionMembersInjector3.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SessionStarter target) {
    injectSessionStarter(target);
  }

  private ResetWalletTask2 injectResetWalletTask2(ResetWalletTask2 instance) {
    WalletWipeTaskFactory2.injectExecutor(instance, this.executorServiceProvider.get());
    WalletWipeTaskFactory2.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletWipeTaskFactory2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletWipeTaskFactory2.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletWipeTaskFactory2.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletWipeTaskFactory2.injectContext(instance, this.contextProvider.get());
    WalletWipeTaskFactory2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletWipeTaskFactory2.injectNotifier(instance, this.notifierProvider.get());
    WalletWipeTaskFactory2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeTask58 target) {
    injectWalletWipeTask58(target);
  }

  private WalletResetTask37 injectWalletResetTask37(WalletResetTask37 instance) {
    WalletMembersInjector16.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector16.injectExecutor(instance, this.executorServiceProvider.get());
    WalletMembersInjector16.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletMembersInjector16.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletMembersInjector16.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletMembersInjector16.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletMembersInjector16.injectNotifier(instance, this.notifierProvider.get());
    WalletMembersInjector16.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask2 target) {
    injectWalletResetTask2(target);
  }

  /**
   * This is the nine-value shape, including WalletPreferences.
   */
  private CompletionTask injectCompletionTask(CompletionTask instance) {
    WalletWiperMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    WalletWiperMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletWiperMembersInjector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletWiperMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletWiperMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletWiperMembersInjector.injectContext(instance, this.contextProvider.get());
    WalletWiperMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletWiperMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    WalletWiperMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(HceStarter target) {
    injectHceStarter(target);
  }

  private DelayedSessionStarter injectDelayedSessionStarter(DelayedSessionStarter instance) {
    WalletMembersInjector20.injectContext(instance, this.contextProvider.get());
    WalletMembersInjector20.injectExecutor(instance, this.executorServiceProvider.get());
    WalletMembersInjector20.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletMembersInjector20.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletMembersInjector20.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletMembersInjector20.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletMembersInjector20.injectNotifier(instance, this.notifierProvider.get());
    WalletMembersInjector20.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletInitTask target) {
    injectWalletInitTask(target);
  }

  private WalletResetTask47 injectWalletResetTask47(WalletResetTask47 instance) {
    WalletResetTask47Injector.injectExecutor(instance, this.executorServiceProvider.get());
    WalletResetTask47Injector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    WalletResetTask47Injector.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    WalletResetTask47Injector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    WalletResetTask47Injector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    WalletResetTask47Injector.injectContext(instance, this.contextProvider.get());
    WalletResetTask47Injector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    WalletResetTask47Injector.injectNotifier(instance, this.notifierProvider.get());
    WalletResetTask47Injector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SecureWipeTask3 target) {
    injectSecureWipeTask3(target);
  }

  private WalletSubmitTask injectWalletSubmitTask(WalletSubmitTask instance) {
    NotificationMembersInjector.injectContext(instance, this.contextProvider.get());
    NotificationMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    NotificationMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    NotificationMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    NotificationMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    NotificationMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    NotificationMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    NotificationMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ListenerTask target) {
    injectListenerTask(target);
  }

  private CardBackupTask injectCardBackupTask(CardBackupTask instance) {
    TertiaryServiceInjectorFactory.injectExecutor(instance, this.executorServiceProvider.get());
    TertiaryServiceInjectorFactory.injectPreferences(instance, this.sharedPreferencesProvider.get());
    TertiaryServiceInjectorFactory.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    TertiaryServiceInjectorFactory.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    TertiaryServiceInjectorFactory.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    TertiaryServiceInjectorFactory.injectContext(instance, this.contextProvider.get());
    TertiaryServiceInjectorFactory.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    TertiaryServiceInjectorFactory.injectNotifier(instance, this.notifierProvider.get());
    TertiaryServiceInjectorFactory.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(ResetWalletTask2 target) {
    injectResetWalletTask2(target);
  }

  private ExchangerHolder injectExchangerHolder(ExchangerHolder instance) {
    ExchangerHolderMembersInjector.injectContext(instance, this.contextProvider.get());
    ExchangerHolderMembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
    ExchangerHolderMembersInjector.injectPreferences(instance, this.sharedPreferencesProvider.get());
    ExchangerHolderMembersInjector.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    ExchangerHolderMembersInjector.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    ExchangerHolderMembersInjector.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    ExchangerHolderMembersInjector.injectNotifier(instance, this.notifierProvider.get());
    ExchangerHolderMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletResetTask37 target) {
    injectWalletResetTask37(target);
  }

  private WalletWiper7 injectWalletWiper7(WalletWiper7 instance) {
    CardServiceMembersInjector2.injectExecutor(instance, this.executorServiceProvider.get());
    CardServiceMembersInjector2.injectPreferences(instance, this.sharedPreferencesProvider.get());
    CardServiceMembersInjector2.injectWalletPreferences(instance, this.walletPreferencesProvider.get());
    CardServiceMembersInjector2.injectPrimarySessionProvider(instance, this.cardSessionProvider);
    CardServiceMembersInjector2.injectSecondarySessionProvider(instance, this.secondCardSessionProvider);
    CardServiceMembersInjector2.injectContext(instance, this.contextProvider.get());
    CardServiceMembersInjector2.injectCardDatabase(instance, this.cardDatabaseProvider.get());
    CardServiceMembersInjector2.injectNotifier(instance, this.notifierProvider.get());
    CardServiceMembersInjector2.injectWalletListener(instance, this.walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CompletionTask target) {
    injectCompletionTask(target);
  }

  /**
   * Fills every field of a WalletWipeTask25 in place and returns the same object, so callers can
   * inject and use it in one expression.
   */
  private WalletWipeTask25 injectWalletWipeTask25(WalletWipeTask25 instance) {

      ResetWalletTaskMembersInjector.injectWalletEngine(instance, this.walletEngineProvider.get());
      ResetWalletTaskMembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      // Both API slots take ValueProvider<CardApi>, so the compiler cannot catch a swap.
      // mdesApi$wallet_impl2Provider always fills the first slot (WalletState/MdesApi) and
      // mdesApi$wallet_implProvider the second (SecondWalletState/VtsApi), in every inject method
      // here.
      ResetWalletTaskMembersInjector.injectWalletState(instance, this.mdesApi$wallet_impl2Provider);
      ResetWalletTaskMembersInjector.injectSecondWalletState(instance, this.mdesApi$wallet_implProvider);
      // Resolved here, so the task keeps whatever get() returned at injection. Any later change in
      // what the provider returns is not seen by this instance.
      ResetWalletTaskMembersInjector.injectContext(instance, this.contextProvider.get());
      ResetWalletTaskMembersInjector.injectCardStore(instance, this.getRoomProvider.get());
      ResetWalletTaskMembersInjector.injectWalletTimer(instance, this.getTimerProvider.get());
      ResetWalletTaskMembersInjector.injectWalletListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  /**
   * Injection works on the passed object itself. The return value of inject is dropped, and the
   * caller keeps using its own reference.
   */
  @Override
  public void inject(DelayedSessionStarter payload) {

      injectDelayedSessionStarter(payload);

  }

  /**
   * Result handlers get a SettingsStore, which the plain check classes below do not. Adding a
   * field to one family does not add it to the other.
   */
  private SynchronousHTTPResultSecDebugFinishCheckResultHandler injectSynchronousHTTPResultSecDebugFinishCheckResultHandler(SynchronousHTTPResultSecDebugFinishCheckResultHandler instance) {

      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      // Providers are handed over as-is for the two CardApi values, while every other dependency
      // below is resolved with get() at injection time.
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugFinishCheckResultHandler_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(DebugMiddleCheckEvent payload) {

      injectDebugMiddleCheckEvent(payload);

  }

  private SynchronousHTTPResultSecDebugMiddleCheckResultHandler injectSynchronousHTTPResultSecDebugMiddleCheckResultHandler(SynchronousHTTPResultSecDebugMiddleCheckResultHandler instance) {

      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(WalletResetTask12 payload) {

      injectWalletResetTask12(payload);

  }

  private SynchronousHTTPResultSecDebugStartCheckResultHandler injectSynchronousHTTPResultSecDebugStartCheckResultHandler(SynchronousHTTPResultSecDebugStartCheckResultHandler instance) {

      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugStartCheckResultHandler_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(CleanupTask payload) {

      injectCleanupTask(payload);

  }

  private SynchronousHTTPResultSecEmulatorFinishCheckResultHandler injectSynchronousHTTPResultSecEmulatorFinishCheckResultHandler(SynchronousHTTPResultSecEmulatorFinishCheckResultHandler instance) {

      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(AddCardTask payload) {

      injectAddCardTask(payload);

  }

  private SynchronousHTTPResultSecEmulatorStartCheckResultHandler injectSynchronousHTTPResultSecEmulatorStartCheckResultHandler(SynchronousHTTPResultSecEmulatorStartCheckResultHandler instance) {

      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(WalletHolder payload) {

      injectWalletHolder(payload);

  }

  private SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler injectSynchronousHTTPResultSecEmulatorMiddleCheckResultHandler(SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler instance) {

      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectSettings(instance, this.settingsStoreProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(ListenerHolder payload) {

      injectListenerHolder(payload);

  }

  /**
   * Check classes get the same set as the result handlers except SettingsStore. Context is set
   * first here, whereas the handlers start with the executor.
   */
  private SynchronousHTTPResultSecDebugFinishCheck injectSynchronousHTTPResultSecDebugFinishCheck(SynchronousHTTPResultSecDebugFinishCheck instance) {

      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugFinishCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(WalletSubmitTask payload) {

      injectWalletSubmitTask(payload);

  }

  private SynchronousHTTPResultSecDebugMiddleCheck injectSynchronousHTTPResultSecDebugMiddleCheck(SynchronousHTTPResultSecDebugMiddleCheck instance) {

      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugMiddleCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(WalletWipeTask25 payload) {

      injectWalletWipeTask25(payload);

  }

  private SynchronousHTTPResultSecDebugStartCheck injectSynchronousHTTPResultSecDebugStartCheck(SynchronousHTTPResultSecDebugStartCheck instance) {

      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecDebugStartCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(StartupRunnable payload) {

      injectStartupRunnable(payload);

  }

  private SynchronousHTTPResultSecEmulatorMiddleCheck injectSynchronousHTTPResultSecEmulatorMiddleCheck(SynchronousHTTPResultSecEmulatorMiddleCheck instance) {

      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorMiddleCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(WalletTaskRunnable payload) {

      injectWalletTaskRunnable(payload);

  }

  private SynchronousHTTPResultSecEmulatorFinishCheck injectSynchronousHTTPResultSecEmulatorFinishCheck(SynchronousHTTPResultSecEmulatorFinishCheck instance) {

      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorFinishCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(SafeWalletWiper2 payload) {

      injectSafeWalletWiper2(payload);

  }

  /**
   * Takes the same eight dependencies as the other check classes, with no SettingsStore.
   */
  private SynchronousHTTPResultSecHookFinishCheck injectSynchronousHTTPResultSecHookFinishCheck(SynchronousHTTPResultSecHookFinishCheck instance) {

      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecHookFinishCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(EmulatorStartCheckTask payload) {

      injectEmulatorStartCheckTask(payload);

  }

  private SynchronousHTTPResultSecEmulatorStartCheck injectSynchronousHTTPResultSecEmulatorStartCheck(SynchronousHTTPResultSecEmulatorStartCheck instance) {

      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectContext(instance, this.contextProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectExecutor(instance, this.executorServiceProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectPrefs(instance, this.sharedPreferencesProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectMdesApi(instance, this.mdesApi$wallet_impl2Provider);
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectVtsApi(instance, this.mdesApi$wallet_implProvider);
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectCardsStore(instance, this.getRoomProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectCompromiseService(instance, this.getTimerProvider.get());
      SynchronousHTTPResultSecEmulatorStartCheck_MembersInjector.injectListener(instance, this.walletListenerProvider.get());

      return instance;

  }

  @Override
  public void inject(WalletServiceInitTask payload) {

      injectWalletServiceInitTask(payload);

  }

  /**
   * Only a starter and the settings store are set here. None of the provider fields above reach a
   * SynchronousHTTPResult directly.
   */
  private SynchronousHTTPResult injectSynchronousHTTPResult(SynchronousHTTPResult instance) {

      // createStarter() is called once per injection, not cached in a field. Each injected result
      // gets the outcome of its own call.
      SynchronousHTTPResult_MembersInjector.injectStarter(instance, createStarter());
      SynchronousHTTPResult_MembersInjector.injectSettingsStore(instance, this.settingsStoreProvider.get());

      return instance;

  }

  /**
   * Java picks the handle overload from the argument's compile-time type. An instance referenced
   * through a supertype gets that supertype's injection, not its own. The inject method's return
   * value is discarded because it fills the given instance and hands back that same object.
   */
  @Override
  public void inject(WalletResetTask43 baseGetSynDataPool) {
    injectWalletResetTask43(baseGetSynDataPool);
  }

  @Override
  public void inject(WalletWipeTask56 wipeTask) {
    injectWalletWipeTask56(wipeTask);
  }

  @Override
  public void inject(SignalingWipeTask signalingWipeTask) {
    injectSignalingWipeTask(signalingWipeTask);
  }

  @Override
  public void inject(ContextWorker contextWorker) {
    injectContextWorker(contextWorker);
  }

  @Override
  public void inject(WalletResetTask13 resetTask) {
    injectWalletResetTask13(resetTask);
  }

  @Override
  public void inject(WalletCleanupTask2 walletCleanupTask) {
    injectWalletCleanupTask2(walletCleanupTask);
  }

  @Override
  public void inject(WalletWipeTask26 wipeTask) {
    injectWalletWipeTask26(wipeTask);
  }

  @Override
  public void inject(PaymentControllerInitTask decrypterTask) {
    injectPaymentControllerInitTask(decrypterTask);
  }

  @Override
  public void inject(WalletWiper16 safeWalletWiper) {
    injectWalletWiper16(safeWalletWiper);
  }

  @Override
  public void inject(ResetTaskLauncher paymentAuthenticator) {
    injectResetTaskLauncher(paymentAuthenticator);
  }

  @Override
  public void inject(WalletWiper24 safeWalletWiper) {
    injectWalletWiper24(safeWalletWiper);
  }

  @Override
  public void inject(WalletWipeTask65 walletWipeTask) {
    injectWalletWipeTask65(walletWipeTask);
  }

  @Override
  public void inject(WalletWipeRetryTask walletWipeRetryTask) {
    injectWalletWipeRetryTask(walletWipeRetryTask);
  }

  @Override
  public void inject(ExchangeWorker exchangeWorker) {
    injectExchangeWorker(exchangeWorker);
  }

  @Override
  public void inject(SessionConfigTask sessionConfigTask) {
    injectSessionConfigTask(sessionConfigTask);
  }

  @Override
  public void inject(SettingsTask settingsTask) {
    injectSettingsTask(settingsTask);
  }

  @Override
  public void inject(WalletInitTask5 walletInitTask) {
    injectWalletInitTask5(walletInitTask);
  }

  @Override
  public void inject(WalletRestoreTask restoreTask) {
    injectWalletRestoreTask(restoreTask);
  }

  @Override
  public void inject(WalletLockTask lockTask) {
    injectWalletLockTask(lockTask);
  }

  @Override
  public void inject(WalletUnlockTask unlockTask) {
    injectWalletUnlockTask(unlockTask);
  }

  @Override
  public void inject(WalletVerifyTask verifyTask) {
    injectWalletVerifyTask(verifyTask);
  }

  @Override
  public void inject(WalletMigrationTask migrationTask) {
    injectWalletMigrationTask(migrationTask);
  }

  @Override
  public void inject(WalletRecoveryTask recoveryTask) {
    injectWalletRecoveryTask(recoveryTask);
  }

  @Override
  public void inject(WalletReportTask reportTask) {
    injectWalletReportTask(reportTask);
  }

  @Override
  public void inject(WalletMonitorTask monitorTask) {
    injectWalletMonitorTask(monitorTask);
  }

  @Override
  public void inject(WalletSyncTask3 walletSyncTask) {
    injectWalletSyncTask3(walletSyncTask);
  }

  /**
   * The result-handler variants take settings as well as the shared set. The check variants below
   * do not, so adding settings to a check means changing its injector too.
   */
  private SynchronousHTTPResultSecHookFinishCheckResultHandler injectFinishCheckResultHandler(
      SynchronousHTTPResultSecHookFinishCheckResultHandler instance) {
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectSettings(instance, walletPreferencesProvider.get());
    // The provider itself is handed over, not get(), so the CardSession is obtained whenever the
    // handler asks for it rather than at injection time. The same holds for every cardSessionProvider
    // and secondCardSessionProvider argument in this class.
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectMdesApi(instance, cardSessionProvider);
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectVtsApi(instance, secondCardSessionProvider);
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectCardsStore(instance, cardDatabaseProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectCompromiseService(instance, compromiseReporterProvider.get());
    SynchronousHTTPResultSecHookFinishCheckResultHandler_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This receives the same dependencies as injectStartCheck: context, executor, prefs, both
   * session providers, cards store, compromise service and listener.
   */
  private SynchronousHTTPResultSecHookMiddleCheck injectMiddleCheck(
      SynchronousHTTPResultSecHookMiddleCheck instance) {
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectMdesApi(instance, cardSessionProvider);
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectVtsApi(instance, secondCardSessionProvider);
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectCardsStore(instance, cardDatabaseProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectCompromiseService(instance, compromiseReporterProvider.get());
    SynchronousHTTPResultSecHookMiddleCheck_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  private SynchronousHTTPResultSecHookMiddleCheckResultHandler injectMiddleCheckResultHandler(
      SynchronousHTTPResultSecHookMiddleCheckResultHandler instance) {
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectSettings(instance, walletPreferencesProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectMdesApi(instance, cardSessionProvider);
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectVtsApi(instance, secondCardSessionProvider);
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectCardsStore(instance, cardDatabaseProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectCompromiseService(instance, compromiseReporterProvider.get());
    SynchronousHTTPResultSecHookMiddleCheckResultHandler_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This has no settings slot, unlike SynchronousHTTPResultSecHookStartCheckResultHandler, which
   * gets the same set plus settings.
   */
  private SynchronousHTTPResultSecHookStartCheck injectStartCheck(SynchronousHTTPResultSecHookStartCheck instance) {
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectMdesApi(instance, cardSessionProvider);
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectVtsApi(instance, secondCardSessionProvider);
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectCardsStore(instance, cardDatabaseProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectCompromiseService(instance, compromiseReporterProvider.get());
    SynchronousHTTPResultSecHookStartCheck_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  private SynchronousHTTPResultSecHookStartCheckResultHandler injectStartCheckResultHandler(
      SynchronousHTTPResultSecHookStartCheckResultHandler instance) {
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectExecutor(instance, executorServiceProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectSettings(instance, walletPreferencesProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectMdesApi(instance, cardSessionProvider);
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectVtsApi(instance, secondCardSessionProvider);
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectCardsStore(instance, cardDatabaseProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectCompromiseService(instance, compromiseReporterProvider.get());
    SynchronousHTTPResultSecHookStartCheckResultHandler_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * There is no executor here. The logger fills that place, so work started from this class cannot
   * pick up the shared ExecutorService through injection.
   */
  private SynchronousHTTPResultSecRealWorkStarter injectRealWorkStarter(
      SynchronousHTTPResultSecRealWorkStarter instance) {
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectLog(instance, loggerProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectPrefs(instance, sharedPreferencesProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectMdesApi(instance, cardSessionProvider);
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectVtsApi(instance, secondCardSessionProvider);
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectContext(instance, contextProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectCardsStore(instance, cardDatabaseProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectCompromiseService(instance, compromiseReporterProvider.get());
    SynchronousHTTPResultSecRealWorkStarter_MembersInjector.injectListener(instance, walletListenerProvider.get());
    return instance;
  }

  private HookStateTask injectHookStateTask(HookStateTask hookStateTask) {
    // createHookState() runs on every injection, so each task gets whatever that call returns at
    // that moment rather than a value taken from a provider field.
    HookStateTaskInjector.injectHookState(hookStateTask, createHookState());
    return hookStateTask;
  }

  private CheckConfigTask injectCheckConfigTask(CheckConfigTask checkConfigTask) {
    // As with HookStateTask, the config comes from a createCheckConfig() call made on each
    // injection.
    CheckConfigTaskInjector.injectCheckConfig(checkConfigTask, createCheckConfig());
    return checkConfigTask;
  }

  /**
   * SecHookCheck gets the same set as SynchronousHTTPResultSecHookStartCheck, through its own
   * injector.
   */
  private SecHookCheck injectSecHookCheck(SecHookCheck check) {
    SecHookCheckInjector.injectContext(check, contextProvider.get());
    SecHookCheckInjector.injectExecutor(check, executorServiceProvider.get());
    SecHookCheckInjector.injectPrefs(check, sharedPreferencesProvider.get());
    SecHookCheckInjector.injectMdesApi(check, cardSessionProvider);
    SecHookCheckInjector.injectVtsApi(check, secondCardSessionProvider);
    SecHookCheckInjector.injectCardsStore(check, cardDatabaseProvider.get());
    SecHookCheckInjector.injectCompromiseService(check, compromiseReporterProvider.get());
    SecHookCheckInjector.injectListener(check, walletListenerProvider.get());
    return check;
  }

  /**
   * Like the other result handlers, this one gets settings on top of the check set.
   */
  private SecHookCheckResultHandler injectSecHookCheckResultHandler(SecHookCheckResultHandler handler) {
    SecHookCheckResultHandlerInjector.injectExecutor(handler, executorServiceProvider.get());
    SecHookCheckResultHandlerInjector.injectPrefs(handler, sharedPreferencesProvider.get());
    SecHookCheckResultHandlerInjector.injectSettings(handler, walletPreferencesProvider.get());
    SecHookCheckResultHandlerInjector.injectMdesApi(handler, cardSessionProvider);
    SecHookCheckResultHandlerInjector.injectVtsApi(handler, secondCardSessionProvider);
    SecHookCheckResultHandlerInjector.injectContext(handler, contextProvider.get());
    SecHookCheckResultHandlerInjector.injectCardsStore(handler, cardDatabaseProvider.get());
    SecHookCheckResultHandlerInjector.injectCompromiseService(handler, compromiseReporterProvider.get());
    SecHookCheckResultHandlerInjector.injectListener(handler, walletListenerProvider.get());
    return handler;
  }

  private SecHookExtraCheck injectSecHookExtraCheck(SecHookExtraCheck check) {
    SecHookExtraCheckInjector.injectContext(check, contextProvider.get());
    SecHookExtraCheckInjector.injectExecutor(check, executorServiceProvider.get());
    SecHookExtraCheckInjector.injectPrefs(check, sharedPreferencesProvider.get());
    SecHookExtraCheckInjector.injectMdesApi(check, cardSessionProvider);
    SecHookExtraCheckInjector.injectVtsApi(check, secondCardSessionProvider);
    SecHookExtraCheckInjector.injectCardsStore(check, cardDatabaseProvider.get());
    SecHookExtraCheckInjector.injectCompromiseService(check, compromiseReporterProvider.get());
    SecHookExtraCheckInjector.injectListener(check, walletListenerProvider.get());
    return check;
  }

  private SecHookExtraCheckResultHandler injectSecHookExtraCheckResultHandler(
      SecHookExtraCheckResultHandler handler) {
    SecHookExtraCheckResultHandlerInjector.injectExecutor(handler, executorServiceProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectPrefs(handler, sharedPreferencesProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectSettings(handler, walletPreferencesProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectMdesApi(handler, cardSessionProvider);
    SecHookExtraCheckResultHandlerInjector.injectVtsApi(handler, secondCardSessionProvider);
    SecHookExtraCheckResultHandlerInjector.injectContext(handler, contextProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectCardsStore(handler, cardDatabaseProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectCompromiseService(handler, compromiseReporterProvider.get());
    SecHookExtraCheckResultHandlerInjector.injectListener(handler, walletListenerProvider.get());
    return handler;
  }

  /**
   * The injector's slot names do not match what they receive. injectWalletStore gets the
   * CardDatabase and injectKeyManager gets the CompromiseReporter. The value types decide what the
   * task actually holds.
   */
  private WalletResetTask43 injectWalletResetTask43(
      WalletResetTask43 baseGetSynDataPool) {
    WalletResetTask43Injector.injectContext(baseGetSynDataPool, contextProvider.get());
    WalletResetTask43Injector.injectExecutor(baseGetSynDataPool, executorServiceProvider.get());
    WalletResetTask43Injector.injectPreferences(baseGetSynDataPool, sharedPreferencesProvider.get());
    WalletResetTask43Injector.injectPrimary(baseGetSynDataPool, cardSessionProvider);
    WalletResetTask43Injector.injectSecondary(baseGetSynDataPool, secondCardSessionProvider);
    WalletResetTask43Injector.injectWalletStore(baseGetSynDataPool, cardDatabaseProvider.get());
    WalletResetTask43Injector.injectKeyManager(baseGetSynDataPool, compromiseReporterProvider.get());
    WalletResetTask43Injector.injectListener(baseGetSynDataPool, walletListenerProvider.get());
    return baseGetSynDataPool;
  }

  /**
   * Setter names here follow the value types: setCardRepository gets the CardDatabase and
   * setCompromiseService gets the CompromiseReporter.
   */
  private WalletWipeTask56 injectWalletWipeTask56(WalletWipeTask56 wipeTask) {
    WalletServiceMembersInjector13.setExecutor(wipeTask, executorServiceProvider.get());
    WalletServiceMembersInjector13.setPreferences(wipeTask, sharedPreferencesProvider.get());
    WalletServiceMembersInjector13.setSettings(wipeTask, walletPreferencesProvider.get());
    WalletServiceMembersInjector13.setMdesApi(wipeTask, cardSessionProvider);
    WalletServiceMembersInjector13.setVtsApi(wipeTask, secondCardSessionProvider);
    WalletServiceMembersInjector13.setContext(wipeTask, contextProvider.get());
    WalletServiceMembersInjector13.setCardRepository(wipeTask, cardDatabaseProvider.get());
    WalletServiceMembersInjector13.setCompromiseService(wipeTask, compromiseReporterProvider.get());
    WalletServiceMembersInjector13.setWalletListener(wipeTask, walletListenerProvider.get());
    return wipeTask;
  }

  /**
   * injectSessionManager receives the CardDatabase and injectNotifier receives the
   * CompromiseReporter, whatever the slot names suggest.
   */
  private SignalingWipeTask injectSignalingWipeTask(
      SignalingWipeTask signalingWipeTask) {
    WalletResetTaskMembersInjector2.injectContext(signalingWipeTask, contextProvider.get());
    WalletResetTaskMembersInjector2.injectExecutor(signalingWipeTask, executorServiceProvider.get());
    WalletResetTaskMembersInjector2.injectPreferences(signalingWipeTask, sharedPreferencesProvider.get());
    WalletResetTaskMembersInjector2.injectPrimaryCheck(signalingWipeTask, cardSessionProvider);
    WalletResetTaskMembersInjector2.injectSecondaryCheck(signalingWipeTask, secondCardSessionProvider);
    WalletResetTaskMembersInjector2.injectSessionManager(signalingWipeTask, cardDatabaseProvider.get());
    WalletResetTaskMembersInjector2.injectNotifier(signalingWipeTask, compromiseReporterProvider.get());
    WalletResetTaskMembersInjector2.injectListener(signalingWipeTask, walletListenerProvider.get());
    return signalingWipeTask;
  }

  /**
   * setCleaner receives the CardDatabase and setFinalizer the CompromiseReporter. The primary and
   * secondary check slots hold the CardSession providers.
   */
  private ContextWorker injectContextWorker(
      ContextWorker contextWorker) {
    ServiceMembersInjector8.setContext(contextWorker, contextProvider.get());
    ServiceMembersInjector8.setExecutor(contextWorker, executorServiceProvider.get());
    ServiceMembersInjector8.setPrefs(contextWorker, sharedPreferencesProvider.get());
    ServiceMembersInjector8.setPrimaryCheck(contextWorker, cardSessionProvider);
    ServiceMembersInjector8.setSecondaryCheck(contextWorker, secondCardSessionProvider);
    ServiceMembersInjector8.setCleaner(contextWorker, cardDatabaseProvider.get());
    ServiceMembersInjector8.setFinalizer(contextWorker, compromiseReporterProvider.get());
    ServiceMembersInjector8.setWalletListener(contextWorker, walletListenerProvider.get());
    return contextWorker;
  }

  /**
   * injectStore receives WalletPreferences, not a card store. Both wallet-state slots receive
   * CardSession providers, and injectCardManager gets the CardDatabase.
   */
  private WalletResetTask13 injectWalletResetTask13(
      WalletResetTask13 resetTask) {
    WalletRefreshTaskFactory.injectExecutor(resetTask, executorServiceProvider.get());
    WalletRefreshTaskFactory.injectPrefs(resetTask, sharedPreferencesProvider.get());
    WalletRefreshTaskFactory.injectStore(resetTask, walletPreferencesProvider.get());
    WalletRefreshTaskFactory.injectWalletState(resetTask, cardSessionProvider);
    WalletRefreshTaskFactory.injectSecondaryWalletState(resetTask, secondCardSessionProvider);
    WalletRefreshTaskFactory.injectContext(resetTask, contextProvider.get());
    WalletRefreshTaskFactory.injectCardManager(resetTask, cardDatabaseProvider.get());
    WalletRefreshTaskFactory.injectNotifier(resetTask, compromiseReporterProvider.get());
    WalletRefreshTaskFactory.injectListener(resetTask, walletListenerProvider.get());
    return resetTask;
  }

  /**
   * Here injectWalletStore receives the CompromiseReporter, while injectData gets the
   * CardDatabase. The same slot name carries the CardDatabase in WalletResetTask43 and
   * WalletInitTask5 below.
   */
  private WalletCleanupTask2 injectWalletCleanupTask2(
      WalletCleanupTask2 walletCleanupTask) {
    WalletSessionInjector.injectContext(walletCleanupTask, contextProvider.get());
    WalletSessionInjector.injectExecutor(walletCleanupTask, executorServiceProvider.get());
    WalletSessionInjector.injectPreferences(walletCleanupTask, sharedPreferencesProvider.get());
    WalletSessionInjector.injectCard(walletCleanupTask, cardSessionProvider);
    WalletSessionInjector.injectSecondaryCard(walletCleanupTask, secondCardSessionProvider);
    WalletSessionInjector.injectData(walletCleanupTask, cardDatabaseProvider.get());
    WalletSessionInjector.injectWalletStore(walletCleanupTask, compromiseReporterProvider.get());
    WalletSessionInjector.injectListener(walletCleanupTask, walletListenerProvider.get());
    return walletCleanupTask;
  }

  /**
   * injectCleaner receives the CardDatabase and injectNotifier the CompromiseReporter. This
   * matches the mapping used for ContextWorker and SignalingWipeTask.
   */
  private WalletWipeTask26 injectWalletWipeTask26(
      WalletWipeTask26 wipeTask) {
    WalletWipeTask26Injector.injectExecutor(wipeTask, executorServiceProvider.get());
    WalletWipeTask26Injector.injectPreferences(wipeTask, sharedPreferencesProvider.get());
    WalletWipeTask26Injector.injectSettings(wipeTask, walletPreferencesProvider.get());
    WalletWipeTask26Injector.injectPrimaryCheck(wipeTask, cardSessionProvider);
    WalletWipeTask26Injector.injectSecondaryCheck(wipeTask, secondCardSessionProvider);
    WalletWipeTask26Injector.injectContext(wipeTask, contextProvider.get());
    WalletWipeTask26Injector.injectCleaner(wipeTask, cardDatabaseProvider.get());
    WalletWipeTask26Injector.injectNotifier(wipeTask, compromiseReporterProvider.get());
    WalletWipeTask26Injector.injectListener(wipeTask, walletListenerProvider.get());
    return wipeTask;
  }

  /**
   * injectConfig receives the CompromiseReporter and injectStore the CardDatabase. The first and
   * second card slots follow the primary and secondary rule.
   */
  private PaymentControllerInitTask injectPaymentControllerInitTask(
      PaymentControllerInitTask decrypterTask) {
    HceServiceInjectorFactory.injectContext(decrypterTask, contextProvider.get());
    HceServiceInjectorFactory.injectExecutor(decrypterTask, executorServiceProvider.get());
    HceServiceInjectorFactory.injectPreferences(decrypterTask, sharedPreferencesProvider.get());
    HceServiceInjectorFactory.injectFirstCard(decrypterTask, cardSessionProvider);
    HceServiceInjectorFactory.injectSecondCard(decrypterTask, secondCardSessionProvider);
    HceServiceInjectorFactory.injectStore(decrypterTask, cardDatabaseProvider.get());
    HceServiceInjectorFactory.injectConfig(decrypterTask, compromiseReporterProvider.get());
    HceServiceInjectorFactory.injectListener(decrypterTask, walletListenerProvider.get());
    return decrypterTask;
  }

  private WalletWiper16 injectWalletWiper16(
      WalletWiper16 safeWalletWiper) {
    CardServiceMembersInjector3.injectExecutor(safeWalletWiper, executorServiceProvider.get());
    CardServiceMembersInjector3.injectPreferences(safeWalletWiper, sharedPreferencesProvider.get());
    CardServiceMembersInjector3.injectSettings(safeWalletWiper, walletPreferencesProvider.get());
    CardServiceMembersInjector3.injectPrimaryCardSession(safeWalletWiper, cardSessionProvider);
    CardServiceMembersInjector3.injectSecondaryCardSession(safeWalletWiper, secondCardSessionProvider);
    CardServiceMembersInjector3.injectContext(safeWalletWiper, contextProvider.get());
    CardServiceMembersInjector3.injectCardDatabase(safeWalletWiper, cardDatabaseProvider.get());
    CardServiceMembersInjector3.injectCompromiseReporter(safeWalletWiper, compromiseReporterProvider.get());
    CardServiceMembersInjector3.injectListener(safeWalletWiper, walletListenerProvider.get());
    return safeWalletWiper;
  }

  /**
   * This uses the same slot mapping as WalletResetTask43: WalletStore gets the CardDatabase and
   * KeyManager gets the CompromiseReporter.
   */
  private ResetTaskLauncher injectResetTaskLauncher(
      ResetTaskLauncher paymentAuthenticator) {
    WalletWorker_MembersInjector.injectContext(paymentAuthenticator, contextProvider.get());
    WalletWorker_MembersInjector.injectExecutor(paymentAuthenticator, executorServiceProvider.get());
    WalletWorker_MembersInjector.injectPreferences(paymentAuthenticator, sharedPreferencesProvider.get());
    WalletWorker_MembersInjector.injectPrimary(paymentAuthenticator, cardSessionProvider);
    WalletWorker_MembersInjector.injectSecondary(paymentAuthenticator, secondCardSessionProvider);
    WalletWorker_MembersInjector.injectWalletStore(paymentAuthenticator, cardDatabaseProvider.get());
    WalletWorker_MembersInjector.injectKeyManager(paymentAuthenticator, compromiseReporterProvider.get());
    WalletWorker_MembersInjector.injectListener(paymentAuthenticator, walletListenerProvider.get());
    return paymentAuthenticator;
  }

  /**
   * setUserStore and setSecondUserStore receive the CardSession providers, setDataStore the
   * CardDatabase and setEventHandler the CompromiseReporter. setConfig receives WalletPreferences.
   */
  private WalletWiper24 injectWalletWiper24(
      WalletWiper24 safeWalletWiper) {
    ServiceMembersInjectorFactory2.setExecutor(safeWalletWiper, executorServiceProvider.get());
    ServiceMembersInjectorFactory2.setPreferences(safeWalletWiper, sharedPreferencesProvider.get());
    ServiceMembersInjectorFactory2.setConfig(safeWalletWiper, walletPreferencesProvider.get());
    ServiceMembersInjectorFactory2.setUserStore(safeWalletWiper, cardSessionProvider);
    ServiceMembersInjectorFactory2.setSecondUserStore(safeWalletWiper, secondCardSessionProvider);
    ServiceMembersInjectorFactory2.setContext(safeWalletWiper, contextProvider.get());
    ServiceMembersInjectorFactory2.setDataStore(safeWalletWiper, cardDatabaseProvider.get());
    ServiceMembersInjectorFactory2.setEventHandler(safeWalletWiper, compromiseReporterProvider.get());
    ServiceMembersInjectorFactory2.setListener(safeWalletWiper, walletListenerProvider.get());
    return safeWalletWiper;
  }

  /**
   * The injector type's name differs from the task it fills. The mapping matches
   * SignalingWipeTask: the session manager gets the CardDatabase and the notifier gets the
   * CompromiseReporter.
   */
  private WalletWipeTask65 injectWalletWipeTask65(
      WalletWipeTask65 walletWipeTask) {
    WalletSyncTaskMembersInjector.injectContext(walletWipeTask, contextProvider.get());
    WalletSyncTaskMembersInjector.injectExecutor(walletWipeTask, executorServiceProvider.get());
    WalletSyncTaskMembersInjector.injectPreferences(walletWipeTask, sharedPreferencesProvider.get());
    WalletSyncTaskMembersInjector.injectPrimaryCheck(walletWipeTask, cardSessionProvider);
    WalletSyncTaskMembersInjector.injectSecondaryCheck(walletWipeTask, secondCardSessionProvider);
    WalletSyncTaskMembersInjector.injectSessionManager(walletWipeTask, cardDatabaseProvider.get());
    WalletSyncTaskMembersInjector.injectNotifier(walletWipeTask, compromiseReporterProvider.get());
    WalletSyncTaskMembersInjector.injectListener(walletWipeTask, walletListenerProvider.get());
    return walletWipeTask;
  }

  private WalletWipeRetryTask injectWalletWipeRetryTask(
      WalletWipeRetryTask walletWipeRetryTask) {
    WalletWipeRetryTaskMembersInjector.injectExecutor(walletWipeRetryTask, executorServiceProvider.get());
    WalletWipeRetryTaskMembersInjector.injectPreferences(walletWipeRetryTask, sharedPreferencesProvider.get());
    WalletWipeRetryTaskMembersInjector.injectWalletPreferences(walletWipeRetryTask, walletPreferencesProvider.get());
    WalletWipeRetryTaskMembersInjector.injectCardSession(walletWipeRetryTask, cardSessionProvider);
    WalletWipeRetryTaskMembersInjector.injectSecondaryCardSession(walletWipeRetryTask, secondCardSessionProvider);
    WalletWipeRetryTaskMembersInjector.injectContext(walletWipeRetryTask, contextProvider.get());
    WalletWipeRetryTaskMembersInjector.injectCardDatabase(walletWipeRetryTask, cardDatabaseProvider.get());
    WalletWipeRetryTaskMembersInjector.injectCompromiseReporter(walletWipeRetryTask, compromiseReporterProvider.get());
    WalletWipeRetryTaskMembersInjector.injectListener(walletWipeRetryTask, walletListenerProvider.get());
    return walletWipeRetryTask;
  }

  /**
   * Like SynchronousHTTPResultSecRealWorkStarter, this gets the logger and no executor.
   * injectCacheManager receives the CardDatabase and injectSessionHandler the CompromiseReporter.
   */
  private ExchangeWorker injectExchangeWorker(
      ExchangeWorker exchangeWorker) {
    ExchangeWorkerInjector.injectLogger(exchangeWorker, loggerProvider.get());
    ExchangeWorkerInjector.injectPreferences(exchangeWorker, sharedPreferencesProvider.get());
    ExchangeWorkerInjector.injectCardSource(exchangeWorker, cardSessionProvider);
    ExchangeWorkerInjector.injectSecondaryCardSource(exchangeWorker, secondCardSessionProvider);
    ExchangeWorkerInjector.injectContext(exchangeWorker, contextProvider.get());
    ExchangeWorkerInjector.injectCacheManager(exchangeWorker, cardDatabaseProvider.get());
    ExchangeWorkerInjector.injectSessionHandler(exchangeWorker, compromiseReporterProvider.get());
    ExchangeWorkerInjector.injectListener(exchangeWorker, walletListenerProvider.get());
    return exchangeWorker;
  }

  private SessionConfigTask injectSessionConfigTask(SessionConfigTask sessionConfigTask) {
    // createSessionConfig() is called on every injection, so two SessionConfigTask instances are
    // each filled by a separate call.
    SessionConfigTaskInjector.injectSessionConfig(sessionConfigTask, createSessionConfig());
    return sessionConfigTask;
  }

  private SettingsTask injectSettingsTask(SettingsTask settingsTask) {
    // The provider itself is passed, so the task reads WalletPreferences when it calls get(), not
    // at injection time. Every other target gets a value resolved during injection.
    SettingsTaskInjector.injectSettings(settingsTask, walletPreferencesProvider);
    return settingsTask;
  }

  /**
   * setDataManager receives the CardDatabase and setWalletStore the CompromiseReporter. The latter
   * matches WalletCleanupTask2 but not WalletResetTask43.
   */
  private WalletInitTask5 injectWalletInitTask5(
      WalletInitTask5 walletInitTask) {
    WalletServiceInjector5.setContext(walletInitTask, contextProvider.get());
    WalletServiceInjector5.setExecutor(walletInitTask, executorServiceProvider.get());
    WalletServiceInjector5.setPrefs(walletInitTask, sharedPreferencesProvider.get());
    WalletServiceInjector5.setPrimaryCards(walletInitTask, cardSessionProvider);
    WalletServiceInjector5.setSecondaryCards(walletInitTask, secondCardSessionProvider);
    WalletServiceInjector5.setDataManager(walletInitTask, cardDatabaseProvider.get());
    WalletServiceInjector5.setWalletStore(walletInitTask, compromiseReporterProvider.get());
    WalletServiceInjector5.setListener(walletInitTask, walletListenerProvider.get());
    return walletInitTask;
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
        WipeBackupTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        WipeBackupTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
     * This task gets the nine-dependency set that includes WalletPreferences. The executor comes
     * first and Context follows the session providers.
     */
    private CardWipeTask injectCardWipeTask(final CardWipeTask instance) {
        CardWipeTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        CardWipeTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        CardWipeTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        CardWipeTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        CardWipeTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        CardWipeTaskInjector.injectContext(instance, contextProvider.get());
        CardWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        CardWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        CardWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * The name is close to WalletResetTask, but this task also gets WalletPreferences, nine
     * dependencies against that task's eight.
     */
    private ResetWalletTask injectResetWalletTask(final ResetWalletTask instance) {
        ResetWalletTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ResetWalletTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ResetWalletTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        ResetWalletTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        ResetWalletTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        TokenRefreshTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        TokenRefreshTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        OutdatedKeyWipeTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        OutdatedKeyWipeTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        OutdatedKeyWipeTaskInjector.injectContext(instance, contextProvider.get());
        OutdatedKeyWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        OutdatedKeyWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        OutdatedKeyWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * The launcher gets the same eight dependencies as the tasks without WalletPreferences.
     */
    private ExchangeLauncher injectExchangeLauncher(final ExchangeLauncher instance) {
        ExchangeLauncherInjector.injectContext(instance, contextProvider.get());
        ExchangeLauncherInjector.injectExecutorService(instance, executorServiceProvider.get());
        ExchangeLauncherInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ExchangeLauncherInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        ExchangeLauncherInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        ExchangeLauncherInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ExchangeLauncherInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ExchangeLauncherInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final WalletJobService target) {
        injectWalletJobService(target);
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
        PaymentTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        PaymentTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        PaymentTaskInjector.injectContext(instance, contextProvider.get());
        PaymentTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        PaymentTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        PaymentTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * This job gets the nine-dependency set that includes WalletPreferences, like
     * WalletWipeFallbackTask.
     */
    private WalletWipeFallbackJob injectWalletWipeFallbackJob(final WalletWipeFallbackJob instance) {
        WalletWipeFallbackJobInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletWipeFallbackJobInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletWipeFallbackJobInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletWipeFallbackJobInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        WalletWipeFallbackJobInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        WalletWipeFallbackJobInjector.injectContext(instance, contextProvider.get());
        WalletWipeFallbackJobInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletWipeFallbackJobInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletWipeFallbackJobInjector.injectWalletListener(instance, walletListenerProvider.get());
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
        ResetWalletFallbackTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        ResetWalletFallbackTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        WalletRestoreTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        WalletRestoreTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        WalletRestoreTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        WalletRestoreTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        WalletRestoreTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final ServiceRegistryTask target) {
        injectServiceRegistryTask(target);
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
        MessageSyncTaskInjector.injectPrimarySession(instance, cardSessionProvider.get());
        MessageSyncTaskInjector.injectPrimaryMessageSink(instance, messageSinkProvider.get());
        MessageSyncTaskInjector.injectSecondarySession(instance, secondCardSessionProvider.get());
        MessageSyncTaskInjector.injectSecondaryMessageSink(instance, secondMessageSinkProvider.get());
        MessageSyncTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        MessageSyncTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        MessageSyncTaskInjector.injectLogger(instance, loggerProvider.get());
        return instance;
    }

    /**
     * This service gets WalletPreferences, which WalletService does not.
     */
    private WalletJobService injectWalletJobService(final WalletJobService instance) {
        WalletJobServiceInjector.injectExecutorService(instance, executorServiceProvider.get());
        WalletJobServiceInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        WalletJobServiceInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        WalletJobServiceInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        WalletJobServiceInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        CardResetTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        CardResetTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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

    @Override
    public void inject(final DiagnosticsTask target) {
        injectDiagnosticsTask(target);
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
        WalletSetupTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        WalletSetupTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        NetworkStateTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        NetworkStateTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        WalletWatchdogInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        WalletWatchdogInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        ServiceRegistryTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        ServiceRegistryTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private KeyRotationTask injectKeyRotationTask(final KeyRotationTask instance) {
        KeyRotationTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        KeyRotationTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        KeyRotationTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        KeyRotationTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        KeyRotationTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        KeyRotationTaskInjector.injectContext(instance, contextProvider.get());
        KeyRotationTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        KeyRotationTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        KeyRotationTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * This task gets the eight-dependency set without WalletPreferences, the same as
     * ExchangeLauncher and ExchangeCleanupTask.
     */
    private ExchangeStartTask injectExchangeStartTask(final ExchangeStartTask instance) {
        ExchangeStartTaskInjector.injectContext(instance, contextProvider.get());
        ExchangeStartTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        ExchangeStartTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        ExchangeStartTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        ExchangeStartTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        ExchangeStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        ExchangeStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        ExchangeStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    @Override
    public void inject(final DeviceRegistrationTask target) {
        injectDeviceRegistrationTask(target);
    }

    @Override
    public void inject(final TransactionHistoryTask target) {
        injectTransactionHistoryTask(target);
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences, matching
     * SecureWipeTask.
     */
    private SecureWipeFallbackTask injectSecureWipeFallbackTask(final SecureWipeFallbackTask instance) {
        SecureWipeFallbackTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        SecureWipeFallbackTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        SecureWipeFallbackTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        SecureWipeFallbackTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        SecureWipeFallbackTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        GatewayWipeTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        GatewayWipeTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
        GatewayWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
        GatewayWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
        GatewayWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
        return instance;
    }

    /**
     * This task gets the nine-dependency set that includes WalletPreferences.
     */
    private OnboardTask injectOnboardTask(final OnboardTask instance) {
        OnboardTaskInjector.injectExecutorService(instance, executorServiceProvider.get());
        OnboardTaskInjector.injectSharedPreferences(instance, sharedPreferencesProvider.get());
        OnboardTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
        OnboardTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        OnboardTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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
        DiagnosticsTaskInjector.injectPrimarySessionProvider(instance, cardSessionProvider);
        DiagnosticsTaskInjector.injectSecondarySessionProvider(instance, secondCardSessionProvider);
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

    /**
     * Every handle overload only forwards to the injectMembers overload for the same declared type
     * and ignores its return value, because injection changes the target in place. Java chooses
     * the overload from the parameter's static type at compile time. A subclass passed here
     * therefore gets only the members set for that declared type.
     */
    @Override
    public void inject(WalletWipeTaskAlt2 target) {
        injectWalletWipeTaskAlt2(target);
    }

    @Override
    public void inject(WalletSyncTask6 target) {
        injectWalletSyncTask6(target);
    }

    @Override
    public void inject(WalletResetTask38 target) {
        injectWalletResetTask38(target);
    }

    @Override
    public void inject(TaskFour target) {
        injectTaskFour(target);
    }

    @Override
    public void inject(WalletWipeTask54 target) {
        injectWalletWipeTask54(target);
    }

    @Override
    public void inject(TamperResponseTask target) {
        injectTamperResponseTask(target);
    }

    @Override
    public void inject(WalletResetter target) {
        injectWalletResetter(target);
    }

    @Override
    public void inject(WalletResetHandler target) {
        injectWalletResetHandler(target);
    }

    @Override
    public void inject(WalletLatchTask target) {
        injectWalletLatchTask(target);
    }

    @Override
    public void inject(WalletWipeTaskBackup target) {
        injectWalletWipeTaskBackup(target);
    }

    @Override
    public void inject(WalletInitTask4 target) {
        injectWalletInitTask4(target);
    }

    @Override
    public void inject(WalletResetRunnable2 target) {
        injectWalletResetRunnable2(target);
    }

    @Override
    public void inject(WalletResetTask42 target) {
        injectWalletResetTask42(target);
    }

    @Override
    public void inject(LegacyWalletWipeTask2 target) {
        injectLegacyWalletWipeTask2(target);
    }

    @Override
    public void inject(ReleaseAndSubmitTask target) {
        injectReleaseAndSubmitTask(target);
    }

    @Override
    public void inject(WalletWipeFallbackTask14 target) {
        injectWalletWipeFallbackTask14(target);
    }

    @Override
    public void inject(LatchSubmitTask target) {
        injectLatchSubmitTask(target);
    }

    @Override
    public void inject(DataWipeTask2 target) {
        injectMembers(target);
    }

    @Override
    public void inject(WalletResetTask20 target) {
        injectWalletResetTask20(target);
    }

    @Override
    public void inject(WalletWipeFallbackTask11 target) {
        injectMembers(target);
    }

    @Override
    public void inject(WalletWipeTask24 target) {
        injectWalletWipeTask24(target);
    }

    @Override
    public void inject(WalletInitLatchTask target) {
        injectWalletInitLatchTask(target);
    }

    @Override
    public void inject(WalletWipeRunnable3 target) {
        injectWalletWipeRunnable3(target);
    }

    @Override
    public void inject(WalletStartupTask6 target) {
        injectWalletStartupTask6(target);
    }

    @Override
    public void inject(WalletResetTask45 target) {
        injectWalletResetTask45(target);
    }

    @Override
    public void inject(TamperResponseTaskB target) {
        injectTamperResponseTaskB(target);
    }

    @Override
    public void inject(WalletWipeTask67 target) {
        injectMembers(target);
    }

    @Override
    public void inject(WalletCompromiseTask target) {
        injectWalletCompromiseTask(target);
    }

    @Override
    public void inject(WalletWipe target) {
        injectMembers(target);
    }

    @Override
    public void inject(WalletStartupTask target) {
        injectWalletStartupTask(target);
    }

    @Override
    public void inject(WalletWipeTaskB target) {
        injectWalletWipeTaskB(target);
    }

    @Override
    public void inject(WalletCheckTask2 target) {
        injectMembers(target);
    }

    @Override
    public void inject(SafeWipeTask target) {
        injectSafeWipeTask(target);
    }

    @Override
    public void inject(WorkerTask target) {
        injectWorkerTask(target);
    }

    @Override
    public void inject(WalletWipeTask15 target) {
        injectMembers(target);
    }

    @Override
    public void inject(WipeTaskLauncher target) {
        injectWipeTaskLauncher(target);
    }

    @Override
    public void inject(WalletWipeFallbackTask8 target) {
        injectMembers(target);
    }

    @Override
    public void inject(CardStateManager target) {
        injectCardStateManager(target);
    }

    /**
     * Here both card sessions are resolved with get() when injection runs, so the instance holds
     * values rather than providers. The task injectors below differ: they hand over the
     * card-session providers themselves. This is the only injection that uses the message sinks,
     * the Logger and the WalletApiService.
     */
    private WalletRegistration injectWalletRegistration(WalletRegistration instance) {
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
    private ExchangeStartTaskB injectExchangeStartTaskB(ExchangeStartTaskB instance) {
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
     * Basic shape. The card database goes into the slot named session manager.
     */
    private WalletSyncTask5 injectWalletSyncTask5(WalletSyncTask5 instance) {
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
    private WalletWipeTask27 injectWalletWipeTask27(WalletWipeTask27 instance) {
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
    private WalletResetTask34 injectWalletResetTask34(WalletResetTask34 instance) {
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
    private WalletWipeRunnable2 injectWalletWipeRunnable2(WalletWipeRunnable2 instance) {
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
     * WalletPreferences shape. Here the card-session providers fill the store and secondary-store
     * slots, while the card database fills vault.
     */
    private FallbackWalletResetTask injectFallbackWalletResetTask(FallbackWalletResetTask instance) {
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
    private ExecutorStarterTask injectExecutorStarterTask(ExecutorStarterTask instance) {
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
    private WalletWipeTask66 injectWalletWipeTask66(WalletWipeTask66 instance) {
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
    private WalletWipeTask7 injectWalletWipeTask7(WalletWipeTask7 instance) {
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
    private WalletWipeTask9 injectWalletWipeTask9(WalletWipeTask9 instance) {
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
    private WalletCleanupTask3 injectWalletCleanupTask3(WalletCleanupTask3 instance) {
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
     * WalletPreferences shape. This is the instance that inject(WalletWipeTaskAlt2) fills.
     */
    private WalletWipeTaskAlt2 injectWalletWipeTaskAlt2(WalletWipeTaskAlt2 instance) {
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
     * Basic shape reached from inject(WalletSyncTask6). Gateway and tracker receive the card
     * database and the compromise reporter.
     */
    private WalletSyncTask6 injectWalletSyncTask6(WalletSyncTask6 instance) {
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
     * WalletPreferences shape reached from inject(WalletResetTask38).
     */
    private WalletResetTask38 injectWalletResetTask38(WalletResetTask38 instance) {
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
     * Basic shape reached from inject(TaskFour).
     */
    private TaskFour injectTaskFour(TaskFour instance) {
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
     * WalletPreferences shape reached from inject(WalletWipeTask54). It uses the store/vault slot
     * naming.
     */
    private WalletWipeTask54 injectWalletWipeTask54(WalletWipeTask54 instance) {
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
    private TamperResponseTask injectTamperResponseTask(TamperResponseTask instance) {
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
    private WalletResetter injectWalletResetter(WalletResetter instance) {
        WalletResetterInjector.injectTaskRunner(instance, createRemoteClient());
        return instance;
    }

    /**
     * Only the Context is resolved now. The wiper, listener and readiness check are passed as
     * providers, so the handler resolves them itself at the time it uses them, not when it is
     * injected.
     */
    private WalletResetHandler injectWalletResetHandler(WalletResetHandler instance) {
        WalletResetHandlerInjector.setContext(instance, this.contextProvider.get());
        WalletResetHandlerInjector.setWalletWiper(instance, this.walletWiperProvider);
        WalletResetHandlerInjector.setListener(instance, this.walletListenerProvider);
        WalletResetHandlerInjector.setReadinessCheck(instance, this.walletReadinessCheckProvider);
        return instance;
    }

    /**
     * Basic shape. The card database goes into the slot named cache clearer.
     */
    private WalletLatchTask injectWalletLatchTask(WalletLatchTask instance) {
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
     * WalletPreferences shape reached from inject(WalletWipeTaskBackup).
     */
    private WalletWipeTaskBackup injectWalletWipeTaskBackup(WalletWipeTaskBackup instance) {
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
     * Basic shape with gateway/tracker naming, reached from inject(WalletInitTask4).
     */
    private WalletInitTask4 injectWalletInitTask4(WalletInitTask4 instance) {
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
    private WalletResetRunnable2 injectWalletResetRunnable2(WalletResetRunnable2 instance) {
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
     * Basic shape reached from inject(WalletResetTask42).
     */
    private WalletResetTask42 injectWalletResetTask42(WalletResetTask42 instance) {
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
     * inject(LegacyWalletWipeTask2).
     */
    private LegacyWalletWipeTask2 injectLegacyWalletWipeTask2(LegacyWalletWipeTask2 instance) {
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
    private ReleaseAndSubmitTask injectReleaseAndSubmitTask(ReleaseAndSubmitTask instance) {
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
     * WalletPreferences shape reached from inject(WalletWipeFallbackTask14).
     */
    private WalletWipeFallbackTask14 injectWalletWipeFallbackTask14(WalletWipeFallbackTask14 instance) {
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
     * Basic shape reached from inject(WalletStartupTask).
     */
    private WalletStartupTask injectWalletStartupTask(WalletStartupTask instance) {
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
     * WalletPreferences shape with card state A/B naming, reached from inject(WalletWipeTaskB).
     */
    private WalletWipeTaskB injectWalletWipeTaskB(WalletWipeTaskB instance) {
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
    private WalletResetTask20 injectWalletResetTask20(WalletResetTask20 instance) {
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
    private WalletWipeTask24 injectWalletWipeTask24(WalletWipeTask24 instance) {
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
     * Basic shape reached from inject(WalletInitLatchTask).
     */
    private WalletInitLatchTask injectWalletInitLatchTask(WalletInitLatchTask instance) {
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
     * WalletPreferences shape with the runnable naming, reached from inject(WalletWipeRunnable3).
     */
    private WalletWipeRunnable3 injectWalletWipeRunnable3(WalletWipeRunnable3 instance) {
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
    private WalletStartupTask6 injectWalletStartupTask6(WalletStartupTask6 instance) {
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
     * WalletPreferences shape with store/vault naming, reached from inject(WalletResetTask45).
     */
    private WalletResetTask45 injectWalletResetTask45(WalletResetTask45 instance) {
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
     * inject(TamperResponseTaskB).
     */
    private TamperResponseTaskB injectTamperResponseTaskB(TamperResponseTaskB instance) {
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
   * Java picks the injectMembers overload from the argument's static type at compile time, so this
   * runs the ResetStartTask injector. Changing a parameter type on any handle method silently
   * changes which injector runs.
   */
  @Override
  public void inject(ResetStartTask instance) {
    injectResetStartTask(instance);
  }

  /**
   * Unlike most task injectors, this one takes a logger instead of an executor and no wallet
   * preferences.
   */
  private WalletCompromiseTask injectWalletCompromiseTask(WalletCompromiseTask instance) {
    WalletCompromiseTaskInjector.injectLogger(instance, loggerProvider.get());
    WalletCompromiseTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletCompromiseTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletCompromiseTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WalletCompromiseTaskInjector.injectContext(instance, contextProvider.get());
    WalletCompromiseTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletCompromiseTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletCompromiseTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(CompromiseResultHandler instance) {
    injectCompromiseResultHandler(instance);
  }

  /**
   * Each injection builds a fresh ConfigHolder, so two consumers never share one through this
   * path.
   */
  private ConfigConsumer injectConfigConsumer(ConfigConsumer instance) {
    ConfigConsumerInjector.injectConfigHolder(instance, createConfigHolder());
    return instance;
  }

  @Override
  public void inject(LatchedServiceStartTask instance) {
    injectLatchedServiceStartTask(instance);
  }

  /**
   * Only providers are stored here; nothing is resolved during injection. The wiper and the
   * readiness check come into being when the manager calls get() on them, not when it is injected.
   */
  private CardStateManager injectCardStateManager(CardStateManager instance) {
    CardStateManagerInjector.injectWalletWiperProvider(instance, walletWiperProvider2);
    CardStateManagerInjector.injectWalletReadinessCheckProvider(instance, walletReadinessCheckProvider);
    return instance;
  }

  @Override
  public void inject(WipeFallbackHandler instance) {
    injectWipeFallbackHandler(instance);
  }

  /**
   * Same members as the wallet-preferences variants except that wallet preferences are left out.
   * The context is resolved first here, but last among the values in those variants.
   */
  private LatchSubmitTask injectLatchSubmitTask(LatchSubmitTask instance) {
    LatchSubmitTaskInjector.injectContext(instance, contextProvider.get());
    LatchSubmitTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    LatchSubmitTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    LatchSubmitTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    LatchSubmitTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    LatchSubmitTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    LatchSubmitTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    LatchSubmitTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletSyncResultHandler instance) {
    injectWalletSyncResultHandler(instance);
  }

  private ClearStoreTask injectClearStoreTask(ClearStoreTask instance) {
    ClearStoreTaskInjector.injectContext(instance, contextProvider.get());
    ClearStoreTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ClearStoreTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ClearStoreTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ClearStoreTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    ClearStoreTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ClearStoreTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ClearStoreTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(WalletWipeRunnable instance) {
    injectWalletWipeRunnable(instance);
  }

  private SafeWipeTask injectSafeWipeTask(SafeWipeTask instance) {
    SafeWipeTaskInjector.injectContext(instance, contextProvider.get());
    SafeWipeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    SafeWipeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    SafeWipeTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    SafeWipeTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    SafeWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    SafeWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    SafeWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(RunnableSubmitTask instance) {
    injectRunnableSubmitTask(instance);
  }

  private WorkerTask injectWorkerTask(WorkerTask instance) {
    WorkerTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    WorkerTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WorkerTaskInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WorkerTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WorkerTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WorkerTaskInjector.injectContext(instance, contextProvider.get());
    WorkerTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WorkerTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WorkerTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * No injectMembers overload takes SynchronousHTTPResult itself. The call binds to the most
   * specific overload that accepts its static type, and that binding is fixed at compile time.
   */
  @Override
  public void inject(SynchronousHTTPResult instance) {
    injectSynchronousHTTPResult(instance);
  }

  private FallbackWipeTask injectFallbackWipeTask(FallbackWipeTask instance) {
    FallbackWipeTaskInjector.injectContext(instance, contextProvider.get());
    FallbackWipeTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    FallbackWipeTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    FallbackWipeTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    FallbackWipeTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    FallbackWipeTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    FallbackWipeTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    FallbackWipeTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * The Sec*Check handlers pair up by static type with the task injectors above. Keep each handle
   * signature and its injectMembers overload in step when renaming either.
   */
  @Override
  public void inject(SynchronousHTTPResultSecDebugFinishCheck instance) {
    injectSynchronousHTTPResultSecDebugFinishCheck(instance);
  }

  private WipeTaskLauncher injectWipeTaskLauncher(WipeTaskLauncher instance) {
    WipeTaskLauncherInjector.injectExecutor(instance, executorServiceProvider.get());
    WipeTaskLauncherInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WipeTaskLauncherInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WipeTaskLauncherInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WipeTaskLauncherInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WipeTaskLauncherInjector.injectContext(instance, contextProvider.get());
    WipeTaskLauncherInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WipeTaskLauncherInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WipeTaskLauncherInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecDebugFinishCheckResultHandler instance) {
    injectSynchronousHTTPResultSecDebugFinishCheckResultHandler(instance);
  }

  private ResetFallbackTask injectResetFallbackTask(ResetFallbackTask instance) {
    ResetFallbackTaskInjector.injectContext(instance, contextProvider.get());
    ResetFallbackTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ResetFallbackTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ResetFallbackTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ResetFallbackTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    ResetFallbackTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ResetFallbackTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ResetFallbackTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecDebugMiddleCheck instance) {
    injectSynchronousHTTPResultSecDebugMiddleCheck(instance);
  }

  private WalletResetRunnable injectWalletResetRunnable(WalletResetRunnable instance) {
    WalletResetRunnableInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletResetRunnableInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletResetRunnableInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletResetRunnableInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletResetRunnableInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WalletResetRunnableInjector.injectContext(instance, contextProvider.get());
    WalletResetRunnableInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletResetRunnableInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletResetRunnableInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecDebugMiddleCheckResultHandler instance) {
    injectSynchronousHTTPResultSecDebugMiddleCheckResultHandler(instance);
  }

  private ResetStartTask injectResetStartTask(ResetStartTask instance) {
    ResetStartTaskInjector.injectContext(instance, contextProvider.get());
    ResetStartTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    ResetStartTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    ResetStartTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    ResetStartTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    ResetStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    ResetStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    ResetStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SynchronousHTTPResultSecDebugStartCheck instance) {
    injectSynchronousHTTPResultSecDebugStartCheck(instance);
  }

  private CompromiseResultHandler injectCompromiseResultHandler(CompromiseResultHandler instance) {
    CompromiseResultHandlerInjector.injectExecutor(instance, executorServiceProvider.get());
    CompromiseResultHandlerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    CompromiseResultHandlerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    CompromiseResultHandlerInjector.injectCardSessionProvider(instance, cardSessionProvider);
    CompromiseResultHandlerInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    CompromiseResultHandlerInjector.injectContext(instance, contextProvider.get());
    CompromiseResultHandlerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    CompromiseResultHandlerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    CompromiseResultHandlerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecDebugStartCheckResultHandler instance) {
    injectSynchronousHTTPResultSecDebugStartCheckResultHandler(instance);
  }

  private LatchedServiceStartTask injectLatchedServiceStartTask(LatchedServiceStartTask instance) {
    LatchedServiceStartTaskInjector.injectContext(instance, contextProvider.get());
    LatchedServiceStartTaskInjector.injectExecutor(instance, executorServiceProvider.get());
    LatchedServiceStartTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    LatchedServiceStartTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    LatchedServiceStartTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    LatchedServiceStartTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    LatchedServiceStartTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    LatchedServiceStartTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(SynchronousHTTPResultSecEmulatorFinishCheck instance) {
    injectSynchronousHTTPResultSecEmulatorFinishCheck(instance);
  }

  private WipeFallbackHandler injectWipeFallbackHandler(WipeFallbackHandler instance) {
    WipeFallbackHandlerInjector.injectExecutor(instance, executorServiceProvider.get());
    WipeFallbackHandlerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WipeFallbackHandlerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WipeFallbackHandlerInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WipeFallbackHandlerInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WipeFallbackHandlerInjector.injectContext(instance, contextProvider.get());
    WipeFallbackHandlerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WipeFallbackHandlerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WipeFallbackHandlerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecEmulatorFinishCheckResultHandler instance) {
    injectSynchronousHTTPResultSecEmulatorFinishCheckResultHandler(instance);
  }

  @Override
  public void inject(SynchronousHTTPResultSecEmulatorMiddleCheck instance) {
    injectSynchronousHTTPResultSecEmulatorMiddleCheck(instance);
  }

  private WalletSyncResultHandler injectWalletSyncResultHandler(WalletSyncResultHandler instance) {
    WalletSyncResultHandlerInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletSyncResultHandlerInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletSyncResultHandlerInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletSyncResultHandlerInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletSyncResultHandlerInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WalletSyncResultHandlerInjector.injectContext(instance, contextProvider.get());
    WalletSyncResultHandlerInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletSyncResultHandlerInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletSyncResultHandlerInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecEmulatorMiddleCheckResultHandler instance) {
    injectSynchronousHTTPResultSecEmulatorMiddleCheckResultHandler(instance);
  }

  @Override
  public void inject(SynchronousHTTPResultSecEmulatorStartCheck instance) {
    injectSynchronousHTTPResultSecEmulatorStartCheck(instance);
  }

  private WalletWipeRunnable injectWalletWipeRunnable(WalletWipeRunnable instance) {
    WalletWipeRunnableInjector.injectExecutor(instance, executorServiceProvider.get());
    WalletWipeRunnableInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    WalletWipeRunnableInjector.injectWalletPreferences(instance, walletPreferencesProvider.get());
    WalletWipeRunnableInjector.injectCardSessionProvider(instance, cardSessionProvider);
    WalletWipeRunnableInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    WalletWipeRunnableInjector.injectContext(instance, contextProvider.get());
    WalletWipeRunnableInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    WalletWipeRunnableInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    WalletWipeRunnableInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecEmulatorStartCheckResultHandler instance) {
    injectSynchronousHTTPResultSecEmulatorStartCheckResultHandler(instance);
  }

  /**
   * The logger is resolved here instead of an executor. This is the only task injector besides the
   * WalletCompromiseTask one that takes a logger.
   */
  private RunnableSubmitTask injectRunnableSubmitTask(RunnableSubmitTask instance) {
    RunnableSubmitTaskInjector.injectLogger(instance, loggerProvider.get());
    RunnableSubmitTaskInjector.injectPreferences(instance, sharedPreferencesProvider.get());
    RunnableSubmitTaskInjector.injectCardSessionProvider(instance, cardSessionProvider);
    RunnableSubmitTaskInjector.injectAlternateCardSessionProvider(instance, secondCardSessionProvider);
    RunnableSubmitTaskInjector.injectContext(instance, contextProvider.get());
    RunnableSubmitTaskInjector.injectCardDatabase(instance, cardDatabaseProvider.get());
    RunnableSubmitTaskInjector.injectCompromiseReporter(instance, compromiseReporterProvider.get());
    RunnableSubmitTaskInjector.injectWalletListener(instance, walletListenerProvider.get());
    return instance;
  }

  /**
   * This handler and the HookFinish result handler below rely on the same overload selection as
   * the other handle methods. Neither has an injector of its own type.
   */
  @Override
  public void inject(SynchronousHTTPResultSecHookFinishCheck instance) {
    injectSynchronousHTTPResultSecHookFinishCheck(instance);
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecHookFinishCheckResultHandler instance) {
    injectFinishCheckResultHandler(instance);
  }

  /**
   * Returns whatever apiKey resolves to at call time; the component caches nothing.
   */
  @Override
  public String getName() {
    return apiKey.get();
  }

  @Override
  public void inject(SynchronousHTTPResultSecHookMiddleCheck instance) {
    injectMiddleCheck(instance);
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecHookMiddleCheckResultHandler instance) {
    injectMiddleCheckResultHandler(instance);
  }

  @Override
  public void inject(SynchronousHTTPResultSecHookStartCheck instance) {
    injectStartCheck(instance);
  }

  @Override
  public void inject(
      SynchronousHTTPResultSecHookStartCheckResultHandler instance) {
    injectStartCheckResultHandler(instance);
  }

  @Override
  public void inject(SynchronousHTTPResultSecRealWorkStarter instance) {
    injectRealWorkStarter(instance);
  }

  /**
   * Resolved on every call, so callers get whatever instance the preferences provider hands out
   * each time.
   */
  @Override
  public SharedPreferences getPreferences() {
    return sharedPreferencesProvider.get();
  }

  /**
   * Every create* helper builds a new object on each call and resolves its arguments at that
   * moment. The component keeps none of them.
   */
  private CardPreferences createCardPreferences() {
    return CardPreferencesFactory.create(vtsProvider.get(), cardDatabaseProvider.get(), contextProvider.get(), sharedPreferencesProvider.get());
  }

  private BackgroundTaskSubmitter createBackgroundTaskSubmitter() {
    return BackgroundTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private ScheduledTaskSubmitter createScheduledTaskSubmitter() {
    return ScheduledTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private SelfTestRunner createSelfTestRunner() {
    return SelfTestRunnerFactory.create(executorServiceProvider.get());
  }

  private AsyncTaskRunner createAsyncTaskRunner() {
    return AsyncTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private TaskRunner createTaskRunner() {
    return TaskRunnerFactory.create(executorServiceProvider.get());
  }

  /**
   * The HTTP client, wallet preferences, logger and context are resolved together here, so the
   * executor holds the instances current at creation.
   */
  private HttpRequestExecutor createHttpRequestExecutor() {
    return HttpRequestExecutorFactory.create(httpClient.get(), walletPreferencesProvider.get(), loggerProvider.get(), contextProvider.get());
  }

  private ConfigHolder createConfigHolder() {
    return ConfigHolderFactory.create(executorServiceProvider.get());
  }

  private QueuedTaskRunner createQueuedTaskRunner() {
    return QueuedTaskRunnerFactory.create(executorServiceProvider.get());
  }

  /**
   * Passes the consent manager and both card-session providers unresolved. The repository decides
   * when, and whether, each is resolved.
   */
  private SessionRepository createSessionRepository() {
    return SessionRepositoryFactory.create(consentManagerProvider, cardSessionProvider, secondCardSessionProvider);
  }

  private ReflectiveTaskRunner createReflectiveTaskRunner() {
    return ReflectiveTaskRunnerFactory.create(executorServiceProvider.get());
  }

  /**
   * The only way to obtain a component, since both this class's Builder constructor and its
   * configuration go through here.
   */
  public static Builder builder() {
    return new Builder();
  }

  private CardTaskRunner createCardTaskRunner() {
    return CardTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private SerialTaskSubmitter createSerialTaskSubmitter() {
    return SerialTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private DelayedTaskScheduler createDelayedTaskScheduler() {
    return DelayedTaskSchedulerFactory.create(executorServiceProvider.get());
  }

  private TaskSubmitter createTaskSubmitter() {
    return TaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private ReflectiveTaskLauncher createReflectiveTaskLauncher() {
    return ReflectiveTaskLauncherFactory.create(executorServiceProvider.get());
  }

  private ParallelTaskSubmitter createParallelTaskSubmitter() {
    return ParallelTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private PriorityTaskSubmitter createPriorityTaskSubmitter() {
    return PriorityTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  /**
   * Argument order must match the factory's parameter list exactly. Here the alternate card
   * session is resolved with get(), so the callback keeps the session current at creation. The
   * wipe and sync tasks instead hold the provider. The callback receives what
   * HceModuleDependencyFactory builds from appModule2, not appModule2 itself.
   */
  private ApduCallback createApduCallback() {
    return ApduCallbackFactory.create(appModule, vtsProvider.get(), transactionSessionProvider.get(), transactionListener.get(), transactionConsentProvider.get(),
        loggerProvider.get(), HceModuleDependencyFactory.create(appModule2), contextProvider.get(), secondCardSessionProvider.get(), cardServiceProvider.get(), transactionEventHandlerProvider.get());
  }

  private RunnableSubmitter createRunnableSubmitter() {
    return RunnableSubmitterFactory.create(executorServiceProvider.get());
  }

  private SecondaryTaskRunner createSecondaryTaskRunner() {
    return SecondaryTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private WorkerTaskRunner createWorkerTaskRunner() {
    return WorkerTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private BatchTaskSubmitter createBatchTaskSubmitter() {
    return BatchTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private Pusher createPusher() {
    return PusherFactory.create(executorServiceProvider.get());
  }

  private SessionTaskSubmitter createSessionTaskSubmitter() {
    return SessionTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  private TaskScheduler createTaskScheduler() {
    return TaskSchedulerFactory.createService(executorServiceProvider.get());
  }

  private ExecutorTaskRunner createExecutorTaskRunner() {
    return ExecutorTaskRunnerFactory.create(executorServiceProvider.get());
  }

  private CallbackTaskSubmitter createCallbackTaskSubmitter() {
    return CallbackTaskSubmitterFactory.create(executorServiceProvider.get());
  }

  /**
   * Built through the generated factory's newInstance with the shared executor. A new starter is
   * produced on each call.
   */
  private SynchronousHTTPResultSecStarter createStarter() {
    return SynchronousHTTPResultSecStarter_Factory.newInstance(executorServiceProvider.get());
  }

  /**
   * Builds its own VtsApiClient through createVtsApiClient on every call instead of resolving
   * paymentClient. Each replenish service therefore gets a separate client.
   */
  private ReplenishService createReplenishService() {
    return ReplenishServiceFactory.create(createVtsApiClient(), cardListener.get(), walletPreferencesProvider.get(), loggerProvider.get(), contextProvider.get(), cardServiceProvider.get());
  }

  /**
   * Constructed directly with the client, logger and context resolved at this moment.
   */
  private VtsApiClient createVtsApiClient() {
    return new VtsApiClient(httpClient.get(), loggerProvider.get(), contextProvider.get());
  }

  /**
   * Nothing is injected into this type by this component; the call is accepted and does nothing.
   * The same holds for the four handlers that follow.
   */
  @Override
  public void inject(HCEAPI instance) {}

  @Override
  public void inject(DelegatingCardListener instance) {}

  @Override
  public void inject(CardSessionHolder instance) {}

  @Override
  public void inject(AddCardService instance) {}

  @Override
  public void inject(ComponentBase instance) {}
}
