/*
 * Pairs a card with the checked flag that ActivCardAdapter sets from its checkbox; the card is
 * returned by reference for in-place edits.
 */
package com.pelvolin.solutionbank.nfc.data;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

public class ActivatedCardModel {
    boolean isChecked;
    ClCard card;

    public ActivatedCardModel(boolean isChecked, ClCard card) {
        this.isChecked = isChecked;
        this.card = card;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public ClCard getCard() {
        return card;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
