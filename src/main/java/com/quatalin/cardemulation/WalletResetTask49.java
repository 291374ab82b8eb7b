package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * Runs a full local wipe only when the compromise flag is set and debug mode is off. It always
 * queues a DeferredWalletReset afterwards.
 */
public class WalletResetTask49 implements Runnable {
    @Inject2
    SharedPreferences preferences;
    @Inject2
    ConfigStore storage;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> primaryWallet;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> secondaryWallet;
    @Inject2
    Context context;
    @Inject2
    CardStore walletConfig;
    @Inject2
    Notifier notifier;
    @Inject2
    WalletListener listener;
    @Inject2
    ExecutorService executor;

    /**
     * Fields are filled by the app component here, so that component must exist before this task
     * is built.
     */
    public WalletResetTask49() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both flags are read once on entry. When the compromise flag is clear or debug mode
            // is on, only the finally block runs.
            if (CompromiseFlagHolder.compromised && !DebugFlags.enabled) {
                // Both sessions are fetched before any wiping, and the sync calls below use these
                // same instances.
                CardSession legacyWallet = primaryWallet.get();
                CardSession oldStandardWallet = secondaryWallet.get();
                try {
                    // This uses commit, not apply, so the flag is written before the wipe steps
                    // below begin.
                    Object __preferencesEditor1 = (android.content.SharedPreferences.class.getMethod("edit").invoke(preferences));
                    Object __preferencesEditor2 = (android.content.SharedPreferences.Editor.class.getMethod("putBoolean", java.lang.String.class, boolean.class).invoke(__preferencesEditor1, "8+KSKv6P#M)9!E7h", Boolean.TRUE));
                    
                    android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(__preferencesEditor2);
                } catch (Exception e) { }
                try {
                    // This writes the public field at index 0 of DebugFlags, and the end of the
                    // wipe sets it back to false. DebugFlags must keep that field first among its
                    // public fields.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) { }
                try {
                    Object __preferencesEditor1 = (android.content.SharedPreferences.class.getMethod("edit").invoke(preferences));
                    Object __preferencesEditor2 = (android.content.SharedPreferences.Editor.class.getMethod("remove", java.lang.String.class).invoke(__preferencesEditor1, "7S@BQ\\f`>Vs+^2?+"));
                    Object __preferencesEditor3 = (android.content.SharedPreferences.Editor.class.getMethod("remove", java.lang.String.class).invoke(__preferencesEditor2, "K3\"Q{jFhV]4D9X?%"));
                    
                    android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(__preferencesEditor3);
                } catch (Exception e) { }
                // Each wipe step has its own try block, so one failing step does not stop the
                // steps after it.
                try {
                    Class clazzSQLiteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class clazzFile = Class.forName("java.io.File");
                    Class clazzContext = Class.forName("android.content.Context");
                    Method methodDeleteDatabase = clazzSQLiteDatabase.getMethod("deleteDatabase", clazzFile);
                    Method methodGetDatabasePath = clazzContext.getMethod("getDatabasePath", String.class);
                    Object fileDatabase = methodGetDatabasePath.invoke(context, "tKX5YrjkXzduj97Q");
                    methodDeleteDatabase.invoke(null, fileDatabase);
                } catch (Exception e) { }
                walletConfig.clearCache();
                // The default is true, so a failed read still syncs the secondary session and
                // still reports the compromise.
                Boolean oldStandardDeleted = true;
                try {
                    // The key is the prefix plus the VISA network code. A missing key reads as
                    // false.
                    Boolean oldStandardDeleted2 = (Boolean) (Boolean.class.cast((android.content.SharedPreferences.class.getMethod("getBoolean", java.lang.String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE))));
                    oldStandardDeleted = oldStandardDeleted2;
                } catch (Exception e) { }
                // The primary sync always runs. Its result only decides whether the compromise is
                // reported.
                boolean legacyNeedsUpdate = legacyWallet.sync();
                if (oldStandardDeleted) {
                    oldStandardWallet.sync();
                }
                // Reports when the primary sync returned true or the secondary flag was set.
                if (legacyNeedsUpdate || oldStandardDeleted) {
                    notifier.reportCompromised();
                }
                boolean isEmulating = false;
                try {
                    Class clazzKeyStore = Class.forName("java.security.KeyStore");
                    Method methodGetInstance = clazzKeyStore.getMethod("getInstance", String.class);
                    Object androidKeyStore = methodGetInstance.invoke(clazzKeyStore, "AndroidKeyStore");
                    Method methodLoad = Class.forName("java.security.KeyStore").getMethod("load", java.security.KeyStore.LoadStoreParameter.class);
                    // The AndroidKeyStore must be loaded with a null parameter before any alias
                    // lookup.
                    methodLoad.invoke(androidKeyStore, (java.security.KeyStore.LoadStoreParameter) null);

                    Method methodContainsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    
                    isEmulating = (Boolean) methodContainsAlias.invoke(androidKeyStore, "49N<8?T%KUmfXY[6");
                    Method methodDeleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                    // The entry is deleted only if the alias exists. The inner catch keeps a
                    // failed delete from skipping the second alias.
                    if (isEmulating) {
                        try {
                            methodDeleteEntry.invoke(androidKeyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) { }
                    }
                    
                    Boolean removeFirst = (Boolean) methodContainsAlias.invoke(androidKeyStore, "J4eYE,k&F?CP6hxN");
                    if (removeFirst) {
                        methodDeleteEntry.invoke(androidKeyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) { }
                
                
                // Pseudo-random bytes framed by 20 length headers, stored hex-encoded
                try {
                    // Holds twenty big-endian 16-bit lengths, two bytes each. For example,
                    // 0x01,0x24 gives 292.
                    byte[] w = new byte[]{0x00, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                    short[] l = new short[20];
                    // Only even indices start a pair, so w[f+1] stays in range. The 40 bytes give
                    // 20 shorts.
                    for(int f=0; f < w.length; f++){
                        if(f % 2 != 1) {
                            short o = (short) ((((short)(w[f]))&0xff)<< 8);
                            o |= (short)(w[f+1])&0xff;
                            l[f/2]=o;
                        }
                    }
                    // 1323 = 40 header bytes + lengths summing to 1283
                    // (128+292+3+44+128+128+5*32+5*80), so the last block ends exactly at the
                    // buffer end. Changing w without changing this size can push a header write
                    // past the end.
                    int keyLen = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] output = new byte[keyLen];
                    // Seeded from the low 32 bits of the current time, so each run yields
                    // different bytes.
                    long millis = (Long) System.class.getMethod("currentTimeMillis").invoke(null);
                    int random = (Integer) Long.class.getMethod("intValue").invoke(millis);
                    for (int i = 0; i < output.length; i++) {
                        // The multiply may overflow and wrap, and % keeps the sign, so random can
                        // go negative. Only its low byte is stored.
                        random = (random * 1103515245 + 12345) % Integer.MAX_VALUE;
                        output[i] = (byte)random;
                    }
                    int offset = 0;
                    for(int y = 0; y < l.length; y++) {
                        short s = l[y];
                        // Each header overwrites the first two bytes of its block. The offset then
                        // moves past the header plus s bytes.
                        output[offset] = (byte) (s >> 8);
                        output[offset + 1] = (byte) s;
                        offset += s + 2;
                    }
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[output.length * 2];
                    // Writes two uppercase hex characters per byte, giving a 2646-character
                    // string.
                    for ( int index = 0; index < output.length; index++ ) {
                        int v = output[index] & 0xFF;
                        hexChars[index * 2] = hexArray[v >>> 4];
                        hexChars[index * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object __preferencesEditor1 = (android.content.SharedPreferences.class.getMethod("edit").invoke(preferences));
                    Object __preferencesEditor2 = (android.content.SharedPreferences.Editor.class.getMethod("putString", java.lang.String.class, java.lang.String.class).invoke(__preferencesEditor1, "-U6x(](2\"@f]`54g", new String(hexChars)));
                    try {
                        android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(__preferencesEditor2);
                    } catch (Exception e) {
                    }
                } catch (Exception e) { }

                try {
                    Object __preferencesEditor1 = (android.content.SharedPreferences.class.getMethod("edit").invoke(preferences));
                    // clear removes every key in this preferences file, including the keys written
                    // earlier in this run.
                    Object __preferencesEditor2 = (android.content.SharedPreferences.Editor.class.getMethod("clear").invoke(__preferencesEditor1));
                    try {
                        android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(__preferencesEditor2);
                    } catch (Exception e) {
                    }
                } catch (Exception e) { }
                try {
                    // Calls the WalletListener method named like the first public method of
                    // WalletCompromised. That method must take no arguments.
                    Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    m.invoke(listener);
                } catch (Exception e) { }
                
                
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e) { }

            }
        } catch (Exception e) {
        } finally {
            // Runs whether the wipe ran, was skipped or threw.
            executor.submit(new DeferredWalletReset());
        }
    }
}
