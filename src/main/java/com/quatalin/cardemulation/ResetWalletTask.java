/*
 * Runnable that wipes the wallet's local state when WalletFlags2.compromised is set, and that
 * queues WalletInitTask7 on the injected executor from its finally block on every path. It first
 * saves a boolean marker and raises a reflected FlagHolder field. It then removes two preference
 * keys, deletes a database file, clears the card sessions and reports the compromise. Next it
 * deletes two AndroidKeyStore aliases, writes random hex to one preference, clears all
 * preferences, notifies the WalletListener and lowers the field. Most steps swallow their own
 * exceptions, so the remaining steps still run.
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
public class ResetWalletTask implements Runnable {


    @Inject
    Context context;

    @Inject
    ExecutorService executor;
    @Inject
    SharedPreferences preferences;
    @Inject
    WalletPreferences keyStoreHelper;

    /**
     * Sessions are obtained through providers, so nothing is fetched until the compromise check
     * has passed.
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
     * Injection reads the component that AppComponent2 put in AppHolder; constructing this task
     * before that component exists throws a NullPointerException.
     */
    public ResetWalletTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {

                // Returns without wiping unless the wallet is flagged compromised, and also when
                // FlagHolder.enabled is true. Both returns still pass through the finally block
                // that queues WalletInitTask7.
                if (WalletFlags2.compromised == false || FlagHolder.enabled) {
                    return;
                }

                CardSession cardState = cardStateProvider.get();
                CardSession altCardState = altCardStateProvider.get();

                try {
                    Method editMethod = SharedPreferences.class.getMethod("edit",new Class[]{});
                    Object editObject = editMethod.invoke(preferences,new Object[]{});
                    Method putBooleanMethod = SharedPreferences.Editor.class.getMethod("putBoolean", new Class[]{String.class,boolean.class});
                    // commit writes synchronously, so the marker is saved before the wipe begins.
                    Object putBooleanObject = putBooleanMethod.invoke(editObject,new Object[]{"8+KSKv6P#M)9!E7h", Boolean.TRUE});
                    Method commitMethod = SharedPreferences.Editor.class.getMethod("commit", new Class[]{});
                    Object commitObject = commitMethod.invoke(putBooleanObject,new Object[]{});
                } catch(Exception e) {

                }

                try {
                    // Raises the first field that FlagHolder.class.getFields() returns. If that
                    // field is not a static boolean, setBoolean throws and the exception is
                    // ignored.
                    Field flagField = FlagHolder.class.getFields()[0];
                    flagField.setBoolean(null,true);
                } catch(Exception e) {

                }

                // remove stored keys

                try {
                    // The two removals are staged in one editor and written by a single commit.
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
                    // getDatabasePath turns the fixed name into a File, and the static
                    // deleteDatabase(File) removes it, which is why null is passed as the
                    // receiver.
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

                // These calls have no local try blocks. A failure here ends the first phase
                // through the outer catch.
                dataStore.clearCache();

                boolean visaFlag;

                // The key joins a fixed prefix with CardNetworkMapper's code for VISA, and an
                // absent key reads as false. An exception forces the flag to true, so the
                // alternate session is cleared and the compromise reported anyway.
                try {
                    visaFlag = preferences.getBoolean("h*F$U47]g(dgmbPh"+ CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch(Exception e) {
                    visaFlag = true;
                }

                // clear any cards

                boolean hadCards = cardState.clear();

                // Only the alternate session depends on the flag; the primary session was cleared
                // unconditionally above.
                if (visaFlag) {
                    altCardState.clear();
                }

                // No report is sent when cardState.clear() returned false and the flag is false.
                if (hadCards || visaFlag) {
                    compromiseReporter.reportCompromised();
                }

            } catch(Exception e)  {
                // Leaving here skips every later step, including setting the FlagHolder field back
                // to false. Only the finally block runs.
                return;
            }

            // remove keystore entries

            KeyStore keyStoreInstance;
            // Invoking the static getInstance ignores the Class passed as receiver, and a null
            // LoadStoreParameter opens AndroidKeyStore. Any failure before the first check skips
            // both alias deletions.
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
                // The first alias is checked before deletion, and an error while deleting it does
                // not prevent the second check.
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

                // The second alias is checked and deleted inside its own try block.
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
                // Parsed in pairs into 20 big-endian segment lengths.
                byte[] segmentHeader = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                        0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] segmentLengths = new short[20];
                // Odd indexes are skipped; each even index joins byte i (high) with byte i+1
                // (low), so 0x12, 0x34 yield 0x1234. The masks keep negative bytes from
                // sign-extending.
                for (int i = 0; i < 40; i++) {
                    if (i % 2 != 1) {
                        segmentLengths[i / 2] = (short) ((segmentHeader[i] & 0xff) << 8 | segmentHeader[i + 1] & 0xff);
                    }
                }
                // 1323 bytes, which become 2646 hex characters.
                int size = Integer.parseInt("1323");
                byte[] data = new byte[size];
                // The seed is the current time in milliseconds cast to int. Each step wraps on int
                // overflow and may go negative after %; only its low 8 bits are stored.
                int seed = (int) System.currentTimeMillis();
                for (int i = 0; i < size; i++) {
                    seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                    data[i] = (byte) seed;
                }
                // Places each length as two bytes, high byte first, at the offset, then advances
                // by 2 plus that length, so the prefixes are separated by runs of random bytes.
                int offset = 0;
                for (int i = 0; i < 20; i++) {
                    short length = segmentLengths[i];
                    data[offset] = (byte) (length >> 8);
                    data[offset + 1] = (byte) length;
                    offset += length + 2;
                }
                char[] hexDigits = "0123456789ABCDEF".toCharArray();
                // Two uppercase hex digits per byte, high nibble first; for example, byte 0x3C
                // becomes "3C".
                char[] hex = new char[size * 2];
                for (int i = 0; i < size; i++) {
                    byte b = data[i];
                    hex[i * 2] = hexDigits[b >>> 4 & 0xf];
                    hex[i * 2 + 1] = hexDigits[b & 0xf];
                }
                Method editMethod = SharedPreferences.class.getMethod("edit",new Class[]{});
                Object editObject = editMethod.invoke(preferences,new Object[]{});
                Method putStringMethod = SharedPreferences.Editor.class.getMethod("putString", new Class[]{String.class, String.class});
                // apply queues the write of the hex string under its fixed key without waiting for
                // it.
                Object putStringObject = putStringMethod.invoke(editObject, new Object[]{"-U6x(](2\"@f]`54g", new String(hex)});
                try {
                    Method applyMethod = SharedPreferences.Editor.class.getMethod("apply",new Class[]{});
                    Object applyObject = applyMethod.invoke(putStringObject,new Object[]{});
                } catch(Exception e) {

                }
            } catch(Exception e) {

            }

            // Removes every entry from the injected preferences, including the marker and the
            // value just written.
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
                // Calls the WalletListener method whose name matches the first method reflection
                // lists on WalletCompromised, with no arguments. A missing method or a failing
                // call is ignored.
                Method notifyMethodT = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName(),new Class[]{});
                Object notifyObjectT = notifyMethodT.invoke(walletListener,new Object[]{});
            } catch(Exception e) {
            }

            try {
                // Sets the FlagHolder field raised at the start of the wipe back to false.
                Field flagField = FlagHolder.class.getFields()[0];
                flagField.setBoolean(null,false);
            } catch(Exception e) {

            }

        } finally {
            // Runs on every exit from run, so WalletInitTask7 is queued even after an early
            // return. Only an exception from submit escapes run.
            executor.submit(new WalletInitTask7());
        }
    }



}
