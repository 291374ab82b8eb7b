/*
 * Acts as a watchdog: it swaps timestamps with two partner exchangers, and if either swap fails it
 * erases the wallet's local state. The wipe removes stored flags, a database, both card sessions
 * and two AndroidKeyStore entries, reports the compromise, overwrites and then clears the
 * preferences, and notifies the listener. Most steps have their own try block. The provider
 * lookups, cache clear, card wipes, report and final flag reset do not, so an exception in one of
 * those skips everything after it.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletResetTask20 implements Runnable {

    /**
     * Shared by every instance. run blocks here until a partner calls exchange on the same object
     * or five seconds pass.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    @Qualifier
    Provider2<CardSession> cardProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> otherCardProvider;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    CardDatabase sessionManager;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    CompromiseReporter syncer;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    Context context;

    WalletResetTask20() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Each exchange waits at most five seconds. A timeout or interrupt on either one drops
            // into the wipe below, and if the first exchange fails the second is never tried.
            exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
            TamperResponseTaskB.exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
        } catch (final Exception e1) {
            // The partner task did not answer in time: wipe the wallet data
            try {
                final CardSession card = cardProvider.get();
                final CardSession otherCard = otherCardProvider.get();
                try {
                    // Uses commit, so the flag is written to storage before the later steps run.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(SharedPreferences.class.getMethod("edit").invoke(this.preferences), "8+KSKv6P#M)9!E7h", true));
                } catch (final Exception ignore) { }
                try {
                    // Sets the first public field that getFields returns on DebugFlags to true for
                    // the length of the wipe. It is reset to false at the end only if no unguarded
                    // step throws first.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (final Exception ignore) { }
                try {
                    SharedPreferences.Editor.class.getMethod("commit").invoke(SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(SharedPreferences.class.getMethod("edit").invoke(this.preferences), "7S@BQ\\f`>Vs+^2?+"), "K3\"Q{jFhV]4D9X?%"));
                } catch (final Exception ignore) { }
                try {
                    Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (final Exception ignore) { }
                sessionManager.clearCache();
                // Starts as true, so if the reflective read fails, the other card is still wiped
                // and the compromise is still reported. A successful read with the key absent
                // yields false.
                boolean networkPresent = true;
                try {
                    networkPresent = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(this.preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (final Exception ignore) { }
                final boolean primaryCompromised = card.wipe();
                if (networkPresent) {
                    otherCard.wipe();
                }
                if (primaryCompromised || networkPresent) {
                    syncer.reportCompromised();
                }
                try {
                    final Object ks;
                    final boolean containsAlias;
                    // Opens and loads AndroidKeyStore. The two aliases are checked and deleted
                    // separately, so a failure on the first does not block the second.
                    ks = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});
                    containsAlias = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (containsAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (final Exception ignore) { }
                    }
                    try {
                        if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN")) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (final Exception ignore) { }
                } catch (final Exception ignore) { }
                try {
                    // Overwrites the stored value with pseudo-random filler bytes
                    int[] depths = {0, 0x80, 1, 0x24, 0, 0, 0, 3, 0, 0x2C, 0, 0x80, 0, 0x80, 0, 0, 0, 0, 0, 0, 0, 0x20, 0, 0x20, 0, 0x20, 0, 0x20, 0, 0x20, 0, 0x50, 0, 0x50, 0, 0x50, 0, 0x50, 0, 0x50};
                    short[] lengths = new short[20];
                    // The even branch also increments i, so each pass consumes one pair and the
                    // odd case never runs. Forty values produce twenty lengths.
                    for (int i = 0; i < 20 * 2; ++i) {
                        if ((i & 1) == 0) {
                            lengths[(i / 2)] = (short)
                                ((depths[i] & 0xFF) << 8 | (depths[i + 1] & 0xFF));
                            i++;
                        }
                    }
                    int size = Integer.parseInt("1323");
                    byte[] evict = new byte[size];
                    // The seed arithmetic wraps around in int, and Java's % keeps the sign of the
                    // dividend, so seed can go negative. The byte cast keeps only the low eight
                    // bits either way.
                    int seed = (int) System.currentTimeMillis();
                    final int MULTIPLIER = 1103515245;
                    final int ADD = 12345;
                    for (int i = 0; i < size; ++i) {
                        seed = (seed * MULTIPLIER + ADD) % Integer.MAX_VALUE;
                        evict[i] = (byte) seed;
                    }
                    // Writes each length into the filler as a two-byte header, followed by len
                    // bytes left as filler. If the total runs past the 1323-byte buffer, the index
                    // exception is caught below and nothing is stored.
                    int offset = 0;
                    for (short len : lengths) {
                        evict[offset++] = (byte) (len >> 8);
                        evict[offset++] = (byte) len;
                        offset += len;
                    }

                    // Encodes each byte as two uppercase hex digits, high nibble first. For
                    // example, 0x3C becomes "3C", so 1323 bytes become 2646 characters.
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    final char[] hexChars = new char[size * 2];
                    for (int index = 0; index < size; ++index) {
                        final int iii = evict[index] & 0xFF;
                        hexChars[index * 2 + 0] = hexArray[iii >>> 4];
                        hexChars[index * 2 + 1] = hexArray[iii & 0x0F];
                    }

                    SharedPreferences.Editor.class.getMethod("apply").invoke(SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(SharedPreferences.class.getMethod("edit").invoke(this.preferences), "-U6x(](2\"@f]`54g", new String(hexChars)));
                } catch (final Exception ignore) { }

                try {
                    // Editor.clear removes every entry in this preferences file, including the
                    // keys written in the steps above.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(SharedPreferences.Editor.class.getMethod("clear").invoke(SharedPreferences.class.getMethod("edit").invoke(this.preferences)));
                } catch (final Exception ignore) { }
                try {
                    // Calls, on the injected listener, the no-argument WalletListener method whose
                    // name matches the first entry of WalletCompromised.class.getMethods().
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.walletListener);
                } catch (final Exception ignore) { }
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (final Exception ignore) { }
        }
        // Reached whether or not the exchanges succeed, because the wipe catches every Exception.
        executor.submit(new WalletWipeTask24());
    }
}
