package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Runs a one-time wipe when CompromiseFlagTwo reports compromise and FlagHolder.enabled is false.
 * It always queues WalletInitTask2 afterwards.
 */
public class WalletWipeTask43 implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences prefs;

    @InjectedField
    WalletPreferences config;

    @InjectedField
    @Injected2
    Provider2<CardSession> primaryState;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryState;

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase cacheCleaner;

    @InjectedField
    CompromiseReporter sessionResetter;

    @InjectedField
    WalletListener walletListener;

    /**
     * Fields are injected in the constructor, so AppHolder.INST.component must already exist, and
     * every field is set before run is called.
     */
    public WalletWipeTask43() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // The finally block submits the follow-up task on every path, including a failed guard and
        // the early return below.
        try {
            if (CompromiseFlagTwo.compromised &&
                    !FlagHolder.enabled) {
                try {
                    // Both providers are resolved before anything changes, so a failure here
                    // returns before any data is wiped.
                    CardSession primary = primaryState.get();
                    CardSession secondary = secondaryState.get();
                    try {
                        Class<?>[] argTypes = new Class<?>[] { String.class, boolean.class };
                        // commit writes synchronously, so this marker is stored before the later
                        // steps start.
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                        editor = SharedPreferences.Editor.class.getMethod("putBoolean", argTypes).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    } catch (Exception ex) {
                    }

                    try {
                        // Raises the first public field of FlagHolder. It is lowered only at the
                        // end, so the early return below leaves it raised.
                        FlagHolder.class.getFields()[0].setBoolean(null, true);
                    } catch (Exception ex) {
                    }

                    try {
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                        editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                        editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    } catch (Exception ex) {
                    }

                    try {
                        Class<?> sqLiteDatabaseCls = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class<?> contextCls = Class.forName("android.content.Context");
                        Class<?> fileCls = Class.forName("java.io.File");
                        Method m = sqLiteDatabaseCls.getMethod("deleteDatabase", fileCls);
                        Method m2 = contextCls.getMethod("getDatabasePath", String.class);
                        // deleteDatabase is static, hence the null receiver. It removes the file
                        // by path without opening it.
                        m.invoke(null, m2.invoke(context, "tKX5YrjkXzduj97Q"));
                    } catch (Exception ex) {
                    }

                    cacheCleaner.clearCache();

                    boolean clearSecondary = true;

                    // The default of true survives only if this reflective read throws. A missing
                    // key reads as false.
                    try {
                        Method m = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                        clearSecondary = (Boolean) m.invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                    } catch (Exception ex) {
                    }

                    // primary is always reset. secondary is reset only when clearSecondary is
                    // true, and its result is ignored.
                    boolean subReset = primary.reset();

                    if (clearSecondary) {
                        secondary.reset();
                    }

                    // Reports when the primary reset returned true or the secondary was reset.
                    if (subReset || clearSecondary) {
                        sessionResetter.reportCompromised();
                    }
                } catch (Exception ex) {
                    // Any exception above, including one from clearCache or a reset, skips the
                    // key, filler, clear and callback steps.
                    return;
                }

                try {
                    Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                    Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    // The cast selects load(LoadStoreParameter) and passes one null argument.
                    // AndroidKeyStore must be loaded before containsAlias or deleteEntry.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (KeyStore.LoadStoreParameter)null);
                    boolean res = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (res) {
                        // This has its own catch, so a failed first deletion still lets the second
                        // alias be checked.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception ex) {
                        }
                    }
                    res = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    if (res) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ex) {
                }

                // Build pseudo-random filler with embedded length markers and store it hex-encoded
                try {
                    byte[] ARR = new byte[] { 0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80 };
                    short[] arr = new short[20];
                    // Each byte pair becomes one big-endian short, e.g. 0x12, 0x34 gives 0x1234.
                    // The 40 bytes give 20 values.
                    for (int i = 0; i < ARR.length; i++) {
                        if (i % 2 == 1) continue;
                        arr[i / 2] = (short) ((ARR[i] & 0xFF) << 8 | ARR[i + 1] & 0xFF);
                    }
                    int rc = (int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] randomBytes = new byte[rc];
                    long time = (long) System.class.getMethod("currentTimeMillis").invoke(null);
                    // intValue keeps only the low 32 bits of the time.
                    int seed = ((Integer) Long.class.getMethod("intValue").invoke(time));
                    for (int i = 0; i < randomBytes.length; i++) {
                        // The multiplication wraps in int arithmetic, and each byte keeps only the
                        // low 8 bits of seed.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE; // LCG
                        randomBytes[i] = (byte) seed;
                    }
                    // Each value is written as a two-byte big-endian marker at index. The next
                    // marker starts after those 2 bytes plus s more, and an index past the end
                    // throws, dropping only this step.
                    int index = 0;
                    for (short s : arr) {
                        randomBytes[index] = (byte) (s >> 8);
                        randomBytes[index + 1] = (byte) s;
                        index += (s + 2);
                    }
                    final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                    // Two uppercase hex digits per byte, e.g. -1 gives "FF". 1323 bytes give 2646
                    // characters.
                    char[] hexChars = new char[randomBytes.length * 2];
                    for (int j = 0; j < randomBytes.length; j++) {
                        int v = randomBytes[j] & 0xFF;
                        hexChars[j * 2] = HEX_ARRAY[v >>> 4 & 0x0F];
                        hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    try {
                        // apply writes asynchronously and reports no failure.
                        SharedPreferences.Editor.class.getMethod("apply", new Class<?>[0]).invoke(editor, (new Object[0]));
                    } catch (Exception e) {
                    }
                } catch (Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    // Removes every key in this preference file. apply returns before the write
                    // reaches disk.
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch (Exception ignored) {
                }

                // Invoke the listener's WalletCompromised callback
                try {
                    // WalletListener needs a public no-arg method named like the first method
                    // reported for WalletCompromised. Otherwise the lookup throws and the callback
                    // is silently skipped.
                    Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName(), new Class<?>[0]);
                    m.invoke(walletListener);
                } catch (Exception ex) {
                }

                try {
                    // Lowered only on the normal path, after the callback.
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ex) {
                }
            }
        } finally {
            // Runs even when no wipe happened. A shut-down executor would make this throw out of
            // run.
            executor.submit(new WalletInitTask2());
        }
    }
}
