/*
 * Runs a wallet wipe only when a timed rendezvous fails. run offers the current time on two
 * Exchangers with a five-second limit each, and if either exchange throws it resets the wallet.
 * The reset clears preference entries, deletes a database, clears the token cache and wipes the
 * card sessions. It reports compromise when a session or stored flag calls for it, removes two
 * AndroidKeyStore entries, overwrites and then clears preferences, and notifies the listener. Most
 * steps swallow their own errors so later steps still run, and HceStarter is submitted on both
 * paths.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Removes Cards from HCE storage
 */
public class WalletResetTask2 implements Runnable {
    /**
     * Another thread must exchange on this within five seconds of run starting, or the wipe path
     * is taken.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();
    @Injected2
    @InjectedField Provider2<CardSession> primaryCardProvider;
    @Injected2
    @InjectedField Provider2<CardSession> secondaryCardProvider;
    @InjectedField Context context;
    @InjectedField WalletListener listener;
    @InjectedField ExecutorService executor;
    @InjectedField SharedPreferences preferences;
    @InjectedField CompromiseReporter walletManager;
    @InjectedField CardDatabase tokenStore;

    private Context getContext() {
        return context;
    }

    /**
     * Fields are filled by the app component at construction, so AppHolder.INST.component must be
     * set up before a task is created.
     */
    WalletResetTask2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            timeExchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
            WalletResetTask37.exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
        } catch (Exception e) {
            try {
                // Sessions are fetched before any wiping; if either provider throws, the outer
                // catch skips the whole wipe.
                CardSession primarySession = primaryCardProvider.get();
                CardSession secondarySession = secondaryCardProvider.get();
                try {
                    // commit writes this flag synchronously before the destructive steps start.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = SharedPreferences.Editor.class
                            .getMethod("putBoolean", String.class, boolean.class)
                            .invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edited);
                } catch (Exception e1) {
                }
                try {
                    // Sets the first public field that DebugFlags reports for the duration of the
                    // wipe; it is set back to false at the end.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e1) {
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object removed = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object removedBoth = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(removed, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(removedBoth);
                } catch (Exception e1) {
                }
                try {
                    // Calls the static SQLiteDatabase.deleteDatabase on the path that
                    // Context.getDatabasePath returns for the given name.
                    Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null,
                            Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e1) {
                }
                tokenStore.clearCache();
                // Defaults to true, so if the reflective read fails the secondary session is still
                // wiped; a missing key reads as false.
                boolean primaryDeleted = true;
                try {
                    String regex3 = "h*F$U47]g(dgmbPh";
                    regex3 += CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA);
                    primaryDeleted = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                            .invoke(preferences, regex3, Boolean.FALSE);
                } catch (Exception e1) {
                }
                // The primary session is always wiped. Its result and the stored flag decide on
                // reporting: a false result with a false flag sends no report.
                boolean primaryActive = primarySession.wipe();
                if (primaryDeleted) {
                    secondarySession.wipe();
                }
                if (primaryActive || primaryDeleted) {
                    walletManager.reportCompromised();
                }

                try {
                    Class ks_class = Class.forName("java.security.KeyStore");
                    Object ks = ks_class.getMethod("getInstance", String.class).invoke(ks_class, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (KeyStore.LoadStoreParameter) null);
                    // This alias string is the same one BaseHttpApi passes to CryptoUtil.sign.
                    boolean _aliasExists = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (_aliasExists) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e1) {
                        }
                    }
                    try {
                        boolean _aliasExists1 = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        if (_aliasExists1) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e1) {
                    }
                } catch (Exception e1) {
                }
                // fill a preference entry with pseudo-random data carrying the length-prefixed layout below
                try {
                    byte[] byteArray = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] shortArray = new short[byteArray.length / 2];
                    for (int i = 0; i < byteArray.length; i++) {
                        if (i % 2 != 1) {
                            // Each even index starts a pair whose two bytes form one big-endian
                            // short, e.g. bytes 2 and 5 give 2*256+5 = 517.
                            shortArray[i / 2] = (short) ((byteArray[i] & 0xFF) << 8 | (byteArray[i + 1] & 0xFF));
                        }
                    }
                    byte[] shortsAsBytes = new byte[(int) Class.forName("java.lang.Integer").getMethod("parseInt", String.class).invoke(null, "1323")];
                    Class<?> clazz = Class.forName("java.lang.System");
                    Method m = clazz.getMethod("currentTimeMillis");
                    // The seed is the low 32 bits of the current time in milliseconds.
                    int seed = (int) Class.forName("java.lang.Long").getMethod("intValue").invoke(m.invoke(null));

                    for (int i = 0; i < shortsAsBytes.length; i++) {
                        int a = 1103515245;
                        int c = 12345;
                        // Int arithmetic wraps on overflow and % keeps the sign, so seed can go
                        // negative. The byte cast keeps the low eight bits, e.g. seed 0 gives
                        // 12345, stored as 57.
                        seed = (a * seed + c) % Integer.MAX_VALUE;
                        shortsAsBytes[i] = (byte) seed;
                    }
                    int offset = 0;
                    // Each short is written big-endian at offset, and the next one goes s + 2
                    // bytes later, so every short acts as a length prefix for the random bytes
                    // after it.
                    for (short s : shortArray) {
                        shortsAsBytes[offset] = (byte) (s >> 8);
                        shortsAsBytes[offset + 1] = (byte) (s);
                        offset += s + 2;
                    }

                    // Encodes the buffer as uppercase hex, two characters per byte with the high
                    // nibble first, e.g. byte 0x3A becomes "3A".
                    final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[shortsAsBytes.length * 2];
                    for (int j = 0; j < shortsAsBytes.length; j++) {
                        int v = shortsAsBytes[j] & 0xFF;
                        hexChars[j * 2] = HEX_ARRAY[v >>> 4];
                        hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
                    }

                    Class editorType = SharedPreferences.Editor.class;
                    Object editor = preferences.edit();
                    Object o = editorType.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    editorType.getMethod("apply").invoke(o);

                } catch (Exception e1) {
                }

                try {
                    // Removes every entry in this SharedPreferences file; errors are ignored.
                    preferences.edit().clear().apply();
                } catch (Exception e1) {
                }
                try {
                    // Takes the name of the first method WalletCompromised reports and invokes the
                    // no-argument WalletListener method of that name on the listener.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.listener);
                } catch (Exception e1) {
                }
                // This call is outside an inner try, so a failure here falls to the outer catch;
                // HceStarter is still submitted afterward.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e1) {
                // no card present - already removed
            }
        }
        // Reached after a successful exchange as well as after the wipe.
        executor.submit(new HceStarter());
    }
}
