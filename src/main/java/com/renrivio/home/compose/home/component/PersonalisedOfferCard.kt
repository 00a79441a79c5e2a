/*
 * Draws a bordered card for a personalised offer: an image with a redeem label and QR icon, then a
 * title and description, a divider, and a row of two links. Nearly every element of the upper
 * section calls onClickRedeem, so the image, label, icon, title and description all start the same
 * redeem action. The bottom links go to onClickDetails and onClickFuelLocation. The caller
 * supplies all behaviour through these lambdas, and the card holds no state of its own.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.foundation.border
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
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.renrivio.common.imageholder.WebImageHolder
import com.renrivio.theme.captionLight
import com.renrivio.theme.captionMedium
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.themeColor4
import com.renrivio.theme.themeColor20
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import com.renrivio.R

/**
 * A component which is ppo card.
 *
 */
@Composable
fun PersonalisedOfferCard(
    title: String,
    description: String,
    imageUrl: String,
    onClickRedeem: () -> Unit,
    onClickFuelLocation: () -> Unit,
    onClickDetails: () -> Unit
) {
    // The border and the clip use the same 8dp rounded shape, so the outline and the clipped
    // corners match. The clip also keeps any child that reaches the card's edge, such as the
    // divider, inside the rounded corners.
    Box(
        modifier = Modifier
            .border(
                width = 1.dp,
                color = themeColor20,
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
    ) {
        // The outer Column stacks three parts: the padded content section, the divider and the
        // link row.
        Column {
            // The padding applies only to the upper section, so the divider below can still span
            // the card's full width.
            Column(
                modifier = Modifier.padding(
                    horizontal = scaleWidthDp(16),
                    vertical = scaleHeightDp(16)
                )
            ) {
                // Both children of this Row are weighted 1f, so each gets half of the full width;
                // the image sits at the start of its half and the redeem controls at the end of
                // theirs.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The 32 by 32 image is clickable on its own bounds, not across the whole
                    // weighted Box.
                    Box(modifier = Modifier
                        .weight(1f),
                        contentAlignment = Alignment.CenterStart,
                        content = {
                            WebImageHolder(
                                imageUrl = imageUrl,
                                modifier = Modifier
                                    .size(
                                        width = scaleWidthDp(32),
                                        height = scaleHeightDp(32)
                                    )
                                    .clickable { onClickRedeem() },
                                scale = ContentScale.Fit
                            )
                        })
                    // The redeem label and the QR icon sit side by side inside this half, pushed
                    // to its end edge.
                    Box(modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd,
                        content = {
                            Row(
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                // The clickable modifier comes after the padding, so the 2dp top
                                // and 20 end padding are outside the touch area. The gap between
                                // the label and the icon therefore does not respond to taps. The
                                // explicit fontSize takes precedence over the font size in the
                                // copied bodyMedium style.
                                Text(
                                    text = stringResource(id = R.string.redeem_label),
                                    modifier = Modifier
                                        .padding(top = 2.dp, end = scaleWidthDp(20))
                                        .clickable { onClickRedeem() },
                                    fontSize = scaleHeightSp(17),
                                    style = bodyMedium(typography).copy(
                                        color = themeColor4,
                                        textDecoration = TextDecoration.Underline
                                    )
                                )
                                // The icon has its own clickable, so it also triggers
                                // onClickRedeem, separately from the label.
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_qr_code),
                                    contentDescription = "",
                                    modifier = Modifier
                                        .size(
                                            width = scaleWidthDp(28),
                                            height = scaleHeightDp(28)
                                        )
                                        .clickable { onClickRedeem() },
                                    tint = themeColor4
                                )
                            }
                        })
                }
                Spacer(modifier = Modifier.height(scaleHeightDp(16)))
                // The explicit fontSize of 24 overrides the h5 style's size while keeping the rest
                // of that style.
                Text(
                    text = title,
                    modifier = Modifier.clickable { onClickRedeem() },
                    fontSize = scaleHeightSp(24),
                    style = typography.h5
                )
                Spacer(modifier = Modifier.height(scaleHeightDp(4)))
                // The description uses the same redeem callback as the title, so tapping either
                // text starts the redeem action.
                Text(
                    text = description,
                    modifier = Modifier.clickable { onClickRedeem() },
                    fontSize = scaleHeightSp(18),
                    style = captionLight(typography)
                )
            }
            // The divider sits outside the padded Column, so it runs edge to edge across the card.
            Divider(color = themeColor20, thickness = 1.dp)
            // The horizontal padding here is 24, wider than the 16 used by the upper section.
            Row(
                modifier = Modifier.padding(
                    start = scaleWidthDp(24),
                    top = scaleHeightDp(12),
                    end = scaleWidthDp(24),
                    bottom = scaleHeightDp(16)
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each link Box is weighted 1f, so the two labels share the row equally. With
                // maxLines set to 1, text longer than its half is cut off instead of wrapping.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterStart,
                    content = {
                        Text(
                            text = stringResource(id = R.string.ppo_learn_more),
                            modifier = Modifier.clickable { onClickDetails() },
                            fontSize = scaleHeightSp(18),
                            maxLines = 1,
                            style = captionMedium(typography)
                        )
                    })
                // The location link is aligned to the end of its half, so it mirrors the details
                // link on the opposite side.
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd,
                    content = {
                        Text(
                            text = stringResource(id = R.string.ppo_participating_location),
                            modifier = Modifier.clickable { onClickFuelLocation() },
                            fontSize = scaleHeightSp(18),
                            maxLines = 1,
                            style = captionMedium(typography)
                        )
                    })
            }
        }
    }
}
