/*
 * Gives the theme's colours fixed names for the composables, wrapping each ColorKt value in a
 * Compose Color. Four of them are named again for the loader and the overlay.
 */
package com.renrivio.theme

import androidx.compose.ui.graphics.Color

// The theme's colours under the names the screens use, in the order ColorKt declares them.
val themeColor1 = Color(ColorKt.purple200.toULong())
val themeColor2 = Color(ColorKt.purple700.toULong())
val themeColor3 = Color(ColorKt.teal200.toULong())
val themeColor4 = Color(ColorKt.blue.toULong())
val themeColor5 = Color(ColorKt.blueLight.toULong())
val themeColor6 = Color(ColorKt.skyBlue.toULong())
val themeColor7 = Color(ColorKt.skyBlueLight.toULong())
val themeColor8 = Color(ColorKt.darkRed.toULong())
val themeColor9 = Color(ColorKt.white.toULong())
val themeColor10 = Color(ColorKt.grey900.toULong())
val themeColor11 = Color(ColorKt.grey800.toULong())
val themeColor12 = Color(ColorKt.grey600.toULong())
val themeColor13 = Color(ColorKt.grey500.toULong())
val themeColor14 = Color(ColorKt.grey300.toULong())
val themeColor15 = Color(ColorKt.grey200.toULong())
val themeColor16 = Color(ColorKt.grey100.toULong())
val themeColor17 = Color(ColorKt.grey700.toULong())
val themeColor18 = Color(ColorKt.black.toULong())
val themeColor19 = Color(ColorKt.charcoal.toULong())
val themeColor20 = Color(ColorKt.lavenderGrey.toULong())
val themeColor21 = Color(ColorKt.lightGrey.toULong())
val themeColor22 = Color(ColorKt.periwinkle.toULong())
val themeColor23 = Color(ColorKt.royalBlue.toULong())
val themeColor24 = Color(ColorKt.mediumGrey.toULong())
val themeColor25 = Color(ColorKt.offWhite.toULong())
val themeColor26 = Color(ColorKt.darkGrey.toULong())

/**
 * These are aliases, so changing themeColor4 or themeColor15 also changes the loader's indicator
 * or track. The same holds for overlayTextColor and themeColor9.
 */
val loaderIndicatorColor = themeColor4
val loaderTrackColor = themeColor15
/**
 * The only colour in this list built from a literal rather than from ColorKt. Color(Long) reads
 * the literal as ARGB, so its top byte sets the overlay's alpha.
 */
val overlayBackgroundColor = Color(0xBE1B1B1F)
val overlayTextColor = themeColor9
