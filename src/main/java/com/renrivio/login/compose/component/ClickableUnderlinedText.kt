/*
 * Draws a left-aligned text label that runs a callback when tapped, with a thin divider line under
 * it acting as an underline.
 */
package com.renrivio.login.compose.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.renrivio.theme.labelMedium
import com.renrivio.theme.themeColor11
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp

/**
 * The text style and the divider color are separate parameters that both default to themeColor11,
 * so overriding only one lets the text and its underline differ in color.
 */
@Composable
fun ClickableUnderlinedText(
    modifier: Modifier = Modifier,
    label: String,
    style: TextStyle = typography.labelMedium.copy(color = themeColor11),
    color: Color = themeColor11,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(scaleHeightDp(3)),
        horizontalAlignment = Alignment.Start
    ) {
        // The character offset that ClickableText passes to its handler is dropped, so a tap
        // anywhere on the label fires onClick the same way.
        ClickableText(
            AnnotatedString(label),
            modifier = Modifier.fillMaxWidth(),
            style = style,
            onClick = {
                onClick.invoke()
            })

        Divider(color = color, thickness = 1.dp)
    }
}
