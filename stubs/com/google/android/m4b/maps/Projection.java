// Stand-in for com.google.android.m4b.maps.Projection of the Maps SDK for Business (not served by
// any Maven repository): maps the camera onto the view with a plain Web Mercator projection, 256 dp
// per world width at zoom 0 (tilt and bearing are not drawn, so they are not applied).
package com.google.android.m4b.maps;

import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.model.VisibleRegion;

/**
 * Gives only the visible region, in dp, unlike the library's Projection, which also turns screen
 * points into LatLng and back with fromScreenLocation and toScreenLocation, in pixels.
 */
public final class Projection {
    static final double TILE_DP = 256.0;
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private final CameraPosition camera;
    private final float widthDp;
    private final float heightDp;
    /** Map padding in dp: left, top, right, bottom. */
    private final float[] padding;

    Projection(CameraPosition camera, float widthDp, float heightDp, float[] padding) {
        this.camera = camera;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.padding = padding;
    }

    /** The whole view; the camera target sits at the centre of the area inside the padding. */
    public VisibleRegion getVisibleRegion() {
        double world = TILE_DP * Math.pow(2, camera.zoom);
        double cx = lngToX(camera.target.longitude) * world;
        double cy = latToY(camera.target.latitude) * world;
        double centreX = padding[0] + (widthDp - padding[0] - padding[2]) / 2.0;
        double centreY = padding[1] + (heightDp - padding[1] - padding[3]) / 2.0;
        double left = cx - centreX;
        double right = left + widthDp;
        double top = cy - centreY;
        double bottom = top + heightDp;
        LatLng nearLeft = new LatLng(yToLat(bottom / world), xToLng(left / world));
        LatLng nearRight = new LatLng(yToLat(bottom / world), xToLng(right / world));
        LatLng farLeft = new LatLng(yToLat(top / world), xToLng(left / world));
        LatLng farRight = new LatLng(yToLat(top / world), xToLng(right / world));
        LatLngBounds bounds;
        if (widthDp >= world) {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, -180), new LatLng(farRight.latitude, 179.999999));
        } else {
            bounds = new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude),
                    new LatLng(farRight.latitude, farRight.longitude));
        }
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }

    /** Longitude to a world fraction, 0 at 180 W and 1 at 180 E. */
    static double lngToX(double lng) {
        return (lng + 180.0) / 360.0;
    }

    /** Latitude to a world fraction, 0 at the top (about 85 N) and 1 at the bottom. */
    static double latToY(double lat) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double xToLng(double x) {
        return x * 360.0 - 180.0;
    }

    static double yToLat(double y) {
        double n = Math.PI * (1 - 2 * y);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
