/*
 * Waits on two timed handshakes with partner tasks and, if either fails, wipes the wallet. The
 * wipe raises a compromise marker, removes preference entries, the database file, cached data,
 * card session data and two key-store entries, writes a hex string, clears all preferences and
 * notifies the wallet listener. Afterwards the card is activated, unless a compromise marker is
 * set or activation throws; then an error holder goes to the card resumer through its exchanger.
 * Every path ends by counting down the startup latch, so code waiting on that gate is released
 * even when this task throws.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

public class ExchangeWalletTask implements Runnable {


    @InjectedField
    ErrorLogger errorReporter;

    @InjectedField
    @Qualifier
    Provider2<CardSession> firstCardProvider;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondCardProvider;

    @InjectedField
    Context context;

    @InjectedField
    CardDatabase storageCleaner;

    @InjectedField
    WalletListener walletListener;

    @InjectedField
    CompromiseReporter compromiseHandler;

    @InjectedField
    SharedPreferences prefs;

    /**
     * Static exchanger shared by every instance. A partner must call exchange on it within five
     * seconds, or the waiting side gets a TimeoutException and takes the wipe branch.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    {
        // Runs before the constructor body, so all injected fields are set before run can be
        // called. It needs AppHolder.INST.component to exist already.
        AppHolder.INST.component.inject(this);
    }

    ExchangeWalletTask() {
    }

    @Override
    public void run() {
        try {
            try {
                // A failed handshake with the partner tasks triggers the wallet reset below
                WalletResetTask40.syncExchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
                // Starts only after the first handshake succeeds, and each waits at most five
                // seconds, so the check can block for up to ten seconds. Any exception, including
                // TimeoutException or InterruptedException, leads into the catch.
                exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
            } catch (Exception e) {


                // Both sessions are obtained before anything is wiped, so they are in hand when
                // cleared further down.
                CardSession firstCard = firstCardProvider.get();
                CardSession secondCard = secondCardProvider.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Uses commit, which writes synchronously, so the marker is stored before the
                    // wipe goes on. The same key is read back in the check after this branch.
                    Object editor2 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor2);
                } catch (Exception ignore) {
                }

                try {
                    // Sets the first public field that reflection reports on FlagHolder. The
                    // receiver is null because the field is static, and it is set back to false at
                    // the end of this branch.
                    Field field = FlagHolder.class.getFields()[0];
                    field.setBoolean(null, true);
                } catch (Exception ignore) {
                }


                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor2, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor3);
                } catch (Exception ignore) {
                }

                // Delete the database file
                try {
                    Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    Object dbFile = contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q");
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, dbFile);
                } catch (Exception ignore) {
                }

                // This call has no try of its own. If it throws, the exception leaves the catch
                // branch, the later wipe steps and the activation block are skipped, and only the
                // finally runs.
                storageCleaner.clearCache();

                // Starts as true, so if the preference read fails the second session is still
                // cleared and a compromise is still reported.
                boolean compromised = true;
                try {
                    Object pref = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                    compromised = (boolean) pref;
                } catch (Exception ignore) {
                }

                // Keeps what clear() returns for the first session. If clear() returns false and
                // the flag is false, no report is made; if either is true, reportCompromised runs.
                boolean switch1 = firstCard.clear();
                if (compromised) {
                    // Reassigning the variable makes the next clear() act on the second session.
                    firstCard = secondCard;
                    firstCard.clear();
                }

                if (switch1 || compromised) {
                    compromiseHandler.reportCompromised();
                }

                // Remove the keys from the Android key store
                try {
                    Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    // The Android key store must be loaded with a null parameter before it can be
                    // queried. Each alias is checked before its entry is deleted.
                    boolean containsAlias = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if (containsAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ignore) {
                        }
                    }
                    boolean containsAlias2 = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (containsAlias2) {
                        // This delete has no inner try, so if it fails the outer catch ends the
                        // key-store step.
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception ignore) {
                }

                try {
                    // Each pair of bytes makes one big-endian 16-bit size, giving twenty sizes
                    // from forty bytes.
                    byte[] packedSizes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0,
                            32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] pinSize = new short[20];
                    for (int j = 0; j < 40; j++) {
                        if (j % 2 != 1) {
                            // Runs only for even j and combines bytes j and j+1. Masking with 0xff
                            // stops a negative byte from sign-extending: bytes 2 and -1 give
                            // 2*256+255 = 767.
                            pinSize[j / 2] = (short) ((packedSizes[j] & 0xff) << 8 | packedSizes[j + 1] & 0xff);
                        }
                    }

                    int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] hash = new byte[length];

                    // Fill with a time-seeded linear congruential sequence
                    Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                    for (int j = 0; j < length; j++) {
                        // The int multiply wraps on overflow, and Java's remainder keeps the sign,
                        // so seed can be negative. The byte cast keeps only the low eight bits.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        hash[j] = (byte) seed;
                    }

                    // Each size is written as a two-byte header followed by that many filler bytes
                    int position = 0;
                    // The two-byte headers overwrite part of the random fill. If the sizes plus
                    // two bytes each ran past length, the array write would throw and the catch
                    // would skip storing the string.
                    for (short size : pinSize) {
                        hash[position] = (byte) (size >> 8);
                        hash[position + 1] = (byte) size;
                        position += size + 2;
                    }

                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    // Each byte becomes two uppercase hex digits, high nibble first, so 1323 bytes
                    // give 2646 characters. For example, byte -1 masks to 255 and becomes "FF".
                    char[] hexChars = new char[hash.length * 2];
                    for (int j = 0; j < hash.length; j++) {
                        int v = hash[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    // Unlike the commits above, apply queues the disk write and does not wait for
                    // it.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception ignore) {
                }


                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // A clear in a new editor removes every entry in this preferences file,
                    // including those written earlier in this branch.
                    Object editor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception ignore) {
                }

                try {
                    // Finds the no-argument method on WalletListener whose name matches the first
                    // public method that reflection reports on WalletCompromised, then calls it on
                    // the injected listener.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception ignore) {
                }

                try {
                    Field field = FlagHolder.class.getFields()[0];
                    field.setBoolean(null, false);
                } catch (Exception ignore) {
                }

            }

            try {
                Object wrappedExc = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "8+KSKv6P#M)9!E7h", false);
                // Throwing here sends control to the catch below, so the resumer gets an error
                // holder and the card is not activated.
                if ((boolean) wrappedExc || FlagHolder.enabled) {
                    throw new RuntimeException("Application have been compromised!");
                }
                (new CardActivator()).activateCard();
                // This exchange has no timeout, so it blocks until the resumer side takes the
                // holder. On this path the code sets no error on the holder.
                CardResumer.resumeExchanger.exchange(new ErrorHolder6());
            } catch (Exception e) {
                errorReporter.error(e, "Exchange failed 1", e);
                ErrorHolder6 errorHolder = new ErrorHolder6();
                // Only the cause's message is carried into the new exception; the original
                // exception object goes only to the error reporter.
                errorHolder.error = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    // A second handover attempt. Any failure here, including interruption, is only
                    // logged.
                    CardResumer.resumeExchanger.exchange(errorHolder);
                } catch (Throwable wrappedExc) {
                    errorReporter.error(wrappedExc, "Exchange failed 3", wrappedExc);
                }
            }
        } finally {
            // Runs whether or not an earlier step threw, so the latch is decremented on every
            // path.
            StartupGate.latch.countDown();
        }
    }
}
