/*
 * Draws a full-width clickable card row, with caller-supplied leading and trailing slots around a
 * title in the theme's colour and text style.
 */
package com.renrivio.common.box

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography

/**
 * A tappable rounded row: leading image, title taking the free width, trailing icon.
 */
@Composable
fun BoxItemHorizontalContainer(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    leadingImage: @Composable () -> Unit = {},
    tailIcon: @Composable () -> Unit = {}
) {
    // Modifier order matters: clipping comes before background and clickable, so both the fill and
    // the press ripple take the rounded shape, and padding comes last, so the 16dp inset is inside
    // the tap area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(themeColor9)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingImage()
        // The spacer is always placed, so even with the empty default leading slot the title
        // starts 16dp in from the padding.
        Spacer(modifier = Modifier.width(16.dp))
        Box(modifier = Modifier.weight(1f)) {
            Text(text = title, color = themeColor4, style = subtitleMedium(typography))
        }
        tailIcon()
    }
}
