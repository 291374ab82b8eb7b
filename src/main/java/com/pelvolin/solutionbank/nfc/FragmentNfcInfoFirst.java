/*
 * Shows the NFC payment information screen in one of two modes, chosen by the boolean stored under
 * KEY_MODEL in the fragment arguments. In the default mode, creating the view stores 1 under
 * is_nfc_use in the "hce" preferences. The next button then removes this fragment and asks the
 * presenter to configure NFC and select cards, while the rem button goes back and stores 0. In
 * info mode the rem button is hidden and next only goes back. Presenter errors are shown through
 * DialogManager, and the other presenter callbacks do little or nothing.
 */
package com.pelvolin.solutionbank.nfc;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvolin.solutionbank.BaseSignedFragment;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.nfc.presenters.NfcPresenter;
import com.pelvolin.solutionbank.utils.DialogManager;

public class FragmentNfcInfoFirst extends BaseSignedFragment<NfcPresenter> implements NfcPresenter.NfcInterface, View.OnClickListener {
    /**
     * Arguments key for the forInfo flag. The no-argument newInstance never writes it, so
     * Bundle.getBoolean falls back to false there.
     */
    public static final String KEY_MODEL = "key_model";
    /**
     * Set from the arguments on every onCreateView. True hides the rem button and makes next
     * behave as a plain back press.
     */
    private boolean forInfo = false;
    public static final byte TAG_NFC_PAY_INFO = (byte) 0x5E;
    /**
     * Preference key in the "hce" file: written as 1 whenever the default-mode view is created,
     * and as 0 when rem is pressed.
     */
    public static final String TAG_NFC_PAY_INFO_USER = "is_nfc_use";

    /**
     * Builds the default (non-info) mode. The bundle is empty but still set, so getArguments() in
     * onCreateView is not null and getBoolean(KEY_MODEL) yields false.
     */
    public static FragmentNfcInfoFirst newInstance() {
        FragmentNfcInfoFirst fragment = new FragmentNfcInfoFirst();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.setTitle(R.string.nfc_title);
        fragment.setImgId(R.drawable.wifi_icon_with_paddings);
        return fragment;
    }

    public static FragmentNfcInfoFirst newInstance(boolean forInfo) {
        FragmentNfcInfoFirst fragment = new FragmentNfcInfoFirst();
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_MODEL, forInfo);
        fragment.setArguments(bundle);
        fragment.setTitle(R.string.nfc_title);
        fragment.setImgId(R.drawable.wifi_icon_with_paddings);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nfc_info, container, false);

        forInfo = getArguments().getBoolean(KEY_MODEL);

        view.findViewById(R.id.button_nfc_info_next).setOnClickListener(this);
        TextView rem = view.findViewById(R.id.button_nfc_info_rem);

        rem.setOnClickListener(this);
        rem.setVisibility(forInfo ? View.GONE : View.VISIBLE);

        // The write repeats on each view creation, so coming back to this screen replaces a 0
        // stored earlier by rem with 1.
        if (!forInfo) {
            SharedPreferences sharedPref = getContext().getSharedPreferences("hce", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(TAG_NFC_PAY_INFO_USER, 1).apply();
        }

        return view;
    }

    @Override
    protected NfcPresenter initPresenter() {
        return new NfcPresenter(getController().getSettingsController(), this);
    }

    /**
     * Pops the top back-stack entry and also commits an explicit removal of this fragment in its
     * own transaction.
     */
    private void removeFragment() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_nfc_info_next: {
                if (forInfo) {
                    getActivity().onBackPressed();
                } else {
                    // The fragment is removed before the presenter configures NFC and selects
                    // cards.
                    removeFragment();
                    getPresenter().configNfc();
                    getPresenter().selectCards();
                }
                break;
            }

            case R.id.button_nfc_info_rem: {
                getActivity().onBackPressed();
                // Takes the preferences from the clicked view's context, which does not depend on
                // this fragment still being attached after the back press.
                SharedPreferences sharedPref = v.getContext().getSharedPreferences("hce", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt(TAG_NFC_PAY_INFO_USER, 0).apply();
                break;
            }
        }
    }

    @Override
    public void updateUI() {

    }

    @Override
    public void error(int status, int code) {
        DialogManager.showErrorHce(status, code, getContext());
    }

    @Override
    public void onComplete(int type) {

    }

    /**
     * This screen reports no authorization for either form of the query, and getScreen always
     * answers true.
     */
    @Override
    public boolean getAuth(String cardId) {
        return false;
    }

    @Override
    public boolean getAuth() {
        return false;
    }

    @Override
    public boolean getScreen() {
        return true;
    }

    @Override
    public void onProgress() {

    }
}
