/*
 * Runs a timed handshake with two partner threads, and runs a local wipe sequence if that
 * handshake fails, then reports the result to a waiting provisioning thread. run() swaps the
 * current time first through WipeTask4.timeExchanger and then through this class's exchanger,
 * allowing five seconds for each. Any exception there enters the catch block, which sets a flag in
 * prefs, removes stored entries, deletes a database, wipes card sessions, deletes two
 * AndroidKeyStore aliases, writes and clears prefs, and notifies the listener. Whether or not the
 * wipe ran, run() then checks the flag and DebugFlags.enabled, hands an ErrorHolder8 to
 * CardProvisioner.exchanger, and counts down SessionLatchHolder.latch in finally.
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

public class CompromiseExchangeTask implements Runnable {

    /**
     * Static and volatile, so every instance and the partner thread use the same Exchanger object,
     * and the partner sees whatever object is currently assigned; the second exchange in run()
     * waits on it.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    @InjectedField
    ClientSettings logger;
    @InjectedField
    SharedPreferences prefs;
    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCheck;
    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCheck;
    @InjectedField
    Context context;
    @InjectedField
    CardStore cleaner;
    @InjectedField
    Notifier shutdownHandler;
    @InjectedField
    WalletListener listener;

    CompromiseExchangeTask() {
        // Injection fills every @InjectedField field, so run() relies on the component already being built.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Both exchanges must complete, in this order and within five seconds each. A
                // TimeoutException, InterruptedException or any other exception jumps to the wipe
                // path; if both succeed, the catch block never runs.
                WipeTask4.timeExchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
                exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
            } catch (Exception e) {
                // Stays false unless primaryCard.wipe() returns true; together with visaUsed it
                // decides whether reportCompromised is called.
                boolean primaryCompromised = false;
                CardSession primaryCard = primaryCheck.get();
                CardSession secondaryCard = secondaryCheck.get();

                try {
                    Object le = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Written with commit, which stores the value synchronously before the later
                    // steps run; the check after this catch block reads the same key.
                    Object l2e = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(le, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(l2e);
                } catch (Exception e1) {}

                try {
                    // Sets the first public field that getFields returns for DebugFlags to true,
                    // using a null target because the field is static; the last step of this block
                    // sets it back to false.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e1) {}

                try {
                    Object shma = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Both removals share one editor and are stored together by a single commit.
                    Object eap = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(shma, "7S@BQ\\f`>Vs+^2?+");
                    Object al = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(eap, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(al);
                } catch (Exception e1) {}

                try {
                    Class<?> c_android_database_sqlite_SQLiteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> c_android_content_Context = Class.forName("android.content.Context");
                    Object tuna = c_android_content_Context.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q");
                    // deleteDatabase is static, so it is invoked with a null receiver on the File
                    // returned by getDatabasePath.
                    c_android_database_sqlite_SQLiteDatabase.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, tuna);
                } catch (Exception ex) {}

                cleaner.clearCache();

                // Starts true, so if reading the preference throws, the secondary card is still
                // wiped and the compromise is still reported; a missing key reads as false.
                boolean visaUsed = true;
                try {
                    Object network = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                            .invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                    visaUsed = (Boolean) network;
                } catch (Exception e1) {}

                if (primaryCard.wipe()) {
                    primaryCompromised = true;
                }

                if (visaUsed) {
                    secondaryCard.wipe();
                }

                // Example: if the primary wipe returns false and the flag reads false, no report
                // is made; if either is true, reportCompromised runs.
                if (primaryCompromised || visaUsed) {
                    shutdownHandler.reportCompromised();
                }

                try {
                    Object yam = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    // The keystore must be loaded, here with a null parameter, before
                    // containsAlias and deleteEntry can be used.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(yam, new Object[]{null});

                    // The first deletion has its own catch, so a failure there does not skip the
                    // second alias; a failure on the second alias silently ends the whole keystore
                    // block.
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(yam, "49N<8?T%KUmfXY[6")) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(yam, "49N<8?T%KUmfXY[6");
                        } catch (Exception e1) {}
                    }

                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(yam, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(yam, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e1) {}

                try {
                    // read the byte pairs as big-endian shorts
                    byte[] apdu = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] sh = new short[20];
                    for (int i = 0; i < 40; i++) {
                        if (i % 2 != 1) {
                            short first = (short) (apdu[i] & 255);
                            short second = (short) (apdu[i + 1] & 255);
                            // Only even i reach this line, so i + 1 is at most 39. Masking with
                            // 255 stops a negative byte from sign-extending into the high bits.
                            // Example: bytes 0x01 and 0x02 give 0x0102, which is 258.
                            sh[i / 2] = (short) (first << 8 | second);
                        }
                    }

                    // fill with clock-seeded pseudo-random bytes
                    byte[] key = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")];
                    // key was sized by parsing "1323", so it holds 1323 bytes. The seed is the low
                    // 32 bits of the current time in milliseconds.
                    Object currentTime = System.class.getMethod("currentTimeMillis").invoke(null);
                    int rand = ((Long) currentTime).intValue();
                    for (int i = 0; i < key.length; i++) {
                        // The multiply and add wrap in 32-bit int arithmetic, and Java's % keeps
                        // the sign of the dividend, so rand can be negative; the byte cast keeps
                        // only its low 8 bits.
                        rand = (rand * 1103515245 + 12345) % 2147483647;
                        key[i] = (byte) rand;
                    }

                    // write each short, then skip as many bytes as its value
                    int k = 0;
                    for (int i = 0; i < 20; i++) {
                        short value = sh[i];
                        key[k] = (byte) (value >> 8);
                        key[k + 1] = (byte) value;
                        // Each short is written in two bytes, high byte first. k then moves past
                        // value further bytes, which keep their pseudo-random content.
                        k += 2 + value;
                    }

                    // hex-encode
                    char[] chars = "0123456789ABCDEF".toCharArray();
                    char[] chs = new char[key.length * 2];
                    for (int i = 0; i < key.length; i++) {
                        int b = key[i];
                        // b is the sign-extended byte, so the mask is needed after the shift.
                        // Example: for b = -1 (0xFF), b >>> 4 is 0x0FFFFFFF, and masking gives 15;
                        // b & 0x0F also gives 15, so the pair is "FF". The output has 2646
                        // characters.
                        chs[2 * i] = chars[(b >>> 4) & 0x0F];
                        chs[2 * i + 1] = chars[b & 0x0F];
                    }

                    Object shma = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    Object eap = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(shma, "-U6x(](2\"@f]`54g", new String(chs));
                    // apply writes in the background, unlike the commit calls earlier in this
                    // block.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(eap);
                } catch (Exception e1) {}

                try {
                    Object shma = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Empties every entry in this preferences file, written with apply.
                    Object al = SharedPreferences.Editor.class.getMethod("clear").invoke(shma);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(al);
                } catch (Exception e1) {}
                try {
                    // Takes the name of the first method that WalletCompromised reflects and calls
                    // a no-argument WalletListener method with that name on the injected listener;
                    // a failed lookup or call is swallowed.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (Exception e1) {
                }

                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e1) {}
            }

            try {
                // Read after the wipe path, if that path ran; a missing key reads as false.
                boolean compromised = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(prefs, "8+KSKv6P#M)9!E7h", false);
                // Either condition throws, and the catch below turns that into an ErrorHolder8
                // with a failure set, so deactivate is skipped.
                if (compromised || DebugFlags.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }
                new DeactivationHandler().deactivate();
                // Blocks with no timeout until the provisioning side takes part; a holder with no
                // failure set signals success.
                CardProvisioner.exchanger.exchange(new ErrorHolder8());
            } catch (Exception e) {
                // Reached by the throw above, by a failure in deactivate, or by an interrupted
                // exchange. A second exchange still hands over a holder so the partner is not left
                // waiting, and a failure there is only logged.
                logger.error(e, "Exchange failed 1", e);
                ErrorHolder8 holder = new ErrorHolder8();
                holder.failure = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    CardProvisioner.exchanger.exchange(holder);
                } catch (Throwable t) {
                    logger.error(t, "Exchange failed 3", t);
                }
            }
        } finally {
            // Runs on every exit from run(), unchecked errors included, so threads waiting on the
            // latch are always released.
            SessionLatchHolder.latch.countDown();
        }
    }
}
