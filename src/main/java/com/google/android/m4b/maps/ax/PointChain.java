package com.google.android.m4b.maps.ax;

import com.google.android.m4b.maps.be.e;
import com.google.android.m4b.maps.be.i_2;

import java.util.LinkedList;

/**
 * An ordered chain of points.
 */
final class PointChain
{
  /**
   * LinkedList gives cheap insertion and removal at both ends, which joinWith needs.
   */
  private final LinkedList<e> points = new LinkedList<>();

  public PointChain(e start, e end) {
    points.add(start);
    points.add(end);
  }

  /**
   * Returns the starting point of the chain.
   */
  public final e getStart() {
    return points.getFirst();
  }

  /**
   * If {@code chain2} ends where this chain starts, or starts where this chain ends, the two
   * chains are joined into this one and true is returned. Otherwise, this chain is left
   * unchanged and false is returned.
   */
  public final boolean joinWith(PointChain chain2) {
    // The shared endpoint is dropped from this chain before chain2's points are added, so it
    // appears only once. A-B joined with C-A becomes C-A-B, and joined with B-D becomes A-B-D;
    // chain2 itself is not changed.
    if (chain2.points.getLast().equals(points.getFirst())) {
      points.removeFirst();
      points.addAll(0, chain2.points);
      return true;
    }
    if (chain2.points.getFirst().equals(points.getLast())) {
      points.removeLast();
      points.addAll(chain2.points);
      return true;
    }
    return false;
  }

  /**
   * Returns the ending point of the chain.
   */
  public final e getEnd() {
    return points.getLast();
  }

  /**
   * Returns the polyline representation of the point chain.
   */
  public final i_2 toPolyline() {
    i_2.a_2 polylineBuilder = new i_2.a_2(points.size());
    for (e geoPoint : points) {
      polylineBuilder.a(geoPoint);
    }
    return polylineBuilder.c();
  }
}
