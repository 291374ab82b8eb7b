package com.quatalin.cardemulation;

import com.quatalin.hce.dao.CardNetwork;

/**
 * The wallet's stored settings and keys as their callers see them; WalletPreferences holds them.
 */
public interface ConfigStore {
    String getSlot0String();

    boolean isNetworkActive(CardNetwork network);

    void setCard(String id, CardNetwork network);

    String getCardId();

    CardNetwork getNetwork();

    void setSecret(String secret);

    String getEncryptedString();

    void setEncryptedString(String secret);

    String getStringM();

    void setEncryptedKeyPair(byte[] encodedCardKey, byte[] encodedPairKey);

    byte[] getWrappedKey();

    byte[] getKeyBytes();
}
