package com.pelvolin.solutionbank.payments;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCheckOneCLick;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_sys.BaseSignedController;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.payments.tasks.OneClickPayLightTask;
import com.pelvolin.solutionbank.response.BaseResponseHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Controller of the one-click payment: shows the list of the product's payments, the summary,
 * pays the chosen ones with the pay password and shows one receipt per payment.
 */
public class PaymentController extends BaseSignedController<BaseSignedActivity, PaymentScreenManager> {

    public PaymentController(ClMainSys clMainSys, PaymentScreenManager screenManager, BaseSignedActivity activity) {
        super(clMainSys, screenManager, activity);
    }

    @Override
    protected PaymentScreenManager initScreenManager(BaseSignedActivity activity) {
        return new PaymentScreenManager(getActivity());
    }

    public void showOneClickList(String productId, List<ClPlategOneClick> payments) {
        getScreenManager().showOneClickList(productId, payments);
    }

    public void showClickPaymentSummary(String productId, List<ClPlategOneClick> ocPayments, String summary) {
        getScreenManager().showOneClickSummary(productId, ocPayments, summary);
    }

    /**
     * Pays every payment of the list from the product, one after the other. A payment that fails
     * gets a receipt marked as an error with the server's message; a wrong pay password stops the
     * whole run and is shown as the task's error.
     */
    public void processOneClickPayment(String productId, List<ClPlategOneClick> ocPayments, String payPass) {
        ClBaseBankObj product = getClMainSys().findObjByCode(productId);
        if (product == null)
            return;
        OneClickPayLightTask task = new OneClickPayLightTask(getActivity(), product.getMap(getClMainSys().getUser(), null),
                productId, getSessionId(), ocPayments, payPass);
        setupTask(task, new BaseResponseHandler<OneClickPayLightTask>() {
            @Override
            public void handleResponse(OneClickPayLightTask task) {
                List<ClCheckOneCLick> checks = new ArrayList<>();
                for (ClPlategOneClick p : task.getPayments()) {
                    checks.add(new ClCheckOneCLick(p.getName(), p.getHint(), !p.isChecked(), p.getCurrency(),
                            p.getAmount(), p.getTransactionId(), p.getTimeSys()));
                }
                getScreenManager().showOneClickChecks(task.getId(), checks);
            }
        });
    }
}
