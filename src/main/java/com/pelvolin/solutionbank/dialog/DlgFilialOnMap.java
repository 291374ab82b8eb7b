/*
 * Shows one map location in a dialog. newInstance stores coordinates, name and description in the
 * arguments. onCreateView fills the texts and asks the MapView for its map asynchronously, and
 * onMapReady then adds a marker and centres the camera on it. Every fragment lifecycle callback is
 * forwarded to the MapView, because it needs them to draw and to release resources.
 */
package com.pelvolin.solutionbank.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pelvolin.solutionbank.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * One filial on a small map, with its name and description below.
 */
public class DlgFilialOnMap extends DialogFragment implements OnMapReadyCallback {

    /**
     * Bundle keys written by newInstance and read back in onCreateView and onMapReady.
     */
    private static final String ARG_LATITUDE = "latitude";
    private static final String ARG_LONGITUDE = "longitude";
    private static final String ARG_NAME = "name";
    private static final String ARG_DESCRIPTION = "description";

    /**
     * Zoom level the camera is set to, centred on the marker.
     */
    private static final float ZOOM = 15f;

    /**
     * Assigned in onCreateView, so every lifecycle forward below assumes that method has already
     * run.
     */
    private MapView mMapView;

    public static DlgFilialOnMap newInstance(double latitude, double longitude, String name, String description) {
        DlgFilialOnMap fragment = new DlgFilialOnMap();
        Bundle args = new Bundle();
        args.putDouble(ARG_LATITUDE, latitude);
        args.putDouble(ARG_LONGITUDE, longitude);
        args.putString(ARG_NAME, name);
        args.putString(ARG_DESCRIPTION, description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Must be requested before the dialog's content is set, which DialogFragment does only
            // after onCreateView returns.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.dlg_filial_on_map, container, false);

        TextView name = view.findViewById(R.id.txtFilialName);
        TextView description = view.findViewById(R.id.txtFilialDescription);
        name.setText(getArguments().getString(ARG_NAME));
        String text = getArguments().getString(ARG_DESCRIPTION);
        // A null or empty description hides the field; otherwise it is trimmed, so "  Main
        // office\n" shows as "Main office". A description of spaces only stays visible but blank.
        if (TextUtils.isEmpty(text)) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(text.trim());
        }
        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());

        mMapView = view.findViewById(R.id.filial_map);
        // The MapView requires onCreate with the saved state before getMapAsync; onMapReady
        // arrives later on the main thread.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        // Pause and stop are forwarded before super, while resume and start are forwarded after
        // it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The MapView belongs to the view, so it is destroyed together with the view, not with the
        // fragment.
        mMapView.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null || getArguments() == null) {
            return;
        }
        LatLng position = new LatLng(getArguments().getDouble(ARG_LATITUDE), getArguments().getDouble(ARG_LONGITUDE));
        // Hides the map toolbar buttons that would otherwise appear when the marker is tapped.
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.addMarker(new MarkerOptions()
                .position(position)
                .title(getArguments().getString(ARG_NAME))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.otdeleniya)));
        // Jumps straight to the marker without animating.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, ZOOM));
    }

    @Override
    public void onStart() {
        super.onStart();
        mMapView.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Done after super.onStart, which shows the dialog, so the full width replaces the
            // window's default size.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
