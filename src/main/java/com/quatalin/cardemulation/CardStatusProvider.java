package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardStatus;

/**
 * Maps a card record to its CardStatus.
 */
public interface CardStatusProvider {
    /**
     * Gets the status of the given card record.
     */
    CardStatus getCardStatus(CardRecord record);
}
