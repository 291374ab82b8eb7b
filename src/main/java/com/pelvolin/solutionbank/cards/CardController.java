/*
 * Builds the server tasks for card actions: PIN by SMS, requisites, CVC/CVV, SMS notification
 * status and settings, and mini statement. Each task is created with the activity and the current
 * session id, then passed with a response handler to setupTask. Flows that react to results attach
 * a BaseResponseHandler whose handleResponse reads the finished task and then either shows an
 * alert through DialogManager or asks CardScreenManager to open the next screen. Local card data
 * comes from the shared ClMainSys, looked up by card hash, and several flows stop without feedback
 * when that lookup returns null.
 */
package com.pelvolin.solutionbank.cards;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.send_pin.domain.SendPinTask;
import com.pelvolin.solutionbank.cards.tasks.GetCardCvcCvvTask;
import com.pelvolin.solutionbank.cards.tasks.GetCardRequisitesTask;
import com.pelvolin.solutionbank.cards.tasks.GetSmsNotificationStatusTask;
import com.pelvolin.solutionbank.cards.tasks.SetSmsNotificationTask;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.tasks.MiniVypiskaTask;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;

public class CardController extends BaseController<BaseSignedActivity, CardScreenManager> {

    @Override
    protected CardScreenManager initScreenManager(BaseSignedActivity activity) {
        // Binds the card screen manager to the controller's activity.
        return new CardScreenManager(getActivity());
    }

    public CardController(ClMainSys clMainSys, AsyncTaskManager asyncTaskManager, CardScreenManager screenManager, BaseSignedActivity activity) {
        super(clMainSys, asyncTaskManager, screenManager, activity);
    }

    /**
     * Only creates and dispatches the task; the caller's handler decides what to do with the
     * result.
     */
    public void sendCardPinBySms(String cardHash, BaseResponseHandler<SendPinTask> responseHandler) {
        SendPinTask task = new SendPinTask(getActivity(), getSessionId(), cardHash);
        setupTask(task, responseHandler);
    }

    /**
     * Lower-level request that showCardRequisites builds on; callers may supply their own handler
     * instead.
     */
    public void requestCardRequisites(String cardHash, ResponseHandler<GetCardRequisitesTask> responseHandler) {
        GetCardRequisitesTask task = new GetCardRequisitesTask(getActivity(), getSessionId(), cardHash);
        setupTask(task, responseHandler);
    }

    /**
     * Fetches the unmasked number part for a card and opens the requisites screen only when that
     * part can fill every masked position of the locally stored number. A null part or an unknown
     * card ends the flow with nothing shown.
     */
    public void showCardRequisites(final String cardHash) {
        requestCardRequisites(cardHash, new BaseResponseHandler<GetCardRequisitesTask>() {
            @Override
            public void handleResponse(GetCardRequisitesTask task) {
                if (task.getCardNumPart() != null) {
                    // Looks the card up by the hash echoed back in the task, while the screen
                    // below is opened with the cardHash argument.
                    ClCard card = getClMainSys().findCardbyId(task.getCardHash());
                    if (card != null) {
                        char[] arr = card.getcMaskedNumber().toCharArray();
                        int count = 0;
                        // Counts the '*' characters in the masked number; for example, a mask with
                        // two groups of four stars gives 8.
                        for (char c : arr) {
                            if (Character.compare(c, '*') == 0) count++;
                        }
                        // More stars than returned characters means the part cannot fill the mask.
                        // With 8 stars, a part of length 4 shows the no_card_attribute alert,
                        // while a part of length 8 or more is stored on the card before the screen
                        // opens.
                        if (count > task.getCardNumPart().length()) {
                            DialogManager.showAlertMessage(getActivity(), R.string.no_card_attribute);
                        } else {
                            card.setCardNumPart(task.getCardNumPart());
                            getScreenManager().showCardRequisites(cardHash);
                        }
                    }
                }
            }
        });
    }

    public void requestCardCvcCvv(String cardHash, ResponseHandler<GetCardCvcCvvTask> responseHandler) {
        GetCardCvcCvvTask task = new GetCardCvcCvvTask(getActivity(), getSessionId(), cardHash);
        setupTask(task, responseHandler);
    }

    /**
     * Requests the CVC/CVV for the card; on success it only shows the sms_sent alert and reads
     * nothing from the task.
     */
    public void sendCvcSms(final String cardHash) {
        requestCardCvcCvv(cardHash, new BaseResponseHandler<GetCardCvcCvvTask>() {
            @Override
            public void handleResponse(GetCardCvcCvvTask task) {
                DialogManager.showAlertMessage(getActivity(), R.string.sms_sent);
            }
        });
    }

