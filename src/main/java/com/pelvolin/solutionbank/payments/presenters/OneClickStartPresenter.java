/*
 * Thin presenter for the one-click start screen that keeps no state of its own and passes the
 * summary step to the PaymentController it gets from BasePresenter.
 */
package com.pelvolin.solutionbank.payments.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.payments.PaymentController;

import java.util.List;

public class OneClickStartPresenter extends BasePresenter<PaymentController, OneClickStartPresenter.OneClickStartInterface> {

    public interface OneClickStartInterface extends BaseViewInterface{
    }

    public OneClickStartPresenter(PaymentController controller, OneClickStartInterface viewInterface) {
        super(controller, viewInterface);
    }

    /**
     * Passes the product id, the chosen one-click payments and the summary text to the controller
     * unchanged.
     */
    public void showClickPaymentSummary(String productId, List<ClPlategOneClick> ocPayments, String summary) {
        getController().showClickPaymentSummary(productId, ocPayments, summary);
    }
}
