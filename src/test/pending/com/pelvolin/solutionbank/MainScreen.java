package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.navigation.NavigationView;

import bankstub.BankServer;

/** The way to the main screen for the tests of part 2: sign-in as ivanov, a new PIN, the main screen. */
final class MainScreen {

    private static final int[] DIGITS = {R.id.digit_0, R.id.digit_1, R.id.digit_2, R.id.digit_3, R.id.digit_4,
            R.id.digit_5, R.id.digit_6, R.id.digit_7, R.id.digit_8, R.id.digit_9};

    private MainScreen() {
    }

    static MainActivity open(BankServer server) {
        BFActivity start = LoginTest.openLoginForm(server);
        LoginTest.signIn(start, "ivanov", "Passw0rd1");
        Intent setPin = AppDriver.nextStarted(start);
        PinFingerActivity pin = AppDriver.start(PinFingerActivity.class, setPin);
        for (int i = 0; i < 2; i++) {
            for (char c : "12345".toCharArray()) AppDriver.tap(pin, DIGITS[c - '0']);
        }
        shadowOf(start).receiveResult(setPin, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        AppDriver.idle();
        Intent main = AppDriver.nextStarted(start);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return AppDriver.start(MainActivity.class, main);
    }

    /** Picks an item of the drawer as a tap on it does. */
    static void drawer(MainActivity activity, int itemId) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(itemId, 0);
        AppDriver.idle();
    }

    /** Taps the dashboard tile of the given id. */
    static void tile(MainActivity activity, int id) {
        View tile = activity.findViewById(R.id.content_frame).findViewWithTag((byte) id);
        tile.performClick();
        AppDriver.idle();
    }
}
