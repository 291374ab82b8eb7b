/*
 * Runnable that wipes the wallet's local state when WalletFlagsCopy.compromised is set, and that
 * queues WalletCleanupTask8 on the injected executor from its finally block on every path. It
 * first writes a boolean marker and raises a reflected FlagHolder field. It then removes two
 * preference keys, deletes a database file, clears the card sessions and reports the compromise. A
 * second phase deletes two AndroidKeyStore aliases, overwrites one preference with random hex,
 * clears all preferences, notifies the WalletListener and lowers the same field. Nearly every step
 * has its own try block that ignores exceptions, so a failing step does not stop the later ones.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Wipes the stored wallet data once the wallet has been flagged as compromised.
 */
public class ResetWalletFallbackTask implements Runnable {


    @Inject
    Context context;

    @Inject
    ExecutorService executor;
    @Inject
    SharedPreferences preferences;
    @Inject
    WalletPreferences keyStoreHelper;

    /**
     * Primary and alternate card sessions come from providers, so get() creates or fetches them
     * only after the compromise check has passed.
     */
    @Inject
    @Qualifier
    Provider<CardSession> cardStateProvider;

    @Inject
    @Qualifier
    Provider<CardSession> altCardStateProvider;

    @Inject
    CardDatabase dataStore;
    @Inject
    CompromiseReporter compromiseReporter;

    @Inject
    WalletListener walletListener;

