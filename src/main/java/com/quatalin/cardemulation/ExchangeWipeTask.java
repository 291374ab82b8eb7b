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
 * Pairs with partner threads through two exchangers. If either exchange fails, it runs the full
 * wipe; in every case it then submits WalletClearTask.
 */
class ExchangeWipeTask implements Runnable {

    /*
    Exchanger this task waits on; a failed or timed-out exchange
    triggers the wipe in run()
     */
    static volatile Exchanger<Long> exchanger = new Exchanger<>();

    @Inject
    @Qualifier
    Provider<CardSession> primaryCardResult;

    @Inject
    @Qualifier
    Provider<CardSession> secondaryCardResult;

    @Inject
    SharedPreferences preferences;

    @Inject
    CardStore cleaner;

    @Inject
    Notifier sessionCache;

    @Inject
    ExecutorService executor;

    @Inject
    WalletListener listener;

    @Inject
    Context context;

    /**
     * The injected fields can be used only after this inject call returns.
     */
    ExchangeWipeTask() {
        AppHolder.INST.component.inject(this);
    }

    private Context getContext() {
        return context;
    }

    @Override
    public void run() {
        // Each exchange waits up to 5000 ms for a partner. A timeout, interruption or other
        // failure on either one goes to the wipe below.
        try {
            // exchange objects
            ExchangeWipeTask.exchanger.exchange(
                    System.currentTimeMillis(),
                    5000L,
                    TimeUnit.MILLISECONDS);
            // Runs only after the first exchange succeeded. A partner that reaches neither
            // exchanger within 5 s causes a wipe.
            CompromiseExchangeTask.exchanger.exchange(
                    System.currentTimeMillis(),
                    5000L,
                    TimeUnit.MILLISECONDS);

        } catch (Exception e) {

            // Unlike the other wipe tasks, this path checks neither CompromiseFlags nor FlagHolder
            // before wiping.
            try {
                CardSession result1 = primaryCardResult.get();
                CardSession result2 = secondaryCardResult.get();

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object updated = SharedPreferences.Editor.class.getMethod("putBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(editor, new Object[]{"8+KSKv6P#M)9!E7h", Boolean.TRUE});
                    // commit writes synchronously, so the flag is on disk before the destructive
                    // steps start.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(updated);
                } catch (Exception ignore) {
                }
                try {
                    java.lang.Class flagClass = FlagHolder.class;
                    java.lang.reflect.Field[] fieldArray = flagClass.getFields();
                    Field field = fieldArray[0];
                    // The field is static, so the receiver passed is null. It is set here and
                    // cleared at the end of the wipe.
                    field.setBoolean(null, true);
                } catch (Exception ignore) {
                }
                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    Object afterFirst = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(editor, new Object[]{"7S@BQ\\f`>Vs+^2?+"});
                    Object afterSecond = SharedPreferences.Editor.class.getMethod("remove", new Class[]{String.class}).invoke(afterFirst, new Object[]{"K3\"Q{jFhV]4D9X?%"});
                    // Both removals share one editor and are saved by a single commit.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(afterSecond);
                } catch (Exception ignore) {
                }
                try {
                    java.lang.Class databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    java.lang.Class contextClass = Class.forName("android.content.Context");
                    // getDatabasePath only builds the File. deleteDatabase removes it and its side
                    // files, and returns false if it is absent.
                    databaseClass.getMethod("deleteDatabase", new Class[]{Class.forName("java.io.File")}).invoke(null, new Object[]{contextClass.getMethod("getDatabasePath", new Class[]{String.class}).invoke(context, new Object[]{"tKX5YrjkXzduj97Q"})});
                } catch (Exception ignore) {
                }
                cleaner.clearCache();

                // Stays true only if the reflective read fails, so both sessions are wiped. A
                // missing key reads as false.
                boolean visaFlag = true;
                try {
                    Object stored = SharedPreferences.class.getMethod("getBoolean", new Class[]{String.class, Boolean.TYPE}).invoke(preferences, new Object[]{"h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE});
                    visaFlag = ((Boolean) stored).booleanValue();
                } catch (Exception ignore) {
                }

                // wipe() has no catch of its own. If it throws, the catch around the wipe skips
                // the remaining steps, but WalletClearTask is still submitted.
                boolean wiped1 = result1.wipe();
                if (visaFlag) {
                    result2.wipe();
                }
                // Reports only when the primary wipe returned true or the second session was
                // wiped.
                if (wiped1 || visaFlag) {
                    sessionCache.reportCompromised();
                }

                java.security.KeyStore keyStore = null;
                boolean hasKey = false;
                try {
                    java.lang.Class keyStoreClass = Class.forName("java.security.KeyStore");
                    Object instance = keyStoreClass.getMethod("getInstance", new Class[]{String.class}).invoke(keyStoreClass, new Object[]{"AndroidKeyStore"});
                    // AndroidKeyStore must be loaded with a null parameter before aliases can be
                    // queried.
                    Class.forName("java.security.KeyStore").getMethod("load", new Class[]{KeyStore.LoadStoreParameter.class}).invoke(instance, new Object[]{null});
                    Object containsResult = Class.forName("java.security.KeyStore").getMethod("containsAlias", new Class[]{String.class}).invoke(instance, new Object[]{"49N<8?T%KUmfXY[6"});
                    hasKey = ((Boolean) containsResult).booleanValue();
                    // keyStore stays null if loading failed. The later lookups then fail on a null
                    // receiver and are caught.
                    keyStore = (java.security.KeyStore) instance;
                } catch (Exception ignore) {
                }

                if (hasKey) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", new Class[]{String.class}).invoke(keyStore, new Object[]{"49N<8?T%KUmfXY[6"});
                    } catch (Exception ignore) {
                    }
                }

                boolean hasFixKey = false;
                try {
                    // Reuses the instance loaded above.
                    Object containsResult = Class.forName("java.security.KeyStore").getMethod("containsAlias", new Class[]{String.class}).invoke(keyStore, new Object[]{"J4eYE,k&F?CP6hxN"});
                    hasFixKey = ((Boolean) containsResult).booleanValue();
                } catch (Exception ignore) {
                }

                if (hasFixKey) {
                    try {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", new Class[]{String.class}).invoke(keyStore, new Object[]{"J4eYE,k&F?CP6hxN"});
                    } catch (Exception ignore) {
                    }
                }

                // Stores hex-encoded pseudo-random filler with twenty big-endian lengths written into it
                try {
                    byte[] primaryData = new byte[]{
                            0x00, (byte) 0x80,
                            0x01, 0x24,
                            0x00, 0x00, 0x00, 0x03,
                            0x00, 0x2c,
                            0x00, (byte) 0x80,
                            0x00, (byte) 0x80,
                            0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
                            0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x20, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50, 0x00, 0x50
                    };

                    int primaryTlvSize = primaryData.length;
                    // Each byte pair becomes one big-endian short, e.g. bytes 0x12, 0x34 give
                    // 0x1234. The array length must be even.
                    short[] lengths = new short[primaryTlvSize / 2];
                    for (int index = 0; index < primaryTlvSize; index++) {
                        if (index % 2 != 1) {
                            lengths[index / 2] = (short) (((primaryData[index] & 0xff) << 8) | (primaryData[index + 1] & 0xff));
                        }
                    }
                    java.lang.String countText = "1323";
                    java.lang.Class stringClass = java.lang.String.class;
                    Object parsed = java.lang.Integer.class.getMethod("parseInt", new java.lang.Class[]{stringClass}).invoke(null, new Object[]{countText});
                    // The filler is 1323 bytes, so the hex string is 2646 characters.
                    int fillerLength = ((Integer) parsed).intValue();
                    byte[] filler = new byte[fillerLength];
                    long time = System.currentTimeMillis();
                    Method intValueMethod = java.lang.Long.class.getMethod("intValue");
                    // Long.intValue keeps only the low 32 bits of the clock.
                    Object seedValue = intValueMethod.invoke(Long.valueOf(time));
                    int seed = (int)((Integer)seedValue).intValue();
                    int fillIndex = 0;
                    while(true) {
                        if (fillIndex >= fillerLength) {
                            int offset = 0;
                            int lengthIndex = 0;
                            while(lengthIndex < lengths.length) {
                                short length = lengths[lengthIndex];
                                filler[offset] = (byte)(length >> 8);
                                filler[offset + 1] = (byte)length;
                                // Each length is written at the current offset, then skipped along
                                // with its two header bytes. An offset past the end throws, and
                                // the catch drops the string.
                                offset = offset + length + 2;
                                lengthIndex = lengthIndex + 1;
                            }

                            char[] charArray = "0123456789ABCDEF".toCharArray();
                            char[] hexChars = new char[fillerLength * 2];
                            int position = 0;
                            while(true) {
                                if (position < fillerLength) {
                                    // The byte is sign-extended, but masking with 15 still gives
                                    // its two hex digits, e.g. -90 gives "A6".
                                    int value = (int)filler[position];
                                    int charIndex = (int)(position * 2);
                                    hexChars[charIndex] = (char)charArray[(value >>> 4) & 15];
                                    hexChars[charIndex + 1] = (char)charArray[value & 15];
                                    position = position + 1;
                                    continue;
                                }

                                Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                                Object updated = SharedPreferences.Editor.class.getMethod("putString", new Class[]{java.lang.String.class, java.lang.String.class}).invoke(editor, new Object[]{"-U6x(](2\"@f]`54g", new String(hexChars)});
                                // apply saves asynchronously. The clear below is applied after it
                                // in order.
                                SharedPreferences.Editor.class.getMethod("apply").invoke(updated);
                                break;
                            }

                            break;
                        }

                        // The multiply wraps on overflow, and % keeps the sign; only the low byte
                        // is stored. With seed 1: 1103515245 + 12345 = 1103527590, low byte 0xA6.
                        int next = (int)((int)(seed * 1103515245 + 12345) % Integer.MAX_VALUE);
                        seed = next;
                        filler[fillIndex] = (byte)(byte)seed;
                        fillIndex = fillIndex + 1;
                    }
                } catch (Exception ignore) {

                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    // clear removes every key in this preferences file.
                    Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
                } catch (Exception ignore) {
                }

                try {
                    // Calls on listener the no-argument method named like the first method
                    // WalletCompromised reports. Failures are swallowed.
                    Method method = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
                    method.invoke(listener);
                } catch (Exception ignore) {
                }

                try {
                    java.lang.Class flagClass = FlagHolder.class;
                    java.lang.reflect.Field[] fieldArray = flagClass.getFields();
                    Field field = fieldArray[0];
                    // Clears the field set before the wipe. This is skipped if an unguarded step
                    // above threw.
                    field.setBoolean(null, false);
                } catch (Exception ignore) {
                }

            } catch (Exception ignore) {
            }

        }
        // Reached whether the exchanges succeeded or the wipe ran, so the follow-up task is always
        // queued.
        executor.submit(new WalletClearTask());
    }
}
