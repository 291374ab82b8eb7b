package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Wipes stored wallet state when WipeFlags8.wiped is set and DebugFlags.enabled is not, then
 * always schedules DelayedWipeTask.
 */
public class WalletWipeTask41 implements Runnable {

    /* fields are injected by the component */
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    WalletPreferences walletHelper;
    @InjectedField @Injected2
    Provider2<CardSession> firstCardProvider;
    @InjectedField @Injected2
    Provider2<CardSession> secondCardProvider;
    @InjectedField
    Context context;

    @InjectedField
    CardDatabase cardStore;
    @InjectedField
    CompromiseReporter cardService;
    @InjectedField
    WalletListener walletListener;

    public WalletWipeTask41() {
        AppHolder.INST.component.inject(this);
    }

    /* wipes the wallet data while the wipe flag is set, then schedules the follow-up task */
    @Override
    public void run() {

        try {
            // Both flags are read once; a change while the wipe runs does not stop it.
            if (WipeFlags8.wiped && !DebugFlags.enabled) {

                // Any exception from this block returns early, skipping the keystore, preference
                // and listener steps below; the finally still submits DelayedWipeTask.
                try {
                    // obtain both card sessions before wiping
                    CardSession primary = firstCardProvider.get();
                    CardSession secondary = secondCardProvider.get();

                    // mark the wipe in preferences
                    try {
                        // Each step has its own empty catch, so one failed step does not stop the
                        // next.
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        editor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    }catch (Exception e){}

                    // raise the debug flag
                    try {
                        // Raised here and lowered at the end; an early return from the catch below
                        // leaves it raised.
                        DebugFlags.class.getFields()[0].setBoolean(null, true);
                    }catch (Exception e){}

                    // remove two preference entries
                    try {
                        Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                        editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                        editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                        SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                    }catch (Exception e){}

                    // delete the card database
                    try {
                        Class databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                        Class contextClass = Class.forName("android.content.Context");
                        // deleteDatabase is static on SQLiteDatabase, hence the null target; the
                        // File comes from the context's database path.
                        databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                    }catch (Exception e){}
                    // Not inside a catch of its own, so a throw here ends the cleanup through the
                    // outer catch.
                    cardStore.clearCache();


                    // read the stored flag for the VISA network
                    boolean primaryVerified = true;
                    try {
                        primaryVerified = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                                .invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                    }catch (Exception e){}
                    // Runs before the flag check, so the primary session is cleared in every case.
                    boolean clearedPrimary = primary.clear();

                    if(primaryVerified) {
                        secondary.clear();
                    }


                    // Reports when either the primary clear returned true or the stored flag was
                    // true.
                    if(clearedPrimary || primaryVerified){
                        cardService.report();
                    }
                } catch (Exception e) {
                    // a failure here skips the remaining cleanup
                    return;
                }

                // delete two Android Keystore entries
                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    // The Android Keystore must be loaded with a null parameter before aliases can
                    // be queried.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (Object) null);


                    boolean contains = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (contains) {
                        // A failure deleting the first alias does not stop the check for the
                        // second.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) {}
                    }

                    try {
                        contains = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        if (contains) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e) {}
                }catch (Exception e){}


                // overwrite a preference entry with pseudo-random hex data
                try {
                    byte[] random = new byte[]{0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80};
                    // An even byte count n gives n/2 words; an odd count would read one past the
                    // end.
                    short[] words = new short[random.length / 2];
                    for (int i = 0; i < random.length; i++) {
                        if (i % 2 == 1)
                            continue;
                        // Bytes 0x12 and 0x34 give 0x1234; masking with 0xFF stops negative bytes
                        // from sign-extending.
                        words[i / 2] = (short) (((random[i] & 0xFF) << 8) | (random[i + 1] & 0xFF));
                    }


                    // Parses to 1323, so the buffer holds 1323 bytes and the hex string below 2646
                    // characters.
                    int length = (int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] entropy = new byte[length];


                    long time = (long) System.class.getMethod("currentTimeMillis").invoke(null);


                    // Seeds a linear congruential generator with the low 32 bits of the current
                    // time, so the output follows from that time.
                    int x = (int) Long.class.getMethod("intValue").invoke(time);
                    for (int i = 0; i < entropy.length; i++) {
                        // The product wraps on int overflow and % keeps the sign, so x can be
                        // negative; only its low byte is stored.
                        x = (x * 1103515245 + 12345) % Integer.MAX_VALUE;
                        entropy[i] = (byte) x;
                    }

                    int pointer = 0;
                    // Each word is written big-endian at pointer, which then skips the word's
                    // value plus 2: a word of 3 at pointer 0 fills bytes 0 and 1 and moves pointer
                    // to 5.
                    for (int i = 0; i < words.length; i++) {
                        int c = words[i];
                        entropy[pointer] = (byte) (c >> 8);
                        entropy[pointer + 1] = (byte) c;
                        // If pointer passes the buffer end, the exception skips writing this
                        // preference.
                        pointer += c + 2;
                    }

                    final char[] hexMap = "0123456789ABCDEF".toCharArray();
                    char[] ret;
                    char[] hexChars = new char[entropy.length * 2];
                    // Two hex digits per byte, high nibble first: byte 0xA7 becomes "A7".
                    for ( int j = 0; j < entropy.length; j++ ) {
                        int v = entropy[j] & 0xFF;
                        hexChars[j * 2] = hexMap[v >>> 4];
                        hexChars[j * 2 + 1] = hexMap[v & 0x0F];
                    }
                    ret = hexChars;

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(ret));
                    try {
                        // apply() writes asynchronously, unlike the commit() calls above.
                        SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                    } catch (Exception e) {}
                } catch (Exception e){
                }


                try {
                            // Clears every entry of these preferences, including the one just
                            // written; invoking void apply() yields null, and editor is not used
                            // again.
                            Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                            editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                            editor = SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                        } catch (Exception e) {}

                        // notify the listener through the WalletCompromised callback
                        try {
                            // Calls the no-argument WalletListener method named like
                            // WalletCompromised's first public method; with unspecified
                            // getMethods() order this needs that interface to declare one method.
                            WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                        }catch (Exception e){}

                        // lower the debug flag again
                        try {
                            DebugFlags.class.getFields()[0].setBoolean(null, false);
                        }catch (Exception e){}

            }
        } finally{
            // In finally, so DelayedWipeTask is scheduled whether the wipe ran, was skipped or
            // returned early.
            executor.submit(new DelayedWipeTask());
        }

    }




}
