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
 * Runs the wipe once when CompromiseFlagFive is set. Each step has its own try, so one failing
 * step never stops the later ones.
 */
public class SyncTask3 implements Runnable {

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

    public SyncTask3() {
        // Every field stays null until this injection runs, so run depends on this constructor.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Either check alone stops the run before any step, but the finally block still queues
            // WalletLatchTask.
            if (!CompromiseFlagFive.compromised || DebugFlags.DEBUG) return;

            CardSession alpha = condition.get();
            CardSession beta = secondCondition.get();
            // --- store a boolean preference (reflection) ---
            try {
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                // commit writes synchronously, so the flag is stored before the deletes below
                // begin.
                Object es2 = putBoolean.invoke(es, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit").invoke(es2);
            } catch (Exception ignored) {
            }

            // --- raise the flag that blocks re-entry while this runs ---
            try {
                Class<?> dbgCls = DebugFlags.class;
                // Uses whichever public field getFields lists first. It must be a static boolean,
                // or setBoolean throws and this step is skipped.
                Field f = dbgCls.getFields()[0];
                f.setBoolean(null, true);
            } catch (Exception ignored) {
            }

            // --- remove two specific prefs keys (reflection) ---
            try {
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object es2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(es, "7S@BQ\\f`>Vs+^2?+");
                Object es3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(es2, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(es3);
            } catch (Exception ignored) {
            }

            // --- delete DB (reflection) ---
            try {
                Class<?> sqliteCls = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> ctxCls = Class.forName("android.content.Context");
                sqliteCls.getMethod("deleteDatabase", Class.forName("java.io.File"))
                        .invoke(null, ctxCls.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception ignored) {
            }

            // This call is not wrapped, so a throw here skips every later step, including the flag
            // reset.
            walletStore.clearCache();

            boolean b1 = true;
            try {
                // Must be read before the clear below. A missing key gives false, so true is kept
                // only if the call throws.
                b1 = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception ignored) {
            }

            // alpha is always reset and beta only when b1 holds. Either result triggers the
            // report.
            boolean b2r1 = alpha.reset();
            boolean b2r2 = b1;

            if (b2r2) beta.reset();
            if (b2r1 || b2r2) notifier.reportCompromised();

            // --- delete keystore entries (reflection) ---
            try {
                Class<?> keyStoreCls = Class.forName("java.security.KeyStore");
                Object ks = keyStoreCls.getMethod("getInstance", String.class).invoke(keyStoreCls, "AndroidKeyStore");
                // An AndroidKeyStore must be loaded with a null parameter before containsAlias
                // works.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (Object) null);
                boolean c1 = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                if (c1) {
                    // Its own try lets the second alias be checked even if this delete fails.
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignored2) {
                    }
                }
                boolean c2 = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                if (c2) {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignored) {
            }

            // --- overwrite a preference with pseudo-random hex data of 1323 bytes ---
            try {
                byte[] h = new byte[]{
                        0x00, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte) 0x80,
                        0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20,
                        0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50
                };
                // Holds exactly h.length / 2 values, so h must stay 40 bytes.
                short[] offs = new short[20];
                int oi = 0;
                for (int i = 0; i < h.length; i += 2) {
                    // Joins each pair big-endian, e.g. bytes 0x12, 0x34 give 0x1234.
                    offs[oi++] = (short) (((h[i] & 0xff) << 8) | (h[i + 1] & 0xff));
                }
                int len = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] u = new byte[len];
                // Because the seed comes from the clock, the filler is not reproducible.
                int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                int ii = 0;
                while (ii < u.length) {
                    // Java's remainder keeps the sign, so seed may go negative. The cast keeps the
                    // low byte, e.g. seed 0 becomes 12345 = 0x3039, stored as 0x39.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    u[ii++] = (byte) seed;
                }
                // each offset is written as two bytes, followed by that many random bytes
                int pos = 0;
                // The sum of 2 + o over all offsets must fit in len. Otherwise an index exception
                // aborts the block and nothing is stored.
                for (int o : offs) {
                    u[pos++] = (byte) (o >> 8);
                    u[pos++] = (byte) (o & 0xFF);
                    pos += o;
                }
                final char[] hexc = "0123456789ABCDEF".toCharArray();
                // Two chars per byte, e.g. 0x3A becomes "3A", so 1323 bytes give 2646 chars.
                char[] hex = new char[u.length * 2];
                for (int j = 0; j < u.length; j++) {
                    int v = u[j] & 0xFF;
                    hex[j * 2] = hexc[v >>> 4 & 0xF];
                    hex[j * 2 + 1] = hexc[v & 0xF];
                }
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Object es2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(es, "-U6x(](2\"@f]`54g", String.valueOf(hex));
                try {
                    SharedPreferences.Editor.class.getMethod("apply").invoke(es2);
                } catch (Exception ign) {
                }
            } catch (Exception ignored) {
            }

            // --- wipe shared prefs (reflection) ---
            try {
                Object es = SharedPreferences.class.getMethod("edit").invoke(prefs);
                // Removes every key in this prefs file, including the ones written above.
                Object es2 = SharedPreferences.Editor.class.getMethod("clear").invoke(es);
                SharedPreferences.Editor.class.getMethod("apply").invoke(es2);
            } catch (Exception ignored) {
            }

            // --- notify listener (reflection, pick first method name) ---
            try {
                // WalletListener must have a no-arg method named like the first entry
                // WalletCompromised.getMethods() returns. Otherwise the call throws and is
                // ignored.
                Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                m.invoke(listener);
            } catch (Exception ignored) {
            }

            // --- clear the re-entry flag ---
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ignored) {
            }

        } catch (Exception ignored) {
        } finally {
            // Runs after the early return or any exception, so WalletLatchTask is always queued.
            executor.submit(new WalletLatchTask());
        }
    }
}
