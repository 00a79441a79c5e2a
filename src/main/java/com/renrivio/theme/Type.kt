/*
 * Defines the app's text styles: the Material Typography slots, plus extra named styles exposed as
 * extension properties, each with function forms for callers. Every font size passes through
 * scaleHeightSp rather than being a fixed sp value. The extension getters build a new TextStyle on
 * each read and never look at the receiver, so they give the same style whichever Typography they
 * are read from. The function forms only forward to those properties, or, for body2 and button, to
 * Material's own slots.
 */
package com.renrivio.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.renrivio.theme.util.scaleHeightSp

/**
 * Slots with no fontFamily of their own, including unlisted ones such as subtitle1 and overline,
 * get displayFontFamily through defaultFontFamily, while body1 and body2 keep the textFontFamily
 * they set. Spacing in em follows the resolved size, so 0.0025.em on a style resolving to 32sp is
 * 0.08sp, whereas sp spacing such as 0.25.sp stays fixed.
 */
val typography =
    Typography(
        defaultFontFamily = displayFontFamily,

        h1 = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = scaleHeightSp(32),
            letterSpacing = 0.0025.em
        ),
        h2 = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = scaleHeightSp(28),
            letterSpacing = 0.0025.em
        ),
        h3 = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = scaleHeightSp(24)
        ),
        h4 = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = scaleHeightSp(20)
        ),
        h5 = TextStyle(
            fontWeight = FontWeight.W400,
            fontSize = scaleHeightSp(19),
            letterSpacing = 0.25.sp
        ),

        h6 = TextStyle(
            fontWeight = FontWeight.W500,
            fontSize = scaleHeightSp(16),
            letterSpacing = 0.1.sp
        ),
        body1 = TextStyle(
            fontWeight = FontWeight.W300,
            fontSize = scaleHeightSp(18),
            fontFamily = textFontFamily,
            letterSpacing = 0.24.sp
        ),
        body2 = TextStyle(
            fontWeight = FontWeight(300),
            fontSize = scaleHeightSp(17),
            fontFamily = textFontFamily,
            letterSpacing = 0.25.sp
        ),
        button = TextStyle(
            fontWeight = FontWeight.Medium,
            fontSize = scaleHeightSp(18),
            letterSpacing = 0.0075.em
        ),
        caption = TextStyle(
            fontWeight = FontWeight.Normal,
            fontSize = scaleHeightSp(12)
        )
    )

// Caption Light
val Typography.captionLight
    get() = TextStyle(
        fontWeight = FontWeight(300),
        fontSize = scaleHeightSp(13),
        letterSpacing = 0.25.sp,
        fontFamily = textFontFamily,
    )

// Body 2
val Typography.body2
    get() = body2

// Body Small Light
val Typography.bodySmallLight
    get() = TextStyle(
        fontWeight = FontWeight(300),
        fontSize = scaleHeightSp(15),
        fontFamily = textFontFamily,
    )

// Subtitle Medium
val Typography.subtitleMedium
    get() = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = scaleHeightSp(16),
        fontFamily = displayFontFamily,
        letterSpacing = 0.0075.em,
    )

// Label Medium
val Typography.labelMedium
    get() = TextStyle(
        fontWeight = FontWeight(500),
        fontSize = scaleHeightSp(14),
        fontFamily = displayFontFamily,
        letterSpacing = 0.0075.em,
    )

// Button
val Typography.button
    get() = button

// Overline Regular
val Typography.overlineRegular
    get() = TextStyle(
        fontWeight = FontWeight(400),
        fontSize = scaleHeightSp(13),
        letterSpacing = 0.0125.em
    )

// Body Regular
val Typography.bodyRegular
    get() = TextStyle(
        fontWeight = FontWeight(400),
        fontSize = scaleHeightSp(17),
        letterSpacing = 0.15.sp,
        fontFamily = displayFontFamily
    )

// Body Large Regular
val Typography.bodyLargeRegular
    get() = TextStyle(
        fontWeight = FontWeight(400),
        fontSize = scaleHeightSp(17),
        letterSpacing = 0.0052.em,
        fontFamily = displayFontFamily
    )

// Caption Medium
val Typography.captionMedium
    get() = TextStyle(
        fontWeight = FontWeight(500),
        fontSize = scaleHeightSp(13),
        letterSpacing = 0.0075.em,
        fontFamily = displayFontFamily
    )

// Title Medium
val Typography.titleMedium
    get() = TextStyle(
        fontWeight = FontWeight(500),
        fontSize = scaleHeightSp(18),
        letterSpacing = 0.0075.em,
        fontFamily = displayFontFamily
    )

// Body Medium
val Typography.bodyMedium
    get() = TextStyle(
        fontWeight = FontWeight(500),
        fontSize = scaleHeightSp(16),
        letterSpacing = 0.0075.em,
        fontFamily = displayFontFamily
    )

// Label Regular
val Typography.labelRegular
    get() = TextStyle(
        fontWeight = FontWeight(400),
        fontSize = scaleHeightSp(14),
        letterSpacing = 0.012.em,
        fontFamily = displayFontFamily
    )

// The same styles in the call forms the screens also use.
fun Typography.captionLight() = captionLight
/**
 * A bare name here reads the extension property, not this function, so each one-line form returns
 * the property's fresh TextStyle instead of calling itself.
 */
fun Typography.bodySmallLight() = bodySmallLight
fun Typography.overlineRegular() = overlineRegular
fun Typography.bodyRegular() = bodyRegular
fun Typography.captionMedium() = captionMedium
fun Typography.bodyMedium() = bodyMedium
fun Typography.labelRegular() = labelRegular
@JvmName("captionLightOf") fun captionLight(typography: Typography) = typography.captionLight
@JvmName("bodySmallLightOf") fun bodySmallLight(typography: Typography) = typography.bodySmallLight
/**
 * The subtitleMedium and bodyLargeRegular styles have only this top-level form and the property
 * form.
 */
@JvmName("subtitleMediumOf") fun subtitleMedium(typography: Typography) = typography.subtitleMedium
@JvmName("bodyLargeRegularOf") fun bodyLargeRegular(typography: Typography) = typography.bodyLargeRegular
@JvmName("captionMediumOf") fun captionMedium(typography: Typography) = typography.captionMedium
@JvmName("bodyMediumOf") fun bodyMedium(typography: Typography) = typography.bodyMedium
@JvmName("labelRegularOf") fun labelRegular(typography: Typography) = typography.labelRegular
/**
 * Inside this function, button resolves to Typography's member slot, which takes precedence over
 * the same-named extension property, so it returns the button style set in the constructor.
 */
fun Typography.button() = button
@JvmName("buttonOf") fun button(typography: Typography) = typography.button
/**
 * Like button, typography.body2 reads the member slot, so this returns body2 with textFontFamily
 * and weight 300.
 */
@JvmName("body2Of") fun body2(typography: Typography) = typography.body2
