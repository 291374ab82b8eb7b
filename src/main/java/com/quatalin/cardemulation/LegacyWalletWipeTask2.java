package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that wipes wallet state when FlagHolderThree.enabled is set and DebugFlags.enabled is
 * not. The finally block always submits WalletInitTask4.
 */
public class LegacyWalletWipeTask2 implements Runnable {


    @Inject
    ExecutorService executor;


    @Inject
    SharedPreferences preferences;


    @Inject
    ConfigStore hostConfig;


    @Inject @Qualifier
    Provider<CardSession> primaryCheck;
    @Inject @Qualifier
    Provider<CardSession> secondaryCheck;


    @Inject
    Context context;


    @Inject
    CardStore cleaner;


    @Inject
    Notifier notifier;


    @Inject
    WalletListener listener;


    public LegacyWalletWipeTask2() {


        // The component injects the fields during construction, so no setup is needed after new.
        AppHolder.INST.component.inject(this);


    }


    @Override
    public void run() {


        try {


            // Returning here still reaches the finally block, so WalletInitTask4 is queued even
            // when nothing is wiped.
            if (!FlagHolderThree.enabled || DebugFlags.enabled) {return;}


            try {


                // If either provider throws, the catch below returns before any key, file or cache
                // has been cleared.
                final CardSession primaryVisaCheck = primaryCheck.get();
                final CardSession secondaryVisaCheck = secondaryCheck.get();


                try {


                    // Uses synchronous commit so this flag is persisted before the deletions that
                    // follow.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(
                        SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(
                            SharedPreferences.class.getMethod("edit").invoke(preferences),
                            "8+KSKv6P#M)9!E7h",
                            true
                        )
                    );


                } catch (Exception e) {}


                try {


                    // Sets the first public field of DebugFlags to true. Until it is reset near
                    // the end, new runs stop at the entry check.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);


                } catch (Exception e) {}


                try {


                    SharedPreferences.Editor.class.getMethod("commit").invoke(
                        SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(
                            SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(
                                SharedPreferences.class.getMethod("edit").invoke(preferences),
                                "7S@BQ\\f`>Vs+^2?+"
                            ),
                            "K3\"Q{jFhV]4D9X?%"
                        )
                    );


                } catch (Exception e) {}


                try {


                    // The name is resolved to a file in the app's database directory before the
                    // static deleteDatabase call.
                    Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null,
                            Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(
                                context,
                                "tKX5YrjkXzduj97Q"
                            )
                    );


                } catch (Exception e) {}


                cleaner.clearCache();


                // This stays true only when the reflective read fails. An absent key reads as
                // false.
                boolean visaSecondary = true;


                try {visaSecondary = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(
                    preferences,
                    "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA),
                    false
                );} catch (Exception e) {}


                // The primary result always feeds the report. The secondary wipe runs only when
                // the flag is set, and its result is not used.
                final boolean primaryCompromised = primaryVisaCheck.wipe();
                if (visaSecondary) {
                    secondaryVisaCheck.wipe();
                }


                if (primaryCompromised || visaSecondary) {


                    notifier.reportCompromised();


                }


            } catch (Exception e) {

                // An exception anywhere above skips the keystore and preference steps. The
                // follow-up task is still submitted.
                return;

            }


