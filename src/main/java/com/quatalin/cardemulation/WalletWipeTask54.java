package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Runnable that wipes wallet state when FlagHolderTwo.enabled is set and DebugFlags.enabled is
 * not. Whatever happens inside, the finally block always submits WalletSyncTask6.
 */
public class WalletWipeTask54 implements Runnable {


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


    public WalletWipeTask54() {


        // Fields are filled here, at construction, from AppComponent rather than by the caller, so
        // a plain new WalletWipeTask54() is ready to run.
        AppHolder.INST.component.inject(this);


    }


    @Override
    public void run() {


        try {


            // A return inside the try still runs the finally block, so the follow-up task is
            // submitted even when the wipe is skipped.
            if (!FlagHolderTwo.enabled || DebugFlags.enabled) {return;}


            try {


                // Both sessions are obtained before anything is removed. If either get() throws,
                // the catch below returns before any state has been touched.
                final CardSession primaryVisaCheck = primaryCheck.get();
                final CardSession secondaryVisaCheck = secondaryCheck.get();


                try {


                    // commit writes synchronously, so this marker is on disk before the deletions
                    // that follow. The later steps use apply, which does not wait.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(
                        SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(
                            SharedPreferences.class.getMethod("edit").invoke(preferences),
                            "8+KSKv6P#M)9!E7h",
                            true
                        )
                    );


                } catch (Exception e) {}


                try {


                    // Sets the first public field of DebugFlags to true for the rest of the wipe.
                    // While it is set, the entry check makes new runs return at once. It is reset
                    // to false near the end.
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


                    // getDatabasePath resolves the name under the app's database directory, and
                    // the static deleteDatabase removes that file.
                    Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null,
                        Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(
                            context,
                            "tKX5YrjkXzduj97Q"
                        )
                    );


                } catch (Exception e) {}


                cleaner.clearCache();


                // The default of true is kept only if the reflective read throws. A successful
                // read of a missing key gives false.
                boolean visaSecondary = true;


                try {visaSecondary = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(
                    preferences,
                    "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA),
                    false
                );} catch (Exception e) {}


                // The primary wipe always runs and its result counts. The secondary result is
                // ignored, so reporting depends on the flag instead.
                final boolean primaryCompromised = primaryVisaCheck.wipe();
                if (visaSecondary) {
                    secondaryVisaCheck.wipe();
                }


                if (primaryCompromised || visaSecondary) {


                    notifier.reportCompromised();


                }


            } catch (Exception e) {

                // Any exception above ends run here, so the keystore and preference steps are
                // skipped. The finally block still submits the follow-up task.
                return;

            }


            try {


                final Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(
                    Class.forName("java.security.KeyStore"),
                    "AndroidKeyStore"
                );
                // new Object[] {null} passes one null argument to load. A bare null would be taken
                // as the whole argument array.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[] {null});


                boolean containsAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(
                    keyStore,
                    "49N<8?T%KUmfXY[6"
                );


                // Each alias is checked and deleted in its own try, so a failure on the first does
                // not stop the second.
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


                // 40 bytes, read below as 20 big-endian shorts.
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
                        // Only even i is used, pairing ruler[i] and ruler[i + 1]. The & 0xFF stops
                        // sign extension: (byte) 0xFF is -1, masked to 255. Bytes 0x01, 0x02 give
                        // 0x0102 = 258.
                        templates[i / 2] = (short) (((ruler[i] & 0xFF) << 8) | (ruler[i + 1] & 0xFF));
                    }
                }


                // length is 1323 bytes, which encodes to 2646 hex characters.
                final Object splitValue = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(
                    null,
                    "1323"
                );


                final int length = (Integer) splitValue;


                final byte[] result = new byte[length];


                // Only the low 32 bits of the clock value are kept as the seed.
                int seed = (int) (long) System.class.getMethod("currentTimeMillis").invoke(null);


                for (int i = 0; i < length; i++) {
                    seed = (int) ((seed * 0x41C64E6D + 0x3039) % Integer.MAX_VALUE);
                    // Only the low byte of each generated int is stored.
                    result[i] = (byte) seed;
                }


                int offset = 0;


                for (int template : templates) {


                    // Each template is stored as a 2-byte big-endian value at offset, and offset
                    // then skips that many bytes plus the 2. For example, a value of 4 at offset 0
                    // fills bytes 0–1, and the next one starts at 6. The templates plus 2 bytes
                    // each must fit within length, or this throws and the outer catch skips the
                    // write.
                    result[offset] = (byte) (template >> 8);
                    result[offset + 1] = (byte) template;
                    offset += template + 2;


                }


                final char[] mapping = "0123456789ABCDEF".toCharArray();
                final char[] encoded = new char[result.length * 2];


                for (int i = 0; i < result.length; i++) {


                    final byte value = result[i];
                    final int position = i * 2;


                    // A byte is sign-extended when it is shifted, so & 0x0F is needed. 0xA7
                    // becomes "A7".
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


                // Removes every key in this preferences file, including the values written earlier
                // in this run.
                SharedPreferences.Editor.class.getMethod("apply").invoke(
                    SharedPreferences.Editor.class.getMethod("clear").invoke(
                        SharedPreferences.class.getMethod("edit").invoke(preferences)
                    )
                );


            } catch (Exception e) {}


            // Calls the listener method named like the first method of WalletCompromised
            try {


                // Runs after preferences are cleared. If WalletListener has no matching
                // no-argument method, the exception is swallowed.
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

            // Runs on every exit path, including both early returns.
            executor.submit(new WalletSyncTask6());

        }


    }


}
