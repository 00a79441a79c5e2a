/*
 * Declares the two font families the theme's text styles use, each mapping a weight and style pair
 * to a bundled font resource.
 */
package com.renrivio.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import com.renrivio.R

/**
 * Holds regular and bold faces, upright and italic, plus a medium face registered as weight 500,
 * the weight the headings, button and medium styles request.
 */
val displayFontFamily = FontFamily(
    Font(R.font.gt_eesti_display_regular, FontWeight.Normal),
    Font(R.font.gt_eesti_display_bold, FontWeight.Bold),
    Font(R.font.gt_eesti_display_regular_italic, FontWeight.Normal, FontStyle.Italic),
    Font(R.font.gt_eesti_display_bold_italic, FontWeight.Bold, FontStyle.Italic),
    Font(R.font.gt_eesti_display_medium, FontWeight(500)),
)

/**
 * Holds only a light (300) and a normal (400) upright face, and every style shown that picks this
 * family asks for weight 300.
 */
val textFontFamily = FontFamily(
    Font(R.font.gt_eesti_text_regular, FontWeight.Normal),
    Font(R.font.gt_eesti_text_light, FontWeight.Light),
)
