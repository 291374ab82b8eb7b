/*
 * Holds a map point (coordinates, an id and an icon resource id) that can be passed through a
 * Parcel, and measures and formats its distance from a user location on demand. getDisplayDistance
 * calls initDistance only while the stored distance is still -1, so the first usable location
 * fixes the value for later calls until initDistance is called again. The distance is not written
 * to the Parcel, so an unparceled copy starts at -1 again.
 */
package com.pelvolin.solutionbank.classes;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class ClBaseMapObject implements Parcelable {

    private LatLng mCoordinates;
    private String mId;
    private int mIconResId;
    /**
     * Distance in meters from the last location given to initDistance; -1 means it has not been
     * measured yet, or could not be because the location or the coordinates were null.
     */
    private float mDistance = -1f;

    /**
     * Reads coordinates, id and icon id in the same order writeToParcel writes them, so a change
     * to one side must be mirrored on the other.
     */
    protected ClBaseMapObject(Parcel in) {
        mCoordinates = in.readParcelable(LatLng.class.getClassLoader());
        mId = in.readString();
        mIconResId = in.readInt();
    }

    public ClBaseMapObject(String aId, LatLng aCoord, int aIconResId)
    {
        mId = aId;
        mCoordinates = aCoord;
        mIconResId = aIconResId;
    }

    public ClBaseMapObject(String aId, double aLatitude, double aLongitude, int aIconResId)
    {
        this(aId, new LatLng(aLatitude,aLongitude), aIconResId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(getCoordinates(), flags);
        dest.writeString(getId());
        dest.writeInt(getIconResId());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClBaseMapObject> CREATOR = new Creator<ClBaseMapObject>() {
        @Override
        public ClBaseMapObject createFromParcel(Parcel in) {
            return new ClBaseMapObject(in);
        }

        @Override
        public ClBaseMapObject[] newArray(int size) {
            return new ClBaseMapObject[size];
        }
    };

    public LatLng getCoordinates()
    {
        return mCoordinates;
    }

    public String getId()
    {
        return mId;
    }

    public int getIconResId()
    {
        return mIconResId;
    }

    public void initDistance(Location userLocation) {
        if(userLocation != null && getCoordinates() != null){
            Location coordinatesLocation = new Location("");//providerNA
            coordinatesLocation.setLatitude(getCoordinates().latitude);
            coordinatesLocation.setLongitude(getCoordinates().longitude);
            mDistance = userLocation.distanceTo(coordinatesLocation);
        }else{
            mDistance = -1f;
        }
    }

    public float getDistance() {
        return mDistance;
    }

    public String getDisplayDistance(Location userLocation){

        String txtDistance = "";
        // Measures only when no distance is stored, so a later call with a different location
        // reuses the old value.
        if (getDistance() == -1f)
            initDistance(userLocation);

        if (getDistance() >= 0) {
            float mDistance1 = getDistance();
            StringBuilder distance = new StringBuilder();
            if (mDistance1 == 0) distance.append("0 м");
            else if (mDistance1 > 1000) {
                // Kilometers are rounded to two decimals. 1534.6 m becomes 153.46, rint gives
                // 153.0, and dividing by 100 gives 1.53, shown as "1.53 км". Exactly 1000 m takes
                // the meter branch instead.
                double roundedDistance = (double) (Math.rint(mDistance1 / 1000 * 100) / 100);
                distance.append(roundedDistance).append(" км");
            } else distance.append(String.format(Locale.ROOT, "%.0f", mDistance1)).append(" м");

            txtDistance = distance.toString();
        }

        return txtDistance;
    }
}
