/*
 * When TamperFlags2.tamperDetected is set and DebugFlags.enabled is not, run wipes local wallet
 * state in a fixed order. It sets a preference flag, then the first public DebugFlags field, and
 * removes two preference entries. It then deletes an app database, clears the card store cache and
 * the card sessions, reports through the tracker, and deletes two AndroidKeyStore entries. Finally
 * it writes and then clears the preferences and notifies the wallet listener. Most steps sit in
 * their own try block so that one failure does not stop the others, and the outer catch swallows
 * the rest.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletStartTask implements Runnable {

    @wn
    Context context;

    @wn
    CardStore cardStore;

    @wn
    SharedPreferences prefs;

    @wn
    @wr
    Provider2<CardSession> primaryCards;

    @wn
    @wr
    Provider2<CardSession> secondaryCards;

    @wn
    Notifier tracker;

    @wn
    WalletListener listener;

    @wn
    ExecutorService executor;

    @wn
    ConfigStore config;

    public WalletStartTask() {
        AppComponent2.INST.component.injectMembers(this);
    }

    @Override
    public void run() {
        try {
            // Both conditions gate the whole wipe: no detected tamper, or DebugFlags.enabled being
            // true, returns at once.
            if (!TamperFlags2.tamperDetected || DebugFlags.enabled) {
                return;
            }
            Object prefsEditor = null;

            // Sessions are fetched first; if either get throws, the outer catch ends run before
            // anything is wiped.
            CardSession cd1 = primaryCards.get();
            CardSession cd2 = secondaryCards.get();
            try {
                // Failures in this block are ignored and leave the flag unwritten; commit writes
                // synchronously before the next step.
                Method editMethod = SharedPreferences.class.getMethod("edit");
                prefsEditor = editMethod.invoke(prefs);
                Method putBooleanMethos = Editor.class.getMethod("putBoolean", String.class, boolean.class);
                prefsEditor = putBooleanMethos.invoke(prefsEditor, "8+KSKv6P#M)9!E7h", true);
                Editor.class.getMethod("commit").invoke(prefsEditor);
            } catch (Exception e) {
            }
            try {
                // While this field is true, CompromiseChecker.run throws; the last statement of
                // run sets it back to false.
                DebugFlags.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e2) {
            }
            // Both removals share one editor and one commit, so if either remove throws, neither
            // entry is written.
            try {
                Method editMethod = SharedPreferences.class.getMethod("edit");
                prefsEditor = editMethod.invoke(prefs);
                final String encryptedIdLabel = "7S@BQ\\f`>Vs+^2?+";
                prefsEditor = Editor.class.getMethod("remove", String.class).invoke(prefsEditor, encryptedIdLabel);
                final String encryptedTrackLabel = "K3\"Q{jFhV]4D9X?%";
                prefsEditor = Editor.class.getMethod("remove", String.class).invoke(prefsEditor, encryptedTrackLabel);
                Editor.class.getMethod("commit").invoke(prefsEditor);
            } catch (Exception e2) {
            }
            try {
                final Class<?> database = Class.forName("android.database.sqlite.SQLiteDatabase");
                // This local named context hides the field, which is why the invoke below passes
                // this.context.
                final Class<?> context = Class.forName("android.content.Context");
                database.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, context.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
            } catch (Exception e2) {
            }
            // Not wrapped in its own try, so an exception here skips every later step through the
            // outer catch.
            cardStore.clearCache();
            // Starts true so a failed reflective read still clears the secondary sessions and
            // reports; a successful read replaces it with the stored value, which defaults to
            // false.
            boolean compromised_flag = true;
            try {
                Method getBooleanMethod = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                compromised_flag = (boolean) getBooleanMethod.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e2) {
            }
            // The primary session is always cleared. Example: clear returns false and the flag
            // reads false, so the tracker is not called.
            boolean active = cd1.clear();
            if (compromised_flag) {
                cd2.clear();
            }
            if (active || compromised_flag) {
                tracker.reportCompromised();
            }
            try {
                // The AndroidKeyStore has to be loaded with a null parameter before containsAlias
                // or deleteEntry work; a failure in getInstance or load skips both deletions.
                final Class<?> ks = Class.forName("java.security.KeyStore");
                Object instance = ks.getMethod("getInstance", String.class).invoke(ks, "AndroidKeyStore");
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(instance, (KeyStore.LoadStoreParameter) null);
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                        .invoke(instance, "49N<8?T%KUmfXY[6")) {
                    // The first deletion has its own try, so its failure still lets the second
                    // alias be checked.
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(instance, "49N<8?T%KUmfXY[6");
                    } catch (Exception e3) {
                    }
                }
                try {
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                            .invoke(instance, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(instance, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e3) {
                }
            } catch (Exception e4) {
            }
            // Overwrite the stored value with filler before the preferences are cleared
            try {
                // Each pair of bytes forms one big-endian short; for instance, the bytes 0x01 and
                // 0x02 would give 0x0102, which is 258.
                byte[] header = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0,
                        32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] positions = new short[20];
                // Only even indexes start a pair, so 40 bytes yield 20 shorts and header[c + 1]
                // never passes index 39.
                for (int c = 0; c < 40; c++) {
                    if (c % 2 != 1) {
                        int hi = header[c] & 0xFF;
                        int lo = header[c + 1] & 0xFF;
                        int combined = (hi << 8) | lo;
                        positions[c / 2] = (short) combined;
                    }
                }
                int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] randomData = new byte[length];
                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                // The seed is the low 32 bits of the current time in milliseconds.
                int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                for (int i = 0; i < length; i++) {
                    // Int arithmetic wraps on overflow and % keeps the sign, so seed can go
                    // negative; each stored byte keeps only the low 8 bits.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    randomData[i] = (byte) seed;
                }
                int position = 0;
                // Each short is written big-endian at position, which then moves on by the short's
                // value plus the two bytes just written; an index past length throws, and the
                // catch below skips the write.
                for (short c : positions) {
                    randomData[position] = (byte) (c >> 8);
                    randomData[position + 1] = (byte) c;
                    position += (c + 2);
                }
                final char[] CharArray = "0123456789ABCDEF".toCharArray();
                final char[] translatedOutput = new char[length * 2];
                for (int i = 0; i < length; i++) {
                    // b is the sign-extended byte, but the masks keep only its two nibbles: a byte
                    // of -1 gives 15 and 15, written as FF, so the string is twice length
                    // characters.
                    final int b = randomData[i];
                    translatedOutput[i * 2] = CharArray[(b >>> 4) & 0x0F];
                    translatedOutput[i * 2 + 1] = CharArray[b & 0x0F];
                }
                Method editMethod = SharedPreferences.class.getMethod("edit");
                prefsEditor = editMethod.invoke(prefs);
                prefsEditor = Editor.class.getMethod("putString", String.class, String.class).invoke(prefsEditor, "-U6x(](2\"@f]`54g", new String(translatedOutput));
                // apply queues the write in the background, unlike the commits used earlier.
                Editor.class.getMethod("apply").invoke(prefsEditor);
            } catch (Exception e6) {
            }
            try {
                Method editMethod = SharedPreferences.class.getMethod("edit");
                prefsEditor = editMethod.invoke(prefs);
                // Removes every entry in these preferences, including the filler just written and
                // the flag set at the start.
                prefsEditor = Editor.class.getMethod("clear").invoke(prefsEditor);
                Editor.class.getMethod("apply").invoke(prefsEditor);
            } catch (Exception e2) {
            }
            try {
                // Looks up the listener method that has the same name as the first method
                // WalletCompromised.getMethods returns, then calls it on the injected listener
                // with no arguments.
                Method triggered = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                triggered.invoke(listener);
            } catch (Exception e2) {
            }
            // Not in its own try, so if it throws, the outer catch absorbs it.
            DebugFlags.class.getFields()[0].setBoolean(null, false);

        } catch (Exception e) {
            //just ignore it
        }
    }
}
