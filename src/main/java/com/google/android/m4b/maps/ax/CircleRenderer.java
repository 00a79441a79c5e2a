package com.google.android.m4b.maps.ax;

import com.google.android.m4b.maps.ay.h_2;
import com.google.android.m4b.maps.ay.j;

/**
 * Draws a buffer of vertices colored through a {@link ColorPalette} texture.
 */
public final class CircleRenderer
{
  private final h_2 buffer;
  private final ColorPalette palette;
  private Texture texture;
  private final PaletteCoordinate coords;

  public CircleRenderer(int capacity, ColorPalette colorPalette)
  {
    this.buffer = j.b(capacity, 1);
    this.coords = new PaletteCoordinate();
    this.palette = colorPalette;
  }

  /**
   * Adds a vertex with the palette coordinate of {@code color} to this renderer.
   *
   * @param color
   *          is the desired color
   * @param power
   *          is passed on to the buffer; nothing is added unless it is positive
   */
  public final void addVertex(int color, int power)
  {
    // A power of zero or less adds nothing and takes no palette slot.
    if (power > 0) {
      this.palette.assignColor(color, this.coords);
      this.buffer.a(this.coords.x, this.coords.y, power);
    }
  }

  /**
   * Binds the palette texture and draws the buffer.
   */
  public final void draw(GlContext glContext)
  {
    // A texture from an earlier GL context is dropped before use.
    if ((this.texture != null) && (this.texture.a() != glContext.a)) {
      releaseTexture();
    }
    // Runs on every draw, so colors assigned since the last draw reach the bitmap.
    this.palette.updateTexture(glContext);
    if (this.texture == null) {
      this.texture = this.palette.getTexture(glContext);
      // e() runs once per fetched texture, not on every draw.
      this.texture.e();
    }
    this.texture.a(glContext.a);
    this.buffer.d(glContext);
  }

  public final int getVertexCount()
  {
    return this.buffer.b();
  }

  public final int getMemorySize()
  {
    // Adds a fixed 24 on top of the buffer's own reported size.
    return this.buffer.c() + 24;
  }

  public final void release(GlContext glContext)
  {
    this.buffer.b(glContext);
    releaseTexture();
  }

  public final void reset(GlContext glContext)
  {
    this.buffer.c(glContext);
    releaseTexture();
  }

  private void releaseTexture()
  {
    if (this.texture != null) {
      this.texture.f();
      this.texture = null;
    }
  }
}
