/*
 * Builds article-style cards in Jetpack Compose: ArticleCard lays out a rounded card with a
 * caller-supplied image, an optional badge over the image's top-end corner, a title of up to two
 * lines and an optional subtitle. ArticlesCard, CarouselCard and HeroTileCard each give it a web
 * image loaded from a URL, a click handler, a title sizing and a badge length limit. Data only
 * flows down from wrapper parameters into ArticleCard, and nothing holds state. CarouselCard and
 * HeroTileCard pass the badge through nullIfBlank first, while ArticlesCard passes no badge.
 */
package com.renrivio.common.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.renrivio.common.extensions.nullIfBlank
import com.renrivio.common.imageholder.WebImageHolder
import com.renrivio.theme.bodyRegular
import com.renrivio.theme.bodySmallLight
import com.renrivio.theme.captionMedium
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Shared card layout; maxLength is read only for the badge, so it must be non-negative whenever a
 * badge is given, because take throws on a negative count.
 */
@Composable
fun ArticleCard(
    cardModifier: Modifier,
    image: @Composable () -> Unit,
    title: String = "",
    textModifier: Modifier,
    badge: String? = null,
    maxLength: Int,
    subtitle: String? = null,
) {
    Card(
        modifier = cardModifier,
        shape = RoundedCornerShape(8.dp),
    ) {
        // The column has only bottom padding, so the image runs to the card's top and side edges.
        Column(
            modifier = Modifier.padding(bottom = scaleHeightDp(16)),
            verticalArrangement = Arrangement.Top,
        ) {
            // Children of a Box are stacked in order, so the badge, drawn after the image, sits on
            // top of it at the top-end corner.
            Box {
                image.invoke()
                // Only null hides the badge; an empty or blank string reaching here still draws
                // the colored badge box.
                if (badge != null) {
                    Box(
                        Modifier
                            .padding(
                                scaleWidthDp(12),
                                scaleHeightDp(12),
                                scaleWidthDp(12),
                                scaleHeightDp(12),
                            )
                            .align(Alignment.TopEnd)
                            .background(
                                themeColor9,
                                shape = RoundedCornerShape(6.dp),
                            ),

                        ) {
                        // Worked example with maxLength 12: "Breaking news today" has 19
                        // characters, so it shows as "Breaking new..."; a 12-character badge is
                        // shown whole, without dots.
                        val shortText = badge.take(maxLength)
                        Text(
                            text = if (badge.length > maxLength) "$shortText..." else shortText,
                            modifier = Modifier
                                .padding(
                                    scaleWidthDp(8),
                                    scaleHeightDp(8),
                                    scaleWidthDp(8),
                                    scaleHeightDp(8),
                                ),
                            lineHeight = scaleHeightSp(16),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = typography.captionMedium,
                        )
                    }
                }
            }

            // The title has no bottom padding, and its height comes from the caller's
            // textModifier, which each wrapper sets to a minimum or fixed height.
            Text(
                text = title,
                modifier = textModifier.padding(
                    scaleWidthDp(16),
                    scaleHeightDp(12),
                    scaleWidthDp(16),
                    0.dp
                ),
                lineHeight = scaleHeightSp(23),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.bodyRegular
            )

            // When subtitle is null, nothing is drawn beneath the title, and the column's bottom
            // padding follows the title directly.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            scaleWidthDp(16),
                            scaleHeightDp(6),
                            scaleWidthDp(16),
                            0.dp,
                        ),
                    lineHeight = scaleHeightSp(20),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = typography.bodySmallLight,
                )
            }
        }
    }
}

/**
 * Card with no badge, so the maxLength of 20 has no effect; onClickCard is given to both the card
 * and the image.
 */
@Composable
fun ArticlesCard(
    imageUrl: String,
    title: String = "",
    subtitle: String? = null,
    onClickCard: () -> Unit,
) {
    ArticleCard(
        cardModifier = Modifier.clickable(onClick = onClickCard),
        image = {
            WebImageHolder(
                imageUrl = imageUrl,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(scaleHeightDp(177))
                    .fillMaxWidth(), onClick = onClickCard
            )
        },
        title = title,
        textModifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scaleHeightDp(23)),
        maxLength = 20,
        subtitle = subtitle,
    )
}

/**
 * Fixed-width card (223 scaled width units) with a shorter image; the title box is pinned to
 * exactly 58dp, which is not scaled. The badge is cut at 12 characters. The image gets onClickCard
 * both through its own clickable modifier and through its onClick parameter.
 */
@Composable
fun CarouselCard(
    imageUrl: String,
    title: String = "",
    subtitle: String? = null,
    badge: String? = null,
    onClickCard: () -> Unit,
) {
    ArticleCard(
        cardModifier = Modifier
            .clickable { onClickCard() }
            .width(scaleWidthDp(223)),
        image = {
            WebImageHolder(
                imageUrl = imageUrl,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(scaleHeightDp(126))
                    .fillMaxWidth()
                    .clickable { onClickCard() }, onClick = onClickCard
            )
        },
        title = title,
        textModifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 58.dp, max = 58.dp),
        badge = badge.nullIfBlank(),
        maxLength = 12,
        subtitle = subtitle,
    )
}

/**
 * Same image height, title sizing and 20-character limit as ArticlesCard, but it also shows a
 * badge after passing it through nullIfBlank.
 */
@Composable
fun HeroTileCard(
    imageUrl: String,
    title: String = "",
    subtitle: String? = null,
    badge: String? = null,
    onClickCard: () -> Unit,
) {
    ArticleCard(
        cardModifier = Modifier.clickable(onClick = onClickCard),
        image = {
            WebImageHolder(
                imageUrl = imageUrl,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .height(scaleHeightDp(177))
                    .fillMaxWidth(), onClick = onClickCard
            )
        },
        badge = badge.nullIfBlank(),
        title = title,
        textModifier = Modifier
            .fillMaxWidth()
            .heightIn(min = scaleHeightDp(23)),
        maxLength = 20,
        subtitle = subtitle,
    )
}
