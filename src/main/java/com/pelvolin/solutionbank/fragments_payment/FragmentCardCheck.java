/*
 * Displays a payment receipt text and offers follow-up actions on it: sharing, saving the payment
 * as a quick payment, and a reward dialog for a card record passed in. The newInstance overloads
 * put the receipt, card id, type and the optional transaction id, quick payment, card record and
 * time into the arguments. onCreateView reads these to choose which buttons show, then opens the
 * reward dialog. Taps go to onClick, which hands the quick payment or sharing to mListener, and
 * the host later calls updateUI or onQuickSuccessAdd to hide buttons it has handled. Sharing with
 * a transaction id first checks storage permission and then asks for a format;
 * selectedTransactionId carries the id across the permission callback.
 */
package com.pelvolin.solutionbank.fragments_payment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_bank_obj.ClMotsnyiCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.concurrent.TimeUnit;

public class FragmentCardCheck extends FragmentBase implements View.OnClickListener {

    private static final String KEY_CARD_ID = "card_id";
    private static final String KEY_TRAN_ID = "tranId";
    private static final String KEY_CHECK = "check";
    private static final String KEY_QUICK_PAYMENT = "qpayment";
    private static final String KEY_TYPE = "type";
    private static final String KEY_ERROR_DESCRIPTION = "error_description";
    private static final String KEY_ADD_TO_AUTOPAY = "add_to_autopay";
    /**
     * Values for the type argument; the quick-payment, credit repayment, transfer and favorites
     * types make onCreateView hide all three action buttons. DEFAULT_TYPE equals
     * FROM_PAYMENT_TYPE.
     */
    public static final int FROM_PAYMENT_TYPE = 1;
    public static final int FROM_QUICK_PAYMENT_TYPE = 2;
    public static final int FROM_QUICK_PAYMENT_TYPE_WITH_CHANGE_AMOUNT = 3;
    public static final int FROM_QUICK_PAYMENT_TYPE_WITH_CHANGE_PARAMS = 4;
    private static final String KEY_MC = "clMotsnyiCard";
    private static final String KEY_TRANSACTION_TIME = "transaction_time";
    public static final int CREDIT_REPAYMENT_CHECK_TYPE = 5;
    public static final int TRANSFER_CHECK_TYPE = 6;
    public static final int FROM_FAVORITS_TYPE = 9;
    public static final int DEFAULT_TYPE = 1;
    /**
     * Marks "no transaction time"; newInstance then leaves the time key out of the arguments.
     */
    public static final long ERROR_TRANSACTION_TIME = -1L;

    private View btnAddAuto;
    private Button btnAddQ;
    private View btnReSave;
    private ClQuickPayment quickPayment;
    private AlertDialog dialogMCard;
    /**
     * Set in onCreateView only when the arguments hold a card record; while it is null,
     * showDlgMCard does nothing.
     */
    private ClMotsnyiCard clMotsnyiCard = null;


    /**
     * The error text, transaction id, card record, quick payment and time go into the Bundle only
     * when present, so later code tests for them with containsKey.
     */
    public static FragmentCardCheck newInstance(String cardId, String check, String tranId, ClQuickPayment qpayment, int type, String error, ClMotsnyiCard motsnyiCard, boolean add, long transactionTime) {
        FragmentCardCheck f = new FragmentCardCheck();

        Bundle b = new Bundle();
        b.putString(KEY_CHECK, check);
        b.putString(KEY_CARD_ID, cardId);
        b.putInt(KEY_TYPE, type);
        if (!TextUtils.isEmpty(error)) {
            b.putString(KEY_ERROR_DESCRIPTION, error);
        }

        if (tranId != null) {
            b.putString(KEY_TRAN_ID, tranId);
        }

        if (motsnyiCard != null) {
            b.putParcelable(KEY_MC, motsnyiCard);
        }

        // The arguments are attached before the remaining keys are added; this works because
        // setArguments keeps this same Bundle object, so later puts still reach the fragment.
        f.setArguments(b);

        if (qpayment != null) {
            b.putParcelable(KEY_QUICK_PAYMENT, qpayment);
        }

        if (transactionTime != ERROR_TRANSACTION_TIME) {
            b.putLong(KEY_TRANSACTION_TIME, transactionTime);
        }
        b.putBoolean(KEY_ADD_TO_AUTOPAY, add);
        f.setTitle(R.string.check_title);
        return f;
    }


