package com.quatalin.cardemulation;

import android.content.Context;
import android.content.SharedPreferences;

import com.quatalin.hce.dao.CardNetwork;
import com.quatalin.hce.listeners.WalletCompromised;
import com.quatalin.hce.listeners.WalletListener;

import java.io.File;
import java.lang.reflect.Method;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;

/**
 * Wipes wallet state when TamperFlagTwo is set. It always hands off to PostWipeTask afterwards.
 */
public class WalletWipeTask34 implements Runnable {
    @Inject2
    SharedPreferences preferences;
    @Inject2
    ConfigStore walletStore;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> primarySessionProvider;
    @Inject2
    @CardSessionQualifier
    Provider2<CardSession> secondarySessionProvider;
    @Inject2
    Context context;
    @Inject2
    CardStore cacheCleaner;
    @Inject2
    ExecutorService executor;
    @Inject2
    Notifier refresher;
    @Inject2
    WalletListener walletListener;

    public WalletWipeTask34() {
        AppHolder.INST.component.inject(this);
    }

    @Override
    public void run() {
        try {
            try {
                // Nothing is wiped unless TamperFlagTwo.compromised is true and DebugFlags.enabled
                // is false. Returning here still submits PostWipeTask through finally.
                if (!TamperFlagTwo.compromised ||
                        DebugFlags.enabled) {
                    return;
                }
                CardSession cd1 = primarySessionProvider.get();
                CardSession cd2 = secondarySessionProvider.get();
                try {
                    SharedPreferences sp = preferences;
                    // commit writes synchronously, so this marker is stored before any later step
                    // can fail.
                    sp.edit().putBoolean("8+KSKv6P#M)9!E7h", true).commit();
                } catch (Exception e) {

                }
                try {
                    // Raise the flag through the first public field of DebugFlags
                    DebugFlags.class.getFields()[0].setBoolean(null, true);
                } catch (Exception e) {

                }
                try {
                    SharedPreferences sp = preferences;
                    sp.edit().remove("7S@BQ\\f`>Vs+^2?+")
                            .remove("K3\"Q{jFhV]4D9X?%")
                            .commit();
                } catch (Exception e) {

                }

                try {
                    Class<?> sqLiteDatabaseClass = Class.forName("android.database.sqlite.SQLiteDatabase");
                    Class<?> contextClass = Class.forName("android.content.Context");

                    Method databasePathMethod = contextClass.getMethod("getDatabasePath", String.class);
                    File dbFile = (File) databasePathMethod.invoke(context, "tKX5YrjkXzduj97Q");

                    Method deleteDatabaseMethod = sqLiteDatabaseClass.getMethod("deleteDatabase", File.class);
                    deleteDatabaseMethod.invoke(null, dbFile);
                } catch (Exception e) {

                }
                cacheCleaner.clearCache();
                boolean fallbackTyped;
                try {
                    SharedPreferences sp = preferences;
                    Method m = SharedPreferences.class.getMethod(
                            "getBoolean", String.class, boolean.class);
                    fallbackTyped = (boolean) m.invoke(sp,
                            "h*F$U47]g(dgmbPh"+CardNetworkKeys.codeFromCardNetwork(CardNetwork.VISA), false);
                } catch (Exception e) {
                    // If the flag cannot be read, the secondary session is cleared anyway and the
                    // compromise is reported.
                    fallbackTyped = true;
                }
                boolean primaryTyped = cd1.clearSession();
                if (fallbackTyped) {
                    cd2.clearSession();
                }
                // Reported when the primary clear returns true or the flag was set, whatever the
                // secondary clear returned.
                if (primaryTyped || fallbackTyped) {
                    refresher.reportCompromised();
                }
            } catch (Exception e) {
                // Any exception in this first block skips the key, preference and listener steps
                // below. It also leaves the first public DebugFlags field true.
                return;
            }
            try{
                Class<?> keyStoreClass=Class.forName("java.security.KeyStore");
                Object keyStore=keyStoreClass.getMethod("getInstance",String.class).invoke(keyStoreClass,"AndroidKeyStore");
                // The Android key store must be loaded with a null parameter before aliases can be
                // queried.
                Class.forName("java.security.KeyStore").getMethod("load", KeyStore.LoadStoreParameter.class).invoke(keyStore,(Object) null);
                boolean hadFirstAlias=(boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias",String.class).invoke(keyStore,"49N<8?T%KUmfXY[6");
                if(hadFirstAlias){
                    try{
                        Class.forName("java.security.KeyStore").getMethod("deleteEntry",String.class).invoke(keyStore, "49N<8?T%KUmfXY[6");
                    }catch(Exception e){

                    }
                }
                try{
                    // Tried even if deleting the first alias failed. It is skipped only if the
                    // store could not be opened.
                    if((boolean)Class.forName("java.security.KeyStore").getMethod("containsAlias",String.class).invoke(keyStore,"J4eYE,k&F?CP6hxN"))Class.forName("java.security.KeyStore").getMethod("deleteEntry",String.class).invoke(keyStore, "J4eYE,k&F?CP6hxN");
                }catch(Exception e){

                }
            }catch(Exception e){

            }
            // Store pseudo-random hex filler with fixed length markers spread through it
            try{
                byte[] F=new byte[]{0,(byte)0x80,1,0x24,0,0,0,3,0,0x2c,0,(byte)0x80,0,(byte)0x80,0,0,0,
                        0,0,0,0,0x20,0,0x20,0,0x20,0,0x20,0,0x20,0,0x50,0,0x50,0,0x50,0,
                        0x50,0,0x50};
                // Each pair of bytes becomes one big-endian short, so the table must keep an even
                // length.
                short[] c=new short[F.length/2];
                for(int i=0;i<F.length;i+=2){
                    if(i%2!=1){
                        c[i/2]=(short)(((F[i]&0xFF)<<8)|(F[i+1]&0xFF));
                    }
                }
                int R=Integer.parseInt("1323");
                byte[] p=new byte[R];
                // Seeded from the clock, so the filler differs from run to run.
                int s=((Long)System.currentTimeMillis()).intValue();
                for(int i=0;i<R;i++){
                    // The multiply wraps on overflow, a negative seed gives a negative remainder,
                    // and only the low byte of s is kept.
                    s=(s*1103515245+12345)%Integer.MAX_VALUE;
                    p[i]=(byte)s;
                }
                int w=0;
                for(short v:c){
                    p[w]=(byte)(v>>8);
                    p[w+1]=(byte)v;
                    // Each marker is written at w, then w skips its two bytes plus its value. A
                    // marker past byte 1323 throws, which is caught, and nothing is stored.
                    w+=v+2;
                }
                char[] B="0123456789ABCDEF".toCharArray();
                char[] G=new char[p.length*2];
                for(int i=0;i<p.length;i++){
                    // Masking each nibble handles the sign-extended byte, so -1 becomes "FF" and
                    // the string is always 2646 characters.
                    int v=p[i];
                    G[i*2]=B[(v>>>4)&0x0f];
                    G[i*2+1]=B[v&0x0f];
                }
                SharedPreferences sp = preferences;
                sp.edit().putString("-U6x(](2\"@f]`54g", new String(G)).apply();
            }catch(Exception e){

            }
            try {
                SharedPreferences sp = preferences;
                // apply writes asynchronously. clear removes every key in these preferences,
                // including those put above.
                sp.edit().clear().apply();
            } catch (Exception e) {

            }
            try {
                // Looks up, with no parameters, the listener method named like WalletCompromised's
                // first public method. A mismatch is swallowed.
                Method m = WalletListener.class.getMethod(
                        WalletCompromised.class.getMethods()[0].getName());
                m.invoke(walletListener);
            } catch (Exception e) {

            }
            try {
                DebugFlags.class.getFields()[0].setBoolean(null, false);
            } catch (Exception e) {

            }
        } finally {
            // Runs whether the wipe returned early, failed or completed.
            executor.submit(new PostWipeTask());
        }
    }
}
