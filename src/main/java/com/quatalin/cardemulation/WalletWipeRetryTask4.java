/*
 * Wipes local wallet state when CompromiseFlags3.active is set and FlagHolder.enabled is not. The
 * steps are: mark a preference, raise FlagHolder's first field, remove two keys and a database,
 * clear both card sessions, report, delete two AndroidKeyStore entries, store a hex filler, clear
 * all preferences, notify the listener, then lower the flag. Most steps have their own catch, so
 * one failure does not stop the next, and the outer catch swallows anything else, so run() never
 * throws.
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

public class WalletWipeRetryTask4 implements Runnable {
  @InjectedField ConfigStore config;

  @Qualifier @InjectedField Provider2<CardSession> firstSession;

  @Qualifier @InjectedField Provider2<CardSession> secondSession;

  @InjectedField ExecutorService executor;

  @InjectedField SharedPreferences preferences;

  @InjectedField Context context;

  @InjectedField CardDatabase sessionCleaner;

  @InjectedField CompromiseReporter handler;

  @InjectedField WalletListener listener;

  /**
   * The fields are filled through the app component in the constructor, so they are set before
   * run() is called.
   */
  public WalletWipeRetryTask4() {
    AppHolder.INST.component.inject(this);
  }

  @Override
  public void run() {
    try {
      if (CompromiseFlags3.active && !FlagHolder.enabled) {
        // The sessions are resolved before any wipe step. If a provider fails here, the outer
        // catch takes over and skips the whole wipe.
        final CardSession firstSession = this.firstSession.get();
        final CardSession secondSession = this.secondSession.get();
        try {
          // commit() writes synchronously, so this mark is stored before the later steps run.
          Object prefsEditor = SharedPreferences.class.getMethod("edit").invoke(this.preferences);
          Method putBooleanMethod = SharedPreferences.Editor.class.getMethod(
            "putBoolean",
            String.class,
            boolean.class
          );
          final Object editor = putBooleanMethod.invoke(
            prefsEditor,
            "8+KSKv6P#M)9!E7h",
            true
          );
          SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
        } catch (Exception ex) { }
        try {
          // Sets FlagHolder's first public field. It is lowered again only if the run reaches the
          // last statement.
          FlagHolder.class.getFields()[0].setBoolean(null, true);
        } catch (Exception ex) { }
        try {
          Object editor = SharedPreferences.class.getMethod(
            "edit"
          ).invoke(this.preferences);
          editor = SharedPreferences.Editor.class.getMethod(
            "remove",
            String.class
          ).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
          editor = SharedPreferences.Editor.class.getMethod(
            "remove",
            String.class
          ).invoke(editor, "K3\"Q{jFhV]4D9X?%");
          SharedPreferences.Editor.class.getMethod("commit").invoke(editor);
        } catch (Exception ex) { }
        try {
          Object dbFile = Context.class.getMethod(
            "getDatabasePath",
            String.class
          ).invoke(this.context, "tKX5YrjkXzduj97Q");
          Class<?> cls = Class.forName(
            "android.database.sqlite.SQLiteDatabase"
          );
          Method m = cls.getMethod(
            "deleteDatabase", Class.forName("java.io.File")
          );
          // deleteDatabase is static, hence the null receiver. The File comes from getDatabasePath
          // on the context.
          m.invoke(null, dbFile);
        } catch (Exception ex) { }
        // This call has no catch of its own, so a failure here ends the run through the outer
        // catch.
        this.sessionCleaner.clearCache();
        // Starts as true, so if the reflective read fails, the second session is still cleared and
        // a report is still made.
        boolean otherWalletExists = true;
        try {
          otherWalletExists = (Boolean) SharedPreferences.class.getMethod(
            "getBoolean",
            String.class,
            boolean.class
          ).invoke(
            this.preferences,
            "h*F$U47]g(dgmbPh" + CardNetworkMapper.codeFromCardNetwork(
              CardNetwork.VISA
            ),
            false
          );
        } catch (Exception ex) { }
        // The boolean from clear() joins otherWalletExists to decide whether reportCompromised()
        // is called. When both are false, no report is sent.
        boolean cardPreviouslyPresent = firstSession.clear();
        if (otherWalletExists) {
          secondSession.clear();
        }
        if (cardPreviouslyPresent || otherWalletExists) {
          this.handler.reportCompromised();
        }
        try {
          Class<?> keystoreClass = Class.forName("java.security.KeyStore");
          Method m = keystoreClass.getMethod("getInstance", String.class);
          Object keyStore = m.invoke(keystoreClass, "AndroidKeyStore");
          m = Class.forName("java.security.KeyStore").getMethod(
            "load", KeyStore.LoadStoreParameter.class
          );
          m.invoke(keyStore, new Object[] {null});
          m = Class.forName("java.security.KeyStore").getMethod(
            "containsAlias", String.class
          );
          // Each alias is checked before it is deleted, and the two deletions are caught
          // separately, so one failure does not block the other.
          if ((Boolean) m.invoke(keyStore, "49N<8?T%KUmfXY[6")) {
            try {
              m = Class.forName("java.security.KeyStore").getMethod(
                "deleteEntry", String.class
              );
              m.invoke(keyStore, "49N<8?T%KUmfXY[6");
            } catch (Exception ex) { }
          }
          try {
            m = Class.forName("java.security.KeyStore").getMethod(
              "containsAlias", String.class
            );
            boolean containsAlias = (Boolean) m.invoke(keyStore, "J4eYE,k&F?CP6hxN");
            if (containsAlias) {
              m = Class.forName("java.security.KeyStore").getMethod(
                "deleteEntry", String.class
              );
              m.invoke(keyStore, "J4eYE,k&F?CP6hxN");
            }
          } catch (Exception ex) { }
        } catch (Exception ex) { }
        // Overwrite the stored entry with pseudo-random hex filler
        try {
          byte[] b = {
            (byte) 0, (byte) 0x80, (byte) 0x01, (byte) 0x24,
            (byte) 0,
            (byte) 0, (byte) 0, (byte) 0x03,
            (byte) 0, (byte) 0x2C, (byte) 0,
            (byte) 0x80, (byte) 0, (byte) 0x80,
            (byte) 0, (byte) 0,
            (byte) 0, (byte) 0, (byte) 0, (byte) 0,
            (byte) 0, (byte) 0x20,
            (byte) 0, (byte) 0x20, (byte) 0, (byte) 0x20,
            (byte) 0,
            (byte) 0x20, (byte) 0, (byte) 0x20, (byte) 0, (byte) 0x50,
            (byte) 0, (byte) 0x50,
            (byte) 0, (byte) 0x50,
            (byte) 0, (byte) 0x50, (byte) 0, (byte) 0x50
          };
          short[] s = new short[20];
          for (int idx = 0; idx < b.length; idx++) {
            if (idx % 2 != 1) {
              // Even indices start a pair: the bytes at idx and idx+1 become one big-endian short,
              // e.g. 0x12 then 0x34 give 0x1234.
              s[(int) idx / 2] = (short) (
                (b[idx] & (255)) << 8 | (b[idx + 1] & (255))
              );
            }
          }
          int count = (Integer) Integer.class.getMethod(
            "parseInt", String.class
          ).invoke(null, "1323");
          // The buffer holds 1323 bytes, which later become 2646 hex characters.
          byte[] result = new byte[count];
          int seed = (Integer) Long.class.getMethod(
            "intValue"
          ).invoke(
            Long.class.cast(
              System.class.getMethod("currentTimeMillis").invoke(null)
            )
          );
          for (int i = 0; i < count; i++) {
            // A linear congruential step. The int product wraps and % keeps the sign, so the seed
            // may be negative, and only its low 8 bits are kept.
            seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
            result[i] = (byte) seed;
          }
          int i = 0;
          // Each short is written as two bytes at i, then i skips forward by the short's value,
          // overlaying the random bytes at spaced positions.
          for (short value : s) {
            result[i++] = (byte) (value >> 8);
            result[i++] = (byte) value;
            i += value;
          }
          final char[] hexArray = "0123456789ABCDEF".toCharArray();
          char[] hexChars = new char[result.length * 2];
          for (int j = 0; j < result.length; j++) {
            // Masking to 0..255 keeps negative bytes inside the 16-entry table; the high nibble is
            // written first.
            int v = result[j] & (255);
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & (0xf)];
          }
          Object prefs = SharedPreferences.Editor.class.getMethod(
            "putString",
            String.class,
            String.class
          ).invoke(
            SharedPreferences.class.getMethod(
              "edit"
            ).invoke(this.preferences),
            "-U6x(](2\"@f]`54g",
            String.valueOf(hexChars)
          );
          try {
            Class<?>[] parameterTypes = {};
            SharedPreferences.Editor.class.getMethod(
              "apply",
              parameterTypes
            ).invoke(prefs);
          } catch (Exception ex) {}
        } catch (Exception ex) { }
        try {
          // A fresh editor calls clear() and then apply(), removing every key in this preference
          // file.
          SharedPreferences.Editor.class.getMethod(
            "apply").invoke(
            SharedPreferences.Editor.class.getMethod(
              "clear"
            ).invoke(
              SharedPreferences.class.getMethod(
                "edit"
              ).invoke(this.preferences)
            )
          );
        } catch (Exception ex) { }
        try {
          // The method called on the listener is chosen by the name of WalletCompromised's first
          // public method, and it must take no arguments.
          final String name = WalletCompromised.class.getMethods()[0].getName();
          WalletListener.class.getMethod(name).invoke(this.listener);
        } catch (Exception ex) { }
        // This has no inner catch, so a failure here goes to the outer catch, which hides it.
        FlagHolder.class.getFields()[0].setBoolean(null, false);
      }
    } catch (Exception ex) { }
  }
}
