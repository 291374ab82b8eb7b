/*
 * Opens the main screen after sign-in through MainScreen.open and checks the dashboard. There must
 * be nine tiles across the rows percent1 to percent3, the cards caption must be visible, and tile
 * 1 must open the card list.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.cards.fragments.FragmentCardListNew;
import com.pelvolin.solutionbank.fragments_sys.FragmentDashboard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** The main screen after sign-in: nine tiles of the dashboard; a tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void dashboardTilesOpenTheirScreens() {
        MainActivity activity = MainScreen.open(server);
        assertTrue(AppDriver.page(activity) instanceof FragmentDashboard);
        int tiles = 0;
        // Counts only the direct children of each row, so views nested inside a tile do not add to
        // the nine.
        for (int row : new int[]{R.id.percent1, R.id.percent2, R.id.percent3}) {
            tiles += ((ViewGroup) activity.findViewById(row)).getChildCount();
        }
        assertEquals(9, tiles);
        assertTrue(AppDriver.visibleTexts(activity.findViewById(R.id.content_frame))
                .contains(activity.getString(R.string.cards_caption)));

        // After the tap, the current page must be the card list.
        MainScreen.tile(activity, 1);
        assertTrue(AppDriver.page(activity) instanceof FragmentCardListNew);
    }
}
