/*
 * Builds a CardSession by resolving twenty-one providers and handing their values, with the
 * module, to the module's provideCardProcessor. The constructor and the static create method only
 * store the providers, and nothing is resolved until get is called. Each get pulls a value from
 * every provider in a fixed order and passes them through the static provideCardService. Callers
 * that already hold the dependencies can call provideCardService directly and skip the providers.
 * The module's result goes through e10.b and is then cast to CardSession.
 */
package com.quatalin.cardemulation;

import android.app.Application;
import android.content.SharedPreferences;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import java.util.concurrent.ExecutorService;

/**
 * Implements tk over CardSession. get is the only method overridden here, and it returns whatever
 * provideCardService builds.
 */
public final class CardServiceFactory3 implements tk<CardSession> {
    /**
     * Module whose provideCardProcessor does the actual construction. It is passed through
     * unchanged on every get.
     */
    private final ServiceProvidersModule module;
    private final Provider2<Application> applicationProvider;
    private final Provider2<WalletPreferences> walletSettingsProvider;
    /**
     * Supplies the CardDatabase, which reaches the module as its sessionManager argument. The
     * field name does not match the type, so wire it by type.
     */
    private final Provider2<CardDatabase> sessionManagerProvider;
    /**
     * Supplies the Logger, which is passed on as the config argument. As with the session manager,
     * the name differs from the type.
     */
    private final Provider2<Logger> configProvider;
    private final Provider2<TransactionConsentProvider> consentProvider;
    private final Provider2<TransactionListener> transactionListenerProvider;
    private final Provider2<CardListener> cardListenerProvider;
    private final Provider2<WalletApiService> walletApiServiceProvider;
    private final Provider2<HTTPClient> clientProvider;
    private final Provider2<CardRepository> cardRepositoryProvider;
    private final Provider2<CardEventHandler> cardEventHandlerProvider;
    private final Provider2<CardStatusManager> cardStatusManagerProvider;
    private final Provider2<CardPreferences> cardPreferencesProvider;
    private final Provider2<ReplenishService> replenishServiceProvider;
    /**
     * Supplies the ExecutorService that the built session receives. This factory itself runs
     * nothing on it.
     */
    private final Provider2<ExecutorService> executorProvider;
    private final Provider2<SharedPreferences> preferencesProvider;
    private final Provider2<CardEventDispatcher> cardEventDispatcherProvider;
    private final Provider2<CardEligibilityGuard> eligibilityGuardProvider;
    private final Provider2<SetupStateTracker> setupStateTrackerProvider;
    private final Provider2<DasRequestFactory> dasRequestFactoryProvider;
    private final Provider2<VtsProvisionHelper> vtsProvisionHelperProvider;

    /**
     * Stores the module and every provider without calling any of them, so constructing the
     * factory triggers no resolution. No argument is checked for null, so a null provider only
     * shows up as a NullPointerException once get runs.
     */
    public CardServiceFactory3(ServiceProvidersModule module, Provider2<Application> applicationProvider, Provider2<WalletPreferences> walletSettingsProvider, Provider2<CardDatabase> sessionManagerProvider, Provider2<Logger> configProvider, Provider2<TransactionConsentProvider> consentProvider, Provider2<TransactionListener> transactionListenerProvider, Provider2<CardListener> cardListenerProvider, Provider2<WalletApiService> walletApiServiceProvider, Provider2<HTTPClient> clientProvider, Provider2<CardRepository> cardRepositoryProvider, Provider2<CardEventHandler> cardEventHandlerProvider, Provider2<CardStatusManager> cardStatusManagerProvider, Provider2<CardPreferences> cardPreferencesProvider, Provider2<ReplenishService> replenishServiceProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardEventDispatcher> cardEventDispatcherProvider, Provider2<CardEligibilityGuard> eligibilityGuardProvider, Provider2<SetupStateTracker> setupStateTrackerProvider, Provider2<DasRequestFactory> dasRequestFactoryProvider, Provider2<VtsProvisionHelper> vtsProvisionHelperProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.walletSettingsProvider = walletSettingsProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.configProvider = configProvider;
        this.consentProvider = consentProvider;
        this.transactionListenerProvider = transactionListenerProvider;
        this.cardListenerProvider = cardListenerProvider;
        this.walletApiServiceProvider = walletApiServiceProvider;
        this.clientProvider = clientProvider;
        this.cardRepositoryProvider = cardRepositoryProvider;
        this.cardEventHandlerProvider = cardEventHandlerProvider;
        this.cardStatusManagerProvider = cardStatusManagerProvider;
        this.cardPreferencesProvider = cardPreferencesProvider;
        this.replenishServiceProvider = replenishServiceProvider;
        this.executorProvider = executorProvider;
        this.preferencesProvider = preferencesProvider;
        this.cardEventDispatcherProvider = cardEventDispatcherProvider;
        this.eligibilityGuardProvider = eligibilityGuardProvider;
        this.setupStateTrackerProvider = setupStateTrackerProvider;
        this.dasRequestFactoryProvider = dasRequestFactoryProvider;
        this.vtsProvisionHelperProvider = vtsProvisionHelperProvider;
    }