    public static FragmentCardCheck newInstance(String cardId, String check, String tranId, ClQuickPayment qpayment, int type, ClMotsnyiCard motsnyiCard, long transactionTime) {
        // The add-to-autopay flag is true exactly when there is no transaction id.
        boolean add = tranId == null ? true : false;
        return newInstance(cardId, check, tranId, qpayment, type, null, motsnyiCard, add, transactionTime);
    }

    public static FragmentCardCheck newInstance(String cardId, String check, String tranId, ClMotsnyiCard motsnyiCard, long transactionTime) {
        // No quick payment, DEFAULT_TYPE, no error text and the add flag false, so the autopay
        // button stays hidden.
        return newInstance(cardId, check, tranId, null, DEFAULT_TYPE, null, motsnyiCard, false, transactionTime);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_card_check, container, false);
        Bundle b = getArguments();
        // Without arguments the bare layout is returned, with no text or listeners.
        if (b == null) {
            return v;
        }

        v.findViewById(R.id.share).setOnClickListener(this);

        btnAddAuto = v.findViewById(R.id.btnAuto);
        btnAddQ = (Button) v.findViewById(R.id.btnQuick);
        btnReSave = v.findViewById(R.id.btnReSave);

        if (b.containsKey(KEY_QUICK_PAYMENT)) {
            quickPayment = (ClQuickPayment) b.getParcelable(KEY_QUICK_PAYMENT);
        }


        TextView txt = (TextView) v.findViewById(R.id.txt);
        txt.setAutoLinkMask(Linkify.WEB_URLS);
        txt.setText(getArguments().getString(KEY_CHECK));

        // The autopay button shows only when a transaction id is present and the add flag is set;
        // updateUI later removes the flag and hides the button.
        if (getArguments().containsKey(KEY_TRAN_ID) && getArguments().getBoolean(KEY_ADD_TO_AUTOPAY, false)) {
            btnAddAuto.setVisibility(View.VISIBLE);
        } else {
            btnAddAuto.setVisibility(View.GONE);
        }

        if (b.containsKey(KEY_MC)) {
            clMotsnyiCard = (ClMotsnyiCard) b.getParcelable(KEY_MC);
        }

        if (quickPayment != null) {
            btnAddQ.setVisibility(View.VISIBLE);
        } else {
            btnAddQ.setVisibility(View.GONE);
        }

        btnAddAuto.setOnClickListener(this);
        btnAddQ.setOnClickListener(this);
        btnReSave.setOnClickListener(this);

        if (getArguments().containsKey(KEY_TYPE)) {
            int type = getArguments().getInt(KEY_TYPE);
            // For these types all three buttons are hidden, overriding the visibility chosen
            // above.
            if (type == FROM_QUICK_PAYMENT_TYPE || type == FROM_QUICK_PAYMENT_TYPE_WITH_CHANGE_AMOUNT
                    || type == FROM_QUICK_PAYMENT_TYPE_WITH_CHANGE_PARAMS
                    || type == CREDIT_REPAYMENT_CHECK_TYPE || type == TRANSFER_CHECK_TYPE
                    || type == FROM_FAVORITS_TYPE) {
                btnAddQ.setVisibility(View.GONE);
                btnAddAuto.setVisibility(View.GONE);
                btnReSave.setVisibility(View.GONE);
            }
        }

