/*
 * Runs a one-time wallet reset when WipeSwitch2.enabled is set and FlagHolder.enabled is not. The
 * constructor pulls dependencies from the application component. run() then marks the reset in
 * preferences and raises the FlagHolder flag. It deletes a database, clears the card cache, wipes
 * CardSession state and reports compromise. It then removes two AndroidKeyStore aliases, stores a
 * hex noise string, clears preferences, notifies the listener and lowers the flag. Most steps
 * swallow their own exceptions so that later steps still run.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Wipes stored wallet data, preferences and key store entries, notifies the wallet listener
 * and always queues the follow-up task.
 */
public class WalletResetFallbackTask5 implements Runnable {
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase dataCleaner;
    @InjectedField
    CompromiseReporter sessionManager;
    @InjectedField
    WalletListener walletListener;
    @InjectedField
    SharedPreferences prefs;
    @InjectedField
    WalletPreferences config;
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryChecks;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryChecks;
    @InjectedField
    ExecutorService executor;

    public WalletResetFallbackTask5(){
        // Injection happens in the constructor, so every field is set before run(), and
        // AppHolder.INST.component must already exist when the task is created.
        AppHolder.INST.component.inject(this);
    }
    
    @Override
    public void run() {
        try {
            if (WipeSwitch2.enabled && !FlagHolder.enabled) {
                try {
                    // Perform various invalidation tasks
                    CardSession primaryChecks = (CardSession) this.primaryChecks.get();
                    CardSession secondaryChecks = (CardSession) this.secondaryChecks.get();

                    final SharedPreferences preferences = prefs;
                    try {
                        preferences.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
                    } catch (Exception e) {
                    }

                    try {
                        // Sets FlagHolder's first public field to true through reflection.
                        // Class.getFields() guarantees no order, so this reaches enabled only
                        // while that is FlagHolder's sole public field.
                        FlagHolder.class.getFields()[0].setBoolean(null, true);
                    } catch (Exception e) {
                    }

                    try {
                        preferences.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
                    } catch (Exception e) {
                    }

                    // Invalidate the data
                    try {
                        // Reflective form of
                        // SQLiteDatabase.deleteDatabase(context.getDatabasePath(name)). It removes
                        // the database file and its journal files from the app's database
                        // directory, and any exception is ignored.
                        Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null,
                                Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q")
                        );
                    } catch (Exception e) {
                    }

                    dataCleaner.clearCache();
                    // Starts at true so that, if the reflective lookup throws, the secondary
                    // session is still wiped and compromise is still reported.
                    boolean keysInvalidated = true;
                    try {
                        // The key is a fixed prefix plus the code NetworkLabels gives for VISA. An
                        // absent key yields false, so the secondary wipe is skipped and reporting
                        // depends on the primary wipe's result.
                        keysInvalidated = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                    } catch (Exception e) {
                    }

                    boolean vanquishedPrimary = primaryChecks.wipe();
                    if (keysInvalidated) {
                        secondaryChecks.wipe();
                    }
                    // Primary true and flag false reports after one wipe. Primary false and flag
                    // true wipes both and reports. Both false wipes only the primary and reports
                    // nothing.
                    if (vanquishedPrimary || keysInvalidated) {
                        sessionManager.reportCompromised();
                    }
                } catch (Exception e) {
                    // This return still runs the finally block, so the follow-up task is queued.
                    // The key store, preference, listener and flag-lowering steps below are
                    // skipped, which leaves FlagHolder raised if it was already set.
                    return;
                }
                try {
                    // Calling load(null) initialises the AndroidKeyStore without a stream or
                    // password, which must happen before aliases can be queried.
                    final Object ks = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});

                    // Remove both aliases from the Android key store
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6")) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) {}
                    }
                    // The second alias has its own try, so a failure on the first does not prevent
                    // this check and delete.
                    try {
                        if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN")) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e) {}
                } catch (Exception e) {
                }

                // Store a hex string of pseudo-random bytes with the values below embedded at computed offsets
                try {
                    byte[] dataBytes = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

                    // Each even index folds a byte pair into a big-endian short, so the 40-byte
                    // table fills all 20 shorts. For example, 0x01 and 0x02 give 258, and the 0xFF
                    // mask stops negative bytes from sign-extending.
                    final short[] data = new short[20];
                    for (int i = 0; i < dataBytes.length; ++i) {
                        if (i % 2 == 1) {
                            continue;
                        }
                        data[i / 2] = (short) (((dataBytes[i] & 0xFF) << 8) | (dataBytes[i + 1] & 0xFF));
                    }

                    final int rand = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    final byte[] noise = new byte[rand];
                    // Fill the array with garbage
                    int lastVal = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                    for (int i = 0; i < noise.length; ++i) {
                        // This is a linear congruential step seeded from the low 32 bits of the
                        // current time. The int product overflows silently and only the low 8 bits
                        // are kept, so the noise changes on every run.
                        lastVal = (lastVal * 1103515245 + 12345) % (Integer.MAX_VALUE);
                        noise[i] = (byte) (lastVal);
                    }

                    // Replace a few of the noise bits
                    int pos = 0;
                    for (int i = 0; i < data.length; ++i) {
                        // Each short is written high byte first at pos. pos then moves forward two
                        // bytes plus the short's own value, so a value of 3 places the next pair 5
                        // bytes later.
                        noise[pos] = (byte) (data[i] >> 8);
                        noise[pos + 1] = (byte) (data[i]);
                        pos += data[i] + 2;
                    }
                    final char[] hexVals = "0123456789ABCDEF".toCharArray();
                    final char[] result = new char[noise.length * 2];
                    for (int i = 0; i < noise.length; ++i) {
                        final byte entry = noise[i];
                        // Each byte becomes two uppercase hex digits, high nibble first. The 0xF
                        // mask keeps the digits right for negative bytes, so -1 becomes FF and
                        // 1323 bytes give 2646 characters.
                        result[i * 2] = hexVals[(entry >>> 4) & 0xF];
                        result[(i * 2) + 1] = hexVals[entry & 0xF];
                    }
                    try {
                        SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(((SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(prefs)).putString("-U6x(](2\"@f]`54g", new String(result)));
                    }catch(Exception e){
                    }
                }catch (Exception e){
                }
                // Wipe shared preferences entirely
                try {
                    SharedPreferences.Editor.class.getMethod("apply").invoke(((SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(prefs)).clear());
                }catch (Exception e){

                }

                // Notify of card compromise
                try {
                    // The listener method is looked up by the name of WalletCompromised's first
                    // public method and called with no arguments, so this relies on that interface
                    // exposing a single method.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                }catch (Exception e){

                }

                // Clear the flag set at the start
                try {
                    // The flag is lowered only here, so any run started while the reset is in
                    // progress sees it raised and goes straight to the finally block.
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e) {
                }
            }
        }finally{
            // Always queue the follow-up task
            executor.submit(new StartupTask2());
        }
    }
}
