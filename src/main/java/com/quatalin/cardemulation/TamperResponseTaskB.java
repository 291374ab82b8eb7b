package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Same handshake and wipe as TaskFive, but it pairs on its own exchanger first, then on
 * WalletCompromiseTask's. It always submits WalletWipeTask67 afterwards.
 */
public class TamperResponseTaskB implements Runnable {
    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    @Inject2
    WalletListener walletListener;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    @Qualifier
    Provider2<CardSession> firstProvider;
    @Inject2
    @Qualifier
    Provider2<CardSession> secondProvider;
    @Inject2
    CardStore storage;
    @Inject2
    ExecutorService executor;
    @Inject2
    Context context;
    @Inject2
    Notifier notifier;

    TamperResponseTaskB() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Each exchange waits up to 5 seconds for a partner. Both must succeed, in this order,
            // or the wipe runs.
            TamperResponseTaskB.exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
            WalletCompromiseTask.exchanger.exchange(System.currentTimeMillis(), 5, TimeUnit.SECONDS);
        } catch (final Exception e) {
            // The paired task did not answer in time: mark the app as compromised and wipe its data
            try {
                // The whole wipe sits in one try. An exception from clearCache, a session clear or
                // the notifier silently skips the remaining steps and falls through to the submit
                // below.
                final CardSession firstSession = firstProvider.get();
                final CardSession secondSession = secondProvider.get();
                // Starts true, so a failed lookup still clears the second session and reports the
                // compromise.
                boolean blacklisted = true;
                try {
                    // Committed synchronously so the flag is stored before the wipe proceeds.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editorWrite = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editorWrite);
                } catch (final Exception ignored) {
                }
                try {
                    // Writes the first public field of CompromisedFlag, so that class's field
                    // order decides what is set.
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
                    sqlDbClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (final Exception ignored) {
                }
                storage.clearCache();
                try {
                    blacklisted = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (final Exception ignored) {
                }
                // The first session is always cleared. The second only when the blacklist flag is
                // set or unreadable.
                final boolean deactivateFrontend = firstSession.clear();
                if (blacklisted) {
                    secondSession.clear();
                }
                if (deactivateFrontend || blacklisted) {
                    notifier.reportCompromised();
                }
                try {
                    final Class keyStore = Class.forName("java.security.KeyStore");
                    // The keystore must be loaded with a null parameter before aliases are
                    // queried. Deleted entries cannot be recovered.
                    final Object instance = keyStore.getMethod("getInstance", String.class).invoke(keyStore, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(instance, (Object) null);
                    if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(instance, "49N<8?T%KUmfXY[6")) {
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
                    // Read in big-endian pairs: bytes 0x02, 0x10 give the short 528. The length
                    // must stay even.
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
                        // The multiply wraps and % keeps the sign, so seed can go negative. Only
                        // the low 8 bits reach the buffer.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        padding[i] = (byte) seed;
                    }
                    // Перед каждым блоком массива записываем его длину
                    int idOffset = 0;
                    for (int i = 0; i < metaIds.length; ++i) {
                        final short metaId = metaIds[i];
                        padding[idOffset] = (byte) (metaId >> 8);
                        padding[idOffset + 1] = (byte) metaId;
                        // A two-byte header, then the id's value is skipped as the block length.
                        // An offset past the buffer throws and drops this step.
                        idOffset += metaId + 2;
                    }
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    final char[] hexChars = new char[padding.length * 2];
                    for (int j = 0; j < padding.length; j++) {
                        final int v = padding[j] & 0xFF;
                        // Upper-case hex, two characters per byte: 0xFF gives "FF" and 10 gives
                        // "0A".
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    final Object editorWrite = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editorWrite);
                } catch (final Exception ignored) {
                }
                try {
                    // Clears every key in this preferences file, including the compromise flag
                    // written above.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch (final Exception ignored) {
                }
                try {
                    // getMethods() order is unspecified, so WalletCompromised has to keep exactly
                    // one method for this lookup to hit the intended one.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (final Exception ignored) {
                }
                // Not in its own try. A failure here is swallowed by the outer catch, and this is
                // the last wipe step anyway.
                CompromisedFlag.class.getFields()[0].setBoolean(null, false);
            } catch (final Exception ignored) {
            }
        }
        // Runs whether or not the handshake succeeded, after any wipe has finished.
        executor.submit(new WalletWipeTask67());
    }
}
