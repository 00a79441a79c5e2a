/*
 * Renders one recommendation row: a heading, an optional large hero card, a horizontally scrolling
 * strip of carousel cards, and an optional centered "view all" link. HeroAndSliderLoader splits a
 * Recommendation's items between HeroAndSlider's hero slot and its slider, and shows a circular
 * loader while the recommendation is null. Card clicks travel upward as title, page link and tag
 * text, and the loader adds the recommendation heading in front before calling its own callback.
 * The whole block scales in and out as visible changes.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.renrivio.common.card.CarouselCard
import com.renrivio.common.card.HeroTileCard
import com.renrivio.common.extensions.bottomBorder
import com.renrivio.common.loader.CircularLoader
import com.renrivio.repo.reco.model.Content
import com.renrivio.repo.reco.model.Recommendation
import com.renrivio.theme.labelRegular
import com.renrivio.theme.themeColor4
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Only the heading and hero card sit inside the 24dp side padding, while the slider is outside it
 * and gets the same 24dp inset from its row's contentPadding.
 */
@Composable
fun HeroAndSlider(
    heading: String,
    content: Content? = null,
    list: List<Content> = emptyList(),
    onClickCard: (String, String, String?) -> Unit,
    onViewAllClick: () -> Unit = {},
    viewAllText: String? = null,
    showViewAll: Boolean = false
) {
    Column(Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier.padding(
                start = scaleWidthDp(24.dp),
                end = scaleWidthDp(24.dp)
            )
        ) {
            Text(
                text = heading,
                style = typography.h3,
                maxLines = 1,
                modifier = Modifier.padding(bottom = scaleHeightDp(8.dp))
            )
            // With no hero content, neither the card nor its 16dp spacer is composed, so the
            // slider sits directly under the heading.
            content?.let {
                HeroTileCard(
                    imageUrl = it.imageLink,
                    title = it.title,
                    badge = it.tagText,
                    onClickCard = {
                        onClickCard(
                            it.title,
                            it.pageLink,
                            it.tagText
                        )
                    }
                )
                Spacer(modifier = Modifier.height(scaleHeightDp(16.dp)))
            }
        }
        Slider(
            modifier = Modifier,
            list = list,
            onClickCard = onClickCard,
            onViewAllClick = onViewAllClick,
            viewAllText = viewAllText,
            showViewAll = showViewAll
        )
    }
}

@Composable
fun Slider(
    modifier: Modifier,
    list: List<Content> = emptyList(),
    onClickCard: (String, String, String?) -> Unit,
    onViewAllClick: () -> Unit = {},
    viewAllText: String? = null,
    showViewAll: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Items are composed lazily by index as they scroll into view.
        LazyRow(
            modifier = Modifier,
            contentPadding = PaddingValues(horizontal = scaleWidthDp(24.dp)),
            horizontalArrangement = Arrangement.spacedBy(scaleWidthDp(16.dp))
        ) {
            // An empty list gives an empty row, but the view-all link below still appears when
            // showViewAll is true.
            items(count = list.size) {
                val item = list[it]
                CarouselCard(
                    imageUrl = item.imageLink,
                    title = item.title,
                    badge = item.tagText,
                    onClickCard = {
                        onClickCard(
                            item.title,
                            item.pageLink,
                            item.tagText
                        )
                    }
                )
            }
        }
        if (showViewAll) {
            // The padding is only at the end, so the link is centered in the width minus 24dp. On
            // a 360dp row its center falls at 168dp rather than 180dp.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        end = scaleWidthDp(24.dp)
                    ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Modifier order matters here: clickable is applied after the 27dp top padding, so
                // that gap above the text is not part of the tap target.
                Box(
                    modifier = Modifier
                        .bottomBorder(1.5.dp, themeColor4)
                        .padding(top = scaleHeightDp(27.dp))
                        .clickable(onClick = onViewAllClick)
                ) {
                    Text(
                        text = viewAllText.toString(),
                        style = typography.labelRegular.copy(fontWeight = FontWeight.W500),
                        color = themeColor4,
                        maxLines = 1,
                        modifier = Modifier.padding(bottom = scaleHeightDp(3.dp))
                    )
                }
            }
        }
    }
}

@Composable
fun HeroAndSliderLoader(
    modifier: Modifier,
    visible: Boolean,
    recommendation: Recommendation?,
    onClickCard: (String, String, String, String?) -> Unit,
    onViewAllClick: ((String, String, String) -> Unit)? = null,
    showViewAll: Boolean = false
) {
    // When visible turns false, the content runs scaleOut and then leaves the composition.
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        // The Box centers the 40dp loader within the caller's modifier while no recommendation is
        // available.
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // The first hero item goes on top, the remaining items into the slider
            recommendation?.let {
                // The hero is the first item flagged isHeroTile, and the slider receives every
                // unflagged item. For items [A hero, B, C hero, D], the hero is A and the slider
                // shows [B, D], so C is displayed nowhere. Both callbacks capture this
                // recommendation, so card clicks report its heading and the view-all tap passes
                // heading, viewAllText and viewAllLink. If onViewAllClick is null, the tap does
                // nothing.
                HeroAndSlider(
                    heading = it.heading,
                    content = it.list.firstOrNull { item -> item.isHeroTile },
                    list = it.list.filter { item -> item.isHeroTile.not() },
                    onClickCard = { title, pageLink, tagText ->
                        onClickCard(it.heading, title, pageLink, tagText)
                    },
                    onViewAllClick = {
                        onViewAllClick?.invoke(
                            it.heading,
                            it.viewAllText,
                            it.viewAllLink
                        )
                    },
                    viewAllText = it.viewAllText,
                    showViewAll = showViewAll
                )
            } ?: CircularLoader(modifier = Modifier.size(40.dp))
        }
    }
}
