/*
 * Adds details and status lookups to an ID-only card, and lets either one throw.
 */
package com.quatalin.hce.dao;

public abstract class HCECardExtended  extends HCECard {
    public HCECardExtended(String externalId) {
        super(externalId);
    }

    public abstract HCECardDetails getCardDetails() throws Exception;

    public abstract CardStatus getCardStatus() throws Exception;
}
