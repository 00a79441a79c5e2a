/*
 * Computes buffer sizes for circles, arcs, domes and disks approximated by straight segments, and
 * fills vertex, texture-coordinate and index buffers for them. Every count helper divides an angle
 * by the step and rounds up. Each build method passes those counts to the buffers, then walks a
 * RotatingPoint around the center one step at a time, appending a vertex per step and linking it
 * into triangles or an index list. Each build method configures its RotatingPoint itself before
 * reading or stepping it.
 */
package com.google.android.m4b.maps.ax;

import com.google.android.m4b.maps.ay.d;
import com.google.android.m4b.maps.ay.i_2;
import com.google.android.m4b.maps.ay.n;
import com.google.android.m4b.maps.be.e;
import com.google.android.m4b.maps.z.q_2;

/**
 * Utilities for generating points on the circumference of a circle and around a single point.
 */
public final class CircleGenerator {
  // A full turn in radians.
  private static final float TWO_PI = 6.2831855F;

  /**
   * A full turn in steps of deltaAngleRad, rounded up; a step of 1.0 rad gives ceil(6.28) = 7.
   */
  public static int fullCircleSegments(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return segmentCountFor(TWO_PI, deltaAngleRad);
  }

  /**
   * Same computation as fullCircleSegments; buildUnitCircle passes one result to the vertex buffer
   * and this one to the index buffer.
   */
  public static int fullCircleSegmentsAlt(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return segmentCountFor(TWO_PI, deltaAngleRad);
  }

  /**
   * Largest step whose chord stays within maxError of the arc: the sagitta r(1 - cos(θ/2)) equals
   * maxError when θ = 2·acos(1 - maxError/radius). For radius 10 and maxError 1, θ = 2·acos(0.9) ≈
   * 0.902 rad. Once maxError reaches the radius, π is returned instead of a larger angle or NaN.
   */
  public static float angleForMaxError(float radius, float maxError) {
    androidx.room.util.a_2.s(35, "radius must be > 0: ", radius, radius > 0.0F);
    androidx.room.util.a_2.s(37, "maxError must be > 0: ", maxError, maxError > 0.0F);
    if (maxError < radius)
      return (float) (2.0D * Math.acos(1.0D - maxError / radius));
    return (float) Math.PI;
  }

  /**
   * Computes the number of indices of a triangle fan disk whose angle between generated points
   * is {@code deltaAngleRad}: the center, the points on the circle and the closing point.
   */
  public static int fullCircleStripVertexCount(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    // Two more than the segment count, matching buildUnitDisk, which writes the center index, one
    // index per step and a closing index.
    return 2 + segmentCountFor(TWO_PI, deltaAngleRad);
  }

  /**
   * One more than the segment count, for the center vertex that buildDiskMesh writes before the
   * rim.
   */
  public static int fullCircleStripSegments(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return 1 + segmentCountFor(TWO_PI, deltaAngleRad);
  }

  /**
   * Three indices per triangle, one triangle per segment; a step of 1.0 rad gives 7 triangles and
   * 21 indices.
   */
  public static int fullCircleIndexCount(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return 3 * segmentCountFor(TWO_PI, deltaAngleRad);
  }

  /**
   * Segments covering half a turn; buildDomeMesh passes this as its vertex count.
   */
  public static int halfCircleSegments(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return segmentCountFor((float) Math.PI, deltaAngleRad);
  }

  /**
   * Rounding up lets a shorter last segment still reach totalAngleRad; π over a step of 1.0 gives
   * ceil(3.14) = 4.
   */
  private static int segmentCountFor(float totalAngleRad, float deltaAngleRad) {
    return (int) Math.ceil(totalAngleRad / deltaAngleRad);
  }

  public static int halfCircleIndexCount(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return 3 * segmentCountFor((float) Math.PI, deltaAngleRad);
  }

