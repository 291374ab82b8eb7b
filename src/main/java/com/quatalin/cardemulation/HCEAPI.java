/*
 * Fronts the wallet SDK for the host app. The constructor keeps the application and the two names,
 * hands the wallet listener to IntegrityChecker and builds a new AppComponent2 from the host's
 * transport, consent provider and listeners. Each public method then either builds a helper and
 * returns its result, or first writes its arguments into that helper's static fields. Those writes
 * must come before the helper is constructed and run, since the helpers' methods take no
 * arguments. The payment callback is the one field that changes after construction.
 */
package com.quatalin.cardemulation;

import android.app.Application;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.http.HTTPClient;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.hce.wallet.WalletCreator;

import java.util.List;

/**
 * The SDK's entry point. Building it builds the component (AppComponent2); each call hands its
 * argument to the static field that the job reads and runs the job's own class, which waits for
 * the worker on its exchanger.
 */
public class HCEAPI {

    private final AppComponent2 app;

    private final Application application;

    // The callback that startContactlessPayment got for the running payment.
    private ApduCallback payment;

    public final String appName;

    public final String hostAppId;

    public HCEAPI(Application application, HTTPClient httpClient, TransactionConsentProvider consentProvider,
                  TransactionListener transactionListener, CardListener cardListener, WalletListener walletListener,
                  String appName, String hostAppId) {
        this.application = application;
        this.appName = appName;
        this.hostAppId = hostAppId;
        // A static field, so every HCEAPI instance shares it, and a later constructor replaces the
        // listener for all of them.
        IntegrityChecker.walletListener = walletListener;
        app = new AppComponent2(application, httpClient, consentProvider, transactionListener, cardListener, walletListener);
    }

    public boolean isWalletCreated() {
        // Goes through AppHolder.INST.component's preferences rather than this instance's app
        // field, and asks only about the VISA network.
        return new WalletPreferences(AppHolder.INST.component.getPreferences(), application)
                .isWalletCreated(CardNetwork.VISA);
    }

    public WalletCreator buildWalletCreator(String pushToken, String customerId) throws Exception {
        // Both values must be in place before createWalletCreator runs, as it takes no arguments.
        WalletCreatorBuilder.pendingToken = pushToken;
        WalletCreatorBuilder.pendingCode = customerId;
        return new WalletCreatorBuilder().createWalletCreator();
    }

    public void initialize() throws Exception {
        new WalletPreparer().prepareWallet();
    }

    public List<HCECard> getCards() throws Exception {
        return new CardListLoader().loadCards();
    }

    public AbstractCardCreator buildCardCreator(String externalId, CardNetwork network) throws Exception {
        // Same order as above: CardAdder2's static fields are filled before buildCardCreator,
        // which takes no arguments, is called.
        CardAdder2.cardAlias = externalId;
        CardAdder2.cardNetwork = network;
        return new CardAdder2().buildCardCreator();
    }

    public void removeCard(HCECard card) throws Exception {
        CardRemover.card = card;
        new CardRemover().removeCard();
    }

    public void setDefaultCard(HCECard card) throws Exception {
        CardResumer.activeCard = card;
        new CardResumer().resumeCard();
    }

    public void removeDefaultCard() throws Exception {
        new DefaultCardRemover().removeCard();
    }

    public HCECard getDefaultCard() throws Exception {
        return new DefaultCardGetter().getCard();
    }

    public CardStatus getCardStatus(HCECard card) throws Exception {
        CardStatusFetcher.card = card;
        return new CardStatusFetcher().getCardStatus();
    }

    public HCECardDetails getCardDetails(HCECard card) throws Exception {
        CardDetailsFetcher.cardHolder = card;
        return new CardDetailsFetcher().fetchDetails();
    }

    public void startContactlessPayment(HCECard card) throws Exception {
        // The card is passed through CardStatusFetcher's static field; PaymentStarter itself is
        // given nothing.
        CardStatusFetcher.card = card;
        // Kept until stopContactlessPayment sets it back to null.
        payment = new PaymentStarter().startPayment();
    }

    public void stopContactlessPayment() throws Exception {
        payment = null;
    }

    public void replenishCard(HCECard card) throws Exception {
        CardReplenisher.card = card;
        new CardReplenisher().replenish();
    }

    public void processPushNotification(String push) {
        PushClient.pushToken = push;
        new PushNotificationHandler().handle();
    }

    public void deleteCards() {
        new CardWipeService().wipeCards();
    }

    public void deleteWallet() {
        new WalletDeleter().deleteWallet();
    }

    public boolean isApplicationDefaultForContactless() throws Exception {
        // Must run first: it sets the volatile DefaultWalletChecker.isDefault read next, which
        // otherwise holds whatever an earlier check left, or false if none ran.
        new NfcPaymentChecker().checkDefaultPaymentService();
        return DefaultWalletChecker.isDefault;
    }

    public void onIntegrityCheckFail() throws Exception {
        new IntegrityChecker().checkIntegrity();
    }
}
