/*
 * Renders the Get Involved tab of the community screen as a scrollable upper body with an image
 * and message, above a card holding two buttons. Button clicks become CommunityScreenEvent values
 * passed to GetInvolvedViewModel.onEvent, and a click asks for a reload instead of a link while
 * the matching URL is still null. The page reads the view model's state for the loader, URLs and
 * contactId. While the lifecycle is at least STARTED it collects the view model's actions, logging
 * analytics and opening the web page through CommunityNavigator. The upper body separately listens
 * to CommunityViewModel tab actions to scroll itself back to the top.
 */
package com.renrivio.home.compose.community.tab

import androidx.compose.animation.core.spring
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.button.BaseButton
import com.renrivio.common.button.outlinedButton
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.MainNavigationTabAction
import com.renrivio.home.compose.community.CommunityNavigator
import com.renrivio.home.compose.community.event.CommunityScreenAction
import com.renrivio.home.compose.community.event.CommunityScreenEvent
import com.renrivio.home.compose.community.viewmodel.CommunityViewModel
import com.renrivio.home.compose.community.viewmodel.GetInvolvedViewModel
import com.renrivio.theme.button
import com.renrivio.theme.themeColor11
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. Each button sends OnClickVolunteer when its URL is present and
 * OnReloadGetInvolvedUrl with contactId when it is null, carrying the same title and
 * isVolunteerNow flag either way. The flag is true for the filled button and false for the
 * outlined one.
 */
