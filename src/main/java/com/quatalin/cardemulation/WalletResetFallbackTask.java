/*
 * Wipes the wallet once, only when ReaderFeatureFlags.enabled is set and FlagHolder.enabled is
 * not. It raises a compromise marker in preferences and on FlagHolder, then removes two preference
 * entries and the database file. It also clears the cache and card sessions, deletes two key-store
 * entries, writes a hex string, clears all preferences, notifies the wallet listener and lowers
 * the FlagHolder field. Most steps have their own try, so one failure does not stop the next,
 * while any error outside those blocks silently ends the run through the outer catch.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletResetFallbackTask implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences prefs;

    @InjectedField
    @Qualifier
    Provider2<CardSession> firstCardProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondCardProvider;

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase storageCleaner;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    CompromiseReporter compromiseHandler;

    @InjectedField
    WalletPreferences walletStore;

    {
        AppHolder.INST.component.inject(this);
    }


    @Override
    public void run() {
        try {
            // The flags are checked before any session is requested, so a skipped run obtains
            // none.
            if (!ReaderFeatureFlags.enabled || FlagHolder.enabled) {
                return;
            }
            CardSession firstCard = firstCardProvider.get();
            CardSession secondCard = secondCardProvider.get();

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method m = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                // Uses commit, which writes synchronously, so the marker is stored before the
                // later steps run.
                Object editor2 = m.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor2);
            } catch (Exception ignore) {
            }

            try {
                // Sets the first public field that reflection reports on FlagHolder, with a null
                // receiver because the field is static.
                Field field = FlagHolder.class.getFields()[0];
                field.setBoolean(null, true);
            } catch (Exception ignore) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object editor2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                Object editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor2, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor3);
            } catch (Exception ignore) {
            }

            // Delete the database file
            try {
                Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                Object dbFile = contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q");
                databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, dbFile);
            } catch (Exception ignore) {
            }

            // This call has no try of its own. If it throws, the outer catch ends the run, and the
            // session, key-store and preference steps, the listener call and the flag reset never
            // happen.
            storageCleaner.clearCache();

            // Defaults to true, so if the read fails the second session is still cleared and a
            // compromise is still reported.
            boolean compromised = true;
            try {
                Object pref = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                compromised = (boolean) pref;
            } catch (Exception ignore) {
            }

            // If clear() returns false and the flag is false, no report is made; if either is
            // true, reportCompromised runs.
            boolean switch1 = firstCard.clear();
            if (compromised) {
                secondCard.clear();
            }

            if (switch1 || compromised) {
                compromiseHandler.reportCompromised();
            }

            // Remove the keys from the Android key store
            try {
                Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                // The Android key store must be loaded with a null parameter before it can be
                // queried. Each alias is checked before its entry is deleted.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                boolean containsAlias = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                if (containsAlias) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignore) {
                    }
                }
                boolean containsAlias2 = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                if (containsAlias2) {
                    // This delete has no inner try, so a failure here is caught by the surrounding
                    // catch.
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignore) {
            }

            try {
                // Each byte pair makes one big-endian 16-bit size, giving twenty sizes from forty
                // bytes.
                byte[] packedSizes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0,
                        32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] pinSize = new short[20];
                for (int j = 0; j < 40; j++) {
                    if (j % 2 != 1) {
                        // Runs only for even j. Masking with 0xff keeps a negative byte from
                        // sign-extending: bytes 2 and -1 give 767.
                        pinSize[j / 2] = (short) ((packedSizes[j] & 0xff) << 8 | packedSizes[j + 1] & 0xff);
                    }
                }

                int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] hash = new byte[length];

                // Fill with a time-seeded linear congruential sequence
                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                for (int j = 0; j < length; j++) {
                    // Overflow wraps and the remainder keeps the sign, so seed may be negative.
                    // Only its low eight bits reach the array.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    hash[j] = (byte) seed;
                }

                // Each size is written as a two-byte header followed by that many filler bytes
                int position = 0;
                // If the sizes plus two header bytes each ran past length, the write would throw
                // and the outer catch would skip storing the string.
                for (short size : pinSize) {
                    hash[position] = (byte) (size >> 8);
                    hash[position + 1] = (byte) size;
                    position += size + 2;
                }

                final char[] hexArray = "0123456789ABCDEF".toCharArray();
                // Each byte becomes two uppercase hex digits, high nibble first, so byte -1
                // becomes "FF" and the string is twice length.
                char[] hexChars = new char[hash.length * 2];
                for (int j = 0; j < hash.length; j++) {
                    int v = hash[j] & 0xFF;
                    hexChars[j * 2] = hexArray[v >>> 4];
                    hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                }

                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object editor2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                try {
                    // A failure to apply is swallowed here on its own and does not reach the outer
                    // block's catch.
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(editor2);
                } catch (Exception ignore) {
                }
            } catch (Exception ignore) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                // Removes every entry in this preferences file, including those written earlier in
                // this run.
                Object editor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
            } catch (Exception ignore) {
            }

            try {
                // Calls the no-argument WalletListener method whose name matches the first public
                // method that reflection reports on WalletCompromised.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
            } catch (Exception ignore) {
            }

            // This step has no inner try. If it fails, the outer catch swallows the error and the
            // field stays true.
            Field field = FlagHolder.class.getFields()[0];
            field.setBoolean(null, false);
        } catch (Exception e) {
        }
    }
}
