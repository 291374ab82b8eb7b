/*
 * Runs the wallet wipe in a fixed order. It marks the wipe in preferences and in FlagHolder,
 * removes stored entries and a database, clears the card cache and sessions, reports a compromise
 * when one was found, and deletes two keystore entries. It then writes a generated hex string,
 * clears all preferences, notifies the listener and lowers the FlagHolder flag. Nearly every step
 * has its own try block that swallows exceptions, so one failing step does not stop the next. Only
 * the card-clearing block can end the run early.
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
import java.util.concurrent.ExecutorService;

/**
 * Wipes the stored wallet data when a wipe is pending and the flag in FlagHolder is not raised yet.
 *
 * A WalletRefresher is always submitted to the executor afterwards.
 */
public class WalletResetTask6 implements Runnable {
  /**
   * Injects every field during construction, so AppHolder.INST.component must be ready before
   * a task is created.
   */
  public WalletResetTask6() {
    AppHolder.INST.component.inject(this);
  }

  @Override
  public void run() {
    try {
      // Wipes only when a wipe is pending and FlagHolder.enabled is false; otherwise nothing but
      // the finally block runs.
      if (WipeState.wiped && !FlagHolder.enabled) {
        try {
          // Both sessions are fetched before anything is changed, so a provider failure here ends
          // the run with nothing wiped.
          CardSession primaryCards = primaryCardSource.get();
          CardSession secondaryCards = secondaryCardSource.get();

          // Set a flag in the preferences
          try {
            // commit writes synchronously, so the marker is stored before the later steps begin.
            Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
            Method method = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class);
            Object editor1 = method.invoke(editor, "8+KSKv6P#M)9!E7h", true);
            SharedPreferences.Editor.class.getMethod("commit").invoke(editor1);
          } catch (Exception e2) {
          }

          // Raise the flag in FlagHolder
          try {
            // The flag is set through reflection on FlagHolder's public fields; if that fails, the
            // exception is swallowed and the wipe continues.
            Field ff = FlagHolder.class.getFields()[0];
            ff.setBoolean(null, true);
          } catch (Exception e3) {
          }

          // Remove two preference entries
          try {
            Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
            Method method = SharedPreferences.Editor.class.getMethod("remove", String.class);
            Object editor2 = method.invoke(editor, "7S@BQ\\f`>Vs+^2?+");
            Object editor3 = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor2, "K3\"Q{jFhV]4D9X?%");
            SharedPreferences.Editor.class.getMethod("commit").invoke(editor3);
          } catch (Exception e4) {
          }

          // Delete the database
          try {
            Class<?> sqLiteDatabase = Class.forName("android.database.sqlite.SQLiteDatabase");
            Class<?> contextClass = Class.forName("android.content.Context");
            // Resolves the database file through Context.getDatabasePath and passes it to the
            // static SQLiteDatabase.deleteDatabase(File).
            sqLiteDatabase.getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, contextClass.getMethod("getDatabasePath", String.class).invoke(appContext, "tKX5YrjkXzduj97Q"));
          } catch (Exception e5) {
          }

          // This call has no try of its own, so if it throws, the outer catch ends the run before
          // any session is cleared.
          sessionManager.clearCache();

          boolean moreSecureCompromised = true;
          try {
            // Reads a per-network flag keyed by a prefix plus the VISA network code. A missing key
            // gives false, while a failure of the reflective read leaves the initial true, which
            // then forces the secondary clear and a report.
            moreSecureCompromised = (boolean) SharedPreferences.class
                .getMethod("getBoolean", String.class, boolean.class)
                .invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkCodes.codeFromCardNetwork(CardNetwork.VISA), false);
          } catch (Exception e6) {
          }
          // primaryCards.clear always runs, and its boolean result joins the stored flag in
          // deciding whether to report.
          boolean basicCompromised = primaryCards.clear();

          if (moreSecureCompromised) {
            secondaryCards.clear();
          }

