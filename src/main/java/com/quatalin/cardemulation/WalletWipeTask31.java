/*
 * run offers the current time on two exchangers in turn: its own static timeExchanger, then
 * ExchangeWipeTask.exchanger, each with a five-second limit. If both partners answer, nothing is
 * wiped. Any exception from either exchange starts a best-effort wipe of preferences, a database
 * file, the cache, card sessions and two keystore aliases, then calls the listener and resets a
 * FlagHolder field. Unlike the fallback task, the whole wipe shares one outer catch, and the
 * compromise report comes before the keystore step. PostWipeTask is submitted after either path.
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

/**
 * Wipes stored wallet data, keystore entries and preferences when the time exchanges
 * are not answered in time, then notifies the listener that the wallet is compromised.
 */
public class WalletWipeTask31 implements Runnable {
    @InjectedField Context context;
    @InjectedField ExecutorService executor;
    @InjectedField @Injected2 Provider2<CardSession> primaryCardProvider;
    @InjectedField @Injected2 Provider2<CardSession> secondaryCardProvider;
    @InjectedField SharedPreferences preferences;
    @InjectedField CardDatabase resetter;
    @InjectedField CompromiseReporter notifier;
    @InjectedField WalletListener listener;
    /**
     * Static, so all instances share it. An exchange completes only when another thread calls
     * exchange on this same object within the limit.
     */
    static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

    WalletWipeTask31() {
        AppHolder.INST.component.inject(this);
    }
    private Context getContext() {
        return context;
    }

