/*
 * Draws a tappable tile: a rounded, bordered box holding a centred column of an image over a
 * one-line label, calling onClick when tapped. The caller's modifier sets the tile's size and
 * placement. imageModifier defaults to a scaled 48 by 48 size, and when passed it replaces that
 * image sizing entirely.
 */
package com.renrivio.home.compose.common.ItemContainer

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.theme.themeColor20
import com.renrivio.theme.captionMedium
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun BoxItemContainer(
    modifier: Modifier,
    onClick: () -> Unit,
    image: Painter,
    imageModifier: Modifier = Modifier.size(
        width = scaleWidthDp(48),
        height = scaleHeightDp(48)
    ),
    label: String
) {
    // Order matters here: the border sits outside the clip, while clip comes before clickable so
    // the ripple stays inside the same 8 dp rounded corners.
    Box(
        modifier = modifier
            .border(
                width = 1.dp,
                color = themeColor20,
                shape = RoundedCornerShape(size = 8.dp)
            )
            .clip(shape = RoundedCornerShape(size = 8.dp))
            .clickable(
                interactionSource = MutableInteractionSource(),
                indication = ripple(),
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.padding(vertical = scaleHeightDp(10)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = image,
                contentDescription = "",
                modifier = imageModifier
            )

            // A fixed scaled gap of 6 separates image and label, inside the scaled vertical
            // padding of 10 around the column.
            Spacer(modifier = Modifier.height(scaleHeightDp(6)))

            // A label wider than the tile is cut to one line ending in an ellipsis, rather than
            // wrapping and growing the tile.
            Text(
                text = label,
                style = captionMedium(typography),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
