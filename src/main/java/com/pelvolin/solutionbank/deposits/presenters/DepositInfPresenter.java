/*
 * Drives a single deposit's detail screen: it holds the deposit and forwards each user action
 * (copy, rename, statement, refill, interest withdrawal, transfer, closing) to DepositController.
 * Every action except copying checks that a deposit is held and does nothing otherwise. The
 * order-card controller is set only by the four-argument constructor and is handed on to the
 * interest-withdrawal and closing calls, so with the three-argument constructor those calls
 * receive null.
 */
package com.pelvolin.solutionbank.deposits.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.deposits.DepositController;

public class DepositInfPresenter extends BasePresenter<DepositController, DepositInfPresenter.DepositInfInterface> {
    
    private ClDeposit mDeposit;
    private OrderCardController orderCardController;
    
    public DepositInfPresenter(DepositController controller, ClDeposit deposit, DepositInfInterface viewInterface) {
        super(controller, viewInterface);
        this.mDeposit = deposit;
    }
    
    public DepositInfPresenter(DepositController controller, OrderCardController orderCardController, ClDeposit deposit, DepositInfInterface viewInterface) {
        super(controller, viewInterface);
        this.mDeposit = deposit;
        this.orderCardController = orderCardController;
    }
    
    public void copyValue(String value, String msg) {
        getController().copyToClipboard(value, "", msg);
    }
    
    /**
     * Casts the controller's activity to MainActivity, so renaming only works when this screen is
     * hosted by that activity.
     */
    public void rename() {
        if (getDeposit() != null)
            ((MainActivity)getController().getActivity()).renameDlg(getDeposit());
    }
    
    public void showStatement() {
        if (getDeposit() != null)
            getController().showStatement(getDeposit().getId());
    }
    
    public void refill() {
        if (getDeposit() != null)
            getController().refill(getDeposit().getId());
    }
    
    public void withdrawPercent() {
        if (getDeposit() != null)
            getController().withDrawPercent(getDeposit(), orderCardController);
    }
    
    public void transfer() {
        if (getDeposit() != null)
            getController().transferToCard(getDeposit(), getInterface());
    }
    
    public void closeCurrentAccount() {
        if (getDeposit() != null)
            getController().checkDepositEndDate(getDeposit(), orderCardController);
    }
    
    public ClDeposit getDeposit() {
        return mDeposit;
    }
    
    /**
     * A null argument keeps the current deposit, so this setter can replace the held deposit but
     * never clear it.
     */
    public void setDepposit(ClDeposit depposit) {
        if (depposit != null)
            this.mDeposit = depposit;
    }
    
    /**
     * Unlike the action methods, these two do not check for a held deposit; a null deposit goes
     * straight to the controller.
     */
    public boolean isCanBeRefilled() {
        return getController().isCanBeRefilled(getDeposit());
    }
    
    public boolean isCanWithdrawPercent() {
        return getController().isCanWithdrawPercent(getDeposit());
    }
    
    public interface DepositInfInterface extends BaseViewInterface {
        void openCard();
    }
}
