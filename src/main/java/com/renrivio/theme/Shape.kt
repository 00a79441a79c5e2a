/*
 * Builds the theme's Material Shapes from one shared corner size.
 */
package com.renrivio.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * Both the small and the medium corners use this value, so changing it changes them together.
 */
private const val cornerSize = 4

// Material Shapes takes small, medium and large in that order: 4 dp corners for small and
// medium, and square corners for large.
val shapes = Shapes(RoundedCornerShape(cornerSize.dp), RoundedCornerShape(cornerSize.dp), RoundedCornerShape(0.dp))
