/*
 * Renders the member-number login form and reacts to the login state that LoginByMemberViewModel
 * exposes as a flow. Text edits and the login button call into the view model. The screen collects
 * the view model's state and branches on loginState to do one of four things: show the logging-in
 * overlay, navigate home, send deleted accounts back to pre-login, or show an error dialog.
 * Dismissing that dialog writes Idle back into uiState. Navigation and overlay visibility are left
 * to callbacks the caller supplies.
 */
package com.renrivio.login.compose

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.renrivio.R
import com.renrivio.basic.extensions.findActivity
import com.renrivio.basic.util.Utils
import com.renrivio.common.button.BaseButton
import com.renrivio.common.extensions.clearFocusOnClick
import com.renrivio.login.LoginActivity
import com.renrivio.login.compose.component.BoxedTextField
import com.renrivio.login.compose.component.ClickableUnderlinedText
import com.renrivio.login.compose.component.TopBar
import com.renrivio.login.dialog.SignInErrorDialog
import com.renrivio.login.viewmodel.LoginByMemberViewModel
import com.renrivio.theme.button
import com.renrivio.theme.themeColor10
import com.renrivio.theme.themeColor9
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp
import kotlinx.coroutines.flow.update

/**
 * The context must resolve through findActivity() to a LoginActivity, because the back button
 * casts to that type and a different host activity would throw a ClassCastException.
 */
