/*
 * Starts the app against a local BankServer and taps the demo button. It checks the intent that
 * button fires instead of running MainActivity: the target class, and the ClMainSys in the mainSys
 * extra, which must be in demo mode for a user with the last name Demo.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvolin.solutionbank.classes_sys.ClMainSys;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** The demo button of the start screen signs in to the demo client and opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class DemoLoginTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void demoOpensMainScreen() {
        BFActivity activity = AppDriver.start(server);
        AppDriver.tap(activity, R.id.fb_demo);

        Intent main = AppDriver.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The client state travels as a Parcelable extra of the intent, so it can be checked
        // without starting the main screen.
        ClMainSys mainSys = main.getParcelableExtra("mainSys");
        assertTrue(mainSys.isDemoMode());
        assertEquals("Demo", mainSys.getUser().getLastName());
    }
}
