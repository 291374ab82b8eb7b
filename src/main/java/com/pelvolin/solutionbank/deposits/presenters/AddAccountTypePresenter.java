/*
 * Passes the user's choice between opening a deposit and opening an account straight to the
 * matching start method on DepositController; it holds no state of its own.
 */
package com.pelvolin.solutionbank.deposits.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.deposits.DepositController;

public class AddAccountTypePresenter extends BasePresenter<DepositController, AddAccountTypePresenter.AddAccountTypeInterface> {
    
    public AddAccountTypePresenter(DepositController controller, AddAccountTypeInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void openDeposit() {
        getController().startOpenNewDeposit();
    }

    public void openAccount() {
        getController().startOpenNewAccount();
    }

    /**
     * Adds nothing to BaseViewInterface and only types the view given to this presenter.
     */
    public interface AddAccountTypeInterface extends BaseViewInterface {

    }
}
