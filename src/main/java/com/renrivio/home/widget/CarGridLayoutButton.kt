/*
 * Inflates a vertical title-and-icon button whose views are found lazily, so CarGridLayout can set
 * the text and image after construction.
 */
package com.renrivio.home.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.renrivio.R

internal class CarGridLayoutButton @JvmOverloads constructor(
        context: Context)
    : LinearLayout(context, null, 0, R.style.CarButtonStyle){

    /**
     * The lookup runs on the first .value, after init has inflated the layout.
     */
    val title = lazy { findViewById<TextView>(R.id.title) }
    val icon = lazy { findViewById<ImageView>(R.id.icon) }

    init {
        View.inflate(context, R.layout.lay_car_grid_button, this)
        orientation = VERTICAL
    }

}
