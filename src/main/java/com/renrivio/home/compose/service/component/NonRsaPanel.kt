/*
 * Shows a full-width panel that offers a non-RSA service option, with a two-line title, an action
 * button and a sub label, and can show a yes/no action sheet on top of it. The panel holds no
 * state: the caller decides through showModal whether the sheet appears, and gets every tap back
 * through the four callbacks. The panel never changes showModal, so the sheet stays on screen
 * until the caller passes false. The caller's yes, no and dismiss handlers are where that flag has
 * to be cleared.
 */
package com.renrivio.home.compose.service.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.renrivio.R
import com.renrivio.common.dialog.ActionSheetMessage
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.DialogProperties
import com.renrivio.common.button.smallButton
import com.renrivio.common.dialog.ActionSheetModal
import com.renrivio.common.dialog.ActionSheetOption
import com.renrivio.theme.bodyMedium
import com.renrivio.theme.titleMedium
import com.renrivio.theme.themeColor12
import com.renrivio.theme.themeColor16
import com.renrivio.theme.typography
import com.renrivio.theme.util.scaleHeightDp
import com.renrivio.theme.util.scaleHeightSp
import com.renrivio.theme.util.scaleWidthDp

/**
 * This lambda wraps the modal message in ActionSheetMessage. The string is looked up only when the
 * lambda runs inside composition, because stringResource needs a composable context.
 */
val nonRsaModalMessage: @Composable () -> Unit = {
    ActionSheetMessage(stringResource(R.string.services_non_rsa_modal_message))
}

@Composable
fun NonRsaPanel(
    onClickOptionBtn: () -> Unit,
    onClickYesBtn: () -> Unit,
    onClickNoBtn: () -> Unit,
    onDismiss: () -> Unit,
    showModal: Boolean
) {

    // The background is set on the outer Box with fillMaxWidth, so it spans the full width. The
    // Column's padding only insets the content vertically.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(themeColor16)
    ) {
        Column(
            modifier = Modifier.padding(
                top = scaleHeightDp(24),
                bottom = scaleHeightDp(24)
            ),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // Weights 2f and 1f split the row so the label box gets two thirds of the width
                // and the button box one third. For example, a 300-wide row gives 200 to the label
                // and 100 to the button.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(2f)
                ) {
                    // The end padding keeps the label clear of the button. Text longer than two
                    // lines is cut off with an ellipsis instead of making the row taller.
                    Text(
                        stringResource(R.string.services_non_rsa_label),
                        modifier = Modifier.padding(end = scaleWidthDp(30)),
                        lineHeight = scaleHeightSp(20),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = typography.titleMedium
                    )
                }

                // CenterEnd places the button at the right edge of its third and centres it
                // vertically within the box.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    smallButton(
                        label = stringResource(R.string.services_non_rsa_button),
                        onClick = onClickOptionBtn
                    )
                }
            }
            // The sub label sits under the whole row rather than only the label column, so it can
            // use the full width. It is also capped at two lines.
            Text(
                stringResource(R.string.services_non_rsa_sub_label),
                modifier = Modifier.padding(top = scaleHeightDp(8)),
                color = themeColor12,
                lineHeight = scaleHeightSp(17),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = typography.bodyMedium
            )
        }
    }

    //MODAL
    if(showModal) {
        // The sheet is composed only while showModal is true. The primary and secondary options
        // pair each button label with the matching yes or no callback. The dialog properties allow
        // closing the sheet with the back button or by tapping outside it.
        ActionSheetModal(
            title = stringResource(R.string.services_non_rsa_modal_title),
            content = {
                Text(stringResource(R.string.services_non_rsa_modal_message))
            },
            primaryOption = ActionSheetOption(
                stringResource(R.string.services_non_rsa_modal_yes_btn),
                onClickYesBtn
            ),
            secondaryOption = ActionSheetOption(
                stringResource(R.string.services_non_rsa_modal_no_btn),
                onClickNoBtn
            ),
            onDismiss = onDismiss,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true,
            ),
        )
    }


}
