package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.AppComponent2;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CardStore;
import com.quatalin.cardemulation.DebugFlags;
import com.quatalin.cardemulation.Inject2;
import com.quatalin.cardemulation.NetworkLabels;
import com.quatalin.cardemulation.Notifier;
import com.quatalin.cardemulation.Provider2;
import com.quatalin.cardemulation.Qualifier;
import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Waits for two other parties to answer, wipes the local wallet data if either does not answer in
 * time, and then always queues the result handler.
 */
public class SynchronousHTTPResultSecHookStartCheck implements Runnable {
    /**
     * Static, so every instance shares one exchanger; each exchange pairs with whichever thread
     * exchanges on it next.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();
    @Inject2 ExecutorService executor;
    @Inject2 SharedPreferences prefs;
    @Inject2
    @Qualifier
    Provider2<CardSession> mdesApi;
    @Inject2
    @Qualifier
    Provider2<CardSession> vtsApi;
    @Inject2
    Context context;
    @Inject2
    CardStore cardsStore;
    @Inject2
    Notifier compromiseService;
    @Inject2 WalletListener listener;

    /**
     * All fields stay null until this injection, so run() must not start before the constructor
     * returns.
     */
    SynchronousHTTPResultSecHookStartCheck() {
        AppComponent2.INST.component.inject(SynchronousHTTPResultSecHookStartCheck.this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Each exchange blocks for up to 5000 ms, and a timeout or an interrupt jumps to the
            // wipe. The second exchange starts only after the first one succeeds, so the wait can
            // reach about 10 s.
            exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            SynchronousHTTPResultSecRealWorkStarter.timestampExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        }
        catch (Exception e) {
            // the other checks did not answer in time: wipe the local wallet data
            try {
                CardSession mdes = mdesApi.get();
                CardSession vts = vtsApi.get();
                try {
                    // commit() writes synchronously, so this flag reaches storage before any data
                    // is deleted.
                    Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Object _editor2 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(_editor, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(_editor2);
                }
                catch(Exception ex) {
                }
                try {
                    // Set debug flag
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                }
                catch(Exception ex) {
                }
                try {
                    Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    // Both keys are removed through one editor and saved by a single commit.
                    Object _editor2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(_editor, "7S@BQ\\f`>Vs+^2?+");
                    Object _editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(_editor2, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(_editor3);
                }
                catch(Exception ex) {
                }

                try {
                    Class SQLiteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class Context = Class.forName("android.content.Context");
                    // The database name is resolved in the app's database directory, and the file
                    // is deleted together with its journal files.
                    SQLiteDatabase.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, Context.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                }
                catch(Exception ex) {

                }

                cardsStore.clearCache();
                // Starts true, so a failed read counts as set. A key that is missing reads as
                // false.
                boolean log = true;
                try {
                    log = (boolean)SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh"+ NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                }
                catch(Exception ex) {}
                // The mdes session is always wiped, but the vts session only when the flag is set.
                // A report goes out when either condition holds.
                boolean mDESCompromised = mdes.wipe();
                if(log)
                    vts.wipe();
                if(mDESCompromised || log)
                    compromiseService.reportCompromised();
                try {
                    Class keyStoreClass = Class.forName("java.security.KeyStore");
                    // AndroidKeyStore must be loaded with null before it can be queried. A failure
                    // here skips both aliases.
                    Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (KeyStore.LoadStoreParameter)null);
                    boolean contains = (boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                    if (contains) {
                        try {
                            // A failed delete is ignored so that the second alias is still tried.
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        }
                        catch (Exception e2) {
                            // Ignore this exception...
                        }
                    }
                    contains = (boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    if (contains) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                        }
                        catch (Exception e2) {
                            // Ignore this exception...
                        }
                    }
                } catch (Exception e2) {
                    // Don't notify on these errors
                }
                try {
                    int x = 0;
                    // Bytes are paired big-endian into 20 shorts, so bytes 0x02, 0x10 give 0x0210
                    // = 528. The array must hold exactly 40 bytes.
                    byte[] entropySizes = new byte[]{0, (byte) 128, 1, (byte) 36, 0, 0, 0, 3, 0, 44, 0, (byte) 128, 0, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] sizes = new short[20];
                    while (x < entropySizes.length) {
                        // Only even indexes start a pair, and the odd byte after each one becomes
                        // the low half.
                        if (x % 2 != 1) {
                            sizes[x/2] =  (short) (((entropySizes[x] & 0xFF) << 8) | (entropySizes[x + 1] & 0xFF));
                        }
                        x++;
                    }

                    int resultSize = Integer.parseInt("1323");
                    byte[] result = new byte[resultSize];
                    // The seed is the low 32 bits of the current clock.
                    int tick = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

                    // linear congruential generator filling the buffer with noise
                    for (int i = 0; i < resultSize; i++) {
                        // The int multiplication wraps, and % keeps the sign, so tick can be
                        // negative. Only its low 8 bits are stored.
                        tick = (1103515245 * tick + 12345) % Integer.MAX_VALUE;
                        result[i] = (byte) tick;
                    }

                    // Each size is written as a 2-byte big-endian value, and the offset then skips
                    // that many bytes. A size of 528 at offset 0 moves the next write to 530. Any
                    // offset past 1321 throws, and then nothing is stored.
                    int resultOffset = 0;
                    for (int size : sizes) {
                        result[resultOffset] = (byte) (size >> 8);
                        result[resultOffset + 1] = (byte) size;
                        resultOffset += size + 2;
                    }

                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    // Each byte becomes two uppercase hex chars, so 0xA7 becomes "A7" and 1323
                    // bytes become 2646 chars.
                    char[] hexChars = new char[result.length * 2];
                    for (int i = 0; i < result.length; i++) {
                        byte b = result[i];
                        int v = b & 0xFF;
                        hexChars[i * 2] = hexArray[v >>> 4];
                        hexChars[i * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Object _editor4 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(_editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                    // apply() saves asynchronously, and the calling thread does not wait for the
                    // disk write.
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(_editor4);
                } catch (Exception ee) {

                }
                try {
                    Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    // Removes every key in this preferences file, including the ones written
                    // above.
                    Object _editor3 = SharedPreferences.Editor.class.getMethod("clear").invoke(_editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(_editor3);
                }
                catch(Exception ex2) {
                }
                // Notify the listener; the callback is looked up through WalletCompromised
                // because its name may be obfuscated
                try {
                    // Calls, with no arguments, the listener method named like the first public
                    // method of WalletCompromised. A missing method is ignored.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                }
                catch(Exception ex2) {
                }
                try {
                    // Turns the flag field set at the start of the wipe back off.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                }
                catch(Exception ex2) {

                }
            }
            catch (Exception ex) {
                // a failure before the key store cleanup skips the rest of the wipe
            }
        }
        // Runs whether or not the exchanges succeeded, so the result handler is queued after every
        // normal pass.
        executor.submit(new SynchronousHTTPResultSecHookStartCheckResultHandler());
    }

}
