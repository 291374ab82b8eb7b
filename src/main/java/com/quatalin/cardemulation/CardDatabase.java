/*
 * Keeps card rows in a local SQLite table and mirrors them in three lazily built caches: a list of
 * records, a list of HCE views for records the injected event handler accepts, and a map from
 * external id (and label) to record. Read methods build the caches on first use through loadCards.
 * Write methods update the table, and some of them then patch, append to or rebuild the cached
 * objects. Every method that touches the caches is synchronized on the instance, so rebuilds and
 * writes do not interleave. clearCache and deleteStore drop the caches, so the next read reloads
 * from the table.
 */
package com.quatalin.cardemulation;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.dao.HCECard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@mc0
public class CardDatabase extends SQLiteOpenHelper implements CardStore {

    /**
     * Public key of the boolean preference checked by loadCards; while it is true, a load produces
     * empty caches.
     */
    public static final String NETWORK_SYNC_PREF_KEY = "jNmZgh8vvTt3GG";

    protected static final String TABLE_NAME = "cards";
    private static final String COLUMN_CARD_ID = "card_id";
    private static final String COLUMN_NETWORK = "network";
    private static final String COLUMN_STATE = "state";
    private static final String COLUMN_NETWORK_ID = "network_id";
    private static final String COLUMN_FIRST_NAME = "first_name";
    private static final String COLUMN_LAST_NAME = "last_name";
    private static final String COLUMN_LANG = "lang";
    private static final String COLUMN_CARD_PRODUCT = "card_product";

    private static final String COLUMN_TOKEN_REFERENCE_ID = "tokenReferenceID";
    private static final String COLUMN_PROVISION_TOKEN_ID = "provisionTokenID";
    private static final String COLUMN_PROVISION_TOKEN_STATUS = "provisionTokenStatus";

    private static final String COLUMN_COUNTRY = "country";

    /**
     * external_id holds the HCE id given to addCard and is mirrored on records as the account
     * number, which is the main key of the cache map.
     */
    private static final String COLUMN_EXTERNAL_ID = "external_id";
    /**
     * onUpgrade adds these five columns in its version 3 and 4 steps; updateCardData writes all
     * five, updateTokenDetails writes the token PAN and expiry, and updateExpiry writes the
     * expiry.
     */
    private static final String COLUMN_TOKEN_PAN = "h3L31PXzUlRQCE75";
    private static final String COLUMN_TOKEN_EXPIRY = "y527RPwJTQO8ENgL";
    private static final String COLUMN_PREVIOUS_DETAIL = "TjL2KgHduJ569GsJ";
    private static final String COLUMN_LAST4 = "ap4LqzzRgj7AhQV7";
    private static final String PREV_EXTERNAL_ID_COLUMN = "vV7tLnC7aPGDVw4z";

    private static final String PAN_COLUMN = "pan";
    private static final String EXPIRY_COLUMN = "expiry";
    /**
     * Appended to a column name to form a selection with a bound ? argument, so values go in as
     * parameters rather than being spliced into the SQL.
     */
    private static final String EQUALS_PLACEHOLDER = "=?";
    protected final Logger logger;
    /**
     * Resolved with get() at each use; the handler is reset before each load and decides which
     * records also get an HCE view.
     */
    private final Provider2<CardEventHandler> networkProvider;
    private final SharedPreferences preferences;
    private final Context context;

    /**
     * A null cache means not loaded yet, or dropped by clearCache, and the getters then call
     * loadCards; loadCards replaces all three together.
     */
    protected volatile List<CardRecord> cards;
    protected volatile List<HCECard> hceCards;
    protected volatile Map<String, CardRecord> cardsByExternalId;

    protected Context getAppContext() {
        return context.getApplicationContext();
    }

    /**
     * Returns the cached list itself, not a copy, so callers see later adds and removes made here
     * until a reload swaps in a new list.
     */
    public synchronized List<CardRecord> getCards() {
        if (cards == null) {
            loadCards();
        }

        return cards;
    }

