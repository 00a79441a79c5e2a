/*
 * Renders a two-row grid of six benefit category tiles, inside an animated container that shows a
 * loader until data arrives. ExploreButtonsContainer reads a UiState, turns the button list into a
 * map keyed by id, and hands that map to ExploreButtons along with a click adapter. ExploreButtons
 * picks each tile's url and title from the map by a fixed key and passes both to the callback on
 * click. Tile icons are local drawables, so only the labels and click targets come from the data.
 */
package com.renrivio.home.compose.home.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.renrivio.R
import com.renrivio.common.loader.CircularLoader
import com.renrivio.common.state.UiState
import com.renrivio.home.compose.common.ItemContainer.BoxItemContainer
import com.renrivio.repo.appconfig.model.BenefitButtonList
import com.renrivio.repo.appconfig.model.BenefitsButton
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * Lays out six tiles as two rows of three, each bound to one fixed map key. If a key is missing
 * from btnUrls, its tile still shows its icon, but the label is empty and a click passes two empty
 * strings, so the callback must handle an empty url.
 */
@Composable
fun ExploreButtons(
    btnUrls: Map<String, BenefitsButton>,
    onClickButton: (String, String) -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) on all three tiles splits the width left after the two fixed spacers
            // equally, so the tiles in a row stay the same size whatever their label length.
            BoxItemContainer(
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onClickButton(
                        btnUrls["benefits_btn_food"]?.url.orEmpty(),
                        btnUrls["benefits_btn_food"]?.title.orEmpty()
                    )
                },
                image = painterResource(R.drawable.explore_dining_ic),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = btnUrls["benefits_btn_food"]?.title.orEmpty()
            )
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))
            BoxItemContainer(
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onClickButton(
                        btnUrls["benefits_btn_travel"]?.url.orEmpty(),
                        btnUrls["benefits_btn_travel"]?.title.orEmpty()
                    )
                },
                image = painterResource(R.drawable.explore_travel_ic),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = btnUrls["benefits_btn_travel"]?.title.orEmpty()
            )
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))
            // The ?: "" fallback gives the same empty string as orEmpty does in the other tiles.
            BoxItemContainer(
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onClickButton(
                        btnUrls["benefits_btn_automotive"]?.url ?: "",
                        btnUrls["benefits_btn_automotive"]?.title.orEmpty()
                    )
                },
                image = painterResource(R.drawable.explore_automotive_ic),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = btnUrls["benefits_btn_automotive"]?.title.orEmpty()
            )
        }
        // The gap between rows is scaled by screen height, while the gaps between tiles in a row
        // use width scaling.
        Spacer(modifier = Modifier.height(scaleHeightDp(12)))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            BoxItemContainer(
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onClickButton(
                        btnUrls["benefits_btn_experiences"]?.url.orEmpty(),
                        btnUrls["benefits_btn_experiences"]?.title.orEmpty()
                    )
                },
                image = painterResource(R.drawable.explore_attractions_ic),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = btnUrls["benefits_btn_experiences"]?.title.orEmpty()
            )
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))
            BoxItemContainer(
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onClickButton(
                        btnUrls["benefits_btn_shopping"]?.url.orEmpty(),
                        btnUrls["benefits_btn_shopping"]?.title.orEmpty()
                    )
                },
                image = painterResource(R.drawable.explore_shopping_ic),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = btnUrls["benefits_btn_shopping"]?.title.orEmpty()
            )
            Spacer(modifier = Modifier.width(scaleWidthDp(12)))
            BoxItemContainer(
                modifier = Modifier
                    .weight(1f),
                onClick = {
                    onClickButton(
                        btnUrls["benefits_btn_services"]?.url ?: "",
                        btnUrls["benefits_btn_services"]?.title.orEmpty()
                    )
                },
                image = painterResource(R.drawable.explore_services_ic),
                imageModifier = Modifier.size(scaleWidthDp(30), scaleHeightDp(30)),
                label = btnUrls["benefits_btn_services"]?.title.orEmpty()
            )
        }
    }
}

/**
 * onClickButton may be null; the adapter passed below then ignores every tap, so the tiles still
 * render but do nothing. boxModifier goes on the outer Box, which centers either the grid or the
 * loader.
 */
@Composable
fun ExploreButtonsContainer(
    title: String? = null,
    buttonState: UiState.UiStateParams<BenefitButtonList?>,
    onClickButton: ((String, String) -> Unit)?,
    boxModifier: Modifier
) {
    // When showUi is false, nothing is shown, not even the loader, once the exit animation ends;
    // toggling it scales the content in or out instead of swapping it at once.
    AnimatedVisibility(
        visible = buttonState.showUi,
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        Box(
            modifier = boxModifier,
            contentAlignment = Alignment.Center
        ) {
            // The Column call returns Unit, so the let result is never null and the loader appears
            // only when data itself is null. When the map is built, associateBy keeps the last
            // button for a repeated id, so a duplicate id replaces the earlier entry.
            buttonState.data?.let { data ->
                Column(verticalArrangement = Arrangement.Top) {
                    // A null title drops the heading and its 15 scaled bottom padding, so the grid
                    // starts at the top of the column.
                    title?.let {
                        Text(
                            text = title,
                            modifier = Modifier
                                .padding(bottom = scaleHeightDp(15)),
                            maxLines = 1,
                            style = typography.h3
                        )
                    }
                    // Buttons are looked up by their config key
                    ExploreButtons(
                        data.benefitBtnList.associateBy { it.id },
                        { url, buttonTitle -> onClickButton?.invoke(url, buttonTitle) }
                    )
                }
            } ?: CircularLoader(Modifier.size(40.dp))
        }
    }
}
