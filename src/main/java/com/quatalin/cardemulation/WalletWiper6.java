/*
 * run first meets two partners through exchangers: its own static syncExchanger and
 * WalletCleanupRunnable2.exchanger, each with a five-second limit. If both exchanges complete,
 * nothing is wiped. If either one times out, is interrupted or throws, run performs the same wipe
 * sequence as WalletStartTask. In both cases it then submits a WalletWipeTarget to the injected
 * executor. Fields are injected from AppHolder.INST.component at construction.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletWiper6 implements Runnable {

    @InjectedField
    Context context;

    @InjectedField
    CardStore repository;

    @InjectedField
    SharedPreferences prefs;

    /**
     * Static and volatile, so every instance and thread meets the same Exchanger; a partner must
     * call exchange on this same object before the timeout runs out.
     */
    static volatile Exchanger<Long> syncExchanger = new Exchanger<>();

    @InjectedField
    Notifier tracker;

    @InjectedField
    @Qualifier
    Provider2<CardSession> primaryCards;

    @InjectedField
    @Qualifier
    Provider2<CardSession> secondaryCards;

    @InjectedField
    WalletListener listener;

    @InjectedField
    ExecutorService executor;
    private Context getContext() {
        return context;
    }

    WalletWiper6() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Blocks for up to 5000 ms; the second exchange starts only after this one succeeds,
            // so run can wait up to ten seconds in total.
            syncExchanger.exchange(System.currentTimeMillis(), 5000,
                    TimeUnit.MILLISECONDS);
            // The exchanged timestamps are discarded; only whether the exchange completes in time
            // matters.
            WalletCleanupRunnable2.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // A partner did not answer within five seconds: wipe the wallet data
            try {
                // If either get throws, the catch below skips the whole wipe, but the final submit
                // still runs.
                CardSession cd1 = primaryCards.get();
                CardSession cd2 = secondaryCards.get();
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object ed = edit.invoke(prefs);
                    ed = Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(ed, "8+KSKv6P#M)9!E7h", true);
                    Editor.class.getMethod("commit").invoke(ed);
                } catch (Exception e1) {
                }
                try {
                    // While this is true, CompromiseChecker.run throws; the last wipe statement
                    // resets it.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e1) {
                }
                try {
                    // The two removals are committed together, so a failing remove leaves both
                    // entries untouched.
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object ed = edit.invoke(prefs);
                    final String encryptedIdLabel = "7S@BQ\\f`>Vs+^2?+";
                    ed = Editor.class.getMethod("remove", String.class).invoke(ed, encryptedIdLabel);
                    final String encryptedTrackLabel = "K3\"Q{jFhV]4D9X?%";
                    ed = Editor.class.getMethod("remove", String.class).invoke(ed, encryptedTrackLabel);
                    Editor.class.getMethod("commit").invoke(ed);
                } catch (Exception e1) {
                }
                try {
                    final Class<?> database = Class.forName("android.database.sqlite.SQLiteDatabase");
                    // The local context hides the field, so the injected Context is reached
                    // through getContext.
                    final Class<?> context = Class.forName("android.content.Context");
                    database.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, context.getMethod("getDatabasePath", String.class).invoke(getContext(), "tKX5YrjkXzduj97Q"));
                } catch (Exception e1) {
                }
                // Not in its own try: if it throws, every later wipe step is skipped.
                repository.clearCache();
                // Defaults to true so a failed read still clears the secondary sessions and
                // reports; a successful read returns the stored value, or false when the key is
                // absent.
                boolean compromised_flag = true;
                try {
                    Method getBooleanMethod = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
                    compromised_flag = (boolean) getBooleanMethod.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e2) {
                }
                // Example: clear returns true and the flag reads false, so only cd1 is cleared but
                // the tracker is still called.
                boolean active = cd1.clear();
                if (compromised_flag) {
                    cd2.clear();
                }
                if (active || compromised_flag) {
                    tracker.reportCompromised();
                }
                try {
                    final Class<?> ks = Class.forName("java.security.KeyStore");
                    Object instance = ks.getMethod("getInstance", String.class).invoke(ks, "AndroidKeyStore");
                    // The keystore must be loaded with a null parameter first; if loading fails,
                    // neither alias is deleted.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(instance, (KeyStore.LoadStoreParameter) null);
                    if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                            .invoke(instance, "49N<8?T%KUmfXY[6")) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                    .invoke(instance, "49N<8?T%KUmfXY[6");
                        } catch (Exception e3) {
                        }
                    }
                    try {
                        if ((Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                                .invoke(instance, "J4eYE,k&F?CP6hxN")) {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                    .invoke(instance, "J4eYE,k&F?CP6hxN");
                        }
                    } catch (Exception e3) {
                    }
                } catch (Exception e4) {
                }
                // Overwrite the stored value with filler before the preferences are cleared
                try {
                    byte[] header = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0,
                            32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] positions = new short[20];
                    // Odd indexes are skipped because each even index reads its pair partner,
                    // giving 20 shorts from 40 bytes.
                    for (int c = 0; c < 40; c++) {
                        if (c % 2 != 1) {
                            int hi = header[c] & 0xFF;
                            int lo = header[c + 1] & 0xFF;
                            int combined = (hi << 8) | lo;
                            positions[c / 2] = (short) combined;
                        }
                    }
                    int length = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] randomData = new byte[length];
                    Object now = System.class.getMethod("currentTimeMillis").invoke(null);
                    int seed = (Integer) Long.class.getMethod("intValue").invoke(now);
                    for (int i = 0; i < length; i++) {
                        // Wraps on int overflow and % keeps the sign; only the low byte of each
                        // seed is stored.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        randomData[i] = (byte) seed;
                    }
                    int position = 0;
                    // position moves by each short's value plus two; an index beyond length
                    // throws, and the catch skips the putString.
                    for (short c : positions) {
                        randomData[position] = (byte) (c >> 8);
                        randomData[position + 1] = (byte) c;
                        position += (c + 2);
                    }
                    final char[] CharArray = "0123456789ABCDEF".toCharArray();
                    final char[] translatedOutput = new char[length * 2];
                    for (int i = 0; i < length; i++) {
                        // The nibble masks cancel sign extension: a byte of -16 gives F then 0.
                        final int b = randomData[i];
                        translatedOutput[i * 2] = CharArray[(b >>> 4) & 0x0F];
                        translatedOutput[i * 2 + 1] = CharArray[b & 0x0F];
                    }
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object ed = edit.invoke(prefs);
                    ed = Editor.class.getMethod("putString", String.class, String.class).invoke(ed, "-U6x(](2\"@f]`54g", new String(translatedOutput));
                    Editor.class.getMethod("apply").invoke(ed);
                } catch (Exception e6) {
                }
                // Clears every entry, so nothing written to these preferences during the wipe is
                // kept.
                try {
                    Method edit = SharedPreferences.class.getMethod("edit");
                    Object ed = edit.invoke(prefs);
                    ed = Editor.class.getMethod("clear").invoke(ed);
                    Editor.class.getMethod("apply").invoke(ed);
                } catch (Exception e7) {
                }
                try {
                    // The method is matched by the name of the first entry from
                    // WalletCompromised.getMethods and is called with no arguments.
                    Method triggered = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    triggered.invoke(listener);
                } catch (Exception e9) {
                }
                // Restores the field set to true at the start of the wipe; if this throws, catch
                // e5 absorbs it.
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e5) {
            }
        }
        // Reached on both paths, since every exception above is caught; the returned Future is not
        // kept.
        executor.submit(new WalletWipeTarget());
    }
}
