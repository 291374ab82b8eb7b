/*
 * Wraps a card with a visibility flag that BaseCardAdapter uses to dim its row and ignore taps on
 * it.
 */
package com.pelvolin.solutionbank.nfc.data;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

/**Основная модель для использования списка карт в тап энд го*/
public class TabAndGoCardModel {
    /**
     * The default true is always replaced by the constructor argument.
     */
    private boolean isVisible = true;
    private ClCard card;

    public TabAndGoCardModel(boolean isVisible, ClCard card) {
        this.isVisible = isVisible;
        this.card = card;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    public ClCard getCard() {
        return card;
    }

    public void setCard(ClCard card) {
        this.card = card;
    }
}
