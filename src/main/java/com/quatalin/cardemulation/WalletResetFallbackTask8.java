/*
 * Waits for two partners to meet it at shared Exchangers. If either meeting fails, it erases the
 * wallet's local data: preference entries, a database, cached cards, two AndroidKeyStore entries
 * and a stored value. It then clears the preferences and tells the WalletListener the wallet is
 * compromised. Most wipe steps sit in their own try, so one failure does not stop the next. In
 * every case a FallbackFollowUpTask is submitted at the end.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Wipes the wallet if its exchange partners do not answer in time, then submits the next task
 */
public class WalletResetFallbackTask8 implements Runnable {
    /**
     * Static and shared by every instance. A partner calling exchange on it is what lets run()
     * pass the first wait; the timestamps swapped back are ignored.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<Long>();
    @Inject CardStore initializer;
    @Inject SharedPreferences preferences;
    @Inject @Qualifier Provider<CardSession> readyProvider;
    @Inject @Qualifier Provider<CardSession> syncProvider;
    @Inject Notifier refresher;
    @Inject Context context;
    @Inject WalletListener walletListener;
    @Inject ExecutorService executor;
    private Context getContext() { return context; }
    /**
     * Fields are filled by the application component during construction, so AppHolder.INST's
     * component must exist before any instance is created.
     */
    WalletResetFallbackTask8() {
        AppHolder.INST.component.inject(this);
    }
    @Override
    public void run() {
        try { // both exchanges must complete within 5 seconds
            // Each exchange has its own 5 second limit, so the second wait starts only after the
            // first partner arrives. A timeout or an interrupt in either jumps to the wipe.
            exchanger.exchange(System.currentTimeMillis(),5,TimeUnit.SECONDS);
            Target2.syncExchanger.exchange(System.currentTimeMillis(),5,TimeUnit.SECONDS);
        } catch (Exception err) {
            try {
                // Wipe wallet data
                boolean wipe = true;
                CardSession ready = readyProvider.get();
                CardSession sync = syncProvider.get();
                // commit writes synchronously, so this flag is stored before any later step can
                // fail.
                try { Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences); Object edited = SharedPreferences.Editor.class.getMethod("putBoolean",String.class,boolean.class).invoke(editor,"8+KSKv6P#M)9!E7h",true); SharedPreferences.Editor.class.getMethod("commit").invoke(edited); } catch (Exception err2) { }
                // Sets the first public field that reflection lists on DebugFlags; it is set back
                // to false after the listener is notified.
                try { DebugFlags.class.getFields()[0].setBoolean(null, true); } catch (Exception err2) { }
                try { Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences); Object edited = SharedPreferences.Editor.class.getMethod("remove",String.class).invoke(editor,"7S@BQ\\f`>Vs+^2?+"); edited = SharedPreferences.Editor.class.getMethod("remove",String.class).invoke(edited,"K3\"Q{jFhV]4D9X?%"); SharedPreferences.Editor.class.getMethod("commit").invoke(edited); } catch (Exception err2) { }
                // getDatabasePath turns the name into a file path. deleteDatabase is static, so
                // the null target is accepted.
                try { Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase",Class.forName("java.io.File")).invoke(null,Class.forName("android.content.Context").getMethod("getDatabasePath",String.class).invoke(context,"tKX5YrjkXzduj97Q")); } catch (Exception err2) { }
                // Not wrapped on its own, so an exception here skips the rest of the wipe; the
                // follow-up task is still submitted.
                initializer.clearCache();
                // wipe stays true only if this reflective read fails. Otherwise it takes the flag
                // stored under the Visa-coded key, which is false when the key is absent.
                try { wipe = (boolean) SharedPreferences.class.getMethod("getBoolean",String.class,boolean.class).invoke(preferences,"h*F$U47]g(dgmbPh" +NetworkLabels.codeFromCardNetwork(CardNetwork.VISA),false); } catch (Exception err2) { }
                // The ready session is always checked. The sync session is checked only when wipe
                // is true, and its answer is discarded. Either condition triggers
                // reportCompromised.
                boolean changed = ready.isChanged();
                if (wipe) sync.isChanged();
                if (changed || wipe) refresher.reportCompromised();
                try {
                    Object nativeStore = Class.forName("java.security.KeyStore").getMethod("getInstance",String.class).invoke(Class.forName("java.security.KeyStore"),"AndroidKeyStore");
                    // A KeyStore must be loaded before containsAlias or deleteEntry; a null
                    // parameter loads AndroidKeyStore without options.
                    Class.forName("java.security.KeyStore").getMethod("load",KeyStore.LoadStoreParameter.class).invoke(nativeStore,new Object[]{null});
                    // A failed delete of the first alias is caught on its own. A failed lookup of
                    // it instead falls to the outer catch and skips the second alias.
                    if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias",String.class).invoke(nativeStore,"49N<8?T%KUmfXY[6")) {
                        try { Class.forName("java.security.KeyStore").getMethod("deleteEntry",String.class).invoke(nativeStore,"49N<8?T%KUmfXY[6"); } catch (Exception err2) { }
                    }
                    try {
                        if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias",String.class).invoke(nativeStore,"J4eYE,k&F?CP6hxN")) Class.forName("java.security.KeyStore").getMethod("deleteEntry",String.class).invoke(nativeStore,"J4eYE,k&F?CP6hxN");
                    } catch (Exception err2) { }
                } catch (Exception err2) { }
                try { // Overwrite a stored value with time-seeded filler
                    short[] x = new short[20];
                    byte[] y = new byte[40];
                    y[0] = 0x00;y[1] = (byte)0x80;y[2] = 0x01;y[3] = 0x24;y[4] = 0x00;y[5] = 0x00;y[6] = 0x00;y[7] = 0x03;y[8] = 0x00;y[9] = 0x2c;y[10] = 0x00;y[11] = (byte)0x80;y[12] = 0x00;y[13] = (byte)0x80;y[14] = 0x00;y[15] = 0x00;y[16] = 0x00;y[17] = 0x00;y[18] = 0x00;y[19] = 0x00;
                    y[20] = 0x00;y[21] = 0x20;y[22] = 0x00;y[23] = 0x20;y[24] = 0x00;y[25] = 0x20;y[26] = 0x00;y[27] = 0x20;y[28] = 0x00;y[29] = 0x20;y[30] = 0x00;y[31] = 0x50;y[32] = 0x00;y[33] = 0x50;y[34] = 0x00;y[35] = 0x50;y[36] = 0x00;y[37] = 0x50;y[38] = 0x00;y[39] = 0x50;
                    // Pack byte pairs into big-endian shorts
                    for (int idx=0; idx < y.length; idx++) {
                        if (idx % 2 == 1) continue;
                        // The inner idx++ plus the loop step move two bytes per short, high byte
                        // first; for example, bytes 0x12 and 0x34 give 0x1234.
                        x[(idx / 2)] = (short) (((y[idx] & 0xFF) << 8) | (y[idx+1] & 0xFF)); idx++;
                    }
                    // The parsed value sets the buffer length, and the low 32 bits of the
                    // millisecond timestamp seed the generator.
                    int count = (int) Integer.class.getMethod("parseInt",String.class).invoke(null,"1323");
                    final byte[] bytes = new byte[count];
                    long st = (long) System.class.getMethod("currentTimeMillis").invoke(null); // timestamp
                    int iseed = (int) Long.class.getMethod("intValue").invoke(st); // seed from timestamp
                    int m = Integer.MAX_VALUE, a = 1103515245, b = 12345; int rand = iseed;
                    for (int idx = 0; idx < bytes.length; idx++) {
                        // This is a linear congruential step in int arithmetic. The product wraps
                        // on overflow, % can return a negative value, and the byte cast keeps the
                        // low 8 bits. Seed 0 gives 12345, which is stored as 57.
                        rand = (a * rand + b) % m;
                        bytes[idx] = (byte) (rand);
                    }
                    // Write each short at its offset, skipping that many bytes after it
                    int ofs = 0;
                    for (int idx=0; idx < x.length; idx++) {
                        // Each short is written high byte first at ofs, and ofs then moves on by
                        // the short's value. A short of 16 at offset 0 fills bytes 0 and 1, and
                        // the next short starts at 18. A negative short moves ofs back. An offset
                        // outside the buffer throws, and the catch then drops the whole write.
                        int sz = (int) x[idx] + 2;
                        bytes[ofs] = (byte) (x[idx] >> 8); ofs++;
                        bytes[ofs] = (byte) (x[idx]); ofs++;
                        ofs += (sz - 2);
                    }
                    final char[] hexArray = "0123456789ABCDEF".toCharArray(); char[] hexChars = new char[bytes.length * 2];
                    // Each byte becomes two uppercase hex digits, high nibble first, so 1323 bytes
                    // give 2646 characters; byte -1 becomes FF.
                    for (int ix = 0; ix < bytes.length; ix++) { int v = bytes[ix] & 0xFF; hexChars[ix * 2] = hexArray[v >>> 4]; hexChars[ix * 2 + 1] = hexArray[v & 0x0F]; }
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // apply stores the string in memory at once and writes it to disk in the
                    // background.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(SharedPreferences.Editor.class.getMethod("putString",String.class,String.class).invoke(editor,"-U6x(](2\"@f]`54g",new String(hexChars)));
                } catch (Exception err2) { }
                // Clear preferences
                try { Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences); SharedPreferences.Editor.class.getMethod("apply").invoke(SharedPreferences.Editor.class.getMethod("clear").invoke(editor)); } catch (Exception err2) { }
                // Notify the listener that the wallet is compromised
                try { WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener); } catch (Exception err2) { }
                // Not in its own try: if it throws, the outer catch ends the wipe, and the
                // follow-up below still runs.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception wipeErr) { }
        }
        // Reached on every path through the catch. If the executor has been shut down, its
        // rejection escapes run().
        executor.submit(new FallbackFollowUpTask());
    }
}
