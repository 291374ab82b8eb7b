/*
 * Runs a one-time wipe of the wallet's local state when a runtime flag asks for it, and in every
 * case then queues a SessionStarter on the injected executor. The wipe resets the two card
 * sessions, removes preference entries, a database and two keystore entries, and overwrites one
 * preference with filler. It then clears the preferences and notifies the wallet listener. A
 * static field on FlagHolder marks the wipe as running so that another run returns early. Most
 * steps go through reflection inside their own try blocks that discard exceptions, so a failed
 * step is skipped and the next still runs.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class HceStarter implements Runnable {

    @InjectedField Context context;
    @InjectedField ExecutorService executor;
    @InjectedField
    @Injected2
    Provider2<CardSession> cardFuture;
    @InjectedField
    @Injected2
    Provider2<CardSession> consentFuture;
    @InjectedField WalletPreferences store;
    @InjectedField SharedPreferences preferences;
    @InjectedField CompromiseReporter resetHandler;
    @InjectedField
    CardDatabase dataWiper;
    @InjectedField WalletListener listener;

    public HceStarter () {
        // The application component fills the injected fields at construction, so an instance can
        // only be made once that component exists.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Nothing to wipe unless the flag is set and no wipe is already in progress
            if (!RuntimeFlags2.enabled || FlagHolder.enabled) {
                return;
            }

            try {
                CardSession card = cardFuture.get();
                CardSession consent = consentFuture.get();

                try {
                    // Sets one boolean entry and commits it synchronously before the removals that
                    // follow.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Method putProp = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    Object editor2 = putProp.invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor2);
                } catch (Exception ex) {
                }

                // Mark the wipe as in progress
                try {
                    // Sets the first public field of FlagHolder to true; passing null as the
                    // target requires that field to be static.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex) {
                }

                String[] requestName = {"7S@BQ\\f`>Vs+^2?+", "K3\"Q{jFhV]4D9X?%"};

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Method putProp = SharedPreferences.Editor.class.getMethod("remove", String.class);

                    Object editor2 = putProp.invoke(editor, requestName[0]);
                    Object editor3 = putProp.invoke(editor2, requestName[1]);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor3);
                } catch (Exception ex) {
                }

                try {
                    Class<?> c = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    Method m3 = c.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    // Resolves the file through Context.getDatabasePath and passes it to
                    // SQLiteDatabase.deleteDatabase, the static method that removes the database
                    // file along with its journal files.
                    m3.invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ex)
                {
                }

                dataWiper.clearCache();

                String key = new String("h*F$U47]g(dgmbPh");

                boolean visa = true;
                try {
                    Method m3 = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    // The key is the fixed prefix plus the VISA network code. The value defaults
                    // to false when the entry is absent, but visa stays true if the reflective
                    // call throws.
                    visa = (Boolean) m3.invoke(preferences, key + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                } catch (Exception ex) {
                }

                // The card session is always reset, but the consent session is reset only when the
                // VISA flag is set. The compromise is reported if card.reset returned true or the
                // flag is set.
                boolean cardReset = card.reset();

                if (visa) {
                    consent.reset();
                }

                if (cardReset || visa) {
                    resetHandler.reportCompromised();
                }
            } catch (Exception ex) {
                // Any failure in the block above, including fetching either session, ends the run
                // here and skips the keystore and preference steps; the finally block still queues
                // the session starter.
                return;
            }

            // Remove the keystore entries
            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                // The Android keystore is loaded with a null parameter before it is queried, and
                // each of the two aliases is deleted only if it is present.
                Object o = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(o, new Object[] {null});
                Method m3 = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                if ((Boolean) m3.invoke(o, "49N<8?T%KUmfXY[6")) {
                    try {
                        Method m4 = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                        m4.invoke(o, "49N<8?T%KUmfXY[6");
                    } catch (Exception ex) {
                    }
                }

                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(o, "J4eYE,k&F?CP6hxN")) {
                    Method m4 = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                    m4.invoke(o, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ex) {
            }

            // Overwrite a stored value with pseudo-random filler carrying 20 length-prefixed fields
            try {
                byte[] arr = new byte[] { 0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80 };
                short[] arrBr = new short[20];
                for (int i = 0; i < 40; i++) {
                    // Each even index i joins arr[i] as the high byte and arr[i + 1] as the low
                    // byte into arrBr[i / 2], giving twenty 16-bit lengths.
                    if (i % 2 != 1) {
                        arrBr[i / 2] = (short) (((arr[i] & 0xFF) << 8) | (arr[i + 1] & 0xFF));
                    }
                }

                Method m4 = Integer.class.getMethod("parseInt", String.class);
                int length = (Integer) m4.invoke(null, "1323");
                byte[] buffer = new byte[length];

                Method m5 = System.class.getMethod("currentTimeMillis");
                Object currentTimeMillisObj = m5.invoke(null);

                Method m6 = Long.class.getMethod("intValue");
                // The seed is the low 32 bits of the current time in milliseconds.
                int seed = (Integer) m6.invoke(currentTimeMillisObj);

                for (int j = 0; j < length; j++) {
                    // Each step is a linear congruential update in which the product may overflow
                    // int, and the remainder keeps the dividend's sign. From seed 0 the step gives
                    // 12345, whose low 8 bits, 57, become the byte.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    buffer[j] = (byte) seed;
                }

                int offset = 0;
                // Each length is written as a two-byte big-endian prefix and then skipped, so
                // field j starts at the sum of the earlier lengths plus 2 per field. The total
                // must fit within the buffer, or the outer catch skips the write.
                for (int j = 0; j < 20; j++) {
                    short fieldLength = arrBr[j];
                    buffer[offset] = (byte) (fieldLength >> 8);
                    buffer[offset + 1] = (byte) fieldLength;
                    offset += fieldLength + 2;
                }

                final char[] digits = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[length * 2];
                // Hex-encodes the buffer high nibble first, so byte 57 (0x39) becomes the
                // characters 3 and 9, and the string is twice the buffer length.
                for ( int j = 0; j < length; j++ ) {
                    int v = buffer[j] & 0xFF;
                    hexChars[j * 2] = digits[v >>> 4];
                    hexChars[j * 2 + 1] = digits[v & 0x0F];
                }
                String key = new String(hexChars);

                Method m7 = SharedPreferences.class.getMethod("edit");
                Object editor = m7.invoke(preferences);

                Method m8 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                editor = m8.invoke(editor, "-U6x(](2\"@f]`54g", key);

                // apply writes asynchronously, and a failure here is ignored.
                try {
                    Method m9 = SharedPreferences.Editor.class.getMethod("apply");
                    m9.invoke(editor);
                } catch (Exception ex) {
                }
            } catch (Exception ex) {
            }

            try
            {
                Method m8 = SharedPreferences.class.getMethod("edit");
                Object editor3 = m8.invoke(preferences);

                // A fresh editor clears every entry in this preferences file and applies the
                // change.
                Method m9 = SharedPreferences.Editor.class.getMethod("clear");
                Object editor4 = m9.invoke(editor3);

                Method m10 = SharedPreferences.Editor.class.getMethod("apply");
                m10.invoke(editor4);
            } catch (Exception ex) {
            }

            try {
                // Looks up the WalletListener method named like the first public method of
                // WalletCompromised and calls it with no arguments on the injected listener.
                Method m = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                m.invoke(listener);
            } catch (Exception ex) {

            }

            // The wipe is finished
            try {
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception ex) {
            }
        } finally {
            // This runs on every exit path, including the early returns, so the session starter is
            // queued whether or not a wipe happened.
            executor.submit(new SessionStarter());
        }
    }
}
