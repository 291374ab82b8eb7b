/*
 * Presenter for the login contacts page: requestConsult hands the consultation request to the
 * controller's requestCallForm, and its view interface adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank.fragments_start;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.classes_sys.BaseController;

public class LoginContactsPagePresenter extends BasePresenter<BaseController, LoginContactsPagePresenter.LoginContactsPageInterface>{

    public LoginContactsPagePresenter(BaseController baseController, LoginContactsPageInterface baseViewInterface) {
        super(baseController, baseViewInterface);
    }

    public void requestConsult() {
        getController().requestCallForm();
    }

    public interface LoginContactsPageInterface extends BaseViewInterface {

    }
}
