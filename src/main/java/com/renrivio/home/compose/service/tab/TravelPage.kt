/*
 * Builds the travel tab of the services screen as one vertically scrolling column of four
 * sections: holiday park, resorts, cruise and explore. The tiles in these sections send an
 * OnHandleUrl event with the section heading, the tile label, a URL string and false to the view
 * model's onEvent. TravelPage also listens to two flows from the same model while the screen is at
 * least started. ScrollTabToTop tab actions scroll the column back to the top. UseWebPage actions
 * are logged to analytics and then opened through the ServicesNavigator.
 */
package com.renrivio.home.compose.service.tab

import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.home.compose.MainNavigationTabAction
import com.renrivio.home.compose.common.ItemContainer.BoxItemContainer
import com.renrivio.home.compose.service.ServiceViewModel
import com.renrivio.home.compose.service.ServicesNavigator
import com.renrivio.home.compose.service.component.ResortAndLodgeTile
import com.renrivio.home.compose.service.event.ServiceScreenAction
import com.renrivio.home.compose.service.event.ServiceScreenEvent
import com.renrivio.theme.captionMedium
import com.renrivio.theme.themeColor20
import com.renrivio.theme.themeColor4
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Shows a heading and two equal tiles for cruises. sectionTitle is resolved once and used both as
 * the heading text and as the first OnHandleUrl argument of each tile, so each event carries the
 * heading shown on screen.
 */
@Composable
fun TravelCruiseSection(onEvent: (ServiceScreenEvent) -> Unit) {
    // Captured for the click lambdas. stringResource can only be called during composition, so the
    // label and URL passed in the event are read with context.getString when the tile is clicked.
    val context = LocalContext.current
    val sectionTitle = stringResource(R.string.services_cruise_section_heading)
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            sectionTitle, fontSize = 20.scaleHeightSp,
            style = typography.h6,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Built inside the Row because weight is only available in RowScope. Both tiles share
            // it, so each has a fixed 88dp height and they split the width left after the 12dp
            // spacer equally.
            val itemModifier = Modifier
                .height(88.dp)
                .weight(1f)

            // The painter is the third, positional argument. The label shown here comes from the
            // same string resource as the event's second argument, so the text on the tile and in
            // the event match.
            BoxItemContainer(
                modifier = itemModifier,
                onClick = {
                    onEvent(
                        ServiceScreenEvent.OnHandleUrl(
                            sectionTitle,
                            context.getString(R.string.services_cruise_expeditions),
                            context.getString(R.string.coral_expedition_url),
                            false
                        )
                    )
                },
                painterResource(R.drawable.coral_expedition_logo),
                label = stringResource(R.string.services_cruise_expeditions),
                imageModifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            )
            // Sits between the two weighted tiles and is subtracted from the row width before the
            // weights are applied.
            Spacer(modifier = Modifier.width(12.dp))
            BoxItemContainer(
                modifier = itemModifier,
                onClick = {
                    onEvent(
                        ServiceScreenEvent.OnHandleUrl(
                            sectionTitle,
                            context.getString(R.string.services_cruise_river_cruises),
                            context.getString(R.string.gordon_river_url),
                            false
                        )
                    )
                },
                painterResource(R.drawable.gordon_river),
                label = stringResource(R.string.services_cruise_river_cruises),
                imageModifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            )
        }
    }
}

/**
 * Uses the same layout and event shape as the cruise section for the ferry and cruising tiles. The
 * only visual difference is the inset on the second tile's image.
 */
@Composable
fun TravelExploreSection(onEvent: (ServiceScreenEvent) -> Unit) {
    val context = LocalContext.current
    val sectionTitle = stringResource(R.string.services_explore_section_heading)
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            sectionTitle, fontSize = 20.scaleHeightSp,
            style = typography.h6,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            val itemModifier = Modifier
                .height(88.dp)
                .weight(1f)
            BoxItemContainer(
                modifier = itemModifier,
                onClick = {
                    onEvent(
                        ServiceScreenEvent.OnHandleUrl(
                            sectionTitle,
                            context.getString(R.string.services_explore_ferry),
                            context.getString(R.string.fast_ferry_url),
                            false
                        )
                    )
                },
                painterResource(R.drawable.fast_ferry_logo),
                label = stringResource(R.string.services_explore_ferry),
                imageModifier = Modifier
                    .fillMaxSize()
                    .weight(1f),
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Unlike the first tile, this tile's image modifier adds 8dp of padding on every side
            // before fillMaxSize. Its logo is therefore drawn inside a smaller area of the same
            // 88dp tile.
            BoxItemContainer(
                modifier = itemModifier,
                onClick = {
                    onEvent(
                        ServiceScreenEvent.OnHandleUrl(
                            sectionTitle,
                            context.getString(R.string.services_explore_cruising),
                            context.getString(R.string.fantasea_url),
                            false
                        )
                    )
                },
                painterResource(R.drawable.fantasea_logo),
                label = stringResource((R.string.services_explore_cruising)),
                imageModifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 8.dp)
                    .fillMaxSize()
                    .weight(1f)
            )
        }
    }
}

/**
 * Shows one full-width bordered card in place of a tile row. The card's click sends the same kind
 * of OnHandleUrl event, with the holiday label and the holiday park URL.
 */
