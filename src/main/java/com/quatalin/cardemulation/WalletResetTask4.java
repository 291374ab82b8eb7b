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
 * Meets peer tasks through two exchangers and wipes the wallet when either peer does not answer
 * within 5 seconds. In every case it then queues a ResetWalletTask.
 */
public class WalletResetTask4 implements Runnable{

    /**
     * This is static, so every instance and any peer thread share one exchanger. Each exchange
     * only completes when another thread calls exchange on this same object.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();


    @Inject ExecutorService executor;
    @Inject CardDatabase wipeHelper;
    @Inject CompromiseReporter sessionClearer;
    @Inject WalletListener listener;
    @Inject Context context;
    @Inject SharedPreferences prefs;

    private Context getContext(){
        return context;
    }

    /**
     * Both card sessions are held as providers, so get() is called when a wipe starts rather than
     * at injection.
     */
    @Inject @CardQualifier Provider<CardSession> primaryCard;
    @Inject @CardQualifier Provider<CardSession> secondaryCard;


    /**
     * The fields stay null until this inject call returns, so run must not be reached before
     * construction finishes.
     */
    WalletResetTask4(){
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try{
            // Each exchange blocks for up to 5000 ms waiting for a partner. If the first one
            // fails, the second is never tried.
            timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            WalletWipeTask46.exchanger.exchange(
                    System.currentTimeMillis(),
                    5000,
                    TimeUnit.MILLISECONDS
            );
        } catch (Exception e) {
            // The exchange with the peer tasks failed or timed out: wipe the wallet.
            runImpl();
        }

        // This line is reached whether or not the wipe ran, because runImpl catches everything it
        // throws.
        executor.submit(new ResetWalletTask());
    }

    // Wipes stored flags, the database, card sessions and keys, then notifies the listener.
    private void runImpl(){
        try{
            // If a provider or a reset below throws, the method returns early. The filler, the
            // preferences clear, the listener call and lowering the flag are then all skipped.
            CardSession primary = primaryCard.get();
            CardSession secondary = secondaryCard.get();

            try{
                // This uses commit rather than apply, so the marker is on disk before any data is
                // removed.
                prefs.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
            } catch (Exception e) {
            }

            try{
                // The flag is raised for the length of the wipe and lowered again as the last
                // step.
                WipeFlag.class.getFields()[0].setBoolean(null, true);
            } catch (Exception e) {
            }

            try{
                prefs.edit().remove("7S@BQ\\f`>Vs+^2?+").remove("K3\"Q{jFhV]4D9X?%").commit();
            } catch (Exception e) {
            }

            try{
                Class<?> className = Class.forName("android.database.sqlite.SQLiteDatabase");
                Class<?> contextClass = Class.forName("android.content.Context");
                // This calls SQLiteDatabase.deleteDatabase(File) on the path that
                // Context.getDatabasePath returns for the named database.
                className.getMethod("deleteDatabase", Class.forName("java.io.File"))
                        .invoke(null, contextClass.getMethod("getDatabasePath", String.class)
                                .invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception e) {
            }

            wipeHelper.clearCache();

            boolean secondaryEnabled = true;
            try{
                // The value is false when the key is missing. The default of true is kept only if
                // the read throws.
                secondaryEnabled = prefs.getBoolean(
                        "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
            } catch (Exception e) {
            }

            // The primary session is always reset. The secondary one is reset only when its flag
            // is set.
            boolean primaryEnabled = primary.reset();
            if (secondaryEnabled) {
                secondary.reset();
            }

            // The compromise is reported at most once, even when both sessions were reset.
            if (primaryEnabled || secondaryEnabled) {
                sessionClearer.reportCompromised();
            }

            try{
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                // AndroidKeyStore must be loaded with a null parameter before aliases can be
                // queried.
                keyStore.load(null);
                if (keyStore.containsAlias("49N<8?T%KUmfXY[6")) {
                    try{
                        keyStore.deleteEntry("49N<8?T%KUmfXY[6");
                    } catch (Exception e) {
                    }
                }
                // This has its own try, so a failed first deletion does not block the second. A
                // failure in the first containsAlias still skips both.
                try{
                    if (keyStore.containsAlias("J4eYE,k&F?CP6hxN")) {
                        keyStore.deleteEntry("J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e) {
                }
            } catch (Exception e) {
            }
        } catch (Exception e) {
            return;
        }

        // Stores pseudo-random filler made of length-prefixed records as a hex string.
        try{
            // These 40 bytes are read in pairs as 20 big-endian shorts. For example, the bytes
            // 0x02 and 0x10 give 528.
            byte[] header = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0,
                    32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
            short[] lengths = new short[20];
            // Only even indexes are used, so the largest i + 1 is 39 and stays within the header.
            for (int i = 0; i < 40; i++) {
                if (i % 2 != 1) {
                    lengths[i / 2] = (short) ((header[i] & 0xff) << 8 | header[i + 1] & 0xff);
                }
            }
            int size = Integer.parseInt("1323");
            byte[] filler = new byte[size];
            int seed = (int) System.currentTimeMillis();
            for (int i = 0; i < size; i++) {
                // The int product wraps around, and Java's % keeps the sign, so seed can go
                // negative. Only its low 8 bits are stored. With seed 1 the result is 1103527590
                // (0x41C67EA6), which stores the byte 0xA6.
                seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                filler[i] = (byte) seed;
            }
            int offset = 0;
            // Each record gets a 2-byte big-endian length prefix followed by length bytes of
            // random filler. If the lengths run past size, the write throws and nothing is stored.
            for (int i = 0; i < 20; i++) {
                short length = lengths[i];
                filler[offset] = (byte) (length >> 8);
                filler[offset + 1] = (byte) length;
                offset += length + 2;
            }
            char[] hexDigits = "0123456789ABCDEF".toCharArray();
            char[] hex = new char[size * 2];
            for (int i = 0; i < size; i++) {
                byte b = filler[i];
                int index = i * 2;
                // The byte is sign-extended before the shift, so the & 0xf is needed. For example,
                // 0xA6 becomes "A6". The whole string has 2646 characters.
                hex[index] = hexDigits[b >>> 4 & 0xf];
                hex[index + 1] = hexDigits[b & 0xf];
            }
            prefs.edit().putString("-U6x(](2\"@f]`54g", new String(hex)).apply();
        } catch (Exception e) {
        }

        try{
            // This removes every key in this preferences file.
            prefs.edit().clear().apply();
        } catch (Exception e) {
        }

        try{
            // This calls the zero-argument listener method that has the same name as the first
            // method reported for WalletCompromised.
            WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
        } catch (Exception e) {
        }

        try{
            WipeFlag.class.getFields()[0].setBoolean(null, false);
        } catch (Exception e) {
        }
    }
}
