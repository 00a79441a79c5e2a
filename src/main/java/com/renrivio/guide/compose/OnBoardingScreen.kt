/*
 * Shows a fading-in onboarding pager with a footer and connects them to the view model and the
 * custom-tab helper. The pager and footer share one pager state. The pager reports its measured
 * heights into two state holders, and the footer reads them back as paddings. A one-time effect
 * loads the lock-page button and opens the error dialog when an error is passed in. While locked,
 * it also keeps the pager on its extra page, and it forwards join-EV navigation actions while the
 * screen is started. A disposable effect, keyed on the join URL, binds the custom-tabs service and
 * reopens that URL whenever the service disconnects.
 */
package com.renrivio.guide.compose

import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.common.util.CustomTabActivityHelper
import com.renrivio.common.util.PhoneUtils
import com.renrivio.guide.compose.component.OnBoardingFooter
import com.renrivio.guide.compose.component.OnBoardingPager
import com.renrivio.guide.viewmodel.OnBoardingUiState
import com.renrivio.guide.viewmodel.OnBoardingViewModel
import com.renrivio.guide.viewmodel.OnBoardingAction
import com.renrivio.login.compose.LoginState
import com.renrivio.theme.themeColor9
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

@Composable
internal fun OnBoardingScreen(
    model: OnBoardingViewModel = hiltViewModel(),
    tabHelper: CustomTabActivityHelper,
    navigator: OnBoardingNavigator,
    isUnlocked: Boolean,
    error: LoginState.Error?,
    uiState: OnBoardingUiState
) {
    val systemUiController = rememberSystemUiController()

    val context = LocalContext.current

    // Filled by the pager's height callbacks; both start at 0.dp, so the footer's paddings are
    // zero until the first measurement arrives.
    val pagerHeight = remember { mutableStateOf(0.dp) }
    val footerHeight = remember { mutableStateOf(0.dp) }

    val pageValues = remember {
        listOf(
            OnBoardingValue(
                R.drawable.onboarding_01_be_rewarded,
                R.string.onBoarding_1_title,
                R.string.onBoarding_1_body
            ),
            OnBoardingValue(
                R.drawable.onboarding_02_go_exploring,
                R.string.onBoarding_2_title,
                R.string.onBoarding_2_body
            ),
            OnBoardingValue(
                R.drawable.onboarding_03_get_involved,
                R.string.onBoarding_3_title,
                R.string.onBoarding_3_body
            )
        )
    }
    // One page more than the value list, e.g. three values give four pages at indices 0 to 3, with
    // index 3 having no entry in pageValues.
    val paperCount = pageValues.size + 1
    // When locked, the pager opens on index pageValues.size (3 here), the extra last page; when
    // unlocked, it opens on the first page.
    val pagerState = rememberPagerState(
        initialPage = if (!isUnlocked) pageValues.size else 0,
        pageCount = { paperCount }
    )

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    // Initialize transition state once to persist across recompositions
    val transitionState = remember {
        // Starting at false with a target of true makes AnimatedVisibility run fadeIn on first
        // composition, and remember stops that from replaying on recomposition.
        MutableTransitionState(false).apply { targetState = true }
    }

    // Animate alpha based on transition state
    AnimatedVisibility(
        visibleState = transitionState,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        OnBoardingPager(
            state = pagerState,
            pageCount = paperCount,
            modifier = Modifier
                .fillMaxSize()
                .background(themeColor9),
            properties = pageValues,
            onDetermineGuideHeight = { height -> pagerHeight.value = height },
            onDetermineLandingHeight = { height -> footerHeight.value = height },
        )

        // The page indicator appears only when unlocked; the trailing lambda hands the join-EV URL
        // from the current uiState to the model.
        OnBoardingFooter(
            indicatorCount = paperCount,
            pagerState = pagerState,
            properties = pageValues,
            outerPadding = pagerHeight.value,
            innerPadding = footerHeight.value,
            showIndicator = isUnlocked,
            joinTitle = uiState.joinTitle,
            joinUrl = uiState.joinUrl,
            joinEvTitle = uiState.joinEvTitle,
            navigator = navigator,
            tabHelper = tabHelper,
            context = context
        ) {
            model.onClickJoinEvButton(uiState.joinEvUrl)
        }
    }

    LaunchedEffect(systemUiController) {
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = true
        )
    }

    // Keyed on Unit, so these steps run once per entry into composition and use the error and
    // isUnlocked values captured at that moment.
    LaunchedEffect(Unit) {
        model.loadLockPageButton()

        if(error != null) {
            // Setting the flag drives uiState.showDialog, which the dialog check at the bottom
            // reads together with the error.
            model.showErrorDialog(showDialog = true)
        }

        if (!isUnlocked) {
            // Launched as a child because the scroll never returns on its own. Holding the pager's
            // scroll at PreventUserInput priority blocks swipes until this effect is cancelled. It
            // must also start before repeatOnLifecycle, which suspends.
            launch {
                // disable swipe ability on pager
                pagerState.scroll(MutatePriority.PreventUserInput) {
                    awaitCancellation()
                }
            }
        }

        // Suspends until the lifecycle is destroyed, restarting collection each time the screen
        // reaches STARTED and cancelling it when the screen drops below that state.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            launch {
                model.actions.collectLatest { onBoardingAction ->
                    when (onBoardingAction) {
                        is OnBoardingAction.GoToJoinEvPage -> {
                            // Only GoToJoinEvPage navigates; every other action is ignored here.
                            navigator.navigateToRoute(onBoardingAction.url)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    // Keyed on joinUrl, so a new URL unbinds the old connection and rebinds with a callback that
    // captures the new value.
    DisposableEffect(key1 = uiState.joinUrl) {
        tabHelper.connectionCallback = object : CustomTabActivityHelper.ConnectionCallback {
            override fun onCustomTabsConnected() {}

            override fun onCustomTabsDisconnected() {
                tabHelper.openCustomTab(context, Uri.parse(uiState.joinUrl))
            }
        }
        tabHelper.bindCustomTabsService(context)
        // Unbinding and clearing the callback on dispose stops a later disconnect from opening a
        // tab for a screen that has left composition.
        onDispose {
            tabHelper.unbindCustomTabsService(context)
            tabHelper.connectionCallback = null
        }
    }

    // error dialog with an option to call
    if (uiState.showDialog && error != null) {
        // Shown only while uiState.showDialog is true and an error exists. Both options clear the
        // flag first, and the call option then dials support.
        ActionSheetModal(
            title = error.title,
            content = {
                ActionSheetMessage(message = error.message.toString())
            },
            primaryOption = ActionSheetOption(stringResource(R.string.close)) {
                model.showErrorDialog(showDialog = false)
            },
            tertiaryOption = ActionSheetOption(stringResource(R.string.upgrade_string_call)) {
                model.showErrorDialog(showDialog = false)

                PhoneUtils.callSupport(context)
            },
            onDismiss = {},
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
        )
    }
}
