/*
 * A Runnable that acts only when ProcessFlags.debugMode is set and FlagHolder.enabled is clear. It
 * deletes a database, checks both sessions and reports any that are compromised, removes two
 * keystore entries, writes and then clears preferences, and calls the wallet listener. Most steps
 * sit in their own try block, so one failure does not stop the next. On every path, finally queues
 * a WalletSubmitTask.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletWipeTask implements Runnable {

    @Inject
    ExecutorService executor;

    @Inject
    SharedPreferences preferences;

    @Inject
    ConfigStore store;

    @Inject
    @Qualifier
    Provider<CardSession> walletStateProvider;

    @Inject
    @Qualifier
    Provider<CardSession> secondaryWalletStateProvider;

    @Inject
    Context context;

    @Inject
    CardStore cardManager;

    @Inject
    Notifier notifier;

    @Inject
    WalletListener listener;

    public WalletWipeTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            if (!ProcessFlags.debugMode || FlagHolder.enabled) {
                return;
            }
            try {
                // Both sessions are fetched first, so a failure there ends run through the catch
                // below and skips the keystore and preference steps.
                final CardSession wallet = walletStateProvider.get();
                final CardSession secondary = secondaryWalletStateProvider.get();
                try {
                    preferences.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
                } catch (Exception ignored) {}
                try {
                    // Sets the first public field of FlagHolder to true by reflection. It is set
                    // back to false near the end of run, but stays true if run returns early from
                    // the catch below.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ignored) {}
                try {
                    preferences.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
                } catch (Exception ignored) {}
                try {
                    // Gets the file path of the named database from Context.getDatabasePath and
                    // passes it to SQLiteDatabase.deleteDatabase, with both calls made by
                    // reflection.
                    Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ignored) {}
                cardManager.clearCache();
                // Starts as true, so a failed read counts as compromised, while a missing key
                // reads as false.
                Boolean visaCompromised = true;
                try {
                    visaCompromised = preferences.getBoolean("h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) {}

                final boolean mcCompromised = wallet.isCompromised();
                if (visaCompromised) {
                    secondary.isCompromised();
                }
                // The compromise is reported once if either the main session or the stored flag
                // says compromised.
                if (mcCompromised || visaCompromised) {
                    notifier.reportCompromised();
                }
            } catch (Exception ex) {
                return;
            }
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore must be loaded, with null parameters, before any alias can be
                // queried or deleted.
                keyStore.load(null);
                if (keyStore.containsAlias("49N<8?T%KUmfXY[6")) {
                    // delete entry
                    try {
                        keyStore.deleteEntry("49N<8?T%KUmfXY[6");
                    } catch (Exception ignored) {}
                }
                try {
                    if (keyStore.containsAlias("J4eYE,k&F?CP6hxN")) {
                        // delete entry
                        keyStore.deleteEntry("J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}
            try {
                short[] segments = new short[20];
                byte[] source = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                // parse shorts
                for (int i = 0; i < source.length; i += 2) {
                    if (i % 2 == 1) continue;
                    // Joins each pair of bytes, high byte first, into one short, so the 40-byte
                    // table gives the 20 values in segments.
                    short val = (short) ((source[i] & 0xFF) << 8 | (source[i + 1] & 0xFF));
                    segments[i / 2] = val;
                }

                // fill with pseudo-random bytes
                int len = Integer.parseInt("1323");
                byte[] raw = new byte[len];
                // Seeds from the low 32 bits of the current time. Each step multiplies and adds,
                // keeps the remainder, and stores the low byte of the result.
                int seed = Long.valueOf(System.currentTimeMillis()).intValue();
                for (int i = 0; i < raw.length; i++) {
                    int val = seed * 1103515245 + 12345;
                    seed = val % Integer.MAX_VALUE;
                    raw[i] = (byte) seed;
                }

                // write each segment at the offset given by the previous ones
                int ptr = 0;
                for (int i = 0; i < segments.length; i++) {
                    short val = segments[i];
                    byte msb = (byte) (val >> 8);
                    byte lsb = (byte) val;
                    raw[ptr] = msb;
                    raw[ptr + 1] = lsb;
                    // Moves past the two bytes just written plus the segment value, so each
                    // position depends on the values before it. For example, values 3 then 5 give
                    // writes at 0, 5 and 12.
                    ptr += val + 2;
                }

                final char[] hexArray = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[raw.length * 2];
                for (int j = 0; j < raw.length; j++) {
                    // Each byte becomes two uppercase hex digits, high nibble first, so -1 gives
                    // FF and the string is twice raw.length long.
                    int v = raw[j] & 0xFF;
                    hexChars[j * 2] = hexArray[v >>> 4];
                    hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                }
                preferences.edit().putString(new String("-U6x(](2\"@f]`54g"), new String(hexChars)).apply();
            } catch (Exception ignored) {}
            try {
                preferences.edit().clear().apply();
            } catch (Exception ignored) {}
            try {
                // Calls on the listener the no-argument WalletListener method with the same name
                // as the first public method of WalletCompromised.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
            } catch (Exception ignored) {}
            try {
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignored) {}
        } finally {
            // This is in finally so the follow-up task is queued on every exit, including the
            // early returns above.
            executor.submit(new WalletSubmitTask());
        }
    }
}
