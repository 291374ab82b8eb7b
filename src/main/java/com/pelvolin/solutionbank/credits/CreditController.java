/*
 * Runs the server work behind the credit screens: each public method wraps one task (repayment,
 * credit info refresh, credit order list, order details, offers, application form fields) and
 * starts it, in most cases through setupTask from the base controller with a handler that runs
 * when the task finishes. Handlers either write results back into the shared client data, such as
 * credit full sums and card amounts, or pass them to the caller's callback. Some handlers open a
 * new fragment through the screen manager. Two methods start their tasks on the async task manager
 * directly and only print the no-internet exception, so their callers get no callback in that
 * case.
 */
package com.pelvolin.solutionbank.credits;

import android.content.Context;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditAnceta;
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditDetailsRequestDto;
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto;
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditOrderDetailTask;
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditOrderDetailsArrayTask;
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditOrderOfferTask;
import com.pelvolin.solutionbank.fragments_credits.domains.task.CreditOrderTask;
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.CallbackArrayListCreditAccountsDetails;
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.CallbackCreditOffer;
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.CallbackListCreditAccounts;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.response.ResponseHandler;
import com.pelvolin.solutionbank.tasks.CreditFieldTask;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the hosting activity type, so getActivity() returns that concrete activity. The
 * screen manager type is fixed to ScreenManager.
 */
public class CreditController<AT extends BaseActivity> extends BaseController<AT, ScreenManager> {

    public CreditController(ClMainSys clientData, AsyncTaskManager asyncTaskManager, ScreenManager screenManager, AT activity) {
        super(clientData, asyncTaskManager, screenManager, activity);
    }

    @Override
    protected ScreenManager initScreenManager(AT activity) {
        return new ScreenManager(getActivity());
    }

    /**
     * Sends one repayment, where isFullRepay selects full-balance repayment. On success the
     * handler updates local state in place: the credit's full sum is taken from the summary the
     * task fetched after paying, the source card's cached amount is reset, and a receipt screen
     * opens only when a check came back.
     */
    public void repayCredit(String sourceId, String targetId, String userPassword,
                            int currencyCode, double amount, boolean isFullRepay) {
        setupTask(
                new CreditRepayTask(getActivity(), getSessionId(), sourceId, targetId, userPassword,
                                    currencyCode, amount, isFullRepay),
                new BaseResponseHandler() {
                    @Override
                    public void handleResponse(BaseTask task) {
                        CreditRepayTask t = (CreditRepayTask) task;
                        // The credit or card may no longer be in the shared lists by the time the
                        // handler runs. A null lookup result is skipped instead of failing the
                        // handler.
                        ClCredit credit = getClMainSys().findCreditbyId(t.getTargetId());
                        if (credit != null) {
                            credit.setFullS(t.getFullSumm());
                        }
                        ClCard card = getClMainSys().findCardbyId(t.getSourceId());
                        if (card != null) {
                            card.resetAmount();
                        }
                        // The check is null only when the response had neither a complexCheck
                        // object nor gluedCheck. A complexCheck without checkHeader gives an empty
                        // string, which still opens the receipt screen.
                        if (t.getCheck() != null) {
                            getScreenManager().startFragment(
                                    FragmentCardCheck.newInstance(t.getTargetId(), t.getCheck(),
                                                                  null, null, -1L),
                                    false,
                                    true);
                        }
                    }
                });
    }

    /**
     * Refreshes the full repayment sum of every cached credit in one task. When the client data or
     * its credit list is null, nothing runs and the view is never notified. The task writes into
     * the ClCredit objects of that same list, so the handler only has to tell the view to redraw.
     */
    public void requestCreditsInfo(final CreditPresenter.CreditFragmentInterface viewInterface) {
        if (getClMainSys() != null && getClMainSys().getArrCredits() != null) {

            setupTask(new CreditsInfoTask(getActivity(), getSessionId(), getClMainSys().getArrCredits()), new BaseResponseHandler() {
                @Override
                public void handleResponse(BaseTask task) {
                    // viewInterface may be null. In that case the shared credit objects are still
                    // updated, but nothing is redrawn.
                    if (viewInterface != null) {
                        viewInterface.onViewUpdate();
                    }
                }
            });
        }
    }

    /**
     * Loads the credit order accounts. The task's callback is reposted through runOnUiThread, so
     * the caller's getList runs on the UI thread.
     */
    public void getListAccountCredit(CallbackListCreditAccounts callbackListCreditAccounts) {
        try {
            getAsyncTaskManager().setupTask(new CreditOrderTask(getActivity(),getSessionId(),
                                                                (responseDto, list) -> getActivity().runOnUiThread(
                                                                        () -> callbackListCreditAccounts.getList(responseDto,
                                                                                                                 list))));
        } catch (NoInetException e) {
            // Without connectivity the task is never started and the caller's callback is never
            // invoked; the exception is only printed.
            e.printStackTrace();
        }
    }

