/*
 * Wipes the wallet when CompromiseFlag3.compromised is set and FlagHolder.enabled is not;
 * otherwise it returns at once. The wipe follows the order of CompromiseCheckTask14's timeout
 * path. It persists a flag and sets FlagHolder's first field, removes preference entries and a
 * database, clears the cache, resets the cards and reports. It then deletes two key-store aliases,
 * overwrites and clears the preferences, calls the listener and clears FlagHolder's field. Most
 * reflective steps have their own catch, and the outer catch drops the rest, so run passes on no
 * Exception. A failure in clearCache or the card steps skips every later step.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;

public class WalletWipeTask52 implements Runnable {
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCardProvider;
    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCardProvider;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase walletCleaner;
    @InjectedField
    CompromiseReporter compromiseNotifier;
    @InjectedField
    WalletListener listener;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    WalletPreferences cardHost;
    /**
     * Fields are filled from AppHolder.INST.component during construction, so the component
     * must be ready before any instance is created.
     */
    public WalletWipeTask52() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // For example, compromised true with enabled true returns without touching storage.
            if (!CompromiseFlag3.compromised || FlagHolder.enabled) {
                return;
            }

            // Sessions come from the providers now, before any data is removed.
            CardSession primaryPaymentCard = (CardSession) primaryCardProvider.get();
            CardSession secondaryPaymentCard = (CardSession) secondaryCardProvider.get();
            // commit writes synchronously, so the flag is stored before the destructive steps
            // start.
            try { Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences); Object updatedEditor = android.content.SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true); android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(updatedEditor); } catch (Exception _ignoredException) {}
            // Sets the first public field reflection lists on FlagHolder; the last statement of
            // run sets it back.
            try { Field flagField = FlagHolder.class.getFields()[0]; flagField.setBoolean(null, true); } catch (Exception _ignoredException) {}
            try { Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences); Object firstRemoved = android.content.SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+"); Object secondRemoved = android.content.SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(firstRemoved, "K3\"Q{jFhV]4D9X?%"); android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(secondRemoved); } catch (Exception _ignoredException) {}
            // Deletes the database whose path the context gives for a fixed name; both methods are
            // called by reflection.
            try { Class<?> databaseClass = Class.forName(new String(new char[]{97,110,100,114,111,105,100,46,100,97,116,97,98,97,115,101,46,115,113,108,105,116,101,46,83,81,76,105,116,101,68,97,116,97,98,97,115,101})); Class<?> contextClass = Class.forName(new String(new char[]{97,110,100,114,111,105,100,46,99,111,110,116,101,110,116,46,67,111,110,116,101,120,116})); databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q")); } catch (Exception _ignoredException) {}
            walletCleaner.clearCache();
            boolean one = true;
            // one stays true only when this read fails; an absent key reads as false.
            try { String key = "h*F$U47]g(dgmbPh" + CardNetworkCodes.codeFromCardNetwork(CardNetwork.VISA); Object stored = android.content.SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, key, false); one = (boolean) stored; } catch (Exception _ignoredException) {}

            // The primary reset always runs, and one alone decides the secondary reset. Either a
            // true reset result or a true one triggers the report; false and false sends nothing.
            boolean primaryWasReset = primaryPaymentCard.reset();
            if (one) {
                secondaryPaymentCard.reset();
            }

            if (primaryWasReset || one) {
                compromiseNotifier.reportCompromised();
            }

            try {
                // The store is obtained through getInstance and loaded with a null parameter
                // before any alias is looked up.
                Object ks = Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101}))
                        .getMethod("getInstance", String.class)
                        .invoke(Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})), new String(new char[]{65,110,100,114,111,105,100,75,101,121,83,116,111,114,101}));
                Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101}))
                        .getMethod("load", Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101,36,76,111,97,100,83,116,111,114,101,80,97,114,97,109,101,116,101,114})))
                        .invoke(ks, (Object) null);
                boolean hasAlias = (boolean) Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101}))
                        .getMethod("containsAlias", String.class)
                        .invoke(ks, "49N<8?T%KUmfXY[6");
                // A failed delete of the first alias is swallowed here, so the second alias is
                // still checked; a failure on the second goes to the outer catch.
                if (hasAlias) {
                    try {
                        Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101}))
                                .getMethod("deleteEntry", String.class)
                                .invoke(ks, "49N<8?T%KUmfXY[6");
                    } catch (Exception _ignoredException) {}
                }

                boolean hasAlias2 = (boolean) Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101}))
                        .getMethod("containsAlias", String.class)
                        .invoke(ks, "J4eYE,k&F?CP6hxN");
                if (hasAlias2) {
                    Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101}))
                            .getMethod("deleteEntry", String.class)
                            .invoke(ks, "J4eYE,k&F?CP6hxN");
                }
            } catch (Exception _ignoredException) {}

            // overwrites the stored value with length-prefixed blocks of pseudo-random bytes
            try {
                // Twenty lengths are read from the byte table as big-endian pairs; for example,
                // bytes 0x01, 0x02 would give 258.
                short[] taskOrder = new short[20];
                byte[] taskBytes = new byte[]{0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80};
                for (int i = 0; i < 40; i++) {
                    if (i % 2 == 1) continue;
                    taskOrder[i / 2] = (short) (((taskBytes[i] & 0xFF) << 8) | (taskBytes[i + 1] & 0xFF));
                }

                long now = (Long) System.class.getMethod("currentTimeMillis").invoke(null);
                // The seed is the low 32 bits of the time in milliseconds, so two runs in the same
                // millisecond produce the same bytes.
                int seed = (int) Long.class.getMethod("intValue").invoke(now);

                byte[] encoded = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(Integer.class, "1323")];
                for (int i = 0; i < encoded.length; i++) {
                    // Overflow wraps and % keeps negative values negative. The cast keeps the low
                    // eight bits; for example, seed 0 steps to 12345, stored as 57.
                    seed = (seed * (int) 0x41C64E6DL + (int) 0x3039L) % Integer.MAX_VALUE;
                    encoded[i] = (byte) seed;
                }

                int pos = 0;
                // Lays down records of a two-byte big-endian length followed by that many bytes.
                // pos must stay within the 1323-byte buffer, or the index error abandons the
                // overwrite.
                for (short taskLen : taskOrder) {
                    encoded[pos] = (byte) (taskLen >> 8);
                    encoded[pos + 1] = (byte) taskLen;
                    pos += taskLen + 2;
                }

                final char[] hexArray = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[encoded.length * 2];
                // Each byte becomes two uppercase hex digits, high nibble first; for example, -1
                // becomes "FF".
                for (int i = 0; i < encoded.length; i++) {
                    int v = encoded[i] & 0xFF;
                    hexChars[i * 2] = hexArray[v >>> 4];
                    hexChars[i * 2 + 1] = hexArray[v & 0x0F];
                }

                String data = new String(hexChars);
                try {
                    Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = android.content.SharedPreferences.Editor.class
                            .getMethod("putString", String.class, String.class)
                            .invoke(editor, "-U6x(](2\"@f]`54g", data);
                    // apply changes the in-memory values at once and persists them in the
                    // background.
                    android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception _ignoredException) {}
            } catch (Exception ex) {}

            try {
                // Clears every entry of these preferences, including the overwritten value and the
                // flag stored earlier.
                Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences);
                Object editor2 = android.content.SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
            } catch (Exception _ignoredException) {}

            try {
                // Invokes the no-argument WalletListener method named like the first method that
                // WalletCompromised.class.getMethods() reports.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
            } catch (Exception _ignoredException) {}

            // Unlike the earlier flag write, this has no catch of its own; a failure here ends in
            // the outer catch.
            Field f = FlagHolder.class.getFields()[0];
            f.setBoolean(null, false);
        } catch (Exception e) {}

    }

}
