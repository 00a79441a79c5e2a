/*
 * Builds the Material colour palette and wraps screen content in a MaterialTheme made from that
 * palette, the typography and the shapes.
 */
package com.renrivio.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

// Built but never applied; the theme always uses the light palette.
private val darkColorPalette = darkColors(
    themeColor1,
    themeColor2,
    themeColor3,
)

/**
 * Arguments follow the lightColors order: primary 4, primaryVariant 5, secondary 6,
 * secondaryVariant 7, background and surface 9, error 8, onPrimary 9, onSecondary, onBackground
 * and onSurface 10, onError 9.
 */
val colors = lightColors(
    themeColor4,
    themeColor5,
    themeColor6,
    themeColor7,
    themeColor9,
    themeColor9,
    themeColor8,
    themeColor9,
    themeColor10,
    themeColor10,
    themeColor10,
    themeColor9,
)


/**
 * Content composed inside reads these values through MaterialTheme.colors, typography and shapes.
 */
@Composable
fun NrmaAppTheme(
    darkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = colors,
        typography = typography,
        shapes = shapes,
        content = content
    )
}
