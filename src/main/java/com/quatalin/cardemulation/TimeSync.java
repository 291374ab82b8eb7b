/*
 * Runs a start-up handshake with TimeSyncPeer and, if the handshake fails, erases the wallet's
 * local data before deciding whether to suspend the card. run swaps timestamps first through the
 * peer's Exchanger and then through this class's own, each with a five-second timeout. A failure
 * triggers a wipe of preferences, a database, the card sessions, the cache and two AndroidKeyStore
 * entries, then notifies the wallet listener. Afterwards run checks a persisted flag and
 * DebugFlags.enabled and hands an ErrorHolder9 to CardSuspender.suspendExchanger, either empty or
 * carrying an error. InitLatch.latch is counted down in every case.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class TimeSync implements Runnable {

    /**
     * This is a shared static rendezvous point: another thread must call exchange on it for this
     * thread's second exchange to complete within the timeout.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    /**
     * Both sessions are wrapped in providers and are fetched only on the failure path.
     */
    @InjectedField @CardQualifier Provider2<CardSession> cardsPrimary;
    @InjectedField @CardQualifier Provider2<CardSession> cardsSecondary;

    @InjectedField ClientSettings logger;
    @InjectedField Context context;
    @InjectedField CardStore cardStore;
    /**
     * Receives a single compromise report once the sessions have been cleared.
     */
    @InjectedField Notifier walletReset;
    @InjectedField SharedPreferences preferences;
    @InjectedField WalletListener walletListener;

    TimeSync() {
        // All @InjectedField fields are filled by this call, so run() relies on it having completed.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {

        try {
            try {
                // Exchanger.exchange blocks until a partner thread arrives. If none arrives within
                // 5000 ms it throws TimeoutException, and an interrupt throws
                // InterruptedException; either one sends control into the wipe branch. The
                // timestamps received back are not used.
                TimeSyncPeer.timeExchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
                timeExchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // Exchange failed: wipe local wallet data
                CardSession cards = cardsPrimary.get();
                CardSession cards2 = cardsSecondary.get();

                // Writes, with a synchronous commit, the flag key that is read after this branch.
                // Each step sits in its own try with an empty catch, so one failing step does not
                // stop the ones after it.
                try {
                    Class pClass = SharedPreferences.class;
                    Method edit = pClass.getMethod("edit");
                    Object editor = edit.invoke(preferences);
                    Class spClass = SharedPreferences.Editor.class;
                    Method put = spClass.getMethod("putBoolean", String.class, boolean.class);
                    Object r = put.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Method commit = spClass.getMethod("commit");
                    commit.invoke(r);
                } catch (Exception e2) {}
                try {
                    // Sets the first public field reported for DebugFlags to true for the duration
                    // of the wipe; the last step of this branch sets it back to false.
                    Class c2 = DebugFlags.class;
                    Field f2 = c2.getFields()[0];
                    f2.setBoolean(null, true);
                } catch (Exception e2) {}
                // Removes two preference entries through one editor and commits them together.
                try {
                    Class pClass = SharedPreferences.class;
                    Method edit = pClass.getMethod("edit");
                    Object editor = edit.invoke(preferences);
                    Class spClass = SharedPreferences.Editor.class;
                    Method r = spClass.getMethod("remove", String.class);
                    editor = r.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    r = spClass.getMethod("remove", String.class);
                    editor = r.invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    Method commit = spClass.getMethod("commit");
                    commit.invoke(editor);
                } catch (Exception e2) {}
                // Resolves the file through Context.getDatabasePath and deletes it with
                // SQLiteDatabase.deleteDatabase. That method is static, hence the null receiver.
                try {
                    Class cmClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class c = Class.forName("android.content.Context");
                    Class cpClass = Class.forName("java.io.File");
                    Method getDbPath = c.getMethod("getDatabasePath", String.class);
                    Method deleteDb = cmClass.getMethod("deleteDatabase", cpClass);
                    Object db = getDbPath.invoke(context, "tKX5YrjkXzduj97Q");
                    deleteDb.invoke(null, db);
                } catch (Exception e2) {}

                cardStore.clearCache();

                // Starts as true so that a failure in the reflective read below still clears the
                // second session and reports the compromise. A successful read replaces it, and an
                // absent key reads as false.
                boolean needReset = true;
                try {
                    Method getBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    // The key is a fixed prefix joined with the network code for VISA.
                    needReset = (Boolean) getBoolean.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e2) {}

                // The primary session is always cleared on this path, and its return value counts
                // toward the report.
                boolean needReset1 = cards.clear();

                if (needReset) {
                    cards2.clear();
                }

                // Example: if the primary clear returns false and the preference is false, nothing
                // is reported; if either is true, exactly one report is sent.
                if (needReset1 || needReset) {
                    walletReset.reportCompromised();
                }

                // AndroidKeyStore must be loaded with a null parameter before its aliases can be
                // queried. The first deleteEntry has its own catch, so the second alias is still
                // checked. A failure on the second alias falls through to the outer catch.
                try {
                    Class cl = Class.forName("java.security.KeyStore");
                    // noinspection ConstantConditions
                    Method myMethod = cl.getMethod("getInstance", String.class);
                    Object keyStore = myMethod.invoke(cl, "AndroidKeyStore");

                    //noinspection ConstantConditions
                    myMethod = cl.getMethod("load", java.security.KeyStore.LoadStoreParameter.class);
                    myMethod.invoke(keyStore, new Object[] { null });

                    cl = Class.forName("java.security.KeyStore");
                    //noinspection ConstantConditions
                    myMethod = cl.getMethod("containsAlias", String.class);
                    boolean hasAlias = (Boolean) myMethod.invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if (hasAlias) {
                        try {
                            cl = Class.forName("java.security.KeyStore");
                            //noinspection ConstantConditions
                            myMethod = cl.getMethod("deleteEntry", String.class);
                            myMethod.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e3) {
                            // Ignore
                        }
                    }

                    cl = Class.forName("java.security.KeyStore");
                    //noinspection ConstantConditions
                    myMethod = cl.getMethod("containsAlias", String.class);
                    hasAlias = (Boolean) myMethod.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (hasAlias) {
                        cl = Class.forName("java.security.KeyStore");
                        //noinspection ConstantConditions
                        myMethod = cl.getMethod("deleteEntry", String.class);
                        myMethod.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e2) {
                    // Ignore
                }
                try {
                    // Overwrite the stored value with pseudo-random filler
                    byte[] bb = {
                            0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0,
                            0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80,
                            0, 80, 0, 80, 0, 80, 0, 80,
                    };

                    // Packs each pair of table bytes into one big-endian short, skipping odd
                    // indices, so entry k takes bytes 2k and 2k+1. For example, bytes 0x12 and
                    // 0x34 give 0x1234.
                    short[] s = new short[20];
                    for (int i = 0; 40 > i; ++i) {
                        if (i % 2 != 1) {
                            s[i / 2] = (short) (((bb[i] & 0xFF) << 8) | (bb[i + 1] & 0xFF));
                        }
                    }

                    Class iClass = Integer.class;
                    Class lClass = Long.class;
                    Class sClass = System.class;

                    Method parseInt = iClass.getMethod("parseInt", String.class);
                    // The filler length is parsed from a fixed decimal string.
                    Object _60000 = parseInt.invoke(null, "1323");

                    byte[] s2;

                    s2 = new byte[(Integer) _60000];

                    Method currentTimeMillis = sClass.getMethod("currentTimeMillis");
                    Object _60000L = currentTimeMillis.invoke(null);

                    Method intValue = lClass.getMethod("intValue");
                    // The seed is the low 32 bits of the current time in milliseconds, so each run
                    // fills the buffer with a different sequence.
                    int seed = (Integer) intValue.invoke(_60000L);
                    for (int i = 0; i < (Integer) _60000; i = (int) (i + (1L))) {
                        // Each iteration is a linear congruential step with wrapping int
                        // arithmetic. The remainder keeps the sign of the sum, and the byte cast
                        // keeps only the low eight bits. Starting from seed 0, the first step
                        // gives 12345, which is stored as byte 0x39.
                        seed = ((seed * 1103515245) + 12345) % Integer.MAX_VALUE;
                        s2[i] = (byte) seed;
                    }

                    int j = 0;

                    // Writes each short as two big-endian bytes at index j and then advances j by
                    // the short's value. A negative short moves j backwards, and an index outside
                    // the buffer throws into the catch below, so nothing is stored.
                    for (int k = 0; 20 > k; ++k) {
                        int v = s[k];
                        s2[j++] = (byte) (v >> 8);
                        s2[j++] = (byte) v;
                        j += v;
                    }

                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[s2.length * 2];
                    // Turns each byte into two uppercase hex digits, high nibble first, so byte
                    // 0x3A becomes "3A" and the string is twice the buffer's length.
                    for (j = 0; j < s2.length; j++) {
                        int vj = s2[j] & 0xFF;
                        hexChars[j * 2] = hexArray[vj >>> 4];
                        hexChars[j * 2 + 1] = hexArray[vj & 0x0F];
                    }

                    Class pClass = SharedPreferences.class;
                    Method edit = pClass.getMethod("edit");
                    Object editor = edit.invoke(preferences);
                    Class spClass = SharedPreferences.Editor.class;
                    // noinspection ConstantConditions
                    Method r = spClass.getMethod("putString", String.class, String.class);
                    // The value is stored with apply, which updates memory at once and writes to
                    // disk in the background.
                    editor = r.invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    // noinspection ConstantConditions
                    r = spClass.getMethod("apply", new Class[] {});
                    r.invoke(editor);
                } catch (Exception e2) {
                    // Ignore
                }

                // Removes every entry from this preferences file, again with apply.
                try {
                    Class pClass = SharedPreferences.class;
                    Method edit = pClass.getMethod("edit");
                    Object editor = edit.invoke(preferences);
                    Class spClass = SharedPreferences.Editor.class;
                    Method r = spClass.getMethod("clear");
                    editor = r.invoke(editor);
                    Method apply = spClass.getMethod("apply");
                    apply.invoke(editor);
                } catch (Exception e2) {}
                try {
                    // Takes the first public method reported for WalletCompromised, looks up a
                    // no-argument method of the same name on WalletListener, and calls it on the
                    // injected listener.
                    Class c3 = WalletCompromised.class;

                    Method m = c3.getMethods()[0];
                    m = WalletListener.class.getMethod(m.getName());
                    m.invoke(walletListener);
                } catch (Exception e2) {}
                try {
                    // Restores the DebugFlags field that was set to true at the start of this
                    // branch.
                    Class c = DebugFlags.class;
                    Field f = c.getFields()[0];
                    f.setBoolean(null, false);
                } catch (Exception e2) {}
            }
            // Runs whether or not the handshake failed. If the flag key is true or
            // DebugFlags.enabled is set, the thrown exception routes into the catch below, so
            // suspendCard is not called.
            try {
                Class pClass = SharedPreferences.class;
                Method getBoolean = pClass.getMethod("getBoolean", String.class, boolean.class);
                Object[] params = {"8+KSKv6P#M)9!E7h", false};
                boolean isMarkedCompromised = (boolean) getBoolean.invoke(preferences, params);

                if (
                        isMarkedCompromised ||
                                DebugFlags.enabled
                )
                    throw new RuntimeException("Application have been compromised!");

                // Reached only when neither flag is set. The card is suspended first, and then an
                // ErrorHolder9 with no error set is handed over; that exchange has no timeout and
                // waits for a partner thread.
                new CardSuspender2().suspendCard();
                CardSuspender.suspendExchanger.exchange(new ErrorHolder9());
            } catch (Exception e) {
                // Any failure above, including the deliberate throw, is logged and wrapped in an
                // ErrorHolder9 whose message starts "Exchange failed 2: ". If handing that holder
                // over also fails, the failure is only logged.
                logger.error(e, "Exchange failed 1", e);
                ErrorHolder9 h = new ErrorHolder9();
                h.error = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    CardSuspender.suspendExchanger.exchange(h);
                } catch (Throwable t) {
                    logger.error(t, "Exchange failed 3", t);
                }
            }
        } finally {
            // Sits in finally, so threads waiting on InitLatch are released even when run throws.
            InitLatch.latch.countDown();
        }
    }
}
