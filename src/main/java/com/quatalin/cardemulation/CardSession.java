/*
 * Base for a card session over cards of type TCard: subclasses implement wallet activation and
 * creation, card selection, lifecycle changes such as pause, resume, suspend, update and delete,
 * provisioning and card loading. The base only keeps the collaborators given to its constructor
 * and an enabled flag, and reports itself ready unless a subclass overrides isReady. TSettings
 * binds each session to its own WalletPreferences subtype.
 */
package com.quatalin.cardemulation;

import android.app.Application;

import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.listeners.CardListener;
import com.quatalin.hce.listeners.TransactionConsentProvider;
import com.quatalin.hce.listeners.TransactionListener;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

public abstract class CardSession<TCard, TSettings extends WalletPreferences> {
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Volatile, so a write on one thread is seen by isEnabled on another; it starts true and this
     * class never changes it.
     */
    protected volatile boolean enabled = true;
    protected final TransactionConsentProvider consentProvider;
    protected final Application application;
    protected final TSettings settings;
    protected final TransactionListener transactionListener;
    protected final CardListener cardListener;
    protected final Logger logger;
    protected final CardDatabase cardDatabase;

    protected CardSession(Application application, TSettings settings,
                          CardDatabase cardDatabase, Logger logger,
                          TransactionConsentProvider consentProvider,
                          TransactionListener transactionListener,
                          CardListener cardListener) {
        this.consentProvider = consentProvider;
        this.transactionListener = transactionListener;
        this.cardListener = cardListener;
        this.settings = settings;
        this.application = application;
        this.logger = logger;
        this.cardDatabase = cardDatabase;
    }

    public abstract boolean isAvailable();

    /**
     * Declares checked GeneralSecurityException and IOException, so callers must handle them
     * besides any outcome passed to the callbacks.
     */
    public abstract void activate(Callback2 callback2, ErrorHandler errorHandler)
            throws GeneralSecurityException, IOException;

    public abstract void createWallet(AbstractWalletCreator walletCreator, Callback2 callback2,
                                      ErrorHandler errorHandler);

    public abstract void notifyCardChanged(ProvisionedToken<TCard> card);

    /**
     * RuntimeException is unchecked, so callers are not forced to catch it.
     */
    public abstract void selectCard(String id) throws RuntimeException;

    public abstract void pauseCard(ProvisionedToken card);

    public abstract void resumeCard(ProvisionedToken card);

    public abstract void refreshCard(ProvisionedToken card);

    public abstract void removeCard(ProvisionedToken card);

    public abstract void updateCard(ProvisionedToken<TCard> card);

    public abstract void deleteCard(ProvisionedToken<TCard> card) throws Exception;

    public abstract void provision(ProvisionedToken<TCard> card, Callback2 callback2);

    public abstract void reset();

    public abstract void suspendCard(ProvisionedToken<TCard> card);

    public abstract HCECardDetails getCardDetails(ProvisionedToken<TCard> card);

    public abstract void start();

    /**
     * Any subclass that does not override this counts as ready at once.
     */
    public boolean isReady() {
        return true;
    }

    public abstract List<TCard> loadCards() throws Exception;
}
