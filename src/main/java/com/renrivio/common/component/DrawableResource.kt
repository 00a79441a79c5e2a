/*
 * Pairs a painter with the modifier to draw it with.
 */
package com.renrivio.common.component

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

data class DrawableResource(
    val modifier: Modifier,
    val painter: Painter,
)
