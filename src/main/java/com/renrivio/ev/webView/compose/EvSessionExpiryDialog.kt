/*
 * Shows a modal action sheet that tells the user the EV session has ended, with its title and
 * message taken from string resources.
 */
package com.renrivio.ev.webView.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption

@Composable
fun EvSessionExpiryDialog(onDismiss: () -> Unit) {
    ActionSheetModal(
        title = stringResource(R.string.ev_session_ended),
        content = {
            ActionSheetMessage(
                message = stringResource(R.string.ev_session_ended_message)
            )
        },
        primaryOption = ActionSheetOption(
            label = stringResource(id = R.string.close),
            action = onDismiss
        )
    )
}
