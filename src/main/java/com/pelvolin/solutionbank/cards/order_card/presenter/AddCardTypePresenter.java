/*
 * Presenter for choosing how a new card is attached, forwarding the choice to OrderCardController.
 * The user either picks an existing card account by id or starts an order on a new account. Its
 * view interface adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;

public class AddCardTypePresenter extends BasePresenter<OrderCardController, AddCardTypePresenter.AddCardTypeInterface> {

    public AddCardTypePresenter(OrderCardController controller, AddCardTypeInterface view) {
	    super(controller, view);
    }

	public void selectCardAccount(String cardId) {
		getController().selectCardAccount(cardId);
	}

	public void openNewCardAccount() {
		getController().onNewCardOrder();
	}

    public interface AddCardTypeInterface extends BaseViewInterface {
    }
}
