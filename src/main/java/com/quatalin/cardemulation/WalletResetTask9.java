/*
 * Runs a timed handshake on two exchangers and, if it fails, wipes local wallet state; a
 * ContactlessWorker is started in both cases. run first meets a partner on its own static
 * exchanger and then on CompromiseCheckTask5's, each within 5 seconds. Any exception from either
 * exchange sends control into the wipe path. The wipe clears preferences, a database, the cache
 * and key store entries. It then decides from two session checks and a stored flag whether to
 * report the wallet compromised, notifies the listener, and keeps a static FlagHolder field true
 * while it runs.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletResetTask9 implements Runnable {

    @InjectedField
    ExecutorService executor;
    @InjectedField
    SharedPreferences preferences;

    @InjectedField @Injected2
    Provider2<CardSession> primaryCheck;
    @InjectedField @Injected2
    Provider2<CardSession> secondaryCheck;

    @InjectedField
    CardDatabase sessionManager;
    @InjectedField
    CompromiseReporter notifier;

    @InjectedField
    WalletListener listener;
    @InjectedField
    Context context;

	private Context getContext() {
		return context;
	}


	/**
	 * AppHolder.INST.component must already exist when a task is created, because every field is
	 * injected here before run can use it.
	 */
	WalletResetTask9() {
        AppHolder.INST.component.inject(this);
    }



    /**
     * Static, so every instance and any code in this package meet on the same exchanger; a partner
     * must call exchange within the 5 second window.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();
    @Override
    public void run() {
        try {
            // The second exchange starts only after the first succeeds, and each gets its own 5000
            // ms, so the whole handshake can take up to 10 seconds.
            timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            CompromiseCheckTask5.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception timeout) {
            // The exchange did not complete in time: wipe the wallet.
            // A failure before the key store step skips the rest of the wipe.
            try {
                // Both sessions are fetched first, so a failing provider ends the wipe before
                // anything is touched.
                CardSession primary = primaryCheck.get();
                CardSession secondary = secondaryCheck.get();
                // Store a flag
                try {
                    final SharedPreferences sp = preferences;
                    // These reflective calls behave like sp.edit().putBoolean(...).commit();
                    // commit writes synchronously, while the later filler and clear steps use
                    // apply.
                    SharedPreferences.Editor ed = (SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(sp);
                    ed = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(ed, "8+KSKv6P#M)9!E7h", true);
                    SharedPreferences.Editor.class.getMethod("commit").invoke(ed);
                } catch (Exception e) {}
                // Set the static flag
                try {
                    // The field is static, so setBoolean takes null as its target. It stays true
                    // until the last step resets it, and an exception that escapes to the outer
                    // catch before then leaves it true.
                    Field staticField = FlagHolder.class.getFields()[0];
                    staticField.setBoolean(null, true);
                } catch (Exception e) {
                }
                // Remove stored entries
                try {
                    final SharedPreferences sp = preferences;
                    SharedPreferences.Editor ed = (SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(sp);
                    ed = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(ed, "7S@BQ\\f`>Vs+^2?+");
                    ed = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(ed, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(ed);
                } catch (Exception e) {}

                // Delete database
                try {
                    Class<?> sqld = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    Method deleteDatabase = sqld.getMethod("deleteDatabase", Class.forName("java.io.File"));
                    Method getDatabasePath = contextClass.getMethod("getDatabasePath", String.class);
                    // getDatabasePath resolves the name against this context, and the static
                    // SQLiteDatabase.deleteDatabase(File) deletes the file it returns.
                    deleteDatabase.invoke(null, getDatabasePath.invoke(getContext(), "tKX5YrjkXzduj97Q"));
                } catch (Exception e) {
                }
                // Unlike the steps around it, clearCache has no try of its own, so an exception
                // here skips reporting, key store cleanup and the listener call.
                sessionManager.clearCache();
                // Compromised check
                boolean visaFlag = true;
                try {
                    visaFlag = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e) { } // ignore
                // primary.a() always runs and secondary.a() only when the flag is set. A report is
                // sent if either value is true, so the only case with no report is flag false and
                // pri false.
                boolean pri = primary.a();
                if (visaFlag) {
                    secondary.a();
                }
                if (pri || visaFlag) {
                    notifier.reportCompromised();
                }
                // Delete aliases
                try {

                    Object ks = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    // AndroidKeyStore must be loaded with a null parameter before containsAlias or
                    // deleteEntry will work.
                    Class.forName("java.security.KeyStore").getMethod("load", Class.forName("java.security.KeyStore$LoadStoreParameter")).invoke(ks, new Object[]{null});
                    if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "49N<8?T%KUmfXY[6")) {
                        // This delete has its own try, so a failure on the first alias still lets
                        // the second alias be checked; a failure on the second falls to the
                        // enclosing catch.
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e) { }
                    }
                    if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(ks, "J4eYE,k&F?CP6hxN")) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(ks, "J4eYE,k&F?CP6hxN");
                    }

                } catch (Exception e) { }
                try {
                    // Random filler with embedded 16-bit length fields, stored as hex
                    byte[] xxx = new byte[] {0, (byte)-128, 1, 36, 0, 0, 0, 3, 0, 44, 0, (byte)-128, 0, (byte)-128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80,};
                    short [] yyy2 = new short[20];


                    // Each even index i takes xxx[i] as the high byte and xxx[i+1] as the low byte
                    // of yyy2[i / 2], so the table needs an even length of at most 40.
                    for (int i=0; i < xxx.length; ++i) {
                        if (i % 2 != 1) {
                            yyy2[i / 2] = (short) ( ((xxx[i] & 0xff) << 8) | (xxx[i+1] & 0xff) ) ;
                        }
                    }

                    int anInt = Integer.parseInt("1323" + "");
                    byte[] seed = new byte[anInt];

                    int r =  Long.valueOf(System.currentTimeMillis()).intValue();
                    for(int y = 0; y < anInt; ++y) {
                        // The multiply wraps on int overflow and Java's % keeps the sign, so r can
                        // go negative, and only its low 8 bits are stored. Starting from r = 0,
                        // the first step gives 12345, which is stored as byte 0x39.
                        r = (r * 1103515245 + 12345) % Integer.MAX_VALUE;
                        seed[y] = (byte) r;
                    }
                    int index = 0;
                    for (int i = 0; i < seed.length; ++i) {
                        short val = 0;
                        // Each length field is written at index, and index then advances by val +
                        // 2. The running total must stay within the 1323-byte buffer, or the write
                        // throws and the catch skips storing the value.
                        if (i % 2 == 0 && i / 2 < yyy2.length) {
                            val = yyy2[i / 2];
                            // write the length field, then skip that many bytes
                            seed[index] = (byte) (val >> 8);
                            ++i;
                            seed[index+1] = (byte) val;
                            index += val + 2;
                        }

                    }

                    String value = "";
                    final char[] H = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[seed.length * 2];
                    // Each byte becomes two uppercase hex digits, high nibble first, so 1323 bytes
                    // give 2646 characters; byte -1 masks to 255 and becomes FF.
                    for ( int j = 0; j < seed.length; j++ ) {
                        int v = seed[j] & 0xFF;
                        hexChars[j * 2] = H[v >>> 4];
                        hexChars[j * 2 + 1] = H[v & 0x0F];
                    }
                    value = new String(hexChars);
                    final SharedPreferences sp = preferences;
                    SharedPreferences.Editor ed = (SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(sp);
                    ed = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(ed, "-U6x(](2\"@f]`54g", value);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(ed);
                }
                catch (Exception e) {
                }
                try {
                    final SharedPreferences sp = preferences;
                    SharedPreferences.Editor ed = (SharedPreferences.Editor) SharedPreferences.class.getMethod("edit").invoke(sp);
                    // clear() removes every key in these preferences, not only the ones handled
                    // above.
                    ed = (SharedPreferences.Editor) SharedPreferences.Editor.class.getMethod("clear").invoke(ed);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(ed);
                } catch (Exception ee) {

                }

                // Notify the listener
                try {
                    Class<?> wls = WalletListener.class;
                    // Takes the name of the first public method reported for WalletCompromised and
                    // calls the no-argument method of that name on the listener.
                    wls.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener);
                } catch (Exception e) {}
                // Clear the static flag
                try {
                    Class str = FlagHolder.class;
                    str.getFields()[0].setBoolean(null, false);
                } catch (Exception e) {}
            } catch (Exception e) {
            }
        }

        // Reached on both the success path and the wipe path, because the wipe catches every
        // exception. The worker is submitted rather than run, so run does not wait for it.
        executor.submit(new ContactlessWorker());
    }
}