        // Runs on every view creation, so the dialog can appear again when the view is recreated.
        showDlgMCard();
        return v;
    }

    private void showDlgMCard() {
        if (clMotsnyiCard == null) {
            return;
        }

        ClMainSys mainSys = getMainSys();
        if (mainSys == null) {
            return;
        }

        ClUser user = mainSys.getUser();
        if (user == null) {
            return;
        }

        // The dialog appears only when the user's getMcNotification flag is set.
        if (user.getMcNotification()) {
            View dlgView = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_motsnyi_card, null);

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            builder.setView(dlgView)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btn_get_discount, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {
                            if (getActivity() != null && getActivity().getWindow() != null) {
                                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                            }
                        }
                    })
                    .setNegativeButton(R.string.btn_get_cancle_cm_card, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setNeutralButton(R.string.btnCancel, null);

            dialogMCard = builder.create();
            dialogMCard.show();

            // The buttons are fetched after show(), because AlertDialog creates them then. Setting
            // a click listener directly on the button replaces the default handler that dismisses
            // the dialog, so each handler dismisses it itself. The empty builder listeners are
            // there so the buttons are created.
            Button bCancelCard = dialogMCard.getButton(DialogInterface.BUTTON_NEGATIVE);
            bCancelCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelling tells the host onSetUpDashboard(false) before the dialog closes.
                    mListener.onSetUpDashboard(false);
                    dialogMCard.dismiss();
                }
            });

            Button btn = dialogMCard.getButton(DialogInterface.BUTTON_POSITIVE);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The signature input joins the transaction time in seconds, the transaction
                    // id, the user id and a fixed suffix with no separators; its MD5 hex becomes
                    // the s parameter. For example, a time of 1,500,000 ms contributes "1500".
                    StringBuilder sbSecret = new StringBuilder();
                    sbSecret.setLength(0);
                    sbSecret.append(TimeUnit.MILLISECONDS.toSeconds(clMotsnyiCard.getTratsactionTime()))
                            .append(clMotsnyiCard.getIdTratsaction())
                            .append(clMotsnyiCard.getIdUser())
                            .append("YOUR_SIGNATURE_SALT");

                    StringBuilder sbUrl = new StringBuilder();
                    sbUrl.setLength(0);
                    // The query carries the user id, the transaction id and the same seconds value
                    // as ci, oi and ot, so they match the signature input.
                    sbUrl.append("https://loyalty.example/reward?from=bank");
                    sbUrl.append("&ci=").append(clMotsnyiCard.getIdUser());
                    sbUrl.append("&oi=").append(clMotsnyiCard.getIdTratsaction());
                    sbUrl.append("&ot=").append(TimeUnit.MILLISECONDS.toSeconds(clMotsnyiCard.getTratsactionTime()));
                    sbUrl.append("&s=").append(Utils.md5Hex(sbSecret.toString()));
                    sbUrl.append("&mobile=true");
                    sbUrl.append("&view=mobile");

                    // If the browser fails to start, the exception is dropped and the dialog still
                    // closes.
                    try {
                        Utils.startBrowser(getActivity(), sbUrl.toString());
                    } catch (Exception err) {
                    }

                    dialogMCard.dismiss();

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        (new Handler()).postDelayed(this::hideKeyboard, 400);
    }

    @Override
    public void onClick(View v) {

        Bundle b = getArguments();
        if (b == null) {
            return;
        }

        // Only btnQuick and share have cases here. btnQuick is visible only when quickPayment is
        // non-null, and its handler relies on that.
        switch (v.getId()) {
            case R.id.btnQuick: {

                // A missing service id is taken from the user before validation.
                if (TextUtils.isEmpty(quickPayment.getServiceId()) && getMainSys().getUser().getServiceId() != null) {
                    quickPayment.setServiceId(getMainSys().getUser().getServiceId());
                }

                // A quick payment needs at least one step and a service id; otherwise an alert is
                // shown and nothing is passed on.
                if (quickPayment.getArrStep() == null || quickPayment.getArrStep().size() == 0 || TextUtils.isEmpty(quickPayment.getServiceId())) {
                    DialogManager.showAlertMessage(getActivity(), R.string.infoNotValidQ, R.string.alertW2);
                    return;
                }

                // The quick payment id is cleared before the payment goes to the host with code 1.
                quickPayment.setIdQ(null);
                mListener.onNextFragment(1, quickPayment);
                break;
            }
            case R.id.share: {
                share();
                break;
            }
        }
    }


    /**
     * Called by the host after an autopay is added. Removing the flag keeps the button hidden when
     * the view is recreated from the arguments.
     */
    public void updateUI() {
        getArguments().remove(KEY_ADD_TO_AUTOPAY);
        btnAddAuto.setVisibility(View.GONE);
    }

    /**
     * Removing the quick payment from the arguments keeps btnQuick hidden on recreation. For
     * FROM_QUICK_PAYMENT_TYPE_WITH_CHANGE_PARAMS with a transaction id and the add flag set, this
     * reveals the autopay button that onCreateView hid for that type.
     */
    public void onQuickSuccessAdd() {
        getArguments().remove(KEY_QUICK_PAYMENT);
        btnAddQ.setVisibility(View.GONE);
        btnReSave.setVisibility(View.GONE);


        if (getArguments().getInt(KEY_TYPE) == FROM_QUICK_PAYMENT_TYPE_WITH_CHANGE_PARAMS && getArguments().containsKey(KEY_TRAN_ID) && getArguments().getBoolean(KEY_ADD_TO_AUTOPAY, false)) {
            btnAddAuto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the transaction id while the permission request is pending, so
     * onRequestPermissionsResult can continue with it.
     */
    private String selectedTransactionId = null;

    public void share() {
        if (getArguments() != null) {
            // The id is used only when the key is present and its value is non-empty; otherwise
            // the receipt is shared as plain text.
            selectedTransactionId = getArguments().containsKey(KEY_TRAN_ID) && !TextUtils.isEmpty(getArguments().getString(KEY_TRAN_ID)) ? getArguments().getString(KEY_TRAN_ID) : null;

            if (!TextUtils.isEmpty(selectedTransactionId)) {
                // Checks whether WRITE_EXTERNAL_STORAGE is granted to this package. If it is not,
                // the host is told not to show the PIN on return, and the permission is requested
                // with code 100.
                if (requireContext().getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, requireContext().getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    shareFormattedReceipt(selectedTransactionId);
                } else {
                    mListener.setIsNotShowPinAfterReturn();
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                }
            } else {
                // Without a transaction id, the receipt text from the arguments is sent along with
                // the cardCheckN string.
                Utils.sendTextDt(getActivity(), getArguments().getString(KEY_CHECK), getString(R.string.cardCheckN));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues only for request code 100 when the first result is granted; on a denial
        // nothing happens.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            shareFormattedReceipt(selectedTransactionId);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks which receipt format to use, then passes the card id, account type, format and
     * transaction id to the host.
     */
    void shareFormattedReceipt(String finalTransactionId) {
        if (getArguments() != null) {
            View dlgView = LayoutInflater.from(requireContext()).inflate(R.layout.dlg_receipt_formats, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
            builder.setView(dlgView);
            builder.setPositiveButton(R.string.choose, (dialog, which) -> {

                // The checked radio button maps to "PDF", "PNG" or "TXT"; if none is checked,
                // format stays null.
                String format = null;
                if (((AppCompatRadioButton) dlgView.findViewById(R.id.rbPdf)).isChecked()) {
                    format = "PDF";
                } else if (((AppCompatRadioButton) dlgView.findViewById(R.id.rbPng)).isChecked()) {
                    format = "PNG";
                } else if (((AppCompatRadioButton) dlgView.findViewById(R.id.rbTxt)).isChecked()) {
                    format = "TXT";
                }

                String idAccount = getArguments().getString(KEY_CARD_ID);

                // The type is "ACCOUNT" for a deposit that is a current account and "CARD" for a
                // card. It stays null when the object is not found or is neither.
                String accountType = null;
                if (getMainSys() != null) {
                    ClBaseBankObj acc = getMainSys().findObjByCode(idAccount);
                    if (acc != null) {
                        if (acc instanceof ClDeposit && ((ClDeposit) acc).isCurrentAccount()) {
                            accountType = "ACCOUNT";
                        } else if (acc instanceof ClCard) {
                            accountType = "CARD";
                        }
                    }
                }

                mListener.shareFormattedReceipt(idAccount, accountType, format, finalTransactionId, null);
            });
            builder.setNegativeButton(R.string.button_cancel, null);
            builder.show();
        }
    }
}
