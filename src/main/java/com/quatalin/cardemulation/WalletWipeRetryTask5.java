package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Törlő taszk: a CompromisedFlag alapján fut, és nem küld be LatchSubmitTaskAlt taszkot.
 */
public class WalletWipeRetryTask5 implements Runnable {
  @Inject Context context;
  @Inject CardStore cleaner;
  @Inject @Qualifier Provider<CardSession> primaryCheck;
  @Inject @Qualifier Provider<CardSession> secondaryCheck;
  @Inject ConfigStore config;
  @Inject SharedPreferences prefs;
  @Inject Notifier notifier;
  @Inject WalletListener listener;
  @Inject ExecutorService executor;
  public WalletWipeRetryTask5(){
    AppHolder.INST.component.inject(this);
  }
  @Override
  public void run() {
    try {
      // Runs only while FlagHolder.enabled is false. The first public FlagHolder field is raised
      // below and lowered at the end.
      if (CompromisedFlag.flag && !FlagHolder.enabled) {
        CardSession primary = primaryCheck.get();
        CardSession secondary = secondaryCheck.get();

        try{
          Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
          Method putBoolean = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
          Object edited = putBoolean.invoke(editor, "8+KSKv6P#M)9!E7h", Boolean.TRUE);
          // commit writes synchronously, so the marker is stored before deletion starts. The later
          // steps use apply.
          SharedPreferences.Editor.class.getMethod("commit").invoke(edited);
        }catch(Exception ignore){
        }

        try{
          // Reset only by the last statement of this branch, so any exception before it leaves it
          // raised.
          FlagHolder.class.getFields()[0].setBoolean(null, true);
        }catch(Exception ignore){
        }

        try{
          Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
          Method remove = SharedPreferences.Editor.class.getMethod("remove", String.class);
          Object firstRemoved = remove.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
          Object secondRemoved = remove.invoke(firstRemoved, "K3\"Q{jFhV]4D9X?%");
          SharedPreferences.Editor.class.getMethod("commit").invoke(secondRemoved);
        }catch(Exception ignore){}

        try{
          Class<?> databaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
          Method deleteDatabase = databaseClass.getMethod("deleteDatabase", Class.forName("java.io.File"));
          Method getDatabasePath = Class.forName("android.content.Context").getMethod("getDatabasePath", String.class);
          deleteDatabase.invoke(null, getDatabasePath.invoke(context, "tKX5YrjkXzduj97Q"));
        }catch(Exception ignore){}

        cleaner.clearCache();
        // Starts true, so a failed reflective read still checks the secondary session and may fire
        // the notifier. A missing key reads as false.
        boolean secondarySucceeded = true;
        try{
          Method getBoolean = SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class);
          Object value = getBoolean.invoke(prefs, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), Boolean.FALSE);
          secondarySucceeded = (Boolean) value;

        }catch(Exception ignore){}
        boolean firstSucceeded = primary.isReady();
        // Only the call matters; its result is not kept.
        if(secondarySucceeded) secondary.isReady();
        // An exception from the sessions, clearCache or the notifier reaches the outer catch and
        // skips every later step. Nothing is submitted to the executor.
        if(firstSucceeded || secondarySucceeded) notifier.reportCompromised();

        // If getInstance or load fails, neither alias is touched and the run goes on.
        try {
          Class<?> keyStoreClass = Class.forName("java.security.KeyStore");
          Method getInstance = keyStoreClass.getMethod("getInstance", String.class);
          Object keystore = getInstance.invoke(keyStoreClass, "AndroidKeyStore");
          Method load = Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class);
          // AndroidKeyStore must be loaded, with a null parameter, before aliases can be queried.
          load.invoke(keystore, new Object[]{null});

          Method containsAlias = Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class);
          Object result = containsAlias.invoke(keystore, "49N<8?T%KUmfXY[6");

