/*
 * Shows the screen for linking, changing or unlinking SMS notifications for one card, and wires
 * its views to a SmsNotifCfgPresenter. newInstance packs the card hash, provider code, phone and
 * operation into the arguments Bundle, and initPresenter unpacks them to build the presenter. The
 * presenter reads the form back through this fragment's interface getters: the selected provider,
 * the phone and the payment password. It gets the starting phone and provider from the arguments
 * through getOldPhone and getOldProviderCode. The action button sends its clicks to the presenter,
 * and the agreement switch enables or disables that button each time it is toggled.
 */
package com.pelvolin.solutionbank.cards.fragments;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.presenters.SmsNotifCfgPresenter;
import com.pelvolin.solutionbank.cards.tasks.SetSmsNotificationTask;
import com.pelvolin.solutionbank.controls.PayPasswView;
import com.pelvolin.solutionbank.controls.PhoneLayout;
import com.pelvolin.solutionbank.controls.SingleSelectRadioGroup;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

public class SmsNotifCfgFragment  extends BaseSignedFragment<SmsNotifCfgPresenter> implements SmsNotifCfgPresenter.SmsNotifCfgInterface, PhoneLayout.PhoneLayoutInterface {

    private static final String ARG_CARD = "arg_card";
    private static final String ARG_OPERATION = "arg_operation";
    private static final String ARG_PROVIDER = "arg_provider";
    private static final String ARG_PHONE = "arg_phone";

    private SwitchCompat switchSmsAgreement;
    private SingleSelectRadioGroup mProvidersView;
    private PhoneLayout mPhoneView;
    private PayPasswView mPayPassView;

    @Override
    protected SmsNotifCfgPresenter initPresenter() {
        String cardHash = null;
        int providerCode = 0;
        SetSmsNotificationTask.OperationType opType = null;

        if (getArguments() != null) {
            cardHash = getArguments().getString(ARG_CARD);
            // getInt returns 0 when the key is absent, which matches the default used when there
            // are no arguments.
            providerCode = getArguments().getInt(ARG_PROVIDER);
            // The operation is stored as its enum ordinal, so reordering OperationType constants
            // changes what stored arguments mean, and an out-of-range value throws. Without
            // arguments, the presenter receives a null operation.
            opType = SetSmsNotificationTask.OperationType.values()[getArguments().getInt(ARG_OPERATION)];
        }

        return new SmsNotifCfgPresenter(getController().getCardController(), cardHash, providerCode, opType, this);
    }

    public static SmsNotifCfgFragment newInstance(String cardHash, int provider, String phone, SetSmsNotificationTask.OperationType operation) {

        SmsNotifCfgFragment fragment = new SmsNotifCfgFragment();
        fragment.setTitle(R.string.sms_notification);
        fragment.setImgId(R.drawable.ic_sms_notification_white_cover);

        Bundle args = new Bundle();
        args.putString(ARG_CARD, cardHash);
        args.putString(ARG_PHONE, phone);
        args.putInt(ARG_PROVIDER, provider);
        // The operation must be non-null here, because ordinal() is called on it.
        args.putInt(ARG_OPERATION, operation.ordinal());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.sms_notif_cfg_fragment, container, false);

        mProvidersView = (SingleSelectRadioGroup)rootView.findViewById(R.id.ssrg_providers);
        mProvidersView.setHideDividers(true);
        mProvidersView.setData(getPresenter().getProviders());
        // REMOVE locks the provider choice and the phone. For operation types the switch below
        // does not handle, this enabled state is the final one.
        mProvidersView.setEnabled(getPresenter().getOperationType() != SetSmsNotificationTask.OperationType.REMOVE);

