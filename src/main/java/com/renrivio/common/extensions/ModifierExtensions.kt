/*
 * Compose modifier helpers that either paint a decoration behind an element or make the element a
 * tap target. The border and the shadow both draw in drawBehind, so they sit under the element's
 * own content. The border turns its Dp width into pixels through the composition's LocalDensity,
 * which is why it needs composed. The shadow does the same conversion inside the draw scope. The
 * focus helper turns the whole element into a click target that drops focus.
 */
package com.renrivio.common.extensions

import android.graphics.BlurMaskFilter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.Companion.bottomBorder(width: Dp, color: Color): Modifier = composed {
    val strokeWidthPx = with(LocalDensity.current) { width.toPx() }
    // The line's centre is raised by half the stroke so the whole stroke stays inside the bottom
    // edge. For example, a 2px stroke on a 100px-tall box is drawn at y=99 and covers 98 to 100.
    Modifier.drawBehind {
        drawLine(
            color = color,
            start = Offset(0f, size.height - strokeWidthPx / 2),
            end = Offset(size.width, size.height - strokeWidthPx / 2),
            strokeWidth = strokeWidthPx
        )
    }
}

//Helper function to clear the focus on click
internal fun Modifier.clearFocusOnClick(focusManager: FocusManager): Modifier {
    // A null indication removes the press ripple. force = true clears focus even when the focused
    // element would otherwise keep it.
    return clickable(
        indication = null,
        interactionSource = MutableInteractionSource(),
        onClick = { focusManager.clearFocus(force = true) })
}

//Helper function for a android shadow
fun Modifier.shadow(color: Color, offsetX: Dp, offsetY: Dp, blurRadius: Dp) =
    this.then(
        drawBehind {
            val shadowPaint = Paint()
            with(shadowPaint.asFrameworkPaint()) {
                // With a zero radius no mask filter is set, so the shadow is a hard-edged
                // rectangle instead of a blurred one.
                if (blurRadius != 0.dp) {
                    maskFilter = BlurMaskFilter(blurRadius.toPx(), BlurMaskFilter.Blur.NORMAL)
                }
                this.color = color.toArgb()
                val left = offsetX.toPx()
                val top = offsetY.toPx()
                // The rectangle keeps the element's size and is shifted by the offsets. At density
                // 2, offsets of 4dp and 6dp on a 100x50 box give a rectangle from 8,12 to 108,62.
                val right = size.width + left
                val bottom = size.height + top
                drawContext.canvas.drawRect(left, top, right, bottom, shadowPaint)
            }
        }
    )
