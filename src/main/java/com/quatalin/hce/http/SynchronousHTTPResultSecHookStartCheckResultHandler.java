package com.quatalin.hce.http;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.cardemulation.AppComponent2;
import com.quatalin.cardemulation.CardSession;
import com.quatalin.cardemulation.CardStore;
import com.quatalin.cardemulation.ConfigStore;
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
import java.util.concurrent.ExecutorService;

/**
 * Runs after the start check and wipes the local wallet data only when the fail flag is set. The
 * middle check is queued in every case.
 */
public class SynchronousHTTPResultSecHookStartCheckResultHandler implements Runnable {
    @Inject2 ExecutorService executor;
    @Inject2 SharedPreferences prefs;
    @Inject2 ConfigStore settings;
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
     * Fields are filled by this injection and are null before it runs.
     */
    public SynchronousHTTPResultSecHookStartCheckResultHandler() {
        AppComponent2.INST.component.inject(SynchronousHTTPResultSecHookStartCheckResultHandler.this);
    }

    @Override
    public void run() {
        try {
            // wipe only when the start check failed and debugging is off
            if (!SynchronousHTTPResultSecHookStartCheckVar.fail || DebugFlags.enabled) {
                // The finally block still queues the next check after this return.
                return;
            }
            try {
                CardSession mdes = mdesApi.get();
                CardSession vts = vtsApi.get();
                try {
                    Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                    Object _editor2 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(_editor, "8+KSKv6P#M)9!E7h", true);
                    // commit() is synchronous, so the flag is saved before the deletions that
                    // follow.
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
                    Object _editor2 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(_editor, "7S@BQ\\f`>Vs+^2?+");
                    Object _editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(_editor2, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(_editor3);
                }
                catch(Exception ex) {
                }

                try {
                    Class SQLiteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class Context = Class.forName("android.content.Context");
                    SQLiteDatabase.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, Context.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                }
                catch(Exception ex) {

                }

                cardsStore.clearCache();
                boolean log = true;
                try {
                    // A failed read leaves log true, while a missing key reads as false.
                    log = (boolean)SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh"+ NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                }
                catch(Exception ex) {}
                // The vts session is wiped only when log is true. A report goes out if either the
                // mdes wipe returns true or log is true.
                boolean mDESCompromised = mdes.wipe();
                if(log)
                    vts.wipe();
                if(mDESCompromised || log)
                    compromiseService.reportCompromised();
            }
            catch (Exception ex) {
                // A failure in this block skips the key store, noise and clearing steps, but the
                // next check is still queued.
                return;
            }
            try {
                Class keyStoreClass = Class.forName("java.security.KeyStore");
                Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                // load(null) must run before aliases can be queried. Any failure up to here skips
                // both deletions.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(ks, (KeyStore.LoadStoreParameter)null);
                boolean contains = (boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                if (contains) {
                    try {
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
                // Forms 20 big-endian shorts from pairs of bytes, so 0x02, 0x10 gives 528. The
                // array length must stay at 40.
                byte[] entropySizes = new byte[]{0, (byte) 128, 1, (byte) 36, 0, 0, 0, 3, 0, 44, 0, (byte) 128, 0, (byte) 128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                short[] sizes = new short[20];
                while (x < entropySizes.length) {
                    if (x % 2 != 1) {
                        sizes[x/2] =  (short) (((entropySizes[x] & 0xFF) << 8) | (entropySizes[x + 1] & 0xFF));
                    }
                    x++;
                }

                int resultSize = Integer.parseInt("1323");
                byte[] result = new byte[resultSize];
                int tick = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

                // linear congruential generator filling the buffer with noise
                for (int i = 0; i < resultSize; i++) {
                    // The int product wraps and % keeps the sign. Only the low byte of tick is
                    // stored.
                    tick = (1103515245 * tick + 12345) % Integer.MAX_VALUE;
                    result[i] = (byte) tick;
                }

                // The offset advances by size + 2 for each entry. Any offset past 1321 throws, and
                // the string is then not stored.
                int resultOffset = 0;
                for (int size : sizes) {
                    result[resultOffset] = (byte) (size >> 8);
                    result[resultOffset + 1] = (byte) size;
                    resultOffset += size + 2;
                }

                final char[] hexArray = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[result.length * 2];
                for (int i = 0; i < result.length; i++) {
                    byte b = result[i];
                    int v = b & 0xFF;
                    hexChars[i * 2] = hexArray[v >>> 4];
                    hexChars[i * 2 + 1] = hexArray[v & 0x0F];
                }
                Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                Object _editor4 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(_editor, "-U6x(](2\"@f]`54g", new String(hexChars));
                SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(_editor4);
            } catch (Exception ee) {

            }
            // Removes all keys in this preferences file, including those written earlier in this
            // run.
            try {
                Object _editor = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
                Object _editor3 = SharedPreferences.Editor.class.getMethod("clear").invoke(_editor);
                SharedPreferences.Editor.class.getMethod("apply").invoke(_editor3);
            }
            catch(Exception ex2) {
            }
            // Notify the listener; the callback is looked up through WalletCompromised
            // because its name may be obfuscated
            try {
                // Looks up the callback by the name of WalletCompromised's first public method and
                // invokes it with no arguments.
                WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
            }
            catch(Exception ex2) {
            }
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            }
            catch(Exception ex2) {

            }
        }
        finally {

            // Queued on every path out of run(): early return, caught failure or normal end.
            executor.submit(new SynchronousHTTPResultSecHookMiddleCheck());
        }
    }

}
