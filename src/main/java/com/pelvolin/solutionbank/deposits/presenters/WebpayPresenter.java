/*
 * Refreshes a product after a web payment by looking it up by code in the main system's objects. A
 * card is refreshed by resetting its amount and requesting its balance. Any other result,
 * including no match, triggers a product-list request, and for a deposit the screen returns to the
 * deposit list once that request answers.
 */
package com.pelvolin.solutionbank.deposits.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.deposits.tasks.UpdateProductListTask;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.response.BaseResponseHandler;

public class WebpayPresenter extends BasePresenter<MainController, WebpayPresenter.WebpayInterface> {

    public WebpayPresenter(MainController controller, WebpayInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void updateProduct(String productId) {
        ClBaseBankObj obj = getController().getClMainSys().findObjByCode(productId);
        if (obj instanceof ClCard) {
            ((ClCard) obj).resetAmount();
            getController().updateBalance(obj.getId());
        } else {
            // The same instanceof test fills both middle flags, so a null lookup result or a
            // non-deposit object sends both as false.
            getController().requestProducts(false, (obj instanceof ClDeposit)
                    , (obj instanceof ClDeposit), false
                    , new BaseResponseHandler<UpdateProductListTask>() {
                        @Override
                        public void handleResponse(UpdateProductListTask task) {
                            // The handler captures obj and tests it again when the response
                            // arrives, so a non-deposit refresh leaves the current screen in
                            // place.
                            if (obj instanceof ClDeposit) {
                                ((MainController) WebpayPresenter.this.getController()).getScreenManager().backToFragment(FragmentDepositList.class, true);
                            }
                        }
                    });
        }
    }

    public interface WebpayInterface extends BaseViewInterface {

    }
}
