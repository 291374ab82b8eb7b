/*
 * Waits at two timed rendezvous points and wipes the wallet when either one fails. run passes the
 * current time through the shared timeExchanger, then through WalletResetTarget3.clockExchanger,
 * and allows 5 seconds for a partner each time. On any exception it runs the wipe in order: marker
 * write, FlagHolder field raise, entry removal, database deletion, cache and session clearing,
 * keystore alias deletion, hex string write, full preference clear, listener call and field reset.
 * WalletResetRunnable is then submitted in both outcomes.
 */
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
 * Only the result of the two exchanges decides whether the wipe runs; there is no flag check.
 */
public class WalletWipeTask13 implements Runnable {

  @Inject2
  Context context;
  @Inject2 ExecutorService executor;
  /**
   * Holds the marker and the per-network flag, and is emptied near the end of the wipe.
   */
  @Inject2 SharedPreferences preferences;
  @Inject2
  @CardQualifier
  Provider2<CardSession> primaryCards;
  @Inject2
  @CardQualifier
  Provider2<CardSession> secondaryCards;
  @Inject2 CardStore cacheCleaner;
  @Inject2 Notifier sessionManager;
  /**
   * Receives the no-argument call found by name through WalletCompromised.
   */
  @Inject2 WalletListener walletListener;
  // Rendezvous with the paired task; a failed exchange triggers the wipe.
  static volatile Exchanger<Long> timeExchanger = new Exchanger<>();

