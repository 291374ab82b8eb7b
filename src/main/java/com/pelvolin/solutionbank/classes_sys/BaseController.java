/*
 * Shared base for screen controllers: it holds the app-wide ClMainSys, an AsyncTaskManager, a
 * screen manager and a weak reference to the activity, and it routes UI actions to the screen
 * manager and network work to tasks. Network requests go through setupTask, which attaches a
 * response handler and hands the task to the manager from getAsyncTaskManager. That getter checks
 * connectivity first; when offline it shows the no-connection screen and throws NoInetException,
 * which setupTask and the lazy controller getters catch. Subclasses supply initScreenManager,
 * which runs only when no screen manager was passed in, and the transfer and credit controllers
 * are built on first use and then reused.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.widget.Toast;

import com.pelvolin.solutionbank.MainActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.BSDBaseAdapter;
import com.pelvolin.solutionbank.consult.fragments.RequestCallFragment;
import com.pelvolin.solutionbank.consult.models.QFormModel;
import com.pelvolin.solutionbank.consult.tasks.GetQuestionnaireFormTask;
import com.pelvolin.solutionbank.consult.tasks.SendQuestionnaireFormTask;
import com.pelvolin.solutionbank.controls.BottomSheetDialog;
import com.pelvolin.solutionbank.credits.CreditController;
import com.pelvolin.solutionbank.deposits.BankDivisionModel;
import com.pelvolin.solutionbank.deposits.SelectDivisionPresenter;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.model.MsiCreateUserModel;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.transfers.TransferController;
import com.pelvolin.solutionbank.units.BSDItem;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseController<AT extends BaseActivity, ScrMgrType extends ScreenManager> {

    private ClMainSys clMainSys;

    private AsyncTaskManager asyncTaskManager;

    /**
     * Weak, so the controller does not keep a finished activity alive; each getter that reads it
     * can return null once the activity has been collected.
     */
    private WeakReference<AT> activityRef;
    private ScrMgrType screenManager;

    private Toast mCopyMsgToast;

    private CreditController mCreditController;
    private TransferController mTransferController;

    protected abstract ScrMgrType initScreenManager(AT activity);

    public BaseController(ClMainSys clMainSys, AsyncTaskManager asyncTaskManager, ScrMgrType screenManager, AT activity) {
        this.clMainSys = clMainSys;
        if (asyncTaskManager != null) {
            // Demo mode is copied from ClMainSys once, at construction; a null ClMainSys means
            // demo mode off.
            asyncTaskManager.setDemoMode(clMainSys != null && clMainSys.isDemoMode());
        }
        this.asyncTaskManager = asyncTaskManager;
        this.screenManager = screenManager;
        this.activityRef = new WeakReference<>(activity);
    }

    public BaseActivity getContext() {
        return activityRef != null ? activityRef.get() : null;
    }

    public ClMainSys getClMainSys() {
        return clMainSys;
    }

    public AT getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public ScrMgrType getScreenManager() {
        // Built lazily by the subclass when the constructor got a null screen manager, then cached
        // so later calls return the same instance.
        if (screenManager == null) {
            screenManager = initScreenManager(getActivity());
        }
        return screenManager;
    }

    protected AsyncTaskManager getAsyncTaskManager() throws NoInetException {
        // The offline check comes first, so no manager is returned while offline. When none was
        // injected, a fresh manager is built on every call with the activity as both context and
        // completion listener, and it is not stored in the field.
        if (!Utils.isOnline(getActivity())) {
            getScreenManager().showNoInet();
            throw new NoInetException("no inet");
        }
        return this.asyncTaskManager == null ? new AsyncTaskManager(getActivity(), getActivity()).setDemoMode(getClMainSys() != null && getClMainSys().isDemoMode()) : this.asyncTaskManager;
    }

    public String getSessionId() {
        return clMainSys.getUser().getSessionToken();
    }

    public void returnToDashboard() {
        getScreenManager().clearBackStack();
    }

    public void returnTo(Class fragmentClass) {
        getScreenManager().backToFragment(fragmentClass, true);
    }


    public void setupTask(BaseTask task, ResponseHandler responseHandler) {
        try {
            // A null handler leaves whatever handler the task already has.
            if (responseHandler != null) task.setResponseHandler(responseHandler);
            getAsyncTaskManager().setupTask(task);
        } catch (NoInetException e) {
            // When offline the exception is swallowed: the task never runs and the handler is
            // never called, so the caller's only sign is the no-connection screen.
            e.printStackTrace();
        }
    }

    public void showBottomSheetDialog(String title, List<BSDItem> actions, boolean bDivider, BSDBaseAdapter adapter, BottomSheetDialog.BSDListener listener) {
        DialogManager.showBSDialog(getActivity().getSupportFragmentManager(), title, actions, bDivider, adapter, listener);
    }

    public TransferController getTransferController() {
        // If the device is offline on the first call, the field stays null and null is returned; a
        // later call made online builds the controller.
        if (mTransferController == null) {
            try {
                mTransferController = new TransferController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
        return mTransferController;
    }

    public CreditController getCreditController() {
        if (mCreditController == null) {
            try {
                // The activity is cast to MainActivity, so this getter needs the controller's
                // activity to be a MainActivity.
                mCreditController = new CreditController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), (MainActivity) getActivity());
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
        return mCreditController;
    }

    public void showChooseProductDialog(List<ClProductItem> list, int tag, DlgChoice.DlgChoiceCompleate dlgDelegate) {

        DlgChoice dlgChoice = DlgChoice.newInstance(list, tag);

        if (dlgDelegate != null) dlgChoice.setDelegate(dlgDelegate);

        dlgChoice.show(getActivity().getSupportFragmentManager(), "DlgChoice");
    }

    public void selectDivision(List<BankDivisionModel> divisions, long currentDivisionId) {
        getScreenManager().goToDivisionSelection(divisions, currentDivisionId);
    }

    public void onDivisionSelected(long offId, SelectDivisionPresenter.SelectDivisionInterface selectDivisionInterface) {
        getScreenManager().onDivisionSelected(offId, selectDivisionInterface);
    }

    public void requestCallForm() {
        // Asks for the CONSULTATION form and, when it arrives, opens RequestCallFragment filled
        // with the returned form data.
        requestQuestionnaireForm("CONSULTATION", new BaseResponseHandler<GetQuestionnaireFormTask>() {
            @Override
            public void handleResponse(GetQuestionnaireFormTask task) {
                getScreenManager().startFragment(RequestCallFragment.newInstance(task.getFormData()), false, true);
            }
        });
    }

    public void goToMsiCreateUser(MsiCreateUserModel msiCreateUserModel) {
        getScreenManager().goToMsiCreateUser(msiCreateUserModel);
    }

    public void requestQuestionnaireForm(String formType, ResponseHandler<GetQuestionnaireFormTask> responseHandler) {
        setupTask(new GetQuestionnaireFormTask(getActivity(), formType), responseHandler);
    }

    public void sendQuestionnaireForm(QFormModel formModel, ResponseHandler<SendQuestionnaireFormTask> responseHandler) {
        setupTask(new SendQuestionnaireFormTask(getActivity(), formModel), responseHandler);
    }

    public void copyToClipboard(CharSequence text, int idLabel, int idMessage) {
        // Resolves both string resources against the activity and passes the texts to the
        // CharSequence overload.
        copyToClipboard(text, getActivity().getString(idLabel), getActivity().getString(idMessage));
    }

    public void copyToClipboard(CharSequence text, CharSequence label, CharSequence message) {
        // Toast and vibration happen only when Utils reports that the copy succeeded. A null
        // message falls back to the copied_to_clipboard string, and the toast is created on the
        // first successful copy and reused after that.
        if (Utils.copyToClipboard(getActivity(), label, text)) {
            if (mCopyMsgToast == null) {
                mCopyMsgToast = Toast.makeText(getActivity(), message == null ? getActivity().getString(R.string.copied_to_clipboard) : message, Toast.LENGTH_SHORT);
            }
            mCopyMsgToast.show();

            Utils.vibroNotification(getActivity());
        }

    }

}
