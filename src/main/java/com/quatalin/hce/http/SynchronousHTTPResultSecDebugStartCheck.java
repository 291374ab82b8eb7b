/*
 * Runs a timed handshake with two other checks, and if either partner does not answer, erases the
 * wallet's local state and notifies interested parties. In both cases it then hands control to
 * SynchronousHTTPResultSecDebugStartCheckResultHandler on the injected executor. The handshake
 * uses the static clockExchanger, shared by all instances, and the emulator check's timeExchanger.
 * Each exchange blocks until a partner thread exchanges on the same object or five seconds pass.
 * The erase path edits shared preferences, a database file, the card cache and the Android key
 * store, and raises the first public FlagHolder field while it works.
 */
package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.AppHolder;
import com.quatalin.cardemulation.CardNetworkMapper;
import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.FlagHolder;
import com.quatalin.cardemulation.Injected2;
import com.quatalin.cardemulation.InjectedField;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class SynchronousHTTPResultSecDebugStartCheck implements Runnable {

    /**
     * Static so that a partner thread reaches the same object, and volatile so that a replaced
     * reference is seen by other threads. An Exchanger pairs exactly two threads at a time, so a
     * third concurrent caller waits for its own partner.
     */
    static volatile Exchanger<Long> clockExchanger = new Exchanger<>();

    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences prefs;
    /**
     * Kept as a provider. The session is fetched only when the erase path starts.
     */
    @Injected2
    @InjectedField
    Provider2<CardSession> mdesApi;
    @Injected2
    @InjectedField
    Provider2<CardSession> vtsApi;
    @InjectedField
    CardDatabase cardsStore;
    @InjectedField
    CompromiseReporter compromiseService;
    @InjectedField
    WalletListener listener;

    /**
     * All injected fields are set here, before run can read them. The constructor is
     * package-private, so instances are created from within this package.
     */
    SynchronousHTTPResultSecDebugStartCheck() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Sends the current time and receives the partner's value, which is discarded. A
            // TimeoutException after 5000 ms, or an interruption, jumps to the erase path. The
            // second exchange is tried only if the first one succeeds.
            clockExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            SynchronousHTTPResultSecEmulatorStartCheck.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception timeout) {
            // A paired check did not answer in time: wipe the wallet state
            try {
                // Both sessions are fetched first. If either get() throws, the outer catch skips
                // the whole erase path and only the hand-off at the end runs.
                CardSession mdesSession = mdesApi.get();
                CardSession vtsSession = vtsApi.get();
                try {
                    Class c0 = SharedPreferences.class;
                    Method m0 = c0.getMethod("edit");
                    // Uses commit, which writes synchronously, so this marker is stored before the
                    // flag is raised and the deletions begin.
                    Object o0 = m0.invoke(prefs);
                    Class c1 = SharedPreferences.Editor.class;
                    Method m1 = c1.getMethod("putBoolean", String.class, boolean.class);
                    Object o01 = m1.invoke(o0, "8+KSKv6P#M)9!E7h", true);
                    Class c02 = SharedPreferences.Editor.class;
                    Method m02 = c02.getMethod("commit");
                    m02.invoke(o01);
                } catch (Exception ex) {
                }
                try {
                    // Sets the first public field that reflection reports on FlagHolder. Java does
                    // not fix the order of getFields, so this needs FlagHolder to expose exactly
                    // one public static boolean field.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex0) {
                }
                try {
                    Class c0 = SharedPreferences.class;
                    Method m0 = c0.getMethod("edit");
                    Object p0 = m0.invoke(prefs);
                    Class c1 = SharedPreferences.Editor.class;
                    Method m1 = c1.getMethod("remove", String.class);
                    // Both keys are removed through one editor, so the single commit that follows
                    // applies them together.
                    Object p1 = m1.invoke(p0, "7S@BQ\\f`>Vs+^2?+");
                    Class c2 = SharedPreferences.Editor.class;
                    Method m2 = c2.getMethod("remove", String.class);
                    Object p2 = m2.invoke(p1, "K3\"Q{jFhV]4D9X?%");
                    Class c3 = SharedPreferences.Editor.class;
                    Method m3 = c3.getMethod("commit");
                    m3.invoke(p2);
                } catch (Exception ex1) {
                }
                try {
                    Class c4 = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class c5 = Class.forName("android.content.Context");
                    // Resolves the file through Context.getDatabasePath and passes it to the
                    // static SQLiteDatabase.deleteDatabase, so the database name is turned into
                    // its full path before deletion.
                    Method m4 = c4.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    Method m5 = c5.getMethod("getDatabasePath", String.class);
                    Object b1 = m5.invoke(context, "tKX5YrjkXzduj97Q");
                    m4.invoke(null, b1);
                } catch (Exception ex2) {
                }
                // Not wrapped in its own try. If clearCache throws, every later step, including
                // the flag reset, is skipped.
                cardsStore.clearCache();
                // If the key is absent, getBoolean returns the false default. The value stays true
                // only if the reflective read itself throws.
                boolean networkFlag = true;
                try {
                    networkFlag = (boolean) SharedPreferences.class
                            .getMethod("getBoolean", String.class, boolean.class)
                            .invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ign0) {
                }
                // isActive is always called on the mdes session, while the vts call happens only
                // when networkFlag is true, and its result is not used. For example, an inactive
                // mdes session with networkFlag false sends no report.
                boolean mdesResult = mdesSession.isActive();
                if (networkFlag) {
                    vtsSession.isActive();
                }
                if (mdesResult || networkFlag) {
                    compromiseService.reportCompromised();
                }
                // Remove the wallet keys from the Android key store
                try {
                    Class c2 = Class.forName("java.security.KeyStore");
                    Method m = c2.getMethod("getInstance", String.class);
                    // The Android key store must be loaded, here with a null parameter, before
                    // containsAlias or deleteEntry can be called on it.
                    Object store = m.invoke(c2, "AndroidKeyStore");
                    Method m21 = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
                    m21.invoke(store, (Object) null);
                    Method m2 = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    // Each alias is checked before it is deleted. The second alias has its own
                    // try, so a failed delete of the first still lets the second be removed. A
                    // failure in getInstance or load skips both.
                    boolean hasFirstAlias = (Boolean) m2.invoke(store, "49N<8?T%KUmfXY[6");
                    if (hasFirstAlias) {
                        try {
                            Method m3 = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            m3.invoke(store, "49N<8?T%KUmfXY[6");
                        } catch (Exception ign) {
                        }
                    }
                    try {
                        Method mg3 = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                        boolean hasSecondAlias = (Boolean) mg3.invoke(store, "J4eYE,k&F?CP6hxN");
                        if (hasSecondAlias) {
                            Method m4g = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            m4g.invoke(store, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception ign) {
                    }
                } catch (Exception ignore3) {
                }
                // Store a hex string of pseudo-random filler with embedded length markers
                try {
                    // Combines byte pairs big-endian into 20 shorts. Odd indices are skipped, and
                    // each even index i uses c3[i] as the high byte and c3[i+1] as the low one.
                    // Masking with 0xff makes negative bytes count as 128 to 255, so 0x01 and 0xFF
                    // give 511.
                    byte[] c3 = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] s = new short[20];
                    for (int i = 0, j = 0; i < 40; i++) {
                        if (i % 2 == 1)
                            continue;
                        s[j++] = (short) ((c3[i] & 0xff) << 8 | (c3[i + 1] & 0xff));
                    }
                    // If parsing fails, o_ stays null and the cast below throws a
                    // NullPointerException. The catch at the end of this block absorbs it, so
                    // nothing is stored.
                    Object o_ = null;
                    try {
                        o_ = Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    } catch (Exception ignore) {
                    }
                    int i_ = (((Number) o_).intValue());
                    byte[] s_ = new byte[i_];
                    // The seed is the low 32 bits of the current time in milliseconds, taken
                    // through Long.intValue.
                    int i = (((Number) Long.class.getMethod("intValue").invoke(System.class.getMethod("currentTimeMillis").invoke(null))).intValue());
                    for (int j = 0; j < s_.length; j++) {
                        // The multiplication wraps around in int arithmetic, and Java's % keeps
                        // the sign, so i can go negative. Only the low byte of each value goes
                        // into the buffer.
                        i = (i * 1103515245 + 12345) % Integer.MAX_VALUE;
                        s_[j] = (byte) i;
                    }
                    int j_ = 0;
                    // Writes each short as two bytes, then moves the offset past those two bytes
                    // plus a gap equal to the short's value. For example, a value of 5 written at
                    // offset 0 puts the next marker at offset 7.
                    for (int j = 0; j < 20; j++) {
                        short si = s[j];
                        s_[j_] = (byte) (si >> 8);
                        s_[j_ + 1] = (byte) si;
                        j_ = j_ + 2 + si;
                    }
                    char[] ca = "0123456789ABCDEF".toCharArray();
                    char[] cs = new char[((int) i_) * 2];
                    // v is sign-extended, but masking after the shift keeps only the byte's own
                    // nibbles. So byte -1 becomes "FF" and byte 10 becomes "0A", giving two hex
                    // characters per buffer byte.
                    for (int j = 0; j < ((int) i_); j++) {
                        int v = s_[j];
                        cs[j * 2] = ca[(v >>> 4) & 0x0F];
                        cs[j * 2 + 1] = ca[v & 0x0F];
                    }
                    Object p0 = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    Object p1 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class)
                            .invoke(p0, "-U6x(](2\"@f]`54g", new String(cs));
                    // apply queues the disk write asynchronously, unlike the commits used earlier
                    // in this path.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(p1);
                } catch (Exception ex6) {
                }
                try {
                    Class c0 = SharedPreferences.class;
                    Method m0 = c0.getMethod("edit");
                    Object o0 = m0.invoke(prefs);
                    Class c1 = SharedPreferences.Editor.class;
                    Method m1 = c1.getMethod("clear");
                    // Removes every entry still in this preferences file, through a separate
                    // editor applied asynchronously.
                    Object o1 = m1.invoke(o0);
                    Class c2 = SharedPreferences.Editor.class;
                    Method m2 = c2.getMethod("apply");
                    m2.invoke(o1);
                } catch (Exception ign) {
                }
                try {
                    // Looks up a public no-argument method on WalletListener that has the name of
                    // the first public method reflection reports for WalletCompromised, then calls
                    // it on listener. The getMethods order is not fixed, and any failure here is
                    // ignored.
                    Method m = ((Class) WalletListener.class).getMethod(WalletCompromised.class.getMethods()[0].getName());
                    m.invoke(listener);
                } catch (Exception e) {
                }
                // Unlike the earlier raise, this reset has no try of its own. If it throws, the
                // outer catch absorbs it and the hand-off below still runs.
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception wipeFailure) {
            }
        }
        // Reached after successful exchanges and after any caught exception in the erase path, so
        // the result handler is always queued on the injected executor.
        executor.submit(new SynchronousHTTPResultSecDebugStartCheckResultHandler());
    }

}
