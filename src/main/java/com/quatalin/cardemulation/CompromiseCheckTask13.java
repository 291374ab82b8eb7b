package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * Runs a timed handshake with peer tasks and, if it fails, wipes wallet data; it then reports the
 * outcome to StartupGate.
 */
public class CompromiseCheckTask13 implements Runnable {

    /**
     * Static, so a peer exchanging on this field meets whichever instance is currently waiting.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject CardStore dataCleaner;
    @Inject Context context;
    @Inject SharedPreferences preferences;
    @Inject WalletListener walletListener;
    @Inject @Qualifier Provider<CardSession> primaryCardSupplier;
    @Inject @Qualifier Provider<CardSession> secondaryCardSupplier;
    @Inject ClientSettings logger;
    @Inject Notifier keyInvalidator;

    CompromiseCheckTask13() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Both peer tasks must answer in time, otherwise the wallet is treated as compromised
                WalletWipeSyncTask.syncExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                // Each exchange waits up to 5 s, so the handshake can take up to 10 s. A timeout,
                // an interrupt or any other exception leads into the wipe below.
                exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {

                CardSession firstCardSession = primaryCardSupplier.get();
                CardSession secondCardSession = secondaryCardSupplier.get();

                try {
                    // commit() writes synchronously, so the compromise flag is on disk before any
                    // later step can fail.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edit = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edit);
                } catch (Exception e2) {
                }

                try {
                    // Sets the first public field of FlagHolder while the wipe runs; it is set
                    // back to false at the end.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e2) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object remove = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object remove2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(remove, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(remove2);
                } catch (Exception e2) {
                }

                try {
                    Class<?> clazz = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> clazz2 = Class.forName("android.content.Context");
                    clazz.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, clazz2.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e2) {
                }
                dataCleaner.clearCache();

                // Defaults to true, so if the preference cannot be read the secondary session is
                // wiped too.
                boolean flg = true;
                try {
                    // An absent key reads as false, which leaves the secondary session untouched.
                    flg = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                } catch (Exception e2) {
                }

                boolean primaryWiped = firstCardSession.wipe();
                if (flg) {
                    secondCardSession.wipe();
                }

                // Reported when the primary wipe returned true or the secondary session was wiped.
                if (primaryWiped || flg) {
                    keyInvalidator.reportCompromised();
                }

                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    // The AndroidKeyStore must be loaded with a null parameter before aliases can
                    // be queried.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6")) {
                        // A failure here is swallowed on its own, so the second alias is still
                        // tried.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e2) {
                        }
                    }
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e2) { }

                // Overwrite the stored value with pseudo-random hex data before the preferences are cleared
                try {
                    byte[] b = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] bb = new short[b.length / 2];
                    // Pairs of bytes form big-endian shorts, e.g. 0x01 and 0x02 give 0x0102. Odd
                    // indices are consumed together with their even partner.
                    for (int i = 0; i < b.length; i++) {
                        if (i % 2 == 1) {
                            continue;
                        }
                        short v = (short) ((b[i] & 255) << 8);
                        bb[i / 2] = (short) (v | (b[i + 1] & 255));
                    }
                    // The output is 1323 bytes, written as 2646 hex characters.
                    int i5 = Integer.parseInt("1323");
                    byte[] target = new byte[i5];
                    int junkPos = 0;
                    long t5 = System.currentTimeMillis();
                    int r5 = (int) t5;
                    // Seeded from the clock, so each run fills differently. Int overflow wraps,
                    // and only the low byte of each step is kept.
                    for (int i = 0; i < target.length; i++) {
                        r5 = (r5 * 1103515245 + 12345) % Integer.MAX_VALUE;
                        target[i] = (byte) r5;
                    }
                    // Each short is written big-endian at junkPos; the next write skips that
                    // short's value plus the 2 bytes just written.
                    for (int i = 0; i < bb.length; i++) {
                        target[junkPos] = (byte) (bb[i] >> 8);
                        target[junkPos + 1] = (byte) bb[i];
                        junkPos += bb[i] + 2;
                    }
                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[target.length * 2];
                    for (int j = 0; j < target.length; j++) {
                        int v = target[j] & 255;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 15];
                    }
                    String s = new String(hexChars);

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", s);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e2) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Queued after the overwrite, since apply() keeps edit order. clear() drops
                    // every key, including the flag committed above.
                    Object clear = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(clear);
                } catch (Exception e2) {
                }

                try {
                    // Calls the no-argument WalletListener method whose name matches the first
                    // public method of WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e2) {
                }

                try {
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e2) {
                }
            }

            try {
                // Either marker sends control to the error path below instead of running the card
                // actions.
                if ((Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "8+KSKv6P#M)9!E7h", Boolean.FALSE) || FlagHolder.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }

                CardActionRunner runner = new CardActionRunner();
                runner.runAll();
                // Blocks with no timeout until the StartupGate side takes the holder; on this path
                // the holder carries no error.
                StartupGate.exchanger.exchange(new ExceptionHolder());
            } catch (Exception e) {
                logger.error(e, "Exchange failed 1", e);
                ExceptionHolder holder = new ExceptionHolder();
                RuntimeException e2 = new RuntimeException("Exchange failed 2: " + e.getMessage());
                holder.error = e2;
                try {
                    // The failure travels inside the holder, so the waiting side still gets an
                    // answer instead of blocking.
                    StartupGate.exchanger.exchange(holder);
                } catch (Throwable e1) {
                    logger.error(e1, "Exchange failed 3", e1);
                }
            }
        } finally {
            // Runs on every path, including a throw from either StartupGate exchange.
            CleanupLatchHolder.latch.countDown();
        }
    }

}
