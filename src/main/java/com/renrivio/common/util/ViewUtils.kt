/*
 * Colour maths for views, reached through the companion without an instance.
 */
package com.renrivio.common.util

import android.graphics.Color
import kotlin.math.roundToInt

class ViewUtils {
    companion object {
        /**
         * Returns [color] with its alpha multiplied by [factor] (0..1); the RGB parts are kept.
         */
        fun adjustAlpha(color: Int, factor: Float): Int {
            // E.g. alpha 255 with factor 0.5 gives 127.5, rounded to 128.
            val alpha = (Color.alpha(color) * factor).roundToInt()
            return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
        }
    }
}
