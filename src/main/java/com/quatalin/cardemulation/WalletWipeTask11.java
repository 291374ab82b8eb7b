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
 * Clears wallet state: preference entries, a database, the card cache and two keystore entries,
 * then calls the listener. Every exit, early or not, ends by scheduling a WalletWipeAction.
 */
public class WalletWipeTask11 implements Runnable {
    @Inject
    WalletPreferences config;

    @Inject
    ExecutorService executor;

    @Inject
    SharedPreferences preferences;

    @Inject
    @Qualifier
    Provider2<CardSession> primarySessionProvider;

    @Inject
    @Qualifier
    Provider2<CardSession> backupSessionProvider;

    @Inject
    Context context;

    @Inject
    CardStore cardStore;

    @Inject
    CompromiseReporter compromiseReporter;

    @Inject
    WalletListener walletListener;

    /**
     * Fields come from the application component, so AppHolder.INST.component must be set before
     * this task is constructed.
     */
    public WalletWipeTask11() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Returning here still runs the finally block, so a WalletWipeAction is scheduled even
            // when nothing is cleared.
            if (!FeatureFlags.enabled || DebugFlags.enabled) {
                return;
            }
            try {
                CardSession primarySession = primarySessionProvider.get();
                CardSession backupSession = backupSessionProvider.get();

                try {
                    // commit writes synchronously, so this entry is on disk before anything below
                    // is removed.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class)
                            .invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch (Exception ignore) {}
                // Sets the first public field of DebugFlags to true. It is set back to false only
                // at the end of a pass that gets past the session checks.
                try {
                    Class debugFlagsCls = DebugFlags.class;
                    Field[] debugFlagsClsFields = debugFlagsCls.getFields();
                    Field enabledField = debugFlagsClsFields[0];
                    enabledField.setBoolean(null, true);
                } catch (Exception ignore) {}

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch (Exception ignore) {}

                try {
                    Class databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contextClass = Class.forName("android.content.Context");
                    Class fileClass = Class.forName("java.io.File");
                    Object databasePath = contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q");
                    // deleteDatabase is static, hence the null receiver. It also removes the
                    // database's journal and side files.
                    databaseClass.getMethod("deleteDatabase", fileClass).invoke(null, databasePath);
                } catch (Exception ignore) {}

                cardStore.clearCache();

                // Starts as true so that a failed reflective read counts as active and leads to a
                // report.
                boolean wasVisaActive = true;
                try {
                    wasVisaActive = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                            .invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ignored) {}

                boolean isPrimaryActive = primarySession.isActive();
                if (wasVisaActive) {
                    backupSession.isActive();
                }
                // An exception from the sessions, the card store or the reporter returns through
                // the catch below. That skips the keystore, preference and listener steps and
                // leaves the DebugFlags field at true.
                if (isPrimaryActive || wasVisaActive) {
                    compromiseReporter.reportCompromised();
                }
            } catch (Exception e) {
                return;
            }

            try {
                Class keyStoreCls = Class.forName("java.security.KeyStore");
                Method getInstanceMethod = keyStoreCls.getMethod("getInstance", String.class);
                Object keyStore = getInstanceMethod.invoke(keyStoreCls, "AndroidKeyStore");
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});

                // A failure deleting this alias is ignored, and the second alias is still tried.
                if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    } catch (Exception ignore) {}
                }
                if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                    Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception ignore) {}

            // Fills a buffer with pseudo-random bytes, writes the fixed length markers into it
            // and stores the buffer as a hex string.
            try {
                byte[] raw = {0, -128, 1, '$', 0, 0, 0, 3, 0, ',', 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, ' ', 0, ' ', 0, ' ', 0, ' ', 0, ' ', 0, 'P', 0, 'P', 0, 'P', 0, 'P', 0, 'P'};
                short[] terminalUnable = new short[20];

                // Each byte pair starting at an even index becomes one big-endian short, so the 40
                // bytes fill all 20 shorts.
                for (int j = 0; j < raw.length; j++) {
                    if (j % 2 != 1) {
                        terminalUnable[j / 2] = (short) ((raw[j] & 0xff) << 8 | (raw[j + 1] & 0xff));
                    }
                }

                int size = 1_323;
                byte[] opCodePersonalizationTerminal = new byte[size];

                Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                int cassetteRamal = ((Long) now).intValue();
                for (int i = 0; i < opCodePersonalizationTerminal.length; i++) {
                    // Multiplication wraps in int arithmetic. The byte cast keeps only the low 8
                    // bits of each step.
                    cassetteRamal = (cassetteRamal * (int) 1_103_515_245L + 12_345) % Integer.MAX_VALUE;
                    opCodePersonalizationTerminal[i] = (byte) cassetteRamal;
                }

                // Each short is written big-endian at the current offset. The offset then skips
                // that many bytes plus the two just written: a value of 5 at offset 0 moves the
                // next write to offset 7.
                int terminalUnableIdx = 0;
                for (short i : terminalUnable) {
                    opCodePersonalizationTerminal[terminalUnableIdx] = (byte) (i >> 8);
                    opCodePersonalizationTerminal[terminalUnableIdx + 1] = (byte) i;
                    terminalUnableIdx = terminalUnableIdx + i + 2;
                }

                final char[] HEX = "0123456789ABCDEF".toCharArray();
                // Each byte becomes two hex digits: 1,323 bytes give 2,646 characters, and the
                // byte -89 becomes "A7".
                char[] histoshorts = new char[opCodePersonalizationTerminal.length * 2];
                for (int j = 0; j < opCodePersonalizationTerminal.length; j++) {
                    int v = opCodePersonalizationTerminal[j] & 0xFF;
                    histoshorts[j * 2] = HEX[v >>> 4];
                    histoshorts[j * 2 + 1] = HEX[v & 0x0F];
                }
                String partyDateTime = new String(histoshorts);
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", partyDateTime);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
            } catch (Exception ignore) {}

            try {
                // Removes every key in this preferences file, including the ones written earlier
                // in this run.
                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
            } catch (Exception ignore) {}
            try {
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
            } catch (Exception ignore) {}

            try {
                Class debugFlagsCls = DebugFlags.class;
                Field[] debugFlagsClsFields = debugFlagsCls.getFields();
                Field enabledField = debugFlagsClsFields[0];
                enabledField.setBoolean(null, false);
            } catch (Exception ignore) {}
        } finally {
            // Runs on every exit from the outer try. If the executor rejects the task, that
            // exception leaves run.
            executor.submit(new WalletWipeAction());
        }
    }
}
