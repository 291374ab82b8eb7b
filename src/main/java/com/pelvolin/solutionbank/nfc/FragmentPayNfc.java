/*
 * Runs one contactless payment attempt for the card whose id arrives in the arguments. It builds a
 * display model from the session's card list (getMainSys) or, failing that, from the presenter's
 * stored card data, and shows it in a child CardFragmentPay. It then starts a 30-second countdown
 * and asks the presenter to pay. The presenter answers through onComplete with a type code that
 * chooses one of four overlay layouts, and timer expiry shows the time-out layout. The "start_app"
 * flag in the "hce" preferences is set true on view creation inside a session and cleared on
 * destroy. getAuth consults that flag before deciding whether to launch BFActivity. stopPayment
 * cancels both the timer and the transaction, and runs before each restart, on each result and on
 * destroy.
 */
package com.pelvolin.solutionbank.nfc;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.d8lib.IProgressTracker;
import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.nfc.common.HceUtils;
import com.pelvolin.solutionbank.nfc.data.CardNfcModel;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

import java.util.List;
import java.util.Objects;

public class FragmentPayNfc extends BaseSignedFragment<NfcPresenter> implements NfcPresenter.NfcInterface, View.OnClickListener, IProgressTracker {
    public static final String CARD_ID = "card_id";
    /**
     * The four overlays; updateLayout leaves at most one of them visible.
     */
    RelativeLayout layout_error_pay;
    RelativeLayout layout_pay_ok;
    RelativeLayout layout_pay_process;
    RelativeLayout layout_time_end;
    /**
     * Session card matched by cardId. It stays null without a session or when no match is found,
     * and then cardId itself is used for presenter calls.
     */
    ClCard card;
    TextView textTime;
    /**
     * Label text captured once in onCreateView, so each tick appends the remaining seconds to the
     * original text rather than to the previous tick's text.
     */
    String text;
    /**
     * At most one timer lives here: startPayment cancels the previous one before creating a new
     * one, and stopPayment cancels and clears it.
     */
    CountDownTimer countDownTimer;
    ProgressBar progressBar;
    String cardId = "";
    /**
     * View states understood by updateLayout.
     */
    private final static int PAY_PROCESS = 1;
    private final static int PAY_OK = 2;
    private final static int ERROR_PAY = 3;
    private final static int TIME_END = 0;

