/*
 * Works as a watchdog. It trades a timestamp on its own exchanger and then on
 * WalletResetTaskB.timeExchanger, each with a 5 second limit, and if either exchange throws it
 * wipes the wallet state. The wipe marks a preference, deletes a database and a cache, invalidates
 * card session keys, and deletes two Android Keystore entries. It then stores a hex string of
 * pseudo-random bytes, clears all preferences and notifies the listener, with FlagHolder's first
 * public field raised while it runs. WalletWipeTask5 is submitted afterwards whether or not the
 * wipe ran.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletWipeTask2 implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    WalletListener listener;

    @InjectedField
    CardDatabase cleaner;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCards;

    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    ExecutorService executor;

    /**
     * Static, so every instance of this task meets its partner on the same exchanger.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<Long>();

    WalletWipeTask2() {
        // Fields must be injected here, since run reads the exchanger's partners' results and
        // every injected field.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Each exchange blocks until another thread calls exchange on the same exchanger or
            // 5000 ms pass. Both must succeed for the wipe to be skipped: a missing partner on
            // either one gives a TimeoutException, and an interrupt gives an InterruptedException,
            // and both land in the catch.
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            WalletResetTaskB.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception timeout) {
            // the timestamp exchange failed or timed out: wipe the wallet
            try {
                // An exception from either provider abandons the wipe through the inner catch, and
                // the next task is still submitted.
                final CardSession primarySession = primaryCards.get();
                final CardSession secondarySession = secondaryCards.get();

                try {
                    preferences.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
                } catch (Exception ex) {
                }
                try {
                    // Raises the first field that getFields returns on FlagHolder; a reflection
                    // failure is ignored.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex) {
                }

                try {
                    preferences.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
                } catch (Exception ex) {
                }
                try {
                    Class sqDbClazz = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contClazz = Class.forName("android.content.Context");

                    Method dbPathMethod = contClazz.getMethod("getDatabasePath", String.class);
                    Method delDbMethod = sqDbClazz.getMethod("deleteDatabase", File.class);
                    // Deletes the database file found through Context.getDatabasePath, using the
                    // static SQLiteDatabase.deleteDatabase; every failure on the way is swallowed.
                    delDbMethod.invoke(null, dbPathMethod.invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ex) {
                }
                cleaner.clearCache();

                // Defaults to true so a failed read still invalidates the secondary keys; an
                // absent key reads as false.
                boolean visaDcvv = true;
                try {
                    visaDcvv = preferences.getBoolean("h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) {
                }

                // The primary keys are invalidated on every wipe that gets here, and the secondary
                // keys only when visaDcvv is true. A report is sent if either is true, so a false
                // b alone does not block it.
                boolean b = primarySession.invalidateKeys();
                if (visaDcvv)
                    secondarySession.invalidateKeys();
                if (b || visaDcvv) {
                    notifier.reportCompromised();
                }

                try {
                    Class ks = Class.forName("java.security.KeyStore");
                    // Loads the Android Keystore by reflection with a null parameter before
                    // querying aliases.
                    Object keyStore = ks.getMethod("getInstance", String.class).invoke(ks, "AndroidKeyStore");

                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, (KeyStore.LoadStoreParameter) null);

                    // The first delete has its own catch, so a failure there does not stop the
                    // check of the second alias; a failure on the second ends at the outer catch.
                    boolean ka = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if (ka) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ex) {
                        }
                    }

                    ka = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (ka)
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                } catch (Exception ex) {
                }

                // fill a buffer with pseudo-random bytes, stamp the tag values into it and store it as hex
                try {
                    byte[] data = new byte[]{0, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2C, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};

                    // Combines each even-indexed byte with the next one as the high and low halves
                    // of a short, e.g. 0x01 and 0x02 give 0x0102.
                    short[] shifted = new short[data.length / 2];
                    for (int i = 0; i < data.length; i++) {
                        if (i % 2 == 1) continue;
                        shifted[i / 2] = (short) (((data[i] & 0xff) << 8) | (data[i + 1] & 0xff));
                    }

                    int num = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");

                    byte[] hack = new byte[num];
                    // Seeds from the low 32 bits of the current millisecond time.
                    int s = (int) (long) System.class.getMethod("currentTimeMillis").invoke(null);
                    int p = s;
                    int m = Integer.MAX_VALUE;
                    int a = 1103515245;
                    int c = 12345;
                    for (int i = 0; i < num; i++) {
                        // Int overflow wraps and % keeps the sign, so p may go negative; the byte
                        // cast keeps only its low 8 bits.
                        p = (p * a + c) % m;
                        hack[i] = (byte) p;
                    }

                    int offset = 0;
                    // Places each short's two bytes at offset and then advances by the short's
                    // value plus 2; a value of 0 puts the next pair right after this one.
                    for (short e : shifted) {
                        byte[] tag = new byte[]{(byte) (e >> 8), (byte) (e >> 0)};
                        hack[offset] = tag[0];
                        hack[offset + 1] = tag[1];
                        offset += e + 2;
                    }

                    byte[] hd = hack;
                    char[] hexLookup = "0123456789ABCDEF".toCharArray();
                    // Sized from num, which equals hack.length, so there are two hex characters
                    // for each byte.
                    char[] zLookup = new char[num * 2];
                    for (int i = 0; i < num; i++) {
                        int v = hd[i] & 0xFF;
                        zLookup[i * 2] = hexLookup[v >>> 4];
                        zLookup[i * 2 + 1] = hexLookup[v & 0x0F];
                    }

                    preferences.edit().putString("-U6x(](2\"@f]`54g", new String(zLookup)).apply();
                } catch (Exception ex) {}

                // clear all settings
                try {
                    // Clears every key through a new editor fetched by reflection and applies the
                    // change asynchronously.
                    Object prefEir = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    SharedPreferences.Editor.class.getMethod("clear").invoke(prefEir);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(prefEir);
                } catch (Exception ex) {
                }

                // calls the WalletCompromised callback of the listener
                try {
                    // Calls on the listener the no-argument method named like the first public
                    // method of WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (Exception ex) {
                }

                // Lowers the flag again; unlike most steps it has no catch of its own, so a
                // failure here goes to the surrounding catch.
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ex) {
            }
        }
        // Outside the try, so it runs both after two successful exchanges and after a wipe.
        executor.submit(new WalletWipeTask5());
    }
}
