/*
 * Registers itself with the payment library as its progress tracker and answers its authorisation
 * and screen queries. onStartCommand resets "start_app" in the "hce" preferences to false and
 * FragmentPayNfcStart sets it true. As a result, getAuth(String) returns true only if that screen
 * has run since the service last started; otherwise it launches BFActivity for a PIN and returns
 * false. On API 26 and above, onCreate moves the service into the foreground.
 */
package com.pelvolin.solutionbank.nfc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.pelvolin.d8lib.IProgressTracker;
import com.pelvolin.d8lib.logger.LogAssistant;
import com.pelvolin.solutionbank.BFActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.SolutionBankApplication;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.utils.DialogManager;

/**
 * Service that tracks the screen state and requests PIN authentication for HCE payments
 */
public class NfcService extends Service implements IProgressTracker {

    /**
     * Screen-state receiver; getScreen checks it is non-null before trusting
     * ScreenReceiver.wasScreenOn on API levels below 20.
     */
    private BroadcastReceiver mReceiver = null;



    /**
     * Assigned in onStartCommand and getAuth(String); getAuth() needs one of them to have run
     * first.
     */
    protected SharedPreferences preferences;


    /**
     * Listens for screen on, screen off, user unlocked and user present broadcasts.
     */
    private void addReceiver() {

        if (mReceiver == null) {
            mReceiver = new ScreenReceiver();
        }
        final IntentFilter pwrConnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        pwrConnFilter.addAction(Intent.ACTION_SCREEN_OFF);
        pwrConnFilter.addAction(Intent.ACTION_USER_UNLOCKED);
        pwrConnFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(mReceiver, pwrConnFilter);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Hands this instance to the payment library, which calls back into getAuth, getScreen and
        // error.
        SolutionBankApplication.getAppD8().setService(this);

        Context context = SolutionBankApplication.getContext();
        preferences = context.getSharedPreferences("hce", Context.MODE_MULTI_PROCESS);
        // Clears the flag that FragmentPayNfcStart sets, so a PIN is required again until that
        // screen runs.
        preferences.edit().putBoolean("start_app", false).commit();

        addReceiver();
        // The system will not recreate the service after killing it unless it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Creates the minimal-importance "HCE" channel and starts in the foreground with
        // notification id 1; if NotificationManager is null, it stays in the background.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "HCE";
            NotificationChannel notificationChannel =
                    new NotificationChannel(NOTIFICATION_CHANNEL_ID, getString(R.string.nfc_title),
                            NotificationManager.IMPORTANCE_MIN);

            if(notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID).build();
                startForeground(1, notification);
            }
        }
    }


      @Override
    public boolean getAuth(String cardId) {
        // Reads the same "hce" file. If "start_app" is true it returns true at once; if false, it
        // launches BFActivity with PIN type 2, the nfc flag and the card id, then returns false.
        preferences = getSharedPreferences("hce", Context.MODE_PRIVATE);
        boolean flag = preferences.getBoolean("start_app", false);

        if( flag ) {
            return true;

        } else {
            if (Constants.NfcConfig.enableFileLog) {
                LogAssistant.d("D8 HCE : ", "start pin, cardId = " + cardId);
            }

            Intent bf;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                bf = new Intent(getApplicationContext(), BFActivity.class);
            } else {
                bf = new Intent(getApplicationContext(), BFActivity.class);
            }
            bf.putExtra("type_pin", 2);
            bf.putExtra("nfc", true);
            bf.putExtra("card_id", cardId);
            // NEW_TASK is needed to start an activity from the application context; SINGLE_TOP
            // reuses BFActivity if it is already on top.
            bf.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplicationContext().startActivity(bf);
        }
          return false;
    }

      @Override
      public boolean getAuth() {
          return preferences.getBoolean("start_app", false);
      }

      @Override
    public void error(int resultProcedure, int uiMessageEvent) {
        // Reports HCE errors through a dialog built on the application context.
        DialogManager.showErrorHce(resultProcedure, uiMessageEvent, getApplicationContext());
    }

    @Override
    public boolean getScreen() {
        // API 20 and above ask PowerManager whether the device is interactive; older versions rely
        // on the receiver's flag, or assume the screen is on when no receiver exists.
        if (Build.VERSION.SDK_INT >= 20) {
            PowerManager dm = (PowerManager) getApplicationContext()
                    .getSystemService(Context.POWER_SERVICE);
            return dm.isInteractive();
        } else {
            if (mReceiver != null) {
                return ScreenReceiver.wasScreenOn;
            }
            return true;
        }
    }

    @Override
    public void onProgress() {

    }

    @Override
    public void onComplete(int type) {

    }
}
