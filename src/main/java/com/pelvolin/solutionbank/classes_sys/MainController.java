/*
 * Hosts the signed-in main screen logic: it creates feature controllers (cards, card ordering,
 * deposits, retail, EPOS, credits, MPZ credits, settings, card sorting, payments) on first
 * request, caches them, and builds each from the same ClMainSys and activity. Most of them also
 * get an AsyncTaskManager and a screen manager, and the card and account screen managers are
 * shared between several controllers. It also runs two password dialogs that check their fields
 * locally before queuing server tasks. requestProducts reloads product lists from the server and
 * writes them into the shared ClMainSys before handing the task to the caller. The activity is
 * held only through a weak reference, so any getter can see a null activity once it is gone.
 */
package com.pelvolin.solutionbank.classes_sys;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.cards.CardController;
import com.pelvolin.solutionbank.cards.CardScreenManager;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.cards_sorting.domain.CardSortingController;
import com.pelvolin.solutionbank.deposits.AccScreenManager;
import com.pelvolin.solutionbank.deposits.DepositController;
import com.pelvolin.solutionbank.deposits.tasks.UpdateProductListTask;
import com.pelvolin.solutionbank.epos.EposController;
import com.pelvolin.solutionbank.fragments_credits.domains.SelectionCreditController;
import com.pelvolin.solutionbank.mpz.domain.MpzCreditController;
import com.pelvolin.solutionbank.payments.PaymentController;
import com.pelvolin.solutionbank.payments.PaymentScreenManager;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.retail.domains.RetailController;
import com.pelvolin.solutionbank.settings.SettingsController;
import com.pelvolin.solutionbank.settings.SettingsScreenManager;
import com.pelvolin.solutionbank.tasks.ChangePassTask;
import com.pelvolin.solutionbank.tasks.PayPassTask;
import com.pelvolin.solutionbank.tasks.SendSmsTask;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Base controller typed to a signed-in activity and the generic ScreenManager; getClMainSys,
 * getScreenManager, setupTask, getSessionId and getAsyncTaskManager used below come from it.
 */
public class MainController extends BaseSignedController<BaseSignedActivity, ScreenManager> {

    private CardController mCardController;
    private PaymentController mPaymentController;
    private OrderCardController orderCardController;
    /**
     * Weak, so this controller and its cached sub-controllers do not keep a finished activity in
     * memory.
     */
    private WeakReference<BaseSignedActivity> mActivityRef;
    private SelectionCreditController selectionCreditController;
    private CardSortingController mCardsSortingController;
    private RetailController retailController;
    private DepositController mDepositController;
    private EposController eposController;
    private SettingsController mSettingsController;
    private MpzCreditController mpzCreditController;

    /**
     * The ScreenManager given to super is built here, so it does not come from initScreenManager.
     * The lifetime callback is installed only when both ClMainSys and the screen manager exist,
     * and it looks up getClMainSys each time it runs rather than capturing it.
     */
    public MainController(ClMainSys pClMainSys, BaseSignedActivity activity) {
        super(pClMainSys, new ScreenManager(activity), activity);
        mActivityRef = new WeakReference<>(activity);
        if (pClMainSys != null && getScreenManager() != null) {
            getScreenManager().setLifetimeCallback(new Runnable() {
                @Override
                public void run() {
                    getClMainSys().setLifeTime();
                }
            });
        }
    }

