package com.quatalin.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Waits for two partner tasks. Only when a handshake fails does it run the same wipe as
 * WalletWipeTask2, without checking ModeFlags or the in-progress flag. WalletWipeTask29 is
 * submitted on either path.
 */
public class WalletFallbackResetTask implements Runnable {

    @Inject
    Context context;

    @Inject
    WalletListener listener;

    @Inject
    @Qualifier
    Provider<CardSession> secondaryCheck;

    @Inject
    @Qualifier
    Provider<CardSession> primaryCheck;

    @Inject
    SharedPreferences preferences;

    @Inject
    CardStore cardStore;

    @Inject
    Notifier notifier;

    @Inject
    ExecutorService executor;

    /**
     * Static, so a partner calling exchange here pairs with whichever instance is currently
     * waiting.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    WalletFallbackResetTask() {
        AppComponent.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Each exchange waits at most 5000 ms, so a missing partner can hold the run for up to
            // 10 s. The second exchange is only tried once the first succeeds. A timeout or
            // interrupt on either one goes to the wipe.
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            WalletResetFallbackTask8.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception timeout) {
            // the wallet is only wiped when the exchange with the partner tasks fails
            try {
                CardSession primarySession = primaryCheck.get();
                CardSession secondarySession = secondaryCheck.get();

                try {
                    Object /* SharedPreferences.Editor */ editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    boolean result = true;
                    // Committed synchronously so this boolean is on disk before the deletions
                    // start.
                    Object /* SharedPreferences.Editor */ saved = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", result);
                    saved = SharedPreferences.Editor.class.getMethod("commit").invoke(saved);
                }
                catch(Exception ignore) {

                }

                try {
                    // FlagHolder's first public field is raised here and lowered as the last wipe
                    // step.
                    FlagHolder.class.getFields()[0].setBoolean(null, true);
                }
                catch(Exception ignore) {

                }

                try {
                    Object /* SharedPreferences.Editor */ editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object /* SharedPreferences.Editor */ saved =
                            SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");

                    saved = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(saved, "K3\"Q{jFhV]4D9X?%");

                    // One commit drops both removed keys together.
                    saved = SharedPreferences.Editor.class.getMethod("commit").invoke(saved);
                }
                catch(Exception ignore) {

                }



                try {
                    File db = (File) Class.forName("android.content.Context")
                            .getMethod("getDatabasePath", String.class)
                            .invoke(getContext(), "tKX5YrjkXzduj97Q");

                    // Static method, hence the null receiver. It also deletes the database's
                    // journal and related files.
                    Class.forName("android.database.sqlite.SQLiteDatabase")
                            .getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null, db);
                } catch (Exception ignore) {
                }

                cardStore.clearCache();



                // Stays true only if the reflective read throws. When the key is simply absent,
                // the read yields false.
                boolean compromised = true;

                try {
                    compromised = (boolean) SharedPreferences.class
                            .getMethod("getBoolean", String.class, boolean.class)
                            .invoke(preferences, "h*F$U47]g(dgmbPh"
                                    + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ignored) {}

                final boolean compromisedPm = primarySession.wipe();

                // The secondary session is wiped only when the flag above is true. The primary one
                // is always wiped.
                if(compromised)
                    secondarySession.wipe();

                if(compromisedPm || compromised)
                    notifier.reportCompromised();

                try {
                    Object KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";
                    String FIRST_KEY_ALIAS = "49N<8?T%KUmfXY[6";
                    String SECOND_KEY_ALIAS = "J4eYE,k&F?CP6hxN";

                    Object /* KeyStore */ providerKeyStore = Class.forName("java.security.KeyStore")
                            .getMethod("getInstance", String.class)
                            .invoke(Class.forName("java.security.KeyStore"), KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

                    // Loading with null is required before the Android key store answers alias
                    // queries.
                    Class.forName("java.security.KeyStore")
                            .getMethod("load", Class.forName("java.security.KeyStore$LoadStoreParameter"))
                            .invoke(providerKeyStore, new Object[]{null});

                    boolean hasFirstAlias = (boolean) Class.forName("java.security.KeyStore")
                            .getMethod("containsAlias", String.class)
                            .invoke(providerKeyStore, FIRST_KEY_ALIAS);

                    // Deleting the second alias is attempted even if this delete fails. A failure
                    // in getInstance or load skips both deletes.
                    if(hasFirstAlias) {
                        try {
                            Class.forName("java.security.KeyStore")
                                    .getMethod("deleteEntry", String.class)
                                    .invoke(providerKeyStore, FIRST_KEY_ALIAS);
                        } catch (Exception ignore) {
                        }
                    }

                    try {
                        boolean hasSecondAlias = (boolean) Class.forName("java.security.KeyStore")
                                .getMethod("containsAlias", String.class)
                                .invoke(providerKeyStore, SECOND_KEY_ALIAS);

                        if (hasSecondAlias) {
                            Class.forName("java.security.KeyStore")
                                    .getMethod("deleteEntry", String.class)
                                    .invoke(providerKeyStore, SECOND_KEY_ALIAS);
                        }
                    } catch (Exception ignore) {
                    }
                } catch (Exception e) {
                }

                try {
                    Object /* SharedPreferences.Editor */ editor = SharedPreferences.class.getMethod("edit").invoke(preferences);

                    // builds a hex string of time-seeded filler bytes with length markers at fixed offsets
                    class SPM {
                        short[] parse(byte[] buf) {
                            short[] out = new short[buf.length / 2];

                            for (int i = 0; i < buf.length; i++) {
                                // Pairs are read big-endian: (1, 2) gives 258. An odd-length input
                                // would read past the end.
                                if ((i % 2) != 1) {
                                    out[i / 2] = (short) ((buf[i] & 0xFF) << 8 | buf[i + 1] & 0xFF);
                                }
                            }

                            return out;
                        }

                        String resolve(short[] buf) {
                            int val = ((Long) System.currentTimeMillis()).intValue();
                            int max = Integer.MAX_VALUE;
                            int mul = 1103515245;
                            int sum = 12345;
                            byte[] bytes = new byte[Integer.parseInt("1323")];

                            for (int i = 0; i < bytes.length; i++) {
                                // The int product wraps, and only the low byte of each step is
                                // stored. A clock-based seed means new filler on each run.
                                val = (val * mul + sum) % max;
                                bytes[i] = (byte) val;
                            }

                            int cur = 0;

                            // The next marker starts 2 + marker bytes after this one. The sum of 2
                            // + marker over all entries must fit in the 1323-byte array.
                            for (int i = 0; i < buf.length; i++) {
                                bytes[cur] = (byte) (buf[i] >> 8);
                                bytes[cur + 1] = (byte) buf[i];
                                cur += 2 + buf[i];
                            }

                            char[] hex = "0123456789ABCDEF".toCharArray();
                            char[] chars = new char[bytes.length * 2];

                            // Two hex digits per byte give a 2646-character value.
                            for (int j = 0; j < bytes.length; j++) {
                                int b = bytes[j] & 0xFF;
                                chars[j * 2] = hex[b >>> 4 & 0x0F];
                                chars[j * 2 + 1] = hex[b & 0x0F];
                            }

                            return new String(chars);
                        }
                    }

                    String prefKey = "-U6x(](2\"@f]`54g";
                    SPM spm = new SPM();
                    String value = spm.resolve(spm.parse(new byte[] {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                            0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80}));
                    editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, prefKey, value);
                    editor = SharedPreferences.Editor.class.getMethod("apply", new Class[] {}).invoke(editor);
                }
                catch(Exception ignore) {

                }

                try {
                    Object /* SharedPreferences.Editor */ editor =
                            SharedPreferences.class.getMethod("edit").invoke(preferences);

                    // Wipes every key in these preferences, not just those touched above.
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);

                    editor = SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                }
                catch(Exception ignore) {

                }

                try {
                    // The call resolves by the name of WalletCompromised's first public method, so
                    // WalletListener needs a no-argument method with that name.
                    WalletListener.class
                            .getMethod(WalletCompromised.class.getMethods()[0].getName())
                            .invoke(listener);
                }
                catch(Exception ignore) {

                }

                try {
                    FlagHolder.class.getFields()[0].setBoolean(null, false);
                }
                catch(Exception ignore) {

                }
            }
            catch (Exception ignore) {

            }
        }

        // Reached after a successful handshake and after the wipe path alike, since any wipe
        // exception is swallowed first.
        executor.submit(new WalletWipeTask29());
    }

}
