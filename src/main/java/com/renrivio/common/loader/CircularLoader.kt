/*
 * Draws an endless spinner on a Canvas: a full circle in the track color, with a quarter-circle
 * arc in the indicator color on top. An infinite transition feeds an angle from 0 to 360 into the
 * arc's start angle on each frame. Both shapes share one Stroke built from strokeWidth.
 */
package com.renrivio.common.loader

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renrivio.theme.loaderIndicatorColor
import com.renrivio.theme.loaderTrackColor

/**
 * A circular loading indicator: a track circle with a quarter arc spinning around it.
 *
 */
@Composable
fun CircularLoader(modifier: Modifier = Modifier, trackColor: Color = loaderTrackColor, indicatorColor: Color = loaderIndicatorColor, diameter: Dp = 40.dp, strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    visible: Boolean = true
) {
    Surface(
        modifier = modifier,
        color = Color.Transparent,
    ) {
        // With both transitions set to None, changing visible shows or removes the spinner at
        // once; while hidden, its content leaves composition, so the infinite transition stops
        // with it.
        AnimatedVisibility(visible, enter = EnterTransition.None, exit = ExitTransition.None) {
            // One full turn every 510 ms, repeated forever.
            val infiniteTransition = rememberInfiniteTransition()
            // Integer angle in degrees; linear easing keeps the turning speed constant, and
            // because 360 and 0 point the same way, the jump back at each restart is not visible.
            val currentValue by infiniteTransition.animateValue(
                initialValue = 0,
                targetValue = 360,
                typeConverter = Int.VectorConverter,
                animationSpec = infiniteRepeatable(animation = tween(durationMillis = 510, easing = LinearEasing)),
            )

            // strokeWidth is given in dp, so it is turned into pixels with the current screen
            // density before drawing.
            val stroke = with(LocalDensity.current) {
                Stroke(
                    width = strokeWidth.toPx(),
                    cap = StrokeCap.Square,
                )
            }
            // Padding of 2 dp per side makes the drawing area 4 dp narrower than diameter, leaving
            // room for stroke that falls outside the edge; progressSemantics exposes the canvas to
            // accessibility services as a progress indicator.
            Canvas(
                modifier = Modifier
                    .size(diameter)
                    .padding(2.dp)
                    .progressSemantics(),
            ) {
                // Only the width is read, so both shapes assume a square area, which
                // size(diameter) gives.
                val width = size.width
                // The radius puts the stroke's center line on the area's edge, so half the stroke
                // width lies outside it.
                drawCircle(
                    color = trackColor,
                    radius = width / 2,
                    style = stroke,
                )
                // Angles run clockwise from 3 o'clock, so subtracting 90 starts the arc at 12
                // o'clock when currentValue is 0; at 90 the arc runs from 3 to 6 o'clock.
                drawArc(
                    color = indicatorColor,
                    startAngle = currentValue - 90f,
                    sweepAngle = 90f,
                    useCenter = false,
                    size = Size(
                        width,
                        width,
                    ),
                    style = stroke,
                )
            }
        }
    }
}
