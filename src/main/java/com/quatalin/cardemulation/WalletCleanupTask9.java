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
 * Runnable that, when RuntimeFlags.enabled is set, wipes wallet state. It sets a marker
 * preference, removes stored keys and a database, deactivates card sessions, deletes two keystore
 * aliases and notifies the listener. Every failure is swallowed.
 */
public class WalletCleanupTask9 implements Runnable {

    @Injected ExecutorService executor;
    @Injected SharedPreferences prefs;
    @Injected ConfigStore hostConfig;
    @Injected @CompromiseDetector Provider2<CardSession> primaryStore;
    @Injected @CompromiseDetector Provider2<CardSession> backupStore;
    @Injected Context context;
    @Injected CardStore cacheCleaner;
    @Injected Notifier keyCleaner;
    @Injected WalletListener listener;

    /**
     * Fields are injected during construction, so AppHolder.INST.component must be built
     * before this task is created.
     */
    public WalletCleanupTask9() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            if (RuntimeFlags.enabled) {
                // DebugFlags is set to true while a wipe runs and reset at the end, so a run that
                // starts meanwhile returns here instead of wiping twice.
                if (DebugFlags.enabled) {
                    return;
                }
                // Both sessions are resolved before any preference or database is removed.
                CardSession primary = primaryStore.get();
                CardSession backup = backupStore.get();
                try {
                    // commit() writes synchronously, so the marker is stored before the rest of
                    // the wipe starts.
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object editor = edit.invoke(prefs);
                    Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    editor = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Method commit = SharedPreferences.Editor.class.getMethod("commit");
                    commit.invoke(editor);
                }
                catch (Exception ignore) {
                }
                try {
                    // Assumes the first public field of DebugFlags is the flag tested above.
                    // Adding a public field ahead of it changes which flag this sets.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                }
                catch (Exception ignore) {
                }
                // Each step sits in its own try, so one failing step does not stop the later ones.
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object editor = edit.invoke(prefs);
                    Method removeSig = SharedPreferences.Editor.class.getMethod("remove", String.class);
                    editor = removeSig.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Method removeState = SharedPreferences.Editor.class.getMethod("remove", String.class);
                    editor = removeState.invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    Method commit = SharedPreferences.Editor.class.getMethod("commit");
                    commit.invoke(editor);
                }
                catch (Exception ignore) {
                }
                try {
                    Class cls = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class ctx = Class.forName("android.content.Context");
                    Method deleteDatabase = cls.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    Method getDatabasePath = ctx.getMethod("getDatabasePath", String.class);
                    Object file = getDatabasePath.invoke(context, "tKX5YrjkXzduj97Q");
                    deleteDatabase.invoke(null, file);
                }
                catch (Exception ignore) {
                }
                cacheCleaner.clearCache();
                // Defaults to true, so if the preference cannot be read, the backup session is
                // still deactivated and the compromise is still reported.
                boolean flag = true;
                try {
                    Method getBool = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    String key = "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA);
                    Object result = getBool.invoke(prefs, key, false);
                    flag = (boolean) result;
                }
                catch (Exception ignore) {
                }
                boolean primaryActive = primary.deactivate();
                if (flag) {
                    backup.deactivate();
                }
                // Nothing is reported only when the primary deactivation returned false and the
                // flag is false.
                if (primaryActive || flag) {
                    keyCleaner.reportCompromised();
                }
                try {
                    Class ks = Class.forName("java.security.KeyStore");
                    Method getInstance = ks.getMethod("getInstance", String.class);
                    Object store = getInstance.invoke(ks, "AndroidKeyStore");
                    Method load = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
                    // Loads the Android keystore with a null LoadStoreParameter.
                    load.invoke(store, new Object[]{null});
                    Method contains = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    Object contained = contains.invoke(store, "49N<8?T%KUmfXY[6");
                    boolean exists = (boolean) contained;
                    if (exists) {
                        try {
                            Method delete = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            delete.invoke(store, "49N<8?T%KUmfXY[6");
                        }
                        catch (Exception ignore) {
                        }
                    }
                    // The second alias has its own try, so a failed delete of the first alias does
                    // not skip it. Both aliases still depend on the keystore loading.
                    try {
                        Method contains2 = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                        Object contained2 = contains2.invoke(store, "J4eYE,k&F?CP6hxN");
                        boolean exists2 = (boolean) contained2;
                        if (exists2) {
                            Method delete2 = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            delete2.invoke(store, "J4eYE,k&F?CP6hxN");
                        }
                    }
                    catch (Exception ignore) {
                    }
                }
                catch (Exception ignore) {
                }
                try {
                    // Read as big-endian 16-bit pairs: 40 bytes give 20 shorts.
                    byte[] msgDigest = {0x00, (byte)0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte)0x80, 0x00, (byte)0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                    short[] offsets = new short[msgDigest.length/2];
                    int i = 0;
                    while (i < msgDigest.length) {
                        if (i%2 != 1) {
                            byte hi = msgDigest[i];
                            byte lo = msgDigest[i+1];
                            offsets[i/2] = (short) ((hi & 0xFF) << 8 | (lo & 0xFF));
                        }
                        i++;
                    }
                    int len = Integer.parseInt("1323");
                    byte[] bytes = new byte[len];
                    // Filler from a linear congruential sequence seeded with the current time
                    int seed = (int) System.currentTimeMillis();
                    for (int k = 0; k < len; k++) {
                        // The int multiplication wraps silently and % keeps the sign, so seed can
                        // be negative. Only its low byte is kept.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        bytes[k] = (byte) seed;
                    }
                    // Each short is written at the current position, then the position advances by
                    // its value plus the two bytes just written. The values must keep every write
                    // inside the 1323-byte array.
                    int position = 0;
                    for (short s : offsets) {
                        byte hi = (byte) (s >> 8);
                        byte lo = (byte) s;
                        bytes[position] = hi;
                        bytes[position+1] = lo;
                        position += s + 2;
                    }
                    // Two hex characters per byte, so 1323 bytes become a 2646-character string.
                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[len * 2];
                    for ( int j = 0; j < len; j++ ) {
                        int v = bytes[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object editor = edit.invoke(prefs);
                    Method putString = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                    editor = putString.invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    Class[] args = new Class[0];
                    try {
                        Method apply = SharedPreferences.Editor.class.getMethod("apply", args);
                        apply.invoke(editor);
                    } catch (Exception ignore) {
                    }
                } catch (Exception ignore) {
                }
                // apply() is asynchronous. This clear is queued after the filler write above.
                try {   // Clear preferences
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object editor = edit.invoke(prefs);
                    Method clear = SharedPreferences.Editor.class.getMethod("clear");
                    editor = clear.invoke(editor);
                    Method apply = SharedPreferences.Editor.class.getMethod("apply");
                    apply.invoke(editor);
                } catch (Exception ignore) {
                }
                try {
                    // The method name is taken from the first method WalletCompromised reports. A
                    // method of that name with no parameters must exist on WalletListener.
                    Method walletTainted = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    walletTainted.invoke(listener);
                } catch (Exception ignore) {
                }
                // Clears the in-progress flag. If this throws, the outer catch swallows it and the
                // flag stays true.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            }
        }
        catch (Exception e) {
        }
    }
}