    /**
     * Holds HCE views only for records the handler accepted at load time; addCard does not append
     * here, so a new card shows up after the next load.
     */
    public synchronized List<HCECard> getHceCards() {
        if (hceCards == null) {
            loadCards();
        }

        return hceCards;
    }

    /**
     * Empties the table and clears the caches in place; the caches stay non-null, so later reads
     * return empty collections without reloading.
     */
    public synchronized void clearCards() {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.execSQL("delete from " + TABLE_NAME);
        }
        if (cards != null) {
            cards.clear();
        }
        if (hceCards != null) {
            hceCards.clear();
        }
        if (cardsByExternalId != null) {
            cardsByExternalId.clear();
        }
        logger.trace("Deleted cards from store");
    }

    /**
     * Rebuilds all three caches from a full table scan. cards is sized from the row count, but the
     * other two are sized from cards.size(), which is 0 right after construction, so they start
     * small and grow as rows are added.
     */
    protected synchronized void loadCards() {
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null, null); ) {
            cards = new ArrayList<>(cursor.getCount());
            hceCards = new ArrayList<>(cards.size());
            cardsByExternalId = new HashMap<>(cards.size());

            // Cards are only read while the preference flag is unset
            boolean requiresPush = !preferences.getBoolean(NETWORK_SYNC_PREF_KEY, false);
            // When the flag is set, the fresh collections stay empty and non-null, so the getters
            // treat the store as loaded and do not retry until clearCache.
            if (requiresPush) {
                // The handler is reset once per load, before any accepts() call.
                networkProvider.get().reset();

                // Columns are read by position; for a table built by onCreate, 0 is card_id, 1 the
                // network code, 2 external_id, 3 to 11 network_id through card_product, 13
                // country, 14 to 16 COLUMN_PREVIOUS_DETAIL, COLUMN_LAST4 and
                // PREV_EXTERNAL_ID_COLUMN (passed in the order 16, 14, 15), and 17 and 18 the
                // token PAN and expiry; 12, the provision status, is not read.
                while (cursor.moveToNext()) {
                    //noinspection unchecked
                    CardRecord card = new CardRecord<>(
                            cursor.getInt(0), cursor.getString(2), CardNetworkMapper.cardNetworkFromCode(cursor.getInt(1)),
                            cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6), cursor.getString(7),
                            cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11),
                            cursor.getString(13), cursor.getString(16), cursor.getString(14), cursor.getString(15),
                            cursor.getString(17), cursor.getString(18)
                    );

                    cards.add(card);
                    logger.trace("Loaded card %d in network %s (%s) external %s", card.getCardId(), card.getNetwork(), card.getToken(), card.getAccountNumber());

                    // Every record goes into cards and the map; only accepted ones also get an HCE
                    // view.
                    if (networkProvider.get().accepts(card)) {
                        hceCards.add(card.getHceCard());
                        logger.trace("Has network instance");
                    } else {
                        logger.trace("Does not have network instance");
                    }
                    // Each record is keyed by account number and, when set, by its label, which
                    // updateCardData sets to the previous account number, so either id finds it; a
                    // later row with the same key overwrites an earlier one.
                    cardsByExternalId.put(card.getAccountNumber(), card);
                    if (card.getLabel() != null) {
                        cardsByExternalId.put(card.getLabel(), card);
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed; collections assigned before the failure keep
            // whatever rows were read so far.
            logger.error(e, "EXC: " + e.getMessage());
        }
    }

    /**
     * Lookup by current account number or label; null for an unknown id.
     */
    public synchronized CardRecord getCardByExternalId(String id) {
        if (cardsByExternalId == null) {
            loadCards();
        }
        return cardsByExternalId.get(id);
    }

    /**
     * Linear scan of the cached records for one whose network is the same object (==) and whose
     * token equals hceCardId; the first match is returned, or null for a null id or no match.
     */
    public synchronized CardRecord findCard(String hceCardId, CardNetwork network) {
        if (hceCardId == null) {
            return null;
        }

        for (CardRecord card : getCards()) {
            if (card.getNetwork() == network && hceCardId.equals(card.getToken())) {
                return card;
            }
        }

        return null;
    }

    /**
     * Reads the status from the table, not from the record, so it reflects updateStatus; null when
     * no row has the card's id.
     */
    public synchronized TokenizationState getProvisionStatus(CardRecord card) {
        try (SQLiteDatabase db = getWritableDatabase();
             Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_PROVISION_TOKEN_STATUS},
                     COLUMN_CARD_ID + EQUALS_PLACEHOLDER,
                     new String[]{String.valueOf(card.getCardId())},
                     null, null, null)) {
            if (cursor.moveToNext()) {
                return CardNetworkMapper.stateFromCode(cursor.getInt(0));
            }
        }

        return null;
    }

    /**
     * Picks the row of the given network whose status is not PROVISIONED and has the highest
     * status code, then pairs the cached record whose account number equals that row's external_id
     * with its decoded status. For example, rows with codes 1 and 3 yield the code-3 row. If no
     * cached record matches that row, the result is null even when other rows qualify.
     */
    public synchronized Pair<CardRecord, TokenizationState> findUnprovisionedCard(CardNetwork network) {
        try (SQLiteDatabase db = getWritableDatabase();
             Cursor cursor = db.query(TABLE_NAME,
                     new String[]{COLUMN_EXTERNAL_ID, COLUMN_PROVISION_TOKEN_STATUS},
                     COLUMN_NETWORK + EQUALS_PLACEHOLDER + " AND " + COLUMN_PROVISION_TOKEN_STATUS + "<>?",
                     new String[]{toDbString(CardNetworkMapper.codeFromCardNetwork(network)), toDbString(CardNetworkMapper.codeFromState(TokenizationState.PROVISIONED))},
                     null, null, COLUMN_PROVISION_TOKEN_STATUS + " DESC")) {
            // Only the first row of the sorted result is considered
            if (cursor.moveToNext()) {
                for (CardRecord card : getCards()) {
                    if (card.getNetwork() == network && card.getAccountNumber().equals(cursor.getString(0))) {
                        return Pair.create(card, CardNetworkMapper.stateFromCode(cursor.getInt(1)));
                    }
                }
            }
        }

        return null;
    }

    /**
     * Unlike findUnprovisionedCard, every matching row is tried in table order until one has a
     * cached record with the same network and account number; null when none does.
     */
    public synchronized CardRecord findCardByStatus(TokenizationState state, CardNetwork network) {
        try (SQLiteDatabase db = getWritableDatabase();
             Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_EXTERNAL_ID},
                     COLUMN_PROVISION_TOKEN_STATUS + EQUALS_PLACEHOLDER + " AND " + COLUMN_NETWORK + EQUALS_PLACEHOLDER,
                     new String[]{String.valueOf(CardNetworkMapper.codeFromState(state)), String.valueOf(CardNetworkMapper.codeFromCardNetwork(network))},
                     null, null, null)) {
            while (cursor.moveToNext()) {
                for (CardRecord card : getCards()) {
                    if (card.getNetwork() == network && card.getAccountNumber().equals(cursor.getString(0))) {
                        return card;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Applies a new external id, a new token PAN and a new token expiry, each only if set, to the
     * card whose account number equals request.oldCardRef, and keeps each replaced value in a
     * companion column. Returns the updated record, or null when no cached card matches.
     */
    public synchronized CardRecord updateCardData(CardUpdateRequest request) {
        CardRecord card = null;
        // There is no break, so if several cached records share oldCardRef, the last one wins.
        for (CardRecord item : this.getCards()) {
            if (item.getAccountNumber().equals(request.oldCardRef)) {
                card = item;
            }
        }

        if (card == null) {
            return null;
        }
        // Capacity hint of two values per non-null field: with cardRef and newExpiry set, for
        // example, 2 + 2 + 0 gives 4.
        int size = request.cardRef != null ? 2 : 0;
        size += request.newExpiry != null ? 2 : 0;
        size += request.newPanSuffix != null ? 2 : 0;

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(size);
            final String cardRef = request.cardRef;
            if (cardRef != null) {
                values.put(COLUMN_EXTERNAL_ID, cardRef);
                // The old account number is kept in PREV_EXTERNAL_ID_COLUMN, matching the label
                // set in memory below.
                values.put(PREV_EXTERNAL_ID_COLUMN, card.getAccountNumber());
            }

            final String newPanSuffix = request.newPanSuffix;
            if (newPanSuffix != null) {
                values.put(COLUMN_TOKEN_PAN, newPanSuffix);
                // COLUMN_LAST4 takes the record's current holder name, or the wallet card's
                // getPaymentInstrumentLast4() when that name is null; in memory, nickname takes
                // the old holder name.
                values.put(COLUMN_LAST4, card.getHolderName() != null ? card.getHolderName() : new WalletHolder ().wallet.getCard(card).getPaymentInstrumentLast4());
            }

            String newExp = request.newExpiry;
            if (newExp != null) {
                values.put(COLUMN_TOKEN_EXPIRY, newExp);
                // The replaced expiry moves to COLUMN_PREVIOUS_DETAIL, mirrored by reference
                // below.
                values.put(COLUMN_PREVIOUS_DETAIL, card.getExpiryDate());
            }

            int rowsUpdated = db.update(TABLE_NAME, values, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(card.getCardId())});
            logger.trace("card data rows updated: " + rowsUpdated);
        }

        //Update in memory object
        final String cardRef = request.cardRef;
        // Memory is changed only after the table write, in the same pairs as the columns:
        // label/accountNumber, nickname/holderName and reference/expiryDate.
        if (cardRef != null) {
            card.label = card.accountNumber;
            card.accountNumber = cardRef;
        }
        final String newPanSuffix = request.newPanSuffix;
        if (newPanSuffix != null) {
            card.nickname = card.holderName;
            card.holderName = newPanSuffix;
        }
        if (request.newExpiry != null) {
            card.reference = card.expiryDate;
            card.expiryDate = request.newExpiry;
        }

        return card;
    }

    /**
     * Writes the network id, PAN and expiry to the card's row, then sets the same values on the
     * given record and on any other cached record object with the same card id.
     */
    public synchronized void setCardNetworkDetails(CardRecord card, String cardId, String pan, String expiry) {
        logger.trace("setCardNetworkDetails card: %d networkId: %s", card.getCardId(), cardId);

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(3);
            values.put(COLUMN_NETWORK_ID, cardId);
            values.put(PAN_COLUMN, pan);
            values.put(EXPIRY_COLUMN, expiry);
            int rowsUpdated = db.update(TABLE_NAME, values, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(card.getCardId())});
            logger.trace("setCardNetworkDetails rows updated: " + rowsUpdated);
        }

        card.setContact(cardId, pan, expiry);

        // Keep other in-memory instances of the same card in sync
        for (CardRecord other : getCards()) {
            if (other.getCardId() == card.getCardId() && other != card) {
                other.setContact(cardId, pan, expiry);
            }
        }
    }

    /**
     * Stores the network details through setCardNetworkDetails, then the token reference,
     * provision token id, token PAN and token expiry, and finally rebuilds the caches with
     * loadCards, so records fetched before this call are no longer the cached ones.
     */
    public synchronized void updateTokenDetails(CardRecord card, String cardId, String pan, String expiry,
                                                String tokenReferenceId, String provisionTokenId, String tokenPan, String tokenExpiry) {
        setCardNetworkDetails(card, cardId, pan, expiry);
        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(2);
            values.put(COLUMN_TOKEN_REFERENCE_ID, tokenReferenceId);
            values.put(COLUMN_PROVISION_TOKEN_ID, provisionTokenId);
            values.put(COLUMN_TOKEN_PAN, tokenPan);
            values.put(COLUMN_TOKEN_EXPIRY, tokenExpiry);
            db.update(TABLE_NAME, values, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(card.getCardId())});

            loadCards();
        }
    }

    private String toDbString(int i) {
        return String.valueOf(i);
    }

    /**
     * Writes the table only; the record object is not changed.
     */
    public synchronized void updateCountry(CardRecord card, String country) {
        logger.trace("Update card %d country to %s", card.getCardId(), country);

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(1);
            values.put(COLUMN_COUNTRY, country);
            db.update(TABLE_NAME, values, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(card.getCardId())});
        }
    }

    /**
     * Finds the last cached record whose account number equals cardId and writes the token expiry
     * to its row and its expiryDate; a matching cached record must exist, because the row is
     * addressed through its card id.
     */
    public synchronized void updateExpiry(String cardId, String expiry) {
        new StringBuilder().append("CARD EXPIRY: ").append(expiry);
        CardRecord card = null;
        for (CardRecord item : this.getCards()) {
            if (item.getAccountNumber().equals(cardId)) {
                card = item;
            }
        }

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(1);
            values.put(COLUMN_TOKEN_EXPIRY, expiry);
            int rowsUpdated = db.update(TABLE_NAME, values, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(card.getCardId())});
            card.expiryDate = expiry;
            logger.trace("card data rows updated expiry: " + rowsUpdated);
        }
    }

    /**
     * Stores the status code only in the table; read it back with getProvisionStatus.
     */
    public synchronized void updateStatus(CardRecord card, TokenizationState status) {

        logger.trace("Update card %d status to %s", card.getCardId(), status);

        try (SQLiteDatabase db = getWritableDatabase()) {
            ContentValues values = new ContentValues(1);
            values.put(COLUMN_PROVISION_TOKEN_STATUS, CardNetworkMapper.codeFromState(status));
            db.update(TABLE_NAME, values, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(card.getCardId())});
        }
    }

    @Inject2
    public CardDatabase(Context context, Logger logger, Provider2<CardEventHandler> networkProvider, SharedPreferences preferences) {
        // Opens the named database at schema version 4; deleteStore must use the same name, and
        // onUpgrade must cover every step up to this version.
        super(context, "tKX5YrjkXzduj97Q", null, 4);
        this.logger = logger;
        this.networkProvider = networkProvider;
        this.preferences = preferences;
        this.context = context;
    }

    /**
     * Builds the table at the latest layout with every column, so new installs run no onUpgrade
     * steps; the positional reads in loadCards follow this column order.
     */
    @Override
    public synchronized void onCreate(SQLiteDatabase sqLiteDatabase) {
        logger.trace("Creating cards DB");
        sqLiteDatabase.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + COLUMN_CARD_ID + " INTEGER PRIMARY KEY NOT NULL,"
                + COLUMN_NETWORK + " INTEGER NOT NULL,"
                + COLUMN_EXTERNAL_ID + " TEXT NOT NULL,"
                + COLUMN_NETWORK_ID + " TEXT,"
                + PAN_COLUMN + " TEXT,"
                + EXPIRY_COLUMN + " TEXT,"
                + COLUMN_TOKEN_REFERENCE_ID + " TEXT,"
                + COLUMN_PROVISION_TOKEN_ID + " TEXT,"
                + COLUMN_FIRST_NAME + " TEXT,"
                + COLUMN_LAST_NAME + " TEXT,"
                + COLUMN_LANG + " TEXT,"
                + COLUMN_CARD_PRODUCT + " TEXT, "
                + COLUMN_PROVISION_TOKEN_STATUS + " INTEGER NOT NULL, "
                + COLUMN_COUNTRY + " TEXT,"
                + COLUMN_PREVIOUS_DETAIL + " TEXT,"
                + COLUMN_LAST4 + " TEXT,"
                + PREV_EXTERNAL_ID_COLUMN + " TEXT,"
                + COLUMN_TOKEN_PAN + " TEXT,"
                + COLUMN_TOKEN_EXPIRY + " TEXT"
                + ");");
    }

    /**
     * Each step runs when its version is crossed, so several can run in one call: going from 2 to
     * 4 runs the version 3 and 4 blocks and skips the country step.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        logger.trace("Cards DB upgrade requested");
        if (oldVersion < 2 && newVersion >= 2) {
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_COUNTRY + " TEXT");
        }
        if (oldVersion < 3 && newVersion >= 3) {
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_PREVIOUS_DETAIL + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_LAST4 + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + PREV_EXTERNAL_ID_COLUMN + " TEXT");
        }
        if (oldVersion < 4 && newVersion >= 4) {
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_TOKEN_PAN + " TEXT");
            sqLiteDatabase.execSQL("ALTER TABLE " + TABLE_NAME + " ADD COLUMN " + COLUMN_TOKEN_EXPIRY + " TEXT");
        }
    }

    /**
     * Inserts a row with status CREATED, stores names, language and product only when they are
     * non-empty, and returns a record built with the new row id.
     */
    public synchronized CardRecord addCard(String hceId, CardNetwork network, String lang, String firstName, String lastName, String productId) {
        long id;
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Sized for the three values that are always present; optional ones grow it.
            ContentValues values = new ContentValues(3);
            values.put(COLUMN_NETWORK, CardNetworkMapper.codeFromCardNetwork(network));
            values.put(COLUMN_EXTERNAL_ID, hceId);
            values.put(COLUMN_PROVISION_TOKEN_STATUS, CardNetworkMapper.codeFromState(TokenizationState.CREATED));
            if (firstName != null && !firstName.equals("")) {
                values.put(COLUMN_FIRST_NAME, firstName);
            }
            if (lastName != null && !lastName.equals("")) {
                values.put(COLUMN_LAST_NAME, lastName);
            }
            if (lang != null && !lang.equals("")) {
                values.put(COLUMN_LANG, lang);
            }
            if (productId != null && !productId.equals("")) {
                values.put(COLUMN_CARD_PRODUCT, productId);
            }

            // card_id is an INTEGER PRIMARY KEY, so the row id returned here is the card id.
            id = db.insert(TABLE_NAME, null, values);
        }
        // The record takes the arguments as given, so an empty name stays empty in memory while
        // the row leaves it NULL.
        CardRecord copy = new CardRecord<>(id, hceId, network, null, null, firstName, lastName, lang, productId);
        // Only an already loaded cache is appended to, and hceCards is left alone; without a prior
        // load, the next read picks the row up from the table.
        if (cards != null) {
            cards.add(copy);
            cardsByExternalId.put(hceId, copy);
        }
        logger.trace("Added card %d to store", id);
        return copy;
    }

    /**
     * Deletes the row by card id and, if caches are loaded, drops the record, its HCE view and its
     * account-number key; removal from the lists goes through equals.
     */
    public synchronized void removeCard(CardRecord toRemove) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.delete(TABLE_NAME, COLUMN_CARD_ID + EQUALS_PLACEHOLDER, new String[]{String.valueOf(toRemove.getCardId())});

            if (cards != null) {
                cards.remove(toRemove);
                hceCards.remove(toRemove.getHceCard());
                cardsByExternalId.remove(toRemove.getAccountNumber());
            }
            logger.trace("Removed card %d from store", toRemove.getCardId());
        }
    }

    /**
     * The next getter call reloads from the table.
     */
    public synchronized void clearCache() {
        cards = null;
        hceCards = null;
        cardsByExternalId = null;
    }

    /**
     * Deletes the database file under the name passed to the constructor, resolving its path
     * through the given context, then drops the caches.
     */
    public synchronized void deleteStore(Context context) {
        SQLiteDatabase.deleteDatabase(context.getDatabasePath("tKX5YrjkXzduj97Q"));
        clearCache();
        logger.trace("Deleted cards store");
    }

}
