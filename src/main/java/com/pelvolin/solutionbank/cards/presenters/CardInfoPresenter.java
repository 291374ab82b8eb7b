/*
 * Forwards the card-info screen's actions to CardController. showCardRequisites passes the card
 * hash straight through. copyValueToClipboard copies a value with an empty clipboard label and the
 * caller's success message. The view interface adds nothing to BaseViewInterface.
 */
package com.pelvolin.solutionbank.cards.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.CardController;

public class CardInfoPresenter extends BasePresenter<CardController, CardInfoPresenter.CardInfoInterface> {

    public CardInfoPresenter(CardController controller, CardInfoPresenter.CardInfoInterface cardInfoFra) {
        super(controller, cardInfoFra);
    }

    public void showCardRequisites(String hash) {
        this.getController().showCardRequisites(hash);
    }

    public void copyValueToClipboard(String value, String successMessage) {
        this.getController().copyToClipboard(value, "", successMessage);
    }

    public interface CardInfoInterface extends BaseViewInterface {
    }
}
