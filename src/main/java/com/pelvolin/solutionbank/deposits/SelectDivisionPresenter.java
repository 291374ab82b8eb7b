/*
 * Presenter for the division picker; it passes the confirmed id, together with the view, to the
 * controller's onDivisionSelected. Its two interfaces describe what the picker view must offer and
 * what a host fragment must provide to show the picker inside its own layout.
 */
package com.pelvolin.solutionbank.deposits;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;

public class SelectDivisionPresenter<ST> extends BasePresenter<BaseController<BaseActivity, ScreenManager>, SelectDivisionPresenter.SelectDivisionInterface> {

    public SelectDivisionPresenter(BaseController controller, SelectDivisionInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void onDivisionSelected(long id) {
        // The view interface travels with the id to the controller.
        getController().onDivisionSelected(id, getInterface());
    }

    public interface SelectDivisionInterface extends BaseViewInterface {
        void dismiss();
        /**
         * Fragment already has this method, so a fragment implementing the interface needs no
         * extra code for it.
         */
        Fragment getParentFragment();
    }

    public interface SelectionCallback<ST> {
        void onValueSelected(ST clickedItem);
        void onSelectionClosed();
        /**
         * The host returns the container that shows the picker and its own content view; either
         * one being null stops the visibility switch.
         */
        View getChildFragmentContentView();
        View getParentFragmentContentView();
    }
}
