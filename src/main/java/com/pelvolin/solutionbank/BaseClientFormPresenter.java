/*
 * Handles acceptance of a client form: acceptForm first calls the screen manager's
 * backStack(false), then passes the type and product id to the subclass's onClickAccept.
 * ClientFormInterface is the view contract and adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank;

import com.pelvolin.solutionbank.classes_sys.BaseController;

public abstract class BaseClientFormPresenter<CtrlType extends BaseController> extends BasePresenter<CtrlType, BaseClientFormPresenter.ClientFormInterface> {
	public BaseClientFormPresenter(CtrlType controller, ClientFormInterface viewInterface) {
		super(controller, viewInterface);
	}

	public void acceptForm(int type, String productId) {
		getController().getScreenManager().backStack(false);
		onClickAccept(type, productId);
	}

	public abstract void onClickAccept(int type, String productId);

	public interface ClientFormInterface extends BaseViewInterface {
	}
}
