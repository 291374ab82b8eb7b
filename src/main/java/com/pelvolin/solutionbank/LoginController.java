/*
 * Drives the sign-in and registration flows for an activity: each public method builds a network
 * task, hands it to setupTask with a response handler, and that handler decides the next screen or
 * dialog. Registration runs in two steps; a successful step 2 goes straight into signIn with the
 * new credentials. The login paths (password, HCE token, NFC) switch the shared AsyncTaskManager's
 * demo mode before the task starts. When the server asks for an SMS code, they show a dialog and
 * re-enter the flow with the original arguments plus the typed code.
 */
package com.pelvolin.solutionbank;

import android.content.Context;

import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.enums.AuthStatus;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.tasks.HceSessionTokenTask;
import com.pelvolin.solutionbank.tasks.LoginTask;
import com.pelvolin.solutionbank.tasks.RegStep1Task;
import com.pelvolin.solutionbank.tasks.RegStep2Task;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;

/**
 * Generic over the activity type AT so one controller class can serve different BaseActivity
 * subclasses, while the screen manager type is fixed to ScreenManager.
 */
public class LoginController<AT extends BaseActivity> extends BaseController<AT, ScreenManager> {

    public LoginController(ClMainSys clMainSys, AsyncTaskManager asyncTaskManager, ScreenManager screenManager, AT activity) {
        super(clMainSys, asyncTaskManager, screenManager, activity);
    }

    @Override
    protected ScreenManager initScreenManager(BaseActivity activity) {
        return new ScreenManager(activity);
    }

    public void startRegistration(int type) {
        getScreenManager().goToTypizedRegistrationScreen(type);
    }

    /**
     * Step 1 of registration; on success the task's own copy of the number, its result JSON,
     * residency flag and type are forwarded, so the next screen gets what the server accepted
     * rather than the raw arguments.
     */
    public void requestRegistrationStep1(int regType, final String number, String dosNumber, boolean agreement) {
        setupTask(new RegStep1Task(getActivity(), number, dosNumber, agreement, regType),
                new BaseResponseHandler<RegStep1Task>() {
                    @Override
                    public void handleResponse(RegStep1Task task) {
                        getScreenManager().goToLastRegistrationScreen(task.getNumber(), task.getResultJson() , task.isResident(), task.getType());
                    }
                });
    }

    public void requestRegistrationStep2(final int type, String number, String login, String password, String osGuid, String code, boolean resident) {
        setupTask(new RegStep2Task(getActivity(), number, login, password, osGuid, code, resident, type),
                new BaseResponseHandler<RegStep2Task>() {
                    @Override
                    public void handleResponse(RegStep2Task task) {
                        // Signs in right after step 2 using the login and password held by the
                        // task, with an empty SMS code, no ClUser, device not registered and demo
                        // mode off.
                        signIn(task.getLogin(), task.getPassword(), "", null , false, false);
                    }
                });
    }

    /**
     * The lambdas below capture every argument, so a retry or an SMS submission repeats the same
     * credentials, ClUser and flags that this call received.
     */
    public void signIn(final String login, final String password, final String smsCode, final ClUser clUser ,boolean deviceRegistered, boolean isDemoMode) {
        // A NoInetException from switching demo mode is swallowed here, so the login task is still
        // set up even without a connection.
        try {
            getAsyncTaskManager().setDemoMode(isDemoMode);
        } catch (NoInetException ignored) {
        }

        // The last constructor argument is the SMS code to send; null here marks a first attempt
        // without one.
        setupTask(new LoginTask(getActivity(), login, password, smsCode, deviceRegistered, null ),
                new ResponseHandler() {
                    @Override
                    public void handleResponse(BaseTask task) {
                        if (task instanceof LoginTask) {
                            LoginTask loginTask = (LoginTask) task;
                            // A user with STATUS_ON who has not yet been sent an SMS code gets the
                            // SMS dialog; any other status hands the finished task to the
                            // activity.
                            if (loginTask.getClMainSys().getUser().getAuthStatus() == AuthStatus.STATUS_ON) {
                                if (!loginTask.getClMainSys().getUser().isSendSmsAuth()) {
                                    // The first callback restarts the whole sign-in, the second
                                    // sends the typed code through signInWithSms.
                                    DialogManager.showSmsSecureDialog(
                                            getActivity(),
                                            null, "", view -> signIn(login, password, smsCode, clUser, deviceRegistered, isDemoMode),
                                            sms -> signInWithSms(login, password, smsCode, clUser, deviceRegistered, isDemoMode, sms));
                                }
                            } else {
                                getActivity().onTaskComplete(task);
                            }
                        }
                    }

                    @Override
                    public void handleErrorResponse(UrlErr err, boolean bSend, Context cnt, BaseTask task) {
                        // Error code 10415 opens the same SMS dialog as a successful STATUS_ON
                        // login, with the server's message as its text; other errors only show an
                        // alert, and only when a Context was supplied.
                        if (err.getErrCode() == 10415) {
                            DialogManager.showSmsSecureDialog(
                                    getActivity(),
                                    null, err.getErrMsg(), view -> signIn(login, password, smsCode, clUser, deviceRegistered, isDemoMode),
                                    sms -> signInWithSms(login, password, smsCode, clUser, deviceRegistered, isDemoMode, sms));
                        } else {
                            if (cnt != null)
                                DialogManager.showAlertMessage(cnt, err.getMessage(), cnt.getString(R.string.error));
                        }
                    }
                });
    }

