/*
 * Forwards the division choice and the final open request, unchanged, to DepositController. It
 * keeps no state between the two calls, so the view must pass the chosen product code, division
 * number, currency and pass back itself.
 */
package com.pelvolin.solutionbank.deposits.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.DepositController;

import java.util.List;

public class NewAccountPresenter extends BasePresenter<DepositController, NewAccountPresenter.NewAccountInterface> {
    
    public NewAccountPresenter(DepositController controller, NewAccountInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void selectDivision(List<BankDivisionModel> divisionList, long currentSelectedValue) {
        getController().selectDivision(divisionList, currentSelectedValue);
    }

    public void openAccount(long productCode, long depNum, int currency, String payPass) {
        getController().openAccount(productCode, depNum, currency, payPass);
    }

    public interface NewAccountInterface extends BaseViewInterface {

    }
}
