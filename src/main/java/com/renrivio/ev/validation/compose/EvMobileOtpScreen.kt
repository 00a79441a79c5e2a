/*
 * Renders the one-time-code step of EV validation as a Compose screen driven by a Hilt-provided
 * view model. State flows one way: `uiState` from the view model decides the error dialog, the
 * confirm button state and the form content, and user input goes back as `MobileOtpEvent` values
 * through `onEvent`. One-off navigation arrives separately as `MobileOtpAction` values from
 * `viewModel.actions`, which are mapped onto the caller's callbacks. While `loginState` is
 * `Loading`, the keyboard is hidden and the button shows progress. While it is `Error`, a dialog
 * is shown, and dismissing it is reported to the view model.
 */
package com.renrivio.ev.validation.compose

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.basic.extensions.findActivity
import com.renrivio.basic.util.Utils
import com.renrivio.common.extensions.clearFocusOnClick
import com.renrivio.ev.validation.domain.EvErrorCode
import com.renrivio.ev.validation.event.mobileOtp.MobileOtpAction
import com.renrivio.ev.validation.event.mobileOtp.MobileOtpEvent
import com.renrivio.ev.validation.viewmodel.EvMobileOtpViewModel
import com.renrivio.login.compose.LoginState
import com.renrivio.login.compose.MobileOtpContent
import com.renrivio.login.compose.component.ButtonWithLoaderState

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun EvMobileOtpScreen(
    viewModel: EvMobileOtpViewModel = hiltViewModel(),
    navigateToPreviousScreen: () -> Unit,
    dialHotline: () -> Unit,
    navigateToMemberValidationErrors: (EvErrorCode) -> Unit,
    navigateToEvLoading: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    val lazyListState = rememberLazyListState()
    // These wrappers let the long-lived collector below call the latest lambdas passed in, because
    // the effect is not restarted when the callbacks change.
    val currentNavigateToPreviousScreen by rememberUpdatedState(navigateToPreviousScreen)
    val currentDialHotline by rememberUpdatedState(dialHotline)
    val currentNavigateToMemberValidationErrors by rememberUpdatedState(navigateToMemberValidationErrors)
    val currentNavigateToEvLoading by rememberUpdatedState(navigateToEvLoading)

    // Keyed on the lifecycle owner, so the collector is relaunched only when the owner itself
    // changes, not on every recomposition.
    LaunchedEffect(key1 = lifecycleOwner) {
        // Collection is cancelled whenever the lifecycle drops below `STARTED` and restarted when
        // it returns, so no navigation callback runs while the screen is stopped.
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each action maps to exactly one callback; only `NavigateToMemberErrors` carries
            // data, which is its `errorCode`.
            viewModel.actions.collect { action ->
                when (action) {
                    is MobileOtpAction.NavigateBack -> currentNavigateToPreviousScreen()
                    is MobileOtpAction.CallHotline -> currentDialHotline()
                    is MobileOtpAction.NavigateToMemberErrors -> currentNavigateToMemberValidationErrors(
                        action.errorCode
                    )

                    is MobileOtpAction.NavigateToEvLoading -> currentNavigateToEvLoading()
                }
            }
        }
    }

    // These branches run during composition, so the keyboard-hiding call repeats on every
    // recomposition while the state stays `Loading`.
    when (val loginState = uiState.loginState) {
        is LoginState.Loading -> {
            Utils.hideKeyboardFromActivity(context.findActivity())
        }

        is LoginState.Error -> {
            // The account-deleted and hotline handlers receive the raw parameters rather than the
            // `rememberUpdatedState` copies, and only dismissal is routed through the view model.
            EvMobileValidationErrorDialog(
                error = loginState,
                onAccountDeleted = navigateToPreviousScreen,
                onDialHotlineClick = dialHotline,
                onDismiss = {
                    viewModel.onEvent(MobileOtpEvent.OnErrorDialogDismiss)
                }
            )
        }

        else -> {}
    }

    // `Loading` wins over the enabled flag, so it yields `PROCESSING` even when
    // `confirmButtonEnabled` is true. `Idle` with the flag false yields `DISABLED`.
    val buttonState =
        if (uiState.loginState is LoginState.Loading) ButtonWithLoaderState.PROCESSING
        else if (uiState.confirmButtonEnabled) ButtonWithLoaderState.ENABLED else ButtonWithLoaderState.DISABLED

    // The fade runs on every `loginState` change, for example `Idle` to `Loading`. The content
    // lambda ignores its argument and reads `uiState` directly.
    AnimatedContent(
        targetState = uiState.loginState,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = { fadeIn() with fadeOut() }
    ) { _ ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
                .padding(bottom = 0.dp)
                .fillMaxHeight()
                .clearFocusOnClick(LocalFocusManager.current),
            state = lazyListState
        ) {
            // A single item whose height equals the list's maximum height and which scrolls
            // internally, so the form still scrolls when status, navigation and IME padding shrink
            // the space.
            item {
                // Input is enabled only in `Idle`. `isLoading` is the inverse of
                // `resendSmsEnabled`, and a resend hides the keyboard before the event is sent.
                MobileOtpContent(
                    modifier = Modifier
                        .fillParentMaxHeight()
                        .verticalScroll(rememberScrollState()),
                    enabled = uiState.loginState == LoginState.Idle,
                    otpCode = uiState.otpCode,
                    isLoading = !uiState.resendSmsEnabled,
                    confirmButtonState = buttonState,
                    goToPreviousScreen = {
                        viewModel.onEvent(MobileOtpEvent.OnBackClick)
                    },
                    onCodeInputValueChange = {
                        viewModel.onEvent(MobileOtpEvent.OtpCodeInput(it))
                    },
                    onResendCodeClick = {
                        Utils.hideKeyboardFromActivity(context.findActivity())
                        viewModel.onEvent(MobileOtpEvent.ResendOtpClick)
                    },
                    onConfirmClick = {
                        viewModel.onEvent(MobileOtpEvent.ValidateOtpClick)
                    },
                )
            }
        }
    }
}
