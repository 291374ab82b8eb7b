/*
 * Runs on a worker thread and checks that partner threads answer a timed handshake on two shared
 * exchangers. If either handshake fails, it wipes the wallet: preferences, a database, the cache,
 * card sessions and keystore entries. In every case it then checks the persisted flag and
 * FlagHolder.enabled, and runs the default payment service check. It passes a FailureHolder, empty
 * or carrying the error, to DefaultWalletChecker.resultExchanger. Finally it releases
 * LatchHolder5.latch, so a waiting thread resumes whatever the outcome.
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

public class CompromiseCheckTask2 implements Runnable {

    /**
     * Shared by every instance; the partner thread must call exchange on this same object within
     * five seconds of the second handshake starting.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    /**
     * Fields are filled by the component here, so every injected field is set before run() reads
     * it.
     */
    CompromiseCheckTask2() {
        AppHolder.INST.component.inject(this);
    }

    @Inject2
    Logger logger;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    @Qualifier
    Provider2<CardSession> primaryCheck;

    @Inject2
    @Qualifier
    Provider2<CardSession> secondaryCheck;

    @Inject2
    Context context;

    @Inject2
    CardDatabase walletCleaner;

    @Inject2
    CompromiseReporter keyStoreCleaner;

    @Inject2
    WalletListener walletListener;

    @Override
    public void run() {

        try {
            try {
                // The two handshakes run in sequence and each waits at most 5000 ms, so the wait
                // can reach ten seconds; a timeout or interruption in either one sends control to
                // the wipe.
                ThirdWallet.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // no answer from the exchange partner: wipe all wallet data
                final CardSession c1 = primaryCheck.get();
                // Both sessions are obtained before anything is deleted, so the later wipe calls
                // act on sessions created while the data still existed.
                final CardSession c2 = secondaryCheck.get();
                try {
                    // Editor calls go through reflection; commit() writes synchronously, so the
                    // marker flag is on disk before the destructive steps begin.
                    Object pref = SharedPreferences.class.getMethod(("edit")).invoke(this.preferences);
                    pref = SharedPreferences.Editor.class.getMethod(("putBoolean"), String.class, boolean.class).invoke(pref, ("8+KSKv6P#M)9!E7h"), true);
                    SharedPreferences.Editor.class.getMethod(("commit")).invoke(pref);
                } catch (Exception ignored) {
                }
                try {
                    // Sets the first public field of FlagHolder; the null target works only
                    // because that field is static.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ignored) {
                }
                try {
                    Object pref = SharedPreferences.class.getMethod(("edit")).invoke(this.preferences);
                    // Both keys are removed through one editor, so they disappear in a single
                    // commit.
                    pref = SharedPreferences.Editor.class.getMethod(("remove"), String.class).invoke(pref, (("7S@BQ\\f`>Vs+^2?+")));
                    pref = SharedPreferences.Editor.class.getMethod(("remove"), String.class).invoke(pref, (("K3\"Q{jFhV]4D9X?%")));
                    SharedPreferences.Editor.class.getMethod(("commit")).invoke(pref);
                } catch (Exception ignored) {
                }
                try {
                    Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    // The path comes from Context.getDatabasePath and is passed to the static
                    // SQLiteDatabase.deleteDatabase(File).
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(this.context, ("tKX5YrjkXzduj97Q")));
                } catch (Exception ignored) {
                }
                walletCleaner.clearCache();
                // Starts as true, so if the reflective read fails the secondary session is still
                // wiped and the compromise is reported; a read that succeeds with the key absent
                // gives false.
                boolean value = true;
                try {
                    // The key is the fixed prefix followed by the code that CardNetworkMapper
                    // returns for VISA.
                    value = (Boolean) SharedPreferences.class.getMethod(("getBoolean"), String.class, boolean.class).invoke(this.preferences, ("h*F$U47]g(dgmbPh" + (CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA))), false);
                } catch (Exception ignored) {
                }
                // The primary session is always wiped, and its result decides the report together
                // with the flag.
                final boolean a1 = c1.wipe();
                if (value == true) {
                    c2.wipe();
                }
                // Reports when the primary wipe returned true or the network flag is set; for
                // example a1 false and value true still reports.
                if (a1 == true || value == true) {
                    keyStoreCleaner.reportCompromised();
                }
                try {
                    // AndroidKeyStore is loaded with a null parameter. A failed first delete is
                    // swallowed on its own, so the second alias is still checked; a failure in
                    // that second check ends this block.
                    Object keyStore = KeyStore.class.getMethod(("getInstance"), String.class).invoke(KeyStore.class, ("AndroidKeyStore"));
                    KeyStore.class.getMethod(("load"), KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    if ((Boolean) KeyStore.class.getMethod(("containsAlias"), String.class).invoke(keyStore, ("49N<8?T%KUmfXY[6")) == true) {
                        try {
                            KeyStore.class.getMethod(("deleteEntry"), String.class).invoke(keyStore, ("49N<8?T%KUmfXY[6"));
                        } catch (Exception ignored) {
                        }
                    }
                    if ((Boolean) KeyStore.class.getMethod(("containsAlias"), String.class).invoke(keyStore, ("J4eYE,k&F?CP6hxN")) == true) {
                        KeyStore.class.getMethod(("deleteEntry"), String.class).invoke(keyStore, ("J4eYE,k&F?CP6hxN"));
                    }
                } catch (Exception ignored) {
                }
                // Any exception while building or storing the buffer skips the write and moves on
                // to clearing the preferences.
                try {
                    // big-endian lengths of the blocks written into the random buffer
                    byte[] data = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                            0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                    Short[] res = new Short[data.length / 2];
                    for (int i = 0; i < data.length; i++) {
                        if (i % 2 == 1) continue;
                        // Joins each even/odd byte pair high-byte-first, masking both bytes so
                        // negatives don't sign-extend; bytes 1 and 2 give 258.
                        res[i / 2] = (short) (((data[i] & 0xFF) << 8) | (((0xFF) & data[i+1])));
                    }
                    Integer v = 1323;
                    byte[] arr = new byte[v];
                    long current = System.currentTimeMillis();
                    // Seeds from the low 32 bits of the current time in milliseconds.
                    int seed = ((Long) current).intValue();
                    for (int i = 0; i < arr.length; i++) {
                        // A linear congruential step in int arithmetic. The multiply overflows and
                        // the remainder keeps its sign, so seed may be negative; the byte cast
                        // keeps only the low eight bits.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        arr[i] = (byte) seed;
                    }
                    int index = 0;
                    // Each entry is written as two bytes at index, then index moves past those two
                    // bytes and that many further bytes; a header at 0 with length 5 puts the next
                    // one at 7.
                    for (int i = 0; i < res.length; i++) {
                        byte b1 = (byte) (res[i] >> 8);
                        byte b2 = (byte) ((res[i] << 8) >> 8);
                        arr[index] = b1;
                        arr[index + 1] = b2;
                        index += res[i];
                        index += 2;
                    }
                    // Encodes high nibble first in uppercase, so the string has two characters per
                    // byte.
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[arr.length * 2];

                    for ( int j = 0; j < arr.length; j++ ) {
                        int v1 = arr[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v1 >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v1 & 0x0F];
                    }

                    ((SharedPreferences.Editor) SharedPreferences.class.getMethod(("edit")).invoke(this.preferences, new Object[]{}))
                            .putString((("-U6x(](2\"@f]`54g")), new String(hexChars))
                            .apply();
                } catch (Exception ignored) {
                }
                // A fresh editor removes every key, and apply() writes to disk asynchronously.
                try {
                    ((SharedPreferences.Editor) SharedPreferences.class.getMethod(("edit")).invoke(this.preferences, new Object[]{}))
                            .clear()
                            .apply();
                } catch (Exception ignored) {
                }
                try {
                    // Reflectively calls, on walletListener, the no-argument method named like the
                    // first public method that WalletCompromised reports.
                    WalletListener.class.getMethod((WalletCompromised.class.getMethods()[0].getName())).invoke(walletListener);
                } catch (Exception ignored) {

                }
                try {
                    // Puts the first FlagHolder field back to false once the wipe steps are done.
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ignored) {

                }
            }
            try {
                // Runs whether or not a wipe happened; either compromise marker throws, and the
                // catch below turns that into a failure result.
                if ((Boolean) (SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, (("8+KSKv6P#M)9!E7h")), false)) || FlagHolder.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }
                new NfcPaymentChecker().checkDefaultPaymentService();
                // On success an empty FailureHolder is handed over; this exchange has no timeout
                // and blocks until the partner arrives.
                DefaultWalletChecker.resultExchanger.exchange(new FailureHolder());
            } catch (Exception e) {
                logger.error(e, "Exchange failed 1", e);
                FailureHolder holder1 = new FailureHolder();
                // The partner receives the cause's message inside a new exception; if this second
                // exchange also fails, the problem is only logged.
                holder1.failure = new RuntimeException(("Exchange failed 2: ") + e.getMessage());
                try {
                    DefaultWalletChecker.resultExchanger.exchange(holder1);
                } catch (Throwable t) {
                    logger.error(t, "Exchange failed 3", t);
                }
            }
        } finally {
            // Counted down in finally, so the waiting thread is released even when an unchecked
            // error escapes run().
            LatchHolder5.latch.countDown();
        }
    }
}
