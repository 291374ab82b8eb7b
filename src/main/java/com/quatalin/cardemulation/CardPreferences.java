/*
 * Links wallet card records to token data held by the payment SDK, and keeps an instance id in
 * shared preferences. Cards are matched to SDK tokens by comparing each token's provisioned token
 * id with the card's alias, starting from either a card or a token key. Each SDK call goes through
 * getSdk(); root or hook detection exceptions are logged and turned into null, -1 or false, so
 * callers must handle missing results.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.exception.HookDetectException;
import com.pelvinex.cbp.sdk.facade.exception.RootDetectException;

import java.util.UUID;

public class CardPreferences {
    private final CardRepository tokenService;
    private final CardStore cardRepository;
    private final Context context;
    private final SharedPreferences preferences;
    // One week in milliseconds
    private static final long ODA_EXPIRY_WINDOW_MS = 1000 * 60 * 60 * 24 * 7;

    @InjectedField
    CardPreferences(CardRepository tokenService, CardStore cardRepository, Context context, SharedPreferences preferences) {
        this.tokenService = tokenService;
        this.cardRepository = cardRepository;
        this.context = context;
        this.preferences = preferences;
    }

    public boolean isOdaExpiring(TokenKey tokenKey) {
        // -1 stays as the result if detection aborts the SDK call, and it makes the method return
        // false.
        long time = -1;
        try {
            time = tokenService.getSdk().getODAExpirationTime(context, tokenKey);
        } catch (RootDetectException | HookDetectException ex) {
            Logger.logDetection();
        }
        // True when the expiry falls within the next week, including times already past; e.g. an
        // expiry three days ahead is below now plus seven days, so it returns true.
        return time != -1 && time < System.currentTimeMillis() + ODA_EXPIRY_WINDOW_MS;
    }

    public CardRecord findToken(TokenKey tokenKey) {
        TokenData tokenData = findTokenDataByKey(tokenKey);
        if (tokenData == null) {
            return null;
        }
        // Linear scan; the first card whose alias equals the token's provisioned id wins, and null
        // is returned if none matches.
        for (CardRecord token : cardRepository.getCards()) {
            if (tokenData.getVProvisionedTokenID().equals(token.getAlias())) {
                return token;
            }
        }
        return null;
    }

    public TokenKey getTokenKey(CardRecord token) {
        TokenData tokenData = findTokenData(token);
        return tokenData == null ? null : tokenData.getTokenKey();
    }

    public TokenData findTokenData(CardRecord token) {
        try {
            for (TokenData tokenData : tokenService.getSdk().getAllTokenData(context)) {
                if (tokenData.getVProvisionedTokenID().equals(token.getAlias())) {
                    return tokenData;
                }
            }
        } catch (RootDetectException | HookDetectException ex) {
            Logger.logDetection();
        }
        return null;
    }

    /**
     * Same scan as findTokenData but matched on token id; returns null on no match or on
     * detection.
     */
    private TokenData findTokenDataByKey(TokenKey tokenKey) {
        try {
            for (TokenData tokenData : tokenService.getSdk().getAllTokenData(context)) {
                if (tokenData.getTokenKey().getTokenId() == tokenKey.getTokenId()) {
                    return tokenData;
                }
            }
        } catch (RootDetectException | HookDetectException ex) {
            Logger.logDetection();
        }
        return null;
    }

    String getOrCreateInstanceId() {
        String existingId = preferences.getString("D{+zuR!],7R-G@.j", "");
        // An empty stored value counts as absent, so the id is generated once and reused on every
        // later call.
        if (existingId.isEmpty()) {
            // Keeps the first 24 of the 36 UUID characters, so the result ends on the fourth
            // hyphen.
            String generatedId = UUID.randomUUID().toString().replaceFirst("_", "-").substring(0, 24);
            preferences.edit().putString("D{+zuR!],7R-G@.j", generatedId).apply();
            return generatedId;
        }
        return existingId;
    }
}