    /**
     * Signs in for an HCE session token; demo mode is always forced off on this path.
     */
    public void hceSignIn(final String login, final String password, final String id,final String smsCode) {
        try {
            getAsyncTaskManager().setDemoMode(false);
        } catch (NoInetException ignored) {
            // Unlike signIn, a missing connection shows an alert here, yet the token task below is
            // still set up.
            if (getActivity() != null) {
                DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.noInet), getActivity().getString(R.string.error));
            }
        }
        setupTask(new HceSessionTokenTask(getActivity(), login, password, id, smsCode),
                new BaseResponseHandler<HceSessionTokenTask>() {
                    @Override
                    public void handleResponse(HceSessionTokenTask task) {
                        getActivity().onTaskComplete(task);
                    }

                    @Override
                    public void handleErrorResponse(UrlErr err, boolean bSend, Context cnt, HceSessionTokenTask task) {
                    if (err.getErrCode() == 10415) {
                        // On error 10415 the SMS prompt comes from the screen manager; the entered
                        // code replaces smsCode in a fresh hceSignIn call, which installs this
                        // same handler again, so repeated 10415 errors keep prompting.
                        getScreenManager().showLoginSmsAlertDialog((dialog,sms) -> {
                            dialog.dismiss();
                            hceSignIn(login, password, id,sms);
                        });
                    }  else {
                        if (cnt != null)
                            DialogManager.showAlertMessage(cnt, err.getMessage(), cnt.getString(R.string.error));
                    }
                }});
    }



    /**
     * NFC variant of signIn that passes an extra true flag and nfcCode to LoginTask.
     */
    public void signInWithNoAuthNfc(final String login, final String password, final String smsCode, final ClUser clUser, boolean deviceRegistered, boolean isDemoMode,String nfcCode) {


        try {
            getAsyncTaskManager().setDemoMode(isDemoMode);
        } catch (NoInetException ignored) {
        }

        setupTask(new LoginTask(getActivity(), login, password, smsCode, deviceRegistered, null,true,nfcCode ),
                new ResponseHandler() {
                    @Override
                    public void handleResponse(BaseTask task) {
                        if (task instanceof LoginTask) {
                            LoginTask loginTask = (LoginTask) task;
                            if (loginTask.getClMainSys().getUser().getAuthStatus() == AuthStatus.STATUS_ON) {
                                if (!loginTask.getClMainSys().getUser().isSendSmsAuth()) {

                                    // The SMS code entered here goes through signInWithSms, which
                                    // builds the plain LoginTask without the NFC flag or nfcCode.
                                    getScreenManager().showLoginSmsAlertDialog((dialog, sms) -> {
                                        dialog.dismiss();
                                        signInWithSms(login, password, smsCode, clUser, deviceRegistered, isDemoMode, sms);
                                    });

                                }
                            } else {
                                // When the status is not STATUS_ON, the same NFC login task is
                                // queued again with a null handler instead of notifying the
                                // activity.
                                setupTask(new LoginTask(getActivity(), login, password, smsCode, deviceRegistered, null,true,nfcCode ), null);

                            }
                        }
                    }

                    @Override
                    public void handleErrorResponse(UrlErr err, boolean bSend, Context cnt, BaseTask task) {
                        if (err.getErrCode() == 10415) {
                            getScreenManager().showLoginSmsAlertDialog((dialog, sms) -> {
                                dialog.dismiss();
                                signInWithSms(login, password, smsCode, clUser, deviceRegistered, isDemoMode, sms);
                            });
                        }  else {
                            if (cnt != null)
                                DialogManager.showAlertMessage(cnt, err.getMessage(), cnt.getString(R.string.error));
                        }
                    }
                });

    }
    /**
     * Second login attempt that carries the user's typed SMS code in the last LoginTask argument,
     * while still passing the original smsCode.
     */
    private void signInWithSms(final String login, final String password, final String smsCode, final ClUser clUser, boolean deviceRegistered, boolean isDemoMode, String sms) {
        try {
            getAsyncTaskManager().setDemoMode(isDemoMode);
        } catch (NoInetException ignored) {
        }

        // No handler is supplied, so this controller takes no further step on the result of this
        // attempt.
        setupTask(new LoginTask(getActivity(), login, password, smsCode, deviceRegistered, sms ), null);
    }

    public void demoLogin() {
        // Fixed demo credentials with demo mode true, going through the normal signIn handler.
        signIn("demo", "demo", "", null, false, true);
    }

}
