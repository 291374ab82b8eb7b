/*
 * Forwards each settings action to the SettingsController held by BasePresenter and keeps no state
 * of its own. SettInterface adds nothing to the base view contract.
 */
package com.pelvolin.solutionbank.widget;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.settings.SettingsController;

/**
 * The settings screen's presenter: each entry opens its configuration screen.
 */
public class SettPresenter extends BasePresenter<SettingsController, SettPresenter.SettInterface> {

    public interface SettInterface extends BaseViewInterface {
    }

    public SettPresenter(SettingsController controller, SettInterface viewInterface) {
        super(controller, viewInterface);
    }

    /**
     * A single delegation with no checks; the controller's configureWidget does the work.
     */
    public void configWidget() {
        getController().configureWidget();
    }

    public void configNfc() {
        getController().configureNfc();
    }

    public void configCardOrder() {
        getController().configureCardsOrder();
    }
}
