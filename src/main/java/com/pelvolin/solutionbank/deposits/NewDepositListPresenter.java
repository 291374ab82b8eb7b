/*
 * Connects the new-deposit list screen to the DepositController, passing the chosen currency and
 * product together with an OrderCardController supplied at construction.
 */
package com.pelvolin.solutionbank.deposits;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;

public class NewDepositListPresenter extends BasePresenter<DepositController, NewDepositListPresenter.NewDepositListInterface> {
    /**
     * Kept only to be handed to the deposit controller on each opening request.
     */
    private OrderCardController orderCardController;

    public NewDepositListPresenter(DepositController controller, OrderCardController orderCardController,
                                   NewDepositListInterface viewInterface) {
        super(controller, viewInterface);
        this.orderCardController = orderCardController;
    }

    public void onNewDepoOpening(int currencyCode, long productCode) {
        // This screen always passes false for both flags; what they change is decided inside
        // onOpenDepo.
        getController().onOpenDepo(currencyCode, productCode, false, false, orderCardController);
    }

    public interface NewDepositListInterface extends BaseViewInterface {
        void openProduct(int depositId, long currenci);

        void resetFilters();

        ClDepoMain getProduct(int depositId, long currenci);
    }
}