    /**
     * Fields are filled from the component that AppComponent2 stored in AppHolder. If that
     * component is still null, this constructor throws a NullPointerException.
     */
    public ResetWalletFallbackTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {

                // The task does nothing unless the wallet is flagged compromised, and it also
                // returns when FlagHolder.enabled is already true. The finally block still queues
                // WalletCleanupTask8 after either return.
                if (WalletFlagsCopy.compromised == false || FlagHolder.enabled) {
                    return;
                }

                CardSession cardState = cardStateProvider.get();
                CardSession altCardState = altCardStateProvider.get();

                try {
                    Method editMethod = SharedPreferences.class.getMethod("edit",new Class[]{});
                    Object editObject = editMethod.invoke(preferences,new Object[]{});
                    Method putBooleanMethod = SharedPreferences.Editor.class.getMethod("putBoolean", new Class[]{String.class,boolean.class});
                    // The marker is saved with commit, which writes synchronously, so it is on
                    // disk before any of the destructive steps below start.
                    Object putBooleanObject = putBooleanMethod.invoke(editObject,new Object[]{"8+KSKv6P#M)9!E7h", Boolean.TRUE});
                    Method commitMethod = SharedPreferences.Editor.class.getMethod("commit", new Class[]{});
                    Object commitObject = commitMethod.invoke(putBooleanObject,new Object[]{});
                } catch(Exception e) {

                }

                try {
                    // Sets the first field that reflection reports on FlagHolder. setBoolean(null,
                    // ...) only works if that field is a static boolean; otherwise the exception
                    // is ignored and the wipe goes on.
                    Field flagField = FlagHolder.class.getFields()[0];
                    flagField.setBoolean(null,true);
                } catch(Exception e) {

                }

                // remove stored keys

                try {
                    // Both removals share one editor and one commit, so they are saved together or
                    // not at all.
                    Method editMethod = SharedPreferences.class.getMethod("edit",new Class[]{});
                    Object editObject = editMethod.invoke(preferences,new Object[]{});
                    Method keyRemoveMethod1 =  SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class});
                    Object removeObject1 = keyRemoveMethod1.invoke(editObject,new Object[]{"7S@BQ\\f`>Vs+^2?+"});
                    Method keyRemoveMethod2 =  SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class});
                    Object removeObject2 = keyRemoveMethod2.invoke(removeObject1,new Object[]{"K3\"Q{jFhV]4D9X?%"});
                    Method commitMethod =  SharedPreferences.Editor.class.getMethod("commit",new Class[]{});
                    Object commitObject = commitMethod.invoke(removeObject2,new Object[]{});
                } catch(Exception e) {

                }

                // remove database

                try {
                    // Looks up Context.getDatabasePath and the static
                    // SQLiteDatabase.deleteDatabase(File) by name, then deletes the file for the
                    // fixed database name. invoke receives null as its receiver because
                    // deleteDatabase is static.
                    Class dbStaticClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class ctxClass = Class.forName("android.content.Context");
                    Method getPathMetod = ctxClass.getMethod("getDatabasePath", new Class[]{String.class});

                    Method deletDbMethod = dbStaticClass.getMethod("deleteDatabase", new Class[]{Class.forName("java.io.File")});
                    Object[] getPathParams =  new Object[1];
                    getPathParams[0] = "tKX5YrjkXzduj97Q";
                    Object path = getPathMetod.invoke(context,getPathParams);
                    Object[] deleteParams = new Object[1];
                    deleteParams[0] = path;
                    Object deleteObject = deletDbMethod.invoke(null, deleteParams);

                } catch (Exception e) {

                }

                // From here to the report, calls are not wrapped in their own try blocks. Any
                // exception ends the first phase through the outer catch below.
                dataStore.clearCache();

                boolean visaFlag;

                // The key is a fixed prefix followed by the code that CardNetworkMapper gives for
                // VISA, and a missing key reads as false. If the read throws, the flag becomes
                // true, so the alternate session is still cleared and the compromise is still
                // reported.
                try {
                    visaFlag = preferences.getBoolean("h*F$U47]g(dgmbPh"+ CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch(Exception e) {
                    visaFlag = true;
                }

                // clear any cards

                boolean hadCards = cardState.clear();

                // The primary session is cleared on every run that gets this far; the alternate
                // one only when the flag is true.
                if (visaFlag) {
                    altCardState.clear();
                }

                // Reports when cardState.clear() returned true or the flag is set; with neither,
                // no report is sent.
                if (hadCards || visaFlag) {
                    compromiseReporter.reportCompromised();
                }

            } catch(Exception e)  {
                // An exception in the first phase skips the keystore, preference and listener
                // steps, and the FlagHolder field raised above is not set back to false. The
                // finally block still runs.
                return;
            }

            // remove keystore entries

            KeyStore keyStoreInstance;
            // getInstance is static, so invoke ignores the Class object passed as receiver.
            // Calling load with a null LoadStoreParameter opens the AndroidKeyStore provider. If
            // opening fails, neither alias is touched.
            try {
                Class keyStoreClass = Class.forName("java.security.KeyStore");
                Method getInstanceMethod = keyStoreClass.getMethod("getInstance",String.class);
                keyStoreInstance = (KeyStore) getInstanceMethod.invoke(keyStoreClass,"AndroidKeyStore");
                Class keyStoreClass2 = Class.forName("java.security.KeyStore");
                Method loadMethod = keyStoreClass2.getMethod("load",KeyStore.LoadStoreParameter.class);
                Object[] loadParams = new Object[1];
                loadParams[0] = null;
                Object loadObject = loadMethod.invoke(keyStoreInstance,loadParams);
                Class keyStore3 = Class.forName("java.security.KeyStore");
                Method containsMethod = keyStore3.getMethod("containsAlias", String.class);
                Object[] containsParams = new Object[1];
                containsParams[0] = "49N<8?T%KUmfXY[6";
                Object containsAlias = containsMethod.invoke(keyStoreInstance, containsParams);
                boolean containsBoolean = (boolean) containsAlias;
                // The first alias is deleted only if present. A failed delete is ignored, and the
                // second alias is still checked.
                if (containsBoolean) {
                    try {
                        Class keyStore4 = Class.forName("java.security.KeyStore");
                        Method deleteMethod = keyStore4.getMethod("deleteEntry", String.class);
                        Object[] deleteParams = new Object[1];
                        deleteParams[0] = "49N<8?T%KUmfXY[6";
                        Object deleteObject = deleteMethod.invoke(keyStoreInstance, deleteParams);
                    } catch (Exception e) {

                    }
                }

                // The second alias has its own try block, so an error here does not undo or block
                // the first deletion.
                try {
                    Class keyStore5 = Class.forName("java.security.KeyStore");
                    Method containsMethod2 = keyStore5.getMethod("containsAlias", String.class);
                    Object[] containsParams2 = new Object[1];
                    containsParams2[0] = "J4eYE,k&F?CP6hxN";
                    Object containsAlias2 = containsMethod2.invoke(keyStoreInstance, containsParams2);
                    boolean containsBoolean2 = (boolean) containsAlias2;
                    if (containsBoolean2) {
                        Class keyStore6 = Class.forName("java.security.KeyStore");
                        Method deleteMethod2 = keyStore6.getMethod("deleteEntry", String.class);
                        Object[] deleteParams2 = new Object[1];
                        deleteParams2[0] = "J4eYE,k&F?CP6hxN";
                        Object deleteObject2 = deleteMethod2.invoke(keyStoreInstance, deleteParams2);
                    }

                } catch(Exception e) {

                }

            } catch (Exception x) {

            }

            // overwrite the stored value with random bytes laid out in length-prefixed segments

            try {
                // Read two bytes at a time as big-endian values, giving 20 segment lengths.
                byte[] segmentHeader = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] segmentLengths = new short[20];
                // Only even indexes do work: byte i is the high half and byte i+1 the low half, so
                // bytes 0x12, 0x34 give 0x1234. The & 0xff masks stop negative bytes from
                // sign-extending into the result.
                for (int i = 0; i < 40; i++) {
                    if (i % 2 != 1) {
                        segmentLengths[i / 2] = (short) ((segmentHeader[i] & 0xff) << 8 | segmentHeader[i + 1] & 0xff);
                    }
                }
                // The buffer is 1323 bytes, so the hex string stored below is 2646 characters
                // long.
                int size = Integer.parseInt("1323");
                byte[] data = new byte[size];
                // Each byte is the low 8 bits of a linear congruential step seeded with the
                // current time in milliseconds, cast to int. The multiplication wraps on int
                // overflow, and % can give a negative result; the byte cast keeps only the low 8
                // bits either way.
                int seed = (int) System.currentTimeMillis();
                for (int i = 0; i < size; i++) {
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    data[i] = (byte) seed;
                }
                // Overwrites two bytes at the current offset with a length, high byte first, then
                // moves past those two bytes and that many random bytes. The lengths therefore sit
                // between runs of random data.
                int offset = 0;
                for (int i = 0; i < 20; i++) {
                    short length = segmentLengths[i];
                    data[offset] = (byte) (length >> 8);
                    data[offset + 1] = (byte) length;
                    offset += length + 2;
                }
                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                // Each byte becomes two uppercase hex digits, high nibble first. b >>> 4 works on
                // the sign-extended int, and & 0xf keeps just the nibble, so byte 0xA7 becomes
                // "A7".
                char[] hex = new char[size * 2];
                for (int i = 0; i < size; i++) {
                    byte b = data[i];
                    hex[i * 2] = hexDigits[b >>> 4 & 0xf];
                    hex[i * 2 + 1] = hexDigits[b & 0xf];
                }
                Method editMethod = SharedPreferences.class.getMethod("edit",new Class[]{});
                Object editObject = editMethod.invoke(preferences,new Object[]{});
                Method putStringMethod = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                // The hex string is written under one fixed key, and apply queues that write
                // without blocking.
                Object putStringObject = putStringMethod.invoke(editObject, new Object[]{"-U6x(](2\"@f]`54g", new String(hex)});
                try {
                    Method applyMethod = SharedPreferences.Editor.class.getMethod("apply",new Class[]{});
                    Object applyObject = applyMethod.invoke(putStringObject,new Object[]{});
                } catch(Exception e) {

                }
            } catch(Exception e) {

            }

            // Clears every entry in the injected preferences, including the marker written at the
            // start and the value just overwritten.
            try {
                Method editMethod = SharedPreferences.class.getMethod("edit",new Class[]{});
                Object editObject = editMethod.invoke(preferences,new Object[]{});
                Method clearMethod = SharedPreferences.Editor.class.getMethod("clear",new Class[]{});
                Object clearObject = clearMethod.invoke(editObject,new Object[]{});
                Method applyMethod = SharedPreferences.Editor.class.getMethod("apply",new Class[]{});
                Object applyObject = applyMethod.invoke(clearObject,new Object[]{});
            } catch(Exception e) {

            }

            // notify the listener and reset the flag

            try {
                // The method to call is found by name: the first method that reflection lists on
                // WalletCompromised, looked up on WalletListener with no parameters. If no such
                // method exists, the notification is skipped silently.
                Method notifyMethodT = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName(),new Class[]{});
                Object notifyObjectT = notifyMethodT.invoke(walletListener,new Object[]{});
            } catch(Exception e) {
            }

            try {
                // Sets the reflected FlagHolder field raised at the start of the wipe back to
                // false.
                Field flagField = FlagHolder.class.getFields()[0];
                flagField.setBoolean(null,false);
            } catch(Exception e) {

            }

        } finally {
            // Runs after every path, including both early returns, so WalletCleanupTask8 is always
            // queued. An exception thrown by submit itself leaves run.
            executor.submit(new WalletCleanupTask8());
        }
    }



}
