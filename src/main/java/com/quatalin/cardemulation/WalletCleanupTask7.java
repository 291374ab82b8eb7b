/*
 * Wipes wallet state when a reset flag is set and a debug flag is off, then queues an
 * ExchangeCleanupTask on the injected executor on every path out of run. The wipe first edits and
 * removes preference entries, deletes a database and clears the card cache. Next it clears one or
 * both CardSession instances and reports a compromise. It then removes two Android Keystore
 * entries, overwrites a preference with random hex, clears all preferences, calls the listener and
 * resets the debug field. Most steps have their own try with an empty catch, so one failing step
 * does not stop the next.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class WalletCleanupTask7 implements Runnable {

    @Inject2
    Context context;

    @Inject2
    CardStore cardRepository;

    @Inject2
    ConfigStore registry;

    @Inject2
    @SessionQualifier
    Provider2<CardSession> primaryTask;

    @Inject2
    @SessionQualifier
    Provider2<CardSession> secondaryTask;

    @Inject2
    Notifier notifier;

    @Inject2
    WalletListener listener;

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;

    public WalletCleanupTask7() {
        AppComponent2.INST.
                component.inject(this);
    }

    // Time-seeded hex filler with length markers written at fixed offsets
    private String buildFiller() {
        byte[] t = new byte[]{0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80 };
        // Pairs of bytes are read as big-endian 16-bit values. For example, bytes 0x01 and 0x02
        // become 0x0102.
        short[] d = new short[t.length / 2];
        for (int i = 0; i < t.length; i++) {
            if (i % 2 == 1) {
                continue;
            }
            d[i / 2] = (short) (((t[i] & 0xFF) << 8) | (t[i + 1] & 0xFF));
        }
        // This is the buffer length. The returned string is twice as long because each byte
        // becomes two hex digits.
        int l = Integer.parseInt("1323");
        byte[] v = new byte[l];
        int p = 0;
        // A linear congruential sequence seeded from the low 32 bits of the clock, so the output
        // differs between calls. The int product wraps on overflow, and % keeps the sign of the
        // left side, so n can go negative. Only its low byte is kept.
        long k = System.currentTimeMillis();
        int n = (int) k;
        for (int x = 0; x < l; x++) {
            n = ((n * 1103515245) + 12345) % Integer.MAX_VALUE;
            v[x] = (byte) n;
        }
        // Each value is written big-endian at p, and then p jumps by the value plus 2, leaving a
        // gap of w random bytes before the next one. The values must keep p+1 inside the buffer,
        // or ArrayIndexOutOfBoundsException ends the call.
        for (short w : d) {
            v[p] = (byte) (w >> 8);
            v[p + 1] = (byte) w;
            p += (w + 2);
        }
        char[] h = "0123456789ABCDEF".toCharArray();
        char[] r = new char[v.length * 2];
        // Writes the high nibble first, so byte 0xA7 becomes "A7".
        for (int q = 0; q < v.length; q++) {
            int u = v[q] & 0xFF;
            r[q * 2] = h[u >>> 4];
            r[q * 2 + 1] = h[u & 0x0F];
        }
        return new String(r);
    }

    @Override
    public void run() {
        // Starts true, so if the Visa flag read below fails, the secondary session is still
        // cleared.
        boolean usr = true;
        try {
            boolean jfx = ResetFlags13.wiped;
            if (jfx && !DebugFlags.enabled) {
                try {
                    // Both sessions are fetched before any wipe step. If either get() throws, the
                    // outer catch returns before anything is changed.
                    CardSession lock1 = primaryTask.get();
                    CardSession lock2 = secondaryTask.get();
                    try {
                        // commit writes synchronously, so this entry is stored before the later
                        // steps run. The final clear removes it again.
                        Method editMethod = SharedPreferences.class.getMethod("edit");
                        Object editorObj = editMethod.invoke(preferences);
                        Method putMethod = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                        Object edited = putMethod.invoke(editorObj, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                        Method commitMethod = SharedPreferences.Editor.class.getMethod("commit");
                        commitMethod.invoke(edited) ;
                    } catch (Exception e) {
                    }
                    try {
                        // Sets the first public field that getFields returns to true for the rest
                        // of the wipe. Java does not fix the order of that array. setBoolean with
                        // a null target works only on a static field.
                        List<Field> f = Collections.singletonList(DebugFlags.class.getFields()[0]);
                        boolean v = true;
                        for (Field g : f) {
                            g.setBoolean(null, v);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        Method getEdit = SharedPreferences.class.getMethod("edit");
                        Object editor = getEdit.invoke(preferences);
                        // The editor calls chain, so both removals go out in one commit.
                        Object e1 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                        Object e2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(e1, "K3\"Q{jFhV]4D9X?%");
                        SharedPreferences.Editor.class.getMethod("commit").invoke(e2);
                    } catch (Exception e) {
                    }
                    try {
                        // deleteDatabase(File) is static, hence the null receiver. The file comes
                        // from Context.getDatabasePath for the given name.
                        Class<?> sq = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class<?> cx = Class.forName("android.content.Context");
                        Method deleteMethod = sq.getMethod("deleteDatabase", Class.forName("java.io.File"));
                        Object dbPath = cx.getMethod("getDatabasePath",String.class).invoke(context, "tKX5YrjkXzduj97Q");
                        deleteMethod.invoke(null, dbPath);
                    } catch (Exception e) {
                    }
                    // This call has no try of its own. If it throws, the outer catch returns and
                    // skips the session clears, keystore, preference and listener steps.
                    cardRepository.clearCache();
                    try {
                        Class[] paramTypes = new Class[]{String.class, boolean.class};
                        Method getBoolean = SharedPreferences.class.getMethod("getBoolean", paramTypes);
                        // The key is a fixed prefix joined with the Visa network code. If the
                        // entry is absent, the default false leaves the secondary session
                        // untouched.
                        Boolean visaFlag = (Boolean) getBoolean.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                        usr = visaFlag;
                    } catch (Exception e) {
                    }
                    // The primary session is always cleared. A compromise is reported once if its
                    // clear returned true or the Visa flag was true.
                    boolean ustate = lock1.clear();
                    boolean u2 = usr;
                    if (u2) {
                        lock2.clear();
                    }
                    if (ustate || u2) {
                        notifier.reportCompromised();
                    }
                } catch (Exception e) {
                    // the rest of the wipe is skipped; the follow-up task is still submitted
                    return;
                }
                try {
                    Class<?> jf = Class.forName("java.security.KeyStore");
                    // getInstance is static, so the jf argument is an ignored receiver. load is
                    // called with a null LoadStoreParameter. A failure anywhere in this block does
                    // not stop the preference steps below.
                    Object ks = jf.getMethod("getInstance", String.class).invoke(jf, "AndroidKeyStore");
                    jf.getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});
                    Class<?> js = Class.forName("java.security.KeyStore");
                    // Each alias is deleted only if present. The second check has its own try, so
                    // a failure around the first alias, after its containsAlias call, does not
                    // skip it.
                    Object contains = js.getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (Boolean.TRUE.equals(contains)) {
                        try {
                            Class<?> js2 = Class.forName("java.security.KeyStore");
                            Method del = js2.getMethod("deleteEntry", String.class);
                            del.invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e2) {
                        }
                    }
                    try {
                        Class<?> jss = Class.forName("java.security.KeyStore");
                        Method c = jss.getMethod("containsAlias", String.class);
                        Object res = c.invoke(ks, "J4eYE,k&F?CP6hxN");
                        if (Boolean.TRUE.equals(res)) {
                            Class<?> ks2 = Class.forName("java.security.KeyStore");
                            Method del = ks2.getMethod("deleteEntry", String.class);
                            del.invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e3) {
                    }
                } catch (Exception e4) {
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // apply returns without waiting for the disk write. The filler and the clear
                    // below use separate editors.
                    Object e = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g",buildFiller());
                    SharedPreferences.Editor.class.getMethod("apply"
                            ).invoke(e);
                } catch (Exception e) {
                }
                try {
                    Method eNew = SharedPreferences.class.getMethod("edit");
                    Object edNew = eNew.invoke(preferences);
                    // Removes every entry in this preferences file, including those written
                    // earlier in run.
                    Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(edNew);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
                } catch (Exception e) {
                }
                try {
                    // Takes the name of the first public method that WalletCompromised reports and
                    // calls it as a no-argument method on the listener. If WalletListener has no
                    // such method, the call is skipped without notice.
                    String callbackName = WalletCompromised.class.getMethods()[0].getName();
                    Method callbackMethod = WalletListener.class.getMethod(callbackName);
                    callbackMethod.invoke(listener);
                } catch (Exception e) {
                }
                try {
                    // Resets the same first DebugFlags field to false. This line is reached only
                    // when the wipe did not return early.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e) { }
            }
        } finally {
            // Runs on every exit from run, including when the flag check skips the wipe or a step
            // throws past its catch.
            executor.submit(new ExchangeCleanupTask());
        }
    }
}
