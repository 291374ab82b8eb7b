/*
 * Performs the same local wallet wipe as CleanupTask2, but only when ResetFlags6.pending is true
 * and DebugFlags.active is false. The wipe clears preference keys, a database, the card cache and
 * CardSession data, then reports compromise. It also removes two AndroidKeyStore entries, stores
 * and then clears preferences, and calls the WalletListener. Whatever happens, including an early
 * return or an exception, the finally block submits an SdkInitTask to the executor.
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
import java.util.concurrent.ExecutorService;

public class WalletWipeFallbackTask7 implements Runnable {


    @Inject2
    Context context;
    @Inject2
    ExecutorService executor;
    @Inject2
    ConfigStore walletDataHelper;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    @Qualifier
    Provider2<CardSession> cardProvider;
    @Inject2
    @Qualifier
    Provider2<CardSession> backupCardProvider;
    @Inject2
    CardStore cardStore;
    @Inject2
    Notifier walletStore;
    @Inject2
    WalletListener listener;

    public WalletWipeFallbackTask7() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both static flags are read once; when the condition is false the wipe is skipped and
            // control goes straight to the finally block.
            boolean bad = ResetFlags6.pending && !DebugFlags.active;
            if (bad) {
                try {
                    // Session providers are resolved first; if either throws, the outer catch
                    // returns before any stored state changes.
                    CardSession primary = cardProvider.get();
                    CardSession backup = backupCardProvider.get();
                    try {
                        // Sets a boolean preference and commits it synchronously. Failures in this
                        // and each following guarded block are ignored so the remaining steps
                        // proceed.
                        Object preferencesEdit = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        Object putEditor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class)
                                .invoke(preferencesEdit, "8+KSKv6P#M)9!E7h", true);
                        SharedPreferences.Editor.class.getMethod("commit").invoke(putEditor);
                    } catch (Exception ignored) {
                    }
                    try {
                        // Raises the first public field of DebugFlags, which must be a static
                        // boolean for a null target; it is lowered again near the end.
                        DebugFlags.class.getFields()[0].setBoolean(null, true);
                    } catch (Exception ignored) {
                    }
                    try {
                        // Removes two keys in one editor and commits them together.
                        Object preferencesEdit = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        Object removeEditor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(preferencesEdit, "7S@BQ\\f`>Vs+^2?+");
                        Object removeEditor2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(removeEditor, "K3\"Q{jFhV]4D9X?%");
                        SharedPreferences.Editor.class.getMethod("commit").invoke(removeEditor2);
                    } catch (Exception ignored) {
                    }
                    try {
                        // Deletes the database file at the path Context resolves for the fixed
                        // name; SQLiteDatabase.deleteDatabase also removes its journal and related
                        // files.
                        Class c = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class ca = Class.forName("android.content.Context");
                        Method m = ca.getMethod("getDatabasePath", String.class);
                        File f = (File) m.invoke(context, "tKX5YrjkXzduj97Q");

                        Method deleteDatabase = c.getMethod("deleteDatabase", Class.forName("java.io.File"));
                        deleteDatabase.invoke(null, f);
                    } catch (Exception ignored) {
                    }
                    // Not guarded: a failure here, in either session wipe or in reportCompromised
                    // makes run return. That skips the key, filler and preference steps, but the
                    // finally block still submits SdkInitTask.
                    cardStore.clearCache();
                    // Controls the backup wipe. It stays true if the lookup fails, becomes false
                    // when the VISA-specific key is absent, and otherwise takes the stored value.
                    boolean willReset = true;
                    try {
                        Method getMethod = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                        Object shouldWipe = getMethod.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                        willReset = (boolean) shouldWipe;
                    } catch (Exception ignored) {
                    }
                    // The primary wipe always runs first; compromise is reported if it returned
                    // true or the backup was also wiped.
                    boolean primaryWiped = primary.wipe();
                    if (willReset) {
                        backup.wipe();
                    }
                    if (primaryWiped || willReset) {
                        walletStore.reportCompromised();
                    }
                } catch (Exception wipeFailed) {
                    return;
                }
                try {
                    // All KeyStore calls here are made through reflection. Loading with a single
                    // null parameter initializes the AndroidKeyStore, which has to happen before
                    // containsAlias or deleteEntry.
                    Object keyStore = null;
                    {
                        Class klass = Class.forName("java.security.KeyStore");
                        Method m = klass.getMethod("getInstance", String.class);
                        keyStore = m.invoke(klass, "AndroidKeyStore");
                    }
                    {
                        Class klass = Class.forName("java.security.KeyStore");
                        Method m = klass.getMethod("load", KeyStore.LoadStoreParameter.class);
                        m.invoke(keyStore, new Object[]{null});
                    }
                    boolean contains = false;
                    {
                        Class klass = Class.forName("java.security.KeyStore");
                        Method m = klass.getMethod("containsAlias", String.class);
                        Object containsObj = m.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        contains = (boolean) containsObj;
                    }
                    if (contains) {
                        // The inner catch keeps a failed first deletion from skipping the check on
                        // the second alias.
                        try {
                            Class klass = Class.forName("java.security.KeyStore");
                            Method m = klass.getMethod("deleteEntry", String.class);
                            m.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ignored) {
                        }
                    }

                    {
                        // A failure here, or in getInstance or load, is caught by the surrounding
                        // block and ends the key cleanup.
                        boolean contains2 = false;
                        Class klass = Class.forName("java.security.KeyStore");
                        Method m = klass.getMethod("containsAlias", String.class);
                        Object containsObj = m.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        contains2 = (boolean) containsObj;
                        if (contains2) {
                            klass = Class.forName("java.security.KeyStore");
                            m = klass.getMethod("deleteEntry", String.class);
                            m.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        }
                    }
                } catch (Exception ignored) {
                }
                // Time-seeded filler with length-prefixed markers, stored hex-encoded
                try {
                    byte[] list = {
                            0,
                            -128,
                            1,
                            36,
                            0,
                            0,
                            0,
                            3,
                            0,
                            44,
                            0,
                            -128,
                            0,
                            -128,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            0,
                            32,
                            0,
                            32,
                            0,
                            32,
                            0,
                            32,
                            0,
                            32,
                            0,
                            80,
                            0,
                            80,
                            0,
                            80,
                            0,
                            80,
                            0,
                            80
                    };
                    // Packs the byte table into shorts two bytes at a time, high byte first; bytes
                    // 2 and 3 would give 0x0203 = 515.
                    short[] data = new short[list.length / 2];
                    for (int i = 0; i < list.length; i += 2) {
                        if (i % 2 != 1) {
                            short value = (short) (((list[i] & 0xFF) << 8) | (list[i + 1] & 0xFF));
                            data[i / 2] = value;
                        }
                    }
                    // Filler length comes from parsing a decimal string constant.
                    Object sizeResult = Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    int size = (int) sizeResult;

                    byte[] randomData = new byte[size];
                    Object currentTime = System.class.getMethod("currentTimeMillis").invoke(null);
                    // Seeds the generator with the truncated current time, so the filler differs
                    // on each run. Each step multiplies, adds and reduces modulo
                    // Integer.MAX_VALUE, with int overflow wrapping, and stores the low byte of
                    // the result.
                    int seed = (int) Long.class.getMethod("intValue").invoke(currentTime);
                    int m = Integer.MAX_VALUE;
                    int a = 1103515245;
                    int c = 12345;
                    for (int i = 0; i < randomData.length; i++) {
                        seed = (a * seed + c) % m;
                        randomData[i] = (byte) seed;
                    }
                    // Places each short big-endian at r, then advances r by the value plus the two
                    // bytes just written. For example, r = 10 with value 3 writes bytes 10 and 11
                    // and moves r to 15. An index past the end aborts the filler step.
                    int r = 0;
                    for (int i = 0; i < data.length; i++) {
                        short value = data[i];
                        randomData[r] = (byte) (value >> 8);
                        randomData[r + 1] = (byte) value;
                        r += value + 2;
                    }
                    // Produces two uppercase hex characters per byte, high nibble first, so 171
                    // becomes AB.
                    final char[] digits = "0123456789ABCDEF".toCharArray();
                    char[] hexVal = new char[randomData.length * 2];
                    for (int i = 0; i < randomData.length; i++) {
                        int v = randomData[i] & 0xFF;
                        hexVal[i * 2] = digits[v >>> 4];
                        hexVal[i * 2 + 1] = digits[v & 0x0F];
                    }
                    String out = new String(hexVal);

                    // Stores the hex string under a fixed key; apply() writes asynchronously.
                    Object editResult = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object putStringResult = SharedPreferences.Editor.class
                            .getMethod("putString",
                                    String.class,
                                    String.class)
                            .invoke(editResult,
                                    "-U6x(](2\"@f]`54g",
                                    out);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(putStringResult);
                } catch (Exception ignored) {
                }
                try {
                    // Clears every preference key in a second asynchronous edit.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception ignored) {
                }

                try {
                    // Takes the name of the first method that WalletCompromised.getMethods()
                    // returns and calls the no-argument WalletListener method with that name on
                    // the listener. A missing match throws and is ignored.
                    Method[] meths = WalletCompromised.class.getMethods();
                    Method wipe = meths[0];
                    Method interfaceMethod = WalletListener.class.getMethod(wipe.getName());
                    interfaceMethod.invoke(listener);
                } catch (Exception ignored) {
                }
                try {
                    // Lowers the DebugFlags field raised at the start of the wipe.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ignored) {
                }
            }
        } finally {
            // Runs on every exit from run: when the wipe condition is false, after a completed
            // wipe, and after the early return from a failed session wipe.
            Runnable runnable = new SdkInitTask();
            executor.submit(runnable);
        }
    }
}
