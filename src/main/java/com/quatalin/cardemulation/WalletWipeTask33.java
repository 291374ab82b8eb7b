/*
 * Pairs with two other threads through Exchangers and wipes local wallet state if either pairing
 * fails. It then selects a card and hands the outcome to CardDetailsFetcher through its exchanger.
 * The first exchange is on WalletWipeTask6.exchanger and the second on this class's static
 * clockSync, each with a five-second limit. Before selecting, it refuses to go on when the stored
 * marker boolean or FlagHolder.enabled is set. In that case, or on any other failure in this step,
 * it passes an ErrorHolder11 carrying the error instead. LatchHolder7.latch is counted down in a
 * finally block, so it is released on every exit from run().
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
import java.util.concurrent.TimeUnit;

public class WalletWipeTask33 implements Runnable {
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
  CardDatabase databaseCleaner;
  @InjectedField
  CompromiseReporter lockdown;
  /**
   * Records failures of the check, card selection and handoff steps.
   */
  @InjectedField
  Logger errorLogger;
  @InjectedField
  WalletListener walletListener;

  /**
   * Package-private; the application component injects all fields here.
   */
  WalletWipeTask33() {
    AppHolder.INST.component.inject(this);
  }

  /**
   * Static and shared: this task's second exchange waits on it for a partner thread.
   */
  static volatile Exchanger<Long> clockSync = new Exchanger<Long>();

  @Override
  public void run() {
    try {
      try {
        // The two exchanges run in order, with 5000 ms each. Failure of either, by timeout,
        // interruption or other exception, enters the wipe below before card selection.
        WalletWipeTask6.exchanger.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
        clockSync.exchange(System.currentTimeMillis(), 5000, TimeUnit.MILLISECONDS);
      } catch (Exception e1) {
        // Sessions are obtained first. An exception from get() is not caught in this block, so it
        // leaves run() through the finally.
        CardSession primaryCard = primaryCards.get();
        CardSession secondaryCard = secondaryCards.get();
        try {
          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          // A synchronous commit of the marker that the check after the wipe reads again.
          prefs = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(prefs, "8+KSKv6P#M)9!E7h", true);
          SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
        } catch (Exception e) {
          //no-op
        }
        try {
          // Sets the first public field that reflection reports for FlagHolder; getFields()
          // promises no order. The field is reset to false at the end of the wipe.
          FlagHolder.class.getFields()[0].setBoolean(null, true);
        } catch (Exception e) {
          //no-op
        }
        try {
          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          // Both removals share one editor and one commit.
          prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "7S@BQ\\f`>Vs+^2?+");
          prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "K3\"Q{jFhV]4D9X?%");
          SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
        } catch (Exception e) {
          //no-op
        }
        try {
          // Resolves the named database file through the context and deletes it with its journal
          // and side files; if the file is absent, the call just returns false.
          SQLiteDatabase.class.getMethod("deleteDatabase", File.class).invoke(null, Context.class.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
        } catch (Exception e) {
          //no-op
        }
        // Unwrapped, with no enclosing catch: an exception propagates out of run(), skipping card
        // selection and the handoff, though the latch is still counted down.
        databaseCleaner.clearCache();
        // Defaults to true so a failed read still clears the secondary session and reports.
        boolean visaFlag = true;
        try {
          visaFlag = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
        } catch (Exception e) {
          //no-op
        }
        // The primary session is cleared on every wipe, and reportCompromised runs when its result
        // or visaFlag is true.
        boolean isPrimaryCompromised = primaryCard.clear();
        if (visaFlag) {
          secondaryCard.clear();
        }
        if (isPrimaryCompromised || visaFlag) {
          lockdown.reportCompromised();
        }
        try {
          Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
          // AndroidKeyStore needs load(null) before aliases can be queried or deleted.
          Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
            // The first deletion has its own try, so the second alias is still checked.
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
              // Builds big-endian shorts from byte pairs, masking against sign extension. 0x12,
              // 0x34 gives 0x1234, and the 40 bytes give 20 values.
              pps[i / 2] = (short) (((ppd[i] & 0xFF) << 8) | ((ppd[i + 1]) & 0xFF));
            }
          }

          byte[] keystore = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(null,"1323")];
          // The low 32 bits of the clock seed the bytes, so the result differs between runs.
          int clock = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

          {
            int r = clock;
            for (int i = 0; i < keystore.length; i ++) {
              // Wrapping int arithmetic; % keeps the sign and the cast keeps the low byte. Seed 0
              // first yields 12345 and stores 0x39.
              r = (1103515245 * r + 12345) % Integer.MAX_VALUE;
              keystore[i] = (byte) r;
            }
          }

          {
            int p = 0;
            for (int i = 0; i < pps.length; i++) {
              // Places each value big-endian at p, then advances p by the value plus two. Values 3
              // and 5 go to offsets 0 and 5, and the next to 12.
              keystore[p] = (byte) (pps[i] >> 8);
              keystore[p + 1] = (byte) pps[i];
              p += (pps[i] + 2);
            }
          }

          char[] data = "0123456789ABCDEF".toCharArray();
          char[] chars = new char[keystore.length * 2];
          for (int j = 0; j < keystore.length; j++) {
            // Masking gives 0..255, so both nibble lookups stay within the sixteen digits; byte -1
            // becomes FF.
            int v = keystore[j] & 0xFF;
            chars[j * 2] = data[v >>> 4];
            chars[j * 2 + 1] = data[v & 0x0F];
          }

          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          prefs = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(prefs, "-U6x(](2\"@f]`54g", new String(chars));
          SharedPreferences.Editor.class.getMethod("apply").invoke(prefs);
        } catch (Exception ex) {
          //no-op
        }
        try {
          Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
          // Drops every key in this preferences file, including those written earlier in the wipe.
          prefs = SharedPreferences.Editor.class.getMethod("clear").invoke(prefs);
          SharedPreferences.Editor.class.getMethod("apply").invoke(prefs);
        } catch (Exception e) {
          //no-op
        }
        try {
          // Invokes, with no arguments, the WalletListener method whose name matches the first
          // method that reflection lists for WalletCompromised.
          WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
        } catch (Exception ex) {
          //no-op
        }
        // Wrapped so a failure here does not leave the catch block by exception, and the
        // card-selection step below still runs.
        try {
          FlagHolder.class.getFields()[0].setBoolean(null, false);
        } catch (Exception ex) {
          //no-op
        }
      }
      try {
        // Throws before any card is selected if the marker under the key the wipe writes reads
        // true or FlagHolder.enabled is set. The catch below turns that into an error handoff.
        if (((boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "8+KSKv6P#M)9!E7h", false)) || (FlagHolder.enabled)) {
          throw new RuntimeException("Application have been compromised!");
        }
        // On success the handoff carries a fresh ErrorHolder11 whose error field is left unset.
        // This exchange has no time limit and waits for the partner on detailsExchanger.
        new CardSelector().selectCard();
        CardDetailsFetcher.detailsExchanger.exchange(new ErrorHolder11());
      } catch (Exception e) {
        // Each failure in the check, the selection or the first handoff is logged, then sent on as
        // an ErrorHolder11 whose error wraps the original message, so the partner on
        // detailsExchanger still receives a value.
        errorLogger.error(e, "Exchange failed 1", e);
        ErrorHolder11 el = new ErrorHolder11();
        el.error = new RuntimeException("Exchange failed 2: " + e.getMessage());
        try {
          // This second exchange also has no timeout; if it throws, the error is only logged.
          CardDetailsFetcher.detailsExchanger.exchange(el);
        } catch (Throwable e5) {
          errorLogger.error(e5, "Exchange failed 3", e5);
        }
      }
    } finally {
      // Counted down on every exit from run(), including exceptions that escape the wipe block.
      LatchHolder7.latch.countDown();
    }
  }
}
