/*
 * Runs the deposit and account screens of a signed-in session: listing products to open, opening
 * deposits, zero deposits and current accounts, refilling, withdrawing interest, transferring to a
 * card and closing. Most public methods build a server task and pass it with a response handler to
 * the inherited setupTask. In that handler they either push a screen through the AccScreenManager
 * or show a dialog from DialogManager. Close, transfer and withdrawal flows instead create a
 * RetailController per call, fetch attributes, map them with RetailMapper and act on the first
 * matching item. Card and deposit lists in the shared ClMainSys decide the path, and openAccount
 * and openZeroDeposit write the deposit list back.
 */
package com.pelvolin.solutionbank.deposits;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.base.BaseItem;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.cards.order_card.tasks.GetClientFormTask;
import com.pelvolin.solutionbank.classes.depo.ClDepoAttr;
import com.pelvolin.solutionbank.classes.depo.ClDepoCurr;
import com.pelvolin.solutionbank.classes.depo.ClDepoDescr;
import com.pelvolin.solutionbank.classes.depo.ClDepoMain;
import com.pelvolin.solutionbank.classes.depo.ClDepoPercentRow;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.classes_sys.FragmentBase;
import com.pelvolin.solutionbank.deposits.models.NewAccountModel;
import com.pelvolin.solutionbank.deposits.models.WebpayModel;
import com.pelvolin.solutionbank.deposits.presenters.DepositInfPresenter;
import com.pelvolin.solutionbank.deposits.tasks.NewAccountDivisionsTask;
import com.pelvolin.solutionbank.deposits.tasks.NewAccountLstTask;
import com.pelvolin.solutionbank.deposits.tasks.OpenAccountTask;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewLast;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepoNewUserInfo;
import com.pelvolin.solutionbank.fragments_deposits.FragmentDepositList;
import com.pelvolin.solutionbank.fragments_deposits.FragmentNewDepoLst;
import com.pelvolin.solutionbank.fragments_deposits.ZeroDepoNewLastFragment;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.retail.data.RetailAmountItem;
import com.pelvolin.solutionbank.retail.data.RetailMapper;
import com.pelvolin.solutionbank.retail.data.RetailPaymentSourceItem;
import com.pelvolin.solutionbank.retail.data.RetailTransferModel;
import com.pelvolin.solutionbank.retail.domains.RetailController;
import com.pelvolin.solutionbank.retail.presentation.enums.RetailActionType;
import com.pelvolin.solutionbank.tasks.CurrentAccountConditionTask;
import com.pelvolin.solutionbank.tasks.DepoAddConditionTask;
import com.pelvolin.solutionbank.tasks.DepositDivisionsTask;
import com.pelvolin.solutionbank.tasks.NewDepoInfoTask;
import com.pelvolin.solutionbank.tasks.NewDepoLstTask;
import com.pelvolin.solutionbank.tasks.NewZeroDepoOpenTask;
import com.pelvolin.solutionbank.units.BSDItem;
import com.pelvolin.solutionbank.units.BindableItem;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Controller bound to a BaseSignedActivity, with an AccScreenManager as its screen manager; dialog
 * choices throughout are identified by string resource ids that later switch statements route on.
 */
public class DepositController extends BaseController<BaseSignedActivity, AccScreenManager> {

    /**
     * Forwards the shared system state, task manager, screen manager and activity unchanged to
     * BaseController.
     */
    public DepositController(ClMainSys clMainSys, AsyncTaskManager asyncTaskManager, AccScreenManager accScreenManager, BaseSignedActivity activity) {
        super(clMainSys, asyncTaskManager, accScreenManager, activity);
    }

    @Override
    protected AccScreenManager initScreenManager(BaseSignedActivity activity) {
        // Creates a fresh AccScreenManager around the activity returned by getActivity() rather
        // than around the parameter.
        return new AccScreenManager(getActivity());
    }

    /**
     * The caller supplies the handler, so this method only creates the divisions task with the
     * current session id and leaves reading the result to the caller.
     */
    public void requestDepositDivisions(BaseResponseHandler<DepositDivisionsTask> responseHandler) {
        DepositDivisionsTask task = new DepositDivisionsTask(getActivity(), getSessionId());
        setupTask(task, responseHandler);
    }

    /**
     * Entry point of the open-product flow; it only switches to the account-types screen and sends
     * no request.
     */
    public void selectProductToOpen() {
        getScreenManager().showAccountTypesScreen();
    }

    /**
     * Requests the account products that can be opened, using the user's session token. A null
     * list shows the noDepo1 alert instead of the currency screen; an empty list is not tested
     * here, unlike in startOpenNewDeposit.
     */
    public void startOpenNewAccount () {
        setupTask(new NewAccountLstTask(getActivity(), getClMainSys().getUser().getSessionToken()),
            new BaseResponseHandler<NewAccountLstTask>() {
            @Override
            public void handleResponse(NewAccountLstTask task) {
                if (task.getAccounts() != null) {
                    getScreenManager().showNewAccountCurrencyScreen(task.getAccounts());
                } else {
                    DialogManager.showAlertMessage(getActivity(), R.string.noDepo1);
                }
            }
        });
    }

    /**
     * Same request as startOpenNewAccount, but the given currency code is also passed to the
     * currency screen. openNewAccountDlg, askUserInfoForAccount and the empty-account dialog in
     * onOpenDepo use this variant.
     */
    public void startOpenNewAccountWithCurrency (final int currency) {
        setupTask(new NewAccountLstTask(getActivity(), getClMainSys().getUser().getSessionToken()),
                new BaseResponseHandler<NewAccountLstTask>() {
                    @Override
                    public void handleResponse(NewAccountLstTask task) {
                        if (task.getAccounts() != null) {
                            getScreenManager().showNewAccountCurrencyScreen(task.getAccounts(), currency);
                        } else {
                            DialogManager.showAlertMessage(getActivity(), R.string.noDepo1);
                        }
                    }
                });
    }

