/*
 * Opens news from the drawer of a signed-in main screen. It checks that the list holds the
 * server's two items with the expected item first, and that tapping the first row opens
 * FullNewsFragment with that item's title.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.fragments_sys.FragmentNews;
import com.pelvolin.solutionbank.fragments_sys.FullNewsFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import bankstub.BankServer;

/** News: the bank's list, newest first, and one item in full. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void newsListAndOneItemInFull() {
        MainActivity activity = MainScreen.open(server);
        MainScreen.drawer(activity, R.id.nav_news);
        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof FragmentNews);

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter must hold exactly the server's two items; the first row's description shows
        // which item is ordered first.
        assertEquals(2, list.getAdapter().getItemCount());
        TextView first = list.getChildAt(0).findViewById(R.id.tvDescription);
        assertEquals("Holiday hours of the branches", first.getText().toString());

        // The row itself is clicked, so the row's click wiring is exercised as well.
        list.getChildAt(0).performClick();
        AppDriver.waitFor(() -> AppDriver.page(activity) instanceof FullNewsFragment);
        TextView title = activity.findViewById(R.id.tvTitle);
        assertEquals("Holiday hours of the branches", title.getText().toString());
    }
}
