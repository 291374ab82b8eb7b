/*
 * Watchdog task: it meets partner threads through two Exchangers, each with a five-second limit.
 * If either meeting fails, it wipes the wallet state: it writes a marker preference, removes
 * stored keys, deletes a database, and clears the cache and the card sessions. It then reports a
 * compromise when warranted, deletes two keystore aliases, overwrites a preference with filler,
 * empties the preferences and notifies the listener. After either path, it hands a new
 * WalletWipeTask57 to the executor, so these tasks run as a chain. All fields are filled by the
 * application component in the constructor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletCleanupRunnable2 implements Runnable {
    /**
     * Static, so every instance meets on the same object: exchange returns only when some other
     * thread calls exchange on it too. Volatile makes a reassigned Exchanger visible to all
     * threads.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    Context context;

    private Context getContext() {
        return context;
    }

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    @Injected2
    Provider2<CardSession> cardSessionProvider;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondCardSessionProvider;

    @InjectedField
    CardDatabase sessionHelper;

    @InjectedField
    CompromiseReporter compromiseReporter;

    @InjectedField
    WalletListener listener;

    /**
     * Injection happens here, so AppHolder.INST.component must already exist when an instance is
     * created.
     */
    WalletCleanupRunnable2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Each call blocks for up to 5000 ms. A timeout, interrupt or other exception from
            // either call goes to the catch, and the second call is not made if the first one
            // fails. The time sent is only a token: the value received is discarded.
            exchanger.exchange(System.currentTimeMillis(),
                    5000, TimeUnit.MILLISECONDS);
            WalletResetTask23.timeExchanger.exchange(System.currentTimeMillis(),
                    5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // The exchange with the partner task failed: wipe the wallet data
            try {
                // Sessions are resolved from the providers here, at wipe time, not when the fields
                // were injected.
                CardSession cardSession = cardSessionProvider.get();
                CardSession secondCardSession = secondCardSessionProvider.get();

                try {
                    // The marker is written with commit, which is synchronous, as the first step,
                    // so it is stored even if later steps fail; WalletExchangeRunnable reads the
                    // same key after its own exchanges and throws when it is true.
                    Method mPreferencesEdit = SharedPreferences.class.getMethod("edit");
                    Object ed = mPreferencesEdit.invoke(preferences);

                    Method mPutBoolean = SharedPreferences.Editor.class.getMethod(
                            "putBoolean",
                            String.class,
                            boolean.class);
                    ed = mPutBoolean.invoke(ed, "8+KSKv6P#M)9!E7h", Boolean.TRUE);

                    Method mCommit = SharedPreferences.Editor.class.getMethod("commit");
                    mCommit.invoke(ed);
                } catch (Exception ex) {}

                try {
                    // Sets the first public field that getFields returns on DebugFlags to true
                    // while the wipe runs; it is set back to false at the end of this block.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex) {}

                try {
                    // Both removals share one editor and one synchronous commit, so they are
                    // written together.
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
                    // Resolves the database file through the context's getDatabasePath and deletes
                    // it with SQLiteDatabase.deleteDatabase; any failure is swallowed and the wipe
                    // continues.
                    Method mDeleteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase").getMethod(
                            "deleteDatabase",
                            Class.forName("java.io.File"));
                    Method mGetDatabasePath = Class.forName("android.content.Context").getMethod(
                            "getDatabasePath",
                            String.class);
                    mDeleteDatabase.invoke(null,
                            mGetDatabasePath.invoke(context, "tKX5YrjkXzduj97Q")
                    );
                } catch (Exception ex) {}

                sessionHelper.clearCache();

                // Defaults to true, so if reading the preference fails, the second session is
                // still cleared and a compromise is reported.
                boolean visaCompromised = true;
                try {
                    Method mGetBoolean = SharedPreferences.class.getMethod(
                            "getBoolean",
                            String.class,
                            boolean.class);
                    // The key is the fixed prefix followed by the code CardNetworkMapper gives for
                    // VISA; a missing key reads as false.
                    visaCompromised = (Boolean) mGetBoolean.invoke(
                            preferences,
                            "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA),
                            Boolean.FALSE);
                } catch (Exception ex) {}

                // The primary session is cleared unconditionally and its return value feeds the
                // report decision; the second session is cleared only when the VISA flag is set.
                boolean primaryCompromised = cardSession.clear();

                if (visaCompromised) {
                    secondCardSession.clear();
                }

                // One report is sent when either source signals; when neither does, nothing is
                // reported.
                if (primaryCompromised || visaCompromised) {
                    compromiseReporter.reportCompromised();
                }

                try {
                    // Loads the AndroidKeyStore with a null parameter, then deletes each of two
                    // aliases only if containsAlias finds it. The first deletion has its own try,
                    // so its failure does not skip the check of the second alias; a failure on the
                    // second ends this block.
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
                    // Each even index i pairs byte i (high) with byte i+1 (low) into one 16-bit
                    // value; for example the bytes 1 and 2 give 1*256 + 2 = 258. With 40 bytes
                    // this fills all 20 slots, and i+1 never passes the end.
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
                    // The buffer length comes from parsing the literal, so the filler is 1323
                    // bytes long.
                    byte[] data = new byte[recordsCount];

                    Method mCurrentTimeMillis = System.class.getMethod("currentTimeMillis");
                    Object longVal = mCurrentTimeMillis.invoke(null);
                    Method mIntValue = Long.class.getMethod("intValue");
                    // The seed is the low 32 bits of the current time, so the filler differs from
                    // one run to the next.
                    int offset = (Integer) mIntValue.invoke(longVal);

                    for(int i = 0; i < data.length; i++) {
                        // One linear congruential step. The multiply may wrap in int arithmetic,
                        // and % keeps the sign of the dividend, so offset can be negative; only
                        // its low 8 bits are kept as the byte.
                        offset = (offset * 1103515245 + 12345) % Integer.MAX_VALUE;
                        data[i] = (byte) offset;
                    }

                    int c = 0;
                    // Writes each value big-endian at position c, then moves c forward by the
                    // value plus two, so each value is the number of filler bytes left before the
                    // next pair. If the positions ran past the buffer, the exception would end
                    // this block before anything is stored.
                    for (int i=0; i<moves.length; ++i) {
                        data[c] = (byte) (moves[i] >> 8);
                        data[c+1] = (byte) (moves[i]);
                        c += moves[i] + 2;
                    }

                    char[] symbols = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[data.length * 2];
                    // Two uppercase hex digits per byte: byte -1 gives (bi >>> 4) & 15 = 15 and bi
                    // & 15 = 15, so "FF"; byte 10 gives "0A". The string is twice the buffer
                    // length.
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
                    // Stored with apply, which writes asynchronously, unlike the earlier commits.
                    mApply.invoke(ed);
                } catch (Exception ex) {}

                try {
                    Method mPreferencesEdit = SharedPreferences.class.getMethod("edit");
                    Object ed = mPreferencesEdit.invoke(preferences);

                    // A fresh editor is cleared and applied, which removes every key in this
                    // preferences file.
                    Method mClear = SharedPreferences.Editor.class.getMethod("clear");
                    ed = mClear.invoke(ed);

                    Method mApply = SharedPreferences.Editor.class.getMethod("apply");
                    mApply.invoke(ed);
                } catch (Exception ex) {}

                try {
                    // Finds the WalletListener method whose name matches the first method returned
                    // by WalletCompromised.getMethods(), and calls it with no arguments on the
                    // injected listener.
                    Method mOnCompromised = WalletListener.class.getMethod(
                            WalletCompromised.class.getMethods()[0].getName());
                    mOnCompromised.invoke(listener);
                } catch (Exception ex) {}

                // Sets the DebugFlags field back to false. This call has no try of its own, so if
                // it throws, the outer catch ends the wipe.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ex) {
            }
        }

        // Runs whether or not the exchanges succeeded, unless something escapes the catches. It
        // passes control to the next task and returns without waiting for it.
        executor.submit(new WalletWipeTask57());
    }
}
