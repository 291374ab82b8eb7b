/*
 * Follows a marker's info window: opened or closed with its view and Marker, and item clicks with
 * the ClBaseMapObject.
 */
package com.pelvolin.solutionbank.interfaces;

import android.view.View;

import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.google.android.gms.maps.model.Marker;

public interface OnMapInfoWindowListener {
    void onInfoWindowShown(View infoWindow, Marker marker);
    void onInfoWindowClosed(View infoWindow, Marker marker);
    void onInfoWindowItemClicked(View infoWindow, ClBaseMapObject object);
}
