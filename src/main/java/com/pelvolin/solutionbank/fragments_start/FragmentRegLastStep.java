/*
 * Final registration step. It collects login, password, payment password, their repeats and a
 * confirmation code. It takes its settings from the JSON response passed in as a string argument:
 * an error text to show, hints, regular expressions and the expected code length. Each field's
 * error clears as the user edits it. The register button's enabled state follows the offer
 * checkbox. On click, the fields are checked in a fixed order, and only if all pass is the second
 * registration request sent through the controller, with the stored number, registration type and
 * residency.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentRegLastStep extends BaseTypizedFragment<BFActivity, ScreenManager, LoginController<BFActivity>, BasePresenter> implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Argument keys. ARG_IS_RESIDENT and ARG_TYPE have the same string values as the keys
     * FragmentRegCardPage writes.
     */
    public static final String RESULT_KEY = "result";
    public static final String NUMBER_KEY = "number";
    public static final String ARG_IS_RESIDENT = "arg_is_resident";
    public static final String ARG_TYPE = "arg_type";
    private TextInputEditText loginEdit, passwordEdit, repeatPasswordEdit, codeEdit;
    private TextInputEditText payPass, payPassRepeat;
    private TextInputLayout loginEditInputLayout, passwordEditInputLayout, repeatPasswordEditInputLayout, codeEditInputLayout;
    private TextInputLayout payPassInputLayout, payPassRepeatInputLayout;
    private View buttonReg;
    private NestedScrollView scrollView;
    /**
     * Parsed response. Every JSON-driven rule below first checks has(), so an empty object turns
     * off all hints, regexes and the code-length limit.
     */
    private JSONObject resultJson;
    /**
     * Null means not yet read from the arguments. See isResident.
     */
    private Boolean mIsResident = null;
    /**
     * -1 means not yet read from the arguments. See getRegistrationType.
     */
    private int mRegType = -1;

    public static FragmentBase newInstance(String number, JSONObject result, boolean isResident, int regType) {
        Bundle args = new Bundle();
        args.putString(NUMBER_KEY, number);
        // The response travels as a string because Bundle has no JSONObject type. onCreateView
        // parses it back.
        args.putString(RESULT_KEY, result.toString());
        args.putBoolean(ARG_IS_RESIDENT, isResident);
        args.putInt(ARG_TYPE, regType);
        FragmentBase fragment = new FragmentRegLastStep();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_last_step, container, false);
        scrollView = v.findViewById(R.id.rootScroll);
        codeEditInputLayout = v.findViewById(R.id.edit1);
        loginEditInputLayout = v.findViewById(R.id.edit2);
        passwordEditInputLayout = v.findViewById(R.id.edit3);
        repeatPasswordEditInputLayout = v.findViewById(R.id.edit4);
        payPassInputLayout = v.findViewById(R.id.txtInputLayoutPP);
        payPassRepeatInputLayout = v.findViewById(R.id.txtInputLayoutRepeatPP);

        // Must run before the codeLength block below, because it assigns codeEdit and the other
        // edit fields.
        initTextWatcher(v);

        buttonReg = v.findViewById(R.id.btnReg);
        buttonReg.setOnClickListener(this);

        String errorText = null;
        // Any JSONException in this block, whether from parsing or from looking up
        // errorInfo.errorText, replaces resultJson with an empty object and leaves errorText null.
        try {
            resultJson = new JSONObject(getArguments().getString(RESULT_KEY));
            errorText = resultJson.getJSONObject("errorInfo").getString("errorText");
        } catch (JSONException ignored) {
            resultJson = new JSONObject();
        }

        // The error text view is filled only when the response supplied non-empty error text.
        if (!TextUtils.isEmpty(errorText)) {
            ((TextView) v.findViewById(R.id.errorText)).setText(errorText);
        }


         TextView offer = v.findViewById(R.id.offer);
        offer.setOnClickListener(this);
        offer.setPaintFlags(offer.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((CheckBox) v.findViewById(R.id.offer_checkbox)).setOnCheckedChangeListener(this);

        // Caps code input at the server's length. For example, codeLength 6 stops typing after 6
        // characters, so checkValues can only fail on codes that are too short.
        if (resultJson.has("codeLength")) {
            int l = resultJson.optInt("codeLength");
            codeEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(l)});
        }

        if (resultJson.has("loginHint")) {
            TextView desc = v.findViewById(R.id.login_description);
            desc.setVisibility(View.VISIBLE);
            desc.setText(resultJson.optString("loginHint"));
        }

        if (resultJson.has("passwordHint")) {
            TextView desc = v.findViewById(R.id.password_description);
            desc.setVisibility(View.VISIBLE);
            desc.setText(resultJson.optString("passwordHint"));
        }

        if (resultJson.has("payPassHint")) {
            TextView desc = v.findViewById(R.id.pp_description);
            desc.setVisibility(View.VISIBLE);
            desc.setText(resultJson.optString("payPassHint"));
        }

        return v;
    }

    /**
     * Binds each edit field and attaches a watcher that clears that field's error on any change.
     * The beforeTextChanged and onTextChanged callbacks are left empty.
     */
    private void initTextWatcher(View v) {
        loginEdit = v.findViewById(R.id.login);
        loginEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                loginEditInputLayout.setError(null);
            }
        });
        passwordEdit = v.findViewById(R.id.password);
        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                passwordEditInputLayout.setError(null);
            }
        });

        repeatPasswordEdit = v.findViewById(R.id.password_repeat);
        repeatPasswordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                repeatPasswordEditInputLayout.setError(null);
            }
        });

        payPass = v.findViewById(R.id.editTextPP);
        payPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                payPassInputLayout.setError(null);
            }
        });
        payPassRepeat = v.findViewById(R.id.pp_repeat);
        payPassRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                payPassRepeatInputLayout.setError(null);
            }
        });
        codeEdit = v.findViewById(R.id.sms_code);
        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                codeEditInputLayout.setError(null);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The register button submits only after checkValues passes. The offer label opens the
        // service agreement page in a browser.
        switch (v.getId()) {
            case R.id.btnReg:
                if (checkValues()) {
                    getController().requestRegistrationStep2(getRegistrationType(), getArguments().getString(NUMBER_KEY), loginEdit.getText().toString(), passwordEdit.getText().toString(), payPass.getText().toString(),
                            codeEdit.getText().toString(), isResident());
                }
                break;
            case R.id.offer:
                Utils.startBrowser(getActivity(), "https://bank.example/upload/docs/dogovor_mobilnyy_bank.htm");
                break;

            default:
        }
    }

    /**
     * Stops at the first failing rule: it sets that field's error, moves focus there and returns
     * false, so later fields keep their previous error state. The order is: empty checks for all
     * six fields, then the login, password and payment-password regexes when the response has
     * them, then the exact-match checks of both repeats, then code length. A rule that passes
     * clears its own field's error.
     */
    private boolean checkValues() {
        if (TextUtils.isEmpty(loginEdit.getText())) {
            loginEditInputLayout.setError(getString(R.string.eror_empty_field));
            loginEditInputLayout.requestFocus();
            return false;
        } else {
            loginEditInputLayout.setError(null);
        }

        if (TextUtils.isEmpty(passwordEdit.getText())) {
            passwordEditInputLayout.setError(getString(R.string.eror_empty_field));
            passwordEditInputLayout.requestFocus();
            return false;
        } else {
            passwordEditInputLayout.setError(null);
        }

        if (TextUtils.isEmpty(repeatPasswordEdit.getText())) {
            repeatPasswordEditInputLayout.setError(getString(R.string.eror_empty_field));
            repeatPasswordEditInputLayout.requestFocus();
            return false;
        } else {
            repeatPasswordEditInputLayout.setError(null);
        }

        if (TextUtils.isEmpty(payPass.getText())) {
            payPassInputLayout.setError(getString(R.string.eror_empty_field));
            payPassInputLayout.requestFocus();
            return false;
        } else {
            payPassInputLayout.setError(null);
        }

        if (TextUtils.isEmpty(payPassRepeat.getText())) {
            payPassRepeatInputLayout.setError(getString(R.string.eror_empty_field));
            payPassRepeatInputLayout.requestFocus();
            return false;
        } else {
            payPassRepeatInputLayout.setError(null);
        }

        if (TextUtils.isEmpty(codeEdit.getText())) {
            codeEditInputLayout.setError(getString(R.string.eror_empty_field));
            codeEditInputLayout.requestFocus();
            return false;
        } else {
            codeEditInputLayout.setError(null);
        }

        // Regex rules come from the response. Without "loginRegExp", any non-empty login passes
        // this step.
        if (resultJson.has("loginRegExp") && !Utils.validate(loginEdit.getText().toString(), resultJson.optString("loginRegExp"))) {
            loginEditInputLayout.setError(getString(R.string.eror_field_val));
            loginEditInputLayout.requestFocus();
            return false;
        } else {
            loginEditInputLayout.setError(null);
        }

        if (resultJson.has("passwordRegExp") && !Utils.validate(passwordEdit.getText().toString(), resultJson.optString("passwordRegExp"))) {
            passwordEditInputLayout.setError(getString(R.string.eror_field_val));
            passwordEditInputLayout.requestFocus();
            return false;
        } else {
            passwordEditInputLayout.setError(null);
        }

        if (resultJson.has("payPassRegExp") && !Utils.validate(payPass.getText().toString(), resultJson.optString("payPassRegExp"))) {
            payPassInputLayout.setError(getString(R.string.eror_field_val));
            payPassInputLayout.requestFocus();
            return false;
        } else {
            payPassInputLayout.setError(null);
        }


        // Compared as exact, case-sensitive strings. For example, "Abc1" against "abc1" fails.
        if (!passwordEdit.getText().toString().equals(repeatPasswordEdit.getText().toString())) {
            repeatPasswordEditInputLayout.setError(getString(R.string.repeat_password_err));
            repeatPasswordEditInputLayout.requestFocus();
            return false;
        } else {
            repeatPasswordEditInputLayout.setError(null);
        }

        if (!payPass.getText().toString().equals(payPassRepeat.getText().toString())) {
            payPassRepeatInputLayout.setError(getString(R.string.repeat_password_err_pay));
            payPassRepeatInputLayout.requestFocus();
            return false;
        } else {
            payPassRepeatInputLayout.setError(null);
        }

        // For example, with codeLength 6 a code of "1234" (length 4) fails, and "123456" passes.
        if (resultJson.has("codeLength") && resultJson.optInt("codeLength") != codeEdit.getText().length()) {
            codeEditInputLayout.setError(getString(R.string.eror_field_val));
            codeEditInputLayout.requestFocus();
            return false;
        } else {
            codeEditInputLayout.setError(null);
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Ties the register button to the offer checkbox, so registration can be submitted only
        // while the offer is accepted.
        buttonReg.setEnabled(isChecked);
    }

    /**
     * Reads the type from the arguments on first use and caches it. A stored negative value would
     * be read again on each call.
     */
    private int getRegistrationType() {
        if (mRegType < 0) {
            mRegType = getArguments().getInt(ARG_TYPE);
        }
        return mRegType;
    }

    /**
     * Reads and caches residency on first call. Bundle.getBoolean returns false when the key is
     * absent.
     */
    private boolean isResident() {
        if (mIsResident == null) {
            mIsResident = getArguments().getBoolean(ARG_IS_RESIDENT);

        }
        return mIsResident;
    }

    @Override
    public int getTitle() {
        return R.string.registration;
    }

    /**
     * Returns null, so this screen has no presenter. Registration goes through getController().
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
