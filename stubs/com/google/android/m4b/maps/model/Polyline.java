// Stand-in for com.google.android.m4b.maps.model.Polyline of the Maps SDK for Business (not served
// by any Maven repository): a line kept by the map (nothing is drawn). GoogleMap makes them.
package com.google.android.m4b.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final String id;
    /** The map's line list; remove() takes this line out of it. */
    private final List<Polyline> owner;
    private List<LatLng> points;
    private int color;
    private float width;
    /**
     * Copied from the options, but nothing here reads or changes it afterwards, unlike the SDK's
     * Polyline, which has getZIndex and setZIndex.
     */
    private float zIndex;

    public Polyline(String id, PolylineOptions options, List<Polyline> owner) {
        this.id = id;
        this.owner = owner;
        this.points = new ArrayList<>(options.points);
        this.color = options.color;
        this.width = options.width;
        this.zIndex = options.zIndex;
    }

    public String getId() {
        return id;
    }

    /** A copy: changing it does not change the line. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void remove() {
        owner.remove(this);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Polyline && ((Polyline) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
