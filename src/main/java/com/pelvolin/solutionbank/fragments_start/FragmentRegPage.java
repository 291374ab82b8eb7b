/*
 * Shows one page of the first registration step, where the user enters a personal or document
 * number, an optional serial for non-residents, and a product number. The registration type and
 * residency come from the argument bundle that newInstance builds; isResident and
 * getRegistrationType read them once and cache them. initViews uses both values to choose which
 * fields are visible, the input filters and the hints. When the parent screen calls onNext, the
 * fields are normalised and validated in a fixed order, and only input that passes every check
 * reaches the controller's requestRegistrationStep1.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentRegPage
        extends BaseTypizedFragment<BFActivity, ScreenManager, LoginController<BFActivity>, BasePresenter> {

    protected EditText productNumberEditTExt;
    protected TextInputLayout productNumberInputLayout;
    private EditText personalNumberEdit;
    private TextInputLayout serialInputLayout;
    private TextInputLayout personalNumberInputLayout;
    private EditText serialNumberEdit;

    protected static final String ARG_TYPE = "arg_type";
    protected static final String ARG_IS_RESIDENT = "arg_is_resident";

    /**
     * Null means the flag has not been read from the arguments yet; isResident fills it on first
     * use.
     */
    private Boolean mIsResident = null;
    /**
     * -1 means the type has not been read yet; getRegistrationType caches the argument value here.
     */
    private int mRegType = -1;

    public FragmentRegPage() {}

    /**
     * The type and residency go into the argument bundle instead of fields, so a recreated
     * fragment can still read them through getArguments.
     */
    public static FragmentRegPage newInstance(int type, boolean isResident) {
        FragmentRegPage fragmentRegPage = new FragmentRegPage();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_IS_RESIDENT, isResident);
        fragmentRegPage.setArguments(args);
        return fragmentRegPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reg_page, container, false);
        initViews(view);
        return view;
    }


    protected void initViews(View view) {
        serialInputLayout = view.findViewById(R.id.edit);
        serialNumberEdit = view.findViewById(R.id.serail_number);
        // Residents never see the serial field, so no error-clearing watcher is attached to it in
        // that case.
        if (isResident()) {
            serialInputLayout.setVisibility(View.GONE);
        } else {
            resetErrorText(serialInputLayout, serialNumberEdit);
        }

        personalNumberInputLayout = view.findViewById(R.id.edit1);

        personalNumberEdit = (EditText) view.findViewById(R.id.personal_number);
        resetErrorText(personalNumberInputLayout, personalNumberEdit);
        if (isResident()) {
            // Residents get at most 14 characters and non-residents at most 30; both filters
            // upper-case the text as it is typed.
            InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(14), new InputFilter.AllCaps()};
            personalNumberEdit.setFilters(filters);
            personalNumberInputLayout.setHint(getString(R.string.regHint1));
            view.findViewById(R.id.personal_number_description).setVisibility(View.VISIBLE);
        } else {
            InputFilter[] filters = new InputFilter[] {new InputFilter.LengthFilter(30), new InputFilter.AllCaps()};
            personalNumberEdit.setFilters(filters);
            personalNumberInputLayout.setHint(getString(R.string.doc_number_hint));
            view.findViewById(R.id.personal_number_description).setVisibility(View.GONE);
        }

        productNumberInputLayout = view.findViewById(R.id.edit2);

        productNumberEditTExt = (EditText) view.findViewById(R.id.product_number);
        resetErrorText(productNumberInputLayout, productNumberEditTExt);

        // Types other than these three, such as CARD_REG_TYPE, keep whatever hint the layout
        // defines.
        if (getRegistrationType() == FragmentRegStepOne.DEPOSIT_REG_TYPE) {
            productNumberInputLayout.setHint(getString(R.string.deposit_number_hint));
        } else if (getRegistrationType() == FragmentRegStepOne.CREDIT_REG_TYPE) {
            productNumberInputLayout.setHint(getString(R.string.credit_number_hint));
        } else if (getRegistrationType() == FragmentRegStepOne.CURR_ACC_REG_TYPE) {
            productNumberEditTExt.setHint(getString(R.string.curr_acc_number_hint));
        }
    }

    /**
     * After any edit to the field, the layout's error is cleared, so a message set by onNext
     * disappears once the user changes that field. Despite the parameter names, it is used for all
     * three fields.
     */
    protected void resetErrorText(final TextInputLayout serialInputLayout, EditText serialNumberEdit) {
        serialNumberEdit.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                serialInputLayout.setError(null);
            }
        });
    }

    public void onNext() {
        Boolean hasErrors = false;

        // The number is trimmed and upper-cased before Utils.normalizeLetters, so later checks and
        // the request all see the same form.
        String perNumber = Utils.normalizeLetters(personalNumberEdit.getText().toString().trim().toUpperCase());

        if (TextUtils.isEmpty(perNumber)) {
            personalNumberInputLayout.setError(getString(R.string.eror_empty_field));
            hasErrors = true;
        } else {
            // Writing the normalised value back fires the watcher from resetErrorText, which also
            // clears an error left from an earlier attempt.
            personalNumberEdit.setText(perNumber);
        }
        // Every check after the empty one starts with !hasErrors, so the personal number field
        // shows only the first failure. The format check through Utils.validatePaspN applies to
        // residents only.
        if (!hasErrors && isResident() && !Utils.validatePaspN(perNumber)) {
            personalNumberInputLayout.setError(getContext().getString(R.string.eror_field_val));
            hasErrors = true;
        }
        // Minimum lengths are 7 for residents and 3 for non-residents; for example, a non-resident
        // "AB" (length 2) fails and "ABC" passes.
        if (
                !hasErrors &&
                        (
                                (isResident() && perNumber.length() < 7) ||
                                        (!isResident() && perNumber.length() < 3)

                        )
        ) {
            personalNumberInputLayout.setError(getString(R.string.eror_field_length));
            hasErrors = true;
        }

        // The product field is checked even when the personal number already failed, so both
        // fields can show errors at once.
        if (!testProductNumberField()) {
            hasErrors = true;
        }

        if (!hasErrors) {
            String passportNum = perNumber;
            // A non-empty serial for a non-resident is joined with the number as "serial|number";
            // for example, serial "AB" and number "123456" give "AB|123456".
            if (!isResident() && !TextUtils.isEmpty(serialNumberEdit.getText().toString().trim())) {
                String seria = Utils.normalizeLetters(serialNumberEdit.getText().toString().trim());
                passportNum = seria + "|" + perNumber;
            }
            getController().requestRegistrationStep1(getRegistrationType(), passportNum, getProductNumberValue(), isResident());
        }

    }

    @Override
    protected BasePresenter initPresenter() {
        // This page has no presenter; validation and the request go straight through the
        // controller.
        return null;
    }

    protected String getProductNumberValue() {
        // Returns the raw field text without trimming.
        return productNumberEditTExt.getText().toString();
    }

    /**
     * Only a blank check is made here, with no format or length rule; on failure it sets the field
     * error and returns false.
     */
    protected boolean testProductNumberField() {
        if (
                TextUtils.isEmpty(productNumberEditTExt.getText().toString().trim())
        ) {
            productNumberInputLayout.setError(getString(R.string.eror_empty_field));
            return false;
        } else {
            return true;
        }
    }

    protected int getRegistrationType() {
        if (mRegType < 0) {
            mRegType = getArguments().getInt(ARG_TYPE);
        }
        return mRegType;
    }

    protected boolean isResident() {
        if (mIsResident == null) {
            mIsResident = getArguments().getBoolean(ARG_IS_RESIDENT);
        }
        return mIsResident;
    }
}
