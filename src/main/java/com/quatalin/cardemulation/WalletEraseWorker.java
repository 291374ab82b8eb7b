/*
 * Erases the wallet's local state once initialization has completed, running the same steps as
 * WalletEraseTask's failure path but with no rendezvous or result reporting. It returns without
 * work when InitFlags.initialized is false or FlagHolder.enabled is already true. Each step is
 * wrapped so one failure does not stop the rest, and an outer catch swallows anything else,
 * including failures from clearCache or the session resets.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletEraseWorker implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase walletCleaner;

    @InjectedField
    CompromiseReporter keyCleaner;

    @InjectedField
    SharedPreferences prefs;

    @InjectedField
    @Injected2
    Provider2<CardSession> cardStatusA;

    @InjectedField
    @Injected2
    Provider2<CardSession> cardStatusB;

    @InjectedField
    WalletPreferences tokenSource;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    WalletListener walletListener;

    public WalletEraseWorker() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // A run while FlagHolder.enabled is true, or before initialization, ends here without
            // erasing anything.
            if(!InitFlags.initialized || FlagHolder.enabled) {
                return;
            }

            CardSession cardSessionA = cardStatusA.get();
            CardSession cardSessionB = cardStatusB.get();

            try {
                // The marker is written with commit before anything is removed, and
                // WalletEraseTask checks this key after its own erase.
                prefs.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
            } catch (Exception e) {}

            try {
                FlagHolder.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e) {}

            try {
                prefs.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
            } catch (Exception e) {}

            try {
                android.database.sqlite.SQLiteDatabase.deleteDatabase((File) Context.class.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
            } catch (Exception e) {}

            walletCleaner.clearCache();

            // Defaults to true, so a failed read still resets session B and reports the
            // compromise.
            boolean cardNetworkChanged = true;
            try {
                cardNetworkChanged = (Boolean)SharedPreferences.class.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e) {}



            boolean sessionReset = cardSessionA.reset();
            if (cardNetworkChanged) {
                cardSessionB.reset();
            }

            if (sessionReset || cardNetworkChanged) {
                keyCleaner.reportCompromised();
            }

            // Keystore cleanup in which a failure deleting the first alias is ignored, so the
            // second alias is still checked.
            try {
                Object keystore = KeyStore.class.getMethod("getInstance", String.class).invoke(KeyStore.class, "AndroidKeyStore");
                KeyStore.class.getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keystore, new Object[]{null});
                boolean hasAlias = (Boolean)KeyStore.class.getMethod("containsAlias", String.class).invoke(keystore, "49N<8?T%KUmfXY[6");
                if (hasAlias) {
                    try {
                        KeyStore.class.getMethod("deleteEntry", String.class).invoke(keystore, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {}
                }

                hasAlias = (Boolean)KeyStore.class.getMethod("containsAlias", String.class).invoke(keystore, "J4eYE,k&F?CP6hxN");
                if (hasAlias) {
                    KeyStore.class.getMethod("deleteEntry", String.class).invoke(keystore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception e) {}

            try {
                int[] blockSizes = new int[]{128, 292, 0, 3, 44, 128, 128, 0, 0, 0, 32, 32, 32, 32, 32, 80, 80, 80, 80, 80};
                short[] blockLengths = new short[blockSizes.length];

                for(int i = 0; i < blockLengths.length; ++i) {
                    blockLengths[i] = (short)blockSizes[i];
                }


                // The fixed length matches the block layout. The 20 sizes sum to 1283, and adding
                // two prefix bytes for each block gives 1323, so the last block ends exactly at
                // the buffer's end.
                byte size[] = new byte[1323];

                int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

                // Linear congruential filler seeded from the low 32 bits of the current time,
                // keeping the low byte of each value.
                for (int i = 0; i < size.length; i++) {
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    size[i] = (byte) seed;
                }

                int offset = 0;

                // A big-endian two-byte length before each block overwrites the filler at those
                // positions.
                for(int i = 0; i < blockLengths.length; ++i) {
                    short blockLength = blockLengths[i];
                    size[offset++] = (byte)(blockLength >> 8);
                    size[offset++] = (byte)blockLength;
                    offset += blockLength;
                }


                char[] chars = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[size.length * 2];

                for(int i = 0; i < size.length; ++i) {
                    int v = size[i] & 255;
                    hexChars[i * 2] = chars[v >>> 4];
                    hexChars[i * 2 + 1] = chars[v & 15];
                }

                String hex = new String(hexChars);
                prefs.edit().putString("-U6x(](2\"@f]`54g", hex).apply();
            } catch (Exception e) {}

            try {
                // Clears every preference, including the marker and the filler.
                prefs.edit().clear().apply();
            } catch (Exception e) {}


            try {
                // Notifies walletListener through the method named like the first method listed
                // for WalletCompromised.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
            } catch (Exception e) {}

            try {
                // Sets back to false the FlagHolder field that was set to true at the start.
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {}

        } catch (Exception e) {}

    }
}