    @Override
    public CardSession get() {
        // Resolves all the providers in field order and calls the module again on every call.
        // Whether the pieces are shared or fresh depends on the providers themselves. If any
        // provider throws, the module is never reached.
        return provideCardService(module, applicationProvider.get(), walletSettingsProvider.get(), sessionManagerProvider.get(), configProvider.get(), consentProvider.get(), transactionListenerProvider.get(), cardListenerProvider.get(), walletApiServiceProvider.get(), clientProvider.get(), cardRepositoryProvider.get(), cardEventHandlerProvider.get(), cardStatusManagerProvider.get(), cardPreferencesProvider.get(), replenishServiceProvider.get(), executorProvider.get(), preferencesProvider.get(), cardEventDispatcherProvider.get(), eligibilityGuardProvider.get(), setupStateTrackerProvider.get(), dasRequestFactoryProvider.get(), vtsProvisionHelperProvider.get());
    }
    
    /**
     * Static alternative to the constructor. It takes the same arguments in the same order and
     * returns a new factory on each call.
     */
    public static CardServiceFactory3 create(ServiceProvidersModule module, Provider2<Application> applicationProvider, Provider2<WalletPreferences> walletSettingsProvider, Provider2<CardDatabase> sessionManagerProvider, Provider2<Logger> configProvider, Provider2<TransactionConsentProvider> consentProvider, Provider2<TransactionListener> transactionListenerProvider, Provider2<CardListener> cardListenerProvider, Provider2<WalletApiService> walletApiServiceProvider, Provider2<HTTPClient> clientProvider, Provider2<CardRepository> cardRepositoryProvider, Provider2<CardEventHandler> cardEventHandlerProvider, Provider2<CardStatusManager> cardStatusManagerProvider, Provider2<CardPreferences> cardPreferencesProvider, Provider2<ReplenishService> replenishServiceProvider, Provider2<ExecutorService> executorProvider, Provider2<SharedPreferences> preferencesProvider, Provider2<CardEventDispatcher> cardEventDispatcherProvider, Provider2<CardEligibilityGuard> eligibilityGuardProvider, Provider2<SetupStateTracker> setupStateTrackerProvider, Provider2<DasRequestFactory> dasRequestFactoryProvider, Provider2<VtsProvisionHelper> vtsProvisionHelperProvider) {
        return new CardServiceFactory3(module, applicationProvider, walletSettingsProvider, sessionManagerProvider, configProvider, consentProvider, transactionListenerProvider, cardListenerProvider, walletApiServiceProvider, clientProvider, cardRepositoryProvider, cardEventHandlerProvider, cardStatusManagerProvider, cardPreferencesProvider, replenishServiceProvider, executorProvider, preferencesProvider, cardEventDispatcherProvider, eligibilityGuardProvider, setupStateTrackerProvider, dasRequestFactoryProvider, vtsProvisionHelperProvider);
    }

    /**
     * Builds a CardSession from dependencies that are already resolved. The argument order mirrors
     * the module's provideCardProcessor, so a change to either signature has to be made here, in
     * get and in the module.
     */
    public static CardSession provideCardService(ServiceProvidersModule instance, Application application, WalletPreferences walletSettings, CardDatabase sessionManager, Logger config, TransactionConsentProvider consentProvider, TransactionListener transactionListener, CardListener cardListener, WalletApiService walletApiService, HTTPClient client, CardRepository cardRepository, CardEventHandler cardEventHandler, CardStatusManager cardStatusManager, CardPreferences cardPreferences, ReplenishService replenishService, ExecutorService executor, SharedPreferences preferences, CardEventDispatcher cardEventDispatcher, CardEligibilityGuard eligibilityGuard, SetupStateTracker setupStateTracker, DasRequestFactory dasRequestFactory, VtsProvisionHelper vtsProvisionHelper) {
        // The module's return value passes through e10.b before the cast. If that call yields
        // something other than a CardSession, the cast fails at run time with ClassCastException.
        return (CardSession) e10.b(instance.provideCardProcessor(application, walletSettings, sessionManager, config, consentProvider, transactionListener, cardListener, walletApiService, client, cardRepository, cardEventHandler, cardStatusManager, cardPreferences, replenishService, executor, preferences, cardEventDispatcher, eligibilityGuard, setupStateTracker, dasRequestFactory, vtsProvisionHelper));
    }
}
