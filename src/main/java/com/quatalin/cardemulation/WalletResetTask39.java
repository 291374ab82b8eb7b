/*
 * Waits up to 5 seconds on each of two exchangers, first its own timeExchanger and then
 * WalletResetTask16.syncExchanger, handing over the current time. If either exchange fails or
 * times out, it runs the same wipe sequence: preference writes and removals, database and cache
 * deletion, session resets, keystore alias deletion and a listener call. WalletWipeTask50 is
 * submitted afterwards whether or not the wipe ran.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletResetTask39 implements Runnable {

    /**
     * Static and shared by every instance, so two runs at the same moment could pair with each
     * other here instead of with another thread.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    @Inject2
    Context context;

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    @Qualifier
    Provider2<CardSession> primaryCheck;

    @Inject2
    @Qualifier
    Provider2<CardSession> secondaryCheck;

    @Inject2
    CardStore walletDeleter;

    @Inject2
    Notifier walletCleaner;

    @Inject2
    WalletListener walletListener;

    /**
     * Injects from the shared component, so AppHolder.INST.component must be set before
     * construction.
     */
    WalletResetTask39() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Blocks until another thread exchanges on the same object or 5000 ms pass; the value
            // received back is ignored.
            timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            // Reached only after the first exchange succeeds; the two waits are separate, so
            // reaching the wipe can take up to about 10 seconds.
            WalletResetTask16.syncExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception ignored) {
            // The counterpart did not answer in time: wipe the wallet
            try {
                // Sessions come first; if a provider throws, the outer catch skips the whole wipe
                // and only the final submit runs.
                CardSession primaryCard = primaryCheck.get();
                CardSession secondaryCard = secondaryCheck.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object updated = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(updated);
                } catch (Exception e) {
                }

                try {
                    // Targets the first entry of getFields(), whose order the API leaves open.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object firstRemoved = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object bothRemoved = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(firstRemoved, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(bothRemoved);
                } catch (Exception e) {
                }

                try {
                    // Static method, so the receiver is null; the file comes from this context's
                    // database path for that name.
                    SQLiteDatabase.class.getMethod("deleteDatabase", java.io.File.class).invoke(null, Context.class.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {
                }

                walletDeleter.clearCache();

                // If the lookup below fails, this true default makes the code reset the secondary
                // session and report the compromise.
                boolean hadFeatureControlOn = true;

             try {
                 hadFeatureControlOn = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA) , false);
            } catch (Exception e) {

                }

                // reset's result alone can trigger the report: true here with the lookup false
                // still reports.
                boolean hadPrimaryTokensBeforeReset = primaryCard.reset();
                if (hadFeatureControlOn) {
                    secondaryCard.reset();
                }

                if (hadPrimaryTokensBeforeReset || hadFeatureControlOn) {
                    walletCleaner.reportCompromised();
                }

                try {
                    Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    // The keystore must be loaded, here with a null parameter, before
                    // containsAlias or deleteEntry can be called.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) {
                        }
                    }
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }

                } catch (Exception e) {
                }


                // Store a pseudo-random hex blob with the length markers embedded, before the preferences are cleared
                try {
                    byte[] lengthBytes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                            0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] lengths = new short[20];
                    int index = 0;
                    for (int i = 0; i < 40; i = i + 2) {
                        // Combines bytes 2k and 2k+1 big-endian; the & 0xFF masks stop sign
                        // extension, so bytes 1 and -128 give 0x0180 = 384.
                        lengths[index++] = (short) ((lengthBytes[i] & 0xFF) << 8 | (lengthBytes[i + 1] & 0xFF));
                    }

                    int length = Integer.parseInt("1323");
                    byte[] data = new byte[length];
                    long time = System.currentTimeMillis();

                    int state = (int) time;
                    for (int i = 0; i < length; i++) {
                        // Wraps on overflow; a negative value leaves a negative remainder, and the
                        // byte cast keeps its low 8 bits either way.
                        state = (state * 1103515245 + 12345) % Integer.MAX_VALUE;
                        data[i] = (byte) state;
                    }

                    int offset2 = 0;
                    // Writes each length as two bytes at the running offset, then skips the header
                    // plus that many bytes; running past the buffer throws, and the blob is not
                    // stored.
                    for (int element : lengths) {
                        data[offset2] = (byte) (element >> 8);
                        data[offset2 + 1] = (byte) element;
                        offset2 += 2 + element;
                    }

                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[data.length * 2];

                    // High nibble then low nibble, so the string is twice the buffer's length:
                    // 2646 chars for 1323 bytes.
                    for (int j = 0; j < data.length; j++) {
                        int v = data[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    String good = new String(hexChars);

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object updated = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", good);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(updated);
                } catch (Exception e) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // clear here removes every key in the file, including keys written by other
                    // code.
                    Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
                } catch (Exception e) {
                }

                try {
                    // Calls, without arguments, the listener method that shares a name with the
                    // first method getMethods() returns for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e) {
                }

                // Not wrapped on its own: a reflection failure here is absorbed by the outer
                // catch, and the field stays raised.
                FlagHolder.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {
            }
        }

        // Outside the try, but the catches above absorb every Exception, so this runs after both
        // the success path and the wipe path.
        executor.submit(new WalletWipeTask50());
    }

    private Context getContext() {
        return context;
    }
}
