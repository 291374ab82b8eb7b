/*
 * Holds one user's loaded banking products: card accounts with their cards, deposits, credits,
 * limits, quick payments and a list of product items, plus session timestamps and flags. Callers
 * read it through filtering, sorting and id-lookup methods, and it travels between Android
 * components as a Parcelable. The collection getters create empty lists when a field is null, so
 * most methods iterate without null checks. Current accounts are deposits whose isCurrentAccount
 * is true: getArrAccounts and getAccounts filter them out of the deposit list, and setDeposits and
 * setArrAccounts each replace one half of that list while keeping the other. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.pelvolin.solutionbank.classes_sys;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.pelvolin.solutionbank.classes.classes_plategi.ClLimit;
import com.pelvolin.solutionbank.classes.classes_plategi.ClQuickPayment;
import com.pelvolin.solutionbank.classes.depo.ClDepoRestrict;
import com.pelvolin.solutionbank.classes_bank_obj.ClBaseBankObj;
import com.pelvolin.solutionbank.classes_bank_obj.ClCard;
import com.pelvolin.solutionbank.classes_bank_obj.ClCardShet;
import com.pelvolin.solutionbank.classes_bank_obj.ClCredit;
import com.pelvolin.solutionbank.classes_bank_obj.ClDeposit;
import com.pelvolin.solutionbank.classes_bank_obj.ClReissueCard;
import com.pelvolin.solutionbank.enums.enumCurrency;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The card-account, deposit, credit and board getters never return null. getQuickPayments and
 * getArrLimit can return null.
 */
public class ClMainSys implements Parcelable {
    private ArrayList<ClLimit> arrLimit;
    private List<ClDeposit> arrDeposits;
    /**
     * Starts as an empty list, so a parcel that carries no accounts still leaves this non-null
     * after reading. Note that getArrAccounts does not read this field; it derives its result from
     * arrDeposits.
     */
    private List<ClDeposit> arrAccounts = new ArrayList<>();
    private List<ClCardShet> arrCardShets;
    private List<ClCredit> arrCredits;
    private List<ClProductItem> arrDBoard;
    /**
     * Carried through the parcel but read by nothing in this class. Callers set and check it
     * through setNeedUpdate and isNeedUpdate.
     */
    private boolean needUpdate;
    private boolean demoMode = false;
    private ClUser clUser = null;
    /**
     * Set to the current time in milliseconds when the object is built, and restored from the
     * parcel, like startTime.
     */
    private long lifeTime;
    private List<ClQuickPayment> quickPayments;
    private long startTime;
    private boolean isFromMsi = false;

