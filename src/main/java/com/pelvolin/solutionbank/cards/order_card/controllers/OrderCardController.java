/*
 * Drives card ordering: it screens out demo mode, asks the server for the attributes of the
 * requested order type, and routes the user through currency, product, reason or branch screens by
 * way of the CardScreenManager. New and additional card orders may first collect Latin names and a
 * codeword, or show a client form, before reaching onOrderTypeSelected, the common entry point for
 * every order type. orderCard and reorderVirtualCard send the finished OrderInfo. On success they
 * replace the shared card account list in ClMainSys with the server's list and store ClMainSys
 * back into the application. Server requests run as tasks with response handlers, and error codes
 * a handler does not treat itself go to the base handler.
 */
package com.pelvolin.solutionbank.cards.order_card.controllers;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.pelvolin.d8lib.AppD8;
import com.pelvolin.solutionbank.BaseSignedActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.cards.CardScreenManager;
import com.pelvolin.solutionbank.cards.order_card.fragments.AddCardTypeFragment;
import com.pelvolin.solutionbank.cards.order_card.fragments.AdditionalCardFragment;
import com.pelvolin.solutionbank.cards.order_card.model.Attribute;
import com.pelvolin.solutionbank.cards.order_card.model.OrderCardType;
import com.pelvolin.solutionbank.cards.order_card.model.OrderInfo;
import com.pelvolin.solutionbank.cards.order_card.model.ValueRestriction;
import com.pelvolin.solutionbank.cards.order_card.tasks.GetClientFormTask;
import com.pelvolin.solutionbank.cards.order_card.tasks.SetAdditionalDataTask;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_sys.BaseController;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.ClUser;
import com.pelvolin.solutionbank.classes_sys.UrlErr;
import com.pelvolin.solutionbank.enums.enumCurrency;
import com.pelvolin.solutionbank.interfaces.ViewNavigationListener;
import com.pelvolin.solutionbank.nfc.common.HceUtils;
import com.pelvolin.solutionbank.nfc.data.CardSaveNameModel;
import com.pelvolin.solutionbank.nfc.data.CardSaveUrlModel;
import com.pelvolin.solutionbank.response.BaseResponseHandler;
import com.pelvolin.solutionbank.tasks.GetOrderCardAttributeTask;
import com.pelvolin.solutionbank.tasks.OrderCardTask;
import com.pelvolin.solutionbank.tasks.ReorderVirtualCardTask;
import com.pelvolin.solutionbank.units.BindableItem;
import com.pelvolin.solutionbank.units.InputFieldData;
import com.pelvolin.solutionbank.utils.AsyncTaskManager;
import com.pelvolin.solutionbank.utils.DialogManager;
import com.pelvolin.solutionbank.utils.NoInetException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class OrderCardController extends BaseController<BaseSignedActivity, CardScreenManager> {

    /**
     * Order type codes passed to onOrderTypeSelected and on to GetOrderCardAttributeTask. For
     * codes 0 and 1 the id argument is looked up as an account id. For every other code it is
     * looked up as a card id and also sent as the card to reorder.
     */
    public static final int FOR_NEW_CARD_TYPE = 0;
    public static final int FOR_ADDITIONAL_CARD_TYPE = 1;
    public static final int FOR_EXPIRE_CARD_TYPE = 15;
    public static final int FOR_BAD_CARD_TYPE = 16;
    public static final int FOR_ISSUE_CARD_TYPE = 17;
    public static final int FOR_LOST_CARD_TYPE = 22;
    public static final int FOR_NEW_VIRTUAL_CARD = 99;

    public OrderCardController(ClMainSys clMainSys, AsyncTaskManager asyncTaskManager, CardScreenManager screenManager, BaseSignedActivity activity) {
        super(clMainSys, asyncTaskManager, screenManager, activity);
    }

    /**
     * Builds the screen manager that the base controller returns from getScreenManager; the casts
     * to CardScreenManager further down rely on this type.
     */
    @Override
    protected CardScreenManager initScreenManager(BaseSignedActivity activity) {
        return new CardScreenManager(activity);
    }

    /**
     * Entry point for all order types: requests the attributes for the type, then picks the next
     * screen from the first attribute codes the server returns.
     */
    public void onOrderTypeSelected(final int type, final String cardId) {
        ClMainSys mainSys = getClMainSys();
        // Demo sessions only get a warning and no request is sent.
        if (mainSys.isDemoMode()) {
            DialogManager.showAlertMessage(getActivity(), getActivity().getString(R.string.demo_warn));
            return;
        }

        ClCardShet clCardShet = null;
        try {
            String cardAcc = null;
            // New and additional orders start from an account, so cardAcc stays null. Example:
            // type 1 with id "A" looks up the account "A" and sends a null card.
            if (type == FOR_NEW_CARD_TYPE || type == FOR_ADDITIONAL_CARD_TYPE) {
                clCardShet = mainSys.findCardSbyId(cardId);
            } else {
                cardAcc = cardId;
                clCardShet = mainSys.findCardSByCardId(cardId);
            }
            // Final copies are needed because the anonymous response handler below reads them
            // after this method returns.
            final String orderCardId = cardAcc;
            final ClCardShet cardAccShet = clCardShet;

            //get order card attributes
            getAsyncTaskManager().setupTask(new GetOrderCardAttributeTask(getActivity(), getSessionId(),
                    clCardShet, cardAcc, type, new BaseResponseHandler<GetOrderCardAttributeTask>() {
                @Override
                public void handleResponse(GetOrderCardAttributeTask task) {
                    // A null attribute array ends the flow with a message and no further screen.
                    if (task.getAttributes() == null) {
                        DialogManager.showAlertMessage(getActivity(),
                                getActivity().getString(R.string.no_card_attribute));
                        return;
                    }
                    // The raw attribute JSON is kept in the OrderInfo as a string, and the account
                    // id is used only when an account was found.
                    OrderInfo orderInfo = new OrderInfo(orderCardId,
                            cardAccShet != null ? cardAccShet.getId() : null,
                            task.getType(), null, task.getAttributes().toString());
                    if (cardAccShet != null) {
                        // Product code and account currency are copied only when an account
                        // exists; without one the currency is chosen later on the currency screen.
                        orderInfo.setProductCode(cardAccShet.getProductCode());
                        orderInfo.setCurrencyForOpenNewAccount(cardAccShet.getCurrency().getCode());
                    }
                    Gson gson = new Gson();
                    // If no entry carries a recognised code, this default-constructed Attribute is
                    // what reaches onReorderCardAttributes.
                    Attribute attribute = new Attribute();
                    // Entries are scanned in server order, and a later CARD_REASONID or CARDDEPID
                    // overrides what an earlier one set. Example: [CARD_REASONID, CARDDEPID] ends
                    // with a null attribute and goes straight to the branch screen. The reverse
                    // order ends with the reason list dialog.
                    for (int i = 0; i < task.getAttributes().length(); i++) {
                        JSONObject jsonObject = task.getAttributes().optJSONObject(i);
                        if (jsonObject != null) {
                            String attributeCode = jsonObject.optString("attributeCode", null);
                            if (attributeCode != null) {
                                // A product attribute takes over the whole flow. The early return
                                // skips onReorderCardAttributes, so later entries are never read.
                                if ("CARDPRODUCTID".equals(attributeCode)) {
                                    attribute = gson.fromJson(jsonObject.toString(), Attribute.class);
                                    if (attribute != null) {
                                        //with a card account show the products, otherwise select the currency first
                                        if (cardAccShet != null) {
                                            getScreenManager().showCardsForOrder(orderInfo, attribute.getRestrictions());
                                        } else {
                                            ((CardScreenManager) getScreenManager()).showCurrencyScreen(orderInfo, attribute.getRestrictions());
                                        }
                                    }
                                    return;
                                } else if ("CARD_REASONID".equals(attributeCode)) {
                                    // The reason attribute is kept so its restrictions can be
                                    // offered as a list dialog. The order type is rebuilt from the
                                    // existing card so the success message can name it.
                                    attribute = gson.fromJson(jsonObject.toString(), Attribute.class);
                                    ClCard clCard = getClMainSys().findCardbyId(orderInfo.getCardId());
                                    if (clCard != null) {
                                        orderInfo.setOrderCardType(new OrderCardType(orderInfo.getProductCode(),
                                                clCard.getProductName(), clCard.getImgUrl(), null, null,
                                                clCard.getCardName(), 0, clCard.getCurrency().getCode(), clCard.isVirtual()));
                                    }
                                } else if ("CARDDEPID".equals(attributeCode)) {
                                    // This code also describes the order from the existing card,
                                    // but clears any reason attribute so no reason dialog is
                                    // shown.
                                    ClCard clCard = getClMainSys().findCardbyId(orderInfo.getCardId());
                                    if (clCard != null) {
                                        orderInfo.setOrderCardType(new OrderCardType(orderInfo.getProductCode(),
                                                clCard.getProductName(), clCard.getImgUrl(), null, null,
                                                clCard.getCardName(), 0, clCard.getCurrency().getCode(), clCard.isVirtual()));
                                    }
                                    attribute = null;
                                }
                            }
                        }
                    }
                    onReorderCardAttributes(orderInfo, attribute);
                }

                @Override
                public void handleErrorResponse(final UrlErr urlErr, boolean bSend, Context cnt, GetOrderCardAttributeTask task) {
                    // Codes 0, 11700, 11701 and 11702 all end in the same alert, which offers to
                    // add a card to the account that holds orderCardId.
                    switch (urlErr.getErrCode()) {
                        case 0:
                        case 11700:
                        case 11701:
                            showAlertForVCard(urlErr, orderCardId);
                            break;
                        // Here the additional card flow starts at once for the account holding
                        // orderCardId. If no account is found, nothing is shown.
                        case 10055:
                            ClCardShet additionalAccShet = getClMainSys().findCardSByCardId(orderCardId);
                            if (additionalAccShet != null) {
                                onAdditionalCardOrder(additionalAccShet.getId());
                            }
                            break;
                        case 11702:
                            showAlertForVCard(urlErr, orderCardId);
                            break;
                        default:
                            super.handleErrorResponse(urlErr, bSend, cnt, task);
                    }
                }
            }));
        } catch (NoInetException e) {
            // Without a connection no request is made, and only the stack trace is printed; the
            // user sees no dialog.
            e.printStackTrace();
        }
    }

    /**
     * Resolves an optional reason before going to the branch screen. With no restrictions it goes
     * there at once. Otherwise it lists the restriction names, stores the tapped one as the reason
     * and calls itself with null, which takes the first branch.
     */
    public void onReorderCardAttributes(final OrderInfo info, final Attribute chooseDialog) {

        if (chooseDialog == null || chooseDialog.getRestrictions() == null || chooseDialog.getRestrictions().size() == 0) {
            getScreenManager().goToOrderCardFilialScreen(info);
        } else {
            List<String> arrayList = new ArrayList<>();
            // Names are added in restriction order, so the dialog index "which" maps straight back
            // to the same restriction. Example: restrictions [X, Y], tapping row 1 stores Y.
            for (ValueRestriction restriction : chooseDialog.getRestrictions()) {
                arrayList.add(restriction.getName());
            }

            DialogManager.showListDialog(getActivity(), chooseDialog.getName(), arrayList, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    info.setReason(chooseDialog.getRestrictions().get(which));
                    onReorderCardAttributes(info, null);
                }
            });
        }
    }

    /**
     * Sends the completed order. On success it refreshes the account list and reports the ordered
     * card's name.
     */
    public void orderCard(final OrderInfo info) {
        try {
            getAsyncTaskManager().setupTask(new OrderCardTask(getActivity(), getSessionId(), info, new BaseResponseHandler<OrderCardTask>() {

                @Override
                public void handleResponse(OrderCardTask task) {
                    // Clearing before addAll leaves the shared list holding only the server's
                    // accounts, so no stale or duplicate entries remain.
                    getClMainSys().getArrCardShets().clear();
                    getClMainSys().getArrCardShets().addAll(task.getClCardShets());
                    String cardName = null;
                    // The name comes from the chosen product when one was set. Otherwise it comes
                    // from the existing card, and stays null if that card is not found.
                    if (info.getOrderCardType() == null) {
                        ClCard card = getClMainSys().findCardbyId(info.getCardId());
                        if (card != null) {
                            cardName = card.getCardName();
                        }
                    } else {
                        cardName = info.getOrderCardType().getCardName();
                    }
                    // Stores the updated ClMainSys in the application so later screens read the
                    // refreshed accounts.
                    SolutionBankApplication.setClMainSys(getClMainSys());
                    DialogManager.showAlertMessage(getActivity(),
                            getActivity().getString(R.string.card_order_success, cardName),
                            getActivity().getString(R.string.success_cry));
                    // Returns the card screens to their reorder state with no specific card.
                    getScreenManager().onCardReorder(null);
                }

                @Override
                public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, OrderCardTask task) {
                    super.handleErrorResponse(urlErr, bSend, cnt, task);
                }
            }));
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reissues a virtual card. On success it clears the card's NFC payment flags, refreshes
     * accounts and the saved card data, then offers the card's details.
     */
    public void reorderVirtualCard(final OrderInfo orderInfo) {
        try {
            getAsyncTaskManager().setupTask(new ReorderVirtualCardTask(getActivity(), getSessionId(), orderInfo, new BaseResponseHandler<ReorderVirtualCardTask>() {
                        @Override
                        public void handleResponse(ReorderVirtualCardTask task) {
                            AppD8 appD8 = SolutionBankApplication.getAppD8();
                            // The NFC library gets the current session id before its default card
                            // is read or removed.
                            appD8.setToken(getSessionId());
                            ClCard card = getClMainSys().findCardbyId(task.getOrderInfo().getCardId());
                            if (card != null) {
                                // A reissued card loses both NFC payment flags. If it was the
                                // library's default card, the default is removed as well. The
                                // default is matched by looking up its retail id and comparing
                                // card ids without regard to case.
                                if (card.getNfcPay()) {
                                    card.setNfcPay(false);
                                    card.setNfcBasePay(false);
                                    if (!TextUtils.isEmpty(appD8.getDefaultCard()) && getClMainSys().findCardByRetailId(appD8.getDefaultCard()) != null) {
                                        String cardId = getClMainSys().findCardByRetailId(appD8.getDefaultCard()).getId();
                                        if (card.getId().equalsIgnoreCase(cardId)) {
                                            appD8.removeDefaultCard();
                                        }
                                    }
                                }
                            }
                            getClMainSys().getArrCardShets().clear();
                            getClMainSys().getArrCardShets().addAll(task.getClCardShets());
                            String cardName = null;
                            if (orderInfo.getOrderCardType() == null) {
                                ClCard card2 = getClMainSys().findCardbyId(orderInfo.getCardId());
                                if (card2 != null) {
                                    cardName = card2.getCardName();
                                }
                            } else {
                                cardName = orderInfo.getOrderCardType().getCardName();
                            }
                            SolutionBankApplication.setClMainSys(getClMainSys());

                            ArrayList<CardSaveUrlModel> arrUrlCardSave = new ArrayList<>();
                            ArrayList<CardSaveNameModel> arrNameCardSave = new ArrayList<>();
                            // Rebuilds the saved image URL and name lists from every card whose
                            // payment system name is exactly "VISA". Each card is stored under its
                            // retail card id, and the lists replace the previous saved data.
                            for (ClCard cardH : getClMainSys().getArrCard()) {
                                if (cardH.getPaySystemName().equals("VISA")) {
                                    arrUrlCardSave.add(new CardSaveUrlModel(cardH.getRetailCardId(), cardH.getImgUrl()));
                                    arrNameCardSave.add(new CardSaveNameModel(cardH.getRetailCardId(), cardH.getCardName()));
                                }
                            }
                            HceUtils.saveUrlsCards(arrUrlCardSave);
                            HceUtils.saveNameCards(arrNameCardSave);

                                // The dialog is shown only while the task still has a context. It
                                // cannot be cancelled, so the user must press OK, which opens the
                                // details for the card hash returned by the task.
                                if (task.getContext() != null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(task.getContext(), R.style.AppCompatAlertDialogStyle);
                                    builder.setTitle(getActivity().getString(R.string.success_cry));
                                    builder.setCancelable(false);
                                    builder.setMessage(getActivity().getString(R.string.reorder_virtual_card_message));
                                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            getScreenManager().showCardDetailBeforeReorder(task.getCardHash());
                                        }
                                    });
                                    builder.show();
                                }

                        }

                        @Override
                        public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, ReorderVirtualCardTask task) {
                            // These three codes are answered like a success: the accounts are
                            // refreshed and the server's message is shown. OK then opens the same
                            // card details. Any other code goes to the base handler.
                            switch (urlErr.getErrCode()) {
                                case 117020:
                                case 117000:
                                case 117010:

                                    if (task.getContext() != null) {
                                        getClMainSys().getArrCardShets().clear();
                                        getClMainSys().getArrCardShets().addAll(task.getClCardShets());

                                        AlertDialog.Builder builder = new AlertDialog.Builder(task.getContext(), R.style.AppCompatAlertDialogStyle);
                                        builder.setTitle(getActivity().getString(R.string.success_cry));
                                        builder.setCancelable(false);
                                        builder.setMessage(urlErr.getErrMsg());
                                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                getScreenManager().showCardDetailBeforeReorder(task.getCardHash());

                                            }
                                        });
                                        builder.show();
                                    }
                                    break;
                                default:
                                    super.handleErrorResponse(urlErr, bSend, cnt, task);
                                    break;
                            }
                        }
                    }
                )
            );
        } catch (NoInetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offers a currency choice built from the products, then shows only the products in the chosen
     * currency.
     */
    public void showCurrencySelectionDialog(final OrderInfo orderInfo, final List<ValueRestriction> productsForOrder) {
        List<Integer> currencyList = new ArrayList<>();
        for (ValueRestriction value : productsForOrder) {
            // Collects distinct positive contract currencies in first-seen order. Example:
            // currencies [5, 0, 5, 7] give [5, 7], and a product with 0 is never offered.
            if (value.getContractCurrency() > 0 && !currencyList.contains(value.getContractCurrency())) {
                currencyList.add(value.getContractCurrency());
            }
        }

        List<BindableItem> items = new ArrayList<>(currencyList.size());
        for (int i = 0; i < currencyList.size(); i++) {
            int item = currencyList.get(i);
            // Each item's id is its position in the list, its label is the enum constant's name,
            // and its code is the currency number, which onItemSelected reads back.
            items.add(new BindableItem(i, enumCurrency.valueOf(item).name(), null, item));
        }
        DialogManager.showSelectionDialog(getActivity(), R.string.select_new_acc_currency,
                R.layout.currency_bindable_item, items, new ViewNavigationListener<BindableItem>() {
                    @Override
                    public void onItemSelected(BindableItem item) {
                        // The picked code is stored on the order and used to filter the products.
                        // Example: picking 7 from [5, 7, 7] shows the two products in currency 7.
                        orderInfo.setCurrencyCode(item.getCode());
                        List<ValueRestriction> filteredValueRestriction = new ArrayList<>();
                        for (ValueRestriction value : productsForOrder) {
                            if (value.getContractCurrency() == item.getCode()) {
                                filteredValueRestriction.add(value);
                            }
                        }
                        ((CardScreenManager) getScreenManager()).showCardsForOrder(orderInfo, filteredValueRestriction);
                    }
                });
    }

    public void selectCardAccount(final String cardId) {
        // Opens the additional card screen for the given card id.
        getScreenManager().startFragment(AdditionalCardFragment.newInstance(cardId), false, true);
    }

    /**
     * Additional card orders need stored Latin names and a codeword. If the user lacks them they
     * are collected first. Otherwise ordering starts at once for the given account.
     */
    public void onAdditionalCardOrder(final String cardId) {
        // Returns silently when there is no session data or user.
        if (getClMainSys() == null || getClMainSys().getUser() == null) {
            return;
        }

        if (getClMainSys().getUser().isAdditionalInfoNeeded()) {
            askAdditionalInfo(cardId);
        } else {
            onOrderTypeSelected(FOR_ADDITIONAL_CARD_TYPE, cardId);
        }
    }

    public void onNewCardOrder() {
        if (getClMainSys() == null || getClMainSys().getUser() == null) {
            return;
        }

        if (getClMainSys().getUser().isAdditionalInfoNeeded()) {
            askAdditionalInfo(null);
        } else {
            // With data complete, new card orders first pass through the client form check. The
            // askAdditionalInfo path goes straight to onOrderTypeSelected after saving.
            askUserInfoAcception(FOR_NEW_CARD_TYPE, null);
        }
    }

    public void showAddCardTypeOptions(final String cardId) {
        getScreenManager().startFragment(AddCardTypeFragment.newInstance(cardId), false, true);
    }

    /**
     * Shows a dialog for the Latin first and last name and the codeword, prefilled with the stored
     * values in upper case. On OK it saves them on the server, copies accepted values into the
     * user, and continues the order. A null or empty cardId means a new card; anything else means
     * an additional card on that account.
     */
    public void askAdditionalInfo(final String cardId) {
        final ClUser user = getClMainSys().getUser();
        final List<InputFieldData> fields = new ArrayList<>();
        // Empty stored values become null, so the field starts blank, and the boolean argument
        // further down is true only for such fields.
        final String firstName = TextUtils.isEmpty(user.getFirstNameLat()) ?
                null : user.getFirstNameLat().toUpperCase();
        final String lastName = TextUtils.isEmpty(user.getLastNameLat()) ?
                null : user.getLastNameLat().toUpperCase();
        final String codeword = TextUtils.isEmpty(user.getCodeword()) ?
                null : user.getCodeword().toUpperCase();

        // Field ids are their positions 0, 1 and 2. The name pattern accepts one or more
        // characters that are not Cyrillic letters, and -1 is passed where the codeword field
        // passes 20.
        fields.add(new InputFieldData(fields.size(), "LAT_FIRST_NAME",
                firstName, String.format("%s %s", getActivity().getString(R.string.firstname),
                getActivity().getString(R.string.latin_only)), "[^а-яА-Я]+",
                getActivity().getString(R.string.use_latin_only), -1, TextUtils.isEmpty(firstName), null));
        fields.add(new InputFieldData(fields.size(), "LAT_LAST_NAME",
                lastName, String.format("%s %s", getActivity().getString(R.string.lastname),
                getActivity().getString(R.string.latin_only)), "[^а-яА-Я]+",
                getActivity().getString(R.string.use_latin_only), -1, TextUtils.isEmpty(lastName), null));
        // The codeword pattern allows 1 to 20 non-whitespace characters, and 20 is passed to match
        // that limit.
        fields.add(new InputFieldData(fields.size(), "CODE_WORD",
                codeword, getActivity().getString(R.string.codeword), "[^\\s]{1,20}$", null,
                20, TextUtils.isEmpty(codeword), getActivity().getString(R.string.special_hint_for_codeword)));

        View.OnClickListener okListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getClMainSys().setLifeTime();
                // Starts from the stored values so that any field not found in the list keeps its
                // current value.
                String nLatFirstName = user.getFirstNameLat(), nLatLastName = user.getLastNameLat();
                String nCodeword = user.getCodeword();

                for (InputFieldData field : fields) {
                    if (field.getName().equals("LAT_FIRST_NAME")) {
                        // Names are sent in upper case, but the codeword is sent exactly as typed.
                        nLatFirstName = field.getValue().toUpperCase();
                    } else if (field.getName().equals("LAT_LAST_NAME")) {
                        nLatLastName = field.getValue().toUpperCase();
                    } else if (field.getName().equals("CODE_WORD")) {
                        nCodeword = field.getValue();
                    }
                }

                setupTask(new SetAdditionalDataTask(getActivity(), getSessionId(),
                        nLatFirstName, nLatLastName, nCodeword),
                        new BaseResponseHandler<SetAdditionalDataTask>() {
                            @Override
                            public void handleResponse(SetAdditionalDataTask task) {
                                // Only non-empty values returned by the server overwrite the
                                // user's data.
                                if (!TextUtils.isEmpty(task.getFirstName())) {
                                    user.setLatFirstName(task.getFirstName());
                                }
                                if (!TextUtils.isEmpty(task.getLastName())) {
                                    user.setLatLastName(task.getLastName());
                                }
                                if (!TextUtils.isEmpty(task.getCodeword())) {
                                    user.setCodeword(task.getCodeword());
                                }
                                if (TextUtils.isEmpty(cardId)) {
                                    onOrderTypeSelected(FOR_NEW_CARD_TYPE, null);
                                } else {
                                    onOrderTypeSelected(FOR_ADDITIONAL_CARD_TYPE, cardId);
                                }
                            }

                            @Override
                            public void handleErrorResponse(UrlErr urlErr, boolean bSend, Context cnt, SetAdditionalDataTask task) {
                                // Errors here show the server message and end the flow; the order
                                // does not continue.
                                DialogManager.showAlertMessage(getActivity(), urlErr.getMessage());
                            }
                        });
            }
        };
        DialogManager.showAdditionalInfoDialog(getActivity(), fields, okListener);
    }

    /**
     * Fetches the client form. If one exists, the form screen is shown with its items, the order
     * type and the card id. If not, ordering continues directly with the same type and id.
     */
    public void askUserInfoAcception(final int type, final String cardId) {
        setupTask(new GetClientFormTask(getActivity(), getSessionId()),
                new BaseResponseHandler<GetClientFormTask>() {
                    @Override
                    public void handleResponse(GetClientFormTask task) {
                        if (task.getClientForm() != null) {
                            ((CardScreenManager) getScreenManager())
                                    .showClientFormScreen(task.getClientForm().getArrAncets(), type, cardId);
                        } else {
                            onOrderTypeSelected(type, cardId);
                        }
                    }
                });
    }

    /**
     * Delegates to the screen manager to list the given products for the order.
     */
    public void showCardsForOrder(OrderInfo orderInfo, List<ValueRestriction> productsForOrder) {
        ((CardScreenManager) getScreenManager()).showCardsForOrder(orderInfo, productsForOrder);
    }

    /**
     * Opens the order screen with the branch list already held in the order info.
     */
    public void showVirtualCardOrder(OrderInfo orderInfo) {
        ((CardScreenManager) getScreenManager()).
                goToOrderCardFragment(orderInfo, orderInfo.getBankDivisions());
    }

    /**
     * Shows the server message with cancel and add card buttons. Only the positive button starts
     * an additional card order, for the account holding cardId, and both buttons close the dialog.
     */
    public void showAlertForVCard(final UrlErr urlErr, final String cardId) {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        ClCardShet accShet = getClMainSys().findCardSByCardId(cardId);
                        if (accShet != null) {
                            onAdditionalCardOrder(accShet.getId());
                        }
                        dialog.dismiss();
                        break;
                    default:
                        dialog.dismiss();
                }
            }
        };

        // Maps dialog button constants to their label string resources; showAlertDialog builds its
        // buttons from these entries.
        Map<Integer, Integer> buttonLabels = new HashMap<Integer, Integer>() {
            {
                put(DialogInterface.BUTTON_NEGATIVE, R.string.button_cancel);
                put(DialogInterface.BUTTON_POSITIVE, R.string.button_add_card);
            }
        };
        ((CardScreenManager) getScreenManager()).showAlertDialog(urlErr.getMessage(), null, buttonLabels, listener);
    }
}
