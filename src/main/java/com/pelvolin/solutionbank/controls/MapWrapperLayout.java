/*
 * Sends touches on the map to the view used as a marker's info window, so controls inside it can
 * react. While the window of the marker given to setMarkerWithInfoWindow is shown,
 * dispatchTouchEvent moves each event into window coordinates and sends it to the window. It then
 * sorts the event into scroll or tap: scrolls show the window again, and taps open details for the
 * touched list row through MapActivity. init must supply the map and bottom offset first, and
 * mDownMotion carries the previous event between calls.
 */
package com.pelvolin.solutionbank.controls;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvolin.solutionbank.MapActivity;
import com.pelvolin.solutionbank.R;
import com.pelvolin.solutionbank.classes.ClBaseMapObject;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * A layout wrapper for the view shown as a marker's info window. Its purpose is to adjust the
 * touch event coordinates to the wrapped view.
 */
public class MapWrapperLayout extends RelativeLayout {

    /**
     * Static, so it applies to every instance: when true, two consecutive moves within the
     * accuracy offset count as a tap rather than a scroll.
     */
    public static boolean ALLOW_NONACCURACY_CLICK = false;

    private GoogleMap map;
    private ViewGroup infoWindow;
    private int bottomOffsetPixels;
    //the marker that's currently displaying an info window
    private Marker marker;
    private RecyclerView mRecyclerView;

