/*
 * Lists the user's cards whose pay system name is "VISA" and lets the user tick which ones to
 * activate for NFC payment, then hands the action to NfcPresenter. Before the list is shown, the
 * image URLs and names of those cards are saved through HceUtils. The activation button is enabled
 * only while the offer switch is on and the adapter reports at least one ticked card. A press
 * creates the wallet the first time and updates cards after that. While the presenter works, a
 * progress dialog is shown; its completion callbacks are gathered, and 5 seconds after the first
 * one a single success or error dialog appears.
 */
package com.pelvolin.solutionbank.nfc;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.nfc.adapters.ActivCardAdapter;
import com.pelvolin.solutionbank.nfc.common.HceUtils;
import com.pelvolin.solutionbank.nfc.data.ActivatedCardModel;
import com.pelvolin.solutionbank.nfc.data.CardSaveNameModel;
import com.pelvolin.solutionbank.nfc.data.CardSaveUrlModel;
import com.pelvolin.solutionbank.nfc.interfaces.ActivatedCardsCallback;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class FragmentNfcCardSelect extends BaseSignedFragment<NfcPresenter> implements NfcPresenter.NfcInterface, View.OnClickListener {
    /**
     * Written only by cardsCallback from the adapter; combined with the offer switch to decide
     * whether the activation button is enabled.
     */
    private boolean isNotEmptyCheckBox = false;
    private RecyclerView mRecyclerView;
    private ActivCardAdapter activCardAdapter;
    private Button button_activ_card;
    private SwitchCompat swOfer;
    private TextView tvOfer;
    /**
     * Gate for showProgress: onProgress sets it just before showing, and stopProgress clears it.
     */
    private boolean bShow = true;
    /**
     * Number of onComplete calls in the current round; only the first schedules the delayed result
     * dialog, and that task resets it to 0.
     */
    private int count = 0;
    private AppCompatDialog mProgressDialog;
    private NfcPresenter presenter;
    /**
     * Set by a 101 or 104 status in onComplete and read when the delayed dialog fires, to choose
     * the error message over the success message.
     */
    AtomicBoolean error = new AtomicBoolean(false);

    public static FragmentNfcCardSelect newInstance() {
        FragmentNfcCardSelect instance = new FragmentNfcCardSelect();
        instance.setTitle(R.string.nfc_title);
        instance.setImgId(R.drawable.wifi_icon_with_paddings);
        instance.setArguments(new Bundle());
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nfc_select_card, container, false);
        button_activ_card = v.findViewById(R.id.button_activ_card);
        button_activ_card.setOnClickListener(this);
        swOfer = (SwitchCompat) v.findViewById(R.id.swOfer);
        swOfer.setOnCheckedChangeListener((buttonView, isChecked) -> {
            button_activ_card.setEnabled(isChecked && isNotEmptyCheckBox);
        });
        tvOfer = v.findViewById(R.id.tvOfer);
        tvOfer.setMovementMethod(new LinkMovementMethod());
        button_activ_card.setEnabled(swOfer.isChecked());
        mRecyclerView = (RecyclerView) v.findViewById(R.id.cardSelectLst);
        LinearLayoutManager lmf = new LinearLayoutManager(getActivity());
        lmf.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(lmf);
        // A zero change duration lets notifyDataSetChanged in updateUI redraw rows without a
        // cross-fade.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        if (getContext() != null)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        ArrayList<ActivatedCardModel> selectedCard = new ArrayList<>();
        ArrayList<CardSaveUrlModel> modelsUrl = new ArrayList<>();
        ArrayList<CardSaveNameModel> modelsName = new ArrayList<>();

        // For each matching card, three models keyed by retail card id are built in step: its
        // current NFC pay flag, its image URL and its name.
        for (ClCard card : getMainSys().getArrCard()) {
            if (card.getPaySystemName().equals("VISA")) {
                selectedCard.add(new ActivatedCardModel(card.getNfcPay(), card));
                modelsUrl.add(new CardSaveUrlModel(card.getRetailCardId(), card.getImgUrl()));
                modelsName.add(new CardSaveNameModel(card.getRetailCardId(), card.getCardName()));
            }
        }

        HceUtils.saveUrlsCards(modelsUrl);
        HceUtils.saveNameCards(modelsName);
        activCardAdapter = new ActivCardAdapter(selectedCard, cardsCallback);
        mRecyclerView.setAdapter(activCardAdapter);
        // The presenter is kept in a field so onClick and onComplete reuse it; it receives the
        // same list object the adapter displays.
        presenter = getPresenter();
        presenter.setTracker(this);
        presenter.updateStateCard(getMainSys());
        presenter.setFirstListActivateCards(selectedCard);
        return v;
    }

    /**
     * The adapter calls this with whether any card is ticked; the button is enabled only when that
     * is true and the offer switch is on.
     */
    public ActivatedCardsCallback cardsCallback = isNotEmptyCheckBox -> {
        FragmentNfcCardSelect.this.isNotEmptyCheckBox = isNotEmptyCheckBox;
        if (swOfer.isChecked() && FragmentNfcCardSelect.this.isNotEmptyCheckBox) {
            button_activ_card.setEnabled(true);
        } else {
            button_activ_card.setEnabled(false);
        }
    };


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_activ_card:
                // The first press creates the wallet; once the presenter reports a wallet exists,
                // the same press updates cards instead.
                if (!presenter.isWalletCreated()) {
                    presenter.createWallet(getMainSys());
                } else {
                    presenter.updateCards(getMainSys());
                }
                break;

        }
    }

    @Override
    protected NfcPresenter initPresenter() {
        return new NfcPresenter(getController().getSettingsController(), this);
    }

    @Override
    public void onProgress() {
        bShow = true;
        showProgress();
    }

    /**
     * Every call bumps count, but only the first call of a round posts a 5000 ms main-looper task
     * that closes progress, zeroes both counters and shows the result dialog. If statuses 100 and
     * then 108 arrive within those 5 s, one dialog results, with the success message unless a 101
     * or 104 also arrived.
     */
    @Override
    public void onComplete(int status) {
        count++;
        if (count == 1) {
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                stopProgress();
                presenter.setCount(0);
                count = 0;
                showDialog(error.get());
            }, 5000);
        }
        if (getActivity() != null) {
            // Status handling runs on the UI thread and is skipped when the fragment is detached,
            // even though count has already advanced. Any status other than those listed is
            // ignored.
            getActivity().runOnUiThread(() -> {
                switch (status) {
                    case 100:
                        presenter.updateCards(getMainSys());
                        break;
                    case 101:
                    case 104:
                        presenter.updateStateCard(getMainSys());
                        error.set(true);
                        break;
                    case 108:
                        presenter.updateStateCard(getMainSys());
                        break;
                }
            });
        }
    }


    /**
     * Any exception from dismiss is printed rather than rethrown. The reference is then dropped,
     * so the next showProgress builds a new dialog.
     */
    private void stopProgress() {

        bShow = false;
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception ie) {
                ie.printStackTrace();
            }
        }
        mProgressDialog = null;
    }

    /**
     * Returns early when a dialog already exists, so repeated onProgress calls show one dialog.
     * The dialog cannot be cancelled and gets a transparent window background.
     */
    private void showProgress() {
        if (!bShow) return;

        if (mProgressDialog != null) return;
        mProgressDialog = new AppCompatDialog(getActivity());
        mProgressDialog.setContentView(R.layout.progress_diallog);
        mProgressDialog.setCancelable(false);
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
            if (mProgressDialog.getWindow() != null)
                mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

    }

    @Override
    public void updateUI() {
        activCardAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true when the "start_app" flag in the "hce" preferences is set. Otherwise it opens
     * BFActivity with the PIN extras and card id, finishes the host activity and returns false.
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context.
     */
    @Override
    public boolean getAuth(String cardId) {
        boolean authorization = SolutionBankApplication.getContext().getSharedPreferences("hce", Context.MODE_PRIVATE)
                .getBoolean("start_app", false);
        if (authorization) {
            return true;
        } else {
            Intent intent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent = new Intent(SolutionBankApplication.getContext(), BFActivity.class);
            } else {
                intent = new Intent(SolutionBankApplication.getContext(), BFActivity.class);
            }
            intent.putExtra("type_pin", 2);
            intent.putExtra("nfc", true);
            intent.putExtra("no_auth", true);
            intent.putExtra("card_id", cardId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            SolutionBankApplication.getContext().startActivity(intent);
            if (getActivity() != null)
                getActivity().finish();
            return false;
        }
    }


    /**
     * getString throws IllegalStateException when the fragment is detached, and the catch absorbs
     * it. The positive button pops the back stack to leave this screen.
     */
    public void showDialog(boolean status) {
        try {
            String message = status ? getString(R.string.error_add_card_hce) : getString(R.string.comleted_add_card_hce);
            if (getContext() == null) return;
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    getContext(), R.style.AppCompatAlertDialogStyle);
            builder.setTitle(R.string.warning);
            builder.setMessage(message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.btnNext, (dialog, which) -> {
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            });
            builder.show();
        } catch (IllegalStateException is) {
            is.printStackTrace();
        }
    }

    @Override
    public boolean getAuth() {
        return getPresenter().isAuth(getMainSys());
    }

    @Override
    public void error(int errorCode, int status) {
        DialogManager.showErrorHce(errorCode, status, getContext());
    }

    @Override
    public boolean getScreen() {
        return true;
    }
}
