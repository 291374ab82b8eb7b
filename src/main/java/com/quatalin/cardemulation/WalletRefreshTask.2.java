/*
 * Runs a wipe sequence over the wallet's stored state when DebugFlags2.testMode is set and
 * DebugFlags.enabled is not. Its fields come from the application component during construction.
 * In order, it writes and removes preference entries, deletes a database, clears the card cache,
 * resets the card sessions and reports a compromise, removes two Android key store entries, stores
 * a hex filler blob, clears the preferences, notifies the listener and resets a DebugFlags field.
 * Most steps catch their own exceptions so later steps still run, and SignalingWipeTask is
 * submitted on every exit.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletRefreshTask implements Runnable {

    @InjectedField
    SharedPreferences preferences;
    @InjectedField ExecutorService executor;
    @InjectedField WalletPreferences walletStore;
    @InjectedField @Injected2
    Provider2<CardSession> cardSource;
    @InjectedField @Injected2
    Provider2<CardSession> secondaryCardSource;
    @InjectedField
    Context context;
    @InjectedField
    CardDatabase cacheManager;
    @InjectedField
    CompromiseReporter sessionHandler;
    @InjectedField
    WalletListener listener;

    public WalletRefreshTask() {
        AppHolder.INST.component.inject(this);
    }


    @Override
    public void run() {

        try {
            try {
                // The return still passes through the outer finally, so SignalingWipeTask is
                // submitted even when nothing is wiped.
                if (!DebugFlags2.testMode || DebugFlags.enabled) {
                    return;
                }

                CardSession card1 = cardSource.get();
                CardSession card2 = secondaryCardSource.get();

                try {
                    SharedPreferences.Editor edit = preferences.edit().putBoolean("8+KSKv6P#M)9!E7h", true);
                    edit.commit();
                }
                catch (Exception ex) {

                    // Ignore
                }

                try {
                    // A null receiver works only for a static field, and any failure here is
                    // ignored; the matching call near the end sets the same field back to false.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                }
                catch (Exception ex) {
                    // Ignore
                }

                try {
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.remove("7S@BQ\\f`>Vs+^2?+");
                    edit.remove("K3\"Q{jFhV]4D9X?%");

                    edit.commit();
                }
                catch (Exception ex) {

                    // Ignore
                }

                // Attempt database deletion
                try {
                    Class.forName("android.database.sqlite.SQLiteDatabase")
                            .getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(
                                    null,
                                    Class.forName("android.content.Context")
                                            .getMethod("getDatabasePath", String.class)
                                            .invoke(
                                                    context,
                                                    "tKX5YrjkXzduj97Q"
                                            )
                            )
                    ;
                }
                catch (Exception ex) {
                    // Ignore
                }

                // Unlike the steps around it, this call has no local catch, so a failure skips the
                // card resets and the compromise report and ends run through the catch below.
                cacheManager.clearCache();

                // Starts true so that a failed lookup still resets the second session; a
                // successful lookup replaces it with the stored value, which is false when the key
                // is absent.
                boolean resetSecondCard = true;

                try {

                    resetSecondCard = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(
                        preferences,
                        "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA),
                        false
                    );
                }
                catch (Exception ex) {
                    // Ignore
                }

                // The first session is always reset and its result counts, while the second is
                // reset only when resetSecondCard is true and its result is ignored, so the report
                // follows a true first reset or any second reset.
                boolean firstCardReset = card1.reset();
                if (resetSecondCard) {
                    card2.reset();
                }

                if (firstCardReset || resetSecondCard) {

                    sessionHandler.reportCompromised();
                }
            }
            catch (Exception ex) {
                // Returning here skips the key store, blob, preference and listener steps, but the
                // outer finally still submits SignalingWipeTask.
                return;
            }

            // Remove both key entries from the Android key store
            try {
                Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");

                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[] { null });

                // Each alias is deleted only if present and each delete has its own catch, so a
                // failed first delete does not stop the second check; an exception from
                // containsAlias jumps to the outer catch.
                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
                    try { Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6"); }
                    catch (Exception ex) { ; } // Ignore
                }

                if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
                    try { Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN"); }
                    catch (Exception ex) { ; } // Ignore
                }
            }
            catch (Exception ex) {
                ; // Ignore
            }

            // Store a time-seeded filler blob, hex encoded, with segment lengths written into it
            try {
                // Segment lengths as big-endian shorts
                byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                // Only even indexes are read, each pair becoming one short; masking with 0xFF
                // stops a negative byte from sign-extending, so a pair 1, -1 gives (1 << 8) | 255
                // = 511.
                short[] segmentLengths = new short[20];
                for (int index = 0; index < 40; index++) {
                    if (index % 2 != 1) {
                        segmentLengths[index / 2] = (short) ((layout[index] & 0xFF) << 8 | layout[index + 1] & 0xFF);
                    }
                }

                // The blob must hold every segment plus its 2-byte header, that is the sum of
                // segmentLengths plus 40; a shorter blob makes the header loop index past the end,
                // which abandons the whole blob step.
                int blobLength = Integer.parseInt("1323");
                byte[] blob = new byte[blobLength];

                // Linear congruential sequence seeded with the current time
                int seed = (int) System.currentTimeMillis();
                for (int index = 0; index < blobLength; index++) {
                    // The product overflows int and Java's remainder keeps the sign, so seed can
                    // turn negative; the byte cast keeps only its low 8 bits.
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    blob[index] = (byte) seed;
                }

                // Each segment starts with its length
                int offset = 0;
                // Headers overwrite the first two filler bytes of each segment, and offset skips
                // header plus body, so a length of 128 moves it by 130.
                for (int index = 0; index < 20; index++) {
                    short length = segmentLengths[index];
                    blob[offset] = (byte) (length >> 8);
                    blob[offset + 1] = (byte) length;
                    offset += length + 2;
                }

                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                char[] hex = new char[blobLength * 2];
                for (int index = 0; index < blobLength; index++) {
                    byte value = blob[index];
                    int position = index * 2;
                    // The byte is sign-extended before the shift and masked to its high nibble, so
                    // -128 becomes the digits 8 and 0.
                    hex[position] = hexDigits[value >>> 4 & 0xF];
                    hex[position + 1] = hexDigits[value & 0xF];
                }

                SharedPreferences.Editor edit = preferences.edit();
                edit.putString("-U6x(](2\"@f]`54g", new String(hex));

                Class[] noParameters = new Class[0];

                try {
                    Class.forName("android.content.SharedPreferences$Editor").getMethod("apply", noParameters).invoke(edit);
                }
                catch (Exception ex) {
                    // Ignore
                }
            }
            catch (Exception ex) {
                ; // Ignore
            }

            try {
                SharedPreferences.Editor edit = preferences.edit();
                edit.clear().apply();
            }
            catch (Exception ex) {

                // Ignore
            }

            // Notify the listener through the single method of WalletCompromised
            try {
                // The name comes from the first entry of WalletCompromised.getMethods() and is
                // looked up on WalletListener with no parameters; a missing method raises
                // NoSuchMethodException, which is ignored.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
            }
            catch (Exception ex) {

                // Ignore
            }

            try {

                DebugFlags.class.getFields()[0].setBoolean(null, false);

            }
            catch (Exception ex) {

                // Ignore
            }
        }
        finally {
            // Runs on every exit from the outer try, including both early returns above.
            executor.submit(new SignalingWipeTask());
        }
    }
}