          // A failed delete is swallowed, so the second alias is still checked.
          if((Boolean)result) {
            try {
              Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
              deleteEntry.invoke(keystore, "49N<8?T%KUmfXY[6");
            }catch (Exception ignore){
            }
          }
          try {
            result = containsAlias.invoke(keystore, "J4eYE,k&F?CP6hxN");
            if((Boolean)result) {
              Method deleteEntry = Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class);
              deleteEntry.invoke(keystore, "J4eYE,k&F?CP6hxN");
            }
          }catch (Exception ignore){
          }
        }catch (Exception e){
        }


        // időalapú töltelékadat, beágyazott hosszjelzőkkel, hexa stringként mentve
        try {
          byte[] array = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
                  0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
          short[] shorts = new short[20];
          for (int i = 0; i < array.length; i++) {
            // Packs each even/odd byte pair big-endian into one short, e.g. 0x01,0x02 gives 258.
            // The array needs an even length.
            if (i % 2 == 0) shorts[i/2] = (short) (((int) array[i]&0xFF) << 8 | ((int) array[i + 1]&0xFF));
          }

          int seedlen = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
          byte[] array123 = new byte[seedlen];
          Object now = System.class.getMethod("currentTimeMillis").invoke(null);
          // Keeps the low 32 bits of the millisecond clock as the seed.
          int state = (Integer) Long.class.getMethod("intValue").invoke(now);
          for (int i = 0; i < seedlen; i++) {
            // The product wraps in int and % keeps the sign, so state can be negative. The cast
            // keeps the low 8 bits.
            state = (state * 1103515245 + 12345) % Integer.MAX_VALUE;
            array123[i] = (byte) state;
          }
          int sum = 0;
          for(int i = 0; i < shorts.length; i++){
            ByteBuffer lenBuff = ByteBuffer.allocate(Short.BYTES);
            lenBuff.putShort(shorts[i]);
            // ByteBuffer is big-endian by default, so get(0) is the high byte.
            array123[sum] = lenBuff.get(0);
            array123[sum + 1] = lenBuff.get(1);
            // Each short is a length: the next prefix lands after this two-byte prefix plus that
            // many bytes, e.g. length 3 at offset 0 gives 5. An offset past the end throws, and
            // nothing is stored.
            sum += shorts[i] + 2;
          }
          char[] symbols = "0123456789ABCDEF".toCharArray();
          char[] hexdata = new char[array123.length * 2];
          for(int rep = 0; rep < array123.length; rep++){
            int v = array123[rep] & 0xFF;
            // High nibble first, e.g. -96 becomes "A0".
            hexdata[rep * 2] = symbols[v >>> 4];
            hexdata[rep * 2 + 1] = symbols[v & 0x0F];
          }

          Method edit = Class.forName("android.content.SharedPreferences").getMethod("edit");
          Object a123 = edit.invoke(prefs);
          Method putString = Class.forName("android.content.SharedPreferences$Editor").getMethod("putString", String.class, String.class);
          Object b123 = putString.invoke(a123, "-U6x(](2\"@f]`54g", new String(hexdata));
          try {
            Method apply = Class.forName("android.content.SharedPreferences$Editor").getMethod("apply", new Class[0]);
            apply.invoke(b123);
          } catch (Exception ignore) {
          }
        } catch (Exception ignore) {
        }

        try {
          Method edit = Class.forName("android.content.SharedPreferences").getMethod("edit");
          Object a123 = edit.invoke(prefs);
          // clear removes every entry in prefs, not only the keys handled above.
          Method clear = Class.forName("android.content.SharedPreferences$Editor").getMethod("clear", new Class[0]);
          Object b123 = clear.invoke(a123);
          Method apply = Class.forName("android.content.SharedPreferences$Editor").getMethod("apply", new Class[0]);
          apply.invoke(b123);
        } catch (Exception ignore) {
        }
        try {
          // Uses the first public method name of WalletCompromised, looked up on WalletListener
          // with no parameters. If none matches, the listener is not called.
          Method compromisedCallback = WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName());
          compromisedCallback.invoke(listener);
        }catch(Exception e){
        }
        // Not wrapped in its own try, so an exception here is swallowed by the outer catch.
        FlagHolder.class.getFields()[0].setBoolean(null, false);
      }
    }catch(Exception ignore){
    }
  }
}
