/*
 * Drives the registration form shown after a first identity-service login: it holds the typed
 * field values, checks them against the rules in MsiCreateUserModel and submits them together with
 * the code, state and device id from that model. onViewCreated requests an SMS code and applies
 * the model's hints. The view feeds each field through the setters. onBtnRegClicked runs validate
 * and starts MsiLoginTask with all eight values only when every check passes, and errors go back
 * to the view one field at a time.
 */
package com.pelvolin.solutionbank.presenter.msi;

import android.content.Context;
import android.text.TextUtils;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.fragments_start.UserChoiceLoginFragment;
import com.pelvolin.solutionbank.model.MsiCreateUserModel;
import com.pelvolin.solutionbank.presenter.msi.view.MsiCreateUserView;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.tasks.MsiLoginTask;
import com.pelvolin.solutionbank.tasks.MsiSmsCodeTask;
import com.pelvolin.solutionbank.utils.Utils;

public class MsiCreateUserPresenter
        extends BasePresenter<BaseController<BFActivity, ScreenManager>, MsiCreateUserView> {

    /**
     * Field values start empty rather than null, so validate reports an unset field as empty
     * before any equals comparison is reached.
     */
    private String login = "";
    private String password = "";
    private String repeatedPassword = "";
    private String payPass = "";
    private String repeatedPayPass = "";
    private String code = "";

    /**
     * Carries the server-supplied patterns and hints plus the code, state and udId from the failed
     * login; when it is null, onViewCreated does nothing and validate returns false.
     */
    private MsiCreateUserModel model;

    public MsiCreateUserPresenter(BaseController<BFActivity, ScreenManager> controller,
                                  MsiCreateUserView viewInterface,
                                  MsiCreateUserModel model) {
        super(controller, viewInterface);
        this.model = model;
    }

    public void onOfferChecked(boolean isChecked) {
        // Passes the offer checkbox state straight to the view's register button.
        getInterface().updateButtonState(isChecked);
    }

    public void onViewCreated() {
        if (model != null) {
            // The SMS code is requested as soon as the form appears; each hint is set only when
            // the model has non-empty text, otherwise that view hint is left untouched.
            requestSms();
            if (!TextUtils.isEmpty(model.getLoginRegExpHint())) {
                getInterface().setLoginHint(model.getLoginRegExpHint());
            }
            if (!TextUtils.isEmpty(model.getPasswordRegExpHint())) {
                getInterface().setPasswordHint(model.getPasswordRegExpHint());
            }
            if (!TextUtils.isEmpty(model.getPayPassRegExpHint())) {
                getInterface().setPayPassHint(model.getPayPassRegExpHint());
            }
        }
    }

    public void requestSms() {
        // Sends the model's udId and state; a non-empty hint from the reply is passed to the view,
        // and errors go to the activity's shared error handling.
        getController().setupTask(new MsiSmsCodeTask(getController().getActivity(), model.getUdId(), model.getState()),
                new BaseResponseHandler<MsiSmsCodeTask>() {
                    @Override
                    public void handleResponse(MsiSmsCodeTask task) {
                        if (!TextUtils.isEmpty(task.getHint())) {
                            getInterface().setSmsHint(task.getHint());
                        }
                    }

                    @Override
                    public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, MsiSmsCodeTask task) {
                        getController().getActivity().onTaskCompleteError(urlErr, bSend, task);
                    }
                });
    }

    public void onBtnRegClicked() {
        if (validate()) {
            // Runs only after validate succeeds, so every field is non-empty and matches its
            // pattern; the repeated values only serve the equality checks and are not sent.
            getController().setupTask(new MsiLoginTask(getController().getActivity(),
                    model.getCode(),
                    model.getState(),
                    model.getUdId(),
                    login,
                    password,
                    payPass,
                    code), null);
        }
    }

    public void backToUserChoice() {
        getController().getScreenManager().backToFragment(UserChoiceLoginFragment.class, true);
    }

    /**
     * Checks fields in a fixed order, stops at the first failure, and clears each field's error
     * when its check passes, so fields after the failing one keep whatever error they showed
     * before; for example, a valid login with an empty password clears the login error, shows the
     * empty-field message on the password, returns false and leaves the repeat fields untouched.
     */
    private boolean validate() {

        if (model != null) {
            if (TextUtils.isEmpty(login)) {
                getInterface().setLoginError(getController().getActivity().getString(R.string.eror_empty_field));
                return false;
            } else {
                getInterface().setLoginError(null);
            }

            // A null pattern skips the format check, so only emptiness is enforced for that field.
            if (model.getLoginRegExp() != null && !Utils.validate(login, model.getLoginRegExp())) {
                getInterface().setLoginError(getController().getActivity().getString(R.string.eror_field_val));
                return false;
            } else {
                getInterface().setLoginError(null);
            }

            if (TextUtils.isEmpty(password)) {
                getInterface().setPasswordError(getController().getActivity().getString(R.string.eror_empty_field));
                return false;
            } else {
                getInterface().setPasswordError(null);
            }

            if (model.getPasswordRegExp() != null && !Utils.validate(password, model.getPasswordRegExp())) {
                getInterface().setPasswordError(getController().getActivity().getString(R.string.eror_field_val));
                return false;
            } else {
                getInterface().setPasswordError(null);
            }

            if (TextUtils.isEmpty(repeatedPassword)) {
                getInterface().setPasswordRepeatError(getController().getActivity().getString(R.string.eror_empty_field));
                return false;
            } else {
                getInterface().setPasswordRepeatError(null);
            }

            // Reached only when both values are non-empty; a mismatch puts the message on the
            // repeat field, not on the original.
            if (!repeatedPassword.equals(password)) {
                getInterface().setPasswordRepeatError(getController().getActivity().getString(R.string.repeat_password_err));
                return false;
            } else {
                getInterface().setPasswordRepeatError(null);
            }


            if (TextUtils.isEmpty(payPass)) {
                getInterface().setPayPassError(getController().getActivity().getString(R.string.eror_empty_field));
                return false;
            } else {
                getInterface().setPayPassError(null);
            }

            // The payment password pattern comes from getPayPassExp, while its hint comes from
            // getPayPassRegExpHint.
            if (model.getPayPassExp() != null && !Utils.validate(payPass, model.getPayPassExp())) {
                getInterface().setPayPassError(getController().getActivity().getString(R.string.eror_field_val));
                return false;
            } else {
                getInterface().setPayPassError(null);
            }

           if (TextUtils.isEmpty(repeatedPayPass)) {
               getInterface().setPayPassRepeatError(getController().getActivity().getString(R.string.eror_empty_field));
               return false;
           } else {
               getInterface().setPayPassRepeatError(null);
           }

           if (!repeatedPayPass.equals(payPass)) {
               getInterface().setPayPassRepeatError(getController().getActivity().getString(R.string.repeat_password_err_pay));
               return false;
           } else {
               getInterface().setPayPassRepeatError(null);
           }

           // The SMS code is only checked for presence; no pattern applies to it.
           if (TextUtils.isEmpty(code)) {
               getInterface().setSmsCodeError(getController().getActivity().getString(R.string.eror_empty_field));
               return false;
           } else {
               getInterface().setSmsCodeError(null);
           }

            return true;
        }
        return false;
    }

    /**
     * Setters only store the raw text; nothing is checked until onBtnRegClicked calls validate.
     */
    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRepeatedPassword(String repeatedPassword) {
        this.repeatedPassword = repeatedPassword;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public void setRepeatedPayPass(String repeatedPayPass) {
        this.repeatedPayPass = repeatedPayPass;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
