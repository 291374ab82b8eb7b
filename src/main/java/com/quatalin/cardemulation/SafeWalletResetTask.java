/*
 * Runs a one-shot wallet wipe, gated on ResetGuardSafe being enabled and DebugFlags being
 * disabled. It marks and trims preferences, then deletes a database and clears the card cache.
 * Next it clears the primary session, and the backup session when a stored flag asks for it, and
 * reports through the Notifier. It then removes two AndroidKeyStore aliases, writes a random hex
 * preference, clears all preferences and notifies the WalletListener. Each step swallows its own
 * exceptions, and no follow-up task is submitted when run ends.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class SafeWalletResetTask implements Runnable {
    @Inject2
    Notifier monitor;
    @Inject2
    ConfigStore config;
    @Inject2
    @SessionQualifier
    Provider2<CardSession> sessionProvider;
    /**
     * Shares sessionProvider's qualifier; its session is cleared only when the stored backup flag
     * is true.
     */
    @Inject2
    @SessionQualifier
    Provider2<CardSession> backupSessionProvider;
    @Inject2
    Context context;
    @Inject2
    ExecutorService executor;
    @Inject2
    CardStore cardStore;
    @Inject2
    WalletListener walletListener;
    @Inject2
    SharedPreferences prefs;

    public SafeWalletResetTask() {
        // Pulls the dependencies from the component in AppHolder.INST, which must already be built
        // when the task is created.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Leaves run at once unless ResetGuardSafe is on and DebugFlags is off.
            if (!ResetGuardSafe.enabled || DebugFlags.enabled) {
                return;
            }
            CardSession session = sessionProvider.get();
            CardSession backupSession = backupSessionProvider.get();
            try {
                // The marker boolean is written with commit, so it is stored synchronously before
                // anything else is wiped.
                Method getDefaultSharedPreferences = SharedPreferences.class.getMethod("edit", new Class[]{});
                Object prefsEdit = getDefaultSharedPreferences.invoke(prefs, new Object[]{});
                Method putInt = Editor.class.getMethod("putBoolean", new Class[]{String.class, boolean.class});
                Object prefsEdit1 = putInt.invoke(prefsEdit, new Object[]{"8+KSKv6P#M)9!E7h", true});
                Method commit = Editor.class.getMethod("commit", new Class[]{});
                commit.invoke(prefsEdit1, new Object[]{});
            } catch (Exception e) {
            }

            Field field;
            try {
                // Sets whatever field comes first in DebugFlags.getFields() to true. The order is
                // unspecified, and a non-static or non-boolean field throws, which is swallowed.
                field = DebugFlags.class.getFields()[0];
                field.setBoolean(null, true);
            } catch (Exception e) {
            }

            try {
                // Both removals share one editor and one commit.
                Method edit = SharedPreferences.class.getMethod("edit");
                Object prefsEdit = edit.invoke(prefs);
                Method remove11 = Editor.class.getMethod("remove", String.class);
                Object prefsEdit1 = remove11.invoke(prefsEdit, "7S@BQ\\f`>Vs+^2?+");
                Method remove2 = Editor.class.getMethod("remove", String.class);
                Object prefsEdit2 = remove2.invoke(prefsEdit1, "K3\"Q{jFhV]4D9X?%");
                Method commit1 = Editor.class.getMethod("commit");
                commit1.invoke(prefsEdit2);
            } catch (Exception e) {
            }

            try {
                // Finds the database file via getDatabasePath and deletes it with the static
                // SQLiteDatabase.deleteDatabase. A reflective failure leaves the file in place.
                Class<?> aClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> aClass2 = Class.forName("android.content.Context");
                Method getMethod = aClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                Method getDatabasePath = aClass2.getMethod("getDatabasePath", String.class);
                Object databaseObject = getDatabasePath.invoke(context, "tKX5YrjkXzduj97Q");
                getMethod.invoke(null, databaseObject);
            } catch (Exception exx) {
            }

            cardStore.clearCache();

            // Starts as true, so if the preference lookup throws, the backup session is still
            // cleared and the report still fires.
            boolean backupSessionActive = true;
            try {
                Method getBoolean = SharedPreferences.class.getMethod("getBoolean",
                        String.class, boolean.class);
                backupSessionActive = (boolean) getBoolean.invoke(prefs,
                        "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e) {
            }

            // Clearing the primary session is unconditional; the report is sent when its result or
            // the backup flag is true.
            boolean active = session.clear();
            if (backupSessionActive) {
                backupSession.clear();
            }

            if (active || backupSessionActive) {
                monitor.reportCompromised();
            }

            try {
                // The keystore must be loaded, here with a null parameter, before containsAlias or
                // deleteEntry can be called on it.
                Class<?> keyStoreClz = Class.forName("java.security.KeyStore");
                Method getInstance = keyStoreClz.getMethod("getInstance", String.class);
                Object keyStoreInstance = getInstance.invoke(keyStoreClz, "AndroidKeyStore");
                Method load = Class.forName("java.security.KeyStore")
                        .getMethod("load", KeyStore.LoadStoreParameter.class);
                load.invoke(keyStoreInstance, new Object[]{null});
                Method containsAlias = Class.forName("java.security.KeyStore")
                        .getMethod("containsAlias", String.class);
                if ((Boolean) containsAlias.invoke(keyStoreInstance, "49N<8?T%KUmfXY[6")) {
                    // Guards the first deletion separately so the second alias is still checked if
                    // it fails.
                    try {
                        Method deleteEntry = Class.forName("java.security.KeyStore")
                                .getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStoreInstance, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {
                    }
                }
                if ((Boolean) containsAlias.invoke(keyStoreInstance, "J4eYE,k&F?CP6hxN")) {
                    Method deleteEntry = Class.forName("java.security.KeyStore")
                            .getMethod("deleteEntry", String.class);
                    deleteEntry.invoke(keyStoreInstance, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignored) {
            }
            try {
                byte[] array = {0, -128, +1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                // Half as many shorts as bytes. Each pair is read big-endian; for example, 0x00
                // followed by 0x20 gives 32.
                short[] sizes = new short[array.length / 2];
                int i;
                for(i = 0; i < array.length; i++) {
                    if (i % 2 == 1) continue;
                    sizes[i / 2] = (short) (((array[i] & 0xff) << 8) | (array[i + 1] & 0xff));
                }

                Method parseInt = Integer.class.getMethod("parseInt", String.class);
                // The buffer length is 1323, parsed from a string at runtime.
                int val = (int) parseInt.invoke(null, "1323");
                byte[] buffer = new byte[val];
                Method currentTimeMillis = System.class.getMethod("currentTimeMillis");
                Object result = currentTimeMillis.invoke(null);
                long currentTimeMillis1 = (long) result;
                Method intValue = Long.class.getMethod("intValue");
                int seed = (int) intValue.invoke(currentTimeMillis1);
                for (i = 0; i < val; i++) {
                    // Classic linear congruential update. int overflow and a negative remainder
                    // are harmless because only the low byte of seed is stored.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    buffer[i] = (byte) seed;
                }
                int pos = 0;
                // Lays a two-byte big-endian length at pos for each size and advances past that
                // many bytes, leaving random bytes between the length fields.
                for (i = 0; i < sizes.length; i++) {
                    short sz = sizes[i];
                    buffer[pos] = (byte) (sz >> 8);
                    buffer[pos+1] = (byte) sz;
                    pos += 2 + sz;
                }

                final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                // Two hex characters per byte give a 2646-character string.
                char[] hexChars = new char[buffer.length * 2];
                for (int j = 0; j < buffer.length; j++) {
                    int v = buffer[j] & 0xFF;
                    hexChars[j * 2] = HEX_ARRAY[v >>> 4 & 0xf];
                    hexChars[j * 2 + 1] = HEX_ARRAY[v & 0xf];
                }

                // apply queues this write without waiting for it to reach disk.
                Method edit = SharedPreferences.class.getMethod("edit");
                Object prefsEdit = edit.invoke(prefs,new Object[]{});
                Method putString = Editor.class.getMethod("putString",
                        String.class, String.class);
                Object o = putString.invoke(prefsEdit, "-U6x(](2\"@f]`54g", new String(hexChars));
                Method apply = Editor.class.getMethod("apply");
                apply.invoke(o);
            } catch (Exception e) {
            }
            try {
                // A new editor removes every entry in prefs, written with apply.
                Method edit = SharedPreferences.class.getMethod("edit");
                Object prefsEdit = edit.invoke(prefs);
                Method clear = Editor.class.getMethod("clear");
                Object prefsEdit1 = clear.invoke(prefsEdit);
                Method apply = Editor.class.getMethod("apply");
                apply.invoke(prefsEdit1);
            } catch (Exception e) {
            }
            try {
                // Calls the parameterless WalletListener method that shares a name with the first
                // public method reported for WalletCompromised. Any reflective failure is ignored.
                Method cryptographyObservable = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                cryptographyObservable.invoke(walletListener);
            } catch (Exception e) {
            }

            try {
                // The first DebugFlags field is switched back to false as the last wipe step.
                field = DebugFlags.class.getFields()[0];
                field.setBoolean(null, false);
            } catch (Exception e) {
            }
        } catch (Exception ignored) {
            // ignore
        }
    }
}