    /**
     * Fetches divisions and opens the finish screen with the model the user has filled in so far;
     * the model is passed through as is and the divisions are not checked for null.
     */
    public void requestNewAccountDivisions (NewAccountModel newAccountModel) {
        setupTask(new NewAccountDivisionsTask(getActivity(), getClMainSys().getUser().getSessionToken()), new BaseResponseHandler<NewAccountDivisionsTask>() {
            @Override
            public void handleResponse(NewAccountDivisionsTask task) {
                getScreenManager().showNewAccountFinishScreen(newAccountModel, task.getDivisions());
            }
        });
    }

    /**
     * Loads deposit products grouped by currency, reorders each group's product codes by rate and
     * priority, then opens the new-deposit screen.
     */
    public void startOpenNewDeposit() {
        // True only when the user holds neither cards nor accounts; the flag is sent with the
        // product-list request.
        boolean isNoAccountNoCardFlag = getClMainSys().getArrCard().size() == 0 && getClMainSys().getAccounts().size() == 0;
        setupTask(new NewDepoLstTask(getActivity(), getClMainSys().getUser().getSessionToken(), isNoAccountNoCardFlag),
                new BaseResponseHandler<NewDepoLstTask>() {
                    @Override
                    public void handleResponse(final NewDepoLstTask task) {
                        // Both a null and an empty group list lead to the noDepo1 alert.
                        if (task.getDepoCurrArrayList() != null && !task.getDepoCurrArrayList().isEmpty()) {
                            for (final ClDepoCurr depoCurr : task.getDepoCurrArrayList()) {
                                // Each currency group stores only product codes; they are resolved
                                // to full product objects through getProduct so the comparator can
                                // read rates and descriptions.
                                ArrayList<ClDepoMain> tempDepoList = new ArrayList<ClDepoMain>();

                                for (long code : depoCurr.getArrayList()) {
                                    tempDepoList.add(getProduct(depoCurr.getCurr(), code, task.getArrDepo()));
                                }
                                // Higher rate comes first, where the rate is the first column of
                                // the first percent row of the product's condition for this
                                // currency. On an exact tie the smaller priority value comes
                                // first. Example: with 5.0 on the left and 7.5 on the right,
                                // -Double.compare(5.0, 7.5) is 1, so the 7.5 product sorts ahead.
                                Collections.sort(tempDepoList, (depoLeft, depoRight) -> {

                                    // A product without a description coded "28801", or whose
                                    // value fails to parse, keeps priority 0 and so sorts ahead of
                                    // any positive priority on a tie.
                                    int leftPriority = 0, rightPriority = 0;
                                    int fastPriorityCode = 28801;
                                    // Exact double equality chooses the tie branch; rates that
                                    // differ by any fraction go to the rate comparison instead.
                                    if (depoLeft.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow()
                                            .get(0).getArrPercentCols().get(0).getValue() ==
                                            depoRight.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow()
                                                    .get(0).getArrPercentCols().get(0).getValue()) {
                                        String priorityKey;
                                        // Every description is scanned with no break, so if
                                        // several carry the priority code the last one that parses
                                        // wins.
                                        for (ClDepoDescr descr : depoLeft.getArrDescr()) {
                                            priorityKey = descr.getDescriptionCode();
                                            if (priorityKey.equalsIgnoreCase(String.valueOf(fastPriorityCode))) {
                                                try {
                                                    leftPriority = Integer.parseInt(descr.getDescriptionValue());
                                                } catch (NumberFormatException ignore) {
                                                }
                                            }
                                        }
                                        for (ClDepoDescr descr : depoRight.getArrDescr()) {
                                            priorityKey = descr.getDescriptionCode();
                                            if (priorityKey.equalsIgnoreCase(String.valueOf(fastPriorityCode))) {
                                                try {
                                                    rightPriority = Integer.parseInt(descr.getDescriptionValue());
                                                } catch (NumberFormatException ignore) {
                                                }
                                            }
                                        }
                                        // Example: priorities 2 and 5 give 2 - 5 = -3, so the
                                        // priority-2 product comes first.
                                        return leftPriority - rightPriority;
                                    } else {
                                        return -Double.compare(depoLeft.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow()
                                                        .get(0).getArrPercentCols().get(0).getValue(),
                                                depoRight.getConditionForCurrency(depoCurr.getCurr()).getClDepoRow().getArrPercentRow()
                                                        .get(0).getArrPercentCols().get(0).getValue());
                                    }
                                });
                                // The sorted products are written back as codes into the same list
                                // object the task returned, so the screen receives the new order
                                // through the task's own groups.
                                depoCurr.getArrayList().clear();
                                for (ClDepoMain depoMain : tempDepoList) {
                                    depoCurr.getArrayList().add(depoMain.getProductCode());
                                }
                            }
                            // Both the reordered groups and the full product list go to the
                            // screen, which resolves codes against that list.
                            getScreenManager().showNewDepositScreen(task.getDepoCurrArrayList(), task.getArrDepo());
                        } else {
                            DialogManager.showAlertMessage(getActivity(), R.string.noDepo1);
                        }
                    }
                });
    }

    /**
     * Linear search by product code only; the currency argument takes no part in the match, and
     * null is returned when no product has the code.
     */
    public ClDepoMain getProduct (int currency, long productCode, List<ClDepoMain> products) {
        int size = products.size();
        for (int i = 0; i < size; i++) {
            if (products.get(i).getProductCode() == productCode) {
                return products.get(i);
            }
        }
        return null;
    }

