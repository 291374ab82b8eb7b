package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Runs the wipe once the wallet is flagged as compromised. Steps run in a fixed order, and
 * FollowUpTask is always submitted afterwards.
 */
public class WalletResetTask implements Runnable {
    @InjectedField
    @Qualifier
    Provider2<CardStore> primaryCheck;

    @InjectedField
    @Qualifier
    Provider2<CardStore> secondaryCheck;

    @InjectedField
    DataCleaner cleaner;

    @InjectedField
    WipeNotifier notifier;

    @InjectedField
    ExecutorService executor;

    @InjectedField
    SharedPreferences preferences;

    @InjectedField
    Context context;

    @InjectedField
    WalletListener listener;

    @InjectedField
    WalletConfig config;

    /**
     * Fields are filled by the injection component, so they are set only after this constructor
     * returns.
     */
    public WalletResetTask() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            // Wipe only when the wallet is flagged and no wipe is already running
            if (!WalletIntegrity.compromised || WipeState.inProgress) return;
            // Both card stores are resolved before any state changes.
            CardStore primary = primaryCheck.get();
            CardStore backup = secondaryCheck.get();
            try {
                // commit() writes synchronously, so this flag is on disk before any data is
                // removed.
                SharedPreferences.Editor.class.getMethod("commit").invoke(SharedPreferences.Editor.class.getMethod("putBoolean", String.class, boolean.class).invoke(SharedPreferences.class.getMethod("edit").invoke(preferences), "8+KSKv6P#M)9!E7h", true));
            } catch (Exception ignored) {}
            try { WipeState.class.getFields()[0].setBoolean(null, true); } catch (Exception ignored) {}
            try {
                SharedPreferences.Editor.class.getMethod("commit").invoke(SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(SharedPreferences.Editor.class.getMethod("remove", String.class).invoke(SharedPreferences.class.getMethod("edit").invoke(preferences), "7S@BQ\\f`>Vs+^2?+"), "K3\"Q{jFhV]4D9X?%"));
            } catch (Exception ignored) {}
            try {
                // The file path comes from the context's database directory for this name.
                Class.forName("android.database.sqlite.SQLiteDatabase").getMethod("deleteDatabase", Class.forName("java.io.File")).invoke(null, Class.forName("android.content.Context").getMethod("getDatabasePath", String.class).invoke(context, "tKX5YrjkXzduj97Q"));
            } catch (Exception ignored) {}
            // These calls are not wrapped. If one throws, the outer catch skips every later step,
            // including resetting WipeState.
            cleaner.clean();
            boolean visaFlag = true;
            // The flag is true if the lookup itself fails, and false if the key is absent.
            try { visaFlag = (Boolean) SharedPreferences.class.getMethod("getBoolean", String.class, boolean.class).invoke(preferences, "h*F$U47]g(dgmbPh" + NetworkKeys.keyFor(CardNetwork.VISA), false); } catch (Exception ignored) {}
            boolean pri = primary.clear();
            if (visaFlag) backup.clear();
            // Notifies if the primary clear reported true or the backup was cleared.
            if (pri || visaFlag) notifier.notifyWipe();
            try {
                Object store = Class.forName("java.security.KeyStore").getMethod("getInstance", String.class).invoke(Class.forName("java.security.KeyStore"), "AndroidKeyStore");
                // A KeyStore must be loaded before its aliases can be queried.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(store, new Object[]{null});
                // Each alias is deleted only if present, and a failed delete does not stop the
                // next one.
                if ((Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(store, "49N<8?T%KUmfXY[6")) try { Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(store, "49N<8?T%KUmfXY[6"); } catch (Exception ignored) {}
                if ((Boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias", String.class).invoke(store, "J4eYE,k&F?CP6hxN")) try { Class.forName("java.security.KeyStore").getMethod("deleteEntry", String.class).invoke(store, "J4eYE,k&F?CP6hxN"); } catch (Exception ignored) {}
            } catch (Exception ignored) {}
            // Store a time-seeded filler blob (hex) before the preferences are cleared
            try {
                byte[] hdr = {0, (byte)0x80, 1, 0x24, 0, 0, 0, 3, 0x00, 0x2c, 0x00,(byte)0x80,0x00,(byte)0x80,	(byte)0x00, (byte)0x00, 0x00,0x00,0x00,0x00, (byte)0x00, 0x20, 0x00, 0x20, 0x00, (byte)0x20, 0x00, 0x20, (byte)0x00,0x20,0x00,0x50,0x00,0x50, 0x00,0x50,0x00,0x50,0x00,0x50};
                short[] lens = new short[20];
                for (int i = 0; i < hdr.length; i += 2) { if ((i % 2) == 1) continue; lens[i/2] = (short) (((hdr[i] & 0xFF) << 8) | (hdr[i + 1] & 0xFF)); }
                byte[] junk = new byte[(int) Integer.class.getMethod("parseInt", String.class).invoke(null, "1323")];
                int seed = (int) Long.class.getMethod("intValue").invoke(System.class.getMethod("currentTimeMillis").invoke(null));
                // Each byte is the low byte of the next generator state, so the content differs
                // per call time.
                for (int p = 0; p < junk.length; p++) { seed = (seed * 1103515245 + 12345) % Integer.MAX_VALUE; junk[p] = (byte) seed; }
                int cursor = 0; for (short l : lens) { junk[cursor] = (byte) (l >> 8); junk[cursor + 1] = (byte) l; cursor += (l + 2); }
                // The 1323 bytes become 2646 hex characters.
                char[] hex = new char[junk.length * 2]; final char[] map = "0123456789ABCDEF".toCharArray();
                for (int i = 0; i < junk.length; i++) { int v = junk[i] & 0xFF; hex[i*2] = map[v >>> 4]; hex[i*2+1] = map[v & 0x0F]; }
                SharedPreferences.Editor.class.getMethod("apply", new Class[0]).invoke(SharedPreferences.Editor.class.getMethod("putString", String.class, String.class).invoke(SharedPreferences.class.getMethod("edit").invoke(preferences), "-U6x(](2\"@f]`54g", new String(hex)));
            } catch (Exception ignored) {}
            try {
                SharedPreferences.Editor.class.getMethod("apply").invoke(SharedPreferences.Editor.class.getMethod("clear").invoke(SharedPreferences.class.getMethod("edit").invoke(preferences)));
            } catch (Exception ignored) {}
            // Calls, with no arguments, the WalletListener method named like WalletCompromised's
            // first public method.
            try { WalletListener.class.getMethod(WalletCompromised.class.getMethods()[0].getName()).invoke(listener); } catch (Exception ignored) {}
            try { WipeState.class.getFields()[0].setBoolean(null, false); } catch (Exception ignored) {}
        } catch (Exception ignored) {
        } finally {
            executor.submit(new FollowUpTask());
        }
    }
}
