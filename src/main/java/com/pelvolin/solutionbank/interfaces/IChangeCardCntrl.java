/*
 * Switches to another card by id and sync id, or requests a card's balance.
 */
package com.pelvolin.solutionbank.interfaces;

public interface IChangeCardCntrl {
	void changeCard(String newId, int newSyncId);
	void getBalanceCard(String idCard);
}
