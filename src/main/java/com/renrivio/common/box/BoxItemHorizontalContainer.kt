package com.renrivio.common.box

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.theme.themeColor20
import com.renrivio.theme.captionMedium
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * A bordered, clickable row: leading image, title filling the middle, tail icon at the end.
 */
@Composable
fun BoxItemHorizontalContainer(
    modifier: Modifier = Modifier,
    title: String,
    onClick: () -> Unit,
    leadingImage: @Composable () -> Unit,
    tailIcon: @Composable () -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = themeColor20, shape = RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = scaleWidthDp(16), vertical = scaleHeightDp(12)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leadingImage()
        Spacer(modifier = Modifier.width(scaleWidthDp(12)))
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = typography.captionMedium
        )
        tailIcon()
    }
}
