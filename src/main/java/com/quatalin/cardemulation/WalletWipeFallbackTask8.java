/*
 * When FirstRunFlags.enabled is true and FlagHolder.enabled is false, run performs a best-effort
 * wipe. It writes and removes preference keys, deletes a database file, clears the cache, wipes
 * card sessions, removes two keystore aliases, overwrites and then clears preferences, calls the
 * listener and resets a FlagHolder field. Most steps go through reflection and sit in their own
 * try block, so one failure does not stop the next step. The finally block submits
 * WalletResetTask27 whether the guard passed, the wipe finished or it returned early.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Wipes stored wallet data, keystore entries and preferences when the flags require it,
 * notifies the listener that the wallet is compromised and always schedules the reset task.
 */
public class WalletWipeFallbackTask8 implements Runnable {

    @InjectedField @Injected2 Provider2<CardSession> cardProvider;
    @InjectedField @Injected2 Provider2<CardSession> secondaryCardProvider;
    @InjectedField WalletPreferences helper;
    @InjectedField SharedPreferences prefs;
    @InjectedField CardDatabase cleaner;
    @InjectedField CompromiseReporter notifier;
    @InjectedField WalletListener listener;
    @InjectedField Context context;
    @InjectedField ExecutorService executor;

    public WalletWipeFallbackTask8() {
        AppHolder.INST.component.inject(this);
    }

