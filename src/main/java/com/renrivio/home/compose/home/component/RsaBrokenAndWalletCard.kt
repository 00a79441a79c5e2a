/*
 * Draws a fixed-height row of two tappable rounded tiles. The wider left tile shows a car icon and
 * a one-line roadside request label on the caller's color. The narrower right tile shows a wallet
 * icon and label on themeColor16. Each tile forwards its tap to its own callback, and the
 * composable keeps no state of its own. Every size goes through scaleWidthDp or scaleHeightDp with
 * a numeric design value.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.renrivio.R
import com.renrivio.theme.captionMedium
import com.renrivio.theme.themeColor16
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Only the left tile takes backgroundColor; the right tile's color is fixed to themeColor16.
 */
@Composable
fun RsaBrokenAndWalletCard(
    backgroundColor: Color,
    onClickNewRsaCard: () -> Unit,
    onClickWalletCard: () -> Unit,
) {
    // Both tiles use fillMaxHeight, so they share this scaled 72-unit height, and Alignment.Top
    // has no visible effect on them.
    Row(
        modifier = Modifier.height(height = scaleHeightDp(viewHeight = 72)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The 2f and 1f weights cap the tiles at two thirds and one third of the width left after
        // the spacer; with 300dp left, that is up to 200dp and 100dp. Because fill is false, a
        // tile can be narrower than its share. Clipping comes before background and clickable, so
        // the fill and the touch ripple both follow the 8dp corners.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(weight = 2f, fill = false)
                .clip(shape = RoundedCornerShape(8.0.dp))
                .background(color = backgroundColor)
                .clickable { onClickNewRsaCard() }
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = scaleWidthDp(viewWidth = 16),
                        vertical = scaleHeightDp(viewHeight = 16)
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This 40 by 40 scaled frame holds the car icon centered.
                Box(
                    modifier = Modifier
                        .size(
                            width = scaleWidthDp(viewWidth = 40),
                            height = scaleHeightDp(viewHeight = 40)
                        )
                        .clip(shape = RoundedCornerShape(7.0.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The icon fills what the padding leaves inside the frame: 40 minus 12 wide
                    // and 40 minus 10 tall, in design units.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_directions_car),
                        contentDescription = "",
                        modifier = Modifier
                            .padding(
                                horizontal = scaleWidthDp(viewWidth = 6),
                                vertical = scaleHeightDp(viewHeight = 5)
                            )
                            .fillMaxSize(),
                    )
                }
                Spacer(
                    modifier = Modifier.size(
                        width = scaleWidthDp(viewWidth = 12),
                        height = scaleHeightDp(viewHeight = 12)
                    )
                )
                // One line with an ellipsis, so a long label is cut off instead of wrapping past
                // the fixed row height.
                Text(
                    text = stringResource(id = R.string.home_request_roadside),
                    style = typography.h6,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
        // This Spacer has no content, so its size is just the padding on each side: 6 plus 6 gives
        // a 12-unit gap between the tiles.
        Spacer(modifier = Modifier.padding(horizontal = scaleWidthDp(viewWidth = 6)))
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(weight = 1f, fill = false)
                .clip(shape = RoundedCornerShape(8.0.dp))
                .background(color = themeColor16)
                .clickable { onClickWalletCard() }
        ) {
            // Fills the tile and centers the icon and label on both axes.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The wallet icon has a fixed 22 by 19 design-unit size.
                Icon(
                    painter = painterResource(id = R.drawable.ic_wallet),
                    contentDescription = "",
                    modifier = Modifier.size(
                        width = scaleWidthDp(viewWidth = 22),
                        height = scaleHeightDp(viewHeight = 19)
                    )
                )
                Spacer(modifier = Modifier.height(height = scaleHeightDp(viewHeight = 4)))
                // The caption style is derived from the shared typography, and the single-line
                // ellipsis keeps the label inside the narrower tile.
                Text(
                    text = stringResource(id = R.string.home_wallet_card),
                    style = captionMedium(typography),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
    }
}
