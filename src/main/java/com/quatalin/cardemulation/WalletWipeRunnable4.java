/*
 * When a static wipe switch is on and debug mode is off, run deletes the wallet's stored state and
 * then always queues a CardSyncTask2 on the injected executor. First it stores a marker and raises
 * the first public DebugFlags field. It then removes two preference keys, a database and the card
 * store, resets the card sessions, and may report compromise. Next it deletes two key store
 * aliases, writes a filler string, clears all preferences and notifies the listener. Last, it
 * lowers the DebugFlags field again. Most steps catch their own exceptions, so one failing step
 * does not stop the rest.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Field;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * {@link Runnable} that wipes the stored wallet data and keys, reports the wallet as compromised
 * and finally submits a {@link CardSyncTask2}.
 */
public class WalletWipeRunnable4 implements Runnable {
    @Inject2
    ExecutorService executor;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    ConfigStore dataStore;
    /**
     * A provider is held here, so a session is obtained only once run actually wipes.
     */
    @Inject2
    @Qualifier
    Provider2<CardSession> cardSessionProvider;
    @Inject2
    @Qualifier
    Provider2<CardSession> otherCardSessionProvider;
    @Inject2
    Context context;
    @Inject2
    CardStore cardStore;
    @Inject2
    Notifier sessionProvider;
    @Inject2
    WalletListener listener;

    /**
     * Injects all dependencies through the application component.
     */
    public WalletWipeRunnable4() {
        // Injection happens during construction, so AppHolder.INST.component must already exist
        // when this runnable is created.
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both switches are read at call time. If the wipe is skipped, the finally block still
            // submits the sync task.
            if (WipeFlagHolderA.wipeEnabled && !DebugFlags.debugMode) {
                CardSession cardSession = this.cardSessionProvider.get();
                CardSession otherCardSession = this.otherCardSessionProvider.get();
                boolean presentCardStore;

                try {
                    // commit writes synchronously, so the marker is stored before any data is
                    // removed.
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    editor = android.content.SharedPreferences.Editor.class.getMethod("putBoolean", String.class, Boolean.TYPE).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    // Raises the first public field that reflection reports for DebugFlags. It is
                    // lowered only at the end of this block, so an exception that reaches the
                    // outer catch leaves it true.
                    Field[] fields = DebugFlags.class.getFields();
                    Field field = fields[0];
                    field.setBoolean(null, true);
                } catch(Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    editor = android.content.SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    editor = android.content.SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    android.content.SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    Class clazz = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class clazz2 = Class.forName("android.content.Context");
                    Object databasePath = clazz2.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q");
                    // deleteDatabase is static, which is why the receiver is null. The file path
                    // comes from the context's database path for the given name.
                    clazz.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke((Object)null, databasePath);
                } catch(Exception ignored) {
                }

                // This step has no catch of its own. If it throws, every later step is skipped and
                // control goes to the outer catch, and the finally block still runs.
                this.cardStore.clear();

                // Starts as true, so a failed read counts as compromised. A successful read of an
                // absent key yields false.
                boolean isCompromised = true;

                try {
                    isCompromised = (Boolean)android.content.SharedPreferences.class.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(this.preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch(Exception ignored) {
                }

                // The primary session is always reset. Its result or isCompromised triggers the
                // report. For example, if both are false, there is no report and the other session
                // stays untouched.
                presentCardStore = cardSession.reset();

                if(isCompromised) {
                    otherCardSession.reset();
                }

                if(presentCardStore || isCompromised) {
                    sessionProvider.reportCompromised();
                }

                // Remove both key aliases from the Android key store
                try {
                    Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    // The Android key store must be loaded with a null parameter before its
                    // aliases can be queried.
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    boolean hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if(hasAlias) {
                        try {
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch(Exception ignored) {
                        }
                    }

                    hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if(hasAlias) {
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch(Exception ignored) {
                }

                // Store pseudo-random filler, with the given numbers written at fixed offsets, as a hex string
                try {
                    byte[] elements = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    // Bytes are paired big-endian into shorts. Each even index joins the byte
                    // after it, so bytes 1 and 2 would give 258.
                    short[] numbers = new short[elements.length / 2];

                    for(int index = 0; index < elements.length; ++index) {
                        if(index % 2 != 1) {
                            numbers[index / 2] = (short)((elements[index] & 255) << 8 | elements[index + 1] & 255);
                        }
                    }

                    int length = (Integer)Integer.class.getMethod("parseInt", String.class).invoke((Object)null, "1323");
                    byte[] buffer = new byte[length];
                    Object time = System.class.getMethod("currentTimeMillis").invoke((Object)null);
                    int seed = (Integer)Long.class.getMethod("intValue").invoke(time);

                    for(int index = 0; index < length; ++index) {
                        // Linear congruential step. The multiplication can overflow int and the
                        // remainder keeps its sign, so only the low byte of the result is stored.
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        buffer[index] = (byte)seed;
                    }

                    int position = 0;

                    for(int index = 0; index < numbers.length; ++index) {
                        short number = numbers[index];
                        buffer[position] = (byte)(number >> 8);
                        buffer[position + 1] = (byte)number;
                        // Each number is written as two bytes, and then that many filler bytes are
                        // skipped, so a 3 at position 0 puts the next number at 5. If a position
                        // runs past the buffer, the exception lands in the catch and nothing is
                        // stored.
                        position += number + 2;
                    }

                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] hex = new char[length * 2];

                    for(int index = 0; index < length; ++index) {
                        byte value = buffer[index];
                        int offset = index * 2;
                        // The byte is sign-extended to an int, but masking after the shift keeps
                        // only the high nibble, so -1 becomes "FF".
                        hex[offset] = hexDigits[value >>> 4 & 15];
                        hex[offset + 1] = hexDigits[value & 15];
                    }

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    editor = android.content.SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hex));
                    android.content.SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
                    // Removes every entry, including the marker committed at the start.
                    editor = android.content.SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    android.content.SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    // Calls the no-argument WalletListener method whose name matches the first
                    // method that reflection lists for WalletCompromised.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.listener);
                } catch(Exception ignored) {
                }

                Field[] flagFields = DebugFlags.class.getFields();
                Field flagField = flagFields[0];
                flagField.setBoolean(null, false);
            }
        } catch(Exception e) {
            return;
        } finally {
            // Runs on every path, including a skipped wipe and the outer catch's return.
            this.executor.submit(new CardSyncTask2());
        }
    }
}