@Composable
fun GetInvolvedButton(
    onEvent: (CommunityScreenEvent) -> Unit,
    volunteerUrl: String?,
    opportunitiesUrl: String?,
    contactId: String
) {
    // The labels are resolved during composition because stringResource cannot be called inside
    // the onClick lambdas, and the same text is both shown and sent as the event title.
    val volunteerMessage = stringResource(R.string.volunteer_time_label)
    val viewOpportunitiesMessage = stringResource(R.string.volunteer_opportunity_label)
    Column(
        modifier = Modifier.padding(horizontal = scaleWidthDp(24)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        BaseButton(
            onClick = {
                if (volunteerUrl != null) {
                    onEvent(CommunityScreenEvent.OnClickVolunteer(title = volunteerMessage, link = volunteerUrl, isVolunteerNow = true))
                } else {
                    onEvent(
                        CommunityScreenEvent.OnReloadGetInvolvedUrl(
                            contactId = contactId,
                            title = volunteerMessage, isVolunteerNow = true
                        )
                    )
                }
            }, modifier = Modifier.fillMaxWidth(), true, content = {
                Text(
                    text = volunteerMessage,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    lineHeight = scaleHeightSp(24),
                    style = button(typography)
                )

            }
        )

        Spacer(modifier = Modifier.height(scaleHeightDp(12)))

        // The fixed height comes before fillMaxSize in the chain, so it bounds the fill, leaving
        // the button 56 scaled dp tall and full width.
        outlinedButton(
            modifier = Modifier
                .height(scaleHeightDp(56))
                .fillMaxSize(),
            label = viewOpportunitiesMessage,
            onClick = {
                if (opportunitiesUrl != null) {
                    onEvent(
                        CommunityScreenEvent.OnClickVolunteer(
                            title = viewOpportunitiesMessage,
                            link = opportunitiesUrl, isVolunteerNow = false
                        )
                    )
                } else {
                    onEvent(
                        CommunityScreenEvent.OnReloadGetInvolvedUrl(
                            contactId = contactId,
                            title = viewOpportunitiesMessage, isVolunteerNow = false
                        )
                    )
                }
            }
        )

    }
}

/**
 * Both view models default to hiltViewModel(), so they come from the current ViewModelStoreOwner
 * unless callers pass their own.
 */
@Composable
fun GetInvolvedPage(
    fragmentNavigator: CommunityNavigator, getInvolvedViewModel: GetInvolvedViewModel = hiltViewModel(),
    communityViewModel: CommunityViewModel = hiltViewModel(),
) {
    val context = LocalContext.current
    // The AnalyticsUtils instance is built on first access, and the effect below keeps the
    // instance from the composition in which it first ran.
    val analyticsUtil by lazy {
        AnalyticsUtils(context)
    }
    val state = getInvolvedViewModel.state.collectAsStateWithLifecycle()
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // key1 = true never changes, so this block starts once when the page enters composition and is
    // cancelled only when it leaves. The view event gets its own child coroutine because
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so code placed after it would
    // not run.
    LaunchedEffect(key1 = true) {
        launch {
            analyticsUtil.logEvent("community_view_m") {
                putString("section_name", "Get Involved")
            }
        }
        // Collection restarts each time the lifecycle reaches STARTED and is cancelled on STOP, so
        // navigation is not attempted while the page is in the background.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                // collectLatest cancels the handling of an earlier action if a newer one arrives
                // first.
                getInvolvedViewModel.actions.collectLatest {
                    // Only NavigateToVolunteerWebPage is acted on here, and every other action is
                    // ignored by this page.
                    when (it) {
                        is CommunityScreenAction.NavigateToVolunteerWebPage -> {
                            analyticsUtil.logEvent("community_get_involved_volunteer_click_m") {
                                putString("title", it.title)
                            }
                            // The click is logged before navigating, using the same title that the
                            // button sent in its event.
                            fragmentNavigator.openCommunityPost(it.title, it.link)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    // The weights 3 and 1 split the height, giving the upper body three quarters of the column and
    // the button card one quarter.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier.weight(3F),
            contentAlignment = Alignment.Center,
        ) {
            // The loader is declared before the upper body in the same Box, so it is drawn beneath
            // the body content, centred by contentAlignment.
            CircularLoader(
                modifier = Modifier.size(40.dp),
                visible = state.value.showGetInvolveLoading
            )
            GetInvolvedUpperBody(communityViewModel)
        }
        Card(
            modifier = Modifier.weight(1F),
            shape = RectangleShape,
            backgroundColor = themeColor9,
            elevation = 5.dp
        ) {
            // The state values are read here, so the buttons recompose whenever the URLs or
            // contactId change.
            GetInvolvedButton(
                onEvent = getInvolvedViewModel::onEvent,
                volunteerUrl = state.value.volunteerUrl,
                opportunitiesUrl = state.value.opportunitiesUrl,
                contactId = state.value.contactId
            )
        }
    }

}

@Composable
fun GetInvolvedUpperBody(
    communityViewModel: CommunityViewModel
) {
    val scrollState = rememberScrollState()
    // The effect starts once and collects tab actions for as long as this body stays in
    // composition. On ScrollTabToTop it animates to offset 0 with a default spring, and
    // collectLatest cancels a scroll still in progress when a newer action arrives.
    LaunchedEffect(true) {
        communityViewModel.tabActions.collectLatest {
            when (it) {
                is MainNavigationTabAction.ScrollTabToTop -> {
                    scrollState.animateScrollTo(0, spring())
                }
                else -> {}
            }
        }
    }
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .padding(horizontal = scaleWidthDp(24)),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(scaleHeightDp(24)))

        // ContentScale.Crop fills the full width and the 174 scaled dp height while keeping the
        // aspect ratio, cutting off whatever overflows.
        Image(
            painter = painterResource(id = R.drawable.getinvolved_wallpage), contentDescription = "",
            modifier = Modifier
                .fillMaxWidth()
                .height(scaleHeightDp(174)), contentScale = ContentScale.Crop
        )

        Text(
            text = stringResource(R.string.getInvolved_page_main_message),
            color = themeColor11,
            style = typography.body1,
            lineHeight = scaleHeightSp(27),
            modifier = Modifier
                .padding(top = scaleHeightDp(24))
                .fillMaxWidth()
        )
    }
}
