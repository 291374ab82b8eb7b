/*
 * Presenter for choosing a registration type. It holds a login controller and a view that adds no
 * methods of its own, and it hands the user's chosen type straight to the controller.
 */
package com.pelvolin.solutionbank.registration;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.LoginController;

public class ChoiseRegTypePresenter extends BasePresenter<LoginController<BFActivity>, ChoiseRegTypePresenter.ChoiseRegTypeInterface> {
    public ChoiseRegTypePresenter(LoginController<BFActivity> controller, ChoiseRegTypeInterface viewInterface) {
        super(controller, viewInterface);
    }

    /**
     * Passes the type value through unchanged; the controller decides what it means.
     */
    public void startRegistration(int type){
        getController().startRegistration(type);
    }

    public interface ChoiseRegTypeInterface extends BaseViewInterface {}
}
