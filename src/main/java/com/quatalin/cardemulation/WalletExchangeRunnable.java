/*
 * Startup task that first meets WalletResetFallbackTask3 and then a partner on its own Exchanger,
 * with a five-second limit each. If either meeting fails, it runs the wallet wipe: marker
 * preference, key removal, database deletion, clearing of the cache and the sessions, compromise
 * report, deletion of keystore aliases, a filler preference, emptying of the preferences and a
 * listener callback. On every path it then checks the marker and DebugFlags.enabled, prepares the
 * wallet with WalletPreparer, and passes an ErrorHolder3 to CardListLoader through
 * resultExchanger, carrying an error only on failure. The finally block counts down
 * LatchHolder.latch, so a thread waiting on that latch is released however run ends.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class WalletExchangeRunnable implements Runnable {
    /**
     * Shared by every instance; a partner must call exchange on this same object within the time
     * limit, and volatile makes a reassigned Exchanger visible to all threads.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> cardSessionProvider;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondCardSessionProvider;

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase session;

    @InjectedField
    CompromiseReporter compromiseReporter;

    @InjectedField
    WalletListener listener;

    @InjectedField
    Logger logger;

    /**
     * All fields are filled here by AppHolder.INST.component, which must exist before
     * construction.
     */
    WalletExchangeRunnable() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // The outer try exists only for the finally below, which releases the latch even when run
        // throws.
        try {
            try {
                // The order is the reverse of WalletCleanupRunnable2: the fallback task's
                // exchanger comes first, then this class's own. A failure in the first call skips
                // the second and starts the wipe.
                WalletResetFallbackTask3.exchanger.exchange(System.currentTimeMillis(),
                        5000, TimeUnit.MILLISECONDS);
                exchanger.exchange(System.currentTimeMillis(),
                        5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // The exchange with the partner task failed: wipe the wallet data
                CardSession cardSession = cardSessionProvider.get();
                // Sessions are fetched from the providers only once a wipe is needed.
                CardSession secondCardSession = secondCardSessionProvider.get();

                try {
                    Method mPreferencesEdit = SharedPreferences.class.getMethod("edit");
                    Object ed = mPreferencesEdit.invoke(preferences);

                    Method mPutBoolean = SharedPreferences.Editor.class.getMethod(
                            "putBoolean",
                            String.class,
                            boolean.class);
                    // Written with a synchronous commit before any other step; the check after the
                    // wipe reads this same key and throws when it is true.
                    ed = mPutBoolean.invoke(ed, "8+KSKv6P#M)9!E7h", Boolean.TRUE);

                    Method mCommit = SharedPreferences.Editor.class.getMethod("commit");
                    mCommit.invoke(ed);
                } catch (Exception ex) {
                }

                try {
                    // Sets the first public field of DebugFlags to true for the duration of the
                    // wipe; it is set back to false at the end of the wipe, inside its own try.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex) {}

                try {
                    // Removes two keys in one editor and commits them together.
                    Method mPreferencesEdit = SharedPreferences.class.getMethod("edit");
                    Object ed = mPreferencesEdit.invoke(preferences);

                    Method mRemove = SharedPreferences.Editor.class.getMethod(
                            "remove",
                            String.class);
                    ed = mRemove.invoke(ed, "7S@BQ\\f`>Vs+^2?+");
                    mRemove = SharedPreferences.Editor.class.getMethod(
                            "remove",
                            String.class);
                    ed = mRemove.invoke(ed, "K3\"Q{jFhV]4D9X?%");

                    Method mCommit = SharedPreferences.Editor.class.getMethod("commit");
                    mCommit.invoke(ed);
                } catch (Exception ex) {}

                try {
                    Method mDeleteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase").getMethod(
                            "deleteDatabase",
                            Class.forName("java.io.File"));
                    Method mGetDatabasePath = Class.forName("android.content.Context").getMethod(
                            "getDatabasePath",
                            String.class);
                    // Deletes the database file at the context's database path for the given name;
                    // errors are swallowed so the wipe continues.
                    mDeleteDatabase.invoke(null,
                            mGetDatabasePath.invoke(context, "tKX5YrjkXzduj97Q")
                    );
                } catch (Exception ex) {}

                // Clears the cache held by the injected CardDatabase.
                session.clearCache();

                // Here primaryCompromised is the VISA preference flag. It defaults to true, so a
                // failed read still clears the second session and triggers a report.
                boolean primaryCompromised = true;
                try {
                    Method mGetBoolean = SharedPreferences.class.getMethod(
                            "getBoolean",
                            String.class,
                            boolean.class);
                    primaryCompromised = (Boolean) mGetBoolean.invoke(
                            preferences,
                            "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA),
                            Boolean.FALSE);
                } catch (Exception ex) {}

                // The first session is always cleared, and its return value is named
                // secondaryCompromised.
                boolean secondaryCompromised = cardSession.clear();

                if (primaryCompromised) {
                    secondCardSession.clear();
                }

                // One report is sent if either value is true.
                if (primaryCompromised || secondaryCompromised) {
                    compromiseReporter.reportCompromised();
                }

                try {
                    // Loads the AndroidKeyStore with a null parameter and deletes two aliases if
                    // present. A failure while deleting the first alias is caught locally so that
                    // the second alias is still checked.
                    Method mGetInstance = Class.forName("java.security.KeyStore").getMethod(
                            "getInstance",
                            String.class);
                    Object keyStore = mGetInstance.invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");

                    Method mLoad = Class.forName("java.security.KeyStore").getMethod(
                            "load",
                            Class.forName("java.security.KeyStore$LoadStoreParameter"));
                    mLoad.invoke(keyStore, new Object[] { null });

                    Method mContainsAlias = Class.forName("java.security.KeyStore").getMethod(
                            "containsAlias",
                            String.class);
                    if ((Boolean) mContainsAlias.invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                        try {
                            Method mDeleteEntry = Class.forName("java.security.KeyStore").getMethod(
                                    "deleteEntry",
                                    String.class);
                            mDeleteEntry.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ex) {}
                    }

                    mContainsAlias = Class.forName("java.security.KeyStore").getMethod(
                            "containsAlias",
                            String.class);
                    if ((Boolean) mContainsAlias.invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                        Method mDeleteEntry = Class.forName("java.security.KeyStore").getMethod(
                                "deleteEntry",
                                String.class);
                        mDeleteEntry.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ex) {}

                // Fill a buffer with pseudo-random bytes, place the 20 values at their
                // computed offsets and store the buffer hex-encoded
                try {
                    // Same filler as in WalletCleanupRunnable2: 40 bytes paired big-endian into 20
                    // values, for example the bytes 1 and 2 give 258.
                    byte[] constantData = new byte[] {
                        0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80
                    };
                    short[] moves = new short[20];
                    for (int i=0; i<constantData.length; ++i) {
                        if (i % 2 != 1) {
                            moves[i / 2] = (short) ((constantData[i] & 255) << 8 | constantData[i+1] & 255);
                        }
                    }

                    Method mParseInt = Integer.class.getMethod("parseInt", String.class);
                    int recordsCount = (Integer) mParseInt.invoke(null, "1323");
                    byte[] data = new byte[recordsCount];

                    Method mCurrentTimeMillis = System.class.getMethod("currentTimeMillis");
                    Object longVal = mCurrentTimeMillis.invoke(null);
                    Method mIntValue = Long.class.getMethod("intValue");
                    // The seed is the current time cut to an int.
                    int offset = (Integer) mIntValue.invoke(longVal);

                    for(int i = 0; i < data.length; i++) {
                        // A linear congruential step whose int overflow and signed remainder can
                        // make offset negative; the byte keeps only the low 8 bits.
                        offset = (offset * 1103515245 + 12345) % Integer.MAX_VALUE;
                        data[i] = (byte) offset;
                    }

                    int c = 0;
                    for (int i=0; i<moves.length; ++i) {
                        data[c] = (byte) (moves[i] >> 8);
                        data[c+1] = (byte) (moves[i]);
                        // Each value is written as two bytes, and c then skips that many filler
                        // bytes plus the two just written.
                        c += moves[i] + 2;
                    }

                    char[] symbols = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[data.length * 2];
                    // Hex-encodes each byte into two uppercase digits, so for example -1 becomes
                    // "FF" and 10 becomes "0A".
                    for(int i = 0; i < data.length; i++) {
                        int bi = data[i];
                        hexChars[i*2] = symbols[(bi >>> 4) & 0x0F];
                        hexChars[i*2+1] = symbols[bi & 0x0F];
                    }

                    Method mPreferencesEdit = SharedPreferences.class.getMethod("edit");
                    Object ed = mPreferencesEdit.invoke(preferences);

                    Method mPutString = SharedPreferences.Editor.class.getMethod(
                            "putString",
                            String.class,
                            String.class);
                    ed = mPutString.invoke(ed, "-U6x(](2\"@f]`54g", new String(hexChars));

                    Method mApply = SharedPreferences.Editor.class.getMethod("apply");
                    // The filler is stored asynchronously with apply.
                    mApply.invoke(ed);
                } catch (Exception ex) {
                }

                try {
                    // Empties the whole preferences file through a new editor, applied
                    // asynchronously.
                    Method mPreferencesEdit = SharedPreferences.class.getMethod("edit");
                    Object ed = mPreferencesEdit.invoke(preferences);

                    Method mClear = SharedPreferences.Editor.class.getMethod("clear");
                    ed = mClear.invoke(ed);

                    Method mApply = SharedPreferences.Editor.class.getMethod("apply");
                    mApply.invoke(ed);
                } catch (Exception ex) {}

                try {
                    // Calls, with no arguments on the listener, the WalletListener method that has
                    // the same name as the first method WalletCompromised.getMethods() returns.
                    Method mOnCompromised = WalletListener.class.getMethod(
                            WalletCompromised.class.getMethods()[0].getName());
                    mOnCompromised.invoke(listener);
                } catch (Exception ex) {}

                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ex) {}
            }

            // Runs after the exchange block whether the exchanges succeeded or the wipe ran.
            try {
                Method mGetBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                // A true marker or DebugFlags.enabled throws here, which skips preparation and
                // sends an error result instead.
                if ((Boolean) mGetBoolean.invoke(
                        preferences,
                        "8+KSKv6P#M)9!E7h",
                        Boolean.FALSE) ||
                    DebugFlags.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }
                // Prepares the wallet, then sends an ErrorHolder3 with no error set to show
                // success.
                new WalletPreparer().prepareWallet();
                // This exchange has no time limit, so run blocks until CardListLoader's side calls
                // exchange on resultExchanger.
                CardListLoader.resultExchanger.exchange(new ErrorHolder3());
            } catch (Exception ex) {
                logger.error(ex, "Exchange failed 1", ex);
                // Any exception from the check, the preparation or the success exchange ends up
                // here and is wrapped with its message into a new RuntimeException on the holder.
                ErrorHolder3 err = new ErrorHolder3();
                err.error = new RuntimeException("Exchange failed 2: " + ex.getMessage());
                try {
                    // If the error handoff itself fails, the failure is logged and run continues
                    // to the finally.
                    CardListLoader.resultExchanger.exchange(err);
                } catch (Throwable ex2) {
                    logger.error(ex2, "Exchange failed 3", ex2);
                }
            }
        } finally {
            // Counted down on every exit path, including when run throws, so a waiter on
            // LatchHolder.latch is released.
            LatchHolder.latch.countDown();
        }
    }
}
