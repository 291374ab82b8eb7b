package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

public class WalletWipeTask4 implements Runnable {
  @InjectedField
  WalletListener listener;
  
  @InjectedField
  ExecutorService executor;
  
  @InjectedField
  SharedPreferences preferences;
  
  @InjectedField
  CompromiseReporter settings;
  
  @InjectedField
  CardDatabase store;
  
  @InjectedField
  @Injected2
  Provider2<CardSession> primaryCdProvider;
  
  @InjectedField
  @Injected2
  Provider2<CardSession> secondaryCdProvider;
  
  @InjectedField
  Context context;
  
  @InjectedField
  WalletPreferences cardStore;
  
  public WalletWipeTask4() {
    AppHolder.INST.component.inject(this);
  }
  
  @Override
  public void run() {
    // Whatever happens below, the follow-up task is always submitted
    try {
      // Returns early while wiping is disabled or marked running; the finally block still submits
      // PostWipeTask.
      if (!DebugFlags.wipeEnabled || WipeGuard.running) {
        return;
      }
      try {
        CardSession primaryCd = this.primaryCdProvider.get();
        CardSession secondaryCd = this.secondaryCdProvider.get();
        try {
          // commit() writes synchronously, so this flag is stored before anything below is
          // deleted.
          this.preferences.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
        } catch (Exception ignored) {}
        try {
          // Sets the first public static field of WipeGuard through reflection. An exception in
          // this block returns before it is set back to false.
          WipeGuard.class.getFields()[0].setBoolean(null, true);
        } catch (Exception ignored) {}
        try {
          this.preferences.edit()
              .remove("7S@BQ\\f`>Vs+^2?+")
              .remove("K3\"Q{jFhV]4D9X?%")
              .commit();
        } catch (Exception ignored) {}
        try {
          SQLiteDatabase.deleteDatabase(this.context.getDatabasePath("tKX5YrjkXzduj97Q"));
        } catch (Exception ignored) {}
        this.store.clearCache();
        // Stays true only if reading the preference throws; an absent key yields false.
        boolean resetSecondary = true;
        try {
          resetSecondary = this.preferences.getBoolean("h*F$U47]g(dgmbPh" + NetworkKeys.keyFor(CardNetwork.VISA), false);
        } catch (Exception ignored) {}
        // The primary session is always reset. The report is sent if that reset returned true or
        // the secondary was reset.
        boolean primaryReset = primaryCd.reset();
        if (resetSecondary) {
          secondaryCd.reset();
        }
        if (primaryReset || resetSecondary) {
          this.settings.report();
        }
      } catch (Exception e) {
        // Any failure in this block skips key deletion, the filler, the clear and the listener
        // call.
        return;
      }
      try {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded before aliases can be queried. Each alias is deleted in
        // its own try, so one failure does not stop the other.
        keyStore.load(null);
        if (keyStore.containsAlias("49N<8?T%KUmfXY[6")) {
          try {
            keyStore.deleteEntry("49N<8?T%KUmfXY[6");
          } catch (Exception ignored) {}
        }
        try {
          if (keyStore.containsAlias("J4eYE,k&F?CP6hxN")) {
            keyStore.deleteEntry("J4eYE,k&F?CP6hxN");
          }
        } catch (Exception ignored) {}
      } catch (Exception ignored) {}
      // Fill a buffer with pseudo-random bytes, stamp the field lengths into it and store it hex-encoded
      try {
        byte[] layout = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0,
            0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
        short[] fieldLengths = new short[20];
        // Byte pairs form big-endian shorts, so 0x12, 0x34 becomes 0x1234; the 40 bytes give 20
        // lengths.
        for (int i = 0; i < 40; i++) {
          if (i % 2 != 1) {
            fieldLengths[i / 2] = (short) ((layout[i] & 0xff) << 8 | layout[i + 1] & 0xff);
          }
        }
        int size = Integer.parseInt("1323");
        byte[] filler = new byte[size];
        // Seeded from the truncated clock. Overflow wraps and % keeps the sign, so the seed can go
        // negative; only its low 8 bits are kept.
        int seed = (int) System.currentTimeMillis();
        for (int i = 0; i < size; i++) {
          seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
          filler[i] = (byte) seed;
        }
        int offset = 0;
        // Each field gets its 2-byte length at its start, then the offset skips length plus 2.
        // Offsets past the 1323 bytes throw, and the whole block is dropped.
        for (int i = 0; i < 20; i++) {
          short length = fieldLengths[i];
          filler[offset] = (byte) (length >> 8);
          filler[offset + 1] = (byte) length;
          offset += length + 2;
        }
        char[] digits = "0123456789ABCDEF".toCharArray();
        char[] hex = new char[size * 2];
        for (int i = 0; i < size; i++) {
          byte value = filler[i];
          int position = i * 2;
          // On the sign-extended byte, >>> plus the mask still yields the high nibble, so -1
          // becomes "FF". Output is 2646 chars.
          hex[position] = digits[value >>> 4 & 0xf];
          hex[position + 1] = digits[value & 0xf];
        }
        SharedPreferences.Editor editor = this.preferences.edit().putString("-U6x(](2\"@f]`54g", new String(hex));
        try {
          editor.apply();
        } catch (Exception ignored) {}
      } catch (Exception ignored) {}
      try {
        // Removes every key in this preferences file.
        this.preferences.edit().clear().apply();
      } catch (Exception ignored) {}
      try {
        // Calls the WalletListener method named after the first public method of
        // WalletCompromised. That method must take no arguments.
        WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(this.listener);
      } catch (Exception ignored) {}
      try {
        WipeGuard.class.getFields()[0].setBoolean(null, false);
      } catch (Exception ignored) {}
    } finally {
      this.executor.submit(new PostWipeTask());
    }
  }
}
