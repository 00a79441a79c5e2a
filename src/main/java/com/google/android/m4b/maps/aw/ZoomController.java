package com.google.android.m4b.maps.aw;

import android.util.Log;

import com.google.android.m4b.maps.bc.aq;
import com.google.android.m4b.maps.model.LatLngBounds;
import com.google.android.m4b.maps.z.ae;
import com.google.android.m4b.maps.z.n;

/**
 * Controls the zoom and related camera parameters for a map.
 */
public class ZoomController {

  private static final String LOG_TAG = "d";

  private final aq projection;
  private volatile CameraBounds cameraBounds;
  private ZoomLimit zoomLimit;

  private volatile float minZoom;
  private volatile float maxZoom;
  private volatile float maxTilt = DEFAULT_MAX_TILT;

  private static final float DEFAULT_MAX_TILT = 75F;

  public interface ZoomLimit {

    /**
     * Returns the maximum allowable zoom at the given point.
     */
    float getMaxZoomAt(com.google.android.m4b.maps.be.e latLng);

    /**
     * Returns the minimum allowable zoom.
     */
    float getMinZoom();
  }

  public ZoomController(aq projectionHost) {
    projection = projectionHost;
    // Starts with preferences 2 to 21 and no target bounds.
    resetZoomPreferences();
    cameraBounds = null;
  }

  /**
   * Returns a new state with target, zoom and tilt pulled into range. The target taken from state
   * is changed in place by clampTo.
   */
  public final CameraState constrain(CameraState state) {
    com.google.android.m4b.maps.be.e target = state.b();
    // The volatile field is read once, so a concurrent setCameraTargetBounds cannot swap it
    // between the null check and the clamp.
    CameraBounds bounds = cameraBounds;
    if (bounds != null) {
      bounds.clampTo(target);
    }

    // Preferences apply first, then the fixed 2 to 21 range and any ZoomLimit. A preference
    // outside 2..21 therefore has no effect.
    float zoom = Math.max(Math.min(state.a(), maxZoom), minZoom);

    float allowedMaxZoom = 21.0F;
    float allowedMinZoom = 2.0F;

    // The limit is queried at the already clamped target, so bounds clamping has to come first.
    if (zoomLimit != null) {
      allowedMaxZoom = Math.min(allowedMaxZoom, zoomLimit.getMaxZoomAt(target));
      allowedMinZoom = Math.max(allowedMinZoom, zoomLimit.getMinZoom());
    }
    // If the limit's minimum exceeds its maximum, the outer Math.max lets the minimum win.
    zoom = Math.max(Math.min(zoom, allowedMaxZoom), allowedMinZoom);

    // Maximum tilt allowed at this zoom: 30 degrees up to zoom 10, rising to
    // 45 degrees at zoom 14 and to 75 degrees from zoom 16 on.
    float tiltForMinTiltedZoom;
    // The pieces join without jumps: zoom 12 gives 30 + 2 * 15 / 4 = 37.5, zoom 15 gives 45 + 30 /
    // 2 = 60, and zoom 16 reaches 75.
    if (zoom >= 16f) {
      tiltForMinTiltedZoom = 75f;
    } else if (zoom > 14f) {
      tiltForMinTiltedZoom = 45f + (zoom - 14f) * 30f / 2f;
    } else if (zoom > 10f) {
      tiltForMinTiltedZoom = 30f + (zoom - 10f) * 15f / 4f;
    } else {
      tiltForMinTiltedZoom = 30f;
    }
    float allowedMaxTilt = Math.min(maxTilt, tiltForMinTiltedZoom);
    // Tilt stays between 0 and the smaller of maxTilt and the zoom-based cap. A negative maxTilt
    // forces 0.
    float tilt = Math.max(Math.min(state.c(), allowedMaxTilt), 0f);
    if (projection != null) {
      // Uses the final zoom, so this must run after zoom clamping.
      target.a(target, zoom, projection.i() / projection.e());
    } else {
      target.f(target);
    }
    // The last two state values pass through unchanged.
    return new CameraState(target, zoom, tilt, state.d(), state.e());
  }

  /**
   * @return The current zoom limits associated with the controller.
   */
  public final ZoomLimit getZoomLimit() {
    return zoomLimit;
  }

  /**
   * Sets the maximum tilt to allow for the camera.
   */
  public final void setMaxTilt(float maxTilt) {
    this.maxTilt = maxTilt;
  }