  WalletWipeTask13() {
    // Must run before run, since every field is filled here.
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {
    try {
      long now = System.currentTimeMillis();
      // Waits up to 5000 ms for a partner; the received value is ignored. Timeout and interrupt
      // both lead to the catch below.
      timeExchanger.exchange(now, 5000L, TimeUnit.MILLISECONDS);
      // Tried only after the first exchange succeeds; failing here alone is enough to start the
      // wipe.
      WalletResetTarget3.clockExchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
    } catch (Exception exchangeFailed) {
      // No partner answered in time: wipe the wallet
      try {
        // Both sessions are fetched first, so a provider error skips every wipe step.
        CardSession pcs = primaryCards.get();
        CardSession scs = secondaryCards.get();
        // editor.putBoolean(...).commit() via reflection
        try {
          Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
          Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
          Object obj = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", true);
          SharedPreferences.Editor.class.getMethod("commit").invoke(obj);
        } catch (Exception e) {
        }
        // Set the first field of FlagHolder (a bool flag) to true via reflection
        try {
          Field allowOperatingField = FlagHolder.class.getFields()[0];
          // The write works only if the first public field returned is a static boolean; otherwise
          // it is silently skipped.
          allowOperatingField.setBoolean(null, true);
        } catch (Exception e) {
        }
        // editor.remove(key1).remove(key2).commit() via reflection
        try {
          Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
          Object obj = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
          obj = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(obj, "K3\"Q{jFhV]4D9X?%");
          // One commit applies both removals at once.
          SharedPreferences.Editor.class.getMethod("commit").invoke(obj);
        } catch (Exception e) {
        }
        // SQLiteDatabase.deleteDatabase(context.getDatabasePath(...)) via reflection
        try {
          Class<?> clazz =  Class.forName("android.database.sqlite.SQLiteDatabase");
          Class<?> clazz2 =  Class.forName("android.content.Context");
          Method method = clazz.getMethod("deleteDatabase", Class.forName("java.io.File"));
          Method method2 = clazz2.getMethod("getDatabasePath", String.class);
          method.invoke(null, method2.invoke(context, "tKX5YrjkXzduj97Q"));
        } catch (Exception e) {
        }
        cacheCleaner.clearCache();
        // Default true is kept only if the read throws; an absent key reads as false.
        boolean compromisedWallet = true;
        try {
          String cardNetworkKey = "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA);
          Method getBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
          compromisedWallet = (boolean)getBoolean.invoke(preferences, cardNetworkKey, false);
        } catch (Exception e) {
        }
        // For example, a primary clear returning false with the flag false skips both the
        // secondary clear and the report.
        boolean pok = pcs.clearAll();
        if (compromisedWallet) {
          scs.clearAll();
        }
        if (pok || compromisedWallet) {
          sessionManager.reportCompromised();
        }
        boolean containsAlias = false;
        Object keyStore = null;
        // Load the AndroidKeyStore via reflection and delete both key entries if present
        try {
          Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
          Method getInstance = keyStoreClass.getMethod("getInstance", String.class);
          keyStore = getInstance.invoke(keyStoreClass, "AndroidKeyStore");
          Method load = Class.forName("java.security.KeyStore").getMethod("load",KeyStore.LoadStoreParameter.class);
          // The keystore needs this null-parameter load before any alias lookup.
          load.invoke(keyStore, new Object[] {null});
          Method containsAliasS = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
          containsAlias = (boolean)containsAliasS.invoke(keyStore, "49N<8?T%KUmfXY[6");
          if (containsAlias) {
            try {
              Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
              deleteEntry.invoke(keyStore, "49N<8?T%KUmfXY[6");
            } catch (Exception e) {
            }
          }
          // Runs after the first delete even if that delete failed.
          try {
            Method containsAliasN = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
            boolean containsAlias2 = (boolean)containsAliasN.invoke(keyStore, "J4eYE,k&F?CP6hxN");
            if (containsAlias2) {
              Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
              deleteEntry.invoke(keyStore, "J4eYE,k&F?CP6hxN");
            }
          } catch (Exception e) {
          }
        } catch (Exception e) {
        }
        try {
          // Random noise generation
          final byte data[] = {(byte)0, (byte)0x80, (byte)0x1, (byte)0x24, (byte)0, (byte)0, (byte)0x0, (byte)0x3, (byte)0, (byte)0x2c, (byte)0, (byte)0x80, (byte)0, (byte)0x80, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0x20, (byte)0, (byte)0x20, (byte)0, (byte)0x20, (byte)0, (byte)0x20, (byte)0, (byte)0x20, (byte)0, (byte)0x50, (byte)0, (byte)0x50, (byte)0, (byte)0x50, (byte)0, (byte)0x50, (byte)0, (byte)0x50};
          // Shorts come from byte pairs, high byte first; for example, 0x12 and 0x34 give 0x1234.
          short gData[] = new short[20];
          for (int i=0; i<(data.length); i++){
            if(i%2==1)continue;
            gData[i/2] = (short)((((data[i])&0xff)<<8) | ((data[i+1])&0xff));
          }
          int gCounter = Integer.parseInt("1323");
          final byte[] RAND_KEY = new byte[gCounter];
          Method method = System.class.getMethod("currentTimeMillis");
          // Seeded from the clock's low 32 bits; each step's low byte fills the buffer.
          int nextGenSeed = ((Long)method.invoke(null)).intValue();;
          for (int i=0; i<gCounter; i++){
            nextGenSeed = (nextGenSeed * 1103515245 + 12345) % Integer.MAX_VALUE;
            RAND_KEY[i] = (byte)nextGenSeed;
          }
          // The pair for each short goes at offset, and the next pair sits that value plus 2
          // further on.
          int offset = 0;
          for (int i=0; i<gData.length; i++){
            RAND_KEY[offset] = (byte)(gData[i]>>8);
            RAND_KEY[offset+1] = (byte)(gData[i]);

            offset += gData[i] + 2;
          }
          // Two uppercase hex digits per byte give a string twice the buffer length.
          final char hexArray[] = "0123456789ABCDEF".toCharArray();
          char[] hexChars = new char[RAND_KEY.length * 2];
          for (int j = 0; j < RAND_KEY.length; j++) {
            int v = RAND_KEY[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
          }
          Method putString = SharedPreferences.class.getMethod("edit");
          Object obj = putString.invoke(preferences);
          Method putString2 = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class);
          Object obj2 = putString2.invoke(obj, "-U6x(](2\"@f]`54g", new String(hexChars));
          Method apply = SharedPreferences.Editor.class.getMethod("apply");
          apply.invoke(obj2);
        } catch (Exception e) {
        }
        // clear runs after the queued putString, so that string is removed too.
        try {
          Method putString = SharedPreferences.class.getMethod("edit");
          Object obj = putString.invoke(preferences);
          Method clear = SharedPreferences.Editor.class.getMethod("clear");
          Object obj2 = clear.invoke(obj);
          Method apply = SharedPreferences.Editor.class.getMethod("apply");
          apply.invoke(obj2);
        } catch (Exception e) {
        }
        try {
          Class<?> listenerClass = WalletListener.class;
          Class<?> listenerInterface = WalletCompromised.class;
          java.lang.reflect.Method listenerMethod = listenerInterface.getMethods()[0];
          Method compromised = listenerClass.getMethod(listenerMethod.getName());
          compromised.invoke(walletListener);
        } catch (Exception e) {
        }
        // Set the first field of FlagHolder (a bool flag) back to false via reflection
        try {
          // Lowers the field raised at the start, unless an earlier throw skipped this step.
          Field allowOperatingField = FlagHolder.class.getFields()[0];
          allowOperatingField.setBoolean(null, false);
        } catch (Exception e) {
        }
      } catch (Exception e) {
      }
    }

    // Runs after every path, whether or not the wipe ran.
    executor.submit(new WalletResetRunnable());
  }

}
