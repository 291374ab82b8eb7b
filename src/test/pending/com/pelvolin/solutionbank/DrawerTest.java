/*
 * Checks the main screen's navigation drawer. MainScreen.open reaches a signed-in MainActivity
 * backed by the test's server, then each drawer item is picked in turn and checked against the
 * fragment class that AppDriver reports as the current page. The exit item must start BFActivity
 * and finish the main screen.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.pelvolin.solutionbank.fragments_start.FragmentLoginContactsPage;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;
import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.fragments_sys.FragmentSett;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** The drawer of the main screen: settings, contacts, news, main, and exit back to the start screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    /**
     * Each test gets its own server because JUnit creates a new instance for every test method,
     * and stop closes that server after each one.
     */
    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void drawerItemsOpenTheirScreensAndExitReturnsToStart() {
        MainActivity activity = MainScreen.open(server);

        MainScreen.drawer(activity, R.id.nav_sett);
        assertTrue(AppDriver.page(activity) instanceof FragmentSett);
        MainScreen.drawer(activity, R.id.nav_contacts);
        assertTrue(AppDriver.page(activity) instanceof FragmentLoginContactsPage);
        MainScreen.drawer(activity, R.id.nav_news);
        // News is polled with waitFor instead of asserted right after drawer, so the test still
        // passes if its page arrives later than the others.
        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof FragmentNews);
        MainScreen.drawer(activity, R.id.nav_main);
        assertTrue(AppDriver.page(activity) instanceof FragmentDashboard);

        // Exit is checked last because it finishes the activity that the earlier steps still need.
        MainScreen.drawer(activity, R.id.nav_exit);
        Intent start = AppDriver.nextStarted(activity);
        assertEquals(BFActivity.class.getName(), start.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
