/*
 * Acts as a watchdog that must meet partner threads at two exchangers within five seconds each. If
 * either meeting fails, it wipes local wallet state, and in both cases it then submits
 * WalletResetTask51. The wipe uses two labelled blocks. Failing to obtain or clear the card
 * sessions abandons the whole wipe. Failing to load the Android key store skips only alias
 * deletion. Most steps go through reflection and swallow their own exceptions, so one failed step
 * does not stop the later ones.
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
 * Exchanges timestamps with its partner tasks. If an exchange does not complete in time, the
 * wallet data is wiped and the wallet is reported as compromised.
 */
public class SessionCleaner implements Runnable {

    @Inject2
    WalletListener listener;
    @Inject2
    CardDatabase storage;
    @Inject2
    SharedPreferences prefs;
    @Inject2
    CompromiseReporter lockManager;
    @Inject2
    Context context;
    @Inject2
    @CardQualifier
    Provider2<CardSession> primaryCards;
    @Inject2
    @CardQualifier
    Provider2<CardSession> secondaryCards;
    @Inject2
    ExecutorService executor;

    /**
     * Static and volatile so every SessionCleaner meets its partners on one shared Exchanger. The
     * timestamps handed over are discarded by this class.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    /**
     * The application component's inject call fills the annotated fields, so they can be used only
     * after this constructor returns.
     */
    SessionCleaner() {
        AppHolder.INST.component.inject(this);
    }


    private Context getContext() {
        return context;
    }

