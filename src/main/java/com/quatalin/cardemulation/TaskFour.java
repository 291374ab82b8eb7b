/*
 * Runs a timed check-in and, on failure, a wallet wipe, then always submits a WalletWipeTask54 to
 * the injected executor. run swaps timestamps first over this class's own exchanger and then over
 * TamperResponseTask.exchanger, each limited to 5000 ms; a timeout or interruption on either runs
 * the wipe. All wipe steps sit inside one outer try, so an exception from a card session or from
 * the final DebugFlags reset ends the wipe silently instead of leaving run. Nothing here checks
 * the stored flag or registers; follow-up work is handed to the executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class TaskFour implements Runnable {
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField @Injected
    Provider2<CardSession> primaryCardProvider;
    @InjectedField @Injected
    Provider2<CardSession> secondaryCardProvider;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase cardDatabase;
    @InjectedField
    CompromiseReporter notifier;
    @InjectedField
    WalletListener listener;
    /**
     * Static, so the partner thread reaches this Exchanger through the class; every TaskFour
     * instance shares it.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Fields are null until inject returns, so instances must be built through this constructor
     * before run.
     */
    TaskFour() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // TamperResponseTask.exchanger is reached only after a partner checked in here, so the
            // worst wait is about ten seconds.
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            TamperResponseTask.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // The peer task did not check in within the timeout: wipe the wallet state
            try {
                // get or clear throwing jumps to the outer catch and skips every later step,
                // including the DebugFlags reset.
                CardSession primary = primaryCardProvider.get();
                CardSession secondary = secondaryCardProvider.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Stored with commit before the other steps; each step has its own catch so
                    // one failure does not stop the rest.
                    Object edited = Editor.class.getMethod("putBoolean", new Class[]{String.class, boolean.class}).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Editor.class.getMethod("commit").invoke(edited);
                } catch (Exception e1) {
                }

                try {
                    // First public static field of DebugFlags, true for the duration of the wipe
                    // and set false at its end.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e1) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object editedTwice = Editor.class.getMethod("remove", String.class).invoke(edited, "K3\"Q{jFhV]4D9X?%");
                    Editor.class.getMethod("commit").invoke(editedTwice);
                } catch (Exception e1) {
                }

                try {
                    Class sql = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class context = Class.forName("android.content.Context");
                    // The local named context holds the Context class, so this.context supplies
                    // the instance for getDatabasePath.
                    sql.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, context.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e1) {
                }

                cardDatabase.clearCache();

                // Defaults to true, so a failed read still clears the secondary session and
                // reports.
                boolean visaFlag = true;
                try {
                    visaFlag = (Boolean)SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e1) {
                }

                boolean primaryCleared = primary.clear();
                if (visaFlag) {
                    secondary.clear();
                }

                if (primaryCleared || visaFlag) {
                    notifier.reportCompromised();
                }

                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Object keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    // load(null) is required before AndroidKeyStore can be queried.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    Boolean hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if (hasAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e1) {
                        }
                    }

                    hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (hasAlias) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e1) {
                }

                try {
                    // Pseudo-random filler with the block lengths written as 16-bit prefixes
                    byte[] lengthBytes = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] blockLengths = new short[20];

                    int index;
                    for (index = 0; index < lengthBytes.length; ++index) {
                        if (index % 2 != 1) {
                            byte high = lengthBytes[index];
                            byte low = lengthBytes[index + 1];
                            short highBits = (short)(high & 255);
                            // Big-endian pairing: bytes 0x12 then 0x34 give 0x1234, and masking
                            // with 255 reads a negative byte as unsigned.
                            blockLengths[index / 2] = (short)((highBits << 8) | ((short)(low & 255)));
                        }
                    }

                    int dataLength = (Integer)Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] randomData = new byte[dataLength];
                    long timestamp = (Long)System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (Integer)Long.class.getMethod("intValue").invoke(timestamp);

                    for (int i = 0; i < dataLength; ++i) {
                        // Int arithmetic wraps on overflow and the remainder may be negative; the
                        // byte cast keeps the low eight bits.
                        seed = (seed * 1103515245 + 12345) % 2147483647;
                        randomData[i] = (byte) seed;
                    }

                    int offset = 0;

                    for (int i = 0; i < blockLengths.length; ++i) {
                        short val = blockLengths[i];
                        randomData[offset] = (byte)(val >> 8);
                        randomData[offset + 1] = (byte)(val);
                        // An offset past the end of the 1323-byte array throws and the catch skips
                        // the store.
                        offset += 2 + val;
                    }

                    char[] hexChars = "0123456789ABCDEF".toCharArray();
                    char[] hexOutput = new char[randomData.length * 2];

                    for (int i = 0; i < randomData.length; ++i) {
                        int byteVal = randomData[i] & 255;
                        // Two uppercase hex digits per byte, high nibble first, so 0x3A becomes
                        // "3A".
                        hexOutput[i * 2] = hexChars[byteVal >>> 4 & 15];
                        hexOutput[i * 2 + 1] = hexChars[byteVal & 15];
                    }

                    String hexString = new String(hexOutput);

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", hexString);
                    Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e1) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Empties the whole preferences file, including the flag and filler string
                    // written above.
                    Object edited = Editor.class.getMethod("clear").invoke(editor);
                    Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e1) {
                }

                try {
                    // Invokes the no-argument WalletListener method named like the first entry of
                    // WalletCompromised.getMethods(); a missing method is swallowed.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (Exception e1) {
                }

                // Has no catch of its own, so a failure here reaches the outer catch, which
                // ignores it.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e2) {
            }
        }

        // Reached whether the check-in succeeded or the wipe ran, because every Exception above is
        // caught.
        executor.submit(new WalletWipeTask54());
    }
}
