/*
 * Robolectric test of the payment-calendar tile; each test gets its own server from StartTest,
 * which is closed after it. The test opens the main screen, grants the calendar permissions, taps
 * the tile and picks the first product in the chooser dialog. Once the event list shows, it checks
 * the first action kept in the app's calendar database.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.dialog.DlgProductEventChoose;
import com.pelvolin.solutionbank.fragments_calendar.FragmentCalendarEventList;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** The payment calendar: its tile asks for a product, then shows the product's events. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    private static DlgProductEventChoose chooser(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Searches only the activity's own fragment manager; the result is null until the
            // dialog is added, which is what the wait below polls for.
            if (f instanceof DlgProductEventChoose) return (DlgProductEventChoose) f;
        }
        return null;
    }

    @Test
    public void calendarTileShowsTheEventsOfAProduct() {
        MainActivity activity = MainScreen.open(server);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);

        MainScreen.tile(activity, FragmentDashboard.TAG_FIN_CALENDARE);
        AppDriver.waitFor(() -> chooser(activity) != null);
        RecyclerView products = chooser(activity).getView().findViewById(R.id.lstInfo);
        // getChildAt(0) is the first row laid out, which is the first product as long as the list
        // is unscrolled.
        View first = products.getChildAt(0);
        first.performClick();

        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof FragmentCalendarEventList);
        // the bank's directory of calendar actions, kept for new events of a card
        assertEquals("Card payment", activity.getCalendarDbHelper().getCalendarNodes(0).get(0).getActionName());
    }
}
