package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Clears stored wallet state in a fixed order, then always hands over to the startup task.
 */
public class StateResetTask implements Runnable {
    @Inject
    Notifier notifier;

    @Inject
    ExecutorService executor;

    @Inject
    SharedPreferences prefs;

    @Inject
    CardStore store;

    @Inject
    ConfigStore hostCardStore;

    @Inject
    WalletListener listener;

    @Qualifier
    @Inject
    Provider2<CardSession> cardProviderA;

    @Qualifier
    @Inject
    Provider2<CardSession> cardProviderB;

    @Inject
    Context context;

    public StateResetTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // When the check returns false, none of the clearing steps below run.
            if (!test())
                return;
            // Key entries go first, then the random hex value, then all preferences, then the
            // listener is told.
            resetKeyStore();
            storeRandomHex();
            wipePreferences();
            markCompromised();
        } finally {
            // Runs even after an early return or an exception above.
            executor.submit(new WalletStartupTask5());
        }
    }

    // Returns false when the reset must stop here: test mode off, debug flag set, or a failure.
    private boolean test() {
        if (!TestFlags.enabled || DebugFlags.enabled)
            return false;

        try {
            CardSession sessionA = cardProviderA.get();
            CardSession sessionB = cardProviderB.get();

            try {
                // commit is synchronous, so the flag is on disk before the steps below.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                editor = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception ex) {

            }

            try {
                // Relies on DebugFlags having exactly one public field; getFields gives no order
                // guarantee.
                Field enabledField = DebugFlags.class.getFields()[0];
                enabledField.setBoolean(null, true);
            } catch (Exception e) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                Method removeMethod = SharedPreferences.Editor.class.getMethod("remove", String.class);
                editor = removeMethod.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                editor = removeMethod.invoke(editor, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception e) {
            }

            try {
                Class<?> sqlClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                sqlClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                        .invoke(null,
                                contextClass.getMethod("getDatabasePath", String.class)
                                        .invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception e) {
            }

            store.clearCache();

            // Stays true if the reflective read fails, but becomes false when the key is absent.
            boolean visaFlag = true;
            try {
                visaFlag = ((Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false));
            } catch (Exception e) { }

            // The first session is always cleared; the second only when the flag is set.
            boolean primaryCleared = sessionA.clear();

            if (visaFlag) sessionB.clear();

            if (primaryCleared || visaFlag) notifier.reportCompromised();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    // Fills a buffer with pseudo-random bytes, writes the length-prefixed layout from node1 into it
    // and stores the buffer as a hex string.
    private void storeRandomHex() {
        try {
            byte[] node1 = new byte[]{
                    0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0,
                    32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};

            // Packs byte pairs big-endian; the mask stops sign extension, so bytes 0x01, 0xFF give
            // 0x01FF. An odd length would throw on the last pair.
            short[] p = new short[node1.length / 2];
            for (int i = 0; i < node1.length; i += 2)
                if (i % 2 != 1)
                    p[i / 2] = (short) (node1[i] << 8 | (node1[i + 1] & 0xFF));

            int size = (int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
            byte[] randomBytes = new byte[size];

            long salt = (long) System.class.getMethod("currentTimeMillis").invoke(null);
            int seed = (int) Long.class.getMethod("intValue").invoke(salt);
            // Linear congruential step; int overflow and Java's signed remainder can give negative
            // seeds, but only the low byte is kept.
            for (int i = 0; i < size; i++) {
                seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                randomBytes[i] = (byte) seed;
            }

            int idx = 0;
            // Writes each value as two bytes and skips that many bytes past them; a write past the
            // buffer throws and the catch drops the whole result.
            for (int x : p) {
                randomBytes[idx] = (byte) (x >> 8);
                randomBytes[idx + 1] = (byte) x;
                idx += x + 2;
            }

            String base = "0123456789ABCDEF";
            char[] chardata = base.toCharArray();
            char[] charArray = new char[randomBytes.length * 2];

            // Two uppercase hex digits per byte, so 0xA7 becomes "A7" and the string is twice the
            // buffer length.
            for (int i = 0; i < randomBytes.length; i++) {
                int v = randomBytes[i] & 0xFF;
                charArray[i * 2] = chardata[v >>> 4];
                charArray[i * 2 + 1] = chardata[v & 0x0F];
            }
            String hexString = new String(charArray);

            Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
            Method putString = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
            editor = putString.invoke(editor, "-U6x(](2\"@f]`54g", hexString);
            Method apply = SharedPreferences.Editor.class.getMethod("apply");
            // apply writes asynchronously; the value is in memory at once.
            apply.invoke(editor);
        } catch (Exception ignored) {
        }
    }

    private void wipePreferences() {
        try {
            Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
            Method clearMethod = SharedPreferences.Editor.class.getMethod("clear");
            Method applyMethod = SharedPreferences.Editor.class.getMethod("apply");
            editor = clearMethod.invoke(editor);
            applyMethod.invoke(editor);
        } catch (Exception e) { }
    }

    /**
     * Calls the listener method named like WalletCompromised's first method, then sets the debug
     * flag back to false.
     */
    private void markCompromised() {
        try {
            // Works only while WalletCompromised declares a single method matching a no-argument
            // method on WalletListener.
            WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName())
                    .invoke(listener);
        } catch (Exception e) {
        }
        try {
            Field enabledField = DebugFlags.class.getFields()[0];
            enabledField.setBoolean(null, false);
        } catch (Exception e) {
        }
    }

    private void resetKeyStore() {
        try {
            Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class)
                    .invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
            // The Android key store must be loaded, with null parameters, before aliases can be
            // queried.
            Class.forName("java.security.KeyStore")
                    .getMethod("load", KeyStore.LoadStoreParameter.class)
                    .invoke(keyStore, new Object[]{null});

            if (((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                    .invoke(keyStore, "49N<8?T%KUmfXY[6"))) {
                try {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                            .invoke(keyStore, "49N<8?T%KUmfXY[6");
                } catch (Exception e) { }
            }
            // Checked on its own so a failed first deletion does not stop this one.
            try {
                if (((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                        .invoke(keyStore, "J4eYE,k&F?CP6hxN"))) {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                            .invoke(keyStore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception e) { }
        } catch (Exception e) { }
    }
}
