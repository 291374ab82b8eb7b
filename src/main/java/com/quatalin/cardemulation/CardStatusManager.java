/*
 * Changes and queries the lifecycle status of a provisioned payment token through the SDK held by
 * TokenService, then reports each outcome to a CardListener. The three status changers share one
 * shape: log the start, ask the SDK to set a TokenStatus for the key from CardPreferences, log the
 * finish, then fire the matching success callback. Root or hook detection thrown by the SDK goes
 * to Logger.onDetection and gets no listener callback. Any other exception is logged and passed to
 * cardStatusChangeFailed.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.dao.HCECardDeleted;
import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.listeners.CardListener;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenStatus;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;

public class CardStatusManager {

    private final TokenService tokenService;
    private final CardListener listener;
    private final ClientSettings logger;
    /**
     * Supplies the token key for the three status-changing methods; isDeleted does not use it.
     */
    private final CardPreferences tokenKeyProvider;
    private final Context context;

    /**
     * Returns false for a null token. Otherwise it compares the SDK's status string with DELETED's
     * value, so any other status, including null, yields false. The key comes from casting the
     * token's value to TokenData.
     */
    public boolean isDeleted(ProvisionedToken c) {
        if (c == null) return false;

        boolean result = false;
        try {
            String status = tokenService.getSdk().getTokenStatus(context, ((TokenData) c.getValue()).getTokenKey());
            result = TokenStatus.DELETED.getValue().equals(status);
        } catch (RootDetectException | HookDetectException e) {
            Logger.onDetection();
            result = true;
        }

        return result;
    }

    public void deleteCard(ProvisionedToken card, HCECardDetails details) {
        try {
            logger.info("Card delete action started");

            tokenService.getSdk().updateTokenStatus(context, tokenKeyProvider.getTokenKey(card), TokenStatus.DELETED);

            logger.info("Card delete action finished");

            // Runs only after the SDK call has returned. An exception thrown by this callback also
            // lands in the generic catch below.
            listener.cardDeleted(new HCECardDeleted(card.getHceCard(), details));
        } catch (RootDetectException | HookDetectException e) {
            Logger.onDetection();
        } catch (Exception e) {
            logger.info("Card delete action failed");
            listener.cardStatusChangeFailed(card.getHceCard(), e);
        }
    }

    /**
     * This constructor is package-private and annotated for the injector, which supplies all five
     * collaborators.
     */
    @InjectedField
    CardStatusManager(TokenService tokenService, CardListener listener, ClientSettings logger, CardPreferences tokenKeyProvider, Context context) {
        this.tokenService = tokenService;
        this.listener = listener;
        this.logger = logger;
        this.tokenKeyProvider = tokenKeyProvider;
        this.context = context;
    }

    public void resumeCard(ProvisionedToken card) {
        try {
            logger.info("Card resume action started");

            tokenService.getSdk().updateTokenStatus(context, tokenKeyProvider.getTokenKey(card), TokenStatus.ACTIVE);

            logger.info("Card resume action finished");

            listener.cardActivated(card.getHceCard());
        } catch (RootDetectException | HookDetectException e) {
            Logger.onDetection();
        } catch (Exception e) {
            logger.info("Card resume action failed");
            listener.cardStatusChangeFailed(card.getHceCard(), e);
        }
    }

    public void suspendCard(ProvisionedToken card) {
        try {
            logger.info("Card suspend action started");

            tokenService.getSdk().updateTokenStatus(context, tokenKeyProvider.getTokenKey(card), TokenStatus.SUSPENDED);

            logger.info("Card suspend action finished");

            listener.cardSuspended(card.getHceCard());
        } catch (RootDetectException | HookDetectException e) {
            Logger.onDetection();
        } catch (Exception e) {
            logger.info("Card suspend action failed");
            listener.cardStatusChangeFailed(card.getHceCard(), e);
        }
    }
}
