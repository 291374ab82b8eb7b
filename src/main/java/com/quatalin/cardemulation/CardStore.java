package com.quatalin.cardemulation;

import android.content.Context;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.HCECard;

import java.util.List;

/**
 * The card store as its callers see it; CardDatabase holds it.
 */
public interface CardStore {
    List<CardRecord> getCards();

    List<HCECard> getHceCards();

    CardRecord getCardByExternalId(String id);

    CardRecord findCard(String hceCardId, CardNetwork network);

    void clearCache();

    void deleteStore(Context context);
}
