package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;

import java.nio.charset.StandardCharsets;

/**
 * Wraps one SharedPreferences file. Plain values live under their own keys. Byte records live in
 * one RecordList, indexed by the SLOT_ constants and saved as a single encoded string under one
 * key, so every record write rewrites all slots.
 */
public class WalletPreferences implements Marker2, ConfigStore {
    private final SavedKeyLoader keyStore;
    public final Context context;
    public final SharedPreferences preferences;
    /**
     * Slots used here: 0 encrypted raw string, 1 encoded value, 2 encrypted string, 3 key B, 4 key
     * A, 5 card key, 6 pair key.
     */
    public static final int SLOT_0 = 0;
    public static final int SLOT_1 = 1;
    public static final int SLOT_2 = 2;
    public static final int SLOT_3 = 3;
    public static final int SLOT_4 = 4;
    public static final int SLOT_5 = 5;
    public static final int SLOT_6 = 6;

    public WalletPreferences(SharedPreferences perferences, Context context) {
        this.preferences = perferences;
        this.context = context;
        keyStore = new SavedKeyLoader(perferences);
    }

    /**
     * A null secret removes the key instead of storing null.
     */
    public void setSecret(String secret) {
        putOrRemove("{_[Ld&,Kg_K85\\<D", secret);
    }

    public void setCard(String id, CardNetwork network) {

        SharedPreferences.Editor edit = preferences
                .edit();
        // If either argument is null, both entries are removed in one edit. clearIfMatches relies
        // on this.
        if (null == id || null == network) {
            edit = edit.remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%");
        } else {
            // The network is stored as its NetworkLabels code. Id and code always change together.
            edit = edit.putString("7S@BQ\\f`>Vs+^2?+", id).putInt("K3\"Q{jFhV]4D9X?%", NetworkLabels.codeFromCardNetwork(network));
        }
        edit.apply();
    }

    public String getCardId() {
        return preferences.getString("7S@BQ\\f`>Vs+^2?+", null);
    }

    public CardNetwork getNetwork() {
        // -1 is passed on when no network is stored; what it maps to is up to cardNetworkFromCode.
        int res = preferences.getInt("K3\"Q{jFhV]4D9X?%", -1);
        return NetworkLabels.cardNetworkFromCode(res);
    }

    /**
     * Null is stored as an empty array, so the old key is replaced rather than kept.
     */
    public void setEncryptedKeyA(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        // This is a read-modify-write of the whole list. Setters for different slots must not run
        // at once, or one change is lost.
        RecordList keys = keyStore.loadKey();
        keys.setRecord(WalletPreferences.SLOT_4, bytes);
        // commit() is synchronous, so the records are saved before this returns; apply() elsewhere
        // saves in the background.
        preferences.edit().putString("-U6x(](2\"@f]`54g", keys.toEncodedString()).commit();
        // This runs only after toEncodedString has produced the saved text, and the list is not
        // used afterwards.
        keys.scramble();
    }

    public byte[] getEncodedKeyA() {
        RecordList key = keyStore.loadKey();
        return a6.b(key.getRecord(WalletPreferences.SLOT_4)).a();
    }

    public void setEncryptedKeyB(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        RecordList keys = keyStore.loadKey();
        keys.setRecord(WalletPreferences.SLOT_3, bytes);
        preferences.edit().putString("-U6x(](2\"@f]`54g", keys.toEncodedString()).commit();
        keys.scramble();
    }

    /**
     * Stores an encrypted string in secure storage.
     *
     * @param secret The secret to be stored.
     */
    public void setEncryptedString(String secret) {
        final RecordList storage = keyStore.loadKey();
        final byte[] secretBytes;

        // Null is still encrypted, as an empty array, rather than skipped.
        if (secret == null) {
            secretBytes = new byte[0];
        } else {
            secretBytes = a6.a(secret).a();
        }
        final byte[] encryptedBytes = CryptoUtil.encrypt(
                secretBytes,
                context);

        // store the data
        storage.setRecord(SLOT_2, encryptedBytes);
        preferences.edit().putString("-U6x(](2\"@f]`54g", storage.toEncodedString()).commit();
        storage.scramble();
    }

    /**
     * getSlot0String decrypts this slot and reads it as UTF-8.
     */
    public void setRawValue(String secret) {
        byte[] enc = CryptoUtil.encryptString(secret, context);
        RecordList storage = keyStore.loadKey();

        storage.setRecord(SLOT_0, enc);
        preferences.edit().putString("-U6x(](2\"@f]`54g", storage.toEncodedString()).commit();
        storage.scramble();
    }

    /**
     * Reads the key written by setTokenA.
     */
    public String getStringG() {
        return preferences.getString("eB4}&>Kr\\%>kmZYU", null);
    }

    /**
     * Reads the key written by setTokenB.
     */
    public String getStringM() {
        return preferences.getString("M/p^,6^8F~bZY5g.", null);
    }

    public void setTokenA(String secret) {
        putOrRemove("eB4}&>Kr\\%>kmZYU", secret);
    }

    public void setTokenB(String secret) {
        putOrRemove("M/p^,6^8F~bZY5g.", secret);
    }

