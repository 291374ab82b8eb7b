package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.TimeUnit;

/**
 * Must trade a timestamp with two partner threads, each within 5 s. If either exchange fails, it
 * wipes local wallet state, then sends one DetectionData to PaymentStarter and always counts down
 * LatchHolder2.latch.
 */
public class SecurityCheckTask implements Runnable {

    @Inject
    Logger logger;

    @Inject
    CardStore cleaner;

    @Inject
    @SessionQualifier
    Provider2<CardSession> firstCheck;

    @Inject
    @SessionQualifier
    Provider2<CardSession> secondCheck;

    @Inject
    SharedPreferences prefs;

    @Inject
    WalletListener walletListener;

    @Inject
    Notifier lockdown;

    @Inject
    Context context;

    /**
     * Static, so every instance pairs with the same partner thread. Volatile, so a replaced
     * exchanger is seen on all threads.
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();


    SecurityCheckTask() {
        // Every @Inject field is null until this call, so it must stay first in the constructor.
        AppHolder.INST.component.inject(this);

    }

    @Override
    public void run() {
        try {
            try {
                // The second exchange runs only after the first succeeds. A timeout, an interrupt
                // or any other exception sends control to the wipe path.
                WalletResetTask31.pingExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
                exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                CardSession a = firstCheck.get();
                CardSession b = secondCheck.get();
                try {
                    // Each wipe step has its own try, so one failing step does not stop the later
                    // ones.
                    Object p = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    p = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class)
                            .invoke(p, "8+KSKv6P#M)9!E7h", true);//write compromised status
                    SharedPreferences.Editor.class.getMethod("commit").invoke(p);
                } catch (Exception xe) {
                }
                try {
                    // Relies on DebugFlags having exactly one public field, because getFields()
                    // returns fields in no fixed order.
                    DebugFlags.class.getFields()[0].setBoolean(null, true);//write compromised status
                } catch (Exception xe) {
                }
                try {
                    Object p = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    p = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(p, "7S@BQ\\f`>Vs+^2?+");
                    p = SharedPreferences.Editor.class.getMethod("remove", String.class)
                            .invoke(p, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(p);
                } catch (Exception e1) {
                }
                try {
                    Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");
                    databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"))
                            .invoke(null,
                            contextClass.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
                } catch (Exception e1) {
                }
                cleaner.clear();

                // Defaults to true and stays true if the read throws, so a failed read still runs
                // the second check and reports.
                boolean networkFlag = true;
                try {
                    networkFlag = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                            .invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkKeys.suffixFor(CardNetwork.VISA), false);
                } catch (Exception e1) {
                }
                boolean checkA = a.check();
                if (networkFlag) {
                    b.check();
                }
                // The result of b.check() is not used. Only checkA or the flag trigger the report.
                if (checkA || networkFlag) {
                    lockdown.reportCompromised();
                }

                // Each alias is deleted only if present. A failure deleting the first is swallowed
                // so the second is still tried. A failure on the second ends this block.
                try {
                    Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
                    Object ks = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class)
                            .invoke(ks, new Object[]{null});
                    boolean haveAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                            .invoke(ks, "49N<8?T%KUmfXY[6");
                    if (haveAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                    .invoke(ks, "49N<8?T%KUmfXY[6");
                        } catch (Exception e1) {
                        }
                    }
                    haveAlias = (Boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class)
                            .invoke(ks, "J4eYE,k&F?CP6hxN");
                    if (haveAlias) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class)
                                .invoke(ks, "J4eYE,k&F?CP6hxN");
                    }
                } catch (Exception e1) {
                }
                try {
                    byte[] data = new byte[]{0x00, (byte) 0x80, 0x01, 0x24, 0x00, 0x00, 0x00, 0x03, 0x00, 0x2c, 0x00, (byte) 0x80, 0x00, (byte) 0x80, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50};
                    // data must have an even length. Each pair becomes one big-endian short, e.g.
                    // 0x12, 0x34 gives 0x1234.
                    short[] shorts = new short[data.length / 2];
                    // pairs of bytes to big-endian shorts
                    for (int i = 0; i < data.length; i++) {
                        if (i % 2 == 1) continue;
                        shorts[i / 2] = (short) (((data[i] & 0xFF) << 8) | (data[i + 1] & 0xFF));
                    }

                    int randomDataLength = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
                    byte[] payload = new byte[randomDataLength];
                    Object seed = System.class.getMethod("currentTimeMillis").invoke(null);
                    int seedI = (Integer) Long.class.getMethod("intValue").invoke(seed);
                    for (int f = 0; f < payload.length; f++) {
                        // The int product wraps on overflow and % keeps the sign, so seedI can go
                        // negative. Only its low byte is stored.
                        seedI = (seedI * 1103515245 + 12345) % 2147483647;
                        payload[f] = (byte) seedI;
                    }

                    // Each short is written big-endian at offsetin, which then moves on by the
                    // short's value plus 2. Every write must fall inside payload, otherwise the
                    // catch below skips the whole step.
                    int offsetin = 0;
                    for (short r : shorts) {
                        payload[offsetin] = (byte) (r >> 8);
                        payload[offsetin + 1] = (byte) (r);
                        offsetin += (r + 2);
                    }

                    // Two uppercase hex digits per byte, e.g. 0x3F gives "3F", so the string is
                    // twice the payload length.
                    char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[payload.length * 2];
                    for (int ro = 0; ro < payload.length; ro++) {
                        int v = payload[ro] & 0xFF;
                        hexChars[ro * 2] = hexArray[v >>> 4];
                        hexChars[ro * 2 + 1] = hexArray[v & 0x0F];
                    }
                    String hexSpec = new String(hexChars);
                    Object p = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    p = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class)
                            .invoke(p, "-U6x(](2\"@f]`54g", hexSpec);//put some random trash
                    SharedPreferences.Editor.class.getMethod("apply").invoke(p);
                } catch (Exception e1) {
                }
                try {
                    Object p = SharedPreferences.class.getMethod("edit").invoke(prefs);
                    // Removes every key in this preferences file. apply updates memory at once and
                    // writes to disk in the background.
                    p = SharedPreferences.Editor.class.getMethod("clear").invoke(p);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(p);
                } catch (Exception e1) {
                }
                try {
                    // WalletListener must declare a no-argument method with the same name as the
                    // first method of WalletCompromised. WalletCompromised should therefore
                    // declare only one method, since getMethods() order is not fixed.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
                } catch (Exception e1) {
                }
                try {
                    DebugFlags.class.getFields()[0].setBoolean(null, false);//write compromised status
                } catch (Exception xe) {
                }
            }

            try {
                // Runs whether or not the wipe path ran. A set compromise flag in preferences or
                // in DebugFlags becomes an exception, which is passed on as DetectionData.error.
                boolean compromised = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class)
                        .invoke(prefs, "8+KSKv6P#M)9!E7h", false);
                if (compromised) {
                    throw new RuntimeException("Application have been compromised!");
                }
                if (DebugFlags.enabled) throw new RuntimeException("Application have been compromised!");
                TransactionHandler transactionHandler = new TransactionHandler();
                transactionHandler.processTransaction();

                // No timeout, so this blocks until the PaymentStarter thread arrives at
                // resultExchanger.
                PaymentStarter.resultExchanger.exchange(new DetectionData());//send signal to other thread
            } catch (Exception e) {
                logger.error(e, "Exchange failed 1", e);
                DetectionData data = new DetectionData();
                data.error = new RuntimeException("Exchange failed 2: " + e.getMessage());
                try {
                    // Second try to hand the error over. If this also fails, it is only logged,
                    // and the partner may stay blocked.
                    PaymentStarter.resultExchanger.exchange(data);
                } catch (Throwable e1) {
                    logger.error(e1, "Exchange failed 3", e1);
                }
            }
        } finally {
            // In finally, so waiters on the latch are released even when every exchange throws.
            LatchHolder2.latch.countDown();
        }
    }
}
