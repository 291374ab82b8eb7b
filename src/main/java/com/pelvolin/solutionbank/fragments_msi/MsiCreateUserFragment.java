/*
 * Binds an account-creation form and forwards every user edit to MsiCreateUserPresenter, which
 * reports back through the MsiCreateUserView methods here. Each text watcher sends the new field
 * value to the presenter and clears that field's error, so a shown error lasts only until the user
 * edits the field. Views are bound in onCreateView and the presenter starts in onViewCreated, so
 * its callbacks find every field assigned. Only the presenter enables or disables the registration
 * button, through updateButtonState.
 */
package com.pelvolin.solutionbank.fragments_msi;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.model.MsiCreateUserModel;
import com.pelvolin.solutionbank.presenter.msi.MsiCreateUserPresenter;
import com.pelvolin.solutionbank.presenter.msi.view.MsiCreateUserView;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class MsiCreateUserFragment extends
        BaseTypizedFragment<BFActivity, ScreenManager, LoginController<BFActivity>, MsiCreateUserPresenter>
        implements MsiCreateUserView {

    private TextInputEditText loginEt;
    private TextInputEditText passwordEt;
    private TextInputEditText passwordRepeatEt;
    private TextInputEditText payPassEt;
    private TextInputEditText payPassRepeatEt;
    private TextInputLayout loginTil;
    private TextInputLayout passwordTil;
    private TextInputLayout passwordRepeatTil;
    private TextInputLayout payPassTil;
    private TextInputLayout payPassRepeatTil;
    private TextInputEditText smsCodeEt;
    private TextInputLayout smsCodeTil;
    
    private Button regBtn;
    private CheckBox offerCheckBox;

    private TextView loginDescription;
    private TextView passwordDescription;
    private TextView payPassDescription;
    private TextView smsCodeDescription;

    /**
     * Arguments key for the parcelled model, written by newInstance and read back in
     * initPresenter.
     */
    private static final String MODEL = "_model";

    /**
     * Title and image are set before the arguments are attached. A null model is stored as is and
     * reaches the presenter as null.
     */
    public static MsiCreateUserFragment newInstance(MsiCreateUserModel model) {
        Bundle arg = new Bundle();
        arg.putParcelable(MODEL, model);
        MsiCreateUserFragment fragment = new MsiCreateUserFragment();
        fragment.setTitle(R.string.auth_by_msi);
        fragment.setImgId(R.drawable.ic_login_icon_cover);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected MsiCreateUserPresenter initPresenter() {
        // Without arguments the presenter receives a null model instead of failing.
        return new MsiCreateUserPresenter(getController(), this,
                (getArguments() != null) ? (MsiCreateUserModel)getArguments().getParcelable(MODEL) : null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msi_create_user, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after initView has assigned every view, so presenter calls to the hint, error and
        // button methods do not meet null fields.
        getPresenter().onViewCreated();
    }

    private void initView(View view) {
        loginEt = (TextInputEditText) view.findViewById(R.id.login);
        loginTil = (TextInputLayout) view.findViewById(R.id.edit2);
        loginDescription = (TextView) view.findViewById(R.id.login_description);
        // afterTextChanged fires on every change, including programmatic setText, so the presenter
        // keeps the field's current text.
        loginEt.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setLogin(editable.toString());
                // Any edit removes a stale message; the presenter can set it again on its next
                // validation.
                loginTil.setError(null);
            }
        });

        passwordTil = (TextInputLayout) view.findViewById(R.id.edit3);
        passwordEt = (TextInputEditText) view.findViewById(R.id.password);
        passwordDescription = (TextView) view.findViewById(R.id.password_description);
        passwordEt.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setPassword(editable.toString());
                passwordTil.setError(null);
            }
        });

        passwordRepeatTil = (TextInputLayout) view.findViewById(R.id.edit4);
        passwordRepeatEt = (TextInputEditText) view.findViewById(R.id.password_repeat);
        // The repeat fields have no description view, so only errors are shown for them.
        passwordRepeatEt.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setRepeatedPassword(editable.toString());
                passwordRepeatTil.setError(null);
            }
        });

        payPassTil = (TextInputLayout) view.findViewById(R.id.edit5);
        payPassEt = (TextInputEditText) view.findViewById(R.id.payPass);
        payPassDescription = (TextView) view.findViewById(R.id.paypass_description);
        payPassEt.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setPayPass(editable.toString());
                payPassTil.setError(null);
            }
        });

        payPassRepeatTil = (TextInputLayout) view.findViewById(R.id.edit6);
        payPassRepeatEt = (TextInputEditText) view.findViewById(R.id.payPassRepeat);
        payPassRepeatEt.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setRepeatedPayPass(editable.toString());
                payPassRepeatTil.setError(null);
            }
        });

        smsCodeTil = (TextInputLayout) view.findViewById(R.id.smsTil);
        smsCodeEt = (TextInputEditText) view.findViewById(R.id.smsEdit);
        smsCodeDescription = (TextView) view.findViewById(R.id.smsCodeDescription);

        // Asks the presenter for a new code; the code field is left as it is.
        view.findViewById(R.id.icRepeatSms).setOnClickListener(view1 -> getPresenter().requestSms());

        smsCodeEt.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                getPresenter().setCode(editable.toString());
                smsCodeTil.setError(null);
            }
        });

        offerCheckBox = (CheckBox) view.findViewById(R.id.offer_checkbox);
        // Only the checked state is forwarded; the presenter decides how it affects the button.
        offerCheckBox.setOnCheckedChangeListener((button, isOfferchecked) -> getPresenter().onOfferChecked(isOfferchecked));

        // Tapping the offer text opens a fixed web page in a browser and does not toggle the
        // checkbox.
        view.findViewById(R.id.offer).setOnClickListener(view1 -> Utils.startBrowser(getActivity(),
                "https://bank.example/upload/docs/dogovor_mobilnyy_bank.htm"));
        
        regBtn = (Button) view.findViewById(R.id.btnReg);
        // The click is always forwarded; whether registration goes ahead is the presenter's
        // decision, because the enabled state only follows updateButtonState.
        regBtn.setOnClickListener(view1 -> getPresenter().onBtnRegClicked());
    }

    @Override
    public void setLoginHint(String hint) {
        loginDescription.setVisibility(View.VISIBLE);
        loginDescription.setText(hint);
    }

    @Override
    public void setPasswordHint(String hint) {
        passwordDescription.setVisibility(View.VISIBLE);
        passwordDescription.setText(hint);
    }

    @Override
    public void setPasswordRepeatError(String error) {
        passwordRepeatTil.setError(error);
        passwordRepeatTil.requestFocus();
    }
    
    @Override
    public void setPayPassHint(String hint) {
        payPassDescription.setVisibility(View.VISIBLE);
        payPassDescription.setText(hint);
    }

    @Override
    public void setPayPassError(String error) {
        payPassTil.setError(error);
        payPassTil.requestFocus();
    }

    @Override
    public void setPayPassRepeatError(String error) {
        payPassRepeatTil.setError(error);
        payPassRepeatTil.requestFocus();
    }
    
    @Override
    public void setLoginError(String error) {
        loginTil.setError(error);
        loginTil.requestFocus();
    }

    @Override
    public void setPasswordError(String error) {
        passwordTil.setError(error);
        passwordTil.requestFocus();
    }

    @Override
    public void setSmsCodeError(String error) {
        smsCodeTil.setError(error);
        smsCodeTil.requestFocus();
    }

    @Override
    public void setSmsHint(String hint) {
        smsCodeDescription.setVisibility(View.VISIBLE);
        smsCodeDescription.setText(hint);
    }
    
    @Override
    public void updateButtonState(boolean isAllFieldsOk) {
        regBtn.setEnabled(isAllFieldsOk);
    }

    @Override
    public void backToUserLoginChoice() {
        getPresenter().backToUserChoice();
    }
}
