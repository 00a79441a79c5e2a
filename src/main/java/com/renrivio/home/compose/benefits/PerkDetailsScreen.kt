/*
 * Renders a perk's detail page in Compose from PerkDetailsViewModel's state. It shows an error
 * screen, a loader until the perk arrives, and then the scrollable perk with a footer pinned below
 * it. User actions go back to the view model as PerkDetailsEvent values through onEvent. A
 * one-shot effect per perkId links the view model to analytics and to the back and link callbacks.
 */
package com.renrivio.home.compose.benefits

import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.basic.util.AnalyticsUtils
import com.renrivio.common.component.ErrorRefreshScreen
import com.renrivio.common.imageholder.WebImageHolder
import com.renrivio.common.loader.CircularLoader
import com.renrivio.home.compose.benefits.event.perkDetails.PerkDetailsEvent
import com.renrivio.home.compose.benefits.viewmodel.PerkDetailsViewModel
import com.renrivio.login.compose.component.TopBar
import com.renrivio.repo.business.model.PerkContent
import com.renrivio.theme.bodyRegular
import com.renrivio.theme.subtitleMedium
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleWidthDp

/**
 * One perk of a business unit: image, titles, expandable content sections and a call-to-action
 * footer. Links inside a section open through onOpenLink, the call to action through
 * onOpenWebPage.
 */
@Composable
fun PerkDetailsScreen(
    perkId: String,
    header: String,
    perkBusinessUnit: String,
    onBack: () -> Unit,
    onOpenWebPage: (String, String) -> Unit,
    onOpenLink: (String, String) -> Unit,
    viewModel: PerkDetailsViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Because remember has no keys here, AnalyticsUtils is built once while this composable stays
    // in composition.
    val analytics = remember { AnalyticsUtils(context) }
    // Collection pauses while the lifecycle is below STARTED, so no state updates arrive in the
    // background.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val onEvent = viewModel::onEvent
    // The effect is keyed on perkId only. A new id cancels and relaunches it, while a change to
    // header or to a callback alone leaves the running effect with the values it started with.
    LaunchedEffect(perkId) {
        // The effect is built and invoked at once. Its callback turns a null title or link into an
        // empty string before calling onOpenWebPage.
        PerkDetailsEffect(
            viewModel, perkId, header, perkBusinessUnit, onBack, analytics,
            { title, link -> onOpenWebPage(title.orEmpty(), link.orEmpty()) },
            onOpenLink
        )()
    }
    val perk = state.value.perk
    Column(modifier = Modifier.fillMaxSize()) {
        // The title comes from view-model state, not directly from the header argument.
        TopBar(title = state.value.header, showBackButton = true, onBackPressed = PerkDetailsCloseClick(onEvent))
        // Branch order matters: showError wins even when a perk is already loaded, and the loader
        // shows only when no error is flagged and perk is null.
        when {
            state.value.showError -> ErrorRefreshScreen(
                containerModifier = Modifier.fillMaxSize(),
                bodyMessage = stringResource(R.string.perk_details_error),
                closeLabel = stringResource(R.string.close),
                onClickRetry = { onEvent(PerkDetailsEvent.OnErrorRetryClick) },
                onClickClose = PerkDetailsCloseClick(onEvent)
            )

            perk == null -> Box(modifier = Modifier.fillMaxSize()) { CircularLoader() }

            else -> {
                // Expansion is tracked per section title and lives only in this branch, so
                // switching to the error or loading state collapses every section. Two sections
                // with the same title share one entry and toggle together.
                val expanded = remember { mutableStateMapOf<String, Boolean>() }
                // The value is replaced with a fresh PerkDetailsInnerLinkClick on each
                // recomposition, while the State object handed to the content links stays the
                // same.
                val innerLinkClick = rememberUpdatedState<(String, String) -> Unit>(PerkDetailsInnerLinkClick(onEvent))
                val contentClick = PerkDetailsPerkContentClick(onEvent)
                // weight(1f) gives the scrolling column whatever height is left, which keeps the
                // footer below it on screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    perk.image?.let {
                        WebImageHolder(imageUrl = it, modifier = Modifier.fillMaxWidth().height(scaleHeightDp(200)))
                    }
                    Column(modifier = Modifier.padding(horizontal = scaleWidthDp(24), vertical = scaleHeightDp(16))) {
                        Text(text = perk.title, style = typography.h3)
                        Text(text = perk.subtitle, style = typography.subtitleMedium)
                        Text(text = perk.extendedSubtitle, style = typography.bodyRegular)
                        perk.contents.forEach { content ->
                            Text(
                                text = content.title,
                                style = typography.subtitleMedium,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // A missing or false entry becomes true and a true entry
                                        // becomes false, so the first tap expands the section.
                                        expanded[content.title] = expanded[content.title] != true
                                        // The click is reported on both expand and collapse,
                                        // together with the section title.
                                        contentClick(content.title)
                                    }
                                    .padding(top = scaleHeightDp(16))
                            )
                            if (expanded[content.title] == true) {
                                PerkContentView(perk.callToActionLink, content, MemberPerkContentLinkClick(content, innerLinkClick))
                            }
                        }
                    }
                }
                // A label of only spaces counts as blank and hides the whole footer.
                if (perk.callToActionLabel.isNotBlank()) {
                    // The handler is rebuilt with the current state on each recomposition, and the
                    // clickable receives it wrapped by MemberPerkFooterClick.
                    val footerClick = rememberUpdatedState<() -> Unit>(PerkDetailsCallToActionClick(onEvent, state))
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(themeColor9)
                            .clickable(onClick = MemberPerkFooterClick(footerClick))
                            .padding(vertical = scaleHeightDp(16))
                    ) {
                        // The call returns a content function, which is invoked at once in this
                        // BoxScope.
                        MemberPerkFooterText(perk.callToActionLabel)(this)
                    }
                }
            }
        }
    }
}

/**
 * A content section's HTML; links within the perk's own site go to onLinkFound.
 */
@Composable
private fun PerkContentView(perkLink: String, content: PerkContent, onLinkFound: (String) -> Unit) {
    // factory runs once per view, so the client keeps the first perkLink and onLinkFound it saw.
    // update reloads the HTML on every recomposition of this view.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            WebView(context).apply {
                // host is null when perkLink has no host part, for example a relative link.
                webViewClient = PerkDetailsWebViewClient(Uri.parse(perkLink).host, onLinkFound)
            }
        },
        update = { it.loadDataWithBaseURL(null, content.content, "text/html", "UTF-8", null) }
    )
}
