/*
 * Presenter for the deposit list screen; it turns the request to open a new deposit into a call to
 * the DepositController's product selection.
 */
package com.pelvolin.solutionbank.deposits;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;

public class DepositListPresenter extends BasePresenter<DepositController,
        DepositListPresenter.DepositListInterface> {

    public DepositListPresenter(DepositController controller, DepositListInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void startOpenNewDeposit(){
        getController().selectProductToOpen();
    }

    public interface DepositListInterface extends BaseViewInterface {
    }
}
