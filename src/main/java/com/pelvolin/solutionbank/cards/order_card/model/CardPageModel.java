package com.pelvolin.solutionbank.cards.order_card.model;

import com.pelvolin.solutionbank.classes_bank_obj.ClCard;

/**
 * Page holder specialised for ClCard. It adds nothing to the base.
 */
public class CardPageModel extends BaseCardPageModel<ClCard>{

    public CardPageModel(ClCard card){
        super(card);
    }
}
