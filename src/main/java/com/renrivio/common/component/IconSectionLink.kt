/*
 * Renders a tappable rounded card with a leading image, a one-line title, an optional one-line
 * subtitle and a tinted trailing icon. The whole card surface forwards taps to a single callback.
 * Both images take their painter and modifier from the caller's DrawableResource values, so the
 * caller decides their sizing.
 */
package com.renrivio.common.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.overlineRegular
import com.renrivio.theme.themeColor18
import com.renrivio.theme.themeColor20
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * onClickNewRsaCard fires on a tap anywhere inside the card, including over the trailing icon.
 * With the defaults, a zero borderWidth draws no visible outline and the fill is themeColor9.
 */
@Composable
fun IconSectionLink(
    onClickNewRsaCard: () -> Unit,
    title: String = "",
    subtitle: String = "",
    drawableLeft: DrawableResource,
    drawableRight: DrawableResource,
    color: Color = themeColor9,
    borderWidth: Dp = 0.dp
) {
    Column(verticalArrangement = Arrangement.Top) {
        // Modifier order matters here: clip comes before background and clickable, so the fill and
        // the press ripple stay inside the 8.dp corners. The border is drawn first with the same
        // shape, so it traces that outline.
        Box(
            modifier = Modifier
                .border(borderWidth, themeColor20, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(color)
                .clickable(onClick = onClickNewRsaCard),
        ) {
            // Padding is scaled separately per axis through scaleWidthDp and scaleHeightDp, 16
            // units each, so the insets follow the scale helpers rather than fixed dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = scaleWidthDp(16), vertical = scaleHeightDp(16)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Image(
                    painter = drawableLeft.painter,
                    modifier = drawableLeft.modifier,
                    contentDescription = "",
                )

                Spacer(modifier = Modifier.size(scaleWidthDp(12), scaleHeightDp(12)))

                Column(verticalArrangement = Arrangement.Top) {
                    Text(
                        text = title,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.bodyMedium(),
                    )
                    // isNotBlank also hides whitespace-only subtitles; for example, "  " leaves
                    // only the title line.
                    if (subtitle.isNotBlank()) {
                        Text(
                            text = subtitle,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.alpha(0.8f),
                            style = typography.overlineRegular(),
                        )
                    }
                }
            }
            // Box stacks its children, so this full-width layer is drawn over the Row rather than
            // beside it. fillMaxWidth plus CenterEnd pushes the icon to the card's trailing edge
            // whatever the title length.
            Box(modifier = Modifier.fillMaxWidth()) {
                Icon(
                    tint = themeColor18,
                    painter = drawableRight.painter,
                    modifier = drawableRight.modifier.align(alignment = Alignment.CenterEnd),
                    contentDescription = ""
                )
            }
        }
    }
}
