/*
 * Renders a tappable rounded card that pairs a tinted icon and a one-line label and sublabel with
 * a trailing arrow, shown or hidden with a scale animation driven by isVisible. A tap anywhere on
 * the card calls the supplied callback. With the default arguments the card stays hidden and a tap
 * does nothing.
 */
package com.renrivio.common.card

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.overlineRegular
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun TrackYourPatrolCard(isVisible: Boolean = false, onClickTrackYourPatrolCard: () -> Unit = {}) {
    // Toggling isVisible scales the whole column in or out, including the bottom spacer, so the
    // gap below the card appears and disappears with it.
    AnimatedVisibility(
        visible = isVisible,
        enter = scaleIn(),
        exit = scaleOut()) {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            // The clip comes before background and clickable, so the fill and the touch ripple
            // both follow the 8 dp rounded corners, and the whole box, padding included, is the
            // tap target.
            Box(modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(themeColor4)
                .clickable(onClick = onClickTrackYourPatrolCard)) {
                // The start and end insets go through scaleWidthDp and the top inset through
                // scaleHeightDp, so the spacing follows the screen's scaled size.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp.scaleWidthDp(),
                            top = 16.dp.scaleHeightDp(),
                            end = 16.dp.scaleWidthDp(),
                            bottom = 16.dp.scaleWidthDp()
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon keeps a fixed 18 by 27 dp size and is not run through the scaling
                    // helpers used for the padding and spacer.
                    Icon(
                        painter = painterResource(id = R.drawable.rsa_track_patrol_icon),
                        contentDescription = "",
                        modifier = Modifier.size(18.dp, 27.dp),
                        tint = themeColor9
                    )
                    // Adds a scaled 12 dp gap between the icon and the text column.
                    Spacer(Modifier.size(12.dp.scaleWidthDp(), 12.dp.scaleHeightDp()))
                    Column(
                        verticalArrangement = Arrangement.Top,
                    ) {
                        // softWrap false, maxLines 1 and Ellipsis together keep the label on one
                        // line and cut off overflow with an ellipsis.
                        Text(
                            text = stringResource(R.string.home_patrol_card_label),
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            style = typography.bodyMedium()
                        )
                        // Alpha 0.8 dims the sublabel against the full-white label above it.
                        Text(
                            text = stringResource(R.string.home_patrol_card_sublabel),
                            color = Color.White,
                            overflow = TextOverflow.Ellipsis,
                            softWrap = false,
                            maxLines = 1,
                            modifier = Modifier.alpha(.8f),
                            style = typography.overlineRegular())
                    }
                    // The Row measures this box last, so fillMaxWidth takes only the width left
                    // over, and CenterEnd then pins the arrow to the card's right edge whatever
                    // the text length.
                    Box(modifier = Modifier.fillMaxWidth()) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_forward),
                            contentDescription = "",
                            modifier = Modifier
                                .size(28.dp, 17.dp)
                                .align(alignment = Alignment.CenterEnd),
                            tint = themeColor9
                        )
                    }
                }
            }
            // Leaves a scaled 12 dp gap below the card.
            Spacer(Modifier.height(12.dp.scaleHeightDp()))
        }
    }
}
