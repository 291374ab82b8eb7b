/*
 * Drives the tap-and-go settings screen: a main switch that runs the NFC service, and a base
 * (default) card chosen from cards with NFC pay on. Turning the switch on succeeds only once the
 * presenter reports a wallet and added cards. It then starts the service and opens a dialog whose
 * inner switch and card list set the default card through the presenter. The shown state is read
 * from presenter.getDefaultCard in onCreateView, onResume and updateStateSelect, and from two Otto
 * bus events. The fragment registers on the bus in onCreate and unregisters in onDestroyView.
 */
package com.pelvolin.solutionbank.nfc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.nfc.adapters.BaseCardAdapter;
import com.pelvolin.solutionbank.nfc.data.DeleteDefaultCard;
import com.pelvolin.solutionbank.nfc.data.ShowScreenSuccessfullyWrapper;
import com.pelvolin.solutionbank.nfc.data.TabAndGoCardModel;
import com.pelvolin.solutionbank.nfc.data.UpdateUiWrapper;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.DividerItemDecoration;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class FragmentNfcConfig extends BaseSignedFragment<NfcPresenter> implements NfcPresenter.NfcInterface, View.OnClickListener {
    /**
     * Label showing the masked number of the current default card, or empty when there is none.
     */
    TextView btnBaseCard;
    private SwitchCompat switchCompat;
    private SwitchCompat swTapGoDialog;
    private LinearLayout baseCardLayout;
    RecyclerView mRecyclerView;
    private BaseCardAdapter baseCardAdapter;
    /**
     * Card id passed through ARG_CARD, or -1 when absent; any other value makes onCreate open card
     * selection at once.
     */
    int list = -1;
    /**
     * One list object shared with baseCardAdapter and refilled in place by updateUI.
     */
    private List<TabAndGoCardModel> selectedCard = new ArrayList<>();

    public static final byte TAG_NFC_CONFIG = 92;
    public static final byte TAG_NFC_PAY = 93;
    public static final byte TAG_NFC_CARD_SUSPEND = 96;
    public static final byte TAG_NFC_CONFIG_LIST = 95;

    private static String ARG_CARD = "ARG_CARD";

    public static FragmentNfcConfig newInstance() {
        FragmentNfcConfig instance = new FragmentNfcConfig();
        instance.setTitle(R.string.nfc_title);
        instance.setImgId(R.drawable.wifi_icon_with_paddings);
        instance.setArguments(new Bundle());
        return instance;
    }

    /**
     * Same as the no-argument factory, but it also stores the card id under ARG_CARD.
     */
    public static FragmentNfcConfig newInstance(int idcard) {
        FragmentNfcConfig instance = new FragmentNfcConfig();
        instance.setTitle(R.string.nfc_title);
        instance.setImgId(R.drawable.wifi_icon_with_paddings);
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_CARD, idcard);
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SolutionBankApplication.bus.register(this);
        if (getArguments() != null) {
            list = getArguments().getInt(ARG_CARD, -1);
        }
        // When opened with a card id, the screen goes straight to the presenter's card selection.
        if (list != -1) {
            getPresenter().selectCards();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_nfc, container, false);
        v.findViewById(R.id.btnActivCard).setOnClickListener(this);
        btnBaseCard = v.findViewById(R.id.btnBaseCard);
        switchCompat = (SwitchCompat) v.findViewById(R.id.swTapGo);
        switchCompat.setOnClickListener(this);

        // With a stored default card, the switch starts on and the label shows its masked number,
        // falling back to getcMaskedNumber2 when that is null. The card is also flagged as base
        // pay. Any exception, such as no card found for the id, leaves the text "not masked
        // number".
        if (getPresenter().getDefaultCard() != null) {
            switchCompat.setChecked(true);
            try {
                ClCard card = getMainSys().findCardByRetailId(getPresenter().getDefaultCard());
                Log.d("M_TAG", card.getcMaskedNumber() + " " + card.getNfcPay() + " " + card.getNfcBasePay());
                card.setNfcBasePay(true);
                if (card != null && card.getcMaskedNumber() != null) {
                    btnBaseCard.setText(card.getcMaskedNumber());
                } else
                    btnBaseCard.setText(card.getcMaskedNumber2());

            } catch (Exception e) {
                e.printStackTrace();
                btnBaseCard.setText("not masked number");
            }
        } else {
            switchCompat.setChecked(false);
        }
        baseCardLayout = (LinearLayout) v.findViewById(R.id.baseCardLayout);
        baseCardLayout.setOnClickListener(this);
        // These setChecked calls come before the checked listener is attached, so building the
        // view does not start or stop the NFC service.
        baseCardLayout.setVisibility(switchCompat.isChecked() ? View.VISIBLE : View.GONE);
        // Turning off stops the NFC service, hides the base-card row and saves tap-go as false.
        // Turning on takes effect only if a wallet exists and cards are added: the service starts
        // and the selection dialog opens; otherwise the switch is forced back off. Calling
        // setChecked with the value it already has does not notify again.
        switchCompat.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!switchCompat.isChecked()) {
                getPresenter().stopNfcService(getActivity());
                baseCardLayout.setVisibility(switchCompat.isChecked() ? View.VISIBLE : View.GONE);
                getPresenter().setTapGo(switchCompat.isChecked());
                switchCompat.setChecked(false);
            } else {
                if (getPresenter().isWalletCreated() && getPresenter().isCardsAdded()) {
                    if (getActivity() != null && getContext() != null) {
                        getPresenter().startNfcService(getActivity());
                        showSelectMessage(getActivity()).show();
                        switchCompat.setChecked(true);
                    }
                } else {
                    switchCompat.setChecked(false);
                }
            }

        });
        baseCardAdapter = new BaseCardAdapter(selectedCard);
        getPresenter().updateStateCard(getMainSys());
        return v;
    }

    /**
     * The main switch also routes clicks here, but no case matches its id, so its changes are
     * handled only by the checked listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.baseCardLayout:
                getPresenter().selectBaseCard();
                break;
            case R.id.btnActivCard:
                getPresenter().selectCards();
                break;

        }
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onComplete(int status) {

    }

    @Override
    protected NfcPresenter initPresenter() {
        return new NfcPresenter(getController().getSettingsController(), this);
    }


    /**
     * The inner switch starts from the main switch's state, and the list is refilled by updateUI
     * before the dialog shows. Button listeners are set after show() because getButton returns
     * null before then; each handler dismisses the dialog itself.
     */
    AlertDialog showSelectMessage(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatAlertDialogStyle);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_tap_go, null);
        swTapGoDialog = (SwitchCompat) rootView.findViewById(R.id.swTapGoDialog);
        swTapGoDialog.setChecked(switchCompat.isChecked());
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.cardSelectBaseLst);
        LinearLayoutManager lmf = new LinearLayoutManager(getActivity());
        lmf.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(lmf);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        if (getContext() != null)
            mRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mRecyclerView.setAdapter(baseCardAdapter);
        updateUI();
        AlertDialog dialog = builder.setView(rootView)
                .setCancelable(false)
                .setNegativeButton(R.string.nfc_dialog_cancel, null)
                .setPositiveButton(R.string.nfc_dialog_ok, null)
                .show();
        // Cancel turns the main switch off, which through its listener stops the NFC service.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> {
            switchCompat.setChecked(false);
            dialog.dismiss();
        });
        // OK saves the adapter's selected card as default only when the inner switch is on and the
        // card has a retail id; updateStateSelect(true) then redraws from the presenter's stored
        // default. With the inner switch off, OK only dismisses.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (swTapGoDialog.isChecked()) {
                if (baseCardAdapter.getSelectedCard() != null && getMainSys() != null && baseCardAdapter.getSelectedCard() != null && baseCardAdapter.getSelectedCard().getRetailCardId() != null) {
                    getPresenter().updateDefaultCard(getMainSys(), baseCardAdapter.getSelectedCard().getRetailCardId());
                }
                updateStateSelect(true);
            }
            dialog.dismiss();
        });

        // Off disables the list, tints it with a translucent foreground (View.setForeground needs
        // API 23) and hides item state; on reverses this. Each change is copied onto the main
        // switch, so the main switch's listener runs as well.
        swTapGoDialog.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                mRecyclerView.setEnabled(false);
                if (Build.VERSION.SDK_INT >= 23) {
                    mRecyclerView.setForeground(new ColorDrawable(ContextCompat.getColor(mRecyclerView.getContext(), R.color.disabled_transparent_color)));
                }
                baseCardAdapter.setVisibilityItems(false);
                switchCompat.setChecked(false);
            } else {
                mRecyclerView.setEnabled(true);
                if (Build.VERSION.SDK_INT >= 23) {
                    mRecyclerView.setForeground(null);
                }
                baseCardAdapter.setVisibilityItems(true);
                switchCompat.setChecked(true);
            }
        });
        return dialog;
    }

    /**
     * With isSelect true and a stored default card, the row is shown, the switch is on and the
     * label reads "Visa:(masked number)". The application-wide main sys is used when the fragment
     * has none. All other cases hide the row, turn the switch off and clear the label.
     */
    public void updateStateSelect(boolean isSelect) {
        if (isSelect) {
            if (getPresenter().getDefaultCard() != null) {
                baseCardLayout.setVisibility(View.VISIBLE);
                switchCompat.setChecked(true);
                if (getMainSys() == null) {
                    btnBaseCard.setText("Visa:(" + SolutionBankApplication.getClMainSys().findCardByRetailId(getPresenter().getDefaultCard()).getcMaskedNumber() + ")");
                } else {
                    btnBaseCard.setText("Visa:(" + getMainSys().findCardByRetailId(getPresenter().getDefaultCard()).getcMaskedNumber() + ")");
                }

            } else {
                baseCardLayout.setVisibility(View.GONE);
                switchCompat.setChecked(false);
                btnBaseCard.setText("");
            }
        } else {
            baseCardLayout.setVisibility(View.GONE);
            switchCompat.setChecked(false);
            btnBaseCard.setText("");
        }

    }

    /**
     * Resyncs the switch and label from the stored default card. The checked listener is attached
     * by now, so a change in the switch's state here runs it. Exceptions are only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (getPresenter().getDefaultCard() != null) {
                switchCompat.setChecked(true);
                if (getMainSys() == null) {
                    btnBaseCard.setText("Visa:(" + SolutionBankApplication.getClMainSys().findCardByRetailId(getPresenter().getDefaultCard()).getcMaskedNumber() + ")");
                } else {
                    btnBaseCard.setText("Visa:(" + getMainSys().findCardByRetailId(getPresenter().getDefaultCard()).getcMaskedNumber() + ")");
                }
            } else {
                switchCompat.setChecked(false);
            }
        } catch (Exception ie) {
            ie.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }


    /**
     * Walks the tree depth-first and sets enabled on leaf views only; the ViewGroups themselves
     * keep their state.
     */
    private void disableEnableControls(boolean enable, ViewGroup vg) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableEnableControls(enable, (ViewGroup) child);
            } else {
                child.setEnabled(enable);
            }
        }
    }


    /**
     * Rebuilds the shared list with every card whose NFC pay flag is set, each wrapped with a true
     * flag, then gives it to the adapter and redraws.
     */
    @Override
    public void updateUI() {
        selectedCard.clear();
        for (ClCard card : getMainSys().getArrCard()) {
            if (card.getNfcPay()) {
                selectedCard.add(
                        new TabAndGoCardModel(true, card));
            }
        }
        baseCardAdapter.setCardModels(selectedCard);
        baseCardAdapter.notifyDataSetChanged();
    }

    /**
     * The card id is not used; the answer comes from the presenter's check on the main sys.
     */
    @Override
    public boolean getAuth(String cardId) {
        return getPresenter().isAuth(getMainSys());
    }


    /**
     * Bus event after a default card is set: shows that card, posts ShowScreenSuccessfullyWrapper
     * with it, then pops this screen immediately.
     */
    @Subscribe
    public void updateUi(UpdateUiWrapper updateUi) {
        baseCardLayout.setVisibility(View.VISIBLE);
        switchCompat.setChecked(true);
        if (getMainSys() == null) {
            btnBaseCard.setText("Visa:(" + SolutionBankApplication.getClMainSys().findCardByRetailId(getPresenter().getDefaultCard()).getcMaskedNumber() + ")");
        } else {
            btnBaseCard.setText("Visa:(" + getMainSys().findCardByRetailId(getPresenter().getDefaultCard()).getcMaskedNumber() + ")");
        }
        ClCard card = getMainSys() == null ? SolutionBankApplication.getClMainSys().findCardByRetailId(getPresenter().getDefaultCard())
                : getMainSys().findCardByRetailId(getPresenter().getDefaultCard());
        SolutionBankApplication.bus.post(new ShowScreenSuccessfullyWrapper(card));
        if (getFragmentManager() != null)
            getFragmentManager().popBackStackImmediate();
    }


    @Override
    public void onDestroyView() {
        // Unregistering here stops bus events from reaching a fragment whose views are being
        // released.
        SolutionBankApplication.bus.unregister(this);
        super.onDestroyView();
    }

    /**
     * Bus event after the default card is removed: resets the row, switch and label to the off
     * state.
     */
    @Subscribe
    public void updateUi(DeleteDefaultCard deleteDefaultCard) {
        baseCardLayout.setVisibility(View.GONE);
        switchCompat.setChecked(false);
        btnBaseCard.setText("");
    }


    @Override
    public void error(int errorCode, int status) {
        DialogManager.showErrorHce(errorCode, status, getContext());
    }


    @Override
    public boolean getAuth() {
        return false;
    }

    @Override
    public boolean getScreen() {
        return true;
    }
}
