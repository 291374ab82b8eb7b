/*
 * Stand-in for the Google Maps renderer in a MapView (see OfflineMapFragment): where Google Play
 * services are missing, getMapAsync hands over the in-memory map of OfflineMapFragment.newMap.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.AttributeSet;

public class OfflineMapView extends MapView {

    private GoogleMap mOfflineMap;

    public OfflineMapView(Context context) {
        super(context);
    }

    public OfflineMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void getMapAsync(final OnMapReadyCallback callback) {
        try {
            getContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            super.getMapAsync(callback);
            return;
        } catch (PackageManager.NameNotFoundException e) {
            // no Play services: the offline map
        }
        if (mOfflineMap == null) {
            mOfflineMap = OfflineMapFragment.newMap(getResources().getDisplayMetrics());
        }
        post(() -> callback.onMapReady(mOfflineMap));
    }
}
