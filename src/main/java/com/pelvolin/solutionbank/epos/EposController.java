/*
 * Turns scanned QR text into an EposModel, looks up the matching service-tree entry, and shows a
 * confirmation dialog before handing the model to an EposListener. onGetEposData checks the input
 * and the PIN, then parses the text. It either shows the not-found alert or calls getServiceTree.
 * getServiceTree runs ServiceTreeTask with the session id and ERIP id. Its response handler
 * attaches the last tree node and its ids to the model, then calls showExternalPaymentDialog to
 * build the message. The listener is called only from the dialog's confirm button.
 */
package com.pelvolin.solutionbank.epos;

import pelvolin.com.alsedacc.main.ModuleCC;

import android.text.TextUtils;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;

public class EposController extends BaseController {

    public EposController(ClMainSys model, AsyncTaskManager taskManager, ScreenManager screenManager, BaseActivity context) {
        super(model, taskManager, screenManager, context);
    }

    @Override
    protected ScreenManager initScreenManager(BaseActivity context) {
        return null;
    }

    /**
     * Overload with no argument, not an override; it builds a ScreenManager from the current
     * context.
     */
    protected ScreenManager initScreenManager() {
        return new ScreenManager(getContext());
    }

    /**
     * Returns without any dialog when the text is empty or when ModuleCC reports no PIN set, so
     * the caller gets no feedback in those cases.
     */
    public void onGetEposData(String dataStr, EposListener eposListener) {
        if (TextUtils.isEmpty(dataStr)) {
            return;
        }
        if (!ModuleCC.isPinSet(getContext())) {
            return;
        }
        EposModel eposModel;
        try {
            eposModel = EposModel.parse(dataStr);
            // A null model or an empty ERIP id gets the same not-found alert as a parse exception.
            // The user sees one message for every failure.
            if (eposModel == null || TextUtils.isEmpty(eposModel.getEripId())) {
                showPaymentByQrNotFoundDialog();
            } else {
                getServiceTree(eposModel, eposListener);
            }
        } catch (ExternalPayParseException e) {
            showPaymentByQrNotFoundDialog();
        }
    }

    public void getServiceTree(final EposModel eposModel, final EposListener eposListener) {
        // setupTask runs the task and passes the finished task to handleResponse.
        setupTask(new ServiceTreeTask(getContext(), getSessionId(), eposModel.getEripId()), new BaseResponseHandler<ServiceTreeTask>() {
            @Override
            public void handleResponse(ServiceTreeTask task) {
                // A null response DTO ends the flow without any dialog.
                if (task.getResponseDto() != null) {
                    EripTreeResponseDto.ServiceTreeModel serviceTreeModel = task.getResponseDto().getServiceTree();
                    // Only the last node of the returned tree is used. Its ids are copied into the
                    // model by setServiceTreeIds.
                    if (serviceTreeModel != null && serviceTreeModel.getLast() != null) {
                        EripTreeResponseDto.ServiceTreeModel serviceData = serviceTreeModel.getLast();
                        eposModel.setServiceTreeIds(serviceData.getServiceTreeIds());
                        eposModel.setServiceData(serviceData);
                        // serviceData must be set before this call, because
                        // showExternalPaymentDialog reads getServiceData().getServiceName()
                        // without a null check.
                        showExternalPaymentDialog(eposModel, eposListener);
                    } else {
                        showPaymentByQrNotFoundDialog();
                    }
                }
            }
        });
    }

    private void showPaymentByQrNotFoundDialog() {
        DialogManager.showAlertMessage(getContext(), R.string.qr_code_payment_not_found, R.string.warning);
    }

    /**
     * Builds one line per non-empty part, with "\n" only between parts. For example, a service
     * name, account "123" and amount 10 give three lines, while an empty account drops its line.
     * The repayment button passes the model to the listener.
     */
    private void showExternalPaymentDialog(final EposModel eposModel, final EposListener eposListener) {
        StringBuilder message = new StringBuilder();
        if (!TextUtils.isEmpty(eposModel.getServiceData().getServiceName())) {
            message.append(eposModel.getServiceData().getServiceName());
        }
        if (!TextUtils.isEmpty(eposModel.getAccountId())) {
            if (message.length() > 0) message.append("\n");
            message.append(getContext().getString(R.string.account, eposModel.getAccountId()));
        }
        if (!TextUtils.isEmpty(eposModel.getEripId())) {
            if (message.length() > 0) message.append("\n");
            message.append(getContext().getString(R.string.service_number, eposModel.getEripId()));
        }
        if (eposModel.getAmount() > 0) {
            if (message.length() > 0) message.append("\n");
            // The currency name is passed only when getCurrency() resolved a known value;
            // otherwise an empty string is formatted with the amount.
            message.append(getContext().getString(R.string.sum, Utils.formatCurrency(eposModel.getAmount(), eposModel.getCurrency() != enumCurrency.UNKNOWN ? eposModel.getCurrency().name() : "")));
        }
        // The negative handler does nothing, so cancel just closes the dialog.
        DialogManager.showAlertMessage(
                getContext(),
                message.toString(),
                getContext().getString(R.string.warning),
                (dialog, which) -> eposListener.onEposDialogConfirmPay(eposModel),
                (dialogInterface, i) -> { },
                R.string.repayment_caption,
                R.string.cancel);
    }
}
