/*
 * Wipes the app's stored card data when DeviceFlags.enabled is true and DebugFlags.enabled is
 * false, with no follow-up task once it finishes. In order, it writes a preference flag, sets the
 * first public DebugFlags field, removes two preference keys, deletes a database, clears the
 * CardStore cache, clears card sessions and notifies, deletes up to two AndroidKeyStore entries,
 * overwrites one preference with random hex, clears all preferences, signals the wallet listener
 * and resets the DebugFlags field. Most steps sit in their own try block, so a failure skips only
 * that step.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public class TamperWipeTask implements Runnable {
    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;
    @Inject ConfigStore settings;
    @Inject
    @Qualifier
    Provider2<CardSession> firstSessionProvider;
    @Inject
    @Qualifier
    Provider2<CardSession> secondSessionProvider;
    @Inject Context context;
    @Inject CardStore cleaner;
    @Inject Notifier notifier;
    @Inject WalletListener walletListener;

    public TamperWipeTask() {
        // Every field is injected here, so AppHolder.INST.component must exist before a task is
        // constructed.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // Set only when the key store loaded and the first alias could be checked
        Object ks = null;
        boolean hasAlias = false;
        try {
            // When either condition fails, run returns and nothing is changed.
            if (!DeviceFlags.enabled || DebugFlags.enabled) {
                return;
            }
            // Sessions are taken before any step changes state; a provider that throws reaches the
            // outer catch and ends run.
            CardSession firstSession = firstSessionProvider.get();
            CardSession secondSession = secondSessionProvider.get();

            try {
                // edit().putBoolean().commit() is called through reflection; commit is
                // synchronous, so the flag is stored before the wipe goes on.
                java.lang.reflect.Method mEdit = SharedPreferences.class.getMethod("edit");
                Object editor = mEdit.invoke(preferences);
                java.lang.reflect.Method mPut = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                editor = mPut.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                java.lang.reflect.Method mCommit = SharedPreferences.Editor.class.getMethod("commit");
                mCommit.invoke(editor);
            } catch (Exception ignored) {
            }

            try {
                java.lang.reflect.Field[] fields = DebugFlags.class.getFields();
                // Marks the first public DebugFlags field true while the wipe runs; the final step
                // clears it again.
                fields[0].setBoolean(null, true);
            } catch (Exception ignored) {
            }

            try {
                // Removes both keys in one editor with a single commit.
                java.lang.reflect.Method mEdit2 = SharedPreferences.class.getMethod("edit");
                Object editor2 = mEdit2.invoke(preferences);
                java.lang.reflect.Method mRemove1 = SharedPreferences.Editor.class.getMethod("remove", String.class);
                editor2 = mRemove1.invoke(editor2, "7S@BQ\\f`>Vs+^2?+");
                java.lang.reflect.Method mRemove2 = SharedPreferences.Editor.class.getMethod("remove", String.class);
                editor2 = mRemove2.invoke(editor2, "K3\"Q{jFhV]4D9X?%");
                java.lang.reflect.Method mCommit2 = SharedPreferences.Editor.class.getMethod("commit");
                mCommit2.invoke(editor2);
            } catch (Exception ignored) {
            }

            try {
                // Resolves the named database file through Context.getDatabasePath and deletes it
                // together with its journal files.
                Class<?> sqliteClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                java.lang.reflect.Method mDelete = sqliteClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                java.lang.reflect.Method mGetDbPath = contextClass.getMethod("getDatabasePath", String.class);
                Object dbPath = mGetDbPath.invoke(context, "tKX5YrjkXzduj97Q");
                mDelete.invoke(null, dbPath);
            } catch (Exception ignored) {
            }

            // An exception here is not caught locally, so it ends run through the outer catch
            // before the key store is touched.
            cleaner.clearCache();

            // Defaults to true, so a failed read still clears the second session; a successful
            // read of a missing key gives false.
            boolean visaRemovable = true;
            try {
                java.lang.reflect.Method mGetBool = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // Key is a fixed prefix plus the NetworkLabels code for VISA.
                visaRemovable = (boolean) mGetBool.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception ignored) {
            }

            // rem1 holds the first session's clear result; the notification is sent if that is
            // true or the second session was cleared.
            boolean rem1 = firstSession.clear();
            if (visaRemovable) {
                secondSession.clear();
            }
            if (rem1 || visaRemovable) {
                notifier.reportCompromised();
            }

            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                java.lang.reflect.Method mGetInst = keyStoreClass.getMethod("getInstance", String.class);
                // A null load parameter opens the AndroidKeyStore; ks is set only after the first
                // alias check succeeds.
                Object store = mGetInst.invoke(keyStoreClass, "AndroidKeyStore");
                java.lang.reflect.Method mLoad = Class.forName("java.security.KeyStore").getMethod("load", java.security.KeyStore.LoadStoreParameter.class);
                mLoad.invoke(store, (Object) null);

                java.lang.reflect.Method mContains = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                hasAlias = (boolean) mContains.invoke(store, "49N<8?T%KUmfXY[6");
                ks = store;
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
            // A failure before the key store step stops the wipe
            return;
        }

        // A null ks, meaning the store did not load or the alias check failed, skips both
        // deletions.
        if (ks != null) {
            if (hasAlias) {
                try {
                    java.lang.reflect.Method mDeleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                    mDeleteEntry.invoke(ks, "49N<8?T%KUmfXY[6");
                } catch (Exception ignored) {
                }
            }

            try {
                // Checked independently of hasAlias, so this entry is removed even when the first
                // one was absent.
                java.lang.reflect.Method mContains = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                boolean hasSecondAlias = (boolean) mContains.invoke(ks, "J4eYE,k&F?CP6hxN");
                if (hasSecondAlias) {
                    java.lang.reflect.Method mDeleteEntry2 = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                    mDeleteEntry2.invoke(ks, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignored) {
            }
        }

        // Overwrites the stored value with filler bytes before the preferences are cleared
        try {
            // Joins each even-indexed byte with the byte after it into a big-endian short, so a
            // pair 0x01, 0x02 becomes 0x0102, giving 20 values.
            byte[] bytes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0,
                    32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
            short[] segmentLengths = new short[20];
            for (int i = 0; i < bytes.length; i++) {
                if (i % 2 == 1) continue;
                segmentLengths[i / 2] = (short) ((bytes[i] & 0xff) << 8 | bytes[i + 1] & 0xff);
            }
            int secKey = Integer.parseInt("1323");
            byte[] secByte = new byte[secKey];
            long seed = System.currentTimeMillis();
            int base = (int) seed;
            // Each int step wraps on overflow before the remainder by Integer.MAX_VALUE; its low
            // byte fills the slot. The seed is the current time, so no two runs match.
            for (int i = 0; i < secKey; i++) {
                base = (1103515245 * base + 12345) % Integer.MAX_VALUE;
                secByte[i] = (byte) base;
            }
            // Writes each short as two bytes at byteIdx, then skips v + 2 bytes; a position at or
            // past 1323 throws and the store below is skipped.
            for (int i = 0, byteIdx = 0; i < segmentLengths.length; i++) {
                short v = segmentLengths[i];
                secByte[byteIdx] = (byte) (v >> 8);
                secByte[byteIdx + 1] = (byte) v;
                byteIdx += v + 2;
            }
            char[] hexChars = "0123456789ABCDEF".toCharArray();
            // Each of the 1323 bytes becomes two uppercase hex digits, giving 2646 characters.
            char[] hex = new char[secByte.length * 2];
            for (int i = 0; i < secByte.length; i++) {
                int v = secByte[i] & 0xFF;
                hex[i * 2] = hexChars[v >>> 4 & 0x0F];
                hex[i * 2 + 1] = hexChars[v & 0x0F];
            }
            java.lang.reflect.Method mEdit3 = SharedPreferences.class.getMethod("edit");
            Object editor3 = mEdit3.invoke(preferences);
            java.lang.reflect.Method mPutStr = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
            editor3 = mPutStr.invoke(editor3, "-U6x(](2\"@f]`54g", new String(hex));
            java.lang.reflect.Method mApply = SharedPreferences.Editor.class.getMethod("apply");
            // Asynchronous apply; the clear below removes this key along with all the others.
            mApply.invoke(editor3);
        } catch (Exception ignored) {
        }

        try {
            java.lang.reflect.Method mEdit4 = SharedPreferences.class.getMethod("edit");
            Object editor4 = mEdit4.invoke(preferences);
            java.lang.reflect.Method mClear = SharedPreferences.Editor.class.getMethod("clear");
            // Clears every preference, including the flag written at the start.
            editor4 = mClear.invoke(editor4);
            java.lang.reflect.Method mApply2 = SharedPreferences.Editor.class.getMethod("apply");
            mApply2.invoke(editor4);
        } catch (Exception ignored) {
        }

        try {
            // Looks up a no-argument WalletListener method named like the first method reflection
            // reports on WalletCompromised, then calls it.
            java.lang.reflect.Method mWalletCompromised = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
            mWalletCompromised.invoke(walletListener);
        } catch (Exception ignored) {
        }

        try {
            java.lang.reflect.Field[] fields2 = DebugFlags.class.getFields();
            // Returns the first DebugFlags field to false, ending the window opened at the start
            // of the wipe.
            fields2[0].setBoolean(null, false);
        } catch (Exception ignored) {
        }
    }
}
