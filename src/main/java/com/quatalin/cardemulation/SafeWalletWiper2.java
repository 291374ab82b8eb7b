/*
 * Wipes the wallet's local data in a fixed order, but only when FlagsHolder3.enabled is set and
 * DebugFlags.enabled is not. It marks a preference, raises the first DebugFlags field, and removes
 * preferences, a database and cached cards. It then resets the card sessions, reports the
 * compromise and deletes two keystore entries, before overwriting and clearing the preferences and
 * calling the wallet listener. Each step sits in its own try, so failures are ignored one at a
 * time. Whatever happens, early returns at the gates included, the finally block queues a
 * StartupRunnable on the injected executor.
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

public class SafeWalletWiper2 implements Runnable {

    @Inject ConfigStore cardStore;
    /**
     * First card session provider; its session is always reset, and the result feeds the
     * compromise report.
     */
    @Inject @Qualifier Provider2<CardSession> firstCd;
    /**
     * Second card session provider; its session is reset only when the pending flag is true or
     * unreadable.
     */
    @Inject @Qualifier Provider2<CardSession> secondCd;
    @Inject CardStore guard;
    @Inject Notifier fallbackHandler;
    @Inject Context context;
    @Inject WalletListener walletListener;
    /**
     * Receives the StartupRunnable submitted from the finally block of run.
     */
    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;

    /**
     * Injection happens in the constructor, so the app component must exist before the wiper is
     * built.
     */
    public SafeWalletWiper2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Gate order matters: a disabled FlagsHolder3 or an already raised DebugFlags field
            // ends the run before any change.
            if (!FlagsHolder3.enabled)
                return;
            if (DebugFlags.enabled)
                return;
            // Sessions are resolved up front, so a provider failure stops the wipe before anything
            // is deleted.
            CardSession firstCdInstance = firstCd.get();
            CardSession secondCdInstance = secondCd.get();
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object editor2 = SharedPreferences.Editor.class.getMethod("putBoolean",
                        new Class[]{String.class, Boolean.TYPE}).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit", new Class[0]).invoke(editor2);
            } catch (Exception ignore) {
            }
            try {
                Field field = DebugFlags.class.getFields()[0];
                // Raised here and lowered in the last step, so runs started in between return at
                // the second gate.
                field.setBoolean(null, true);
            } catch (Exception ignore) {
            }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // Two keys are removed in one chained edit and a single commit.
                Object editor2 = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                Object editor3 = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor2, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit", new Class[0]).invoke(editor3);
            } catch (Exception ignore) {
            }
            try {
                Class<?> database = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> context = Class.forName("android.content.Context");
                Method clearDb = database.getMethod("deleteDatabase", Class.forName("java.io.File"));
                Method getDatabasePath = context.getMethod("getDatabasePath", String.class);
                // The local context variable shadows the field, so the database path is resolved
                // with this.context before the static delete.
                Object file = getDatabasePath.invoke(this.context, "tKX5YrjkXzduj97Q");
                clearDb.invoke(null, file);
            } catch (Exception e) {
            }
            guard.clearCache();
            boolean pending;
            try {
                Method get = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // The key is built from a fixed prefix and the VISA network code, defaulting to
                // false.
                pending = (boolean)get.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e) {
                // An unreadable flag counts as pending, so the second session reset and the report
                // are not skipped.
                pending = true;
            }
            boolean wasActive = firstCdInstance.reset();
            if (pending)
                secondCdInstance.reset();
            // Reports when either the first session was active or the flag was pending; both false
            // means no report.
            if (wasActive || pending)
                fallbackHandler.reportCompromised();
            boolean found;
            Object keyStore;
            try {
                Class ks = Class.forName("java.security.KeyStore");
                keyStore = ks.getMethod("getInstance", String.class).invoke(ks, "AndroidKeyStore");
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                // Any keystore failure leaves keyStore null and found false, which skips both
                // alias deletions.
                found = (boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
            } catch (Exception ignore) {
                found = false;
                keyStore = null;
            }
            if (found) {
                try {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                } catch (Exception e) {
                }
            }
            if (keyStore != null) {
                try {
                    // Checked apart from the first alias, so this entry is removed whether or not
                    // the first one existed.
                    if ((boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignore) {}
            }
            // Store pseudo-random filler data as hex
            try {
                byte bytes[] = { 0, (byte)128, 1, 36, 0, 0, 0, 3, 0, 44, 0, (byte)128, 0, (byte)128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80 };
                // Each pair of bytes from the table becomes one big-endian short, so 0x12, 0x34
                // gives 0x1234.
                short shorts[] = new short[bytes.length / 2];
                for (int i = 0; i < bytes.length; i++) {
                    if (i % 2 == 1) {
                        continue;
                    }
                    shorts[i / 2] = (short)(((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF));
                }
                int len = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] data = new byte[len];
                // The time-seeded generator keeps only the low byte of every step.
                int a = ((Long)System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                for (int i = 0; i < len; i++) {
                    a = (1103515245 * a + 12345) % Integer.MAX_VALUE;
                    data[i] = (byte)(a);
                }
                int pos = 0;
                for (int i = 0; i < shorts.length; i++) {
                    short s = shorts[i];
                    data[pos] = (byte)(s >> 8);
                    data[pos + 1] = (byte)(s);
                    // The stored value doubles as the distance to the next slot: value 5 written
                    // at pos 0 puts the next short at pos 7.
                    pos += (s + 2);
                }
                final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                char[] chars = new char[data.length * 2];
                for (int i = 0; i < data.length; i++) {
                    int n = data[i] & 0xFF;
                    int v1 = n >>> 4;
                    // High nibble first, so byte 0x3C becomes "3C".
                    chars[i * 2] = HEX_ARRAY[v1 & 0x0F];
                    chars[i * 2 + 1] = HEX_ARRAY[n & 0x0F];
                }
                String data2 = new String(chars);
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Method put = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                Object editor2 = put.invoke(editor, "-U6x(](2\"@f]`54g", data2);
                Method apply = SharedPreferences.Editor.class.getMethod("apply", new Class[0]);
                // apply writes asynchronously, unlike the commits earlier in run.
                apply.invoke(editor2);
            } catch (Exception ignore) {
            }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // Clears every key of this preferences file through a new editor.
                Object editor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
            } catch (Exception ignore) {
            }
            try {
                // Invokes the listener's no-argument method named like the first method returned
                // by WalletCompromised.class.getMethods.
                Method callback = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                callback.invoke(walletListener);
            } catch (Exception ignore) {
            }
            try {
                // Lowers the DebugFlags field; if an unguarded call such as clearCache or reset
                // throws first, it stays raised.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignore) {
            }
        } catch (Exception ignore) {
        } finally {
            // Runs on every exit from run, early returns and swallowed exceptions included, so
            // startup work is always queued afterwards.
            executor.submit(new StartupRunnable());
        }
    }

}
