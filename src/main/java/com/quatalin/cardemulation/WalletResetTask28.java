package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as a watchdog. run waits up to 5 seconds on each of two Exchangers, its own and then
 * WalletSecurityCheckTask's, offering the current time. If either exchange fails or times out, it
 * wipes local wallet state in a fixed sequence: it sets a preference flag and the FlagHolder flag,
 * removes two preference keys, deletes a database, clears the CardDatabase cache, resets card
 * sessions, reports compromise, deletes two AndroidKeyStore aliases, writes one generated
 * preference, clears all preferences, notifies the listener and lowers the FlagHolder flag. A
 * WalletResetTask33 is submitted to the executor in every case.
 */
public class WalletResetTask28 implements Runnable {

    /**
     * Static so that a task on another thread can meet this one. If no partner arrives within 5 s,
     * exchange throws TimeoutException and the wipe path runs.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @InjectedField
    Context context;
    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;
    @InjectedField
    @Injected2
    Provider2<CardSession> cardProviderA;
    @InjectedField
    @Injected2
    Provider2<CardSession> cardProviderB;
    @InjectedField
    CardDatabase walletManager;
    @InjectedField
    CompromiseReporter keyManager;
    @InjectedField
    WalletListener walletListener;

    WalletResetTask28() {
        // Injection happens here through the application-wide component, so
        // AppHolder.INST.component must be ready before any instance is created.
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return this.context;
    }

    @Override
    public void run() {
        try {
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            // Reached only after the first exchange succeeds, so both exchanges must complete for
            // the wipe to be skipped.
            WalletSecurityCheckTask.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            try {
                // Obtained before any cleanup step. If get() throws here, the outer catch swallows
                // it and no step of the wipe runs.
                CardSession cardA = cardProviderA.get();
                CardSession cardB = cardProviderB.get();

                // Each step has its own try, so one failing step does not stop the next, and its
                // failure is ignored.
                try {
                    Method commitMethod = Class.forName("android.content.SharedPreferences$Editor").getMethod("commit");
                    Method putBooleanMethod = Class.forName("android.content.SharedPreferences$Editor").getMethod("putBoolean", String.class, boolean.class);
                    Method editMethod = Class.forName("android.content.SharedPreferences").getMethod("edit");
                    Object editor = editMethod.invoke(preferences);
                    Object result = putBooleanMethod.invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    // commit writes synchronously, so this flag is persisted before the later
                    // steps run.
                    Object commitResult = commitMethod.invoke(result);
                } catch (Exception ex) {
                    // Ignore
                }

                try {
                    Class clazz = FlagHolder.class;
                    Field field = clazz.getFields()[0];
                    // Raises the first public static boolean of FlagHolder, the same field
                    // CompromiseCheckTask9 reads before it throws.
                    field.setBoolean(null, true);
                } catch (Exception ex) {
                }

                try {
                    Method commitMethod = Class.forName("android.content.SharedPreferences$Editor").getMethod("commit");
                    Method removeMethod = Class.forName("android.content.SharedPreferences$Editor").getMethod("remove", String.class);
                    Method editMethod = Class.forName("android.content.SharedPreferences").getMethod("edit");
                    Object editor = editMethod.invoke(preferences);
                    Object result = removeMethod.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    // remove returns the same editor, so both removals go out in one commit.
                    result = removeMethod.invoke(result, "K3\"Q{jFhV]4D9X?%");
                    Object commitResult = commitMethod.invoke(result);
                } catch (Exception ex) {
                }

                try {
                    Class sqliteDatabaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class contextClass = Class.forName("android.content.Context");
                    Method getDatabasePathMethod = contextClass.getMethod("getDatabasePath", String.class);
                    Object path = getDatabasePathMethod.invoke(context, "tKX5YrjkXzduj97Q");
                    Method deleteDatabaseMethod = sqliteDatabaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    // deleteDatabase is static, hence the null receiver. The File argument comes
                    // from getDatabasePath.
                    deleteDatabaseMethod.invoke(null, path);
                } catch (Exception ex) {
                }

                // Has no try of its own, so an exception here ends the whole wipe through the
                // outer catch.
                walletManager.clearCache();

                // Starts as true, so if the reflective read fails, the second session is still
                // reset and compromise is reported.
                boolean storedFlag = true;
                try {
                    Method getBooleanMethod = Class.forName("android.content.SharedPreferences").getMethod("getBoolean", String.class, boolean.class);
                    // The key is a fixed prefix plus one card network's code, and a missing key
                    // reads as false.
                    storedFlag = (boolean) getBooleanMethod.invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception ex) {
                }
                boolean cardAReset = cardA.reset();
                if (storedFlag) {
                    cardB.reset();
                }
                // Compromise is reported when the first reset returns true or the stored flag was
                // set.
                boolean isAppCompromised = cardAReset || storedFlag;
                if (isAppCompromised) {
                    keyManager.reportCompromised();
                }

                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Method getInstanceMethod = keyStoreClass.getMethod("getInstance", String.class);
                    Object keyStore = getInstanceMethod.invoke(keyStoreClass, "AndroidKeyStore");

                    Method loadMethod = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
                    // Wrapping null in an Object[] passes it as the single LoadStoreParameter
                    // argument rather than as the varargs array itself.
                    loadMethod.invoke(keyStore, new Object[]{null});

                    Method containsAliasMethod = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
                    boolean containsAlias = (boolean) containsAliasMethod.invoke(keyStore, "49N<8?T%KUmfXY[6");
                    // Each alias is deleted only if present. A failed delete is ignored, and the
                    // second alias is still checked.
                    if (containsAlias) {
                        try {
                            Method deleteEntryMethod = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteEntryMethod.invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch (Exception ex) {
                        }
                    }
                    containsAlias = (boolean) containsAliasMethod.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if (containsAlias) {
                        try {
                            Method deleteEntryMethod = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteEntryMethod.invoke(keyStore, "J4eYE,k&F?CP6hxN");
                        } catch (Exception ex) {
                        }
                    }
                } catch (Exception ex) {
                }

                try {
                    // Twenty 16-bit values are built from forty bytes, two per value.
                    short[] lengthsArray = new short[5 * 4];
                    byte[] lengths  = new byte[(5 * 4) * 2];

                    lengths[0] = 0x00;
                    lengths[1] = (byte) 0x80;
                    lengths[2] = 0x01;
                    lengths[3] = 0x24;
                    lengths[4] = 0x00;
                    lengths[5] = 0x00;
                    lengths[6] = 0x00;
                    lengths[7] = 0x03;
                    lengths[8] = 0x00;
                    lengths[9] = 0x2C;
                    lengths[10] = 0x00;
                    lengths[11] = (byte) 0x80;
                    lengths[12] = 0x00;
                    lengths[13] = (byte) 0x80;
                    lengths[14] = 0x00;
                    lengths[15] = 0x00;
                    lengths[16] = 0x00;
                    lengths[17] = 0x00;
                    lengths[18] = 0x00;
                    lengths[19] = 0x00;
                    lengths[20] = 0x00;
                    lengths[21] = 0x20;
                    lengths[22] = 0x00;
                    lengths[23] = 0x20;
                    lengths[24] = 0x00;
                    lengths[25] = 0x20;
                    lengths[26] = 0x00;
                    lengths[27] = 0x20;
                    lengths[28] = 0x00;
                    lengths[29] = 0x20;
                    lengths[30] = 0x00;
                    lengths[31] = 0x50;
                    lengths[32] = 0x00;
                    lengths[33] = 0x50;
                    lengths[34] = 0x00;
                    lengths[35] = 0x50;
                    lengths[36] = 0x00;
                    lengths[37] = 0x50;
                    lengths[38] = 0x00;
                    lengths[39] = 0x50;
                    for (int i = 0; i < lengths.length; i++) {
                        if (i % 2 == 1) continue;
                        // Each even index joins a byte pair high byte first, so bytes 0x12 and
                        // 0x34 would give 0x1234.
                        lengthsArray[i/2] = (short) ((lengths[i] & 0xFF) << 8 | (lengths[i + 1] & 0xFF));
                    }

                    Method parseIntMethod = Integer.class.getMethod("parseInt", String.class);
                    Object w = parseIntMethod.invoke(null, "1323");
                    byte[] bytes = new byte[Integer.parseInt(w.toString())];
                    Method currentTimeMillis = System.class.getMethod("currentTimeMillis");
                    Method intValueMethod = Long.class.getMethod("intValue");
                    Object random = currentTimeMillis.invoke(null);
                    // intValue keeps the low 32 bits of the millisecond clock as the seed.
                    int seed = Integer.parseInt(intValueMethod.invoke(random).toString());
                    int multiplier = 1103515245;
                    int increment = 12345;
                    int modulus = Integer.MAX_VALUE;
                    for (int i = 0; i < bytes.length; i++) {
                        // A linear congruential step. The int product wraps on overflow and %
                        // keeps the sign, so seed can turn negative, and only its low byte is
                        // stored.
                        seed = (seed * multiplier + increment) % modulus;
                        bytes[i] = (byte) (seed);
                    }
                    int p = 0;
                    // Writes each value as a two-byte big-endian header at p, then skips that many
                    // bytes, which keep their generated fill. The twenty values plus two header
                    // bytes each add up to 1323, exactly the buffer size.
                    for (short length : lengthsArray) {
                        bytes[p] = (byte) (length >> 8);
                        bytes[p + 1] = (byte) (length);
                        p += length + 2;
                    }
                    // Upper-case hex, two characters per byte, so 1323 bytes become a
                    // 2646-character string.
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[bytes.length * 2];
                    for (int j = 0; j < bytes.length; j++) {
                        int v = bytes[j] & 0xFF;
                        hexChars[j * 2] = hexArray[v >>> 4];
                        hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object result = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars) );
                    // apply saves asynchronously, unlike the commit calls above.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(result);
                } catch (Exception ex) {}

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // A second editor then removes every key in this preferences file.
                    Object result = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(result);
                } catch (Exception ex) {}

                try {
                    // Invokes, with no arguments, the WalletListener method named after the first
                    // entry returned by WalletCompromised.getMethods().
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName())
                            .invoke(walletListener);
                } catch (Exception ex) {
                }
                Class clazz = FlagHolder.class;
                Field field = clazz.getFields()[0];
                // Lowers the flag again. If a step without its own try throws earlier, this line
                // is skipped and the flag stays raised.
                field.setBoolean(null, false);
            } catch (Exception ex) {
            }
        }
        // Runs whether or not the wipe happened.
        executor.submit(new WalletResetTask33());
    }
}