          // Example: if the primary clear returns false and the stored flag is false, nothing is
          // reported; if either is true, exactly one report is made.
          if (basicCompromised || moreSecureCompromised) {
            tokenCleaner.reportCompromised();
          }
        } catch (Exception e) {
          // Returns before the keystore, preference and listener steps and leaves the FlagHolder
          // flag raised; the finally block still submits the refresher.
          return;
        }

        // Loads the Android KeyStore with no parameter and removes two aliases if present. A
        // failed delete of the first alias is swallowed so the second is still tried, but any
        // other failure skips the rest of this block. The first alias is the same string that
        // HttpRequest passes to CryptoUtil.sign.
        try {
          Class<?> keyStore = Class.forName("java.security.KeyStore");
          Object keyStore1 = keyStore.getMethod("getInstance", String.class).invoke(keyStore, "AndroidKeyStore");
          Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore1, new Object[]{null});
          boolean containsAlias = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore1, "49N<8?T%KUmfXY[6");
          if (containsAlias) {
            try {
              Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore1, "49N<8?T%KUmfXY[6");
            } catch (Exception e7) {
            }
          }
          containsAlias = (boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore1, "J4eYE,k&F?CP6hxN");
          if (containsAlias) {
            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore1, "J4eYE,k&F?CP6hxN");
          }
        } catch (Exception e8) {
        }

        // Store a pseudo-random hex string with the decoded values written at growing offsets
        try {
          byte[] bytes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
          short[] shorts = new short[bytes.length / 2];
          // Packs byte pairs big-endian into shorts; even indices start a pair and odd ones are
          // skipped because they were already used. For example, bytes 0x12 and 0x34 give the
          // short 0x1234.
          for (int a = 0; a < bytes.length; a++) {
            if (a % 2 != 1) {
              shorts[a / 2] = (short) ((bytes[a] & 0xFF) << 8 | (bytes[a + 1] & 0xFF));
            }
          }

          // The buffer length is parsed from a decimal string, and the hex text written later is
          // twice that many characters.
          int selector = (Integer) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323");
          byte[] objects = new byte[selector];
          Long time = (Long) System.class.getMethod("currentTimeMillis").invoke(null);
          // Seeds with the low 32 bits of the current time in milliseconds, so the filler bytes
          // differ from run to run.
          int seed = (Integer) Long.class.getMethod("intValue").invoke(time);
          for (int i = 0; i < objects.length; i++) {
            // Linear congruential step in int arithmetic, which wraps on overflow before the
            // remainder is taken; each output byte keeps only the low eight bits of the seed.
            seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
            objects[i] = (byte) seed;
          }
          // Each short is written big-endian at offset, then offset moves forward by the short's
          // value plus the two bytes just written. For example, a short of 10 at offset 0 fills
          // bytes 0 and 1, and the next short starts at 12.
          int offset = 0;
          for (short s : shorts) {
            objects[offset] = (byte) (s >> 8);
            objects[offset + 1] = (byte) s;
            offset += (s + 2);
          }
          char[] chars = "0123456789ABCDEF".toCharArray();
          char[] uuid = new char[objects.length * 2];
          // Hex-encodes each byte as two upper-case digits, high nibble first; for example, byte
          // -1 gives FF and byte 10 gives 0A.
          for (int i = 0; i < objects.length; i++) {
            int m1 = objects[i] >>> 4 & 0xF;
            int m2 = objects[i] & 0xF;
            uuid[i * 2 + 0] = chars[m1];
            uuid[i * 2 + 1] = chars[m2];
          }

          Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
          editor = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(uuid));
          // apply queues the write without waiting for it to reach storage.
          SharedPreferences.Editor.class.getMethod("apply").invoke(editor);
        } catch (Exception e) {
        }

        try {
          // Reset the prefs
          Object editor = SharedPreferences.class.getMethod("edit").invoke(prefs);
          Object editor1 = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
          SharedPreferences.Editor.class.getMethod("apply").invoke(editor1);
        } catch (Exception e9) {
        }

        try {
          // Call the listener method named like the first public method of WalletCompromised
          Method[] methods = WalletCompromised.class.getMethods();

          // Only a no-argument WalletListener method with that name matches; a failed lookup or
          // call is swallowed, so the listener is simply not notified.
          String commitName = methods[0].getName();
          Method met = WalletListener.class.getMethod(commitName);
          met.invoke(this.listener);
        } catch (Exception e) {
        }

        try {
          // Unset the flag in FlagHolder
          Field ff = FlagHolder.class.getFields()[0];
          // Reached only on paths that got past the card-clearing block, and a failure here is
          // swallowed as well.
          ff.setBoolean(null, false);
        } catch (Exception e10) {
        }
      }
    } finally {
      this.executor.submit(new WalletRefresher());
    }
  }

  @Inject
  Context appContext;
  @Inject
  ExecutorService executor;
  @Inject
  SharedPreferences prefs;
  @Inject
  WalletPreferences cache;
  /**
   * Providers rather than sessions, so get is called inside run and the sessions are obtained anew
   * on each run.
   */
  @Inject
  @Qualifier
  Provider2<CardSession> primaryCardSource;
  @Inject
  @Qualifier
  Provider2<CardSession> secondaryCardSource;
  @Inject
  CardDatabase sessionManager;
  @Inject
  CompromiseReporter tokenCleaner;
  @Inject
  WalletListener listener;
}
