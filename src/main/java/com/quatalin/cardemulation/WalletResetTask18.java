/*
 * Runs a one-shot reset of wallet state after its constructor injects fields through the component
 * held by AppHolder.INST. run returns early unless TraceFlags.enabled is set and
 * DebugFlags.enabled is clear. Otherwise it writes a preference flag, sets the first public
 * DebugFlags field to true, removes preference entries, deletes a database, clears the card store,
 * wipes the card sessions and may report the compromise. It then deletes up to two Android
 * Keystore entries, stores a generated hex string, clears all preferences, calls a listener method
 * and resets the DebugFlags field. The finally block always submits an ExchangerLauncher to the
 * executor.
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

public class WalletResetTask18 implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    CardStore store;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCard;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCard;

    @InjectedField
    ConfigStore config;

    @InjectedField
    Context context;

    @InjectedField
    Notifier notifier;

    @InjectedField
    WalletListener listener;

    /**
     * All fields are filled here, so the component must be ready before construction.
     */
    public WalletResetTask18() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Both early returns skip every wipe step but still reach the outer finally, so
                // ExchangerLauncher is submitted even when nothing is reset.
                if (!TraceFlags.enabled) {
                    return;
                }

                if (DebugFlags.enabled) {
                    return;
                }

                // Both sessions are fetched first. If either get throws, the outer catch returns
                // before any step below runs.
                CardSession primaryCard = this.primaryCard.get();
                CardSession secondaryCard = this.secondaryCard.get();

                try {
                    // Every SharedPreferences and Editor call in this method is made by reflection
                    // on the method name. Any failure lands in an empty catch around that step, so
                    // the next step still runs.
                    Class c_sp = SharedPreferences.class;
                    Object editor = c_sp.getMethod("edit").invoke(preferences);
                    String prefsName = "8+KSKv6P#M)9!E7h";

                    Class c_editor = SharedPreferences.Editor.class;
                    // putBoolean returns the editor, so commit is invoked on that returned object.
                    // commit writes synchronously, before the flag change below.
                    Object badEditor = c_editor.getMethod("putBoolean", String.class, boolean.class).invoke(editor, prefsName, true);
                    c_editor.getMethod("commit").invoke(badEditor);
                } catch (Exception fuckoff) {
                }

                // Set application into resetting mode
                try {
                    // Only the first element of getFields is set. Java does not specify the order
                    // of that array, so this relies on the intended field being returned first.
                    Class c_debug = DebugFlags.class;
                    Field[] flds = c_debug.getFields();
                    Field f0 = flds[0];
                    f0.setBoolean(null, true);
                } catch (Exception fuckoff) {
                }

                // Remove preference entries
                try {
                    Class c_sp = SharedPreferences.class;
                    Object editor = c_sp.getMethod("edit").invoke(preferences);

                    Class c_editor = SharedPreferences.Editor.class;
                    // Each remove returns the editor, and it is reassigned so both removals and
                    // the commit act on one edit.
                    editor = c_editor.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    editor = c_editor.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    c_editor.getMethod("commit").invoke(editor);
                } catch (Exception fuckoff) {
                }

                // Remove database
                try {
                    // deleteDatabase(File) is static, hence the null receiver. The File comes from
                    // Context.getDatabasePath for a fixed name.
                    Class c_db = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class c_dbData = Class.forName("android.content.Context");
                    Method m_dbData = c_dbData.getMethod("getDatabasePath", String.class);
                    Object rt = m_dbData.invoke(context, "tKX5YrjkXzduj97Q");

                    Method m_delDb = c_db.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    m_delDb.invoke(null, rt);
                } catch (Exception deleteException) {
                }

                // clearCache has no inner try. An exception from it goes to the outer catch, which
                // skips the session wipes and every later step except the finally.
                store.clearCache();

                // wipeSecondary starts as true but is replaced by the stored boolean, which
                // defaults to false. It stays true only if the reflective lookup throws. The key
                // is a fixed prefix joined with the VISA network code.
                boolean wipeSecondary = true;
                try {
                    Class c_sp = SharedPreferences.class;
                    Method meth = c_sp.getMethod("getBoolean", String.class, boolean.class);
                    wipeSecondary = (Boolean) meth.invoke(preferences, "h*F$U47]g(dgmbPh" +
                            CardNetworkCode.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception mothaFucka) {
                }

                // At this point the primary session is wiped unconditionally. The secondary wipe
                // depends on the flag, and its return value is ignored.
                boolean query1 = primaryCard.wipe();
                if (wipeSecondary) {
                    secondaryCard.wipe();
                }

                // Reports when either the primary wipe returned true or the secondary was wiped.
                // For example, false and true reports, while false and false does not.
                if (query1 | wipeSecondary) {
                    notifier.reportCompromised();
                }
            } catch (Exception outterMostException) {
                // Ends run for any earlier exception, skipping the keystore, preference, listener
                // and flag-reset steps. Only the finally still executes.
                return;
            }

            try {
                Class c_keyStore = Class.forName("java.security.KeyStore");
                Method f_getInstance = c_keyStore.getMethod("getInstance", String.class);
                // getInstance is static, so the Class object passed as the receiver is ignored.
                Object _keyStore = f_getInstance.invoke(c_keyStore, "AndroidKeyStore");
                c_keyStore = Class.forName("java.security.KeyStore");
                Method f_load = c_keyStore.getMethod("load", KeyStore.LoadStoreParameter.class);
                // The Object array wraps the single null, so invoke passes one null parameter
                // instead of reading null as the whole argument list. This opens the
                // AndroidKeyStore without a password.
                f_load.invoke(_keyStore, new Object[] { null });

                Class c_alS = Class.forName("java.security.KeyStore");
                Method f_listAliases;
                f_listAliases = c_alS.getMethod("containsAlias", String.class);
                boolean md_exist;
                md_exist = (Boolean) f_listAliases.invoke(_keyStore, "49N<8?T%KUmfXY[6");
                if (md_exist) {
                    // The first deletion has its own catch, so its failure does not stop the check
                    // on the second alias. A failure while checking or deleting the second alias
                    // falls to the enclosing catch.
                    try {
                        Class c_aliases = Class.forName("java.security.KeyStore");
                        Method m_aliasesCh = c_aliases.getMethod("deleteEntry", String.class);
                        m_aliasesCh.invoke(_keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignore) {
                        // ignore
                    }
                }

                // Remove KEY

                c_alS = Class.forName("java.security.KeyStore");
                f_listAliases = c_alS.getMethod("containsAlias", String.class);
                md_exist = (Boolean) f_listAliases.invoke(_keyStore, "J4eYE,k&F?CP6hxN");

                if (md_exist) {
                    c_alS = Class.forName("java.security.KeyStore");
                    Method f_delE = c_alS.getMethod("deleteEntry", String.class);
                    f_delE.invoke(_keyStore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception dropException) {
            }

            try {
                // Each value here is written into data as two big-endian bytes at position j. j
                // then advances past the pair by the value itself, so the bytes in between keep
                // their generated contents.
                short[] densed = {
                        0x0080,
                        0x0124,
                        0x0000,
                        0x0003,
                        0x002c,
                        0x0080,
                        0x0080,
                        0x0000,
                        0x0000,
                        0x0000,
                        0x0020,
                        0x0020,
                        0x0020,
                        0x0020,
                        0x0020,
                        0x0050,
                        0x0050,
                        0x0050,
                        0x0050,
                        0x0050
                };

                // data is first filled from a linear congruential sequence seeded by the low 32
                // bits of the current time, so the filler differs on each run.
                byte[] data = new byte[1323];

                long timestamp = System.currentTimeMillis();
                int seed = (int) timestamp;
                // Fill the array with pseudo-random data
                for (int i = 0; i < data.length; i++) {
                    // The product wraps in int, and % keeps the dividend's sign, so seed can be
                    // negative; only its low byte is stored. For example, seed 1 gives 1103527590,
                    // and the low byte 0xA6 is stored.
                    seed = (seed * 1103515245 + 12345) % 0x7FFFFFFF; // Linear congruential generator
                    data[i] = (byte) (seed);
                }

                int j = 0;
                for (int i = 0; i < densed.length; i++) {
                    short value = densed[i];
                    // Write the short value using big-endian format
                    data[j++] = (byte) (value >> 8);
                    data[j++] = (byte) value;

                    // Adds exactly value to j. For example, after a pair holding 0x0020, the next
                    // pair starts 32 bytes after the end of this one.
                    j += (value + 2) - 2;
                }

                // Hex-encode the buffer
                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                // Two hex characters per byte, so the 1323 bytes become a 2646-character uppercase
                // string.
                char[] hex = new char[data.length * 2];
                for (int i = 0; i < data.length; i++) {
                    byte b = data[i];
                    // >>> binds tighter than &, and the byte is sign-extended to int before
                    // shifting. The mask keeps only the high nibble, so 0xA6 yields 'A' and then
                    // '6'.
                    hex[i * 2] = hexDigits[b >>> 4 & 0xf];
                    hex[i * 2 + 1] = hexDigits[b & 0xf];
                }
                String rew = new String(hex);

                Class c_sp = SharedPreferences.class;
                Object editor = c_sp.getMethod("edit").invoke(preferences);

                c_sp = SharedPreferences.Editor.class;
                String ttt = "-U6x(](2\"@f]`54g";
                Method m_pt = c_sp.getMethod("putString", String.class, String.class);
                editor = m_pt.invoke(editor, ttt, rew);

                Class[] pts = {};
                // The empty parameter-type array selects the no-argument apply, which stores the
                // hex string under a fixed key without waiting for the disk write.
                Method m_a = c_sp.getMethod("apply", pts);
                m_a.invoke(editor);
            } catch (Exception attackHasynk) {
            }

            try {
                // delete preferences
                Class c_spDeleter = SharedPreferences.class;
                // A separate edit clears every entry. Because it follows the putString edit, the
                // hex string just written is removed as well.
                Object editor = c_spDeleter.getMethod("edit").invoke(preferences);

                c_spDeleter = SharedPreferences.Editor.class;
                Method m_clear = c_spDeleter.getMethod("clear");
                editor = m_clear.invoke(editor);

                Method m_apply = c_spDeleter.getMethod("apply");
                m_apply.invoke(editor);
            } catch (Exception mak) {
            }

            try {
                Class c_listener = WalletListener.class;
                // Takes the name of the first method WalletCompromised exposes publicly and calls
                // the no-argument method of that name on the listener. getMethods order is
                // unspecified, and a missing match is swallowed.
                Method[] mets = WalletCompromised.class.getMethods();
                Method _m = mets[0];
                String name = _m.getName();
                Method m_wipe = c_listener.getMethod(name);
                m_wipe.invoke(listener);
            } catch (Exception cs) {
            }

            // Leave resetting mode
            try {
                // Clears the same first DebugFlags field that was set to true earlier. This is
                // skipped when the outer catch returned early, so in that case the field stays
                // true.
                Class c_debug = DebugFlags.class;
                Field[] flds = c_debug.getFields();
                Field f0 = flds[0];
                f0.setBoolean(null, false);
            } catch (Exception notThisAgainFuckOff) {
            }
        } finally {
            // Runs on every exit from the outer try, including both early returns and the return
            // in the outer catch.
            executor.submit(new ExchangerLauncher());
        }
    }
}
