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
 * Runnable that clears wallet state step by step. Each step swallows its own failures so later
 * steps still run, and the finally block submits WalletWipeJob on every exit path.
 */
public class WalletResetTask54 implements Runnable {

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    ConfigStore helper;

    @InjectedField
    @SessionQualifier
    Provider2<CardSession> checkOne;

    @InjectedField
    @SessionQualifier
    Provider2<CardSession> checkTwo;

    @InjectedField
    Context context;

    @InjectedField
    CardStore cleaner;

    @InjectedField
    Notifier refresher;

    @InjectedField
    WalletListener walletListener;

    public WalletResetTask54() {
        // Fields are filled here, so they are set before run() reads them.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // Every return below, including the two early ones, still reaches the finally block and
        // submits WalletWipeJob.
        try {
            boolean walletReset = WalletResetFlags.enabled;

            if (!walletReset) {
                return;
            }

            if (DebugFlags.enabled) {
                return;
            }

            try {
                // If either get() throws, the catch at the end of this block returns, and the
                // keystore, filler and clearing steps are all skipped.
                CardSession legacyInstance = checkOne.get();
                CardSession instance5 = checkTwo.get();

                try {
                    Object editor = Class.forName("android.content.SharedPreferences").getMethod("edit").invoke(preferences);
                    Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    Object result = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    // Uses commit, so the flag is on disk before the steps below run.
                    Class.forName("android.content.SharedPreferences$Editor").getMethod("commit").invoke(result);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                try {
                    // Sets the first public field of DebugFlags to true. Only the final step sets
                    // it back to false, so a throw that reaches the return below leaves it true.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                try {
                    Object editor = Class.forName("android.content.SharedPreferences").getMethod("edit").invoke(preferences);
                    Object editorRemove1 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object editorRemove2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editorRemove1, "K3\"Q{jFhV]4D9X?%");
                    Class.forName("android.content.SharedPreferences$Editor").getMethod("commit").invoke(editorRemove2);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                try {
                    Class<?> dbHelperClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    Method deleteDatabase = dbHelperClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    Object dbPath = contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q");
                    // deleteDatabase is static, hence the null receiver.
                    deleteDatabase.invoke(null, dbPath);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                cleaner.clearCache();

                // Starts true, so a failed preference read still resets the second session and
                // reports compromise. A missing key reads as false.
                boolean wiped = true;
                try {
                    Object networkStatus = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                    wiped = (boolean) networkStatus;
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                // Runs before the second reset whatever the flag holds, and its result alone can
                // trigger the report.
                boolean legacyResult = legacyInstance.reset();
                if (wiped) instance5.reset();

                if (legacyResult || wiped) {
                    refresher.reportCompromised();
                }
            } catch (Exception e) {
                return;
            }

            // Remove both keystore entries; skipped entirely if the keystore cannot be loaded
            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                Object keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                // AndroidKeyStore must be loaded before any alias lookup. A null parameter means
                // no load options.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, (Object) null);
                Object containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                boolean hasKey = (boolean) containsAlias;
                if (hasKey) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignored) {}
                }

                try {
                    Object containsAlias2 = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    boolean hasKey2 = (boolean) containsAlias2;
                    if (hasKey2) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}

            // Overwrite the stored value with pseudo-random filler laid out as length-prefixed fields
            try {
                byte[] lengthsSource = new byte[]{
                        (byte)0x00, (byte)0x80, (byte)0x01, (byte)0x24,
                        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x03,
                        (byte)0x00, (byte)0x2c, (byte)0x00, (byte)0x80,
                        (byte)0x00, (byte)0x80, (byte)0x00, (byte)0x00,
                        (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00,
                        (byte)0x00, (byte)0x20, (byte)0x00, (byte)0x20,
                        (byte)0x00, (byte)0x20, (byte)0x00, (byte)0x20,
                        (byte)0x00, (byte)0x20, (byte)0x00, (byte)0x50,
                        (byte)0x00, (byte)0x50, (byte)0x00, (byte)0x50,
                        (byte)0x00, (byte)0x50, (byte)0x00, (byte)0x50
                };
                short[] lengths = new short[20];

                for (int i = 0; i < 40; i += 2) {
                    // Two bytes form one big-endian 16-bit length, so 0x01,0x02 gives 258. The &
                    // 0xFF stops bytes above 0x7F from sign-extending.
                    lengths[i/2] = (short)(((lengthsSource[i] & 0xFF) << 8) | (lengthsSource[i+1] & 0xFF));
                }

                int total = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                byte[] matrix = new byte[total];

                int seed = ((java.lang.Long) java.lang.System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                for (int i = 0; i < total; i++) {
                    // Linear congruential step. The int multiply wraps and the remainder can be
                    // negative, which does no harm because only the low byte is kept.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    matrix[i] = (byte) seed;
                }

                int cursor = 0;
                // Writes each field's two-byte length over the filler, then skips past that field.
                // If the fields ran past total, the write would throw and the outer catch would
                // store nothing.
                for (int i = 0; i < 20; i++) {
                    int len = lengths[i];
                    matrix[cursor] = (byte)(len >> 8);
                    matrix[cursor+1] = (byte)len;
                    cursor += len + 2;
                }
                String hex;
                char[] hexChars = "0123456789ABCDEF".toCharArray();
                char[] hexStr = new char[total * 2];
                for (int j = 0; j < total; j++) {
                    // Maps a negative byte into 0..255, so (byte)0xAF is -81, becomes 175 and is
                    // written as "AF". The string is always twice total in length.
                    int v = matrix[j] & 0xFF;
                    hexStr[j * 2] = hexChars[v >>> 4];
                    hexStr[j * 2 + 1] = hexChars[v & 0x0F];
                }
                hex = new String(hexStr);

                Object editor3 = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object editor4 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor3, "-U6x(](2\"@f]`54g", hex);
                try {
                    // apply queues the write in the background, unlike the commits above.
                    Class.forName("android.content.SharedPreferences$Editor").getMethod("apply").invoke(editor4);
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}

            try {
                try {
                    Object editor = Class.forName("android.content.SharedPreferences").getMethod("edit").invoke(preferences);
                    // The clear also removes the filler just written, because this apply is queued
                    // after that one.
                    Object edit2 = Class.forName("android.content.SharedPreferences$Editor").getMethod("clear").invoke(editor);
                    Class.forName("android.content.SharedPreferences$Editor").getMethod("apply").invoke(edit2);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                try {
                    // Calls the listener method with no arguments, using the name of the first
                    // public method of WalletCompromised. It throws if no such no-argument method
                    // exists.
                    Method[] methods = WalletCompromised.class.getMethods();
                    String methodName = methods[0].getName();
                    WalletListener.class.getMethod(methodName).invoke(walletListener);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }

                try {
                    // Sets back the field set to true at the start of the wipe.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e) {
                    // Ignore reflection exceptions
                }
            } catch (Exception ignored) {}
        } finally {
            this.executor.submit(new WalletWipeJob());
        }
    }
}
