/*
 * Turns an Android view into a map marker icon by measuring, laying out and drawing it into a new
 * bitmap.
 */
package com.renrivio.map.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.m4b.maps.model.BitmapDescriptor
import com.google.android.m4b.maps.model.BitmapDescriptorFactory

object GoogleMapUtils {

    /**
     * Draws a view that is not on screen into a marker icon, measured at the size its content
     * asks for (at least 1 x 1 pixel).
     */
    fun bitmapDescriptorFromView(view: View): BitmapDescriptor {
        // UNSPECIFIED puts no bound on either axis, so measure reports the size the view itself
        // wants.
        val unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(unspecified, unspecified)
        // createBitmap rejects a zero width or height, so a view that measures 0 x 0 still yields
        // a 1 x 1 bitmap.
        val width = view.measuredWidth.coerceAtLeast(1)
        val height = view.measuredHeight.coerceAtLeast(1)
        view.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
