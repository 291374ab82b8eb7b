/*
 * Runs a one-shot wipe of the card-emulation wallet, but only when TamperFlag.tampered is set and
 * DebugFlags.enabled is clear. In order, run marks a preference flag, raises a DebugFlags field,
 * removes preference keys and deletes a named database. It then clears the card store, resets the
 * card sessions, reports, and deletes two key store aliases. After that it writes and then clears
 * preferences, calls the listener and lowers the DebugFlags field. Most steps sit in their own try
 * block that discards exceptions, so one failure does not stop the rest. Whatever happens, a
 * CountDownWalletTask is then submitted to the injected executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public class AltWalletWipeTask implements Runnable {
    @Inject WalletListener listener;

    /**
     * Two providers of the same type, told apart by qualifier; run takes one session from each
     * before any wiping starts.
     */
    @Inject @Qualifier Provider<CardSession> primaryChecks;
    @Inject @Qualifier Provider<CardSession> secondaryChecks;
    @Inject Context context;

    @Inject ConfigStore storage;
    @Inject CardStore cleaner;
    @Inject Notifier notifier;

    @Inject ExecutorService executor;
    @Inject SharedPreferences preferences;

    /**
     * Injection happens in the constructor, so AppHolder.INST.component must already exist when
     * this task is created, and the fields are set before run is called.
     */
    public AltWalletWipeTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // When the tamper flag is false or debug mode is on, the whole body is skipped and
            // only the finally block runs.
            if (TamperFlag.tampered && !DebugFlags.enabled) {
                CardSession primarySession = this.primaryChecks.get();
                CardSession secondarySession = this.secondaryChecks.get();
                try {
                    // Writes true under a fixed key and commits synchronously, so the mark is
                    // stored before the rest of the wipe runs.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    Object editorWithFlag = SharedPreferences.Editor.class.getMethod("putBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editorWithFlag);

                } catch (java.lang.Exception ignored) {
                }
                try {
                    // Sets whichever public field reflection lists first on DebugFlags to true;
                    // the last step sets it back to false.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (java.lang.Exception ignored) {
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    // Removes two keys on one editor, chaining the editor each call returns, and
                    // commits once.
                    Object afterFirst = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object afterSecond = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(afterFirst, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(afterSecond);
                } catch (java.lang.Exception ignored) {
                }

                try {
                    Class databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contextClass = Class.forName("android.content.Context");
                    // Resolves the file of a named database through Context.getDatabasePath and
                    // passes that File to the static SQLiteDatabase.deleteDatabase.
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null,
                            contextClass.getMethod("getDatabasePath", new Class[]{String.class}).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (java.lang.Exception ignored) {
                }

                // Not wrapped in its own try, so an exception here skips every later step and
                // lands in the outer catch, though the finally block still queues the next task.
                this.cleaner.clear();

                // Starts true so that a failed reflective read still resets the secondary session;
                // a key that is absent reads as false.
                boolean visaFlag = true;
                try {
                    // The key is a fixed prefix joined with the code NetworkLabels returns for the
                    // VISA network.
                    visaFlag = ((Boolean) SharedPreferences.class.getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(this.preferences,
                            "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false)).booleanValue();
                } catch (java.lang.Exception ignored) {
                }

                // The primary session is reset every time the wipe runs; the secondary one only
                // when the flag read above is true.
                boolean primaryReset = primarySession.reset();
                if (visaFlag) {
                    secondarySession.reset();
                }

                // Reports once if the primary reset returned true or the flag was true.
                if (primaryReset || visaFlag) {
                    this.notifier.reportCompromised();
                }

                // Delete both aliases from the Android key store
                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");

                    Object keyStore = keyStoreClass.getMethod("getInstance", new Class[]{String.class}).invoke(keyStoreClass, "AndroidKeyStore");
                    // KeyStore must be loaded before aliases can be queried; the null argument
                    // loads it without parameters.
                    Class.forName("java.security.KeyStore").getMethod("load", new Class[]{java.security.KeyStore.LoadStoreParameter.class}).invoke(keyStore, new Object[]{null});

                    // A failing deleteEntry here is caught on its own, so the second alias is
                    // still checked; a failing containsAlias instead jumps to the outer catch and
                    // skips the second alias.
                    if (((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", new Class[]{String.class}).invoke(keyStore, "49N<8?T%KUmfXY[6")).booleanValue()) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", new Class[]{String.class}).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (java.lang.Exception ignored) {
                        }
                    }
                    try {
                        if (((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", new Class[]{String.class}).invoke(keyStore, "J4eYE,k&F?CP6hxN")).booleanValue()) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", new Class[]{String.class}).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (java.lang.Exception ignored) {
                    }
                } catch (java.lang.Exception ignored) {
                }

                // Build a random hex blob with embedded length headers and store it
                try {
                    // Read in pairs as big-endian shorts, giving twenty lengths from these forty
                    // bytes.
                    byte[] headerBytes = new byte[]{(byte) 0, Byte.MIN_VALUE, (byte) 1, (byte) 36, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0, (byte) 44, (byte) 0, Byte.MIN_VALUE, (byte) 0, Byte.MIN_VALUE, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 80, (byte) 0, (byte) 80, (byte) 0, (byte) 80, (byte) 0, (byte) 80, (byte) 0, (byte) 80};
                    short[] lengths = new short[20];

                    for (int i = 0; i < headerBytes.length; i++) {
                        // Only even indexes start a value: bytes i and i+1 form lengths[i/2], so
                        // hypothetical bytes 0x01 and 0x02 would give 0x0102, which is 258.
                        if ((i % 2) != 1) {
                            lengths[i / 2] = (short) (((headerBytes[i] & 0xFF) << 8) | (headerBytes[i + 1] & 0xFF));
                        }
                    }

                    // The buffer size comes from parsing a decimal string through reflection.
                    int randomField = ((Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323"));

                    byte[] randomBytes = new byte[randomField];
                    // Seeds from the low 32 bits of the current time in milliseconds.
                    int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

                    for (int i = 0; i < randomField; i++) {
                        // A linear congruential step in int arithmetic that can overflow and go
                        // negative; the byte cast keeps only the low eight bits.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        randomBytes[i] = (byte) seed;
                    }
                    int iDataOffset = 0;

                    for (int i = 0; i < lengths.length; i++) {
                        short sFileLen = lengths[i];

                        // Writes each length as two big-endian bytes at the current offset, then
                        // skips those two bytes plus the length, so each header is followed by
                        // that many random bytes; an offset past the buffer ends this step in the
                        // catch.
                        randomBytes[iDataOffset] = (byte) (sFileLen >> 8);
                        randomBytes[iDataOffset + 1] = (byte) sFileLen;
                        iDataOffset = iDataOffset + sFileLen + 2 + 0;
                    }
                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[randomField * 2];

                    for (int i = 0; i < randomField; i++) {
                        byte b = randomBytes[i];

                        int i2 = i * 2;
                        // b is sign-extended to int, so masking after the unsigned shift isolates
                        // the high nibble; b = -1 gives "FF" and 0x3A gives "3A".
                        hexChars[i2] = hexDigits[(b >>> 4) & 15];
                        hexChars[i2 + 1] = hexDigits[b & 15];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    String hexString = new String(hexChars);

                    Object editorWithValue = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class}).invoke(editor, "-U6x(](2\"@f]`54g", hexString);
                    // apply queues the write in the background instead of blocking as commit does.
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(editorWithValue);
                } catch (java.lang.Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    // Removes every entry from these preferences and applies the change
                    // asynchronously.
                    Object clearedEditor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(clearedEditor);
                } catch (java.lang.Exception ignored) {

                }

                // Calls the listener method that has the name of the WalletCompromised callback
                try {
                    // Looks up a no-argument WalletListener method named after the first method
                    // reflection lists for WalletCompromised, and invokes it on the injected
                    // listener.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.listener);
                } catch (java.lang.Exception ignored) {
                }

                try {
                    // Lowers the DebugFlags field raised at the start of the wipe.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (java.lang.Exception ignored) {
                }
            }
        } catch (java.lang.Exception ignored) {

        } finally {
            // Runs on every path, including a skipped or failed wipe, so the follow-up task is
            // always queued.
            this.executor.submit(new CountDownWalletTask());
        }
    }
}
