package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Same wipe sequence as WalletWiper, gated by WipeGateAlt, and it always submits WalletStartTask6
 * when run() ends.
 */
public class WalletWiperRetry implements Runnable {
    private static final String KEY_8 = "8+KSKv6P#M)9!E7h";
    private static final String KEY_7S = "7S@BQ\\f`>Vs+^2?+";
    private static final String KEY_K3 = "K3\"Q{jFhV]4D9X?%";
    private static final String KEY_49N = "49N<8?T%KUmfXY[6";
    private static final String KEY_J4e = "J4eYE,k&F?CP6hxN";
    private static final String KEY_dash = "-U6x(](2\"@f]`54g";
    private static final String KEY_h = "h*F$U47]g(dgmbPh";
    private static final String DB_NAME = "tKX5YrjkXzduj97Q";

    @Inject
    ExecutorService executorService;
    @Inject
    SharedPreferences preferences;
    @Inject
    ConfigStore config;
    @Inject
    @Qualifier
    Provider2<CardSession> primaryCardProvider;
    @Inject
    @Qualifier
    Provider2<CardSession> backupCardProvider;
    @Inject
    Context context;
    @Inject
    CardStore keyManager;
    @Inject
    Notifier notifier;
    @Inject
    WalletListener walletListener;

    /**
     * Fields are filled by the app component during construction, so that component must exist
     * before an instance is created.
     */
    public WalletWiperRetry() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // The early return still passes through the finally below, so the follow-up task is
            // submitted even when nothing is wiped.
            if (!WipeGateAlt.enabled || DebugFlags.enabled)
                return;
            CardSession primaryCard = primaryCardProvider.get();
            CardSession backupCard = backupCardProvider.get();
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // The boolean.class parameter type matters: with Boolean.class the lookup of
                // putBoolean would fail.
                Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class,
                        boolean.class);
                Object updated = putBoolean.invoke(editor, KEY_8, Boolean.TRUE);
                // commit() is synchronous, so the flag is stored before any removal below.
                SharedPreferences.Editor.class.getMethod("commit").invoke(updated);
            } catch (Exception e) {
            }
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e) {
            }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, KEY_7S);
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, KEY_K3);
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception e) {
            }
            try {
                Class<?> dbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> ctxClass = Class.forName("android.content.Context");
                Object path = ctxClass.getMethod("getDatabasePath", String.class).invoke(context, DB_NAME);
                // Static method, so null is passed as the receiver; the File is resolved under the
                // app's database directory.
                dbClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, path);
            } catch (Exception e) {
            }
            keyManager.clearCache();
            // Stays true if the reflective read fails, which still deletes the backup card and
            // reports the compromise.
            boolean visaEnabled = true;
            try {
                Object result = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(preferences, KEY_h + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA),
                                Boolean.FALSE);
                visaEnabled = (Boolean) result;
            } catch (Exception e) {
            }
            // Outside any inner try: an exception here jumps to the outer catch, skipping the
            // remaining steps but not the finally.
            boolean primaryDeleted = primaryCard.delete();
            if (visaEnabled) {
                backupCard.delete();
            }
            if (primaryDeleted || visaEnabled) {
                notifier.reportCompromised();
            }
            try {
                Class<?> ksClass = Class.forName("java.security.KeyStore");
                Object keyStore = ksClass.getMethod("getInstance", String.class).invoke(ksClass, "AndroidKeyStore");
                // Wrapping null in an array makes invoke pass one null argument instead of reading
                // null as the whole argument list.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class)
                        .invoke(keyStore, new Object[] { null });
                boolean hasAlias = (Boolean) Class.forName("java.security.KeyStore")
                        .getMethod("containsAlias", String.class).invoke(keyStore, KEY_49N);
                if (hasAlias) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(keyStore, KEY_49N);
                    } catch (Exception e) {
                    }
                }
                // Separate try so the second alias is still checked when deleting the first fails.
                try {
                    boolean hasAlias2 = (Boolean) Class.forName("java.security.KeyStore")
                            .getMethod("containsAlias", String.class).invoke(keyStore, KEY_J4e);
                    if (hasAlias2) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(keyStore, KEY_J4e);
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
            try {
                // pseudo-random buffer laid out as length-prefixed records, stored as hex
                byte[] encodedOffsets = { 0, (byte) 128, 1, (byte) 36, 0, 0, 0, 3, 0, 44, 0, (byte) 128, 0, (byte) 128,
                        0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80 };
                short[] offsets = new short[(encodedOffsets.length + 1) / 2];
                for (int oi = 0; oi < encodedOffsets.length; oi += 2) {
                    // Two bytes per short, high byte first, e.g. 0x12, 0x34 give 0x1234; the even
                    // array length keeps oi + 1 in range.
                    offsets[oi / 2] = (short) (((encodedOffsets[oi] & 255) << 8) | (encodedOffsets[oi + 1] & 255));
                }
                String sz = "1323";
                int sizeInt = Integer.parseInt(sz);
                int[] seed = {
                        Long.valueOf(System.currentTimeMillis()).intValue()
                };
                byte[] buf = new byte[sizeInt];
                for (int fi = 0; fi < sizeInt; fi++) {
                    // The multiply wraps in int before the remainder; only the low 8 bits of each
                    // state go into the buffer.
                    seed[0] = (seed[0] * 1103515245 + 12345) % Integer.MAX_VALUE;
                    buf[fi] = (byte) seed[0];
                }
                int cursor = 0;
                // Each value is written as a 2-byte prefix followed by that many filler bytes, so
                // records are contiguous from index 0.
                for (int oi = 0; oi < offsets.length; oi++) {
                    buf[cursor] = (byte) (offsets[oi] >> 8);
                    buf[cursor + 1] = (byte) offsets[oi];
                    cursor += offsets[oi] + 2;
                }
                char[] hex = "0123456789ABCDEF".toCharArray();
                char[] buff = new char[buf.length * 2];
                // Two uppercase hex digits per byte, high nibble first, so 1323 bytes yield 2646
                // characters.
                for (int k = 0; k < buf.length; k++) {
                    int v = buf[k] & 255;
                    buff[k * 2] = hex[v >>> 4];
                    buff[k * 2 + 1] = hex[v & 15];
                }
                String result = new String(buff);
                Object ed = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object put = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class)
                        .invoke(ed, KEY_dash, result);
                try {
                    SharedPreferences.Editor.class.getMethod("apply").invoke(put);
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // Clears every key in the preferences file; apply() is asynchronous and returns
                // before the write completes.
                editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
            } catch (Exception e) {
            }
            try {
                // calls the listener method named like the callback declared by WalletCompromised
                Class<?> wlClass = WalletListener.class;
                // The listener method is looked up with no parameter types, so it must take no
                // arguments.
                wlClass.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
            } catch (Exception e) {
            }
            try {
                // Own try here, so a failed reset still reaches the finally without leaving this
                // method by an exception.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {
            }
        } catch (Exception e) {
        } finally {
            // Runs on every call, after early return or any caught exception; if the executor
            // rejects the task, submit throws out of run().
            executorService.submit(new WalletStartTask6());
        }
    }
}