    /**
     * An empty slot 2 gives null without decrypting.
     */
    public String getEncryptedString() {
        RecordList storage = keyStore.loadKey();
        final byte[] encryptedBytes = storage.getRecord(WalletPreferences.SLOT_2);
        return encryptedBytes.length == 0 ? null : a6.b(CryptoUtil.decrypt(
                encryptedBytes,
                context)).c();
    }

    /**
     * Slot 1 does not pass through CryptoUtil; getSlot1String reads it back.
     */
    public void setEncodedValue(String encodedWallet) {
        byte[] encoded = a6.a(encodedWallet).a();
        RecordList storage = keyStore.loadKey();

        storage.setRecord(SLOT_1, encoded);
        preferences.edit().putString("-U6x(](2\"@f]`54g", storage.toEncodedString()).commit();
        storage.scramble();
    }

    public byte[] getEncodedKeyB() {
        RecordList key = keyStore.loadKey();
        return a6.b(key.getRecord(WalletPreferences.SLOT_3)).a();
    }

    public String getSlot1String() {
        RecordList key = keyStore.loadKey();
        byte[] known = key.getRecord(WalletPreferences.SLOT_1);
        return a6.b(known).c();
    }

    /**
     * There is no empty-record check here; use hasSlot0 first.
     */
    public String getSlot0String() {
        RecordList storage = keyStore.loadKey();
        final byte[] encryptedBytes = storage.getRecord(WalletPreferences.SLOT_0);
        return new String(CryptoUtil.decrypt(
                encryptedBytes,
                context), StandardCharsets.UTF_8);
    }

    /**
     * The migration flag is set before the per-network flag.
     */
    public void setWalletCreated(CardNetwork network, boolean created) {
        markMigrated();
        preferences.edit().putBoolean("h*F$U47]g(dgmbPh" +
                NetworkLabels.codeFromCardNetwork(network), created).apply();
    }

    /**
     * Key is a fixed prefix plus the network code, one flag per network; false if never set.
     */
    public boolean isWalletCreated(CardNetwork network) {
        return preferences.getBoolean("h*F$U47]g(dgmbPh" +
                        NetworkLabels.codeFromCardNetwork(network),
                false);
    }

    public boolean hasSlot0() {
        RecordList storage = keyStore.loadKey();
        final byte[] encryptedBytes = storage.getRecord(WalletPreferences.SLOT_0);
        return encryptedBytes.length != 0;
    }

    public boolean isMigrated() {
        return preferences.getBoolean("mdn4tu6do9", false);
    }

    public void markMigrated() {
        preferences.edit().putBoolean("mdn4tu6do9", true).apply();
    }

    /**
     * The card is cleared only when both the network and the stored id match the record.
     */
    public void clearIfMatches(CardRecord val) {
        if (getNetwork() == val.getNetwork() &&
                getCardId().equals(val.getToken()))
            setCard(null, null);
    }

    /**
     * Both keys are encrypted only when both are given. If either is null, slots 5 and 6 are both
     * set to null.
     */
    public void setEncryptedKeyPair(byte[] encodedCardKey, byte[] encodedPairKey) {
        byte[] encryptedKeyEncoded = null;
        byte[] encryptedPairKeyEncoded = null;
        RecordList keys = keyStore.loadKey();
        if (encodedCardKey != null && encodedPairKey != null) {
            encryptedKeyEncoded = CryptoUtil.encrypt(encodedCardKey, context);
            encryptedPairKeyEncoded = CryptoUtil.encrypt(encodedPairKey, context);
        }
        keys.setRecord(WalletPreferences.SLOT_5, encryptedKeyEncoded);
        keys.setRecord(WalletPreferences.SLOT_6, encryptedPairKeyEncoded);
        preferences.edit().putString("-U6x(](2\"@f]`54g", keys.toEncodedString()).commit();
        keys.scramble();
    }

    public byte[] getWrappedKey() {
        RecordList key = keyStore.loadKey();
        byte[] known = key.getRecord(WalletPreferences.SLOT_6);
        return CryptoUtil.decrypt(
                a6.b(
                        known).
                        a(),
                context);
    }

    public byte[] getKeyBytes() {
        RecordList key = keyStore.loadKey();
        byte[] known = key.getRecord(WalletPreferences.SLOT_5);
        return CryptoUtil.decrypt(
                a6.b(
                        known)
                        .a(),
                context);
    }

    // Reads a stored string and decodes it into bytes.
    private byte[] getStoredBytes(String key) {
        String string = preferences.getString(key, null);
        return string != null ? CryptoUtil.decode(string) : null;
    }

    protected void putOrRemove(String key, String str) {
        (str == null ? preferences.edit().remove(key) :
                preferences.edit().putString(key, str)).apply();
    }

    public String getCardToken() {
        return preferences.getString(";{c)a3RAz57d}[K(", null);
    }

    public void setActiveCard(String token) {
        putOrRemove(";{c)a3RAz57d}[K(", token);
    }

    /**
     * Key is "walletCreated" plus the network code; false when absent.
     */
    public boolean isNetworkActive(CardNetwork network) {
        return preferences.getBoolean("walletCreated" +
                        NetworkLabels.codeFromCardNetwork(network),
                false);
    }

    /**
     * clear() removes every key in this file: slot records, card, tokens and the migration flag.
     */
    public void resetKeys() {
        preferences.edit().clear().apply();
    }
}
