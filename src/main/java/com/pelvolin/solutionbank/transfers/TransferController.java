/*
 * Drives the transfer screens. It checks that own cards and transfer limits are loaded before
 * opening a transfer, looks up a recipient client by phone, and lets the user pick that client's
 * card or currency through dialogs and a bottom sheet. Network work runs as BaseTask instances
 * passed to setupTask with a BaseResponseHandler, whose callbacks continue the flow. Results reach
 * the screen through TransferFragmentInterface callbacks. Limits and cards live in the shared
 * ClMainSys, where transfer resets card amounts after a successful transfer.
 */
package com.pelvolin.solutionbank.transfers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.DefaultBSDAdapter;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.BaseActivity;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.ScreenManager;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.controls.BottomSheetDialog;
import com.pelvolin.solutionbank.controls.PhoneLayout;
import com.pelvolin.solutionbank.dialog.DlgChoice;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.interfaces.BaseDialogIteractionImpl;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.tasks.RefLimitTask;
import com.pelvolin.solutionbank.tasks.TransferTask;
import com.pelvolin.solutionbank.transfers.models.ClForeignCard;
import com.pelvolin.solutionbank.transfers.models.ForeignClient;
import com.pelvolin.solutionbank.transfers.presenters.TransferPresenter;
import com.pelvolin.solutionbank.units.BSDItem;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * AT is the hosting activity type; navigation goes through the ScreenManager that
 * initScreenManager builds from that activity.
 */
public class TransferController<AT extends BaseActivity> extends BaseController<AT, ScreenManager> {

    // indexes of the foreign client actions in the bottom sheet
    private static final int SET_FOREIGN_PHONE_ACTION = 0;
    /**
     * These values must match the order of the foreign_client_action_titles and
     * foreign_client_action_icons arrays, because showForeignOptions uses the array index as the
     * item id.
     */
    private static final int SET_FOREIGN_CURR_ACTION = 1;
    private static final int SET_FOREIGN_CARD_INDEX = 2;

    public TransferController(ClMainSys clMainSys, AsyncTaskManager asyncTaskManager, ScreenManager screenManager, AT activity) {
        super(clMainSys, asyncTaskManager, screenManager, activity);
    }

    @Override
    protected ScreenManager initScreenManager(AT activity) {
        return new ScreenManager(activity);
    }

    /**
     * Source cards for own transfers come from ClMainSys; goToTransfer refuses to continue when
     * this list is null or empty.
     */
    public List<ClCard> getCardsForOwnTransfer() {
        return getClMainSys().getCardForOwnTransfer();
    }

    /**
     * Opens the screen only once limits are cached. On a first call without limits, RefLimitTask
     * runs, and its handler stores the array and calls goToTransfer again; that call then finds
     * the limits and shows the screen. With no own cards, only an alert is shown and nothing is
     * loaded.
     */
    public void goToTransfer(byte transferType, String cardId, ForeignClient foreignClient) {
        List<ClCard> cards = getCardsForOwnTransfer();

        if (cards != null && cards.size() > 0) {
            if (getClMainSys().getArrLimit() != null) {
                getScreenManager().showTransferScreen(transferType, cardId, foreignClient);
            } else {
                loadTransferLimits(transferType, cardId, foreignClient);
            }
        } else {
            DialogManager.showAlertMessage(getActivity(), R.string.no_card_for_operation);
        }
    }

