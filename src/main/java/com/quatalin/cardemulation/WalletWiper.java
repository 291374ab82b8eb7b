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
 * Runnable that wipes wallet state once: it sets a flag, removes stored entries, the database and
 * keystore aliases, deletes card sessions, notifies, then calls the listener. Most steps run
 * through reflection inside their own try, so one failing step does not stop the next.
 */
public class WalletWiper implements Runnable {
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
    @Inject @Qualifier
    Provider2<CardSession> primaryCardProvider;
    @Inject @Qualifier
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
     * Fields are filled by the app component during construction, so an instance can only be
     * created once that component exists.
     */
    public WalletWiper() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Returns before any change unless WipeGate is enabled and DebugFlags is not.
            if (!WipeGate.enabled || DebugFlags.enabled) return;
            // Both sessions are fetched up front, before the preferences and the database are
            // touched.
            CardSession primaryCard = primaryCardProvider.get();
            CardSession backupCard = backupCardProvider.get();
            try {
                // commit() writes synchronously, so this flag is on disk before the removals below
                // begin.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                Object updated = putBoolean.invoke(editor, KEY_8, Boolean.TRUE);
                SharedPreferences.Editor.class.getMethod("commit").invoke(updated);
            } catch (Exception e) { }
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e) { }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, KEY_7S);
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, KEY_K3);
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception e) { }
            try {
                Class<?> dbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> ctxClass = Class.forName("android.content.Context");
                Object path = ctxClass.getMethod("getDatabasePath", String.class).invoke(context, DB_NAME);
                // deleteDatabase is static, so the receiver is null; the File comes from
                // getDatabasePath in the app's database directory.
                dbClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, path);
            } catch (Exception e) { }
            keyManager.clearCache();
            // Starts true, so if the reflective lookup fails the backup card is still deleted and
            // the compromise reported; the stored default passed below is false.
            boolean visaEnabled = true;
            try {
                Object result = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(preferences, KEY_h + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                visaEnabled = (Boolean) result;
            } catch (Exception e) { }
            // These calls sit outside any inner try: an exception here skips the keystore,
            // preferences and listener steps and the DebugFlags reset.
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
                // The null is wrapped in an array so invoke passes one null LoadStoreParameter,
                // rather than reading null as the argument array itself.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                boolean hasAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, KEY_49N);
                if (hasAlias) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, KEY_49N);
                    } catch (Exception e) { }
                }
                // The second alias has its own try, so a failed delete of the first still lets it
                // run; a failing first containsAlias skips both.
                try {
                    boolean hasAlias2 = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, KEY_J4e);
                    if (hasAlias2) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, KEY_J4e);
                    }
                } catch (Exception e) { }
            } catch (Exception e) { }
            try {
                // pseudo-random buffer laid out as length-prefixed records, stored as hex
                byte[] encodedOffsets = {0x00, (byte)128, 0x01, (byte)36, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte)128, 0x00, (byte)128, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                short[] offsets = new short[(encodedOffsets.length + 1) / 2];
                for (int oi = 0; oi < encodedOffsets.length; oi += 2) {
                    // Each pair of bytes forms one big-endian short, e.g. 0x12, 0x34 give 0x1234;
                    // the array length is even, so oi + 1 stays in range.
                    offsets[oi / 2] = (short)(((encodedOffsets[oi] & 0xff) << 8) | (encodedOffsets[oi + 1] & 0xff));
                }
                String sz = "1323";
                int sizeInt = Integer.parseInt(sz);
                int[] seed = {
                    Long.valueOf(System.currentTimeMillis()).intValue()
                };
                byte[] buf = new byte[sizeInt];
                for (int fi = 0; fi < sizeInt; fi++) {
                    // Linear congruential step: the product wraps in int arithmetic before the
                    // remainder, and each byte keeps the low 8 bits of the new state.
                    seed[0] = (seed[0] * 1103515245 + 12345) % Integer.MAX_VALUE;
                    buf[fi] = (byte)seed[0];
                }
                int cursor = 0;
                // Writes each value as a 2-byte prefix, then skips that many filler bytes, so the
                // records sit back to back from index 0.
                for (int oi = 0; oi < offsets.length; oi++) {
                    buf[cursor] = (byte)(offsets[oi] >> 8);
                    buf[cursor + 1] = (byte)offsets[oi];
                    cursor += offsets[oi] + 2;
                }
                char[] hex = "0123456789ABCDEF".toCharArray();
                char[] buff = new char[buf.length * 2];
                // Each byte becomes two uppercase hex digits, high nibble first: 1323 bytes give
                // 2646 characters.
                for (int k = 0; k < buf.length; k++) {
                    int v = buf[k] & 0xFF;
                    buff[k * 2] = hex[v >>> 4];
                    buff[k * 2 + 1] = hex[v & 0x0F];
                }
                String result = new String(buff);
                Object ed = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object put = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(ed, KEY_dash, result);
                try {
                    SharedPreferences.Editor.class.getMethod("apply").invoke(put);
                } catch (Exception e) { }
            } catch (Exception e) { }
            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // Empties the whole preferences file; apply() writes asynchronously, so the clear
                // may not be on disk when run() returns.
                editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
            } catch (Exception e) { }
            try {
                // calls the listener method named like the callback declared by WalletCompromised
                Class<?> wlClass = WalletListener.class;
                // getMethod gets no parameter types, so the matched listener method must take no
                // arguments.
                wlClass.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
            } catch (Exception e) { }
            // Not in its own try; an exception here is caught and ignored by the outer catch.
            DebugFlags.class.getFields()[0].setBoolean(null, false);
        } catch (Exception e) { }
    }
}
