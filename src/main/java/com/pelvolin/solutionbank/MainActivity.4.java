package com.pelvolin.solutionbank;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvolin.solutionbank.adapters.ContactBankAdapter;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardInfo;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.fragments.FragmentMiniVypiskaWarrent;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardHistory;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardStatement;
import com.pelvolin.solutionbank.cards.fragments.FragmentTdsEdit;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.send_pin.presentation.SendPinFragment;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.classes_sys.MainController;
import com.pelvolin.solutionbank.credits.presentation.FragmentCreditsRouter;
import com.pelvolin.solutionbank.deposits.models.WebpayModel;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditAnceta;
import com.pelvolin.solutionbank.fragments_credits.FragmentCreditList;
import com.pelvolin.solutionbank.fragments_credits.FragmentPeriodCreditVypiska;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoAdd;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPayments;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.nfc.FragmentNfcConfig;
import com.pelvolin.solutionbank.nfc.FragmentNfcInfoFirst;
import com.pelvolin.solutionbank.nfc.FragmentPayNfc;
import com.pelvolin.solutionbank.nfc.FragmentPayNfcStart;
import com.pelvolin.solutionbank.tasks.CardBalanceTask;
import com.pelvolin.solutionbank.tasks.CardBlockTask;
import com.pelvolin.solutionbank.tasks.CardHistoryTask;
import com.pelvolin.solutionbank.tasks.CardPriorityTask;
import com.pelvolin.solutionbank.tasks.DepoAddConditionTask;
import com.pelvolin.solutionbank.tasks.OrderCreditTask;
import com.pelvolin.solutionbank.tasks.ProductVypiskaTask;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseSignedActivity
        implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        DlgProductEventChoose.DlgEventProductChooseListener {

    /**
     * Positions 0 to 4 follow the row order of ContactBankAdapter: email, then four phone numbers.
     * Reordering the adapter rows changes which contact is used.
     */
    public void showDlgContactBank() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setAdapter(new ContactBankAdapter(), (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    Utils.sendEmail(MainActivity.this, null, getString(R.string.contacts_bank), getString(R.string.bank_email_subject));
                    break;

                case 1:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone1));
                    break;

                case 2:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone_velcom));
                    break;

                case 3:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone_mts));
                    break;

                case 4:
                    Utils.call(MainActivity.this, getString(R.string.bank_phone_life));
                    break;


            }
            // The dialog is dismissed after any tap, including a position that matches no case.
            dialogInterface.dismiss();
        });

        View titleView = LayoutInflater.from(this).inflate(R.layout.alert_dialog_custom_title, null);
        ((TextView) titleView.findViewById(R.id.caption)).setText(R.string.deposit_contact_bank_action2);
        builder.setCustomTitle(titleView);
        builder.show();
    }

    /**
     * Card ids that are not found are skipped. The balance task still starts, even when no card
     * matched.
     */
    @Override
    public void onGetBalance(String[] cards, byte webpayHistoryType) {
        List<Map<String, String>> maps = new ArrayList<>();
        ClUser user = mainSys.getUser();
        for (String cardId : cards) {
            ClCard card = mainSys.findCardbyId(cardId);
            if (card != null) {
                maps.add(card.getMap(user, null));
            }
        }

        try {
            getmAsyncTaskManager().setupTask(new CardBalanceTask(this, maps, user.getSessionToken(), webpayHistoryType));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes an action chosen on the current main page to the matching screen, dialog or task.
     */
    @Override
    public void onNextFragment(byte actionId, final String objectId) {
        // The meaning of actionId depends on which fragment currently holds the "page_main" tag.
        // The same number opens different things on different pages, so new actions must be added
        // under the page that sends them.
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment oldFragment = fragmentManager.findFragmentByTag("page_main");
        FragmentBase fragmentNext = null;

        // Credit pages handle only 1 (details) and 101 (rename). Other actions are ignored.
        if (oldFragment instanceof FragmentCreditList || oldFragment instanceof FragmentCreditsRouter) {
            switch (actionId) {
                case 1:
                    showDetails(objectId);
                    break;
                case 101:
                    renameDlg(getMainSys().findCreditbyId(objectId));
                    break;
            }
        } else if (oldFragment instanceof FragmentPeriodCreditVypiska) {
            switch (actionId) {
                case 101:
                    renameDlg(getMainSys().findCreditbyId(objectId));
                    break;
            }


        } else if (oldFragment instanceof FragmentCardListNew || oldFragment instanceof FragmentDashboard || oldFragment instanceof FragmentPayNfcStart || oldFragment instanceof FragmentPayNfc ||
                (oldFragment == null && actionId == 94) ) {
            switch (actionId) {
                case 1:
                    fragmentNext = FragmentCardInfo.newInstance(objectId);
                    break;

                case 2:
                    fragmentNext = FragmentPeriodCardStatement.newInstance(objectId);
                    break;

                case 3:
                    fragmentNext = FragmentPeriodCardHistory.newInstance(objectId);
                    break;

                case 4:
                    if (mainSys.findCardbyId(objectId).isValid()) {
                        fragmentNext = FragmentPaymentChoose.newInstance(objectId);
                    } else {
                        DialogManager.showSnackAlertMessage(rootView, R.string.blockCard);
                        // Returning here skips the fragment switch at the end, so a blocked card
                        // stays on the current page after the snackbar.
                        return;
                    }
                    break;

                case 5:
                    // Demo mode blocks this action, so no statement fragment is created.
                    if (!onDemoMode(null)) {
                        fragmentNext = FragmentMiniVypiskaWarrent.newInstance(objectId);
                    }
                    break;

                case 6:
                    if (!onDemoMode(null)) {
                        showTdsDialog(objectId);
                    }
                    break;

                case 7:
                    ClCard card = mainSys.findCardbyId(objectId);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    // A valid card is asked about blocking, any other card about unblocking.
                    builder.setMessage(card.isValid() ? R.string.qBlock : R.string.qUnBlock);
                    builder.setNegativeButton(R.string.no, null);
                    builder.setPositiveButton(R.string.btnNext, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The card is looked up again when the button is pressed, so the block
                            // flag sent is the card's validity at that moment, not when the dialog
                            // opened. A valid card is sent with true and an invalid one with
                            // false, matching the question shown.
                            ClCard card = mainSys.findCardbyId(objectId);
                            try {
                                getmAsyncTaskManager().setupTask(new CardBlockTask(MainActivity.this, card.getId(), getSessionId(), card.isValid()));
                            } catch (NoInetException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    builder.show();
                    break;

                case 9:
                    startMapActivity();
                    break;

                case 10:
                    getController().getCardController().toggleSmsNotification(objectId);
                    break;

                case 11:
                    // The contactless payment screen opens only if this app is the default for
                    // contactless payments. Otherwise the user is offered the system NFC payment
                    // settings.
                    if (SolutionBankApplication.getAppD8().isApplicationDefaultForContactless()) {
                        fragmentNext = FragmentPayNfcStart.newInstance(objectId);
                    }
                    else {
                        DialogInterface.OnClickListener onClickListener = (DialogInterface dialogInterface, int i) -> {
                            switch (i) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    // The settings screen is started inside try because a device
                                    // may have no activity for this intent. A failure is only
                                    // logged.
                                    try {
                                        startActivity(new Intent(Settings.ACTION_NFC_PAYMENT_SETTINGS));
                                        dialogInterface.dismiss();
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialogInterface.dismiss();
                                    break;
                                default:
                                    dialogInterface.dismiss();
                            }
                        };
                        // The negative button is labelled with nfc_info_rem_uppercase and the
                        // positive one with ok.
                        DialogManager.showAlertMessage(this, R.string.nfc_install_default_message, R.string.warning,
                                new HashMap<Integer, Integer>() {{put(DialogInterface.BUTTON_NEGATIVE, R.string.nfc_info_rem_uppercase); put(DialogInterface.BUTTON_POSITIVE, R.string.ok); }}, onClickListener);
                    }
                    break;

                case 12:
                    fragmentNext = FragmentTdsEdit.newInstance(objectId);
                    break;

                case 21:
                    ((MainController)getController()).getScreenManager().goToOrderCardFragment(new OrderInfo(objectId, null, 99, null, ""), null);
                    break;

                case 22:
                    ClCard toUp = mainSys.findCardbyId(objectId);
                    ClCardShet toUpAcc = mainSys.findCardAccountByCardId(objectId);
                    ClUser user = mainSys.getUser();
                    // The top-up dialog opens only when the card, its account and the user exist
                    // and the link, masked number and account id are all non-empty. Otherwise the
                    // action ends silently with no message.
                    if (toUp != null && toUpAcc != null && user != null && !TextUtils.isEmpty(user.getCardReplenishmentLink1()) && !TextUtils.isEmpty(toUp.getcMaskedNumber()) && !TextUtils.isEmpty(toUpAcc.getId())) {
                        AlertDialog.Builder toUpDialog = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);

                        toUpDialog.setView(LayoutInflater.from(this).inflate(R.layout.dlg_card_replenishment_warning, null, false));

                        toUpDialog.setPositiveButton(R.string.confirm, (dialog, which) -> {
                            ((MainController)getController()).copyToClipboard(toUpAcc.getId() + "/" + toUp.getcMaskedNumber().substring(toUp.getcMaskedNumber().length() - 4), null, getString(R.string.copied_to_clipboard));
                            WebpayModel webpayModel = new WebpayModel(toUp.getId(), user.getCardReplenishmentLink1(), "https://payment.webpay.by/");
                            ((MainController)getController()).getScreenManager().showWebpayScreen(webpayModel, getString(R.string.cards_caption));
                        });

                        toUpDialog.setNegativeButton(R.string.back, null);

                        toUpDialog.show();
                    }
                    break;

                case 23:
                    if (!onDemoMode(null)) {
                        fragmentNext = SendPinFragment.Companion.newInstance(objectId);
                    }
                    break;

                case 94:
                    fragmentNext = FragmentNfcInfoFirst.newInstance();
                    break;

                case 95:
                    fragmentNext = FragmentNfcConfig.newInstance(0);
                    break;

                case 92:
                    fragmentNext = FragmentNfcConfig.newInstance();
                    break;

                case 93:
                    fragmentNext = FragmentPayNfc.newInstance(objectId);
                    break;

                case 96:
                    showDialogSuspend();
                    break;

                case 19:
                    ((MainController)getController()).getScreenManager().goChooseReorderCardTypeScreen(objectId);
                    break;

                case 101:
                    renameDlg(getMainSys().findCardbyId(objectId));
                    break;

            }

        } else if (oldFragment instanceof FragmentNews) {
            // On the news page every action shows details for objectId.
            showDetails(objectId);

        } else if (oldFragment instanceof FragmentQuickPayments) {
            switch (actionId) {
                case 1:
                    selectPaymentSource(getMainSys().findQuickPositionById(objectId));
                    break;
            }

        } else if (oldFragment instanceof FragmentMiniVypiskaWarrent) {
            showDetails(objectId);

        }else if (oldFragment instanceof FragmentDepositList) {
            switch (actionId) {
                case 0:
                    renameDlg(getMainSys().findDepositbyId(objectId));
                    break;

                case 1:
                    showDetails(objectId);
                    break;

                // This builds {"retailDeposit":{"productCode":…,"contractNum":<deposit
                // id>,"condition":[{"currency":<code>}]}}. The condition array always holds
                // exactly one currency.
                case 2:
                    try {
                        ClDeposit deposit = mainSys.findDepositbyId(objectId);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("productCode", deposit.getProductCode());
                        jsonObject.put("contractNum", deposit.getId());
                        JSONArray arrCurrency = new JSONArray();
                        JSONObject objCurrency = new JSONObject();
                        objCurrency.put("currency", deposit.getCurrency().getCode());
                        arrCurrency.put(objCurrency);
                        jsonObject.put("condition", arrCurrency);
                        JSONObject depositJsonObject = new JSONObject();
                        depositJsonObject.put("retailDeposit", jsonObject);
                        getmAsyncTaskManager().setupTask(new DepoAddConditionTask(this, getSessionId(), deposit.getId(), depositJsonObject.toString()));
                    } catch (NoInetException | JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }

        } else if (oldFragment instanceof FragmentDepoNewLast) {
            switch (actionId) {
                case 1:
                    // The currency code of the chosen card is passed here. The FragmentDepoAdd
                    // branch passes null instead.
                    chooseDlg("", 100, mainSys.findCardbyId(objectId).getCurrency().getCode());
                    break;

            }

        } else if (oldFragment instanceof FragmentDepoAdd) {
            switch (actionId) {
                case 1:
                    chooseDlg("", 100, null);
                    break;

            }

        } else if (oldFragment instanceof FragmentCreditAnceta) {
            // On the credit form page every actionId orders the credit with objectId.
            try {
                getmAsyncTaskManager().setupTask(new OrderCreditTask(this, getSessionId(), objectId));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else if (oldFragment instanceof FragmentPaymentChoose) {
            switch (actionId) {
                case 0:
                    startErip(objectId);
                    break;

                case 1:
                    startFreePay(objectId);
                    break;

                case 2:
                    // A null list and an empty list differ here. Null calls startQuickPayment,
                    // empty shows the "no quick payments" alert, and a non-empty list opens the
                    // quick payments page.
                    if (getMainSys().getQuickPayments() != null) {
                        if (getMainSys().getQuickPayments().size() > 0) {
                            fragmentNext = FragmentQuickPayments.newInstance(objectId);
                        } else {
                            DialogManager.showAlertMessage(this, R.string.noQuck, R.string.alertW);
                        }

                    } else {
                        startQuickPayment(objectId);
                    }
                    break;

                case 9:
                    topUpQiwiWallet(objectId);
                    break;

                case 3:
                    startOneClick(objectId);
                    break;

                case 10:
                    startCharity(objectId);
                    break;

                case 11:
                    startQr();
                    break;

                // The source is handed to startAutoClick first. A CardPriorityTask for the same
                // source is then set up here.
                case 4:
                    startAutoClick(objectId);
                    try {
                        ClBaseBankObj selectedSource = mainSys.findObjByCode(objectId);
                        ArrayList<ClBaseBankObj> priorityArgument = new ArrayList<>();
                        priorityArgument.add(selectedSource);
                        getmAsyncTaskManager().setupTask(new CardPriorityTask(this,
                                selectedSource.getMap(getMainSys().getUser(), null),
                                getSessionId(), priorityArgument));
                    } catch (NoInetException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Only branches that created a fragment reach this point. Dialogs, tasks and ignored
        // actions leave the current page as it is.
        if (fragmentNext != null) {
            Utils.startFragment(fragmentManager, oldFragment, fragmentNext, false, true, mainSys);
        }
    }

    /**
     * With an empty id, the candidates are the valid cards followed by deposits that are current
     * accounts. The first candidate becomes the source, so a card is picked before any deposit. If
     * there are no candidates, no task starts.
     */
    private void startAutoClick(String objectId) {
        if ( TextUtils.isEmpty(objectId) ) {
            try {
                ArrayList<ClBaseBankObj> allowed = new ArrayList<>(mainSys.getArrValidCard());
                for (ClDeposit deposit : mainSys.getArrDeposits()) {
                    if(deposit.isCurrentAccount()) {
                        allowed.add(deposit);
                    }
                }

                if ( ! allowed.isEmpty() ) {
                    getmAsyncTaskManager().setupTask(new CardPriorityTask(this,
                            allowed.get(0).getMap(getMainSys().getUser(), null),
                            getSessionId(), allowed));
                }
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        } else {
            // With an id given, only the object with that code is sent as both the source and the
            // priority list.
            try {
                ClBaseBankObj selectedSource = mainSys.findObjByCode(objectId);

                ArrayList<ClBaseBankObj> priorityArgument = new ArrayList<>();
                priorityArgument.add(selectedSource);
                getmAsyncTaskManager().setupTask(new CardPriorityTask(this,
                        selectedSource.getMap(getMainSys().getUser(), null),
                        getSessionId(), priorityArgument));
            } catch (NoInetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Operation codes: 5 is credit history, 2 is card history, 1 is card statement, 4 is deposit
     * statement. Any other value sends nothing.
     */
    @Override
    public void onGetProductVypiska(String objectId, int operation, Date dateFrom, Date dateTo, boolean isFullHistory) {
        ClUser user = mainSys.getUser();
        ClBaseBankObj sourse = null;
        Map<String, String> map = null;

        // The source object and its map are resolved only for operations 1, 2 and 6. Cases 5 and 4
        // look up their own credit or deposit instead.
        if(operation == 6 || operation == 2 || operation == 1) {
            sourse = mainSys.findObjByCode(objectId);
            map = sourse.getMap(user, null);
        }

        switch (operation){
            case 5: // кредит история
                try {
                    ClCredit credit;
                    getmAsyncTaskManager().setupTask(new ProductVypiskaTask(
                            this, (credit = getMainSys().findCreditbyId(objectId)).getId(), 4,
                            credit.getCurrency().getCode(), null, credit.getRkcCode(),
                            credit.getAccountType(), dateFrom, dateTo, mainSys.getUser().getSessionToken(), null, isFullHistory, credit.getContractId() ));

                } catch (NoInetException e) {
                    e.printStackTrace();
                }

                break;

            case 2: // карта история
                try {
                    getmAsyncTaskManager().setupTask(new CardHistoryTask(this, map,  objectId, dateFrom, dateTo, mainSys.getUser().getSessionToken(), 2));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }
                break;

            case 1: // карта выписка
                try {
                    // The card statement is requested for the card's account. The currency comes
                    // from the card, and the card id is passed as the last argument.
                    ClCardShet acc = mainSys.findCardSByCardId(objectId);
                    getmAsyncTaskManager().setupTask(new ProductVypiskaTask(
                            this, acc.getId(), 1, sourse.getCurrency().getCode(), acc.getBankCode(),
                            acc.getRkcCode(), acc.getAccountType(), dateFrom, dateTo, getSessionId(), sourse.getId() ));

                } catch (NoInetException e) {
                    e.printStackTrace();
                }
                break;

            case 4: // вклад выписка
                try {
                    ClDeposit deposit;
                    // Current accounts are requested with statement type 10 and other deposits
                    // with 3. This sits beside type 4 for credit history and type 1 for card
                    // statements.
                    getmAsyncTaskManager().setupTask(new ProductVypiskaTask(
                            this, (deposit = getMainSys().findDepositbyId(objectId)).getId(),
                            deposit.isCurrentAccount() ? 10 : 3, deposit.getCurrency().getCode(), null,
                            deposit.getRkcCode(), deposit.getAccountType(), dateFrom, dateTo, mainSys.getUser().getSessionToken(), null ));
                } catch (NoInetException e) {
                    e.printStackTrace();
                }

                break;

            // Operation 6 resolves the source above but sends no request.
            case 6:

                break;
        }
    }
}
