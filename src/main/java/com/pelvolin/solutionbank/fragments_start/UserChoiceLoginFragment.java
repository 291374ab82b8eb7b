/*
 * Lets the user choose between signing in as a bank client, as a non-client, or trying the demo.
 * Button clicks go to UserChoiceLoginPresenter navigation methods, while the linked word in the
 * offer text calls the controller's demoLogin. The non-client button and its info text are shown
 * and wired only when Constants.AppConfig.ALLOW_MSI_AUTH is set.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.presenter.login.UserChoiceLoginPresenter;
import com.pelvolin.solutionbank.presenter.login.view.NewClientLoginView;
import com.pelvolin.solutionbank.utils.Utils;

public class UserChoiceLoginFragment
    extends BaseTypizedFragment<BFActivity, ScreenManager, LoginController<BFActivity>, UserChoiceLoginPresenter>
    implements NewClientLoginView, View.OnClickListener {

    public static final byte FRAGMENT_AUTH_TYPE = 100;

    public static UserChoiceLoginFragment newInstance() {
        return new UserChoiceLoginFragment();
    }

    @Override
    protected UserChoiceLoginPresenter initPresenter() {
        // The presenter gets the activity's controller and this fragment as its view.
        return new UserChoiceLoginPresenter(getActivityInterface().getController(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user_choice_login, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBankClient:
                getPresenter().navigateToBankClientForm();
                break;
            case R.id.btnNotBankClient:
                getPresenter().navigateToNotBankClientForm();
                break;
            // The offer text gets this fragment as its listener through Utils.setLinkedTextPart in
            // initView, which leads to this case.
            case R.id.tv_login_offer:
                getController().demoLogin();
        }
    }

    private void initView(View view) {
        setTitle(R.string.reg_button_last_step_caption);
        setImgId(R.drawable.ic_login_icon_cover);

        TextView offer = view.findViewById(R.id.tv_login_offer);
        String offerText = getString(R.string.demo_login_offer);
        // Links only the last word, from the character after the last space to the end. For
        // example, "Try demo now" gives the range 9 to 12, which is "now". With no space,
        // lastIndexOf returns -1 and the range starts at 0, so the whole text is linked.
        Utils.setLinkedTextPart(offer, new int[]{offerText.lastIndexOf(" ") + 1, offerText.length()}, this);
        // Clickable spans in a TextView receive touches only with LinkMovementMethod set.
        offer.setMovementMethod(LinkMovementMethod.getInstance());

        // The not-bank-client option is shown only when MSI auth is allowed
        if (Constants.AppConfig.ALLOW_MSI_AUTH) {
            view.findViewById(R.id.btnNotBankClient).setOnClickListener(this);
            view.findViewById(R.id.tvInfo).setVisibility(View.VISIBLE);
            view.findViewById(R.id.btnNotBankClient).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.tvInfo).setVisibility(View.GONE);
            view.findViewById(R.id.btnNotBankClient).setVisibility(View.GONE);
        }

        // The bank-client button is wired whatever the config flag says.
        view.findViewById(R.id.btnBankClient).setOnClickListener(this);
    }
}
