/*
 * Wipes the wallet's local state when the static indicator TamperFlagOne.compromised is true and
 * FlagHolder.enabled is false. It sets a marker preference and raises a FlagHolder field, then
 * removes preference keys, a database, cached card data and two Android keystore entries. It then
 * clears the card sessions, reports through CompromiseReporter, writes a generated hex string,
 * clears all preferences, notifies the WalletListener and lowers the FlagHolder field again. Most
 * steps have their own try block, so a failure in one does not stop the rest. An exception from an
 * unwrapped call such as clearCache or clear() ends run() silently through the outer catch.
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
import java.util.concurrent.ExecutorService;

/**
 * Each instance is filled by the application component in its constructor. run() takes no input
 * and returns nothing; its effect shows only in stored state, CompromiseReporter and
 * WalletListener.
 */
public class WalletCheckTask implements Runnable {
  @InjectedField
  WalletPreferences taskQueue;
  @InjectedField
  ExecutorService executor;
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
  @InjectedField
  WalletListener walletListener;

  /**
   * Injection happens here, so AppHolder.INST.component must already be built before the task is
   * constructed.
   */
  public WalletCheckTask() {
    AppHolder.INST.component.inject(this);
  }

  @Override
  public void run() {
    try {
      // Unless TamperFlagOne.compromised is true and FlagHolder.enabled is false, run() returns at
      // once with nothing changed.
      if (!TamperFlagOne.compromised || FlagHolder.enabled) {
        return;
      }
      // Both card sessions are obtained before any stored data is removed. If either get() throws,
      // the outer catch ends run() with nothing changed.
      CardSession primaryCard = primaryCards.get();
      CardSession secondaryCard = secondaryCards.get();
      try {
        // commit() writes synchronously, so the marker is stored before the later removals start.
        Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
        prefs = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(prefs, "8+KSKv6P#M)9!E7h", true);
        SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
      } catch (Exception e) {
        //no-op
      }
      try {
        // Sets the first public field that reflection reports for FlagHolder. getFields() promises
        // no order, so which field that is depends on the runtime; the same field is set back to
        // false as the last step.
        FlagHolder.class.getFields()[0].setBoolean(null, true);
      } catch (Exception e) {
        //no-op
      }
      try {
        // Both keys are removed through one editor and stored by a single commit. If the chain
        // throws before commit, neither removal is stored.
        Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
        prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "7S@BQ\\f`>Vs+^2?+");
        prefs = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(prefs, "K3\"Q{jFhV]4D9X?%");
        SharedPreferences.Editor.class.getMethod("commit").invoke(prefs);
      } catch (Exception e) {
        //no-op
      }
      try {
        // getDatabasePath resolves the name to the app's database file, and the static
        // SQLiteDatabase.deleteDatabase(File) removes it together with its journal and side files.
        // A missing file just makes it return false.
        SQLiteDatabase.class.getMethod("deleteDatabase", File.class).invoke(null, Context.class.getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
      } catch (Exception e) {
        //no-op
      }
      // Not wrapped: an exception here skips every later step, including the final reset of the
      // FlagHolder field.
      databaseCleaner.clearCache();
      // Starts as true so that, if the reflective read fails, the secondary session is still
      // cleared and the compromise still reported. A successful read of an absent key yields
      // false.
      boolean visaFlag = true;
      try {
        // The key is a fixed prefix plus the code CardNetworkMapper gives for VISA. This reads
        // this.prefs, because the Object locals named prefs exist only inside the other try
        // blocks.
        visaFlag = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(prefs, "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(CardNetwork.VISA), false);
      } catch (Exception e) {
        //no-op
      }
      // The primary session is cleared on every pass. Its boolean result, together with visaFlag,
      // decides whether reportCompromised is called; false with false skips the report.
      boolean isPrimaryCompromised = primaryCard.clear();
      if (visaFlag) {
        secondaryCard.clear();
      }
      if (isPrimaryCompromised || visaFlag) {
        lockdown.reportCompromised();
      }
      try {
        // AndroidKeyStore must be loaded with a null parameter before containsAlias or deleteEntry
        // can be used.
        Object keyStore = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
          Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[]{null});
          // The first deletion has its own try, so a failure there still lets the second alias be
          // checked. A failure on the second alias falls to the outer catch.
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
            // Joins each even-indexed byte, shifted left by eight as the high half, with the next
            // byte as the low half; both are masked so sign extension cannot leak in. For example,
            // 0x12 and 0x34 give 0x1234, and the 40 bytes give 20 values.
            pps[i / 2] = (short) (((ppd[i] & 0xFF) << 8) | ((ppd[i + 1]) & 0xFF));
          }
        }

        // parseInt of the literal sizes the buffer at 1323 bytes.
        byte[] keystore = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")];
        // intValue() keeps the low 32 bits of the millisecond clock, so the seed and every byte
        // derived from it change from run to run.
        int clock = ((Long) System.class.getMethod("currentTimeMillis").invoke(null)).intValue();

        {
          int r = clock;
          for (int i = 0; i < keystore.length; i ++) {
            // Linear congruential step in int arithmetic. The product wraps on overflow and %
            // keeps the sign, so r may be negative, while (byte) keeps only the low eight bits.
            // With r = 0 the first step gives 12345, stored as 0x39.
            r = (1103515245 * r + 12345) % Integer.MAX_VALUE;
            keystore[i] = (byte) r;
          }
        }

        {
          int p = 0;
          for (int i = 0; i < pps.length; i++) {
            // Each value is written big-endian at offset p, then p jumps past those two bytes plus
            // a gap equal to the value. For values 3 then 5, writes land at 0 and 5, and the next
            // one at 12.
            keystore[p] = (byte) (pps[i] >> 8);
            keystore[p + 1] = (byte) pps[i];
            p += (pps[i] + 2);
          }
        }

        char[] data = "0123456789ABCDEF".toCharArray();
        char[] chars = new char[keystore.length * 2];
        for (int j = 0; j < keystore.length; j++) {
          // Masking with 0xFF maps a negative byte into 0..255 so both nibble indices stay in
          // range; byte -1 becomes 255 and yields FF.
          int v = keystore[j] & 0xFF;
          chars[j * 2] = data[v >>> 4];
          chars[j * 2 + 1] = data[v & 0x0F];
        }

        Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
        prefs = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(prefs, "-U6x(](2\"@f]`54g", new String(chars));
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(prefs);
      } catch (Exception ex) {
        //no-op
      }
      try {
        Object prefs = SharedPreferences.class.getMethod("edit").invoke(this.prefs);
        // clear() removes every key in this preferences file, whichever earlier step wrote it.
        prefs = SharedPreferences.Editor.class.getMethod("clear").invoke(prefs);
        SharedPreferences.Editor.class.getMethod("apply").invoke(prefs);
      } catch (Exception e) {
        //no-op
      }
      try {
        // Calls, with no arguments, the WalletListener method named like the first method that
        // reflection lists for WalletCompromised. That name must exist as a public no-argument
        // method on WalletListener.
        WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
      } catch (Exception ex) {
        //no-op
      }
      // Lowers the field raised at the start. It sits outside an inner try, so a failure lands in
      // the outer catch, which discards every exception of run().
      FlagHolder.class.getFields()[0].setBoolean(null, false);
    } catch (Exception ex) {
      //ignore
    }
  }
}
