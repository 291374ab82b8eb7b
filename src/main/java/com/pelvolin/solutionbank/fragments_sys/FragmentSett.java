/*
 * Drives a settings screen: it inflates the layout and wires its rows to one click handler, which
 * routes each tap to the SettPresenter (card order, NFC, widgets), to the controller (password and
 * payment password) or to the host listener (onSetUpDashboard, navigation, PIN screens). Which
 * rows appear depends on the session object from getMainSys: the NFC row needs an NFC adapter and
 * a user PIN, and the card box needs a user with cards. Fingerprint state comes from updateUI's
 * hardware, PIN and preference checks, and both check boxes undo the user's tap and only change
 * later, after a confirmation step.
 */
package com.pelvolin.solutionbank.fragments_sys;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.content.Context;
import android.content.DialogInterface;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.pelvolin.solutionbank.widget.SettPresenter;

public class FragmentSett extends BaseTypizedFragment<BaseSignedActivity, ScreenManager, MainController, SettPresenter> implements View.OnClickListener, SettPresenter.SettInterface {

    /**
     * chMotsnyiCard is looked up only when the user has at least one card, so otherwise it stays
     * null; updateMCardUI checks for that.
     */
    private CheckBox chMotsnyiCard, chFinger;
    private TextView txtHeader;

    /**
     * Sets the drawer settings title on the new fragment and attaches an empty argument bundle.
     */
    public static FragmentSett newInstance(int imgId) {

        FragmentSett frag = new FragmentSett();
        frag.setTitle(R.string.drawerSett);
        Bundle args = new Bundle();
        frag.setArguments(args);

        return frag;
    }

    @Override
    protected SettPresenter initPresenter() {
        // The presenter works with the settings controller and calls back into this fragment
        // through SettInterface.
        return new SettPresenter(getController().getSettingsController(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View vi = inflater.inflate(R.layout.fragment_sett, container, false);

        vi.findViewById(R.id.txtErip).setOnClickListener(this);
        vi.findViewById(R.id.txPass).setOnClickListener(this);
        vi.findViewById(R.id.txPin).setOnClickListener(this);
        vi.findViewById(R.id.txtPayPass).setOnClickListener(this);
        vi.findViewById(R.id.tv_card_sorting).setOnClickListener(this);
        NfcAdapter adapter = ((NfcManager)getContext().getSystemService(Context.NFC_SERVICE)).getDefaultAdapter();
        ClMainSys mainSys = getMainSys();
        // The NFC row is made visible only with an NFC adapter, a session and a user PIN;
        // getDefaultAdapter returns null on devices without NFC.
        if (adapter != null && mainSys != null && mainSys.getUser().getPin() != null) {

            vi.findViewById(R.id.ll_nfc).setVisibility(View.VISIBLE);
            vi.findViewById(R.id.tv_nfc).setOnClickListener(this);
        }

        vi.findViewById(R.id.ll_widgets).findViewById(R.id.tv_widgets).setOnClickListener(this);

        chFinger = vi.findViewById(R.id.chFinger);
        txtHeader = vi.findViewById(R.id.txtHeader);

        // Without a session the card box stays hidden and updateUI is not run, so the fingerprint
        // box keeps its layout state and gets no click listener.
        if (mainSys == null) return vi;
        ClUser user = mainSys.getUser();
        if (user != null && !user.isCardArrayListEmpty()) {
            chMotsnyiCard = vi.findViewById(R.id.chMotsnyiCard);
            chMotsnyiCard.setChecked(user.getMcNotification());
            chMotsnyiCard.setVisibility(View.VISIBLE);
            chMotsnyiCard.setOnClickListener(this);
            vi.findViewById(R.id.view_check_motsnyi_card).setVisibility(View.VISIBLE);
        }
        updateUI();
        return vi;
    }

    @Override
    public void onClick(View v) {
        // Every tap is ignored while there is no session object, including the PIN rows that need
        // the user's PIN.
        final ClMainSys mainSys = getMainSys();
        if (mainSys == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.chMotsnyiCard:
                // When onClick runs, the tap has already toggled the box, so b is the requested
                // value; the box is put back and only b goes to onSetUpDashboard, leaving
                // updateMCardUI to show the accepted state.
                boolean b = chMotsnyiCard.isChecked();
                chMotsnyiCard.setChecked(!b);
                mListener.onSetUpDashboard(b);
                break;

            case R.id.tv_card_sorting:
                getPresenter().configCardOrder();
                break;
            case R.id.txtErip:
                // The cast is what selects the onNextFragment(byte) overload.
                mListener.onNextFragment((byte) 2);
                break;
            case R.id.txPass:
                getController().setUpPass();
                break;
            case R.id.tv_nfc:
                getPresenter().configNfc();
                break;
            case R.id.tv_widgets:
                getPresenter().configWidget();
                break;
            case R.id.txPin:
                // Command 3 with no title and the user's current PIN.
                mListener.startPinActivity(3, null, mainSys.getUser().getPin());
                break;
            case R.id.txtPayPass:
                getController().setUpPayPass();
                break;

            case R.id.chFinger:
                // The checkbox state is reverted until the user confirms the change
                if (chFinger.isChecked()) {
                    chFinger.setChecked(false);
                    AlertDialog.Builder ad = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                    ad.setMessage(R.string.enableFinger);
                    ad.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Enabling goes through the PIN screen with command 4; this listener
                            // never re-checks the box itself.
                            mListener.startPinActivity(4, null, mainSys.getUser().getPin());
                        }
                    });
                    ad.setNegativeButton(R.string.btnNo, null);

                    ad.show();
                } else {
                    chFinger.setChecked(true);
                    AlertDialog.Builder ad = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                    ad.setMessage(R.string.disableFinger);
                    ad.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Disabling needs no PIN: the stored fingerprint setting is removed
                            // and the box is cleared.
                            PreferencesManager.getInstance().removeFingerAuth();
                            chFinger.setChecked(false);
                        }
                    });
                    ad.setNegativeButton(R.string.btnNo, null);

                    ad.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of four states: without fingerprint hardware the box is disabled; with hardware
     * but no PIN set it is disabled and enablePinHint1 is shown; with a PIN but canUseFinger false
     * it is disabled and enablePinHint is shown; otherwise the box mirrors the saved fingerprint
     * preference, becomes tappable and the header hint is hidden. This is the only place the box
     * gets its click listener.
     */
    public void updateUI() {

        if (!Utils.canUseFingerHardaware(getContext())) {
            chFinger.setEnabled(false);
        } else {
            if (ModuleCC.isPinSet(getContext())) {
                if (Utils.canUseFinger(getContext())) {
                    chFinger.setChecked(
                            PreferencesManager.getInstance().isUsesFingerprint());
                    chFinger.setEnabled(true);
                    chFinger.setOnClickListener(this);
                    txtHeader.setVisibility(View.GONE);
                } else {
                    chFinger.setEnabled(false);
                    txtHeader.setText(R.string.enablePinHint);
                }
            } else {
                chFinger.setEnabled(false);
                txtHeader.setText(R.string.enablePinHint1);
            }
        }
    }

    /**
     * Does nothing when the card box was never set up, for example when the user had no cards or
     * no session existed at view creation.
     */
    public void updateMCardUI(boolean need) {
        if (chMotsnyiCard == null) return;
        chMotsnyiCard.setChecked(need);
    }
}
