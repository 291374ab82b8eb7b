package com.pelvolin.solutionbank.cards.order_card.model;

/**
 * Holds the one card that a page shows. The card is fixed at construction.
 */
public abstract class BaseCardPageModel<CT> {
    private CT mCard;

    public BaseCardPageModel(CT card){
        mCard = card;
    }

    public CT getCard(){ return mCard; }
}
