/*
 * Runnable that looks for partner threads, wipes wallet state if they fail to appear, then submits
 * a new WalletWipeTask9 to the injected executor. run() exchanges a timestamp first on its own
 * exchanger and then on TaskFour.exchanger, each with a 5 s limit. On a failure it edits and
 * clears preferences, deletes a database and two AndroidKeyStore aliases, and clears the card
 * storage cache. It also wipes card sessions, reports a compromise when either flag calls for it,
 * and calls the wallet listener. Nothing is handed back to a waiting thread.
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

public class WalletWipeTask7 implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences sharedPreferences;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCdProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCdProvider;

    @InjectedField
    CardDatabase storageProvider;

    @InjectedField
    CompromiseReporter keyProvider;

    @InjectedField
    Context context;

    @InjectedField
    WalletListener walletListener;

    /**
     * Static and shared. Another thread must exchange on it within 5 s, or the first exchange
     * times out and the wipe runs without trying TaskFour.exchanger.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Fields are injected by the app component during construction, so AppHolder.INST must be
     * ready first.
     */
    WalletWipeTask7() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // If the partner task does not exchange in time, the wallet data is wiped
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            // Reached only when the first exchange succeeded; the values received are discarded.
            TaskFour.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // This outer try has an empty catch. Any escaping exception, such as one from a
            // session get(), clearCache or wipe, silently ends the wipe, and the next task is
            // still submitted afterwards.
            try {
                CardSession primaryStatus = primaryCdProvider.get();
                CardSession secondaryStatus = secondaryCdProvider.get();
                try {
                        // commit stores the flag synchronously before later steps. Each step has
                        // its own try, so one failure does not skip the rest.
                        Object m1 = SharedPreferences.class.getMethod("edit")
                                .invoke(sharedPreferences);
                        Object m2 = SharedPreferences.Editor.class
                                .getMethod("putBoolean", String.class, boolean.class)
                                .invoke(m1, "8+KSKv6P#M)9!E7h", true);
                        SharedPreferences.Editor.class.getMethod("commit")
                                .invoke(m2);
                } catch (Exception e2) {
                }
                try {
                        // Sets the first public field DebugFlags reports to true; the final step
                        // resets it to false.
                        DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e2) {
                }
                try {
                        Object m1 = SharedPreferences.class.getMethod("edit")
                                .invoke(sharedPreferences);
                        Object m2 = SharedPreferences.Editor.class
                                .getMethod("remove", String.class)
                                .invoke(m1, "7S@BQ\\f`>Vs+^2?+");
                        Object m3 = SharedPreferences.Editor.class
                                .getMethod("remove", String.class)
                                .invoke(m2, "K3\"Q{jFhV]4D9X?%");
                        SharedPreferences.Editor.class.getMethod("commit")
                                .invoke(m3);
                } catch (Exception e2) {
                }
                try {
                        Class dbc = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class ctxc = Class.forName("android.content.Context");
                        dbc
                                .getMethod("deleteDatabase", Class.forName("java.io.File"))
                                .invoke(null, ctxc.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e2) {
                }
                // clearCache, the wipes and the report have no try of their own, so a throw there
                // skips every later step through the outer catch.
                storageProvider.clearCache();
                boolean is4ComporomisedB;
                try {
                    // The key is a fixed prefix plus the NetworkLabels code for VISA. A failed
                    // read counts as true, which forces the secondary wipe and the compromise
                    // report.
                    is4ComporomisedB = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(sharedPreferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e2) {
                    is4ComporomisedB = true;
                }
                boolean is4Compromised = primaryStatus.wipe();
                if (is4ComporomisedB) {
                    secondaryStatus.wipe();
                }
                if (is4Compromised || is4ComporomisedB) {
                    keyProvider.reportCompromised();
                }
                    try {
                        // Loads the AndroidKeyStore with null parameters and removes two aliases
                        // only if present. A failed delete of the first is ignored so the second
                        // is still tried.
                        Object a1 = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                        Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(a1, new Object[]{null});
                        boolean c1 = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(a1, "49N<8?T%KUmfXY[6");
                        if (c1) {
                            try {
                                Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(a1, "49N<8?T%KUmfXY[6");
                            } catch (Exception e2) {
                            }
                        }
                        boolean c2 = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(a1, "J4eYE,k&F?CP6hxN");
                        if (c2) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(a1, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e2) {
                    }
                // Store pseudo-random filler with embedded length markers as a hex string
                try {
                        byte[] b = new byte[]{0, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                        short[] i = new short[20];
                        // Consecutive byte pairs of b become big-endian 16-bit markers. Odd k is
                        // skipped because its byte served as the low half at k-1.
                        for (int k = 0; k < b.length; k++) {
                            if (k % 2 == 1) {
                            } else {
                                i[k / 2] = (short) (((b[k] & 0xFF) << 8) | (b[k + 1] & 0xFF));
                            }
                        }
                        int len = (int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                        byte[] bytes = new byte[len];
                        // The seed is the low 32 bits of the current time in milliseconds.
                        int seed = (int) Long.class.getMethod("intValue").invoke(System.class.getMethod("currentTimeMillis").invoke(null));
                        for (int k = 0; k < bytes.length; k++) {
                            // The product wraps on overflow and % keeps the sign, so seed can go
                            // negative; only its low byte is kept.
                            seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                            bytes[k] = (byte) seed;
                        }
                        int cpt = 0;
                        // Each marker goes high byte first at cpt, which then advances by the
                        // marker's value plus 2. For example, a marker of 10 at offset 0 occupies
                        // bytes 0 and 1, and the next marker lands at 12.
                        for (int k = 0; k < i.length; k++) {
                            int h = i[k];
                            bytes[cpt] = (byte) (h >> 8);
                            bytes[cpt + 1] = (byte) h;
                            cpt += h + 2;
                        }
                        final char[] hexArray = "0123456789ABCDEF".toCharArray();
                        char[] hexChars = new char[bytes.length * 2];
                        // Each byte becomes two uppercase hex digits, high nibble first. For
                        // example, byte -89 gives v = 167, written A7, so the 1323 bytes yield
                        // 2646 characters.
                        for (int j = 0; j < len; j++) {
                            int v = bytes[j] & 0xFF;
                            hexChars[j * 2] = hexArray[v >>> 4];
                            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                        }
                        Object k1 = SharedPreferences.class.getMethod("edit").invoke(sharedPreferences);
                        Object k2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(k1, "-U6x(](2\"@f]`54g", new String(hexChars));
                        SharedPreferences.Editor.class.getMethod("apply").invoke(k2);
                    } catch (Exception e2) {
                    }
                try {
                        Object prefsEditor = SharedPreferences.class.getMethod("edit").invoke(sharedPreferences);
                        // Drops every key in this preferences file; apply persists the change
                        // asynchronously.
                        Object preferencesEditor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(prefsEditor);
                        SharedPreferences.Editor.class.getMethod("apply").invoke(preferencesEditor2);
                } catch (Exception e2) {
                }
                try {
                        // Calls, with no arguments, the WalletListener method named like the first
                        // public method WalletCompromised reports.
                        WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e2) {
                }
                try {
                        DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e3) {
                }
            } catch (Exception e2) {
            }
        }
        // Reached after a successful exchange or after the wipe, whether or not the wipe finished.
        // The Future is dropped, so failures of WalletWipeTask9 are not seen here.
        executor.submit(new WalletWipeTask9());
    }
}
