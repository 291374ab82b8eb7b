/*
 * Receives the requisites screen's callbacks and hands them to CardController: copying the card
 * number to the clipboard and requesting an SMS for a card hash.
 */
package com.pelvolin.solutionbank.cards.presenters;

import com.pelvolin.solutionbank.BasePresenter;
import com.pelvolin.solutionbank.BaseViewInterface;
import com.pelvolin.solutionbank.cards.CardController;
import com.pelvolin.solutionbank.cards.interfaces.CardRequisitesCallback;

public class CardRequisitesPresenter extends BasePresenter<CardController, CardRequisitesPresenter.CardRequisitesInterface> implements CardRequisitesCallback {

    public CardRequisitesPresenter(CardController controller, CardRequisitesInterface cardRequisitesFra) {
        super(controller, cardRequisitesFra);
    }

    public interface CardRequisitesInterface extends BaseViewInterface {}

    @Override
    public void onClickCopyNumber(String cardNumber) {
        final String clipboardLabel = "SolutionCardNumber";
        // Spaces are stripped before copying, so "1234 5678" is copied as "12345678". The
        // clipboard label is fixed and no success message is passed.
        cardNumber = cardNumber.replace(" ", "");
        getController().copyToClipboard(cardNumber, clipboardLabel, null);
    }

    @Override
    public void onClickGetSMS(String hash) {
        getController().sendCvcSms(hash);
    }
}
