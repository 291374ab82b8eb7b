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
 * Runs the compromise wipe once: marks the prefs, removes stored entries, the database and two
 * keystore aliases, resets sessions, then overwrites and clears the prefs and notifies the
 * listener.
 */
public class WalletWiper5 implements Runnable {
    @InjectedField ExecutorService executor;
    @InjectedField SharedPreferences prefs;
    @InjectedField WalletPreferences cardRules;
    @InjectedField @Injected2 Provider2<CardSession> walletState;
    @InjectedField @Injected2 Provider2<CardSession> walletStateB;
    @InjectedField Context appContext;
    @InjectedField CardDatabase cardProvisioner;
    @InjectedField CompromiseReporter walletCleaner;
    @InjectedField WalletListener listener;

    /**
     * Fields are filled by the app component here, so AppHolder.INST.component must be set before
     * an instance is created.
     */
    public WalletWiper5() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Acts only when tampering was flagged and the debug flag is off. The debug flag is
            // raised below while the wipe runs.
            if (!TamperFlags.compromised || DebugFlags.enabled) {
                return;
            }

            CardSession sessionA = walletState.get();
            CardSession sessionB = walletStateB.get();

            // Set compromise flag in prefs
            try {
                Method editMethod = SharedPreferences.class.getMethod("edit");
                Object editor = editMethod.invoke(prefs);
                Method putBooleanMethod = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                Object result = putBooleanMethod.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                // commit() writes synchronously, so the marker is stored before anything is
                // deleted.
                Method commitMethod = SharedPreferences.Editor.class.getMethod("commit");
                commitMethod.invoke(result);
            } catch (Exception e) {}

            // Set debug flag
            try {
                // Sets the first public field DebugFlags reports, statically. While it is true, a
                // run starting at the same time returns at the check above.
                Field debugField = DebugFlags.class.getFields()[0];
                debugField.setBoolean(null, true);
            } catch (Exception e) {}

            // Remove prefs keys
            try {
                Method editMethod = SharedPreferences.class.getMethod("edit");
                Object editor = editMethod.invoke(prefs);
                Method removeMethod = SharedPreferences.Editor.class.getMethod("remove", String.class);
                // Editor.remove returns the same editor, so both removals land in one commit.
                Object r1 = removeMethod.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                Object r2 = removeMethod.invoke(r1, "K3\"Q{jFhV]4D9X?%");
                Method commitMethod = SharedPreferences.Editor.class.getMethod("commit");
                commitMethod.invoke(r2);
            } catch (Exception e) {}

            // Delete database
            try {
                // deleteDatabase is static and also removes the database's journal and related
                // files.
                Class<?> sqlClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                Method deleteDb = sqlClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                Method getDbPath = contextClass.getMethod("getDatabasePath", String.class);
                Object dbFile = getDbPath.invoke(appContext, "tKX5YrjkXzduj97Q");
                deleteDb.invoke(null, dbFile);
            } catch (Exception e) {}

            cardProvisioner.clearCache();

            // Check Visa-specific pref
            boolean shouldReset = true;
            try {
                String visaKey = "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA);
                Method getBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // A missing key reads as false. shouldReset stays true only if this lookup throws.
                shouldReset = (Boolean) getBoolean.invoke(prefs, visaKey, false);
            } catch (Exception e) {}

            // sessionA is always reset, and sessionB only when shouldReset holds. The report goes
            // out if either applies.
            boolean aWasReset = sessionA.reset();

            if (shouldReset) {
                sessionB.reset();
            }

            if (aWasReset || shouldReset) {
                walletCleaner.reportCompromised();
            }

            // Delete keys; a failed deletion does not stop the next one
            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                Method getInstance = keyStoreClass.getMethod("getInstance", String.class);
                Object keyStore = getInstance.invoke(keyStoreClass, "AndroidKeyStore");
                Method load = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
                // AndroidKeyStore must be loaded with a null parameter before aliases can be
                // queried.
                load.invoke(keyStore, (Object) null);

                // key 1
                Method containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                // If this check throws, the outer catch skips key 2 as well.
                boolean hasKey1 = (Boolean) containsAlias.invoke(keyStore, "49N<8?T%KUmfXY[6");
                if (hasKey1) {
                    try {
                        Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {}
                }

                // key 2
                try {
                    containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    boolean hasKey2 = (Boolean) containsAlias.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (hasKey2) {
                        Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) {}
            } catch (Exception e) {}
        } catch (Exception e) {
            // An exception not caught by an inner block ends the run here. It then skips the
            // overwrite, the clear, the notification and the debug-flag reset.
            return;
        }

        try {
            // Overwrite the stored value with random bytes laid out by the length table
            try {
                byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0,
                        32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] fieldLengths = new short[20];
                for (int i = 0; i < 40; i++) {
                    if (i % 2 != 1) {
                        // Each pair of bytes is one big-endian length, e.g. 0x12, 0x34 give 0x1234
                        // = 4660.
                        fieldLengths[i / 2] = (short) ((layout[i] & 0xff) << 8 | layout[i + 1] & 0xff);
                    }
                }
                int size = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] junk = new byte[size];
                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                // intValue keeps only the low 32 bits of the millisecond clock.
                int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                for (int i = 0; i < size; i++) {
                    // The multiplication wraps in int arithmetic and the remainder keeps the sign,
                    // so seed may be negative. Only its low byte is stored.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    junk[i] = (byte) seed;
                }
                int offset = 0;
                // Writes each length as a two-byte prefix and skips that many bytes. The lengths
                // plus two bytes each must fit in size, or the write throws and nothing is stored.
                for (int i = 0; i < 20; i++) {
                    short length = fieldLengths[i];
                    junk[offset] = (byte) (length >> 8);
                    junk[offset + 1] = (byte) length;
                    offset += length + 2;
                }
                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[size * 2];
                for (int i = 0; i < size; i++) {
                    byte b = junk[i];
                    // b is sign-extended to int, and the mask keeps just the high nibble, e.g. -1
                    // becomes "FF".
                    hex[i * 2] = hexDigits[b >>> 4 & 0xf];
                    hex[i * 2 + 1] = hexDigits[b & 0xf];
                }
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object withJunk = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class)
                        .invoke(editor, "-U6x(](2\"@f]`54g", new String(hex));
                try {
                    SharedPreferences.Editor.class.getMethod("apply").invoke(withJunk);
                } catch (Exception e) {}
            } catch (Exception e) {}

            // Clear all prefs
            try {
                // clear() also drops the entry written just above.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
            } catch (Exception e) {}

            // Notify the listener through the method declared by WalletCompromised
            try {
                // WalletListener must declare a public no-argument method with the same name as
                // the first public method WalletCompromised reports.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
            } catch (Exception e) {}

            // Reset debug flag
            Field debugField = DebugFlags.class.getFields()[0];
            // Lowers the flag raised at the start, so a later run can pass the check again.
            debugField.setBoolean(null, false);
        } catch (Exception e) {}
    }

}
