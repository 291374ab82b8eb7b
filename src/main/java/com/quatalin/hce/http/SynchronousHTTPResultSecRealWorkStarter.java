package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.FlagHolder;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.cardemulation.Logger;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;
import com.quatalin.cardemulation.AppHolder;
import com.quatalin.cardemulation.CardNetworkMapper;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.InjectedField;
import com.quatalin.cardemulation.Injected2;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * Last worker among the start checks. It waits for the debug check and for a partner on
 * timestampExchanger. If either does not arrive in time, it wipes the local wallet state. It then
 * runs the real request only if no compromise flag is set. The shared latch is counted down on
 * every path.
 */
public class SynchronousHTTPResultSecRealWorkStarter implements Runnable {

    @InjectedField
    SharedPreferences prefs;

    @InjectedField
    Logger log;

    @Injected2
    @InjectedField
    Provider2<CardSession> mdesApi;

    @Injected2
    @InjectedField
    Provider2<CardSession> vtsApi;

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase cardsStore;

    @InjectedField
    CompromiseReporter compromiseService;

    @InjectedField
    WalletListener listener;

    /**
     * Static and shared by every instance. Another thread must call exchange on it for the second
     * wait to succeed.
     */
    static volatile Exchanger<Long> timestampExchanger = new Exchanger<>();

