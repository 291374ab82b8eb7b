/*
 * Builds a card account from a JSON object. The parent constructor takes the base fields, and this
 * class then reads the open date, interest rate, IBAN and two optional lists, cards and reissued
 * cards. Each parsed card receives the account's currency code and IBAN and an index of idx*100
 * plus its position, and the card list is sorted with the card comparator. The parcel constructor
 * must read fields in exactly the order writeToParcel writes them, with a presence byte ahead of
 * each list. Query methods pick valid cards, the newest card, or the sort key used to order
 * accounts.
 */
package com.pelvolin.solutionbank.classes_bank_obj;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.Bindable;

import com.pelvolin.solutionbank.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClCardShet extends ClBaseBankObj implements Parcelable {

    private List<ClReissueCard> arrReissueCards = null;
    private String ibanNum = null;
    private ArrayList<ClCard> arrCards = null;
    /**
     * -1 stays when agreementDate is absent from the JSON.
     */
    private long openDate = -1;
    /**
     * -1 stays when percentsLeft is absent; getInterestRate still formats it.
     */
    private double interestRate = -1;

    private boolean curAcc;
    private String productCode;
    private String accountNumber;

    /**
     * Orders accounts ascending by getMinIndex, which also re-sorts each account's cards while
     * comparing.
     */
    public static final Comparator<ClCardShet> CARD_ACC_COMPARATOR = (o1, o2) -> o1.getMinIndex() - o2.getMinIndex();

    public ClCardShet(int idx, JSONObject jsonCardS, boolean curAcc) throws JSONException {
        // Only internalAccountId is read with getString, so its absence throws JSONException; the
        // other keys fall back to opt defaults, and no personal name is passed.
        super(jsonCardS.getString("internalAccountId"), jsonCardS.optInt("currency"), null, jsonCardS.optDouble("availableAmount"), jsonCardS.optString("accountNumber"),
                jsonCardS.optString("productName", ""), jsonCardS.optString("bankCode"),
                jsonCardS.optString("rkcCode"), jsonCardS.optString("accountType"));

        this.curAcc  = curAcc;
        productCode = jsonCardS.optString("productCode");

        if(jsonCardS.has("agreementDate"))
            openDate = jsonCardS.getLong("agreementDate");
        if(jsonCardS.has("percentsLeft"))
            interestRate = jsonCardS.getDouble("percentsLeft");

        accountNumber = jsonCardS.optString("accountNumber");
        ibanNum = jsonCardS.optString("ibanNum");

        if(jsonCardS.has("cards")) {
            JSONArray jsonCards = jsonCardS.getJSONArray("cards");
            int cCnt = jsonCards.length();
            // An empty array leaves arrCards null, the same as a missing key, so callers must
            // null-check rather than expect an empty list.
            if (cCnt > 0) {
                arrCards = new ArrayList<>(cCnt);
                for (int j = 0; j < cCnt; j++) {
                    // Each card is built with this account's id as set by the base constructor.
                    ClCard oCard = new ClCard(jsonCards.getJSONObject(j), id);
                    oCard.setCurrency(currency.getCode());
                    oCard.setIbanNum(ibanNum);
                    // For account idx 3, the card at position 2 gets 302, so indexes stay distinct
                    // across accounts while each holds fewer than 100 cards.
                    oCard.setIdx(idx*100 + j);
                    arrCards.add(oCard);
                }
                // Sorting happens after indexes are assigned, so a card's index reflects its JSON
                // position rather than its sorted position.
                Collections.sort(arrCards, ClCard.CARD_COMPARATOR);
            }
        }

        if(jsonCardS.has("reissueCards")) {
            JSONArray jsonReissueCards = jsonCardS.getJSONArray("reissueCards");
            int cCnt = jsonReissueCards.length();
            if (cCnt > 0) {
                arrReissueCards = new ArrayList<>(cCnt);
                for (int j = 0; j < cCnt; j++) {
                    ClReissueCard oCard = new ClReissueCard(jsonReissueCards.getJSONObject(j), id);
                    oCard.setCurrency(currency.getCode());
                    arrReissueCards.add(oCard);
                }
            }
        }
    }

    protected ClCardShet(Parcel in) {
        super(in);
        // A byte of 1 means a list follows; any other value leaves the field null, mirroring
        // writeToParcel.
        if (in.readByte() == 1) {
            arrReissueCards = in.createTypedArrayList(ClReissueCard.CREATOR);
        }
        ibanNum = in.readString();
        if (in.readByte() == 1) {
            arrCards = in.createTypedArrayList(ClCard.CREATOR);
        }
        openDate = in.readLong();
        interestRate = in.readDouble();
        // Any nonzero byte reads as true.
        curAcc = in.readByte() != 0;
        accountNumber = in.readString();
        productCode = in.readString();
    }

    public static final Creator<ClCardShet> CREATOR = new Creator<ClCardShet>() {
        @Override
        public ClCardShet createFromParcel(Parcel in) {
            return new ClCardShet(in);
        }

        @Override
        public ClCardShet[] newArray(int size) {
            return new ClCardShet[size];
        }
    };

    public String getInterestRate() {
        // An absent rate reaches the formatter as -1.
        return Utils.formatCurrency(interestRate, "%");
    }

    public double getInterestRateD() {
        return interestRate;
    }

    public boolean isCurAcc() {
        return curAcc;
    }

    @Bindable
    public String getAccountNumber() {
        return accountNumber;
    }

    public ArrayList<ClCard> getArrCards() {
        return arrCards;
    }

    @Override
    public String toString() {
        return "№ "+id;
    }

    @Override
    public String getFullName() {
        // Without a custom name, returns "№" followed by two spaces and the id, whereas toString
        // uses one space.
        if(myName != null && !myName.isEmpty())
            return myName;
        else
            return "№ "+" "+id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Field order here must stay identical to the Parcel constructor, or every later field is
        // read misaligned.
        super.writeToParcel(out, flags);
        if (arrReissueCards == null) {
            out.writeByte((byte) 0);
        } else {
            out.writeByte((byte) 1);
            out.writeTypedList(arrReissueCards);
        }
        out.writeString(ibanNum);
        if (arrCards == null) {
            out.writeByte((byte) (0x00));
        } else {
            out.writeByte((byte) (0x01));
            out.writeTypedList(arrCards);
        }
        out.writeLong(openDate);
        out.writeDouble(interestRate);
        out.writeByte((byte) (curAcc ? 1 : 0));
        out.writeString(accountNumber);
        out.writeString(productCode);
    }

    /**
     * Sets each card's MapPUslug to null; does nothing when there are no cards.
     */
    public void clearMapUslug() {
        if(arrCards==null)
            return;
        int s = arrCards.size();
        for (int i = 0; i < s; i++)
            arrCards.get(i).setMapPUslug(null);
    }

    /**
     * Picks the valid card with the largest getCardDt; the strict comparison keeps the earlier
     * card in list order on ties, and the result is null if no card is valid.
     */
    public ClCard getLastCard() {
        ClCard card = null;
        if(getArrCards()!=null)
            for(ClCard oCard : getArrCards())
                if(oCard.isValid() && (card==null || card.getCardDt() < oCard.getCardDt()))
                    card = oCard;
        return card;
    }

    /**
     * Returns null rather than an empty list when there are no cards or none is valid.
     */
    public List<ClCard> getValidCards() {
        List<ClCard> lCards = null;
        if(getArrCards()!=null) {
            for(ClCard oCard : getArrCards())
                if(oCard.isValid()){
                    if(lCards==null)
                        lCards = new ArrayList<>();
                    lCards.add(oCard);
                }
        }
        return lCards;
    }

    public String getProductCode() {
        return productCode;
    }

    public List<ClReissueCard> getArrReissueCards() {
        return arrReissueCards;
    }

    public void setArrReissueCards(List<ClReissueCard> arrReissueCards) {
        this.arrReissueCards = arrReissueCards;
    }

    /**
     * Linear search over cards, comparing each card's id with equals.
     */
    public boolean containsCard(String id) {
        if(getArrCards()!=null) {
            for (ClCard oCard : getArrCards()) {
                if (oCard.getId().equals(id))
                    return true;
            }
        }
        return false;
    }

    public boolean containsReissueCard(String id) {
        if(getArrReissueCards()!=null) {
            for (ClReissueCard oCard : getArrReissueCards()) {
                if (oCard.getId().equals(id))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns the first valid card in sorted order; with onlyAcceptBalance it skips cards whose
     * isBalState is false, and returns null if none qualifies.
     */
    public ClCard getFirstValidCard(boolean onlyAcceptBalance) {
        List<ClCard> lCards = getValidCards();
        if(lCards!=null) {
            for (ClCard oCard : lCards) {
                if(onlyAcceptBalance && !oCard.isBalState())
                    continue;
                return oCard;
            }
        }
        return null;
    }

    public void sortCards() {
        // Only lists with two or more cards are sorted.
        if(arrCards!=null && !arrCards.isEmpty() && arrCards.size() > 1)
            Collections.sort(arrCards, ClCard.CARD_COMPARATOR);
    }

    /**
     * Sorts first so element 0 is the leading card under CARD_COMPARATOR. The result is that
     * card's order index if set, otherwise its negated day count, e.g. 120 gives -120, so a larger
     * count sorts earlier; an account with no cards gives 0.
     */
    public Integer getMinIndex() {
        sortCards();
        if (arrCards == null || arrCards.isEmpty())
            return 0;
        else
            if( arrCards.get(0).getOrderIndex()!=null)
                return arrCards.get(0).getOrderIndex();
            else
                return -arrCards.get(0).getExpDateCountDay();
    }

    public String getIbanNum() {
        return ibanNum;
    }
}
