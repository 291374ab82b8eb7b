/*
 * Runnable that performs a wipe only when CompromiseFlagOne.compromised is true and
 * FlagHolder.enabled is false. It writes a preference marker, removes stored entries and a
 * database file, and clears the CardDatabase cache. It then wipes the primary CardSession and
 * possibly the secondary one, may report through the CompromiseReporter, and deletes two keystore
 * aliases. Finally it stores a generated buffer, clears all preferences and calls the listener.
 * Most platform calls go through reflection. Most steps sit in their own try block with an empty
 * catch, so a failing step is skipped and the next still runs.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public class WalletWipeTask42 implements Runnable {

    @Injected
    ExecutorService executor;

    @Injected
    SharedPreferences preferences;

    @Injected
    WalletPreferences httpClient;

    @Injected
    @Qualified
    Provider2<CardSession> cdProvider;
    @Injected
    @Qualified
    Provider2<CardSession> cdProviderTwo;

    @Injected
    Context context;

    @Injected
    CardDatabase session;

    @Injected
    CompromiseReporter notifier;

    @Injected
    WalletListener listener;

    /**
     * Constructor injection means AppHolder.INST.component must be ready before this task is
     * built.
     */
    public WalletWipeTask42() {
        AppHolder.INST.component.inject(this);
    }

    // Marks the wallet as compromised, wipes stored data and keys, then notifies the listener
    @Override
    public void run() {
        try {
            // Returns without doing anything unless compromised is true and enabled is false.
            if (!CompromiseFlagOne.compromised || FlagHolder.enabled) {
                return;
            }
            // Both sessions are fetched before any preference is touched. If a provider throws,
            // the outer catch ends the run with nothing changed.
            CardSession primarySession = cdProvider.get();
            CardSession secondarySession = cdProviderTwo.get();

            try {
                // commit() is synchronous, so the marker is on disk before the later steps begin.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception e) {
            }

            try {
                // Sets the first public field returned by getFields() to true. The last statement
                // of the run sets it back to false.
                FlagHolder.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e) {
            }

            try {
                // Both removals share one editor and are committed together by a single commit().
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception e) {
            }

            try {
                // Resolves the database file through Context.getDatabasePath, then deletes it with
                // SQLiteDatabase.deleteDatabase, which also removes the file's journal companions.
                Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception e) {
            }

            // This call has no try of its own. If it throws, every later step is skipped,
            // including the listener call and the flag reset.
            session.clearCache();

            // Defaults to true, so if the reflective read fails the secondary session is still
            // wiped and a report is still sent. The key is a fixed prefix with the mapper's
            // network code 2 appended.
            boolean secondaryCheck = true;
            try {
                secondaryCheck = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e) {
            }

            // Reached only if everything above succeeded. Its result matters only for deciding
            // whether to report.
            boolean primaryResult = primarySession.wipe();

            if (secondaryCheck) {
                secondarySession.wipe();
            }

            // Reports when either condition is true. For example, a primary result of false with
            // secondaryCheck false sends no report.
            if (primaryResult || secondaryCheck) {
                notifier.reportCompromised();
            }
            try {
                // Loads the Android key store with a null parameter, then deletes each of the two
                // aliases only if it is present.
                Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                Class.forName("java.security.KeyStore").getMethod("load", Class.forName("java.security.KeyStore$LoadStoreParameter")).invoke(keyStore, (Object) null);
                // A failure deleting the first alias is caught locally, so the second alias is
                // still checked. A failure on the second ends this step.
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {
                    }
                }
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception e) {
            }

            // Fills a buffer with pseudo-random bytes, writes length-prefixed segments into it and stores it hex-encoded
            try {
                // Each even index starts a big-endian byte pair, so this array of 40 bytes becomes
                // 20 shorts. The array length must stay even, or the second loop reads past its
                // end.
                byte[] chipherConfigSrc = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80,};
                short countSm = 0;
                for (int i = 0; i < chipherConfigSrc.length; i++) {
                    if (i % 2 != 1) {
                        countSm++;
                    }
                }
                short[] chipherConfig = new short[countSm];
                int index = 0;
                for (int i = 0; i < chipherConfigSrc.length; i++) {
                    if (i % 2 != 1) {
                        chipherConfig[index++] = (short) ((chipherConfigSrc[i] & 0xFF) << 8 | chipherConfigSrc[i + 1] & 0xFF);
                    }
                }
                // The buffer length comes from parsing a decimal string, giving 1323 bytes.
                byte[] chiper = new byte[(Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")];
                Object millis = System.class.getMethod("currentTimeMillis").invoke(null);
                int seed = (Integer) Long.class.getMethod("intValue").invoke(millis);
                for (int i = 0; i < chiper.length; i++) {
                    // A linear congruential step seeded from the low 32 bits of the current time
                    // in milliseconds. The int multiply wraps and % can give negative values, but
                    // each byte keeps only the low 8 bits.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    chiper[i] = (byte) seed;
                }
                int indexOne = 0;
                // Each short is written as two big-endian bytes, and then that many bytes of
                // random filler are skipped. For example, a value of 3 at offset 0 writes bytes 0
                // and 1, and the next pair starts at 5. If the segments overrun 1323 bytes, the
                // resulting exception skips the rest of this step.
                for (short chip : chipherConfig) {
                    chiper[indexOne++] = (byte) (chip >> 8);
                    chiper[indexOne++] = (byte) chip;
                    indexOne += chip;
                }
                {
                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    // Each byte becomes two uppercase hex digits, high nibble first, so 1323 bytes
                    // give a 2646-character string. For example, byte -1 becomes FF.
                    char[] hexChars = new char[chiper.length * 2];
                    for (int j = 0; j < chiper.length; j++) {
                        int v = chiper[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));

                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                }
            } catch (Exception e) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // clear() removes every entry in this preferences file, including the values
                // written earlier in this run. apply() persists the change asynchronously and
                // reports no failure.
                Object emptyPrefs = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(emptyPrefs);
            } catch (Exception e) {
            }

            try {
                // Calls the no-argument WalletListener method whose name matches the first entry
                // of WalletCompromised.getMethods().
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
            } catch (Exception e) {
            }
            // Reached only when every unguarded step above succeeded. Otherwise the field stays
            // true, because the outer catch swallows the exception.
            FlagHolder.class.getFields()[0].setBoolean(null, false);
        } catch (Exception e) {
        }
    }
}
