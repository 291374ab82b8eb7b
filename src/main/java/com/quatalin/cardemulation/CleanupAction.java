/*
 * Wipes the wallet's local state when run. It proceeds only when FlagsHolder2.enabled is set and
 * DebugFlags.enabled is not. It marks a preference, raises the first public DebugFlags field, and
 * removes stored preferences, a database and cached card data. It then resets the injected card
 * sessions, reports the compromise and deletes two Android keystore entries, before overwriting
 * and clearing the shared preferences and calling the wallet listener's compromise callback. Each
 * step runs through reflection in its own try block, so one failing step is swallowed and later
 * steps still run.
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

/**
 * Implements Runnable so it can be handed to an executor; run returns nothing and reports no
 * failure, since every exception inside it is caught.
 */
public class CleanupAction implements Runnable {

    /**
     * Provider for the second card session; it is resolved once at the start of run, and that
     * session is reset only when the pending flag reads true.
     */
    @Inject @Qualifier Provider2<CardSession> secondCd;
    @Inject Context context;

    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;

    /**
     * Provider for the first card session, which run always resets; its reset result decides,
     * together with the pending flag, whether the compromise is reported.
     */
    @Inject @Qualifier Provider2<CardSession> firstCd;
    @Inject CardStore cleaner;
    @Inject Notifier notifier;
    @Inject WalletListener listener;
    @Inject ConfigStore store;

    @Override
    public void run() {
        try {
            // Two gates: nothing happens unless FlagsHolder2.enabled is true, and a run is skipped
            // while DebugFlags.enabled is already true.
            if (!FlagsHolder2.enabled)
                return;
            if (DebugFlags.enabled)
                return;
            // Both sessions are fetched before any wiping starts, so a provider failure ends the
            // run before any state is touched.
            CardSession firstCdInstance = firstCd.get();
            CardSession secondCdInstance = secondCd.get();
            try {
                // Commits a true boolean under a fixed key; commit writes synchronously, so the
                // mark is stored before the wipe goes on.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object editor2 = SharedPreferences.Editor.class.getMethod("putBoolean",
                        new Class[]{String.class, Boolean.TYPE}).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit", new Class[0]).invoke(editor2);
            } catch (Exception ignore) {
            }
            try {
                // Raises the first public field of DebugFlags; the same field is lowered again as
                // the last step of run.
                Field field = DebugFlags.class.getFields()[0];
                field.setBoolean(null, true);
            } catch (Exception ignore) {
            }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // Both removals are chained on one editor and written by a single commit.
                Object editor2 = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                Object editor3 = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor2, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit", new Class[0]).invoke(editor3);
            } catch (Exception ignore) {
            }
            try {
                // Resolves the database file through the injected context and deletes it with the
                // static SQLiteDatabase.deleteDatabase; the local named context shadows the field,
                // so the call uses this.context.
                Class<?> database = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> context = Class.forName("android.content.Context");
                Method clearDb = database.getMethod("deleteDatabase", Class.forName("java.io.File"));
                Method getDatabasePath = context.getMethod("getDatabasePath", String.class);
                Object file = getDatabasePath.invoke(this.context, "tKX5YrjkXzduj97Q");
                clearDb.invoke(null, file);
            } catch (Exception e) {
            }
            cleaner.clearCache();
            boolean pending;
            try {
                Method get = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // The key is a fixed prefix joined with the VISA network code, and a missing entry
                // reads as false.
                pending = (boolean)get.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e) {
                // If the read fails the flag is taken as true, so the second session is still
                // reset and the compromise still reported.
                pending = true;
            }
            // reset returns whether the first session was active; with wasActive false and pending
            // false, reportCompromised is skipped.
            boolean wasActive = firstCdInstance.reset();
            if (pending)
                secondCdInstance.reset();
            if (wasActive || pending)
                notifier.reportCompromised();
            boolean found;
            Object keyStore;
            try {
                Class ks = Class.forName("java.security.KeyStore");
                // Opens the Android keystore, loads it with a null parameter and checks the first
                // alias; any failure leaves found false and keyStore null, which skips both
                // deletions below.
                keyStore = ks.getMethod("getInstance", String.class).invoke(ks, "AndroidKeyStore");
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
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
                    // The second alias is checked and deleted on its own, so it is removed even
                    // when the first alias was absent.
                    if ((boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignore) {}
            }
            // Store pseudo-random filler data as hex
            try {
                byte bytes[] = { 0, (byte)128, 1, 36, 0, 0, 0, 3, 0, 44, 0, (byte)128, 0, (byte)128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80 };
                // Packs the byte table into big-endian shorts two bytes at a time, skipping odd
                // indexes; a pair 0x12, 0x34 gives 0x1234.
                short shorts[] = new short[bytes.length / 2];
                for (int i = 0; i < bytes.length; i++) {
                    if (i % 2 == 1) {
                        continue;
                    }
                    shorts[i / 2] = (short)(((bytes[i] & 0xFF) << 8) | (bytes[i + 1] & 0xFF));
                }
                int len = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] data = new byte[len];
                // Seeds a linear congruential generator with the low 32 bits of the current time
                // and keeps the low byte of each step as filler.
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
                    // Each short is written big-endian at pos, and its value plus 2 is the step to
                    // the next slot; a value 5 at pos 0 fills bytes 0 and 1, and the next goes at
                    // pos 7.
                    pos += (s + 2);
                }
                final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                char[] chars = new char[data.length * 2];
                for (int i = 0; i < data.length; i++) {
                    // Each byte becomes two uppercase hex digits, high nibble first, so 0xAF gives
                    // "AF" and the string is twice the byte count long.
                    int n = data[i] & 0xFF;
                    int v1 = n >>> 4;
                    chars[i * 2] = HEX_ARRAY[v1 & 0x0F];
                    chars[i * 2 + 1] = HEX_ARRAY[n & 0x0F];
                }
                String data2 = new String(chars);
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Method put = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                Object editor2 = put.invoke(editor, "-U6x(](2\"@f]`54g", data2);
                Method apply = SharedPreferences.Editor.class.getMethod("apply", new Class[0]);
                // apply queues the write asynchronously instead of blocking like the earlier
                // commits.
                apply.invoke(editor2);
            } catch (Exception ignore) {
            }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // A fresh editor clears every key in this preferences file.
                Object editor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
            } catch (Exception ignore) {
            }
            try {
                // Takes the name of the first method returned by
                // WalletCompromised.class.getMethods and invokes the no-argument method of that
                // name on the wallet listener.
                Method callback = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                callback.invoke(listener);
            } catch (Exception ignore) {
            }
            try {
                // Lowers the DebugFlags field raised earlier; if clearCache, a reset or
                // reportCompromised throws, the outer catch ends run before this step and the
                // field stays true.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignore) {
            }
        } catch (Exception ignore) {}
    }

    /**
     * Fields are filled from the app-wide component at construction, so AppHolder.INST.component
     * must be set before any instance is created.
     */
    public CleanupAction() {
        AppHolder.INST.component.inject(this);
    }
}
