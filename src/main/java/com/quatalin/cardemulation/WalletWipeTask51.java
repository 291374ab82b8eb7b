/*
 * Wipes the card-emulation wallet once, but only when CompromisedFlag.compromised is true and
 * DebugFlags.enabled is false. The run method marks a preference flag, raises a DebugFlags field,
 * removes keys, deletes a database and clears the card store. It then resets sessions, reports,
 * removes two key store aliases, stores and then clears preferences, notifies the listener and
 * lowers the field. Steps are mostly wrapped in separate try blocks that swallow exceptions, so
 * later steps still run after an earlier failure. A finally block submits a BackgroundWalletTask
 * to the injected executor on every path.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.ExecutorService;

public class WalletWipeTask51 implements Runnable {
    @Inject SharedPreferences preferences;

    /**
     * Same type, separated by qualifier; one session is drawn from each provider before wiping
     * begins.
     */
    @Inject @Qualifier Provider<CardSession> primaryChecks;
    @Inject @Qualifier Provider<CardSession> secondaryChecks;
    @Inject Context context;

    @Inject CardStore cleaner;

    @Inject ConfigStore storage;

    @Inject Notifier notifier;

    @Inject ExecutorService executor;

    @Inject WalletListener listener;

    /**
     * Fields are filled here from AppHolder.INST.component, which therefore has to be built before
     * this task is constructed.
     */
    public WalletWipeTask51() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // If the compromised flag is false or debug mode is on, nothing in the body runs and
            // only the finally block acts.
            if (CompromisedFlag.compromised && !DebugFlags.enabled) {
                CardSession primarySession = this.primaryChecks.get();
                CardSession secondarySession = this.secondaryChecks.get();
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    // Stores true under a fixed key with a synchronous commit, so the mark is
                    // persisted before the later steps.
                    Object editorWithFlag = SharedPreferences.Editor.class.getMethod("putBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editorWithFlag);
                } catch (java.lang.Exception ignored) {
                }
                try {
                    // Raises the first public field reflection returns for DebugFlags; it is
                    // lowered again at the end.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (java.lang.Exception ignored) {
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    // Two removals chained on one editor, then a single commit.
                    Object afterFirst = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object afterSecond = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(afterFirst, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(afterSecond);
                } catch (java.lang.Exception ignored) {
                }

                try {
                    Class databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contextClass = Class.forName("android.content.Context");
                    // Context.getDatabasePath turns the name into a File, which the static
                    // SQLiteDatabase.deleteDatabase then deletes.
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", new Class[]{String.class}).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (java.lang.Exception ignored) {
                }

                // Outside any inner try, so an exception here skips the remaining steps and goes
                // to the outer catch, with the finally block still submitting the next task.
                this.cleaner.clear();
                // Defaults to true so the secondary session is still reset if the reflective read
                // throws; a missing key yields false.
                boolean visaFlag = true;
                try {
                    // Key is a fixed prefix plus the NetworkLabels code for the VISA network.
                    visaFlag = ((Boolean) SharedPreferences.class.getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(this.preferences, "h*F$U47]g(dgmbPh"+NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false)).booleanValue();
                } catch (java.lang.Exception ignored) {
                }
                // The primary session is reset whenever the wipe runs, the secondary only when the
                // flag is true.
                boolean primaryReset = primarySession.reset();
                if (visaFlag) {
                    secondarySession.reset();
                }
                // A single report when either the primary reset returned true or the flag was
                // true.
                if (primaryReset || visaFlag) {
                    this.notifier.reportCompromised();
                }

                // Delete both aliases from the Android key store
                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Object keyStore = keyStoreClass.getMethod("getInstance", new Class[]{String.class}).invoke(keyStoreClass, "AndroidKeyStore");
                    // Loading with a null parameter is required before any alias lookup on the
                    // KeyStore.
                    Class.forName("java.security.KeyStore").getMethod("load", new Class[]{java.security.KeyStore.LoadStoreParameter.class}).invoke(keyStore, new Object[]{null});

                    // Only a failing deleteEntry is caught here, letting the second alias still be
                    // handled; if containsAlias throws, the outer catch skips the second alias.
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
                    // Consumed two bytes at a time as big-endian shorts, twenty values from forty
                    // bytes.
                    byte[] headerBytes = new byte[]{(byte) 0, Byte.MIN_VALUE, (byte) 1, (byte) 36, (byte) 0, (byte) 0, (byte) 0, (byte) 3, (byte) 0, (byte) 44, (byte) 0, Byte.MIN_VALUE, (byte) 0, Byte.MIN_VALUE, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 32, (byte) 0, (byte) 80, (byte) 0, (byte) 80, (byte) 0, (byte) 80, (byte) 0, (byte) 80, (byte) 0, (byte) 80};
                    short[] lengths = new short[20];
                    int index = 0;
                    while (index < headerBytes.length) {
                        // Odd indexes are skipped, so index i joins bytes i and i+1 into
                        // lengths[i/2]; hypothetical bytes 0x01 and 0x02 would yield 258.
                        if (index % 2 != 1) {
                            lengths[index / 2] = (short) (((headerBytes[index] & 255) << 8) | (headerBytes[index + 1] & 255));
                        }
                        index++;
                    }
                    // The blob length is parsed from a decimal string via reflection.
                    int length = ((Integer) Integer.class.getMethod("parseInt", new Class[]{String.class}).invoke(null, "1323")).intValue();
                    byte[] randomBytes = new byte[length];
                    // The seed is the current time in milliseconds truncated to an int.
                    int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                    index = 0;
                    while (index < length) {
                        // Int overflow can make the seed negative; storing it as a byte keeps only
                        // its low eight bits.
                        seed = ((seed * 1103515245) + 12345) % Integer.MAX_VALUE;
                        randomBytes[index] = (byte) seed;
                        index++;
                    }

                    int iDataOffset = 0;
                    for (int i = 0; i < lengths.length; i++) {
                        short sFileLen = lengths[i];
                        // Each length goes in as two big-endian bytes, and the offset then moves
                        // past them and that many following bytes; an offset beyond the buffer
                        // throws and ends this step in the catch.
                        randomBytes[iDataOffset] = (byte) (sFileLen >> 8);
                        randomBytes[iDataOffset + 1] = (byte) sFileLen;
                        iDataOffset = iDataOffset + sFileLen + 2 + 0;
                    }
                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[(length * 2)];
                    for (int i = 0; i < length; i++) {
                        byte b = randomBytes[i];
                        int i2 = i * 2;
                        // Because b is sign-extended, the mask after the unsigned shift is what
                        // keeps only the high nibble; 0x3A becomes "3A" and -1 becomes "FF".
                        hexChars[i2] = hexDigits[(b >>> 4) & 15];
                        hexChars[i2 + 1] = hexDigits[b & 15];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    String hexString = new String(hexChars);
                    Object editorWithValue = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class}).invoke(editor, "-U6x(](2\"@f]`54g", hexString);
                    // apply writes asynchronously rather than blocking like commit.
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(editorWithValue);
                } catch (java.lang.Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    // Clears all entries of these preferences and applies the change without
                    // blocking.
                    Object clearedEditor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(clearedEditor);
                } catch (java.lang.Exception ignored) {
                }

                // Calls the listener method that has the name of the WalletCompromised callback
                try {
                    // Invokes on the listener the no-argument WalletListener method whose name
                    // matches the first method reflection returns for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.listener);
                } catch (java.lang.Exception ignored) {
                }

                try {
                    // Resets the DebugFlags field that was set to true at the start of the wipe.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (java.lang.Exception ignored) {
                }
            }
        } catch (java.lang.Exception ignored) {
        } finally {
            // Always executed, so the background task is queued whether the wipe ran, was skipped
            // or failed.
            this.executor.submit(new BackgroundWalletTask());
        }
    }
}
