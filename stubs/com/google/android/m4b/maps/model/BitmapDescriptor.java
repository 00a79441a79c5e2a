// Stand-in for com.google.android.m4b.maps.model.BitmapDescriptor of the Maps SDK for Business
// (not served by any Maven repository): the image of a marker, kept as a drawable id or a bitmap.
package com.google.android.m4b.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** 0 when the image is a bitmap or the default marker. */
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
