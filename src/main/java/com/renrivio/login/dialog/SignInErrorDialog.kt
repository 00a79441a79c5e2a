/*
 * Shows a sign-in failure as an action sheet whose two buttons depend on the error code, and logs
 * analytics for button clicks and once when the dialog appears. The buttons are built as a pair
 * and handed to ActionSheetModal with the error's title and optional message. A back press or a
 * tap outside the sheet goes to onDismiss.
 */
package com.renrivio.login.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.renrivio.R
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.common.util.PhoneUtils
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState

@Composable
fun SignInErrorDialog(
    error: LoginState.Error,
    toggleLoginMode: () -> Unit,
    onDismiss: () -> Unit
) {
    val context = LocalContext.current
    val analytics = rememberAnalytics()

    // Each branch yields a Pair built with `to`, primary first, which is destructured into the two
    // buttons.
    val (primaryBtn, secondaryBtn) = when(error.code) {
        LoginErrorCode.MOBILE_MULTIPLE_RECORDS ->
            ActionSheetOption(
                stringResource(id = R.string.log_in_with_member_number)
            ) {
                analytics.sendEvent(null, "sign_in_failed_membership_number_click_m")
                toggleLoginMode()
            } to ActionSheetOption(
                stringResource(id = R.string.call_membership_enquiries)
            ) {
                analytics.sendEvent(null, "sign_in_failed_call_click_m")
                PhoneUtils.callSupport(context)
            }

        // For a deleted account the button labelled close runs toggleLoginMode directly, and
        // neither button sends an analytics event.
        LoginErrorCode.MEMBER_ACCOUNT_DELETED ->
            ActionSheetOption(
                stringResource(id = R.string.close),
                toggleLoginMode
            ) to ActionSheetOption(
                stringResource(id = R.string.call_membership_enquiries)
            ) {
                PhoneUtils.callSupport(context)
            }

        else -> {
            // For any other code the try-again button only logs an event carrying the error
            // message; its handler itself calls nothing else.
            ActionSheetOption(
                stringResource(id = R.string.try_again)
            ) {
                analytics.logEventWithAction("sign_in_failed_try_again_m") {
                    putString(
                        "error_msg",
                        error.message
                    )
                }
            } to ActionSheetOption(
                stringResource(id = R.string.call_membership_enquiries)
            ) {
                analytics.sendEvent(null, "sign_in_failed_call_click_m")
                PhoneUtils.callSupport(context)
            }
        }
    }

    ActionSheetModal(
        title = error.title,
        content = {
            error.message?.let {
                ActionSheetMessage(message = it)
            }
        },
        primaryOption = primaryBtn,
        secondaryOption = secondaryBtn,
        onDismiss = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true)
    )

    // Keyed on Unit, this runs once when the dialog enters composition; recomposition or a new
    // error value does not log the event again.
    LaunchedEffect(Unit) {
        analytics.logEventWithAction("sign_in_failed_m") {
            putString(
                "error_msg",
                error.message
            )
        }
    }
}
