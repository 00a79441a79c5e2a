// Stand-in for com.google.android.m4b.maps.model.BitmapDescriptorFactory of the Maps SDK for
// Business (not served by any Maven repository): makes marker images from a drawable or a bitmap.
package com.google.android.m4b.maps.model;

import android.graphics.Bitmap;

/**
 * Works before any map exists, unlike the library's factory, which throws until the maps library
 * is initialized.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) throw new NullPointerException("null bitmap");
        return new BitmapDescriptor(0, image);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0, null);
    }
}
