/*
 * Supplies a Google Maps marker info window that lists promo offers for the ids packed into the
 * marker title. getInfoWindow resolves those ids against the shared object list, expands merchants
 * and addresses into their offers, and feeds the result to one PromoMarkerInfoAdapter. That
 * adapter sits inside a single inflated window view, which is reused for every marker. Because the
 * map draws the window as a static image, a scroll listener on the list asks the current marker to
 * show its window again.
 */
package com.pelvolin.solutionbank.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.pelvolin.solutionbank.classes.card_features.ClPromoAddress;
import com.pelvolin.solutionbank.classes.card_features.ClPromoMerchant;
import com.pelvolin.solutionbank.classes.card_features.ClPromoOffer;
import com.pelvolin.solutionbank.interfaces.OnMapInfoWindowListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PromoInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Context mContext;
    private ViewGroup mContainer;
    private List<? extends ClBaseMapObject> mObjects;
    private OnMapInfoWindowListener mWindowListener;

    private View mInfoWindow;
    private PromoMarkerInfoAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private RecyclerView mObjectsView;

    /**
     * The marker whose window was last requested; the scroll listener redraws this marker's
     * window.
     */
    private Marker mMarker;

    public PromoInfoWindowAdapter(Context context, ViewGroup container,
                                  List<? extends ClBaseMapObject> objects, OnMapInfoWindowListener listener) {
        mContext = context;
        mContainer = container;
        mObjects = objects;
        mWindowListener = listener;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null here has no effect on display, because getInfoWindow always returns a
        // view, which the map then uses for the whole window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        mMarker = marker;
        buildInfoWindow(marker);
        return getWindowView();
    }

    /**
     * Does nothing for a null marker, including the listener call.
     */
    private void buildInfoWindow(Marker marker) {
        if (marker != null) {
            List<String> ids = null;
            // the marker title holds the object ids separated by NUL characters
            String delimiter = String.valueOf('\0');
            if (!TextUtils.isEmpty(marker.getTitle())) {
                // A title holding id 5, a NUL and id 8 splits into the list "5", "8". Each object
                // whose id is in that list is then matched through contains.
                String[] t = marker.getTitle().split(delimiter);
                ids = Arrays.asList(t);
            }
            // An empty or missing title skips setObjects, so the window keeps the rows of the
            // marker shown before.
            if (ids != null && !ids.isEmpty()) {
                // The first object's type decides how every object in the list is read and cast.
                // mObjects is therefore expected to hold one kind of object and to be non-empty
                // here.
                ClBaseMapObject obj = mObjects.get(0);
                List<ClPromoOffer> values = new ArrayList<>();
                if (obj instanceof ClPromoOffer) {
                    for (ClBaseMapObject itm : mObjects) {
                        if (ids.contains(itm.getId())) {
                            values.add((ClPromoOffer) itm);
                        }
                    }
                }
                else if (obj instanceof ClPromoMerchant) {
                    // Matched merchants contribute all their offers rather than themselves.
                    for (ClBaseMapObject itm : mObjects) {
                        if (ids.contains(itm.getId())) {
                            ClPromoMerchant merchant = (ClPromoMerchant) itm;
                            values.addAll(merchant.getOffers());
                        }
                    }
                }
                else if (obj instanceof ClPromoAddress) {
                    for (ClBaseMapObject itm : mObjects) {
                        if (ids.contains(itm.getId())) {
                            ClPromoAddress address = (ClPromoAddress) itm;
                            // Addresses without merchants are skipped; each merchant at a matched
                            // address adds all its offers.
                            if (address.getMerchants() != null) {
                                for (ClPromoMerchant merchant : address.getMerchants()) {
                                    values.addAll(merchant.getOffers());
                                }
                            }
                        }
                    }
                }
                setObjects(values);
            }
            // Runs whether or not the rows changed, and hands the listener the cached window view.
            if (mWindowListener != null) {
                mWindowListener.onInfoWindowShown(getWindowView(), marker);
            }
        }
    }

    private View getWindowView() {
        // Inflated once against the container, for layout parameters only and without attaching,
        // then reused for every marker.
        if (mInfoWindow == null) {
            mInfoWindow = LayoutInflater.from(mContext).inflate(R.layout.promo_info_window, mContainer, false);
        }
        return  mInfoWindow;
    }

    private RecyclerView.LayoutManager getLayoutManager() {
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(mContext);
            ((LinearLayoutManager) mLayoutManager).setOrientation(RecyclerView.VERTICAL);
        }
        return mLayoutManager;
    }

    private void setObjects(List<? extends ClPromoAddress> objects) {
        // The first call creates and attaches the adapter, which also creates the RecyclerView
        // lookup and its layout manager. Later calls hand the new list to the existing adapter.
        if (mAdapter == null) {
            mAdapter = new PromoMarkerInfoAdapter(objects);
            getObjectsView().setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        else {
            mAdapter.setObjects(objects);
        }
    }

    private RecyclerView getObjectsView() {
        if (mObjectsView == null) {
            mObjectsView = getWindowView().findViewById(R.id.rv_objects);
            mObjectsView.setLayoutManager(getLayoutManager());
            mObjectsView.setHasFixedSize(true);
            // Scrolling would not show up in the map's image of the window, so each scroll state
            // change redraws the current marker's window.
            mObjectsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (mMarker != null) {
                        mMarker.showInfoWindow();
                    }
                }
            });
        }
        return mObjectsView;
    }
}