    @Override
    public void run() {

        // Exchange with the partner threads; a timeout on either side triggers the wipe.
        try {
            // The second exchange is tried only after the first succeeds. A timeout, an
            // interruption or any other exception from either one enters the wipe.
            timeExchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
            ExchangeWalletTask.exchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
        } catch (Exception timedOut) {
            wipe:
            {
                // Aliases checked and deleted in the key store once the data has been wiped.
                String primaryAlias = "49N<8?T%KUmfXY[6";
                String secondaryAlias = "J4eYE,k&F?CP6hxN";
                Object ks;
                boolean hasPrimaryAlias;
                aliases:
                {
                    try {
                        // Both sessions are fetched before anything changes. If either provider
                        // throws, the outer catch breaks out of the whole wipe and nothing is
                        // cleared.
                        CardSession primary = primaryCards.get();
                        CardSession secondary = secondaryCards.get();
                        try {
                            Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                            // commit writes synchronously, unlike the apply calls used further
                            // down.
                            editor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                            SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                        } catch (Exception ignored) {
                        }

                        try {
                            // Raises the first public field of FlagHolder for the duration of the
                            // wipe. Leaving through break wipe keeps it raised.
                            FlagHolder.class.getFields()[0].setBoolean(null, true);
                        } catch (Exception ignored) {
                        }

                        try {
                            Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                            // Two specific entries are removed here. The whole preferences file is
                            // cleared later on.
                            editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                            editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                            SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                        } catch (Exception ignored) {
                        }

                        // Delete the physical SQLite database file.
                        try {
                            Class<?> DatabaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                            Class<?> ContextClass = Class.forName("android.content.Context");
                            DatabaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                                    .invoke(null, ContextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                        } catch (Exception ignored) {
                        }
                        // Unlike the reflective steps above, clearCache has no catch of its own.
                        // An exception here reaches the outer catch and abandons the rest of the
                        // wipe.
                        storage.clearCache();

                        // v starts true, so if the preference cannot be read, the secondary
                        // session is still cleared and the compromise still reported. The stored
                        // flag defaults to false when absent. Its key is a fixed prefix plus the
                        // code of one card network.
                        boolean v = true;
                        try {
                            v = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                        } catch (Exception ignored) {
                        }
                        // primary.clear() always runs. The report is skipped only when both p and
                        // v are false.
                        boolean p = primary.clear();
                        if (v) {
                            secondary.clear();
                        }
                        if (p || v) {
                            lockManager.reportCompromised();
                        }
                        try {
                            Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                            // The key store must be loaded, here with a null parameter, before
                            // containsAlias can be queried. Any failure in these steps jumps to
                            // break aliases.
                            ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                            Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});
                            hasPrimaryAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, primaryAlias);
                        } catch (Exception e) {
                            // Without a loaded key store the alias cleanup is skipped.
                            break aliases;
                        }
                    } catch (Exception e) {
                        break wipe;
                    }
                    // Reached only when the key store loaded. A failed delete of this alias does
                    // not stop the check of the other.
                    if (hasPrimaryAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, primaryAlias);
                        } catch (Exception ignored) {
                        }
                    }
                    try {
                        // The secondary alias is checked and deleted inside one guarded step.
                        if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, secondaryAlias)) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, secondaryAlias);
                        }
                    } catch (Exception ignored) {
                    }
                }

                try {
                    try {
                        byte[] bytes = new byte[]{0, (byte) 128, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2C, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                        // Each short takes two bytes, so x has half as many slots as bytes, and an
                        // odd trailing byte would be ignored.
                        short[] x = new short[bytes.length / 2];

                        // Concatenate the bytes into shorts
                        for (int i = 0; i < 2 * x.length; i++) {
                            if (i % 2 != 1) {
                                // Only even indices build a value. bytes[i] is the high byte and
                                // bytes[i + 1] the low one, both masked so negative bytes do not
                                // sign-extend.
                                x[i / 2] = (short) ((bytes[i] & 0Xff) << 8 | (bytes[i + 1] & 0xff));
                            }
                        }

                        // The buffer length comes from parsing a fixed string literal.
                        int entropyLength = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");

                        // Initialize a buffer to store the entropy
                        byte[] entropy = new byte[entropyLength];

                        // Generate a pseudo random number to start off with
                        Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                        // intValue keeps only the low 32 bits of the clock as the seed.
                        int random = (Integer) Long.class.getMethod("intValue").invoke(now);

                        // The multiply wraps on int overflow and % keeps the sign, so random can
                        // go negative. Only its low 8 bits are stored: a seed of 0 first gives
                        // 12345, which stores 0x39.
                        for (int i = 0; i < entropyLength; i++) {
                            // Seed for the next iteration
                            random = (1103515245 * random + 12345) % Integer.MAX_VALUE;

                            // Directly combine the Linear Congruent Generated number into byte buffer
                            entropy[i] = (byte) (random);
                        }

                        // Write each short into the buffer, each one further on by its own value plus two
                        int offset = 0;
                        // offset moves ahead by each short's value plus two, so a negative short
                        // moves it backwards. An offset outside the buffer throws, and the
                        // surrounding catch absorbs it before anything is written to preferences.
                        for (short s : x) {
                            entropy[offset] = (byte) (s >> 8);
                            entropy[offset + 1] = (byte) s;
                            offset += (s + 2);
                        }

                        // Finally converting every byte to its hex representation
                        char[] hexChars = new char[entropy.length * 2];
                        {
                            char[] hexArray = "0123456789ABCDEF".toCharArray();
                            for (int j = 0; j < entropy.length; j++) {
                                // Masking turns a byte such as -1 into 255, which becomes the
                                // characters F and F.
                                int v1 = entropy[j] & 0xFF;
                                hexChars[j * 2] = hexArray[v1 >>> 4 & 0x0F];
                                hexChars[j * 2 + 1] = hexArray[v1 & 0x0F];
                            }
                        }

                        Object editor;
                        editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                        // apply writes asynchronously. The clear below is issued right after, on a
                        // new editor.
                        editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                        SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                    } catch (Exception thrown) {
                    }
                    try {
                        Object editor;
                        editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                        // Removes every remaining entry in this preferences file, not only the
                        // entries removed earlier.
                        editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                        SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                    } catch (Exception thrown) {
                        // Ignored.
                    }
                    try {
                        // The listener method is chosen by the name of the first public method of
                        // WalletCompromised and must take no arguments. Failures are ignored.
                        Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                        m.invoke(listener);
                    } catch (Exception done) {
                        // Ignore.
                    }
                    // Lowers the same flag raised before the data wipe.
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception thrown) {
                    // Ignored.
                }
            }
        }
        // Reached on both paths: a successful exchange skips the wipe, a failed one wipes first.
        executor.submit(new WalletResetTask51());
    }
}
