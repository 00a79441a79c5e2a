/*
 * Builds a hero tile for a business unit: a wide rounded image with an optional small logo card in
 * its bottom-left corner, an optional one-line badge in its top-right corner, and a title below.
 * BusinessUnitHeroTile is the entry point; it emits a fixed gap, pads the tile horizontally and
 * hands BusinessImageHolder to BusinessUnitTile as the content slot. BusinessUnitTile stacks that
 * slot and the badge in one Box so the badge overlays the image, then places the title underneath.
 * Most sizes go through the scale helpers, while corner radii and the top gap use plain dp.
 */
package com.renrivio.home.compose.benefits.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.common.extensions.nullIfBlank
import com.renrivio.common.imageholder.WebImageHolder
import com.renrivio.theme.bodyRegular
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Any composable can fill the content slot. The badge is drawn only when subtitle is non-null, so
 * a non-null empty string still draws the badge box with its padding.
 */
@Composable
fun BusinessUnitTile(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    title: String = "",
    subtitle: String? = null,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The badge is emitted after the content in this Box, so it is drawn on top of it.
        Box(
            modifier = Modifier
        ) {
            content()
            if (subtitle != null) {
                // Padding comes before background here, so the 12-unit inset keeps the badge away
                // from the tile edges while the colored shape covers only the text area.
                Box(
                    modifier = Modifier
                        .padding(horizontal = 12.scaleWidthDp(), vertical = 12.scaleHeightDp())
                        .align(Alignment.TopEnd)
                        .background(themeColor9, RoundedCornerShape(6.dp))
                ) {
                    // maxLines = 1 with Ellipsis keeps a long subtitle on a single line, cut off
                    // with an ellipsis.
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .padding(
                                horizontal = 8.scaleWidthDp(),
                                vertical = 8.scaleHeightDp()
                            ),
                        style = typography.bodySmallLight(),
                        lineHeight = 16.scaleHeightSp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }
        }
        // The title has no maxLines, so it can wrap. heightIn sets only a minimum of 23 scaled
        // units, and because padding follows it, the 12-unit top padding counts inside that
        // minimum.
        Text(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(23.scaleHeightDp())
                .padding(top = 12.scaleHeightDp()),
            style = typography.bodyRegular(),
            lineHeight = 23.scaleHeightSp(),
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * label is loaded as a second image URL for the logo, not shown as text; an empty label skips the
 * logo card.
 */
@Composable
fun BusinessImageHolder(imageUrl: String, label: String) {

    Box {
        // Clipping comes first in the chain, so the 8 dp corners apply to the final full-width
        // image that is 177 scaled units high.
        WebImageHolder(
            imageUrl,
            Modifier
                .clip(RoundedCornerShape(8.dp))
                .height(177.scaleHeightDp())
                .fillMaxWidth()
        )
        if (label.isNotEmpty()) {
            // Padding precedes size, so the 40-unit card sits 14 units in from the image's
            // bottom-left corner.
            Card(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(14.scaleWidthDp())
                    .size(40.scaleHeightDp()),
                shape = RoundedCornerShape(4.dp),
                backgroundColor = Color.White
            ) {
                // ContentScale.Fit keeps the whole logo visible inside the card, and the 4-unit
                // padding leaves a white border around it.
                WebImageHolder(
                    label,
                    Modifier
                        .fillMaxSize()
                        .padding(4.scaleHeightDp()),
                    scale = ContentScale.Fit
                )
            }
        }
    }
}

@Composable
fun BusinessUnitHeroTile(
    imageUrl: String,
    logoURL: String,
    title: String = "",
    subtitle: String? = null,
) {
    // The Spacer and the tile are emitted separately into the caller's layout, so this 15 dp gap
    // acts as vertical space only if the caller stacks children vertically.
    Spacer(modifier = Modifier.height(15.dp))
    // The subtitle passes through nullIfBlank before it reaches the tile, which draws the badge
    // only for a non-null value.
    BusinessUnitTile(
        modifier = Modifier.padding(
            start = 20.scaleWidthDp(),
            end = 20.scaleWidthDp()
        ),
        content = {
            BusinessImageHolder(imageUrl, logoURL)
        },
        title = title,
        subtitle = subtitle.nullIfBlank(),
    )
}
