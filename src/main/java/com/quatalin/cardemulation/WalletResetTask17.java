/*
 * Acts as a timing check. run offers the current time to two exchangers: its own static
 * clockExchanger and SessionCleaner.timeExchanger. Each must be met by another thread within 5
 * seconds. If either exchange throws, for example by timing out or being interrupted, run wipes
 * the wallet: preferences, a database, the card cache, both card sessions, two AndroidKeyStore
 * aliases, then a random hex preference, a full preference clear and a WalletListener call. After
 * the check and any wipe, run submits a WalletResetTask18 to the injected executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletResetTask17 implements Runnable {
    /**
     * Static, so all instances share it. exchange blocks until another thread calls exchange on
     * this same object, and the timestamp received back is discarded.
     */
    static volatile Exchanger<Long> clockExchanger = new Exchanger<>();

    WalletResetTask17() {
        // Package-private; the inject call assigns the fields declared below before run can use
        // them.
        AppHolder.INST.component.inject(this);
    }

    @Inject2
    @SessionQualifier
    Provider2<CardSession> sessionProvider;
    @Inject2
    @SessionQualifier
    Provider2<CardSession> backupSessionProvider;
    @Inject2
    Notifier monitor;
    @Inject2
    Context context;
    @Inject2
    ExecutorService executor;
    @Inject2
    CardStore cardStore;
    @Inject2
    WalletListener walletListener;
    @Inject2
    SharedPreferences prefs;

    /**
     * Used only to resolve the database path during the wipe.
     */
    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // The second exchange starts only after the first succeeds. A slow first partner
            // followed by a missing second one can therefore delay the wipe by close to 10
            // seconds.
            clockExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            SessionCleaner.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception ex) {
            // A failed or timed-out exchange wipes the wallet state
            try {
                // Unlike a flag-gated reset, this path checks no flag and wipes whenever an
                // exchange fails.
                CardSession session = sessionProvider.get();
                CardSession backupSession = backupSessionProvider.get();
                try {
                    Method getDefaultSharedPreferences = SharedPreferences.class.getMethod("edit", new Class[]{});
                    Object prefsEdit = getDefaultSharedPreferences.invoke(prefs, new Object[]{});
                    Method putInt = Editor.class.getMethod("putBoolean", new Class[]{String.class, boolean.class});
                    // Committed synchronously, so this marker is written before the other steps
                    // run.
                    Object prefsEdit1 = putInt.invoke(prefsEdit, new Object[]{"8+KSKv6P#M)9!E7h", true});
                    Method commit = Editor.class.getMethod("commit", new Class[]{});
                    commit.invoke(prefsEdit1, new Object[]{});
                } catch (Exception e) {
                }

                Field field;
                try {
                    // Sets the first field from DebugFlags.getFields() to true. Its order is
                    // unspecified, and a field that is not a static boolean makes setBoolean
                    // throw, which is swallowed.
                    field = DebugFlags.class.getFields()[0];
                    field.setBoolean(null, true);
                } catch (Exception e) {
                }

                try {
                    Method edit = SharedPreferences.class.getMethod("edit", new Class[]{});
                    Object prefsEdit = edit.invoke(prefs, new Object[]{});
                    Method remove11 = Editor.class.getMethod("remove", new Class[]{String.class});
                    // Removes two keys through one editor and one commit.
                    Object prefsEdit1 = remove11.invoke(prefsEdit, new Object[]{"7S@BQ\\f`>Vs+^2?+"});
                    Method remove2 = Editor.class.getMethod("remove", new Class[]{String.class});
                    Object prefsEdit2 = remove2.invoke(prefsEdit1, new Object[]{"K3\"Q{jFhV]4D9X?%"});
                    Method commit1 = Editor.class.getMethod("commit", new Class[]{});
                    commit1.invoke(prefsEdit2, new Object[]{});
                } catch (Exception e) {
                }

                try {
                    Class<?> aClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> aClass2 = Class.forName("android.content.Context");
                    Method getMethod = aClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    Method getDatabasePath = aClass2.getMethod("getDatabasePath", String.class);
                    // The file comes from getDatabasePath on the injected context and is removed
                    // with the static SQLiteDatabase.deleteDatabase.
                    Object databaseObject = getDatabasePath.invoke(getContext(), "tKX5YrjkXzduj97Q");
                    getMethod.invoke(null, databaseObject);
                } catch (Exception exx) {
                }

                cardStore.clearCache();

                // Stays true if the reflective read fails, which forces the backup clear and the
                // report.
                boolean backupSessionActive = true;
                try {
                    Method getBoolean = SharedPreferences.class.getMethod("getBoolean", new Class[]{String.class, boolean.class});
                    backupSessionActive = (boolean) getBoolean.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e) {
                }

                // Always clears the primary session. The report fires if it returns true or the
                // backup flag is true.
                boolean active = session.clear();
                if (backupSessionActive) {
                    backupSession.clear();
                }

                if (active || backupSessionActive) {
                    monitor.reportCompromised();
                }

                try {
                    Class<?> keyStoreClz = Class.forName("java.security.KeyStore");
                    Method getInstance = keyStoreClz.getMethod("getInstance", String.class);
                    Object keyStoreInstance = getInstance.invoke(keyStoreClz, "AndroidKeyStore");
                    Method load = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
                    // Loading with a null parameter is required before AndroidKeyStore answers
                    // containsAlias.
                    load.invoke(keyStoreInstance, new Object[]{null});
                    Method containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    if ((Boolean) containsAlias.invoke(keyStoreInstance, "49N<8?T%KUmfXY[6")) {
                        // A failure here does not stop the check of the second alias.
                        try {
                            Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteEntry.invoke(keyStoreInstance, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) {
                        }
                    }
                    if ((Boolean) containsAlias.invoke(keyStoreInstance, "J4eYE,k&F?CP6hxN")) {
                        Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        deleteEntry.invoke(keyStoreInstance, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignored) {
                }
                try {
                    byte[] array = {0, -128, +1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32,
                            0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    // Sized as 20 for the 40-byte array, and the loop bound of 40 must keep
                    // matching that length for array[i + 1] to stay in range.
                    short[] sizes = new short[20];
                    for (int i = 0; i < 40; i++) {
                        if (i % 2 == 1) {
                            continue;
                        }
                        // Big-endian join of an even-indexed byte and its successor; for example,
                        // 0x01 then 0x00 give 256.
                        sizes[i / 2] = (short) (((array[i] & 0xff) << 8) | (array[i + 1] & 0xff));
                    }
                    Method parseInt = Integer.class.getMethod("parseInt", String.class);
                    int val = (int) parseInt.invoke(null, "1323");
                    byte[] buffer = new byte[val];
                    Method currentTimeMillis = System.class.getMethod("currentTimeMillis");
                    Object result = currentTimeMillis.invoke(null);
                    long currentTimeMillis1 = (long) result;
                    Method intValue = Long.class.getMethod("intValue", new Class[]{});
                    // Seeded from the low 32 bits of the current time in milliseconds.
                    int seed = (int) intValue.invoke(currentTimeMillis1);
                    for (int i = 0; i < val; i++) {
                        // The update overflows int and can go negative under Java's remainder, but
                        // the byte cast keeps just the low 8 bits.
                        seed = (1103515245 * seed + 12345) % Integer.MAX_VALUE;
                        buffer[i] = (byte) seed;
                    }
                    int pos = 0;
                    for (int i = 0; i < sizes.length; i++) {
                        short sz = sizes[i];
                        // Places each size as a big-endian two-byte length at pos, then jumps over
                        // that many random bytes.
                        buffer[pos] = (byte) (sz >> 8);
                        buffer[pos + 1] = (byte) sz;
                        pos += 2 + sz;
                    }
                    final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[buffer.length * 2];
                    // Each of the 1323 bytes becomes two uppercase hex digits, 2646 characters in
                    // total.
                    for (int j = 0; j < buffer.length; j++) {
                        int v = buffer[j] & 0xFF;
                        hexChars[j * 2] = HEX_ARRAY[v >>> 4 & 0xf];
                        hexChars[j * 2 + 1] = HEX_ARRAY[v & 0xf];
                    }
                    Method edit = SharedPreferences.class.getMethod("edit", new Class[]{});
                    Object prefsEdit = edit.invoke(prefs, new Object[]{});
                    Method putString = Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                    Object o = putString.invoke(prefsEdit, new Object[]{"-U6x(](2\"@f]`54g", new String(hexChars)});
                    Method apply = Editor.class.getMethod("apply", new Class[]{});
                    // apply writes asynchronously.
                    apply.invoke(o, new Object[]{});
                } catch (Exception e) {
                }
                try {
                    // Clears every preference entry with a new editor and apply.
                    Method edit = SharedPreferences.class.getMethod("edit", new Class[]{});
                    Object prefsEdit = edit.invoke(prefs, new Object[]{});
                    Method clear = Editor.class.getMethod("clear", new Class[]{});
                    Object prefsEdit1 = clear.invoke(prefsEdit, new Object[]{});
                    Method apply = Editor.class.getMethod("apply", new Class[]{});
                    apply.invoke(prefsEdit1, new Object[]{});
                } catch (Exception e) {
                }
                try {
                    // Invokes on walletListener the no-argument method named like the first
                    // element of WalletCompromised.class.getMethods(), whose order is not
                    // guaranteed.
                    Method cryptographyObservable = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    cryptographyObservable.invoke(walletListener);
                } catch (Exception e) {
                }

                try {
                    field = DebugFlags.class.getFields()[0];
                    // Returns the first DebugFlags field to false once the wipe steps are done.
                    field.setBoolean(null, false);
                } catch (Exception e) {
                }
            } catch (Exception ignored) {
                // ignore
            }
        }
        // Reached after both exchanges succeed and after a wipe alike, because the catch path
        // swallows every Exception.
        executor.submit(new WalletResetTask18());
    }
}
