/*
 * Renders a pill-shaped outlined button with one centered text label; the caller sets the click
 * handler, modifier, border and enabled state, while the fill, text color and text style are fixed
 * from the theme.
 */
package com.renrivio.common.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.themeColor17
import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.typography

/**
 * The default border is a 1 dp stroke in themeColor17, and a passed stroke replaces it entirely,
 * so width and color must both be given.
 */
@Composable
fun outlinedButton(modifier: Modifier = Modifier, label: String, stroke: BorderStroke = BorderStroke(1.dp, themeColor17), enabled:Boolean = true, onClick: () -> Unit) {
    // RoundedCornerShape(50) is a percentage, so each corner rounds by half the shorter side and
    // the ends become semicircles at any size.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        border = stroke,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor= themeColor9
        ),
    ) {
        // An explicit color makes Text ignore the button's content color and alpha, so the label
        // stays themeColor4 even when enabled is false.
        Text(label, modifier = Modifier.align(Alignment.CenterVertically), color = themeColor4,
            textAlign = TextAlign.Center, style = subtitleMedium(typography))
    }
}
