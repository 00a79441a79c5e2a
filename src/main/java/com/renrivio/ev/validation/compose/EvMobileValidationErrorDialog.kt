/*
 * Shows a two-button action sheet for a failed mobile sign-in, choosing its title, body and button
 * actions from the error code. Four codes get fixed string-resource text, and any other code falls
 * back to the error's own title and message. The buttons log analytics events, call the hotline
 * callback, or hand off to onAccountDeleted. A one-time effect logs a sign_in_failed_m event when
 * the dialog first enters composition, and dismissal is forwarded to the caller.
 */
package com.renrivio.ev.validation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.DialogProperties
import com.renrivio.R
import com.renrivio.common.composable.rememberAnalytics
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.login.compose.LoginErrorCode
import com.renrivio.login.compose.LoginState

/**
 * The caller decides when this dialog is shown; it holds no visibility state of its own and relies
 * on onDismiss to hide it.
 */
@Composable
fun EvMobileValidationErrorDialog(
    error: LoginState.Error,
    onAccountDeleted: () -> Unit,
    onDialHotlineClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Shared by every button action and the launch effect below, so all events go through the same
    // analytics instance.
    val analytics = rememberAnalytics()

    // Destructures a Pair into title and body; the title may differ from error.title, while the
    // body can be null only in the else branch.
    val (actionSheetTitle, actionSheetText) = when (error.code) {
        LoginErrorCode.DETAILS_INVALID -> {
            stringResource(R.string.invalid_details) to
                    stringResource(R.string.ev_error_mobile_number_does_not_match)
        }

        LoginErrorCode.MOBILE_SMS_INCORRECT -> {
            stringResource(R.string.incorrect_sms_code) to
                    stringResource(R.string.ev_error_code_incorrect)
        }

        // This case keeps the server-supplied title but replaces the body with a fixed resource
        // string.
        LoginErrorCode.MOBILE_MULTIPLE_RECORDS -> {
            error.title to
                    stringResource(R.string.ev_error_mobile_multiple_records)
        }

        LoginErrorCode.MOBILE_NOT_FOUND -> {
            stringResource(R.string.invalid_details) to
                    stringResource(R.string.ev_error_mobile_not_found)
        }

        else -> {
            error.title to
                    error.message
        }
    }

    // The buttons are chosen separately from the text, so MEMBER_ACCOUNT_DELETED shows error.title
    // and error.message from the first when but gets its own Close and call options here.
    val (primaryOption, secondaryOption) = when (error.code) {
        LoginErrorCode.MOBILE_MULTIPLE_RECORDS -> {
            ActionSheetOption(
                label = stringResource(R.string.try_again),
                action = {
                    analytics.sendEvent(
                        bundle = null,
                        event = "sign_in_failed_membership_number_click_m",
                    )
                },
            ) to ActionSheetOption(
                label = stringResource(R.string.call_membership_enquiries),
                action = {
                    analytics.sendEvent(
                        bundle = null,
                        event = "sign_in_failed_call_click_m",
                    )
                    onDialHotlineClick.invoke()
                },
            )
        }

        // Neither option in this branch sends an analytics event, unlike the other two branches.
        LoginErrorCode.MEMBER_ACCOUNT_DELETED -> {
            ActionSheetOption(
                label = stringResource(R.string.close),
                action = {
                    onAccountDeleted.invoke()
                },
            ) to ActionSheetOption(
                label = stringResource(R.string.call_membership_enquiries),
                action = {
                    onDialHotlineClick.invoke()
                },
            )
        }

        else -> {
            // Send sign in try again error analytic event
            ActionSheetOption(
                label = stringResource(R.string.try_again),
                action = {
                    analytics.logEventWithAction(
                        event = "sign_in_failed_try_again_m",
                    ) {
                        // Logs the displayed body text, which may be a resource string rather than
                        // error.message.
                        putString("error_msg", actionSheetText)
                    }
                },
            ) to ActionSheetOption(
                label = stringResource(R.string.call_membership_enquiries),
                action = {
                    // Send sign in call error click event then dial the hotline
                    analytics.sendEvent(
                        bundle = null,
                        event = "sign_in_failed_call_click_m",
                    )
                    onDialHotlineClick.invoke()
                },
            )
        }
    }

    ActionSheetModal(
        title = actionSheetTitle,
        content = {
            if (actionSheetText != null) {
                // Skipped when the fallback message is null, leaving only the title and buttons.
                ActionSheetMessage(actionSheetText)
            }
        },
        primaryOption = primaryOption,
        secondaryOption = secondaryOption,
        onDismiss = {
            onDismiss.invoke()
        },
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
        )
    )

    // On initial composition send sign in error analytic event
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition; a new error passed while
        // the dialog stays shown is not logged again.
        analytics.logEventWithAction(
            event = "sign_in_failed_m",
        ) {
            // Uses the raw error.message even when the sheet shows a resource string instead.
            putString("error_msg", error.message)
        }
    }
}
