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
 * Runs a timed two-step handshake and wipes wallet state if it fails. Afterwards it hands
 * AddCardTask2 either a plain holder or one carrying an error. The reset latch is counted down on
 * every exit.
 */
public class TaskFive implements Runnable {
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject2
    CardStore storage;
    @Inject2
    Notifier notifier;
    @Inject2
    Context context;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    WalletListener walletListener;
    @Inject2
    ClientSettings logger;
    @Inject2
    @Qualifier
    Provider2<CardSession> firstSessionProvider;
    @Inject2
    @Qualifier
    Provider2<CardSession> secondSessionProvider;

    TaskFive() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Each exchange blocks for up to 5 seconds waiting for a partner thread. Both must
                // succeed in this order, or the wipe below runs. A timeout or interrupt throws.
                TaskTwo.exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
                TaskFive.exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
            } catch (Exception e) {
                // The paired task did not answer in time: mark the app as compromised and wipe its data
                final CardSession firstSession = firstSessionProvider.get();
                final CardSession secondSession = secondSessionProvider.get();
                // Starts true, so if the lookup below fails the second session is still cleared
                // and the compromise is still reported.
                boolean blacklisted = true;
                try {
                    // Uses commit so the flag is written before the wipe continues. Each step has
                    // its own try, so one failure does not stop the others.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editorWrite = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editorWrite);
                } catch (final Exception ignored) {
                }
                try {
                    // Writes the first public field of CompromisedFlag. Reordering that class's
                    // fields changes what is set.
                    CompromisedFlag.class.getFields()[0].setBoolean(null, true);
                } catch (final Exception ignored) {
                }
                try {
                    Object editorWrite;
                    editorWrite = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editorWrite = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editorWrite, "7S@BQ\\f`>Vs+^2?+");
                    editorWrite = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editorWrite, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editorWrite);
                } catch (final Exception ignored) {
                }
                try {
                    final Class sqlDbClass;
                    sqlDbClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    final Class contextClass = Class.forName("android.content.Context");
                    // deleteDatabase returns false rather than throwing when there is no such
                    // file.
                    sqlDbClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (final Exception ignored) {
                }
                // Not wrapped in a try. An exception here leaves run() entirely and skips the
                // remaining wipe steps and the AddCardTask2 exchange. Only the latch countdown in
                // finally still runs.
                storage.clearCache();
                try {
                    // The key is a fixed prefix plus the VISA network code, so only the VISA entry
                    // is consulted.
                    blacklisted = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (final Exception ignored) {
                }
                // The first session is always cleared. The second is cleared only when the
                // blacklist flag is set or could not be read.
                final boolean deactivateFrontend = firstSession.clear();
                if (blacklisted) {
                    secondSession.clear();
                }
                if (deactivateFrontend || blacklisted) {
                    notifier.reportCompromised();
                }
                // The Android Keystore must be loaded with a null parameter before aliases can be
                // queried. Deleted entries cannot be recovered.
                try {
                    final Class keyStore = Class.forName("java.security.KeyStore");
                    final Object instance = keyStore.getMethod("getInstance", String.class).invoke(keyStore, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(instance, (Object) null);
                    if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(instance, "49N<8?T%KUmfXY[6")) {
                        // A failure on this alias is ignored so the second alias is still checked.
                        // A failure on the second one ends the keystore step.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(instance, "49N<8?T%KUmfXY[6");
                        } catch (final Exception ignored) {
                        }
                    }
                    if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(instance, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(instance, "J4eYE,k&F?CP6hxN");
                    }
                } catch (final Exception ignored) {
                }
                try {
                    // Read two bytes at a time, big-endian, into shorts. For example, bytes 0x02,
                    // 0x10 give 0x0210 = 528. The length must stay even.
                    final byte[] metaKeyBytes = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    final short[] metaIds = new short[metaKeyBytes.length / 2];
                    for (int i = 0; i < metaKeyBytes.length; i += 2) {
                        if (i % 2 == 1) {
                            continue;
                        }
                        metaIds[i / 2] = (short) (((metaKeyBytes[i] & 0xFF) << 8) | (metaKeyBytes[i + 1] & 0xFF));
                    }
                    // 1323 bytes, which become 2646 hex characters below.
                    final int someVeryImportantBufferLength = Integer.parseInt("1323");
                    final byte[] padding = new byte[someVeryImportantBufferLength];
                    int seed = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();
                    for (int i = 0; i < someVeryImportantBufferLength; i++) {
                        // The int multiply wraps on overflow and % keeps the sign, so seed can be
                        // negative. Only its low 8 bits are stored.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        padding[i] = (byte) seed;
                    }
                    // Перед каждым блоком массива записываем его длину
                    int idOffset = 0;
                    for (int i = 0; i < metaIds.length; ++i) {
                        final short metaId = metaIds[i];
                        padding[idOffset] = (byte) (metaId >> 8);
                        padding[idOffset + 1] = (byte) metaId;
                        // Each id is written as a two-byte big-endian header, and its value is
                        // then skipped as the block length. An offset past the buffer throws and
                        // drops this whole step.
                        idOffset += metaId + 2;
                    }
                    // Upper-case hex, two characters per byte: 0xFF becomes "FF" and 10 becomes
                    // "0A".
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    final char[] hexChars = new char[padding.length * 2];
                    for (int j = 0; j < padding.length; j++) {
                        final int v = padding[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    final Object editorWrite = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    // apply writes to disk asynchronously.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editorWrite);
                } catch (final Exception ignored) {
                }
                try {
                    // Removes every key in this preferences file, including the compromise flag
                    // written at the start of the wipe.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch (final Exception ignored) {
                }
                try {
                    // Calls the WalletListener method named after WalletCompromised's first public
                    // method. getMethods() order is unspecified, so that interface has to keep a
                    // single method.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (final Exception ignored) {
                }
                try {
                    CompromisedFlag.class.getFields()[0].setBoolean(null, false);
                } catch (final Exception ignored) {
                }
            }
            try {
                // If either flag is set, processWalletResponse is skipped and the error path below
                // sends a holder carrying an error.
                if ((boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "8+KSKv6P#M)9!E7h", false) || CompromisedFlag.compromised)
                    throw new RuntimeException("Application have been compromised!");
                new WalletSession2().processWalletResponse();
                // On success the holder is sent with its error field left unset.
                AddCardTask2.responseExchanger.exchange(new ErrorHolder5());
            } catch (Exception e) {
                // Any failure on the success path, including a failed exchange, is logged and
                // answered with an error holder. AddCardTask2.responseExchanger gets one holder
                // either way.
                logger.error(e, "Exchange failed 1", e);

                final ErrorHolder5 errorHolder = new ErrorHolder5();
                errorHolder.error = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    // No timeout: this blocks until a partner thread arrives on responseExchanger.
                    AddCardTask2.responseExchanger.exchange(errorHolder);
                } catch (final Throwable throwable) {
                    logger.error(throwable, "Exchange failed 3", throwable);
                }
            }
        } finally {
            ResetLatchHolder.resetLatch.countDown();
        }
    }
}
