package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Runs the same wipe steps as WalletWipeTask12 but queues no follow-up job.
 */
public class WalletWipeFallbackTask2 implements Runnable {
    @Inject
    ConfigStore store;
    @Inject
    SharedPreferences prefs;

    @Qualifier
    @Inject
    Provider<CardSession> firstWalletProvider;

    @Qualifier
    @Inject
    Provider<CardSession> secondWalletProvider;

    @Inject
    ExecutorService executor;
    @Inject
    Context context;
    @Inject
    CardStore cacheCleaner;
    @Inject
    Notifier refreshHandler;
    @Inject
    WalletListener walletListener;

    public WalletWipeFallbackTask2() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // Any exception that escapes a step ends run silently and skips every later step,
        // including the flag reset. That covers wallet lookup, the clears, clearCache and the
        // final flag write.
        try {
            //compromised
            if (EmulatorFlags.compromised && !FlagHolder.enabled) {
                //wipe wallet(s)

                //find the primary wallet
                final CardSession primaryWallet = firstWalletProvider.get();
                //and secondary wallet
                final CardSession secondaryWallet = secondWalletProvider.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", new Class[]{String.class, Boolean.TYPE});
                    editor = putBoolean.invoke(editor, new Object[]{"8+KSKv6P#M)9!E7h", Boolean.valueOf(true)});
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch (Exception ignored) {
                    ;
                }

                //set the flag checked above
                try {
                    // This assumes the first public field FlagHolder lists is the one tested
                    // above. Setting it before wiping makes a run that starts meanwhile skip the
                    // wipe.
                    FlagHolder.class.getFields()[0].setBoolean((Object) null, true);
                } catch (Exception ignored) {
                    ;
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Object firstRemoved = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    Object secondRemoved = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(firstRemoved, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(secondRemoved);
                } catch (Exception ignored) {
                    ;
                }

                try {
                    Class databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contextClass = Class.forName("android.content.Context");
                    // deleteDatabase is static, hence the null receiver.
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke((Object) null, contextClass.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
                } catch (Exception ignored) {
                    ;
                }

                //remove cached data
                cacheCleaner.clearCache();

                boolean clearSecondary;
                // A missing key reads as false and leaves the secondary wallet alone. A failed
                // lookup yields true, so on error both wallets are cleared.
                try {
                    Class prefsClass = Class.forName("android.content.SharedPreferences");
                    Method getBoolean = prefsClass.getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE});
                    Object target = this.prefs;
                    Object[] arguments = new Object[]{"h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.valueOf(false)};
                    clearSecondary = ((Boolean) getBoolean.invoke(target, arguments)).booleanValue();
                } catch (Exception ignored) {
                    clearSecondary = true;
                }

                boolean primaryCleared = primaryWallet.clear();
                if (clearSecondary) {
                    //clear the secondary wallet too
                    secondaryWallet.clear();
                }

                // This reports even when only the secondary clear was attempted.
                if (primaryCleared || clearSecondary) {
                    //notify wallet was wiped
                    refreshHandler.reportCompromised();
                }

                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Method getInstance = keyStoreClass.getMethod("getInstance", String.class);
                    Object receiver = keyStoreClass;
                    Object keyStoreType = "AndroidKeyStore";
                    Object keyStore = getInstance.invoke(receiver, keyStoreType);
                    // Wrapping null in an Object[] passes one null argument to load. A bare null
                    // would mean no arguments and fail the one-parameter call.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    boolean hasFirstAlias = ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")).booleanValue();
                    if (hasFirstAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ignored) {
                            ;
                        }
                    }

                    // This has its own catch, so a failed first delete does not stop the second
                    // alias.
                    try {
                        boolean hasSecondAlias = ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")).booleanValue();
                        if (hasSecondAlias) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception ignored) {
                        ;
                    }
                } catch (Exception ignored) {
                    ;
                }

                //store a pseudo-random hex blob whose blocks are laid out by the length table
                try {
                    byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                            0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] blockLengths = new short[20];
                    // Each even index starts a big-endian pair, for example 0x02, 0x10 gives 528.
                    for (int index = 0; index < 40; ++index) {
                        if (index % 2 != 1) {
                            blockLengths[index / 2] = (short) ((layout[index] & 0xff) << 8 | layout[index + 1] & 0xff);
                        }
                    }

                    int blobSize = ((Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")).intValue();
                    byte[] output = new byte[blobSize];
                    Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                    int state = ((Integer) Long.class.getMethod("intValue").invoke(now)).intValue();

                    for (int index = 0; index < blobSize; ++index) {
                        // The multiply wraps on overflow. % keeps the sign, so state can be
                        // negative, but only the low byte is stored.
                        state = (state * 1103515245 + 12345) % Integer.MAX_VALUE;
                        output[index] = (byte) state;
                    }

                    int outputIndex = 0;

                    // The headers plus block lengths must fit in blobSize, or the write throws and
                    // the blob is not stored.
                    for (int index = 0; index < 20; ++index) {
                        short blockLength = blockLengths[index];
                        output[outputIndex] = (byte) (blockLength >> 8);
                        output[outputIndex + 1] = (byte) blockLength;
                        outputIndex += blockLength + 2;
                    }

                    char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[blobSize * 2];

                    for (int index = 0; index < blobSize; ++index) {
                        byte value = output[index];
                        int charIndex = index * 2;
                        // The sign-extended byte still yields the right nibble after masking. For
                        // example, -1 gives "FF".
                        hexChars[charIndex] = HEX_CHARS[value >>> 4 & 0xf];
                        hexChars[charIndex + 1] = HEX_CHARS[value & 0xf];
                    }

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Method putString = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                    editor = putString.invoke(editor, new Object[]{"-U6x(](2\"@f]`54g", new String(hexChars)});
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch (Exception ignored) {
                    ;
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
                } catch (Exception ignored) {
                    ;
                }

                //notify wallet listener (if any) about compromise
                try {
                    Class listenerClass = Class.forName(WalletListener.class.getName());
                    Method[] methods = WalletCompromised.class.getMethods();
                    // Only a public no-argument method on WalletListener with the first listed
                    // name can be invoked.
                    Method listenerMethod = methods[0];
                    Method method = listenerClass.getMethod(listenerMethod.getName());
                    method.invoke(walletListener);
                } catch (Exception ignored) {
                    ;
                }

                //reset the flag
                FlagHolder.class.getFields()[0].setBoolean((Object)null, false);
            }
        } catch(Exception exc) {
            //failed
        }
    }

}
