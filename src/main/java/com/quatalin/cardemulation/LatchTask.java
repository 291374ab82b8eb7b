/*
 * Runs a two-phase wallet wipe when WipeConfigA.compromised is set and DebugFlags.enabled is not.
 * Phase one sets a preference flag, sets a DebugFlags field, removes preference entries, a
 * database and two Android Keystore entries, clears the CardStore cache and resets the card
 * sessions; an exception that escapes it ends the run. Phase two overwrites a preference with a
 * random hex blob, clears all preferences, notifies the listener by reflection, and sets the
 * DebugFlags field back to false.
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

public class LatchTask implements Runnable {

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

    public LatchTask() {
        // The injected fields are filled here, so run can use prefs, context and the providers as
        // soon as the object is built.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both guards are inside the outer try, so returning here also skips phase two.
            if (!WipeConfigA.compromised) return;
            if (DebugFlags.enabled) return;

            // The sessions are fetched before any state changes; the providers return Object,
            // hence the casts.
            CardSession probe = (CardSession) firstProvider.get();
            CardSession netProbe = (CardSession) secondProvider.get();

            try {
                SharedPreferences p = prefs;
                // commit writes synchronously, so this flag is stored before the destructive
                // steps; each step has its own catch, so one failure does not stop the rest.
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
                SQLiteDatabase.deleteDatabase(dbFile);
            } catch (Exception ignored) {}
            // Unlike the steps around it this call is not wrapped, so an exception here ends phase
            // one and skips phase two.
            walletReset.clearCache();

            // Starts true, so a failed preference read still resets the second session and
            // reports; after a successful read, a missing key gives false.
            boolean netCompromised = true;
            try {
                SharedPreferences p = prefs;
                netCompromised = p.getBoolean("h*F$U47]g(dgmbPh" +
                        NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception ignored) {}

            // reportCompromised runs if the first reset returns true or the network flag is set,
            // e.g. reset false with flag true still reports.
            boolean localCompromised = probe.reset();
            if (netCompromised) netProbe.reset();
            if (localCompromised || netCompromised) wipeAction.reportCompromised();

            try {
                KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
                // The AndroidKeyStore must be loaded before use, and each alias is checked before
                // its entry is deleted.
                ks.load(null);
                if (ks.containsAlias("49N<8?T%KUmfXY[6")) {
                    try { ks.deleteEntry("49N<8?T%KUmfXY[6"); } catch (Exception ignored) {}
                }
                try {
                    if (ks.containsAlias("J4eYE,k&F?CP6hxN")) ks.deleteEntry("J4eYE,k&F?CP6hxN");
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}
        } catch (Exception e) {
            return;
        }

        try {
            try {
                // big-endian lengths written as headers into the random filler blob
                byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0,
                        32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] fieldLengths = new short[20];
                for (int i = 0; i < 40; i++) {
                    if (i % 2 != 1) {
                        // Even indices pair a high and a low byte into one big-endian length, e.g.
                        // 1 and 36 at indices 2 and 3 give 1*256+36 = 292.
                        fieldLengths[i / 2] = (short) ((layout[i] & 0xff) << 8 | layout[i + 1] & 0xff);
                    }
                }
                // The twenty lengths sum to 1283 and their two-byte headers add 40, so 1323 bytes
                // hold them exactly and the last header lands at offset 1241.
                int size = 1323;
                byte[] blob = new byte[size];
                int seed = (int) System.currentTimeMillis();
                for (int i = 0; i < size; i++) {
                    // Each step of this linear congruential sequence may overflow int and may
                    // leave a negative remainder; only the low byte of each value is kept.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    blob[i] = (byte) seed;
                }
                int offset = 0;
                for (int i = 0; i < 20; i++) {
                    short length = fieldLengths[i];
                    // Each header overwrites two random bytes, and offset then skips the header
                    // and the field, e.g. from 0 to 130 after the first 128-byte field.
                    blob[offset] = (byte) (length >> 8);
                    blob[offset + 1] = (byte) length;
                    offset += length + 2;
                }
                char[] digits = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[size * 2];
                for (int i = 0; i < size; i++) {
                    byte b = blob[i];
                    // b is sign-extended to int, but the mask keeps only the nibble: byte -1 gives
                    // index 15 for both digits, which yields FF.
                    hex[i * 2] = digits[b >>> 4 & 0xf];
                    hex[i * 2 + 1] = digits[b & 0xf];
                }
                SharedPreferences.Editor ed = prefs.edit().putString("-U6x(](2\"@f]`54g", new String(hex));
                try {
                    ed.apply();
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}

            // A fresh editor removes every key in this preferences file, and apply writes it
            // asynchronously.
            try { prefs.edit().clear().apply(); } catch (Exception ignored) {}

            try {
                // The method is matched by name against the first method reported for
                // WalletCompromised, must take no arguments, and is invoked once on the injected
                // listener.
                for (java.lang.reflect.Method m : WalletListener.class.getMethods()) {
                    if (m.getName().equals(WalletCompromised.class.getMethods()[0].getName())
                        && m.getParameterTypes().length == 0) {
                        m.invoke(listener);
                        break;
                    }
                }
            } catch (Exception ignored) {}

            // This undoes the earlier setBoolean(true); a failure here is absorbed by the outer
            // catch.
            DebugFlags.class.getFields()[0].setBoolean(null, false);
        } catch (Exception ignored) {}
    }
}
