/*
 * Presenter for the one-click summary screen that keeps no state and only forwards the pay action
 * to the PaymentController it gets through getController().
 */
package com.pelvolin.solutionbank.payments.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.payments.PaymentController;

import java.util.List;

public class OneClickSummaryPresenter extends BasePresenter<PaymentController, OneClickSummaryPresenter.OneClickSummaryInterface> {

    public interface OneClickSummaryInterface extends BaseViewInterface{
    }

    public OneClickSummaryPresenter(PaymentController controller, OneClickSummaryInterface viewInterface) {
        super(controller, viewInterface);
    }

    /**
     * Forwards the card id, the payments and the summary as they are to processOneClickPayment on
     * the controller.
     */
    public void startOneClickPay(String cardId, List<ClPlategOneClick> ocPayments, String summary) {
        getController().processOneClickPayment(cardId, ocPayments, summary);
    }
}
