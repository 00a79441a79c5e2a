/*
 * Drives the EV charging entry screen. EvScreen reads the view model's state and its action
 * stream, shows a terms sheet while the state asks for it, and always renders LoadEv beneath.
 * LoadEv switches by loading status between label overlays, a generic error panel and a blank
 * white box. Agreeing logs an analytics event and then sends the agreement event to the view
 * model. Disagreeing logs the same event name with the other label and closes the screen.
 */
package com.renrivio.ev.main.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.renrivio.R
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.common.loader.LoadingLabelOverlay
import com.renrivio.ev.main.event.EvAction
import com.renrivio.ev.main.event.EvEvent
import com.renrivio.ev.main.viewmodel.EvViewModel
import com.renrivio.ev.main.viewmodel.LoadingStatus
import com.renrivio.ev.validation.compose.EvAccountErrorContent
import com.renrivio.ev.validation.domain.EvErrorCode
import com.renrivio.login.compose.component.TopBar

import kotlinx.coroutines.flow.collectLatest

@Composable
fun EvScreen(
    model: EvViewModel = hiltViewModel(),
    onClickLink: (String) -> Unit,
    onCloseScreen: () -> Unit,
    navigateToEvErrorScreen: (errorCode: EvErrorCode) -> Unit,
    navigateToMobileOtpValidation: () -> Unit,
    navigateToDriivs: () -> Unit,
    dialEvHotline: () -> Unit
) {
    // The state is collected with lifecycle awareness, so recompositions from new state stop while
    // the screen is below STARTED.
    val state by model.state.collectAsStateWithLifecycle()

    val lifecycleOwner = LocalLifecycleOwner.current
    val analytics = rememberAnalytics()

    // Handle one-off navigation actions while the screen is at least started
    LaunchedEffect(key1 = lifecycleOwner) {
        // repeatOnLifecycle cancels collection when the lifecycle drops below STARTED and
        // relaunches it on return, so navigation callbacks never fire on a stopped screen. Keying
        // on lifecycleOwner restarts the effect if the owner changes.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // collectLatest would cancel an unfinished handler when a newer action arrives. Each
            // branch here is a plain call, so it completes before the next action is taken.
            model.actions.collectLatest { action ->
                when (action) {
                    is EvAction.NavigateToEvAccountErrorScreen ->
                        navigateToEvErrorScreen(action.errorCode)

                    EvAction.NavigateToMobileOtpValidation -> {
                        navigateToMobileOtpValidation()
                    }

                    EvAction.NavigateToDriivs -> {
                        navigateToDriivs()
                    }
                }
            }
        }
    }

    // The sheet is drawn on top of LoadEv, not in place of it, so the loading content stays behind
    // the modal. Hiding the sheet depends on the view model changing this flag.
    if (state.showTermsAndConditions) {
        ShowTermsAndConditions(onAgree = { agreeLabel ->
            analytics.logEvent(
                "ev_consent_click_m"
            ) {
                // The title is the localized button text handed back by ShowTermsAndConditions, so
                // the logged value varies with the device language.
                putString("title", agreeLabel)
            }

            model.onEvent(EvEvent.OnTermsAndConditionsAgreement.INSTANCE)
        }, onDisagree = { disagreeLabel ->
            analytics.logEvent(
                "ev_consent_click_m"
            ) {
                putString("title", disagreeLabel)
            }

            onCloseScreen()
        }, onClickLink)
    }

    // onCloseScreen also serves as the top bar's back handler. dialEvHotline arrives in LoadEv as
    // onRetry.
    LoadEv(state.loadingStatus, onCloseScreen, dialEvHotline)
}

/**
 * AnimatedContent and the `with` transition combinator are experimental animation APIs, hence the
 * opt-in.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun LoadEv(status: LoadingStatus, onClick: () -> Unit, onRetry: () -> Unit) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        scaffoldState = rememberScaffoldState(),
        topBar = { TopBar(showBackButton = true, onBackPressed = onClick) },
    ) { insets ->
        AnimatedContent(targetState = status, transitionSpec = {
            fadeIn() with fadeOut()
        }) { status ->
            when (status) {
                // This status is the lambda's own parameter, not the outer one. During a fade, the
                // outgoing content keeps rendering the status it was created for.
                LoadingStatus.LOADING_EV_CHARGING -> {
                    LoadingLabelOverlay(
                        Modifier.consumeWindowInsets(insets),
                        stringResource(R.string.ev_loading_please_wait)
                    )
                }

                LoadingStatus.SETTING_UP_ACCOUNT -> {
                    LoadingLabelOverlay(
                        Modifier.consumeWindowInsets(insets),
                        stringResource(R.string.ev_setting_up_account)
                    )
                }

                // The only handler wired here is onRetry, passed as the panel's hotline dialer.
                // Events from onEvent do nothing.
                LoadingStatus.API_ERROR -> {
                    EvAccountErrorContent(
                        onEvent = { },
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.White),
                        content = stringResource(id = R.string.ev_error_generic),
                        underlinedTextLabel = "",
                        isGenericError = true,
                        context = LocalContext.current,
                        dialEvHotline = onRetry
                    )
                }

                else -> {
                    // Any other status gets a plain white box filling the space, so there is still
                    // a surface to fade to and from.
                    Box(
                        Modifier
                            .consumeWindowInsets(insets)
                            .fillMaxSize()
                            .background(Color.White)
                    )
                }
            }
        }
    }
}

@Composable
fun ShowTermsAndConditions(
    onAgree: (String) -> Unit,
    onDisagree: (String) -> Unit,
    onLabelSelected: (String) -> Unit
) {
    // The labels are resolved once so that the text shown on each button is the same string passed
    // to its callback. This lets the caller log exactly what the user saw.
    val agree = stringResource(id = R.string.i_agree)
    val disagree = stringResource(id = R.string.ev_cancel)

    // onLabelSelected becomes the message's click handler for the two hyperlink labels. EvScreen
    // supplies its onClickLink here.
    ActionSheetModal(
        content = {
            val links = listOf(
                stringResource(id = R.string.ev_hyperlink_terms_label),
                stringResource(id = R.string.ev_hyperlink_faqs_label),
            )
            ActionSheetMessage(
                stringResource(R.string.ev_terms_and_conditions),
                hyperLinks = links,
                onClick = onLabelSelected
            )
        },
        primaryOption = ActionSheetOption(
            label = agree,
            action = { onAgree(agree) }
        ),
        secondaryOption = ActionSheetOption(
            label = disagree,
            action = { onDisagree(disagree) }
        )
    )
}
