/*
 * Performs the same one-time wallet wipe, gated by WalletResetFlags.enabled being set and
 * FlagHolder.enabled being clear. It marks the compromise in preferences and on FlagHolder, then
 * erases preference entries, the database file, the cache, both card sessions when flagged, and
 * two key-store entries. It then stores a hex string, clears all preferences, calls the wallet
 * listener and lowers the flag. Steps are wrapped one by one so a failure skips only that step,
 * except those outside an inner try, where the outer catch ends the run quietly.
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

public class WalletResetTask5 implements Runnable {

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
        // Injection runs before the constructor body, so every field is ready when run starts.
        AppHolder.INST.component.inject(this);
    }

    public WalletResetTask5() {
    }

    @Override
    public void run() {
        try {
            // Returns without side effects when the reset flag is off or FlagHolder.enabled is
            // already true; no sessions are requested in that case.
            if (!WalletResetFlags.enabled || FlagHolder.enabled) {
                return;
            }
            CardSession firstCard = firstCardProvider.get();
            CardSession secondCard = secondCardProvider.get();

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method m = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                // Uses commit, so the marker is on disk before the wipe goes on.
                Object editor2 = m.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor2);
            } catch (Exception ignore) {
            }

            try {
                // Sets the first public field that reflection reports on FlagHolder. The receiver
                // is null because the field is static, and it is lowered again at the end.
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

            // This call is not guarded by an inner try. If it throws, the outer catch stops the
            // run before the sessions, key store and preferences are handled.
            storageCleaner.clearCache();

            // Defaults to true, so a failed read still clears the second session and reports a
            // compromise.
            boolean compromised = true;
            try {
                Object pref = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                compromised = (boolean) pref;
            } catch (Exception ignore) {
            }

            // If clear() returns false and the flag is false, nothing is reported; if either is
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
                    // This delete has no inner try, so a failure ends the key-store step through
                    // the surrounding catch.
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignore) {
            }

            try {
                // Each byte pair makes one big-endian 16-bit size, giving twenty sizes in all.
                byte[] packedSizes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0,
                        32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] pinSize = new short[20];
                for (int j = 0; j < 40; j++) {
                    if (j % 2 != 1) {
                        // Only even j are used. The 0xff mask turns a negative byte into 0 to 255,
                        // so bytes 2 and -1 give 767.
                        pinSize[j / 2] = (short) ((packedSizes[j] & 0xff) << 8 | packedSizes[j + 1] & 0xff);
                    }
                }

                int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] hash = new byte[length];

                // Fill with a time-seeded linear congruential sequence
                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                for (int j = 0; j < length; j++) {
                    // Overflow wraps and the remainder may be negative; the byte cast keeps the
                    // low eight bits either way.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    hash[j] = (byte) seed;
                }

                // Each size is written as a two-byte header followed by that many filler bytes
                int position = 0;
                // A header written past the array end would throw, and the outer catch would skip
                // storing the string.
                for (short size : pinSize) {
                    hash[position] = (byte) (size >> 8);
                    hash[position + 1] = (byte) size;
                    position += size + 2;
                }

                final char[] hexArray = "0123456789ABCDEF".toCharArray();
                // Produces two uppercase hex digits per byte, so the string is twice the array
                // length.
                char[] hexChars = new char[hash.length * 2];
                for (int j = 0; j < hash.length; j++) {
                    int v = hash[j] & 0xFF;
                    hexChars[j * 2] = hexArray[v >>> 4];
                    hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                }

                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object editor2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                try {
                    // A failure to apply is swallowed here on its own.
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

            // This step is outside any inner try, so if it fails the outer catch swallows the
            // error and the field stays true.
            Field field = FlagHolder.class.getFields()[0];
            field.setBoolean(null, false);
        } catch (Exception e) {
        }
    }
}
