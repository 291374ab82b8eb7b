/*
 * Wraps one map point as a clustering item for the Google Maps utility library, and keeps its
 * position, numeric id, string id, type, bank id and icon resource. Instances travel through a
 * Parcel: writeToParcel and the Parcel constructor must handle the fields in the same order.
 * getMarker builds the MarkerOptions on first use and caches it.
 */
package com.pelvolin.solutionbank.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;

public class MarkerOverlay implements Parcelable, ClusterItem {

    /**
     * Filled in lazily by getMarker. It is not written to the Parcel, so a restored instance
     * builds it again.
     */
    protected MarkerOptions marker;
    /**
     * This is the numeric id written into the marker snippet. realId holds the map object's own
     * string id.
     */
    private int id;
    private String realId;
    private int type;
    private int markerIcoId;
    private int bankId;
    private LatLng coordiane;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, and the Parcelable contract
     * requires it.
     */
    public static final Creator<MarkerOverlay> CREATOR = new Creator<MarkerOverlay>() {

        @Override
        public MarkerOverlay createFromParcel(Parcel source) {
            return new MarkerOverlay(source);
        }

        @Override
        public MarkerOverlay[] newArray(int size) {
            return new MarkerOverlay[size];
        }

    };

    public MarkerOverlay(int id, String realId, int bankId, int type,
                         LatLng coordiane, int markerIcoId) {
        super();
        this.id = id;
        this.coordiane = coordiane;
        this.type = type;
        this.realId = realId;
        this.bankId = bankId;
        this.markerIcoId = markerIcoId;
    }

    /**
     * Takes the string id, position and icon from the map object and fixes bankId at 0.
     */
    public MarkerOverlay(int id, int type, ClBaseMapObject objMap) {
        this(id, objMap.getId(), 0, type, objMap.getCoordinates(), objMap.getIconResId());
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: latitude, longitude, id, type,
     * realId, bankId, markerIcoId. Any mismatch shifts every following value.
     */
    protected MarkerOverlay(Parcel in) {
        // Java evaluates arguments left to right, so latitude is read before longitude.
        this.coordiane = new LatLng(in.readDouble(), in.readDouble());
        this.id = in.readInt();
        this.type = in.readInt();
        this.realId = in.readString();
        this.bankId = in.readInt();
        this.markerIcoId = in.readInt();
    }

    public int getId() {
        return id;
    }

    public LatLng getCoordiane() {
        return coordiane;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // coordiane must be non-null here, or writing fails.
        dest.writeDouble(coordiane.latitude);
        dest.writeDouble(coordiane.longitude);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(realId);
        dest.writeInt(bankId);
        dest.writeInt(markerIcoId);
    }

    @Override
    public LatLng getPosition() {
        return coordiane;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getSnippet() {
        return null;
    }

    /**
     * The marker is built once. Example: an id of 42 gives the snippet "42", which lets a marker
     * be matched back to its overlay.
     */
    public MarkerOptions getMarker() {
        if (marker != null) {
            return marker;
        } else {
            marker = new MarkerOptions();
            marker.position(coordiane);
            marker.draggable(false);
            marker.icon(BitmapDescriptorFactory.fromResource(markerIcoId));
            marker.snippet(String.valueOf(id));
            return marker;
        }
    }

    public int getBankId() {
        return bankId;
    }

    public String getRealId() {
        return realId;
    }
}
