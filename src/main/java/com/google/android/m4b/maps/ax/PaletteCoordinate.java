package com.google.android.m4b.maps.ax;

/**
 * A mutable class for holding the palette texture coordinate.
 */
final class PaletteCoordinate
{
  /**
   * Filled in by ColorPalette.assignColor; a single instance is reused across calls.
   */
  public int x;
  public int y;

  public PaletteCoordinate()
  {
  }
}
