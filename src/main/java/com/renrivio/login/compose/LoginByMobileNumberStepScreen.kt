/*
 * Renders the mobile-number login step of a Compose sign-in flow from the state of a Hilt-provided
 * view model. Input changes and the send-SMS click go to the view model, and the screen reacts to
 * the state it gets back. A non-null error shows a dialog, and a true validation flag moves to the
 * SMS step. Both of these are cleared by writing to the view model's uiState. Analytics are logged
 * on page view and on each send click.
 */
package com.renrivio.login.compose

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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.extensions.clearFocusOnClick
import com.renrivio.login.compose.component.ButtonWithLoaderState
import com.renrivio.login.dialog.SignInErrorDialog
import com.renrivio.login.viewmodel.LoginByMobileNumberStepViewModel
import kotlinx.coroutines.flow.update

@Composable
fun LoginByMobileNumberStepScreen(
    model : LoginByMobileNumberStepViewModel = hiltViewModel(),
    navigateToSmsStep: () -> Unit,
    navigateToMemberLogin: () -> Unit,
    navigateToPreviousScreen: () -> Unit,
) {
    // Collection is lifecycle-aware, so state updates are only collected while the lifecycle is at
    // least STARTED.
    val screenState = model.state.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val analyticsUtils = rememberAnalytics()

    // The dialog stays composed while error is non-null, and dismissing it sets error back to
    // null.
    screenState.value.error?.let {
        SignInErrorDialog(
            error = it,
            toggleLoginMode = navigateToMemberLogin,
            onDismiss = {
                model.uiState.update { currentState -> currentState.copy(error = null) }
            },
        )
    }

    // Navigate once, then reset the flag so recomposition does not navigate again
    val isValidationSuccessful = screenState.value.isValidationSuccessful
    // The effect restarts whenever the flag changes. After the reset to false it restarts again
    // but skips the body.
    LaunchedEffect(isValidationSuccessful) {
        if (isValidationSuccessful) {
            navigateToSmsStep()
            model.uiState.update { currentState -> currentState.copy(isValidationSuccessful = false) }
        }
    }

    LazyColumn(
        modifier =
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
                .padding(bottom = 0.dp)
                .fillMaxHeight()
                .clearFocusOnClick(LocalFocusManager.current),
        state = listState,
    ) {
        // The screen has a single item, so the LazyColumn mainly supplies the parent height used
        // below.
        item {
            val isButtonEnabled = screenState.value.sendSmsCodeButtonEnabled

            // The item fills the list's viewport height, and its own vertical scroll handles
            // content taller than the viewport.
            MobileNumberContent(
                modifier = Modifier.fillParentMaxHeight().verticalScroll(rememberScrollState()),
                title = stringResource(R.string.title_log_in),
                body = stringResource(R.string.login_tip),
                isMembershipLinkVisible = true,
                mobileNumber = screenState.value.mobileNumber,
                buttonState =
                    when {
                        // Loading is checked first, so isLoading true with the button enabled
                        // still gives PROCESSING.
                        screenState.value.isLoading -> ButtonWithLoaderState.PROCESSING
                        isButtonEnabled -> ButtonWithLoaderState.ENABLED
                        else -> ButtonWithLoaderState.DISABLED
                    },
                navigateToPreviousScreen = navigateToPreviousScreen,
                onTextInputValueChange = model::handleMobileNumberInput,
                onMembershipNumberLinkClick = navigateToMemberLogin,
                onSendSmsClick = {
                    analyticsUtils.logEventWithAction("sign_in_send_sms_code_m") {
                        // The value is read when the click happens, so the logged number matches
                        // what the view model sends.
                        putString("mobile_number", screenState.value.mobileNumber)
                    }
                    model.sendSmsCode()
                },
            )
        }
    }

    // Keyed on Unit, the page-view event fires once when the screen enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        analyticsUtils.sendEvent(null, "sign_in_page_view_m")
    }
}
