// Stand-in for com.google.android.m4b.maps.CameraUpdate of the Maps SDK for Business (not served
// by any Maven repository): a camera move, worked out against the map's camera and view size when
// the map applies it. CameraUpdateFactory makes them.
package com.google.android.m4b.maps;

import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

public final class CameraUpdate {
    static final int TARGET = 0;
    static final int TARGET_ZOOM = 1;
    static final int ZOOM = 2;
    static final int BOUNDS = 3;

    private final int kind;
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;
    /** For BOUNDS: the box size in px (0 = the map view's size) and the padding in px. */
    private final int width;
    private final int height;
    private final int padding;

    CameraUpdate(int kind, LatLng target, float zoom, LatLngBounds bounds, int width, int height, int padding) {
        this.kind = kind;
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.width = width;
        this.height = height;
        this.padding = padding;
    }

    /** The camera after this update, for a view of viewWidth x viewHeight px. */
    CameraPosition apply(CameraPosition current, int viewWidth, int viewHeight, float density) {
        switch (kind) {
            case TARGET:
                return new CameraPosition(target, current.zoom, current.tilt, current.bearing);
            case TARGET_ZOOM:
                return new CameraPosition(target, Projection.clampZoom(zoom), current.tilt, current.bearing);
            case ZOOM:
                return new CameraPosition(current.target, Projection.clampZoom(zoom), current.tilt, current.bearing);
            default:
                // With width and height left at 0 the box is the map view's size, and GoogleMap
                // falls back to the display's size before layout, whereas the real SDK throws
                // IllegalStateException for newLatLngBounds without a size while the map has not
                // been laid out.
                return fitBounds(width > 0 ? width : viewWidth, height > 0 ? height : viewHeight, density);
        }
    }

    /** The largest zoom at which bounds fits the box less padding on each side, centred on bounds. */
    private CameraPosition fitBounds(int boxWidth, int boxHeight, float density) {
        double west = Projection.lngToX(bounds.southwest.longitude);
        double east = Projection.lngToX(bounds.northeast.longitude);
        if (east < west) east += 1.0;
        double north = Projection.latToY(bounds.northeast.latitude);
        double south = Projection.latToY(bounds.southwest.latitude);
        double availableWidth = Math.max(1.0, (boxWidth - 2.0 * padding) / density);
        double availableHeight = Math.max(1.0, (boxHeight - 2.0 * padding) / density);
        double zoomX = east > west ? log2(availableWidth / ((east - west) * Projection.TILE_DP)) : Projection.MAX_ZOOM;
        double zoomY = south > north ? log2(availableHeight / ((south - north) * Projection.TILE_DP)) : Projection.MAX_ZOOM;
        // A hair below the exact fit, so rounding keeps the corners inside the view.
        float fitZoom = Projection.clampZoom((float) (Math.min(zoomX, zoomY) - 1e-5));
        double centreX = ((west + east) / 2.0) % 1.0;
        LatLng centre = new LatLng(Projection.yToLat((north + south) / 2.0), Projection.xToLng(centreX));
        return new CameraPosition(centre, fitZoom, 0f, 0f);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
