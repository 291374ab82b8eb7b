/*
 * Sets up process-wide state when the app starts: preferences, the Dagger component, integrity
 * checks, the D8 HCE wallet (only when Google Play services is available), an NfcService start
 * when a default card exists, Firebase, and a local click receiver. Several static fields
 * (context, appComponent, appD8, clMainSys, isInitD8) are shared with the rest of the app through
 * static getters. onCreate assigns context before anything that calls getContext(), and
 * getContext() returns null until onCreate has run.
 */
package com.pelvolin.solutionbank;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.multidex.MultiDexApplication;

import com.pelvolin.d8lib.AppD8;
import com.pelvolin.d8lib.logger.LogAssistant;
import com.pelvolin.solutionbank.base.dagger.AppComponent;
import com.pelvolin.solutionbank.base.dagger.DaggerAppComponent;
import com.pelvolin.solutionbank.base.dagger.PreferencesModule;
import com.pelvolin.solutionbank.classes_sys.ClMainSys;
import com.pelvolin.solutionbank.classes_sys.Constants;
import com.pelvolin.solutionbank.nfc.NfcService;
import com.pelvolin.solutionbank.notification.MyNotificationClickBroadcastReceiver;
import com.pelvolin.solutionbank.utils.PreferencesManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import org.greenrobot.eventbus.EventBus;

import lombok.Getter;

public class SolutionBankApplication extends MultiDexApplication {

    /**
     * Plain flag, changed only through setCurrentActivity and read through getCurrentActvity.
     */
    public boolean mainActivity = false;
    private final static String PROPERTY_ID = "YOUR_PROPERTY_ID";
    private static AppComponent appComponent;
    public static ClMainSys clMainSys;
    private static Context context;
    private static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Otto bus created with ThreadEnforcer.MAIN, so Otto throws if it is used from any thread
     * other than the main thread.
     */
    public static Bus bus = new Bus(ThreadEnforcer.MAIN);

    /**
     * Set to true once the D8 setup path finishes, or when Play services is unavailable; set to
     * false when that path throws.
     */
    public static boolean isInitD8 = false;

    public SolutionBankApplication() {
        super();
    }

    static {
        // Runs once when the class loads, before any activity inflates vector resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /** Written out rather than by Lombok, because the Kotlin callers compile before Lombok runs. */
    public static AppComponent getAppComponent() {
        return appComponent;
    }

    /**
     * Returns greenrobot's default EventBus, which is separate from the Otto bus field: events
     * posted on one never reach subscribers of the other.
     */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    public static SolutionBankApplication getContext() {
        return (SolutionBankApplication) context;
    }

    public static ClMainSys getClMainSys() {
        return clMainSys;
    }

    public static void setClMainSys(ClMainSys clMainSys) {
        SolutionBankApplication.clMainSys = clMainSys;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first in onCreate, before the static context and the component exist.
        PreferencesManager.init(getApplicationContext());
        // Must come before isSec, initD8 and the shared-preferences write below, because all of
        // them go through the static context.
        SolutionBankApplication.context = this;
        appComponent = buildComponent();

        // The boolean result is not used here, so startup goes on whatever the checks return.
        isSec();
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            try {
                // initD8 catches its own exceptions, so this catch mostly sees failures from
                // getDefaultCard or from starting the service, for example when appD8 was never
                // created.
                initD8();
                isInitD8 = true;

                //TODO Если ничего не инициализировано то и незачем стартовать данный сервис
                if (appD8.getDefaultCard() != null) {
                    // From Android O, a service started in the background must be started with
                    // startForegroundService and then move itself to the foreground; older
                    // versions use startService.
                    Intent intent = new Intent(context, NfcService.class);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        context.startForegroundService(intent);
                    } else {
                        context.startService(intent);
                    }
                }
            } catch (Exception e) {
                isInitD8 = false;
            }
        } else {
            // No AppD8 is created on this branch, so appD8 stays null even though isInitD8 reports
            // true.
            isInitD8 = true;
            if (Constants.NfcConfig.enableFileLog)
                LogAssistant.init(getContext());
        }
        // onLoginEvent checks this field for null, so login events sent before this assignment are
        // dropped.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // LocalBroadcastManager only delivers ACTION_CLICK intents sent in-process through the
        // same manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(finishReceiver,
                new IntentFilter("com.pelvolin.solutionbank.ACTION_CLICK"));

        // Resets the "start_app" flag in the "hce" preferences at every process start; apply()
        // writes asynchronously.
        getContext().getSharedPreferences("hce", Context.MODE_MULTI_PROCESS)
                .edit().putBoolean("start_app", false).apply();
    }

    protected AppComponent buildComponent() {
        return DaggerAppComponent
                .builder()
                .preferencesModule(new PreferencesModule(this))
                .build();
    }

    public static void onLoginEvent() {
        if (mFirebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "success login");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
        }
    }

    public boolean getCurrentActvity() {
        return this.mainActivity;
    }

    public void setCurrentActivity(boolean val) {
        this.mainActivity = val;
    }

    @Getter
    private static AppD8 appD8;

    /**
     * Creates the wallet library with the app name and version "1.0.0", and calls initHCE only
     * when a wallet already exists. Exceptions are printed and swallowed, so appD8 can be left
     * created but not initialised.
     */
    private void initD8() {
        try {

            appD8 = new AppD8();
            appD8.createHCE(getContext(), appNameD8, "1.0.0");

            if (appD8.isWalletCreate()) {
                appD8.initHCE();
            }
        } catch (Exception e) {

            System.out.println("D8 HCE :" + e.toString());
        }
    }

    private final MyNotificationClickBroadcastReceiver finishReceiver = new MyNotificationClickBroadcastReceiver();

    /**
     * Returns false if any check trips: the signature check returning 4, root, debuggable, or
     * emulator. Because of short-circuiting, later checks are skipped once one is true. On
     * failure, a new thread deletes the wallet and reports the failed integrity check to AppD8.
     */
    public static boolean isSec() {
        if (SecUtils.checkAppSignature(context) == 4 || SecUtils.isRootCheck(context)
                || SecUtils.checkDebuggable(context) || SecUtils.checkEmulator()) {
            new Thread(() -> {
                appD8.deleteWallet();
                appD8.onIntegrityCheckFail();

            }).start();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Passed to createHCE as the application name.
     */
    @Getter
    private final static String appNameD8 = "RBANK";
}
