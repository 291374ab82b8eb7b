/*
 * Shows a registration-type menu of four buttons, all sharing one click listener. onClick maps
 * each button id to a numeric registration type and hands it to the presenter's startRegistration.
 * The presenter is created with the controller and this fragment as its view interface.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.registration.ChoiseRegTypePresenter;

public class FragmentChoiseRegType extends BaseTypizedFragment<
        BFActivity,
        ScreenManager,
        LoginController<BFActivity>,
        ChoiseRegTypePresenter>
        implements View.OnClickListener, ChoiseRegTypePresenter.ChoiseRegTypeInterface {

    public static FragmentChoiseRegType newInstance() {
        final FragmentChoiseRegType choiseRegType = new FragmentChoiseRegType();
        // Copies the title resource id returned by the getTitle() override into setTitle, so the
        // title does not have to be passed in separately.
        choiseRegType.setTitle(choiseRegType.getTitle());
        return choiseRegType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View fragmentView = inflater.inflate(R.layout.fragment_choise_reg_type, container, false);

        // The fragment itself is the listener for all four buttons, so onClick tells them apart
        // only by view id.
        fragmentView.findViewById(R.id.by_card).setOnClickListener(this);
        fragmentView.findViewById(R.id.by_account).setOnClickListener(this);
        fragmentView.findViewById(R.id.by_credit).setOnClickListener(this);
        fragmentView.findViewById(R.id.by_current_acc).setOnClickListener(this);

        return fragmentView;
    }

    @Override
    public void onClick(final View button) {

        // Registration types: 1 - by card, 2 - by account, 3 - by credit, 4 - by current account
        switch (button.getId()) {
            case R.id.by_card:
                getPresenter().startRegistration(1);
                break;
            case R.id.by_account:
                getPresenter().startRegistration(2);
                break;
            case R.id.by_credit:
                getPresenter().startRegistration(3);
                break;
            case R.id.by_current_acc:
                getPresenter().startRegistration(4);
                break;
        }

    }

    @Override
    protected ChoiseRegTypePresenter initPresenter() {
        // The presenter receives both the controller and this fragment, which it can reach through
        // the ChoiseRegTypeInterface it implements.
        return new ChoiseRegTypePresenter(getController(), this);
    }

    @Override
    public int getTitle() {
        return R.string.choise_reg_type_title;
    }
}
