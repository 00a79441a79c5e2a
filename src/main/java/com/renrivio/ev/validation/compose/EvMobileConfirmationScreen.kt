/*
 * Shows the mobile-number confirmation step as a single-item lazy list whose content, button state
 * and error dialog all come from the view model's state. Text input and send clicks go back to the
 * view model as events. One-off actions from the view model are mapped to the navigation callbacks
 * passed in by the caller. Dismissing the error dialog also sends an event back.
 */
package com.renrivio.ev.validation.compose

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.renrivio.R
import com.renrivio.common.extensions.clearFocusOnClick
import com.renrivio.ev.validation.event.mobileConfirmation.MobileConfirmationAction
import com.renrivio.ev.validation.event.mobileConfirmation.MobileConfirmationEvent
import com.renrivio.ev.validation.viewmodel.EvMobileConfirmationViewModel
import com.renrivio.login.compose.MobileNumberContent
import com.renrivio.login.compose.component.ButtonWithLoaderState
import kotlinx.coroutines.flow.collectLatest

@Composable
fun EvMobileConfirmationScreen(
    model: EvMobileConfirmationViewModel = hiltViewModel(),
    onCloseScreen: () -> Unit,
    dialHotline: () -> Unit,
    navigateToOtp: () -> Unit,
) {
    // Collecting with the lifecycle pauses state updates while the screen is below STARTED, so the
    // screen does no recomposition work in the background.
    val state = model.state.collectAsStateWithLifecycle()
    val onEvent = model::onEvent
    // Used as the effect key, so a new lifecycle owner cancels and restarts the action collection.
    val lifecycleOwner = LocalLifecycleOwner.current

    // Handle one-off actions from the view model while the screen is started
    LaunchedEffect(key1 = lifecycleOwner) {
        // Collection is cancelled when the screen stops and starts again when it returns to
        // STARTED, so navigation callbacks never fire while it is stopped.
        lifecycleOwner.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            model.actions.collectLatest {
                when (it) {
                    is MobileConfirmationAction.NavigateToOtp -> navigateToOtp()
                    is MobileConfirmationAction.CloseScreen -> onCloseScreen()
                    is MobileConfirmationAction.CallHotline -> dialHotline()
                }
            }
        }
    }

    // The dialog stays on screen for as long as the state's error is non-null; hiding it depends
    // on the view model clearing the error.
    if (state.value.error != null) {
        EvMobileValidationErrorDialog(
            error = state.value.error!!,
            onAccountDeleted = onCloseScreen,
            onDialHotlineClick = dialHotline,
            onDismiss = {
                onEvent(MobileConfirmationEvent.OnErrorDialogDismiss)
            }
        )
    }
    val scrollState = rememberLazyListState()
    val focusManager = LocalFocusManager.current

    // The inset paddings keep the content clear of the status bar, the navigation bar and the
    // on-screen keyboard.
    LazyColumn(
        state = scrollState,
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .padding(bottom = 0.dp)
            .fillMaxHeight()
            .clearFocusOnClick(focusManager)
    ) {
        item {
            MobileNumberContent(
                title = stringResource(id = R.string.mobile_validation_title),
                body = stringResource(id = R.string.mobile_validation_instructions),
                isMembershipLinkVisible = state.value.showMemberButton,
                mobileNumber = state.value.mobileNumber,
                buttonState = when {
                    // The branches are checked in order, so loading wins: with isLoading true and
                    // the send button enabled, the result is PROCESSING. A null isLoading counts
                    // as not loading.
                    state.value.isLoading == true -> ButtonWithLoaderState.PROCESSING
                    // When the screen is not loading, this flag alone decides between ENABLED and
                    // DISABLED.
                    state.value.sendSmsCodeButtonEnabled -> ButtonWithLoaderState.ENABLED

                    else -> ButtonWithLoaderState.DISABLED
                },
                navigateToPreviousScreen = onCloseScreen,
                onTextInputValueChange = { onEvent(MobileConfirmationEvent.MobileNumberInput(it)) },
                onMembershipNumberLinkClick = {

                },
                onSendSmsClick = {
                    onEvent(MobileConfirmationEvent.SendSmsClick)
                }

            )

        }

    }
}
