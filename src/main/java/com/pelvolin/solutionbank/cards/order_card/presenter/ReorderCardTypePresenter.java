/*
 * Keeps the card id given at construction. Each public method sends it to
 * OrderCardController.onOrderTypeSelected with its own fixed order-type code, so the view picks
 * the order type only by which method it calls.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.cards.order_card.callbacks.ReorderCardTypeViewCallback;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;

public class ReorderCardTypePresenter extends BasePresenter<OrderCardController, ReorderCardTypeViewCallback> {

    /**
     * Fixed for the presenter's lifetime and passed as the second argument of every
     * onOrderTypeSelected call.
     */
    private String cardId;

	public ReorderCardTypePresenter(OrderCardController controller, ReorderCardTypeViewCallback view, String cardId) {
		super(controller, view);
		this.cardId = cardId;
	}

	public void reorderBadCard() {
        getController().onOrderTypeSelected(16, cardId);
    }

    public void reorderExpDateCard() {
        getController().onOrderTypeSelected(15, cardId);
    }

    public void reorderLossCard() {
        getController().onOrderTypeSelected(22, cardId);
    }
}
