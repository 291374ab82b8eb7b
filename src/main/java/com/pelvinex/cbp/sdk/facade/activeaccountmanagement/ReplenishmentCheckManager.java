/*
 * Scans every token stored through TokenDao and collects the keys of those needing replenishment,
 * asking either each token's card profile or, for ODA, the DAO itself. Both methods build a new
 * list in the DAO's order.
 */
package com.pelvinex.cbp.sdk.facade.activeaccountmanagement;

import android.content.Context;

import com.pelvinex.cbp.sdk.storage.db.entity.TokenEntry;
import com.pelvinex.cbp.sdk.facade.data.TokenData;
import com.pelvinex.cbp.sdk.facade.data.TokenKey;
import com.pelvinex.cbp.sdk.facade.util.MiscUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.TokenDao;

public class ReplenishmentCheckManager {

    private TokenDao tokenDao;

    public ReplenishmentCheckManager(TokenDao tokenDao) {
        this.tokenDao = tokenDao;
    }

    /**
     * Get list of tokens for replenishment.
     */
    public ArrayList<TokenKey> getListOfTokensForReplenishment(Context context) {
        List<TokenEntry> tokenEntries;
        ArrayList<TokenKey> tokenKeys;
        tokenKeys = new ArrayList<>();

        tokenEntries = tokenDao.getAllTokenEntries();

        // When isNotEmptyList reports no entries the loop is skipped and an empty list, not null,
        // is returned.
        if (MiscUtils.isNotEmptyList(tokenEntries)) {
            for (TokenEntry tokenEntry: tokenEntries) {
                TokenKey tokenKey = tokenEntry.getTokenKey();
                // A card profile is loaded for each entry with the caller's context and decides
                // using the same DAO and key, so the work grows with the number of stored tokens.
                if (tokenDao.getCardProfile(context, tokenKey).needsReplenishment(tokenDao, tokenKey)) {
                    tokenKeys.add(tokenKey);
                }
            }
        }

        return tokenKeys;
    }

    /**
     * Get list of tokens for replenishment for ODA.
     */
    public ArrayList<TokenKey> getListOfODATokensForReplenishment() {
        List<TokenData> tokenDatas;
        ArrayList<TokenKey> tokenKeys;
        tokenKeys = new ArrayList<>();

        // This pass reads TokenData rather than TokenEntry records and leaves the decision to the
        // DAO, so it needs no context.
        tokenDatas = tokenDao.getAllTokenData();
        if (MiscUtils.isNotEmptyList(tokenDatas)) {
            for (TokenData tokenData : tokenDatas) {
                TokenKey tokenKey = tokenData.getTokenKey();
                if (tokenDao.needsOdaReplenishment(tokenKey)) {
                    tokenKeys.add(tokenKey);
                }
            }
        }

        return tokenKeys;
    }
}
