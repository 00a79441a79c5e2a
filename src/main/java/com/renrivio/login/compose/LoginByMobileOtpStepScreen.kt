/*
 * Renders the OTP confirmation step of mobile sign-in and turns the view model's login state into
 * navigation, the logging-in overlay and an error dialog. The screen collects uiState, branches on
 * loginState, then lays out MobileOtpContent inside a LazyColumn. Code input, resend and confirm
 * actions are sent back to the view model. An error is cleared only when the dialog's dismiss
 * callback writes Idle into model.otpState, which removes the dialog on the next recomposition.
 */
package com.renrivio.login.compose

import android.content.Context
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.basic.extensions.findActivity
import com.renrivio.basic.util.Utils
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.extensions.clearFocusOnClick
import com.renrivio.login.compose.component.ButtonWithLoaderState
import com.renrivio.login.dialog.SignInErrorDialog
import com.renrivio.login.viewmodel.LoginByMobileOtpStepViewModel
import kotlinx.coroutines.flow.update

@Composable
internal fun LoginByMobileOtpStepScreen(
    model: LoginByMobileOtpStepViewModel = hiltViewModel(),
    context: Context = LocalContext.current,
    navigateToMemberLogin: () -> Unit,
    navigateToHomeScreen: () -> Unit,
    showLoggingInScreen: () -> Unit,
    hideLoggingInScreen: () -> Unit,
    goToPreviousScreen: () -> Unit,
    navigateToPreLoginScreen: (LoginState.Error) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so states emitted in the background
    // are seen only as the latest value on return.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    val listState = rememberLazyListState()
    val analytics = rememberAnalytics()

    // The Loading and dialog branches run during composition rather than in an effect, so their
    // calls repeat on every recomposition while the same state holds.
    when (val loginState = uiState.loginState) {
        LoginState.Loading -> {
            Utils.hideKeyboardFromActivity(context.findActivity())
            showLoggingInScreen()
        }

        LoginState.Success -> {
            // Keyed on the Success singleton, so recompositions don't relaunch it while Success
            // holds: the analytics event and the home navigation run once per entry into Success.
            LaunchedEffect(loginState) {
                analytics.sendEvent(null, event = "sign_in_success_confirm_click_m")
                navigateToHomeScreen()
            }
        }

        is LoginState.Error -> {
            // A deleted member account hands the error to the pre-login screen instead of showing
            // the dialog here, and it skips hideLoggingInScreen. Every other error code removes
            // the overlay before the dialog is composed.
            if (loginState.code == LoginErrorCode.MEMBER_ACCOUNT_DELETED) {
                LaunchedEffect(loginState) {
                    navigateToPreLoginScreen(loginState)
                }
            } else {
                hideLoggingInScreen()
                SignInErrorDialog(
                    error = loginState,
                    toggleLoginMode = navigateToMemberLogin,
                    onDismiss = {
                        model.otpState.update { it.copy(loginState = LoginState.Idle) }
                    }
                )
            }
        }

        LoginState.Idle -> {
            /*NO-OP*/
        }
    }

    val buttonState = if (uiState.confirmButtonEnabled) ButtonWithLoaderState.ENABLED else ButtonWithLoaderState.DISABLED

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .navigationBarsPadding()
            .imePadding()
            .padding(bottom = 0.dp)
            .fillMaxHeight()
            .clearFocusOnClick(LocalFocusManager.current),
        state = listState,
    ) {
        item {
            // The single item takes the viewport's height, and its own content scrolls when
            // imePadding shrinks that viewport.
            MobileOtpContent(
                Modifier
                    .fillParentMaxHeight()
                    .verticalScroll(rememberScrollState()),
                uiState.loginState == LoginState.Idle,
                uiState.otpCode,
                uiState.resendSmsInProgress,
                buttonState,
                goToPreviousScreen,
                {
                    // Each input change goes to the view model, and the displayed code comes back
                    // only through uiState.otpCode.
                    model.handleOtpCodeInput(otpCode = it)
                },
                {
                    analytics.sendEvent(null, event = "sign_in_resend_code_click_m")
                    Utils.hideKeyboardFromActivity(context.findActivity())
                    model.resendSmsCode()
                },
                {
                    // The click is logged before validation starts. If validation moves loginState
                    // to Loading, the branch above hides the keyboard and shows the overlay.
                    analytics.sendEvent(null, event = "sign_in_confirm_click_m")
                    model.validateOtp()
                },
            )
        }
    }
}
