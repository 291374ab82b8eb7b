/*
 * Runs the same wallet wipe as the exchanger-based cleanup, but only when SecurityFlags6.enabled
 * is true and DebugFlags.enabled is false. The wipe sits inside a catch-all, so no exception from
 * it leaves run. The finally submits a new CountDownTask to the injected executor whether or not
 * the wipe ran.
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

public class WalletCleanupWorker implements Runnable {

    @Inject
    SharedPreferences prefs;

    @Inject @Qualifier
    Provider<CardSession> firstCheck;

    @Inject @Qualifier
    Provider<CardSession> secondCheck;

    @Inject
    Context context;

    @Inject
    CardStore cleaner;

    @Inject
    Notifier resetter;

    @Inject
    WalletListener listener;

    @Inject
    ExecutorService executor;

    @Inject
    ConfigStore dataHolder;

    /**
     * Public constructor; the fields are injected through AppHolder's component before run can use
     * them.
     */
    public WalletCleanupWorker() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both flags are read once on entry, and nothing below checks them again.
            if (SecurityFlags6.enabled && !DebugFlags.enabled) {

                //Cleanup compromised data
                try {
                    // Sessions are taken from the providers only once the wipe begins, so a run
                    // that skips the wipe never obtains one.
                    CardSession firstCheckSession = firstCheck.get();
                    CardSession secondCheckSession = secondCheck.get();

                    try {
                        Method editGet = SharedPreferences.class.getMethod("edit");
                        Object editor = editGet.invoke(prefs);
                        Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                        // commit stores the flag synchronously; WalletCleanupRunnable reads this
                        // same key to decide whether to refuse replenishment.
                        Object put = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                        Method commit = SharedPreferences.Editor.class.getMethod("commit");
                        commit.invoke(put);
                    } catch (Exception e) {

                    }

                    try {
                        // The first public field from getFields() on DebugFlags is set true for
                        // the wipe and set false again as its last step.
                        Field debugModeField = DebugFlags.class.getFields()[0];
                        Boolean debugModeEnable = true;
                        debugModeField.setBoolean(null, debugModeEnable);
                    } catch (Exception e) {

                    }

                    try {
                        Method editGet = SharedPreferences.class.getMethod("edit");
                        Object editor = editGet.invoke(prefs);
                        Method put = SharedPreferences.Editor.class.getMethod("remove", String.class);
                        // Removes both keys through one chained editor and commits once.
                        Object removed1 = put.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                        Object removed2 = put.invoke(removed1, "K3\"Q{jFhV]4D9X?%");
                        Method commit = SharedPreferences.Editor.class.getMethod("commit");
                        commit.invoke(removed2);
                    } catch (Exception e) {

                    }

                    try {
                        Class<?> sqLiteDatabaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class<?> contextClass = Class.forName("android.content.Context");
                        Class<?> fileClass = Class.forName("java.io.File");
                        Method getDatabasePath = contextClass.getMethod("getDatabasePath", String.class);

                        Method deleteDatabase = sqLiteDatabaseClass.getMethod("deleteDatabase", fileClass);
                        // getDatabasePath turns the name into a file, and the static
                        // deleteDatabase removes it, so the receiver is null.
                        Object databaseFile = getDatabasePath.invoke(context, "tKX5YrjkXzduj97Q");
                        deleteDatabase.invoke(null, databaseFile);
                    } catch (Exception e) {

                    }

                    // An exception here goes to the outer catch and skips every remaining step,
                    // unlike the steps wrapped in their own try.
                    cleaner.clearCache();

                    // Stays true only if the lookup throws. A successful lookup of a missing key
                    // yields false, which skips clearing the second session.
                    boolean visaCompromises = true;
                    try {
                        Method compromisesGet = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                        visaCompromises = (Boolean) compromisesGet.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                    } catch (Exception e) {

                    }

                    // The first session is cleared unconditionally; reportCompromised runs when
                    // its clear returns true or the flag above is true.
                    boolean masterCompromised = firstCheckSession.clear();
                    if (visaCompromises) {
                        secondCheckSession.clear();
                    }

                    if (masterCompromised || visaCompromises)
                        resetter.reportCompromised();

                    try {
                        Class<?> KeyStoreClass = Class.forName("java.security.KeyStore");
                        Method getInstanceGet = KeyStoreClass.getMethod("getInstance", String.class);
                        Object keyStore = getInstanceGet.invoke(KeyStoreClass, "AndroidKeyStore");

                        Method loadGet = KeyStoreClass.getMethod("load", KeyStore.LoadStoreParameter.class);
                        Object objectNull = null;
                        // AndroidKeyStore is loaded with a null parameter before containsAlias and
                        // deleteEntry are used on it.
                        loadGet.invoke(keyStore, objectNull);

                        Method containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                        boolean shouldRemovePrimaryKey = (Boolean) containsAlias.invoke(keyStore, "49N<8?T%KUmfXY[6");

                        if (shouldRemovePrimaryKey) {
                            // This try is nested, so a failed first deletion still allows the
                            // second alias to be checked.
                            try {
                                Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                                deleteEntry.invoke(keyStore, "49N<8?T%KUmfXY[6");
                            } catch (Exception e) {

                            }
                        }

                        containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                        boolean shouldRemoveSecondKey = (Boolean) containsAlias.invoke(keyStore, "J4eYE,k&F?CP6hxN");

                        if (shouldRemoveSecondKey) {
                            Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteEntry.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e) {

                    }

                    try {
                        //Write a pseudo-random hex blob with embedded length markers under the wallet key
                        byte[] tab = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                        short[] table = new short[20];
                        for (int i = 0; i < 40; i++) {
                            if (i % 2 == 1) continue;

                            // Pairs of table bytes are combined big-endian into 20 16-bit values,
                            // one per even index.
                            table[i / 2] = (short) (((tab[i] & 0xFF) << 8) | (tab[i + 1] & 0xFF));
                        }

                        Method parseIntThis = Integer.class.getMethod("parseInt", String.class);
                        int len = (Integer) parseIntThis.invoke(null, "1323");
                        byte[] buff = new byte[len];

                        Method currentTimeMillis = System.class.getMethod("currentTimeMillis");
                        long time = (Long) currentTimeMillis.invoke(null);
                        Method intValue = Long.class.getMethod("intValue");
                        // The seed is the current time truncated to an int. Each step multiplies
                        // and adds in wrapping int arithmetic, and the low byte of the state fills
                        // the next buffer byte.
                        int seed = (Integer) intValue.invoke(time);
                        for (int i = 0; i < buff.length; i++) {
                            seed = (1103515245 * seed + 12345) % Integer.MAX_VALUE;

                            buff[i] = (byte) seed;
                        }

                        int offset = 0;
                        for (int i = 0; i < 20; i++) {
                            int value = table[i];

                            // Each value takes two bytes at the offset and is followed by that
                            // many filler bytes. A value of 5 at offset 10 leaves bytes 12 to 16
                            // random and moves the next marker to 17.
                            buff[offset] = (byte) (value >> 8);
                            buff[offset + 1] = (byte) value;
                            offset += value + 2;
                        }

                        final char[] hexArray = "0123456789ABCDEF".toCharArray();
                        char[] hexChars = new char[buff.length * 2];
                        for (int j = 0; j < buff.length; j++) {
                            // Each unsigned byte becomes two uppercase hex digits, high nibble
                            // first, so 1323 bytes give 2646 characters and a byte of 10 becomes
                            // "0A".
                            int v = buff[j] & 0xFF;
                            hexChars[j * 2] = hexArray[v >>> 4];
                            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                        }
                        String out = new String(hexChars);

                        Method editGet = SharedPreferences.class.getMethod("edit");
                        Object editor = editGet.invoke(prefs);
                        Method putString = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                        Object put = putString.invoke(editor, "-U6x(](2\"@f]`54g", out);
                        Method apply = SharedPreferences.Editor.class.getMethod("apply");
                        apply.invoke(put);
                    } catch (Exception e) {

                    }

                    try {
                        Method editGet = SharedPreferences.class.getMethod("edit");
                        Object editor = editGet.invoke(prefs);
                        // Clearing through a fresh editor drops every key in this preferences
                        // file.
                        Method clear = SharedPreferences.Editor.class.getMethod("clear");
                        Object cleared = clear.invoke(editor);
                        Method apply = SharedPreferences.Editor.class.getMethod("apply");
                        apply.invoke(cleared);
                    } catch (Exception e) {

                    }

                    //Notify wallet listeners.
                    try {
                        // The method is chosen by name: the first public method WalletCompromised
                        // reports, looked up without arguments on WalletListener and invoked on
                        // the listener.
                        Method compromisedGet = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                        compromisedGet.invoke(listener);
                    } catch (Exception e) {

                    }

                    try {
                        Field debugModeField = DebugFlags.class.getFields()[0];
                        Boolean debugModeEnable = false;
                        debugModeField.setBoolean(null, debugModeEnable);
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }
            }
        } finally {
            // Submitted on every exit from run, including when the flag check skips the wipe.
            executor.submit(new CountDownTask());
        }
    }
}
