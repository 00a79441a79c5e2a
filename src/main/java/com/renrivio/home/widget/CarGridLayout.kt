/*
 * Fills a two-column grid with clickable buttons built from a list of button data. Each cell is
 * visited row by row, and list index row * 2 + column picks its entry. That entry is inflated,
 * given its title and image, and placed with 1-pixel inner gaps and no outer margin.
 */
package com.renrivio.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.GridLayout
import com.renrivio.basic.util.ImageUtils

/**
 * 以两列网格排列功能按钮
 *
 */
class CarGridLayout(context: Context, attrs: AttributeSet?)
    : GridLayout(context, attrs, 0, 0) {

    fun setButtons(buttons: List<CarFunctionalButton>) {
        columnCount = 2
        // Rounds up: 5 buttons give 3 rows, so getOrNull leaves the final cell empty.
        rowCount = Math.ceil(buttons.size / 2.0).toInt()

        for(row in 0 until rowCount) {
            val rowSpec =
                spec(row, 1, 1f)
            val topMargin = if (row == 0) 0 else 1
            val bottomMargin = if (row == rowCount-1) 0 else 1
            for(column in 0 until columnCount) {
                val colSpec = spec(column, 1, 1f)
                val leftMargin = if (column == 0) 0 else 1
                val rightMargin = if (column == columnCount-1) 0 else 1

                buttons.getOrNull(row * 2+column)?.also {
                    val button = CarGridLayoutButton(context)
                    button.title.value.text = it.title
                    if(it.imageLink.isNotBlank()) {
                        ImageUtils.load2View(button.icon.value, it.imageLink, imageHeight = 60)
                    }
                    button.setOnClickListener { _ -> it.onClick() }

                    val params = LayoutParams(rowSpec, colSpec)
                    params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
                    params.setGravity(Gravity.FILL)
                    // Zero width with weight 1 splits each row evenly between the columns.
                    params.width = 0
                    addView(button, params)
                }
            }
        }
    }

}
