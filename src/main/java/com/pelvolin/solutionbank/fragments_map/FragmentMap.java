/*
 * Shows bank locations as clustered markers on a Google map and builds custom info windows for
 * single points and for groups of points. The map arrives asynchronously through onMapReady, which
 * creates the cluster manager and runs any camera move queued by goToObject before the map
 * existed. Data comes in through setDataObjects or onDataSuccessLoad and reaches onDataLoaded,
 * which turns every object into a numbered MarkerOverlay, adds them to the cluster manager and
 * fits the camera around them. A marker's snippet carries its state: a digit string is one overlay
 * id, while a JSON array of ids marks a cluster shown at maximum zoom. The map reference is
 * dropped in onStop and onDestroy, and the overlay list is kept across recreation through the
 * saved instance state.
 */
package com.pelvolin.solutionbank.fragments_map;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.controls.MapWrapperLayout;
import com.pelvolin.solutionbank.dialog.DlgMapMarker;
import com.pelvolin.solutionbank.interfaces.OnInfoWindowElemTouchListener;
import com.pelvolin.solutionbank.interfaces.deposit.OnMapDataListener;
import com.pelvolin.solutionbank.units.PelvolinFilial;
import com.pelvolin.solutionbank.utils.MarkerOverlay;
import com.pelvolin.solutionbank.utils.Utils;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Фрагмент, в которой представлена карта с указанием отделений банков
 */