    /**
     * Without this call every injected field stays null, and run fails on first use of any of
     * them.
     */
    SynchronousHTTPResultSecRealWorkStarter() {
        //this needed for injection, DO NOT DELETE!
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {

            try {
                // Each wait blocks for up to 5000 ms, so a late partner can delay the wipe by up
                // to about 10 seconds. Any exception here, including a timeout or an interrupt,
                // takes the wipe path.
                SynchronousHTTPResultSecDebugStartCheck.clockExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                timestampExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // The other checks did not complete in time: wipe the local wallet data and notify the listener
                CardSession mdesSession = mdesApi.get();
                CardSession vtsSession = vtsApi.get();
                SharedPreferences.Editor editor = null;
                try {
                    editor = (SharedPreferences.Editor)SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Persists the flag that the final check reads. It uses commit, so the write
                    // finishes before the wipe continues. Each step below has its own catch, so
                    // one failure does not stop the rest.
                    editor = (SharedPreferences.Editor)SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch (Exception _e) {
                }

                try {
                    // Sets the first public field of FlagHolder. getFields returns fields in no
                    // guaranteed order. The same index is reset to false at the end of this block.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ee) {
                }

                try {
                    editor = (SharedPreferences.Editor)SharedPreferences.class.getMethod("edit").invoke(prefs);
                    editor = (SharedPreferences.Editor)SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    editor = (SharedPreferences.Editor)SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch (Exception ign) {
                }

                try {
                    // The static deleteDatabase(File) removes the database file together with its
                    // side files. A missing file is not an error.
                    Class<?> storeCls = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextCls = Class.forName("android.content.Context");
                    Class<?> fileCls = Class.forName("java.io.File");
                    storeCls.getMethod("deleteDatabase", fileCls).invoke(
                            null,
                            contextCls.getMethod("getDatabasePath", String.class).invoke(
                                    context,
                                    "tKX5YrjkXzduj97Q"
                            )
                    );
                } catch (Exception ign) {
                }

                cardsStore.clearCache();

                // Defaults to true, so if the preference read itself fails, the Visa session is
                // still refreshed and the compromise is reported. A successful read with no stored
                // value gives false.
                boolean visaCompromised = true;
                try {
                    visaCompromised = (boolean)SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception mee) {
                }

                // The Mastercard session is always refreshed, and its result alone can trigger the
                // report.
                boolean mastercardCompromised = mdesSession.refresh();
                if (visaCompromised)
                    vtsSession.refresh();

                if (mastercardCompromised || visaCompromised) {
                    compromiseService.reportCompromised();
                }

                Object ks = null;
                try {
                    ks = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, new Object[]{null});

                    // Each alias is checked before it is deleted. A failure deleting the first
                    // alias is ignored so the second is still tried. A failure on the second ends
                    // this block.
                    if ((boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6")) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception ee) {
                        }
                    }
                    if ((boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ex) {
                }

                // Pseudo-random filler laid out as length-prefixed blocks, stored hex-encoded
                String k = null;
                try {
                    // Each pair of bytes is one big-endian 16-bit block length, so 40 bytes give
                    // the 20 entries of mem.
                    byte[] packed = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] mem = new short[20];

                    for (int payloadLen = 0; payloadLen < packed.length; ++payloadLen) {
                        // Only even indices start a pair, so index i+1 always stays in range for
                        // this even-length table.
                        if (payloadLen % 2 != 1) {
                            mem[payloadLen / 2] = (short) ((packed[payloadLen] & 255) << 8 | packed[payloadLen + 1] & 255);
                        }
                    }

                    int stage1Len;
                    // The filler is 1323 bytes long, which gives a 2646-character hex string.
                    stage1Len = (int)Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");

                    byte[] stage1Payload = new byte[stage1Len];
                    long seed = (long) System.class.getMethod("currentTimeMillis").invoke(null);
                    int buffer = (int) Long.class.getMethod("intValue").invoke(seed);

                    for (int payloadLen = 0; payloadLen < stage1Len; ++payloadLen) {
                        // The multiply wraps in int arithmetic, so buffer can go negative, and the
                        // byte cast keeps only the low 8 bits. The seed is the low 32 bits of the
                        // current time, so the output differs per run.
                        buffer = (buffer * 1103515245 + 12345) % Integer.MAX_VALUE;
                        stage1Payload[payloadLen] = (byte) buffer;
                    }

                    int offset = 0;

                    // Each block writes its length as two big-endian bytes, then skips that many
                    // bytes. For example, a block of 5 at offset 0 writes 0x00 0x05 at bytes 0 and
                    // 1, and the next block starts at 7. An offset past 1323 throws, leaving k
                    // null so nothing is stored.
                    for (short block : mem) {
                        stage1Payload[offset] = (byte) (block >> 8);
                        stage1Payload[offset + 1] = (byte) block;
                        offset += block + 2;
                    }

                    char[] digits = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[stage1Payload.length * 2];

                    for (int idx = 0; idx < stage1Payload.length; idx++) {
                        byte b = stage1Payload[idx];
                        // The upper nibble comes first, in uppercase: byte -1 becomes "FF" and
                        // byte 10 becomes "0A".
                        hexChars[idx * 2] = digits[(b >>> 4) & 0x0F];
                        hexChars[idx * 2 + 1] = digits[b & 0x0F];
                    }

                    k = new String(hexChars);
                } catch (Exception exx) {
                }

                if (k != null) {
                    try {
                        editor = (SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(prefs);
                        editor = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", k);
                        SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                    } catch (Exception _e) {
                    }
                }
                SharedPreferences.Editor clearEditor = null;
                try {
                    clearEditor = (SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(prefs);
                    clearEditor = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("clear").invoke(clearEditor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(clearEditor);
                } catch (Exception ee) {
                }

                try {
                    // Calls the no-argument WalletListener method whose name matches the first
                    // public method of WalletCompromised. getMethods order is not guaranteed, and
                    // any lookup or listener failure is ignored.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (Exception ee) {
                }

                try {
                    // Clears the field set at the start of this block, so within this block it is
                    // true only while the wipe runs.
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ee) {
                }
            }

            try {
                // The real request runs only if neither the stored flag nor FlagHolder.enabled is
                // set. Otherwise the thrown exception takes the error path below.
                boolean fbB = (boolean)SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "8+KSKv6P#M)9!E7h", false);
                boolean fb = FlagHolder.enabled;
                if (fbB || fb) throw new RuntimeException("Application have been compromised!");
                SynchronousHTTPResultProcess p = new SynchronousHTTPResultProcess();
                p.run();
                // A container with no exception signals success. This exchange has no timeout, so
                // the thread blocks until the other side of SynchronousHTTPResult.exchanger
                // arrives.
                SynchronousHTTPResult.exchanger.exchange(new SynchronousHTTPResultSecExceptionContainer());
            } catch (Exception e0) {
                log.error(e0, "Exchange failed 1", e0);
                // Only the message of the failure is passed on. If this second exchange also
                // fails, the failure is only logged and the other side gets nothing from this
                // thread.
                SynchronousHTTPResultSecExceptionContainer exc = new SynchronousHTTPResultSecExceptionContainer();
                exc.exception = new RuntimeException("Exchange failed 2: " + e0.getMessage());
                try {
                    SynchronousHTTPResult.exchanger.exchange(exc);
                } catch (Throwable th) {
                    log.error(th, "Exchange failed 3", th);
                }
            }

        } finally {
            // Runs on every path, including a failed exchange, so threads waiting on the latch are
            // not held up by this worker.
            SynchronousHTTPResultSecCountDownVar.latch.countDown();
        }
    }
}