@Composable
fun LoginByMemberScreen(viewModel: LoginByMemberViewModel = hiltViewModel(),
                        context: Context = LocalContext.current,
                        showLoggingInScreen: () -> Unit,
                        hideLoggingInScreen: () -> Unit,
                        navigateToHomeScreen: () -> Unit,
                        navigateToMobileLogin: () -> Unit,
                        navigateToFindMembershipNumber: () -> Unit,
                        navigateToPreLoginScreen: (LoginState.Error) -> Unit) {
    val focusManager = LocalFocusManager.current
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes the
    // screen with the latest form and login state.
    val state by viewModel.state.collectAsStateWithLifecycle()
    val scrollState: LazyListState = rememberLazyListState()
    // Vertical gaps use the height-scaled helper and side margins use the width-scaled one, so
    // spacing follows the screen's proportions.
    val space = scaleHeightDp(10)
    val horizontalSpace = scaleWidthDp(24)

    // The Loading and dialog branches run during composition, not in an effect, so every
    // recomposition while a state holds calls them again; the navigations run once per state.
    when (state.loginState) {
        // Idle adds nothing, so only the form is shown.
        LoginState.Idle -> {
        }
        LoginState.Loading -> {
            // Hiding the keyboard first keeps it from sitting over the logging-in overlay the
            // caller shows next.
            Utils.hideKeyboardFromActivity(context.findActivity())
            showLoggingInScreen()
        }
        // Keying the effect on the state means home navigation runs once on entering Success,
        // rather than on every recomposition.
        LoginState.Success -> LaunchedEffect(state.loginState) { navigateToHomeScreen.invoke() }
        is LoginState.Error -> {
            // The explicit cast is needed because state is a delegated property, and Kotlin does
            // not smart-cast delegated properties after the is check.
            val error = state.loginState as LoginState.Error
            when (error.code) {
                // Keying on the error instance runs the navigation once per distinct error value
                // and passes the error along to the pre-login screen.
                LoginErrorCode.MEMBER_ACCOUNT_DELETED -> LaunchedEffect(error) { navigateToPreLoginScreen.invoke(error) }
                else -> {
                    // The overlay shown during Loading is removed before the dialog appears, so
                    // the dialog is not hidden behind it.
                    hideLoggingInScreen.invoke()
                    // Dismissing sets loginState back to Idle, which drops this branch and the
                    // dialog on the next composition; navigateToMobileLogin is passed through so
                    // the dialog can offer that route.
                    SignInErrorDialog(error,
                        navigateToMobileLogin,
                        onDismiss = {
                            viewModel.uiState.update { state ->
                                // clear by resetting loginState
                                state.copy(loginState = LoginState.Idle)
                            }
                        })
                }
            }
        }
    }

    val bottomPadding = scaleHeightDp(0)

    // The inset paddings shrink the list for the status bar, the navigation bar and an open
    // keyboard, and tapping empty space clears focus from the text fields.
    LazyColumn(modifier = Modifier
        .fillMaxSize()
        .statusBarsPadding()
        .navigationBarsPadding()
        .imePadding()
        .padding(bottom = bottomPadding)
        .fillMaxHeight()
        .clearFocusOnClick(focusManager),
        state = scrollState) {
        // One item fills the parent's height, so the weighted spacer below can push the button to
        // the bottom; the inner vertical scroll lets the content scroll when it is taller than the
        // space left, for example with the keyboard open.
        item {
            Column(modifier = Modifier
                .fillParentMaxHeight()
                .verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.Top) {
                // Back finishes the whole activity instead of popping a navigation destination.
                TopBar(showBackButton = true, onBackPressed = {
                    val activity = context.findActivity() as LoginActivity
                    activity.finish()
                })

                Text(modifier = Modifier
                    .padding(top = scaleHeightDp(16))
                    .padding(horizontal = horizontalSpace),
                    text = stringResource(R.string.title_log_in),
                    style = typography.h1.copy(fontSize = scaleHeightSp(32)))

                Text(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = scaleHeightDp(8), bottom = scaleHeightDp(20))
                    .padding(horizontal = horizontalSpace),
                    text = stringResource(R.string.login_tip),
                    style = typography.body1.copy(lineHeight = scaleHeightSp(27)),
                    color = themeColor10)

                // Each edit is forwarded to the view model, and the field shows
                // state.memberNumber, so what appears is whatever the view model stores rather
                // than the raw keystroke.
                BoxedTextField(modifier = Modifier.padding(horizontal = horizontalSpace),
                    value = state.memberNumber,
                    label = stringResource(id = R.string.member_number),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    valueValidator = {
                        viewModel.handleMemberNumberInput(it)
                    })

                // Postcode input follows the same round trip through the view model as the member
                // number.
                BoxedTextField(modifier = Modifier
                    .padding(top = space)
                    .padding(horizontal = horizontalSpace),
                    value = state.postcode,
                    label = stringResource(id = R.string.postcode),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    valueValidator = {
                        viewModel.handlePostcodeInput(it)
                    })

                ClickableUnderlinedText(modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .padding(horizontal = horizontalSpace)
                    .padding(top = space),
                    label = stringResource(R.string.where_find_member_number),
                    onClick = { navigateToFindMembershipNumber.invoke() })

                ClickableUnderlinedText(modifier = Modifier
                    .width(IntrinsicSize.Max)
                    .padding(horizontal = horizontalSpace)
                    .padding(top = space),
                    label = stringResource(R.string.login_using_mobile),
                    onClick = { navigateToMobileLogin.invoke() })

                // A weight of 1f absorbs the leftover height in the Column, pinning the login
                // button near the bottom when the content is short.
                Spacer(Modifier
                    .weight(1f)
                    .background(Color.Gray))

                // The button's enabled flag comes from view-model state, and a click hands
                // validation and the login attempt to validateMember, whose resulting loginState
                // changes drive the branches above.
                BaseButton(modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = space)
                    .padding(horizontal = horizontalSpace),
                    enabled = state.loginButtonEnabled,
                    onClick = {
                        viewModel.validateMember()
                    }) {
                    Row(modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically) {
                        Text(modifier = Modifier.padding(end = scaleWidthDp(12)),
                            text = stringResource(R.string.title_log_in), style = typography.button)
                        // The arrow tint follows the same flag as the button, using themeColor9
                        // when enabled and gray when disabled.
                        Image(modifier = Modifier
                            .width(scaleWidthDp(16))
                            .height(scaleHeightDp(16)),
                            painter = painterResource(id = R.drawable.ic_arrow_forward),
                            contentDescription = stringResource(R.string.title_log_in),
                            colorFilter = ColorFilter.tint(if (state.loginButtonEnabled) themeColor9 else Color.Gray))
                    }
                }
                // A fixed scaled gap keeps the button off the bottom edge.
                Spacer(modifier = Modifier
                    .height(scaleHeightDp(24))
                    .background(Color.Transparent))
            }
        }
    }
}
