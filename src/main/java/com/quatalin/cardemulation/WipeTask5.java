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
 * Wipes stored wallet state when the compromise flag is set. It submits a WalletWipeStarter2 to
 * the executor on every exit path.
 */
public class WipeTask5 implements Runnable {

    @InjectedField SharedPreferences preferences;
    @InjectedField Context context;
    @InjectedField WalletPreferences keyCleaner;
    @InjectedField @Injected2 Provider2<CardSession> primaryKeyChecker;
    @InjectedField @Injected2 Provider2<CardSession> secondaryKeyChecker;
    @InjectedField CardStore wipeStep;
    @InjectedField CompromiseReporter notifier;
    @InjectedField ExecutorService executor;
    @InjectedField WalletListener walletListener;

    public WipeTask5() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Wipes stored wallet data and keys once the wallet is flagged as compromised
            if (CompromiseFlags5.compromised && !DebugFlags.enabled) {
                boolean hadValue = false;
                // Starts true so that, if the preference read below throws, the second session is
                // still reset and the compromise is still reported.
                boolean hadSecondValue = true;

                // Both sessions are obtained before any wiping. If either get() throws, every wipe
                // step is skipped and control goes to the outer catch.
                CardSession p = primaryKeyChecker.get();
                CardSession s = secondaryKeyChecker.get();

                // Each step has its own empty catch, so one failing step never stops the steps
                // after it.
                try {
                    Object e = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Method pm = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    e = pm.invoke(e, "8+KSKv6P#M)9!E7h", true);
                    // commit() writes synchronously, so this flag is on disk before any data is
                    // removed.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(e);
                } catch (Exception e) { }

                try {
                    // Finds the field by its position in getFields(). If clearCache, a reset or
                    // reportCompromised throws, the flag is not set back to false below.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) { }

                try {
                    Object e = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    e = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(e, "7S@BQ\\f`>Vs+^2?+");
                    e = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(e, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(e);
                } catch (Exception ex) { }

                try {
                    Class<?> dbMgr = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> ctxClass = Class.forName("android.content.Context");
                    Method m = dbMgr.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    // Calls the static SQLiteDatabase.deleteDatabase(File) with the path that
                    // Context.getDatabasePath returns for this name.
                    m.invoke(null, ctxClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ex) { }

                // Not wrapped in its own try, so an exception here skips every remaining step.
                wipeStep.clearCache();

                try {
                    // Defaults to false when the key is absent. It keeps its initial true only
                    // when the reflective call itself fails.
                    hadSecondValue = (Boolean)SharedPreferences.class
                            .getMethod("getBoolean", String.class, boolean.class)
                            .invoke(
                                    preferences,
                                    "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA),
                                    false
                            );

                } catch (Exception ex) {

                }

                // The primary reset always runs. Its result, together with hadSecondValue, decides
                // whether the compromise is reported.
                hadValue = p.reset();

                if (hadSecondValue) {
                    s.reset();
                }

                // Reports at most once per run, when either session reported holding something.
                if (hadValue || hadSecondValue) {
                    notifier.reportCompromised();

                }

                try {
                    // Loads AndroidKeyStore with a null parameter and deletes each alias only if
                    // present. A failed first delete is ignored so the second alias is still
                    // checked; a failed second delete ends this block.
                    Class<?> storeClass = Class.forName("java.security.KeyStore");
                    Object ks = storeClass.getMethod("getInstance", String.class)
                            .invoke(storeClass, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore")
                            .getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[] {null});
                    boolean hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (hasAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception ex) { }
                    }
                    boolean hasOtherAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    if (hasOtherAlias) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) { }

                // Stores pseudo-random filler with length-prefixed segments under a preference key
                try {
                    byte[] arr = new byte[] { 0, (byte) 0x80, 1, 0x24, 0, 0, 0,
                            3, 0, 0x2C, 0, (byte) 0x80, 0, (byte) 0x80, 0, 0, 0, 0, 0, 0,
                            0, 0x20, 0, 0x20, 0, 0x20, 0, 0x20, 0, 0x20,
                            0, 0x50, 0, 0x50, 0, 0x50, 0, 0x50, 0, 0x50
                    };

                    // Each byte pair at indices 2k and 2k+1 forms ids[k], big-endian. The 40-byte
                    // table gives exactly the 20 entries ids holds.
                    short[] ids = new short[20];
                    int cur = 0;
                    for (int i = 0; i < arr.length; i++) {
                        if (i % 2 == 1) continue;
                        final int index = cur++;
                        ids[index] = (short) (((arr[i] & 0xFF) << 8) | (arr[i + 1] & 0xFF));
                    }
                    int length = (Integer)Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] bytes = new byte[length];
                    int j = 0;
                    // Seeded from the current time, so the filler differs on every run.
                    long millis = (Long)System.class.getMethod("currentTimeMillis").invoke(null);
                    int rand = (Integer) Long.class.getMethod("intValue").invoke(millis);
                    while (j < bytes.length) {
                        rand = (rand * 1103515245 + 12345) % Integer.MAX_VALUE;
                        bytes[j] = (byte) rand;
                        j++;
                    }
                    int offset = 0;

                    // Writes each id big-endian at offset, then moves past the two prefix bytes
                    // and id bytes of body. For example, length n at offset o moves offset to o +
                    // 2 + n.
                    for (j = 0; j < ids.length; j++) {
                        short id = ids[j];
                        bytes[offset] = (byte) (id >> 8);
                        bytes[offset + 1] = (byte) id;
                        offset = offset + 2 + id;
                    }

                    // Two hex characters per byte, so a 1323-byte buffer becomes 2646 characters.
                    String v = _bytesToHex(bytes);
                    Object e = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    e = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(e, "-U6x(](2\"@f]`54g", v);
                    try {
                        SharedPreferences.Editor.class.getMethod("apply", new Class[] { }).invoke(e);
                    } catch (Exception ex) { }
                } catch (Exception e) { }


                // Drops every key in this preferences file. apply() returns before the disk write
                // finishes.
                try {
                    Object e = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    e = SharedPreferences.Editor.class.getMethod("clear").invoke(e);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(e);
                } catch (Exception ex) { }

                try {
                    // Calls the no-argument WalletListener method named after the first public
                    // method of WalletCompromised. Any lookup or call failure is ignored.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception ex) {

                }

                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e) { }
            }
        } catch (Exception e) {
            // An Exception is swallowed after the submit; any other Throwable is rethrown after
            // it.
            executor.submit(new WalletWipeStarter2());
            return;
        } catch (Throwable e) {
            executor.submit(new WalletWipeStarter2());
            throw e;
        }

        executor.submit(new WalletWipeStarter2());
    }

    /**
     * Upper-case hex, two characters per byte: 0x0F gives "0F" and 0xA0 gives "A0". An empty array
     * gives an empty string.
     */
    private String _bytesToHex(byte[] bytes) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        char[] hex = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hex[j * 2] = chars[v >>> 4];
            hex[j * 2 + 1] = chars[v & 0x0F];
        }

        return new String(hex);
    }
}
