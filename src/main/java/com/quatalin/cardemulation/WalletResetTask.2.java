/*
 * Performs a wallet reset as a Runnable. When WalletResetFlag.requested is true and
 * DebugFlags.enabled is false, run gets both card session checks, sets and removes preference
 * entries, deletes one database, clears the card cache, runs the checks and may report compromise,
 * then removes two keystore aliases, writes a hex string to preferences, clears all preferences
 * and calls the wallet listener. Nearly every step swallows its own exceptions so later steps
 * still run, but a failure in the session block ends the run early. A DeferredStartTask is
 * submitted in finally on every path.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletResetTask implements Runnable {
    @Injected
    Context context;
    @Injected
    WalletPreferences walletState;
    @Injected
    SharedPreferences preferences;
    @Injected
    ExecutorService executor;
    @Injected
    WalletListener walletListener;
    @Injected
    CardDatabase cardStore;
    @Injected
    @CardSessionQualifier
    InstanceProvider<CardSession> primaryCheck;
    @Injected
    @CardSessionQualifier
    InstanceProvider<CardSession> secondaryCheck;
    @Injected
    CompromiseReporter notifier;

    /**
     * Fields are filled by the application component here, so MainApp.INST.component must exist
     * before a task is constructed.
     */
    public WalletResetTask() {
        MainApp.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Returns at once unless WalletResetFlag.requested is true and DebugFlags.enabled is
            // false; the finally block still submits the follow-up task.
            if (!WalletResetFlag.requested || DebugFlags.enabled) {
                return;
            }

            try {
                // Both sessions are obtained before any data is touched, so a provider failure
                // exits through the catch below with nothing changed.
                CardSession primary = primaryCheck.get();
                CardSession secondary = secondaryCheck.get();

                try {
                    // commit writes synchronously, so this entry is stored before the removals
                    // that follow.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Method putBoolean = SharedPreferences.Editor.class
                            .getMethod("putBoolean", String.class, boolean.class);
                    Object edited = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edited);
                } catch (Exception e) {
                }

                try {
                    // Sets the first public field of DebugFlags to true; it goes back to false
                    // only near the end, so an early return leaves it set.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object removedFirst = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object removedSecond = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(removedFirst, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(removedSecond);
                } catch (Exception e) {
                }

                try {
                    Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    // Calls the static SQLiteDatabase.deleteDatabase on the file path that the
                    // context gives for this database name.
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null, contextClass.getMethod("getDatabasePath", String.class)
                                    .invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {
                }

                // Runs outside any inner catch, so an exception here ends the run through the
                // catch below.
                cardStore.clearCache();

                // Starts true, so a failed preference read counts as a detection; a missing key
                // reads as false.
                boolean jailbreak = true;
                try {
                    jailbreak = (Boolean) SharedPreferences.class
                            .getMethod("getBoolean", String.class, boolean.class)
                            .invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.labelOf(CardNetwork.VISA), false);
                } catch (Exception e) {
                }

                // The primary check always runs, while the secondary one runs only when jailbreak
                // is true.
                boolean presentA = primary.check();
                if (jailbreak) {
                    secondary.check();
                }

                // Reports when the primary check or the stored flag is true.
                if (presentA || jailbreak) {
                    notifier.reportCompromised();
                }
            } catch (Exception e) {
                return;
            }

            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                Object keyStore = keyStoreClass.getMethod("getInstance", String.class)
                        .invoke(keyStoreClass, "AndroidKeyStore");
                // The keystore must be loaded before use; the one-element array passes a single
                // null parameter, whereas a bare null would mean no arguments.
                Class.forName("java.security.KeyStore")
                        .getMethod("load", KeyStore.LoadStoreParameter.class)
                        .invoke(keyStore, new Object[]{null});
                boolean hasFirstAlias = (Boolean) Class.forName("java.security.KeyStore")
                        .getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");

                if (hasFirstAlias) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {
                    }
                }

                try {
                    if ((Boolean) Class.forName("java.security.KeyStore")
                            .getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            // Fill a pseudo-random buffer, write the length markers into it and store it hex-encoded
            try {
                byte[] lengthBytes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] lengths = new short[20];
                // Even indexes pair each byte with the next as a big-endian short; for example,
                // bytes 0x01 and 0x02 give 258.
                for (int i = 0; i < 40; i++) {
                    if (i % 2 != 1) {
                        lengths[i / 2] = (short) ((lengthBytes[i] & 0xff) << 8 | lengthBytes[i + 1] & 0xff);
                    }
                }

                int size = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] buffer = new byte[size];
                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                for (int i = 0; i < size; i++) {
                    // Linear congruential step on int: the multiplication may overflow and the
                    // remainder keeps its sign, so seeds can be negative; from seed 0 the first
                    // value is 12345, stored as byte 57.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    buffer[i] = (byte) seed;
                }

                int offset = 0;
                // Each marker goes at the current offset, which then moves past the two marker
                // bytes and length more; if it passes the buffer end, the outer catch drops the
                // whole write.
                for (int i = 0; i < 20; i++) {
                    short length = lengths[i];
                    buffer[offset] = (byte) (length >> 8);
                    buffer[offset + 1] = (byte) length;
                    offset += length + 2;
                }

                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[size * 2];
                // Each byte becomes two uppercase hex digits; the & 0xf strips sign extension, so
                // byte -1 yields FF.
                for (int i = 0; i < size; i++) {
                    byte b = buffer[i];
                    int index = i * 2;
                    hex[index] = hexDigits[b >>> 4 & 0xf];
                    hex[index + 1] = hexDigits[b & 0xf];
                }

                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object edited = SharedPreferences.Editor.class
                        .getMethod("putString", String.class, String.class)
                        .invoke(editor, "-U6x(](2\"@f]`54g", new String(hex));
                Class<?>[] noParameters = new Class<?>[0];

                try {
                    // apply returns at once and writes in the background; a failure here is
                    // ignored.
                    SharedPreferences.Editor.class.getMethod("apply", noParameters).invoke(edited);
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            try {
                // Removes every key in these preferences, including those put earlier in this run.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
            } catch (Exception e) {
            }

            try {
                // Invokes on walletListener the no-argument WalletListener method named like the
                // first method that WalletCompromised.getMethods() returns.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName())
                        .invoke(walletListener);
            } catch (Exception e) {
            }

            try {
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {
            }
        } finally {
            // Runs on every path, including the early returns, so the deferred start is queued
            // even after a reset is skipped.
            executor.submit(new DeferredStartTask());
        }
    }
}