        mPhoneView = (PhoneLayout)rootView.findViewById(R.id.pl_phone);
        mPhoneView.setUseSimpleFormat9(true);
        mPhoneView.setUseCompoundButton(false);
        mPhoneView.setPhonebookIcon(R.drawable.ic_contacts_cover);
        mPhoneView.setInterface(this);
        mPhoneView.setHint(getString(R.string.phone_number_caption));
        mPhoneView.setUseStaticHint(true);
        mPhoneView.setSecondHint(getString(R.string.phone_9_mask));
        mPhoneView.setEnabled(getPresenter().getOperationType() != SetSmsNotificationTask.OperationType.REMOVE);
        // The phone is pre-filled only on first creation, so that restoring state after recreation
        // does not overwrite what the user typed.
        if (savedInstanceState == null && getArguments() != null)
            mPhoneView.setValue(getArguments().getString(ARG_PHONE));

        mPayPassView = (PayPasswView)rootView.findViewById(R.id.ppv_code);
        mPayPassView.setHelpButtonVisible(false);

        Button button = (Button)rootView.findViewById(R.id.btn_link);
        button.setOnClickListener(getPresenter());

        TextView textView = (TextView)rootView.findViewById(R.id.tvSmsAgreement);
        textView.setText(Utils.getHtmlText(getString(R.string.sms_notification_agreement)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        switchSmsAgreement = (SwitchCompat)rootView.findViewById(R.id.switchSmsAgreement);
        // Turning the agreement switch off disables the action button again, so the presenter's
        // click handler can only be reached while it is on.
        switchSmsAgreement.setOnCheckedChangeListener((view, isChecked) -> {
            button.setEnabled(isChecked);
        });

        // UPDATE explicitly enables both inputs and labels the button "change". REMOVE disables
        // them and labels it "unlink". Any other type keeps the layout's button text.
        switch (getPresenter().getOperationType()) {
            case UPDATE:
                mProvidersView.setEnabled(true);
                mPhoneView.setEnabled(true);
                button.setText(R.string.change);
                break;
            case REMOVE:
                mProvidersView.setEnabled(false);
                mPhoneView.setEnabled(false);
                button.setText(R.string.unlink_sms_notification);
                break;
            default:
                break;
        }

        return rootView;
    }

    @Override
    public boolean isPhoneValid() {
        return (mPhoneView != null && mPhoneView.isValidValue());
    }

    @Override
    public boolean isPayPassValid() {

        // With no payment password set up, the setup flow is started and false is returned, so the
        // caller sees the password as invalid.
        if (!getMainSys().getUser().isPassExists()) {
            getController().setUpPayPass();
            return false;
        }

        // The null check covers calls that arrive before onCreateView has created the view.
        return (mPayPassView != null && mPayPassView.tstFiled());
    }

    @Override
    public String getPayPass(boolean aClear) {
        // aClear is passed straight to the view's getText. Null is returned only when the view
        // does not exist yet.
        if (mPayPassView != null)
            return mPayPassView.getText(aClear);
        return null;
    }

    @Override
    public void onContactButtonClick(TextView v) {
        // The phone view's id is passed as the request key. The chosen number arrives later
        // through onContactSelected.
        mListener.startContactActivity(mPhoneView.getId());
    }

    @Override
    public void onContactSelected(int id, String selectedPhone) {
        // The phone field is set whatever id comes back, since it is the only contact target on
        // this screen.
        mPhoneView.setValue(selectedPhone);
    }

    @Override
    public void showError(int errId) {
        // An errId of 0 means there is no message, so no dialog is shown.
        if (errId != 0)
            DialogManager.showAlertMessage(getActivity(), getString(errId));
    }

    @Override
    public SingleSelectRadioGroup.RadioItemModel getSelectedProvider() {
        if (mProvidersView != null)
            return mProvidersView.getSelectedItem();
        return null;
    }

    @Override
    public String getPhone() {
        if (mPhoneView != null)
            return mPhoneView.getValue();
        return null;
    }

    @Override
    public String getOldPhone() {
        // This and getOldProviderCode return the values the screen was opened with, not the
        // current input. Without arguments they fall back to "" and 0.
        return getArguments() != null ? getArguments().getString(ARG_PHONE) : "";
    }

    @Override
    public int getOldProviderCode() {
        return getArguments() != null ? getArguments().getInt(ARG_PROVIDER) : 0;
    }

}
