/*
 * Runs a wipe only when SynchronousHTTPResultSecDebugFinishCheckVar.fail is true and
 * FlagHolder.enabled is false. In order, it stores a marker preference, sets FlagHolder's first
 * public field, removes two preference keys and deletes a database file. It then clears the card
 * database, resets the card sessions, reports the compromise and deletes two key store entries.
 * Last, it writes a generated hex string, clears all preferences, notifies the listener and clears
 * the flag again. Most steps swallow their own exceptions, so one failed step does not stop the
 * later ones.
 */
package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.AppComponent2;
import com.quatalin.cardemulation.CardDatabase;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CompromiseReporter;
import com.quatalin.cardemulation.FlagHolder;
import com.quatalin.cardemulation.Inject2;
import com.quatalin.cardemulation.NetworkLabels;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.Qualifier;
import com.quatalin.cardemulation.WalletPreferences;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class SynchronousHTTPResultSecDebugFinishCheckResultHandler implements Runnable {

    @Inject2
    ExecutorService executor;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    WalletPreferences cardStore;

    @Inject2
    @Qualifier
    Provider2<CardSession> primaryCdProvider;

    @Inject2
    @Qualifier
    Provider2<CardSession> secondaryCdProvider;

    @Inject2
    Context context;

    @Inject2
    CardDatabase dataStore;

    @Inject2
    CompromiseReporter tokenStore;

    @Inject2
    WalletListener walletListener;

    public SynchronousHTTPResultSecDebugFinishCheckResultHandler() {
        AppComponent2.INST.component.inject(this);
    }

    @Override
    public void run() {
        Object keyStore;
        boolean hasFirstAlias;
        try {
            // Returns with nothing changed when fail is false or enabled is true.
            if (!SynchronousHTTPResultSecDebugFinishCheckVar.fail || FlagHolder.enabled) {
                return;
            }

            // Both sessions are taken before any state is wiped.
            CardSession card1 = primaryCdProvider.get();
            CardSession card2 = secondaryCdProvider.get();

            try {
                // commit writes synchronously, so the marker is stored before the following steps.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                Object[] putArgs = new Object[2];
                putArgs[0] = "8+KSKv6P#M)9!E7h";
                putArgs[1] = Boolean.TRUE;
                Object edited = putBoolean.invoke(editor, putArgs);
                SharedPreferences.Editor.class.getMethod("commit").invoke(edited);
            } catch (Exception e) {
            }

            try {
                // While this field is true, SynchronousHTTPResultSecCountDownStarter.run throws;
                // the field is cleared again at the end.
                FlagHolder.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
            } catch (Exception e) {
            }

            // Delete the local database file
            try {
                Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                // Calls the static SQLiteDatabase.deleteDatabase(File) with the path that
                // context.getDatabasePath gives for the name.
                databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                        .invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception e) {
            }

            // Not wrapped in its own try: an exception here reaches the outer catch and returns.
            // That skips key deletion, the preference wipe, the listener call and the reset of the
            // flag.
            dataStore.clear();

            // Stays true when the reflective read fails; the preference itself defaults to false
            // when absent.
            boolean dataStart = true;
            try {
                dataStart = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences,
                        "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
            } catch (Exception e) {
            }

            // The primary session is always reset, and the secondary only when dataStart is true.
            boolean b1 = card1.reset();

            if (dataStart) {
                card2.reset();
            }

            // Reports when the primary reset returned true or dataStart is true.
            if (b1 || dataStart) {
                tokenStore.reportCompromised();
            }

            try {
                Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                // The class is passed as receiver, but getInstance is static, so it is ignored.
                keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                // new Object[]{null} passes one null LoadStoreParameter rather than a null
                // argument array.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                hasFirstAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
            } catch (Exception e) {
                // Key store not usable: its entries are left alone
                keyStore = null;
                // A null keyStore makes the deletion block below skip both entries.
                hasFirstAlias = false;
            }
        }
        catch (Exception e) {
            // Every other path has assigned keyStore and hasFirstAlias by now.
            return;
        }

        if (keyStore != null) {
            if (hasFirstAlias) {
                try {
                    // Uses the containsAlias result read earlier, so only an existing entry is
                    // deleted.
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                } catch (Exception e) {
                }
            }

            try {
                // The second entry is checked and deleted inside one try, with its own failure
                // ignored.
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN"))
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
            } catch (Exception e) {
            }
        }

        // Overwrite with a pseudo-random hex value before the preferences are cleared
        try {
            byte[] data = new byte[]{0, (byte) 128, 1, 36, 0, 0, 0, 3, 0, 44, 0, (byte) 128, 0, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
            // Each pair of bytes becomes one step, so the table length must be even.
            short[] steps = new short[(data.length/2)];
            for (int k = 0; k < data.length; k++) {
                if (k % 2 == 1) {
                    continue;
                }

                // Reached only for even k, reading data[k] as the high byte and data[k+1] as the
                // low byte.
                steps[k/2] = (short) (((data[k] & 0xFF) << 8) | (data[k+1] & 0xFF));
            }

            // Gives 1323 bytes, which become a 2646-character string.
            int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");

            byte[] gen = new byte[length];

            Object now = System.class.getMethod("currentTimeMillis").invoke(null);
            // Seeds the generator with the low 32 bits of the current time.
            int lastValue = (Integer) Long.class.getMethod("intValue").invoke(now);

            for (int k = 0; k < length; k++) {
                // The int product may overflow and % can leave a negative value; the byte keeps
                // the low 8 bits. For example, seed 0 gives 12345 and byte 57.
                lastValue = (lastValue * 1103515245 + 12345) % Integer.MAX_VALUE;
                gen[k] = (byte) lastValue;
            }

            int position = 0;

            for (final short step : steps) {
                gen[position] = (byte) (step >> 8);
                gen[position+1] = (byte) step;
                // Each step writes its two bytes at position and then moves position forward by
                // the step value plus 2.
                position += step+2;
            }

            char[] hexArray = "0123456789ABCDEF".toCharArray();
            char[] hexChars = new char[gen.length * 2];
            // Each byte becomes two uppercase hex digits; 57 (0x39) becomes "39".
            for ( int j = 0; j < gen.length; j++ ) {
                int v = gen[j] & 0xFF;
                hexChars[j * 2] = hexArray[v >>> 4];
                hexChars[j * 2 + 1] = hexArray[v & 0x0F];
            }

            Object sharedPrefsEdit = SharedPreferences.class.getMethod("edit").invoke(preferences);
            sharedPrefsEdit = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(sharedPrefsEdit, "-U6x(](2\"@f]`54g", new String(hexChars));

            try {
                // apply writes asynchronously and its failure is ignored.
                SharedPreferences.Editor.class.getMethod("apply").invoke(sharedPrefsEdit);
            } catch (Exception e) {
            }
        } catch (Exception x) {
        }

        try {
            // Annihilate all defaults
            Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
            // Removes every key, including the marker committed earlier and the string just
            // written.
            editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
            SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
        } catch (Exception e) {
        }

        try {
            // Calls the no-argument WalletListener method whose name matches the first entry of
            // WalletCompromised.getMethods().
            WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
        } catch (Exception e) {
        }

        try {
            // Clears the field set earlier, so SynchronousHTTPResultSecCountDownStarter stops
            // throwing.
            FlagHolder.class.getFields()[0].setBoolean(null, false);
        } catch (Exception e) {
        }
    }
}
