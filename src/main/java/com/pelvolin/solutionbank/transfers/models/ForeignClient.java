/*
 * Holds a transfer receiver found by phone number: the name parts and the cards parsed from a JSON
 * reply, each card tagged with that phone number. Lookups by id, by trailing digits and by
 * preferred currency search the card list in order and return the first hit or null. The object
 * crosses Android parcels with a presence flag for the list, so a client without cards still has a
 * null list after a round trip.
 */
package com.pelvolin.solutionbank.transfers.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.enums.enumCurrency;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForeignClient implements Parcelable {
    private String phoneNum;
    private List<ClForeignCard> cards;
    private String firstName;
    private String middleName;
    private String lastName;

    public ForeignClient(String phoneNum, JSONObject json) {
        this.phoneNum = phoneNum;

        lastName = json.optString("lastName", "");
        firstName = json.optString("firstName", "");
        middleName = json.optString("middleName", "");

        // When the reply has no cards array, cards stays null instead of empty, and every lookup
        // below checks for that.
        JSONArray cardsJson = json.optJSONArray("cards");

        if (cardsJson != null) {
            int cardsCount = cardsJson.length();
            cards = new ArrayList<>();
            for (int i = 0; i < cardsCount; i++) {
                try {
                    cards.add(new ClForeignCard(cardsJson.optJSONObject(i), getPhoneNum()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public List<ClForeignCard> getCards() {
        return cards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The 1/0 flag tells the reader whether a list follows. The fields after it must be read
        // in exactly this order.
        if (cards != null) {
            dest.writeInt(1);
            dest.writeTypedList(cards);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(this.lastName);
        dest.writeString(this.firstName);
        dest.writeString(this.middleName);
        dest.writeString(this.phoneNum);

    }

    protected ForeignClient(Parcel in) {
        if (in.readInt() == 1) {
            this.cards = in.createTypedArrayList(ClForeignCard.CREATOR);
        }
        this.lastName = in.readString();
        this.firstName = in.readString();
        this.middleName = in.readString();
        this.phoneNum = in.readString();
    }

    public static final Creator<ForeignClient> CREATOR = new Creator<ForeignClient>() {
        @Override
        public ForeignClient createFromParcel(Parcel in) {
            return new ForeignClient(in);
        }

        @Override
        public ForeignClient[] newArray(int size) {
            return new ForeignClient[size];
        }
    };

    public ClForeignCard findCardById(String id) {
        if (getCards() != null) {
            for (ClForeignCard card : getCards()) {
                // The card's id is compared with equals, so a null argument never matches.
                if (card.getId().equals(id)) {
                    return card;
                }
            }
        }

        return null;
    }

    public ClForeignCard findCardByNum(String num_4) {
        if (getCards() != null) {
            for (ClForeignCard card : getCards()) {
                // Matches on the end of the masked number, so "1234" hits "**** 1234". A shorter
                // suffix such as "34" also matches, and the first such card wins.
                if (card.getcMaskedNumber().endsWith(num_4)) {
                    return card;
                }
            }
        }
        return null;
    }

    // Card in the requested currency, else the first BYN card, else the first card
    public ClForeignCard getPriorCardForCurrency(int currencyCode){
        ClForeignCard priorCard = null;
        if(getCards() != null){
            // A currency code of 0 or below skips the exact match. For example, with cards in EUR
            // then BYN, asking for a code that no card has returns the BYN card.
            if (currencyCode > 0){
                for (ClForeignCard card : getCards()) {
                    if (card.getCurrency().getCode() == currencyCode) {
                        priorCard = card;
                        break;
                    }
                }
            }
            if(priorCard == null){
                for (ClForeignCard card : getCards()) {
                    if (card.getCurrency().getCode() == enumCurrency.BYN.getCode()) {
                        priorCard = card;
                        break;
                    }
                }
                if (priorCard ==null){
                    priorCard = getCards().get(0);
                }
            }
        }
        return priorCard;
    }

}
