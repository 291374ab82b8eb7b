/*
 * Stateless presenter that forwards the card account id chosen for an additional card to
 * OrderCardController.onAdditionalCardOrder; its view interface adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;

public class ReissueCardAccPresenter extends BasePresenter<OrderCardController, ReissueCardAccPresenter.ReissueCardAccInterface> {

	public ReissueCardAccPresenter(OrderCardController controller, ReissueCardAccInterface view) {
		super(controller, view);
	}

	public void selectAdditionalCard(String cardAccId) {
		getController().onAdditionalCardOrder(cardAccId);
	}

	public interface ReissueCardAccInterface extends BaseViewInterface {
	}
}
