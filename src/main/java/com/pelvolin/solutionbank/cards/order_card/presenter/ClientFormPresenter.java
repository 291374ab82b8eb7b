/*
 * Connects the shared client form to the card order flow: accepting the form passes the chosen
 * order type and product code to OrderCardController.onOrderTypeSelected.
 */
package com.pelvolin.solutionbank.cards.order_card.presenter;

import com.pelvolin.solutionbank.BaseClientFormPresenter;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;

public class ClientFormPresenter extends BaseClientFormPresenter<OrderCardController>{

    public ClientFormPresenter(OrderCardController controller, ClientFormInterface view) {
        super(controller, view);
    }

    @Override
    public void onClickAccept(int orderType, String productCode) {
        getController().onOrderTypeSelected(orderType, productCode);
    }
}
