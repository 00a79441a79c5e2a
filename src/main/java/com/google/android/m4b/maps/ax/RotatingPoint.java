package com.google.android.m4b.maps.ax;

/**
 * Generates a sequence of vertices around a single point that orbit the point
 * using a configurable angular step.
 */
public final class RotatingPoint
{
  private float originX = 0.0F;
  private float originY = 0.0F;
  private float x = 0.0F;
  private float y = 0.0F;
  private float tangent = 0.0F;
  private float cosStep = 0.0F;

  /**
   * Configures circle radius from a center point and initializes for an angular
   * sweep from startRad in steps of deltaRad.
   */
  public final void configure(float originX, float originY, float radius, float startRad,
                              float deltaRad)
  {
    androidx.room.util.a_2.s(44, "radius must not be negative: ", radius, radius >= 0.0);
    this.originX = originX;
    this.originY = originY;
    this.tangent = (float) Math.tan(deltaRad);
    this.cosStep = (float) Math.cos(deltaRad);
    this.x = ((float) Math.cos(startRad) * radius);
    this.y = ((float) Math.sin(startRad) * radius);
  }

  /**
   * Steps to the next point along the circle's circumference.
   */
  public final void step() {
    // Old x and y are copied first so that the new y uses the old x.
    float y = this.y;
    float x = this.x;
    float tan = this.tangent;
    float cos = this.cosStep;
    // cos * (x - y * tan) equals x * cos - y * sin, which rotates by deltaRad without any trig
    // call per step. Rounding error grows over many steps.
    this.x = (cos * (x - y * tan));
    this.y = (cos * (y + x * tan));
  }

  /**
   * Returns the current x coordinate.
   */
  public final float getX() {
    // The origin is added only on read, so the rotation always stays about 0.
    return this.x + this.originX;
  }

  /**
   * Returns the current y coordinate.
   */
  public final float getY() {
    return this.y + this.originY;
  }
}
