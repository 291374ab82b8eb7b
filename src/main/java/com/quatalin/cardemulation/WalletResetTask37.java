/*
 * Pairs with other threads through two Exchangers, waiting up to 5 seconds on each, and wipes the
 * wallet if either pairing fails. The wipe has no debug-flag gate. It sets a preference flag and a
 * DebugFlags field, removes preference keys, and deletes a database file, the cache, card sessions
 * and two keystore aliases. It also reports compromise, stores a generated hex string, clears
 * preferences and calls the WalletListener. Afterwards, whether or not the wipe ran, a
 * CompletionTask is submitted to the executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletResetTask37 implements Runnable {

    /**
     * This class's own exchange point. A partner thread must exchange on it within 5 seconds of
     * run starting.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject @Qualifier Provider2<CardSession> firstCardProvider;
    @Inject @Qualifier Provider2<CardSession> secondCardProvider;
    @Inject CardStore resetStep;
    @Inject SharedPreferences preferences;
    @Inject Context context;
    @Inject Notifier finalStep;
    @Inject ExecutorService executor;

    @Inject WalletListener walletListener;
    

    WalletResetTask37() {

        // Fields come from AppHolder.INST.component, so that component must be set before any
        // instance is built.
        AppHolder.INST.component.inject(this);

    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        try {
            // Example: if the partner answers at once but timeSync gets no partner within 5000 ms,
            // the TimeoutException from the second call still triggers the wipe. An interrupt also
            // lands in the catch.
            exchanger.exchange(System.currentTimeMillis(), 5_000, TimeUnit.MILLISECONDS);
            ExchangerHolder.timeSync.exchange(System.currentTimeMillis(), 5_000, TimeUnit.MILLISECONDS);

        } catch (Exception e) {
            // no answer in time: wipe the wallet data and report it as compromised
            try {
                // Both sessions are fetched before any wiping. If a provider throws, the outer
                // catch ends the wipe with nothing changed, and the CompletionTask is still
                // submitted.
                CardSession firstCard = firstCardProvider.get();
                CardSession secondCard = secondCardProvider.get();

                try {
                    Class<?> aClass = Class.forName("android.content.SharedPreferences");
                    Method method = aClass.getMethod("edit");

                    Object invoke = method.invoke(preferences);

                    // Calls edit, putBoolean and commit through reflection. commit writes
                    // synchronously, so the flag is stored before the later steps.
                    Method method2 = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);

                    Object invoke2 = method2.invoke(invoke, "8+KSKv6P#M)9!E7h", true);

                    Method commit = SharedPreferences.Editor.class.getMethod("commit");

                    commit.invoke(invoke2);
                } catch (Exception ignored) {

                }
                try {

                    // Sets the first public field that getFields reports for DebugFlags to true.
                    // The last wipe step clears it, but an exception reaching the outer catch
                    // leaves it true.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception ignored) {

                }
                try {
                    // Both fixed keys are removed through one editor and committed together.
                    Class<?> aClass = Class.forName("android.content.SharedPreferences");
                    Method method = aClass.getMethod("edit");

                    Object invoke = method.invoke(preferences);

                    Method method2 = SharedPreferences.Editor.class.getMethod("remove", String.class);

                    Object invoke2 = method2.invoke(invoke, "7S@BQ\\f`>Vs+^2?+");
                    Method method3 = SharedPreferences.Editor.class.getMethod("remove", String.class);
                    Object invoke3 = method3.invoke(invoke2, "K3\"Q{jFhV]4D9X?%");

                    Method commit = SharedPreferences.Editor.class.getMethod("commit");
                    commit.invoke(invoke3);
                } catch (Exception ignored) {

                }

                try {

                    // The database File comes from getDatabasePath. The static deleteDatabase is
                    // invoked with a null receiver.
                    Class<?> sqliteClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");

                    Method get = contextClass.getMethod("getDatabasePath", String.class);
                    Class<?> fileClass = Class.forName("java.io.File");
                    Object invoke = get.invoke(context, "tKX5YrjkXzduj97Q");

                    Method del = sqliteClass.getMethod("deleteDatabase", fileClass);
                    del.invoke(null, invoke);
                } catch (Exception ignored) {

                }
                // This call has no try of its own. If it throws, the rest of the wipe is skipped.
                resetStep.clearCache();

                // kswf stays true if the reflective lookup fails. Otherwise it is the stored
                // boolean for the VISA-suffixed key, or false when that key is absent.
                boolean kswf = true;

                try {
                    Class<?> aClass = Class.forName("android.content.SharedPreferences");
                    Method method = aClass.getMethod("getBoolean", String.class, boolean.class);

                    kswf = (Boolean) method.invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
                } catch (Exception ignored) {

                }

                // The first session is reset on every wipe. Its result and kswf decide whether the
                // second reset and the report happen.
                boolean visaActive = firstCard.reset();


                if(kswf) {
                    secondCard.reset();
                }

                // Example: if both are false, nothing is reported. If either is true,
                // reportCompromised runs once.
                if (visaActive || kswf) {
                    finalStep.reportCompromised();
                }

                // android keystore cleanup
                try {
                    // The AndroidKeyStore instance must be loaded, here with a null parameter,
                    // before containsAlias or deleteEntry can be used.
                    Class<?> ksClass = Class.forName("java.security.KeyStore");
                    Method getMeth = ksClass.getMethod("getInstance", String.class);
                    Object invoke = getMeth.invoke(ksClass, "AndroidKeyStore");

                    Method loadMeth = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);

                    // The (Object) cast passes null as one argument rather than as a null varargs
                    // array.
                    loadMeth.invoke(invoke, (Object)null);

                    Method containsAliasMeth = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);


                    // Each alias is deleted only if present. A failure deleting the first alias is
                    // caught on its own, so the second alias is still checked.
                    if ((boolean) containsAliasMeth.invoke(invoke, "49N<8?T%KUmfXY[6")) {
                        try {
                            Method deleteMeth = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteMeth.invoke(invoke, "49N<8?T%KUmfXY[6");
                        } catch (Exception ignored) {

                        }
                    }
                    try {
                        if ((boolean) containsAliasMeth.invoke(invoke, "J4eYE,k&F?CP6hxN")) {
                            Method deleteMeth = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
                            deleteMeth.invoke(invoke, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception ignored) {

                    }
                } catch (Exception ignored) {

                }
                try {
                    byte[] wl = {0x00, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2C, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0, 0, 0, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                    short[] pw = new short[20];

                    for (int i = 0; i < 20 * 2; i++) {
                        if (i % 2 == 1) {
                            continue;
                        }
                        // Byte pairs are joined big-endian, and the masks stop sign extension.
                        // Example: the pair 0x12, 0x34 gives 0x1234.
                        pw[i/2] = (short) ((((int)wl[i] & 0xFF) << 8) | ((int)wl[i+1] & 0xFF));
                    }


                    Method mmm1 = Integer.class.getMethod("parseInt", String.class);
                    // pblen is parsed to 1323 and sets the buffer length, so the stored hex string
                    // has 2 * pblen digits.
                    int pblen = (int) mmm1.invoke(null, "1323");
                    char[] wx = new char[pblen];
                    Method mmm2 = System.class.getMethod("currentTimeMillis");
                    Object z = mmm2.invoke(null);

                    Method mm1 = Long.class.getMethod("intValue");

                    int x = (int) mm1.invoke(z);
                    for (int i = 0; i < pblen; i++) {
                        // A time-seeded linear congruential step. Overflow wraps and (char) keeps
                        // the low 16 bits. Example: from x = 0, x becomes 12345, stored as 0x3039.
                        x = (1103515245 * x + 12345) % (Integer.MAX_VALUE);
                        wx[i] = (char) x;
                    }
                    // each of the 20 lengths is written as a 2-byte prefix in front of its block
                    int offset = 0;
                    // Each length is written as a two-char prefix, and offset then advances by len
                    // + 2. Overrunning pblen throws ArrayIndexOutOfBoundsException, and the catch
                    // below then skips the putString.
                    for (int i = 0; i < 20; i++) {
                        short len = pw[i];
                        wx[offset] = (char) (len >> 8);
                        wx[offset + 1] = (char) (len);
                        offset += len + 2;
                    }
                    final char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[pblen * 2];
                    byte[] bytes = new byte[pblen];
                    for (int i = 0; i < pblen; i++) {
                        bytes[i] = (byte)wx[i];
                    }

                    // Each low byte becomes two uppercase hex digits. Example: 0x39 gives "39".
                    for (int j = 0; j < pblen; j++) {
                        int v = bytes[j] & 0xFF;
                        hexChars[j * 2] = HEX_ARRAY[v >>> 4];
                        hexChars[j * 2 + 1] = HEX_ARRAY[v & 0x0F];
                    }

                    Class<?> aClass = Class.forName("android.content.SharedPreferences");
                    Method method = aClass.getMethod("edit");

                    Object invoke = method.invoke(preferences);

                    Method pputString = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);

                    // Stored under a fixed key with apply, which writes asynchronously. A failure
                    // inside apply is swallowed separately.
                    Object invoke2 = pputString.invoke(invoke, "-U6x(](2\"@f]`54g", new String(hexChars));
                    try {


                        Method applyMethod = SharedPreferences.Editor.class.getMethod("apply");
                        applyMethod.invoke(invoke2);

                    } catch (Exception ignored) {

                    }
                } catch (Exception ignored) {

                }
                // Clears every preference entry through a fresh editor, applied asynchronously.
                try {
                    Class<?> aClass = Class.forName("android.content.SharedPreferences");
                    Method method = aClass.getMethod("edit");

                    Object invoke = method.invoke(preferences);

                    Method clear = SharedPreferences.Editor.class.getMethod("clear");

                    Object invoke2 = clear.invoke(invoke);
                    Method apply = SharedPreferences.Editor.class.getMethod("apply");

                    apply.invoke(invoke2);

                } catch (Exception ignored) {

                }

                try {



                        // Calls the no-argument WalletListener method that has the same name as
                        // the first method getMethods reports for WalletCompromised. Any failure
                        // is ignored.
                        WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);


                } catch (Exception ignored) {

                    // do nothing
                }

                try {
                    // Clears the DebugFlags field that was set at the start of the wipe.
                    DebugFlags.class.getFields()[0].setBoolean(null, false);
                } catch (Exception ignored) {

                }


            } catch (Exception ignored) {
                // do nothing
            }
        }
        // Reached after a successful exchange or after any wipe outcome, because every exception
        // is caught above.
        executor.submit(new CompletionTask());
    }

}
