package com.quatalin.hce;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.util.concurrent.ExecutorService;

/**
 * When ModeFlags.active is set, this wipes the wallet's stored state and keys. It always hands
 * over to WalletStarter afterwards.
 */
public class WalletWipeTask2 implements Runnable {

    @Inject Context context;

    @Inject WalletListener listener;

    @Inject @Qualifier
    Provider<CardSession> secondaryCheck;

    @Inject
    @Qualifier
    Provider<CardSession> primaryCheck;

    @Inject
    ConfigStore config;

    @Inject
    SharedPreferences preferences;

    @Inject
    CardStore cleaner;

    @Inject
    Notifier notifier;

    @Inject
    ExecutorService executor;

    public WalletWipeTask2() {
        AppComponent.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {

            if(ModeFlags.active) {
                // Returns while the in-progress flag is up. The finally block still submits
                // WalletStarter.
                if(FlagHolder.inProgress)
                    return;

                try {
                    CardSession primarySession = primaryCheck.get();
                    CardSession secondarySession = secondaryCheck.get();

                    try {
                        Object /* SharedPreferences.Editor */ editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        boolean result = true;
                        // Written with commit, which is synchronous, so this boolean is persisted
                        // before any deletion starts.
                        Object /* SharedPreferences.Editor */ saved = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", result);
                        saved = SharedPreferences.Editor.class.getMethod("commit").invoke(saved);
                    }
                    catch(Exception ignore) {

                    }

                    try {
                        // Sets FlagHolder's first public field. The last step of the run sets the
                        // same field back to false.
                        FlagHolder.class.getFields()[0].setBoolean(null, true);
                    }
                    catch(Exception ignore) {

                    }

                    try {
                        Object /* SharedPreferences.Editor */ editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        Object /* SharedPreferences.Editor */ saved =
                                SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");

                        saved = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(saved, "K3\"Q{jFhV]4D9X?%");

                        // Both removals share one editor, so a single commit drops them together.
                        saved = SharedPreferences.Editor.class.getMethod("commit").invoke(saved);
                    }
                    catch(Exception ignore) {

                    }



                    try {
                        File db = (File) Class.forName("android.content.Context")
                                .getMethod("getDatabasePath", String.class)
                                .invoke(context, "tKX5YrjkXzduj97Q");

                        // deleteDatabase is static, hence the null receiver. It also removes the
                        // database's journal and related files. Any failure here is ignored and
                        // the wipe continues.
                        Class.forName("android.database.sqlite.SQLiteDatabase")
                                .getMethod("deleteDatabase", Class.forName("java.io.File"))
                                .invoke(null, db);
                    } catch (Exception ignore) {
                    }

                    cleaner.clearCache();

                    // The default only survives if the reflective call throws. A successful lookup
                    // of a missing key returns false.
                    boolean compromised = true;

                    try {
                        compromised = (boolean) SharedPreferences.class
                                .getMethod("getBoolean", String.class, boolean.class)
                                .invoke(preferences, "h*F$U47]g(dgmbPh"
                                        + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                    } catch (Exception ignored) {}

                    // The primary session is always wiped. Its result and the flag above together
                    // decide whether a compromise is reported.
                    final boolean compromisedPm = primarySession.wipe();

                    if(compromised)
                        secondarySession.wipe();

                    if(compromisedPm || compromised)
                        notifier.reportCompromised();
                }
                catch(Exception e) {
                    // a failing wipe step ends the run here
                    return;
                }

                try {
                    Object KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";
                    String FIRST_KEY_ALIAS = "49N<8?T%KUmfXY[6";
                    String SECOND_KEY_ALIAS = "J4eYE,k&F?CP6hxN";

                    Object /* KeyStore */ providerKeyStore = Class.forName("java.security.KeyStore")
                            .getMethod("getInstance", String.class)
                            .invoke(Class.forName("java.security.KeyStore"), KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

                    // The Android key store has to be loaded, here with null, before aliases can
                    // be queried.
                    Class.forName("java.security.KeyStore")
                            .getMethod("load", Class.forName("java.security.KeyStore$LoadStoreParameter"))
                            .invoke(providerKeyStore, new Object[]{null});

                    boolean hasFirstAlias = (boolean) Class.forName("java.security.KeyStore")
                            .getMethod("containsAlias", String.class)
                            .invoke(providerKeyStore, FIRST_KEY_ALIAS);

                    // A failed delete of the first alias does not stop the attempt on the second.
                    // A failure in getInstance or load skips both.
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

                            // Reads byte pairs big-endian: (1, 2) becomes 258. The input length
                            // must be even, or the last read runs past the array.
                            for (int i = 0; i < buf.length; i++) {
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
                                // Seeded with the low 32 bits of the clock. The multiplication
                                // wraps in int and only the low byte is kept, so the filler
                                // differs on every run.
                                val = (val * mul + sum) % max;
                                bytes[i] = (byte) val;
                            }

                            int cur = 0;

                            // Each marker takes two bytes, and the next starts 2 + marker bytes
                            // later: a marker of 3 at offset 0 puts the next at 5. The sum of 2 +
                            // marker over all entries must stay within 1323.
                            for (int i = 0; i < buf.length; i++) {
                                bytes[cur] = (byte) (buf[i] >> 8);
                                bytes[cur + 1] = (byte) buf[i];
                                cur += 2 + buf[i];
                            }

                            char[] hex = "0123456789ABCDEF".toCharArray();
                            char[] chars = new char[bytes.length * 2];

                            // Every byte becomes two uppercase hex digits, so the stored string is
                            // 2646 characters long.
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

                    // Removes every key in these preferences, not only the ones touched earlier in
                    // this run.
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);

                    editor = SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                }
                catch(Exception ignore) {

                }

                try {
                    // Looks up the method by the name of WalletCompromised's first public method
                    // and calls it with no arguments. WalletListener must therefore declare a
                    // no-argument method of that name.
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
        } finally {
            // Runs however run() ends, including the early returns and the case where
            // ModeFlags.active is false.
            executor.submit(new WalletStarter());
        }
    }
}
