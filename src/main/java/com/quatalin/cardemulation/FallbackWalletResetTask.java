package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that clears stored wallet data, keystore entries and preferences,
 * then notifies the wallet listener. Its dependencies are supplied through
 * field injection.
 */
public class FallbackWalletResetTask implements Runnable {

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    ConfigStore config;

    @Inject2
    @SessionQualifier
    Provider2<CardSession> primaryCheck;

    @Inject2
    @SessionQualifier
    Provider2<CardSession> secondaryCheck;

    /**
     * Injection happens in the constructor, so every injected field is set before run is called.
     */
    public FallbackWalletResetTask() {
        // Inject @Inject2-annotated members
        AppHolder.INST.component.inject(this);
    }
    @Inject2
    Context context;

    @Inject2
    CardStore cleaner;

    @Inject2
    Notifier notifier;

    @Inject2
    WalletListener listener;

    @Override
    public void run() {
        // Every exception ends up in the outer catch; nothing is queued after this task on any
        // exit.
        try {
            // Runs only when FlagHolderOne is set and DebugFlags is not.
            if (!FlagHolderOne.enabled) return;
            if (DebugFlags.enabled) return;

            // Both sessions are taken from their providers before any stored data is removed.
            CardSession check1 = primaryCheck.get();
            CardSession check2 = secondaryCheck.get();

            try {
                Object prefs = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Method putBool = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                prefs = putBool.invoke(prefs, "8+KSKv6P#M)9!E7h", true);
                SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
            } catch (Exception e) { }
            try {
                // Sets the first public field of DebugFlags; it is reset to false at the end, but
                // an exception reaching the outer catch leaves it true.
                DebugFlags.class.getFields()[0].setBoolean(null, true);
            } catch (Exception ignored) {
            }

            try {
                // Remove two stored entries
                Object prefs = SharedPreferences.class.getMethod("edit").invoke(preferences);
                prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "7S@BQ\\f`>Vs+^2?+");
                prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
            } catch (Exception ignored) {}

            try {
                // Delete the database file through reflection
                Class<?> dbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                java.lang.reflect.Method getDbPath = contextClass.getMethod("getDatabasePath", String.class);
                Object file = getDbPath.invoke(this.context, "tKX5YrjkXzduj97Q");
                // deleteDatabase is static, hence the null receiver; it also removes the
                // database's journal files, and its boolean result is ignored.
                dbClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, file);
            } catch (Exception ignored) {}

            cleaner.clearCache();

            // Starts true, so a failed preference read counts as compromised; an absent key reads
            // as false.
            boolean isVisaCompromised = true;
            
            try {
                Object prefs = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(this.preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                isVisaCompromised = (Boolean) prefs;
            } catch (Exception ignored) {}
            
            boolean isCheck1Compromised = check1.check();
            
            // The result of check2 does not feed the decision below.
            if (isVisaCompromised) {
                 check2.check();
            }

            if (isCheck1Compromised || isVisaCompromised) {
                notifier.reportCompromised();
            }

            // Delete keys from the Android keystore
            try {
                 Class<?> ksClass = Class.forName("java.security.KeyStore");
                 Object keyStore = ksClass.getMethod("getInstance", String.class).invoke(ksClass, "AndroidKeyStore");
                 // A KeyStore must be loaded before use; AndroidKeyStore takes a null parameter.
                 ksClass.getMethod("load", java.security.KeyStore.LoadStoreParameter.class).invoke(keyStore, (java.security.KeyStore.LoadStoreParameter) null);

                 if ((Boolean) ksClass.getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                      // Each delete has its own catch, so a failure on the first alias still lets
                      // the second be tried.
                      try { ksClass.getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6"); } catch (Exception e) {}
                 }
                 if ((Boolean) ksClass.getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                      try { ksClass.getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN"); } catch (Exception e) {}
                 }
            } catch (Exception ignored) {}

            // Overwrite a stored value with pseudo-random data
             try {
               byte[] buffer = {
                   0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128,
                   0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32,
                   0, 80, 0, 80, 0, 80, 0, 80, 0, 80
               };
               short[] shorts = new short[buffer.length / 2];
               for (int i = 0; i < buffer.length; i += 2) {
                   // Packs two bytes big-endian; masking with 0xFF stops sign extension, e.g. 0x12
                   // and 0x34 give 0x1234.
                   shorts[i / 2] = (short) (((buffer[i] & 0xFF) << 8) | (buffer[i+1] & 0xFF));
               }

               int len = Integer.parseInt("1323");
               byte[] randomBytes = new byte[len];
               // Only the low 32 bits of the time are kept. Multiplication overflow wraps, a
               // negative seed keeps a negative remainder, and only the low byte is stored.
               int seed = (int) System.currentTimeMillis();
               for(int i=0; i<len; i++) {
                   seed = (1103515245 * seed + 12345) % Integer.MAX_VALUE;
                   randomBytes[i] = (byte) seed;
               }

               // Each short is written as a length header, followed by that many bytes
               int offset = 0;
               // Headers plus their lengths must fit in len bytes; an overrun throws and the catch
               // skips the write below.
               for (short s : shorts) {
                   randomBytes[offset++] = (byte) (s >> 8);
                   randomBytes[offset++] = (byte) s;
                   offset += s;
               }

               char[] hex = "0123456789ABCDEF".toCharArray();
               // Two hex digits per byte, high nibble first: 0xAF gives "AF", so 1323 bytes give
               // 2646 characters.
               char[] chars = new char[randomBytes.length * 2];
               for(int i = 0; i < randomBytes.length; i++) {
                   int v = randomBytes[i] & 0xFF;
                   chars[i << 1] = hex[v >>> 4];
                   chars[(i << 1) + 1] = hex[v & 0x0F];
               }

               String garbage = new String(chars);

              Object prefs = SharedPreferences.class.getMethod("edit").invoke(preferences);
              prefs = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(prefs, "-U6x(](2\"@f]`54g", garbage);
             
             // apply writes to disk asynchronously, unlike the commit calls above.
             try {SharedPreferences.Editor.class.getMethod("apply", new Class<?>[0]).invoke(prefs);} catch (Exception e) {}
             } catch (Exception ignored) {}

             // Clear preferences
             try {
                 Object prefs = SharedPreferences.class.getMethod("edit").invoke(preferences);
                 prefs = SharedPreferences.Editor.class.getMethod("clear").invoke(prefs);
                 SharedPreferences.Editor.class.getMethod("apply").invoke(prefs);
             } catch (Exception ignored) {}

            // Notify the listener through the method named by WalletCompromised
            try {
                Class<?> iface = WalletCompromised.class;
                // Needs a no-argument method on WalletListener with that name; otherwise the
                // lookup throws and no notification is sent.
                java.lang.reflect.Method hook = WalletListener.class.getMethod(iface.getMethods()[0].getName());
                hook.invoke(listener);
            } catch (Exception ignored) {}


             try {
                 DebugFlags.class.getFields()[0].setBoolean(null, false);
             } catch (Exception ignored) {
             }

        } catch (Exception ignored) {}
    }
}
