package com.google.android.m4b.maps.ax;

import javax.microedition.khronos.opengles.GL10;

/**
 * Utilities for packing pixel data into a 32 bit integer.
 */
public final class ColorUtils
{
  /**
   * Packs {@code red}, {@code green}, {@code blue}, and {@code alpha}
   * components into an integer, red in the highest byte and alpha in the lowest.
   */
  public static int packColor(float red, float green, float blue, float alpha)
  {
    // Inputs are expected in 0..1 and are rounded, so 0.5 gives 128. Values out of range clamp to
    // 0 or 255, and red in the top byte can make the result negative.
    return clamp((int) (255F * red + 0.5F), 0, 255) << 24
        | clamp((int) (255F * green + 0.5F), 0, 255) << 16
        | clamp((int) (255F * blue + 0.5F), 0, 255) << 8
        | clamp((int) (255F * alpha + 0.5F), 0, 255);
  }

  /**
   * Returns a value between 0 and 255 that is the linear sum of the pixel's
   * {@code red}, {@code green}, and {@code blue} components, weighted most to least for
   * visual acuity.
   */
  public static int luminance(int color)
  {
    // The weights 3, 10 and 1 sum to 14, so white gives exactly 255.
    return (10 * (color >> 8 & 0xFF) + 3 * (color >> 16 & 0xFF)
        + (color & 0xFF)) / 14;
  }

  private static int clamp(int value, int min, int max)
  {
    if (value < min) {
      return min;
    }
    if (value > max) {
      return max;
    }
    return value;
  }

  /**
   * Sets the GL color from an ARGB color, each byte spread over a 16 bit fixed-point component.
   */
  public static void setGlColor(GL10 shapeGl, int color) {
    int shifted16 = color >> 16;
    int shifted8 = color >> 8;
    // Each byte b becomes b * 257, so 0xFF maps to 0xFFFF, just below 1.0 in GL fixed point.
    shapeGl.glColor4x(shifted16 & 0xFF | shifted8 & 0xFF00,
        shifted8 & 0xFF | color & 0xFF00,
        color & 0xFF | 0xFF00 & color << 8,
        shifted16 & 0xFF00 | color >> 24 & 0xFF);
  }
}