@Composable
fun TravelHolidayParkSection(onEvent: (ServiceScreenEvent) -> Unit) {
    val context = LocalContext.current
    val sectionTitle = stringResource(R.string.services_holiday_section_heading)
    Column(
        modifier = Modifier.padding(start = 24.dp, top = 32.dp, end = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        Text(
            sectionTitle, fontSize = 20.scaleHeightSp,
            style = typography.h6,
            modifier = Modifier.padding(bottom = 8.dp)
        )
        // The border and the clip use the same 8dp rounded shape, and clickable comes after clip.
        // Because of this order the ripple stays inside the rounded corners and does not spill
        // over the border.
        Box(
            modifier = Modifier
                .border(1.dp, themeColor20, RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = ripple(),
                    onClick = {
                        onEvent(
                            ServiceScreenEvent.OnHandleUrl(
                                sectionTitle,
                                context.getString(R.string.services_holiday_label),
                                context.getString(R.string.holiday_park_url),
                                false
                            )
                        )
                    }),
            contentAlignment = Alignment.Center,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Stacks the label over the sub-label. Both pass fontSize 20 explicitly, which
                // overrides the size from their different styles, so the two lines differ in style
                // and color but not in size.
                Column {
                    Text(
                        stringResource(R.string.services_holiday_label),
                        fontSize = 20.scaleHeightSp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.h6,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        stringResource(R.string.services_holiday_sub_label),
                        fontSize = 20.scaleHeightSp,
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        style = typography.captionMedium,
                        color = themeColor4
                    )
                }
                // This box fills the width the Row has left after the text column. Aligning the
                // image to CenterEnd inside it pushes the logo to the card's right edge.
                Box(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.holiday_park_logo),
                        contentDescription = "",
                        modifier = Modifier
                            .size(48.scaleHeightDp, 48.scaleWidthDp)
                            .align(Alignment.CenterEnd)
                    )
                }
            }
        }
    }
}

/**
 * Passes the event callback and the resolved resort heading to ResortAndLodgeTile, which draws the
 * whole section.
 */
@Composable
fun TravelResortsSection(onEvent: (ServiceScreenEvent) -> Unit) {
    val sectionTitle = stringResource(R.string.services_resort_section_heading)
    ResortAndLodgeTile(onEvent, sectionTitle)
}

/**
 * Entry point of the tab. Hilt supplies the view model by default, and the navigator and analytics
 * helper are passed in by the caller.
 */
@Composable
fun TravelPage(
    fragmentNavigator: ServicesNavigator,
    mAnalyticsUtils: AnalyticsUtils,
    model: ServiceViewModel = hiltViewModel()
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Remembered across recompositions and shared by two parts: the column's verticalScroll and
    // the ScrollTabToTop handler.
    val scrollState = rememberScrollState()
    // Because the key is the constant true, this block runs once when TravelPage enters the
    // composition. It is cancelled when TravelPage leaves, and recomposition does not restart it.
    LaunchedEffect(true) {
        // Runs in a child coroutine so it does not wait on repeatOnLifecycle, which suspends until
        // the effect is cancelled. The view event is logged once per entry into the composition,
        // not on every return to STARTED.
        launch {
            mAnalyticsUtils.logEvent("services_view_m") {
                putString("tab", "travel")
            }
        }
        // Starts the block each time the lifecycle reaches STARTED and cancels it when the
        // lifecycle drops below STARTED. While stopped, neither flow is collected.
        lifecycle.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            // Each collectLatest suspends while it collects, so the two collectors run as sibling
            // coroutines. Placed one after the other in the same coroutine, the second would not
            // start while the first keeps collecting.
            launch {
                model.tabActions.collectLatest {
                    when (it) {
                        is MainNavigationTabAction.ScrollTabToTop -> {
                            // Animates the scroll offset to 0 with a default spring. Under
                            // collectLatest, a new tab action that arrives mid-animation cancels
                            // the running animation before it is handled.
                            scrollState.animateScrollTo(0, spring())
                        }

                        else -> {}
                    }
                }
            }
            launch {
                // Every collector sees each action. An action emitted while collection is stopped
                // is not replayed to a later collector.
                model.actions.collectLatest {
                    when (it) {
                        is ServiceScreenAction.UseWebPage -> {
                            // Logs the click with the action's section and title before
                            // navigating. These are the values carried by the UseWebPage action.
                            mAnalyticsUtils.logEvent("services_travel_info_click_m") {
                                putString("tab", "travel")
                                putString("section_name", it.section)
                                putString("category", it.title)
                            }
                            // Opens the page with the action's title and URL. Nothing in this
                            // handler checks pageUrl before passing it on.
                            fragmentNavigator.openServiceWebPage(it.title, it.pageUrl)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    // verticalScroll is applied before padding, so the 24dp bottom padding belongs to the
    // scrolling content. It appears only once the user scrolls to the end.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // Each section gets the bound reference model::onEvent, so all four sections report to the
        // same view model. Their call order here sets the on-screen order from top to bottom.
        TravelHolidayParkSection(model::onEvent)
        TravelResortsSection(model::onEvent)
        TravelCruiseSection(model::onEvent)
        TravelExploreSection(model::onEvent)
    }


}
