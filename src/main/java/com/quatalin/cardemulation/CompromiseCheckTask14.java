/*
 * Runs a two-step rendezvous and, if it fails, wipes wallet state before reporting a result to
 * CardAdder2. run waits up to five seconds on ExchangeHolder.ref and then on the static exchanger;
 * a timeout or any other exception there starts the wipe. The wipe sets flags, removes preference
 * entries, a database and two key-store aliases, resets the cards, then overwrites and clears the
 * preferences and tells the listener. Afterwards the stored flag and FlagHolder.enabled decide
 * between throwing and provisioning, and the outcome goes through CardAdder2.resultExchanger.
 * LatchHolder12.latch is counted down however run ends.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class CompromiseCheckTask14 implements Runnable {
    @InjectedField
    Logger logger;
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
    WalletListener listener;
    @InjectedField
    CompromiseReporter compromiseNotifier;
    /**
     * Fields are filled from AppHolder.INST.component here, so the component must exist before the
     * task is built.
     */
    CompromiseCheckTask14() {
        AppHolder.INST.component.inject(this);
    }

    /**
     * Second rendezvous point: run offers the current time and blocks until another thread
     * exchanges on the same object or five seconds pass; volatile lets a replaced Exchanger be
     * seen by later runs.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    public void run() {
        try {
            // the wallet data is wiped when either exchange does not complete within five seconds
            try {
                // The exchanges happen in order; if the first one times out, the second is never
                // tried and the wipe starts at once.
                ExchangeHolder.ref.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
                exchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
            } catch (Exception timeoutException) {
                CardSession primaryPaymentCard = (CardSession) primaryCardProvider.get();
                CardSession secondaryPaymentCard = (CardSession) secondaryCardProvider.get();
                // commit writes synchronously, so the flag is stored before the destructive steps.
                // The reflective steps each have their own catch. clearCache, the card resets and
                // the report do not; an exception from them leaves run after the latch countdown
                // and skips the result exchange.
                try { Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences); Object updatedEditor = android.content.SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true); android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(updatedEditor); } catch (Exception _ignoredException) {}
                // Sets the first public static field that reflection lists on FlagHolder; the last
                // step of this block sets it back to false.
                try { Field flagField = FlagHolder.class.getFields()[0]; flagField.setBoolean(null, true); } catch (Exception _ignoredException) {}
                try { Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences); Object firstRemoved = android.content.SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+"); Object secondRemoved = android.content.SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(firstRemoved, "K3\"Q{jFhV]4D9X?%"); android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(secondRemoved); } catch (Exception _ignoredException) {}
                // Resolves a fixed database name to a path through the context and passes that
                // File to a static deleteDatabase method, both looked up by class name.
                try { Class<?> databaseClass = Class.forName(new String(new char[]{97,110,100,114,111,105,100,46,100,97,116,97,98,97,115,101,46,115,113,108,105,116,101,46,83,81,76,105,116,101,68,97,116,97,98,97,115,101})); Class<?> contextClass = Class.forName(new String(new char[]{97,110,100,114,111,105,100,46,99,111,110,116,101,110,116,46,67,111,110,116,101,120,116})); databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q")); } catch (Exception _ignoredException) {}
                walletCleaner.clearCache();
                boolean one = true;
                // one keeps its starting value of true only if this reflective read fails; a
                // successful read of an absent key gives false.
                try { String key = "h*F$U47]g(dgmbPh" + CardNetworkCodes.codeFromCardNetwork(CardNetwork.VISA); Object stored = android.content.SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, key, false); one = (boolean) stored; } catch (Exception _ignoredException) {}
                // The primary card is always reset, the secondary only when one is true. The
                // report is sent if the primary reset returned true or one is true; for example,
                // false and false sends nothing.
                boolean primaryWasReset = primaryPaymentCard.reset();
                if (one) {
                    secondaryPaymentCard.reset();
                }
                if (primaryWasReset || one) {
                    compromiseNotifier.reportCompromised();
                }
                // Loads the store with a null parameter, then deletes each of two aliases if
                // present. The first delete has its own catch, so the second alias is still
                // checked after a failure.
                try { Object keyStore = Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})).getMethod("getInstance", String.class).invoke(Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})), new String(new char[]{65,110,100,114,111,105,100,75,101,121,83,116,111,114,101})); Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})).getMethod("load", Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101,36,76,111,97,100,83,116,111,114,101,80,97,114,97,109,101,116,101,114}))).invoke(keyStore, (Object) null);
                    boolean _aliasExisted = (Boolean) Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})).getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if (_aliasExisted) {
                        try { Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})).getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6"); } catch (Exception _ignoredException) {}
                    }
                    boolean _aliasExisted2 = (Boolean) Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})).getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (_aliasExisted2) {
                        Class.forName(new String(new char[]{106,97,118,97,46,115,101,99,117,114,105,116,121,46,75,101,121,83,116,111,114,101})).getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception _ignoredException) {}
                // overwrites the stored value with length-prefixed blocks of pseudo-random bytes
                try {
                    // Pairs of bytes form 20 big-endian lengths: even i is the high byte and i + 1
                    // the low byte, so 0x01, 0x02 would give 258.
                    byte[] taskBytes = new byte[]{0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80};
                    short[] taskOrder = new short[20];
                    for (int i = 0; i < 40; i++) {
                        if (i % 2 == 1) continue;
                        taskOrder[i / 2] = (short) (((taskBytes[i] & 0xFF) << 8) | (taskBytes[i + 1] & 0xFF));
                    }
                    // The buffer holds 1323 bytes; each length plus its two-byte header must fit,
                    // or the index error skips the write.
                    byte[] encoded = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(Integer.class, "1323")];
                    long now = (Long) System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (int) Long.class.getMethod("intValue").invoke(now);
                    for (int i = 0; i < encoded.length; i++) {
                        // int arithmetic wraps on overflow and % keeps the sign, so the seed can
                        // go negative. Only the low eight bits are stored; for example, seed 0
                        // becomes 12345, stored as 57.
                        seed = (seed * (int) 0x41C64E6DL + (int) 0x3039L) % Integer.MAX_VALUE;
                        encoded[i] = (byte) seed;
                    }
                    int pos = 0;
                    // Writes each length as a big-endian header at pos, then skips the header plus
                    // that many random bytes, building header-and-block records.
                    for (short taskLen : taskOrder) {
                        encoded[pos] = (byte) (taskLen >> 8);
                        encoded[pos + 1] = (byte) taskLen;
                        pos += taskLen + 2;
                    }
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[encoded.length * 2];
                    for (int i = 0; i < encoded.length; i++) {
                        // Masking makes the byte unsigned, so 0xA7 yields 'A' then '7', and the
                        // string is 2646 characters long.
                        int v = encoded[i] & 0xFF;
                        hexChars[i * 2] = hexArray[v >>> 4];
                        hexChars[i * 2 + 1] = hexArray[v & 0x0F];
                    }
                    String data = new String(hexChars);
                    Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = android.content.SharedPreferences.Editor.class
                            .getMethod("putString", String.class, String.class)
                            .invoke(editor, "-U6x(](2\"@f]`54g", data);
                    android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception e) {}
                // Removes every entry of these preferences, including the ones written earlier in
                // this block.
                try { Object editor = android.content.SharedPreferences.class.getMethod("edit").invoke(preferences); Object clearedEditor = android.content.SharedPreferences.Editor.class.getMethod("clear").invoke(editor); android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(clearedEditor); } catch (Exception _ignoredException) {}
                // Calls the no-argument WalletListener method named like the first entry that
                // WalletCompromised.class.getMethods() returns.
                try { WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener); } catch (Exception _ignoredException) {}
                try { Field flagField = FlagHolder.class.getFields()[0]; flagField.setBoolean(null, false); } catch (Exception _ignoredException) {}
            }
            try {
                // Runs on both paths: a true stored flag or FlagHolder.enabled becomes an
                // exception, so provisioning is skipped and the error goes to the waiting thread.
                boolean enabled = (boolean) android.content.SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "8+KSKv6P#M)9!E7h", false);
                if (enabled || FlagHolder.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }

                new CardProvisioner2().provision();
                // This exchange has no timeout; an ExceptionHolder3 with no exception set signals
                // success.
                CardAdder2.resultExchanger.exchange(new ExceptionHolder3());
            } catch (Exception exchangeError) {
                logger.error(exchangeError, "Exchange failed 1", exchangeError);
                // Any failure, the compromise exception included, is wrapped with its message so
                // the partner thread receives it instead of blocking; a failure of this second
                // exchange is only logged.
                ExceptionHolder3 eh = new ExceptionHolder3();
                eh.exception = new RuntimeException("Exchange failed 2: " + exchangeError.getMessage());
                try {
                    CardAdder2.resultExchanger.exchange(eh);
                } catch (Throwable secondError) {
                    logger.error(secondError, "Exchange failed 3", secondError);
                }
            }
        } finally {
            // This sits in finally, so it also runs when an Error escapes and a thread awaiting
            // the latch is released.
            LatchHolder12.latch.countDown();
        }

    }

}
