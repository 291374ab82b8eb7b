/*
 * Stand-in for the Google Maps renderer, which lives in Google Play services and is absent on this
 * host. Where Play services are installed the real SupportMapFragment runs unchanged; where they are
 * missing, getMapAsync hands over a GoogleMap whose delegate keeps the camera, markers, info window
 * and listeners in memory and draws nothing. The static helpers at the end let a caller read the
 * markers and tap one, as a user would on a drawn map.
 */
package com.google.android.gms.maps;

import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.internal.zzal;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzar;
import com.google.android.gms.maps.internal.zzc;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.internal.zzn;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.List;
import java.util.Map;

public class OfflineMapFragment extends SupportMapFragment {

    private GoogleMap mOfflineMap;

    @Override
    public void getMapAsync(final OnMapReadyCallback callback) {
        if (isPlayServicesInstalled()) {
            super.getMapAsync(callback);
            return;
        }
        if (mOfflineMap == null) {
            mOfflineMap = newMap(getResources().getDisplayMetrics());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mOfflineMap));
    }

    private boolean isPlayServicesInstalled() {
        try {
            requireContext().getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ---- the in-memory renderer ----

    private static final Map<GoogleMap, MapState> STATES = new WeakHashMap<>();

    /** A map of the screen's size with no tiles, keeping what the app puts on it. */
    public static synchronized GoogleMap newMap(DisplayMetrics metrics) {
        initFactories();
        MapState state = new MapState(metrics.widthPixels, metrics.heightPixels);
        state.delegate = proxy(IGoogleMapDelegate.class, state::onMap);
        GoogleMap map = new GoogleMap(state.delegate);
        STATES.put(map, state);
        return map;
    }

    /** The markers now on the map (visible or not), in the order they were added. */
    public static synchronized List<Marker> getMarkers(GoogleMap map) {
        List<Marker> markers = new ArrayList<>();
        MapState state = STATES.get(map);
        if (state != null) {
            synchronized (state) {
                for (MarkerState m : state.markers) markers.add(new Marker(m.delegate));
            }
        }
        return markers;
    }

    /** Taps a marker: the map's click listener decides, else the info window opens. */
    public static void tapMarker(GoogleMap map, Marker marker) throws RemoteException {
        MapState state = STATES.get(map);
        MarkerState m = state.find(marker.getId());
        zzar listener = (zzar) state.listeners.get("setOnMarkerClickListener");
        boolean consumed = listener != null && listener.zza(m.delegate);
        if (!consumed) {
            state.camera = CameraPosition.fromLatLngZoom(m.position, state.camera.zoom);
            m.showInfoWindow(state);
        }
    }

    /** The view of the info window now shown, or null. */
    public static View getInfoWindow(GoogleMap map) {
        MapState state = STATES.get(map);
        return state == null ? null : state.infoWindow;
    }

    private static void initFactories() {
        BitmapDescriptorFactory.zza(proxy(zze.class, (m, a) -> ObjectWrapper.wrap(m.getName())));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class,
                (m, a) -> ObjectWrapper.wrap(new Object[]{m.getName(), a})));
    }

    private interface Handler2 {
        Object handle(Method method, Object[] args) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Handler2 handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, method, args) -> {
            Object[] a = args == null ? new Object[0] : args;
            switch (method.getName()) {
                case "asBinder":
                    return null;
                case "equals":
                    return p == a[0];
                case "hashCode":
                    return System.identityHashCode(p);
                case "toString":
                    return type.getSimpleName() + "@offline";
            }
            Object result = handler.handle(method, a);
            // A call the handler leaves unanswered returns null, false or zero, so any map or
            // marker feature not handled below is accepted and has no effect.
            return result != null ? result : defaultValue(method.getReturnType());
        });
    }

    private static Object defaultValue(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == double.class) return 0d;
        if (type == long.class) return 0L;
        return null;
    }

    private static final class MapState {
        final int width;
        final int height;
        final List<MarkerState> markers = new ArrayList<>();
        final Map<String, Object> listeners = new HashMap<>();
        final Map<String, Object> flags = new HashMap<>();
        IGoogleMapDelegate delegate;
        CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
        View infoWindow;
        int nextId;

        MapState(int width, int height) {
            this.width = width > 0 ? width : 480;
            this.height = height > 0 ? height : 800;
        }

        synchronized MarkerState find(String id) {
            for (MarkerState m : markers) if (m.id.equals(id)) return m;
            return null;
        }

        Object onMap(Method method, Object[] a) throws Exception {
            String name = method.getName();
            switch (name) {
                case "getCameraPosition":
                    return camera;
                case "getMaxZoomLevel":
                    return 21f;
                case "getMinZoomLevel":
                    return 2f;
                // Each camera change takes effect at once with no animation, and the finish
                // callback and idle listener run before the call returns, whereas the real map
                // calls them when the movement ends.
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                case "animateCameraWithDurationAndCallback":
                    moveCamera((Object[]) ObjectWrapper.unwrap((IObjectWrapper) a[0]));
                    Object cb = a.length > 1 ? a[a.length - 1] : null;
                    if (cb != null) ((zzc) cb).onFinish();
                    zzn idle = (zzn) listeners.get("setOnCameraIdleListener");
                    if (idle != null) idle.onCameraIdle();
                    return null;
                case "addMarker": {
                    MarkerState m;
                    synchronized (this) {
                        m = new MarkerState("m" + (nextId++), (MarkerOptions) a[0]);
                        m.delegate = proxy(zzt.class, (mm, aa) -> m.onMarker(this, mm, aa));
                        markers.add(m);
                    }
                    return m.delegate;
                }
                case "clear":
                    synchronized (this) {
                        markers.clear();
                    }
                    infoWindow = null;
                    return null;
                case "getUiSettings":
                    // A setting never set reads as false here, while the real map enables the
                    // gestures and the compass by default.
                    return proxy(IUiSettingsDelegate.class, (mm, aa) -> {
                        if (mm.getName().startsWith("set")) flags.put(mm.getName().substring(3), aa[0]);
                        else if (mm.getName().startsWith("is")) return flags.get(mm.getName().substring(2));
                        return null;
                    });
                case "getProjection":
                    return proxy(IProjectionDelegate.class, (mm, aa) -> onProjection(mm.getName(), aa));
                // Stores the flag without the permission check of the real map, which throws a
                // SecurityException when no location permission is granted.
                case "setMyLocationEnabled":
                case "setTrafficEnabled":
                case "setBuildingsEnabled":
                case "setMapType":
                    flags.put(name.substring(3), a[0]);
                    return null;
                case "isMyLocationEnabled":
                case "isTrafficEnabled":
                case "isBuildingsEnabled":
                    return flags.get(name.substring(2));
                case "getMapType":
                    return flags.containsKey("MapType") ? flags.get("MapType") : GoogleMap.MAP_TYPE_NORMAL;
                // Applies no style and always reports success; the real map returns false when the
                // style cannot be parsed.
                case "setMapStyle":
                    return true;
                // Runs the callback at once on the calling thread, whereas the real map calls it
                // after the map has finished rendering.
                case "setOnMapLoadedCallback":
                    if (a[0] != null) ((zzal) a[0]).onMapLoaded();
                    return null;
                case "getMapAsync":
                    ((zzap) a[0]).zza(delegate);
                    return null;
            }
            // Listeners are only kept; apart from marker click, camera idle and the info window
            // adapter none is ever called, while the real map calls them on gestures and camera
            // events.
            if (name.startsWith("setOn") || name.equals("setInfoWindowAdapter")) {
                if (a[0] == null) listeners.remove(name);
                else listeners.put(name, a[0]);
            }
            return null;
        }

        private void moveCamera(Object[] update) {
            String kind = (String) update[0];
            Object[] a = (Object[]) update[1];
            switch (kind) {
                case "zoomIn":
                    camera = CameraPosition.fromLatLngZoom(camera.target, Math.min(21f, camera.zoom + 1));
                    break;
                case "zoomOut":
                    camera = CameraPosition.fromLatLngZoom(camera.target, Math.max(2f, camera.zoom - 1));
                    break;
                // zoomTo and zoomBy leave the zoom unclamped and zoomByWithFocus ignores its focus
                // point, while the real map keeps zoom within its limits and holds the focus point
                // fixed.
                case "zoomTo":
                    camera = CameraPosition.fromLatLngZoom(camera.target, (Float) a[0]);
                    break;
                case "zoomBy":
                case "zoomByWithFocus":
                    camera = CameraPosition.fromLatLngZoom(camera.target, camera.zoom + (Float) a[0]);
                    break;
                case "newCameraPosition":
                    camera = (CameraPosition) a[0];
                    break;
                case "newLatLng":
                    camera = CameraPosition.fromLatLngZoom((LatLng) a[0], camera.zoom);
                    break;
                case "newLatLngZoom":
                    camera = CameraPosition.fromLatLngZoom((LatLng) a[0], (Float) a[1]);
                    break;
                case "newLatLngBounds":
                    camera = fit((LatLngBounds) a[0], width, height, (Integer) a[1]);
                    break;
                case "newLatLngBoundsWithSize":
                    camera = fit((LatLngBounds) a[0], (Integer) a[1], (Integer) a[2], (Integer) a[3]);
                    break;
                default:
                    break;
            }
        }

        /** The largest zoom at which the bounds fit the view less the padding. */
        private static CameraPosition fit(LatLngBounds bounds, int w, int h, int padding) {
            double spanX = Math.max(1e-9, mercX(bounds.northeast.longitude) - mercX(bounds.southwest.longitude));
            double spanY = Math.max(1e-9, mercY(bounds.southwest.latitude) - mercY(bounds.northeast.latitude));
            double zoomX = log2(Math.max(1, w - 2 * padding) / (256 * spanX));
            double zoomY = log2(Math.max(1, h - 2 * padding) / (256 * spanY));
            float zoom = (float) Math.max(2, Math.min(21, Math.min(zoomX, zoomY)));
            return CameraPosition.fromLatLngZoom(bounds.getCenter(), zoom);
        }

        private Object onProjection(String name, Object[] a) {
            // The screen mapping uses only the camera target and zoom on a flat Mercator world of
            // 256 pixels at zoom 0, so camera bearing and tilt are ignored, unlike the real
            // projection.
            double scale = 256 * Math.pow(2, camera.zoom);
            double cx = mercX(camera.target.longitude) * scale;
            double cy = mercY(camera.target.latitude) * scale;
            switch (name) {
                case "toScreenLocation": {
                    LatLng p = (LatLng) a[0];
                    return ObjectWrapper.wrap(new Point(
                            (int) Math.round(mercX(p.longitude) * scale - cx + width / 2.0),
                            (int) Math.round(mercY(p.latitude) * scale - cy + height / 2.0)));
                }
                case "fromScreenLocation": {
                    Point p = (Point) ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    return toLatLng(cx + p.x - width / 2.0, cy + p.y - height / 2.0, scale);
                }
                case "getVisibleRegion": {
                    LatLng nearLeft = toLatLng(cx - width / 2.0, cy + height / 2.0, scale);
                    LatLng nearRight = toLatLng(cx + width / 2.0, cy + height / 2.0, scale);
                    LatLng farLeft = toLatLng(cx - width / 2.0, cy - height / 2.0, scale);
                    LatLng farRight = toLatLng(cx + width / 2.0, cy - height / 2.0, scale);
                    return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                            new LatLngBounds(nearLeft, farRight));
                }
            }
            return null;
        }

        private static LatLng toLatLng(double x, double y, double scale) {
            double lng = x / scale * 360 - 180;
            double n = Math.PI - 2 * Math.PI * y / scale;
            double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
            return new LatLng(Math.max(-85, Math.min(85, lat)), Math.max(-180, Math.min(179.999, lng)));
        }

        private static double mercX(double lng) {
            return (lng + 180) / 360;
        }

        private static double mercY(double lat) {
            double s = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, lat))));
            return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
        }

        private static double log2(double v) {
            return Math.log(v) / Math.log(2);
        }
    }

    private static final class MarkerState {
        final String id;
        zzt delegate;
        LatLng position;
        String title;
        String snippet;
        boolean visible;
        boolean draggable;
        boolean flat;
        float alpha;
        float zIndex;
        float rotation;
        Object icon;
        Object tag;
        boolean infoWindowShown;

        MarkerState(String id, MarkerOptions o) {
            this.id = id;
            position = o.getPosition();
            title = o.getTitle();
            snippet = o.getSnippet();
            visible = o.isVisible();
            draggable = o.isDraggable();
            flat = o.isFlat();
            alpha = o.getAlpha();
            zIndex = o.getZIndex();
            rotation = o.getRotation();
            icon = o.getIcon();
        }

        void showInfoWindow(MapState state) throws RemoteException {
            zzh adapter = (zzh) state.listeners.get("setInfoWindowAdapter");
            View view = null;
            if (adapter != null) {
                IObjectWrapper w = adapter.zzh(delegate);
                if (w == null) w = adapter.zzi(delegate);
                view = w == null ? null : (View) ObjectWrapper.unwrap(w);
            }
            synchronized (state) {
                for (MarkerState m : state.markers) m.infoWindowShown = false;
            }
            infoWindowShown = true;
            state.infoWindow = view;
        }

        Object onMarker(MapState state, Method method, Object[] a) throws RemoteException {
            switch (method.getName()) {
                case "remove":
                    synchronized (state) {
                        state.markers.remove(this);
                    }
                    return null;
                case "getId":
                    return id;
                case "setPosition":
                    position = (LatLng) a[0];
                    return null;
                case "getPosition":
                    return position;
                case "setTitle":
                    title = (String) a[0];
                    return null;
                case "getTitle":
                    return title;
                case "setSnippet":
                    snippet = (String) a[0];
                    return null;
                case "getSnippet":
                    return snippet;
                case "setDraggable":
                    draggable = (Boolean) a[0];
                    return null;
                case "isDraggable":
                    return draggable;
                case "showInfoWindow":
                    showInfoWindow(state);
                    return null;
                case "hideInfoWindow":
                    if (infoWindowShown) state.infoWindow = null;
                    infoWindowShown = false;
                    return null;
                case "isInfoWindowShown":
                    return infoWindowShown;
                case "setVisible":
                    visible = (Boolean) a[0];
                    return null;
                case "isVisible":
                    return visible;
                case "zzj":
                    // equalsRemote(other) and hashCodeRemote()
                    if (a.length == 1) return a[0] != null && id.equals(((zzt) a[0]).getId());
                    return id.hashCode();
                case "zzg":
                    icon = a[0];
                    return null;
                case "setFlat":
                    flat = (Boolean) a[0];
                    return null;
                case "isFlat":
                    return flat;
                case "setRotation":
                    rotation = (Float) a[0];
                    return null;
                case "getRotation":
                    return rotation;
                case "setAlpha":
                    alpha = (Float) a[0];
                    return null;
                case "getAlpha":
                    return alpha;
                case "setZIndex":
                    zIndex = (Float) a[0];
                    return null;
                case "getZIndex":
                    return zIndex;
                case "zze":
                    tag = a[0];
                    return null;
                case "zzk":
                    return tag;
            }
            return null;
        }
    }
}