    @Override
    public BaseSignedActivity getActivity() {
        // Returns null once the activity has been garbage collected; the dialog and balance
        // methods below use the result without checking it.
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    @Override
    protected ScreenManager initScreenManager(BaseSignedActivity activity) {
        return new ScreenManager(activity);
    }

    /**
     * Builds the controller on first call and caches it, so later calls get the same instance
     * bound to the activity and task manager of that first call. If getAsyncTaskManager throws
     * NoInetException, the trace is printed and the controller is built and cached with a null
     * task manager, and later calls do not try again.
     */
    public OrderCardController getOrderCardController() {
        if (orderCardController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            orderCardController = new OrderCardController(getClMainSys(), asyncTaskManager, getCardScreenManager(),
                    getActivity());
        }
        return orderCardController;
    }

    public MpzCreditController getMpzCreditController() {
        if (mpzCreditController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            // Unlike the other credit controller, this one gets its own new ScreenManager instead
            // of this controller's shared one.
            mpzCreditController = new MpzCreditController(getClMainSys(), asyncTaskManager, new ScreenManager(getActivity()),
                    getActivity());
        }
        return mpzCreditController;
    }

    public CardController getCardController() {
        if (mCardController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            // Shares the cached CardScreenManager with the order-card controller.
            mCardController = new CardController(getClMainSys(), asyncTaskManager, getCardScreenManager(),
                    getActivity());
        }
        return mCardController;
    }

    public DepositController getDepositController() {
        if (mDepositController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            // Shares the cached AccScreenManager with the retail and EPOS controllers.
            mDepositController = new DepositController(getClMainSys(), asyncTaskManager, getDepositScreenManager(),
                    getActivity());
        }
        return mDepositController;
    }

    public CardSortingController getCardsSortingController() {
        if (mCardsSortingController == null) {
            // Needs no task manager; it gets a new SettingsScreenManager when first created.
            mCardsSortingController = new CardSortingController(getClMainSys(),
                    new SettingsScreenManager(getActivity()), getActivity());
        }
        return mCardsSortingController;
    }

    public SettingsController getSettingsController() {
        if (mSettingsController == null) {
            mSettingsController = new SettingsController(getClMainSys(), new SettingsScreenManager(getActivity()), getActivity());
        }
        return mSettingsController;
    }

    public PaymentController getPaymentController() {
        if (mPaymentController == null) {
            mPaymentController = new PaymentController(getClMainSys(), new PaymentScreenManager(getActivity()), getActivity());
        }
        return mPaymentController;
    }

    public RetailController getRetailController() {
        if (retailController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            retailController = new RetailController(getClMainSys(), asyncTaskManager, getDepositScreenManager(), getActivity());
        }
        return retailController;
    }

    public SelectionCreditController getSelectionCreditController() {
        if (selectionCreditController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            // Reuses this controller's own ScreenManager from the base class.
            selectionCreditController = new SelectionCreditController(getClMainSys(), asyncTaskManager, getScreenManager(),
                    getActivity());
        }
        return selectionCreditController;
    }

    /**
     * Created on first use and then shared by the card and order-card controllers, so both drive
     * the same screen manager instance.
     */
    private CardScreenManager mCardScreenManager;
    private CardScreenManager getCardScreenManager() {
        if (mCardScreenManager == null)
            mCardScreenManager = new CardScreenManager(getActivity());
        return mCardScreenManager;
    }

    private AccScreenManager mAccScreenManager;

    private AccScreenManager getDepositScreenManager() {
        if (mAccScreenManager == null) {
            mAccScreenManager = new AccScreenManager(getActivity());
        }
        return mAccScreenManager;
    }

    /**
     * Shows the app-password change dialog: old password, new password and repeat, checked locally
     * before a ChangePassTask is queued.
     */
    public void setUpPass() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_password, null);

        ((TextView) v.findViewById(R.id.txtHeader)).setText(R.string.appPass);

