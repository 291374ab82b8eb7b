/*
 * Confirmation screen shown after an NFC payment, offering either another payment or a return to
 * the dashboard. The next-pay button replaces this screen with FragmentPayNfcStart for the same
 * card id it was given, while the other button goes back to FragmentDashboard. When the view is
 * created, it asks the payment library whether this app is the default contactless payment app; if
 * it is not, it shows a dialog that leads to the NFC payment settings.
 */
package com.pelvolin.solutionbank.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

public class FragmentSuccessfullyNfc extends BaseSignedFragment<NfcPresenter>
        implements NfcPresenter.NfcInterface {
    /**
     * Argument key under which the card id is stored and later passed on to FragmentPayNfcStart.
     */
    public static final String CARD_ID = "card_id";

    public static FragmentSuccessfullyNfc newInstance(String cardId) {
        FragmentSuccessfullyNfc dialog = new FragmentSuccessfullyNfc();
        Bundle args = new Bundle();
        args.putString(CARD_ID, cardId);
        dialog.setTitle(R.string.nfc_title);
        dialog.setImgId(R.drawable.wifi_icon_with_paddings);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected NfcPresenter initPresenter() {
        // Passes the settings controller when a controller exists, and null otherwise.
        if (getController() != null) {
            return new NfcPresenter(getController().getSettingsController(), this);
        } else {
            return new NfcPresenter(null, this);
        }
    }

    @Override
    public boolean getAuth() {
        return false;
    }

    /**
     * This screen never reports authorisation, whatever the card id.
     */
    @Override
    public boolean getAuth(String cardId) {
        return false;
    }

    @Override
    public void error(int resultProcedure, int uiMessageEvent) {
        DialogManager.showErrorHce(resultProcedure, uiMessageEvent, getContext());
    }

    @Override
    public void updateUI() {

    }

    @Override
    public boolean getScreen() {
        return true;
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onComplete(int type) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_successfully_nfc, container, false);
        Button btnNexPay = v.findViewById(R.id.btnNexPay);
        LinearLayout btnReturnMainMenu = v.findViewById(R.id.btnReturnMainScreen);

        // Pops the top back-stack entry synchronously, then opens the pay screen from "page_main"
        // with the same card id.
        btnNexPay.setOnClickListener(view -> {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            Fragment mainfm = fm.findFragmentByTag("page_main");
            Fragment next = FragmentPayNfcStart.newInstance(getArguments().getString(CARD_ID));
            fm.popBackStackImmediate();
            Utils.startFragment(fm, mainfm, next, false, true, getMainSys());
        });

        // Goes back to the FragmentDashboard instance through the screen manager.
        btnReturnMainMenu.setOnClickListener(view -> getController().getScreenManager().backToFragment(FragmentDashboard.class, true));

        // The check runs on every view creation, so the warning returns each time this screen
        // opens while another app is the default.
        if(!SolutionBankApplication.getAppD8().isApplicationDefaultForContactless()) {
            showCheckMainPaymentAppDialog(getActivity());
        }

        return v;
    }

    //if app isn't the default contactless payment app
    public static void showCheckMainPaymentAppDialog(final Activity context) {
        // The dialog cannot be dismissed by tapping outside it or pressing back. OK opens the NFC
        // payment settings, and a failure to start them is only printed, while the delay button
        // just closes the dialog.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(R.string.warning);
        alertDialog.setMessage(R.string.hce_main_payment_app);
        alertDialog.setCancelable(false);
        alertDialog.setPositiveButton(R.string.ok, (dialog, which) -> {
            try {
                context.startActivity(new Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        alertDialog.setNegativeButton(R.string.delay, null);
        alertDialog.create().show();
    }
}