            try {


                final Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(
                    Class.forName("java.security.KeyStore"),
                    "AndroidKeyStore"
                );
                // The single-element array makes invoke pass one null argument to load, not zero
                // arguments.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[] {null});


                boolean containsAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(
                    keyStore,
                    "49N<8?T%KUmfXY[6"
                );


                // Separate try blocks let the second alias be deleted even when the first deletion
                // fails.
                if (containsAlias) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(
                            keyStore,
                            "49N<8?T%KUmfXY[6"
                        );
                    } catch (Exception e) {}
                }


                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(
                    keyStore,
                    "J4eYE,k&F?CP6hxN"
                )) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(
                            keyStore,
                            "J4eYE,k&F?CP6hxN"
                        );
                    } catch (Exception e) {}
                }


            } catch (Exception e) {}


            // Overwrite the stored value with pseudo-random hex, stamping each template length at its offset
            try {


                // Decoded below as 20 big-endian 16-bit values.
                final byte[] ruler = new byte[] {
                    (byte) 0x000, (byte) -128, (byte) 0x001, (byte) 0x024, (byte) 0x000, (byte) 0x000,
                    (byte) 0x000, (byte) 0x003, (byte) 0x000, (byte) 0x02C, (byte) 0x000, (byte) -128,
                    (byte) 0x000, (byte) -128, (byte) 0x000, (byte) 0x000, (byte) 0x000, (byte) 0x000,
                    (byte) 0x000, (byte) 0x000, (byte) 0x000, (byte) 0x020, (byte) 0x000, (byte) 0x020,
                    (byte) 0x000, (byte) 0x020, (byte) 0x000, (byte) 0x020, (byte) 0x000, (byte) 0x020,
                    (byte) 0x000, (byte) 0x050, (byte) 0x000, (byte) 0x050, (byte) 0x000, (byte) 0x050,
                    (byte) 0x000, (byte) 0x050, (byte) 0x000, (byte) 0x050
                };


                final short[] templates = new short[20];


                for (int i = 0; i < 40; i++) {
                    if ((i % 2) != 1) {
                        // Even i only. Masking with 0xFF keeps negative bytes from filling the
                        // high bits: (byte) 0xFF gives 255, not -1. Bytes 0x00, 0x10 give 16.
                        templates[i / 2] = (short) (((ruler[i] & 0xFF) << 8) | (ruler[i + 1] & 0xFF));
                    }
                }


                // 1323 bytes here become 2646 hex characters.
                final Object splitValue = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(
                    null,
                    "1323"
                );


                final int length = (Integer) splitValue;


                final byte[] result = new byte[length];


                // The clock value is cut to its low 32 bits.
                int seed = (int) (long) System.class.getMethod("currentTimeMillis").invoke(null);


                for (int i = 0; i < length; i++) {
                    seed = (int) ((seed * 0x41C64E6D + 0x3039) % Integer.MAX_VALUE);
                    result[i] = (byte) seed;
                }


                int offset = 0;


                for (int template : templates) {


                    result[offset] = (byte) (template >> 8);
                    result[offset + 1] = (byte) template;
                    // The 2-byte value at offset is followed by that many bytes, so a value of 3
                    // at offset 10 moves the next one to 15. If the total does not fit in length,
                    // the outer catch drops the write.
                    offset += template + 2;


                }


                final char[] mapping = "0123456789ABCDEF".toCharArray();
                final char[] encoded = new char[result.length * 2];


                for (int i = 0; i < result.length; i++) {


                    final byte value = result[i];
                    final int position = i * 2;


                    // Shifting a byte sign-extends it, so the mask is needed. 0x5C gives "5C".
                    encoded[position] = mapping[(value >>> 4) & 0x0F];
                    encoded[position + 1] = mapping[value & 0x0F];


                }


                try {


                    SharedPreferences.Editor.class.getMethod("apply").invoke(
                        SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(
                            SharedPreferences.class.getMethod("edit").invoke(preferences),
                            "-U6x(](2\"@f]`54g",
                            new String(encoded)
                        )
                    );


                } catch (Exception e) {}


            } catch (Exception e) {}


            try {


                // Clears all keys in this file, including everything written earlier in this run.
                SharedPreferences.Editor.class.getMethod("apply").invoke(
                    SharedPreferences.Editor.class.getMethod("clear").invoke(
                        SharedPreferences.class.getMethod("edit").invoke(preferences)
                    )
                );


            } catch (Exception e) {}


            // Calls the listener method named like the first method of WalletCompromised
            try {


                // Called once preferences are empty. A missing method is swallowed by the catch.
                WalletListener.class.getMethod(
                    WalletCompromised.class.getMethods()[0].getName()
                ).invoke(
                    listener
                );


            } catch (Exception e) {}


            try {


                DebugFlags.class.getFields()[0].setBoolean(null, false);


            } catch (Exception e) {}


        } finally {

            // Reached on every exit path, including both early returns.
            executor.submit(new WalletInitTask4());

        }


    }


}
