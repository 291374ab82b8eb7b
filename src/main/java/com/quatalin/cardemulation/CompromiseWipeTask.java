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
 * Waits to meet partner threads on two exchangers. If either exchange fails, it runs the same wipe
 * as WalletCleanupTask9, but without the RuntimeFlags and DebugFlags checks. A WatchdogTask is
 * submitted either way.
 */
public class CompromiseWipeTask implements Runnable {

    @Injected Context context;
    @Injected ExecutorService executor;
    @Injected SharedPreferences prefs;
    @Injected @CompromiseDetector Provider2<CardSession> primaryStore;
    @Injected @CompromiseDetector Provider2<CardSession> backupStore;
    @Injected CardStore cacheCleaner;
    @Injected Notifier keyCleaner;
    @Injected WalletListener listener;

    /**
     * Injection happens here, so AppHolder.INST.component must exist before construction.
     */
    CompromiseWipeTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    /**
     * Shared by all instances. Another thread must call exchange on it within 5 seconds of each
     * run, or the wipe starts.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Override
    public void run() {
        try {
            Exchanger<Long> x = exchanger;
            Long arg = System.currentTimeMillis();
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // After 5000 ms this throws TimeoutException. That, an interrupt, or any other
            // exception leads into the wipe.
            x.exchange(arg, 5000, unit);
            Exchanger<Long> time = WalletWipeTask38.timeExchanger;
            // Reached only after the first exchange succeeds, so one run can wait up to 10 seconds
            // before wiping.
            time.exchange(System.currentTimeMillis(), 5000, unit);
        }
        catch (Exception ignore) {
            // No partner answered in time: wipe the wallet state
            try {
                // Both sessions are resolved before anything is deleted.
                CardSession primary = primaryStore.get();
                CardSession backup = backupStore.get();
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object editor = edit.invoke(prefs);
                    Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    editor = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Method commit = SharedPreferences.Editor.class.getMethod("commit");
                    // commit() is synchronous, so the marker is stored before the rest of the wipe
                    // starts.
                    commit.invoke(editor);
                }
                catch (Exception ignore2) {
                }
                try {
                    // Marks the wipe in progress through the first public field of DebugFlags,
                    // which must stay the flag that other tasks test.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                }
                catch (Exception ignore2) {
                }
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
                catch (Exception ignore2) {
                }
                try {
                    Class cls = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class ctx = Class.forName("android.content.Context");
                    Method deleteDatabase = cls.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    Method getDatabasePath = ctx.getMethod("getDatabasePath", String.class);
                    Object file = getDatabasePath.invoke(context, "tKX5YrjkXzduj97Q");
                    deleteDatabase.invoke(null, file);
                }
                catch (Exception ignore2) {
                }
                cacheCleaner.clearCache();
                // Defaults to true, so an unreadable preference still deactivates the backup
                // session and still reports the compromise.
                boolean flag = true;
                try {
                    Method getBool = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    String key = "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA);
                    Object result = getBool.invoke(prefs, key, false);
                    flag = (boolean) result;
                }
                catch (Exception ignore2) {
                }
                boolean primaryActive = primary.deactivate();
                if (flag) {
                    backup.deactivate();
                }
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
                        catch (Exception ignore2) {
                        }
                    }
                    // Separate try, so a failed delete of the first alias does not skip the
                    // second.
                    try {
                        Method contains2 = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                        Object contained2 = contains2.invoke(store, "J4eYE,k&F?CP6hxN");
                        boolean exists2 = (boolean) contained2;
                        if (exists2) {
                            Method delete2 = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            delete2.invoke(store, "J4eYE,k&F?CP6hxN");
                        }
                    }
                    catch (Exception ignore2) {
                    }
                }
                catch (Exception ignore2) {
                }
                try {
                    // 40 bytes read as 20 big-endian shorts.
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
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        bytes[k] = (byte) seed;
                    }
                    int position = 0;
                    // The position advances by each value plus 2. The values must keep every write
                    // inside the 1323-byte array.
                    for (short s : offsets) {
                        byte hi = (byte) (s >> 8);
                        byte lo = (byte) s;
                        bytes[position] = hi;
                        bytes[position+1] = lo;
                        position += s + 2;
                    }
                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    // 1323 bytes become 2646 hex characters.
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
                    Method apply = SharedPreferences.Editor.class.getMethod("apply");
                    apply.invoke(editor);
                } catch (Exception ignore2) {
                }
                // apply() is asynchronous and is queued after the filler write.
                try {   // Clear preferences
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object editor = edit.invoke(prefs);
                    Method clear = SharedPreferences.Editor.class.getMethod("clear");
                    editor = clear.invoke(editor);
                    Method apply = SharedPreferences.Editor.class.getMethod("apply");
                    apply.invoke(editor);
                } catch (Exception ignore2) {
                }
                try {
                    // A method named after the first method of WalletCompromised must exist on
                    // WalletListener with no parameters.
                    Method walletTainted = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    walletTainted.invoke(listener);
                } catch (Exception ignore2) {
                }
                // If this throws, the inner catch swallows it and the flag stays true.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            }
            catch (Exception ignore2) {
            }
        }
        // Runs whether or not the wipe happened. An exception from submit propagates out of run.
        executor.submit(new WatchdogTask());
    }
}
