// Stand-in for com.google.android.m4b.maps.GoogleMap of the Maps SDK for Business (not served by
// any Maven repository): keeps the camera, markers, lines, style and settings, and calls the app's
// listeners; it draws nothing. SupportMapFragment makes it. Taps cannot reach a map that is not
// drawn, so clickMarker, clickInfoWindow and clickMap stand in for them.
package com.google.android.m4b.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.MapStyleOptions;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * No method here checks the calling thread, whereas the real map throws IllegalStateException when
 * called off the main thread.
 */
public final class GoogleMap {
    public static final int REASON_GESTURE = 1;
    public static final int REASON_API_ANIMATION = 2;
    public static final int REASON_DEVELOPER_ANIMATION = 3;

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveStartedListener {
        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerClickListener {
        /** True when the click is handled; false lets the map centre on the marker and show its info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    /** The fragment's current view, for its size and context. */
    private View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final int[] padding = new int[4];
    private CameraPosition camera;
    private MapStyleOptions mapStyle;
    private boolean indoorEnabled = true;
    private boolean myLocationEnabled;
    private int nextId;
    private boolean idlePending;

    private OnCameraIdleListener onCameraIdleListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;

    GoogleMap(View view, GoogleMapOptions options) {
        this.view = view;
        CameraPosition start = options != null ? options.getCamera() : null;
        camera = start != null ? start : new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f);
        if (options != null) {
            uiSettings.setTiltGesturesEnabled(options.getTiltGesturesEnabled());
            uiSettings.setRotateGesturesEnabled(options.getRotateGesturesEnabled());
            uiSettings.setMapToolbarEnabled(options.getMapToolbarEnabled());
        }
    }

    /** The fragment made a new view; the map keeps its state. */
    void attach(View view) {
        this.view = view;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        applyCamera(update, REASON_DEVELOPER_ANIMATION);
    }

    /** Nothing is drawn, so the animation ends at once: the camera is at its end when this returns. */
    public void animateCamera(CameraUpdate update) {
        applyCamera(update, REASON_DEVELOPER_ANIMATION);
    }

    /** A finger dragging the map until its centre is at target (a gesture move). */
    public void dragTo(LatLng target) {
        applyCamera(CameraUpdateFactory.newLatLng(target), REASON_GESTURE);
    }

    /** Move-started is called now; idle is posted to the main looper once per run of moves. */
    private void applyCamera(CameraUpdate update, int reason) {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        CameraPosition next = update.apply(camera, viewWidth(), viewHeight(), metrics.density);
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
        camera = next;
        if (!idlePending) {
            idlePending = true;
            mainHandler.post(() -> {
                idlePending = false;
                if (onCameraIdleListener != null) {
                    onCameraIdleListener.onCameraIdle();
                }
            });
        }
    }

    /** The view's size, or the display's while the view is not laid out. */
    private int viewWidth() {
        int width = view.getWidth();
        return width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int viewHeight() {
        int height = view.getHeight();
        return height > 0 ? height : view.getResources().getDisplayMetrics().heightPixels;
    }

    public Projection getProjection() {
        float density = view.getResources().getDisplayMetrics().density;
        float[] paddingDp = new float[4];
        for (int i = 0; i < 4; i++) {
            paddingDp[i] = padding[i] / density;
        }
        return new Projection(camera, viewWidth() / density, viewHeight() / density, paddingDp);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextId++, options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + nextId++, options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Removes every marker and line. */
    public void clear() {
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
        polylines.clear();
    }

    /** Pixels kept free on each edge; the camera target sits at the centre of the rest. */
    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** True when the style is a JSON array of style rules (null resets to the default style). */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            mapStyle = null;
            return true;
        }
        // Only checks that the JSON parses as an array, whereas the real map also returns false
        // for style rules it does not recognize, such as an unknown feature type, element type or
        // styler key.
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        return true;
    }

    public boolean isIndoorEnabled() {
        return indoorEnabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoorEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Turning the location layer on needs a location permission, as on the real map. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled
                && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(view.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** The lines on the map, in the order they were added. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    /** The style last set, or null for the default style. */
    public MapStyleOptions getMapStyle() {
        return mapStyle;
    }

    /**
     * A tap on marker: the click listener runs first; unless it handles the tap, the camera
     * centres on the marker and its info window opens. False when the marker is not on the map.
     */
    public boolean clickMarker(Marker marker) {
        if (!markers.contains(marker)) return false;
        boolean handled = onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker);
        if (!handled) {
            applyCamera(CameraUpdateFactory.newLatLng(marker.getPosition()), REASON_API_ANIMATION);
            marker.showInfoWindow();
        }
        return true;
    }

    /** A tap on the open info window of marker; false when it is not open. */
    public boolean clickInfoWindow(Marker marker) {
        if (!markers.contains(marker) || !marker.isInfoWindowShown()) return false;
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
        return true;
    }

    /** A tap on the map away from any marker: closes open info windows and reports the point. */
    public void clickMap(LatLng point) {
        for (Marker marker : markers) {
            marker.hideInfoWindow();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }
}
