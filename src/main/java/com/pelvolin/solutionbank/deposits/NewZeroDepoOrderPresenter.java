/*
 * Passes the zero-deposit order screen's two actions, choosing a bank division and submitting the
 * order, straight to the DepositController without changing the data.
 */
package com.pelvolin.solutionbank.deposits;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;

import java.util.List;

import org.json.JSONObject;

public class NewZeroDepoOrderPresenter extends BasePresenter<DepositController, NewZeroDepoOrderPresenter.NewZeroDepoOrderInterface> {

    public NewZeroDepoOrderPresenter(DepositController controller, NewZeroDepoOrderInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void selectDivision(List<BankDivisionModel> divisions, long selectedId) {
        // The full division list and the currently chosen id are forwarded as they are.
        getController().selectDivision(divisions, selectedId);
    }

    public void openZeroDeposit(JSONObject taskData) {
        getController().openZeroDeposit(taskData);
    }

    public interface NewZeroDepoOrderInterface extends BaseViewInterface {

    }
}