        final TextInputEditText edtOldPassword = (TextInputEditText) v.findViewById(R.id.edtOldPassword);
        final TextInputLayout edtOldPassword1 = (TextInputLayout) v.findViewById(R.id.edtOldPassword1);
        // Clears the error on the wrapping layout as soon as the user edits the field, so a
        // message set by the Save handler disappears on typing; the two watchers below do the same
        // for their fields.
        edtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edtOldPassword1.setError(null);
            }
        });
        final TextInputEditText edtPassword = (TextInputEditText) v.findViewById(R.id.edtPassword);
        final TextInputLayout edtPassword1 = (TextInputLayout) v.findViewById(R.id.edtPassword1);
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edtPassword1.setError(null);
            }
        });
        final TextInputEditText edtPasswordRepeat = (TextInputEditText) v.findViewById(R.id.edtPasswordRepeat);
        final TextInputLayout edtPasswordRepeat1 = (TextInputLayout) v.findViewById(R.id.edtPasswordRepeat1);
        edtPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edtPasswordRepeat1.setError(null);
            }
        });

        // The builder's positive listener is empty; because the real handler is attached to the
        // button afterwards, tapping Save does not close the dialog by itself. Cancelling hides
        // the soft keyboard.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setView(v)
                .setPositiveButton(R.string.btnSave, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setNegativeButton(R.string.btnNo, null)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .create();
        // AlertDialog.getButton returns the button only after the dialog is shown, so the listener
        // below must be attached after this call.
        dialog.show();
        // Replaces the default positive button handler so the dialog stays open on validation errors
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClUser mClUser = getClMainSys().getUser();
                // The pattern comes from the user object and is compiled on every tap. The checks
                // run in a fixed order: old field not empty, new password matches the pattern,
                // repeat equals new, then testPass on the old password. The first failure sets an
                // error on its field and returns with the dialog still open. For example, new
                // "Abc12345" with repeat "Abc12346" passes the pattern but fails the equality
                // check, so only the repeat field shows an error.
                Pattern mRegExp = Pattern.compile(mClUser.getPasswordRegExp());
                if (TextUtils.isEmpty(edtOldPassword.getText())) {
                    edtOldPassword1.setError(getActivity().getString(R.string.eror_empty_field));
                    return;
                }
                String sNewPassword = edtPassword.getText().toString();
                if (!mRegExp.matcher(sNewPassword).matches()) {
                    edtPassword1.setError(mClUser.getValidRegExpHintPass());
                    return;
                }
                if (!sNewPassword.equals(edtPasswordRepeat.getText().toString())) {
                    edtPasswordRepeat1.setError(getActivity().getString(R.string.eror_empty_field_repeat_pass));
                    return;
                }

                // testPass returns null when the entered old password is accepted; any other value
                // is used as the error text.
                String err = mClUser.testPass(edtOldPassword.getText().toString(), getActivity());
                if (err != null) {
                    edtOldPassword1.setError(err);
                    return;
                }

                // Only after all local checks pass is the task queued. On success the new password
                // is taken from the task and passed to ModuleCC.changePass with the user's pin,
                // then a success snackbar is shown.
                setupTask(new ChangePassTask(getActivity(), edtOldPassword.getText().toString(),
                        edtPassword.getText().toString(), getClMainSys().getUser().getSessionToken()),
                        new BaseResponseHandler() {
                            @Override
                            public void handleResponse(BaseTask task) {
                                ModuleCC.changePass(getActivity(), "ideaB_m", getClMainSys().getUser().getPin(),
                                        0, ((ChangePassTask) task).getNewPass());
                                DialogManager.showSnackAlertMessage(getActivity().getSnackContainer(),
                                        R.string.passwordSucces);
                            }
                        });
                // Dismisses at once without waiting for the server, so a failed change is reported
                // through the response handler and not inside this dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows the dialog that sets or changes the payment password, confirmed by an SMS code. The
     * old-password field applies only when a payment password already exists.
     */
    public void setUpPayPass() {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_password, null);

        final TextInputEditText edtOldPassword = (TextInputEditText) v.findViewById(R.id.edtOldPassword);
        final TextInputLayout edtOldPassword1 = (TextInputLayout) v.findViewById(R.id.edtOldPassword1);
        edtOldPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edtOldPassword1.setError(null);
            }
        });
        final TextInputEditText edtPassword = (TextInputEditText) v.findViewById(R.id.edtPassword);
        final TextInputLayout edtPassword1 = (TextInputLayout) v.findViewById(R.id.edtPassword1);
        // Looks up the same view id as edtOldPassword, so it reads the same field. It is used
        // inside the SMS callback to choose what to send as the old password.
        TextInputEditText edtPasswordOld = v.findViewById(R.id.edtOldPassword);
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edtPassword1.setError(null);
            }
        });
        final TextInputEditText edtPasswordRepeat = (TextInputEditText) v.findViewById(R.id.edtPasswordRepeat);
        final TextInputLayout edtPasswordRepeat1 = (TextInputLayout) v.findViewById(R.id.edtPasswordRepeat1);
        edtPasswordRepeat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                edtPasswordRepeat1.setError(null);
            }
        });

        // When no payment password exists yet, the old field is hidden, both hints are replaced
        // and an extra line goes above the hint. The hint text always ends with the pay-password
        // pattern hint.
        StringBuilder builder = new StringBuilder();
        if (!getClMainSys().getUser().isPassExists()) {
            edtOldPassword1.setVisibility(View.GONE);
            edtPassword1.setHint(getActivity().getString(R.string.pay_pass1));
            edtPasswordRepeat1.setHint(getActivity().getString(R.string.pay_pass2));
            builder.append(getActivity().getString(R.string.pay_pass3)).append("\n");
        }
        ((TextView) v.findViewById(R.id.txtHint)).setText(builder.append(getClMainSys().getUser().getValidRegExpHintPayPass()));

        final AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.AppCompatAlertDialogStyle)
                .setView(v)
                .setPositiveButton(R.string.btnSave, null)
                .setNegativeButton(R.string.btnNo, null)
                .setOnDismissListener((dialogInterface) -> {
                    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v1 -> {

            ClUser clUser = getClMainSys().getUser();
            Pattern regExp = Pattern.compile(clUser.getPasswordPayRegExp());

            // The old password is required only if one already exists, which matches the field
            // being hidden otherwise.
            if (clUser.isPassExists() && TextUtils.isEmpty(edtOldPassword.getText())) {
                edtOldPassword1.setError(getActivity().getString(R.string.eror_empty_field));
                return;
            }

            // Uses the pay-password pattern and a fixed error string, unlike the app-password
            // dialog, which shows the pattern hint from the user object.
            if (!regExp.matcher(edtPassword.getText()).matches()) {
                edtPassword1.setError(getActivity().getString(R.string.eror_pay_pass));
                return;
            }

            if (!edtPassword.getText().toString().equals(edtPasswordRepeat.getText().toString())) {
                edtPasswordRepeat1.setError(getActivity().getString(R.string.eror_empty_field_repeat_pass));
                return;
            }

            // Two steps: an SMS is requested first, and only when that succeeds does the dialog
            // close and the SMS notification appear. That notification's code callback queues the
            // PayPassTask with the new password.
            setupTask(new SendSmsTask(getActivity(), getSessionId()), new BaseResponseHandler<SendSmsTask>() {
                @Override
                public void handleResponse(SendSmsTask task) {
                    dialog.dismiss();
                    DialogManager.showSmsNotification(mActivityRef.get(), clUser.getPhoneNumber(),
                            resendView -> {
                                // Resending queues another SMS task with a default handler, so
                                // there is no extra success action.
                                setupTask(new SendSmsTask(getActivity(), getSessionId()), new BaseResponseHandler<>());
                            },
                            smsCode -> {
                                // An empty old field, always the case when it was hidden, is sent
                                // as null instead of an empty string.
                                setupTask(new PayPassTask(getActivity(), smsCode,
                                                edtPassword.getText().toString(), edtPasswordOld.getText().toString().isEmpty() ? null : edtPasswordOld.getText().toString(),
                                                getSessionId()),
                                        new BaseResponseHandler<PayPassTask>() {
                                            @Override
                                            public void handleResponse(PayPassTask task) {
                                                // Marks the password as existing, so the next time
                                                // this dialog opens the old-password field is shown
                                                // and required.
                                                getClMainSys().getUser().setPassExists(true);
                                                DialogManager.showSnackAlertMessage(getActivity().getSnackContainer(),
                                                        R.string.passwordSucces);
                                            }
                                        });
                            });
                }
            });
        });
    }

    /**
     * Passes the single card number as a one-element array together with a byte flag of 0 to the
     * activity's balance request.
     */
    public void updateBalance(String nCard) {
        getActivity().onGetBalance(new String[]{nCard}, (byte) 0);
    }

    /**
     * The four flags choose which product groups the server task asks for. The response is written
     * into ClMainSys first, and then passed to the caller's handler if one was given.
     */
    public void requestProducts(boolean reqCardAccounts, boolean reqDeposits, boolean reqCurrentAccounts, boolean reqCredits,
                                BaseResponseHandler<UpdateProductListTask> responseHandler) {
        setupTask(new UpdateProductListTask(getActivity(), getSessionId(), reqCardAccounts, reqDeposits, reqCurrentAccounts, reqCredits),
                new BaseResponseHandler<UpdateProductListTask>() {
                    @Override
                    public void handleResponse(UpdateProductListTask task) {
                        if (getClMainSys() != null) {
                            // Card accounts are replaced only when present. The stored widget data
                            // is cleared first and then rebuilt from the new card array and the
                            // saved login.
                            if (task.getCardAccs() != null) {
                                getClMainSys().setCardAccs(task.getCardAccs());
                                PreferencesManager.getInstance().setWidgetData(null);
                                PreferencesManager.getInstance().initWidgetData(getClMainSys().getArrCard(), PreferencesManager.getInstance().getLogin());
                            }

                            // Deposits and current accounts go into one combined list, and the
                            // stored list is replaced only if that combined list is non-empty. For
                            // example, 2 deposits and no accounts replace the list with those 2,
                            // while an empty response leaves the old entries in place.
                            ArrayList deposits = new ArrayList<>();
                            if (task.getDeposits() != null && !task.getDeposits().isEmpty())
                                deposits.addAll(task.getDeposits());
                            if (task.getAccounts() != null && !task.getAccounts().isEmpty())
                                deposits.addAll(task.getAccounts());
                            if (!deposits.isEmpty()) {
                                getClMainSys().getArrDeposits().clear();
                                getClMainSys().getArrDeposits().addAll(deposits);
                            }
                            // Unlike deposits, credits are replaced whenever the value is
                            // non-null, even if it is an empty collection.
                            if (task.getCredits() != null)
                                getClMainSys().setCredits(task.getCredits());
                            // Publishes the updated ClMainSys through the application's static
                            // setter.
                            SolutionBankApplication.setClMainSys(getClMainSys());
                        }
                        // Runs after the state update, so the caller sees the new lists. It also
                        // runs when ClMainSys is null and nothing was stored.
                        if (responseHandler != null)
                            responseHandler.handleResponse(task);
                    }

                    @Override
                    public void handleErrorResponse(UrlErr error, boolean bReSend, Context _cntxt, UpdateProductListTask task) {
                        // A caller-supplied handler takes over error handling completely;
                        // otherwise the base handler's default error handling runs.
                        if (responseHandler != null) {
                            responseHandler.handleErrorResponse(error, bReSend, _cntxt, task);
                        } else {
                            super.handleErrorResponse(error, bReSend, _cntxt, task);
                        }
                    }
                });
    }

    /**
     * Built and cached the same way as the other controllers, sharing the AccScreenManager used by
     * the deposit and retail controllers.
     */
    public EposController getEposController() {
        if (eposController == null) {
            AsyncTaskManager asyncTaskManager = null;
            try {
                asyncTaskManager = getAsyncTaskManager();
            } catch (NoInetException e) {
                e.printStackTrace();
            }
            eposController = new EposController(getClMainSys(), asyncTaskManager, getDepositScreenManager(), getActivity());
        }
        return eposController;
    }

}
