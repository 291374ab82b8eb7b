/*
 * Keeps card and token identifiers together: external IDs, PAN suffixes, expiry strings, the
 * network and a token ID. Most of them have an "Old" counterpart beside the current value. All
 * fields are final and only read through getters. Nothing is checked, so any of them may be null.
 */
package com.quatalin.hce.dao;

public final class HCECardDetails {
    private final String externalId;
    private final String cardPANSuffix;
    private final String tokenPANSuffix;
    private final String tokenExpiry;
    private final CardNetwork network;
    private final String tokenId;
    private final String externalIdOld;
    private final String cardPANSuffixOld;
    private final String cardExpiry;
    private final String cardExpiryOld;

    /**
     * Parameter order differs from field order (external IDs, three suffixes, three expiries,
     * network, token ID); most are Strings, so a swapped argument compiles silently.
     */
    public HCECardDetails(String externalId, String externalIdOld, String cardPANSuffix, String tokenPANSuffix, String cardPANSuffixOld, String tokenExpiry, String cardExpiry, String cardExpiryOld, CardNetwork network, String tokenId) {
        this.cardPANSuffix = cardPANSuffix;
        this.tokenPANSuffix = tokenPANSuffix;
        this.tokenExpiry = tokenExpiry;
        this.network = network;
        this.tokenId = tokenId;
        this.cardExpiryOld = cardExpiryOld;
        this.cardPANSuffixOld = cardPANSuffixOld;
        this.externalId = externalId;
        this.externalIdOld = externalIdOld;
        this.cardExpiry = cardExpiry;
    }

    public String getCardExpiry() {
        return cardExpiry;
    }

    public String getCardExpiryOld() {
        return cardExpiryOld;
    }

    public String getCardPANSuffix() {
        return cardPANSuffix;
    }

    public String getCardPANSuffixOld() {
        return cardPANSuffixOld;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getExternalIdOld() {
        return externalIdOld;
    }

    public CardNetwork getNetwork() {
        return network;
    }

    public String getTokenExpiry() {
        return tokenExpiry;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getTokenPANSuffix() {
        return tokenPANSuffix;
    }
}
