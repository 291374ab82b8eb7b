package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * Meets two partner threads before resetting. If either does not show up in time, local wallet
 * data is wiped first, and the outcome always goes to ConfigConsumer.
 */
public class WalletResetTarget3 implements Runnable {
    static volatile Exchanger<Long> clockExchanger = new Exchanger<>();
    @Inject2
    Context context;

    @Inject2
    ClientSettings errorReporter;

    @Inject2
    SharedPreferences preferences;

    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> wipeCondition;

    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> wipeConditionAlt;

    @Inject2
    CardStore dataStore;

    @Inject2
    Notifier securityMonitor;

    @Inject2
    WalletListener walletListener;

    WalletResetTarget3() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both partners must answer within 5 s, otherwise the wallet is treated as compromised and wiped
            try {
                // The partners are met one after another, so the total wait can reach 10 s. An
                // interrupt also leads into the wipe path.
                WalletCleanupTask.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                clockExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                CardSession primaryWipeCondition = wipeCondition.get();
                CardSession backupWipeCondition = wipeConditionAlt.get();
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Written with commit, which is synchronous, so the flag is stored before any
                    // later wipe step runs.
                    Object preferenceEditor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(preferenceEditor);
                } catch (Exception ex) {
                    // Silent exception
                }
                try {
                    // Sets the first public field of DebugFlags to true while wiping. The last
                    // step of this block sets it back to false.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ex) {
                    // Silent exception
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object preferenceEditor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    preferenceEditor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(preferenceEditor, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(preferenceEditor);
                } catch (Exception ex) {
                    // Silent exception
                }
                try {
                    Class<?> dbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");

                    Object databasePath = contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q");

                    dbClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, databasePath);
                } catch (Exception ex) {
                    // Silent exception
                }

                // clearCache is outside any try. If it throws, the remaining wipe steps and the
                // result exchange are skipped, but the finally block still counts down the latch.
                dataStore.clearCache();

                // Defaults to true, so if the flag cannot be read, the backup session is reset and
                // the compromise is reported.
                boolean cardCompromised = true;
                try {
                    cardCompromised = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) {
                    // Silent exception
                }

                // The primary session is always reset, and the backup only when the card flag is
                // set. A true result or the flag causes exactly one report.
                boolean val = primaryWipeCondition.reset();
                if (cardCompromised) {
                    backupWipeCondition.reset();
                }
                if (val || cardCompromised) {
                    securityMonitor.reportCompromised();
                }

                {
                    try {
                        Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                        Object keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                        // A KeyStore must be loaded before containsAlias or deleteEntry, which
                        // otherwise throw. AndroidKeyStore accepts a null parameter.
                        Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                        if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                            // The first deletion has its own catch, so its failure does not skip
                            // the second alias. A failure of the second is swallowed by the outer
                            // catch.
                            try {
                                Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                            } catch (Exception ex) {
                                // Silent exception
                            }
                        }
                        if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e2) {
                        // Silent exception
                    }
                }
                // Fill a buffer with pseudo-random bytes, write the 16-bit lengths from cmd at their offsets
                // and store the buffer hex-encoded
                try {
                    // The 20 big-endian pairs give 128, 292, 0, 3, 44, 128, 128, 0, 0, 0, five
                    // times 32 and five times 80. Their sum 1283 plus 2 bytes per pair (40) is
                    // 1323, so the last run ends exactly at the end of content. Changing cmd means
                    // changing 1323 as well.
                    byte[] cmd = new byte[]{0, (byte) 128, 1, 36, 0, 0, 0, 3, 0, 44, 0, (byte) 128, 0, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] offsets = new short[10 * 2];

                    for (int i = 0; i < (10 * 4); i++) {
                        if (!(i % 2 == 1)) {
                            offsets[(short)( (short)i/(short)2)] = (short)(((cmd[i] & 0xFF) << 8)|(cmd[i + 1] & 0xFF));
                        }
                    }

                    int bytes = Integer.parseInt("1323");
                    byte[] content = new byte[bytes];
                    int fillSeed = (int) System.currentTimeMillis();
                    int modulus = 2147483647;
                    int a = 1103515245;
                    int c = 12345;
                    for (int index = 0; index < content.length; index++) {
                        // The multiplication overflows int and the remainder can be negative. Only
                        // the low 8 bits are kept, so neither changes the byte range.
                        fillSeed = (fillSeed * a + c) % modulus;
                        content[index] = (byte) fillSeed;
                    }

                    int position = 0;
                    for (int index = 0; index < 20; index++) {
                        short currentOffset = offsets[index];
                        content[position++] = (byte)(currentOffset >> 8);
                        content[position++] = (byte)(currentOffset);
                        position += currentOffset;
                    }

                    final char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

                    // The 1323 bytes become 2646 hex characters, high nibble first.
                    char[] hexChars = new char[bytes * 2];
                    for (int j = 0; j < bytes; j++) {
                        int v = content[j] & 0xFF;
                        hexChars[j * 2] = HEX_CHARS[v >>> 4];
                        hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
                    }
                    String key = new String(hexChars);

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object preferenceEditor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", key);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(preferenceEditor);
                } catch (Exception ex) {
                    // Silent exception
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // Removes every entry of these preferences. apply updates memory at once and
                    // writes to disk later.
                    Object preferenceEditor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(preferenceEditor);
                } catch (Exception ex) {
                    // Silent exception
                }
                try {
                    // Calls the no-argument WalletListener method that has the name of the first
                    // public method reported for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception ex) {
                    // Silent exception
                }
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ex) {
                    // Silent exception
                }
            }

            try {
                // Refuses to reset when the stored flag or DebugFlags.enabled is set. The thrown
                // exception still leads to a holder with an error being handed over.
                if ((boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "8+KSKv6P#M)9!E7h", false) || DebugFlags.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }

                new CardStateManager().resetState();
                ErrorHolder10 holder10 = new ErrorHolder10();
                // Blocks with no timeout until ConfigConsumer.wipe takes the holder. The holder
                // returned by the partner is ignored.
                ConfigConsumer.wipeExchanger.exchange(holder10);
            } catch (Exception exception) {
                errorReporter.error(exception, "Exchange failed 1", exception);
                // A fresh holder carries the failure, so the waiting consumer is released with an
                // error instead of staying blocked. If this exchange fails too, the failure is
                // only reported.
                ErrorHolder10 holder10 = new ErrorHolder10();
                holder10.error = new RuntimeException("Exchange failed 2: " + exception.getMessage());
                try {
                    ConfigConsumer.wipeExchanger.exchange(holder10);
                } catch (Throwable t) {
                    errorReporter.error(t, "Exchange failed 3", t);
                }
            }
        } finally {
            // Runs on every exit, including exceptions that escape the wipe block, so waiters on
            // the latch are always released.
            TamperLatch.latch.countDown();
        }
    }

}
