/*
 * Presents the credit list screen. It forwards user actions (partial or full repay, copy, choosing
 * a card, confirming or rejecting a credit order) to CreditController and turns the results into
 * calls on CreditFragmentInterface. The constructor injects two caches and registers on the
 * application event bus, so the three @Subscribe methods react to list updates, completed
 * agreements and an empty product list raised elsewhere. Confirm and reject find the matching
 * cached response by comparing its first order id case-insensitively with the item id, then send
 * that response's matching action. Confirmed offers are stored in the conditions cache before the
 * view is asked to show them.
 */
package com.pelvolin.solutionbank.credits;

import android.os.Handler;
import android.os.Looper;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.base.BaseItem;
import com.pelvolin.solutionbank.classes_sys.ClProductItem;
import com.pelvolin.solutionbank.fragments_credits.data.AccountCreditItem;
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditDetailsRequestDto;
import com.pelvolin.solutionbank.fragments_credits.data.dto.AccountCreditResponseDto;
import com.pelvolin.solutionbank.fragments_credits.data.dto.ActionDto;
import com.pelvolin.solutionbank.fragments_credits.data.dto.OrderDto;
import com.pelvolin.solutionbank.fragments_credits.data.models.AgreementCreditCompleteWrapper;
import com.pelvolin.solutionbank.fragments_credits.data.models.EmptyCreditProductWrapper;
import com.pelvolin.solutionbank.fragments_credits.data.models.UpdateAccountCreditListWrapper;
import com.pelvolin.solutionbank.fragments_credits.domains.CreditProductMapper;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.AccountCreditsDataCache;
import com.pelvolin.solutionbank.fragments_credits.domains.cache.ConditionsCreditCacheDataSource;
import com.pelvolin.solutionbank.fragments_credits.presentation.interfaces.CallbackCreditOffer;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditPresenter extends BasePresenter<CreditController, CreditPresenter.CreditFragmentInterface> {

    /**
     * The cached credit responses that confirm and reject search by order id; the field is filled
     * during the constructor's inject call.
     */
    @Inject
    AccountCreditsDataCache accountCreditsDataCache;

    /**
     * Receives the offer returned by a confirm action before the view is asked to show the order
     * conditions.
     */
    @Inject
    ConditionsCreditCacheDataSource conditionsCreditCacheDataSource;

    /**
     * Gate for confirm and reject: both do nothing while this is null or has no orders. Confirm
     * also takes its order, first action and session id from it.
     */
    private AccountCreditResponseDto currentDto = null;

    /**
     * Order matters here. Injection must happen before anything reads the caches, and bus
     * registration lets events arrive from this point on. The first list load calls the view, so
     * the interface must already be usable during construction.
     */
    public CreditPresenter(CreditController controller, CreditFragmentInterface viewInterface) {
        super(controller, viewInterface);
        SolutionBankApplication.getAppComponent().inject(this);
        SolutionBankApplication.getBus().register(this);
        getListCreditAccounts();
    }

    /**
     * Partial and full repayment differ only in the isFullRepay flag passed to the controller.
     */
    public void repayCredit(String sourceId, String targetId, String userPassword,
                            int currencyCode, double amount) {
        getController().repayCredit(sourceId, targetId, userPassword, currencyCode, amount, false);
    }

    public void fullRepayCredit(String sourceId, String targetId, String userPassword,
                                int currencyCode, double amount) {
        getController().repayCredit(sourceId, targetId, userPassword, currencyCode, amount, true);
    }

    public void updateCreditsInfo() {
        getController().requestCreditsInfo(getInterface());
    }

    /**
     * The chooser lists the cards that can repay this credit, and the id of the picked item is
     * sent to the view as the new card.
     */
    public void showChooseProductDialog(String creditId) {
        getController().showChooseProductDialog(getItemsToRepayFrom(creditId),
                                                0,
                                                (item, which) -> getInterface().onCardChanged(item.getId()));
    }

    /**
     * Sets an empty item list on the view. The constructor, reject and both delayed event handlers
     * call this method.
     */
    public void getListCreditAccounts() {
        getInterface().setItems(new ArrayList<>());
    }

    public void copyValue(String copy, String message) {
        getController().copyToClipboard(copy, "", message);
    }

    /**
     * Runs two requests in sequence. First it sends the order's detail request, built with the
     * first action of currentDto. When that answers, it searches the cache for the response whose
     * first order has the item's id and sends an offer request for each VC_CLAIM_CONFIRM action.
     * Each offer is cached, and then the conditions screen is requested.
     */
    public void confirm(BaseItem item) {
        AccountCreditItem creditItem = (AccountCreditItem) item;
        if (currentDto != null && currentDto.getOrders() != null) {
            OrderDto orderDto = null;
            for (OrderDto order : currentDto.getOrders()) {
                if (creditItem.getId().equalsIgnoreCase(order.getOrderId())) {
                    orderDto = order;
                    break;
                }
            }
            getController().getAccountCreditDetails(CreditProductMapper.INSTANCE.applyCreditAccountCreditDetails(orderDto,
                                                                          currentDto.getActions()
                                                                                  .get(0),
                                                                          currentDto.getSessionId()),
                                                    (dto, list) -> {
                              // Runs inside the detail callback. The detail result itself is
                              // ignored and only the cached responses are used, each matched by
                              // its first order only.
                              for (AccountCreditResponseDto dto1 : accountCreditsDataCache.get()) {
                                  if (creditItem.getId().equalsIgnoreCase(dto1.getOrders()
                                                                                  .get(0)
                                                                                  .getOrderId())) {
                                      for (ActionDto actionDto : dto1.getActions()) {
                                          if (actionDto.getActionCode()
                                                  .equalsIgnoreCase("VC_CLAIM_CONFIRM")) {
                                              getCreditOrderOffer(CreditProductMapper.INSTANCE.applyCreditAccountCreditDetails(dto1.getOrders()
                                                                                                              .get(0),
                                                                                                      actionDto,
                                                                                                      dto1.getSessionId()),
                                                                  offer -> {
                                                                 conditionsCreditCacheDataSource.put(offer);
                                                                 getInterface().showConditionOrderCredit();
                                                             });
                                          }
                                      }
                                  }
                              }
                          });
        }
    }

    public void getCreditOrderOffer(AccountCreditDetailsRequestDto requestDto,
                                    CallbackCreditOffer callbackCreditOffer) {
        getController().getCreditOrderOffer(requestDto, callbackCreditOffer);
    }

    /**
     * Unlike confirm, sends no detail request and goes straight to an offer request for each
     * VC_CLAIM_REJECT action of the matching cached response. The view gets a dialog and a list
     * reload only when the answer carries a message.
     */
    public void reject(BaseItem item) {
        AccountCreditItem creditItem = (AccountCreditItem) item;
        if (currentDto != null && currentDto.getOrders() != null) {
            for (AccountCreditResponseDto dto1 : accountCreditsDataCache.get()) {
                if (creditItem.getId()
                        .equalsIgnoreCase(dto1.getOrders().get(0).getOrderId())) {
                    for (ActionDto actionDto : dto1.getActions()) {
                        if (actionDto.getActionCode().equalsIgnoreCase("VC_CLAIM_REJECT")) {
                            getCreditOrderOffer(CreditProductMapper.INSTANCE.applyCreditAccountCreditDetails(dto1.getOrders()
                                                                                            .get(0),
                                                                                    actionDto,
                                                                                    dto1.getSessionId()),
                                                offer -> {
                                               if (offer.getMessage() != null) {
                                                   getInterface().showDialog("Отмена заявки", offer.getMessage());
                                                   getListCreditAccounts();
                                               }
                                           });
                        }
                    }
                }
            }
        }
    }

    public List<ClProductItem> getItemsToRepayFrom(String creditId) {
        return getController().getItemsToRepayFrom(creditId);
    }

    /**
     * The event object is used only as a trigger. The list reload waits one second on the main
     * looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeDictionary(UpdateAccountCreditListWrapper wrapper) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getListCreditAccounts();
        }, 1000);
    }

    /**
     * Shows a dialog with the event's message at once, then reloads the list after one second.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeAgreementCredit(AgreementCreditCompleteWrapper wrapper) {
        getInterface().showDialog("Успешно", wrapper.getMessage());
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            getListCreditAccounts();
        }, 1000);
    }

    /**
     * An empty product list makes the controller load the credit application form fields.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subscribeEmptyProducts(EmptyCreditProductWrapper wrapper){
        getController().getCreditAnceta();
    }

    /**
     * Callbacks the credit screen implements. setItems receives the list to display, and
     * onCardChanged receives the id of the card picked in the chooser.
     */
    public interface CreditFragmentInterface extends BaseViewInterface {

        void onViewUpdate();

        void onCardChanged(String cardId);

        void showConditionOrderCredit();

        void showDialog(String title, String message);

        void setItems(List<BaseItem> items);
    }
}
