/*
 * Themed Material buttons: a flat filled pill whose content fills its width, an outlined pill with
 * a centred label, and a label-only shortcut that passes straight to the outlined one.
 */
package com.renrivio.common.button

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.themeColor17
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography

/**
 * Flat, fully rounded filled button. The content sits in a Box that fills the button's width, so
 * it can align itself.
 */
@Composable
fun BaseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(backgroundColor = themeColor4, contentColor = themeColor9),
    content: @Composable BoxScope.() -> Unit
) {
    // Default and pressed elevation are both 0, so the button casts no shadow even while held
    // down; RoundedCornerShape(50) is 50 percent of the smaller side, so the ends are full
    // semicircles.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        shape = RoundedCornerShape(50),
        colors = colors
    ) {
        // Button lays out its content in a Row; wrapping it in a full-width Box gives the caller
        // BoxScope, so content can use align, e.g. Alignment.Center, across the whole button.
        Box(modifier = Modifier.fillMaxWidth(), content = content)
    }
}

/**
 * Fully rounded outlined button with a centred label.
 */
@Composable
fun BaseOutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    stroke: BorderStroke = BorderStroke(1.dp, themeColor17),
    onClick: () -> Unit
) {
    // Only the background colour is overridden; the label colour is set on the Text itself, so it
    // stays themeColor4 whatever the button's content colour is.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(50),
        border = stroke,
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = themeColor9)
    ) {
        // The slot is a RowScope, which is why align takes a vertical alignment; textAlign centres
        // the lines within the label.
        Text(
            text, modifier = Modifier.align(Alignment.CenterVertically), color = themeColor4,
            textAlign = TextAlign.Center, style = subtitleMedium(typography)
        )
    }
}

/**
 * An outlined button that shows only its label.
 */
@Composable
fun OutlinedButtonWithoutIcon(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) = BaseOutlinedButton(modifier = modifier, text = text, onClick = onClick)
