package com.quatalin.cardemulation;

import com.google.gson.Gson;

import java.util.Map;

public class WalletKeys implements Deserializable<WalletKeys> {

    public String transportKey;
    public String macKey;
    public String dataEncryptionKey;

    @Override
    public WalletKeys lookup(String obj, Class<? extends WalletKeys> clz) {
        Gson gson = new Gson();
        Map map1 = gson.fromJson(obj, Map.class);
        WalletKeys walletKeys = new WalletKeys();
        walletKeys.transportKey = (String) map1.get("transportKey");
        walletKeys.macKey = (String) map1.get("macKey");
        walletKeys.dataEncryptionKey = (String) map1.get("dataEncryptionKey");
        return walletKeys;

    }

    @Override
    public String toString() {
        // Returns Object's identity string, so key values never appear in it.
        return super.toString();
    }
}
