/*
 * Registration confirmation step. The user's confirm page is shown in a WebView, and the confirm
 * button is enabled only while the offer checkbox is ticked. Clicking it hands the user and the
 * login, password and pin from the arguments to mListener.onConfirmRegistration. The credentials
 * are read from the arguments at click time rather than kept in fields.
 */
package com.pelvolin.solutionbank.fragments_sys;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Use the {@link FragmentOffer#newInstance} factory method to
 * create an instance of this fragment.
 */
public class FragmentOffer extends FragmentBase implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Argument keys for the ClUser and the three credential strings read back in onCreateView and
     * onClick.
     */
    public static final String USER = "user";

    private ClUser user;
    private View btnConfirm;

    public static final String LOGIN = "login";
    public static final String PASSWORD = "password";
    public static final String PIN = "pin";

    /**
     * All four values go into the arguments bundle so they survive fragment recreation.
     */
    public static FragmentBase newInstance(String login, String password, String pin, ClUser user) {
        Bundle args = new Bundle();
        args.putParcelable(USER, user);
        args.putString(LOGIN, login);
        args.putString(PASSWORD, password);
        args.putString(PIN, pin);
        FragmentBase fragment = new FragmentOffer();
        fragment.setArguments(args);

        return fragment;
    }

    public FragmentOffer() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The user is read here, so loadUrl below and onClick both depend on the view having been
        // created.
        user = getArguments().getParcelable(USER);

        View v = inflater.inflate(R.layout.fragment_offer, container, false);

        btnConfirm = v.findViewById(R.id.btnConfirm);
        // The button's initial enabled state comes from the layout; only the checkbox changes it
        // afterwards.
        btnConfirm.setOnClickListener(this);

        CheckBox offerCheckbox = (CheckBox) v.findViewById(R.id.offer_checkbox);
        offerCheckbox.setOnCheckedChangeListener(this);

        WebView webView = (WebView) v.findViewById(R.id.webview);
        // The WebView loads the confirm URL carried by the user object.
        webView.loadUrl(user.getConfirmUrl());

        return v;
    }

    @Override
    public void onClick(View view) {
        // Only btnConfirm has this listener, so any click here confirms registration with the
        // stored arguments.
        mListener.onConfirmRegistration(user, getArguments().getString(LOGIN), getArguments().getString(PASSWORD), getArguments().getString(PIN));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the checkbox's new checked state, so unticking disables confirmation again.
        btnConfirm.setEnabled(b);
    }

    @Override
    public int getTitle() {
        return R.string.fragment_offer_title;
    }
}
