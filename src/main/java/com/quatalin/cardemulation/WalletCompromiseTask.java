/*
 * Runnable that looks for partner threads and, if they do not show up, wipes wallet state before
 * reporting back to WalletResetter. run() first exchanges a timestamp on
 * WalletResetTask42.exchanger, then on its own exchanger. If either exchange fails, it takes a
 * wipe path: it edits preferences, deletes a database, clears the card storage cache, wipes card
 * sessions, removes AndroidKeyStore entries and calls the wallet listener. Afterwards, a
 * preference flag and DebugFlags.enabled decide whether an error or a plain holder goes over
 * WalletResetter.resetExchanger, which reset() waits on.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class WalletCompromiseTask implements Runnable {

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

    @InjectedField
    Logger logger;

    /**
     * Static and shared by all instances. Another thread must exchange on it within 5 s of this
     * task's second exchange, or the wipe path runs.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * The app component injects the fields during construction, so AppHolder.INST must be set up
     * before an instance is made.
     */
    WalletCompromiseTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // If the partner task does not exchange in time, the wallet data is wiped
                WalletResetTask42.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                // Reached only after the first exchange succeeds. The timestamps received are
                // discarded; only the arrival of a partner in time matters. A timeout or interrupt
                // from either call lands in the catch below.
                exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // Sessions are fetched only on this path. A throwing get() escapes the catch and
                // ends run() without the reset exchange.
                CardSession primaryStatus = primaryCdProvider.get();
                CardSession secondaryStatus = secondaryCdProvider.get();
                try {
                    // commit writes the flag synchronously before the next steps. Each step below
                    // has its own try, so one failure does not stop the rest.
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
                    // Sets the first public field that DebugFlags reports to true; the last wipe
                    // step sets it back to false.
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
                    dbc.getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null,
                                    ctxc.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e2) {
                }
                // Unlike the steps around it, this call and the wipe and report below have no try,
                // so an exception from them leaves run() and skips every later step.
                storageProvider.clearCache();
                boolean is4ComporomisedB;
                try {
                    // The key is a fixed prefix plus the code NetworkLabels gives for VISA. If the
                    // read fails, the flag is taken as true, so the secondary session is wiped and
                    // a compromise is reported anyway.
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
                    // Loads the AndroidKeyStore with null parameters and deletes each of two
                    // aliases only if present. A failed delete of the first alias is ignored, so
                    // the second is still tried.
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
                    // Each pair of bytes in b becomes one big-endian 16-bit marker. Odd k is
                    // skipped because that byte was already used as the low half at k-1.
                    for (int k = 0; k < b.length; k++) {
                        if (k % 2 == 1) {
                        } else {
                            i[k / 2] = (short) (((b[k] & 0xFF) << 8) | (b[k + 1] & 0xFF));
                        }
                    }
                    int len = (int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] bytes = new byte[len];
                    int seed = (int) Long.class.getMethod("intValue").invoke(System.class.getMethod("currentTimeMillis").invoke(null));
                    for (int k = 0; k < bytes.length; k++) {
                        // Seed starts as the low 32 bits of the current time in milliseconds. The
                        // product overflows and wraps, and % keeps its sign, so seed may be
                        // negative; only its low 8 bits are stored.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        bytes[k] = (byte) seed;
                    }
                    int cpt = 0;
                    // Each marker is written high byte first at cpt, and cpt then skips the
                    // marker's value plus its two bytes. For example, a marker of 10 at offset 0
                    // fills bytes 0 and 1 and puts the next marker at 12.
                    for (int k = 0; k < i.length; k++) {
                        int h = i[k];
                        bytes[cpt] = (byte) (h >> 8);
                        bytes[cpt + 1] = (byte) h;
                        cpt += h + 2;
                    }
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[bytes.length * 2];
                    // Writes two uppercase hex digits per byte, high nibble first. For example,
                    // byte -89 gives v = 167, written as A7. The 1323 bytes give a 2646-character
                    // string.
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
                    // Removes every key in this preferences file; apply writes to disk
                    // asynchronously.
                    Object preferencesEditor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(prefsEditor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(preferencesEditor2);
                } catch (Exception e2) {
                }
                try {
                    // Invokes, with no arguments, the WalletListener method whose name matches the
                    // first public method that WalletCompromised reports.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e2) {
                }
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e2) {
                }
            }
            try {
                // A set flag or DebugFlags.enabled throws on purpose, and the catch below turns
                // that into an error for WalletResetter.reset().
                if ((boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(sharedPreferences, "8+KSKv6P#M)9!E7h", false) || DebugFlags.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                } else {
                    WalletResetHandler h = new WalletResetHandler();
                    h.resetWallet();
                    // Blocks with no timeout until a partner, such as reset(), exchanges. The new
                    // holder's error field is left unset here.
                    WalletResetter.resetExchanger.exchange(new ExceptionHolder5());
                }
            } catch (Exception e) {
                logger.error(e, "Exchange failed 1", e);
                // Any failure above, including one from resetWallet or the exchange, is wrapped as
                // holder.error so that reset() rethrows it.
                ExceptionHolder5 holder = new ExceptionHolder5();
                holder.error =  new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    WalletResetter.resetExchanger.exchange(holder);
                } catch (Throwable t) {
                    logger.error(t, "Exchange failed 3", t);
                }
            }
        } finally {
            // Runs whether run() ends normally or by an exception, so a thread waiting on the
            // latch is released either way.
            LatchHolder3.latch.countDown();
        }
    }
}
