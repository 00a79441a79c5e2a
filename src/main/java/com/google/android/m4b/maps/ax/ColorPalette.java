package com.google.android.m4b.maps.ax;

import android.graphics.Bitmap;
import android.util.Log;

import com.google.android.m4b.maps.z.n;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gathers colors into a texture for use by one of the triangle meshes.
 *
 * <p>All of its instance methods are synchronized on {@code this}.
 */
public final class ColorPalette
{
  // Colors are stored in a 256x1 texture.
  private static final int TEXTURE_WIDTH = 256;
  private static final int TEXTURE_HEIGHT = 1;
  private static final int MAX_COLORS = TEXTURE_WIDTH * TEXTURE_HEIGHT;

  /**
   * Maps each color to its slot. Slots are handed out in insertion order, so size() is always the
   * next free slot.
   */
  private final Map<Integer, Integer> colorIndices;
  private final Bitmap bitmap;
  private Texture texture;
  private boolean dirty;

  /**
   * Creates colour palette with an empty colour map.
   */
  public ColorPalette()
  {
    this.texture = null;
    this.dirty = true;
    this.bitmap =
        Bitmap.createBitmap(TEXTURE_WIDTH, TEXTURE_HEIGHT, Bitmap.Config.ARGB_8888);
    this.colorIndices = new LinkedHashMap<Integer, Integer>();
  }

  /**
   * Assigns {@code color} to the next available offset in the palette layout and returns the
   * offset in {@code coord}.
   */
  public final synchronized void assignColor(int color, PaletteCoordinate coord)
  {
    Integer i;
    if ((i = colorIndices.get(color)) == null) {
      i = colorIndices.size();
      // When the palette is full, coord is left untouched and keeps whatever it held. Colors
      // already present still resolve.
      if (i >= MAX_COLORS) {
        if (n.a("ColorPalette", 6)) {
          Log.e("ColorPalette", "Color texture is full");
        }
        return;
      }
      colorIndices.put(color, i);
      dirty = true;
    }
    // Gives the texel center scaled by 65536: slot 3 yields (3 * 65536 + 32768) / 256 = 896. With
    // a single row, y is always 32768.
    coord.x = ((i % TEXTURE_WIDTH * 65536 + 32768) / TEXTURE_WIDTH);
    coord.y = ((i / TEXTURE_WIDTH * 65536 + 32768) / TEXTURE_HEIGHT);
  }

  /**
   * Updates the color texture when the palette changed or no texture exists yet, recreating
   * the texture when the OpenGL context changed.
   */
  public final synchronized void updateTexture(GlContext glContext)
  {
    if ((this.dirty) || (this.texture == null) || (glContext.a != this.texture.a())) {
      this.writePixels();
      // A texture made in another GL context is released and rebuilt in the current one.
      if ((this.texture != null) && (glContext.a != this.texture.a())) {
        this.releaseTexture();
      }
      if (this.texture == null) {
        this.texture = new Texture(glContext);
        this.texture.c(false);
      }
      this.texture.b(this.bitmap);
    }
  }

  /**
   * Updates the color texture and returns it.
   */
  public final synchronized Texture getTexture(GlContext glContext)
  {
    updateTexture(glContext);
    return this.texture;
  }

  /**
   * Writes the palette colors into the bitmap.
   */
  private synchronized void writePixels()
  {
    // Every stored color is rewritten, not only the new ones.
    this.dirty = false;
    for (Map.Entry<Integer, Integer> i : this.colorIndices.entrySet()) {
      this.bitmap.setPixel(((Integer) i.getValue()).intValue() % TEXTURE_WIDTH,
          ((Integer) i.getValue()).intValue() / TEXTURE_WIDTH, ((Integer) i.getKey()).intValue());
    }
  }

  /**
   * Disposes of the OpenGL texture that was using this palette.
   */
  public final synchronized void releaseTexture()
  {
    if (this.texture != null) {
      this.texture.f();
      this.texture = null;
    }
  }

  /**
   * Sets the texture matrix to a scaling matrix.
   */
  public static void setTextureMatrix(GlContext glContext)
  {
    glContext.a.glMatrixMode(5890);
    glContext.a.glLoadIdentity();
    // glScalex takes 16.16 fixed-point values, so 1 scales s and t by 1/65536. A coordinate of 896
    // becomes 3.5 / 256, the center of slot 3.
    glContext.a.glScalex(1, 1, 0);
    glContext.a.glMatrixMode(5888);
  }

  /**
   * Resets the texture matrix to the identity.
   */
  public static void resetTextureMatrix(GlContext glContext)
  {
    glContext.a.glMatrixMode(5890);
    glContext.a.glLoadIdentity();
    glContext.a.glMatrixMode(5888);
  }
}