  /**
   * One fewer than the segment count, because the arc's end vertex is supplied by the caller
   * rather than generated. A total of 3.0 rad at a step of 1.0 gives 3 - 1 = 2 new vertices.
   */
  public static int arcSegments(float deltaRad, float totalRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaRad, deltaRad > 0.0F);
    androidx.room.util.a_2.s(58, "totalAngleRad must be >= 0.0f and <= 2*PI: ", totalRad,
        totalRad >= 0.0F && totalRad <= TWO_PI);
    // A total of 0 gives 0 segments, and max keeps the result from becoming -1.
    return Math.max(0, -1 + segmentCountFor(totalRad, deltaRad));
  }

  /**
   * Counts the closing triangle too, so 3.0 rad at a step of 1.0 gives 3 triangles and 9 indices.
   */
  public static int arcIndexCount(float deltaRad, float totalRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaRad, deltaRad > 0.0F);
    androidx.room.util.a_2.s(58, "totalAngleRad must be >= 0.0f and <= 2*PI: ", totalRad,
        totalRad >= 0.0F && totalRad <= TWO_PI);
    return 3 * segmentCountFor(totalRad, deltaRad);
  }

  /**
   * Segment count plus one for the center vertex of the fan in buildUnitDisk.
   */
  public static int fullCircleFanSegments(float deltaAngleRad) {
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaAngleRad, deltaAngleRad > 0.0F);
    return 1 + segmentCountFor(TWO_PI, deltaAngleRad);
  }

  /**
   * Fills an arc fan starting from the existing vertex j: each step appends a rim vertex with
   * texture coordinate m and a triangle (i, previous, new), and a last triangle closes on the
   * existing vertex k. For a step of 1.0 and stopRad 3.0 the triangles are (i, j, v1), (i, v1, v2)
   * and (i, v2, k).
   */
  public static void buildCircleMesh(e rawCenter, float radius, float startRad, float deltaRad,
      float stopRad, int i, int j, int k, int m, int n, float unitSize,
      RotatingPoint vertexGenerator, n vertices, d indices, i_2 texCoords) {
    int vertexIndex;
    q_2.b(rawCenter, "center");
    androidx.room.util.a_2.s(36, "radius must be >= 0: ", radius, radius >= 0.0);
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaRad, deltaRad > 0.0F);
    androidx.room.util.a_2.s(58, "totalAngleRad must be >= 0.0f and <= 2*PI: ", stopRad,
        stopRad >= 0.0F && stopRad <= TWO_PI);
    q_2.d(unitSize > 0f, "unitSize must be > 0: " + unitSize);
    q_2.b(vertexGenerator, "circleVertexGenerator");
    q_2.b(vertices, "vertexBuffer");
    q_2.b(indices, "indexBuffer");
    q_2.b(texCoords, "texCoordBuffer");

    // These counts equal what the loop writes: i2 vertices and texture coordinates, and one index
    // triple per triangle including the closing one.
    int i2 = arcSegments(deltaRad, stopRad);
    vertices.b(i2);
    texCoords.c(i2);
    indices.c(arcIndexCount(deltaRad, stopRad));

    // vertexIndex holds the previous rim vertex, starting at j so the first triangle attaches to
    // it.
    vertexIndex = j;
    // The loop steps before writing, so the first generated vertex lies at startRad + deltaRad.
    vertexGenerator.configure(rawCenter.a(), rawCenter.b(), radius, startRad, deltaRad);
    float rad = 0f;
    // Stopping one step short of stopRad leaves the last segment to the closing triangle toward k.
    while (rad < stopRad - deltaRad) {
      vertexGenerator.step();
      int index = vertices.a(vertexGenerator.getX(), vertexGenerator.getY(), 0.0f, unitSize);
      texCoords.a(m, 0);
      indices.a(i, vertexIndex, index);
      vertexIndex = index;
      rad += deltaRad;
    }
    // Closes from the last generated vertex, or from j when none was generated, to k.
    indices.a(i, vertexIndex, k);
  }

  /**
   * Builds a half-turn fan around vertexIndex from startVertex to endVertex, like buildCircleMesh
   * but over π. Vertices up to a quarter turn from startRad get skyTexCoord and later ones get
   * skyCapTexCoord.
   */
  public static void buildDomeMesh(e rawCenter, float radius, float startRad, float deltaRad,
      int vertexIndex, int startVertex, int endVertex, int skyTexCoord, int skyTexCoord2,
      int skyCapTexCoord, int skyCapTexCoord2, float unitSize, RotatingPoint vertexGenerator,
      n vertices, d indices, i_2 texCoords) {
    q_2.b(rawCenter, "center");
    androidx.room.util.a_2.s(36, "radius must be >= 0: ", radius, radius >= 0.0);
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaRad, deltaRad > 0.0F);
    q_2.d(unitSize > 0f, "unitSize must be > 0: " + unitSize);
    q_2.b(vertexGenerator, "circleVertexGenerator");
    q_2.b(vertices, "vertexBuffer");
    q_2.b(indices, "indexBuffer");
    q_2.b(texCoords, "texCoordBuffer");

    int i2 = halfCircleSegments(deltaRad);
    vertices.b(i2);
    texCoords.c(i2);
    indices.c(halfCircleIndexCount(deltaRad));

    // vertex is the previous rim vertex; domeTexture stays true until the sweep passes a quarter
    // turn.
    int vertex = startVertex;
    boolean domeTexture = true;
    vertexGenerator.configure(rawCenter.a(), rawCenter.b(), radius, startRad, deltaRad);
    float rad = 0f;
    // Unlike buildCircleMesh, rad advances before the vertex is written, so the quarter-turn test
    // sees the current vertex's angle. With a step of 0.5 the loop writes vertices at 0.5 through
    // 3.0, six in all, plus one duplicate at 2.0: seven vertices, matching ceil(π/0.5) = 7.
    while (rad < (float) Math.PI - deltaRad) {
      vertexGenerator.step();
      rad += deltaRad;
      int index = vertices.a(vertexGenerator.getX(), vertexGenerator.getY(), 0.0f, unitSize);
      if (!domeTexture) {
        texCoords.a(skyCapTexCoord, 0);
      } else {
        texCoords.a(skyTexCoord, 0);
      }
      indices.a(vertexIndex, vertex, index);
      // Past a quarter turn, add a second vertex at the same place with the other texture.
      if ((domeTexture) && (rad > 1.5707964F)) {
        domeTexture = false;
        vertex = vertices.a(vertexGenerator.getX(), vertexGenerator.getY(), 0.0F, unitSize);
        texCoords.a(skyCapTexCoord, 0);
      } else {
        vertex = index;
      }
    }
    // Closes from the last rim vertex to endVertex, making the triangle count equal to
    // halfCircleSegments.
    indices.a(vertexIndex, vertex, endVertex);
  }

  /**
   * Builds a closed triangle fan: a center vertex at rawCenter, then one rim vertex per step
   * starting at angle 0, with triangles (center, previous, current).
   */
  public static void buildDiskMesh(e rawCenter, float radius, float deltaRad, int vertexIndex,
      int texCoord, int texCoord2, int skyCapTexCoord, float unitSize,
      RotatingPoint vertexGenerator, n vertices, d indices,
      i_2 texCoords) {
    q_2.b(rawCenter, "center");
    androidx.room.util.a_2.s(36, "radius must be >= 0: ", radius, radius >= 0.0);
    androidx.room.util.a_2.s(42, "deltaAngleRad must be > 0: ", deltaRad, deltaRad > 0.0F);
    q_2.d(unitSize > 0f, "unitSize must be > 0: " + unitSize);
    q_2.b(vertexGenerator, "circleVertexGenerator");
    q_2.b(vertices, "vertexBuffer");
    q_2.b(indices, "indexBuffer");
    q_2.b(texCoords, "texCoordBuffer");

    // One extra vertex for the center, and three indices per triangle for a full turn.
    int size = fullCircleStripSegments(deltaRad);
    vertices.b(size);
    texCoords.c(size);
    indices.c(fullCircleIndexCount(deltaRad));

    vertexGenerator.configure(rawCenter.a(), rawCenter.b(), radius, 0f, deltaRad);
    // The center is written first, and its index is the hub of every triangle.
    int startVertex =
        vertices.a(rawCenter.a(), rawCenter.b(), 0f, unitSize);
    texCoords.a(32768, 0);
    int vertex = 0;
    int vertex2 = 0;
    // The first rim vertex has no predecessor, so it only records vertex2 and emits no triangle.
    boolean first = true;
    float rad = 0f;
    // A step of 1.0 gives rim vertices at 0 through 6, seven in all. The loop writes 6 triangles
    // and the closing one makes 7, matching fullCircleIndexCount.
    while (rad < TWO_PI) {
      int index = vertices.a(vertexGenerator.getX(), vertexGenerator.getY(), 0.0f, unitSize);
      texCoords.a(65536, 0);
      if (first) {
        vertex2 = index;
        first = false;
      } else {
        indices.a(startVertex, vertex, index);
      }
      vertexGenerator.step();
      rad += deltaRad;
      vertex = index;
    }
    // Closes the fan from the last rim vertex back to the first.
    indices.a(startVertex, vertex, vertex2);
  }

  // The methods below build a unit circle around the origin.
  public static void buildUnitCircle(float centerX, float centerY, float radius, float startAngle,
      RotatingPoint vertexGenerator, n vertices, d indices) {
    // A fixed step of about one hundredth of TWO_PI.
    float deltaRad = 0.06283186F;
    // Radius of 1
    q_2.d(true, "radius must be >= 0: 1.0");
    q_2.d(true, "deltaAngleRad must be > 0: 0.06283186");
    q_2.b(vertexGenerator, "circleVertexGenerator");
    q_2.b(vertices, "vertexBuffer");
    q_2.b(indices, "indexBuffer");

    // One index per rim vertex, in order with no center, so both counts are equal.
    vertices.b(fullCircleSegments(deltaRad));
    indices.c(fullCircleSegmentsAlt(deltaRad));

    // Don't offset center here
    vertexGenerator.configure(0f, 0f, 1.0f, 0f, deltaRad);
    float angle = 0;
    while (angle < TWO_PI) {
      // Again don't add offsets here
      indices.a(
          (short) (vertices.a(vertexGenerator.getX(), vertexGenerator.getY(), 0.0f)));
      vertexGenerator.step();
      angle += deltaRad;
    }
  }

  /**
   * Same unit circle as buildUnitCircle but as a fan: the center index, one rim index per step,
   * then a closing index.
   */
  public static void buildUnitDisk(float centerX, float centerY, float radius, float startAngle,
      RotatingPoint vertexGenerator, n vertices, d indices) {
    float deltaRad = 0.06283186F;
    // Radius of 1
    q_2.d(true, "radius must be >= 0: 1.0");
    q_2.d(true, "deltaAngleRad must be > 0: 0.06283186");
    q_2.b(vertexGenerator, "circleVertexGenerator");
    q_2.b(vertices, "vertexBuffer");
    q_2.b(indices, "indexBuffer");

    vertices.b(fullCircleFanSegments(deltaRad));
    indices.c(fullCircleStripVertexCount(deltaRad));

    // Don't offset center here
    vertexGenerator.configure(0f, 0f, 1.0f, 0f, deltaRad);
    // The center vertex is written first, and its index leads the index list.
    int center = vertices.a(0f, 0f, 0f);
    indices.a((short) center);
    float angle = 0;
    while (angle < TWO_PI) {
      // Again don't add offsets here
      short index = (short) (vertices.a(vertexGenerator.getX(),
          vertexGenerator.getY(), 0.0f));
      indices.a(index);
      vertexGenerator.step();
      angle += deltaRad;
    }
    // Repeats the index right after the center, which is the first rim vertex when vertices are
    // numbered on from the center.
    indices.a((short) (center + 1));
  }

  /**
   * No other instance can be created, so INSTANCE is the only one.
   */
  private CircleGenerator() {}

  public static final CircleGenerator INSTANCE = new CircleGenerator();
}
