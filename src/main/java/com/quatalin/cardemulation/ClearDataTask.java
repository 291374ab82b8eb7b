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
 * Runnable that removes stored wallet state once startup has finished, then always queues
 * WalletStartTask5.
 */
public class ClearDataTask implements Runnable {

    @Inject2
    ExecutorService executor;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    ConfigStore helper;
    @Inject2
    @Qualifier2
    Provider2<CardSession> cardProvider;
    @Inject2
    @Qualifier2
    Provider2<CardSession> otherCardProvider;
    @Inject2
    Context context;
    @Inject2
    CardStore dataService;
    @Inject2
    Notifier walletRepo;
    @Inject2
    WalletListener walletListener;

    public ClearDataTask() {
        // Fields are filled from the shared component here, so AppComponent2.INST must be set up
        // before any instance is created.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Returns before any wiping until startup is done; the finally block still queues the
            // next task.
            if (!StartupDoneFlag.startupDone) return;
            // Skips the whole run while this flag is already set.
            if (FlagHolder.enabled) return;

            // a failure in this first part ends the task without the remaining steps
            try {
                CardSession visaCardSession = cardProvider.get();
                CardSession mcardSession = otherCardProvider.get();

                try {
                    // commit writes synchronously, so this boolean is stored before the removals
                    // below begin.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Method p1 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
                    Object p1_io = p1.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Method p = SharedPreferences.Editor.class.getMethod("commit");
                    p.invoke(p1_io);
                } catch (Exception ignored) {}

                // Sets the first public field of FlagHolder for the duration of the wipe; it is
                // reset only at the end, so an exception in the first part leaves it set.
                try { FlagHolder.class.getFields()[0].setBoolean(null, true); } catch (Exception ignored) {}

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);

                    Object p1_io = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object p2_io = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(p1_io, "K3\"Q{jFhV]4D9X?%");

                    Method p = SharedPreferences.Editor.class.getMethod("commit");
                    p.invoke(p2_io);
                } catch (Exception ignored) {}

                try {
                    Class<?> sqliteDatabaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");

                    sqliteDatabaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null, contextClass.getMethod("getDatabasePath", String.class)
                                    .invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ignored) {}

                dataService.clearCache();

                // Defaults to true so the second session is still cleared when the lookup itself
                // throws; a missing key yields false.
                boolean mcardFound = true;
                try {
                    mcardFound = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                            .invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ignored) {}

                // An exception from either clear call or from reportCompromised lands in the outer
                // catch and skips every later step.
                boolean visaFound = visaCardSession.clear();
                if (mcardFound) mcardSession.clear();
                // Reports once if either session had something to clear.
                if (visaFound || mcardFound) walletRepo.reportCompromised();
            } catch (Exception e) {
                return;
            }

            try {
                Object keyStore_io = Class.forName("java.security.KeyStore")
                        .getMethod("getInstance", String.class)
                        .invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                // AndroidKeyStore needs load(null) before its entries can be queried.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class)
                        .invoke(keyStore_io, new Object[]{null});
                boolean containsAlias = (Boolean) Class.forName("java.security.KeyStore")
                        .getMethod("containsAlias", String.class).invoke(keyStore_io, "49N<8?T%KUmfXY[6");
                if (containsAlias) {
                    // A failure deleting the first alias is ignored so the second alias is still
                    // checked.
                    try {
                        Class.forName("java.security.KeyStore")
                                .getMethod("deleteEntry", String.class).invoke(keyStore_io, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignored) {}
                }
                boolean containsAlias1 = (Boolean) Class.forName("java.security.KeyStore")
                        .getMethod("containsAlias", String.class).invoke(keyStore_io, "J4eYE,k&F?CP6hxN");
                if (containsAlias1) {
                    Class.forName("java.security.KeyStore")
                            .getMethod("deleteEntry", String.class).invoke(keyStore_io, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignored) {}

            try {
                // The slots add up to 1283 bytes, plus two length bytes for each of the 20 slots
                // (40), giving 1323, exactly the key length, so the last slot ends on the final
                // byte. If either side changes without the other, the loop below can run past the
                // array; the outer catch then swallows the error and nothing is stored.
                short[] slots = {128, 292, 0, 3, 44, 128, 128, 0, 0, 0, 32, 32, 32, 32, 32, 80, 80, 80, 80, 80};
                byte[] key = new byte[Integer.parseInt("1323")];
                // Seeds from the low 32 bits of the current time, so the filler differs on every
                // run.
                int stateIO = (Integer) Long.class.getMethod("intValue")
                        .invoke(System.class.getMethod("currentTimeMillis").invoke(null));
                for (int i = 0; i < key.length; i++) {
                    stateIO = (stateIO * 1103515245 + 12345) % Integer.MAX_VALUE;
                    // Only the low byte of each state is kept.
                    key[i] = (byte) stateIO;
                }

                // each slot writes its length as two bytes, followed by that many filler bytes
                int dataRef = 0;
                for (short slot : slots) {
                    // For example, slot 292 is written as 0x01 then 0x24.
                    key[dataRef++] = (byte) (slot >> 8);
                    key[dataRef++] = (byte) slot;
                    dataRef += slot;
                }

                final char[] hexArray_io = "0123456789ABCDEF".toCharArray();
                // Two hex characters per byte, so the stored string is 2646 characters long.
                char[] hexChars = new char[key.length * 2];
                for (int j = 0; j < key.length; j++) {
                    int v = key[j] & 0xFF;
                    hexChars[j * 2 + 0] = hexArray_io[v >>> 4 & 0x0F];
                    hexChars[j * 2 + 1] = hexArray_io[v & 0x0F];
                }

                String backup = new String(hexChars);
                final Object editor_io = SharedPreferences.class.getMethod("edit")
                        .invoke(preferences);
                Object edited_io = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class)
                        .invoke(editor_io, "-U6x(](2\"@f]`54g", backup);
                try {
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(edited_io);
                } catch (Exception e) {
                }

            } catch (Exception ignored) {
            }

            try {
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                // Applied after the editor above, so this removes every key in the file, including
                // the values written earlier in this run.
                Object p1_io = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(p1_io);
            } catch (Exception ignored) {}

            try {
                // The method is looked up by name on WalletListener and called with no arguments;
                // if there is no match, the step is skipped silently.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName())
                        .invoke(walletListener);
            } catch (Exception ignored) {}

            // Reached only when the first part completed without an exception.
            try { FlagHolder.class.getFields()[0].setBoolean(null, false); } catch (Exception ignored) {}
        } finally {
            // Runs on every exit path, including the early returns above.
            executor.submit(new WalletStartTask5());
        }
    }
}
