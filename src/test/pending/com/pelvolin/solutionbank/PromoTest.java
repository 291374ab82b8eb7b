/*
 * Opens the map and switches to the promo map through the action_promo menu item, then checks the
 * loaded offers against the data that MapEndpoints exposes for the server. The same activity is
 * then walked through two further views. First comes the list, whose merchant page and details
 * page replace each other in R.id.container. Once that back stack is popped, the category filter
 * dialog narrows the objects shown on the promo map. The steps must run in this order, because
 * each one acts on the state the step before it left.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OfflineMapFragment;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.fragments_map.FragmentMapObjectDetails;
import com.pelvolin.solutionbank.fragments_map.FragmentPromoMap;
import com.pelvolin.solutionbank.fragments_map.FragmentPromoObjects;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import bankstub.BankServer;
import bankstub.MapEndpoints;

/** Card partner offers: their categories, their addresses on the map and as a list, one offer's details. */
@RunWith(RobolectricTestRunner.class)
public class PromoTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void offersOnMapListDetailsAndCategories() {
        MapActivity map = MapTest.openMap(server);
        map.onOptionsItemSelected(new RoboMenuItem(R.id.action_promo));
        Intent intent = AppDriver.nextStarted(map);
        MapActivity promo = AppDriver.start(MapActivity.class, intent);
        // Nothing below is read until the promo map fragment sits under the "map" tag.
        AppDriver.waitFor(() -> promo.getSupportFragmentManager().findFragmentByTag("map") instanceof FragmentPromoMap);

        // every page of addresses arrived; each offer of each merchant is an object on the map
        MapEndpoints info = MapEndpoints.of(server);
        assertEquals(info.promoAddresses.size(), promo.getPromoAddresses().size());
        assertEquals(info.promoCategories.length(), promo.getPromoCategories().size());
        // The offers counted across merchants must equal the flat offer list, so no offer is lost
        // or repeated when the merchants are flattened.
        int offers = 0;
        for (ClPromoMerchant merchant : promo.getPromoMerchants()) offers += merchant.getOffers().size();
        assertEquals(offers, promo.getPromoOffers().size());
        GoogleMap googleMap = MapTest.googleMap(promo);
        // Markers on the OfflineMapFragment's map appear asynchronously, so the test waits for
        // them instead of checking at once.
        AppDriver.waitFor(() -> !OfflineMapFragment.getMarkers(googleMap).isEmpty());

        // as a list: one row per offer; a row opens its merchant's offers, "more" the details
        promo.onOptionsItemSelected(new RoboMenuItem(R.id.action_list));
        AppDriver.idle();
        RecyclerView rows = MapTest.list(promo);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        rows.getChildAt(0).performClick();
        AppDriver.idle();
        Fragment merchantList = promo.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(merchantList instanceof FragmentPromoObjects);
        RecyclerView merchantRows = MapTest.list(promo);
        // The row's tag holds the merchant behind it. Its name is kept so it can be compared with
        // the title and with the details page.
        ClPromoMerchant offer = (ClPromoMerchant) merchantRows.getChildAt(0).getTag();
        // Opening a merchant's offers sets the activity title to that merchant's name.
        assertEquals(offer.getName(), promo.getTitle().toString());
        merchantRows.getChildAt(0).findViewById(R.id.tv_more).performClick();
        AppDriver.idle();
        Fragment details = promo.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(details instanceof FragmentMapObjectDetails);
        assertEquals(offer.getName(), ((TextView) details.getView().findViewById(R.id.tv_merchant_name)).getText().toString());

        // categories: keep travel only, and only its offers stay on the map
        promo.getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        AppDriver.idle();
        promo.onOptionsItemSelected(new RoboMenuItem(R.id.action_categories));
        AppDriver.idle();
        DialogFragment dialog = (DialogFragment) promo.getSupportFragmentManager().findFragmentByTag("dlg_category_filter");
        RecyclerView categories = dialog.getView().findViewById(R.id.rv_categories);
        // A RecyclerView inside a dialog has no child rows until it is measured and laid out. The
        // explicit 480 by 1600 pass creates the rows that fit, so the loop can reach them. Rows
        // beyond that height would not exist as children.
        categories.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        categories.layout(0, 0, 480, 1600);
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            // Every switch is set, not only the travel one, so each other category is switched
            // off.
            boolean travel = "Путешествия".contentEquals(((TextView) row.findViewById(R.id.tv_category)).getText());
            ((Switch) row.findViewById(R.id.switch_selected)).setChecked(travel);
        }
        dialog.getView().findViewById(R.id.button_apply).performClick();
        AppDriver.idle();
        FragmentPromoMap promoMap = (FragmentPromoMap) promo.getSupportFragmentManager().findFragmentByTag("map");
        // Objects drawn with premium_location are the offers left on the map. Each must belong to
        // "travel", and this server's data leaves exactly one.
        for (Object object : promoMap.getMapObjects().get(R.drawable.premium_location)) {
            assertTrue(((ClPromoMerchant) object).isBelongsCategory("travel"));
        }
        assertEquals(1, promoMap.getMapObjects().get(R.drawable.premium_location).size());
    }
}
