/*
 * Shows promo merchants on a clustered Google map. The list can be limited to one target merchant
 * passed in the arguments and to the categories selected in the host activity. getMapObjects
 * builds and caches a map from marker icon resource to object list, and setCategories and
 * setMarkerType reset or replace that cache and redraw through onDataLoaded. The cluster manager
 * routes marker events to this fragment and renders info windows with PromoInfoWindowAdapter,
 * whose item clicks open details in MapActivity. onMapReady draws the first set of markers.
 */
package com.pelvolin.solutionbank.fragments_map;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.adapters.PromoInfoWindowAdapter;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.CategoryFilterItem;
import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.classes.card_features.ClPromoOffer;
import com.pelvolin.solutionbank.interfaces.OnMapInfoWindowListener;
import com.pelvolin.solutionbank.interfaces.OnSearchListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.algo.GridBasedAlgorithm;
import com.google.maps.android.clustering.algo.PreCachingAlgorithmDecorator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FragmentPromoMap extends FragmentMap implements OnMapInfoWindowListener, OnSearchListener {
    /**
     * Codes for mObjectType: setMapObjectType picks one from the class of the marker filter
     * object, and filterObjectsByType switches on it.
     */
    public static final int OBJECT_TYPE_ADDRESS = 0; //promo address
    public static final int OBJECT_TYPE_MERCHANT = 1;
    public static final int OBJECT_TYPE_OFFER = 2;

    private static final String ARG_TARGET_OBJECT = "_TARGET_OBJECT";

    /**
     * Cache keyed by marker icon drawable id; null means the next getMapObjects call rebuilds it.
     */
    private Map<Integer, List<? extends ClBaseMapObject>> mPromoObjects;
    private ClPromoMerchant mTargetObject;
    private int mObjectType = OBJECT_TYPE_OFFER;
    /**
     * Last object passed to setMarkerType; only its class is compared, to skip repeated filters.
     */
    private ClBaseMapObject mMarkerFilterObject;
    /**
     * Keys of the selected categories plus their subcategories; null turns category filtering off.
     */
    private List<String> mCategories;

    public FragmentPromoMap() {
    }

    public static FragmentPromoMap newInstance(ClPromoMerchant targetObject) {
        FragmentPromoMap fragment = new FragmentPromoMap();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TARGET_OBJECT, targetObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setImgId(R.drawable.ic_promo_visa_cover);
        // instanceof also rejects null, and in that case a generic promo title is shown.
        if (getTargetObject() != null && getTargetObject() instanceof ClPromoMerchant) {
            getActivity().setTitle(getTargetObject().getName());
        } else {
            getActivity().setTitle(getString(R.string.premium_features_visa_title));
        }
    }

    @Override
    public synchronized Map<Integer, List<? extends ClBaseMapObject>> getMapObjects() {
        if (mPromoObjects == null) {
            mPromoObjects = new HashMap<>();
            List<ClPromoMerchant> offers = mMapInterface.getPromoOffers();

            if (offers != null) {
                mPromoObjects.put(R.drawable.premium_location, getTargetObject() != null ?
                        MapActivity.getOffersByMerchantId(applyCategories(offers), getTargetObject().getMerchantId()) : applyCategories(offers));
            }
        }

        return mPromoObjects;
    }

    /**
     * Keeps each merchant that belongs to at least one selected category; the break stops it being
     * added twice when it matches several. A null category list passes the input through
     * unchanged, but an empty one gives an empty result.
     */
    private List<ClPromoMerchant> applyCategories(List<ClPromoMerchant> objLst) {
        // On the first call getCategories may load categories through setCategories, which itself
        // resets the cache and redraws.
        if (getCategories() == null || objLst == null) {
            return objLst;
        }

        List<ClPromoMerchant> filteredObjects = new ArrayList<>();
        for (ClPromoMerchant object : objLst) {
            for (String category : getCategories()) {
                if (object.isBelongsCategory(category)) {
                    filteredObjects.add(object);
                    break;
                }
            }
        }
        return filteredObjects;
    }

    @Override
    public ClusterManager getClusterManager() {
        // Created once. The info window adapter gets the premium_location list held at that
        // moment, and later rebuilds store new lists in the cache instead of changing that one.
        if (mClusterManager == null) {
            mClusterManager = new ClusterManager<>(getActivity(), googleMap);
            mClusterManager.setRenderer(new PersonRenderer());

            // Grid-based clustering inside a pre-caching decorator, which computes clusters for
            // neighbouring zoom levels in advance.
            mClusterManager.setAlgorithm(new PreCachingAlgorithmDecorator<>(new GridBasedAlgorithm<>()));

            mClusterManager.setOnClusterInfoWindowClickListener(this);
            mClusterManager.setOnClusterItemInfoWindowClickListener(this);
            mClusterManager.setOnClusterClickListener(this);
            mClusterManager.setOnClusterItemClickListener(this);
            PromoInfoWindowAdapter adapter = new PromoInfoWindowAdapter(getActivity(), (ViewGroup) getView(),
                    (List<ClPromoMerchant>) getMapObjects().get(R.drawable.premium_location), this);
            // One adapter serves both cluster markers and single-item markers.
            mClusterManager.getClusterMarkerCollection().setOnInfoWindowAdapter(adapter);
            mClusterManager.getMarkerCollection().setOnInfoWindowAdapter(adapter);
        }
        return mClusterManager;
    }

    @Override
    public void onInfoWindowShown(View contents, Marker marker) {
        // Binds the content view to the wrapper layout once per marker and then shows the window
        // again; the isSetForMarker check keeps later calls for the same marker from showing it
        // again.
        if (!mapWrapperLayout.isSetForMarker(marker)) {
            mapWrapperLayout.setMarkerWithInfoWindow(marker, (ViewGroup) contents);
            marker.showInfoWindow();
        }
    }

    @Override
    public void onInfoWindowItemClicked(View promoView, ClBaseMapObject promoObject) {
        ((MapActivity) getActivity()).showObjectDetails(promoObject);
    }

    @Override
    public void onInfoWindowClosed(View view, Marker marker) {
        // Clearing the binding lets the next marker pass the check in onInfoWindowShown.
        mapWrapperLayout.setMarkerWithInfoWindow(null, null);
    }

    @Override
    public boolean setMarkerType(ClBaseMapObject markerFilterObject) {
        // If the new filter has the same class as the current one, the method returns false and
        // changes nothing; for example, a second ClPromoOffer after a first one is ignored even
        // when its offer id differs.
        if (getMarkerFilterObject() != null &&
                (getMarkerFilterObject().getClass().getName().equals(markerFilterObject.getClass().getName())))
            return false;

        mMarkerFilterObject = markerFilterObject;
        // Narrows the cached lists first, then redraws the map with the narrowed set.
        filterObjectsByType(markerFilterObject);
        onDataLoaded(getMapObjects());

        return true;
    }

    /**
     * Loads from MapActivity on demand; with no activity attached it returns null, which turns
     * category filtering off.
     */
    public List<String> getCategories() {
        if (mCategories == null) {
            MapActivity activity = (MapActivity) getActivity();
            if (activity != null) {
                setCategories(activity.getPromoCategories());
            }
        }

        return mCategories;
    }

    public ClBaseMapObject getMarkerFilterObject() {
        return mMarkerFilterObject;
    }

    @Override
    public void goToObject(ClBaseMapObject obj) {
        if (obj != null) {
            super.goToObject(obj);
        }
    }

    /**
     * In each icon's list it keeps only the objects that match the filter: the same offer id, the
     * same merchant id, or the same address key, depending on the type. Icons with no match are
     * dropped, and every cached object must be of the filter's class or the cast fails.
     */
    private void filterObjectsByType(ClBaseMapObject object) {
        // setMapObjectType also clears the cache, so getMapObjects below rebuilds the full set
        // before it is narrowed; without that, a second filter would only search the previous
        // result.
        setMapObjectType(object);
        Map<Integer, List<? extends ClBaseMapObject>> mapObjectsFiltered = new HashMap<>();
        Map<Integer, List<? extends ClBaseMapObject>> mapObjects = getMapObjects();
        List<ClBaseMapObject> result;

        switch (getMapObjectType()) {
            case OBJECT_TYPE_OFFER:
                for (Map.Entry<Integer, List<? extends ClBaseMapObject>> entry : mapObjects.entrySet()) {
                    Iterator<? extends ClBaseMapObject> iterator = entry.getValue().iterator();
                    result = new ArrayList<>();
                    while (iterator.hasNext()) {
                        ClPromoOffer addr = (ClPromoOffer) iterator.next();
                        if (addr.getOfferId() == ((ClPromoOffer) object).getOfferId()) {
                            result.add(addr);
                        }
                    }
                    if (!result.isEmpty()) {
                        mapObjectsFiltered.put(entry.getKey(), result);
                    }
                }
                break;
            case OBJECT_TYPE_MERCHANT:
                for (Map.Entry<Integer, List<? extends ClBaseMapObject>> entry : mapObjects.entrySet()) {
                    Iterator<? extends ClBaseMapObject> iterator = entry.getValue().iterator();
                    result = new ArrayList<>();
                    while (iterator.hasNext()) {
                        ClPromoMerchant addr = (ClPromoMerchant) iterator.next();
                        if (addr.getMerchantId() == ((ClPromoMerchant) object).getMerchantId()) {
                            result.add(addr);
                        }
                    }
                    if (!result.isEmpty()) {
                        mapObjectsFiltered.put(entry.getKey(), result);
                    }
                }
                break;
            default:
                for (Map.Entry<Integer, List<? extends ClBaseMapObject>> entry : mapObjects.entrySet()) {
                    Iterator<? extends ClBaseMapObject> iterator = entry.getValue().iterator();
                    result = new ArrayList<>();
                    while (iterator.hasNext()) {
                        ClPromoAddress addr = (ClPromoAddress) iterator.next();
                        if (addr.getKey() == ((ClPromoAddress) object).getKey()) {
                            result.add(addr);
                        }
                    }
                    if (!result.isEmpty()) {
                        mapObjectsFiltered.put(entry.getKey(), result);
                    }
                }
                break;
        }

        // The filtered map becomes the cache and is returned by getMapObjects until something
        // resets it.
        mPromoObjects = mapObjectsFiltered;
    }

    /**
     * Any object that is neither an offer nor a merchant, null included, maps to ADDRESS; the
     * cache reset here is what lets filterObjectsByType start from the full set.
     */
    private void setMapObjectType(ClBaseMapObject markerFilter) {
        if (markerFilter instanceof ClPromoOffer) {
            mObjectType = OBJECT_TYPE_OFFER;
        } else if (markerFilter instanceof ClPromoMerchant) {
            mObjectType = OBJECT_TYPE_MERCHANT;
        } else {
            mObjectType = OBJECT_TYPE_ADDRESS;
        }

        mPromoObjects = null;
    }

    public int getMapObjectType() {
        return mObjectType;
    }

    public ClPromoMerchant getTargetObject() {
        if (mTargetObject == null) {
            // Needs arguments, so the fragment must come from newInstance; a null target means the
            // whole promo set is shown.
            mTargetObject = (ClPromoMerchant) getArguments().getParcelable(ARG_TARGET_OBJECT);
        }
        return mTargetObject;
    }

    /**
     * Collects the key of each selected item and every subcategory key under it, without checking
     * the subcategories' own selection; an unselected parent adds nothing. For example, A selected
     * with subcategories A1 and A2, and B unselected, gives [A, A1, A2].
     */
    @Override
    public void setCategories(List<CategoryFilterItem> categories) {
        mCategories = new ArrayList<>();
        for (CategoryFilterItem categoryFilterItem : categories) {
            if (categoryFilterItem.isSelected()) {
                mCategories.add(categoryFilterItem.getKey());

                if (categoryFilterItem.getSubCategories() != null) {
                    for (CategoryFilterItem subCategory : categoryFilterItem.getSubCategories()) {
                        mCategories.add(subCategory.getKey());
                    }
                }
            }
        }

        // Resetting the cache makes getMapObjects apply the new categories before the redraw, and
        // it also drops any marker filter set earlier.
        mPromoObjects = null;
        onDataLoaded(getMapObjects());
    }

    @Override
    public long getMerchantId() {
        // 0 when no target merchant is set.
        return getTargetObject() != null ? getTargetObject().getMerchantId() : 0;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // The first draw waits until the map exists, and the camera moves to the target only when
        // the target is a ClPromoOffer.
        onDataLoaded(getMapObjects());
        if (getTargetObject() != null && getTargetObject() instanceof ClPromoOffer) {
            goToObject(getTargetObject());
        }
    }

    @Override
    public void onDataFiltered(String text) {
        //list search is not implemented yet
    }
}
