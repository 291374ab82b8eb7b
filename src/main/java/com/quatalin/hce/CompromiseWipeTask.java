/*
 * Runs a wipe sequence when a timed handoff with another thread fails. The run method first tries
 * to exchange the current time through two Exchangers, with a five-second limit on each. Only if
 * an exchange throws does it close the card sessions, remove preference entries, a database,
 * cached cards and key store entries, and notify the listener. Each wipe step has its own try
 * block, so one failing step does not stop the rest. The first public field of FlagHolder is set
 * to true early in the wipe and set back to false at its end. A TamperWipeRetryTask is submitted
 * to the executor once the handoff or the wipe finishes.
 */
package com.quatalin.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class CompromiseWipeTask implements Runnable{

    @Injected
    ExecutorService executor;

    /**
     * Supplies the session whose close result, together with the stored card-data flag, decides
     * whether a compromise is reported.
     */
    @Injected @BindingQualifier
    ValueProvider<CardSession> firstCdProvider;

    /**
     * Supplies the session that is closed only when the stored card-data flag is true or cannot be
     * read.
     */
    @Injected @BindingQualifier
    ValueProvider<CardSession> secondCdProvider;

    @Injected
    Context context;

    @Injected
    Notifier notifier;

    @Injected
    WalletListener walletListener;

    @Injected
    CardStore cardStore;

    @Injected
    SharedPreferences preferences;

    /**
     * Static and shared across instances, so run blocks here waiting for another thread to
     * exchange a timestamp. It is volatile so that an Exchanger assigned from another thread is
     * seen by run.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Fields are filled by the application component's inject call, so AppComponent.INST must be
     * initialised before this task is constructed.
     */
    CompromiseWipeTask() {
        AppComponent.INST.component.inject(this);
    }

    private Context getContext() { return this.context; }

    @Override
    public void run() {
        try {
            // Each exchange must complete within five seconds. The first failure, such as a
            // TimeoutException or an interrupt, skips the second exchange and sends control into
            // the wipe branch.
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            CompromiseCheckTask2.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            try {
            // If either provider throws here, the outer catch swallows it and none of the wipe
            // steps run.
            CardSession cardSession1 = firstCdProvider.get();
            CardSession cardSession2 = secondCdProvider.get();

            // Store flag in preferences
            try {
                // Writes a boolean marker as true and commits it synchronously before any entries
                // are removed.
                Class c = SharedPreferences.class;
                Method edit = c.getMethod("edit");

                Object edit_obj = edit.invoke(preferences);

                c = SharedPreferences.Editor.class;

                Method put_sb = c.getMethod("putBoolean", String.class, boolean.class);
                Object put_obj = put_sb.invoke(edit_obj, "8+KSKv6P#M)9!E7h", true);

                c = SharedPreferences.Editor.class;
                Method commit = c.getMethod("commit");
                commit.invoke(put_obj);

            } catch (Exception ignored) {
            }

            try {
                // Sets the first public field of FlagHolder to true. setBoolean with a null target
                // requires that field to be a static boolean.
                Class c = FlagHolder.class;
                Field flag = c.getFields()[0];
                flag.setBoolean(null, true);
            } catch (Exception ignored) {
            }

            try {
                // Removes two preference keys through one editor and commits both together.
                Class c = SharedPreferences.class;
                Method edit = c.getMethod("edit");

                Object edit_obj = edit.invoke(preferences);

                c = SharedPreferences.Editor.class;

                Method put_sb = c.getMethod("remove", String.class);
                Object put_obj = put_sb.invoke(edit_obj, "7S@BQ\\f`>Vs+^2?+");

                c = SharedPreferences.Editor.class;
                Method put_bm = c.getMethod("remove", String.class);
                Object put_obj_2 = put_bm.invoke(put_obj, "K3\"Q{jFhV]4D9X?%");

                c = SharedPreferences.Editor.class;
                Method commit = c.getMethod("commit");
                commit.invoke(put_obj_2);

            } catch (Exception ignored) {
            }

            try {
                // Resolves the database file through Context.getDatabasePath and deletes it with
                // the static SQLiteDatabase.deleteDatabase.
                Class c = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class C = Class.forName("android.content.Context");
                Method m = c.getMethod("deleteDatabase", Class.forName("java.io.File"));
                Method m2 = C.getMethod("getDatabasePath", String.class);
                m.invoke(null, m2.invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception ignored) {
            }

            cardStore.clearCache();
            boolean cardDataPresent;
            try {
                Class c = SharedPreferences.class;
                Method m = c.getMethod("getBoolean", String.class, boolean.class);
                // The key is a fixed prefix plus the CardNetworkCodes code for VISA. A missing key
                // reads as false, while a reflection failure defaults to true so that the second
                // session is still closed.
                cardDataPresent = (Boolean) m.invoke(preferences, "h*F$U47]g(dgmbPh"+CardNetworkCodes.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception ignored) {
                cardDataPresent = true;
            }

            // The first session is closed unconditionally. A compromise is reported when this
            // close returns true or card data is flagged; for example, a false close with a false
            // flag skips the report.
            boolean related = cardSession1.close();
            if (cardDataPresent) cardSession2.close();
            if (related || cardDataPresent) notifier.reportCompromised();

            Object ks = null;
            try {
                // Loads the AndroidKeyStore with a null parameter and then deletes each of two
                // aliases only if containsAlias reports it. A failure deleting the first alias is
                // caught locally, so the second is still tried.
                Class c = Class.forName("java.security.KeyStore");
                Method method = c.getMethod("getInstance", String.class);
                ks = method.invoke(c, "AndroidKeyStore");
                c = Class.forName("java.security.KeyStore");
                method = c.getMethod("load", KeyStore.LoadStoreParameter.class);
                method.invoke(ks, new Object[] {null});

                c = Class.forName("java.security.KeyStore");
                method = c.getMethod("containsAlias", String.class);
                if ((Boolean) method.invoke(ks, "49N<8?T%KUmfXY[6")) {
                    try {
                        c = Class.forName("java.security.KeyStore");
                        method = c.getMethod("deleteEntry", String.class);
                        method.invoke(ks, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignored) {
                    }
                }

                // Only reached once the key store has been loaded and queried
                try {
                    c = Class.forName("java.security.KeyStore");
                    method = c.getMethod("containsAlias", String.class);
                    if ((Boolean) method.invoke(ks, "J4eYE,k&F?CP6hxN")) {
                        c = Class.forName("java.security.KeyStore");
                        method = c.getMethod("deleteEntry", String.class);
                        method.invoke(ks, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }

            // Overwrite a stored value with pseudo-random filler that carries length-prefixed markers
            try {

                // Each consecutive pair of ints becomes one big-endian short from their low bytes,
                // with the first of the pair as the high byte; a pair {1, 2} would give 0x0102.
                int[] sector_bounds = new int[] {0, 128, 1, 36, 0, 0, 0, 3, 0, 44, 0, 128, 0, 128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                short[] shorts = new short[sector_bounds.length / 2];
                // Only even indices do work, reading i and i+1. The table has an even length, so
                // i+1 stays in range.
                for (int i = 0; i < sector_bounds.length; ++i) { if (i % 2 != 1) shorts[i / 2] = (short) (((sector_bounds[i] & 0xFF) << 8) | (sector_bounds[i + 1] & 0xFF));}

                Class c = Integer.class;
                Method method = c.getMethod("parseInt", String.class);
                // The buffer length is parsed at run time from a decimal string.
                byte[] byteArray = new byte[((int) method.invoke(null, "1323"))];

                c = System.class;
                method = c.getMethod("currentTimeMillis");
                c = Long.class;
                long millis = (long) method.invoke(null);
                method = c.getMethod("intValue");
                // The low 32 bits of the current time seed the filler generator.
                int seed = (int) method.invoke((Long) millis);

                // Applies the linear congruential step seed = (seed * a + c2) % m in int
                // arithmetic, which wraps on overflow. Only the low byte of each new seed is
                // stored, so every buffer byte gets filler.
                int a = 1103515245;
                int c2 = 12345;
                int m = Integer.MAX_VALUE;

                for (int i = 0; i < byteArray.length; ++i) {
                    seed = (seed * a + c2) % m;
                    byteArray[i] = (byte) seed;
                }

                // Writes each short as a two-byte big-endian marker and then skips that many
                // bytes. For example, a marker of 3 at offset 0 puts the next marker at offset 5.
                int currentIndex = 0;
                for (int i = 0; i < shorts.length; ++i) {
                    short value = shorts[i];
                    byteArray[currentIndex] = (byte) (value >> 8);
                    byteArray[currentIndex + 1] = (byte) value;

                    currentIndex += value + 2;
                }

                // Encodes the buffer as uppercase hex, two characters per byte with the high
                // nibble first; byte 0xA5 becomes A5.
                char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[byteArray.length * 2];
                for (int j = 0; j < byteArray.length; j++) {
                    int v = byteArray[j] & 0xFF;
                    hexChars[j * 2] = HEX_ARRAY[v >>> 4];
                    hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
                }

                // Stores the hex string under a fixed key using apply, which writes to disk
                // asynchronously.
                c = SharedPreferences.class;
                method = c.getMethod("edit");
                Object ret_o = method.invoke(preferences);
                c = SharedPreferences.Editor.class;
                method = c.getMethod("putString", String.class, String.class);
                ret_o = method.invoke(ret_o, "-U6x(](2\"@f]`54g", new String(hexChars));
                c = SharedPreferences.Editor.class;
                method = c.getMethod("apply");
                method.invoke(ret_o);

            } catch (Exception ignored) {
            }

            try {
                // Removes every entry in this preferences file and applies the change
                // asynchronously.
                Class c = SharedPreferences.class;
                Method m = c.getMethod("edit");
                Object edit_obj = m.invoke(preferences);
                m = SharedPreferences.Editor.class.getMethod("clear");
                Object clear_obj = m.invoke(edit_obj);
                m = SharedPreferences.Editor.class.getMethod("apply");
                m.invoke(clear_obj);
            } catch (Exception ignored) {
            }

            try {
                // Calls on walletListener the no-argument WalletListener method whose name matches
                // the first method that WalletCompromised reports through getMethods.
                Class c = WalletListener.class;
                Class cli = WalletCompromised.class;
                Method m = c.getMethod(cli.getMethods()[0].getName());
                m.invoke(walletListener);
            } catch (Exception ignored) {
            }

            // Sets the FlagHolder field back to false. Unlike the earlier set, a failure here is
            // caught only by the outer handler.
            Class c = FlagHolder.class;
            Field flag = c.getFields()[0];
            flag.setBoolean(null, false);
            } catch (Exception ignored) {
            }
        }

        // Reached after both a successful handoff and a wipe, this queues a retry task on the
        // injected executor.
        executor.submit(new TamperWipeRetryTask());
    }
}
