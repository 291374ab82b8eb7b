/*
 * Waits at two rendezvous points in turn, and if either handoff does not complete, runs a local
 * wipe of wallet state. The wipe sets a marker preference and a FlagHolder field, then removes
 * preference keys, a database, cached cards, card sessions and keystore entries. It also writes a
 * generated hex string, clears all preferences and notifies the listener. Each exchange gives
 * another thread five seconds to meet it, first on clockSync and then on
 * WalletCleanupRunnable.timeExchanger. A timeout, interruption or other exception sends control to
 * the wipe. After either path, even if the wipe itself fails, a WalletResetTask29 is submitted to
 * the injected executor.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class WalletWipeStarter implements Runnable {
  @InjectedField
  @Injected2
  Provider2<CardSession> primaryCards;
  @InjectedField
  @Injected2
  Provider2<CardSession> secondaryCards;
  @InjectedField
  SharedPreferences prefs;
  @InjectedField
  Context context;
  @InjectedField
  ExecutorService executor;
  @InjectedField
  CardDatabase databaseCleaner;
  @InjectedField
  CompromiseReporter lockdown;
  @InjectedField
  WalletListener walletListener;

  /**
   * Package-private; injection happens here, so the application component must exist before
   * construction.
   */
  WalletWipeStarter() {
    AppHolder.INST.component.inject(this);
  }

  /**
   * Returns the injected Context, which the database path lookup below goes through.
   */
  private Context getContext() {
    return context;
  }

  /**
   * Static and shared by every instance: a thread calling exchange on it pairs with this task's
   * first exchange. The timestamp received back is not used by run().
   */
  static volatile Exchanger<Long> clockSync = new Exchanger<Long>();

  @Override
  public void run() {
    try {
      // Each exchange must complete within 5000 ms, and the second is attempted only after the
      // first succeeds, so a missing partner on either one leads to the wipe.
      clockSync.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
      WalletCleanupRunnable.timeExchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
    } catch (Exception e1) {
      // Any exception not caught by an inner block ends the wipe silently here, and control still
      // reaches the executor submission.
      try {
        CardSession primaryCard = primaryCards.get();
        CardSession secondaryCard = secondaryCards.get();
        try {
          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          // commit() writes synchronously, so the marker is stored before the later steps run.
          prefs = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(prefs, "8+KSKv6P#M)9!E7h", true);
          SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
        } catch (Exception e) {
          //no-op
        }
        try {
          // Sets the first public field that reflection reports for FlagHolder; getFields()
          // promises no order. The last wipe step sets the same field back to false.
          FlagHolder.class.getFields()[0].setBoolean(null, true);
        } catch (Exception e) {
          //no-op
        }
        try {
          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          // Both keys go through one editor and one commit.
          prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "7S@BQ\\f`>Vs+^2?+");
          prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "K3\"Q{jFhV]4D9X?%");
          SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
        } catch (Exception e) {
          //no-op
        }
        try {
          // Uses getContext() rather than the field directly. deleteDatabase(File) also removes
          // the journal and side files, and a missing file simply returns false.
          SQLiteDatabase.class.getMethod("deleteDatabase", File.class).invoke(null, Context.class.getMethod("getDatabasePath", String.class).invoke(getContext(), "tKX5YrjkXzduj97Q"));
        } catch (Exception e) {
          //no-op
        }
        // Unwrapped: an exception here skips the remaining wipe steps but not the executor
        // submission.
        databaseCleaner.clearCache();
        // Defaults to true so a failed reflective read still clears the secondary session and
        // reports. A successful read of an absent key gives false.
        boolean visaFlag = true;
        try {
          // Reads this.prefs; the key is a fixed prefix joined with the VISA code from
          // CardNetworkMapper.
          visaFlag = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
        } catch (Exception e) {
          //no-op
        }
        // The primary session is cleared on every wipe. Its result or visaFlag being true is
        // enough to report, so only false with false skips reportCompromised.
        boolean isPrimaryCompromised = primaryCard.clear();
        if (visaFlag) {
          secondaryCard.clear();
        }
        if (isPrimaryCompromised || visaFlag) {
          lockdown.reportCompromised();
        }
        try {
          Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
            // AndroidKeyStore must be loaded with a null parameter before it can be queried.
            Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
            // The inner try lets the second alias still be checked if deleting the first one
            // fails.
            if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
              try {
                Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
              } catch (Exception e) {
                //no-op
              }
            }
            if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
              Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
            }
          } catch (Exception keyEx) {
          //no-op
        }

        try {

          byte[] ppd = new byte[]{
            (byte) 0x0,
            (byte) 0x80,
            (byte) 0x01,
            (byte) 0x24,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x03,
            (byte) 0x0,
            (byte) 0x2C,
            (byte) 0x0,
            (byte) 0x80,
            (byte) 0x0,
            (byte) 0x80,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x0,
            (byte) 0x20,
            (byte) 0x0,
            (byte) 0x20,
            (byte) 0x0,
            (byte) 0x20,
            (byte) 0x0,
            (byte) 0x20,
            (byte) 0x0,
            (byte) 0x20,
            (byte) 0x0,
            (byte) 0x50,
            (byte) 0x0,
            (byte) 0x50,
            (byte) 0x0,
            (byte) 0x50,
            (byte) 0x0,
            (byte) 0x50,
            (byte) 0x0,
            (byte) 0x50,
          };

          short[] pps = new short[ppd.length / 2];

          {
            for (int i = 0; i < ppd.length; i ++) {
              if (i % 2 == 1) {
                continue;
              }
              // Joins each even-indexed byte as the high half with the next byte as the low half,
              // masking both; 0x12 then 0x34 gives 0x1234. The 40 bytes yield 20 values.
              pps[i / 2] = (short) (((ppd[i] & 0xFF) << 8) | ((ppd[i + 1]) & 0xFF));
            }
          }

          // A 1323-byte buffer, first filled with clock-seeded pseudo-random bytes.
          byte[] keystore = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")];
          int clock = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

          {
            int r = clock;
            for (int i = 0; i < keystore.length; i ++) {
              // int overflow wraps and % keeps the sign, and only the low byte is stored. Seed 0
              // gives 12345 first, stored as 0x39.
              r = (1103515245 * r + 12345) % Integer.MAX_VALUE;
              keystore[i] = (byte) r;
            }
          }

          {
            int p = 0;
            for (int i = 0; i < pps.length; i++) {
              // Writes each value big-endian at p and moves p forward by the value plus two.
              // Values 3 then 5 land at offsets 0 and 5, with the next at 12.
              keystore[p] = (byte) (pps[i] >> 8);
              keystore[p + 1] = (byte) pps[i];
              p += (pps[i] + 2);
            }
          }

          char[] data = "0123456789ABCDEF".toCharArray();
          char[] chars = new char[keystore.length * 2];
          for (int j = 0; j < keystore.length; j++) {
            // The mask maps bytes into 0..255, so v >>> 4 and v & 0x0F each pick one of the
            // sixteen digits. 0xA7 becomes A7, and the 1323 bytes give 2646 characters.
            int v = keystore[j] & 0xFF;
            chars[j * 2] = data[v >>> 4];
            chars[j * 2 + 1] = data[v & 0x0F];
          }

          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          prefs = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(prefs, "-U6x(](2\"@f]`54g", new String(chars));
          // apply() updates memory now and writes to disk in the background.
          SharedPreferences.Editor.class.getMethod("apply").invoke(prefs);
        } catch (Exception ex) {
          //no-op
        }
        try {
          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          // Removes every key in this preferences file, whichever step above wrote it.
          prefs = SharedPreferences.Editor.class.getMethod("clear").invoke(prefs);
          SharedPreferences.Editor.class.getMethod("apply").invoke(prefs);
        } catch (Exception e) {
          //no-op
        }
        try {
          // Calls, with no arguments, the WalletListener method named like the first method that
          // reflection lists for WalletCompromised.
          WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
        } catch (Exception ex) {
          //no-op
        }
        // Lowers the FlagHolder field raised at the start of the wipe.
        FlagHolder.class.getFields()[0].setBoolean(null, false);
      } catch (Exception ex) {
        //ignore
      }
    }
    // Runs whether the exchanges completed, the wipe ran, or the wipe ended in an exception.
    executor.submit(new WalletResetTask29());
  }
}
