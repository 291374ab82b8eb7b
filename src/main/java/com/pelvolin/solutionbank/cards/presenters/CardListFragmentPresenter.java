/*
 * Handles the card list's add-card action through OrderCardController. addNewCard starts a
 * new-card order when the user has no card sheets, and otherwise offers a choice of order type for
 * the given card. A flag cleared by a 500 ms timer drops repeated taps.
 */
package com.pelvolin.solutionbank.cards.presenters;

import android.os.Handler;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.order_card.controllers.OrderCardController;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;

public class CardListFragmentPresenter extends BasePresenter<OrderCardController, CardListFragmentPresenter.CardListFragmentInterface> {

    /**
     * Set when a tap is accepted and cleared by a Handler 500 ms later; while it is set,
     * addNewCard does nothing.
     */
    private boolean openCardClick = false;

    public CardListFragmentPresenter(OrderCardController controller, CardListFragmentInterface cardListFragment) {
        super(controller, cardListFragment);
    }

    public void orderAdditionalCard(String cardId) {
        this.getController().onAdditionalCardOrder(cardId);
    }

    public void orderNewCard() {
        this.getController().onNewCardOrder();
    }

    /** Lets the user choose the card-order type */
    public void chooseAddCardType(String cardId) {
        this.getController().showAddCardTypeOptions(cardId);
    }

    /**
     * Nothing happens when the controller has no ClMainSys. Example: taps at 0 ms and 200 ms start
     * one action, while a tap at 600 ms is accepted again. new Handler() binds to the calling
     * thread's Looper, so this must run on a thread that has one, such as the main thread.
     */
    public void addNewCard(ClCard card) {
        if (getController().getClMainSys() != null) {
            if (!openCardClick) {
                openCardClick = true;
                final ClMainSys clMainSys = getController().getClMainSys();

                // ignore repeated clicks for a short while
                new Handler().postDelayed(() -> openCardClick = false, 500);

                // A null sheet list and an empty one are treated alike and both lead to a new-card
                // order.
                if (clMainSys.getArrCardShets() == null || (clMainSys.getArrCardShets() != null && clMainSys.getArrCardShets().isEmpty())) {
                    orderNewCard();
                } else {
                    // With no card, a null id is passed to the type chooser.
                    chooseAddCardType(card != null ? card.getId() : null);
                }
            }
        }
    }

    public interface CardListFragmentInterface extends BaseViewInterface {
        String getCardId();
    }
}
