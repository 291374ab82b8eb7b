/*
 * Performs a one-shot wipe once a tamper flag is raised. It marks a preference, removes two stored
 * preference entries, deletes a database, clears the cache and card sessions, and reports the
 * compromise. It then deletes two Android keystore entries, overwrites a preference with a
 * time-seeded hex string, clears all preferences and notifies the listener. The first block must
 * succeed for the later steps to run, while each later step ignores its own failure, and every
 * path ends by submitting an ExecutorStarter.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletResetTask27 implements Runnable {

    @Inject2
    Context context;

    @Inject2
    ExecutorService executor;
    @Inject2
    SharedPreferences prefs;
    @Inject2
    ConfigStore walletConfig;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> firstSessionProvider;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> secondSessionProvider;
    @Inject2
    CardStore storage;
    @Inject2
    Notifier serviceHandle;
    @Inject2
    WalletListener walletListener;

    public WalletResetTask27() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            do {
                try {
                    // Returns at once unless TamperFlags4.compromised is true and
                    // DebugFlags.enabled is false; even this early return still submits
                    // ExecutorStarter from the finally block.
                    if (!TamperFlags4.compromised || DebugFlags.enabled) return;
                    // Both sessions are obtained before any change, so a provider failure returns
                    // through the catch below with nothing wiped.
                    CardSession session = firstSessionProvider.get();
                    CardSession session2 = secondSessionProvider.get();
                    try {
                        // commit writes synchronously, so the flag is on disk before cleanup
                        // continues; any failure is ignored.
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                        editor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class)
                                .invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    } catch (Exception ignored) {
                    }
                    try {
                        // Writes true into the first public field that getFields reports for
                        // DebugFlags.
                        DebugFlags.class.getFields()[0].setBoolean(null, true);
                    } catch (Exception ignored) {
                    }
                    try {
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                        editor = SharedPreferences.Editor.class.getMethod("remove", String.class)
                                .invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                        editor = SharedPreferences.Editor.class.getMethod("remove", String.class)
                                .invoke(editor, "K3\"Q{jFhV]4D9X?%");
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    } catch (Exception ignored) {
                    }
                    try {
                        // Looks up SQLiteDatabase.deleteDatabase(File) and Context.getDatabasePath
                        // by name, then deletes the database file at the path built for a fixed
                        // name.
                        Class<?> database = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class<?> ctx = Class.forName("android.content.Context");
                        database.getMethod("deleteDatabase", Class.forName("java.io.File"))
                                .invoke(null, ctx.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                    } catch (Exception ignored) {
                    }
                    // Has no try of its own, so a failure here ends the whole run through the
                    // catch below and skips the keystore and preference steps.
                    storage.clearCache();
                    // Defaults to true so that the second session is still cleared if the
                    // reflective read fails; a successful read with no stored key yields false.
                    boolean visaFlag = true;
                    try {
                        visaFlag = (Boolean) SharedPreferences.class
                                .getMethod("getBoolean", String.class, boolean.class)
                                .invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                    } catch (Exception ignored) {
                    }
                    boolean session1Ok = session.clear();
                    if (visaFlag) session2.clear();
                    // Reports when the first clear returned true or the flag is set; if clear
                    // returns false and no flag is stored, nothing is reported.
                    if (session1Ok || visaFlag) serviceHandle.reportCompromised();
                } catch (Exception e) {
                    // a failure here skips the remaining cleanup
                    return;
                }

                try {
                    Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                    Object keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, (Object) null);
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                        // This deletion has its own catch, so a failure does not prevent the check
                        // of the second alias; a failure there is absorbed by the outer catch.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ignored) {
                        }
                    }
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignored) {
                }
                try {
                    // fill a buffer with time-seeded bytes, stamp the length table into it and store it as hex
                    short[] DER = {0x0080, 0x0124, 0x0000, 0x0003, 0x002C, 0x0080, 0x0080, 0x0000, 0x0000, 0x0000,
                            0x0020, 0x0020, 0x0020, 0x0020, 0x0020,
                            0x0050, 0x0050, 0x0050, 0x0050, 0x0050,
    };
                    // The buffer length is parsed from a fixed decimal string.
                    int bufferLength = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] randomBuffer = new byte[bufferLength];
                    Object time = System.class.getMethod("currentTimeMillis").invoke(null);
                    // intValue keeps the low 32 bits of the millisecond clock, so the seed changes
                    // every millisecond.
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(time);
                    for (int i = 0; i < bufferLength; i++) {
                        // The product wraps in int arithmetic and % keeps the sign, so seed can go
                        // negative; the byte cast keeps the low eight bits, so seed 1 gives
                        // 1103527590, which is stored as 166 - 256 = -90.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        randomBuffer[i] = (byte) (seed);
                    }
                    int x = 0;
                    // Each entry is written high byte first at offset x, then x moves past those
                    // two bytes plus the entry's value; an offset beyond the buffer throws, and
                    // the catch below then skips storing the string.
                    for (short s : DER) {
                        randomBuffer[x] = (byte) (s >> 0x08);
                        randomBuffer[x + 1] = (byte) (s);
                        x += s + 2;
                    }
                    final char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] chars = new char[randomBuffer.length * 2];
                    for (int f = 0; f < randomBuffer.length; f++) {
                        // v is the signed byte widened to int, and the masks pick out each nibble,
                        // so -90 (0xFFFFFFA6) becomes the characters A and 6.
                        int v = randomBuffer[f];
                        chars[f * 2] = hexDigits[(v >>> 4) & 0x0F];
                        chars[f * 2 + 1] = hexDigits[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    Object editorObj = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class)
                            .invoke(editor, "-U6x(](2\"@f]`54g", new String(chars));
                    SharedPreferences.Editor.class.getMethod("apply", new Class[]{}).invoke(editorObj);
                } catch (Exception ignored) {
                }
                try {
                    // A separate edit applied after the one above, so the clear also removes the
                    // hex string just stored.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch (Exception ignored) {
                }
                try {
                    // Invokes the no-argument WalletListener method named like the first method
                    // that getMethods reports for WalletCompromised; if no such method matches,
                    // the call is skipped.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception ignored) {
                }
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ignored) {
                }
                return;
            } while (false);
        } finally {
            // Runs on every exit from the body, including both returns above, so ExecutorStarter
            // is submitted whether the wipe ran, was skipped or failed.
            executor.submit(new ExecutorStarter());
        }
    }
}
