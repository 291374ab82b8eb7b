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
 * Runs the same wipe steps as ResetWalletTask2, gated on CompromiseFlags.detected, but queues no
 * follow-up task afterwards.
 */
public class ResetWalletFallbackTask2 implements Runnable {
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
     * Members are injected from AppComponent2.INST at construction, so the component must exist
     * before this is created.
     */
    public ResetWalletFallbackTask2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // If this guard is false, run returns without changing anything.
            if (CompromiseFlags.detected && !DebugFlags.enabled) {
                final CardSession walletSession = walletState.get();
                final CardSession cardSession = cardState.get();
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object result = edit.invoke(prefs);
                    Class ct = SharedPreferences.Editor.class;
                    Method put = ct.getMethod("putBoolean", String.class, boolean.class);
                    // Committed synchronously so the boolean is stored before the later steps run.
                    result = put.invoke(result, "8+KSKv6P#M)9!E7h", true);
                    Method commit = ct.getMethod("commit");
                    commit.invoke(result);
                } catch (Exception ex) { }
                try {
                    // Sets the first public field of DebugFlags to true for the rest of the wipe.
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
                    // Static method, so the receiver is null.
                    delete.invoke(null, file);
                } catch (Exception ex) { }
                cardStore.clearCache();
                // A failed lookup keeps this true and forces the card session reset. A missing key
                // reads as false.
                boolean hasCard = true;
                try {
                    Method get = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    hasCard = (Boolean)get.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) { }
                // The wallet reset always runs. The card reset runs only if hasCard is true, and
                // one compromise report follows if either holds.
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
                    Object keyStore = store.invoke(storeClass, "AndroidKeyStore");
                    Class ct = Class.forName("java.security.KeyStore");
                    Method load = ct.getMethod("load", KeyStore.LoadStoreParameter.class);
                    // The keystore has to be loaded with a null parameter before containsAlias
                    // works.
                    load.invoke(keyStore, new Object[]{null});
                    Method contains = ct.getMethod("containsAlias", String.class);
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
                    // Builds one length from each pair of bytes, high byte first: 40 bytes give 20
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
                    int currentTime = (int)intValue.invoke(result);
                    for (int i = 0, f = currentTime; i < fake.length; i++) {
                        // Seeded from the low 32 bits of the clock. Int overflow wraps, and only
                        // the low byte of each step is kept.
                        f = (f * 1103515245 + 12345) % Integer.MAX_VALUE;
                        fake[i] = (byte) (f);
                    }
                    // Each length header is two bytes. The cursor then skips that many bytes of
                    // filler.
                    for (int i = 0, c = 0; i < lengths.length; i++) {
                        short length = lengths[i];
                        fake[c] = (byte)(length >> 8);
                        fake[c + 1] = (byte)length;
                        c += length + 2;
                    }
                    char[] alphabet = "0123456789ABCDEF".toCharArray();
                    char[] results = new char[fake.length * 2];
                    // Two uppercase hex chars per byte, for example 0x3C -> "3C".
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
                    // Empties this whole preferences file, applied asynchronously.
                    final Method clear = prefClass.getMethod("clear");
                    result = clear.invoke(result);
                    prefClass.getMethod("apply").invoke(result);
                } catch (Exception e) { }
                // invoke wipe listener.
                try {
                    // Invokes, with no arguments, the WalletListener method whose name matches the
                    // first public method of WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception ignore) { }
                // This call is outside its own try. If it throws, the outer catch swallows it
                // silently.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            }
        } catch (Exception ex) {
        }
    }
}
