/*
 * Runs a two-stage reset, and only when SyncFlags3.enabled is set and DebugFlags.enabled is not.
 * The first stage writes and removes preference keys, deletes a named database, clears the card
 * cache, wipes the card sessions and may report a compromise. The second stage deletes two
 * AndroidKeyStore entries, stores a generated hex string, clears all preferences and calls the
 * listener. Most steps are reflective calls, each with its own empty catch, so one failing step
 * does not stop the next one. A WalletDeferredTask is submitted in every case.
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

public class WalletResetTask29 implements Runnable {
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences prefs;
    @InjectedField
    WalletPreferences walletStore;
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase cardRepository;
    @InjectedField
    CompromiseReporter walletSync;
    @InjectedField
    WalletListener listener;

    public WalletResetTask29() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Returning here still reaches the finally block, so WalletDeferredTask is queued even
            // when nothing is reset.
            if (!SyncFlags3.enabled || DebugFlags.enabled) {
                return;
            }
            try {
                // Both sessions are resolved before any state changes. If either get throws, the
                // outer catch returns and the whole second stage is skipped.
                CardSession primary = primaryCards.get();
                CardSession secondary = secondaryCards.get();
                // --- Reflective wrapper around prefs.edit().putBoolean(key, true).commit() ---
                try {
                    // commit writes synchronously, and its boolean result is discarded.
                    Object editSession = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    Method putM = SharedPreferences.Editor.class
                            .getMethod("putBoolean", String.class, boolean.class);
                    Object edited = putM.invoke(editSession, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edited);
                } catch (Exception e) {}
                // --- Reflective: DebugFlags.class.getFields()[0].setBoolean(null, true) ---
                try {
                    // A null target makes setBoolean act on a static field. If the first stage
                    // later throws, the matching reset to false near the end never runs.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {}
                // --- Reflective wrapper around prefs.edit().remove(key).remove(key).commit() ---
                try {
                    Object editSession = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Each remove returns the same Editor, so both keys are removed in the one
                    // commit below.
                    Object removedFirst = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(editSession, "7S@BQ\\f`>Vs+^2?+");
                    Object removedSecond = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(removedFirst, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(removedSecond);
                } catch (Exception e) {}
                // --- Reflective: SQLiteDatabase.deleteDatabase(context.getDatabasePath(name)) ---
                try {
                    // getDatabasePath turns the name into a File under the app's database
                    // directory. SQLiteDatabase.deleteDatabase then deletes that file together
                    // with its journal files, and its boolean result is ignored.
                    Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null,
                                    contextClass.getMethod("getDatabasePath", String.class)
                                            .invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {}
                cardRepository.clearCache();
                // The default is true, so if the reflective read below fails, the secondary wipe
                // and the report still happen.
                boolean visaFlagSet = true;
                try {
                    // The key is a fixed prefix followed by the VISA network code, and a missing
                    // key reads as false.
                    visaFlagSet = (Boolean) SharedPreferences.class
                            .getMethod("getBoolean", String.class, boolean.class)
                            .invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA),
                                    Boolean.FALSE);
                } catch (Exception e) {}
                // The primary session is always wiped. The secondary is wiped only when the flag
                // is set. A report follows if either holds. For example, wipe false with flag
                // false gives no report, while wipe false with flag true wipes the secondary and
                // reports.
                boolean primaryResult = primary.wipe();
                if (visaFlagSet) {
                    secondary.wipe();
                }
                if (primaryResult || visaFlagSet) {
                    walletSync.reportCompromised();
                }
            } catch (Exception e) {
                // A failure in the first stage skips the remaining cleanup
                return;
            }
            // --- Reflective: removes two aliases from the AndroidKeyStore ---
            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                // getInstance is static, so the receiver passed to invoke is ignored.
                Object store = keyStoreClass.getMethod("getInstance", String.class)
                        .invoke(keyStoreClass, "AndroidKeyStore");
                // AndroidKeyStore must be loaded before it is queried. new Object[]{null} passes
                // one null parameter, whereas a bare null would be taken as the whole argument
                // array.
                Class.forName("java.security.KeyStore")
                        .getMethod("load", KeyStore.LoadStoreParameter.class)
                        .invoke(store, new Object[]{null});
                boolean hasFirstAlias = (Boolean) Class.forName("java.security.KeyStore")
                        .getMethod("containsAlias", String.class).invoke(store, "49N<8?T%KUmfXY[6");
                // Each alias is checked before deletion, and each deletion has its own catch, so
                // failing to delete the first alias does not block the second. A failure in
                // getInstance or load skips both.
                if (hasFirstAlias) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(store, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {}
                }
                try {
                    if ((Boolean) Class.forName("java.security.KeyStore")
                            .getMethod("containsAlias", String.class).invoke(store, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(store, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) {}
            } catch (Exception ex) {}
            // --- Reflective wrapper around prefs.edit().putString(key, generated hex blob).apply() ---
            try {
                byte[] lengthBytes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                // Each pair of bytes forms a big-endian unsigned 16-bit length. For example, bytes
                // 0x01 and 0x02 give 258.
                short[] lengths = new short[20];
                for (int index = 0; index < 40; index++) {
                    // Only even indices start a pair. The last even index is 38, so index + 1
                    // stays within the 40 bytes.
                    if (index % 2 != 1) {
                        lengths[index / 2] = (short) ((lengthBytes[index] & 0xff) << 8 | lengthBytes[index + 1] & 0xff);
                    }
                }
                // The size is 1323 bytes, so the hex string below is 2646 characters long.
                int size = (Integer) Integer.class.getMethod("parseInt", String.class)
                        .invoke(null, "1323");
                byte[] blob = new byte[size];
                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                // The seed is the low 32 bits of the current time in milliseconds, so the filler
                // bytes differ on every run.
                int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                // Fill the blob with pseudo-random bytes
                for (int index = 0; index < size; index++) {
                    // The multiplication wraps in int arithmetic and % keeps the sign, so the seed
                    // can be negative. The cast keeps only its low 8 bits.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    blob[index] = (byte) seed;
                }
                // Write each length as a two-byte header followed by that many bytes
                int offset = 0;
                // Twenty big-endian two-byte headers are written over the filler, and each header
                // is followed by as many bytes as it names. Header k therefore starts at the sum
                // of the earlier lengths plus 2k; for example, if the first length is L, the
                // second header sits at L + 2.
                for (int index = 0; index < 20; index++) {
                    short length = lengths[index];
                    blob[offset] = (byte) (length >> 8);
                    blob[offset + 1] = (byte) length;
                    offset += length + 2;
                }
                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[size * 2];
                for (int index = 0; index < size; index++) {
                    byte value = blob[index];
                    int position = index * 2;
                    // The byte is sign-extended to int, so >>> 4 followed by & 0xf isolates the
                    // high nibble whatever the sign. Byte -1 (0xFF) gives "FF" and 0x2A gives
                    // "2A".
                    hex[position] = hexDigits[value >>> 4 & 0xf];
                    hex[position + 1] = hexDigits[value & 0xf];
                }
                Object editSession = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method putM = SharedPreferences.Editor.class
                        .getMethod("putString", String.class, String.class);
                Object edited = putM.invoke(editSession, "-U6x(](2\"@f]`54g", new String(hex));
                try {
                    // apply writes asynchronously, and a failure here is swallowed without
                    // skipping the clear below.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e) {}
            } catch (Exception e) {}
            // --- Reflective wrapper around prefs.edit().clear().apply() ---
            try {
                // This edit is applied after the earlier ones, so clearing it also removes the
                // keys that this method wrote above.
                Object editSession = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method clearM = SharedPreferences.Editor.class.getMethod("clear");
                Object cleared = clearM.invoke(editSession);
                SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
            } catch (Exception e) {}
            // --- Reflective: calls the listener method named like WalletCompromised's first method ---
            try {
                // Finds a public no-argument method on WalletListener whose name matches the first
                // entry of WalletCompromised.getMethods(), then invokes it on the listener. If no
                // such method exists, the exception is swallowed.
                Method walletCompromised = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                walletCompromised.invoke(listener);
            } catch (Exception e) {}
            // --- Reflective: DebugFlags.class.getFields()[0].setBoolean(null, false) ---
            try {
                // Sets the field to false again. This runs only when the first stage did not
                // return early.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {}
        } finally {
            // Because this is in finally, it runs after the guard's early return and after a
            // first-stage failure as well.
            executor.submit(new WalletDeferredTask());
        }
    }
}
