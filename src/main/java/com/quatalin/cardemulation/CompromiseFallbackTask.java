package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * A wipe routine that runs only when ResetFlags10 allows it, then always schedules
 * LatchCountdownTask2.
 */
public class CompromiseFallbackTask implements Runnable {

    @Inject CardStore dataCleaner;
    @Inject ConfigStore walletSecrets;
    @Inject SharedPreferences preferences;
    @Inject Context context;
    @Inject WalletListener walletListener;
    @Inject @Qualifier Provider<CardSession> primaryCardSupplier;
    @Inject @Qualifier Provider<CardSession> secondaryCardSupplier;
    @Inject Notifier keyInvalidator;
    @Inject ExecutorService executor;


    public CompromiseFallbackTask() {
        AppHolder.INST.component.inject(this);
    }


    @Override
    public void run() {
        try {

            // Skips everything unless ResetFlags10.enabled is set and FlagHolder.enabled is clear.
            // The finally block still schedules the countdown.
            if (!ResetFlags10.enabled || FlagHolder.enabled) {
                return;
            }

            // Any exception from the card sessions or their suppliers aborts the rest of the wipe,
            // keystore and preferences included.
            try {

                CardSession firstCardSession = primaryCardSupplier.get();
                CardSession secondCardSession = secondaryCardSupplier.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edit = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                    // commit() writes synchronously, so the flag persists even if later steps
                    // fail.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(edit);
                } catch (Exception e) {
                }

                try {
                    // Held true while this wipe runs and cleared at the end.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object remove = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object remove2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(remove, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(remove2);
                } catch (Exception e) {
                }

                try {
                    Class<?> clazz = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> clazz2 = Class.forName("android.content.Context");
                    clazz.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, clazz2.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {
                }
                dataCleaner.clearCache();

                // Defaults to true, so an unreadable preference still wipes the secondary session.
                boolean flg = true;
                try {
                    flg = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                } catch (Exception e) {
                }

                // The primary session is always wiped; the secondary only when flg is true.
                boolean primaryWiped = firstCardSession.wipe();
                if (flg) {
                    secondCardSession.wipe();
                }

                if (primaryWiped || flg) {
                    keyInvalidator.reportCompromised();
                }
            } catch (Exception e5) {
                return;
            }

            try {
                Class keyStoreClass = Class.forName("java.security.KeyStore");
                Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                // The store must be loaded with a null parameter before it can be queried.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6")) {
                    // Swallowed on its own, so the second alias is still checked.
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    } catch (Exception e) {
                    }
                }
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN")) {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception e) {
            }

            // Overwrite the stored value with pseudo-random hex data before the preferences are cleared
            try {

                byte[] b = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                short[] bb = new short[b.length / 2];
                for (int i = 0; i < b.length; i++) {
                    if (i % 2 == 1) {
                        continue;
                    }
                    short v = (short) ((b[i] & 255) << 8);
                    bb[i / 2] = (short) (v | (b[i + 1] & 255));
                }
                // 1323 random bytes become a 2646-character hex string.
                int i5 = Integer.parseInt("1323");
                byte[] target = new byte[i5];
                int junkPos = 0;
                long t5 = System.currentTimeMillis();
                int r5 = (int) t5;
                // Seeded from the clock; int overflow wraps, and only the low byte of each step is
                // kept.
                for (int i = 0; i < target.length; i++) {
                    r5 = (r5 * 1103515245 + 12345) % Integer.MAX_VALUE;
                    target[i] = (byte) r5;
                }
                // Writes each short big-endian at junkPos, then skips its value plus 2.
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
                // A failure of apply() alone is ignored; the clear below runs either way.
                try {
                    SharedPreferences.Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object clear = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                // Queued after the overwrite. clear() drops every key, including the flag
                // committed above.
                SharedPreferences.Editor.class.getMethod("apply").invoke(clear);
            } catch (Exception e) {
            }

            try {
                // Invokes the no-argument WalletListener method named after the first public
                // method of WalletCompromised.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
            } catch (Exception e) {
            }

            try {
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {
            }
        } finally {
            // Runs on every path, including both early returns.
            executor.submit(new LatchCountdownTask2());
        }
    }

}
