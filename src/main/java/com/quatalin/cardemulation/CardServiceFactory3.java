package com.quatalin.cardemulation;

import android.app.Application;
import android.content.SharedPreferences;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import java.util.concurrent.ExecutorService;

/**
 * Supplies the CardSession built by ServiceProvidersModule.provideCardProcessor from 21
 * dependencies. Each get() resolves all of them again and calls the module again. Whether that
 * yields a new session depends on the module and the providers.
 */
public final class CardServiceFactory3 implements tk<CardSession> {
    /**
     * Held directly rather than through a provider, so every get() uses this same module instance.
     */
    private final ServiceProvidersModule module;
    private final q10<Application> applicationProvider;
    private final q10<WalletPreferences> walletSettingsProvider;
    private final q10<CardDatabase> sessionManagerProvider;
    private final q10<Logger> configProvider;
    private final q10<TransactionConsentProvider> consentProvider;
    private final q10<TransactionListener> transactionListenerProvider;
    private final q10<CardListener> cardListenerProvider;
    private final q10<WalletApiService> walletApiServiceProvider;
    private final q10<HTTPClient> clientProvider;
    private final q10<CardRepository> cardRepositoryProvider;
    private final q10<CardEventHandler> cardEventHandlerProvider;
    private final q10<CardStatusManager> cardStatusManagerProvider;
    private final q10<CardPreferences> cardPreferencesProvider;
    private final q10<ReplenishService> replenishServiceProvider;
    private final q10<ExecutorService> executorProvider;
    private final q10<SharedPreferences> preferencesProvider;
    private final q10<CardEventDispatcher> cardEventDispatcherProvider;
    private final q10<CardEligibilityGuard> eligibilityGuardProvider;
    private final q10<SetupStateTracker> setupStateTrackerProvider;
    private final q10<DasRequestFactory> dasRequestFactoryProvider;
    private final q10<VtsProvisionHelper> vtsProvisionHelperProvider;

    /**
     * Only stores the providers. Nothing is resolved until get() is called, so building the
     * factory does not touch any dependency.
     */
    public CardServiceFactory3(ServiceProvidersModule module, q10<Application> applicationProvider, q10<WalletPreferences> walletSettingsProvider, q10<CardDatabase> sessionManagerProvider, q10<Logger> configProvider, q10<TransactionConsentProvider> consentProvider, q10<TransactionListener> transactionListenerProvider, q10<CardListener> cardListenerProvider, q10<WalletApiService> walletApiServiceProvider, q10<HTTPClient> clientProvider, q10<CardRepository> cardRepositoryProvider, q10<CardEventHandler> cardEventHandlerProvider, q10<CardStatusManager> cardStatusManagerProvider, q10<CardPreferences> cardPreferencesProvider, q10<ReplenishService> replenishServiceProvider, q10<ExecutorService> executorProvider, q10<SharedPreferences> preferencesProvider, q10<CardEventDispatcher> cardEventDispatcherProvider, q10<CardEligibilityGuard> eligibilityGuardProvider, q10<SetupStateTracker> setupStateTrackerProvider, q10<DasRequestFactory> dasRequestFactoryProvider, q10<VtsProvisionHelper> vtsProvisionHelperProvider) {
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

    /**
     * Resolves every provider, in argument order, on each call. A provider that throws ends the
     * call before the module is reached, and the providers before it have already been resolved.
     */
    @Override
    public CardSession get() {
        return provideCardService(module, applicationProvider.get(), walletSettingsProvider.get(), sessionManagerProvider.get(), configProvider.get(), consentProvider.get(), transactionListenerProvider.get(), cardListenerProvider.get(), walletApiServiceProvider.get(), clientProvider.get(), cardRepositoryProvider.get(), cardEventHandlerProvider.get(), cardStatusManagerProvider.get(), cardPreferencesProvider.get(), replenishServiceProvider.get(), executorProvider.get(), preferencesProvider.get(), cardEventDispatcherProvider.get(), eligibilityGuardProvider.get(), setupStateTrackerProvider.get(), dasRequestFactoryProvider.get(), vtsProvisionHelperProvider.get());
    }
    
    /**
     * Same as calling the constructor with the same arguments in the same order.
     */
    public static CardServiceFactory3 create(ServiceProvidersModule module, q10<Application> applicationProvider, q10<WalletPreferences> walletSettingsProvider, q10<CardDatabase> sessionManagerProvider, q10<Logger> configProvider, q10<TransactionConsentProvider> consentProvider, q10<TransactionListener> transactionListenerProvider, q10<CardListener> cardListenerProvider, q10<WalletApiService> walletApiServiceProvider, q10<HTTPClient> clientProvider, q10<CardRepository> cardRepositoryProvider, q10<CardEventHandler> cardEventHandlerProvider, q10<CardStatusManager> cardStatusManagerProvider, q10<CardPreferences> cardPreferencesProvider, q10<ReplenishService> replenishServiceProvider, q10<ExecutorService> executorProvider, q10<SharedPreferences> preferencesProvider, q10<CardEventDispatcher> cardEventDispatcherProvider, q10<CardEligibilityGuard> eligibilityGuardProvider, q10<SetupStateTracker> setupStateTrackerProvider, q10<DasRequestFactory> dasRequestFactoryProvider, q10<VtsProvisionHelper> vtsProvisionHelperProvider) {
        return new CardServiceFactory3(module, applicationProvider, walletSettingsProvider, sessionManagerProvider, configProvider, consentProvider, transactionListenerProvider, cardListenerProvider, walletApiServiceProvider, clientProvider, cardRepositoryProvider, cardEventHandlerProvider, cardStatusManagerProvider, cardPreferencesProvider, replenishServiceProvider, executorProvider, preferencesProvider, cardEventDispatcherProvider, eligibilityGuardProvider, setupStateTrackerProvider, dasRequestFactoryProvider, vtsProvisionHelperProvider);
    }

    /**
     * The module's result passes through e10.b and is then cast. A result that is not a
     * CardSession fails here with ClassCastException, not at the caller.
     */
    public static CardSession provideCardService(ServiceProvidersModule instance, Application application, WalletPreferences walletSettings, CardDatabase sessionManager, Logger config, TransactionConsentProvider consentProvider, TransactionListener transactionListener, CardListener cardListener, WalletApiService walletApiService, HTTPClient client, CardRepository cardRepository, CardEventHandler cardEventHandler, CardStatusManager cardStatusManager, CardPreferences cardPreferences, ReplenishService replenishService, ExecutorService executor, SharedPreferences preferences, CardEventDispatcher cardEventDispatcher, CardEligibilityGuard eligibilityGuard, SetupStateTracker setupStateTracker, DasRequestFactory dasRequestFactory, VtsProvisionHelper vtsProvisionHelper) {
        return (CardSession) e10.b(instance.provideCardProcessor(application, walletSettings, sessionManager, config, consentProvider, transactionListener, cardListener, walletApiService, client, cardRepository, cardEventHandler, cardStatusManager, cardPreferences, replenishService, executor, preferences, cardEventDispatcher, eligibilityGuard, setupStateTracker, dasRequestFactory, vtsProvisionHelper));
    }
}
