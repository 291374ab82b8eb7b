/*
 * Holds one card's id, external id, network data, cardholder name, language and product. It also
 * carries an optional card object of generic type T and a Statuser that reports its status. The
 * id, external id, network and HCECard wrapper are fixed at construction; network id, PAN and
 * expiry can be replaced later through setNetworkDetails. Equality depends on id alone, and
 * getStatus asks the Statuser first, then falls back to a default chosen from the network id.
 */
package com.quatalin.hce.internal.card;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.CardStatus;
import com.quatalin.hce.dao.HCECard;
import com.quatalin.hce.internal.common.Statuser;

public final class CardDetails<T> {
	private final HCECard hceCard;
	private final long id;
	private final CardNetwork network;
	private final String externalId;
	private Statuser statuser;
	private T card;

	private String cardProduct;

	private String networkId;
	private String pan;
	private String expiryDate;
	private String tokenRefID;
	private String provisionTokenID;
	private String firstName;
	private String lastName;
	private String lang;

	public CardDetails(long id, String externalId, CardNetwork network, String pan, String expiryDate, String firstName, String lastName, String lang, String cardProduct) {
		this.id = id;
		this.externalId = externalId;
		// The HCECard is built once from the external id, and getHCECard returns that same
		// instance every time.
		this.hceCard = new HCECard(externalId);
		this.network = network;
		this.pan = pan;
		this.expiryDate = expiryDate;
		this.firstName = firstName;
		this.lastName = lastName;
		this.lang = lang;
		this.cardProduct = cardProduct;
	}

	/**
	 * Fills the shared fields through the shorter constructor, then sets the network id and both
	 * token ids, which the shorter form leaves null.
	 */
	public CardDetails(long id, String externalId, CardNetwork network, String networkId, String pan, String expiryDate, String tokenRefID, String provisionTokenID, String firstName, String lastName, String lang, String cardProduct) {
		this(id, externalId, network, pan, expiryDate, firstName, lastName, lang, cardProduct);

		this.networkId = networkId;
		this.tokenRefID = tokenRefID;
		this.provisionTokenID = provisionTokenID;
	}

	public String getPan() {
		return this.pan;
	}

	public String getExpiryDate() {
		return this.expiryDate;
	}

	public String getFirstName() {
		return this.firstName;
	}

	public String getLastName() {
		return this.lastName;
	}

	public String getLang() {
		return this.lang;
	}

	public String getCardProduct() {
		return this.cardProduct;
	}

	/**
	 * @param obj Object to compare
	 * @return true if obj is of the same class and has the same id field value, false otherwise
	 */
	public boolean equals(Object obj) {
		// The check uses the raw type, so cards with different type arguments are equal when their
		// ids match.
		try {
			if (obj instanceof CardDetails)
				return ((CardDetails) obj).id == id;
		} catch (ParseException ex) {
			// parse exception should never be thrown
		}
		return false;
	}

	/**
	 * HCE card can be NULL
	 */
	public T getCard() {
		return card;
	}

	public long getId() {
		return this.id;
	}

	public CardNetwork getNetwork() {
		return this.network;
	}

	public String getNetworkId() {
		return this.networkId;
	}

	public String getExternalId() {
		return this.externalId;
	}

	public String getTokenRefID() {
		return this.tokenRefID;
	}

	public String getProvisionTokenID() {
		return provisionTokenID;
	}

	public void setCard(T card) {
		try {
			this.card = card;
		} catch (ParseException ex) {
			// parse exception should never be thrown
		}
	}

	/**
	 * Replaces all three values together; a non-null network id switches the getStatus fallback
	 * from CREATED to UNKNOWN.
	 */
	public void setNetworkDetails(String networkId, String pan, String expiryDate) {
		this.networkId = networkId;
		this.pan = pan;
		this.expiryDate = expiryDate;
	}

	public void setStatuser(Statuser statuser) {
		try {
			this.statuser = statuser;
		} catch (ParseException ex) {
		}
	}

	/**
	 * Returns the status reported by the statuser, or a default based on whether a network id is set
	 */
	public CardStatus getStatus() {
		CardStatus status = null;
		if (statuser != null) {
			status = statuser.getStatus(this);
		}
		// Reached both when no Statuser is set and when the Statuser returns null.
		if (status == null) {
			// A card built with the short constructor and never given network details gets
			// CREATED; any network id gives UNKNOWN.
			if (networkId == null) {
				status = CardStatus.CREATED;
			} else {
				status = CardStatus.UNKNOWN;
			}
		}
		return status;
	}

	public HCECard getHCECard() {
		return this.hceCard;
	}

	@Override
	public String toString() {
		return super.toString();
	}
}
