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
 * Wipes once when CompromiseFlagThree reports compromise and FlagHolder.enabled is false, then
 * always queues WalletSyncTask5.
 */
public class WalletWipeRunnable2 implements Runnable {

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
     * Injection happens here, so the component on AppHolder.INST must be built first, and all
     * fields are ready before run.
     */
    public WalletWipeRunnable2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // The follow-up submission in finally happens whether the guard passes, fails or returns
        // early.
        try {
            if (CompromiseFlagThree.compromised &&
                    !FlagHolder.enabled) {
                try {
                    // Both sessions are obtained before any change, so a provider failure returns
                    // with nothing wiped.
                    CardSession primary = primaryState.get();
                    CardSession secondary = secondaryState.get();
                    try {
                        Class<?>[] argTypes = new Class<?>[] { String.class, boolean.class };
                        // commit is synchronous, so this marker is stored before later steps.
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                        editor = SharedPreferences.Editor.class.getMethod("putBoolean", argTypes).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    } catch (Exception ex) {
                    }

                    try {
                        // Raises FlagHolder's first public field. Only the normal path at the end
                        // lowers it again.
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
                        // deleteDatabase is static, so the receiver is null. It deletes the file
                        // by path without opening it.
                        m.invoke(null, m2.invoke(context, "tKX5YrjkXzduj97Q"));
                    } catch (Exception ex) {
                    }

                    cacheCleaner.clearCache();

                    boolean clearSecondary = true;

                    // clearSecondary remains true only when this read throws. An absent key yields
                    // false.
                    try {
                        Method m = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                        clearSecondary = (Boolean) m.invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                    } catch (Exception ex) {
                    }

                    // The primary is always reset. The secondary is reset only if clearSecondary
                    // is true, and its return value is not used.
                    boolean subReset = primary.reset();

                    if (clearSecondary) {
                        secondary.reset();
                    }

                    // Reports if the primary reset returned true or the secondary was reset.
                    if (subReset || clearSecondary) {
                        sessionResetter.reportCompromised();
                    }
                } catch (Exception ex) {
                    // An exception anywhere above skips key deletion, filler, clearing and the
                    // callback.
                    return;
                }

                try {
                    Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                    Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    // The cast picks the LoadStoreParameter overload with one null argument. The
                    // store must be loaded before aliases can be queried or deleted.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (KeyStore.LoadStoreParameter)null);
                    boolean res = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (res) {
                        // A separate catch keeps a failed first deletion from skipping the second
                        // alias.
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
                    // Combines byte pairs big-endian into 20 shorts, e.g. 0x12, 0x34 becomes
                    // 0x1234.
                    for (int i = 0; i < ARR.length; i++) {
                        if (i % 2 == 1) continue;
                        arr[i / 2] = (short) ((ARR[i] & 0xFF) << 8 | ARR[i + 1] & 0xFF);
                    }
                    int rc = (int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] randomBytes = new byte[rc];
                    long time = (long) System.class.getMethod("currentTimeMillis").invoke(null);
                    // Only the low 32 bits of the millisecond time seed the generator.
                    int seed = ((Integer) Long.class.getMethod("intValue").invoke(time));
                    for (int i = 0; i < randomBytes.length; i++) {
                        // int overflow wraps silently, and each stored byte is the low 8 bits of
                        // seed.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE; // LCG
                        randomBytes[i] = (byte) seed;
                    }
                    // Markers are two big-endian bytes. index then skips the marker plus s further
                    // bytes, and an offset past the array throws, abandoning only the filler.
                    int index = 0;
                    for (short s : arr) {
                        randomBytes[index] = (byte) (s >> 8);
                        randomBytes[index + 1] = (byte) s;
                        index += (s + 2);
                    }
                    final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                    // Each byte becomes two uppercase hex digits, so 1323 bytes give 2646 chars,
                    // and -1 gives "FF".
                    char[] hexChars = new char[randomBytes.length * 2];
                    for (int j = 0; j < randomBytes.length; j++) {
                        int v = randomBytes[j] & 0xFF;
                        hexChars[j * 2] = HEX_ARRAY[v >>> 4 & 0x0F];
                        hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    try {
                        // apply is asynchronous and gives no failure signal.
                        SharedPreferences.Editor.class.getMethod("apply", new Class<?>[0]).invoke(editor, (new Object[0]));
                    } catch (Exception e) {
                    }
                } catch (Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    // Clears all keys of this preference file asynchronously.
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch (Exception ignored) {
                }

                // Invoke the listener's WalletCompromised callback
                try {
                    // WalletListener must declare a public no-arg method named like
                    // WalletCompromised's first reported method. Otherwise the callback is skipped
                    // without notice.
                    Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName(), new Class<?>[0]);
                    m.invoke(walletListener);
                } catch (Exception ex) {
                }

                try {
                    // Only reached on the normal path, after the callback.
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ex) {
                }
            }
        } finally {
            // Also runs when nothing was wiped. A shut-down executor throws from here.
            executor.submit(new WalletSyncTask5());
        }
    }
}
