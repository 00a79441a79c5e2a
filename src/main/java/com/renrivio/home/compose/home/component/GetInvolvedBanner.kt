/*
 * Draws a tappable rounded card with a one-line title and up to two lines of description beside a
 * fixed drawable. The caller supplies both strings and the click callback, and taps anywhere
 * inside the card's padding go to onClick. Inside, a vertically centred row splits the width by
 * weight between a text column and an image box. Long strings are cut with an ellipsis, so they do
 * not push the image aside.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

@Composable
fun GetInvolvedBanner(
    title: String,
    description: String,
    onClick: () -> Unit
) {
    // Padding comes before clickable, so the outer margin sits outside the tap area and does not
    // respond to touches.
    Card(
        Modifier.padding(start = scaleWidthDp(24), top = scaleHeightDp(32), end = scaleWidthDp(24))
            .clickable(
                onClick = onClick
            ),
        RoundedCornerShape(8.dp)
    ) {
        // Vertical centring keeps the image level with the middle of the text block, whose height
        // changes with one or two description lines.
        Row(
            Modifier,
            Arrangement.Start,
            androidx.compose.ui.Alignment.CenterVertically
        ) {
            // Text takes 2.5 parts of the row, the image 1 part
            Box(Modifier.weight(2.5f)) {
                Column(Modifier, Arrangement.Top) {
                    // The title is capped at one line, and anything longer ends in an ellipsis.
                    Text(
                        title,
                        Modifier.fillMaxWidth()
                            .padding(start = scaleWidthDp(16), top = scaleHeightDp(12)),
                        lineHeight = scaleHeightSp(24),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = typography.h5
                    )
                    // The bottom padding here gives the whole text block its lower margin inside
                    // the card.
                    Text(
                        description,
                        Modifier.fillMaxWidth()
                            .padding(
                                start = scaleWidthDp(16),
                                top = scaleHeightDp(6),
                                bottom = scaleHeightDp(16)
                            ),
                        lineHeight = scaleHeightSp(20),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typography.bodySmallLight
                    )
                }
            }
            // With weights 2.5 and 1, this box gets 1/3.5 of the row width (about 29%) and the
            // text box gets about 71%.
            Box(
                Modifier.weight(1f),
                contentAlignment = androidx.compose.ui.Alignment.CenterEnd
            ) {
                Image(
                    painterResource(R.drawable.ic_getinvolved), "",
                    Modifier.fillMaxSize()
                )
            }
        }
    }
}
