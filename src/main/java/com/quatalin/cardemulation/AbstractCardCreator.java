/*
 * Holds the data for one card to be created. The holder name and network are fixed in the
 * constructor, and the remaining fields are filled through chainable setters that each return this
 * same creator. A subclass's createCard then acts on the filled fields.
 */
package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

/**
 * The card creator that HCEAPI.buildCardCreator hands out: the setters fill the card's data and
 * return the creator; createCard (CardProvisioner2) provisions it.
 */
public abstract class AbstractCardCreator {
    public final String holderName;
    public final CardNetwork network;
    /**
     * Fields left unset stay null, and the setters neither check nor convert the values they
     * store.
     */
    public String pan;
    public String expiryDate;
    public String lang;
    public String firstName;
    public String lastName;
    public String cardProduct;

    public AbstractCardCreator(String holderName, CardNetwork network) {
        this.holderName = holderName;
        this.network = network;
    }

    public AbstractCardCreator pan(String pan) { this.pan = pan; return this; }

    public AbstractCardCreator expiryDate(String expiryDate) { this.expiryDate = expiryDate; return this; }

    public AbstractCardCreator lang(String lang) { this.lang = lang; return this; }

    public AbstractCardCreator firstName(String firstName) { this.firstName = firstName; return this; }

    public AbstractCardCreator lastName(String lastName) { this.lastName = lastName; return this; }

    public AbstractCardCreator cardProduct(String cardProduct) { this.cardProduct = cardProduct; return this; }

    public abstract void createCard();
}
