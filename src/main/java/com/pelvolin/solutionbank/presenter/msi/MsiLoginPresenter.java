/*
 * Runs the web login through an external identity service inside a view that loads URLs:
 * onViewCreated opens the authorization page, and the view reports the redirect through
 * onMsiLoginResult, whose code and state start MsiLoginTask. When that login fails with code
 * 100301, the presenter fetches the mobile field rules and opens the registration form with the
 * same code, state and device id. lastUrl keeps the page last recorded by the view, so
 * isSuccessfulRegister can spot a completed registration redirect.
 */
package com.pelvolin.solutionbank.presenter.msi;

import android.content.Context;
import android.net.Uri;

import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.model.MsiCreateUserModel;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.tasks.GetMobileParamsTask;
import com.pelvolin.solutionbank.tasks.MsiLoginTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

public class MsiLoginPresenter
        extends BasePresenter<BaseController<BFActivity, ScreenManager>, MsiLoginPresenter.MsiLoginInterface> {

    /**
     * Starts empty, so isSuccessfulRegister returns false until setLastUrl has stored a URL
     * containing authorize.
     */
    private String lastUrl = "";

    public MsiLoginPresenter(BaseController<BFActivity, ScreenManager> controller,
                             MsiLoginInterface viewInterface) {
        super(controller, viewInterface);
    }

    public void onViewCreated() {
        getInterface().loadUrl(getInitUrl());
    }

    public void register() {
        getInterface().loadUrl("https://ipersonal.raschet.by/msi/register");
    }

    public void onMsiLoginError() {
        DialogManager.showAlertMessage(getController().getActivity(), R.string.msi_enter_error);
    }

    public void onMsiLoginResult(String authCode) {
        // Reads code and state from the redirect's query; if either is missing or empty, the
        // result is ignored and no task runs.
        Uri uri = Uri.parse(authCode);
        String code = uri.getQueryParameter("code");
        String state = uri.getQueryParameter("state");
        String duid = Utils.getDUID(getController().getActivity());
        if (code != null && !code.isEmpty() && state != null && !state.isEmpty()) {
            executeLoginTask(code, state, duid);
        }
    }

    public void onMsiCancel() {
        getInterface().cancelMsiLogin();
    }

    private void executeLoginTask(String code, String state, String udId) {
        getController().setupTask(new MsiLoginTask(getController().getActivity(), code, state, udId),
                new BaseResponseHandler<MsiLoginTask>() {
                    @Override
                    public void handleResponse(MsiLoginTask task) {
                        // Success is handed to the activity's normal task completion.
                        getController().getActivity().onTaskComplete(task);
                    }

                    @Override
                    public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, MsiLoginTask task) {
                        // User not registered yet: fetch field rules and open the registration form
                        if (urlErr.getErrCode() == 100301) {
                            // Only the success path is overridden here, so a failure while
                            // fetching the rules falls back to BaseResponseHandler's default error
                            // handling.
                            getController().setupTask(new GetMobileParamsTask(cnt), new BaseResponseHandler<GetMobileParamsTask>() {
                                @Override
                                public void handleResponse(GetMobileParamsTask task) {
                                    // Reuses the code, state and udId captured from the failed
                                    // login, so the registration call sends the same authorization
                                    // values.
                                    MsiCreateUserModel model = new MsiCreateUserModel(task.getLoginRegExp(),
                                            task.getLoginRegExpHint(),
                                            task.getPasswordRegExp(),
                                            task.getPasswordRegExpHint(),
                                            task.getPayPassRegExp(),
                                            task.getPayPassRegExpHint(),
                                            code,
                                            state,
                                            udId);
                                    getController().goToMsiCreateUser(model);
                                }
                            });
                        } else {
                            super.handleErrorResponse(urlErr, bSend, cnt, task);
                        }
                    }
                });
    }

    public String getInitUrl() {
        // The state is the current time in milliseconds with the view's secure string appended, so
        // 12345 and ab give 12345ab; that same value fills both event_id and state.
        String state = String.valueOf(System.currentTimeMillis()).concat(getInterface().getSecureString());
        final String redirectUri = Constants.URL_MSI_CALLBACK;
        return String.format("https://ioauth.raschet.by:4443/oauth/authorize/?client_id=YOUR_CLIENT_ID&event_id=%s&redirect_uri=%s&scope=msi_subject+msi_national_id_number+msi_id_document+msi_contact+msi_user_registration_info+msi_session_info&response_type=code&authentication=online_otp&state=%s",
                state, redirectUri, state);
    }

    public void setLastUrl(String url) {
        // Records the most recent URL; an equal URL leaves the field as it is.
        if (!lastUrl.equals(url)) {
            lastUrl = url;
        }
    }

    public boolean isSuccessfulRegister(String currentUrl) {
        // Compares against the URL stored by the last setLastUrl call: the result is true only
        // when that URL contained authorize and the current one ends with /autoregister/.
        return lastUrl.contains("authorize") && currentUrl.endsWith("/autoregister/");
    }

    /**
     * Callbacks the web login view must provide: loading a page, supplying the string appended to
     * the state, and leaving the login.
     */
    public interface MsiLoginInterface extends BaseViewInterface {
        void loadUrl(String destinationUrl);

        String getSecureString();

        void cancelMsiLogin();
    }
}
