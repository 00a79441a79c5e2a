/*
 * Scales design sizes from a 390-by-844 reference layout to the sizes held in SizeConfig,
 * returning Dp for layout and sp for text. Two private functions hold the height and width rules.
 * Every public property, extension and overload forwards to them or to textHeightValue. fixedSp
 * stands apart: it divides by the font scale.
 */
package com.renrivio.theme.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Maps a height from the 844-tall reference layout onto SizeConfig.designHeight, divided by
 * dpScale. While designHeight is still 1 the value passes through unscaled, and zero always
 * stays zero.
 */
val Int.scaleHeightValue: Dp
    get() = scaleHeight(toFloat()).dp

/**
 * Same rule against a 390-wide reference. For example, 39 with designWidth 780 and dpScale 1
 * gives 78 dp.
 */
val Int.scaleWidthValue: Dp
    get() = scaleWidth(toFloat()).dp

/**
 * Scaled like getScaleHeightValue, but divided by spScale and returned in sp.
 */
fun Int.textHeightValue(): TextUnit {
    var textSize = toFloat()
    // Uses the same guards as scaleHeight but divides by spScale. For example, 16 with
    // designHeight 1688 and spScale 2 gives 16 / 844 * 1688 / 2 = 16 sp.
    if (this != 0 && SizeConfig.designHeight != 1) {
        textSize = (textSize / 844.0f) * SizeConfig.designHeight.toFloat() / SizeConfig.spScale
    }
    return textSize.sp
}

// Sp size that cancels out the user's font scale.
@Composable
fun fixedSp(size: Int): TextUnit = (size / LocalDensity.current.fontScale).sp

/**
 * For example, 100 with designHeight 422 and dpScale 1 gives 100 / 844 * 422 = 50 dp.
 */
private fun scaleHeight(value: Float): Float =
    if (value == 0f || SizeConfig.designHeight == 1) value
    else (value / 844.0f) * SizeConfig.designHeight.toFloat() / SizeConfig.dpScale

private fun scaleWidth(value: Float): Float =
    if (value == 0f || SizeConfig.designWidth == 1) value
    else (value / 390.0f) * SizeConfig.designWidth.toFloat() / SizeConfig.dpScale

fun scaleHeightDp(viewHeight: Int): Dp = viewHeight.scaleHeightValue
fun scaleHeightDp(viewHeight: Dp): Dp = scaleHeight(viewHeight.value).dp
fun scaleWidthDp(viewWidth: Int): Dp = viewWidth.scaleWidthValue
fun scaleWidthDp(viewWidth: Dp): Dp = scaleWidth(viewWidth.value).dp
fun scaleHeightSp(textHeight: Int): TextUnit = textHeight.textHeightValue()

val Int.scaleHeightDp: Dp get() = scaleHeightValue
val Int.scaleWidthDp: Dp get() = scaleWidthValue
val Int.scaleHeightSp: TextUnit get() = textHeightValue()

/**
 * Each receiver function would compile to a static method with the same parameters as a top-level
 * overload above, as Int.scaleHeightDp() would with scaleHeightDp(Int). JvmName gives each one a
 * distinct JVM name so they do not clash.
 */
@JvmName("scaleHeightDpOf")
fun Int.scaleHeightDp(): Dp = scaleHeightValue
@JvmName("scaleWidthDpOf")
fun Int.scaleWidthDp(): Dp = scaleWidthValue
@JvmName("scaleHeightSpOf")
fun Int.scaleHeightSp(): TextUnit = textHeightValue()
@JvmName("scaleHeightDpOfDp")
fun Dp.scaleHeightDp(): Dp = scaleHeightDp(this)
@JvmName("scaleWidthDpOfDp")
fun Dp.scaleWidthDp(): Dp = scaleWidthDp(this)
