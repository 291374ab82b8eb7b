/*
 * Trades the current time through two exchangers, each with a five-second limit, and runs a wallet
 * wipe if either exchange fails or times out. The wipe sets a flag, removes stored entries,
 * deletes a database, clears the card store and sessions, deletes two keystore aliases, writes
 * generated filler, clears all preferences and notifies the listener. Afterwards it either runs a
 * replenishment or builds an error, and in both cases hands an ErrorHolder to CardReplenisher. The
 * finally block counts down LatchHolder9.latch on every exit.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class WalletCleanupRunnable implements Runnable {

    @Inject
    SharedPreferences prefs;

    @Inject @Qualifier
    Provider<CardSession> firstCheck;

    @Inject @Qualifier
    Provider<CardSession> secondCheck;

    @Inject
    Context context;

    @Inject
    CardStore cleaner;

    @Inject
    Notifier resetter;

    @Inject
    WalletListener listener;

    @Inject
    ClientSettings logger;

    /**
     * Static, so every instance shares it. A partner must call exchange on this same object within
     * five seconds, or the wipe runs.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<Long>();

    /**
     * Injection happens inside the constructor through AppHolder's component, so the fields are
     * set before run can be called.
     */
    WalletCleanupRunnable() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // The values received are discarded; only whether each exchange finishes in time
                // matters. A timeout, interrupt or other exception in the first exchange skips the
                // second and enters the catch.
                WalletWipeTask17.syncExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception syncError) {
                //Exchange failed or timed out: cleanup compromised data
                CardSession firstCheckSession = firstCheck.get();
                CardSession secondCheckSession = secondCheck.get();

                try {
                    // Uses commit, so the flag is stored synchronously before the later steps run;
                    // the same key is read back after the wipe.
                    Method editGet = SharedPreferences.class.getMethod("edit");
                    Object editor = editGet.invoke(prefs);
                    Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    Object put = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Method commit = SharedPreferences.Editor.class.getMethod("commit");
                    commit.invoke(put);
                } catch (Exception e) {

                }

                try {
                    // Sets the first public field that getFields() returns on DebugFlags to true;
                    // the wipe's last step sets it back. Each step has its own try, so one failure
                    // does not stop the rest.
                    Field debugModeField = DebugFlags.class.getFields()[0];
                    Boolean debugModeEnable = true;
                    debugModeField.setBoolean(null, debugModeEnable);
                } catch (Exception e) {

                }

                try {
                    Method editGet = SharedPreferences.class.getMethod("edit");
                    Object editor = editGet.invoke(prefs);
                    Method put = SharedPreferences.Editor.class.getMethod("remove", String.class);
                    Object removed1 = put.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object removed2 = put.invoke(removed1, "K3\"Q{jFhV]4D9X?%");
                    Method commit = SharedPreferences.Editor.class.getMethod("commit");
                    commit.invoke(removed2);
                } catch (Exception e) {

                }

                try {
                    Class<?> sqLiteDatabaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    Class<?> fileClass = Class.forName("java.io.File");
                    Method getDatabasePath = contextClass.getMethod("getDatabasePath", String.class);

                    Method deleteDatabase = sqLiteDatabaseClass.getMethod("deleteDatabase", fileClass);
                    // Resolves the name to a file under the app's database directory and removes
                    // it with the static deleteDatabase, hence the null receiver.
                    Object fileObject = getDatabasePath.invoke(context, "tKX5YrjkXzduj97Q");
                    deleteDatabase.invoke(null, fileObject);
                } catch (Exception e) {

                }

                // This call has no try of its own, so an exception here leaves run entirely, after
                // the finally has counted down the latch.
                cleaner.clearCache();

                // Starts true, so if the lookup throws, the second session is still cleared and a
                // compromise is reported. A successful lookup of a missing key gives false.
                boolean visaCompromises = true;
                try {
                    Method compromisesGet = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    visaCompromises = (Boolean)compromisesGet.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e) {

                }

                // The first session is always cleared, and its result, together with the flag
                // above, decides whether reportCompromised runs.
                boolean masterCompromised = firstCheckSession.clear();
                if (visaCompromises) {
                    secondCheckSession.clear();
                }

                if (masterCompromised || visaCompromises)
                    resetter.reportCompromised();

                try {
                    Class<?> KeyStoreClass = Class.forName("java.security.KeyStore");
                    Method getInstanceGet = KeyStoreClass.getMethod("getInstance", String.class);
                    Object keyStore = getInstanceGet.invoke(KeyStoreClass, "AndroidKeyStore");

                    Method loadGet = KeyStoreClass.getMethod("load", KeyStore.LoadStoreParameter.class);
                    Object objectNull = null;
                    loadGet.invoke(keyStore, objectNull);

                    Method containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    boolean shouldRemovePrimaryKey = (Boolean)containsAlias.invoke(keyStore, "49N<8?T%KUmfXY[6");

                    if (shouldRemovePrimaryKey) {
                        // This deletion has its own try, so a failure still lets the second alias
                        // be checked; a failure deleting the second alias goes to the outer catch.
                        try {
                            Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteEntry.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) {

                        }
                    }

                    containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    boolean shouldRemoveSecondKey = (Boolean)containsAlias.invoke(keyStore, "J4eYE,k&F?CP6hxN");

                    if (shouldRemoveSecondKey) {
                        Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) {

                }

                try {
                    //Write a pseudo-random hex blob with embedded length markers under the wallet key
                    byte[] tab = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                    short[] table = new short[20];
                    for(int i=0; i<40; i++) {
                        if (i % 2 == 1) continue;

                        // Reads the table two bytes at a time, big-endian: at each even i, tab[i]
                        // and tab[i+1] become table[i/2], giving 20 16-bit values from 40 bytes.
                        table[i / 2] = (short) (((tab[i] & 0xFF) << 8) | (tab[i + 1] & 0xFF));
                    }

                    Method parseIntThis = Integer.class.getMethod("parseInt", String.class);
                    int len = (Integer)parseIntThis.invoke(null, "1323");
                    byte[] buff = new byte[len];

                    Method currentTimeMillis = System.class.getMethod("currentTimeMillis");
                    long time = (Long)currentTimeMillis.invoke(null);
                    Method intValue = Long.class.getMethod("intValue");
                    int seed = (Integer)intValue.invoke(time);
                    for (int i=0; i<buff.length; i++) {
                        // A linear congruential step seeded from the current time truncated to an
                        // int. The multiply wraps in int arithmetic, and only the low byte of each
                        // state is kept.
                        seed = (1103515245* seed + 12345) % Integer.MAX_VALUE;

                        buff[i] = (byte) seed;
                    }

                    int float666 = 0;
                    for(int i=0; i<20; i++) {
                        int index = i;
                        int value = table[index];

                        // Each value is written as two big-endian bytes at the offset and is
                        // followed by that many filler bytes. For example, a value of 5 at offset
                        // 10 fills bytes 10 and 11, leaves bytes 12 to 16 random and puts the next
                        // marker at 17.
                        buff[float666] = (byte)(value >> 8);
                        buff[float666 + 1] = (byte)value;
                        float666 += value + 2;
                    }

                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[buff.length * 2];
                    for ( int j = 0; j < buff.length; j++ ) {
                        // Masking makes the byte unsigned, so byte -1 becomes 255 and is written
                        // "FF"; the 1323-byte buffer gives 2646 characters.
                        int v = buff[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    String out = new String(hexChars);

                    Method editGet = SharedPreferences.class.getMethod("edit");
                    Object editor = editGet.invoke(prefs);
                    Method putString = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                    Object put = putString.invoke(editor, "-U6x(](2\"@f]`54g", out);
                    Method apply = SharedPreferences.Editor.class.getMethod("apply");
                    apply.invoke(put);
                } catch (Exception e) {

                }

                try {
                    Method editGet = SharedPreferences.class.getMethod("edit");
                    Object editor = editGet.invoke(prefs);
                    Method clear = SharedPreferences.Editor.class.getMethod("clear");
                    Object cleared = clear.invoke(editor);
                    Method apply = SharedPreferences.Editor.class.getMethod("apply");
                    apply.invoke(cleared);
                } catch (Exception e) {

                }

                //Notify wallet listener
                try {
                    // Looks up a no-argument method on WalletListener named after the first public
                    // method WalletCompromised reports, and invokes it on the injected listener.
                    Method compromisedGet = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    compromisedGet.invoke(listener);
                } catch (Exception e) {

                }

                try {
                    Field debugModeField = DebugFlags.class.getFields()[0];
                    Boolean debugModeEnable = false;
                    debugModeField.setBoolean(null, debugModeEnable);
                } catch (Exception e) {

                }
            }

            try {
                Method getBooleanGet = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // Runs whether or not the wipe happened. A true flag or DebugFlags.enabled throws,
                // which takes the error path below instead of replenishing.
                boolean compromised = (Boolean)getBooleanGet.invoke(prefs, "8+KSKv6P#M)9!E7h", false);

                if (compromised || DebugFlags.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }

                CardReplenishTask task = new CardReplenishTask();
                task.replenish();

                // An empty ErrorHolder signals success. This exchange has no timeout, so it blocks
                // until the CardReplenisher side takes it.
                CardReplenisher.replenishExchanger.exchange(new ErrorHolder());
            } catch (Exception e) {
                logger.error(e, "Exchange failed 1", e);
                // The failure is forwarded as an ErrorHolder carrying the message, so the partner
                // gets a result on both paths; if this exchange also fails, it is only logged.
                ErrorHolder holder = new ErrorHolder();
                holder.error = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    CardReplenisher.replenishExchanger.exchange(holder);
                } catch (Throwable t) {
                    logger.error(t, "Exchange failed 3", t);
                }
            }
        } finally {
            // Runs on every exit, including an exception escaping the wipe, so a thread waiting on
            // the latch is not left blocked by this task.
            LatchHolder9.latch.countDown();
        }
    }
}
