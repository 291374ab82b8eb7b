/*
 * Card page model typed to ClReissueCard, passing the page straight to BaseCardPageModel.
 */
package com.pelvolin.solutionbank.cards.order_card.model;

import com.pelvolin.solutionbank.classes_bank_obj.ClReissueCard;

public class ReissueCardPageModel extends BaseCardPageModel<ClReissueCard> {

    public ReissueCardPageModel(ClReissueCard cardPage) {
        super(cardPage);
    }
}
