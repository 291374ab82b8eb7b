/*
 * Stateless presenter that hands an OrderInfo to OrderCardController, either to continue with
 * reorder card attributes or to open the virtual card order screen.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;

public class CardsForOrderPresenter extends BasePresenter<OrderCardController, CardsForOrderPresenter.CardsForOrderInterface>{



    public CardsForOrderPresenter(OrderCardController controller, CardsForOrderInterface view) {
        super(controller, view);
    }

    /**
     * Supplies only the OrderInfo; the second argument of onReorderCardAttributes is always null
     * from here.
     */
    public void selectFilial(OrderInfo orderInfo){
        getController().onReorderCardAttributes(orderInfo, null);
    }

    public void showCardOrderScreen(OrderInfo orderInfo) {
    	getController().showVirtualCardOrder(orderInfo);
    }

    public interface CardsForOrderInterface extends BaseViewInterface {
    }

}
