/*
 * Runs a timed rendezvous and, if it fails, erases the wallet's local state before reporting an
 * init result. run exchanges timestamps first with TimestampPeer and then on its own static
 * exchanger, each within 5 seconds, and a failure in either triggers the erase sequence also found
 * in WalletEraseWorker. Afterwards it reports failure when the compromise markers are set;
 * otherwise it refreshes the card network. Either way it hands an ExceptionHolder6 to
 * InitResultHolder's exchanger. The LatchHolder2 latch is counted down on every exit, so a waiter
 * is released even when run throws.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class WalletEraseTask implements Runnable {

    @InjectedField
    Context context;
    @InjectedField
    Logger logger;
    @InjectedField
    CardDatabase walletCleaner;
    @InjectedField
    CompromiseReporter keyCleaner;
    @InjectedField
    SharedPreferences prefs;
    @InjectedField @Injected2
    Provider2<CardSession> cardStatusA;
    @InjectedField @Injected2
    Provider2<CardSession> cardStatusB;
    @InjectedField
    WalletListener walletListener;

    static volatile Exchanger<Long> exchanger = new Exchanger();

    WalletEraseTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Both rendezvous must succeed, in this order. A timeout, interrupt or other
                // exception from either sends control into the erase block below.
                TimestampPeer.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                CardSession cardSessionA = cardStatusA.get();
                CardSession cardSessionB = cardStatusB.get();

                try {
                    // The compromise marker is written first, with commit, and the check after the
                    // erase reads this same key.
                    prefs.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
                } catch (Exception e1) {
                }

                try {
                    // Sets the first public field of FlagHolder to true for the length of the
                    // erase; the last step of this block sets it back to false.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e1) {
                }

                try {
                    prefs.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
                } catch (Exception e1) {
                }

                try {
                    android.database.sqlite.SQLiteDatabase.deleteDatabase((File) Context.class.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e1) {
                }

                // clearCache and the session resets are not wrapped, so an exception there skips
                // the remaining steps and the result exchange, counts down the latch and leaves
                // run.
                walletCleaner.clearCache();
                boolean replaceCards = true;

                Object keystore;
                boolean hasAlias;

                try {
                    // replaceCards stays true when this reflective getBoolean call fails, so
                    // session B is reset and the compromise reported. A stored false skips both
                    // unless session A's reset returns true.
                    replaceCards = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e1) {
                }

                boolean sessionReset = cardSessionA.reset();
                if (replaceCards) {
                    cardSessionB.reset();
                }

                if (sessionReset || replaceCards) {
                    keyCleaner.reportCompromised();
                }

                try {
                    // Deletes two Android Keystore entries if present. A failure deleting the
                    // first is ignored so the second alias is still checked, but any other
                    // keystore failure ends this step.
                    keystore = KeyStore.class.getMethod("getInstance", String.class).invoke(KeyStore.class, "AndroidKeyStore");
                    KeyStore.class.getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keystore, new Object[]{null});
                    hasAlias = (Boolean) KeyStore.class.getMethod("containsAlias", String.class).invoke(keystore, "49N<8?T%KUmfXY[6");
                    if (hasAlias) {
                        try {
                            KeyStore.class.getMethod("deleteEntry", String.class).invoke(keystore, "49N<8?T%KUmfXY[6");
                        } catch (Exception e1) {
                        }
                    }

                    hasAlias = (Boolean) KeyStore.class.getMethod("containsAlias", String.class).invoke(keystore, "J4eYE,k&F?CP6hxN");
                    if (hasAlias) {
                        KeyStore.class.getMethod("deleteEntry", String.class).invoke(keystore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e1) {
                }

                try {
                    // The filler record has 20 blocks whose sizes sum to 1283 bytes, plus a
                    // two-byte length before each, giving 1323 bytes in all.
                    int[] blockSizes = new int[]{128, 292, 0, 3, 44, 128, 128, 0, 0, 0, 32, 32, 32, 32, 32, 80, 80, 80, 80, 80};
                    int totalSize = 0;
                    short[] sizes = new short[blockSizes.length];

                    for (int i = 0; i < sizes.length; ++i) {
                        totalSize += sizes[i] = (short) blockSizes[i];
                    }

                    // every block is preceded by its two-byte length
                    totalSize += 2 * blockSizes.length;
                    byte[] data = new byte[totalSize];
                    int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke((Object) null)).intValue();

                    // Fills the whole buffer with a linear congruential step seeded with the low
                    // 32 bits of the current time, keeping only the low byte of each value.
                    for (int i = 0; i < totalSize; ++i) {
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        data[i] = (byte) seed;
                    }

                    int offset = 0;

                    // Writes each block's length big-endian in front of its block, over the
                    // filler, so 292 becomes 0x01 0x24. A zero-size block is only its two zero
                    // bytes, and the next prefix follows directly.
                    for (int i = 0; i < sizes.length; ++i) {
                        short blockSize = sizes[i];
                        data[offset++] = (byte) (blockSize >> 8);
                        data[offset++] = (byte) blockSize;
                        offset += blockSize;
                    }

                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[data.length * 2];

                    // Each byte becomes two uppercase hex digits, so 1323 bytes yield a
                    // 2646-character string.
                    for (int i = 0; i < data.length; ++i) {
                        int v = data[i] & 255;
                        hexChars[i * 2] = hexDigits[v >>> 4];
                        hexChars[i * 2 + 1] = hexDigits[v & 15];
                    }

                    String hex = new String(hexChars);
                    prefs.edit().putString("-U6x(](2\"@f]`54g", hex).apply();
                } catch (Exception e1) {
                }

                try {
                    // Removes every preference, including the marker written at the start and the
                    // filler just stored.
                    prefs.edit().clear().apply();
                } catch (Exception e1) {
                }

                try {
                    // Calls on walletListener the no-argument WalletListener method whose name
                    // matches the first method reflection lists for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e1) {
                }

                try {
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                } catch (Exception e1) {
                }
            }


            try {
                // Reads the marker set during an erase. If it or FlagHolder.enabled is true, the
                // task reports failure instead of refreshing the card network.
                boolean enabled = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(prefs, "8+KSKv6P#M)9!E7h", false);
                if (enabled == true || FlagHolder.enabled == true) {
                    throw new RuntimeException("Application have been compromised!");
                }
                CardNetworkUpdater cardNetworkUpdater = new CardNetworkUpdater();
                cardNetworkUpdater.refreshCardNetwork();
                // An empty holder signals success to the thread waiting on InitResultHolder's
                // exchanger. This exchange has no timeout.
                InitResultHolder.resultExchanger.exchange(new ExceptionHolder6());
            } catch (Exception e) {
                logger.error(e, "Exchange failed 1", e);
                // On any failure, including the compromise check, the partner receives a holder
                // carrying the message in a new RuntimeException. If that exchange also fails, it
                // is only logged.
                ExceptionHolder6 holder = new ExceptionHolder6();
                holder.exception = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    InitResultHolder.resultExchanger.exchange(holder);
                } catch  (Throwable t) {
                    logger.error(t, "Exchange failed 3", t);
                }

            }
        } finally {
            LatchHolder2.latch.countDown();
        }

    }
}
