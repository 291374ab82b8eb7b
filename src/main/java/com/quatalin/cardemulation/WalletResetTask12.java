package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Unless both time exchanges are answered within 5 seconds, this wipes wallet state. On either
 * path it then submits WalletWiper7.
 */
public class WalletResetTask12 implements Runnable {
    @InjectedField
    Context context;

    // shared preferences
    @InjectedField
    SharedPreferences preferences;

    // task pool
    @InjectedField
    ExecutorService executor;

    @InjectedField
    CardStore settings;

    @InjectedField
    CompromiseReporter request;

    @InjectedField
    WalletListener walletListener;

    // sessions
    @InjectedField
    @Injected2
    Provider2<CardSession> primaryCard;

    @InjectedField
    @Injected2
    Provider2<CardSession> secondaryCard;

    static volatile Exchanger<Long> timeSync = new Exchanger<>();

    WalletResetTask12() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Each exchange can block for up to 5 seconds, so the reset may begin as late as 10
        // seconds after run starts.
        try {
            // both exchanges must be answered within 5 seconds
            timeSync.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            WalletWipeTask25.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception timeout) {
            // no answer in time: reset the wallet
            try {
                // Both sessions are resolved before any state is touched. If either provider
                // throws, the outer catch skips the whole reset.
                CardSession priCard = primaryCard.get(), secCard = secondaryCard.get();

                // Every step below has its own catch, so a failing step does not stop the ones
                // after it.
                try {
                    {
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        Object editor2 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor2);
                    }

                } catch (Exception e) {
                    // skip
                }

                // Writes the first public field of FlagHolder. Reordering that class's public
                // fields changes what is set here.
                try {
                    // set the flag while the reset runs
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {
                    // keep calm
                }

                try {
                { Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor2, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor3); }
                } catch (Exception e) {
                    // skip
                }

                // delete db
                try {
                    Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(
                            null,
                            Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q")
                    );
                } catch (Exception e) {
                    // keep calm
                }

                // clear store
                settings.clearCache();

                // Starts as true, so if reading the preference fails, the secondary session is
                // reset too and the compromise is reported.
                boolean zap = true;
                try { zap = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkKeys.suffixFor(CardNetwork.VISA), false); } catch (Exception e) { }

                // The primary session is always reset. Its return value, together with zap,
                // decides whether the compromise is reported.
                boolean primaryActive = priCard.reset();

                if (zap) {
                    secCard.reset();
                }

                if (primaryActive || zap) {
                    request.reportCompromised();
                }

                try {
                    // If the keystore cannot be obtained or loaded, both alias deletions are
                    // skipped. The second alias has its own catch, so a failure there does not
                    // undo the first deletion.
                    Object ks1 = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", Class.forName("java.security.KeyStore$LoadStoreParameter")).invoke(ks1, (Object) null);

                    { boolean has = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks1, "49N<8?T%KUmfXY[6");
                        if (has) {
                            try {
                                Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks1, "49N<8?T%KUmfXY[6");
                            } catch (Exception e) {
                                // keep calm
                            }
                        }
                    }

                    try {
                        boolean wbc = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks1, "J4eYE,k&F?CP6hxN");
                        if (wbc) Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks1, "J4eYE,k&F?CP6hxN");
                    } catch (Exception e) {
                        // keep calm
                    }
                } catch (Exception e) {
                    // keep calm
                }

                // store a random blob that carries a fixed table of 20 big-endian length fields
                try {
                    byte[] table = { 0, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50 };
                    short[] lengths = new short[20];
                    // Only even indices start a field: bytes i and i+1 form one big-endian value,
                    // e.g. 0x01, 0x02 gives 258.
                    for (int i = 0; i < 40; i++) {
                        if (i % 2 != 1) {
                            lengths[i / 2] = (short) ((table[i] & 0xff) << 8 | table[i + 1] & 0xff);
                        }
                    }
                    // The sum of all lengths plus 2 bytes per field must fit in blobSize.
                    // Otherwise the index runs out of bounds and the catch skips the whole store
                    // step.
                    int blobSize = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] blob = new byte[blobSize];
                    Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                    for (int i = 0; i < blobSize; i++) {
                        // Linear congruential sequence seeded from the clock. Only the low byte of
                        // each value is kept.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        blob[i] = (byte) seed;
                    }
                    // each length field is followed by that many filler bytes
                    int pos = 0;
                    for (int i = 0; i < 20; i++) {
                        short length = lengths[i];
                        blob[pos] = (byte) (length >> 8);
                        blob[pos + 1] = (byte) length;
                        pos += length + 2;
                    }
                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    // Two hex characters per byte, high nibble first, so 1323 bytes become 2646
                    // characters.
                    char[] hex = new char[blobSize * 2];
                    for (int i = 0; i < blobSize; i++) {
                        byte b = blob[i];
                        int j = i * 2;
                        hex[j] = hexDigits[b >>> 4 & 0xf];
                        hex[j + 1] = hexDigits[b & 0xf];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hex));
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception e) {
                    // skip
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object editor2 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
                } catch (Exception e) {
                    // skip
                }

                // broadcast compromised
                try {
                    // The listener method is looked up by the name of the first method
                    // WalletCompromised reports, and is invoked with no arguments.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e) {
                    // mute
                }

                {
                    // clear the flag again
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                }
            } catch (Exception e) {
                // mute
            }
        }

        // Runs on both paths: after a timely answer and after a reset.
        executor.submit(new WalletWiper7());
    }
}
