/*
 * Runs a multi-step payment form for one card or account. The page object draws each step's fields
 * into the current layout, and input is read back through the views' integer tags. On each button
 * press the entered values are validated and merged into a request map. A non-final step asks the
 * listener for the next step, which comes back through makeNextStep; the final step starts the
 * payment, or in "one" mode hands the step to the listener. A quick payment in the arguments
 * prefills editable fields, and createQuickPayment turns the entered values back into a quick
 * payment. The page and the step counter are kept across recreation in the saved-state bundle.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClAmount;
import com.pelvolin.solutionbank.classes.classes_plategi.ClCodeField;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayFieldNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategPage;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes.classes_plategi.ClStepQuickPayment;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.controls.ChangeCardControl;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Map;

public class FragmentCardPlategMaker extends FragmentBase {

    public static final String KEY_SEL = "_id";
    public static final String KEY_ARR = "_arr";
    /**
     * Only its presence matters: onCreateView checks containsKey. Only the overload taking an int
     * position sets it, so only that overload turns on "one" mode.
     */
    private static final String KEY_ONE_PASS1 = "one_pass";
    private static final String KEY_ONE_POZ = "one_poz";
    /**
     * Holds the first step in the arguments, but the whole page in the saved-state bundle.
     */
    private static final String KEY_ARR_STEP = "_spte";
    private static final String KEY_QUICK_PAYMENT = "qpayment";
    /**
     * Used only as the saved-state key for the step counter, not for the quick payment itself.
     */
    private static final String KEY_QUICK_PAYMENT_STEP = "qpayment_step";

    private ClPlategPage clPlategPage;

    private LinearLayout linearPrev;
    private LinearLayout linearCurr;
    /**
     * One-based number of the step being shown. It chooses which quick-payment values apply and
     * limits prefilling to the first and last steps.
     */
    private int step = 1;
    private Button button;
    private ClQuickPayment clQuickPayment;
    private TextView txtPageHint;
    private ChangeCardControl changeCardControl;
    private boolean one;

    public boolean isOne() {
        return one;
    }

    @Override
    public int getImgId() {
        return R.drawable.pay_and_transfer_cover;
    }

    public FragmentCardPlategMaker() {
    }

    public static FragmentCardPlategMaker newInstance(@NonNull String curc_id, String[] arr_payId, @NonNull ClPayStepNew stepNew) {
        // A null literal cannot bind to the int parameter, so this call goes to the ClQuickPayment
        // overload: no quick payment is stored and "one" mode stays off.
        return newInstance(curc_id, arr_payId, stepNew, null);
    }


    public static FragmentCardPlategMaker newInstance(@NonNull String curc_id, String[] arr_payId, @NonNull ClPayStepNew stepNew, int one_poz) {
        FragmentCardPlategMaker fragment = new FragmentCardPlategMaker();
        Bundle args = new Bundle();
        args.putString(KEY_SEL, curc_id);
        if (arr_payId != null) {
            args.putStringArray(KEY_ARR, arr_payId);
        }
        fragment.titleString = stepNew.getName();

        // The true value is never read; the key's presence is what switches the fragment into
        // "one" mode.
        args.putBoolean(KEY_ONE_PASS1, true);
        args.putParcelable(KEY_ARR_STEP, stepNew);
        args.putInt(KEY_ONE_POZ, one_poz);

        fragment.setArguments(args);
        return fragment;
    }

    public static FragmentCardPlategMaker newInstance(@NonNull String curc_id, String[] arr_payId, ClPayStepNew stepNew, ClQuickPayment qPayment) {
        FragmentCardPlategMaker fragment = new FragmentCardPlategMaker();
        Bundle args = new Bundle();
        args.putString(KEY_SEL, curc_id);
        if (arr_payId != null) {
            args.putStringArray(KEY_ARR, arr_payId);
        }
        args.putParcelable(KEY_ARR_STEP, stepNew);
        if (qPayment != null) {
            args.putParcelable(KEY_QUICK_PAYMENT, qPayment);
        }
        fragment.setArguments(args);
        // The quick payment's name wins; the step name is used only when no quick payment is
        // given. With neither, the title stays unset.
        if (qPayment != null) {
            fragment.setTitleString(qPayment.getName());
        } else if (stepNew != null) {
            fragment.setTitleString(stepNew.getName());
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plateg_maker,
                container, false);

        Bundle args = getArguments();
        if (args == null) {
            return view;
        }

        if (args.containsKey(KEY_QUICK_PAYMENT)) {
            clQuickPayment = args.getParcelable(KEY_QUICK_PAYMENT);
        }
        if (args.containsKey(KEY_ONE_PASS1)) {
            one = true;
        }
        ClPayStepNew stepNew;
        // On first creation the page starts with the step from the arguments, and that argument is
        // then removed. On recreation both the page and the step counter come from the saved
        // state, so the user's progress is kept.
        if (savedInstanceState == null) {
            clPlategPage = new ClPlategPage();
            stepNew = args.getParcelable(KEY_ARR_STEP);
            clPlategPage.getPayFields().add(stepNew);
            args.remove(KEY_ARR_STEP);
        } else {
            clPlategPage = savedInstanceState.getParcelable(KEY_ARR_STEP);
            step = savedInstanceState.getInt(KEY_QUICK_PAYMENT_STEP);
        }
        ClBaseBankObj baseCard = getMainSys().findObjByCode(args.getString(KEY_SEL));
        changeCardControl = view.findViewById(R.id.cardFrom);
        changeCardControl.setCard(baseCard, this, false);

        // Runs after the page is built and before drawPage, so prefilled values appear in the
        // drawn fields.
        fillPayFiledFromQuick();

        linearPrev = view.findViewById(R.id.linearPrev);
        linearCurr = view.findViewById(R.id.linearCurr);
        button = view.findViewById(R.id.btnEnter);
        txtPageHint = view.findViewById(R.id.txtPageHint);
        clPlategPage.drawPage(linearPrev, linearCurr, txtPageHint, button, getMainSys().getUser().isPassExists(), mListener, isOne());
        // The button is disabled for 500 ms on the main looper to absorb double taps; lockUI in
        // nextListener can also disable it in the meantime.
        button.setOnClickListener(v -> {
            button.setEnabled(false);
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> button.setEnabled(true), 500);
            nextListener();
        });
        return view;
    }

    /**
     * Fields of this type are skipped both when prefilling from a quick payment and when building
     * one.
     */
    private static final byte TYPE_CHECKBOX_INTO_PAY = 5;

    /**
     * Prefills only the newest step. Fields of the skipped type, read-only fields and empty quick
     * values are left alone.
     */
    private void fillPayFiledFromQuick() {
        if (clQuickPayment != null) {
            ClPayStepNew clPayStepNew = clPlategPage.getPayFields().get(clPlategPage.getPayFields().size() - 1);
            for (ClPayFieldNew clPayFieldNew : clPayStepNew.getPayFields()) {
                if (TYPE_CHECKBOX_INTO_PAY == clPayFieldNew.getType()) {
                    continue;
                }
                if (!clPayFieldNew.isEdit()) {
                    continue;
                }
                String value = clQuickPayment.getValueFromQuick(clPayFieldNew, step);
                if (!TextUtils.isEmpty(value)) {
                    // Values are applied only on step 1 or on the final step. For example, on step
                    // 2 of a three-step payment nothing is filled, but on step 3, if it is marked
                    // last, the values are.
                    if (step == 1 || clPayStepNew.isLast()) {
                        clPayFieldNew.setValue(value);
                    }
                }
            }
        }
    }

    /**
     * Handles the main button. The selected card must be valid and the current fields must pass
     * validation, or it stops before anything is sent.
     */
    private void nextListener() {
        ClMainSys clMainSys = getMainSys();
        if (clMainSys == null) return;
        Bundle args = getArguments();
        if (args == null) return;

        ClBaseBankObj baseCard = getMainSys().findObjByCode(args.getString(KEY_SEL));
        if ((baseCard instanceof ClCard) && !((ClCard) baseCard).isValid()) {
            DialogManager.showAlertMessage(getActivity(), R.string.blockCard);
            return;
        }

        // Copies the view values into the last step and validates them. A false result means at
        // least one field failed.
        if (!saveEditValue(true)) return;

        ClUser clUser = clMainSys.getUser();
        // The map starts from the card's own entries. Utils.makeMap then adds the last step's
        // field values, using the shared builder.
        Map<String, String> payMap = baseCard.getMap(clUser, null);
        Utils.makeMap(payMap, builder, clPlategPage.getLastSTep());
        ClPayStepNew clPayStepNew = clPlategPage.getLastSTep();
        // The service id is the last element of the id array given at creation, the same value
        // getPayId returns. It falls back to the user's service id, and if that is null the key is
        // left out.
        if (args.containsKey(KEY_ARR)) {
            String[] arr_id = args.getStringArray(KEY_ARR);
            payMap.put("ServiceId", arr_id[arr_id.length - 1]);
        } else {
            if (clUser.getServiceId() != null) {
                payMap.put("ServiceId", clUser.getServiceId());
            }
        }
        payMap.put("ServiceInfoId", clPayStepNew.getCode());
        payMap.put("Amount", clPayStepNew.getAmountXml());
        // On a non-final step the UI is locked until the next step arrives or unLockUI is called.
        if (!clPayStepNew.isLast()) {
            lockUI();
            if (isOne()) {
                mListener.onNextFragment(baseCard.getId(), getPoz(), clPayStepNew);
            } else {
                mListener.onNextFragment(0, baseCard.getId(), payMap, null);
            }

        } else {
            // Outside "one" mode a payment password must exist. If it does not, the listener is
            // asked to set one up and no payment starts.
            if (!clMainSys.getUser().isPassExists() && !isOne()) {
                mListener.setUpPayPass();
                return;
            }
            if (clQuickPayment != null) payMap.put("quickpay_id", clQuickPayment.getIdQ());
            if (!isOne()) {
                // The password is read back from the tagged input in the current layout, so it
                // must run before the page is redrawn.
                mListener.startPayment(0, baseCard, payMap, getPayPass(), clPayStepNew.getClAmount().getValue(), clPayStepNew.getClAmount().getCurrency());
            } else {
                mListener.onNextFragment(baseCard.getId(), getPoz(), clPayStepNew);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the current view values without validating them, so half-filled input survives
        // recreation.
        saveEditValue(false);
        outState.putParcelable(KEY_ARR_STEP, clPlategPage);
        outState.putInt(KEY_QUICK_PAYMENT_STEP, step);
        super.onSaveInstanceState(outState);
    }

    /**
     * Walks the current layout's children and copies their input into the last step's model,
     * matching each view to its field through the integer tag. Tag -2 is the password field, -1
     * the amount, and 0 or more a pay-field index. Validation runs only when tstVal is true.
     */
    private boolean saveEditValue(boolean tstVal) {
        int count = linearCurr.getChildCount();
        ClPayStepNew stepNew = clPlategPage.getLastSTep();
        // true means every checked field so far is valid.
        boolean err = true;
        for (int i = 0; i < count; i++) {
            View v = linearCurr.getChildAt(i);
            TextInputLayout textInputLayout;
            TextInputEditText textInputEditText;
            if (v.getId() == R.id.edtMain || v.getId() == R.id.amount || v.getId() == R.id.til_payField || v.getId() == R.id.amount_container) {
                if (v instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) v;
                    // A checkbox's tag is its pay-field index. It stores "Y" or "N", which is why
                    // createQuickPayment skips the checkbox type.
                    int pos = (Integer) checkBox.getTag();
                    ClPayFieldNew cpf = stepNew.getPayFields().get(pos);
                    cpf.setValue(checkBox.isChecked() ? "Y" : "N");
                } else {
                    if ((v.getId() == R.id.amount_container || v.getId() == R.id.amount)) {
                        textInputLayout = v.findViewById(R.id.amount);
                        textInputEditText = v.findViewById(R.id.amount_edit_text);
                    } else {
                        textInputLayout = v.findViewById(R.id.til_payField);
                        textInputEditText = v.findViewById(R.id.tiet_payField);
                    }
                    // Falls back to the older view ids when neither the amount nor the pay-field
                    // layout holds an edit text. Children with none of these are skipped.
                    if (textInputEditText == null) {
                        textInputLayout = v.findViewById(R.id.edtName1);
                        textInputEditText = v.findViewById(R.id.edtName);
                    }

                    if (textInputEditText == null) continue;
                    Object tag = textInputEditText.getTag();
                    if (tag != null) {
                        int pos = (Integer) tag;
                        if (pos == -2) { //input of pass
                            ClCodeField clCodeField = stepNew.getClCodeField();
                            if (tstVal) {
                                // Once a field fails, the remaining fields are still tested, so
                                // each can show its error, but the result stays false.
                                if (err) err = clCodeField.tstFiled();
                                else clCodeField.tstFiled();
                            }
                        } else if (pos == -1) { //input amount
                            ClAmount amount = stepNew.getClAmount();
                            if (tstVal) {
                                if (err) err = amount.tstFiled();
                                else amount.tstFiled();
                            }

                        } else if (pos > -1) {
                            ClPayFieldNew cpf = stepNew.getPayFields().get(pos);
                            cpf.setValue(textInputEditText.getText().toString());
                            if (tstVal) {
                                if (err) err = cpf.tstFiled(textInputLayout, textInputEditText);
                                else cpf.tstFiled(textInputLayout, textInputEditText);
                            }
                        }
                    }

                }
            }

        }
        return err;
    }

    /**
     * Puts a chosen phone number into pay field pos, keeping only its last getMaxL characters. For
     * example, "+79991234567" (12 chars) with a max of 10 becomes "9991234567". It then updates
     * the edit text whose tag equals pos.
     */
    public void setPhone(int pos, String phone) {
        builder.setLength(0);
        builder.append(phone);
        ClPayFieldNew field = clPlategPage.getLastSTep().getPayFields().get(pos);
        int max = field.getMaxL();
        if (builder.length() > max) {
            field.setValue(builder.substring(builder.length() - max));
        } else {
            field.setValue(builder.toString());
        }
        int count = linearCurr.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = linearCurr.getChildAt(i);
            if (v.getId() == R.id.edtMain) {
                TextInputEditText textInputEditText = v.findViewById(R.id.edtName);
                if (textInputEditText == null) {
                    textInputEditText = v.findViewById(R.id.tiet_payField);
                }
                Object tag = textInputEditText.getTag();
                if (tag != null) {
                    int temp = (Integer) tag;
                    if (temp == pos) {
                        textInputEditText.setText(field.getValue());
                    }
                }
            }
        }
    }

    /**
     * Called with the step the listener fetched after nextListener. It raises the counter before
     * prefilling so quick values for the new step number are used, then redraws with the new step
     * last.
     */
    public void makeNextStep(ClPayStepNew stepNew) {
        step++;
        clPlategPage.getPayFields().add(stepNew);
        fillPayFiledFromQuick();
        clPlategPage.drawPage(linearPrev, linearCurr, txtPageHint, button, getMainSys().getUser().isPassExists(), mListener);
    }

    /**
     * Finds the edit text tagged -2 inside an amount container and returns its text, or null when
     * no such field is shown.
     */
    private String getPayPass() {
        int count = linearCurr.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = linearCurr.getChildAt(i);
            if ((v.getId() == R.id.amount_container) && !(v instanceof CheckBox)) {
                TextInputEditText textInputEditText = v.findViewById(R.id.amount_edit_text);
                if (textInputEditText == null) textInputEditText = v.findViewById(R.id.edtName);
                if (textInputEditText.getTag() != null) {
                    if ((Integer) textInputEditText.getTag() == -2) {
                        return textInputEditText.getText().toString();
                    }
                }
            }
        }
        return null;
    }


    /**
     * Builds a quick payment from the entered values for the payment being built here. It keeps
     * the existing quick payment's id, if there is one, so that record is targeted instead of a
     * new one.
     */
    public ClQuickPayment createQuickPayment() {
        ClQuickPayment clQuickPayment = new ClQuickPayment();
        clQuickPayment.setMethod("execute");
        clQuickPayment.setName(titleString);
        clQuickPayment.setServiceId(getPayId());
        int count = 1;
        ArrayList<ClStepQuickPayment> arrStep = new ArrayList<>();
        for (ClPayStepNew stepNew : clPlategPage.getPayFields()) {
            for (ClPayFieldNew payFieldNew : stepNew.getPayFields()) {
                if (TYPE_CHECKBOX_INTO_PAY == payFieldNew.getType()) {
                    continue;
                }
                if (TextUtils.isEmpty(payFieldNew.getValue())) {
                    continue;
                }
                if (!payFieldNew.isEdit()) {
                    continue;
                }
                // Empty, read-only and checkbox-type fields are left out. Each kept value is
                // recorded with its field code and one-based step number.
                arrStep.add(new ClStepQuickPayment(String.valueOf(payFieldNew.getCode()), count, payFieldNew.getValue()));
            }
            // Counts every step, even one that added no values, so step numbers stay aligned with
            // the page.
            count++;
        }
        clQuickPayment.setArrStep(arrStep);
        if (this.clQuickPayment != null) {
            clQuickPayment.setIdQ(this.clQuickPayment.getIdQ());
        }
        return clQuickPayment;
    }

    public ClQuickPayment getClQuickPayment() {
        return clQuickPayment;
    }

    public boolean isPaymentFromQuick() {
        return clQuickPayment != null;
    }

    /**
     * Returns the quick payment from the arguments, not one built by createQuickPayment.
     */
    public ClQuickPayment getOriginalQuickPayment() {
        return clQuickPayment;
    }

    @Override
    public void lockUI() {
        super.lockUI();
        // Also disables the form button; unLockUI re-enables it.
        button.setEnabled(false);
    }

    @Override
    public void unLockUI() {
        super.unLockUI();
        button.setEnabled(true);
    }

    @Override
    public void updateCardBalance() {
        if (changeCardControl != null) {
            Bundle args = getArguments();
            // Looks up the card by the id from the arguments and refreshes the balance shown in
            // the card control.
            ClCard clCard1 = getMainSys().findCardbyId(args.getString(KEY_SEL));
            changeCardControl.updateBalance(clCard1);
        }
    }

    public boolean isQuick() {
        return clQuickPayment != null;
    }

    /**
     * Does nothing when already on the first step. Otherwise it moves the page back to its first
     * step and redraws.
     */
    public void resetPage() {
        if (clPlategPage.isFirst()) {
            return;
        }
        clPlategPage.moveToFirtsPage();
        clPlategPage.drawPage(linearPrev, linearCurr, txtPageHint, button, getMainSys().getUser().isPassExists(), mListener);
    }

    public void setSessionId(String sessionId) {
        // The session id is kept on the first step of the page.
        clPlategPage.getPayFields().get(0).setSessionId(sessionId);
    }

    public String getPayId() {
        String[] arr = getArguments().getStringArray(KEY_ARR);
        if (arr != null) {
            return arr[arr.length - 1];
        }
        return null;
    }

    public int getPoz() {
        // Returns 0 when no position was given, since only the one-position overload stores it.
        return getArguments().getInt(KEY_ONE_POZ);
    }

    public String getCard() {
        return getArguments().getString(KEY_SEL);
    }
}
