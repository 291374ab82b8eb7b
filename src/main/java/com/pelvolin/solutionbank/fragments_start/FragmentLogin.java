/*
 * Shows the sign-in form, with login and password fields, forgotten-password and registration
 * links, and a demo-login link. onCreateView inflates the layout, wires every clickable view to
 * onClick, and pre-fills the login from preferences on first creation. onClick checks that both
 * fields are filled before calling the controller's signIn, and routes the other actions through
 * mListener or a demo sign-in. No presenter is used; all actions go through getController() and
 * mListener.
 */
package com.pelvolin.solutionbank.fragments_start;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseTypizedFragment;
import com.pelvolin.solutionbank.LoginController;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.utils.TextChangeListener;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class FragmentLogin extends BaseTypizedFragment<BFActivity, ScreenManager, LoginController<BFActivity>, BasePresenter> implements View.OnClickListener {

    public static final byte FRAGMENT_LOGIN_TYPE = 1;
    public static final byte FRAGMENT_LOGIN__CLIENT_TYPE = 12;

    /**
     * These views are assigned in onCreateView and then read by onClick and the text watchers.
     */
    private TextInputEditText loginEdit;
    private TextInputEditText passwordEdit;
    private TextInputLayout loginInputLayout;
    private TextInputLayout passwordInputLayout;

    public static FragmentBase newInstance() {
        FragmentLogin fragmentLogin = new FragmentLogin();
        fragmentLogin.setTitle(R.string.fragment_login_title);
        fragmentLogin.setImgId(R.drawable.ic_login_icon_cover);
        return fragmentLogin;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View fragmentView = inflater.inflate(R.layout.fragment_login, container, false);

        // Despite its name, btnBack holds the R.id.btnEnter view, whose clicks reach the sign-in
        // branch of onClick.
        View btnBack = fragmentView.findViewById(R.id.btnEnter);

        fragmentView.findViewById(R.id.remember_password).setOnClickListener(this);
        fragmentView.findViewById(R.id.registration).setOnClickListener(this);

        loginEdit = (TextInputEditText) fragmentView.findViewById(R.id.login);
        passwordEdit = (TextInputEditText) fragmentView.findViewById(R.id.password);
        loginInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.edit1);
        passwordInputLayout = (TextInputLayout) fragmentView.findViewById(R.id.edit2);
        // Each watcher clears its field's error on the next edit, so a validation error stays only
        // until the user types.
        loginEdit.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                loginInputLayout.setError(null);
            }
        });
        passwordEdit.addTextChangedListener(new TextChangeListener() {
            @Override
            public void afterTextChanged(Editable s) {
                passwordInputLayout.setError(null);
            }
        });
        btnBack.setOnClickListener(this);

        // The stored login is written only on first creation, so after recreation the field keeps
        // its restored text instead of being overwritten.
        if (savedInstanceState == null) {
            loginEdit.setText(getPreferences().getString("login", ""));
        }

        TextView demoOffer = (TextView) fragmentView.findViewById(R.id.tv_login_offer);
        String demoOfferStr  = getString(R.string.demo_login_offer);
        // The link covers the last word of the string: it starts one past the last space and ends
        // at the string length. For "Try demo" the last space is at 3, giving the span [4, 8).
        // With no space, lastIndexOf gives -1, so the whole string becomes the link.
        int demoOfferStrLinkEndIndex = demoOfferStr.lastIndexOf(" ");
        int demoOfferStrLinkStartIndex = demoOfferStrLinkEndIndex + 1;
        Utils.setLinkedTextPart(demoOffer, new int[] {demoOfferStrLinkStartIndex, demoOfferStr.length()}, this);
        // LinkMovementMethod is needed for taps on the clickable part of the TextView to be
        // handled.
        demoOffer.setMovementMethod(LinkMovementMethod.getInstance());

        return fragmentView;}

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View button) {

        switch (button.getId()) {
            case R.id.btnEnter:
                // The login is checked before the password, and each empty check returns at once,
                // so at most one error shows and signIn is reached only when both fields are
                // non-empty.
                if (loginEdit.getText().toString().isEmpty()) {
                    loginInputLayout.setError(getString(R.string.eror_empty_field));
                    return;
                } else {
                    loginInputLayout.setError(null);
                }
                if (passwordEdit.getText().toString().isEmpty()) {
                    passwordInputLayout.setError(getString(R.string.eror_empty_field));
                    return;
                } else {
                    passwordInputLayout.setError(null);
                }
                // This call passes false as the last argument, while the demo branch below passes
                // true with fixed credentials.
                getController().signIn(loginEdit.getText().toString(),
                        passwordEdit.getText().toString(), "", null, false, false);

                break;
            case R.id.remember_password:
                // Confirming the dialog opens the same fragment code 3 as the registration link;
                // cancelling only closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage(R.string.forget_pass);
                // задаем кнопку подтверждения
                builder.setPositiveButton(
                        R.string.next_btn_caption,
                        new DialogInterface.OnClickListener() {//нажатие - Ок
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mListener.onNextFragment((byte) 3, "");
                            }
                        }
                );
                // задаем кнопку отмены
                builder.setNegativeButton(
                        R.string.btnNo,
                        null
                );
                builder.show();
                break;
            case R.id.registration:
                mListener.onNextFragment((byte) 3, "");
                break;
            // This id belongs to the demo-offer text view, so tapping its linked last word signs
            // in with the fixed "demo" credentials.
            case R.id.tv_login_offer:
                getController().signIn("demo", "demo", "", null, false, true);
        }
    }

}
