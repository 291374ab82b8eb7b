/*
 * Removes the wallet's local state when the switch in WipeFlagHolderB is on and debug mode is off.
 * It runs in the same order as the wipe described next. It first commits a marker and raises the
 * first public DebugFlags field. It then deletes stored keys, a database and the card store,
 * resets the sessions, deletes key store aliases, writes a filler string, clears preferences,
 * notifies the listener and lowers the flag. Unlike a runnable with a finally block, it queues no
 * follow-up task, so every exit simply returns.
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

public class WalletWipeRunnableSimple implements Runnable {
    @Inject2
    ExecutorService executor;
    @Inject2
    SharedPreferences preferences;
    @Inject2
    ConfigStore dataStore;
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
     * Fields are filled by the application component here, so it must exist before construction.
     */
    public WalletWipeRunnableSimple() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Both switches are static and read at each run. If either blocks the wipe, run
            // returns without doing anything.
            if (WipeFlagHolderB.wipeEnabled && !DebugFlags.debugMode) {
                CardSession cardSession = cardSessionProvider.get();
                CardSession otherCardSession = otherCardSessionProvider.get();
                boolean wipe, hasAlias;

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, Boolean.TYPE).invoke(editor, "8+KSKv6P#M)9!E7h", true);
                    // Synchronous commit: the marker is written before deletion begins.
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    Field[] fields = DebugFlags.class.getFields();
                    Field field = fields[0];
                    // Stays true until the final lines of the block. An exception caught by the
                    // outer catch returns without lowering it.
                    field.setBoolean(null, true);
                } catch(Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
                    // Both removals go into one editor and are committed together.
                    editor = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "K3\"Q{jFhV]4D9X?%");
                    SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    Class clazz = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class clazz2 = Class.forName("android.content.Context");
                    Object databasePath = clazz2.getMethod("getDatabasePath", String.class).invoke(this.context, "tKX5YrjkXzduj97Q");
                    clazz.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke((Object)null, databasePath);
                } catch(Exception ignored) {
                }

                // Has no catch of its own. A failure here jumps to the outer catch and ends run.
                cardStore.clear();

                boolean isCompromised = true;

                try {
                    // The default in this call is false. Only a failed reflective call keeps the
                    // initial true value.
                    isCompromised = (Boolean)SharedPreferences.class.getMethod("getBoolean", String.class, Boolean.TYPE).invoke(preferences, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch(Exception ignored) {
                }

                wipe = cardSession.reset();
                if(isCompromised) {
                    // The second session is reset only when the stored flag says compromised. The
                    // first session is reset every time.
                    otherCardSession.reset();
                }

                if(wipe || isCompromised) {
                    sessionProvider.reportCompromised();
                }

                // Remove both key aliases from the Android key store
                try {
                    Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                    Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
                    hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    if(hasAlias) {
                        try {
                            // A failed delete of this alias is ignored, and the second alias is
                            // still tried.
                            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                        } catch(Exception ignored) {
                        }
                    }

                    hasAlias = (Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    if(hasAlias) {
                        // Without an inner catch, a failure here ends only this key store block.
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                    }
                } catch(Exception ignored) {
                }

                // Store pseudo-random filler, with the given numbers written at fixed offsets, as a hex string
                try {
                    byte[] elements = new byte[]{0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
                    short[] numbers = new short[elements.length / 2];

                    for(int index = 0; index < elements.length; ++index) {
                        if(index % 2 != 1) {
                            // Odd indices are skipped because each was already consumed as the low
                            // byte of the pair before it.
                            numbers[index / 2] = (short)((elements[index] & 255) << 8 | elements[index + 1] & 255);
                        }
                    }

                    int length = (Integer)Integer.class.getMethod("parseInt", String.class).invoke((Object)null, "1323");
                    byte[] buffer = new byte[length];
                    Object time = System.class.getMethod("currentTimeMillis").invoke((Object)null);
                    // The low 32 bits of the current time seed the filler, so its contents differ
                    // on each run.
                    int seed = (Integer)Long.class.getMethod("intValue").invoke(time);

                    for(int index = 0; index < length; ++index) {
                        seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
                        buffer[index] = (byte)seed;
                    }

                    int position = 0;

                    for(int index = 0; index < numbers.length; ++index) {
                        short number = numbers[index];
                        buffer[position] = (byte)(number >> 8);
                        buffer[position + 1] = (byte)number;
                        // Advances past the two bytes just written plus a gap equal to the value
                        // itself. For example, a value of 0 places the next number directly after
                        // it.
                        position += number + 2;
                    }

                    char[] hexDigits = "0123456789ABCDEF".toCharArray();
                    char[] hex = new char[length * 2];

                    for(int index = 0; index < length; ++index) {
                        byte value = buffer[index];
                        int offset = index * 2;
                        hex[offset] = hexDigits[value >>> 4 & 15];
                        // Two hex characters per byte, so the string is twice the buffer length.
                        hex[offset + 1] = hexDigits[value & 15];
                    }

                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hex));
                    // apply stores asynchronously, unlike the commits earlier in run.
                    SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
                    editor = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
                    // Applied after the filler write, so this clear also removes the filler entry
                    // and the starting marker.
                    SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
                } catch(Exception ignored) {
                }

                try {
                    // The method name is taken from WalletCompromised by reflection. A missing
                    // method is swallowed.
                    WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.listener);
                } catch(Exception ignored) {
                }

                Field[] flagFields = DebugFlags.class.getFields();
                Field flagField = flagFields[0];
                // Lowers the flag raised at the start. This line has no catch of its own.
                flagField.setBoolean(null, false);
                return;
            }
        } catch(Exception e) {
            return;
        }
    }
}
