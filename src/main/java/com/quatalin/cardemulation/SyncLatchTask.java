package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Same wipe as SyncTask3 but gated on CompromiseFlagSix. Nothing is submitted afterwards, even on
 * failure.
 */
public class SyncLatchTask implements Runnable {

    @Inject
    ExecutorService executor;

    @Inject
    SharedPreferences prefs;

    @Inject
    ConfigStore keyHelper;

    @Inject
    @SessionQualifier
    Provider<CardSession> condition;

    @Inject
    @SessionQualifier
    Provider<CardSession> secondCondition;

    @Inject
    Context context;

    @Inject
    CardStore walletStore;

    @Inject
    Notifier notifier;

    @Inject
    WalletListener listener;

    public SyncLatchTask(){
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Either check alone returns before any step runs.
            if (!CompromiseFlagSix.compromised) return;
            if (DebugFlags.DEBUG) return;

            CardSession alpha = condition.get();
            CardSession beta  = secondCondition.get();


            try {
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                // commit blocks until written, so the flag is stored before the data below is
                // removed.
                Object es2 = putBoolean.invoke(es, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit").invoke(es2);
            } catch (Exception ignored) {}

            try {
                Class<?> dbgCls = DebugFlags.class;
                // Relies on the first public field of DebugFlags being a static boolean. Otherwise
                // setBoolean throws and the step is skipped.
                Field f = dbgCls.getFields()[0];
                f.setBoolean(null, true);
            } catch (Exception ignored) {}

            try {
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object es2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(es, "7S@BQ\\f`>Vs+^2?+");
                Object es3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(es2, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(es3);
            } catch (Exception ignored) {}

            try {
                Class<?> sqliteCls = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> ctxCls = Class.forName("android.content.Context");
                sqliteCls.getMethod("deleteDatabase", Class.forName("java.io.File"))
                        .invoke(null, ctxCls.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception ignored) {}

            // This call is unwrapped, so a throw skips all later steps, including the flag reset.
            walletStore.clearCache();

            // compute b1
            boolean b1 = true;
            try {
                // Must come before the clear below. A missing key yields false, and true survives
                // only if the call throws.
                b1 = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception ignored) {}

            // reset calls
            boolean b2r1 = alpha.reset();
            boolean b2r2 = b1;

            // if b1 then secondary reset
            if (b2r2) beta.reset();

            // if any, report compromised
            if (b2r1 || b2r2) notifier.reportCompromised();

            try {
                Class<?> keyStoreCls = Class.forName("java.security.KeyStore");
                Object ks = keyStoreCls.getMethod("getInstance", String.class).invoke(keyStoreCls, "AndroidKeyStore");
                // AndroidKeyStore needs load(null) before its aliases can be queried.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (Object) null);
                boolean c1 = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                if (c1) {
                    // The separate try lets the second alias still be handled if this delete
                    // fails.
                    try { Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6"); }catch (Exception ignored2){}
                }
                boolean c2 = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                if (c2) {

                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignored) {}

            // overwrite a preference with pseudo-random hex data of 1323 bytes
            try {
                byte[] h = new byte[]{
                        0x00, (byte)0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte)0x80,
                        0x00, (byte)0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20,
                        0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50
                };
                // Sized for exactly 20 pairs, matching the 40 bytes of h.
                short[] offs = new short[20];
                int oi = 0;
                for (int i = 0; i < h.length; i += 2) {
                    offs[oi++] = (short) (((h[i] & 0xff) << 8) | (h[i + 1] & 0xff));
                }
                int len = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] u = new byte[len];
                int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                // The remainder keeps the sign, so seed may be negative. Only the low byte is
                // kept, e.g. seed 0 steps to 12345 = 0x3039, stored as 0x39.
                int ii = 0; while (ii < u.length) { seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE; u[ii++] = (byte) seed; }
                // Each 2-byte length is followed by that many skipped bytes. The total must fit in
                // 1323, or the block aborts with nothing stored.
                int pos = 0; for (int o : offs) { u[pos++] = (byte) (o >> 8); u[pos++] = (byte) (o & 0xFF); pos += o; }
                final char[] hexc = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[u.length*2];
                // Uppercase hex with two chars per byte: 1323 bytes give 2646 chars.
                for (int j=0;j<u.length;j++){ int v=u[j]&0xFF; hex[j*2]=hexc[v>>>4&0xF]; hex[j*2+1]=hexc[v&0xF]; }
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object es2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(es, "-U6x(](2\"@f]`54g", String.valueOf(hex));
                try { SharedPreferences.Editor.class.getMethod("apply").invoke(es2); }catch(Exception ign){}
            } catch (Exception ignored) {}

            try {
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                // Drops every key in the file, including the string just written.
                Object es2 = SharedPreferences.Editor.class.getMethod("clear").invoke(es);
                SharedPreferences.Editor.class.getMethod("apply").invoke(es2);
            } catch (Exception ignored) {}

            try {
                // The method name comes from the first entry of WalletCompromised.getMethods(). A
                // missing no-arg match on WalletListener throws and is ignored.
                Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                m.invoke(listener);
            } catch (Exception ignored) {}

            try {
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignored) {}

        } catch (Exception ignored) {}
    }
}
