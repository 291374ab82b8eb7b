/*
 * Erases local wallet data when run, provided SettingsFlags.enabled is true and DebugFlags.enabled
 * is false. A preference marker, a DebugFlags field, two preference keys, a named database and the
 * card cache are handled first, then card sessions are cleared and a compromise may be reported;
 * an exception in that stage ends the run. Keystore aliases, a random-filled preference value, the
 * whole preference file, the WalletListener and the DebugFlags field follow, each step ignoring
 * its own failure. A WalletCleanupTask4 is queued on the executor on every exit.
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

public class WalletWiperBackup implements Runnable {

    @InjectedField
    @Qualifier
    Provider2<CardSession> pendingCardsA;

    @InjectedField
    @Qualifier
    Provider2<CardSession> pendingCardsB;

    @InjectedField
    CardDatabase dataStore;

    @InjectedField
    CompromiseReporter callbacks;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    WalletPreferences database;

    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;

    /**
     * Injection fills all annotated fields here, so AppHolder.INST.component must be initialised
     * before construction.
     */
    public WalletWiperBackup() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // a failure in this part skips the remaining cleanup
            try {
                // This return still passes through the outer finally, so WalletCleanupTask4 is
                // queued even when the guard skips the wipe.
                if(!SettingsFlags.enabled || DebugFlags.enabled) {
                    return;
                }
                // Fetching both sessions first means a provider failure stops the run before any
                // preference or file is changed.
                CardSession card = this.pendingCardsA.get();
                CardSession multi = this.pendingCardsB.get();

                // store a flag in preferences
                try {
                    // commit() writes synchronously, so the marker is stored before the deletions
                    // below start.
                    Object edit = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    Method putBoolean = SharedPreferences.Editor.class
                        .getMethod("putBoolean", String.class, boolean.class);
                    edit = putBoolean.invoke(edit,"8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edit);
                } catch (Exception ex) {
                }
                // openDebugFlag
                try {
                    // Sets whichever public field getFields() lists first on DebugFlags; a field
                    // that is missing or not a boolean throws and is skipped.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex) {
                }
                // clearShardPrefs
                try {
                    // Both keys are removed through one editor and saved by one commit.
                    Object edit = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    edit = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(edit, "7S@BQ\\f`>Vs+^2?+");
                    edit = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(edit, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edit);
                } catch (Exception ex) {
                }
                // clearWalletDatabase
                try {
                    // The database file is found by name through Context.getDatabasePath and
                    // removed with its journal files by SQLiteDatabase.deleteDatabase, which
                    // returns false rather than throwing when nothing exists.
                    Class.forName("android.database.sqlite.SQLiteDatabase")
                        .getMethod("deleteDatabase", Class.forName("java.io.File"))
                        .invoke(null, Class.forName("android.content.Context")
                            .getMethod("getDatabasePath", String.class)
                            .invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ex) {
                }
                // No inner try here, so a failure in clearCache ends the first stage and every
                // step after it is skipped.
                this.dataStore.clearCache();
                // Keeps true only if the reflective read throws; a successful read of an absent
                // key gives false.
                boolean flag = true;
                try {
                    flag = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(this.preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) {
                }
                // removeSessions
                boolean cleared = card.clear();
                if (flag) {
                    multi.clear();
                }
                // Only card is cleared unconditionally; the report goes out when card.clear()
                // returned true or the flag is set, so with both false no report is sent.
                if (cleared || flag) {
                    this.callbacks.reportCompromised();
                }
            } catch (Exception ex) {
                return;
            }

            // clearKeyStoreDatabase
            try {
                // The Class object given as receiver is ignored because getInstance is static.
                Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                // A KeyStore must be loaded before containsAlias can be called; wrapping null in
                // an array makes it the single argument of load.
                Class.forName("java.security.KeyStore")
                    .getMethod("load", KeyStore.LoadStoreParameter.class)
                    .invoke(keyStore, new Object[] { null });
                // Each alias is looked up before deletion, and a failed delete of this one does
                // not stop the second lookup.
                if ((Boolean) Class.forName("java.security.KeyStore")
                    .getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                            .invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception ex) {
                    }
                }
                if ((Boolean) Class.forName("java.security.KeyStore")
                    .getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                            .invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    } catch (Exception ex) {
                    }
                }
            } catch (Exception ex) {
            }

            // overwrite a stored value with pseudo-random data
            try {
                byte[] timeSeeds = new byte[] {0x00,(byte)0x80,0x01,0x24,0x00,0x00,0x00,0x03,0x00,0x2C,0x00,(byte)0x80,0x00,(byte)0x80,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x20,0x00,0x20,0x00,0x20,0x00,0x20,0x00,0x20,0x00,0x50,0x00,0x50,0x00,0x50,0x00,0x50,0x00,0x50};
                // combine byte pairs into big-endian shorts
                short[] treeIds = new short[20];
                // Pairs of bytes become shorts with the first byte high, so 0x12 then 0x34 give
                // 0x1234; the 0xFF masks stop a byte like (byte)0x80 from turning negative.
                for (int i = 0; i < timeSeeds.length; i += 2) {
                    if (i % 2 == 1) continue;
                    byte realLength = timeSeeds[i];
                    byte outLength = timeSeeds[i + 1];
                    short tag = (short) (realLength & 0xFF);
                    short length = (short) (outLength & 0xFF);
                    short value = (short) ((tag << 8) | length);
                    treeIds[i / 2] = value;
                }
                // Yields 1323, the length of the data buffer, so the hex string ends up 2646
                // characters long.
                Object treeCount = Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                int treeCount1 = (int)treeCount;
                byte[] data = new byte[treeCount1];

                // Seeded from the low 32 bits of the current time; each step wraps on int
                // overflow, may leave a negative remainder, and keeps only its low 8 bits in data.
                int seed = (Integer) Long.class.getMethod("intValue").invoke(System.class.getMethod("currentTimeMillis").invoke(null));
                for (int i = 0; i < treeCount1; i++) {
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    data[i] = (byte) seed;
                }
                // write each short at its offset in the data
                int offset = 0;
                // Writes each short high byte first and advances by two plus the short's value: a
                // short of 3 written at offset 10 moves the offset to 15.
                for (short branchDepth : treeIds) {
                    data[offset] = (byte) (branchDepth >> 8);
                    data[offset + 1] = (byte) branchDepth;
                    offset += branchDepth + 2;
                }
                // hex encode
                char[] hexArray = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[data.length * 2];
                // Two uppercase hex digits per byte, high nibble first; (byte)-1 masks to 255 and
                // is written FF.
                for ( int i = 0; i < data.length; i++ ) {
                    int v = data[i] & 0xFF;
                    hexChars[i * 2] = hexArray[v >>> 4];
                    hexChars[i * 2 + 1] = hexArray[v & 0x0F];
                }
                Object edit = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                Object putString = SharedPreferences.Editor.class
                    .getMethod("putString", String.class, String.class)
                    .invoke(edit, "-U6x(](2\"@f]`54g", new String(hexChars));
                // apply() saves in the background and reports no failure, so nothing here confirms
                // the value reached storage.
                try {
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(putString);
                } catch (Exception ignored) {}
            } catch (Exception ex) {
            }
            try {
                // reset shared prefs
                Object edit = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                // Removes every entry in this preference file, the marker set at the start
                // included.
                edit = SharedPreferences.Editor.class.getMethod("clear").invoke(edit);
                SharedPreferences.Editor.class.getMethod("apply").invoke(edit);
            } catch (Exception ignored) {
            }
            // The method name comes from the first entry WalletCompromised.getMethods() returns
            // and is looked up on WalletListener with no parameters; a lookup failure is ignored.
            try {
                // notify the listener of the compromise
                WalletListener.class
                    .getMethod(WalletCompromised.class.getMethods()[0].getName())
                    .invoke(this.walletListener);
            } catch (Exception ignored) {
            }
            // Returns the first-listed DebugFlags field to false, undoing the change made at the
            // start of the run.
            try {
                // closeDebugFlag
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignored) {
            }

        } finally {
            // Runs after every path through run(), early returns and swallowed failures included;
            // only an exception thrown by submit itself propagates.
            this.executor.submit(new WalletCleanupTask4());
        }
    }

}
