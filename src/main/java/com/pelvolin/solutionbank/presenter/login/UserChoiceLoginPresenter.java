/*
 * Turns the login choice screen's two actions into fragment switches: each method asks the
 * controller's activity to open the next fragment by a fixed byte code, one for non-clients and
 * one for existing bank clients.
 */
package com.pelvolin.solutionbank.presenter.login;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.presenter.login.view.NewClientLoginView;

public class UserChoiceLoginPresenter
        extends BasePresenter<BaseController<BFActivity, ScreenManager>, NewClientLoginView> {

    public UserChoiceLoginPresenter(BaseController<BFActivity, ScreenManager> controller,
                                    NewClientLoginView viewInterface) {
        super(controller, viewInterface);
    }

    public void navigateToNotBankClientForm() {
        getController().getActivity().onNextFragment((byte) 9);
    }

    public void navigateToBankClientForm() {
        getController().getActivity().onNextFragment((byte) 12);
    }
}
