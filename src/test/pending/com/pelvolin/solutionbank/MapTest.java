/*
 * Tests the map screen of bank objects against the server's map endpoints. openMap reaches
 * MapActivity from the start screen and waits until it holds as many objects as the server's ATM
 * and branch lists together. googleMap and list reach the map and the RecyclerView inside the
 * activity's fragments. One test checks the local database copy, the markers, the list, and a
 * row's jump back to its marker's info window; the other checks the type filters.
 */
package com.pelvolin.solutionbank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OfflineMapFragment;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.pelvolin.solutionbank.fragments_map.FragmentMap;
import com.pelvolin.solutionbank.fragments_map.FragmentMapObjectList;
import com.pelvolin.solutionbank.units.PelvolinFilial;
import com.pelvolin.solutionbank.utils.MapDatabase;
import com.pelvolin.solutionbank.utils.dbHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import bankstub.BankServer;
import bankstub.MapEndpoints;

/** The bank's ATMs and branches: on the map, as a list, one object's details, filtered by type. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    private final BankServer server = StartTest.newServer();

    @After
    public void stop() {
        server.close();
    }

    /** From the start screen's contacts page to the map, once the server's objects are on it. */
    static MapActivity openMap(BankServer server) {
        BFActivity start = AppDriver.start(server);
        AppDriver.tap(start, R.id.map);
        Intent intent = AppDriver.nextStarted(start);
        assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
        MapActivity map = AppDriver.start(MapActivity.class, intent);
        // Polls until the activity's object count equals the server's total, so the tests continue
        // only once the count matches.
        AppDriver.waitFor(() -> map.getBankObjects().size() == total(server));
        return map;
    }

    static int total(BankServer server) {
        // ATMs and branches are counted together: for example, 3 ATMs and 2 branches give 5, the
        // number of rows in an unfiltered list.
        return MapEndpoints.of(server).atms.size() + MapEndpoints.of(server).filials.size();
    }

    /** The offline map under the screen's map fragment. */
    static GoogleMap googleMap(MapActivity activity) {
        Fragment map = activity.getSupportFragmentManager().findFragmentByTag("map");
        SupportMapFragment mapFragment = (SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.content_map_frame);
        // The one-element array lets the lambda store the map, because a captured local must be
        // effectively final; waitFor then polls until the callback has run.
        GoogleMap[] found = new GoogleMap[1];
        mapFragment.getMapAsync(m -> found[0] = m);
        AppDriver.waitFor(() -> found[0] != null);
        return found[0];
    }

    static RecyclerView list(MapActivity activity) {
        Fragment list = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView rv = list.getView().findViewById(R.id.recycler_view);
        // Lays the list out at a fixed 480 by 1600 pixels so it binds the rows that the tests read
        // with getChildAt; a RecyclerView that has not been laid out has no children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }

    @Test
    public void atmsAndBranchesOnMapAndListKeptInDatabase() {
        MapActivity activity = openMap(server);
        MapEndpoints info = MapEndpoints.of(server);

        // kept in the local database
        SQLiteDatabase db = new dbHelper(activity).getReadableDatabase();
        // Each type is read with its own query, and both counts must equal the server's lists.
        List<PelvolinFilial> atms = new MapDatabase(db).getMapObjects(MapDatabase.ATM_TYPE);
        List<PelvolinFilial> filials = new MapDatabase(db).getMapObjects(MapDatabase.KASSA_TYPE);
        db.close();
        assertEquals(info.atms.size(), atms.size());
        assertEquals(info.filials.size(), filials.size());

        // on the map: clusters or single markers for every object
        GoogleMap map = googleMap(activity);
        // Only checks that some marker exists, since clustered objects need not give one marker
        // per object.
        AppDriver.waitFor(() -> !OfflineMapFragment.getMarkers(map).isEmpty());

        // as a list; a row takes the map to its object, whose marker shows its details
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_list));
        AppDriver.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentMapObjectList);
        RecyclerView rows = list(activity);
        assertEquals(total(server), rows.getAdapter().getItemCount());
        View row = rows.getChildAt(0);
        // Each row carries its PelvolinFilial as its tag; the test keeps it to find the matching
        // marker after the jump to the map.
        PelvolinFilial object = (PelvolinFilial) row.getTag();
        row.performClick();
        AppDriver.idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentMap);
        // After the row tap the camera must be at zoom 16; the 0.01 tolerance absorbs float
        // rounding.
        assertEquals(16f, map.getCameraPosition().zoom, 0.01);

        Marker[] found = new Marker[1];
        // Polls for a marker titled with the object's id whose snippet is digits only; if several
        // match, the last one found is kept.
        AppDriver.waitFor(() -> {
            for (Marker m : OfflineMapFragment.getMarkers(map)) {
                if (object.getId().equals(m.getTitle()) && TextUtils.isDigitsOnly(m.getSnippet())) found[0] = m;
            }
            return found[0] != null;
        });
        Marker marker = found[0];
        // tapMarker declares RemoteException; wrapping it in AssertionError turns it into a test
        // failure without a throws clause.
        try {
            OfflineMapFragment.tapMarker(map, marker);
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        }
        AppDriver.idle();
        View window = OfflineMapFragment.getInfoWindow(map);
        // An ATM's title is its location from the server's JSON, and a branch's title is its name.
        String expected = object.isAtm() ? info.atms.get(indexOf(info.atms, object.getId())).optString("location")
                : object.getName();
        assertEquals(expected, ((TextView) window.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void filterByTypeKeepsAtmsOnly() {
        MapActivity activity = openMap(server);

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_type_atm));
        AppDriver.idle();
        assertEquals(MapEndpoints.of(server).atms.size(), activity.getBankObjects().size());

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_list));
        AppDriver.idle();
        RecyclerView rows = list(activity);
        assertEquals(MapEndpoints.of(server).atms.size(), rows.getAdapter().getItemCount());
        // Only rows that are laid out are checked, and these may be fewer than the adapter's
        // count.
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertTrue(((PelvolinFilial) rows.getChildAt(i).getTag()).isAtm());
        }

        // After the branch filter no object may be an ATM; the count is not compared.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_type_filial));
        AppDriver.idle();
        for (PelvolinFilial object : activity.getBankObjects()) {
            assertFalse(object.isAtm());
        }
    }

    /**
     * A linear search on the JSON "id" field that returns the first match, or -1 when there is
     * none.
     */
    private static int indexOf(List<org.json.JSONObject> objects, String id) {
        for (int i = 0; i < objects.size(); i++) {
            if (id.equals(objects.get(i).optString("id"))) return i;
        }
        return -1;
    }
}
