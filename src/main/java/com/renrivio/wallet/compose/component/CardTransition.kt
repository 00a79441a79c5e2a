/*
 * Animates the values that set a card apart when it is in front of another card or behind it,
 * whenever isFront changes. All three animations are children of one transition keyed on isFront,
 * so they start together. The current frame's values are returned together in a
 * CardTransitionValue.
 */
package com.renrivio.wallet.compose.component

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import com.renrivio.theme.util.scaleHeightDp

@Composable
fun calculateTransition(isFront: Boolean): CardTransitionValue {
    val transition = updateTransition(isFront, label = "Swap animation")
    // Front cards animate to elevation 1 and back cards to 0, using a default spring.
    val elevation by transition.animateFloat(
        transitionSpec = {
            spring()
        }, label = "elevation animation"
    ) { if (it) 1f else 0f }
    // A back card shrinks to 95% of its size.
    val scale by transition.animateFloat(transitionSpec = {
        spring()
    }, label = "scale animation") { if (it) 1f else 0.95f }
    val yOffset by transition.animateDp(transitionSpec = {
        tween(durationMillis = 100, easing = CubicBezierEasing(0.18f, 0.76f, 0.64f, 1.18f))
    }, label = "vertical offset") {
        if (it) scaleHeightDp(102) else scaleHeightDp(
            30
        )
    }
    // The offset goes out as a raw Float, and isFront is the target state, not the animation's
    // progress.
    return CardTransitionValue(elevation, scale, yOffset.value, isFront)
}