    /**
     * Fetches the details of one order. The response is passed as the first callback argument with
     * a null list, reusing the list-callback type. On error only a warning alert with the server
     * message appears, and the callback is not called.
     */
    public void getAccountCreditDetails(AccountCreditDetailsRequestDto accountCreditDetailsRequestDto, CallbackListCreditAccounts callbackListCreditAccounts) {
        setupTask(new CreditOrderDetailTask(getActivity(), getSessionId(), accountCreditDetailsRequestDto), new ResponseHandler() {
            @Override
            public void handleResponse(BaseTask task) {
                CreditOrderDetailTask task1 = (CreditOrderDetailTask) task;
                callbackListCreditAccounts.getList(task1.getResponse(), null);
            }

            @Override
            public void handleErrorResponse(UrlErr urlErr, boolean showDialog, Context cnt, BaseTask task) {
                DialogManager.showAlertMessage(cnt, urlErr.getMessage(), cnt.getResources().getString(R.string.warning));
            }
        });
    }

    /**
     * Same pattern for a whole credit response: the detail array goes to getArray, and errors only
     * raise an alert.
     */
    public void getArrayAccountCreditDetails(AccountCreditResponseDto accountCreditResponseDto, CallbackArrayListCreditAccountsDetails callbackListCreditAccounts) {
        setupTask(new CreditOrderDetailsArrayTask(getActivity(), getSessionId(), accountCreditResponseDto), new ResponseHandler() {
            @Override
            public void handleResponse(BaseTask task) {
                CreditOrderDetailsArrayTask task1 = (CreditOrderDetailsArrayTask) task;
                callbackListCreditAccounts.getArray(task1.getResponseArray());
            }

            @Override
            public void handleErrorResponse(UrlErr urlErr, boolean showDialog, Context cnt, BaseTask task) {
                DialogManager.showAlertMessage(cnt, urlErr.getMessage(), cnt.getResources().getString(R.string.warning));
            }
        });
    }

    /**
     * Requests the offer for one order action; the presenter uses it for both confirm and reject
     * actions. The offer DTO goes to the callback, and errors go to an alert only.
     */
    public void getCreditOrderOffer(AccountCreditDetailsRequestDto accountCreditDetailsRequestDto,
                                    CallbackCreditOffer callbackCreditOffer) {
        setupTask(new CreditOrderOfferTask(getActivity(), getSessionId(), accountCreditDetailsRequestDto),
                  new ResponseHandler() {
                      @Override
                      public void handleResponse(BaseTask task) {
                          CreditOrderOfferTask task1 = (CreditOrderOfferTask) task;
                          callbackCreditOffer.getResponse(task1.getResponseDto());
                      }

                      @Override
                      public void handleErrorResponse(UrlErr urlErr, boolean showDialog,
                                                      Context cnt, BaseTask task) {
                          DialogManager.showAlertMessage(cnt,
                                                         urlErr.getMessage(),
                                                         cnt.getResources().getString(R.string.warning));
                      }
                  });
    }

    /**
     * Lists the cards a credit can be repaid from: every valid card whose contract number differs
     * from creditId, each wrapped as ClProductItem(1, cardId). Returns an empty list when there
     * are no valid cards. Example: cards with contract numbers A and B and creditId B give a
     * single item, for card A.
     */
    public List<ClProductItem> getItemsToRepayFrom(String creditId) {
        List<ClProductItem> itemList = new ArrayList<>();
        List<ClCard> cardList = getClMainSys().getArrValidCard();
        if (cardList != null) {
            for (ClCard card : cardList) {
                if (!card.getContractNumber().equals(creditId)) {
                    itemList.add(new ClProductItem(1, card.getId()));
                }
            }
        }
        return itemList;
    }

    /**
     * Loads the credit application form fields and opens the application form with them. A null or
     * empty field list shows a snackbar on the current fragment instead. As in
     * getListAccountCredit, a missing connection is only printed and nothing is shown to the user.
     */
    public void getCreditAnceta() {
        try {
            getAsyncTaskManager().setupTask(new CreditFieldTask(getActivity(),
                                                                getSessionId(),
                                                                new ResponseHandler() {
                @Override
                public void handleResponse(BaseTask task) {
                    CreditFieldTask fieldTask = (CreditFieldTask) task;
                       if (fieldTask.getArrayList() != null && fieldTask.getArrayList().size() != 0) {
                           getScreenManager().startFragment(FragmentCreditAnceta.newInstance(fieldTask.getArrayList()), false, true);
                       } else DialogManager.showSnackAlertMessage(getScreenManager().getCurrentFragment().getView(), R.string.noField);

                }

                @Override
                public void handleErrorResponse(UrlErr urlErr, boolean showDialog, Context cnt, BaseTask task) {
                    DialogManager.showAlertMessage(cnt, urlErr.getMessage(), cnt.getResources().getString(R.string.warning));
                }
            }));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

}
