/*
 * Gives a card a fixed DELETED status while keeping its ID and the details it was built with.
 */
package com.quatalin.hce.dao;

public class HCECardDeleted extends HCECardExtended {
    private final HCECardDetails cardDetails;

    /**
     * base must be non-null; detailsCard is stored unchecked and may be null.
     */
    public HCECardDeleted(HCECard base, HCECardDetails detailsCard) {
        super(base.getExternalId());
        this.cardDetails = detailsCard;
    }

    @Override
    public HCECardDetails getCardDetails() throws Exception {
        return this.cardDetails;
    }

    @Override
    public CardStatus getCardStatus() throws Exception {
        return CardStatus.DELETED;
    }
}
