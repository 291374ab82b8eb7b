/*
 * Declares per-network operations on a card wrapped in CardDetails of card type TCard: replenish,
 * remove, conditional removal reported through an EmptyCallback, suspend, resume, detail lookup,
 * push notification handling and an initialization check.
 */
package com.valbelix.hce.sec.interfaces;

import com.quatalin.hce.dao.HCECardDetails;
import com.quatalin.hce.internal.callback.EmptyCallback;
import com.quatalin.hce.internal.card.CardDetails;

public interface CardsNetworkAPIIF<TCard> {

	void replenishCard(CardDetails<TCard> card);

	void removeCard(CardDetails<TCard> card) throws Exception;

	void mayRemoveCard(CardDetails<TCard> card, EmptyCallback callback);

	boolean isNotInitialized();

	void suspendCard(CardDetails<TCard> card);

	void resumeCard(CardDetails<TCard> card);

	HCECardDetails getCardDetails(CardDetails<TCard> card);

	void processPushNotification(String s) throws RuntimeException;

}
