/*
 * Acts as a watchdog. run() must meet partner threads at two Exchangers, each within five seconds.
 * If either exchange throws, the same wipe as the reset task runs, but with no tamper-flag check.
 * Every step of that wipe is wrapped so failures are swallowed. The constructor pulls fields from
 * AppHolder's component, and after either path run() submits a WalletWiper18 to the injected
 * executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletGuardTask implements Runnable {

    /**
     * Shared by all instances of this class. Being volatile, a reassignment of the reference is
     * seen by the next run().
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    /**
     * Supplies the Context only for the database-deletion step.
     */
    private Context getContext(){
        return context;
    }

    @Inject Context context;

    @Inject Notifier notifier;

    @Inject CardDatabase cardStore;

    @Inject ExecutorService executor;

    @Inject SharedPreferences preferences;

    @Inject WalletListener listener;

    @Inject @Qualifier Provider2<CardSession> keys;

    @Inject @Qualifier Provider2<CardSession> keysLazy;

    /**
     * Package-private. Injection through AppHolder's component happens here, so that component
     * must be ready before this task is built.
     */
    WalletGuardTask(){
       AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Blocks until a partner exchanges here or five seconds pass. A TimeoutException or
            // InterruptedException goes straight to the wipe and skips the second exchange.
            exchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
            // Second meeting, on ExchangeTask2's exchanger, reached only after the first succeeds.
            // Both values received are discarded.
            ExchangeTask2.exchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            // No partner answered in time: wipe the wallet
            try {
                // Reached only when an exchange threw. Both sessions are obtained before storage
                // is touched, so the clear() calls below act on these instances.
                CardSession key1 = keys.get();
                CardSession key2 = keysLazy.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor1 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    // commit() writes synchronously, so the flag is persisted before the remaining
                    // steps.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor1);
                } catch (Exception e) {
                } try {
                    // Raises the first public field reflection finds on DebugFlags. It is lowered
                    // again as the last wipe step, and any mismatch in the field's type is
                    // swallowed.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object editor4 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor3, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor4);
                } catch (final Exception e) {
                } try {
                    final Class<?> clazz = Class.forName("android.database.sqlite.SQLiteDatabase");
                    final Class<?> contextClass = Class.forName("android.content.Context");
                    // Calls the static SQLiteDatabase.deleteDatabase(File) with the path that
                    // getDatabasePath builds from the injected context; the boolean result is not
                    // checked.
                    clazz.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null,
                            contextClass.getMethod("getDatabasePath", String.class).invoke(getContext(), "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {
                }
                cardStore.clearCache();
                // Starts as true, so a failed preference read still leads to clearing the second
                // session and reporting.
                boolean breach = true;
                try {
                    breach = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences,
                            "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (final Exception e) {
                } final boolean tamper1 = key1.clear();
                // The second session is cleared only on breach, and its return value is not used.
                if (breach) key2.clear();
                // The notifier fires if key1.clear() returned true or breach is set.
                if (tamper1 || breach) {
                    notifier.reportCompromised();
                }
                boolean result1 = false;
                try{
                    final Class<?> clazz1 = Class.forName("java.security.KeyStore");
                    // The platform key store has to be loaded with a null parameter before
                    // containsAlias can be queried.
                    final Object ks = clazz1.getMethod("getInstance", String.class).invoke(clazz1, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod
                            ("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{ null });
                    result1 = (Boolean) Class.forName("java.security.KeyStore").getMethod
                            ("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if(result1){
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                    .invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (final Exception e) {
                        }
                    }
                    // Wrapped separately so this alias is still checked after a failed delete of
                    // the first. A failure in getInstance or load skips both aliases.
                    try {
                        result1 = (Boolean) Class.forName("java.security.KeyStore").getMethod
                                ("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        if(result1){
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                    .invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (final Exception e) {
                    }
                } catch (final Exception e) {
                }try {
                    // Random filler with a fixed pattern of 16-bit values written at computed offsets, stored as hex
                    int length = (int) (Integer.class.getMethod("parseInt", String.class).invoke(null, "1323"));
                    // Turns each pair of sa bytes into one big-endian short of c; for example, a
                    // pair 0x00, 0x05 gives 5. Only even indices start a pair.
                    short c[] = new short[20];
                    byte sa[] = new byte[40];
                    sa[0] = 0;
                    sa[1] = (byte) 128;
                    sa[2] = 1;
                    sa[3] = (byte) 36;
                    sa[4] = 0;
                    sa[5] = 0;
                    sa[6] = 0;
                    sa[7] = 3;
                    sa[8] = 0;
                    sa[9] = 44;
                    sa[10] = 0;
                    sa[11] = (byte) 128;
                    sa[12] = 0;
                    sa[13] = (byte) 128;
                    sa[14] = 0;
                    sa[15] = 0;
                    sa[16] = 0;
                    sa[17] = 0;
                    sa[18] = 0;
                    sa[19] = 0;
                    sa[20] = 0;
                    sa[21] = 32;
                    sa[22] = 0;
                    sa[23] = 32;
                    sa[24] = 0;
                    sa[25] = 32;
                    sa[26] = 0;
                    sa[27] = 32;
                    sa[28] = 0;
                    sa[29] = 32;
                    sa[30] = 0;
                    sa[31] = 80;
                    sa[32] = 0;
                    sa[33] = 80;
                    sa[34] = 0;
                    sa[35] = 80;
                    sa[36] = 0;
                    sa[37] = 80;
                    sa[38] = 0;
                    sa[39] = 80;
                    for(int i = 0; i < sa.length; i++) {
                        if(i % 2 != 1){
                            c[(int) (i / 2)] = (short)(((sa[i] & 0xFF) << 8) | (sa[i + 1] & 0xFF));
                        }
                    }
                    // Filled entirely by the generator below before any pattern value is written
                    // over it.
                    byte r[] = new byte[length];
                    long initSeed = (long) System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (int) Long.class.getMethod("intValue").invoke(initSeed);
                    for(int i = 0; i < length; i++) {
                        // Int arithmetic wraps on overflow, and % can leave a negative seed. The
                        // cast keeps only the lowest eight bits either way.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        r[i] = (byte)(seed & 0xFF);
                    }
                    // Writes each short as two bytes at currentIndex, then moves forward by the
                    // short's value plus two. An offset outside r throws, and the catch below
                    // means nothing is stored.
                    int currentIndex = 0;
                    for (short s : c) {
                        r[currentIndex] = (byte)(s >> 8);
                        r[currentIndex + 1] = (byte)s;
                        currentIndex += (s + 2);
                    }
                    // Each byte becomes two uppercase hex digits, so the stored string is twice
                    // r.length characters long.
                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[r.length * 2];
                    for ( int j = 0; j < r.length; j++ ) {
                        int v = r[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor,
                            "-U6x(](2\"@f]`54g", new String(hexChars));
                    // Stored with apply(), the asynchronous variant, unlike the earlier commits.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (final Exception e) {

                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Clears every key in these preferences, the hex string just written included.
                    Object editor3 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor3);
                } catch (final Exception e){
                }
                try {
                    // Calls the no-argument WalletListener method whose name matches the first
                    // method reflection returns for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (final Exception e) {
                } try {
                    // Restores the DebugFlags field raised at the start of the wipe.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (final Exception e) {
                }
            } catch (Exception exx) {
            }
        }
        // Runs after both paths, whether the exchanges succeeded or the wipe ran.
        executor.submit(new WalletWiper18());
    }
}