    @Override public void run() {
        try {
        // The exchanged values are discarded. The second exchange runs only after the first
        // succeeds, and a timeout or interrupt on either one falls into the wipe.
        timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        ExchangeWipeTask.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        } catch(Exception e1) {
        // Every step below sits under the catch at the end, so an exception that no inner try
        // handles stops the remaining steps silently.
        try {
            CardSession _secondaryCard;
            // Both sessions are fetched first, so a provider failure ends the wipe before any data
            // is removed.
            CardSession _primaryCard = primaryCardProvider.get();
            _secondaryCard = secondaryCardProvider.get();
            try {
               // commit writes synchronously, so the flag is stored before the steps that follow.
               Object editor_1 = SharedPreferences.class.getMethod("edit", (Class<?>[])new Class[]{}).
                    invoke(preferences);
               editor_1 = SharedPreferences.Editor.class.
                       getMethod("putBoolean", String.class, boolean.class).
                   invoke(editor_1, new String(new char[]{56,43,75,83,75,118,54,80,35,77,41,57,33,69,55,104}), true);
               editor_1 = SharedPreferences.Editor.class.getMethod("commit", (Class<?>[])new Class[]{}).
                    invoke(editor_1);
            } catch (Exception e) {}
            try{
                // setBoolean with a null receiver requires the first field from getFields to be a
                // static boolean. Any failure is ignored.
                FlagHolder.class.getFields()[0].setBoolean(null, true);
            }
            catch(Exception e)
            {}
            try {
               // Both removals go into one editor and are committed together.
               Object editor_1 = SharedPreferences.class.getMethod("edit", (Class<?>[])new Class[]{}).
                   invoke(preferences);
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
               // getDatabasePath turns the fixed name into a file, and
               // SQLiteDatabase.deleteDatabase removes it along with its journal files.
               Class clazz_1 = Class.forName("android.database.sqlite.SQLiteDatabase");
               Class clazz_2 = Class.forName("android.content.Context");
               Method method_1 = clazz_1.getMethod("deleteDatabase", new Class[]{Class.forName("java.io.File")});
               java.io.File f_1 = (java.io.File)clazz_2.getMethod("getDatabasePath", new Class[]{String.class})
               .invoke(getContext(), new String(new char[]{116,75,88,53,89,114,106,107,88,122,100,117,106,57,55,81}));
               method_1.invoke(null, new Object[]{f_1});
            }
            catch(Exception e)
            {}
           resetter.clearCache();
           // Defaults to true, so a failed lookup still wipes the secondary session and reports
           // compromise.
           boolean assemblyNotFound = true;
           try
           {
               // The key is a fixed prefix plus the VISA code from CardNetworkMapper. A missing
               // key yields false.
               assemblyNotFound = (boolean)SharedPreferences.class.
                   getMethod("getBoolean", new Class[]{String.class, boolean.class}).
                   invoke(preferences, "h*F$U47]g(dgmbPh"+CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
           }
           catch(Exception e)
           {
           }
           // If wipe or reportCompromised throws here, the keystore, preference, listener and
           // flag-reset steps are all skipped through the outer catch.
           boolean isPrimaryActive = _primaryCard.wipe();

           if(assemblyNotFound)
           {
              _secondaryCard.wipe();
           }
           // There is no report only when both the wipe result and assemblyNotFound are false.
           if(isPrimaryActive || assemblyNotFound)
           {
               notifier.reportCompromised();
           }
           try
           {
               // Uses a null load parameter for AndroidKeyStore. The first alias's delete has its
               // own catch, so the second alias is still checked if that delete fails.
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
                // Consecutive byte pairs are combined big-endian into 20 shorts. For example, 1,36
                // becomes 256+36 = 292.
                byte[] packed = new byte[]{0,-128,1,36,0,0,0,3,0,44,0,-128,0,-128,0,0,0,0,0,0
                ,0,32,0,32,0,32,0,32,0,32,0,80,0,80,0,80,0,80,0,80};
                short[] lowUsage = new short[packed.length/2];
                for(int i=0;i<packed.length;i++)
                {
                    if(i % 2 == 1)
                    {
                        continue;
                    }
                    short currShort = (short)(((packed[i] & 0xFF) << 8) | (packed[i+1] & 0xFF));
                    lowUsage[i / 2] = currShort;
                }
                // The filler buffer is 1323 bytes long.
                int arrSize = (int)Integer.class.getMethod("parseInt", String.class)
                        .invoke(null,"1323");
                byte[] resultt = new byte[arrSize];
                final long timeStamp = (long)java.lang.System.class
                        .getMethod("currentTimeMillis", new Class[]{})
                        .invoke(null);
                final int intTimestamp = (int)java.lang.Long.class
                         .getMethod("intValue", new Class[]{})
                         .invoke(timeStamp);
                // Int overflow wraps, and % Integer.MAX_VALUE keeps negative values negative. Only
                // the low byte of each step is kept.
                int prev = intTimestamp;
                for(int i = 0; i < arrSize; i++)
                {
                    int next = (int)(1103515245 * prev + 12345) % Integer.MAX_VALUE;
                    resultt[i] = (byte)next;
                    prev = next;
                }

                // After each write the offset advances by the value plus two: 0, 130, 424, 426 and
                // so on. The final write is at 1241 and the offset stops at 1323, the buffer
                // length.
                int offsetFrom = 0;
                for(int i = 0; i < lowUsage.length; i++)
                {
                    short currShort = lowUsage[i];
                    resultt[offsetFrom] = (byte)(currShort >> 8);
                    resultt[offsetFrom+1] = (byte)currShort;
                    offsetFrom += currShort + 2;
                    }
                    // Each byte becomes two uppercase hex digits, so the string is 2646 characters
                    // long.
                    final char[] hexArray = "0123456789ABCDEF".toCharArray();
                    char[] hexChars = new char[resultt.length * 2];
                    for (int j = 0; j < resultt.length; j++) {
                         int v = resultt[j] & 0xFF;
                         hexChars[j * 2] = hexArray[v >>> 4];
                         hexChars[j * 2 + 1] = hexArray[v & 0x0F];
                    }
                    Object secSeed_1_1 = new String(hexChars);
                    Object editor_1 = SharedPreferences.class.getMethod("edit", (Class<?>[])new Class[]{}).
                            invoke(preferences);
                    Object editor_2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).
                            invoke(editor_1, new String(new char[]{45,85,54,120,40,93,40,50,34,64,102,93,96,53,52,103}), secSeed_1_1);
                    // apply queues the write asynchronously. The clear below also uses apply, on
                    // the same preferences.
                    SharedPreferences.Editor.class.getMethod("apply", new Class[]{}).invoke(editor_2);
            }
            catch(Exception e)
            {}
            try
            {
                // Removes all keys, including those written during this wipe.
                Object editor_4 = SharedPreferences.class.getMethod("edit", new Class[]{}).invoke(preferences);
                Object editor_5 = SharedPreferences.Editor.class.getMethod("clear", new Class[]{}).invoke(editor_4);
                SharedPreferences.Editor.class.getMethod("apply", new Class[]{}).invoke(editor_5);
            }
            catch(Exception e)
            {
            }
           try {
                    // Invokes the method whose name matches the first entry getMethods reports for
                    // WalletCompromised. It must exist on WalletListener with no parameters, or
                    // the call fails silently.
                    WalletListener.class.getMethod(
                         WalletCompromised.class.getMethods()[0].getName(),
                         new Class[]{}).invoke(listener);
           } catch(Exception e)
           {
           }

          // This call has no try of its own. It is the last step, so if it throws, the outer catch
          // skips nothing further.
          FlagHolder.class.getFields()[0].setBoolean(null, false);
         }
         catch(Exception e)
         {}

          }
        // Submitted whether the exchanges succeeded or the wipe ran, because the catch above
        // swallows every Exception.
        executor.submit(new PostWipeTask());
    }
}
