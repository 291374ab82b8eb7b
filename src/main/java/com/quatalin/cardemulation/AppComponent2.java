/*
 * Builds the wallet's dependency-injection component when constructed and stores it in the shared
 * AppHolder singleton. It then fills this object's injected fields from that component, and
 * finally creates, initializes and registers a PaymentCardService. The reset and warmup tasks call
 * AppHolder.INST.component.inject in their constructors, so this constructor must have run before
 * any of them is created.
 */
package com.quatalin.cardemulation;

import android.app.Application;

import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;

public final class AppComponent2 {

    /**
     * Two CardSession providers of the same type, told apart only by their qualifier annotations;
     * the reset tasks inject a matching pair.
     */
    @Inject
    @Qualifier
    Provider<CardSession> cardProvider;

    @Inject
    @Qualifier
    Provider<CardSession> altCardProvider;

    @Inject
    Provider<CardDatabase> dataStoreProvider;

    @Inject
    Provider<RemoteManagementProcessor> remoteManagementProcessorProvider;

    @Inject
    Provider<WalletWiper14> walletWiperProvider;

    @Inject
    Provider<CompromiseReporter> compromiseReporterProvider;

    @Inject
    Provider<WalletReadinessCheck> walletReadinessCheckProvider;

    @Inject
    NetworkReplenishmentMonitor serviceRouter;

    @Inject
    Logger logger;

    public AppComponent2(Application app, HTTPClient httpsHandler, TransactionConsentProvider consentProvider, TransactionListener transactionListener, CardListener listener, WalletListener walletListener) {
        // The HceModule is handed this instance. The component is stored in AppHolder before
        // inject is called, so anything created during or after injection finds it there.
        AppHolder.INST.component = WalletComponent.builder().hceModule(new HceModule(app, httpsHandler, consentProvider, transactionListener, listener, walletListener, this)).serviceProvidersModule(new ServiceProvidersModule(app)).build();
        AppHolder.INST.component.inject(this);

        // onCreate is invoked directly before register, so the instance is already initialized
        // when it is added to ServiceRegistry.
        PaymentCardService paymentCardService = new PaymentCardService();
        paymentCardService.onCreate();

        ServiceRegistry.instance.register(paymentCardService);
    }
}
