package com.renrivio.map.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.google.android.m4b.maps.model.BitmapDescriptor
import com.google.android.m4b.maps.model.BitmapDescriptorFactory

object GoogleMapUtils {

    /**
     * Draws [view] at its wrapped size into a bitmap for use as a marker icon.
     */
    fun bitmapDescriptorFromView(view: View): BitmapDescriptor {
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(
            view.measuredWidth.coerceAtLeast(1),
            view.measuredHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        view.draw(Canvas(bitmap))
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
