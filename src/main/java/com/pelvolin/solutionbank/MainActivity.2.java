package com.pelvolin.solutionbank;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardHistory;
import com.pelvolin.solutionbank.cards.fragments.FragmentPeriodCardStatement;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPayStepNew;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlateg;
import com.pelvolin.solutionbank.classes.classes_plategi.ClPlategOneClick;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseTask;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.deposits.fragments.WebpayFragment;
import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_credits.FragmentPeriodCreditVypiska;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositInf;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentPeriodDepositVypiska;
import com.pelvolin.solutionbank.fragments_finance.FragmentFinance;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAuto;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardAutoPlLst;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardCheck;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlateg;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPlategMaker;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardPriorityPl;
import com.pelvolin.solutionbank.fragments_payment.FragmentCardSearchField;
import com.pelvolin.solutionbank.fragments_payment.FragmentPaymentChoose;
import com.pelvolin.solutionbank.fragments_payment.FragmentQuickPayments;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.fragments_sys.FragmentSett;
import com.pelvolin.solutionbank.interfaces.ProductActionListener;
import com.pelvolin.solutionbank.payments.fragments.FragmentOneCLickStart;
import com.pelvolin.solutionbank.payments.tasks.OneClickFieldTask;
import com.pelvolin.solutionbank.payments.tasks.OneClickTask;
import com.pelvolin.solutionbank.retail.domains.task.RetailExecuteTask;
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType;
import com.pelvolin.solutionbank.tasks.AddQuickPaymentTask;
import com.pelvolin.solutionbank.tasks.AllNewsTask;
import com.pelvolin.solutionbank.tasks.AutoSaveCounterTask;
import com.pelvolin.solutionbank.tasks.CardBalanceTask;
import com.pelvolin.solutionbank.tasks.CardBlockTask;
import com.pelvolin.solutionbank.tasks.CardHistoryTask;
import com.pelvolin.solutionbank.tasks.CardPriorityTask;
import com.pelvolin.solutionbank.tasks.CheckTask;
import com.pelvolin.solutionbank.tasks.CustomNameTask;
import com.pelvolin.solutionbank.tasks.DelPayTask;
import com.pelvolin.solutionbank.tasks.DepoAddReplenishment;
import com.pelvolin.solutionbank.tasks.EripTask;
import com.pelvolin.solutionbank.tasks.GetFinanceCalendarNodesTask;
import com.pelvolin.solutionbank.tasks.GetQuickPaymentsTask;
import com.pelvolin.solutionbank.tasks.MCardNotificationStatusTask;
import com.pelvolin.solutionbank.tasks.NewDepoOpenTask;
import com.pelvolin.solutionbank.tasks.PayFieldTask;
import com.pelvolin.solutionbank.tasks.PayTask;
import com.pelvolin.solutionbank.tasks.PlategTask;
import com.pelvolin.solutionbank.tasks.PrepareFinancesTask;
import com.pelvolin.solutionbank.tasks.ProductVypiskaTask;
import com.pelvolin.solutionbank.tasks.RefLimitTask;
import com.pelvolin.solutionbank.tasks.RefillCurrentAccountTask;
import com.pelvolin.solutionbank.tasks.RemoveQuickPaymentTask;
import com.pelvolin.solutionbank.tasks.SearchFieldsTask;
import com.pelvolin.solutionbank.tasks.SetAutoPayPriorityTask;
import com.pelvolin.solutionbank.tasks.SouSessionIdTask;
import com.pelvolin.solutionbank.tasks.TdsTask;
import com.pelvolin.solutionbank.units.KomplatResponseItem;
import com.pelvolin.solutionbank.units.finance_calendaer.FinanceCalendarNode;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseSignedActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        DlgProductEventChoose.DlgEventProductChooseListener {

    @Override
    public void onTaskComplete(BaseTask task) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment current = fragmentManager.findFragmentByTag("page_main");
        Fragment fragment = null;
        // The UI is unlocked before dispatch so that every task type releases it, including
        // branches that return early.
        if (current instanceof FragmentBase) {
            ((FragmentBase) current).unLockUI();
        }
        switch (task.getTaskType()) {
            case 1:
                clearPopBackStack();
                // After the stack is cleared the page_main fragment is a different one. current is
                // re-read so the news screen starts over it.
                current = fragmentManager.findFragmentByTag("page_main");
                fragment = FragmentNews.newInstance(((AllNewsTask) task).getNews());
                break;
            case 2:
                super.onTaskComplete(task);
                break;
            case 6:
                CustomNameTask customNameTask = (CustomNameTask) task;
                FragmentBase fragmentBase = (FragmentBase) current;
                switch (customNameTask.getType()) {
                    case 1:
                    case 2:
                        // Types 1 and 2 both name a deposit. After renaming, the product is queued
                        // for reload, the title is updated and the navigation icon is reset.
                        ClDeposit clDeposit = mainSys.findDepositbyId(customNameTask.getId());
                        clDeposit.setMyName(customNameTask.getName());
                        mainSys.addDObject(new ClProductItem(3, clDeposit.getId()));
                        if (fragmentBase != null) {
                            fragmentBase.setTitleString(clDeposit.getFullName());
                        }
                        setNavIcon();
                        break;
                    case 3:
                        ClCard clCard = mainSys.findCardbyId(customNameTask.getId());
                        clCard.setMyName(customNameTask.getName());
                        mainSys.addDObject(new ClProductItem(1, clCard.getId()));
                        if (current instanceof FragmentCardListNew) {
                            ((FragmentCardListNew) current).updateCardBalance();
                        }
                        break;
                    case 4:
                        ClCredit clCredit = mainSys.findCreditbyId(customNameTask.getId());
                        clCredit.setMyName(customNameTask.getName());
                        mainSys.addDObject(new ClProductItem(4, clCredit.getId()));
                        if (fragmentBase != null) {
                            fragmentBase.setTitleString(clCredit.getFullName(this));
                        }
                        setNavIcon();
                        break;
                }
                if (current instanceof ProductActionListener) {
                    ((ProductActionListener) current).notifyAdapter();
                }
                break;
            case 7:
                CardBalanceTask cardBalanceTask = (CardBalanceTask) task;
                List<KomplatResponseItem> respItems = cardBalanceTask.getRespItems();
                // builder is a shared field and is cleared so text from an earlier task is not
                // shown again. Errors are joined with a blank line; errors A and B give "A\n\nB".
                builder.setLength(0);
                for (KomplatResponseItem item : respItems) {
                    if (item.isHasUnhandledError()) {
                        if (builder.length() > 0) {
                            builder.append("\n\n");
                        }
                        builder.append(item.getErrorMessage());
                    } else {
                        ClCard card = mainSys.findCardbyId(item.getId());
                        if (card != null) {
                            // A blocked card is marked invalid and its message is shown
                            // immediately, not collected into builder. Either way the card is
                            // queued for reload.
                            if (item.isBlocked()) {
                                card.setUnValid();
                                DialogManager.showAlertMessage(this, item.getErrorMessage());
                            } else {
                                card.setAmount(item.getAmount());
                            }
                            mainSys.addDObject(new ClProductItem(1, card.getId()));
                        }
                    }
                    // With the finance objective the first response item triggers screen 8 and
                    // this break leaves only the for loop, not the switch. Later items are never
                    // applied, but updateCardsBalance, the error alert and the adapter refresh
                    // below still run.
                    if (cardBalanceTask.getTaskObjective() == BaseTask.TaskObjective.OBJECTIVE_FOR_FINANCE) {
                        onNextFragment((byte) 8);
                        break;
                    }
                    // createRightBtn(3) runs once for each item processed while the card list is
                    // on screen.
                    if (current instanceof FragmentCardListNew) {
                        createRightBtn(3);
                    }
                }
                updateCardsBalance();
                if (builder.length() > 0) {
                    DialogManager.showAlertMessage(this, builder.toString());
                }
                if (current instanceof ProductActionListener) {
                    ((ProductActionListener) current).notifyAdapter();
                } else if (current instanceof WebpayFragment) {
                    // The Webpay screen is closed, and the card list revealed under it gets its
                    // balances refreshed.
                    fragmentManager.popBackStackImmediate();
                    Fragment fragment1 = fragmentManager.findFragmentByTag("page_main");
                    if (fragment1 instanceof FragmentCardListNew) {
                        ((FragmentCardListNew) fragment1).updateCardBalance();
                    }
                }
                break;
            case 8:
                CardHistoryTask cardHistoryTask = (CardHistoryTask) task;
                // Reads page_main again instead of using the value taken before the switch.
                current = fragmentManager.findFragmentByTag("page_main");
                // Only type 2 stores the archive range and list on the product; other types change
                // nothing here.
                if (cardHistoryTask.getType() == 2) {
                    ClBaseBankObj card = mainSys.findObjByCode(cardHistoryTask.getProductId());
                    card.setArrArchieve(cardHistoryTask.getHistoryList());
                    card.setDtFromA(cardHistoryTask.getStartDate().getTime());
                    card.setDtEndA(cardHistoryTask.getEndDate().getTime());
                    if (current instanceof FragmentPeriodCardHistory) {
                        ((FragmentPeriodCardHistory) current).onHistoryLoad(cardHistoryTask.getHistoryList());
                    }
                }
                break;
            case 9:
                CardBlockTask cardBlockTask = (CardBlockTask) task;
                ClCard clCard = mainSys.findCardbyId(cardBlockTask.getNumber());
                // The card's validity follows the task result. Any message the task collected is
                // shown after the screen has been refreshed.
                if (cardBlockTask.isValid()) {
                    clCard.setValid();
                } else {
                    clCard.setUnValid();
                }
                if (current instanceof FragmentBase) {
                    ((FragmentBase) current).updateCardBalance();
                }
                if (cardBlockTask.getBuilder().length() != 0) {
                    DialogManager.showAlertMessage(this, cardBlockTask.getBuilder().toString());
                }

                break;
            case 13: {
                PayFieldTask payFieldTask = (PayFieldTask) task;
                if (current instanceof FragmentCardPlateg || current instanceof FragmentPaymentChoose) {
                    fragment = FragmentCardPlategMaker.newInstance(payFieldTask.getId(), payFieldTask.getArr(), payFieldTask.getClPayStep());
                } else if (current instanceof FragmentCardPlategMaker) {
                    if (!payFieldTask.isReload()) {
                        ((FragmentCardPlategMaker) current).makeNextStep(payFieldTask.getClPayStep());
                    } else {
                        // reload: replace the current payment screen with a fresh one
                        FragmentCardPlategMaker maker = FragmentCardPlategMaker.newInstance(payFieldTask.getId(), payFieldTask.getArr(),
                                payFieldTask.getClPayStep(), payFieldTask.getQuickPayment());
                        // The old maker is popped before the fresh one is started, so only one
                        // maker for this payment remains on the stack.
                        fragmentManager.popBackStackImmediate();
                        Utils.startFragment(fragmentManager, current, maker, false, false, mainSys);
                        // Returns directly because the new screen is already started; the shared
                        // start at the end of the method is not used.
                        return;
                    }
                } else if (current instanceof FragmentQuickPayments) {
                    fragment = FragmentCardPlategMaker.newInstance(payFieldTask.getId(), payFieldTask.getArr(),
                            payFieldTask.getClPayStep(), payFieldTask.getQuickPayment());
                }
                break;
            }
            case 14: {
                current = fragmentManager.findFragmentByTag("page_main");
                ProductVypiskaTask productVypiskaTask = (ProductVypiskaTask) task;
                int vypiskaType = productVypiskaTask.getType();
                if (vypiskaType == 1) {
                    ClCard card = getMainSys().findCardbyId(productVypiskaTask.getCardHash());
                    if (card != null) {
                        card.setArrVypiska(productVypiskaTask.getClShetVypiska());
                        card.setDtFromV(productVypiskaTask.getDateFrom().getTime());
                        card.setDtEndV(productVypiskaTask.getDateTo().getTime());
                    }
                } else if (vypiskaType == 3) {
                    ClDeposit deposit = getMainSys().findDepositbyId(productVypiskaTask.getId());
                    if (deposit != null) {
                        deposit.setArrDepositVypiska(productVypiskaTask.getClShetVypiska());
                        deposit.setDtFromD(productVypiskaTask.getDateFrom().getTime());
                        deposit.setDtEndD(productVypiskaTask.getDateTo().getTime());
                    }
                } else if (vypiskaType == 4) {
                    ClCredit credit = getMainSys().findCreditbyId(productVypiskaTask.getId());
                    if (credit != null) {
                        credit.setArrCreditVypiska(productVypiskaTask.getClShetVypiska());
                        credit.setDtFromD(productVypiskaTask.getDateFrom().getTime());
                        credit.setDtEndD(productVypiskaTask.getDateTo().getTime());
                    }
                }
                if (current instanceof FragmentPeriodCreditVypiska) {
                    FragmentPeriodCreditVypiska vypiska = (FragmentPeriodCreditVypiska) current;
                    vypiska.onDataLoad(productVypiskaTask.getClShetVypiska());
                    // The full sum is set only when isFullSum() returns false.
                    if (!productVypiskaTask.isFullSum()) {
                        vypiska.setFullSum(productVypiskaTask.getFullSum());
                    }
                } else if (current instanceof FragmentPeriodDepositVypiska) {
                    ((FragmentPeriodDepositVypiska) current).onDataLoad(productVypiskaTask.getClShetVypiska());
                } else if (!(current instanceof FragmentCardListNew) && current instanceof FragmentPeriodCardStatement) {
                    ((FragmentPeriodCardStatement) current).onDataLoad(productVypiskaTask.getClShetVypiska());
                }
                break;
            }
            case 17:
                AddQuickPaymentTask addQuickPaymentTask = (AddQuickPaymentTask) task;
                // Type 3 returns without touching the stored quick payments, the user flag or the
                // dashboard.
                if (addQuickPaymentTask.getType() == 3) return;
                // Types 1 and 2 pop the editing screen before anything else. current is re-read so
                // that addPAyment tests the screen underneath it.
                if (addQuickPaymentTask.getType() == 1 || addQuickPaymentTask.getType() == 2) {
                    getSupportFragmentManager().popBackStackImmediate();
                    current = fragmentManager.findFragmentByTag("page_main");
                }
                boolean addPAyment = current instanceof FragmentCardCheck;
                // The type-4 update from the check screen removes the old entry and appends the
                // new one at the end. If no old entry is found the list is left unchanged but the
                // success message still shows. The return skips setHasQuick and updateDashboard.
                if (addPAyment && addQuickPaymentTask.getType() == 4) {
                    DialogManager.showAlertMessage(this, getString(R.string.update_quick_success_message));
                    ClQuickPayment payment = getMainSys().findQuickById(addQuickPaymentTask.getQuickPayment().getIdQ());
                    if (payment != null) {
                        getMainSys().getQuickPayments().remove(payment);
                        getMainSys().getQuickPayments().add(addQuickPaymentTask.getQuickPayment());
                        //refresh fragments
                        for (Fragment f : fragmentManager.getFragments()) {
                            if (f instanceof FragmentQuickPayments) {
                                ((FragmentQuickPayments) f).notifyAdapter();
                            }
                            // The loop only detects a FragmentCardCheck; the notification is sent
                            // to current, once per check fragment found.
                            if (f instanceof FragmentCardCheck) {
                                ((FragmentCardCheck) current).onQuickSuccessAdd();
                            }
                        }
                    }
                    return;
                }
                mainSys.getUser().setHasQuick(true);
                // Replaces the stored quick payment in place so its position in the list is kept.
                // Example: ids [a, b, c] with an incoming b removes index 1 and inserts at 1. An
                // incoming d never matches, so index ends at 3 and the payment is appended.
                int index = 0;
                // With a null list nothing is stored, yet setHasQuick(true) above has already been
                // applied.
                if (mainSys.getQuickPayments() != null) {
                    ClQuickPayment payment = addQuickPaymentTask.getQuickPayment();
                    for (ClQuickPayment quickPayment : mainSys.getQuickPayments()) {
                        // The break right after remove is required. Continuing the for-each after
                        // a structural change to the list would throw
                        // ConcurrentModificationException.
                        if (quickPayment.getIdQ().equals(payment.getIdQ())) {
                            mainSys.getQuickPayments().remove(index);
                            break;
                        }
                        index++;
                    }
                    mainSys.getQuickPayments().add(index, payment);
                }
                if (addPAyment && (addQuickPaymentTask.getType() == 1 || addQuickPaymentTask.getType() == 4)) {
                    ((FragmentCardCheck) current).onQuickSuccessAdd();
                }

                if (addQuickPaymentTask.getType() == 1) {
                    DialogManager.showAlertMessage(this, getString(R.string.add_quick_success_message));
                } else if (current instanceof FragmentQuickPayments && addQuickPaymentTask.getType() == 2) {
                    ((FragmentQuickPayments) current).notifyAdapter();
                    DialogManager.showAlertMessage(this, getString(R.string.update_quick_success_message));
                    // The type-2 update returns early, so the dashboard is not refreshed on this
                    // path.
                    return;
                }
                updateDashboard();
                break;
            case 18:
                if (current instanceof FragmentQuickPayments) {
                    for
                    (ClQuickPayment clQuickPayment :
                            mainSys.getQuickPayments()) {
                        // Only the first entry with the matching id is removed. The break must
                        // follow the remove so the for-each does not continue over the changed
                        // list.
                        if (clQuickPayment.getIdQ().equals(((RemoveQuickPaymentTask) task).getPaymentId())) {
                            mainSys.getQuickPayments().remove(clQuickPayment);
                            break;
                        }
                    }
                    ((FragmentQuickPayments) current).notifyAdapter();
                }
                break;
            case 19: {
                PayTask payTask = (PayTask) task;
                if (payTask.getNewEripId() != null) {
                    mainSys.getUser().setEripId(payTask.getNewEripId());
                }
                current = fragmentManager.findFragmentByTag("page_main");
                // Precondition: the fragment tagged page_main must exist and carry arguments.
                // "_id" selects the product and "_arr" is the payment path inside it.
                ClBaseBankObj obj = getMainSys().findObjByCode(current.getArguments().getString("_id"));
                String[] arr = current.getArguments().getStringArray("_arr");
                boolean refresh = false;
                if (obj != null) {
                    ClPlateg plateg = obj.getPlateg(arr);
                    // A refresh check is chosen when the selected payment is excluded. It is also
                    // chosen when its parent has the refresh flag, and a parent is only looked up
                    // when the path has at least two elements.
                    refresh = plateg != null && plateg.isExclude();
                    ClPlateg paymentParent = null;
                    if (arr != null && arr.length > 1) {
                        paymentParent = obj.getPaymentParent(arr);
                    }
                    if (paymentParent != null && paymentParent.isRefresh()) {
                        refresh = true;
                    }
                }
                ClQuickPayment quickPayment;
                // The check type is 9 for a refresh and 1 for a payment not started from a quick
                // payment or not made from the maker. It stays 2 when the maker came from a quick
                // payment. Outside the maker no quick payment is passed on.
                int checkType = 2;
                if (current instanceof FragmentCardPlategMaker) {
                    FragmentCardPlategMaker maker = (FragmentCardPlategMaker) current;
                    quickPayment = maker.createQuickPayment();
                    if (refresh) {
                        checkType = 9;
                    } else if (!maker.isPaymentFromQuick()) {
                        checkType = 1;
                    }
                } else {
                    checkType = 1;
                    quickPayment = null;
                }
                // For a card the balance is reset and the card queued for reload. Other products
                // take the balance from the response only when one is present.
                if (obj != null) {
                    if (obj instanceof ClCard) {
                        mainSys.resetAmount(payTask.getId());
                        mainSys.addDObject(new ClProductItem(1, payTask.getId()));
                    } else if (payTask.getBalance() != null) {
                        obj.setAmount(payTask.getBalance());
                    }
                }
                // Pops the payment maker first, then keeps popping while the top is a
                // search-result list. The check screen therefore opens above the first non-search
                // screen.
                fragmentManager.popBackStackImmediate();
                // leave the search result screens as well
                current = fragmentManager.findFragmentByTag("page_main");
                while (current instanceof FragmentCardPlateg && ((FragmentCardPlateg) current).isSearch()) {
                    fragmentManager.popBackStackImmediate();
                    current = fragmentManager.findFragmentByTag("page_main");
                }
                fragment = FragmentCardCheck.newInstance(payTask.getId(), payTask.getStrBody(), payTask.getPaymentID(), quickPayment, checkType,
                        Utils.getClMotsnyiCard(mainSys, payTask.getPaymentID(), payTask.getAmount(), payTask.getCurrency(), payTask.getTimeSys()),
                        payTask.getTimeSys());
                break;
            }
            case 16:
                mainSys.setQuickPayments(((GetQuickPaymentsTask) task).getQuickPayments());

                // A null or empty list only shows an alert and does not navigate.
                if (mainSys.getQuickPayments() != null && mainSys.getQuickPayments().size() > 0) {
                    fragment = FragmentQuickPayments.newInstance(((GetQuickPaymentsTask) task).getProductId());
                } else {
                    DialogManager.showAlertMessage(this, R.string.noQuck, R.string.alertW);
                }
                break;
            case 3:
                EripTask eripTask = (EripTask) task;
                mainSys.getUser().setEripId(eripTask.getNumber());
                // After storing the new id, the service map is dropped when the user is not marked
                // as ERIP.
                if (!mainSys.getUser().isErip()) {
                    mainSys.clearMapUslug();
                }
                DialogManager.showSnackAlertMessage(rootView, R.string.eripSucces);
                break;
            case 46:
                OneClickTask oneClickTask = (OneClickTask) task;
                // A null or empty service map shows an alert instead of the one-click list.
                if (oneClickTask.getMapPUslug() != null && oneClickTask.getMapPUslug().size() != 0) {
                    getController().getPaymentController().showOneClickList(oneClickTask.getId(), oneClickTask.getMapPUslug());
                } else {
                    DialogManager.showAlertMessage(this, R.string.noOneCLick);
                }
                break;
            case 43: {
                AutoSaveCounterTask autoSaveCounterTask = (AutoSaveCounterTask) task;
                if (current instanceof FragmentCardPlateg) {
                    if (autoSaveCounterTask.getlType() == 2) {
                        ((FragmentCardPlateg) current).notifyDelete();
                    }
                } else if (current instanceof FragmentCardAuto) {
                    if (autoSaveCounterTask.getArrayList() != null) {
                        ((FragmentCardAuto) current).notifyChange(autoSaveCounterTask.getArrayList());
                    } else if (autoSaveCounterTask.getClSchedule() != null) {
                        ((FragmentCardAuto) current).notifyChange(autoSaveCounterTask.getClSchedule(), autoSaveCounterTask.getType(),
                                autoSaveCounterTask.getAmount());
                    } else {
                        ((FragmentCardAuto) current).notifyChange(autoSaveCounterTask.getAmount());
                    }
                } else if (current instanceof FragmentCardAutoPlLst) {
                    byte lType = autoSaveCounterTask.getlType();
                    if (lType == 1) {
                        ((FragmentCardAutoPlLst) current).notifyC(autoSaveCounterTask.getName());
                    } else if (lType == 2) {
                        ((FragmentCardAutoPlLst) current).notifyDel();
                    }
                }
                // The 'A' type offers a follow-up screen. On "yes" the screen on top is popped,
                // and the page_main fragment beneath must be a FragmentCardAutoPlLst because it is
                // cast without a check.
                if (autoSaveCounterTask.getType() == 'A') {
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
                    dialogBuilder.setMessage(R.string.addNewAuto);
                    dialogBuilder.setPositiveButton(R.string.btnYes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            FragmentManager manager = MainActivity.this.getSupportFragmentManager();
                            manager.popBackStackImmediate();
                            Fragment listFragment = manager.findFragmentByTag("page_main");
                            Utils.startFragment(manager, listFragment,
                                    FragmentCardPriorityPl.newInstance(((FragmentCardAutoPlLst) listFragment).getList()), false, true,
                                    MainActivity.this.mainSys);
                        }
                    });
                    dialogBuilder.setNegativeButton(R.string.btnNo, null);
                    dialogBuilder.show();
                }
                break;
            }
            case 47: {
                OneClickFieldTask oneClickFieldTask = (OneClickFieldTask) task;
                if (current instanceof FragmentOneCLickStart) {
                    FragmentOneCLickStart start = (FragmentOneCLickStart) current;
                    start.update(oneClickFieldTask.getPoz(), oneClickFieldTask.getState(), oneClickFieldTask.getTypeP(),
                            oneClickFieldTask.getErr(), oneClickFieldTask.getStepNews());
                    FragmentCardPlategMaker maker;
                    // A payment maker is built from the last step of the selected one-click
                    // payment only for state 1 with typeP 1. Precondition: that payment has at
                    // least one step.
                    if (oneClickFieldTask.getState() == 1 && oneClickFieldTask.getTypeP() == 1) {
                        ClPlategOneClick pay = start.getPay(oneClickFieldTask.getPoz());
                        maker = FragmentCardPlategMaker.newInstance(oneClickFieldTask.getId(), new String[]{pay.getId()},
                                (ClPayStepNew) pay.getSteps().get(pay.getSteps().size() - 1), oneClickFieldTask.getPoz());
                    } else {
                        maker = null;
                    }
                    // The last-field flag builds the same maker whatever the state, replacing the
                    // null chosen above.
                    if (oneClickFieldTask.getIsLast()) {
                        ClPlategOneClick pay = start.getPay(oneClickFieldTask.getPoz());
                        maker = FragmentCardPlategMaker.newInstance(oneClickFieldTask.getId(), new String[]{pay.getId()},
                                (ClPayStepNew) pay.getSteps().get(pay.getSteps().size() - 1), oneClickFieldTask.getPoz());
                    }
                    fragment = maker;
                }
                break;
            }
            case 27:
                SouSessionIdTask souSessionIdTask = (SouSessionIdTask) task;
                if (current instanceof FragmentCardPlategMaker) {
                    ((FragmentCardPlategMaker) current).setSessionId(souSessionIdTask.getkSessionId());
                    ((FragmentCardPlategMaker) current).makeNextStep(souSessionIdTask.getClPayStep());
                }
                break;
            case 50:
                CardPriorityTask cardPriorityTask = (CardPriorityTask) task;
                if (cardPriorityTask.getList() != null && cardPriorityTask.getList().size() > 0) {
                    // The list screen opens only when both lists are non-empty. An empty first
                    // list does nothing, and an empty second list shows an alert.
                    if (cardPriorityTask.getArrayList() != null && !cardPriorityTask.getArrayList().isEmpty()) {
                        fragment = FragmentCardAutoPlLst.newInstance(cardPriorityTask.getList(), cardPriorityTask.getArrayList());
                    } else {
                        DialogManager.showAlertMessage(this, R.string.noAuto, R.string.alertW);
                    }
                }
                break;
            case 51:
                SetAutoPayPriorityTask setAutoPayPriorityTask = (SetAutoPayPriorityTask) task;
                // The priority editor is popped, and the list beneath it receives the saved order.
                getSupportFragmentManager().popBackStackImmediate();
                current = fragmentManager.findFragmentByTag("page_main");
                if (current instanceof FragmentCardAutoPlLst) {
                    ((FragmentCardAutoPlLst) current).setList(setAutoPayPriorityTask.getList());
                }
                DialogManager.showAlertMessage(this, R.string.cardPrioritetOk);
                break;
            case 10:
                CheckTask checkTask = (CheckTask) task;
                // A missing product passes a null id to the check screen.
                showCheckScreen(checkTask.getProduct() != null?checkTask.getProduct().getId() : null, checkTask.getCheck(), checkTask.getClTran().getId(), checkTask.getClTran().getTransactionTime());
                break;
            case 21:
                DelPayTask delPayTask = ((DelPayTask) task);
                // The contextual action mode is closed and cleared before any screen is popped.
                if (actionMode != null) {
                    actionMode.finish();
                }
                actionMode = null;
                if (current instanceof FragmentCardPlateg) {
                    ClBaseBankObj card = mainSys.findCardbyId(((FragmentCardPlateg) current).getProductId());
                    if (delPayTask.getArr() != null) {
                        card.clearUsluga(delPayTask.getArr());
                        // Pops one screen per path element, less the count returned by clearUsluga
                        // in the loop header. Example: a path of length 3 and a return of 1 run i
                        // = 1 and i = 0, so two screens are popped.
                        for (int i = delPayTask.getArr().length - card.clearUsluga(delPayTask.getArr()) - 1; i >= 0; i--) {
                            fragmentManager.popBackStackImmediate();
                        }
                    }
                }
                break;
            case 30:
                RefLimitTask refLimitTask = (RefLimitTask) task;
                if (getMainSys() != null) {
                    // Limits are stored and the next screen opened only when the response has
                    // them; otherwise an alert is shown.
                    if (refLimitTask.getJsonArray() != null) {
                        getMainSys().setArrLimit(refLimitTask.getJsonArray());
                        onNextFragment((byte) refLimitTask.getType(), refLimitTask.getCardId());
                    } else {
                        DialogManager.showAlertMessage(this, getString(R.string.no_load_limits));
                    }
                }
                break;
            case 11:
                PlategTask plategTask = ((PlategTask) task);
                if (!TextUtils.isEmpty(plategTask.getErip())) {
                    mainSys.getUser().setEripId(plategTask.getErip());
                }
                ClBaseBankObj card = mainSys.findObjByCode(plategTask.getId());
                // From the choice screen or the dashboard, the root service map and card priority
                // are stored on the product. From a service list or search field, a subtree or a
                // search result is opened instead.
                if (current instanceof FragmentPaymentChoose || current instanceof FragmentDashboard) {
                    card.setMapPUslug(plategTask.getMapPUslug());
                    card.setPaymentCardsPriority(plategTask.getList());
                    fragment = FragmentCardPlateg.newInstance(plategTask.getId(), null, getString(plategTask.isCharity() ? R.string.title_charity : R.string.erip_title), null, null, card.getPaymentCardsPriority());
                } else if (current instanceof FragmentCardPlateg || current instanceof FragmentCardSearchField) {
                    ClPlateg clPlateg;
                    // With no filter the task drills into the subtree at the given path. An empty
                    // subtree only shows a snack and does not navigate.
                    if (plategTask.getFilterSr() == null) {
                        card.setPaymentCardsPriority(plategTask.getList());

                        clPlateg = card.getPlateg(plategTask.getArr());
                        clPlateg.setMapTree(plategTask.getMapPUslug());
                        if (clPlateg.getMapTree() != null && clPlateg.getMapTree().size() > 0) {
                            fragment = FragmentCardPlateg.newInstance(plategTask.getId(), plategTask.getArr(), clPlateg.getName(), null, null, plategTask.getList());
                        } else {
                            DialogManager.showSnackAlertMessage(rootView, R.string.noDataPlateg);
                        }
                    } else {
                        if (plategTask.getMapPUslug() != null && plategTask.getMapPUslug().size() > 0) {
                            if (current instanceof FragmentCardSearchField) {
                                // The search-field screen is popped so the result list replaces
                                // it. The screen beneath must then be a FragmentCardPlateg, whose
                                // title is reused.
                                fragmentManager.popBackStackImmediate();
                                current = fragmentManager.findFragmentByTag("page_main");
                            }
                            fragment = FragmentCardPlateg.newInstance(plategTask.getId(), plategTask.getArr(), ((FragmentCardPlateg) current).getTitleString(), plategTask.getMapPUslug(), plategTask.getFilterSr(), plategTask.getList());
                        } else {
                            DialogManager.showSnackAlertMessage(rootView, R.string.noDataPlateg);
                        }

                    }
                }
                break;
            case 12:
                if (current instanceof FragmentCardPlateg) {
                    SearchFieldsTask searchFieldsTask = (SearchFieldsTask) task;
                    if (searchFieldsTask.getArrFilter() != null && searchFieldsTask.getArrFilter().size() != 0) {
                        fragment = FragmentCardSearchField.newInstance(((FragmentCardPlateg) current).getProductId(), searchFieldsTask.getArrFilter());
                    } else {
                        DialogManager.showAlertMessage(this, R.string.noDataPlateg);
                    }
                }
                break;
            case 54:
                MCardNotificationStatusTask mCardNotificationStatusTask = (MCardNotificationStatusTask) task;
                mainSys.getUser().setMcNotification(mCardNotificationStatusTask.getIdNotificationStatus());
                if (current instanceof FragmentSett) {
                    ((FragmentSett) current).updateMCardUI(mCardNotificationStatusTask.getIdNotificationStatus());
                }

                break;
            case 60:
                PrepareFinancesTask prepareTask = (PrepareFinancesTask) task;
                fragment = FragmentFinance.newInstance(prepareTask.getCursMain());
                break;
            case 55:
                GetFinanceCalendarNodesTask getFinanceCalendarNodesTask = (GetFinanceCalendarNodesTask) task;
                ArrayList<FinanceCalendarNode> financeCalendarNodes = getFinanceCalendarNodesTask.getFinanceCalendarNodes();
                if (financeCalendarNodes != null) {
                    getCalendarDbHelper().addCalendarNodes(financeCalendarNodes);
                    // The update time is recorded only when nodes were returned, but the calendar
                    // screen is shown in every case.
                    getPreferences().edit().putLong("fin_cal_last_update", System.currentTimeMillis()).apply();
                }
                showCalendarScreen(false, getFinanceCalendarNodesTask.getItem());
                break;
            case 25: {
                NewDepoOpenTask newDepoOpenTask = (NewDepoOpenTask) task;
                if (!TextUtils.isEmpty(newDepoOpenTask.getId())) {
                    mainSys.resetAmount(newDepoOpenTask.getId());
                    mainSys.addDObject(new ClProductItem(1, newDepoOpenTask.getId()));
                }
                if (newDepoOpenTask.getArrDeposits() != null) {
                    mainSys.getArrDeposits().clear();
                    mainSys.getArrDeposits().addAll(newDepoOpenTask.getArrDeposits());
                }
                // Three screens are popped so the refreshed deposit list ends up on top before the
                // success dialog appears.
                fragmentManager.popBackStackImmediate();
                fragmentManager.popBackStackImmediate();
                fragmentManager.popBackStackImmediate();
                Fragment fragment1 = fragmentManager.findFragmentByTag("page_main");
                if (fragment1 instanceof FragmentDepositList) {
                    ((FragmentDepositList) fragment1).notifyAdapter();
                }
                // The dialog is built on the task's context. It is non-cancelable and the OK
                // listener is empty, so OK only dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(newDepoOpenTask.getContext(), R.style.AppCompatAlertDialogStyle);
                builder.setMessage(getResources().getString(R.string.successfully_open_deposit, newDepoOpenTask.getName()));
                builder.setTitle(R.string.success_cry);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.ok, (dialog, which) -> {

                });
                final AlertDialog dialog = builder.show();
                ((TextView) dialog.findViewById(android.R.id.message)).setTextColor(getResources().getColor(R.color.secondary_text_color));
                break;
            }
            case 70: {
                RetailExecuteTask retailExecuteTask = (RetailExecuteTask) task;
                // The card balance is taken from the response only when both a card hash and an
                // amount are present.
                if (!TextUtils.isEmpty(retailExecuteTask.getCardHash()) && retailExecuteTask.getAmount() != null) {
                    ClCard clCard1 = getMainSys().findCardbyId(retailExecuteTask.getCardHash());
                    if (clCard1 != null) {
                        clCard1.setAmount(retailExecuteTask.getAmount());
                    }
                }
                ClDeposit clDeposit;
                // The deposit is resolved before the list is replaced so its name can be used in
                // the close message. It is null when the request names neither an account nor a
                // deposit.
                if (retailExecuteTask.getRequest() != null) {
                    if (retailExecuteTask.getRequest().getRetailAccount() != null) {
                        clDeposit = mainSys.findDepositbyId(retailExecuteTask.getRequest().getRetailAccount().getContractNum());
                    } else if (retailExecuteTask.getRequest().getRetailDeposit() != null) {
                        clDeposit = mainSys.findDepositbyId(retailExecuteTask.getRequest().getRetailDeposit().getContractNum());
                    } else {
                        clDeposit = null;
                    }
                } else {
                    clDeposit = null;
                }
                // The deposit list is replaced before popping, so the deposit list revealed two
                // screens back shows the new data.
                mainSys.clearDeposits();
                mainSys.setDeposits(retailExecuteTask.getListDeposits());
                fragmentManager.popBackStackImmediate();
                fragmentManager.popBackStackImmediate();
                Fragment fragmentPopBack = fragmentManager.findFragmentByTag("page_main");
                if (fragmentPopBack instanceof FragmentDepositList) {
                    ((FragmentDepositList) fragmentPopBack).notifyAdapter();
                }
                // The null check has to come first because the comparisons below unbox getType().
                // The codes are matched against RetailActionType ordinals, so reordering that enum
                // changes which branch a code takes.
                if(retailExecuteTask.getModel().getType() == null){
                    break;
                }
                else if (retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal() ||
                        retailExecuteTask.getModel().getType() == RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal() ||
                        (retailExecuteTask.getModel().getType() == RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal() && retailExecuteTask.isCloseZeroAcc())) {

                    AlertDialog.Builder builder1 = new AlertDialog.Builder(retailExecuteTask.getContext(), R.style.AppCompatAlertDialogStyle);
                    builder1.setMessage(retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal()?
                            getResources().getString(R.string.successfully_withdraw_percent) :
                            (clDeposit!=null)?getResources().getString(R.string.successfully_close_deposit_with_params, clDeposit.getFullName()):getResources().getString(R.string.successfully_close_deposit));
                    builder1.setTitle(R.string.success_cry);
                    builder1.setCancelable(false);
                    builder1.setPositiveButton(R.string.ok, (dialog1, which) -> {
                    });
                    final AlertDialog dialog1 = builder1.show();
                    ((TextView) dialog1.findViewById(android.R.id.message)).setTextColor(getResources().getColor(R.color.secondary_text_color));
                }
                // Runs independently of the dialog branch above, but the isCloseZeroAcc() split
                // keeps a single type from both showing the dialog and opening the check.
                if (retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal() ||
                        retailExecuteTask.getModel().getType() == RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal() ||
                        (retailExecuteTask.getModel().getType() == RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal() && !retailExecuteTask.isCloseZeroAcc())) {
                    showCheckScreen(retailExecuteTask.getModel().getProduct().getId(), retailExecuteTask.getCheck(), null, -1);
                    break;
                }
                break;
            }
            case 69: {
                RefillCurrentAccountTask refillCurrentAccountTask = (RefillCurrentAccountTask) task;
                mainSys.getArrDeposits().clear();
                mainSys.getArrDeposits().addAll(refillCurrentAccountTask.getArrDeposits());
                AlertDialog.Builder builder1 = new AlertDialog.Builder(refillCurrentAccountTask.getContext(), R.style.AppCompatAlertDialogStyle);
                builder1.setMessage(getResources().getString(R.string.successfully_refill_current_account, refillCurrentAccountTask.getNameCurrentAccount(), refillCurrentAccountTask.getAmount(), refillCurrentAccountTask.getCurrency()));
                builder1.setTitle(R.string.success_cry);
                builder1.setCancelable(false);
                // These pops run only when OK is tapped. The dialog is non-cancelable, so OK is
                // the only way to close it.
                builder1.setPositiveButton(R.string.ok, (dialog, which) -> {
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    fragmentManager1.popBackStackImmediate();
                    fragmentManager1.popBackStackImmediate();

                    Fragment fragmentPopBackRefillAcc = fragmentManager1.findFragmentByTag("page_main");

                    if (fragmentPopBackRefillAcc instanceof FragmentDepositList) {
                        ((FragmentDepositList) fragmentPopBackRefillAcc).notifyAdapter();
                    }

                });
                final AlertDialog dialog1 = builder1.show();
                ((TextView) dialog1.findViewById(android.R.id.message)).setTextColor(getResources().getColor(R.color.secondary_text_color));
                break;
            }
            case 56:
                DepoAddReplenishment depoAddReplenishment = (DepoAddReplenishment) task;
                // The stored deposits are replaced only when the response holds a non-empty list;
                // otherwise the current ones are kept.
                if (depoAddReplenishment.getArrDeposits() != null && !depoAddReplenishment.getArrDeposits().isEmpty()) {
                    mainSys.getArrDeposits().clear();
                    mainSys.setDeposits(depoAddReplenishment.getArrDeposits());
                }
                fragmentManager.popBackStackImmediate();
                current = fragmentManager.findFragmentByTag("page_main");
                if (current instanceof FragmentDepositInf) {
                    ClDeposit clDeposit1 = getMainSys().findDepositbyId(depoAddReplenishment.getDepoId());
                    // The id may refer to an account rather than a deposit, so accounts are
                    // searched when no deposit matches.
                    if (clDeposit1 == null) {
                        clDeposit1 = getMainSys().findAccountbyId(depoAddReplenishment.getDepoId());
                    }
                    ((FragmentDepositInf) current).setDepositAmount(clDeposit1.getAmountString());
                }
                ClCard clCard1 = getMainSys().findCardbyId(depoAddReplenishment.getCardId());
                clCard1.resetAmount();
                // current was re-read after the pop, so the check screen opens above the screen
                // now on top.
                fragment = FragmentCardCheck.newInstance(depoAddReplenishment.getDepoId(), depoAddReplenishment.getCheck(), null, null, -1L);
                break;
            case 53:
                TdsTask tdsTask = (TdsTask) task;
                ClCard connectTdsMCard = getMainSys().findCardbyId(tdsTask.getCardId());
                int tdsTitle;
                // Belcard cards use their own caption in both the connect and the remove message.
                if (connectTdsMCard != null && connectTdsMCard.isBelcard()) {
                    tdsTitle = R.string.belcard_ipass;
                } else {
                    tdsTitle = R.string.tds_caption;
                }

                //request for add or remove tds
                if (tdsTask.isConnectTds()) {
                    // popBackStack is queued rather than immediate, so the alert is shown before
                    // the pop has taken effect.
                    fragmentManager.popBackStack();
                    DialogManager.showAlertMessage(this, getString(R.string.tds_connect_success, getString(tdsTitle)), getString(tdsTitle));
                } else {
                    DialogManager.showAlertMessageWithCustomTitleView(this, getString(R.string.tds_remove_success, getString(tdsTitle)), getString(tdsTitle));
                }
                break;
            default:
                super.onTaskComplete(task);
                break;
        }
        // Common exit: a branch that set fragment has it started above current. current may have
        // been re-read after pops in that branch.
        if (fragment != null) {
            Utils.startFragment(fragmentManager, current, fragment, false, true, mainSys);
        }
    }

}
