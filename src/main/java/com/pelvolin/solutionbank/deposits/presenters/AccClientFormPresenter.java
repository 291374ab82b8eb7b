/*
 * Form presenter that, on accept, asks the deposit controller to request the account divisions for
 * the NewAccountModel it holds.
 */
package com.pelvolin.solutionbank.deposits.presenters;

import com.pelvolin.solutionbank.BaseClientFormPresenter;
import com.pelvolin.solutionbank.deposits.DepositController;
import com.pelvolin.solutionbank.deposits.models.NewAccountModel;

public class AccClientFormPresenter extends BaseClientFormPresenter<DepositController> {
    private NewAccountModel newAccountModel;

    public AccClientFormPresenter(DepositController depositController, ClientFormInterface clientFormInterface, NewAccountModel newAccountModel) {
        super(depositController, clientFormInterface);
        this.newAccountModel = newAccountModel;
    }

    @Override
    public void onClickAccept(int step, String param) {
        if (newAccountModel != null)
            getController().requestNewAccountDivisions(newAccountModel);
    }
}