    /**
     * RefLimitTask carries the type and cardId back so the handler can resume with the same
     * arguments, narrowing type back to byte. The foreign client is not carried by the task, so
     * the closure captures it.
     */
    private void loadTransferLimits(int type, String cardId, final ForeignClient foreignClient) {
        final BaseResponseHandler responseHandler = new BaseResponseHandler() {
            @Override
            public void handleResponse(BaseTask task) {
                RefLimitTask limitTask = (RefLimitTask) task;

                // A null limits array ends in an alert instead of calling goToTransfer again,
                // which would otherwise start another load.
                if (getClMainSys() != null && limitTask.getJsonArray() != null) {
                    getClMainSys().setArrLimit(limitTask.getJsonArray());
                    goToTransfer((byte) limitTask.getType(), limitTask.getCardId(), foreignClient);
                } else {
                    DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.no_load_limits));
                }
            }
        };

        BaseTask task = new RefLimitTask(getActivity(), cardId, type);
        setupTask(task, responseHandler);
    }

    /**
     * Besides running the lookup with the current session, creating GetForeignClientTask stores
     * phoneNum as the saved foreign phone. The given handler receives the finished task and reads
     * getForeignClient from it.
     */
    public void requestForeignClient(String phoneNum, BaseResponseHandler responseHandler) {
        BaseTask task = new GetForeignClientTask(getActivity(), getSessionId(), phoneNum);
        setupTask(task, responseHandler);
    }

    /**
     * Shows a card-number dialog and matches the entered number against the client's cards by its
     * last four characters. While an error is shown the dialog stays open; only a match notifies
     * the view with the card id and closes it. With a null client or card list, confirming does
     * nothing.
     */
    public void setForeignCard(final ForeignClient foreignClient, final TransferPresenter.TransferFragmentInterface viewInterface) {

        BaseDialogIteractionImpl listener = new BaseDialogIteractionImpl(viewInterface) {
            @Override
            public void onPositiveClick(AlertDialog dialog) {
                if (foreignClient != null && foreignClient.getCards() != null) {
                    TextInputLayout cardNumberLayout = dialog.findViewById(R.id.til_card_number);

                    if (cardNumberLayout != null) {
                        EditText cardNumberField = cardNumberLayout.findViewById(R.id.tiet_card_number);

                        if (cardNumberField != null) {
                            String clientCardNum = cardNumberField.getText().toString().trim();
                            // For example, "6123 4567 8901 8872" becomes "8872". Input shorter
                            // than four characters is kept whole. "12 34" becomes "2 34", which
                            // then fails the digits check.
                            if (clientCardNum.length() >= 4) {
                                clientCardNum = clientCardNum.substring(clientCardNum.length() - 4);
                            }

                            if (TextUtils.isEmpty(clientCardNum)) {
                                cardNumberLayout.setError(getActivity().getString(R.string.eror_empty_field));
                            } else if (!TextUtils.isDigitsOnly(clientCardNum)) {
                                cardNumberLayout.setError(getActivity().getString(R.string.eror_field_val));
                            } else {
                                ClForeignCard foreignCard = foreignClient.findCardByNum(clientCardNum);

                                if (foreignCard != null) {
                                    viewInterface.onForeignCardChanged(foreignCard.getId(), true);
                                    dialog.dismiss();
                                } else {
                                    cardNumberLayout.setError(getActivity().getString(R.string.error_specified_card_not_found));
                                }
                            }
                        }
                    }
                }
            }
        };

        DialogManager.showSetCardNumberDialog(getActivity(), listener, true);
    }

    public void setForeignCurrency(final ForeignClient foreignClient, final int defCurrencyCode, final TransferPresenter.TransferFragmentInterface viewInterface) {
        final List<enumCurrency> foreignCurrencies = getForeignCurrencies(foreignClient);
        // Each currency appears at most once in the list, so at most one entry is removed. The
        // break leaves the for-each right after the removal; continuing to iterate the ArrayList
        // after remove would normally throw ConcurrentModificationException.
        for (enumCurrency foreignCurrency : foreignCurrencies) {
            if (foreignCurrency.getCode() == defCurrencyCode) {
                foreignCurrencies.remove(foreignCurrency);
                break;
            }
        }

        // Picking a currency passes its numeric code to the view and closes the dialog; the
        // offered list excludes the currency already selected.
        BaseDialogIteractionImpl listener = new BaseDialogIteractionImpl<TransferPresenter.TransferFragmentInterface>(viewInterface) {
            @Override
            public void onItemClick(DialogInterface dialogInterface, Object item) {
                viewInterface.onForeignCurrencyChanged(((enumCurrency) item).getCode());
                dialogInterface.dismiss();
            }
        };
        DialogManager.showSetCardCurrencyDialog2(getActivity(), getActivity().getString(R.string.select_currency_wd), foreignCurrencies, defCurrencyCode, listener);
    }

    /**
     * Shows a phone-entry dialog. Search with a valid number starts the lookup and closes the
     * dialog at once, without waiting for the reply. When the reply arrives, no client or an empty
     * card list gives an alert; otherwise the view gets onGotForeignClient with cardId.
     */
    public void setForeignPhone(final String cardId, String defPnoheNum, final TransferPresenter.TransferFragmentInterface viewInterface) {
        final AlertDialog dialog;

        // The positive button gets a null listener here and its own click listener after show().
        // getButton returns the button only once the dialog is shown, and a button with its own
        // listener does not auto-dismiss, so an invalid number keeps the dialog open.
        dialog = new AlertDialog.Builder(getActivity())
                .setView(R.layout.dlg_foreign_client_num)
                .setNegativeButton(R.string.btnCancel, null)
                .setPositiveButton(R.string.btnSearch, null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Runs on every way the dialog closes (cancel, search or contact pick) and
                        // hides the soft keyboard each time.
                        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    }
                })
                .show();

        // If the layout lacks this view, nothing below is wired, and Search keeps the default
        // behaviour of simply closing the dialog.
        final PhoneLayout phoneLayout = dialog.findViewById(R.id.phoneLayout);

        if (phoneLayout != null) {
            // Any non-null default wins, even an empty string; only null falls back to the phone
            // saved by the last GetForeignClientTask.
            if (defPnoheNum != null) {
                phoneLayout.setValue(defPnoheNum);
            } else {
                phoneLayout.setValue(PreferencesManager.getInstance().getForeignPhone());
            }

            phoneLayout.setFindForeignPhone(true);
            phoneLayout.setInterface(new PhoneLayout.PhoneLayoutInterface() {
                @Override
                public void onContactButtonClick(TextView phoneView) {
                    // The dialog closes as the contact screen starts, with R.id.tiet_phone passed
                    // as the view id.
                    getActivity().startContactActivity(R.id.tiet_phone);
                    dialog.dismiss();
                }

                @Override
                public void onContactSelected(int viewId, String phoneNum) {
                    phoneLayout.setValue(phoneNum);
                }
            });

            final Button posBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            posBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!phoneLayout.isValidValue()) {
                        return;
                    }

                    requestForeignClient(phoneLayout.getValue(), new BaseResponseHandler<GetForeignClientTask>() {
                        @Override
                        public void handleResponse(GetForeignClientTask task) {
                            ForeignClient foreignClient = task.getForeignClient();

                            if (foreignClient == null
                                    || foreignClient.getCards() == null
                                    || foreignClient.getCards().isEmpty()) {
                                DialogManager.showAlertMessage(getActivity(), R.string.has_no_valid_card);

                                return;
                            }

                            if (viewInterface != null) {
                                viewInterface.onGotForeignClient(cardId, foreignClient);
                            }
                        }

                        @Override
                        public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, GetForeignClientTask task) {
                            // Shows the UrlErr text as an alert; the dialog has already been
                            // dismissed by this point.
                            DialogManager.showAlertMessage(getActivity(), urlErr.getMessage());
                        }
                    });

                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds the bottom sheet from parallel title and icon arrays, using each array index as the
     * item id that the click switch compares with the action constants.
     */
    public void showForeignOptions(final String cardId, final ForeignClient foreignClient, final int selectedCurrency, final TransferPresenter.TransferFragmentInterface viewInterface) {
        String[] actionTitles = getActivity().getResources().getStringArray(R.array.foreign_client_action_titles);
        int[] actionIcons = Utils.getIntArray(getActivity(), R.array.foreign_client_action_icons);
        List<BSDItem> items = new ArrayList<>();
        
        DefaultBSDAdapter adapter = new DefaultBSDAdapter(R.layout.transfer_foreign_action_item);
        final List<enumCurrency> foreignCurrencies = getForeignCurrencies(foreignClient);

        for (int i = 0; i < actionTitles.length; i++) {
            // The currency action appears only when the client's cards span at least two
            // currencies, or when SHOW_FOREIGN_CURR_OPTION_EVEN_ONE is set. For example, a client
            // whose two cards share one currency gets a one-entry list, so the action is hidden.
            if (i == SET_FOREIGN_CURR_ACTION
                    && foreignCurrencies.size() <= 1) {
                //for case then there one own currency
                if (Constants.AppConfig.SHOW_FOREIGN_CURR_OPTION_EVEN_ONE) {
                    items.add(new BSDItem(i, actionTitles[i], actionIcons[i], null));
                }
            } else {
                items.add(new BSDItem(i, actionTitles[i], actionIcons[i], null));
            }
        }

        showBottomSheetDialog(getActivity().getString(R.string.transfer_options_title), items, false, adapter, new BottomSheetDialog.BSDListener() {
            @Override
            public void onItemClicked(BSDItem item) {
                switch ((int) item.getItemId()) {
                    case SET_FOREIGN_PHONE_ACTION:
                        // Passing "" instead of null opens the phone dialog with an empty field
                        // rather than the saved phone.
                        setForeignPhone(cardId, "", viewInterface);
                        break;

                    case SET_FOREIGN_CURR_ACTION:
                        // The action can be visible through the SHOW flag with only one currency;
                        // a click then still shows an alert unless ALLOW_FOREIGN_CURR_SET_EVEN_ONE
                        // is also set.
                        if (foreignCurrencies.size() <= 1 && !Constants.AppConfig.ALLOW_FOREIGN_CURR_SET_EVEN_ONE) {
                            DialogManager.showAlertMessage(getActivity(), R.string.only_one_curency);
                        } else {
                            setForeignCurrency(foreignClient, selectedCurrency, viewInterface);
                        }
                        break;

                    case SET_FOREIGN_CARD_INDEX:
                        setForeignCard(foreignClient, viewInterface);
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Returns the distinct card currencies in first-seen order, and an empty list for a null
     * client. For example, cards in currencies x, y, x give [x, y].
     */
    private List<enumCurrency> getForeignCurrencies(ForeignClient foreignClient) {
        List<enumCurrency> foreignCurrencies = new ArrayList<>();

        if (foreignClient != null) {
            for (ClForeignCard card : foreignClient.getCards()) {
                if (!foreignCurrencies.contains(card.getCurrency())) {
                    foreignCurrencies.add(card.getCurrency());
                }
            }
        }

        return foreignCurrencies;
    }

    /**
     * Builds and runs a TransferTask for the given source, target, amount, currency and pay pass.
     * On success the handler resets the cached amounts of the affected own cards and opens
     * FragmentCardCheck for the result.
     */
    public void transfer(String idFrom, String idTo, double amount, int currency, String payPass, byte transferType, boolean isAutoPay) {
        BaseTask task = new TransferTask(getActivity(), getSessionId(), idFrom, idTo, amount, currency, payPass, transferType, 0.0, isAutoPay);
        BaseResponseHandler responseHandler = new BaseResponseHandler() {
            @Override
            public void handleResponse(BaseTask task) {
                TransferTask transTask = (TransferTask) task;
                // The source card's cached amount is reset after the transfer. Ids not found among
                // own cards are skipped.
                ClCard card = getClMainSys().findCardbyId(transTask.getSource());

                if (card != null) {
                    card.resetAmount();
                }

                // Only for transfer types 5 and 8 is the target id also looked up among own cards
                // and its amount reset.
                if (transTask.getTransferType() == 5
                        || transTask.getTransferType() == 8) {
                    card = getClMainSys().findCardbyId(transTask.getTarget());

                    if (card != null) {
                        card.resetAmount();
                    }
                }

                // Opens the check screen with the source id, check and payment id returned by the
                // task.
                getScreenManager().startFragment(FragmentCardCheck.newInstance(transTask.getSource(),
                        transTask.getCheck(),
                        transTask.getPaymentId(),
                        null,
                        6,
                        null,
                        -1L), false, true);
            }
        };

        setupTask(task, responseHandler);
    }

    /**
     * Collects valid cards whose contract number equals overId and shows a chooser starting at
     * index 0. If no card matches, no dialog opens and dialogDelegate is never called.
     */
    public void chooseOverCardToRepay(String overId, DlgChoice.DlgChoiceCompleate dialogDelegate) {
        List<ClProductItem> cards = new ArrayList<>();

        for (ClCard card : getClMainSys().getArrValidCard()) {
            if (card.getContractNumber().equals(overId)) {
                cards.add(new ClProductItem(1, card.getId()));
            }
        }

        if (!cards.isEmpty()) {
            showChooseProductDialog(cards, 0, dialogDelegate);
        }
    }
}
