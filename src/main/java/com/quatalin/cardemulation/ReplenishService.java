/*
 * Replenishes an HCE token's limited-use keys against a VTS gateway and, when needed, its ODA
 * data. replenishLuk marks the token id in a static in-progress set, builds the SDK request and
 * sends it. The success callback stores the returned cards, lets the SDK process the response,
 * then builds and posts an acknowledgement, and the reply to that confirmation may lead into
 * requestOdaReplenish. Failures clear the in-progress mark and ask the card listener for
 * replenishment, except root or hook detection, which runs the wallet wiper instead.
 */
package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.http.HTTPCallback;
import com.quatalin.hce.http.HTTPException;
import com.quatalin.hce.http.HTTPResponse;
import com.quatalin.hce.listeners.CardListener;
import com.pelvinex.cbp.external.aam.ReplenishRequest;
import com.pelvinex.cbp.external.common.ReplenishODAResponse;
import com.pelvinex.cbp.external.common.TokenInfo;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ReplenishService {

    private final Context context;
    private final VtsApiClient replenishGateway;
    private final WalletPreferences sessionProvider;
    final CardListener cardListener;
    private final Logger logger;
    private final CardService2 tokenStore;

    // token ids with a replenishment in progress
    static final Set<Long> replenishingTokenIds = new HashSet<>();


    /**
     * Success path of the replenish call, where tokens is the card list taken before the request.
     * A failure to store them is only logged, so the SDK step still runs.
     */
    private void processReplenishResponse(List tokens, CardRepository sdk, TokenKey tokenKey, String cardKey, CardPreferences cardStore, boolean replenishLuk, TokenHolder tokenSelector) {
        try {
            tokenStore.addCards(tokens);
        } catch(Exception e) {
            logger.error(e, "MSG: " + e.getMessage());
        }

        try {
            // The acknowledgement is built and sent only when the SDK accepts the response. Its
            // api and sc dynamic params go into the confirm request together with the provisioned
            // token id.
            if (sdk.getSdk().processReplenishmentResponse(this.context, tokenKey, tokenSelector.tokenInfo)) {
                TokenInfo tokenInfo = sdk.getSdk().constructReplenishAcknowledgementRequest(this.context, tokenKey).getTokenInfo();
                replenishGateway.confirmVtsCardReplenish(
                        new ProvisionRequest(sessionProvider.getSlot0String(), tokenInfo.getHceData().getDynParams().getApi(),
                                tokenInfo.getHceData().getDynParams().getSc(), cardKey),
                        new HTTPCallback() {
                            @Override
                            public void onFailure(HTTPException e) {
                                replenishingTokenIds.remove(tokenKey.getTokenId());
                                CardRecord record = cardStore.findToken(tokenKey);
                                if (record != null) {
                                    cardListener.replenishmentRequired(record.getHceCard(), true);
                                }
                            }

                            @Override
                            public void onResponse(HTTPResponse response) {
                                replenishingTokenIds.remove(tokenKey.getTokenId());
                                // ODA replenishment follows only when the caller passed true for
                                // replenishLuk and the stored card reports its ODA as expiring.
                                if(replenishLuk && cardStore.isOdaExpiring(tokenKey)) {
                                    requestOdaReplenish(tokenKey, sdk, cardStore);
                                }
                            }
                        });
            }
        } catch(RootDetectException | HookDetectException e) {
            replenishingTokenIds.remove(tokenKey.getTokenId());
            WalletWiper2.execute();
        } catch(Exception e) {
            replenishingTokenIds.remove(tokenKey.getTokenId());
            CardRecord record = cardStore.findToken(tokenKey);
            if (record != null) {
                cardListener.replenishmentRequired(record.getHceCard(), true);
            }
        }
    }

    /**
     * Error callback for the replenish request; the exception itself is not inspected.
     */
    private void handleReplenishError(TokenKey tokenKey, CardPreferences cardStore, Exception e) {
        replenishingTokenIds.remove(tokenKey.getTokenId());
        CardRecord record = cardStore.findToken(tokenKey);
        if (record != null) {
            cardListener.replenishmentRequired(record.getHceCard(), true);
        }
    }

    private void processOdaResponse(CardRepository sdk, TokenKey tokenKey, ReplenishODAResponse response) {
        sdk.getSdk().processODAReplenishResponse(context, tokenKey, response);
    }

    /**
     * Root or hook detection wipes the wallet, and any other ODA failure marks the card as needing
     * replenishment. This path does not touch the in-progress set.
     */
    private void handleOdaError(CardPreferences cardStore, TokenKey tokenKey, Exception e) {
        if (e instanceof RootDetectException || e instanceof HookDetectException) {
            WalletWiper2.execute();
        } else {
            cardListener.replenishmentRequired(cardStore.findToken(tokenKey).getHceCard(), true);
        }
    }

    /**
     * The check-then-add on the in-progress set below runs under this instance's monitor.
     */
    public synchronized void replenishLuk(final TokenKey tokenKey, final boolean replenishLuk, final CardRepository sdk, final CardPreferences cardStore) {
        String cardInfo = "REPLENISH LUK: VTS SERVICE: START: " + tokenKey.getTokenId();
        if (replenishingTokenIds.contains(tokenKey.getTokenId())) {
            return;
        }
        replenishingTokenIds.add(tokenKey.getTokenId());

        try {
            final String vTokenId = sdk.getSdk().getTokenData(this.context, tokenKey).getVProvisionedTokenID();
            final ReplenishRequest replenishRequest = sdk.getSdk().constructReplenishRequest(this.context, tokenKey);
            replenishRequest.setEncryptionMetaData(null);
            // The same list is sent with the request and later passed to processReplenishResponse
            // to be stored.
            final List activeCards = tokenStore.getCards();
            logger.trace("Call replenish LUK for token: " + vTokenId);
            replenishGateway.requestVtsCardReplenish(
                    new ReplenishPayload(sessionProvider.getSlot0String(), vTokenId, replenishRequest, activeCards),
                    tokenSelector -> processReplenishResponse(activeCards, sdk, tokenKey, vTokenId, cardStore, replenishLuk, tokenSelector),
                    e -> handleReplenishError(tokenKey, cardStore, (Exception) e)
            );
        } catch(RootDetectException | HookDetectException e) {
            WalletWiper2.execute();
        }
    }

    /**
     * There is no duplicate guard here, so each call sends a new ODA request keyed by the
     * provisioned token id.
     */
    public void requestOdaReplenish(final TokenKey tokenKey, final CardRepository sdk, final CardPreferences cardStore) {
        try {
            String vTokenId = sdk.getSdk().getTokenData(this.context, tokenKey).getVProvisionedTokenID();
            replenishGateway.requestVtsCardReplenishOda(
                    new UserVersionPayload(sessionProvider.getSlot0String(), vTokenId),
                    response -> processOdaResponse(sdk, tokenKey, response),
                    e -> handleOdaError(cardStore, tokenKey, (Exception) e)
            );
        } catch(RootDetectException | HookDetectException e) {
            WalletWiper2.execute();
        }
    }


    @InjectedField
    ReplenishService(VtsApiClient replenishGateway, CardListener cardListener, WalletPreferences sessionProvider, Logger logger, Context context, CardService2 tokenStore) {
        this.replenishGateway = replenishGateway;
        this.sessionProvider = sessionProvider;
        this.cardListener = cardListener;
        this.context = context;
        this.logger = logger;
        this.tokenStore = tokenStore;
    }
}
