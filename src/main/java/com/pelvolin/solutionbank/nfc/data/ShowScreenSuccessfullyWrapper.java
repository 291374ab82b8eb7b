package com.pelvolin.solutionbank.nfc.data;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

/**Эвент, вызываемый для отображения экрана успешной активации тап энд го карты*/
public class ShowScreenSuccessfullyWrapper {
    /**
     * The card is stored as passed, with no copy or null check.
     */
    private ClCard card;

    public ShowScreenSuccessfullyWrapper(ClCard card) {
        this.card = card;
    }
    public ClCard getCard() {
        return card;
    }
}
