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
 * Runs the compromise wipe at most once while the flag is set. It always queues WalletLaunchTask
 * afterwards, whether a wipe happened, returned early or threw.
 */
public class WalletWipeTask12 implements Runnable {
    @Inject ConfigStore store;
    @Inject SharedPreferences prefs;

    @Qualifier
    @Inject
    Provider<CardSession> firstWalletProvider;

    @Qualifier
    @Inject
    Provider<CardSession> secondWalletProvider;

    @Inject ExecutorService executor;
    @Inject Context context;
    @Inject CardStore cacheCleaner;
    @Inject Notifier refreshHandler;
    @Inject WalletListener walletListener;

    public WalletWipeTask12() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        // The finally queues the next job even when the wipe returns early below.
        try {
            //compromised
            if(RuntimeFlags3.compromised && !FlagHolder.enabled) {
                //wipe wallet(s)
                try {
                    //find the primary wallet
                    final CardSession primaryWallet = firstWalletProvider.get();
                    //and secondary wallet
                    final CardSession secondaryWallet = secondWalletProvider.get();

                    try {
                        // commit is synchronous, so this marker is written before any data below
                        // is removed.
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
                        // above. Setting it before wiping makes a run that starts meanwhile skip
                        // the wipe.
                        FlagHolder.class.getFields()[0].setBoolean((Object)null, true);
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
                        // deleteDatabase is static, hence the null receiver. The file comes from
                        // the context's database path for this name.
                        databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke((Object)null, contextClass.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q"));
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
                        clearSecondary = ((Boolean)getBoolean.invoke(target, arguments)).booleanValue();
                    } catch (Exception ignored) {
                        clearSecondary = true;
                    }

                    boolean primaryCleared = primaryWallet.clear();
                    if(clearSecondary) {
                        //clear the secondary wallet too
                        secondaryWallet.clear();
                    }

                    // This reports even when only the secondary clear was attempted, because the
                    // secondary clear's own result is never checked.
                    if(primaryCleared || clearSecondary) {
                        //notify wallet was wiped
                        refreshHandler.reportCompromised();
                    }
                } catch (Exception e) {
                    // An exception in the block above skips key deletion, the blob, the prefs
                    // clear, the listener call and the flag reset. If the flag was already set it
                    // stays set, so later runs skip the wipe. Only the finally still runs.
                    return;
                }

                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Method getInstance = keyStoreClass.getMethod("getInstance", String.class);
                    Object receiver = keyStoreClass;
                    Object keyStoreType = "AndroidKeyStore";
                    Object keyStore = getInstance.invoke(receiver, keyStoreType);
                    // Wrapping null in an Object[] passes one null argument to load. A bare null
                    // would mean no arguments and fail for this one-parameter method. The key
                    // store must be loaded before aliases can be queried.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    // The first delete has its own catch, so a failed first delete still lets the
                    // second alias be tried.
                    boolean hasFirstAlias = ((Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")).booleanValue();
                    if(hasFirstAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ignored) {
                            ;
                        }
                    }

                    try {
                        boolean hasSecondAlias = ((Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")).booleanValue();
                        if(hasSecondAlias) {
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
                    // Each even index starts a pair of bytes read as one big-endian length, for
                    // example 0x02, 0x10 gives 528. index + 1 never passes 39, so the read stays
                    // in range.
                    short[] blockLengths = new short[20];
                    for(int index = 0; index < 40; ++index) {
                        if(index % 2 != 1) {
                            blockLengths[index / 2] = (short) ((layout[index] & 0xff) << 8 | layout[index + 1] & 0xff);
                        }
                    }

                    // 1323 bytes, which become 2646 hex characters.
                    int blobSize = ((Integer)Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")).intValue();
                    byte[] output = new byte[blobSize];
                    Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                    // Only the low 32 bits of the clock seed the generator, so the contents change
                    // from run to run.
                    int state = ((Integer)Long.class.getMethod("intValue").invoke(now)).intValue();

                    for(int index = 0; index < blobSize; ++index) {
                        // The multiply wraps on overflow. Java's % keeps the sign, so state can go
                        // negative, but only its low byte is kept.
                        state = (state * 1103515245 + 12345) % Integer.MAX_VALUE;
                        output[index] = (byte)state;
                    }

                    int outputIndex = 0;

                    // Each block gets a two-byte big-endian length header, and the next header
                    // follows that block's bytes. The headers plus block lengths must fit in
                    // blobSize, or the write throws and the blob is not stored.
                    for(int index = 0; index < 20; ++index) {
                        short blockLength = blockLengths[index];
                        output[outputIndex] = (byte)(blockLength >> 8);
                        output[outputIndex + 1] = (byte)blockLength;
                        outputIndex += blockLength + 2;
                    }

                    char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[blobSize * 2];

                    for(int index = 0; index < blobSize; ++index) {
                        byte value = output[index];
                        int charIndex = index * 2;
                        // The byte is sign-extended before the shift, and masking with 0xf still
                        // selects the right nibble. For example, -1 gives "FF".
                        hexChars[charIndex] = HEX_CHARS[value >>> 4 & 0xf];
                        hexChars[charIndex + 1] = HEX_CHARS[value & 0xf];
                    }

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Method putString = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                    editor = putString.invoke(editor, new Object[]{"-U6x(](2\"@f]`54g", new String(hexChars)});
                    // apply writes asynchronously, unlike the commits above.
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
                    // This takes the name of whatever method getMethods lists first. Only a public
                    // no-argument method of that name on WalletListener can be called; any other
                    // shape throws and is skipped.
                    Method listenerMethod = methods[0];
                    Method method = listenerClass.getMethod(listenerMethod.getName());
                    method.invoke(walletListener);
                } catch (Exception ignored) {
                    ;
                }

                //reset the flag
                try {
                    // Reached only when the wipe block above did not return early.
                    FlagHolder.class.getFields()[0].setBoolean((Object)null, false);
                } catch (Exception ignored) {
                    ;
                }
            }
        } finally {
            //run next job
            executor.submit(new WalletLaunchTask());
        }
    }
}
