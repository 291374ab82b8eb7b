/*
 * Emulates a button inside a map info window by tracking touches. A down inside the view sets the
 * pressed colour, and a release inside it schedules a check 150 ms later that restores the normal
 * colour and calls onClickConfirmed. Each colour change calls showInfoWindow on the marker again
 * so the window is redrawn. This redraw only happens after setMarker has supplied a marker.
 */
package com.pelvolin.solutionbank.interfaces;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Touch listener for a view inside a map info window (drawn as a picture, so it gets no clicks):
 * shows the pressed background while touched and reports a click on release inside the view.
 */
public abstract class OnInfoWindowElemTouchListener implements View.OnTouchListener {

    private final View view;
    private final int bgColorNormal;
    private final int bgColorPressed;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Marker marker;
    private boolean pressed = false;

    public OnInfoWindowElemTouchListener(View view, int bgColorNormal, int bgColorPressed) {
        this.view = view;
        this.bgColorNormal = bgColorNormal;
        this.bgColorPressed = bgColorPressed;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    @Override
    public boolean onTouch(View vv, MotionEvent event) {
        // Touch coordinates are compared with this view's own width and height; a touch outside
        // them ends the press, which also cancels a pending click.
        if (0 <= event.getX() && event.getX() <= view.getWidth() && 0 <= event.getY() && event.getY() <= view.getHeight()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startPress();
                    break;
                case MotionEvent.ACTION_UP:
                    // The click is confirmed 150 ms after release, so the pressed colour stays
                    // visible meanwhile.
                    handler.postDelayed(confirmClickRunnable, 150);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    endPress();
                    break;
                default:
                    break;
            }
        } else {
            endPress();
        }
        // Returning false leaves the event to the rest of the touch handling.
        return false;
    }

    private void startPress() {
        if (!pressed) {
            pressed = true;
            handler.removeCallbacks(confirmClickRunnable);
            view.setBackgroundColor(bgColorPressed);
            if (marker != null) marker.showInfoWindow();
        }
    }

    /**
     * Returns true only when a press was active, so confirmClickRunnable fires at most one click
     * per press.
     */
    private boolean endPress() {
        if (pressed) {
            pressed = false;
            handler.removeCallbacks(confirmClickRunnable);
            view.setBackgroundColor(bgColorNormal);
            if (marker != null) marker.showInfoWindow();
            return true;
        }
        return false;
    }

    private final Runnable confirmClickRunnable = new Runnable() {
        public void run() {
            if (endPress()) {
                onClickConfirmed(view, marker);
            }
        }
    };

    protected abstract void onClickConfirmed(View v, Marker marker);
}