    public static FragmentPayNfc newInstance(String cardId) {
        FragmentPayNfc fragment = new FragmentPayNfc();
        fragment.setTitle(R.string.nfc_title);
        fragment.setImgId(R.drawable.wifi_icon_with_paddings);
        Bundle bundle = new Bundle();
        bundle.putString(CARD_ID, cardId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the countdown and the presenter transaction so neither outlives the view. It
        // then clears start_app with commit(), which writes synchronously.
        stopPayment();
        SharedPreferences sharedPref = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putBoolean("start_app", false).commit();
        sharedPref = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        boolean isApp = sharedPref.getBoolean("start_app", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inside a session the flag is set true before it is read below. Without one, the stored
        // value from earlier writes decides.
        if (getMainSys() != null) {
            SharedPreferences sharedPref = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("start_app", true).commit();
        }

        SharedPreferences sharedPref = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        boolean isApp = sharedPref.getBoolean("start_app", false);

        View view = inflater.inflate(R.layout.fragment_nfc_pay, container, false);


        // Only with the flag set and a MainActivity host does the toolbar switch to the simple
        // form with a back arrow.
        if (isApp && getActivity() instanceof  MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.showSimpleToolbar();
            activity.getToolbar().setNavigationIcon(R.drawable.ic_arrow_back_cover);
        }

        view.findViewById(R.id.button_pay_card_cancel).setOnClickListener(this);
        view.findViewById(R.id.button_pay_card_repeat).setOnClickListener(this);
        view.findViewById(R.id.button_pay_card_return_first).setOnClickListener(this);
        view.findViewById(R.id.button_pay_card_repeat_err).setOnClickListener(this);
        layout_error_pay = view.findViewById(R.id.layout_error_pay);
        layout_pay_ok = view.findViewById(R.id.layout_pay_ok);
        layout_time_end = view.findViewById(R.id.layout_time_end);
        layout_pay_process = view.findViewById(R.id.layout_pay_process);
        cardId = getArguments().getString(CARD_ID);

        CardNfcModel model = null;
        // The lookup assigns card inside the condition and runs only when a session exists; a null
        // result falls back to presenter data. Index 0 is appended to the mask. Index 2 is split
        // after two characters, so "1225" becomes "12/25". Index 1 is passed through. With fewer
        // than three entries the model stays null and CardFragmentPay receives null.
        if (getMainSys() != null && (card = getMainSys().findCardbyIdAndRetailId(cardId)) == null) {
            List data = getPresenter().getDataCard(cardId);
            if (data.size() >= 3) {
                model = new CardNfcModel("**** **** **** " + data.get(0), ((String) data.get(2)).substring(0, 2) + "/" + ((String) data.get(2)).substring(2, 4),
                        (String) data.get(1), HceUtils.getNameCard(cardId), HceUtils.getUrlCard(cardId));
            }
        } else {
            // Reached either with a session and a found card, or with no session at all.
            if (getMainSys() != null) {
                model = new CardNfcModel(card.getcMaskedNumber(), card.getExpDt(),
                        card.getcMaskedNumber2(), card.getCardName(), card.getImgUrl());
            } else {
                List data = getPresenter().getDataCard(cardId);
                if (data.size() >= 3) {
                    model = new CardNfcModel("**** **** **** " + data.get(0), ((String) data.get(2)).substring(0, 2) + "/" + ((String) data.get(2)).substring(2, 4),
                            (String) data.get(1), HceUtils.getNameCard(cardId), HceUtils.getUrlCard(cardId));
                }
            }
        }


        // commitAllowingStateLoss lets the child be added even after the activity state was saved,
        // at the cost of losing it on restore.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.containerCard, CardFragmentPay.newInstance(model))
                .commitAllowingStateLoss();

        textTime = view.findViewById(R.id.textTime);
        text = textTime.getText().toString();
        progressBar = view.findViewById(R.id.progressBarTimer);
        // The tracker is registered before startPayment so progress reports from the first attempt
        // reach this fragment.
        getPresenter().setTracker(this);
        startPayment();
        return view;
    }

    private void startPayment() {

        boolean start = true;

        // Picks the id for the suspension check: the card's retail id when a session card was
        // found, otherwise cardId. A suspended card shows a dialog and nothing starts, and the
        // layouts keep their current state.
        if (getMainSys() != null) {
            if (card != null) {
                if (getPresenter().isCardSuspend(card.getRetailCardId())) {
                    start = false;
                    showDialogSuspend();
                }
            } else if (getPresenter().isCardSuspend(cardId)) {
                start = false;
                showDialogSuspend();
            }
        } else if (getPresenter().isCardSuspend(cardId)) {
            start = false;
            showDialogSuspend();
        }

        if (start) {
            Objects.requireNonNull(getActivity()).runOnUiThread(() -> updateLayout(PAY_PROCESS));
            // setMin exists only from API 26. Below that the minimum is already 0, and only the
            // maximum is left at its default.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                progressBar.setMin(0);
                progressBar.setMax(100);
            }
            progressBar.setProgress(100);
            // Cancelling the old timer keeps a repeat press from running two countdowns at once.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // 30 s total with a tick each second. With 15000 ms left, the bar shows
            // round(15000*100/30000) = 50 and the label ends in " 15 сек.".
            countDownTimer = new CountDownTimer(30000, 1000) {
                public void onTick(long millisUntilFinished) {
                    progressBar.setProgress((int) Math.round(millisUntilFinished * 100.0 / 30000.0));
                    textTime.setText(text + " " + millisUntilFinished / 1000 + " сек.");
                }

                // On expiry the bar is reset to full, the transaction is stopped and the time-out
                // layout is shown.
                public void onFinish() {
                    progressBar.setProgress(100);
                    stopPayment();
                    Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                        updateLayout(TIME_END);
                    });
                }
            }.start();
            // The presenter payment starts only after the countdown is running.
            startPay();
        }
    }

    /**
     * Repeated calls are harmless for the timer thanks to the null check. The presenter's
     * stopTransaction is still called each time.
     */
    public void stopPayment() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        stopPay();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_pay_card_cancel: {
                stopPayment();

                if (getMainSys() != null) {
                    getActivity().onBackPressed();
                } else {
                    getActivity().onBackPressed();
                }
                break;
            }
            case R.id.button_pay_card_repeat: {
                // Both repeat buttons rerun the full start path, including the suspension check
                // and a fresh timer.
                startPayment();
                break;
            }
            case R.id.button_pay_card_return_first: {
                stopPayment();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).onHceBackButtonClick();
                }
                break;
            }
            case R.id.button_pay_card_repeat_err: {
                startPayment();
                break;
            }
        }
    }

    @Override
    protected NfcPresenter initPresenter() {
        // Without a controller the presenter is built with a null settings controller.
        if (getController() != null) {
            return new NfcPresenter(getController().getSettingsController(), this);
        }
        return new NfcPresenter(null, this);
    }

    private void startPay() {
        // Any running transaction is stopped first, so only one payCard request is active. The id
        // chosen matches the suspension check.
        stopPay();
        if (getMainSys() != null) {
            if (card != null) {
                getPresenter().payCard(card.getRetailCardId());
            } else {
                getPresenter().payCard(cardId);
            }
        } else {
            getPresenter().payCard(cardId);
        }
    }

    private void stopPay() {
        getPresenter().stopTransaction();
    }

    @Override
    public void updateUI() {
    }

    @Override
    public boolean getAuth() {
        // True when the presenter reports the session as authorized, or when start_app is set in
        // the "hce" preferences.
        return getPresenter().isAuth(getMainSys()) || SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS).getBoolean("start_app", false);
    }

    @Override
    public void error(int status, int code) {
        DialogManager.showErrorHce(status, code, getContext());
    }

    @Override
    public void onComplete(int type) {
        // The payment is stopped before any result is shown. Code 204 shows the success layout,
        // and 201, 202 and 203 all show the error layout. Code 110 runs an offline check. Any
        // other code only stops the payment.
        stopPayment();
        switch (type) {
            case 204:
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    updateLayout(PAY_OK);
                });
                break;
            case 110:
                Thread myThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!Utils.isOnline(getActivity())) {
                            showDialogReplenishment();
                        }
                    }
                });
                // The Thread serves only as a Runnable: runOnUiThread calls its run() on the UI
                // thread, and no separate thread is started.
                Objects.requireNonNull(getActivity()).runOnUiThread(myThread);
                break;
            case 201:
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    updateLayout(ERROR_PAY);
                });
                break;
            case 202:
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    updateLayout(ERROR_PAY);
                });
                break;
            case 203:
                Objects.requireNonNull(getActivity()).runOnUiThread(() -> {
                    updateLayout(ERROR_PAY);
                });
                break;
        }
    }

    public void showDialogSuspend() {
        // getString throws IllegalStateException when the fragment is detached, so the dialog is
        // skipped in that case.
        try {
            String message = getString(R.string.error_suspend_card_hce);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(R.string.warning);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton(R.string.btnNext, (dialog, arg1) -> {
            });
            alertDialogBuilder.show();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void updateLayout(int type) {

        // Everything is hidden first. An unknown type therefore leaves all four layouts hidden.
        layout_pay_process.setVisibility(View.GONE);
        layout_time_end.setVisibility(View.GONE);
        layout_pay_ok.setVisibility(View.GONE);
        layout_error_pay.setVisibility(View.GONE);
        switch (type) {
            case PAY_PROCESS:
                layout_pay_process.setVisibility(View.VISIBLE);
                break;
            case TIME_END:
                layout_time_end.setVisibility(View.VISIBLE);
                break;
            case PAY_OK:
                layout_pay_ok.setVisibility(View.VISIBLE);
                break;
            case ERROR_PAY:
                layout_error_pay.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Non-cancelable prompt whose repeat button restarts the full payment flow.
     */
    private void showAlert() {
        if (getContext() != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
            alertDialogBuilder.setTitle(R.string.warning);
            alertDialogBuilder.setMessage(R.string.repeate_message_nfc);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(R.string.nfc_pay_btn_repeat_caps, (dialog, arg1) -> {
                startPayment();
                dialog.dismiss();
            });
            alertDialogBuilder.setNegativeButton(R.string.button_cancel, (dialog, arg1) -> {
                dialog.dismiss();
            });
            alertDialogBuilder.show();
        }
    }

    public void showDialogReplenishment() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle);
        // The dialog appears only when isNetworkAvailable also finds no connection. Its positive
        // button opens system settings with request code 0.
        if (!isNetworkAvailable()) {
            alertDialogBuilder.setTitle(R.string.warning);
            alertDialogBuilder.setMessage(R.string.network_message_nfc);

            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton(R.string.network_btn_ok_nfc, (dialog, arg1) -> {
                startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
                dialog.dismiss();
            });

            alertDialogBuilder.setNegativeButton(R.string.network_btn_cancel_nfc, (dialog, arg1) -> {
                dialog.dismiss();
            });

            alertDialogBuilder.show();
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network yields false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onProgress() {

    }

    @Override
    public boolean getAuth(String cardId) {

        boolean isApp = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_PRIVATE).getBoolean("start_app", false);
        System.out.println("D8 HCE : isApp " + isApp);
        // With start_app set, authorization is granted at once. Otherwise BFActivity is launched
        // as a new task with the card id and PIN extras, and false is returned while it runs.
        if (isApp) {
            return true;
        }

        Intent auth;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            auth = new Intent(SolutionBankApplication.getContext(), BFActivity.class);
        } else {
            auth = new Intent(SolutionBankApplication.getContext(), BFActivity.class);
        }

        auth.putExtra("type_pin", 2);
        auth.putExtra("nfc", true);
        auth.putExtra("no_auth", true);
        auth.putExtra("card_id", cardId);
        auth.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SolutionBankApplication.getContext().startActivity(auth);
        return false;
    }

    @Override
    public boolean getScreen() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first drops items added by the host or other fragments, so only menu_info
        // shows.
        menu.clear();
        inflater.inflate(R.menu.menu_info, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                    return true;
                } else {
                    return false;
                }
            case R.id.info: {
                // Opens the info screen in info mode (true) through Utils.startFragment, relative
                // to the fragment tagged "page_main".
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                Utils.startFragment(fragmentManager, fragmentManager.findFragmentByTag("page_main"),
                        FragmentNfcInfoFirst.newInstance(true), false, true, getMainSys());
                return true;
            }
        }
        return false;
    }
}