    /**
     * Pixel tolerance, read from the click_accuracy_offset dimension, for telling a tap from a
     * drag.
     */
    private int mClickAccuracyOffset;
    /**
     * Previous event kept for comparison: set on down and on an unpaired move, and cleared after
     * up, cancel and other actions.
     */
    private MotionEvent mDownMotion;
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Showing the window again refreshes it after the list inside has scrolled.
            if (marker != null) marker.showInfoWindow();
        }
    };

    public MapWrapperLayout(Context context) {
        super(context);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapWrapperLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before we can route the touch events
     */
    public void init(GoogleMap map, int bottomOffsetPixels) {
        this.map = map;
        this.bottomOffsetPixels = bottomOffsetPixels;
    }


    /**
     * Sets the marker whose info window receives the routed touch events
     */
    public void setMarkerWithInfoWindow(Marker marker, ViewGroup infoWindow) {
        this.marker = marker;
        this.infoWindow = infoWindow;

        // Scrolling and row taps need a RecyclerView with id rv_objects in the window; without it,
        // touches are still sent to the window but no row click happens.
        mClickAccuracyOffset = infoWindow.getResources().getDimensionPixelSize(R.dimen.click_accuracy_offset);
        mRecyclerView = infoWindow.findViewById(R.id.rv_objects);
        if (mRecyclerView != null) {
            // Removing first avoids adding the same listener twice when one window is set
            // repeatedly.
            mRecyclerView.removeOnScrollListener(mScrollListener);
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean isHandled = false;
        if (marker != null && marker.isInfoWindowShown() && map != null && infoWindow != null) {
            // The window sits centred above the marker's screen point, raised by
            // bottomOffsetPixels. Example: marker at (500, 800), window 300 × 200 and offset 40
            // give a shift of (−350, −560), so a touch at (500, 700) becomes (150, 140) inside the
            // window.
            Point point = map.getProjection().toScreenLocation(marker.getPosition());
            // Make a copy of the MotionEvent and adjust it's location
            // so it is relative to the infoWindow left top corner
            MotionEvent copyEv = MotionEvent.obtain(event);
            copyEv.offsetLocation(
                    -point.x + infoWindow.getWidth() / 2,
                    -point.y + infoWindow.getHeight() + bottomOffsetPixels);
            // Only events the window consumes are sorted; the rest go to the normal dispatch
            // below.
            isHandled = infoWindow.dispatchTouchEvent(copyEv);
            if (isHandled) {
                if (copyEv.getAction() == MotionEvent.ACTION_MOVE) {
                    // A move that is not a scroll clicks a row only when isScrollMotion left
                    // mDownMotion null, which happens only with ALLOW_NONACCURACY_CLICK and a move
                    // within the offset.
                    if (isScrollMotion(copyEv)) {
                        updateInfoWindow();
                    } else {
                        if (mDownMotion == null) performItemClick(copyEv);
                    }
                } else if (copyEv.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownMotion = copyEv;
                } else if (copyEv.getAction() == MotionEvent.ACTION_UP) {
                    if (mDownMotion != null &&
                            mDownMotion.getAction() == MotionEvent.ACTION_DOWN) {
                        // differentiate scroll and click events
                        int deltX = Math.abs(Math.round(mDownMotion.getAxisValue(MotionEvent.AXIS_X) - copyEv.getAxisValue(MotionEvent.AXIS_X)));
                        int deltY = Math.abs(Math.round(mDownMotion.getAxisValue(MotionEvent.AXIS_Y) - copyEv.getAxisValue(MotionEvent.AXIS_Y)));

                        // A tap is taken when the finger moved at most mClickAccuracyOffset pixels
                        // on at least one axis; an up whose stored event is not a down shows the
                        // window again instead.
                        if (deltX <= mClickAccuracyOffset || deltY <= mClickAccuracyOffset) {
                            performItemClick(copyEv);
                        }
                    } else updateInfoWindow();
                    mDownMotion = null;
                } else {
                    mDownMotion = null;
                }
            }
        }
        // Reports the event as handled if either the info window or the normal child dispatch took
        // it.
        if (!isHandled && !super.dispatchTouchEvent(event)) return false;
        return true;
    }

    /**
     * Bounds test, edges included, of the event point against the view's position in its parent
     * and its size.
     */
    private boolean isViewTouched(View view, MotionEvent motionEvent) {
        return view.getX() <= motionEvent.getX() &&
                view.getX() + view.getWidth() >= motionEvent.getX() &&
                view.getY() <= motionEvent.getY() &&
                view.getY() + view.getHeight() >= motionEvent.getY();
    }

    private boolean isScrollMotion(MotionEvent ev) {
        // Pairs consecutive moves: the first is stored and reported as no scroll, and the second
        // clears the stored event and decides.
        if (mDownMotion != null &&
                mDownMotion.getAction() == MotionEvent.ACTION_MOVE &&
                ev.getAction() == MotionEvent.ACTION_MOVE) {

            if (ALLOW_NONACCURACY_CLICK) {
                int deltX = Math.abs(Math.round(mDownMotion.getAxisValue(MotionEvent.AXIS_X) - ev.getAxisValue(MotionEvent.AXIS_X)));
                int deltY = Math.abs(Math.round(mDownMotion.getAxisValue(MotionEvent.AXIS_Y) - ev.getAxisValue(MotionEvent.AXIS_Y)));
                mDownMotion = null;
                return deltX > mClickAccuracyOffset || deltY > mClickAccuracyOffset;
            } else {
                mDownMotion = null;
                return true;
            }
        } else {
            mDownMotion = ev;
            return false;
        }
    }

    /**
     * Every visible row containing the point opens details; each row's context must be a
     * MapActivity and its tag a ClBaseMapObject, or the casts throw.
     */
    private void performItemClick(MotionEvent copyEv) {
        if (mRecyclerView != null) {
            int childCount = mRecyclerView.getChildCount();
            for (int i = 0; i < childCount; i ++) {
                View view = mRecyclerView.getChildAt(i);
                if(isViewTouched(view, copyEv)) {
                    MapActivity activity = (MapActivity) view.getContext();
                    activity.showObjectDetails((ClBaseMapObject) view.getTag());
                }
            }
        }
    }

    /**
     * @return true if this layout has already been set up with the passed in marker
     */
    public boolean isSetForMarker(Marker findMark) {
        // Markers are matched by id; findMark must not be null.
        return marker != null && findMark.getId().equals(marker.getId()) && infoWindow != null;
    }

    /**
     * Calls Marker.showInfoWindow(), recreating the infoWindow to adjust its position
     */
    private void updateInfoWindow() {
        marker.showInfoWindow();
    }
}
