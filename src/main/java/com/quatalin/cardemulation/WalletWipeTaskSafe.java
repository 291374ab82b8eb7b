/*
 * Performs the same two-phase wallet wipe as the guarded task above, here gated by
 * WipeConfigB.compromised and DebugFlags.enabled. Phase one deletes stored state and resets the
 * card sessions, and any exception in it ends the wipe. Phase two writes a random hex blob, clears
 * preferences, notifies the listener and restores the DebugFlags field. An outer finally submits a
 * MyError task to the injected executor on every exit, including the early returns.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletWipeTaskSafe implements Runnable {

    @Injected
    SharedPreferences prefs;
    @Injected
    Context context;
    @Injected
    @SessionQualifier
    InstanceSource<CardSession> firstProvider;
    @Injected
    @SessionQualifier
    InstanceSource<CardSession> secondProvider;
    @Injected
    WalletListener listener;
    @Injected
    ExecutorService executor;
    @Injected
    CardStore walletReset;
    @Injected
    Notifier wipeAction;
    @Injected
    ConfigStore store;

    public WalletWipeTaskSafe() {
        // Injection fills every field here, so run depends on this constructor having run first.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Returning here still runs the outer finally, so MyError is submitted even when
                // no wipe happens.
                if (!WipeConfigB.compromised) return;
                if (DebugFlags.enabled) return;

                // The providers return Object, so both sessions are cast; they are fetched before
                // anything is changed.
                CardSession firstCard = (CardSession) firstProvider.get();
                CardSession secondCard = (CardSession) secondProvider.get();

                try {
                    SharedPreferences p = prefs;
                    // commit is synchronous, so this flag is stored before the deletions; each
                    // step catches its own failure so the rest still run.
                    p.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
                } catch (Exception ignored) {}

                // the flag is set through the first public field of DebugFlags
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ignored) {}

                try {
                    SharedPreferences p = prefs;
                    p.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
                } catch (Exception ignored) {}

                try {
                    Context ctx = context;
                    java.io.File dbFile = ctx.getDatabasePath("tKX5YrjkXzduj97Q");
                    // The database is found through the context's database path and deleted along
                    // with its companion files.
                    SQLiteDatabase.deleteDatabase(dbFile);
                } catch (Exception ignored) {}

                // This call has no catch of its own, so an exception here goes to the inner catch
                // below and skips phase two.
                walletReset.clearCache();

                // Stays true if the preference read throws, so the second card is reset and the
                // compromise is reported; a read that succeeds returns false when the key is
                // absent.
                boolean netCompromised = true;
                try {
                    SharedPreferences p = prefs;
                    netCompromised = p.getBoolean("h*F$U47]g(dgmbPh" +
                            NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ignored) {}

                // The report fires if either condition holds, e.g. first reset false with network
                // flag true still calls reportCompromised.
                boolean cardResult1 = firstCard.reset();
                if (netCompromised) secondCard.reset();
                if (cardResult1 || netCompromised) wipeAction.reportCompromised();

                try {
                    KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                    // The keystore must be loaded before its aliases can be queried; each alias is
                    // deleted only if present.
                    ks.load(null);
                    if (ks.containsAlias("49N<8?T%KUmfXY[6")) {
                        try { ks.deleteEntry("49N<8?T%KUmfXY[6"); } catch (Exception ignored) {}
                    }
                    try {
                        if (ks.containsAlias("J4eYE,k&F?CP6hxN")) ks.deleteEntry("J4eYE,k&F?CP6hxN");
                    } catch (Exception ignored) {}
                } catch (Exception ignored) {}
            } catch (Exception e) {
                // Ends the wipe after a phase one failure, but the finally below still submits
                // MyError.
                return;
            }

            try {
                // big-endian lengths written as headers into the random filler blob
                byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] fieldLengths = new short[20];
                for (int i = 0; i < 40; i++) {
                    if (i % 2 != 1) {
                        // Each even index pairs a high and a low byte into one big-endian length,
                        // e.g. 0 and -128 masked to 0 and 128 give 128.
                        fieldLengths[i / 2] = (short) ((layout[i] & 0xff) << 8 | layout[i + 1] & 0xff);
                    }
                }
                // Lengths total 1283 plus 20 two-byte headers make 40, giving exactly 1323 bytes,
                // with the final header at offset 1241.
                int size = 1323;
                byte[] blob = new byte[size];
                int seed = (int) System.currentTimeMillis();
                for (int i = 0; i < size; i++) {
                    // Overflowing int arithmetic and a possibly negative remainder are harmless
                    // because only the low byte is stored.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    blob[i] = (byte) seed;
                }
                int offset = 0;
                for (int i = 0; i < 20; i++) {
                    short length = fieldLengths[i];
                    // Writes the length high byte first, then advances past header and field, e.g.
                    // offset 0 becomes 130 after the first 128-byte field.
                    blob[offset] = (byte) (length >> 8);
                    blob[offset + 1] = (byte) length;
                    offset += length + 2;
                }
                char[] digits = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[size * 2];
                for (int i = 0; i < size; i++) {
                    byte b = blob[i];
                    // The sign-extended byte is masked to one nibble, so byte -1 produces F then
                    // F.
                    hex[i * 2] = digits[b >>> 4 & 0xf];
                    hex[i * 2 + 1] = digits[b & 0xf];
                }
                SharedPreferences.Editor ed = prefs.edit().putString("-U6x(](2\"@f]`54g", new String(hex));
                try {
                    ed.apply();
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}

            // Clears every key in this preferences file through a new editor, written
            // asynchronously by apply.
            try { prefs.edit().clear().apply(); } catch (Exception ignored) {}

            try {
                // The listener method is chosen by the name of the first method reported for
                // WalletCompromised and must take no arguments; only the first match is invoked.
                for (java.lang.reflect.Method m : WalletListener.class.getMethods()) {
                    if (m.getName().equals(WalletCompromised.class.getMethods()[0].getName())
                        && m.getParameterTypes().length == 0) {
                        m.invoke(listener);
                        break;
                    }
                }
            } catch (Exception ignored) {}

            try {
                // Wrapped here, so a failure to reset the DebugFlags field cannot skip the
                // finally.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignored) {}
        } finally {
            // Runs on every exit from run, unless submit itself throws, e.g. when the executor has
            // been shut down.
            executor.submit(new MyError());
        }
    }
}