    /**
     * Rebuilds an instance through the private Parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<ClMainSys> CREATOR = new Creator<ClMainSys>() {
        @Override
        public ClMainSys createFromParcel(Parcel in) {
            return new ClMainSys(in);
        }

        @Override
        public ClMainSys[] newArray(int size) {
            return new ClMainSys[size];
        }
    };

    public List<ClQuickPayment> getQuickPayments() {
        return quickPayments;
    }

    public void setQuickPayments(List<ClQuickPayment> quickPayments) {
        this.quickPayments = quickPayments;
    }

    public ClUser getUser() {
        return clUser;
    }

    public void setFromMsi(boolean fromMsi) {
        isFromMsi = fromMsi;
    }

    public boolean isFromMsi() {
        return isFromMsi;
    }

    /**
     * Flattens the cards of every non-null card account into one new list sorted by
     * CARD_COMPARATOR. Validity and visibility are not checked, so hidden and invalid cards are
     * included.
     */
    public ArrayList<ClCard> getArrCard() {
        ArrayList<ClCard> arrCard = new ArrayList<>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet != null && clCardShet.getArrCards() != null) {
                for (ClCard clCard : clCardShet.getArrCards()) {
                    arrCard.add(clCard);
                }
            }
        }
        // Sorting a new list leaves the order of each account's own card list unchanged.
        Collections.sort(arrCard, ClCard.CARD_COMPARATOR);
        return arrCard;
    }

    /**
     * Gathers the reissue cards of every card account in account order and does no sorting. It
     * returns an empty list when nothing matches.
     */
    public List<ClReissueCard> getReissueCards() {
        List<ClReissueCard> reisCards = new ArrayList<>();
        if (getArrCardShets() != null) {
            for (ClCardShet clCardShet : getArrCardShets()) {
                if (clCardShet.getArrReissueCards() != null) {
                    reisCards.addAll(clCardShet.getArrReissueCards());
                }
            }
        }
        return reisCards;
    }

    /**
     * Keeps every card of the accounts whose currency code equals the given ISO code, for example
     * 933, and ignores the currency of the card itself.
     */
    public ArrayList<ClCard> getArrCard(int currencyIsoCode) {
        ArrayList<ClCard> arrCard = new ArrayList<ClCard>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getCurrency().getCode() == currencyIsoCode && clCardShet.getArrCards() != null) {
                for (ClCard clCard : clCardShet.getArrCards()) {
                    arrCard.add(clCard);
                }
            }
        }
        Collections.sort(arrCard, ClCard.CARD_COMPARATOR);
        return arrCard;
    }

    /**
     * Builds a source list for one currency. It first adds the cards that are valid and visible,
     * in CARD_COMPARATOR order, and then appends the current-account deposits of that currency in
     * stored order.
     */
    public ArrayList<ClBaseBankObj> getArrCardOrCurrentAccounts(int currencyIsoCode) {
        ArrayList<ClBaseBankObj> accounts = new ArrayList<ClBaseBankObj>();
        ArrayList<ClCard> cards = new ArrayList<ClCard>();

        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getCurrency().getCode() == currencyIsoCode && clCardShet.getArrCards() != null) {
                for (ClCard clCard : clCardShet.getArrCards()) {
                    // Both the account and the card must match the currency, so a card that sits
                    // in a matching account but has another currency code is dropped.
                    if (clCard.getCurrency().getCode() == currencyIsoCode && clCard.isValid() && clCard.isVisible()) {
                        cards.add(clCard);
                    }
                }
            }
        }

        if (!cards.isEmpty()) {
            if (cards.size() > 1)
                Collections.sort(cards, ClCard.CARD_COMPARATOR);

            accounts.addAll(cards);
        }

        // Ordinary deposits are skipped here; only deposits flagged as current accounts are
        // appended after the cards.
        for (ClDeposit d : getArrDeposits()) {
            if (d.getCurrency().getCode() == currencyIsoCode && d.isCurrentAccount()) {
                accounts.add(d);
            }
        }

        return accounts;
    }

    /**
     * Returns the cards of the card accounts named by the restriction list, sorted. If there are
     * no card accounts, no restriction list, or no usable restriction values, the result is an
     * empty list.
     */
    public ArrayList<ClCard> getArrCard(ArrayList<ClDepoRestrict> arrAncets) {
        ArrayList<ClCard> arrCard = new ArrayList<ClCard>();
        if (getArrCardShets().isEmpty())
            return arrCard;
        if (arrAncets == null)
            return arrCard;

        int countAncet = arrAncets.size();
        ClDepoRestrict ancetCard;
        ArrayList<String> arrIdsFiltr = new ArrayList<String>();
        for (int i = 0; i < countAncet; i++) {
            ancetCard = arrAncets.get(i);
            // A restriction value counts only if it splits on ';' into exactly three parts, and
            // the middle part is taken as a card-account id. For example, "x;AB12;y" yields
            // "AB12", while "x;AB12" and "x;AB12;y;z" are ignored.
            if (!TextUtils.isEmpty(ancetCard.getValue())) {
                String[] codeDoc = ancetCard.getValue().split(";");
                if (codeDoc.length == 3) {
                    arrIdsFiltr.add(codeDoc[1]);
                }
            }
        }
        if (arrIdsFiltr.size() == 0)
            return arrCard;

        boolean isFilltr = false;
        int sizeIdFiltr = arrIdsFiltr.size();
        // Card accounts with no cards are skipped. Ids are compared case-insensitively, so "ab12"
        // matches an account whose id is "AB12".
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getArrCards() == null || clCardShet.getArrCards().size() == 0)
                continue;

            isFilltr = false;
            for (int i = 0; i < sizeIdFiltr; i++) {
                if (clCardShet.getId().equalsIgnoreCase(arrIdsFiltr.get(i)) == true) {
                    isFilltr = true;
                }
            }
            if (!isFilltr) {
                continue;
            }

            if (clCardShet.getArrCards() != null) {

                for (ClCard clCard : clCardShet.getArrCards()) {
                    arrCard.add(clCard);
                }
            }
        }
        if (!arrCard.isEmpty())
            if (arrCard.size() > 1)
                Collections.sort(arrCard, ClCard.CARD_COMPARATOR);

        return arrCard;
    }


    /**
     * Returns true as soon as any card in any account reports isCanChange3D, and false when there
     * are no cards at all.
     */
    public boolean hasCardForTds() {
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet != null && clCardShet.getArrCards() != null) {
                for (ClCard clCard : clCardShet.getArrCards()) {
                    if (clCard.isCanChange3D()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Gathers the cards that are both valid and visible from all accounts, sorted by
     * CARD_COMPARATOR.
     */
    public List<ClCard> getArrValidCard() {
        List<ClCard> arrCard = new ArrayList<ClCard>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getArrCards() == null)
                continue;

            for (ClCard clCard : clCardShet.getArrCards()) {
                if (clCard.isValid() && clCard.isVisible()) {
                    arrCard.add(clCard);
                }
            }
        }
        if (!arrCard.isEmpty())
            if (arrCard.size() > 1)
                Collections.sort(arrCard, ClCard.CARD_COMPARATOR);
        return arrCard;
    }

    /**
     * Same filter as getArrValidCard, plus a match between the card's own currency code and the
     * given currency's code. A null currency would throw only once a valid, visible card is
     * reached.
     */
    public List<ClCard> getArrValidCardWithCurrency(enumCurrency currency) {
        List<ClCard> arrCard = new ArrayList<ClCard>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getArrCards() == null)
                continue;

            for (ClCard clCard : clCardShet.getArrCards()) {
                if (clCard.isValid() && clCard.isVisible() && currency.getCode() == clCard.getCurrency().getCode()) {
                    arrCard.add(clCard);
                }
            }

        }
        if (!arrCard.isEmpty())
            if (arrCard.size() > 1)
                Collections.sort(arrCard, ClCard.CARD_COMPARATOR);
        return arrCard;
    }

    /**
     * Lists the cards whose isVisible is false, wrapped as product items. It returns an empty list
     * when every card is visible.
     */
    public ArrayList<ClProductItem> getHiddenCard() {
        ArrayList<ClProductItem> arrCard = new ArrayList<ClProductItem>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getArrCards() == null)
                continue;

            for (ClCard clCard : clCardShet.getArrCards()) {
                if (clCard.isVisible()) {
                    continue;
                }
                // Each hidden card becomes a ClProductItem built from the constant 1 and the card
                // id.
                arrCard.add(new ClProductItem(1, clCard.getId()));
            }

        }
        return arrCard;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order or the flag
     * bytes on one side without the other misaligns every later read.
     */
    private ClMainSys(final Parcel in) {
        clUser = in.readParcelable(ClUser.class.getClassLoader());
        // A 0x01 byte means a limit list follows. Otherwise arrLimit stays null and nothing is
        // consumed.
        if (in.readByte() == 0x01) {
            //noinspection unchecked
            arrLimit = in.createTypedArrayList(ClLimit.CREATOR);
        }
        arrDeposits = in.createTypedArrayList(ClDeposit.CREATOR);
        arrCardShets = in.createTypedArrayList(ClCardShet.CREATOR);
        arrCredits = in.createTypedArrayList(ClCredit.CREATOR);
        arrDBoard = in.createTypedArrayList(ClProductItem.CREATOR);
        needUpdate = in.readByte() == 1;
        if (in.readByte() == 0x01) {
            quickPayments = in.createTypedArrayList(ClQuickPayment.CREATOR);
        }
        // This flag is written as an int, not a byte, so it must be read with readInt. When it is
        // 0, arrAccounts keeps its empty initial list.
        if (in.readInt() == 1) {
            arrAccounts = in.createTypedArrayList(ClDeposit.CREATOR);
        }
        startTime = in.readLong();
        lifeTime = in.readLong();
        setDemoMode(in.readByte() == 1);
        isFromMsi = in.readByte() == 1;
    }

    public long getLifeTime() {
        return lifeTime;
    }

    /**
     * Stamps lifeTime with the current time in milliseconds.
     */
    public void setLifeTime() {
        setLifeTime(System.currentTimeMillis());
    }

    public void setLifeTime(long lifeTime) {
        this.lifeTime = lifeTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime() {
        startTime = System.currentTimeMillis();
    }

    /**
     * Sets startTime and lifeTime to the current time, one after the other. The two values can
     * therefore differ by a few milliseconds.
     */
    public ClMainSys(ClUser clUser) {
        this.clUser = clUser;
        setStartTime();
        setLifeTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the user, an optional limit list behind a flag byte, then the deposit, card-account,
     * credit and board lists. After those come needUpdate, an optional quick-payment list behind a
     * flag byte, the accounts list behind an int flag, both timestamps, demo mode and isFromMsi.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(clUser, flags);
        dest.writeByte((byte) (arrLimit == null ? 0x00 : 0x01));
        if (arrLimit != null) {
            dest.writeTypedList(arrLimit);
        }
        // These go through the getters, which replace null fields with empty lists. The
        // constructor can therefore read them unconditionally with createTypedArrayList.
        dest.writeTypedList(getArrDeposits());
        dest.writeTypedList(getArrCardShets());
        dest.writeTypedList(getArrCredits());
        dest.writeTypedList(getArrDBoard());
        dest.writeByte((byte) (needUpdate ? 0x01 : 0x00));
        dest.writeByte((byte) (quickPayments == null ? 0x00 : 0x01));
        if (quickPayments != null) {
            dest.writeTypedList(quickPayments);
        }
        if (arrAccounts != null) {
            dest.writeInt(1);
            dest.writeTypedList(arrAccounts);
        } else {
            dest.writeInt(0);
        }
        dest.writeLong(startTime);
        dest.writeLong(lifeTime);
        dest.writeByte((byte) (isDemoMode() ? 1 : 0));
        dest.writeByte((byte) (isFromMsi ? 1 : 0));
    }

    /**
     * Searches card accounts in order and returns the first card whose id equals pCardId exactly
     * (case-sensitive). It returns null if no card matches.
     */
    public ClCard findCardbyId(final String pCardId) {
        final int countAccs = getArrCardShets().size();
        ClCardShet clCardShet;
        ClCard tmp;
        int countCards;

        for (int i = 0; i < countAccs; i++) {

            clCardShet = getArrCardShets().get(i);
            if (clCardShet.getArrCards() == null)
                continue;

            countCards = clCardShet.getArrCards().size();
            for (int j = 0; j < countCards; j++) {
                tmp = clCardShet.getArrCards().get(j);
                if (tmp.getId().equals(pCardId)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Checks each card's id first and then its retail card id against the same value. The first
     * card matching either one wins, in account order and then card order.
     */
    public ClCard findCardbyIdAndRetailId(final String cardId) {
        final int countAccs = getArrCardShets().size();
        ClCardShet clCardShet;
        ClCard tmp;
        int countCards;

        for (int i = 0; i < countAccs; i++) {

            clCardShet = getArrCardShets().get(i);
            if (clCardShet.getArrCards() == null)
                continue;

            countCards = clCardShet.getArrCards().size();
            for (int j = 0; j < countCards; j++) {
                tmp = clCardShet.getArrCards().get(j);
                if (tmp.getId().equals(cardId)) {
                    return tmp;
                }
                if (tmp.getRetailCardId().equals(cardId)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Searches only the stored deposit list, current accounts included, with a case-sensitive id
     * match. It returns null when nothing matches.
     */
    public ClDeposit findDepositbyId(final String pDepoId) {
        final int count = getArrDeposits().size();
        ClDeposit tmp;

        for (int i = 0; i < count; i++) {
            tmp = getArrDeposits().get(i);
            if (tmp.getId().equals(pDepoId)) {
                return tmp;
            }
        }

        return null;
    }

    /**
     * Returns the first credit whose id equals pCreditId exactly, or null.
     */
    public ClCredit findCreditbyId(final String pCreditId) {
        final int count = getArrCredits().size();
        ClCredit tmp;

        for (int i = 0; i < count; i++) {
            tmp = getArrCredits().get(i);
            if (tmp.getId().equals(pCreditId)) {
                return tmp;
            }
        }
        return null;
    }


    /**
     * Finds the card, then calls resetAmount on every valid card of the first card account whose
     * id equals that card's contract number, ignoring case. If the card is unknown, nothing
     * happens.
     */
    public void resetAmount(String pCardId) {
        ClCard currentCard = findCardbyId(pCardId);
        if (currentCard == null)
            return;
        int countAccs = getArrCardShets().size();
        ClCardShet clCardShet;
        String cardNamber = currentCard.getContractNumber();
        int countCards;
        for (int i = 0; i < countAccs; i++) {
            clCardShet = getArrCardShets().get(i);
            // Current-account card accounts are never touched, even if their id matches the
            // contract number.
            if (clCardShet.isCurAcc())
                continue;
            if (clCardShet.getArrCards() == null)
                continue;
            countCards = clCardShet.getArrCards().size();

            if (clCardShet.getId().equalsIgnoreCase(cardNamber) == true) {
                for (int j = 0; j < countCards; j++) {
                    if (clCardShet.getArrCards().get(j).isValid()) {
                        clCardShet.getArrCards().get(j).resetAmount();
                    }
                }
                // The loop stops after the first matching account, so later accounts with the same
                // id are left as they are.
                break;
            }
        }
    }

    /**
     * Returns the zero-based position of the first quick payment whose getIdQ equals the argument,
     * or -1. For example, a match on the third element returns 2.
     */
    public int findQuickPositionById(String pDepoId) {
        int index = -1;
        for (ClQuickPayment c : getQuickPayments()) {
            index++;
            if (pDepoId.equals(c.getIdQ()))
                return index;
        }
        return -1;
    }

    /**
     * Same search as findQuickPositionById, but it returns the element itself or null.
     */
    public ClQuickPayment findQuickById(String pDepoId) {
        for (ClQuickPayment tmp : getQuickPayments()) {
            if (pDepoId.equals(tmp.getIdQ()))
                return tmp;
        }
        return null;
    }

    /**
     * Appends obj to the board list unless an element already equals it, so equal items are stored
     * only once.
     */
    public void addDObject(ClProductItem obj) {
        int count = getArrDBoard().size();
        for (int i = 0; i < count; i++) {
            if (getArrDBoard().get(i).equals(obj)) {
                return;
            }
        }
        getArrDBoard().add(obj);
    }


    /**
     * Returns the first card account holding a card whose id equals pCardId exactly. Unlike
     * findCardAccountByCardId, the first match wins here.
     */
    public ClCardShet findCardSByCardId(String pCardId) {
        int countAccs = getArrCardShets().size();
        ClCardShet tmp;
        int countCards;

        for (int i = 0; i < countAccs; i++) {
            tmp = getArrCardShets().get(i);
            if (tmp.getArrCards() == null)
                continue;
            countCards = tmp.getArrCards().size();
            for (int j = 0; j < countCards; j++) {
                if (tmp.getArrCards().get(j).getId().equals(pCardId)) {
                    return tmp;
                }
            }
        }
        return null;
    }

    /**
     * Looks up an id, ignoring case, in this order: card-account ids, then the cards of accounts
     * that are not current accounts, then deposits, then current accounts, then credits. The first
     * hit is returned, and null if none.
     */
    public ClBaseBankObj findObjByCode(String pObjId) {
        ClCardShet tmp;
        int countAccs = getArrCardShets().size();
        int countCards;

        for (int i = 0; i < countAccs; i++) {
            tmp = getArrCardShets().get(i);
            if (tmp.getId().equalsIgnoreCase(pObjId)) {
                return tmp;
            }

            // A current-account card account can still match by its own id above, but its cards
            // are never searched.
            if (tmp.isCurAcc())
                continue;
            if (tmp.getArrCards() != null) {
                countCards = tmp.getArrCards().size();
                ClCard tmpCard;
                for (int j = 0; j < countCards; j++) {
                    tmpCard = tmp.getArrCards().get(j);
                    if (tmpCard.getId().equalsIgnoreCase(pObjId)) {
                        return tmpCard;
                    }
                }
            }
        }

        int countDepos = getArrDeposits().size();
        ClDeposit tmpdepo;
        for (int i = 0; i < countDepos; i++) {
            tmpdepo = getArrDeposits().get(i);
            if (tmpdepo.getId().equalsIgnoreCase(pObjId)) {
                return tmpdepo;
            }
        }

        // getArrAccounts is derived from the deposit list already scanned above, so any id found
        // here was already checked in the deposit loop.
        if (getArrAccounts() != null) {
            for (ClDeposit dc : getArrAccounts()) {
                if (dc.getId().equalsIgnoreCase(pObjId)) {
                    return dc;
                }
            }
        }

        int countCredits = getArrCredits().size();
        ClCredit tmpCredit;
        for (int i = 0; i < countCredits; i++) {
            tmpCredit = getArrCredits().get(i);
            if (tmpCredit.getId().equalsIgnoreCase(pObjId)) {
                return tmpCredit;
            }
        }

        return null;
    }

    /**
     * True if any card account, account, deposit or credit exists. The null checks never trigger,
     * because these getters never return null.
     */
    public boolean hasProducts() {
        return (getArrCardShets() != null && !getArrCardShets().isEmpty())
                || (getArrAccounts() != null && !getArrAccounts().isEmpty())
                || (getArrDeposits() != null && !getArrDeposits().isEmpty())
                || (getArrCredits() != null && !getArrCredits().isEmpty());
    }

    //________ Лимиты
    public ArrayList<ClLimit> getArrLimit() {
        return arrLimit;
    }

    public void setArrLimit(ArrayList<ClLimit> pArrOstatok) {
        this.arrLimit = pArrOstatok;
    }

    /**
     * Returns the first non-null limit whose transfer type and currency ISO code both match. It
     * returns null when there are no limits or no match.
     */
    public ClLimit getRefObj(final int pTypePayment, final int pCurrencyIsoCode) {
        if (arrLimit == null)
            return null;
        int count = arrLimit.size();
        ClLimit tmpRefObj = null;
        for (int i = 0; i < count; i++) {
            tmpRefObj = arrLimit.get(i);
            if (tmpRefObj == null)
                continue;
            if (tmpRefObj.getTypeTransfer() == pTypePayment && tmpRefObj.getCurrencyIso() == pCurrencyIsoCode) {
                return tmpRefObj;
            }
        }
        return null;
    }


    public void setNeedUpdate(boolean b) {
        this.needUpdate = b;
    }

    public boolean isNeedUpdate() {
        return this.needUpdate;
    }


    /**
     * True if any account in the given currency holds a card whose isValid is true. Visibility is
     * not checked here.
     */
    public boolean hasValidCard(int pCureencyIsoCode) {
        for (ClCardShet c : getArrCardShets()) {
            if (c.getCurrency().getCode() != pCureencyIsoCode)
                continue;
            if (c.getArrCards() == null) {
                continue;
            }
            for (ClCard card : c.getArrCards()) {
                if (card.isValid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns a new list of the card accounts whose currency code equals the argument, in stored
     * order.
     */
    public List<ClCardShet> getArrCardShets(int pCureencyIsoCode) {
        List<ClCardShet> arr = new ArrayList<ClCardShet>();
        for (ClCardShet c : getArrCardShets()) {
            if (c.getCurrency().getCode() == pCureencyIsoCode) {
                arr.add(c);
            }
        }
        return arr;
    }

    /**
     * Case-sensitive id match that returns the first card account found, or null.
     */
    public ClCardShet findCardSbyId(String pId) {
        for (ClCardShet c : getArrCardShets()) {
            if (c.getId().equals(pId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Compares against getContractId, not getId, and returns the first match or null.
     */
    public ClCardShet findCardSbyContractNum(String pId) {
        for (ClCardShet c : getArrCardShets()) {
            if (c.getContractId().equals(pId)) {
                return c;
            }
        }
        return null;
    }

    /**
     * Searches the sorted, flattened card list, so when retail ids repeat, the first card in
     * CARD_COMPARATOR order wins.
     */
    public ClCard findCardByRetailId(String id) {
        for (ClCard card : getArrCard()) {
            if (card.getRetailCardId().equals(id)) {
                return card;
            }
        }
        return null;
    }

    /**
     * True if at least one valid, visible card is not a credit card.
     */
    public boolean hasValidCardForOpenDeposit() {
        for (ClCard card : getArrValidCard()) {
            if (!card.isCredit()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same filter as hasValidCardForOpenDeposit, returned as a list in account and card order
     * without sorting.
     */
    public List<ClCard> getArrValidCardForOpenDeposit() {
        List<ClCard> arrCard = new ArrayList<ClCard>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getArrCards() != null) {
                for (ClCard clCard : clCardShet.getArrCards()) {
                    if (clCard.isValid() && clCard.isVisible() && !clCard.isCredit()) {
                        arrCard.add(clCard);
                    }
                }
            }
        }
        return arrCard;
    }

    /**
     * Takes at most one card per card account: the first valid, visible card in that account's own
     * order.
     */
    public List<ClCard> getCardForOwnTransfer() {
        List<ClCard> arrCard = new ArrayList<ClCard>();
        for (ClCardShet clCardShet : getArrCardShets()) {
            if (clCardShet.getArrCards() != null) {
                for (ClCard clCard : clCardShet.getArrCards()) {
                    if (clCard.isValid() && clCard.isVisible()) {
                        arrCard.add(clCard);
                        // The break ends only the inner loop, so the scan moves on to the next
                        // account.
                        break;
                    }
                }
            }
        }
        return arrCard;
    }

    public void setDemoMode(boolean demoMode) {
        this.demoMode = demoMode;
    }

    public boolean isDemoMode() {
        return demoMode;
    }

    /**
     * Despite the parameter name, this matches a credit whose own id equals the given value
     * exactly, and returns null otherwise.
     */
    public ClCredit findCreditForCardAcc(final String pCardId) {
        if (getArrCredits() != null) {
            for (ClCredit cc : getArrCredits()) {
                if (cc.getId().equals(pCardId)) {
                    return cc;
                }
            }

        }
        return null;
    }

    /**
     * Searches the current accounts derived from the deposit list with a case-sensitive id match.
     */
    public ClDeposit findAccountbyId(final String pDepoId) {
        final int count = getArrAccounts().size();
        ClDeposit tmp;

        for (int i = 0; i < count; i++) {
            tmp = getArrAccounts().get(i);
            if (tmp.getId().equals(pDepoId)) {
                return tmp;
            }
        }

        return null;
    }

    /**
     * Builds payment sources in this order: valid cards in CARD_COMPARATOR order, then deposits
     * that are not current accounts and are in BYN, then every current account.
     */
    public List<ClBaseBankObj> getPaymentSourceList() {
        List<ClBaseBankObj> arrSource = new ArrayList<>();
        for (ClCard c : getArrCard()) {
            if (c.isValid()) {
                arrSource.add(c);
            }
        }
        if (getArrDeposits() != null) {
            for (ClDeposit d : getArrDeposits()) {
                // A deposit in any other currency, or one flagged as a current account, is left
                // out at this step. Current accounts are added by the addAll that follows.
                if (!d.isCurrentAccount() && d.getCurrency() == enumCurrency.BYN) {
                    arrSource.add(d);
                }
            }
        }
        if (getArrAccounts() != null)
            arrSource.addAll(getArrAccounts());

        return arrSource;
    }

    /**
     * Like getPaymentSourceList, but without the ordinary deposits: valid sorted cards followed by
     * all current accounts.
     */
    public List<ClBaseBankObj> getPaymentProductList() {
        List<ClBaseBankObj> arrSource = new ArrayList<>();
        for (ClCard c : getArrCard()) {
            if (c.isValid()) {
                arrSource.add(c);
            }
        }
        if (getArrAccounts() != null)
            arrSource.addAll(getArrAccounts());

        return arrSource;
    }

    /**
     * For each card account, takes only the first of its valid cards and keeps it if isBalState is
     * false. The result is null, not an empty list, when no card qualifies.
     */
    public List<ClCard> getCardsNeedsBalanceForFinance() {
        List<ClCard> cards = null;
        if (getArrCardShets() != null) {
            for (ClCardShet shet : getArrCardShets()) {
                List<ClCard> validCards = shet.getValidCards();
                if (validCards != null && !validCards.get(0).isBalState()) {
                    if (cards == null) {
                        cards = new ArrayList<>();
                    }
                    cards.add(validCards.get(0));
                }
            }
        }
        return cards;
    }

    /**
     * Creates and stores an empty list when the field is null, so later calls return the same list
     * instance.
     */
    public List<ClCardShet> getArrCardShets() {
        if (arrCardShets == null)
            arrCardShets = new ArrayList<ClCardShet>();
        return arrCardShets;
    }


    /**
     * Calls clearMapUslug on every card account in turn.
     */
    public void clearMapUslug() {
        int count = getArrCardShets().size();
        for (int i = 0; i < count; i++) {
            getArrCardShets().get(i).clearMapUslug();
        }
    }

    /**
     * Lazily creates the deposit list. Current accounts are stored in this same list, told apart
     * by isCurrentAccount.
     */
    public List<ClDeposit> getArrDeposits() {
        if (arrDeposits == null)
            arrDeposits = new ArrayList<ClDeposit>();
        return arrDeposits;
    }

    /**
     * Empties the whole deposit list in place, current accounts included.
     */
    public void clearDeposits() {
        if (arrDeposits != null)
            arrDeposits.clear();
    }

    /**
     * Empties the old card-account list in place before the field is replaced. Anyone still
     * holding the old list sees it empty.
     */
    public void setCardAccs(List<ClCardShet> pArrAccounts) {
        if (getArrCardShets() != null)
            getArrCardShets().clear();
        this.arrCardShets = pArrAccounts;
    }

    /**
     * Replaces the ordinary deposits but keeps the existing current accounts, which are re-added
     * after the new list. For example, stored [D1, A1] plus the argument [D2] gives [D2, A1].
     */
    public void setDeposits(List<ClDeposit> pArrAccounts) {
        List<ClDeposit> arr = null;
        if (getArrDeposits() != null && !getArrDeposits().isEmpty()) {
            arr = new ArrayList<>();
            for (ClDeposit d : getArrDeposits()) {
                if (d.isCurrentAccount())
                    arr.add(d);
            }
            getArrDeposits().clear();
            if (pArrAccounts != null)
                getArrDeposits().addAll(pArrAccounts);
            getArrDeposits().addAll(arr);
        } else {
            // With no stored deposits, the argument list itself is adopted. If it is null, the
            // next getArrDeposits call replaces it with an empty list.
            this.arrDeposits = pArrAccounts;
        }
    }

    /**
     * Mirror of setDeposits: it replaces the current accounts and keeps the existing ordinary
     * deposits after them. For example, stored [D1, A1] plus the argument [A2] gives [A2, D1].
     */
    public void setArrAccounts(List<ClDeposit> pArrAccounts) {
        List<ClDeposit> arr = null;
        if (getArrDeposits() != null && !getArrDeposits().isEmpty()) {
            arr = new ArrayList<>();
            for (ClDeposit d : getArrDeposits()) {
                if (!d.isCurrentAccount())
                    arr.add(d);
            }
            getArrDeposits().clear();
            if (pArrAccounts != null)
                getArrDeposits().addAll(pArrAccounts);
            getArrDeposits().addAll(arr);
        } else {
            this.arrDeposits = pArrAccounts;
        }
    }

    /**
     * getArrAccounts returns a freshly built list on each call, so this clear affects only that
     * copy. The only stored change is the assignment to the arrAccounts field.
     */
    public void setAccounts(List<ClDeposit> arrAccounts) {
        if (getArrAccounts() != null)
            getArrAccounts().clear();
        this.arrAccounts = arrAccounts;
    }


    /**
     * Empties the old credit list in place, then adopts the argument. A null argument is later
     * replaced by an empty list in getArrCredits.
     */
    public void setCredits(List<ClCredit> pArrCredits) {
        if (getArrCredits() != null)
            getArrCredits().clear();
        this.arrCredits = pArrCredits;
    }


    public List<ClCredit> getArrCredits() {
        if (arrCredits == null)
            arrCredits = new ArrayList<ClCredit>();
        return arrCredits;
    }


    /**
     * Lazily creates the board list that addDObject appends to.
     */
    public List<ClProductItem> getArrDBoard() {
        if (arrDBoard == null)
            arrDBoard = new ArrayList<ClProductItem>();
        return arrDBoard;
    }


    /**
     * Builds a new list on every call from the deposits flagged as current accounts. Changes to
     * the returned list do not reach the stored deposits.
     */
    public List<ClDeposit> getArrAccounts() {
        if (getArrDeposits() == null || getArrDeposits().isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<ClDeposit> list = new ArrayList<>();
        for (ClDeposit deposit : getArrDeposits()) {
            if (deposit.isCurrentAccount()) {
                list.add(deposit);
            }
        }
        return list;
    }


    /**
     * Reads the arrCardShets field directly rather than the getter, so it returns null when the
     * field is null instead of creating a list.
     */
    public ClCardShet findCardAccountByCardId(String pCardId) {
        // Проверка на нулл
        if (arrCardShets == null || arrCardShets.size() <= 0) {
            return null;
        }

        int countAccs = arrCardShets.size();
        ClCardShet tmp = null;
        int countCards;
        boolean isFind = false;
        for (int i = 0; i < countAccs; i++) {
            isFind = false;

            // пропускаем счета если нет кадр
            if (arrCardShets.get(i).getArrCards() == null) {
                continue;
            }

            // проверяем кол-во привязнных кард
            countCards = arrCardShets.get(i).getArrCards().size();
            if (countCards <= 0) {
                continue;
            }

            // и сами карты
            for (int j = 0; j < countCards; j++) {
                if (arrCardShets.get(i).getArrCards().get(j).getId().equals(pCardId)) {
                    isFind = true;
                    break;
                }
            }
            // the last matching account wins
            if (isFind) {
                tmp = arrCardShets.get(i);
            }
        }
        return tmp;
    }

    /**
     * Gives the same contents as getArrAccounts. When there are no deposits, though, the result is
     * Collections.emptyList, which is immutable and throws if a caller tries to add to it.
     */
    public List<ClDeposit> getAccounts() {
        if (getArrDeposits().size() > 0) {
            List<ClDeposit> arr = new ArrayList<>();
            for (ClDeposit deposit : getArrDeposits()) {
                if (deposit.isCurrentAccount()) {
                    arr.add(deposit);
                }
            }
            return arr;
        }
        return Collections.emptyList();
    }


}
