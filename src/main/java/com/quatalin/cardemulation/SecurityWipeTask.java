/*
 * Runs a full local wipe when TamperFlags3.compromised is true and FlagHolder.enabled is false.
 * The first block stores a preference flag, sets FlagHolder's first public field, removes two
 * preference entries, deletes a database, clears the CardDatabase cache and wipes the card
 * sessions, then reports through CompromiseReporter. A failure in that block ends the run. The
 * later steps delete two AndroidKeyStore entries, store a generated hex string, clear the
 * preferences, call the WalletListener and reset the FlagHolder field; each runs in its own try
 * that ignores failures. Most calls go through reflection, and the finally block submits a
 * LatchCountdownTask on every exit.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class SecurityWipeTask implements java.lang.Runnable {
    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    Context context;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;

    @InjectedField
    CardDatabase stateManager;

    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    WalletPreferences cleaner;

    @InjectedField
    ExecutorService executor;

    /**
     * All fields are filled by the app component here, so they are set before run.
     */
    public SecurityWipeTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // When this check is false, nothing is wiped, but the finally block still submits the
            // countdown task.
            if (TamperFlags3.compromised && !FlagHolder.enabled) {
                try {
                    CardSession primaryWallet = this.primaryCards.get();
                    CardSession secondaryWallet = this.secondaryCards.get();
                    try {
                        // commit writes synchronously, so the flag is stored before the wipe
                        // continues. Errors from this step and the next three are swallowed.
                        SharedPreferences.Editor.class.getMethod("commit").invoke(SharedPreferences.Editor.class.getMethod("putBoolean",String.class,boolean.class).invoke(SharedPreferences.class.getMethod("edit").invoke(preferences),"8+KSKv6P#M)9!E7h",true));
                    } catch (Exception e1) {}
                    try {
                        // Set to true here and back to false only at the end of the run, so an
                        // early return from this block leaves it true.
                        FlagHolder.class.getFields()[0].setBoolean(null,true);
                    } catch (Exception e1) {}
                    try {
                        SharedPreferences.Editor.class.getMethod("commit").invoke(SharedPreferences.Editor.class.getMethod("remove",String.class).invoke(SharedPreferences.Editor.class.getMethod("remove",String.class).invoke(SharedPreferences.class.getMethod("edit").invoke(preferences),"7S@BQ\\f`>Vs+^2?+"),"K3\"Q{jFhV]4D9X?%"));
                    } catch (Exception e2) {}
                    try {
                        // Deletes the database file at the path the context reports for that name.
                        Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase",Class.forName("java.io.File")).invoke(null,Class.forName("android.content.Context").getMethod("getDatabasePath",String.class).invoke(this.context,"tKX5YrjkXzduj97Q"));
                    } catch (Exception e1) { }
                    // This call is not wrapped in its own try, so an exception here or in a wipe
                    // reaches the catch below and ends the run.
                    this.stateManager.clearCache();
                    boolean secondaryActive = true;
                    try {
                        // Defaults to true if the reflective read fails, but reads as false when
                        // the key is absent.
                        secondaryActive = (Boolean) SharedPreferences.class.getMethod("getBoolean",String.class,boolean.class).invoke(this.preferences,"h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA),false);
                    } catch (Exception e1) {}
                    // The primary session is always wiped. The report follows if either flag is
                    // true; for example, primary false and secondary true still reports.
                    boolean primaryActive = primaryWallet.wipe();
                    if (secondaryActive) {
                        secondaryWallet.wipe();
                    }
                    if (primaryActive || secondaryActive) {
                        this.notifier.reportCompromised();
                    }
                } catch (Exception e1) {
                    // the remaining cleanup is skipped when the wipe above fails
                    return;
                }
                try {
                    Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance",String.class).invoke(Class.forName("java.security.KeyStore"),"AndroidKeyStore");
                    // Loading with a null parameter initialises the keystore before aliases can be
                    // queried.
                    Class.forName("java.security.KeyStore").getMethod("load",KeyStore.LoadStoreParameter.class).invoke(keyStore,new Object[]{null});
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias",String.class).invoke(keyStore,"49N<8?T%KUmfXY[6")) {
                        try {
                            // The inner catch lets a failed first deletion continue to the second
                            // alias; a failure with the second alias goes to the outer catch.
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry",String.class).invoke(keyStore,"49N<8?T%KUmfXY[6");
                        } catch (Exception e1) { }
                    }
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias",String.class).invoke(keyStore,"J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry",String.class).invoke(keyStore,"J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e3) { }
                try {
                    byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                            0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] markers = new short[20];
                    // Only even indexes build a value, so layout[i + 1] reaches at most index 39.
                    // Each pair forms one big-endian short: for example, 0x12 and 0x34 give
                    // 0x1234, and & 0xff stops a negative byte from sign-extending.
                    for (int i = 0; i < 40; i++) {
                        if (i % 2 != 1) {
                            markers[i / 2] = (short) ((layout[i] & 0xff) << 8 | layout[i + 1] & 0xff);
                        }
                    }
                    int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] data = new byte[length];
                    Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                    // filler bytes from a linear congruential generator seeded with the current time
                    for (int i = 0; i < length; i++) {
                        // The int product wraps on overflow, and % Integer.MAX_VALUE keeps the
                        // sign, so seed can go negative. The byte cast keeps only its low eight
                        // bits.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        data[i] = (byte) seed;
                    }
                    // each marker is written big-endian and followed by as many filler bytes as it announces
                    int offset = 0;
                    for (int i = 0; i < 20; i++) {
                        short marker = markers[i];
                        data[offset] = (byte) (marker >> 8);
                        data[offset + 1] = (byte) marker;
                        // An offset that passes the end of the buffer throws, and the catch below
                        // then skips storing the string.
                        offset += marker + 2;
                    }
                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] hex = new char[length * 2];
                    for (int i = 0; i < length; i++) {
                        byte value = data[i];
                        // The high nibble comes first. The >>> shift acts on the sign-extended
                        // byte and is then masked to four bits, so byte -1 gives "FF" and 0x3A
                        // gives "3A".
                        hex[i * 2] = hexDigits[value >>> 4 & 0xf];
                        hex[i * 2 + 1] = hexDigits[value & 0xf];
                    }
                    // apply queues the write asynchronously and reports no failure.
                    SharedPreferences.Editor.class.getMethod("apply",new Class[0]).invoke(SharedPreferences.Editor.class.getMethod("putString",String.class,String.class).invoke(SharedPreferences.class.getMethod("edit").invoke(preferences),"-U6x(](2\"@f]`54g", new String(hex)));
                } catch (Exception e1) { }
                try {
                    // Removes every entry in this preferences file.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(SharedPreferences.Editor.class.getMethod("clear").invoke(SharedPreferences.class.getMethod("edit").invoke(preferences)));
                } catch (Exception e1) { }
                try {
                    // Calls, with no arguments, the WalletListener method whose name matches the
                    // first public method that getMethods reports for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e1) { }
                try {
                    FlagHolder.class.getFields()[0].setBoolean(null,false);
                } catch (Exception e1) { }
            }
        } finally {
            // Runs on every exit path, including the early return and a skipped wipe.
            executor.submit(new LatchCountdownTask());
        }
    }
}