  public final void setZoomLimit(ZoomLimit zoomLimit) {
    this.zoomLimit = zoomLimit;
  }

  public final void setCameraTargetBounds(LatLngBounds bounds) {
    if (n.a(LOG_TAG, Log.DEBUG)) {
      Log.d(LOG_TAG, "setLatLngBoundsForCameraTarget(" + bounds + ")");
    }
    // Null clears the bounds, and constrain then leaves the target where it is.
    cameraBounds = bounds == null ? null : new CameraBounds(bounds);
  }

  public final void resetZoomPreferences() {
    if (n.a(LOG_TAG, Log.DEBUG)) {
      Log.d(LOG_TAG, "resetMinMaxZoomPreference()");
    }
    minZoom = 2.0F;
    maxZoom = 21.0F;
  }

  /**
   * Sets the preferred lower bound for the map zoom level.
   *
   * <p>The effective lower bound for the zoom level is the larger of this value
   * and the one implied by any zoom limit restrictions.
   *
   * @param minZoom
   *          new lower bound for the map zoom level
   */
  public final void setMinZoomPreference(float minZoom) {
    if (n.a(LOG_TAG, Log.DEBUG)) {
      Log.d(LOG_TAG, "setMinZoomPreference(" + minZoom + ")");
    }
    this.minZoom = minZoom;
    // Keeps minZoom <= maxZoom: with max 10, setting min 15 raises max to 15.
    maxZoom = Math.max(maxZoom, minZoom);
  }

  /**
   * Sets the preferred upper bound for the map zoom level.
   *
   * <p>The effective upper bound for the zoom level is the smaller of this
   * value and the one implied by any zoom limit restrictions.
   *
   * @param maxZoom
   *          new upper bound for the map zoom level
   */
  public final void setMaxZoomPreference(float maxZoom) {
    if (n.a(LOG_TAG, Log.DEBUG)) {
      Log.d(LOG_TAG, "setMaxZoomPreference(" + maxZoom + ")");
    }
    this.maxZoom = maxZoom;
    // Keeps minZoom <= maxZoom by lowering min when the new max is below it.
    minZoom = Math.min(minZoom, maxZoom);
  }

  /**
   * Target bounds in the integer coordinates returned by a() and b(). The corners are sorted so
   * that minX <= maxX and minY <= maxY.
   */
  public static final class CameraBounds {
    private final int minX;
    private final int maxX;
    private final int minY;
    private final int maxY;

    private final boolean crossesAntimeridian;

    public CameraBounds(LatLngBounds bounds) {
      com.google.android.m4b.maps.be.e southwest = new com.google.android.m4b.maps.be.e(bounds.southwest);
      com.google.android.m4b.maps.be.e northeast = new com.google.android.m4b.maps.be.e(bounds.northeast);
      minX = Math.min(southwest.a(), northeast.a());
      maxX = Math.max(southwest.a(), northeast.a());
      minY = Math.min(southwest.b(), northeast.b());
      maxY = Math.max(southwest.b(), northeast.b());
      // Sorting loses the corner order, so this flag records a southwest x greater than the
      // northeast x. In that case the allowed x range is outside minX..maxX.
      crossesAntimeridian = southwest.a() > northeast.a();
    }

    public final void clampTo(com.google.android.m4b.maps.be.e geo) {
      int x = geo.a();
      // When crossing, out of range means strictly inside minX..maxX; otherwise it means outside
      // that range. The snap picks the edge with the smaller absolute d.c value, and ties go to
      // minX.
      if (crossesAntimeridian ? x > minX && maxX > x : minX > x || x > maxX) {
        x = Math.abs(com.google.android.m4b.maps.be.d.c(x, minX))
            <= Math.abs(com.google.android.m4b.maps.be.d.c(x, maxX))
            ? minX
            : maxX;
      }
      geo.a(x);
      int y = geo.b();
      // y never wraps; it is clamped straight to minY..maxY.
      geo.b(Math.max(minY, Math.min(maxY, y)));
    }

    @Override
    public final String toString() {
      return ae.a(this)
          .a("minX", minX)
          .a("maxX", maxX)
          .a("crossesAntimeridian", crossesAntimeridian)
          .a("minY", minY)
          .a("maxY", maxY)
          .toString();
    }
  }
}