    /**
     * Opens one deposit product. Before any request it settles whether the product is a zero
     * deposit and, if it is not, requires at least one card or current account in the chosen
     * currency.
     */
    public void onOpenDepo (int currency, long depoCode, boolean isNewCard, boolean isZeroDeposit, @Nullable OrderCardController orderCardController) {
        Fragment currentFragment = getScreenManager().getCurrentFragment();
        if (currentFragment instanceof FragmentNewDepoLst) {
            // When the product list is on screen, the caller's zero flag is replaced. A product
            // counts as zero only if it is found and its minimum payment is exactly 0. Example:
            // minimum 0.00 gives true; minimum 100 gives false; product not found gives false.
            ClDepoMain selectedDeposit = ((FragmentNewDepoLst) currentFragment).getProduct(currency, depoCode);
            isZeroDeposit = selectedDeposit != null && selectedDeposit.getMinPayment().doubleValue() == 0;
        }
        // A configuration switch can force every deposit down the zero path regardless of the
        // product.
        if (Constants.AppConfig.TEST_AS_ZERO_DEPOSIT) {
            isZeroDeposit = true;
        }
        // Zero deposits skip this funding-source check entirely.
        if (getClMainSys().getArrCardOrCurrentAccounts(currency).size() == 0 && !isZeroDeposit) {
            HashMap<Integer, Integer> mapButtons = new HashMap<>();
            mapButtons.put(DialogInterface.BUTTON_POSITIVE, R.string.btn_open_current_account);
            mapButtons.put(DialogInterface.BUTTON_NEGATIVE, R.string.btn_open_card);
            mapButtons.put(DialogInterface.BUTTON_NEUTRAL, R.string.button_cancel);
            // Offers a current account in this currency (positive), a card order (negative) or
            // cancel (neutral, default branch). The message view of the returned dialog is
            // recolored with the secondary text color. The method then returns, so no info request
            // is sent until the user starts again.
            TextView.class.cast(DialogManager.showAlertMessage(getActivity(),
                    getActivity().getResources().getString(R.string.empty_account_and_cards_for_deposit, enumCurrency.valueOf(currency).name()),
                    getActivity().getResources().getString(R.string.warning), mapButtons, (dialog1, which) -> {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        startOpenNewAccountWithCurrency(currency);
                        break;
                    case DialogInterface.BUTTON_NEGATIVE:
                        orderCardController.onNewCardOrder();
                        break;
                    default:
                        break;
                }

            }).findViewById(android.R.id.message)).setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.secondary_text_color));
            return;
        }

        // The info task carries the final zero flag; which of its lists comes back decides the
        // next screen.
        setupTask(new NewDepoInfoTask(getActivity(), getSessionId(), currency, depoCode, isNewCard, isZeroDeposit),
                new BaseResponseHandler<NewDepoInfoTask>() {
                    @Override
                    public void handleResponse(final NewDepoInfoTask task) {
                        Fragment currentScreen = getScreenManager().getCurrentFragment();
                        FragmentBase newFragment = null;
                        // Form fields (arrAncets) mean personal data must be filled in first; the
                        // form is not pushed again if it is already the current screen.
                        if (task.getArrAncets() != null) {
                            if (!(currentScreen instanceof FragmentDepoNewUserInfo)) {
                                newFragment = FragmentDepoNewUserInfo.newInstance(task.getArrAncets(), task.getCurr(), task.getCode(), task.isZeroDeposit());
                            }
                        } else if (task.getArrAttr() != null) {
                            // Returning from the personal-data form, the current screen is the
                            // form itself, so the fragment stack is searched for the product list;
                            // without a break the last matching fragment in the stack is used.
                            if (currentScreen instanceof FragmentDepoNewUserInfo) {
                                List<Fragment> fragmentStack = getScreenManager().getFragmentManager().getFragments();
                                for (Fragment fragment : fragmentStack) {
                                    if (fragment instanceof FragmentNewDepoLst) {
                                        currentScreen = fragment;
                                    }
                                }
                            }

                            ClDepoMain clDepoMain = null;
                            List<ClDepoPercentRow> percentRows = null;

                            if (currentScreen instanceof FragmentNewDepoLst) {
                                FragmentNewDepoLst currentFragment = (FragmentNewDepoLst) currentScreen;
                                // Filters on the list are cleared before the rate rows and the
                                // product are read from it.
                                currentFragment.resetFilters();
                                percentRows = currentFragment.getPercentRow(task.getCurr(), task.getCode());
                                clDepoMain = currentFragment.getProduct(task.getCurr(), task.getCode());
                            }
                            // A zero deposit whose product is a current account gets the
                            // zero-deposit final screen with -1L as its last argument; every other
                            // case uses the general final screen, which receives the zero flag
                            // itself.
                            if (task.isZeroDeposit() && clDepoMain.isCurrentAccount()) {
                                newFragment = ZeroDepoNewLastFragment.newInstance(task.getArrAttr(), task.getCurr(), task.getCode(),
                                        percentRows, clDepoMain.getProductName(), clDepoMain.getArrDescr(), clDepoMain.getOfferUrl(), task.getDivisions(), -1L);
                            } else {
                                newFragment = FragmentDepoNewLast.newInstance(task.getArrAttr(), task.getCurr(), task.getCode(),
                                        percentRows, clDepoMain.getProductName(), clDepoMain.getArrDescr(), clDepoMain.getOfferUrl(), task.isZeroDeposit(), task.getDivisions());
                            }
                        } else {
                            // Neither form fields nor attributes came back, so noDepo3 is shown
                            // and no screen is pushed.
                            DialogManager.showAlertMessage(getActivity(), R.string.noDepo3);
                        }
                        // newFragment stays null when the form is already showing or on the error
                        // path, so nothing is started then.
                        if (newFragment != null) {
                            getScreenManager().startFragment(newFragment, false, true);
                        }
                    }
                });
    }


    /**
     * Sends the deposit JSON as a string to open a zero deposit. The stored deposit list is
     * replaced only when the reply carries one. The stack then unwinds to the deposit list and the
     * success message appears whether or not a list came back.
     */
    public void openZeroDeposit(final JSONObject deposit) {
        setupTask(new NewZeroDepoOpenTask(getActivity(), getSessionId(), deposit.toString()),
                new BaseResponseHandler<NewZeroDepoOpenTask>() {
                    @Override
                    public void handleResponse(final NewZeroDepoOpenTask task) {
                        if (task.getArrDeposits() != null)
                            getClMainSys().setDeposits(task.getArrDeposits());
                        getScreenManager().backToFragment(FragmentDepositList.class, true);
                        // The current fragment is checked to be the deposit list before its
                        // adapter is refreshed.
                        Fragment currentFragment = getScreenManager().getCurrentFragment();
                        if (currentFragment instanceof FragmentDepositList) {
                            ((FragmentDepositList) currentFragment).notifyAdapter();
                        }
                        DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.successful_open_deposit));
                    }
                });

    }

    /**
     * Opens a current account; product code, arrdep, currency and payment password go to the task
     * as given.
     */
    public void openAccount(long productCode, long arrdep, int currency, String payPass) {
        setupTask(new OpenAccountTask(getActivity(), getSessionId(), productCode, arrdep, currency, payPass),
                new BaseResponseHandler<OpenAccountTask>() {
                    @Override
                    public void handleResponse(final OpenAccountTask task) {
                        if (task.getAccounts() != null) {
                            // Merges the reply into the stored list: entries that are not current
                            // accounts are kept, and all current accounts are replaced by the
                            // returned ones. Example: 3 deposits and 2 accounts stored, 3 accounts
                            // returned, gives 3 deposits followed by 3 accounts.
                            List<ClDeposit> allDeposits = getClMainSys().getArrDeposits();
                            List<ClDeposit> rest = new ArrayList<>();

                            for (ClDeposit deposit : allDeposits) {
                                if (!deposit.isCurrentAccount()) {
                                    rest.add(deposit);
                                }
                            }
                            // rest was filled before this clear, so the kept deposits survive it
                            // even when getArrDeposits hands back the stored list itself.
                            getClMainSys().getArrDeposits().clear();
                            rest.addAll(task.getAccounts());
                            getClMainSys().setDeposits(rest);
                            // The updated ClMainSys is also handed to the application object so it
                            // holds the same state.
                            SolutionBankApplication.setClMainSys(getClMainSys());
                        }
                        // As in openZeroDeposit, the list is refreshed and account_opened is shown
                        // whether or not accounts were returned.
                        getScreenManager().backToFragment(FragmentDepositList.class, true);
                        Fragment currentFragment = getScreenManager().getCurrentFragment();
                        if (currentFragment instanceof FragmentDepositList) {
                            ((FragmentDepositList) currentFragment).notifyAdapter();
                        }
                        DialogManager.showAlertMessage(getActivity(), R.string.account_opened);
                    }
                });
    }

    /**
     * Unknown ids are ignored silently; the statement screen gets the id and the deposit's full
     * name.
     */
    public void showStatement(String depoId) {
        ClDeposit deposit = getClMainSys().findDepositbyId(depoId);
        if (deposit != null) {
            getScreenManager().showDepositStatement(depoId, deposit.getFullName());
        }
    }

    /**
     * Refill is possible when either general refill or same-currency refill is allowed.
     */
    public boolean isCanBeRefilled(ClDeposit depo) {
        return (depo.isCanRefill() || depo.isCanRefillSameCurrency());
    }

    /**
     * Interest withdrawal needs at least one target: another same-currency account or a
     * same-currency card.
     */
    public boolean isCanWithdrawPercent(ClDeposit depo) {
        return (depo.isCanOnlineWithdrawPercentsToAnotherAccountWithSameCurrency() || depo.isCanOnlineWithdrawPercentsToCardWithSameCurrency());
    }

    /**
     * Builds the refill options, each with a string resource id as its item id for the refill
     * switches. Example: a BYN deposit with both flags gets three items (bank card, another bank's
     * card, current account). A non-BYN deposit allowing only same-currency refill gets just the
     * current-account item.
     */
    public List<BSDItem> getRefillWays(ClDeposit depoForRefill) {
        List<BSDItem> listRefillWays = new ArrayList<>();
        if (depoForRefill.isCanRefill()) {
            listRefillWays.add(new BSDItem(R.string.from_bank_card, getActivity().getString(R.string.from_bank_card)));
        }
        // The other-bank card option is offered only for BYN deposits that allow general refill.
        if (depoForRefill.isCanRefill() && depoForRefill.getCurrency().getCode() == enumCurrency.BYN.getCode()) {
            listRefillWays.add(new BSDItem(R.string.from_another_bank_card, getActivity().getString(R.string.from_another_bank_card)));
        }
        if (depoForRefill.isCanRefillSameCurrency()) {
            listRefillWays.add(new BSDItem(R.string.from_current_account, getActivity().getString(R.string.from_current_account)));
        }
        return listRefillWays;
    }


    /**
     * Copies the deposit id to the clipboard with a hint, then opens the web payment screen with a
     * replenishment link from the user profile: the account link for current accounts, the deposit
     * link otherwise.
     */
    public void refillByWebpay(ClDeposit depoForRefill) {
        copyToClipboard(depoForRefill.getId(), R.string.deposit_number_hint, R.string.copied_to_clipboard);
        String url = depoForRefill.isCurrentAccount() ? getClMainSys().getUser().getAccountReplenishmentLink1() : getClMainSys().getUser().getDepositReplenishmentLink1();
        getScreenManager().showWebpayScreen(new WebpayModel(depoForRefill.getId(), url, "https://payment.webpay.by/"), depoForRefill.getFullName());
    }

    /**
     * Refills a deposit found by id. A single option is used at once, several go to a selection
     * dialog, and none does nothing. An unknown id shows the no_card_for_operation alert.
     */
    public void refill(@NonNull final String depositId) {
        final ClDeposit depoForRefill = getClMainSys().findDepositbyId(depositId);
        if (depoForRefill != null) {
            List<BSDItem> listRefillWays = getRefillWays(depoForRefill);
            if (!listRefillWays.isEmpty()) {
                if (listRefillWays.size() > 1) {
                    List<BindableItem> bindableItems = new ArrayList<>();
                    for (BSDItem bsdItem : listRefillWays) {
                        // The id is copied unchanged, so the id-based switch in refill(ClDeposit,
                        // BindableItem) routes the chosen item.
                        bindableItems.add(new BindableItem(bsdItem.getItemId(), bsdItem.getTitle(), null, -1));
                    }
                    DialogManager.showSelectionRefillDialog(getActivity(), R.string.title_source_payment,
                            R.layout.item_choose_refill, bindableItems, item -> refill(depoForRefill, item));
                } else {
                    refill(depoForRefill, listRefillWays.get(0));
                }
            }
        } else {
            DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.no_card_for_operation));
        }
    }


    /**
     * Current-account refill: requests the account's conditions, then opens the refill or
     * open-deposit screen, or a dialog to open the missing account or card.
     */
    private void refillCurrAcc(final ClDeposit deposit, OrderCardController orderCardController) {
        JSONObject prod;
        try {
            // Request body: {"retailAccount":{"contractNum":<deposit id>}}.
            prod = new JSONObject()
                    .put("retailAccount", new JSONObject().put("contractNum", deposit.getId()));
            setupTask(new CurrentAccountConditionTask(getActivity(), getSessionId(), deposit.getId(), prod.toString()), new BaseResponseHandler<CurrentAccountConditionTask>() {
                @Override
                public void handleResponse(CurrentAccountConditionTask task) {
                    // A null attribute list means the condition request gave nothing; the noDepo5
                    // snack is shown and the flow stops.
                    if (task.getArrAttr() == null) {

                        DialogManager.showSnackAlertMessage(getActivity().getSnackContainer(), R.string.noDepo5);

                        return;
                    }

                    // Valid cards are read here but only consulted in the branch with a card
                    // controller.
                    List<ClCard> obrCards = getClMainSys().getArrValidCard();
                    if (orderCardController != null) {
                        // without a contract attribute an empty list counts as valid
                        boolean isError = !task.getArrAttr().isEmpty();

                        // The first LTCONTRACTNUM attribute decides: it passes only if its first
                        // form entry has a non-null value. Example: [X, LTCONTRACTNUM with value]
                        // gives false; [X] alone stays true; [] stays false.
                        for (ClDepoAttr attr : task.getArrAttr()
                        ) {
                            if (attr.getAttributeCode().equalsIgnoreCase("LTCONTRACTNUM")) {
                                isError = attr.getArrAncets() == null || attr.getArrAncets().isEmpty() || attr.getArrAncets().get(0).getValue() == null;
                                break;
                            }
                        }
                        // A missing contract value or no valid card leads to the new-card dialog;
                        // otherwise the open-deposit screen gets the attributes and the account
                        // add-condition URL.
                        if (isError || obrCards == null || obrCards.isEmpty()) {
                            openNewCardDlg(deposit, orderCardController);
                        } else {
                            ((AccScreenManager)getScreenManager()).showOpenDepositScreen(task.getDepoId(), task.getArrAttr(), Constants.URL_ACCOUNT_ADD_CONDITION);
                        }
                    } else {
                        // Without a card controller, only a FROMCONTRACT attribute whose first
                        // entry is missing or null is an error; a list without that attribute
                        // passes.
                        boolean isError = false;
                        for (ClDepoAttr attr : task.getArrAttr()) {
                            if (attr.getAttributeCode().equalsIgnoreCase("FROMCONTRACT")
                                    && (attr.getArrAncets() == null || attr.getArrAncets().isEmpty() || attr.getArrAncets().get(0).getValue() == null)) {
                                isError = true;
                                break;
                            }
                        }
                        if (task.getArrAttr() == null) {
                            DialogManager.showSnackAlertMessage(getActivity().getSnackContainer(), R.string.no_current_acc_attr);
                        } else {
                            // An error leads to the offer to open a current account; otherwise the
                            // refill screen gets contract, IBAN, product and currency from the
                            // task and the account add-condition URL.
                            if (isError) {
                                openNewAccountDlg(deposit);
                            } else {
                                ((AccScreenManager) getScreenManager()).showRefillCurrentAccountScreen(task.getDepoId(),
                                        task.getContractNum(),
                                        task.getIbanNum(),
                                        task.getProductCode(),
                                        task.getCurrencyCode(),
                                        task.getArrAttr(),
                                        Constants.URL_ACCOUNT_ADD_CONDITION);
                            }
                        }
                    }


                }
            });
        } catch (JSONException e) {
            // A JSON build failure is only printed; no task starts and the user sees nothing.
            e.printStackTrace();
        }


    }

    /**
     * Deposit refill: same pattern as refillCurrAcc, but with the deposit condition request and
     * the deposit add-condition URL.
     */
    private void refillDeposit(final ClDeposit deposit, OrderCardController orderCardController) {
        JSONObject prod;
        try {
            // Request body:
            // {"retailDeposit":{"productCode":...,"contractNum":<id>,"condition":[{"currency":<code>}]}}.
            prod = new JSONObject()
                    .put("retailDeposit", new JSONObject().put("productCode", deposit.getProductCode())
                            .put("contractNum", deposit.getId()).put("condition", new JSONArray().put(new JSONObject()
                                    .put("currency", deposit.getCurrency().getCode()))));

            setupTask(new DepoAddConditionTask(getActivity(), getSessionId(), deposit.getId(), prod.toString()), new BaseResponseHandler<DepoAddConditionTask>() {
                @Override
                public void handleResponse(DepoAddConditionTask task) {
                    if (task.getArrAttr() == null) {
                        DialogManager.showSnackAlertMessage(getActivity().getSnackContainer(), R.string.noDepo5);
                        return;
                    }
                    List<ClCard> obrCards = getClMainSys().getArrValidCard();
                    // The branches run opposite to refillCurrAcc: without a card controller the
                    // source-contract attribute is checked; with one, only the presence of valid
                    // cards.
                    if (orderCardController == null) {
                        // without a source contract attribute an empty list counts as valid
                        boolean isError = !task.getArrAttr().isEmpty();

                        // The first FROMCONTRACT attribute decides, with the same value test as
                        // LTCONTRACTNUM in refillCurrAcc.
                        for (ClDepoAttr attr : task.getArrAttr()
                        ) {
                            if (attr.getAttributeCode().equalsIgnoreCase("FROMCONTRACT")) {
                                isError = attr.getArrAncets() == null || attr.getArrAncets().isEmpty() || attr.getArrAncets().get(0).getValue() == null;
                                break;
                            }
                        }
                        if (task.getArrAttr() == null) {
                            DialogManager.showSnackAlertMessage(getActivity().getSnackContainer(), R.string.no_current_acc_attr);
                        } else {
                            if (isError) {
                                openNewAccountDlg(deposit);
                            } else {
                                ((AccScreenManager) getScreenManager()).showRefillCurrentAccountScreen(task.getDepoId(),
                                        task.getContractNum(),
                                        task.getIbanNum(),
                                        task.getProductCode(),
                                        task.getCurrencyCode(),
                                        task.getArrAttr(),
                                        Constants.URL_DEPO_ADD_CONDITION);
                            }
                        }
                    } else {
                        // The attributes are not inspected in this branch; a null or empty
                        // valid-card list alone triggers the new-card dialog.
                        if (obrCards == null || obrCards.isEmpty()) {
                            openNewCardDlg(deposit, orderCardController);
                        } else {
                            ((AccScreenManager)getScreenManager()).showOpenDepositScreen(task.getDepoId(), task.getArrAttr(), Constants.URL_DEPO_ADD_CONDITION);
                        }
                    }
                }


            });
        } catch (JSONException e) {
            // As in refillCurrAcc, JSON errors are printed only.
            e.printStackTrace();
        }

    }

    /**
     * Routes an option from getRefillWays; the long id is cast back to int to match the string
     * resource ids. The bank-card path takes the order-card controller from the activity's
     * controller. The current-account path passes null, which selects the FROMCONTRACT check in
     * refillCurrAcc.
     */
    private void refill(final ClDeposit deposit, BSDItem selected) {
        switch ((int) selected.getItemId()) {
            case R.string.from_bank_card:
                refillDeposit(deposit, getActivity().getController().getOrderCardController());
                break;
            case R.string.from_current_account:
                refillCurrAcc(deposit, null);
                break;
            case R.string.from_another_bank_card:
                refillByWebpay(deposit);
                break;
            default:
                break;
        }
    }

    /**
     * Same routing for items picked in the selection dialog; both overloads must stay in step when
     * options are added.
     */
    private void refill(final ClDeposit deposit, BindableItem selected) {
        switch ((int) selected.getId()) {
            case R.string.from_bank_card:
                refillDeposit(deposit, getActivity().getController().getOrderCardController());
                break;
            case R.string.from_current_account:
                refillCurrAcc(deposit, null);
                break;
            case R.string.from_another_bank_card:
                refillByWebpay(deposit);
                break;
            default:
                break;
        }
    }

    /**
     * Requests the client form. If one comes back, the form screen opens with the cached model;
     * otherwise the flow returns to currency selection with the model's currency.
     */
    public void askUserInfoForAccount(NewAccountModel cacheModel) {
        setupTask(new GetClientFormTask(getActivity(), getSessionId()), new BaseResponseHandler<GetClientFormTask>() {
            @Override
            public void handleResponse(GetClientFormTask response) {
                if (response.getClientForm() != null) {
                    getScreenManager().showClientFormScreen(response.getClientForm().getArrAncets(), cacheModel);
                } else {
                    startOpenNewAccountWithCurrency(cacheModel.getSelectedCurrency());
                }
            }
        });
    }

    /**
     * Two steps: the withdrawable amount is fetched first, then a confirmation shows it with the
     * currency name, and confirming opens the destination chooser. If no amount is reported the
     * dialog never appears.
     */
    public void withDrawPercent(ClDeposit deposit, OrderCardController orderCardController) {
        getWithdrawPercent(deposit, percent -> DialogManager.showCustomAlert(getActivity(), R.layout.custom_dlg,
                ((BaseSignedActivity) getActivity()).getResources().getString(R.string.warning),
                ((BaseSignedActivity) getActivity()).getResources().getString(R.string.title_available_withdraw_percent, String.valueOf(percent), deposit.getCurrency().name()),
                ((BaseSignedActivity) getActivity()).getResources().getString(R.string.btn_transfer_caps),
                ((BaseSignedActivity) getActivity()).getResources().getString(R.string.button_cancel), new DialogManager.onClickCustomDialog() {
                    @Override
                    public void positiveClick() {
                        withDrawPercentDlg(deposit, orderCardController);
                    }

                    @Override
                    public void negativeClick() {

                    }
                }));
    }

    /**
     * Receives the maximum amount that getWithdrawPercent reads from the retail attributes.
     */
    public interface percentCallback {
        void percent(double percent);
    }

    /**
     * Warns before early closing only when a positive planned end date is still in the future; a
     * zero end date, or one already passed, closes with no warning.
     */
    public void checkDepositEndDate(ClDeposit deposit, OrderCardController orderCardController) {
        if (deposit.getPlannedEndDate() > 0 && new Date().getTime() < deposit.getPlannedEndDate()) {
            HashMap<Integer, Integer> mapButtons = new HashMap<Integer, Integer>();
            mapButtons.put(DialogInterface.BUTTON_POSITIVE, R.string.close);
            mapButtons.put(DialogInterface.BUTTON_NEGATIVE, R.string.btnCancel);
            TextView.class.cast(DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.early_depo_close_info),
                    getActivity().getString(R.string.warning), mapButtons,
                    (dialog1, which) -> {
                // Only the positive button continues to closing; either button dismisses the
                // dialog.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    closeAccToAccOrBpk(deposit, orderCardController);
                }
                dialog1.dismiss();
            }).findViewById(android.R.id.message))
                    .setTextColor(getActivity().getApplicationContext()
                            .getResources().getColor(R.color.secondary_text_color));
        } else {
            closeAccToAccOrBpk(deposit, orderCardController);
        }

    }

    /**
     * Picks the payout target for closing. Example: amount 0 always takes the card path. Amount 50
     * with only canClose goes to the card, and with only canCloseSameCurrency to the account. Both
     * flags, or neither, show the chooser.
     */
    public void closeAccToAccOrBpk(ClDeposit deposit, OrderCardController orderCardController) {
        if (deposit.getAmount() <= 0) {
            closeToCard(deposit, orderCardController);
        } else if (deposit.isCanClose() && !deposit.isCanCloseSameCurrency()) {
            closeToCard(deposit, orderCardController);

        } else if (deposit.isCanCloseSameCurrency() && !deposit.isCanClose()) {
            closeToAcc(deposit);
        } else {
            // The chooser reuses the from_account and from_card labels as item ids; the switch
            // below routes on them.
            List<BindableItem> bindableItems = new ArrayList<>();
            bindableItems.add(new BindableItem(R.string.from_account, getActivity().getString(R.string.from_account), null, -1));
            bindableItems.add(new BindableItem(R.string.from_card, getActivity().getString(R.string.from_card), null, -1));
            DialogManager.showSelectionRefillDialog(getActivity(), R.string.title_choose_source_payment,
                    R.layout.item_choose_refill, bindableItems,
                    item -> {
                        switch ((int) item.getId()) {
                            case R.string.from_card:
                                closeToCard(deposit, orderCardController);
                                break;
                            case R.string.from_account:
                                closeToAcc(deposit);
                                break;
                            default:
                                break;
                        }
                    });
        }
    }

    /**
     * Closing to a card: builds a fresh RetailController and transfer model for the close-to-card
     * action, then acts on the first amount item of the mapped response.
     */
    private void closeToCard(ClDeposit deposit, OrderCardController orderCardController) {
        try {
            RetailController controller = new RetailController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            RetailTransferModel model = new RetailTransferModel(getActivity().getResources().getString(R.string.title_close_acc), deposit,
                    RetailActionType.CLOSE_CURR_ACC_TO_BPK.ordinal(), true);

            controller.getAttributes(model, response -> {
                for (BaseItem baseItem : RetailMapper.INSTANCE.applyResponse(response, model, getClMainSys(),
                        ((BaseSignedActivity) getActivity()).getResources())) {
                    if (baseItem instanceof RetailAmountItem) {
                        // With a positive balance and no valid card in the deposit's currency, the
                        // user is asked to order a card instead of seeing the form.
                        if (getClMainSys().getArrValidCardWithCurrency(deposit.getCurrency()).isEmpty() && deposit.getAmount() > 0)
                            openNewCardDlg(deposit, orderCardController);
                        else {
                            // The model was created with force-load true; the flag is cleared just
                            // before the retail screen opens.
                            model.setForceLoad(false);
                            ((AccScreenManager)getScreenManager()).showRetailFragment(model);
                        }
                        // Only the first amount item is handled; if the response maps to none,
                        // nothing is shown.
                        break;
                    }
                }
                // The callback's type requires a return value, so null is returned.
                return null;
            });

        } catch (NoInetException e) {
            // A missing connection is only printed; no dialog or screen follows.
            e.printStackTrace();
        }
    }

    /**
     * Closing to an account: the first payment-source item decides, and an empty product list
     * there leads to the open-account dialog.
     */
    private void closeToAcc(ClDeposit deposit) {
        try {
            RetailController controller = new RetailController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            RetailTransferModel model = new RetailTransferModel(getActivity().getResources().getString(R.string.title_close_acc), deposit,
                    RetailActionType.CLOSE_CURR_ACC_TO_ACC.ordinal(), true);

            controller.getAttributes(model, response -> {
                for (BaseItem baseItem : RetailMapper.INSTANCE.applyResponse(response, model, getClMainSys(),
                        ((BaseSignedActivity) getActivity()).getResources())) {
                    if (baseItem instanceof RetailPaymentSourceItem) {
                        if (((RetailPaymentSourceItem) baseItem).getListProductId().isEmpty())
                            openNewAccountDlg(deposit);
                        else {
                            model.setForceLoad(false);
                            ((AccScreenManager)getScreenManager()).showRetailFragment(model);
                        }
                        break;
                    }
                }
                return null;
            });

        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Transfers the balance when a valid card in the deposit's currency exists; otherwise a dialog
     * offers to open one through the given listener, and cancel does nothing.
     */
    public void transferToCard(ClDeposit deposit, DepositInfPresenter.DepositInfInterface openCardListener) {
        if (!getClMainSys().getArrValidCardWithCurrency(deposit.getCurrency()).isEmpty()) {
            withDrawFromAccToCard(deposit);
        } else {
            DialogManager.showCustomAlert(getActivity(), R.layout.custom_dlg, getActivity().getString(R.string.alertW),
                    getActivity().getString(R.string.no_needed_card_by_currency, deposit.getCurrency().name()),
                    getActivity().getString(R.string.open_card),
                    getActivity().getString(R.string.button_cancel), new DialogManager.onClickCustomDialog() {
                        @Override
                        public void positiveClick() {
                            openCardListener.openCard();
                        }

                        @Override
                        public void negativeClick() {

                        }
                    });
        }
    }

    /**
     * Chooser for where interest goes; the ids are string resources routed by the switch below.
     */
    public void withDrawPercentDlg(ClDeposit deposit, OrderCardController orderCardController) {
        List<BindableItem> bindableItems = new ArrayList<>();
        bindableItems.add(new BindableItem(R.string.from_account, getActivity().getString(R.string.from_account), null, -1));
        bindableItems.add(new BindableItem(R.string.from_card, getActivity().getString(R.string.from_card), null, -1));
        DialogManager.showSelectionRefillDialog(getActivity(), R.string.title_choose_source_payment,
                R.layout.item_choose_refill, bindableItems,
                item -> {
                    switch ((int) item.getId()) {
                        case R.string.from_card:
                            withDrawPercentCard(deposit, orderCardController);
                            break;
                        case R.string.from_account:
                            withDrawPercentAccount(deposit);
                            break;
                        default:
                            break;
                    }
                });
    }

    /**
     * Interest to an account: the first payment-source item with an empty product list leads to
     * the open-account dialog, otherwise the retail screen opens.
     */
    public void withDrawPercentAccount(ClDeposit deposit) {
        try {
            RetailController controller = new RetailController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            RetailTransferModel model = new RetailTransferModel(getActivity().getResources().getString(R.string.title_withdraw_percent), deposit,
                    RetailActionType.WITHDRAW_PERCENTS_TO_ACCOUNT.ordinal(), true);

            controller.getAttributes(model, response -> {
                for (BaseItem baseItem : RetailMapper.INSTANCE.applyResponse(response, model, getClMainSys(),
                        ((BaseSignedActivity) getActivity()).getResources())) {
                    if (baseItem instanceof RetailPaymentSourceItem) {
                        if (((RetailPaymentSourceItem) baseItem).getListProductId().isEmpty())
                            openNewAccountDlg(deposit);
                        else {
                            model.setForceLoad(false);
                            ((AccScreenManager)getScreenManager()).showRetailFragment(model);
                        }
                        break;
                    }
                }
                return null;
            });
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called only from transferToCard after a card was found, so the first payment-source item
     * opens the retail screen with no further check.
     */
    private void withDrawFromAccToCard(ClDeposit deposit) {
        try {
            RetailController controller = new RetailController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            RetailTransferModel model = new RetailTransferModel(getActivity().getResources().getString(R.string.title_transfer_to_card), deposit,
                    RetailActionType.WITHDRAW_FROM_CURR_ACC_TO_BPK.ordinal(), true);

            controller.getAttributes(model, response -> {
                for (BaseItem baseItem : RetailMapper.INSTANCE.applyResponse(response, model, getClMainSys(),
                        ((BaseSignedActivity) getActivity()).getResources())) {
                    if (baseItem instanceof RetailPaymentSourceItem) {
                        model.setForceLoad(false);
                        ((AccScreenManager)getScreenManager()).showRetailFragment(model);
                        break;
                    }
                }
                return null;
            });
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }


    /**
     * Interest to a card: with no valid card in the deposit's currency the new-card dialog
     * appears, otherwise the retail screen.
     */
    public void withDrawPercentCard(ClDeposit deposit, OrderCardController orderCardController) {
        try {
            RetailController controller = new RetailController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            RetailTransferModel model = new RetailTransferModel(getActivity().getResources().getString(R.string.title_withdraw_percent), deposit,
                    RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal(), true);

            controller.getAttributes(model, response -> {
                for (BaseItem baseItem : RetailMapper.INSTANCE.applyResponse(response, model, getClMainSys(),
                        ((BaseSignedActivity) getActivity()).getResources())) {
                    if (baseItem instanceof RetailAmountItem) {
                        if (getClMainSys().getArrValidCardWithCurrency(deposit.getCurrency()).isEmpty())
                            openNewCardDlg(deposit, orderCardController);
                        else {
                            model.setForceLoad(false);
                            ((AccScreenManager)getScreenManager()).showRetailFragment(model);
                        }
                        break;
                    }
                }
                return null;
            });

        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the maximum of the first amount item for the interest-to-card action, the same action
     * withDrawPercentCard uses, and hands it to the callback.
     */
    public void getWithdrawPercent(ClDeposit deposit, percentCallback percentCallback) {
        try {
            RetailController controller = new RetailController(getClMainSys(), getAsyncTaskManager(), getScreenManager(), getActivity());
            RetailTransferModel model = new RetailTransferModel(getActivity().getResources().getString(R.string.title_withdraw_percent), deposit,
                    RetailActionType.WITHDRAW_PERCENTS_TO_CARD.ordinal(), true);

            controller.getAttributes(model, response -> {
                for (BaseItem baseItem : RetailMapper.INSTANCE.applyResponse(response, model, getClMainSys(),
                        ((BaseSignedActivity) getActivity()).getResources())) {
                    if (baseItem instanceof RetailAmountItem) {
                        // Example: getMax() of 12.5 makes the callback receive 12.5, which
                        // withDrawPercent shows with the currency name.
                        percentCallback.percent(((RetailAmountItem) baseItem).getMax());
                        break;
                    }
                }
                return null;
            });

        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a current account in the deposit's currency through startOpenNewAccountWithCurrency;
     * the message reuses the empty-accounts-and-cards text and cancel does nothing.
     */
    public void openNewAccountDlg(ClDeposit deposit) {
        DialogManager.showCustomAlert(getActivity(), R.layout.custom_dlg,
                getActivity().getResources().getString(R.string.warning),
                getActivity().getResources().getString(R.string.empty_account_and_cards_for_deposit, deposit.getCurrency().name()),
                getActivity().getResources().getString(R.string.btn_open_current_account),
                getActivity().getResources().getString(R.string.button_cancel), new DialogManager.onClickCustomDialog() {
                    @Override
                    public void positiveClick() {
                        startOpenNewAccountWithCurrency(deposit.getCurrency().getCode());
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }


    /**
     * Offers a card order; with a null controller the positive button does nothing.
     */
    public void openNewCardDlg(ClDeposit deposit, OrderCardController orderCardController) {
        DialogManager.showCustomAlert(getActivity(), R.layout.custom_dlg,
                getActivity().getResources().getString(R.string.warning),
                getActivity().getResources().getString(R.string.empty_cards_for_deposit, deposit.getCurrency().name()),
                getActivity().getResources().getString(R.string.btn_open_card),
                getActivity().getResources().getString(R.string.button_cancel), new DialogManager.onClickCustomDialog() {
                    @Override
                    public void positiveClick() {
                        if (orderCardController == null) return;
                        orderCardController.onNewCardOrder();
                    }

                    @Override
                    public void negativeClick() {

                    }
                });
    }
}
