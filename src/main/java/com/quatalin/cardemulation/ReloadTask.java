/*
 * Runs a timed check-in with peer tasks and, if it fails, wipes wallet state before answering a
 * waiting caller. run swaps timestamps first over WalletResetTask22.syncExchanger and then over
 * this class's own exchanger, each limited to 5000 ms. Any failure there triggers a chain of wipe
 * steps on preferences, the card database, both card sessions and AndroidKeyStore entries. It then
 * checks a stored flag and DebugFlags.enabled, registers only when both are false, and hands an
 * ExceptionHolder2 to AddCardCommand.resultExchanger, with error set on failure. The finally block
 * counts down LatchHolder11.latch once on every exit path, even if run throws.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class ReloadTask implements Runnable {
    /**
     * Static, so the partner thread reaches the same Exchanger through the class and pairs with
     * whichever ReloadTask is waiting; the exchanged timestamps are never read here.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    @InjectedField
    Logger logger;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField @Injected
    Provider2<CardSession> primaryCardProvider;
    @InjectedField @Injected
    Provider2<CardSession> secondaryCardProvider;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase cardDatabase;
    @InjectedField
    CompromiseReporter notifier;
    @InjectedField
    WalletListener listener;

    /**
     * Every injected field is null until component.inject returns, so a ReloadTask must be built
     * through this constructor before run is called.
     */
    ReloadTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // exchange blocks until a partner arrives or 5000 ms pass; a timeout or
                // interruption on either exchanger lands in the catch below. The second exchange
                // starts only after the first succeeds, so the worst wait is about ten seconds.
                WalletResetTask22.syncExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                // The peer task did not check in within the timeout: wipe the wallet state
                CardSession primary = primaryCardProvider.get();
                // An exception from either get, or from the clear calls below, is not caught in
                // this block and leaves run, skipping registration; the finally still counts down
                // the latch.
                CardSession secondary = secondaryCardProvider.get();

                try {
                    // commit stores the flag before returning, so the check near the end of run
                    // can read it; each wipe step has its own empty catch so one failure does not
                    // stop the next.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    Editor.class.getMethod("commit").invoke(edited);
                } catch (Exception e1) {
                }

                try {
                    // Sets the first public field of DebugFlags, which must be static because null
                    // is passed as the target; it is set back to false as the last wipe step.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e1) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object editedTwice = Editor.class.getMethod("remove", String.class).invoke(edited, "K3\"Q{jFhV]4D9X?%");
                    Editor.class.getMethod("commit").invoke(editedTwice);
                } catch (Exception e1) {
                }

                try {
                    Class sql = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class context = Class.forName("android.content.Context");
                    // this.context is needed because the local named context holds the Context
                    // class; getDatabasePath gives the file and SQLiteDatabase.deleteDatabase
                    // removes it.
                    sql.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, context.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e1) {
                }

                cardDatabase.clearCache();

                // Starts true, so if the read fails the secondary session is still cleared and the
                // compromise is still reported; the key is the fixed prefix plus the VISA code.
                boolean visaFlag = true;
                try {
                    visaFlag = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e1) {
                }

                boolean primaryCleared = primary.clear();
                if (visaFlag) {
                    secondary.clear();
                }

                // Nothing is reported only when primary.clear() returned false and the flag was
                // false.
                if (primaryCleared || visaFlag) {
                    notifier.reportCompromised();
                }

                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    // AndroidKeyStore must be loaded with a null parameter before containsAlias or
                    // deleteEntry can be used.
                    Object keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    Boolean hasAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if (hasAlias) {
                        // A failure deleting the first alias is swallowed here so the second alias
                        // is still checked; a failure on the second falls to the outer catch.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e1) {
                        }
                    }

                    hasAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (hasAlias) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e1) {
                }

                try {
                    // Pseudo-random filler with the block lengths written as 16-bit prefixes
                    byte[] lengthBytes = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    // Each pair of bytes is read big endian into one short, for example 0x12 then
                    // 0x34 give 0x1234; masking with 255 reads a negative byte as unsigned. Only
                    // even indexes start a pair, so index + 1 stays in range for an even-length
                    // table.
                    short[] blockLengths = new short[20];

                    int index;
                    for (index = 0; index < lengthBytes.length; ++index) {
                        if (index % 2 != 1) {
                            byte high = lengthBytes[index];
                            byte low = lengthBytes[index + 1];
                            short highBits = (short) (high & 255);
                            blockLengths[index / 2] = (short) ((highBits << 8) | ((short) (low & 255)));
                        }
                    }

                    int dataLength = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] randomData = new byte[dataLength];
                    long timestamp = (Long) System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(timestamp);

                    // A linear congruential step seeded from the low 32 bits of the current time;
                    // the product overflows and wraps, the remainder can be negative, and only the
                    // low eight bits are kept.
                    for (int i = 0; i < dataLength; ++i) {
                        seed = (seed * 1103515245 + 12345) % 2147483647;
                        randomData[i] = (byte) seed;
                    }

                    int offset = 0;

                    // Each length is written as two bytes at offset, then offset skips those two
                    // bytes plus that many filler bytes; an offset past the array end throws and
                    // the catch below skips the store.
                    for (int i = 0; i < blockLengths.length; ++i) {
                        short val = blockLengths[i];
                        randomData[offset] = (byte) (val >> 8);
                        randomData[offset + 1] = (byte) (val);
                        offset += 2 + val;
                    }

                    char[] hexChars = "0123456789ABCDEF".toCharArray();
                    char[] hexOutput = new char[randomData.length * 2];

                    // Each byte becomes two uppercase hex digits, high nibble first, so a byte of
                    // -1 is read as 255 and becomes FF.
                    for (int i = 0; i < randomData.length; ++i) {
                        int byteVal = randomData[i] & 255;
                        hexOutput[i * 2] = hexChars[byteVal >>> 4 & 15];
                        hexOutput[i * 2 + 1] = hexChars[byteVal & 15];
                    }

                    String hexString = new String(hexOutput);

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object edited = Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", hexString);
                    Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e1) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // clear removes every key in this preferences file, including keys written by
                    // the earlier wipe steps.
                    Object edited = Editor.class.getMethod("clear").invoke(editor);
                    Editor.class.getMethod("apply").invoke(edited);
                } catch (Exception e1) {
                }

                try {
                    // Calls, with no arguments, the WalletListener method named like the first
                    // entry of WalletCompromised.getMethods(); if no such method exists the
                    // exception is swallowed.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (Exception e1) {
                }

                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e1) {
                }
            }

            try {
                // The thrown exception is caught below and sent to the waiting caller instead of
                // registering.
                if ((Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "8+KSKv6P#M)9!E7h", false) || DebugFlags.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }

                new RegistrationManager().register();
                // A holder with no error signals success; this exchange has no timeout and blocks
                // until the caller takes it.
                AddCardCommand.resultExchanger.exchange(new ExceptionHolder2());
            } catch (Exception e2) {
                logger.error(e2, "Exchange failed 1", e2);
                // Any failure, registration errors included, is sent through the same exchanger
                // with its message so the caller is not left waiting; a failure of this second
                // exchange is only logged.
                ExceptionHolder2 holder = new ExceptionHolder2();
                holder.error = new RuntimeException("Exchange failed 2: " + e2.getMessage());
                try {
                    AddCardCommand.resultExchanger.exchange(holder);
                } catch (Throwable e3) {
                    logger.error(e3, "Exchange failed 3", e3);
                }
            }
        } finally {
            LatchHolder11.latch.countDown();
        }
    }
}
