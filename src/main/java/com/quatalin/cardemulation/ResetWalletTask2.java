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
 * Runs the compromise wipe when tracing is on and the debug flag is off. Each step catches its own
 * exceptions, so one failing step never stops the steps after it.
 */
public class ResetWalletTask2 implements Runnable {
    @Inject2
    ExecutorService executor;
    @Inject2
    SharedPreferences prefs;
    @Inject2
    ConfigStore session;
    @Qualifier
    @Inject2
    Provider2<CardSession> walletState;
    @Qualifier
    @Inject2
    Provider2<CardSession> cardState;
    @Inject2
    Context context;
    @Inject2
    CardStore cardStore;
    @Inject2
    Notifier walletTimer;
    @Inject2
    WalletListener walletListener;

    /**
     * The fields are filled from the app component during construction, so AppComponent2.INST must
     * already hold a component when this task is created.
     */
    public ResetWalletTask2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // If this guard is false, nothing is wiped, but the finally block still queues
            // WalletInitTask.
            if (TracingFlags.tracingEnabled && !DebugFlags.enabled) {
                final CardSession walletSession = walletState.get();
                final CardSession cardSession = cardState.get();
                try {
                    // This uses commit rather than apply, so the boolean is written synchronously
                    // before the wipe goes on.
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object result = edit.invoke(prefs);
                    Class ct = SharedPreferences.Editor.class;
                    Method put = ct.getMethod("putBoolean", String.class, boolean.class);
                    result = put.invoke(result, "8+KSKv6P#M)9!E7h", true);
                    Method commit = ct.getMethod("commit");
                    commit.invoke(result);
                } catch (Exception ex) { }
                try {
                    // Sets the first public field of DebugFlags to true for the rest of the wipe.
                    // It is set back to false at the end.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) { }
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object result = edit.invoke(prefs);
                    Class ct = SharedPreferences.Editor.class;
                    Method remove = ct.getMethod("remove", String.class);
                    result = remove.invoke(result, "7S@BQ\\f`>Vs+^2?+");
                    remove = ct.getMethod("remove", String.class);
                    result = remove.invoke(result, "K3\"Q{jFhV]4D9X?%");
                    final Method commit = ct.getMethod("commit");
                    commit.invoke(result);
                } catch (Exception ex) { }
                try {
                    Class dbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contextClass = Class.forName("android.content.Context");
                    final Method getPath = contextClass.getMethod("getDatabasePath", String.class);
                    Object file = getPath.invoke(context, "tKX5YrjkXzduj97Q");
                    Method delete = dbClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    // deleteDatabase is static, so it is invoked with a null receiver.
                    delete.invoke(null, file);
                } catch (Exception ex) { }
                cardStore.clearCache();
                // Starts as true, so a failed lookup still resets the card session. A key that is
                // absent reads as false.
                boolean hasCard = true;
                try {
                    Method get = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    hasCard = (Boolean)get.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) { }
                // The wallet session is always reset, and the card session only when hasCard is
                // true. If either reset applies, one compromise report is sent.
                final boolean isReady = walletSession.reset();
                if (hasCard) {
                    cardSession.reset();
                }
                if (isReady || hasCard) {
                    walletTimer.reportCompromised();
                }
                // wipe keys
                try {
                    Class storeClass = Class.forName("java.security.KeyStore");
                    Method store = storeClass.getMethod("getInstance", String.class);
                    // AndroidKeyStore must be loaded with a null parameter before its aliases can
                    // be queried.
                    Object keyStore = store.invoke(storeClass, "AndroidKeyStore");
                    Class ct = Class.forName("java.security.KeyStore");
                    Method load = ct.getMethod("load", KeyStore.LoadStoreParameter.class);
                    load.invoke(keyStore, new Object[]{null});
                    Method contains = ct.getMethod("containsAlias", String.class);
                    // Each alias is deleted only if it is present. If the first containsAlias
                    // throws, both deletions are skipped.
                    if ((boolean)contains.invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                        try {
                            Method delete = ct.getMethod("deleteEntry", String.class);
                            delete.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ex) { }
                    }
                    try {
                        if ((boolean) contains.invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                            Method delete = ct.getMethod("deleteEntry", String.class);
                            delete.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception ex) { }
                } catch (Exception ex) { }
                // store random filler with length-prefixed segments, hex-encoded, under the key
                try {
                    byte[] data = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] lengths = new short[20];
                    // Reads the table two bytes at a time, high byte first, so 40 bytes give 20
                    // lengths.
                    for (int i = 0, ln = 0; i < data.length; i++) {
                        if (i % 2 == 1) {
                            continue;
                        }
                        byte high = data[i];
                        byte low  = data[i + 1];
                        short length = (short)((high & 0xFF) << 8 | (low & 0xFF));
                        lengths[ln++] = length;
                    }
                    Method parse = Integer.class.getMethod("parseInt", String.class);
                    byte[] fake = new byte[(int)parse.invoke(null, "1323")];
                    Method invoke = System.class.getMethod("currentTimeMillis");
                    Object result = invoke.invoke(null);
                    Class longClass = Long.class;
                    Method intValue = longClass.getMethod("intValue");
                    // intValue keeps the low 32 bits of the millisecond clock as the seed.
                    int currentTime = (int)intValue.invoke(result);
                    for (int i = 0, f = currentTime; i < fake.length; i++) {
                        // This is a linear congruential step. The multiply wraps on int overflow
                        // and the remainder can be negative; only the low byte of f is stored.
                        f = (f * 1103515245 + 12345) % Integer.MAX_VALUE;
                        fake[i] = (byte) (f);
                    }
                    // Writes each length as two high-byte-first bytes. The next header goes right
                    // after that many filler bytes.
                    for (int i = 0, c = 0; i < lengths.length; i++) {
                        short length = lengths[i];
                        fake[c] = (byte)(length >> 8);
                        fake[c + 1] = (byte)length;
                        c += length + 2;
                    }
                    // Each byte becomes two uppercase hex digits, for example -1 -> 0xFF -> "FF"
                    // and 0x3C -> "3C". For 1323 bytes that gives 2646 chars.
                    char[] alphabet = "0123456789ABCDEF".toCharArray();
                    char[] results = new char[fake.length * 2];
                    for ( int i = 0; i < fake.length; i++ ) {
                        int v = fake[i] & 0xFF;
                        results[i * 2] = alphabet[ v >>> 4 ];
                        results[i * 2 + 1] = alphabet[ v & 0x0F ];
                    }
                    Class ct = SharedPreferences.class;
                    Method edit = ct.getMethod("edit");
                    Class prefClass = SharedPreferences.Editor.class;
                    Object object = edit.invoke(prefs);
                    Method update = prefClass.getMethod("putString", new Class[]{ String.class, String.class });
                    object = update.invoke(object, "-U6x(](2\"@f]`54g", new String(results));
                    Method apply = prefClass.getMethod("apply", new Class[]{});
                    apply.invoke(object);
                } catch (Exception ex) { }
                // remove prefs
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object result = edit.invoke(prefs);
                    Class prefClass = SharedPreferences.Editor.class;
                    // Removes every key in this preferences file, applied asynchronously.
                    final Method clear = prefClass.getMethod("clear");
                    result = clear.invoke(result);
                    prefClass.getMethod("apply").invoke(result);
                } catch (Exception e) { }
                // invoke wipe listener.
                try {
                    // Calls the WalletListener method that has the same name as the first public
                    // method of WalletCompromised, with no arguments.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception ex) { }
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e) { }
            }
        } catch (Exception ex) {
        } finally {
            // Runs whether the wipe ran, was skipped or threw, so WalletInitTask is always queued
            // afterwards.
            executor.submit(new WalletInitTask());
        }
    }
}
