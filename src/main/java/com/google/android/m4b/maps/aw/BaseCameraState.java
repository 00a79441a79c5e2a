/*
 * Abstract camera-state source that keeps its state in a volatile field for getState to read;
 * subclasses supply a bounded copy and a zoom level.
 */
package com.google.android.m4b.maps.aw;

import com.google.android.m4b.maps.aw.ZoomController.CameraBounds;

public abstract class BaseCameraState implements CameraStateSource {

  public volatile CameraState state;

  public BaseCameraState(CameraState state) {
    this.state = state;
  }

  @Override
  public CameraState getState() {
    return state;
  }

  public abstract CameraStateSource withBounds(CameraBounds cameraBounds);

  public abstract int getZoomLevel();
}
