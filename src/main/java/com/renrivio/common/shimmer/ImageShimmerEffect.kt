/*
 * Produces a placeholder shimmer brush, which is a light-gray gradient whose end point slides
 * diagonally back and forth while enabled, and a fully transparent gradient otherwise. It must run
 * inside composition because the animation state is remembered there.
 */
package com.renrivio.common.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

@Composable
fun ImageShimmerEffect(
    enabled: Boolean = true,
    endValue: Float = 1000f,
): Brush {
    return if (enabled) {
        // The fainter middle stop forms the lighter band between the darker edges.
        val colors = listOf(
            Color.LightGray.copy(alpha = 0.6f),
            Color.LightGray.copy(alpha = 0.2f),
            Color.LightGray.copy(alpha = 0.6f)
        )

        val transition = rememberInfiniteTransition()
        // The value goes from 0 to endValue in 800 ms and then reverses, so halfway through a
        // sweep with the default 1000 the end point is (500, 500).
        val xAxisShift = transition.animateFloat(
            initialValue = 0f,
            targetValue = endValue,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = 800
                ),
                repeatMode = RepeatMode.Reverse
            )
        )

        // Reading xAxisShift.value here recomposes the brush on each animation frame.
        Brush.linearGradient(
            colors = colors,
            start = Offset.Zero,
            end = Offset(x = xAxisShift.value, y = xAxisShift.value)
        )
    } else {
        // Both stops are transparent, so nothing shows.
        val colors = listOf(Color.Transparent, Color.Transparent)
        Brush.linearGradient(
            colors = colors,
            start = Offset.Zero,
            end = Offset.Zero
        )
    }
}
