/*
 * Wipes the wallet's local data once a compromise flag is set, then hands off to a follow-up task.
 * run() exits at once unless the compromise flag is set and the debug flag is off. Otherwise it
 * marks the reset in preferences, removes stored entries, a database and the card cache, resets
 * one or two card sessions, reports the compromise, drops two key store aliases, writes a hex
 * filler entry, clears preferences and calls the listener. Most steps sit in their own try blocks
 * that swallow exceptions, so a failing step does not stop the next, and the finally block queues
 * a WalletClearTarget on the injected executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;

public class WalletResetTask38 implements Runnable {

    @InjectedField
    Notifier notifier;

    @InjectedField
    CardStore cacheCleaner;

    /**
     * Supplies the session whose reset always runs and whose result can trigger the compromise
     * report.
     */
    @InjectedField @Qualifier
    Provider2<CardSession> primaryTask;

    /**
     * Supplies the session that is reset only when the stored per-network preference read below is
     * true.
     */
    @InjectedField @Qualifier
    Provider2<CardSession> secondaryTask;

    @InjectedField
    ConfigStore appConfig;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    Context context;

    @InjectedField
    WalletListener listener;

    @InjectedField
    SharedPreferences prefs;

    /**
     * Field injection happens here, so every injected field stays null until this constructor
     * returns.
     */
    public WalletResetTask38() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both conditions gate the whole wipe; the finally block still queues the follow-up
            // task on this early return.
            if (!CompromiseFlagFour.compromised || DebugFlags.enabled) {
                return;
            }

            // Both sessions are fetched before any stored state is touched.
            final CardSession primaryReset = primaryTask.get();
            final CardSession secondaryReset = secondaryTask.get();

            // set the reset flags in preferences and in DebugFlags
            try {
                final Method editM = SharedPreferences.class.getMethod("edit");
                // Each Editor call returns the editor, so the chain edit, putBoolean, commit is
                // followed by hand; commit writes synchronously, so the flag is stored before the
                // later steps run.
                final Object editor = editM.invoke(prefs);
                final Method putBoolM = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                final Object editor1 = putBoolM.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                final Method commitM = SharedPreferences.Editor.class.getMethod("commit");
                final Object _ok = commitM.invoke(editor1);
            } catch (Exception ign) {
            }
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, true);
            } catch (Exception ign) {
            }
            // remove two stored entries
            try {

                final Method editM = SharedPreferences.class.getMethod("edit");
                final Object editor = editM.invoke(prefs);

                final Method removeFirstM = SharedPreferences.Editor.class.getMethod("remove", String.class);
                final Object editor1 = removeFirstM.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                final Method removeSecondM = SharedPreferences.Editor.class.getMethod("remove", String.class);
                final Object editor2 = removeSecondM.invoke(editor1, "K3\"Q{jFhV]4D9X?%");
                final Method commitM = SharedPreferences.Editor.class.getMethod("commit");
                final Object _ok = commitM.invoke(editor2);
            } catch (Exception ign) {
            }

            // delete the database
            try {
                final Class<?> sqliteDbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                final Class<?> ctxClass = Class.forName("android.content.Context");
                final Class<?> fileClass = Class.forName("java.io.File");
                final Method getDbPathM = ctxClass.getMethod("getDatabasePath", String.class);
                // getDatabasePath turns the name into a File in the app's database directory, and
                // the static deleteDatabase(File) takes a null receiver.
                final Object file = getDbPathM.invoke(context, "tKX5YrjkXzduj97Q");
                final Method deleteM = sqliteDbClass.getMethod("deleteDatabase", fileClass);
                final Object _ok = deleteM.invoke(null, file);
            } catch (Exception ign) {
            }
            cacheCleaner.clear();

            // Starts true, so if the preference lookup throws, the secondary session is still
            // reset.
            boolean resetSecondary = true;
            try {
                final Method getBoolM = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // The key is a fixed prefix followed by the network code for VISA; a missing key
                // reads as false.
                final String propName = "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA);
                resetSecondary = (boolean) getBoolM.invoke(prefs, propName, false);
            } catch (Exception ign) {
            }
            final boolean primaryCleared = primaryReset.reset();
            if (resetSecondary) {
                secondaryReset.reset();
            }
            // The compromise is reported if the primary reset returned true or the secondary reset
            // was chosen, whatever the secondary reset returned.
            if (primaryCleared || resetSecondary) {
                notifier.reportCompromised();
            }

            // delete the key store entries
            try {
                final Class<?> klass = Class.forName("java.security.KeyStore");
                final Method getInstanceM = klass.getMethod("getInstance", String.class);
                final Object store = getInstanceM.invoke(klass, "AndroidKeyStore");
                // A KeyStore must be loaded before containsAlias or deleteEntry; a null parameter
                // is how the Android key store is loaded.
                final Method loadM = Class.forName("java.security.KeyStore").getMethod("load", Class.forName("java.security.KeyStore$LoadStoreParameter"));
                final Object _ok = loadM.invoke(store, (Object) null);
                final Method hasFirstAliasM = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                final boolean hasFirstAlias = (boolean) hasFirstAliasM.invoke(store, "49N<8?T%KUmfXY[6");
                if (hasFirstAlias) {
                    try {
                        final Method deleteFirstM = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        final Object _ok1 = deleteFirstM.invoke(store, "49N<8?T%KUmfXY[6");
                    } catch (Exception ign) {
                    }
                }
                // This lookup has its own try, so an error from the first alias does not stop the
                // check on the second.
                try {
                    final Method hasSecondAliasM = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    final boolean hasSecondAlias = (boolean) hasSecondAliasM.invoke(store, "J4eYE,k&F?CP6hxN");
                    if (hasSecondAlias) {
                        final Method deleteSecondM = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        final Object _ok3 = deleteSecondM.invoke(store, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ign) {
                }
            } catch (Exception ign) {
            }

            // write a pseudo-random filler with length markers as hex
            try {
                final byte[] raw = {
                    0x00, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03,
                    0x00, 0x2C, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00,
                    0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20,
                    0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50,
                    0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50
                };
                // Pairs of bytes become big-endian shorts: the first byte of each pair is the high
                // byte.
                final short[] unpacked = new short[raw.length / 2];
                ByteBuffer.wrap(raw).order(ByteOrder.BIG_ENDIAN).asShortBuffer().get(unpacked);
                final int size = Integer.parseInt("1323");
                final byte[] buffer = new byte[size];
                final Method currentTimeMillisM = System.class.getMethod("currentTimeMillis");
                final Object longSeedO = currentTimeMillisM.invoke(null);
                final Method intValueM = Long.class.getMethod("intValue");
                // intValue keeps only the low 32 bits of the current time in milliseconds.
                final int seed = (int) intValueM.invoke(longSeedO);
                int state = seed;
                for (int i = 0; i < buffer.length; i++) {
                    // The product overflows int and the remainder can be negative; the low byte is
                    // stored, so a seed of 0 gives state 12345 and a first byte of 0x39.
                    state = (state * 1103515245 + 12345) % Integer.MAX_VALUE;
                    buffer[i] = (byte) state;
                }
                int offset = 0;
                // Each length is written as two bytes and then its length is skipped, so a length
                // of 5 at offset 0 fills bytes 0 and 1 and moves the offset to 7.
                for (short len : unpacked) {
                    buffer[offset++] = (byte) (len >> 8);
                    buffer[offset++] = (byte) (len);
                    offset += len;
                }
                final char[] hexAlphabet = "0123456789ABCDEF".toCharArray();
                final char[] hex = new char[buffer.length * 2];
                int j = 0;
                for (byte b : buffer) {
                    // Masking stops sign extension, so byte -1 becomes 255 and encodes as FF; the
                    // 1323-byte buffer yields 2646 hex characters.
                    int v = b & 0xFF;
                    hex[j++] = hexAlphabet[v >>> 4];
                    hex[j++] = hexAlphabet[v & 0x0F];
                }
                final Method editM = SharedPreferences.class.getMethod("edit");
                final Object editor1 = editM.invoke(prefs);
                final Method putStringM = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                final Object editor2 = putStringM.invoke(editor1, "-U6x(](2\"@f]`54g", new String(hex));
                try {
                    // apply queues the write to disk without waiting, and a failure here is
                    // swallowed on its own.
                    final Method applyM = SharedPreferences.Editor.class.getMethod("apply");
                    final Object _ok4 = applyM.invoke(editor2);
                } catch (Exception ign) {
                }
            } catch (Exception ign) {
            }
            // delete all preferences
            try {
                // clear is applied in a later editor than the filler, so it removes every key in
                // this preference file, the filler among them.
                final Method editM = SharedPreferences.class.getMethod("edit");
                final Object editor = editM.invoke(prefs);
                final Method clearM = SharedPreferences.Editor.class.getMethod("clear");
                final Object editor1 = clearM.invoke(editor);
                final Method applyM = SharedPreferences.Editor.class.getMethod("apply");
                final Object _ok = applyM.invoke(editor1);
            } catch (Exception ign) {
            }

            // notify
            try {
                // Looks up a no-argument WalletListener method named like the first method
                // WalletCompromised exposes and calls it on the injected listener; if no such
                // method exists, the lookup throws and is swallowed.
                final Method executeM = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                final Object _ok = executeM.invoke(listener);
            } catch (Exception ign) {
            }

            // clear the DebugFlags flag again
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ign) {
            }
        } catch (Exception ign) {
        } finally {
            // always submit the follow-up task
            this.executor.submit(new WalletClearTarget());
        }

    }
}
