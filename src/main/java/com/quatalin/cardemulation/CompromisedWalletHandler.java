/*
 * Wipes this wallet's local state and tells the listener that the wallet is compromised. The run
 * only goes ahead when TestModeFlags.enabled is set and FlagHolder.enabled is not. It marks the
 * run in progress, removes stored keys and a database, and clears the card cache. It then releases
 * the sessions and reports the compromise. After that it deletes two keystore entries, fills and
 * then clears the preferences, notifies the listener and resets the in-progress flag. Nearly every
 * step swallows its own exceptions, so a failing step does not stop the ones after it.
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

public class CompromisedWalletHandler  implements Runnable {

    @Inject Context context;
    @Inject SharedPreferences prefs;
    @Inject CardStore cardRepo;
    @Inject Notifier sessionHandler;
    @Inject WalletListener walletListener;
    @Inject @Qualifier Provider <CardSession> firstProvider;
    @Inject @Qualifier Provider <CardSession> secondProvider;
    @Inject ConfigStore configProvider;
    @Inject ExecutorService executor;

    public CompromisedWalletHandler() { AppHolder.INST.component.inject(this); }

    @Override
    public void run() {
        try {
            // Returns without doing anything unless TestModeFlags.enabled is true; it also returns
            // when FlagHolder.enabled is already set.
            if (!TestModeFlags.enabled) return;
            if (FlagHolder.enabled) return;

            // Both sessions are obtained before any data is removed; they are used later by
            // release.
            CardSession primaryHolder = firstProvider.get();
            CardSession secondaryHolder = secondProvider.get();

            try {
                // Writes a boolean true under a fixed key and uses commit, so the write reaches
                // storage before the next step runs.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method methodPutBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                editor = methodPutBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                Method commit = SharedPreferences.Editor.class.getMethod("commit");
                commit.invoke(editor);
            } catch (Exception ignored) {}

            try { FlagHolder.class.getFields()[0].setBoolean(null, true); } catch (Exception ignored) {}

            // Removes two entries in a single edit, committed synchronously.
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method removeFirst = SharedPreferences.Editor.class.getMethod("remove", String.class);
                editor = removeFirst.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                Method removeSecond = SharedPreferences.Editor.class.getMethod("remove", String.class);
                editor = removeSecond.invoke(editor, "K3\"Q{jFhV]4D9X?%");
                Method commit = SharedPreferences.Editor.class.getMethod("commit");
                commit.invoke(editor);
            } catch (Exception ignored) {}

            // Resolves the database file from the context by its fixed name and deletes it through
            // SQLiteDatabase.deleteDatabase.
            try {
                Class<?> sqlClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                Method methodGetDatabasePath = contextClass.getMethod("getDatabasePath", String.class);
                Method methodDeleteDatabase = sqlClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                methodDeleteDatabase.invoke(null, methodGetDatabasePath.invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception ignored) {}

            cardRepo.clearCache();

            // Starts as true, so a reflection failure below counts as set. A key that is missing
            // gives the default false instead.
            boolean storedFlag = true;

            try {
                Method getBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // The key is a fixed prefix followed by the code that NetworkLabels returns for
                // VISA.
                Object storedValue = getBoolean.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                storedFlag = (boolean) storedValue;
            } catch (Exception ignored) {}

            // The primary session is always released. The secondary session is released only when
            // storedFlag is true.
            boolean primaryReleased = primaryHolder.release();

            if (storedFlag) {
                secondaryHolder.release();
            }

            // Reports the compromise if either the primary release returned true or the stored
            // flag was set. Example: release returns false and storedFlag is false, so nothing is
            // reported.
            if (primaryReleased || storedFlag) {
                sessionHandler.reportCompromised();
            }

            // Opens AndroidKeyStore with a null load parameter and deletes each of two fixed
            // aliases only if it is present.
            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                Method getInstance = keyStoreClass.getMethod("getInstance", String.class);
                Object keyStore = getInstance.invoke(keyStoreClass, "AndroidKeyStore");
                Method load = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
                load.invoke(keyStore, new Object[]{null});
                Method containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                boolean contains = (boolean) containsAlias.invoke(keyStore, "49N<8?T%KUmfXY[6");
                if (contains) {
                    try {
                        Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignored) {}
                }
                // Has its own try, so a failure on the first alias still lets the second alias be
                // checked and deleted.
                try {
                    Method containsAliasSecond = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    boolean containsSecond = (boolean) containsAliasSecond.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (containsSecond) {
                        Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}

            try {
                // Twenty big-endian 16-bit values
                byte[] packed = new byte[] { 0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80 };
                // Each even i joins packed[i] as the high byte with packed[i + 1] as the low byte.
                // For example, bytes 0x12 and 0x34 give 0x1234, so 40 bytes yield 20 shorts.
                short[] values = new short[20];
                for (int i = 0; i < 40; i++) {
                    if(i%2!=1) {
                        values[i / 2] = (short) ((packed[i] & 0xFF) << 8 | packed[i + 1] & 0xFF);
                    }
                }
                Method parseInt = Integer.class.getMethod("parseInt", String.class);
                Object sizeObj = parseInt.invoke(null, "1323");
                // A buffer of 1323 bytes; its hex form below is therefore 2646 characters.
                int size = (int) sizeObj;
                byte[] largeArray = new byte[size];
                Method currentTimeMillis = System.class.getMethod("currentTimeMillis");
                Object millis = currentTimeMillis.invoke(null);
                Method toInt = Long.class.getMethod("intValue");
                Object seed = toInt.invoke(millis);
                int seedInt = (int) seed;
                for (int i = 0; i < largeArray.length; i++) {
                    // Each step is a linear congruential update seeded with the low 32 bits of the
                    // current time. The int multiply wraps on overflow, and % keeps the result
                    // between -MAX_VALUE and MAX_VALUE.
                    seedInt = (seedInt * 1103515245 + 12345) % Integer.MAX_VALUE;
                    // The cast keeps only the low 8 bits of the seed.
                    largeArray[i] = (byte) seedInt;
                }

                // Write each value big-endian; the next offset skips the value itself plus its two bytes
                int offset = 0;
                for (int i = 0; i < values.length; i++) {
                    short value = values[i];
                    largeArray[offset] = (byte) (value >> 8);
                    largeArray[offset+1] = (byte) value;
                    // The offset advances by the value plus two bytes. For example, writing a
                    // value of 5 at offset 10 moves the next write to offset 17. If the running
                    // total passes the buffer end, the block's catch swallows the exception and no
                    // string is stored.
                    offset += value + 2;
                }

                // Convert the byte array to a hexadecimal string and store it in shared preferences
                char[] hexChars = new char[largeArray.length * 2];
                char[] hexArray = "0123456789ABCDEF".toCharArray();
                for (int i = 0; i < largeArray.length; i++) {
                    // The & 0xFF makes the byte unsigned before it is split into two hex digits.
                    // For example, -1 becomes 255 and is written as "FF".
                    int v = largeArray[i] & 0xFF;
                    hexChars[i * 2] = hexArray[v >>> 4 & 0x0F];
                    hexChars[i * 2 + 1] = hexArray[v & 0x0F];
                }
                Method edit = SharedPreferences.class.getMethod("edit");
                Object editor = edit.invoke(prefs);
                Method putString = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                // Uses apply, so the disk write happens asynchronously.
                editor = putString.invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                Method apply = SharedPreferences.Editor.class.getMethod("apply", new Class[] {});
                apply.invoke(editor);
            } catch (Exception ignored) {}

            try {
                // Clearing through a new editor removes every entry in this preferences file,
                // including the string written just above.
                Method edit = SharedPreferences.class.getMethod("edit");
                Object editor = edit.invoke(prefs);
                Method clear = SharedPreferences.Editor.class.getMethod("clear");
                editor = clear.invoke(editor);
                Method apply = SharedPreferences.Editor.class.getMethod("apply");
                apply.invoke(editor);
            } catch (Exception ignored) {}

            try {
                // Takes the name of the first method that reflection reports on WalletCompromised.
                // A WalletListener method with that name and no parameters is then called on
                // walletListener.
                String methodName = WalletCompromised.class.getMethods()[0].getName();
                Method m = WalletListener.class.getMethod(methodName);
                m.invoke(walletListener);
            } catch (Exception ignored) {}

            // Marks the run finished. It is reached only when nothing outside the per-step try
            // blocks has thrown.
            try { FlagHolder.class.getFields()[0].setBoolean(null, false); } catch (Exception ignored) {}

        } catch (Exception e) {
        }
    }
}
