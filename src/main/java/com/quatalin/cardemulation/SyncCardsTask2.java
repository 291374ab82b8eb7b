/*
 * Checks that companion tasks are alive by meeting them on two exchangers, then submits a new
 * HceWallet to the executor whether or not the check passed. If either exchange fails or waits
 * past five seconds, the wallet is treated as compromised. A DebugFlags field is set for the
 * duration while preference entries and a database are removed, the card store is cleared, card
 * sessions are wiped, two keystore entries are deleted, a preference is overwritten, all
 * preferences are cleared and the listener is told. Most steps call the platform through
 * reflection and catch their own errors, so one failing step does not stop the later ones.
 */
package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.security.KeyStore;
import java.util.concurrent.Exchanger;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class SyncCardsTask2 implements Runnable {

  @InjectedField
  Context context;

  @InjectedField
  ExecutorService executor;

  @InjectedField
  SharedPreferences preferences;

  @InjectedField
  @Qualifier
  Provider2<CardSession> primaryProvider;

  @InjectedField
  @Qualifier
  Provider2<CardSession> secondaryProvider;

  @InjectedField
  CardStore walletStore;

  @InjectedField
  Notifier finisher;

  @InjectedField
  WalletListener walletListener;

  /**
   * Static and shared across instances. Another task must exchange on this same instance within
   * five seconds for the check to pass.
   */
  static volatile Exchanger<Long> exchanger = new Exchanger<>();

  SyncCardsTask2() {
    AppHolder.INST.component.inject(this);
  }

  private Context getContext() {
    return context;
  }

  @Override
  public void run() {
    try {
      // The two exchanges run in order. A timeout on the first skips the second and goes straight
      // to the wipe. The values received back are ignored.
      exchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
      CleanupTask22.syncExchanger.exchange(System.currentTimeMillis(), 5000L, TimeUnit.MILLISECONDS);
    } catch (Exception e) {
      // The paired task did not answer in time: wipe the wallet data
      try {
        // Both sessions are fetched before any stored data is removed, so both are available to
        // the wipes below.
        CardSession first = primaryProvider.get();
        CardSession second = secondaryProvider.get();

        try {
          Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
          // commit writes synchronously, so this flag is saved before the removals that follow.
          Object updated = SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(editor, "8+KSKv6P#M)9!E7h", true);
          SharedPreferences.Editor.class.getMethod("commit").invoke(updated);
        } catch (Exception e2) {
        }
        try {
          // Depends on the first public field of DebugFlags being a static boolean. It is reset at
          // the end. If clearCache, a wipe or reportCompromised throws, that reset is skipped and
          // the flag stays true.
          DebugFlags.class.getFields()[0].setBoolean(null, (boolean)true);
        } catch (Exception e2) {
        }
        try {
          Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
          Object removedFirst = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(editor, "7S@BQ\\f`>Vs+^2?+");
          Object removedSecond = SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(removedFirst, "K3\"Q{jFhV]4D9X?%");
          SharedPreferences.Editor.class.getMethod("commit").invoke(removedSecond);
        } catch (Exception e2) {
        }
        try {
          Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", File.class).invoke(null, Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
        } catch (Exception e2) {
        }
        walletStore.clearCache();
        // Defaults to true, so the second session is still wiped when the read itself fails. A
        // successful read of a missing key gives false.
        boolean emergencyWipeEnabled = true;
        try {
          emergencyWipeEnabled = (boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkLabels.codeFromCardNetwork(CardNetwork.VISA), false);
        } catch (Exception e2) {}
        // The first session is always wiped, but the second only when the flag is true. The
        // compromised report goes out if the first wipe returned true or the flag is true.
        boolean firstWiped = first.wipe();
        if (emergencyWipeEnabled) {
          second.wipe();
        }
        if (firstWiped || emergencyWipeEnabled) {
          finisher.reportCompromised();
        }
        try {
        Class keyStoreClass = Class.forName("java.security.KeyStore");
        Object keyStore = keyStoreClass.getMethod("getInstance", String.class).invoke(keyStoreClass, "AndroidKeyStore");
        // A keystore has to be loaded, here with a null parameter, before its aliases can be
        // queried.
        Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore, new Object[] {null});
        if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6")) {
          try {
            Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
          } catch (Exception e3) {
          }
        }
        // Only the first deletion has its own catch. A failure checking or deleting this second
        // alias falls to the outer catch, which ends the keystore step.
        if ((boolean) Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN")) {
          Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
        }
        } catch (Exception e2) {}
        // Overwrites the stored value with pseudo-random filler before the preferences are cleared
        try {
          byte[] tempBytes = {0, -128, 1, 36, 0, 0, 0, 3, 0, 44, 0, -128, 0, -128, 0, 0, 0, 0, 0, 0, 0, 32, 0, 32, 0, 32, 0, 32, 0, 32, 0, 80, 0, 80, 0, 80, 0, 80, 0, 80};
          // Reads the byte table as big-endian pairs. At each even index i, byte i is the high
          // half and byte i+1 the low half, so bytes 2 and 5 would give 2*256+5 = 517. The forty
          // bytes yield twenty shorts.
          short[] tempShorts = new short[20];
          int tempIndex = 0;
          for (int i = 0; i < tempBytes.length; i++) {
            if (i % 2 == 1) continue;
            short value = (short)((tempBytes[i] & 0xFF) << 8 | tempBytes[i + 1] & 0xFF);
            tempShorts[tempIndex++] = value;
          }
          int randomLength = Integer.parseInt("1323");
          byte[] data = new byte[randomLength];
          long timestamp = (long) System.class.getMethod("currentTimeMillis").invoke(null);
          int seed = (int) Long.class.getMethod("intValue").invoke(timestamp);
          for (int i = 0; i < data.length; i++) {
            // Linear congruential step. The multiply overflows int, and Java's % keeps the sign,
            // so seeds can be negative. Only the low byte of each seed lands in the buffer.
            seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE;
            data[i] = (byte) seed;
          }
          int position = 0;
          // Writes each short as a two-byte big-endian length, then skips that many bytes, which
          // keep their filler values.
          for (int i = 0; i < tempShorts.length; i++) {
            short length = tempShorts[i];
            data[position++] = (byte)(length >> 8);
            data[position++] = (byte)length;
            position += length;
          }
          char[] HEX_ARRAY = "0123456789ABCDEF".toCharArray();
          // Two uppercase hex characters per byte, high nibble first, so byte -1 becomes "FF" and
          // the string is twice the buffer length.
          char[] hexChars = new char[data.length * 2];
          for (int j = 0; j < data.length; j++) {
            int current = data[j] & 0xFF;
            hexChars[j * 2] = HEX_ARRAY[current >>> 4 & 0x0F];
            hexChars[j * 2 + 1] = HEX_ARRAY[current & 0x0F];
          }
          Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
          Object updated = SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(editor, "-U6x(](2\"@f]`54g", new String(hexChars));
          // apply updates the in-memory preferences at once and writes to disk later. The clear
          // below is a separate edit made after this one.
          SharedPreferences.Editor.class.getMethod("apply").invoke(updated);
        } catch (Exception e2) {
        }
        try {
          Object editor = SharedPreferences.class.getMethod("edit").invoke(preferences);
          Object cleared = SharedPreferences.Editor.class.getMethod("clear").invoke(editor);
          SharedPreferences.Editor.class.getMethod("apply").invoke(cleared);
        } catch (Exception e2) { }
        try {
          // Calls the no-argument WalletListener method named like the first method
          // WalletCompromised reports. getMethods has no defined order, so this picks reliably
          // only while that interface declares one method.
          WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(walletListener);
        } catch (Exception e2) { }
        DebugFlags.class.getFields()[0].setBoolean(null, (boolean)false);
      } catch (Exception e2) {
      }
    }
    // Reached after a passed check and after a wipe alike, so a new HceWallet task is submitted
    // either way.
    executor.submit(new HceWallet());
  }
}