public class FragmentMap extends FragmentMapBase implements OnMapReadyCallback,
        ClusterManager.OnClusterClickListener<MarkerOverlay>,
        ClusterManager.OnClusterInfoWindowClickListener<MarkerOverlay>,
        ClusterManager.OnClusterItemClickListener<MarkerOverlay>,
        ClusterManager.OnClusterItemInfoWindowClickListener<MarkerOverlay>,
        DlgMapMarker.RezultMapName, OnMapDataListener {

    /**
     * Null until onMapReady runs and again after destroyMap, so every method that touches the map
     * checks it first.
     */
    protected GoogleMap googleMap;

    private SharedPreferences preferences;

    /**
     * Sets the number of grouped rows a cluster window may hold; the listener array gets one more
     * slot for the full-list row.
     */
    private static int MAX_BUBBLE_FIELDS = 4;

    /**
     * Created lazily by getClusterManager, which must not run before googleMap is set because the
     * renderer is built from the map.
     */
    protected ClusterManager<MarkerOverlay> mClusterManager;
    protected MapWrapperLayout mapWrapperLayout;
    /**
     * Overlays numbered from 1 in onDataLoaded; info windows look up snippet ids in this list, and
     * it is saved and restored with the instance state.
     */
    protected List<MarkerOverlay> markerOverlays;

    /**
     * Keeps the last map handed to setDataObjects, keyed by icon resource, so getMapObjects can
     * return it.
     */
    private Map<Integer, List<? extends ClBaseMapObject>> mDataObjects;

    // Deferred action to run once the map becomes available
    private Runnable mOnMapReadyRunnable;

    /**
     * Returning true consumes the click, so no info window opens; returning false at maximum zoom
     * lets the default handling open the cluster info window that PersonRenderer prepared.
     */
    @Override
    public boolean onClusterClick(Cluster<MarkerOverlay> cluster) {

        if (googleMap != null) {
            // Zoom in the cluster. Need to create LatLngBounds and including all the cluster
            // items inside of bounds, then animate to center of the bounds.

            if (cluster.getSize() > 0) {
                // Zooming helps only while the camera is below the map's maximum zoom; at maximum
                // zoom the points cannot be split any further.
                if (googleMap.getMaxZoomLevel() > googleMap.getCameraPosition().zoom) {
                    // The padding keeps the outermost items of the cluster away from the screen
                    // edges once the camera fits the bounds.
                    int padding = getResources().getDimensionPixelSize(R.dimen.padding);

                    LatLngBounds.Builder builder = LatLngBounds.builder();
                    for (MarkerOverlay item : cluster.getItems()) {
                        builder.include(item.getPosition());
                    }
                    LatLngBounds bounds = builder.build();
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                    googleMap.animateCamera(cu);
                } else {
                    return false;
                }
            } else {
                return false;
            }

        }

        return true;
    }

    /**
     * Returning false lets the default marker handling center the marker and open its info window;
     * with no map the click is consumed and ignored.
     */
    @Override
    public boolean onClusterItemClick(MarkerOverlay item) {

        if (googleMap == null) {
            return true;
        }
        return false;
    }

    /**
     * One instance serves cluster markers and another serves single markers, so each keeps its own
     * inflated window, its own row listeners and its own tag.
     */
    private class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

        /**
         * Reused cluster window; its tag holds the snippet (a JSON id list) it was last built for,
         * so an unchanged cluster can be shown again without rebuilding.
         */
        private final ViewGroup infoWindow;
        private final ViewGroup singleInfoWindow;

        private final LinearLayout itemsPanel;
        /**
         * Touch listeners for the rows of the cluster window, indexed by row position, with the
         * last slot kept for the full-list row; it stays null until a cluster window has been
         * built.
         */
        private OnInfoWindowElemTouchListener[] itemClickListeners = null;

        private int colorPressed = ContextCompat.getColor(getContext(), R.color.pin_digit_color);

        MarkerInfoWindowAdapter(LayoutInflater inflater) {
            infoWindow = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.cluster_info_window,
                    (ViewGroup) getView(), false);

            singleInfoWindow = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.custom_info_window,
                    (ViewGroup) getView(), false);

            itemsPanel = (LinearLayout) infoWindow.findViewById(R.id.itemsPanel);

        }

        /**
         * Chooses the layout by the snippet: an empty snippet gives no custom window, digits give
         * the single-point window, and anything else is treated as a JSON id list for a cluster.
         */
        @Override
        public View getInfoWindow(Marker marker) {

            View v = null;

            String markerSnippet = marker.getSnippet();

            if (marker.getSnippet() == null || marker.getSnippet().isEmpty()) {
                return v;
            }
            if (TextUtils.isDigitsOnly(markerSnippet)) {
                v = getSingleMarkerInfoWindow(marker);
                // After a cluster row switched the marker to one id, the snippet is rewritten to
                // "refresh" plus the cluster window tag, so the next time this marker's window
                // opens getClusterInfoWindow can show the grouped list again.
                if (itemClickListeners != null && itemClickListeners.length > 1)
                    marker.setSnippet("refresh" + infoWindow.getTag());
                // The wrapper is told which marker and view are on screen, since rows in an info
                // window are drawn as an image and cannot take touches by themselves.
                mapWrapperLayout.setMarkerWithInfoWindow(marker, (ViewGroup) v);
            } else {
                v = getClusterInfoWindow(marker);
            }

            return v;
        }


        /**
         * Finds the overlay whose numeric id equals the snippet and fills the title and working
         * hours from Utils.getMarkerInfoFromBd; if no overlay matches or no info comes back, the
         * window is returned with the text it held before.
         */
        private View getSingleMarkerInfoWindow(Marker marker) {

            if (marker.getSnippet() == null || marker.getSnippet().isEmpty()) {
                return null;
            }

            int N = markerOverlays.size();
            MarkerOverlay markerOverlay;
            MarkerOverlay markerOverlayFound = null;

            // Reached only after TextUtils.isDigitsOnly passed in getInfoWindow, so the snippet
            // parses as a number.
            int id = Integer.valueOf(marker.getSnippet());

            for (int i = 0; i < N; i++) {

                markerOverlay = markerOverlays.get(i);

                if (markerOverlay.getId() == id) {
                    markerOverlayFound = markerOverlay;
                    break;
                }
            }

            if (markerOverlayFound == null) {
                return singleInfoWindow;
            }

            // Update the information in the custom info window.
            SpannableStringBuilder[] markerInfo = Utils.getMarkerInfoFromBd(getActivity(), markerOverlayFound);
            if (markerInfo == null) {
                return singleInfoWindow;
            }
            // Element 0 of the info array is used as the title and element 1 as the working hours.
            renderTextView(singleInfoWindow, R.id.title, markerInfo[0]);
            renderTextView(singleInfoWindow, R.id.work_hours, markerInfo[1]);

            return singleInfoWindow;
        }

        /**
         * Parses the snippet as a JSON array of overlay ids, groups the matching overlays by
         * marker type and bank, and adds one touchable row for each group that has bank id 0.
         */
        private View getClusterInfoWindow(Marker marker) {

            String markerSnippet = marker.getSnippet();
            // Reuse the already built window if the snippet was marked for refresh
            if (markerSnippet.startsWith("refresh")) {
                // "refresh" has seven characters, so for example "refresh[3,5]" becomes "[3,5]";
                // if that equals the tag the existing window is reused, otherwise the stripped
                // list is rebuilt below.
                markerSnippet = markerSnippet.substring(7, markerSnippet.length());
                if (markerSnippet.equalsIgnoreCase((String) infoWindow.getTag())) {
                    mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
                    return infoWindow;
                }
            }

            if (TextUtils.isEmpty(markerSnippet)) {
                return null;
            }

            // The panel is emptied before every rebuild so rows from an earlier cluster do not
            // pile up.
            itemsPanel.removeAllViews();
            try {

                JSONArray items = new JSONArray(markerSnippet);

                if (items.length() > 0) {

                    ArrayList<MarkerOverlay> markerList = new ArrayList<>();

                    MarkerOverlay markerOverlay;
                    // Get all markers in arrayList of Objects
                    for (int i = 0; i < markerOverlays.size(); i++) {

                        markerOverlay = markerOverlays.get(i);

                        int j;
                        for (j = 0; j < items.length(); j++) {

                            if (markerOverlay != null && markerOverlay.getId() == items.getInt(j)) {
                                break;
                            }
                        }
                        // The inner loop ran to its end without a match, so this overlay is not
                        // part of the cluster.
                        if (j >= items.length()) {
                            markerOverlay = null;
                        }

                        if (markerOverlay != null) {
                            markerList.add(markerOverlay);
                        }

                    }

                    HashMap<Integer/*bankId*/, ArrayList<MarkerOverlay>/*Objects of single bank*/> mapAtms = new HashMap<>();
                    HashMap<Integer/*bankId*/, ArrayList<MarkerOverlay>/*Objects of single bank*/> mapOfficies = new HashMap<>();
                    HashMap<Integer/*bankId*/, ArrayList<MarkerOverlay>/*Objects of single bank*/> mapPovs = new HashMap<>();

                    // Replaced on every rebuild, which also makes its length larger than 1 and
                    // turns on the "refresh" rewrite in getInfoWindow.
                    itemClickListeners = new OnInfoWindowElemTouchListener[MAX_BUBBLE_FIELDS + 1];

                    MarkerOverlay markerOverlayTemp;

                    // Group markers by type and bank
                    for (int i = 0; i < markerList.size(); i++) {

                        markerOverlayTemp = markerList.get(i);

                        // Types other than the three listed here are left out of every group and
                        // get no row.
                        switch (markerOverlayTemp.getType()) {
                            case R.drawable.atm:
                                ArrayList<MarkerOverlay> markerOverlaysTemp = mapAtms.containsKey(markerOverlayTemp.getBankId()) ?
                                        mapAtms.get(markerOverlayTemp.getBankId()) : new ArrayList<MarkerOverlay>();
                                markerOverlaysTemp.add(markerOverlayTemp);
                                mapAtms.put(markerOverlayTemp.getBankId(), markerOverlaysTemp);
                                break;
                            case R.drawable.otdeleniya:
                                markerOverlaysTemp = mapOfficies.containsKey(markerOverlayTemp.getBankId()) ?
                                        mapOfficies.get(markerOverlayTemp.getBankId()) : new ArrayList<MarkerOverlay>();
                                markerOverlaysTemp.add(markerOverlayTemp);
                                mapOfficies.put(markerOverlayTemp.getBankId(), markerOverlaysTemp);
                                break;
                            case 2:
                                markerOverlaysTemp = mapPovs.containsKey(markerOverlayTemp.getBankId()) ?
                                        mapPovs.get(markerOverlayTemp.getBankId()) : new ArrayList<MarkerOverlay>();
                                markerOverlaysTemp.add(markerOverlayTemp);
                                mapPovs.put(markerOverlayTemp.getBankId(), markerOverlaysTemp);
                                break;
                        }
                    }

                    // fieldCount picks the listener slot and row position; groups are added in a
                    // fixed order of ATMs, then offices, then the third type, and only the lists
                    // stored under bank id 0 are shown.
                    int fieldCount = 0;
                    if (mapAtms.containsKey(0)) {
                        // если не осталось свободных окон для вывода групп, то выводим кнопку "Весь список".
                        if (MAX_BUBBLE_FIELDS - 1 == fieldCount) {
                            addListField(marker, markerList);
                        }
                        addGroupFields(mapAtms.get(0), fieldCount, 0, marker);
                        fieldCount++;
                    }
                    if (mapOfficies.containsKey(0)) {
                        if (fieldCount == MAX_BUBBLE_FIELDS - 1) {
                            addListField(marker, markerList);
                        }
                        addGroupFields(mapOfficies.get(0), fieldCount, 0, marker);
                        fieldCount++;
                    }
                    if (mapPovs.containsKey(0)) {
                        if (fieldCount == MAX_BUBBLE_FIELDS - 1) {
                            addListField(marker, markerList);
                        }
                        addGroupFields(mapPovs.get(0), fieldCount, 0, marker);
                    }

                }
            } catch (JSONException e) {
                // On a malformed snippet the error is printed and the window is still returned
                // with an empty panel and the snippet as its tag.
                e.printStackTrace();
            }
            mapWrapperLayout.setMarkerWithInfoWindow(marker, infoWindow);
            // The tag records which id list the panel now shows, so the "refresh" check can later
            // tell whether the window may be reused.
            infoWindow.setTag(markerSnippet);

            return infoWindow;
        }

        /**
         * Adds a row labelled with the total number of points in the cluster; touching it opens
         * DlgMapMarker with the whole list and the id of the cluster marker.
         */
        private void addListField(Marker marker, final ArrayList<MarkerOverlay> markerOverlayList){
            RelativeLayout fieldListVisits = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.map_info_window_extra_item, itemsPanel, false);
            TextView title = (TextView) fieldListVisits.findViewById(R.id.btn_all_fields);
            title.setText(String.valueOf("Весь список (" + markerOverlayList.size() + " шт.)"));
            // Stored in the spare last slot so it never overwrites a group row listener in slots 0
            // up to MAX_BUBBLE_FIELDS - 1.
            itemClickListeners[MAX_BUBBLE_FIELDS] = new OnInfoWindowElemTouchListener(fieldListVisits, 0, colorPressed) {
                @Override
                protected void onClickConfirmed(View v, final Marker marker) {

                    DlgMapMarker dlgMapMarker = DlgMapMarker.newInstance(markerOverlayList, marker.getId());

                    dlgMapMarker.show(getActivity().getSupportFragmentManager(), "DlgMapMarker");

                }
            };

            // The listener needs the marker so that onClickConfirmed receives the marker whose
            // window was touched.
            itemClickListeners[MAX_BUBBLE_FIELDS].setMarker(marker);
            fieldListVisits.setOnTouchListener(itemClickListeners[MAX_BUBBLE_FIELDS]);

            itemsPanel.addView(fieldListVisits);
        }

        private void renderTextView(View view, int id, SpannableStringBuilder value) {
            TextView textView = (TextView) view.findViewById(id);
            textView.setText(value);
        }

        // Print bank field group of markers
        public void addGroupFields(final ArrayList<MarkerOverlay> markerOverlayList, int index, int key, Marker marker) {

            RelativeLayout fieldBankGroup = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.map_info_window_item, itemsPanel, false);
            TextView title = (TextView) fieldBankGroup.findViewById(R.id.title); // заголовок
            TextView itemType = (TextView) fieldBankGroup.findViewById(R.id.itemType); // тип банковской услуги
            itemType.setText(getString(R.string.bank_name));

            // A group of one shows that point's own name from Utils.getMarkerInfoFromBd; a larger
            // group shows a type label with its count, for example three ATMs read as the ATM
            // string followed by "(3 шт.)".
            if (markerOverlayList.size() == 1) {
                SpannableStringBuilder[] markerInfo = Utils.getMarkerInfoFromBd(getActivity(), markerOverlayList.get(0));
                if (markerInfo != null) { // название единственной услуги данного банка на карте
                    title.setText(markerInfo[0]);
                }
            } else {
                // выводим текст тогда, когда он единственный для всех услуг под группой {если их несколько}.
                switch (markerOverlayList.get(0).getType()) {
                    case 2:
                        title.setText(getString(R.string.pov) + "(" + markerOverlayList.size() + " шт.)");
                        break;
                    case 3:
                        title.setText(getString(R.string.rkc) + "(" + markerOverlayList.size() + " шт.)");
                        break;
                    case 4:
                        title.setText(getString(R.string.cob) + "(" + markerOverlayList.size() + " шт.)");
                        break;
                    case R.drawable.atm:
                        title.setText(getString(R.string.atm) + "(" + markerOverlayList.size() + " шт.)");
                        break;
                    case R.drawable.otdeleniya:
                        title.setText(getString(R.string.filial) + "(" + markerOverlayList.size() + " шт.)");
                        break;
                    case R.drawable.premium_location:
                        title.setText(getString(R.string.premium_features_visa_title) + "(" + markerOverlayList.size() + " шт.)");
                        break;
                }
            }

            itemClickListeners[index] = new OnInfoWindowElemTouchListener(fieldBankGroup, 0, colorPressed) {
                @Override
                protected void onClickConfirmed(View v, Marker marker) {
                    // если список услуг конкретно данного банка > одной, то запускаем диалог
                    if (markerOverlayList.size() > 1) {
                        // The dialog gets the marker id so that setRezFromDlg can find this marker
                        // again when the user picks an item.
                        DlgMapMarker dlgMapMarker = DlgMapMarker.newInstance(markerOverlayList, marker.getId());

                        dlgMapMarker.show(getActivity().getSupportFragmentManager(), "DlgMapMarker");
                    } else {
                        // т.к. услуга одна, то выводим её название для отображения в инфо-окне.
                        marker.setSnippet(String.valueOf(markerOverlayList.get(0).getId()));
                        marker.showInfoWindow();
                    }
                }
            };
            itemClickListeners[index].setMarker(marker);
            fieldBankGroup.setOnTouchListener(itemClickListeners[index]);

            itemsPanel.addView(fieldBankGroup);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    }


    /**
     * Sets the toolbar title and cover image and attaches an empty argument bundle.
     */
    public static FragmentMap newInstance() {
        FragmentMap fragment = new FragmentMap();
        fragment.setTitle(R.string.bank_on_map);
        fragment.setImgId(R.drawable.map_toolbar_cover);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Renders clusters and items through the cluster manager, copying each item's stored marker
     * look and encoding cluster contents into the snippet used by the info window adapter.
     */
    public class PersonRenderer extends DefaultClusterRenderer<MarkerOverlay> {
        private final IconGenerator mClusterIconGenerator = new IconGenerator(getActivity().getApplicationContext());

        public PersonRenderer() {
            super(getActivity().getApplicationContext(), googleMap, mClusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(MarkerOverlay item, MarkerOptions markerOptions) {
            // Single items keep the snippet, icon and title of the marker held by the overlay, so
            // their snippet decides which info window path they take.
            markerOptions.snippet(item.getMarker().getSnippet());
            markerOptions.icon(item.getMarker().getIcon());
            markerOptions.title(item.getRealId());
        }

        @Override
        protected void onBeforeClusterRendered(Cluster<MarkerOverlay> cluster, MarkerOptions markerOptions) {
            super.onBeforeClusterRendered(cluster, markerOptions);

            // Only at maximum zoom does a cluster get an id-list snippet; at lower zoom
            // onClusterClick zooms in instead of opening a window.
            if (googleMap != null && googleMap.getMaxZoomLevel() <= googleMap.getCameraPosition().zoom) {
                Collection<MarkerOverlay> items = cluster.getItems();
                JSONArray snippet = new JSONArray();
                builder.setLength(0);
                // For items with ids 3 and 7 the snippet becomes "[3,7]" and the title the two
                // real ids joined by a '\0' character.
                for (MarkerOverlay markerOverlay : items) {
                    snippet.put(markerOverlay.getId());
                    if (builder.length() > 0)
                        builder.append('\0');
                    builder.append(markerOverlay.getRealId());
                }
                markerOptions.visible(true);
                markerOptions.snippet(snippet.toString());
                markerOptions.title(builder.toString());
            }
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Two items at the same place already form a cluster; a lone item is drawn as its own
            // marker.
            return cluster.getSize() > 1;
        }
    }

    @Override
    public void setRezFromDlg(String idMarker, MarkerOverlay marker) {
        if (googleMap == null)
            return;
        // Only cluster markers are searched, because the dialog is opened from rows of a cluster
        // info window.
        Collection<Marker> markerCollection = mClusterManager.getClusterMarkerCollection().getMarkers();
        for (Marker m : markerCollection) {
            if (m.getId().equalsIgnoreCase(idMarker)) {
                mClusterManager.onMarkerClick(m);
                m.setSnippet(String.valueOf(marker.getId()));
                m.showInfoWindow();
                break;
            }
        }
    }

    @Override
    public void onClusterInfoWindowClick(Cluster<MarkerOverlay> cluster) {
    }

    @Override
    public void onClusterItemInfoWindowClick(MarkerOverlay item) {
    }

    @Override
    public boolean setMarkerType(ClBaseMapObject markerFilterObject) {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        preferences = getPreferences();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_map, container, false);

        mapWrapperLayout = (MapWrapperLayout) view.findViewById(R.id.map_relative_layout);
        // Restores the overlays written by onSaveInstanceState, so info window lookups have data
        // before the next load.
        if (savedInstanceState != null && savedInstanceState.containsKey("markerOverlays")) {
            markerOverlays = savedInstanceState.getParcelableArrayList("markerOverlays");
        }

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // destroyMap clears googleMap in onStop, so each return to the started state asks the map
        // fragment for the map again.
        if (googleMap == null) {
            ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.content_map_frame)).getMapAsync(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Кластер маркеров, граничащих между собой
     */
    @Override
    public ClusterManager getClusterManager() {
        // Built once and reused; the first call must come after googleMap is set, which onMapReady
        // ensures.
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<MarkerOverlay>(getActivity(), googleMap);
            mClusterManager.setRenderer(new PersonRenderer());
            // The grid algorithm is wrapped so clusters computed for a zoom level are cached.
            mClusterManager.setAlgorithm(new PreCachingAlgorithmDecorator<MarkerOverlay>(new GridBasedAlgorithm<MarkerOverlay>()));

            mClusterManager.setOnClusterClickListener(this);
            mClusterManager.setOnClusterInfoWindowClickListener(this);
            mClusterManager.setOnClusterItemClickListener(this);
            mClusterManager.setOnClusterItemInfoWindowClickListener(this);

            // Cluster markers and single markers get separate adapters, so the window of one kind
            // never overwrites the window of the other.
            mClusterManager.getClusterMarkerCollection()
                    .setOnInfoWindowAdapter(new MarkerInfoWindowAdapter(getActivity().getLayoutInflater()));

            mClusterManager.getMarkerCollection()
                    .setOnInfoWindowAdapter(new MarkerInfoWindowAdapter(getActivity().getLayoutInflater()));

        }
        return mClusterManager;
    }

    @Override
    public List<? extends ClPromoAddress> getPromoAddresses() {
        // Each of these three promo lists is read from the hosting activity, which must be a
        // MapActivity.
        return ((MapActivity) getActivity()).getPromoAddresses();
    }

    @Override
    public List<? extends ClPromoMerchant> getPromoMerchants() {
        return ((MapActivity) getActivity()).getPromoMerchants();
    }

    @Override
    public List<ClPromoMerchant> getPromoOffers() {
        return ((MapActivity) getActivity()).getPromoOffers();
    }

    @Override
    public void setTitle(String i) {
        if (getActivity() != null) getActivity().setTitle(i);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {

        // Stored before the null check so a null map also clears any earlier reference.
        this.googleMap = googleMap;

        if (googleMap == null)
            return;

        /**
         * Для того, чтобы использовать свой слой, наследник класса MapWrapperLayout
         */
        setMyLocationEnabled(true);
        // Hands the map to the wrapper layout with a 42 dp offset, which it needs to route touches
        // to rows inside info windows.
        mapWrapperLayout.init(googleMap, Utils.getPixelsFromDp(getActivity(), 42));

        // The cluster manager handles camera idle, marker clicks and info window clicks, and its
        // marker manager supplies info windows through the two adapters set in getClusterManager.
        this.googleMap.setOnCameraIdleListener(getClusterManager());
        this.googleMap.setOnMarkerClickListener(getClusterManager());
        this.googleMap.setOnInfoWindowClickListener(getClusterManager());
        this.googleMap.setInfoWindowAdapter(getClusterManager().getMarkerManager());

        UiSettings myMapUiSettings = this.googleMap.getUiSettings();
        myMapUiSettings.setMapToolbarEnabled(false);
        myMapUiSettings.setZoomControlsEnabled(false);

        // The listener is told the map is ready only after clustering is wired, so data it loads
        // in response can be drawn at once.
        mListener.onNextFragment(false, null);

        // A camera move queued by goToObject runs once and is then dropped.
        if (mOnMapReadyRunnable != null) {
            mOnMapReadyRunnable.run();
            mOnMapReadyRunnable = null;
        }
    }

    @Override
    public void goToObject(final ClBaseMapObject object) {

        if (googleMap == null || object == null) {
            mOnMapReadyRunnable = new Runnable() {
                @Override
                public void run() {
                    goToObject(object);
                }
            };
        } else {
            // Zoom level 16 is used for a single object.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(object.getCoordinates(), 16f);
            googleMap.animateCamera(cameraUpdate);
        }
    }

    @Override
    public void onDataLoaded(Map<Integer, List<? extends ClBaseMapObject>> iconWithObjects) {

        if (mClusterManager == null || iconWithObjects == null) {
            return;
        }
        mClusterManager.clearItems();
        markerOverlays = new ArrayList<>();

        MarkerOverlay markerOverlayTemp;
        LatLngBounds bounds = null;

        // Ids run from 1 across all lists in the order the map yields them, and snippets and info
        // windows refer to overlays by these ids.
        int id = 1;
        for (Map.Entry<Integer, List<? extends ClBaseMapObject>> entry : iconWithObjects.entrySet()) {
            if (entry.getValue() == null)
                continue;
            for (ClBaseMapObject object : entry.getValue()) {
                markerOverlayTemp = new MarkerOverlay(id++, object.getIconResId(), object);

                // The first object starts a zero-size box and each further one widens it, so the
                // camera can fit every object.
                bounds = (bounds == null) ?
                        new LatLngBounds(markerOverlayTemp.getCoordiane(), markerOverlayTemp.getCoordiane())
                        : bounds.including(new LatLng(markerOverlayTemp.getCoordiane().latitude, markerOverlayTemp.getCoordiane().longitude));
                markerOverlays.add(markerOverlayTemp);
            }
        }
        if (markerOverlays.size() > 0) {
            mClusterManager.addItems(markerOverlays);
        }

        // Reclustering runs even when no items were added, so markers cleared above also leave the
        // map.
        mClusterManager.cluster();

        if (bounds != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            int padding;
            // The padding is a seventh of the screen height, for example 274 px on a 1920 px
            // screen, with 50 px used when the height is reported as 0.
            if (height == 0)
                padding = 50;
            else
                padding = (int) (height / 7);
            // The screen size is given explicitly, so the bounds can be fitted even before the map
            // view has been laid out.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding);

            googleMap.animateCamera(cu);
            googleMap.setOnMapLoadedCallback(null);
        }
    }

    @Override
    public Map<Integer, List<? extends ClBaseMapObject>> getMapObjects() {
        return mDataObjects;
    }

    public void onDataSuccessLoad(ArrayList<PelvolinFilial> atms, ArrayList<PelvolinFilial> kassi) {
        // Saves the time of this successful load under "last_update_date" in the preferences.
        preferences.edit().putLong("last_update_date", System.currentTimeMillis()).apply();

        HashMap<Integer, List<? extends ClBaseMapObject>> iconWithObjects = new HashMap<>();
        // The keys only split the lists; each marker's type comes from the object's own icon
        // resource in onDataLoaded.
        iconWithObjects.put(R.drawable.atm, atms);
        iconWithObjects.put(R.drawable.otdeleniya, kassi);

        setDataObjects(iconWithObjects);
    }

    @Override
    public void setDataObjects(Map<Integer, List<? extends ClBaseMapObject>> iconWithObjects) {

        // The previous map is emptied before being replaced, then the new data is drawn.
        if (mDataObjects != null) {
            mDataObjects.clear();
        }
        mDataObjects = iconWithObjects;
        onDataLoaded(iconWithObjects);
    }

    @Override
    public void onStop() {
        // Drops the map here so onStart requests a fresh one; the same guard in onDestroy prevents
        // running destroyMap twice.
        if (googleMap != null) {
            destroyMap();
        }
        super.onStop();
    }

    /**
     * Detaches the listeners and location layer, then clears the reference, so callers must check
     * googleMap for null afterwards.
     */
    protected void destroyMap() {
        googleMap.setMyLocationEnabled(false);
        googleMap.setOnMapClickListener(null);
        googleMap.setOnMarkerDragListener(null);
        googleMap.setOnInfoWindowClickListener(null);
        googleMap.setOnCameraChangeListener(null);

        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(false);
        }

        googleMap = null;
    }

    @Override
    public void onDestroy() {
        if (googleMap != null) {
            destroyMap();
        }
        super.onDestroy();
    }

	@Override
	public int getTitle() {
		return R.string.bank_on_map;
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
		// Only the overlays are saved; the map and cluster manager are rebuilt after recreation.
		if (markerOverlays != null) {
            outState.putParcelableArrayList("markerOverlays", (ArrayList<? extends Parcelable>) markerOverlays);
		}
        super.onSaveInstanceState(outState);
    }

    /**
     * Applies the setting only when the map exists and at least one of the fine and coarse
     * location permissions has been granted.
     */
    public void setMyLocationEnabled(boolean mMyLocationEnabled) {
        if (googleMap != null
                && (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED)) {
            googleMap.setMyLocationEnabled(mMyLocationEnabled);
        }
    }
}
