/*
 * Holds a card's required external ID and makes equality depend on that ID alone.
 */
package com.quatalin.hce.dao;

public class HCECard {
    private final String externalId;

    public HCECard(String externalId) {
        // A null ID is refused here, so equals can dereference other.externalId without checking
        // it.
        if (externalId == null) {
            throw new IllegalArgumentException("External ID is required");
        }
        this.externalId = externalId;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, and any subclass with the same ID compares equal.
        if (!(obj instanceof HCECard)) return false;

        HCECard other = (HCECard)obj;
        return other.externalId.equals(this.externalId);
    }

    public String getExternalId() {
        return externalId;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