    @Override public void run() {
        try {
            // If this guard is false, nothing runs except the finally block.
            if(FirstRunFlags.enabled && !FlagHolder.enabled) {
              try
              {
                CardSession _secondaryCard;
                // Both sessions are obtained before anything is removed. A provider failure
                // therefore returns through the catch below before any data is touched.
                CardSession _primaryCard = cardProvider.get();
                _secondaryCard = secondaryCardProvider.get();
               try
               {
                   // Uses commit, which writes synchronously, so the true flag is stored before
                   // the later steps. An exception is swallowed so the wipe continues.
                   Object editor_1 = SharedPreferences.class.getMethod("edit", (Class<?>[])new Class[]{}).
                        invoke(prefs);
                   editor_1 = SharedPreferences.Editor.class.
                           getMethod("putBoolean", String.class, boolean.class).
                       invoke(editor_1, new String(new char[]{56,43,75,83,75,118,54,80,35,77,41,57,33,69,55,104}), true);
                   editor_1 = SharedPreferences.Editor.class.getMethod("commit", (Class<?>[])new Class[]{}).
                        invoke(editor_1);
                }
                catch(Exception e)
                {

                }
               try
               {
                   // Uses the first field that getFields returns. setBoolean with a null receiver
                   // works only on a static boolean field, and any error here is ignored.
                   FlagHolder.class.getFields()[0].setBoolean(null, true);
               }
               catch(Exception e)
               {}
               try
               {
                   // Removes two fixed keys in one editor and commits them together.
                   Object editor_1 = SharedPreferences.class.getMethod("edit", (Class<?>[])new Class[]{}).
                       invoke(prefs);
               editor_1 = SharedPreferences.Editor.class.
                       getMethod("remove", String.class).
                       invoke(editor_1, new String(new char[]{55,83,64,66,81,92,102,96,62,86,115,43,94,50,63,43}));
               editor_1 = SharedPreferences.Editor.class.
                       getMethod("remove", String.class).
                       invoke(editor_1, new String(new char[]{75,51,34,81,123,106,70,104,86,93,52,68,57,88,63,37}));
               editor_1 = SharedPreferences.Editor.class.
                       getMethod("commit", (Class<?>[])new Class[]{}).
                   invoke(editor_1);
               }
               catch(Exception e)
               {}
               try
               {
                   // Resolves the file through Context.getDatabasePath and deletes it with the
                   // static SQLiteDatabase.deleteDatabase, which also deletes that database's
                   // journal files.
                   Class clazz_1 = Class.forName("android.database.sqlite.SQLiteDatabase");
                   Class clazz_2 = Class.forName("android.content.Context");
                   Method method_1 = clazz_1.getMethod("deleteDatabase", new Class[]{Class.forName("java.io.File")});
                   java.io.File f_1 = (java.io.File)clazz_2.getMethod("getDatabasePath", new Class[]{String.class})
                   .invoke(context, new String(new char[]{116,75,88,53,89,114,106,107,88,122,100,117,106,57,55,81}));
                   method_1.invoke(null, new Object[]{f_1});
                }
                catch(Exception e)
                {}
               cleaner.clearCache();
               // Starts as true, so a failed preference lookup still leads to the secondary wipe
               // and a compromise report.
               boolean assemblyNotFound = true;
               try
               {
                   // The key is a fixed prefix plus the code CardNetworkMapper gives for VISA. A
                   // missing key reads as false.
                   assemblyNotFound = (boolean)SharedPreferences.class.
                       getMethod("getBoolean", new Class[]{String.class, boolean.class}).
                       invoke(prefs, "h*F$U47]g(dgmbPh"+CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
               }
               catch(Exception e)
               {}
               // The report is skipped only when wipe returns false and assemblyNotFound is false.
               // For example, true/false or false/true both report.
               boolean isPrimaryActive = _primaryCard.wipe();

               if(assemblyNotFound)
               {
                 _secondaryCard.wipe();
               }
               if (isPrimaryActive || assemblyNotFound) {
                   notifier.reportCompromised();
               }
              }
              catch (Exception e) {
                  // Any exception from the providers, the wipes or the report returns here. This
                  // skips the keystore, preference, listener and flag-reset steps, but the finally
                  // block still runs.
                  return;
              }
        try
        {
             // Loads AndroidKeyStore with a null parameter and deletes each alias only if it is
             // present. A failure on the first delete is swallowed on its own, so the second alias
             // is still checked.
             Object objStore_1 = Class.forName("java.security.KeyStore").
                 getMethod("getInstance", String.class).
                 invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
             Class.forName("java.security.KeyStore").
                 getMethod("load", KeyStore.LoadStoreParameter.class).
                 invoke(objStore_1, new Object[]{null});
             boolean containsAlias_1 =
                 (boolean)Class.forName("java.security.KeyStore").
                     getMethod("containsAlias", String.class).
                     invoke(objStore_1, "49N<8?T%KUmfXY[6");
             if(containsAlias_1)
             {
                try
                {
                   Class.forName("java.security.KeyStore"). getMethod("deleteEntry", String.class).
                           invoke(objStore_1, "49N<8?T%KUmfXY[6");
                }
                catch(Exception e)
                {}
             }
             boolean containsAlias_2 =
                 (boolean)Class.forName("java.security.KeyStore").
                     getMethod("containsAlias", String.class).
                     invoke(objStore_1, "J4eYE,k&F?CP6hxN");
             if(containsAlias_2)
             {
                Class.forName("java.security.KeyStore"). getMethod("deleteEntry", String.class).
                        invoke(objStore_1, "J4eYE,k&F?CP6hxN");
             }
        }
        catch(Exception e)
        {
        }
        // Overwrite the stored value with pseudo-random filler before the preferences are cleared.
        try
        {
            // Read as big-endian 16-bit values: bytes 2i and 2i+1 form lowUsage[i], giving 20
            // values from 40 bytes. For example, the pair 0,-128 becomes (0<<8)|0x80 = 128.
            byte[] packed = new byte[]{0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0
            ,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80};
            short[] lowUsage = new short[packed.length/2];
            for(int i=0;i<packed.length;i++)
            {
                // Odd indexes are skipped because each pair is consumed at its even index, so i+1
                // never runs past the end.
                if(i % 2 == 1)
                {
                    continue;
                }
                short currShort = (short)(((packed[i] & 0xFF) << 8) | (packed[i+1] & 0xFF));
                lowUsage[i / 2] = currShort;
            }
            // The parsed value, 1323, sets the length of the filler buffer.
            int arrSize = (int)Integer.class.getMethod("parseInt", String.class)
                    .invoke(null,"1323");
            byte[] resultt = new byte[arrSize];
            final long timeStamp = (long)java.lang.System.class
                    .getMethod("currentTimeMillis", new Class[]{})
                    .invoke(null);
            final int intTimestamp = (int)java.lang.Long.class
                     .getMethod("intValue", new Class[]{})
                     .invoke(timeStamp);
            // Seeds a linear congruential sequence from the low 32 bits of the clock. The multiply
            // wraps in int arithmetic, and % keeps the dividend's sign, so values can be negative.
            // Only each value's low byte is stored.
            int prev = intTimestamp;
            for(int i = 0; i < arrSize; i++)
            {
                int next = (int)(1103515245 * prev + 12345) % Integer.MAX_VALUE;
                resultt[i] = (byte)next;
                prev = next;
            }

            // Each value is written as two bytes at offsetFrom, and the offset then advances by
            // that value plus two. Tracing 128, 292, 0, 3 gives offsets 0, 130, 424, 426, 431. The
            // last value lands at 1241, and the offset ends at exactly 1323, so no write goes past
            // the buffer.
            int offsetFrom = 0;
            for(int i = 0; i < lowUsage.length; i++)
            {
                short currShort = lowUsage[i];
                resultt[offsetFrom] = (byte)(currShort >> 8);
                resultt[offsetFrom+1] = (byte)currShort;
                offsetFrom += currShort + 2;
                }
                // Two uppercase hex characters per byte, so 1323 bytes become 2646 characters. For
                // example, byte -128 is 0x80, which gives "80".
                final char[] hexArray = "0123456789ABCDEF".toCharArray();
                char[] hexChars = new char[resultt.length * 2];
                for (int j = 0; j < resultt.length; j++) {
                     int v = resultt[j] & 0xFF;
                     hexChars[j * 2] = hexArray[v >>> 4];
                     hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                }
                Object secSeed_1_1 = new String(hexChars);
                // This step uses apply, which writes asynchronously, unlike the earlier commit
                // calls.
                final Object editor1 = prefs.edit();
                Method met1 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
                Object editor2 = met1.invoke(editor1, new String(new char[]{45,85,54,120,40,93,40,50,34,64,102,93,96,53,52,103}), secSeed_1_1);
                SharedPreferences.Editor.class.getMethod("apply").invoke(editor2);
        }
        catch(Exception e)
        {}
        try
        {
            // Clears every key in these preferences, including the flag committed earlier and the
            // filler just stored.
            Object editor_4 = SharedPreferences.class.getMethod("edit", new Class[]{}).invoke(prefs);
            Object editor_5 = SharedPreferences.Editor.class.getMethod("clear", new Class[]{}).invoke(editor_4);
            SharedPreferences.Editor.class.getMethod("apply", new Class[]{}).invoke(editor_5);
        }
        catch(Exception e)
        {
        }
        try
        {
              // Takes the name of the first method that getMethods returns for WalletCompromised
              // and invokes a no-argument method of that name on the listener. The call succeeds
              // only if WalletListener has such a public method.
              WalletListener.class.getMethod(
                   WalletCompromised.class.getMethods()[0].getName(),
                   new Class[]{}).invoke(listener);
         } catch(Exception e)
         {
		}
        try
        {
                // Returns the field set at the start of the wipe to false.
                FlagHolder.class.getFields()[0].setBoolean(null, false);
        }
        catch(Exception e){}
            }
        }
        finally {
            // Runs on every path through run, including the early return and the case where the
            // guard is false.
            executor.submit(new WalletResetTask27());
        }
    }
}
