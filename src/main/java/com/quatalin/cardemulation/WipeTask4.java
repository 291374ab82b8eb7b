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
 * Watchdog step: it waits on two exchangers and runs the wipe sequence if either wait fails. It
 * then always schedules WipeTask60.
 */
public class WipeTask4 implements Runnable {

    /**
     * Static and shared by every instance. Another thread must call exchange on this same field
     * within the timeout, or this task wipes.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    @InjectedField
    ExecutorService executor;
    @InjectedField
    CardDatabase vault;
    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryStore;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryStore;

    @InjectedField
    WalletListener walletListener;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    Context context;

    /**
     * Fields are injected here, so they are null until this constructor returns.
     */
    WipeTask4() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // If either exchange does not complete within five seconds, the wallet is wiped.
        try {
            // The second wait starts only after the first succeeds, so the total wait can reach
            // ten seconds. The exchanged times are discarded, and any exception (timeout or
            // interrupt) leads to the wipe.
            timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            WalletWipeTask31.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception timeout) {
            try {
                // Both sessions are obtained before any preference is changed.
                CardSession primaryStore = this.primaryStore.get();
                CardSession secondaryStore = this.secondaryStore.get();

                try {
                    // commit writes synchronously, so this flag is stored before the later steps
                    // run.
                    Object edit = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object val = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(edit, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(val);
                } catch (Exception e) {

                }

                try {
                    // Sets the first public field of WipeFlagHolder2 for the length of the wipe.
                    // If clearCache, clear or reportCompromised throws, the reset at the end is
                    // skipped and the flag stays true.
                    WipeFlagHolder2.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {

                }

                try {
                    Object edit = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Both removals share one editor and are written by a single commit.
                    Object rm = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(edit, "7S@BQ\\f`>Vs+^2?+");
                    rm = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(rm, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(rm);
                } catch (Exception e) {

                }

                try {
                    Class<?> alyellow = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> black = Class.forName("android.content.Context");
                    // Deletes the database file at the path that context.getDatabasePath returns
                    // for this name.
                    alyellow.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, black.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {

                }
                // Not wrapped in its own try, so a failure here skips every later step.
                vault.clearCache();
                boolean sub = true;
                try {
                    // Defaults to true only when the lookup throws; an absent key yields false.
                    // The key is the prefix plus the VISA network code.
                    sub = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                } catch (Exception e) {
                }

                // The primary session is always cleared; the secondary only when the flag is true.
                // A report is sent if either condition holds.
                boolean mark = primaryStore.clear();
                if (sub) {
                    secondaryStore.clear();
                }
                if (mark || sub) {
                    notifier.reportCompromised();
                }
                try {
                    Class<?> magenta = Class.forName("java.security.KeyStore");
                    Object instance = magenta.getMethod("getInstance", String.class).invoke(magenta, "AndroidKeyStore");
                    // AndroidKeyStore must be loaded with a null parameter before aliases can be
                    // queried.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(instance, new Object[]{null});
                    Object contains = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(instance, "49N<8?T%KUmfXY[6");
                    if ((Boolean) contains) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(instance, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) {

                        }
                    }
                    try {
                        // Has its own try, so this alias is still checked when deleting the first
                        // one fails.
                        if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(instance, "J4eYE,k&F?CP6hxN")) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(instance, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e) {

                    }
                } catch (Exception e) {

                }

                try {
                    // Big-endian length table, unpacked and written into the pseudo-random filler
                    byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0,
                            32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] lengths = new short[20];
                    // Even indexes only; each pair combines high byte first, e.g. bytes 0x01, 0x02
                    // give 0x0102.
                    for (int j = 0; j < 40; j++) {
                        if (j % 2 != 1) {
                            lengths[j / 2] = (short) ((layout[j] & 0xff) << 8 | layout[j + 1] & 0xff);
                        }
                    }
                    int mcSize = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] its = new byte[mcSize];
                    Object time = System.class.getMethod("currentTimeMillis").invoke(null);
                    // Only the low 32 bits of the time seed the generator, so the filler differs
                    // between runs.
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(time);
                    for (int j = 0; j < mcSize; j++) {
                        // Overflow can make the remainder negative. The byte cast keeps only the
                        // low eight bits, so every byte value can still appear.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        its[j] = (byte) seed;
                    }
                    int offset = 0;
                    // Each length is written big-endian at offset. The next offset skips the
                    // length plus its two header bytes, and an offset past the array throws and
                    // nothing is stored.
                    for (int j = 0; j < 20; j++) {
                        short length = lengths[j];
                        its[offset] = (byte) (length >> 8);
                        its[offset + 1] = (byte) length;
                        offset += length + 2;
                    }
                    char[] hexAlphabet = "0123456789ABCDEF".toCharArray();
                    final char[] hexChars = new char[mcSize * 2];
                    for (int j = 0; j < mcSize; j++) {
                        byte v = its[j];
                        // The byte is sign-extended before the shift, and the mask keeps only the
                        // high nibble; e.g. byte -1 gives "FF".
                        hexChars[j * 2] = hexAlphabet[v >>> 4 & 0xf];
                        hexChars[j * 2 + 1] = hexAlphabet[v & 0xf];
                    }
                    Object edit = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object value = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(edit, "-U6x(](2\"@f]`54g", new String(hexChars));
                    // Written with apply, so it is queued and not stored synchronously.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(value);
                } catch (Exception e) {

                }

                // Removes every key in this preferences file, queued after the filler write above.
                try {
                    Object edit = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object clear = SharedPreferences.Editor.class.getMethod("clear").invoke(edit);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(clear);
                } catch (Exception e) {

                }

                try {
                    // Calls the no-argument WalletListener method named like the first public
                    // method of WalletCompromised.
                    Method msg = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    msg.invoke(walletListener);
                } catch (Exception e) {

                }
                WipeFlagHolder2.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {

            }
        }
        // Runs whether the exchanges succeeded or the wipe ran, so the next task is always
        // scheduled.
        executor.submit(new WipeTask60());
    }
}
