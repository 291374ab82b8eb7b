package com.quatalin.hce.internal.common;

import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.internal.card.CardDetails;

/** Gives a card's current status; null leaves CardDetails to its own default. */
public interface Statuser {
    CardStatus getStatus(CardDetails<?> card);
}
