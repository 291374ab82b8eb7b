/*
 * Drives the PIN screen end to end against a local bank server. Each test signs in with a
 * password, takes the PIN-setup intent that the sign-in screen starts, runs PinFingerActivity on
 * it, and hands that activity's result back to the sign-in screen before checking that the main
 * screen is started next. A second sign-in then goes through the PIN check instead of the password
 * form. The fingerprint test also sets up Robolectric's permission, feature, fingerprint and
 * keyguard shadows around the creation of the PIN screen, so that its sensor path is active.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bankstub.BankServer;
import devicestub.AndroidKeyStoreStandIn;
import pelvolin.com.alsedacc.main.ModuleCC;

/**
 * The PIN: set after the first sign-in, then the sign-in with it; a wrong PIN is refused. The
 * fingerprint path runs on Robolectric's fingerprint sensor and a stand-in of the device key store.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * Indexed by digit value, so enter maps the character '7' to DIGITS[7]; a code holding
     * anything but the characters 0 to 9 indexes outside the array.
     */
    private static final int[] DIGITS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};

    /**
     * JUnit makes one instance per test method, so each test gets its own server, and no sessions
     * or clients carry over between tests.
     */
    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        // Closed after every test so that the next test starts with a server of its own.
        server.close();
    }

    private static void enter(Activity pin, String code) {
        // Taps one key per character in order; entering "12345" twice in a row is how the tests
        // confirm a new PIN.
        for (char c : code.toCharArray()) AppDriver.tap(pin, DIGITS[c - '0']);
    }

    /** The PIN screen's answer handed back to the sign-in screen. */
    private static void returnResult(BFActivity activity, Intent request, Activity pin) {
        // The result is only read once the PIN screen has finished, so this fails early if the
        // entered code did not close it.
        assertTrue(pin.isFinishing());
        // Robolectric does not pass results between activities by itself, so the result code and
        // intent are delivered by hand, together with the original request intent.
        shadowOf(activity).receiveResult(request, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        // Runs the work the sign-in screen posts in reaction to the result, such as starting the
        // next activity.
        AppDriver.idle();
    }

    @Test
    public void setPinThenSignInWithIt() {
        BFActivity first = LoginTest.openLoginForm(server);
        LoginTest.signIn(first, "ivanov", "Passw0rd1");
        // The first password sign-in, with no PIN stored yet, starts the PIN screen in set mode.
        Intent setPin = AppDriver.nextStarted(first);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        enter(pin, "12345");
        enter(pin, "12345");
        returnResult(first, setPin, pin);
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(first).getComponent().getClassName());
        // The later sign-in depends on this state being stored under ModuleCC.
        assertTrue(ModuleCC.isPinSet(first));

        // next time: the sign-in button asks for the PIN, which unlocks the password kept under it
        BFActivity second = AppDriver.start(server);
        AppDriver.tap(second, R.id.sing_in_button);
        Intent askPin = AppDriver.nextStarted(second);
        // The check request carries type_pin equal to 1; the default of -1 makes a missing extra
        // fail the assertion.
        assertEquals(1, askPin.getIntExtra("type_pin", -1));
        PinFingerActivity check = AppDriver.start(PinFingerActivity.class, askPin);
        // A wrong code does not finish the screen. It shows an alert whose message is the pinErr
        // string, and the screen stays open for another try.
        enter(check, "54321");
        TextView refused = AppDriver.alert().findViewById(android.R.id.message);
        assertEquals(check.getString(R.string.pinErr), refused.getText().toString());
        AppDriver.alert().dismiss();
        enter(check, "12345");
        returnResult(second, askPin, check);

        Intent main = AppDriver.nextStarted(second);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Two server sessions for the same login show that the PIN path really signed in, rather
        // than only opening the main screen.
        assertEquals(2, server.sessions.values().stream().filter(s -> "ivanov".equals(s.client.login)).count());
    }

    /** The PIN screen on a device with an enrolled finger and a secure lock screen. */
    private static PinFingerActivity pinScreenWithSensor(Intent intent) {
        // The permission and the system feature are set on the application before the activity is
        // created.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        org.robolectric.android.controller.ActivityController<PinFingerActivity> controller =
                Robolectric.buildActivity(PinFingerActivity.class, intent).create();
        PinFingerActivity pin = controller.get();
        // These shadows are reached through the created activity, so they are set after create but
        // before start and resume. Code run at start or resume then sees a detected sensor, one
        // enrolled finger and a secure lock screen.
        shadowOf(pin.getSystemService(FingerprintManager.class)).setIsHardwareDetected(true);
        shadowOf(pin.getSystemService(FingerprintManager.class)).setDefaultFingerprints(1);
        shadowOf(pin.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        controller.start().resume().visible();
        AppDriver.idle();
        return pin;
    }

    private static void touchSensor(Activity pin) {
        // Reports a match to the authentication callback the PIN screen registered; idle then runs
        // the work it posts.
        shadowOf(pin.getSystemService(FingerprintManager.class)).authenticationSucceeds();
        AppDriver.idle();
    }

    @Test
    public void fingerprintUnlocksThePassword() {
        // Installed before the sign-in, so the key created while the PIN is set comes from
        // AndroidKeyStoreStandIn.
        AndroidKeyStoreStandIn.install();
        BFActivity first = LoginTest.openLoginForm(server);
        LoginTest.signIn(first, "ivanov", "Passw0rd1");
        Intent setPin = AppDriver.nextStarted(first);
        PinFingerActivity pin = pinScreenWithSensor(setPin);
        enter(pin, "12345");
        enter(pin, "12345");
        // After the PIN is confirmed on a device with a sensor, an alert appears. Its positive
        // button takes the fingerprint option, and the touch that follows finishes the screen.
        AppDriver.alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        touchSensor(pin);
        returnResult(first, setPin, pin);
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(first).getComponent().getClassName());

        // next time the finger alone opens the sign-in
        BFActivity second = AppDriver.start(server);
        AppDriver.tap(second, R.id.sing_in_button);
        Intent askPin = AppDriver.nextStarted(second);
        PinFingerActivity check = pinScreenWithSensor(askPin);
        // No digits are entered: one touch on the sensor is enough to finish the check screen.
        touchSensor(check);
        returnResult(second, askPin, check);
        assertEquals(MainActivity.class.getName(), AppDriver.nextStarted(second).getComponent().getClassName());
    }
}
