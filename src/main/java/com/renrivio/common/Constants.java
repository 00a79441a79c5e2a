package com.renrivio.common;

import androidx.compose.runtime.internal.StabilityInferred;

import com.renrivio.repo.common.model.Coordinate;

@StabilityInferred(parameters = 0)
public final class Constants {
  /**
   * Latitude comes first, then longitude; the negative latitude is south of the equator.
   */
  public static final Coordinate sydneyCoordinate = new Coordinate(-33.862928, 151.2071769);

  /**
   * Milliseconds in which repeated taps on a dialog button count as one.
   */
  public static final long THREE_SECOND_THROTTLE = 3000L;
}
