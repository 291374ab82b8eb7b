/*
 * Stateless presenter that forwards three card-order actions to OrderCardController: choosing a
 * bank division from a list by its id, submitting an OrderInfo as a card order, or reordering a
 * virtual card. The OrderInfo and division list are passed through unchanged, and its view
 * interface adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;

import java.util.List;

public class CardOrderPresenter extends BasePresenter<OrderCardController, CardOrderPresenter.CardOrderInterface> {

	public CardOrderPresenter(OrderCardController controller, CardOrderInterface view) {
		super(controller, view);
	}

	public void selectDivision(List<BankDivisionModel> data, long selectedId) {
		getController().selectDivision(data, selectedId);
	}

	public void orderCard(OrderInfo orderInfo) {
		getController().orderCard(orderInfo);
	}

	public void reorderVirtualCard(OrderInfo orderInfo) {
		getController().reorderVirtualCard(orderInfo);
	}

	public interface CardOrderInterface extends BaseViewInterface {
	}
}