    /**
     * Requests the current notification state only when the card is known locally; the status
     * request carries no phone number (null).
     */
    public void toggleSmsNotification(final String cardHash) {
        ClCard card = getClMainSys().findCardbyId(cardHash);

        if (card != null) {
            requestSmsNotificationStatus(cardHash, null, new BaseResponseHandler<GetSmsNotificationStatusTask>() {
                @Override
                public void handleResponse(GetSmsNotificationStatusTask task) {
                    // No linked phone (null or empty) opens the config screen in ADD mode with
                    // provider code 0. Otherwise the linked-number dialog is shown with the
                    // provider code reported by the server.
                    if (TextUtils.isEmpty(task.getPhoneNum()))
                        getScreenManager().showSmsNotificationConfig(task.getCardHash(), 0, task.getPhoneNum(), SetSmsNotificationTask.OperationType.ADD);
                    else
                        showSmsNotificationLinkedDialog(task.getCardHash(), task.getProvider().getCode(), task.getPhoneNum());
                }

                @Override
                public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, GetSmsNotificationStatusTask task) {
                    urlErr.getErrCode();
                    // Delegates to the base handler so the default error handling still runs.
                    super.handleErrorResponse(urlErr, bSend, cnt, task);
                }
            });
        }
    }

    public void requestSmsNotificationStatus(String cardHash, String phoneNum, ResponseHandler<GetSmsNotificationStatusTask> responseHandler) {
        GetSmsNotificationStatusTask task = new GetSmsNotificationStatusTask(getActivity(), getSessionId(), cardHash, phoneNum);
        setupTask(task, responseHandler);
    }

    /**
     * Shows a custom-titled dialog naming the linked phone (empty text when null) with three
     * choices: change number opens config in UPDATE mode, disable opens it in REMOVE mode, and
     * cancel just dismisses. Both config paths reuse the same hash, provider code and phone.
     */
    public void showSmsNotificationLinkedDialog(final String cardHash, final int providerCode, final String phoneNum) {
        View customTitleLayout = LayoutInflater.from(getActivity()).inflate(R.layout.dlg_titled_message, null, false);

        TextView textViewTitle = (TextView) customTitleLayout.findViewById(R.id.tv_title);
        textViewTitle.setText(R.string.sms_notification);
        ((TextView) customTitleLayout.findViewById(R.id.tv_message)).setText(getActivity().getString(R.string.sms_notification_linked_to, phoneNum != null ? phoneNum : ""));

        new AlertDialog.Builder(getActivity())
                .setView(customTitleLayout)
                .setPositiveButton(R.string.change_number, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getScreenManager().showSmsNotificationConfig(cardHash, providerCode, phoneNum, SetSmsNotificationTask.OperationType.UPDATE);
                    }
                })
                .setNegativeButton(R.string.disable_service, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        getScreenManager().showSmsNotificationConfig(cardHash, providerCode, phoneNum, SetSmsNotificationTask.OperationType.REMOVE);
                    }
                })
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Sends the new notification settings; on success it returns to the card list first, then
     * shows a result message chosen by the operation type the task carries.
     */
    public void applySmsNotificationConfig(final String cardHash, MobileProvider mobileProvider, String mobileNumber, String payPass, final SetSmsNotificationTask.OperationType opType) {
        SetSmsNotificationTask task = new SetSmsNotificationTask(getActivity(), getSessionId(), cardHash, mobileProvider, mobileNumber, payPass, opType);

        setupTask(task, new BaseResponseHandler<SetSmsNotificationTask>() {
            @Override
            public void handleResponse(SetSmsNotificationTask task) {
                getScreenManager().backToFragment(FragmentCardListNew.class, true);

                // Stays 0 for any operation type outside the three cases, which skips the dialog
                // below.
                int textResId = 0;
                switch (task.getOpType()) {
                    case ADD:
                        textResId = R.string.sms_notification_linked;
                        break;
                    case UPDATE:
                        textResId = R.string.sms_notification_updated;
                        break;
                    case REMOVE:
                        textResId = R.string.sms_notification_removed;
                        break;
                }

                if (textResId != 0) {
                    DialogManager.showAlertMessageWithCustomTitleView(
                            getActivity(),
                            getActivity().getString(textResId),
                            getActivity().getString(R.string.sms_notification)
                    );
                }
            }
        });
    }

    /**
     * Builds the statement request from the local card's parameter map for the current user; an
     * unknown card sends nothing.
     */
    public void showMiniStatement(final String cardHash) {
        ClCard card = getClMainSys().findCardbyId(cardHash);

        if (card != null) {
            MiniVypiskaTask task = new MiniVypiskaTask(getActivity(), card.getMap(getClMainSys().getUser(), null), getSessionId(), cardHash);
            setupTask(task, new BaseResponseHandler<MiniVypiskaTask>() {
                @Override
                public void handleResponse(MiniVypiskaTask task) {
                    // A null or empty list shows the no-statement message and leaves the screen
                    // stack unchanged.
                    if (task.getVypiskaList() == null || task.getVypiskaList().size() == 0) {
                        DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.no_mini_vypiska_message));
                    } else {
                        // Pops the current screen before pushing the statement screen, keyed by
                        // the card id the task returns.
                        getScreenManager().backStack();
                        getScreenManager().showMiniStatement(task.getCardId(), task.getVypiskaList());
                    }
                }
            });
        }
    }
}
